/*
 * Gives typed access to the row_item_freeuser_vehiclelist layout: a LinearLayout root with one
 * ImageView and six TextViews below it. inflate creates the tree and passes it to bind. bind
 * checks each child in a fixed order (imgStatDot, then txtColor, txtMake, txtModel, txtPlate,
 * txtVehicle, txtYear) and builds the binding only when all seven were found. A missing view ends
 * the search at once and becomes a NullPointerException naming it.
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

public final class RowItemFreeuserVehiclelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatDot;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtMake;

  @NonNull
  public final TextView txtModel;

  @NonNull
  public final TextView txtPlate;

  @NonNull
  public final TextView txtVehicle;

  @NonNull
  public final TextView txtYear;

  private RowItemFreeuserVehiclelistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStatDot, @NonNull TextView txtColor, @NonNull TextView txtMake,
      @NonNull TextView txtModel, @NonNull TextView txtPlate, @NonNull TextView txtVehicle,
      @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.imgStatDot = imgStatDot;
    this.txtColor = txtColor;
    this.txtMake = txtMake;
    this.txtModel = txtModel;
    this.txtPlate = txtPlate;
    this.txtVehicle = txtVehicle;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemFreeuserVehiclelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemFreeuserVehiclelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the layout parameters come from parent; the attach
    // step, when requested, is the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_freeuser_vehiclelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemFreeuserVehiclelistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so the failure path can report exactly
      // which of the seven views was absent.
      id = R.id.imgStatDot;
      ImageView imgStatDot = ViewBindings.findChildViewById(rootView, id);
      if (imgStatDot == null) {
        break missingId;
      }

      id = R.id.txtColor;
      TextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtMake;
      TextView txtMake = ViewBindings.findChildViewById(rootView, id);
      if (txtMake == null) {
        break missingId;
      }

      // Example: with txtMake present but txtModel absent, three checks have passed, id becomes
      // R.id.txtModel, the break skips txtPlate, txtVehicle and txtYear, and the message names
      // txtModel.
      id = R.id.txtModel;
      TextView txtModel = ViewBindings.findChildViewById(rootView, id);
      if (txtModel == null) {
        break missingId;
      }

      id = R.id.txtPlate;
      TextView txtPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      id = R.id.txtVehicle;
      TextView txtVehicle = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicle == null) {
        break missingId;
      }

      id = R.id.txtYear;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // Reached only after all seven checks pass; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RowItemFreeuserVehiclelistBinding((LinearLayout) rootView, imgStatDot, txtColor,
          txtMake, txtModel, txtPlate, txtVehicle, txtYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
