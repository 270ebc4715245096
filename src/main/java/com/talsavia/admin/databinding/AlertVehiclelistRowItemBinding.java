/*
 * Wraps the alert_vehiclelist_row_item layout, a LinearLayout row with three TextViews. The
 * inflate overloads build the row and hand its root to bind. bind requires each TextView by id in
 * a fixed order and throws, naming the first absent id, before any binding exists. A binding
 * instance therefore always holds all three views.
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

public final class AlertVehiclelistRowItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAlertCount;

  @NonNull
  public final TextView txtVehlistPlatenumber;

  @NonNull
  public final TextView txtVehlistVehname;

  /**
   * Only bind calls this, and only after all three lookups succeed.
   */
  private AlertVehiclelistRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAlertCount, @NonNull TextView txtVehlistPlatenumber,
      @NonNull TextView txtVehlistVehname) {
    this.rootView = rootView;
    this.txtAlertCount = txtAlertCount;
    this.txtVehlistPlatenumber = txtVehlistPlatenumber;
    this.txtVehlistVehname = txtVehlistVehname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertVehiclelistRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertVehiclelistRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached to during inflation, so root stays
    // the row itself; attaching, if requested, happens in the next step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.alert_vehiclelist_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertVehiclelistRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides what is reported: with the count and plate-number views both
    // missing, the error names txtAlertCount.
    missingId: {
      id = R.id.txtAlertCount;
      TextView txtAlertCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertCount == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_platenumber;
      TextView txtVehlistPlatenumber = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistPlatenumber == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_vehname;
      TextView txtVehlistVehname = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistVehname == null) {
        break missingId;
      }

      // The LinearLayout cast happens after every lookup, so a root of another type fails with
      // ClassCastException rather than a missing-view error.
      return new AlertVehiclelistRowItemBinding((LinearLayout) rootView, txtAlertCount,
          txtVehlistPlatenumber, txtVehlistVehname);
    }
    // A missing name view gives "Missing required view with ID:
    // com.talsavia.admin:id/txt_vehlist_vehname".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
