/*
 * Binds the serv_type_row_item_multi layout: a LinearLayout root holding a CheckBox, chkservType,
 * and a TextView, lblServTypeDesc. Both inflate paths finish in bind, which resolves the two
 * children in that order and constructs the binding only when both exist.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ServTypeRowItemMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.chkservType; bind looks it up before the label, so when both are absent the
   * error names this one.
   */
  @NonNull
  public final CheckBox chkservType;

  @NonNull
  public final TextView lblServTypeDesc;

  private ServTypeRowItemMultiBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkservType, @NonNull TextView lblServTypeDesc) {
    this.rootView = rootView;
    this.chkservType = chkservType;
    this.lblServTypeDesc = lblServTypeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServTypeRowItemMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServTypeRowItemMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout params without adding the view; the
    // addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.serv_type_row_item_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServTypeRowItemMultiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    missingId: {
      id = R.id.chkservType;
      CheckBox chkservType = ViewBindings.findChildViewById(rootView, id);
      if (chkservType == null) {
        break missingId;
      }

      id = R.id.lblServTypeDesc;
      // Reached only after the CheckBox was found; a missing label leaves id at
      // R.id.lblServTypeDesc for the error below.
      TextView lblServTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblServTypeDesc == null) {
        break missingId;
      }

      return new ServTypeRowItemMultiBinding((LinearLayout) rootView, chkservType,
          lblServTypeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
