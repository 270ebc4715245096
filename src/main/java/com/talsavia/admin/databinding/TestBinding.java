/*
 * Binds the test layout, a RelativeLayout screen with an app bar and toolbar, a message text view,
 * an otp LinearLayout, four EditText fields txtotp1 to txtotp4, a verify button and a resend text
 * view. Both inflate overloads feed the new root to bind, which looks up all ten children by id in
 * declaration order and either returns a binding with every field set or throws naming the first
 * missing id. Callers read the fields directly; the binding holds no state beyond these view
 * references.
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

public final class TestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final EditText txtotp1;

  @NonNull
  public final EditText txtotp2;

  @NonNull
  public final EditText txtotp3;

  @NonNull
  public final EditText txtotp4;

  private TestBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarGoback,
      @NonNull Button btnVerify, @NonNull LinearLayout otp, @NonNull Toolbar toolbarGoback,
      @NonNull TextView txtResend, @NonNull TextView txtmessage, @NonNull EditText txtotp1,
      @NonNull EditText txtotp2, @NonNull EditText txtotp3, @NonNull EditText txtotp4) {
    this.rootView = rootView;
    this.appBarGoback = appBarGoback;
    this.btnVerify = btnVerify;
    this.otp = otp;
    this.toolbarGoback = toolbarGoback;
    this.txtResend = txtResend;
    this.txtmessage = txtmessage;
    this.txtotp1 = txtotp1;
    this.txtotp2 = txtotp2;
    this.txtotp3 = txtotp3;
    this.txtotp4 = txtotp4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes from the XML are not turned into layout
    // params; the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; with ten required views, a null at txtotp3 for example leaves
    // the eight earlier views found and id equal to R.id.txtotp3 when the block is left.
    missingId: {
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
      // The generic result is cast to the declared Toolbar type on assignment, so a view of
      // another type under this id throws ClassCastException rather than breaking the block.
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

      id = R.id.txtotp4;
      EditText txtotp4 = ViewBindings.findChildViewById(rootView, id);
      if (txtotp4 == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast to RelativeLayout is the last check and throws
      // ClassCastException for any other root type.
      return new TestBinding((RelativeLayout) rootView, appBarGoback, btnVerify, otp, toolbarGoback,
          txtResend, txtmessage, txtotp1, txtotp2, txtotp3, txtotp4);
    }
    // The resource name looked up for the stored id makes the message point at the missing view in
    // the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
