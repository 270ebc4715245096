/*
 * Holds references to the eight required children of the checkuplist_rowitem layout: one ImageView
 * and seven TextViews. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves each child by id in declaration order and, when all are found, passes them with the
 * LinearLayout root to the private constructor. The fields are final and set only there, so
 * callers can read them without null checks. A layout lacking a child fails at bind time with a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class CheckuplistRowitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGotoReview;

  @NonNull
  public final TextView txtCommentCount;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtFailedItmCount;

  @NonNull
  public final TextView txtFormName;

  @NonNull
  public final TextView txtImageCount;

  @NonNull
  public final TextView txtSubmittedOn;

  @NonNull
  public final TextView txtUserName;

  /**
   * Parameter order matches the lookup order in bind; the constructor only stores the references
   * and does no lookup of its own.
   */
  private CheckuplistRowitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnGotoReview,
      @NonNull TextView txtCommentCount, @NonNull TextView txtDuration,
      @NonNull TextView txtFailedItmCount, @NonNull TextView txtFormName,
      @NonNull TextView txtImageCount, @NonNull TextView txtSubmittedOn,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.btnGotoReview = btnGotoReview;
    this.txtCommentCount = txtCommentCount;
    this.txtDuration = txtDuration;
    this.txtFailedItmCount = txtFailedItmCount;
    this.txtFormName = txtFormName;
    this.txtImageCount = txtImageCount;
    this.txtSubmittedOn = txtSubmittedOn;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckuplistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckuplistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // parent, while still returning the row root for bind.
    View root = inflater.inflate(R.layout.checkuplist_rowitem, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckuplistRowitemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnGotoReview;
      ImageView btnGotoReview = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoReview == null) {
        break missingId;
      }

      id = R.id.txtCommentCount;
      TextView txtCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentCount == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtFailedItmCount;
      TextView txtFailedItmCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFailedItmCount == null) {
        break missingId;
      }

      id = R.id.txtFormName;
      TextView txtFormName = ViewBindings.findChildViewById(rootView, id);
      if (txtFormName == null) {
        break missingId;
      }

      id = R.id.txtImageCount;
      TextView txtImageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtImageCount == null) {
        break missingId;
      }

      id = R.id.txtSubmittedOn;
      TextView txtSubmittedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmittedOn == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast to LinearLayout assumes that is
      // the layout's root type.
      return new CheckuplistRowitemBinding((LinearLayout) rootView, btnGotoReview, txtCommentCount,
          txtDuration, txtFailedItmCount, txtFormName, txtImageCount, txtSubmittedOn, txtUserName);
    }
    // If btnGotoReview and txtCommentCount are found but txtDuration is missing, the break leaves
    // id at R.id.txtDuration, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
