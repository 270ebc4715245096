/*
 * Gives typed access to the change-password screen's views. inflate creates the tree from its
 * layout and passes the root to bind. bind fetches ten required children by id and returns an
 * instance holding them, or throws an exception naming the first id it did not find. The fields
 * are set once in the constructor, so a built instance holds every view, and getRoot returns the
 * RelativeLayout that the host displays.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind, so callers of getRoot get that type without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like each field after it, this is assigned once by the constructor from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final AppBarLayout appBarGoback;

  @NonNull
  public final Button btnUpdatePwd;

  @NonNull
  public final EditText edtConfirmPwd;

  @NonNull
  public final EditText edtNewPwd;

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
   * Private so that instances come only from bind, after all ten lookups have succeeded.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarGoback, @NonNull Button btnUpdatePwd,
      @NonNull EditText edtConfirmPwd, @NonNull EditText edtNewPwd,
      @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout layoutforgotpwd,
      @NonNull ProgressBar pbSpinner, @NonNull Toolbar toolbarGoback,
      @NonNull TextView txtForgotPassword, @NonNull TextView txtValidateuser) {
    this.rootView = rootView;
    this.appBarGoback = appBarGoback;
    this.btnUpdatePwd = btnUpdatePwd;
    this.edtConfirmPwd = edtConfirmPwd;
    this.edtNewPwd = edtNewPwd;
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

  /**
   * Passing a null parent means the root's layout_ attributes are not applied; use the
   * three-argument form when placing the view inside a container.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout parameters; attachToRoot stays false so the call
    // returns the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported: if the new- and confirm-password fields are both
   * absent, the message names edtConfirmPwd because it is searched first.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any failed lookup breaks out of this block with id set to that lookup, so the return at its
    // end runs only when all ten were found.
    missingId: {
      // The id is named app_bar_goback, while the field is appBarGoback; error messages show the
      // id name.
      id = R.id.app_bar_goback;
      AppBarLayout appBarGoback = ViewBindings.findChildViewById(rootView, id);
      if (appBarGoback == null) {
        break missingId;
      }

      id = R.id.btnUpdatePwd;
      Button btnUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePwd == null) {
        break missingId;
      }

      id = R.id.edtConfirmPwd;
      EditText edtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edtNewPwd;
      EditText edtNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPwd == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, appBarGoback, btnUpdatePwd,
          edtConfirmPwd, edtNewPwd, layoutConfirm, layoutforgotpwd, pbSpinner, toolbarGoback,
          txtForgotPassword, txtValidateuser);
    }
    // The name has the package:type/entry form, for example
    // "com.talsavia.admin:id/txt_validateuser".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
