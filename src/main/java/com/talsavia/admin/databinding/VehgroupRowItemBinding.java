/*
 * Wraps the vehgroup_row_item layout: a LinearLayout root with an ImageView, imgSelect, and a
 * TextView, txtGroupName. The inflate overloads load the layout and hand it to bind. bind looks up
 * both children in a fixed order and builds the instance through the private constructor only when
 * both are found. A caller keeps the instance and reads the public fields instead of repeating id
 * lookups.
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

public final class VehgroupRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView txtGroupName;

  /**
   * Private, so the only way to get an instance is through bind, after both children were found.
   */
  private VehgroupRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehgroupRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehgroupRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. With attachToParent true, the view is added by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vehgroup_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehgroupRowItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // Suppose imgSelect is found but txtGroupName is not. id was just set to R.id.txtGroupName,
      // so the break reports that name rather than imgSelect.
      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new VehgroupRowItemBinding((LinearLayout) rootView, imgSelect, txtGroupName);
    }
    // Only the first missing view is reported, because the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
