/*
 * Binds the views of activity_free_user_details to typed public fields under a CoordinatorLayout
 * root. inflate builds the tree and passes it to bind, which checks eight child ids in a fixed
 * order and throws on the first one it cannot find. A returned instance therefore holds all eight
 * views, and getRoot gives back the root it was built from.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFreeUserDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarFreeuser;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final EditText edtConfirmPwd;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final RelativeLayout pnlParent;

  @NonNull
  public final Toolbar toolbarFreeuser;

  /**
   * Private, so bind is the only caller, and only after each lookup has returned a view.
   */
  private ActivityFreeUserDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarFreeuser, @NonNull Button btnNext, @NonNull EditText edtCompany,
      @NonNull EditText edtConfirmPwd, @NonNull EditText edtName, @NonNull EditText edtPassword,
      @NonNull RelativeLayout pnlParent, @NonNull Toolbar toolbarFreeuser) {
    this.rootView = rootView;
    this.appBarFreeuser = appBarFreeuser;
    this.btnNext = btnNext;
    this.edtCompany = edtCompany;
    this.edtConfirmPwd = edtConfirmPwd;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.pnlParent = pnlParent;
    this.toolbarFreeuser = toolbarFreeuser;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView afterwards when asked; with attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_free_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeUserDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each lookup is stored before the search, so a break leaves id on the first missing
    // view. Example: if edtCompany and edtConfirmPwd are found but edtName is not, the last three
    // checks are skipped and the message names edtName.
    missingId: {
      id = R.id.app_bar_freeuser;
      AppBarLayout appBarFreeuser = ViewBindings.findChildViewById(rootView, id);
      if (appBarFreeuser == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtCompany;
      EditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edtConfirmPwd;
      EditText edtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.pnlParent;
      RelativeLayout pnlParent = ViewBindings.findChildViewById(rootView, id);
      if (pnlParent == null) {
        break missingId;
      }

      id = R.id.toolbarFreeuser;
      Toolbar toolbarFreeuser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFreeuser == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityFreeUserDetailsBinding((CoordinatorLayout) rootView, appBarFreeuser,
          btnNext, edtCompany, edtConfirmPwd, edtName, edtPassword, pnlParent, toolbarFreeuser);
    }
    // Resolves the failed id to its resource name and throws instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
