/*
 * Binds the servicelog_placeholder_item layout, whose root RelativeLayout is the only view kept,
 * so both inflate overloads end by handing the new root to bind.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsavia.admin.R;

import java.util.Objects;

public final class ServicelogPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ServicelogPlaceholderItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicelogPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicelogPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.servicelog_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicelogPlaceholderItemBinding bind(@NonNull View rootView) {
    // A non-null view that is not a RelativeLayout still fails, at the cast below, with
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ServicelogPlaceholderItemBinding((RelativeLayout) rootView);
  }
}
