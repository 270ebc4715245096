/*
 * Binds the checkup-item comment layout to typed fields. inflate builds the tree from the layout
 * and hands the root to bind. bind requires six children, among them a TextInputLayout and a
 * TextInputEditText. It returns a fully populated instance, or throws an exception naming the
 * first id it could not find.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCheckupItmCommentBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView btnDonetxt;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final TextView txtCheckupFormItem;

  /**
   * Found by its own id, separately from txtCommenthint; bind does not check how the two views are
   * nested.
   */
  @NonNull
  public final TextInputEditText txtComment;

  @NonNull
  public final TextInputLayout txtCommenthint;

  /**
   * Private, so an instance can only come from bind once all six lookups are non-null.
   */
  private ActivityCheckupItmCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnDone, @NonNull TextView btnDonetxt, @NonNull ImageView btnGoback,
      @NonNull TextView txtCheckupFormItem, @NonNull TextInputEditText txtComment,
      @NonNull TextInputLayout txtCommenthint) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnDonetxt = btnDonetxt;
    this.btnGoback = btnGoback;
    this.txtCheckupFormItem = txtCheckupFormItem;
    this.txtComment = txtComment;
    this.txtCommenthint = txtCommenthint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's layout_ attributes unapplied; the three-argument
   * form supplies a parent for them.
   */
  @NonNull
  public static ActivityCheckupItmCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckupItmCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout's root, which bind needs;
    // attaching, when requested, is done below.
    View root = inflater.inflate(R.layout.activity_checkup_itm_comment, parent, false);
    // parent must not be null on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so if btnDonetxt is absent but btnDone is present, the message
   * names id/btnDonetxt.
   */
  @NonNull
  public static ActivityCheckupItmCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id set to that lookup; the return at the end runs only
    // when every lookup succeeded.
    missingId: {
      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnDonetxt;
      TextView btnDonetxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDonetxt == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.txtCheckupFormItem;
      TextView txtCheckupFormItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupFormItem == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextInputEditText txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommenthint;
      TextInputLayout txtCommenthint = ViewBindings.findChildViewById(rootView, id);
      if (txtCommenthint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even after every
      // child was found.
      return new ActivityCheckupItmCommentBinding((RelativeLayout) rootView, btnDone, btnDonetxt,
          btnGoback, txtCheckupFormItem, txtComment, txtCommenthint);
    }
    // Resolved to the package:type/entry form for the exception text, for example
    // "com.talsavia.admin:id/txtComment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
