/*
 * Holds the root RelativeLayout of the servicelog_placeholder layout, either inflating that layout
 * or wrapping a view already inflated from it; the layout binds no child views, so getRoot is the
 * only accessor.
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

public final class ServicelogPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ServicelogPlaceholderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicelogPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicelogPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the new root rather than the parent, while a
    // non-null parent still supplies layout params; with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.servicelog_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicelogPlaceholderBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new ServicelogPlaceholderBinding((RelativeLayout) rootView);
  }
}
