/*
 * Binds the alerts vehicle-list screen's layout to typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up each of the twelve
 * required children by id. It then either builds an instance holding all of them or throws an
 * exception naming the first id it could not find. Callers read the public final fields and give
 * getRoot() to the host screen. bind can also be called alone on a tree inflated elsewhere,
 * provided that tree's root is a CoordinatorLayout.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityAlertsVehiclelistBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * CoordinatorLayout type rather than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field and each public field after it are filled by bind from the view with the matching
   * id, and none is null in a built instance because bind throws instead of passing a null.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView datePicker;

  @NonNull
  public final TextView edtDate;

  @NonNull
  public final RelativeLayout emptyVehicleList;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final LinearLayout llAlertvehlist;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ListView lvVehicleList;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView titleVehicles;

  @NonNull
  public final Toolbar toolbarVehicleList;

  @NonNull
  public final TextView txtBlankSlateText;

  /**
   * Private, so bind is the only way to create an instance, and every argument has passed its null
   * check before it arrives here.
   */
  private ActivityAlertsVehiclelistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull ImageView datePicker, @NonNull TextView edtDate,
      @NonNull RelativeLayout emptyVehicleList, @NonNull ImageView imgBlankSlate,
      @NonNull LinearLayout llAlertvehlist, @NonNull LinearLayout llDate,
      @NonNull ListView lvVehicleList, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull TextView titleVehicles, @NonNull Toolbar toolbarVehicleList,
      @NonNull TextView txtBlankSlateText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.datePicker = datePicker;
    this.edtDate = edtDate;
    this.emptyVehicleList = emptyVehicleList;
    this.imgBlankSlate = imgBlankSlate;
    this.llAlertvehlist = llAlertvehlist;
    this.llDate = llDate;
    this.lvVehicleList = lvVehicleList;
    this.pullToRefresh = pullToRefresh;
    this.titleVehicles = titleVehicles;
    this.toolbarVehicleList = toolbarVehicleList;
    this.txtBlankSlateText = txtBlankSlateText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, any layout_ attributes on the layout's root element are not turned into layout
   * parameters; use the three-argument form when the view will sit inside a container.
   */
  @NonNull
  public static ActivityAlertsVehiclelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsVehiclelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout's own root, which bind needs;
    // passing true would return the parent instead, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_alerts_vehiclelist, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, so when several views are missing only the first is named;
   * with datePicker and lvVehicleList both absent, the message ends in id/datePicker.
   */
  @NonNull
  public static ActivityAlertsVehiclelistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Reaching the return at the end of this block means every lookup succeeded; any break skips
    // that return and falls through to the error path with id still holding the failed lookup.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches below rootView and gives null when no view has the id, which
      // triggers the break.
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.datePicker;
      ImageView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.edtDate;
      TextView edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.emptyVehicleList;
      RelativeLayout emptyVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (emptyVehicleList == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      // The id is named ll_alertvehlist while the field is llAlertvehlist, and the error text uses
      // the id name.
      id = R.id.ll_alertvehlist;
      LinearLayout llAlertvehlist = ViewBindings.findChildViewById(rootView, id);
      if (llAlertvehlist == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.lvVehicleList;
      ListView lvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (lvVehicleList == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.titleVehicles;
      TextView titleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (titleVehicles == null) {
        break missingId;
      }

      id = R.id.toolbar_vehicle_list;
      Toolbar toolbarVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVehicleList == null) {
        break missingId;
      }

      id = R.id.txtBlankSlateText;
      TextView txtBlankSlateText = ViewBindings.findChildViewById(rootView, id);
      if (txtBlankSlateText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityAlertsVehiclelistBinding((CoordinatorLayout) rootView, btnClose, datePicker,
          edtDate, emptyVehicleList, imgBlankSlate, llAlertvehlist, llDate, lvVehicleList,
          pullToRefresh, titleVehicles, toolbarVehicleList, txtBlankSlateText);
    }
    // getResourceName gives the package:type/entry form, so a missing close button reads
    // "com.talsavia.admin:id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
