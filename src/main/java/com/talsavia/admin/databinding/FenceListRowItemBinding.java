/*
 * Binds the fence_list_row_item layout, a LinearLayout root with an ImageView, a nested
 * LinearLayout and a TextView, to typed fields. Both inflate methods end in bind, which resolves
 * the three children in declaration order and throws on the first absent one.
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

public final class FenceListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFence;

  /**
   * A LinearLayout found by id beneath the root, so it is a different object from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llfence;

  @NonNull
  public final TextView txtPoi;

  private FenceListRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFence,
      @NonNull LinearLayout llfence, @NonNull TextView txtPoi) {
    this.rootView = rootView;
    this.imgFence = imgFence;
    this.llfence = llfence;
    this.txtPoi = txtPoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row, not the parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fence_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceListRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgFence;
      ImageView imgFence = ViewBindings.findChildViewById(rootView, id);
      if (imgFence == null) {
        break missingId;
      }

      id = R.id.llfence;
      // The lookup searches only the root's descendants, so a matching id on the root itself would
      // not satisfy this check.
      LinearLayout llfence = ViewBindings.findChildViewById(rootView, id);
      if (llfence == null) {
        break missingId;
      }

      id = R.id.txtPoi;
      TextView txtPoi = ViewBindings.findChildViewById(rootView, id);
      if (txtPoi == null) {
        break missingId;
      }

      return new FenceListRowItemBinding((LinearLayout) rootView, imgFence, llfence, txtPoi);
    }
    // Example: a layout lacking txtPoi passes the first two checks, leaves id at R.id.txtPoi, and
    // the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
