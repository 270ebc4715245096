/*
 * Wraps the vehiclelist_sub_row_item layout: a LinearLayout root with one ImageView and six
 * TextViews. The inflate overloads inflate the layout and delegate to bind. bind finds all seven
 * children by id in a fixed order and builds the binding through the private constructor only if
 * none is absent. Otherwise it throws a NullPointerException naming the first missing id. Several
 * field names and ids are shared with the vehiclelist_row_item binding, but each binding searches
 * only its own root.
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

public final class VehiclelistSubRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVehlistStatus;

  @NonNull
  public final TextView txtVehlistImeiNo;

  @NonNull
  public final TextView txtVehlistLastseen;

  @NonNull
  public final TextView txtVehlistPlatenumber;

  @NonNull
  public final TextView txtVehlistVehname;

  @NonNull
  public final TextView txtVehlistVehstatus;

  @NonNull
  public final TextView txtVehlistVehstatusVal;

  /**
   * Private, so every instance comes from bind, with all seven children already found.
   */
  private VehiclelistSubRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVehlistStatus, @NonNull TextView txtVehlistImeiNo,
      @NonNull TextView txtVehlistLastseen, @NonNull TextView txtVehlistPlatenumber,
      @NonNull TextView txtVehlistVehname, @NonNull TextView txtVehlistVehstatus,
      @NonNull TextView txtVehlistVehstatusVal) {
    this.rootView = rootView;
    this.imgVehlistStatus = imgVehlistStatus;
    this.txtVehlistImeiNo = txtVehlistImeiNo;
    this.txtVehlistLastseen = txtVehlistLastseen;
    this.txtVehlistPlatenumber = txtVehlistPlatenumber;
    this.txtVehlistVehname = txtVehlistVehname;
    this.txtVehlistVehstatus = txtVehlistVehstatus;
    this.txtVehlistVehstatusVal = txtVehlistVehstatusVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclelistSubRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehiclelistSubRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater, so attaching happens only through addView below. That
    // call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vehiclelist_sub_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclelistSubRowItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a lookup returns null the break carries that
      // exact id to the error below.
      id = R.id.img_vehlist_status;
      ImageView imgVehlistStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgVehlistStatus == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_imei_no;
      TextView txtVehlistImeiNo = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistImeiNo == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_lastseen;
      TextView txtVehlistLastseen = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistLastseen == null) {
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

      id = R.id.txt_vehlist_vehstatus;
      TextView txtVehlistVehstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistVehstatus == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means all seven children exist under this root.
      id = R.id.txt_vehlist_vehstatusVal;
      TextView txtVehlistVehstatusVal = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistVehstatusVal == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new VehiclelistSubRowItemBinding((LinearLayout) rootView, imgVehlistStatus,
          txtVehlistImeiNo, txtVehlistLastseen, txtVehlistPlatenumber, txtVehlistVehname,
          txtVehlistVehstatus, txtVehlistVehstatusVal);
    }
    // For example, if txt_vehlist_lastseen is absent, the first two lookups succeed and id holds
    // R.id.txt_vehlist_lastseen, so the message names that resource. Later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
