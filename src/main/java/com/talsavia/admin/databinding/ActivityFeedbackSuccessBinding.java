/*
 * Binds the activity_feedback_success layout. inflate builds the tree from it, and bind looks up
 * six child views by id and wraps them and the RelativeLayout root in one object. A missing id
 * stops bind with an exception naming that id, so a returned binding has no null fields.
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

public final class ActivityFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnGotoDashboard;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtGotoDashboard;

  /**
   * Private; values arrive only from bind, which has already rejected nulls.
   */
  private ActivityFeedbackSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGotoDashboard, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView5,
      @NonNull TextView txtGotoDashboard) {
    this.rootView = rootView;
    this.btnGotoDashboard = btnGotoDashboard;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.txtGotoDashboard = txtGotoDashboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If textView3 is absent, id holds R.id.textView3 at the break, and that name appears in the
    // exception. The later lookups for textView5 and txt_gotoDashboard are never run.
    missingId: {
      id = R.id.btn_gotoDashboard;
      ImageView btnGotoDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoDashboard == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txt_gotoDashboard;
      TextView txtGotoDashboard = ViewBindings.findChildViewById(rootView, id);
      if (txtGotoDashboard == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, not just any View.
      return new ActivityFeedbackSuccessBinding((RelativeLayout) rootView, btnGotoDashboard,
          textView1, textView2, textView3, textView5, txtGotoDashboard);
    }
    // Reached only via a break, with id left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
