/*
 * Wraps one inflated scheduled_checkup_rowitem layout as a ViewBinding, keeping its LinearLayout
 * root and four TextView children in final fields. Both inflate overloads end in bind, which looks
 * up every child and builds the instance, so no binding exists unless all four children were
 * found.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ScheduledCheckupRowitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDueType;

  @NonNull
  public final TextView txtNxtDueDate;

  @NonNull
  public final TextView txtScheduledCheckupItm;

  @NonNull
  public final TextView txtScheduledfor;

  private ScheduledCheckupRowitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDueType, @NonNull TextView txtNxtDueDate,
      @NonNull TextView txtScheduledCheckupItm, @NonNull TextView txtScheduledfor) {
    this.rootView = rootView;
    this.txtDueType = txtDueType;
    this.txtNxtDueDate = txtNxtDueDate;
    this.txtScheduledCheckupItm = txtScheduledCheckupItm;
    this.txtScheduledfor = txtScheduledfor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledCheckupRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root is neither attached anywhere nor sized by a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledCheckupRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done once below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scheduled_checkup_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledCheckupRowitemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the first child not found;
    // with txtNxtDueDate missing, the message names that id and the last two lookups never run.
    missingId: {
      id = R.id.txtDueType;
      TextView txtDueType = ViewBindings.findChildViewById(rootView, id);
      if (txtDueType == null) {
        break missingId;
      }

      id = R.id.txtNxtDueDate;
      TextView txtNxtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtNxtDueDate == null) {
        break missingId;
      }

      id = R.id.txtScheduledCheckupItm;
      TextView txtScheduledCheckupItm = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledCheckupItm == null) {
        break missingId;
      }

      id = R.id.txtScheduledfor;
      TextView txtScheduledfor = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledfor == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type fails with
      // ClassCastException.
      return new ScheduledCheckupRowitemBinding((LinearLayout) rootView, txtDueType, txtNxtDueDate,
          txtScheduledCheckupItm, txtScheduledfor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
