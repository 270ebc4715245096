/*
 * Binds the activity_otp_verification layout to ten typed child views under a RelativeLayout root,
 * among them four EditText fields named txtotp0 to txtotp3. inflate builds the tree and delegates
 * to bind. bind resolves every child in a fixed order and throws on the first one missing, so a
 * returned binding has all ten fields set.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its field name and ID, app_bar_goback, with the login password binding. Each binding
   * looks the ID up only under its own root, so the two do not interfere.
   */
  @NonNull
  public final AppBarLayout appBarGoback;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final LinearLayout otp;

  @NonNull
  public final Toolbar toolbarGoback;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtmessage;

  /**
   * txtotp0 through txtotp3 are four separate final fields rather than an array, so code that
   * handles them in turn must name each one.
   */
  @NonNull
  public final EditText txtotp0;

  @NonNull
  public final EditText txtotp1;

  @NonNull
  public final EditText txtotp2;

  @NonNull
  public final EditText txtotp3;

  private ActivityOtpVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarGoback, @NonNull Button btnVerify, @NonNull LinearLayout otp,
      @NonNull Toolbar toolbarGoback, @NonNull TextView txtResend, @NonNull TextView txtmessage,
      @NonNull EditText txtotp0, @NonNull EditText txtotp1, @NonNull EditText txtotp2,
      @NonNull EditText txtotp3) {
    this.rootView = rootView;
    this.appBarGoback = appBarGoback;
    this.btnVerify = btnVerify;
    this.otp = otp;
    this.toolbarGoback = toolbarGoback;
    this.txtResend = txtResend;
    this.txtmessage = txtmessage;
    this.txtotp0 = txtotp0;
    this.txtotp1 = txtotp1;
    this.txtotp2 = txtotp2;
    this.txtotp3 = txtotp3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, so root is the layout's RelativeLayout even when a parent is
    // given for layout params.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All ten lookups exit through this block on the first null, carrying that view's ID in id.
    missingId: {
      // Lookups run from app_bar_goback through txtotp3 in this order. If txtotp2 and txtotp3 are
      // both absent, the error names txtotp2.
      id = R.id.app_bar_goback;
      AppBarLayout appBarGoback = ViewBindings.findChildViewById(rootView, id);
      if (appBarGoback == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.otp;
      LinearLayout otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.toolbar_goback;
      Toolbar toolbarGoback = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGoback == null) {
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

      // Reached only after all ten lookups succeed. The four txtotp fields are passed in index
      // order to match the constructor's parameters.
      return new ActivityOtpVerificationBinding((RelativeLayout) rootView, appBarGoback, btnVerify,
          otp, toolbarGoback, txtResend, txtmessage, txtotp0, txtotp1, txtotp2, txtotp3);
    }
    // Resolves the ID that was not found to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
