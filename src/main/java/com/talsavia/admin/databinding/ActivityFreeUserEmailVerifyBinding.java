/*
 * Binds the views of activity_free_user_email_verify to typed public fields under a
 * CoordinatorLayout root. inflate builds the tree and passes it to bind, which checks eleven child
 * ids in a fixed order and throws on the first one it cannot find. The four EditTexts txtotp0 to
 * txtotp3 are looked up last, in index order. A returned instance holds every view, and getRoot
 * gives back the root it was built from.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFreeUserEmailVerifyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; the same object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarGoback;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final RelativeLayout pnlParent;

  @NonNull
  public final Toolbar toolbarGoback;

  @NonNull
  public final TextView txtOTPSuccess;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtmessage;

  /**
   * First of the four txtotp EditTexts; because bind checks them from 0 to 3, if several are
   * missing only the lowest-numbered one is reported.
   */
  @NonNull
  public final EditText txtotp0;

  @NonNull
  public final EditText txtotp1;

  @NonNull
  public final EditText txtotp2;

  @NonNull
  public final EditText txtotp3;

  /**
   * Private, so instances come only from bind after all eleven views are found.
   */
  private ActivityFreeUserEmailVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarGoback, @NonNull Button btnStart,
      @NonNull RelativeLayout pnlParent, @NonNull Toolbar toolbarGoback,
      @NonNull TextView txtOTPSuccess, @NonNull TextView txtResend, @NonNull TextView txtmessage,
      @NonNull EditText txtotp0, @NonNull EditText txtotp1, @NonNull EditText txtotp2,
      @NonNull EditText txtotp3) {
    this.rootView = rootView;
    this.appBarGoback = appBarGoback;
    this.btnStart = btnStart;
    this.pnlParent = pnlParent;
    this.toolbarGoback = toolbarGoback;
    this.txtOTPSuccess = txtOTPSuccess;
    this.txtResend = txtResend;
    this.txtmessage = txtmessage;
    this.txtotp0 = txtotp0;
    this.txtotp1 = txtotp1;
    this.txtotp2 = txtotp2;
    this.txtotp3 = txtotp3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeUserEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeUserEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView afterwards when asked; with attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_free_user_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeUserEmailVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the failed view. Example: if the
    // first eight lookups succeed and txtotp1 is missing, the break skips txtotp2 and txtotp3 and
    // the message names txtotp1.
    missingId: {
      id = R.id.app_bar_goback;
      AppBarLayout appBarGoback = ViewBindings.findChildViewById(rootView, id);
      if (appBarGoback == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.pnlParent;
      RelativeLayout pnlParent = ViewBindings.findChildViewById(rootView, id);
      if (pnlParent == null) {
        break missingId;
      }

      id = R.id.toolbar_goback;
      Toolbar toolbarGoback = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGoback == null) {
        break missingId;
      }

      id = R.id.txtOTPSuccess;
      TextView txtOTPSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtOTPSuccess == null) {
        break missingId;
      }

      id = R.id.txtResend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txtmessage;
      TextView txtmessage = ViewBindings.findChildViewById(rootView, id);
      if (txtmessage == null) {
        break missingId;
      }

      id = R.id.txtotp0;
      EditText txtotp0 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp0 == null) {
        break missingId;
      }

      id = R.id.txtotp1;
      EditText txtotp1 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp1 == null) {
        break missingId;
      }

      id = R.id.txtotp2;
      EditText txtotp2 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp2 == null) {
        break missingId;
      }

      id = R.id.txtotp3;
      EditText txtotp3 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp3 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityFreeUserEmailVerifyBinding((CoordinatorLayout) rootView, appBarGoback,
          btnStart, pnlParent, toolbarGoback, txtOTPSuccess, txtResend, txtmessage, txtotp0, txtotp1,
          txtotp2, txtotp3);
    }
    // Resolves the failed id to its resource name and throws, so no partially filled binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
