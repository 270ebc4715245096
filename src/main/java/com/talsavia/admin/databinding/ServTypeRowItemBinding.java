/*
 * Binds the serv_type_row_item layout, whose LinearLayout root carries a single required TextView,
 * lblServTypeDesc. inflate creates the view tree and delegates to bind, which locates that child
 * and constructs the binding.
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

public final class ServTypeRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblServTypeDesc;

  private ServTypeRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblServTypeDesc) {
    this.rootView = rootView;
    this.lblServTypeDesc = lblServTypeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServTypeRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServTypeRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only contributes layout params; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.serv_type_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServTypeRowItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    // With only one lookup, any break means lblServTypeDesc was absent, and id already holds its
    // value for the message.
    missingId: {
      id = R.id.lblServTypeDesc;
      TextView lblServTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblServTypeDesc == null) {
        break missingId;
      }

      // Binding a view whose root is not a LinearLayout fails at this cast.
      return new ServTypeRowItemBinding((LinearLayout) rootView, lblServTypeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
