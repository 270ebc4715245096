/*
 * Wraps the issue_placeholder_item layout, a RelativeLayout root with no children bound by id, so
 * callers get only the root back.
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

public final class IssuePlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IssuePlaceholderItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuePlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssuePlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no children to look up, bind here only applies the null check and the RelativeLayout
    // cast.
    View root = inflater.inflate(R.layout.issue_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssuePlaceholderItemBinding bind(@NonNull View rootView) {
    // There is no id search in this bind, so this explicit check is what rejects a null root. The
    // cast below throws ClassCastException for a root that is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IssuePlaceholderItemBinding((RelativeLayout) rootView);
  }
}
