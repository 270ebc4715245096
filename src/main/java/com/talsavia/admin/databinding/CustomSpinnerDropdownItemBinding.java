/*
 * Binds the custom_spinner_dropdown_item layout, whose only required child is the TextView
 * txtUserName under a LinearLayout root; inflate builds the tree and bind checks for that one
 * child.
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

public final class CustomSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtUserName;

  private CustomSpinnerDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not parent, is handed to bind; attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; the id is used directly in both the search
    // and the error message.
    TextView txtUserName = ViewBindings.findChildViewById(rootView, R.id.txtUserName);
    if (txtUserName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtUserName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new CustomSpinnerDropdownItemBinding((LinearLayout) rootView, txtUserName);
  }
}
