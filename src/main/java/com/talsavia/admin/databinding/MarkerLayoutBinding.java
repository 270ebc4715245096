/*
 * Binds the marker_layout tree: a LinearLayout root holding an image, two nested LinearLayouts and
 * a text view. bind looks the four children up in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException with that id's resource name; inflate only creates the
 * tree and forwards it to bind, attaching it to the parent afterwards when asked.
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

public final class MarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llMarkerview;

  @NonNull
  public final TextView txtMarker;

  private MarkerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMarker,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llMarkerview,
      @NonNull TextView txtMarker) {
    this.rootView = rootView;
    this.imgMarker = imgMarker;
    this.llBackground = llBackground;
    this.llMarkerview = llMarkerview;
    this.txtMarker = txtMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the marker root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids here use underscores, such as img_marker, while the fields use camelCase, such as
      // imgMarker.
      id = R.id.img_marker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_markerview;
      LinearLayout llMarkerview = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerview == null) {
        break missingId;
      }

      id = R.id.txt_marker;
      TextView txtMarker = ViewBindings.findChildViewById(rootView, id);
      if (txtMarker == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the root must be a LinearLayout or the cast throws.
      return new MarkerLayoutBinding((LinearLayout) rootView, imgMarker, llBackground, llMarkerview,
          txtMarker);
    }
    // id holds the last id assigned before the break, so with ll_markerview missing the message
    // ends in id/ll_markerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
