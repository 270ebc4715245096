/*
 * Gives typed access to the poi_radicon_layout tree: its root LinearLayout, an inner LinearLayout
 * and a TextView. Both inflate overloads end in bind, which checks that each required child exists
 * before building the binding with final fields.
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

public final class PoiRadiconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRadicoview;

  @NonNull
  public final TextView txtDistance;

  private PoiRadiconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRadicoview, @NonNull TextView txtDistance) {
    this.rootView = rootView;
    this.llRadicoview = llRadicoview;
    this.txtDistance = txtDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiRadiconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiRadiconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a separate addView rather than by the inflater, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.poi_radicon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiRadiconLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_radicoview;
      LinearLayout llRadicoview = ViewBindings.findChildViewById(rootView, id);
      if (llRadicoview == null) {
        break missingId;
      }

      // If ll_radicoview is present but txt_distance is not, the first check passes, id is then
      // set to R.id.txt_distance, and the thrown message names txt_distance.
      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // both children were found.
      return new PoiRadiconLayoutBinding((LinearLayout) rootView, llRadicoview, txtDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
