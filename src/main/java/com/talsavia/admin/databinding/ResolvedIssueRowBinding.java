/*
 * Binds the resolved_issue_row layout, holding the root LinearLayout plus an ImageView and a
 * TextView found beneath it. Both inflate overloads end in bind, so any tree, whether freshly
 * inflated or passed in, goes through the same two checks before a binding is built.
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

public final class ResolvedIssueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView txtIssueTitle;

  private ResolvedIssueRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull TextView txtIssueTitle) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.txtIssueTitle = txtIssueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolvedIssueRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolvedIssueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; when it is true, the root is added by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.resolved_issue_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolvedIssueRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // If imgSelect is present and txtIssueTitle is absent, id holds R.id.txtIssueTitle when the
      // break leaves the block.
      id = R.id.txtIssueTitle;
      TextView txtIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIssueTitle == null) {
        break missingId;
      }

      return new ResolvedIssueRowBinding((LinearLayout) rootView, imgSelect, txtIssueTitle);
    }
    // getResourceName runs only on this failure path and resolves the stored id into the name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
