/*
 * Binds the org_row_item tree, a LinearLayout root holding a selection image, a nested
 * LinearLayout and two text views. bind looks up the four children in the order imgSelect, llOrg,
 * txtlastlogged, txtorgName and throws a NullPointerException naming the first one missing;
 * inflate builds the tree from the layout resource and forwards it to bind.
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

public final class OrgRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout llOrg;

  @NonNull
  public final TextView txtlastlogged;

  @NonNull
  public final TextView txtorgName;

  /**
   * Private, so instances are made only by bind once all four lookups have succeeded.
   */
  private OrgRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull LinearLayout llOrg, @NonNull TextView txtlastlogged, @NonNull TextView txtorgName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.llOrg = llOrg;
    this.txtlastlogged = txtlastlogged;
    this.txtorgName = txtorgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout parameters fit the parent while still
    // returning the row root for bind.
    View root = inflater.inflate(R.layout.org_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // Reached only if imgSelect was found; if both imgSelect and llOrg are absent, the error
      // names imgSelect.
      id = R.id.llOrg;
      LinearLayout llOrg = ViewBindings.findChildViewById(rootView, id);
      if (llOrg == null) {
        break missingId;
      }

      id = R.id.txtlastlogged;
      TextView txtlastlogged = ViewBindings.findChildViewById(rootView, id);
      if (txtlastlogged == null) {
        break missingId;
      }

      id = R.id.txtorgName;
      TextView txtorgName = ViewBindings.findChildViewById(rootView, id);
      if (txtorgName == null) {
        break missingId;
      }

      return new OrgRowItemBinding((LinearLayout) rootView, imgSelect, llOrg, txtlastlogged,
          txtorgName);
    }
    // Only reached through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
