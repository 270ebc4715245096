/*
 * Gives typed access to the child views of the activity_checkup_itm_signature layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind,
 * which finds each child by ID and hands them to the private constructor, so bind creates every
 * instance. An instance holds only final references set once, and getRoot exposes the root for the
 * caller to display or attach. If any expected child is absent, bind throws rather than returning
 * a partly filled binding.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.talsavia.admin.screens.SignatureView;

public final class ActivityCheckupItmSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView btnDonettxt;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final TextView lblDrawSign;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llDone;

  /**
   * Typed as the app's own SignatureView, so a view with this ID of another class would fail the
   * cast that the generic lookup in bind applies on assignment.
   */
  @NonNull
  public final SignatureView signatureView;

  private ActivityCheckupItmSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClear, @NonNull ImageView btnDone, @NonNull TextView btnDonettxt,
      @NonNull ImageView btnGoback, @NonNull TextView lblDrawSign, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llDone, @NonNull SignatureView signatureView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDone = btnDone;
    this.btnDonettxt = btnDonettxt;
    this.btnGoback = btnGoback;
    this.lblDrawSign = lblDrawSign;
    this.llClear = llClear;
    this.llDone = llDone;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckupItmSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckupItmSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false so that attaching is governed solely by the attachToParent flag below.
    View root = inflater.inflate(R.layout.activity_checkup_itm_signature, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckupItmSignatureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the constructor call, so the return inside is
    // reached only when all eight lookups succeed.
    missingId: {
      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnDonettxt;
      TextView btnDonettxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDonettxt == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.lblDrawSign;
      TextView lblDrawSign = ViewBindings.findChildViewById(rootView, id);
      if (lblDrawSign == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llDone;
      LinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.signatureView;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // shows up here as a ClassCastException rather than as the missing-view error.
      return new ActivityCheckupItmSignatureBinding((ConstraintLayout) rootView, btnClear, btnDone,
          btnDonettxt, btnGoback, lblDrawSign, llClear, llDone, signatureView);
    }
    // id still holds the last ID tried, so the message names the missing view in the form
    // "com.talsavia.admin:id/btnClear".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or of either inflate overload receive this exception when the layout lacks
    // one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
