/*
 * Binds the custom_spinner_item layout: a RelativeLayout root holding the LinearLayout
 * customSpinnerItem, the ImageView imgDownArrow and the TextView txtUserName. inflate builds the
 * tree, and bind finds the three children in that order. bind creates the binding only when all
 * three exist; otherwise it throws with the first missing id.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class CustomSpinnerItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, and getRoot returns it with
   * the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout customSpinnerItem;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final TextView txtUserName;

  private CustomSpinnerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout customSpinnerItem, @NonNull ImageView imgDownArrow,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.customSpinnerItem = customSpinnerItem;
    this.imgDownArrow = imgDownArrow;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.customSpinnerItem;
      LinearLayout customSpinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (customSpinnerItem == null) {
        break missingId;
      }

      id = R.id.imgDownArrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout fails here with a ClassCastException.
      return new CustomSpinnerItemBinding((RelativeLayout) rootView, customSpinnerItem,
          imgDownArrow, txtUserName);
    }
    // If customSpinnerItem and imgDownArrow are found but txtUserName is not, id is
    // R.id.txtUserName and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
