/*
 * Binds the views of the activity_forgot_password layout to typed public fields, so callers reach
 * each view without their own lookups. A caller either passes an inflated tree to bind or lets
 * inflate build one, and inflate always ends by calling bind. bind checks nine child ids in a
 * fixed order and stops at the first one it cannot find, so any instance it returns holds every
 * view. The root is cast to RelativeLayout and returned unchanged by getRoot.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarGoback;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutforgotpwd;

  @NonNull
  public final ProgressBar pbSpinner;

  @NonNull
  public final Toolbar toolbarGoback;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtValidateuser;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every view
   * lookup has succeeded.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarGoback, @NonNull Button btnContinue,
      @NonNull EditText edtUsername, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutforgotpwd, @NonNull ProgressBar pbSpinner,
      @NonNull Toolbar toolbarGoback, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtValidateuser) {
    this.rootView = rootView;
    this.appBarGoback = appBarGoback;
    this.btnContinue = btnContinue;
    this.edtUsername = edtUsername;
    this.layoutConfirm = layoutConfirm;
    this.layoutforgotpwd = layoutforgotpwd;
    this.pbSpinner = pbSpinner;
    this.toolbarGoback = toolbarGoback;
    this.txtForgotPassword = txtForgotPassword;
    this.txtValidateuser = txtValidateuser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree is inflated detached and with no parent
    // to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; parent only supplies layout
    // params here, and the addView call below does the attaching. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so a break leaves id holding the view that was
    // not found. Example: if app_bar_goback and btnContinue are found but edtUsername is not, the
    // break skips the remaining six checks and the message below names edtUsername.
    missingId: {
      id = R.id.app_bar_goback;
      AppBarLayout appBarGoback = ViewBindings.findChildViewById(rootView, id);
      if (appBarGoback == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layoutforgotpwd;
      LinearLayout layoutforgotpwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutforgotpwd == null) {
        break missingId;
      }

      id = R.id.pbSpinner;
      ProgressBar pbSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_goback;
      Toolbar toolbarGoback = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGoback == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_validateuser;
      TextView txtValidateuser = ViewBindings.findChildViewById(rootView, id);
      if (txtValidateuser == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, appBarGoback, btnContinue,
          edtUsername, layoutConfirm, layoutforgotpwd, pbSpinner, toolbarGoback, txtForgotPassword,
          txtValidateuser);
    }
    // Turns the failed id into its resource name for the message, so callers get an exception
    // rather than a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
