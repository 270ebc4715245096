/*
 * Binds the service_issue_row layout, a LinearLayout root with an ImageView, imgSelect, and a
 * TextView, lblServTypeDesc. inflate builds the view and defers to bind, which finds both children
 * by id, throws if either is absent and otherwise wraps them in a new instance.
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

public final class ServiceIssueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView lblServTypeDesc;

  private ServiceIssueRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull TextView lblServTypeDesc) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.lblServTypeDesc = lblServTypeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceIssueRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceIssueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller passes, so the view is attached at most
    // once, by the explicit addView; that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.service_issue_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceIssueRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    missingId: {
      // imgSelect is searched first, so if both children are missing the exception names
      // imgSelect.
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.lblServTypeDesc;
      TextView lblServTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblServTypeDesc == null) {
        break missingId;
      }

      return new ServiceIssueRowBinding((LinearLayout) rootView, imgSelect, lblServTypeDesc);
    }
    // The id left over from the failing lookup becomes a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
