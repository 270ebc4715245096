/*
 * Gives typed access to thirty-seven required child views of the activity_vehicle_list layout,
 * which is rooted in a CoordinatorLayout. Either inflate overload inflates the layout and passes
 * the root to bind. Bind looks up every view by ID in the order the fields are declared, stops at
 * the first absent one, and throws a NullPointerException naming it. When every lookup succeeds,
 * bind hands all references to the private constructor in that same order, and the resulting
 * object holds nothing else.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;

public final class ActivityVehicleListBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot. Its declared type matches the cast performed in bind,
   * so a layout whose root is some other class cannot produce an instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once by the constructor from a lookup that bind has
   * already checked for null. This one starts with a capital letter, matching its ID VehiclesCnt
   * exactly, so references elsewhere must use that spelling.
   */
  @NonNull
  public final TextView VehiclesCnt;

  @NonNull
  public final ImageView btnGrpFilter;

  @NonNull
  public final ImageView btnMapInfo1;

  @NonNull
  public final RelativeLayout emptyVehicleList;

  @NonNull
  public final HorizontalScrollView hsrollVehicles;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final ImageView imgList;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final LinearLayout llDelVehicles;

  @NonNull
  public final LinearLayout llIdleVehicles;

  /**
   * llListView and llListview differ only in the case of one letter, yet they are bound to
   * separate IDs, llListView and ll_listview, so they are two distinct views. Both are
   * LinearLayout, so mixing them up compiles without error but acts on the wrong container.
   */
  @NonNull
  public final LinearLayout llListView;

  @NonNull
  public final LinearLayout llListview;

  /**
   * Typed as FrameLayout, unlike the neighbouring ll fields, because bind looks up ll_map_region
   * as that class. Code that treats it as a LinearLayout will not compile.
   */
  @NonNull
  public final FrameLayout llMapRegion;

  @NonNull
  public final LinearLayout llMapview;

  @NonNull
  public final LinearLayout llMovVehicles;

  @NonNull
  public final LinearLayout llStopVehicles;

  @NonNull
  public final LinearLayout llTitleVehicles;

  @NonNull
  public final LinearLayout llTotVehicles;

  @NonNull
  public final ListView lstVehicle;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * The ID shimmer_view_container is also looked up by ActivityVehicleGroupListBinding. Each bind
   * searches only under its own root, so each binding gets the view from its own layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LinearLayout tbTitleVehicles;

  @NonNull
  public final TextView titleIdling;

  @NonNull
  public final TextView titleMoving;

  @NonNull
  public final TextView titleStopped;

  @NonNull
  public final TextView titleVehicles;

  @NonNull
  public final TextView titledelayed;

  @NonNull
  public final Toolbar toolbarVehicleList;

  @NonNull
  public final TextView txtBlankSlateText;

  @NonNull
  public final TextView txtIdlVehcount;

  @NonNull
  public final TextView txtList;

  @NonNull
  public final TextView txtMap;

  @NonNull
  public final TextView txtdelVehcount;

  @NonNull
  public final TextView txtmovVehcount;

  @NonNull
  public final TextView txtstopVehcount;

  /**
   * Private. The thirty-eight parameters follow the field declaration order and the argument order
   * in bind. Adding or removing a view means changing the field, this list, the assignments and
   * the lookup and call in bind together.
   */
  private ActivityVehicleListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView VehiclesCnt, @NonNull ImageView btnGrpFilter,
      @NonNull ImageView btnMapInfo1, @NonNull RelativeLayout emptyVehicleList,
      @NonNull HorizontalScrollView hsrollVehicles, @NonNull ImageView imgBlankSlate,
      @NonNull ImageView imgList, @NonNull ImageView imgMap, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout llBottomButton, @NonNull LinearLayout llDelVehicles,
      @NonNull LinearLayout llIdleVehicles, @NonNull LinearLayout llListView,
      @NonNull LinearLayout llListview, @NonNull FrameLayout llMapRegion,
      @NonNull LinearLayout llMapview, @NonNull LinearLayout llMovVehicles,
      @NonNull LinearLayout llStopVehicles, @NonNull LinearLayout llTitleVehicles,
      @NonNull LinearLayout llTotVehicles, @NonNull ListView lstVehicle,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull LinearLayout tbTitleVehicles, @NonNull TextView titleIdling,
      @NonNull TextView titleMoving, @NonNull TextView titleStopped,
      @NonNull TextView titleVehicles, @NonNull TextView titledelayed,
      @NonNull Toolbar toolbarVehicleList, @NonNull TextView txtBlankSlateText,
      @NonNull TextView txtIdlVehcount, @NonNull TextView txtList, @NonNull TextView txtMap,
      @NonNull TextView txtdelVehcount, @NonNull TextView txtmovVehcount,
      @NonNull TextView txtstopVehcount) {
    this.rootView = rootView;
    this.VehiclesCnt = VehiclesCnt;
    this.btnGrpFilter = btnGrpFilter;
    this.btnMapInfo1 = btnMapInfo1;
    this.emptyVehicleList = emptyVehicleList;
    this.hsrollVehicles = hsrollVehicles;
    this.imgBlankSlate = imgBlankSlate;
    this.imgList = imgList;
    this.imgMap = imgMap;
    this.linearLayout1 = linearLayout1;
    this.llBottomButton = llBottomButton;
    this.llDelVehicles = llDelVehicles;
    this.llIdleVehicles = llIdleVehicles;
    this.llListView = llListView;
    this.llListview = llListview;
    this.llMapRegion = llMapRegion;
    this.llMapview = llMapview;
    this.llMovVehicles = llMovVehicles;
    this.llStopVehicles = llStopVehicles;
    this.llTitleVehicles = llTitleVehicles;
    this.llTotVehicles = llTotVehicles;
    this.lstVehicle = lstVehicle;
    this.pullToRefresh = pullToRefresh;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tbTitleVehicles = tbTitleVehicles;
    this.titleIdling = titleIdling;
    this.titleMoving = titleMoving;
    this.titleStopped = titleStopped;
    this.titleVehicles = titleVehicles;
    this.titledelayed = titledelayed;
    this.toolbarVehicleList = toolbarVehicleList;
    this.txtBlankSlateText = txtBlankSlateText;
    this.txtIdlVehcount = txtIdlVehcount;
    this.txtList = txtList;
    this.txtMap = txtMap;
    this.txtdelVehcount = txtdelVehcount;
    this.txtmovVehcount = txtmovVehcount;
    this.txtstopVehcount = txtstopVehcount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind. Every other field refers to a view found beneath it, so
    // attaching this root brings all of them into the hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so during inflation the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, because this call always passes false for
    // attaching. When attachToParent is true, the root is added afterwards, and parent must then
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is assigned before every search, it always holds the ID of the view that was not found.
    missingId: {
      id = R.id.VehiclesCnt;
      // The result is assigned to the declared view type, so a view with this ID that is of an
      // incompatible class throws ClassCastException here instead of reaching the missing-ID path.
      TextView VehiclesCnt = ViewBindings.findChildViewById(rootView, id);
      if (VehiclesCnt == null) {
        break missingId;
      }

      // Lookups run in field order and the first absent view ends the search. If both titleIdling
      // and txt_map are missing, only titleIdling is reported; the next run, after it is added,
      // then reports txt_map.
      id = R.id.btnGrpFilter;
      ImageView btnGrpFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnGrpFilter == null) {
        break missingId;
      }

      id = R.id.btn_map_info1;
      ImageView btnMapInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMapInfo1 == null) {
        break missingId;
      }

      id = R.id.emptyVehicleList;
      RelativeLayout emptyVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (emptyVehicleList == null) {
        break missingId;
      }

      id = R.id.hsroll_Vehicles;
      HorizontalScrollView hsrollVehicles = ViewBindings.findChildViewById(rootView, id);
      if (hsrollVehicles == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.img_list;
      ImageView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.img_map;
      ImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.ll_delVehicles;
      LinearLayout llDelVehicles = ViewBindings.findChildViewById(rootView, id);
      if (llDelVehicles == null) {
        break missingId;
      }

      id = R.id.ll_idleVehicles;
      LinearLayout llIdleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (llIdleVehicles == null) {
        break missingId;
      }

      id = R.id.llListView;
      LinearLayout llListView = ViewBindings.findChildViewById(rootView, id);
      if (llListView == null) {
        break missingId;
      }

      id = R.id.ll_listview;
      LinearLayout llListview = ViewBindings.findChildViewById(rootView, id);
      if (llListview == null) {
        break missingId;
      }

      // This is the only lookup that expects a FrameLayout; every other ll-named ID here is found
      // as a LinearLayout.
      id = R.id.ll_map_region;
      FrameLayout llMapRegion = ViewBindings.findChildViewById(rootView, id);
      if (llMapRegion == null) {
        break missingId;
      }

      id = R.id.ll_mapview;
      LinearLayout llMapview = ViewBindings.findChildViewById(rootView, id);
      if (llMapview == null) {
        break missingId;
      }

      id = R.id.ll_movVehicles;
      LinearLayout llMovVehicles = ViewBindings.findChildViewById(rootView, id);
      if (llMovVehicles == null) {
        break missingId;
      }

      id = R.id.ll_stopVehicles;
      LinearLayout llStopVehicles = ViewBindings.findChildViewById(rootView, id);
      if (llStopVehicles == null) {
        break missingId;
      }

      id = R.id.ll_titleVehicles;
      LinearLayout llTitleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (llTitleVehicles == null) {
        break missingId;
      }

      id = R.id.ll_totVehicles;
      LinearLayout llTotVehicles = ViewBindings.findChildViewById(rootView, id);
      if (llTotVehicles == null) {
        break missingId;
      }

      id = R.id.lstVehicle;
      ListView lstVehicle = ViewBindings.findChildViewById(rootView, id);
      if (lstVehicle == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tb_titleVehicles;
      LinearLayout tbTitleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleVehicles == null) {
        break missingId;
      }

      id = R.id.titleIdling;
      TextView titleIdling = ViewBindings.findChildViewById(rootView, id);
      if (titleIdling == null) {
        break missingId;
      }

      id = R.id.titleMoving;
      TextView titleMoving = ViewBindings.findChildViewById(rootView, id);
      if (titleMoving == null) {
        break missingId;
      }

      id = R.id.titleStopped;
      TextView titleStopped = ViewBindings.findChildViewById(rootView, id);
      if (titleStopped == null) {
        break missingId;
      }

      id = R.id.titleVehicles;
      TextView titleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (titleVehicles == null) {
        break missingId;
      }

      id = R.id.titledelayed;
      TextView titledelayed = ViewBindings.findChildViewById(rootView, id);
      if (titledelayed == null) {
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

      id = R.id.txtIdlVehcount;
      TextView txtIdlVehcount = ViewBindings.findChildViewById(rootView, id);
      if (txtIdlVehcount == null) {
        break missingId;
      }

      id = R.id.txt_list;
      TextView txtList = ViewBindings.findChildViewById(rootView, id);
      if (txtList == null) {
        break missingId;
      }

      id = R.id.txt_map;
      TextView txtMap = ViewBindings.findChildViewById(rootView, id);
      if (txtMap == null) {
        break missingId;
      }

      id = R.id.txtdelVehcount;
      TextView txtdelVehcount = ViewBindings.findChildViewById(rootView, id);
      if (txtdelVehcount == null) {
        break missingId;
      }

      id = R.id.txtmovVehcount;
      TextView txtmovVehcount = ViewBindings.findChildViewById(rootView, id);
      if (txtmovVehcount == null) {
        break missingId;
      }

      // Last check. Passing it means all thirty-seven lookups returned non-null views, so the
      // constructor below never receives a null.
      id = R.id.txtstopVehcount;
      TextView txtstopVehcount = ViewBindings.findChildViewById(rootView, id);
      if (txtstopVehcount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout. The argument order must
      // match the constructor's parameters exactly, because many neighbouring parameters share a
      // type. Swapping two TextView arguments, such as txtList and txtMap, would compile and
      // silently bind the wrong views.
      return new ActivityVehicleListBinding((CoordinatorLayout) rootView, VehiclesCnt, btnGrpFilter,
          btnMapInfo1, emptyVehicleList, hsrollVehicles, imgBlankSlate, imgList, imgMap,
          linearLayout1, llBottomButton, llDelVehicles, llIdleVehicles, llListView, llListview,
          llMapRegion, llMapview, llMovVehicles, llStopVehicles, llTitleVehicles, llTotVehicles,
          lstVehicle, pullToRefresh, shimmerViewContainer, tbTitleVehicles, titleIdling, titleMoving,
          titleStopped, titleVehicles, titledelayed, toolbarVehicleList, txtBlankSlateText,
          txtIdlVehcount, txtList, txtMap, txtdelVehcount, txtmovVehcount, txtstopVehcount);
    }
    // getResourceName returns the full package:type/entry form. A missing lstVehicle therefore
    // produces the fixed prefix followed by something like com.talsavia.admin:id/lstVehicle.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. The failure surfaces as a NullPointerException from
    // bind and from both inflate overloads, since they return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
