/*
 * Gives typed access to the views of the activity_login_password layout, so callers do not look
 * each one up by ID. An instance comes from inflate, which builds the layout and passes its root
 * to bind, or from bind called on a view that already holds the layout. bind looks up nine child
 * views by ID in a fixed order and throws on the first one that is absent. The private constructor
 * is reached only from bind, so every field of a returned binding refers to a real view. The root
 * and all fields are final and set once.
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

public final class ActivityLoginPasswordBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to RelativeLayout only after all child lookups
   * succeed, so a root of another type fails with ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarGoback;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtPassword;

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
  public final TextView txtValidatepassword;

  private ActivityLoginPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarGoback, @NonNull Button btnConfirm,
      @NonNull EditText edtPassword, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutforgotpwd, @NonNull ProgressBar pbSpinner,
      @NonNull Toolbar toolbarGoback, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtValidatepassword) {
    this.rootView = rootView;
    this.appBarGoback = appBarGoback;
    this.btnConfirm = btnConfirm;
    this.edtPassword = edtPassword;
    this.layoutConfirm = layoutConfirm;
    this.layoutforgotpwd = layoutforgotpwd;
    this.pbSpinner = pbSpinner;
    this.toolbarGoback = toolbarGoback;
    this.txtForgotPassword = txtForgotPassword;
    this.txtValidatepassword = txtValidatepassword;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowed from View to its concrete type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container to derive the root's layout params
    // from, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the layout's own root rather
    // than the parent. When a parent is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the layout root that bind expects. If
      // attachToParent is true then parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all lookups one failure path. A missing view breaks out while id
    // still holds the ID just tried, and the code after the block reports that ID.
    missingId: {
      id = R.id.app_bar_goback;
      // findChildViewById searches the descendants of rootView. The lookups run in this order, so
      // if several views are missing only the first one in this order is reported.
      AppBarLayout appBarGoback = ViewBindings.findChildViewById(rootView, id);
      if (appBarGoback == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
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

      id = R.id.txtValidatepassword;
      TextView txtValidatepassword = ViewBindings.findChildViewById(rootView, id);
      if (txtValidatepassword == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivityLoginPasswordBinding((RelativeLayout) rootView, appBarGoback, btnConfirm,
          edtPassword, layoutConfirm, layoutforgotpwd, pbSpinner, toolbarGoback, txtForgotPassword,
          txtValidatepassword);
    }
    // id holds the ID whose lookup failed. For example, if btnConfirm is absent, id is
    // R.id.btnConfirm and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
