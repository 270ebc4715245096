/*
 * Binds the marker_livehist_layout tree, a LinearLayout root with an image under img_marker and a
 * nested LinearLayout under ll_markerview, the same ids marker_layout uses but without its text
 * and background views. bind requires both children and names the first missing one in a
 * NullPointerException; inflate builds the tree and hands it to bind.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class MarkerLivehistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final LinearLayout llMarkerview;

  private MarkerLivehistLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMarker,
      @NonNull LinearLayout llMarkerview) {
    this.rootView = rootView;
    this.imgMarker = imgMarker;
    this.llMarkerview = llMarkerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLivehistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLivehistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row root, not the parent, must come back here because bind casts it to LinearLayout;
    // attaching is done afterwards with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.marker_livehist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLivehistLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The image is checked first, so if both children are missing the message names img_marker.
    missingId: {
      id = R.id.img_marker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      id = R.id.ll_markerview;
      LinearLayout llMarkerview = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerview == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded.
      return new MarkerLivehistLayoutBinding((LinearLayout) rootView, imgMarker, llMarkerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
