/*
 * Wraps the vehiclelist_row_item layout, whose root is a SwipeLayout. The binding holds one
 * ImageView, four LinearLayouts and ten TextViews found beneath it. The inflate overloads inflate
 * the layout and delegate to bind. bind looks up fourteen children by id, one after another, and
 * stops at the first that is absent. It then reports that id in a NullPointerException, so a
 * binding is never built with a null field. The root serves twice: as the value of getRoot and as
 * the swipeLayout field.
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

import com.daimajia.swipe.SwipeLayout;
import com.talsavia.admin.R;

public final class VehiclelistRowItemBinding implements ViewBinding {
  /**
   * Same object as swipeLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView imgVehlistStatus;

  /**
   * Like the other looked-up fields, this is non-null in any instance, because bind refuses to
   * construct one otherwise.
   */
  @NonNull
  public final LinearLayout llFront;

  @NonNull
  public final LinearLayout llPlayhistory;

  @NonNull
  public final LinearLayout llPlaylive;

  @NonNull
  public final LinearLayout llVehlist;

  /**
   * This is not searched by id. It is the root itself, so it can never be the missing view.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtVehlistDistcovered;

  @NonNull
  public final TextView txtVehlistHrsplied;

  @NonNull
  public final TextView txtVehlistIgnition;

  @NonNull
  public final TextView txtVehlistIgnitiondur;

  @NonNull
  public final TextView txtVehlistIgnitionstatus;

  @NonNull
  public final TextView txtVehlistLastupdate;

  @NonNull
  public final TextView txtVehlistPlatenumber;

  @NonNull
  public final TextView txtVehlistVehname;

  @NonNull
  public final TextView txtVehlistVehstatus;

  @NonNull
  public final TextView txtVehlistVehstatusVal;

  /**
   * Private. Only bind calls this, and it supplies the same root object for both rootView and
   * swipeLayout.
   */
  private VehiclelistRowItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView imgVehlistStatus, @NonNull LinearLayout llFront,
      @NonNull LinearLayout llPlayhistory, @NonNull LinearLayout llPlaylive,
      @NonNull LinearLayout llVehlist, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView txtVehlistDistcovered, @NonNull TextView txtVehlistHrsplied,
      @NonNull TextView txtVehlistIgnition, @NonNull TextView txtVehlistIgnitiondur,
      @NonNull TextView txtVehlistIgnitionstatus, @NonNull TextView txtVehlistLastupdate,
      @NonNull TextView txtVehlistPlatenumber, @NonNull TextView txtVehlistVehname,
      @NonNull TextView txtVehlistVehstatus, @NonNull TextView txtVehlistVehstatusVal) {
    this.rootView = rootView;
    this.imgVehlistStatus = imgVehlistStatus;
    this.llFront = llFront;
    this.llPlayhistory = llPlayhistory;
    this.llPlaylive = llPlaylive;
    this.llVehlist = llVehlist;
    this.swipeLayout = swipeLayout;
    this.txtVehlistDistcovered = txtVehlistDistcovered;
    this.txtVehlistHrsplied = txtVehlistHrsplied;
    this.txtVehlistIgnition = txtVehlistIgnition;
    this.txtVehlistIgnitiondur = txtVehlistIgnitiondur;
    this.txtVehlistIgnitionstatus = txtVehlistIgnitionstatus;
    this.txtVehlistLastupdate = txtVehlistLastupdate;
    this.txtVehlistPlatenumber = txtVehlistPlatenumber;
    this.txtVehlistVehname = txtVehlistVehname;
    this.txtVehlistVehstatus = txtVehlistVehstatus;
    this.txtVehlistVehstatusVal = txtVehlistVehstatusVal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclelistRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehiclelistRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, because attachToParent is always passed as false.
    // Attaching is left to addView below, which needs a non-null parent whenever true is passed.
    View root = inflater.inflate(R.layout.vehiclelist_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclelistRowItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break always leaves id naming the view that was
      // just found missing. Lookups run in the order written here, and only the first missing view
      // is reported.
      id = R.id.img_vehlist_status;
      ImageView imgVehlistStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgVehlistStatus == null) {
        break missingId;
      }

      id = R.id.ll_front;
      LinearLayout llFront = ViewBindings.findChildViewById(rootView, id);
      if (llFront == null) {
        break missingId;
      }

      id = R.id.ll_playhistory;
      LinearLayout llPlayhistory = ViewBindings.findChildViewById(rootView, id);
      if (llPlayhistory == null) {
        break missingId;
      }

      id = R.id.ll_playlive;
      LinearLayout llPlaylive = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylive == null) {
        break missingId;
      }

      id = R.id.ll_vehlist;
      LinearLayout llVehlist = ViewBindings.findChildViewById(rootView, id);
      if (llVehlist == null) {
        break missingId;
      }

      // Taken by cast rather than by a child search. A root of another type throws
      // ClassCastException here, before any later lookup runs.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.txt_vehlist_distcovered;
      TextView txtVehlistDistcovered = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistDistcovered == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_hrsplied;
      TextView txtVehlistHrsplied = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistHrsplied == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_ignition;
      TextView txtVehlistIgnition = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistIgnition == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_ignitiondur;
      TextView txtVehlistIgnitiondur = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistIgnitiondur == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_ignitionstatus;
      TextView txtVehlistIgnitionstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistIgnitionstatus == null) {
        break missingId;
      }

      id = R.id.txt_vehlist_lastupdate;
      TextView txtVehlistLastupdate = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistLastupdate == null) {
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

      // This is the last of the fourteen lookups. Reaching the return below means every one of
      // them succeeded.
      id = R.id.txt_vehlist_vehstatusVal;
      TextView txtVehlistVehstatusVal = ViewBindings.findChildViewById(rootView, id);
      if (txtVehlistVehstatusVal == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and swipeLayout are the same
      // reference.
      return new VehiclelistRowItemBinding((SwipeLayout) rootView, imgVehlistStatus, llFront,
          llPlayhistory, llPlaylive, llVehlist, swipeLayout, txtVehlistDistcovered,
          txtVehlistHrsplied, txtVehlistIgnition, txtVehlistIgnitiondur, txtVehlistIgnitionstatus,
          txtVehlistLastupdate, txtVehlistPlatenumber, txtVehlistVehname, txtVehlistVehstatus,
          txtVehlistVehstatusVal);
    }
    // For example, if the layout lacked txt_vehlist_lastupdate, the ten lookups before it would
    // succeed. id would then still hold R.id.txt_vehlist_lastupdate, and the message would carry
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
