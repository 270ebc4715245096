/*
 * Binds the activity_login_user_name layout to seven typed fields plus its RelativeLayout root.
 * inflate builds the layout, optionally attaches it to a parent, and then defers to bind. bind
 * finds each child by ID in declaration order and throws on the first one that is missing. Because
 * the constructor is private and called only from bind, a returned binding never holds a null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityLoginUserNameBinding implements ViewBinding {
  /**
   * Layout root. It is stored only after the cast in bind succeeds, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final ProgressBar pbSpinner;

  @NonNull
  public final TextView txtLangCurrent;

  @NonNull
  public final TextView txtValidateuser;

  private ActivityLoginUserNameBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText edtUsername, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutLogin, @NonNull ProgressBar pbSpinner,
      @NonNull TextView txtLangCurrent, @NonNull TextView txtValidateuser) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtUsername = edtUsername;
    this.layoutLanguage = layoutLanguage;
    this.layoutLogin = layoutLogin;
    this.pbSpinner = pbSpinner;
    this.txtLangCurrent = txtLangCurrent;
    this.txtValidateuser = txtValidateuser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned View is the layout's
    // RelativeLayout root and not the parent.
    View root = inflater.inflate(R.layout.activity_login_user_name, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginUserNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id set to the ID just tried, and the
    // shared code after the block turns that ID into the error.
    missingId: {
      id = R.id.btnLogin;
      // The checks run in the order btnLogin, edtUsername, layout_language, layout_login,
      // pbSpinner, txt_langCurrent, txtValidateuser. If both btnLogin and pbSpinner are missing,
      // only btnLogin is named.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.layout_language;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.pbSpinner;
      ProgressBar pbSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbSpinner == null) {
        break missingId;
      }

      id = R.id.txt_langCurrent;
      TextView txtLangCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtLangCurrent == null) {
        break missingId;
      }

      id = R.id.txtValidateuser;
      TextView txtValidateuser = ViewBindings.findChildViewById(rootView, id);
      if (txtValidateuser == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a RelativeLayout would
      // fail this cast.
      return new ActivityLoginUserNameBinding((RelativeLayout) rootView, btnLogin, edtUsername,
          layoutLanguage, layoutLogin, pbSpinner, txtLangCurrent, txtValidateuser);
    }
    // getResourceName yields the package-qualified name of the failed ID, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
