/*
 * Holds typed references into the placeholder_vehiclelist layout: the status ImageView, an inner
 * LinearLayout, and the root LinearLayout, which is exposed both through getRoot and as llFront.
 * inflate builds the view tree and hands it to bind. bind looks up each required child in turn and
 * either returns a binding or throws, naming the first absent id.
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

public final class PlaceholderVehiclelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVehlistStatus;

  /**
   * Same object as the root; bind casts the root rather than searching for it by id.
   */
  @NonNull
  public final LinearLayout llFront;

  @NonNull
  public final LinearLayout llVehlist;

  private PlaceholderVehiclelistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVehlistStatus, @NonNull LinearLayout llFront,
      @NonNull LinearLayout llVehlist) {
    this.rootView = rootView;
    this.imgVehlistStatus = imgVehlistStatus;
    this.llFront = llFront;
    this.llVehlist = llVehlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderVehiclelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderVehiclelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_vehiclelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderVehiclelistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both children reports img_vehlist_status,
      // the first one checked.
      id = R.id.img_vehlist_status;
      ImageView imgVehlistStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgVehlistStatus == null) {
        break missingId;
      }

      LinearLayout llFront = (LinearLayout) rootView;

      id = R.id.ll_vehlist;
      LinearLayout llVehlist = ViewBindings.findChildViewById(rootView, id);
      if (llVehlist == null) {
        break missingId;
      }

      return new PlaceholderVehiclelistBinding((LinearLayout) rootView, imgVehlistStatus, llFront,
          llVehlist);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
