/*
 * Gathers the child views of the free-user vehicle list layout into one object, so an activity can
 * reach each view through a typed field instead of finding it by id. Callers either inflate the
 * layout through one of the inflate overloads, which both end in bind, or pass an already inflated
 * root straight to bind. bind looks up every child in a fixed order and constructs the object only
 * once all fourteen are found, so each public field is non-null afterwards. The first absent view
 * aborts with an exception that names its resource.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;

/**
 * Holds the layout root plus one final reference per child view; instances come only from bind,
 * since the constructor is private.
 */
public final class ActivityFreeUserVehicleListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be one, or
   * the cast fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView btnNewVehicle;

  @NonNull
  public final RelativeLayout emptyFreeVehList;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llListView;

  @NonNull
  public final LinearLayout llMenuItems;

  @NonNull
  public final LinearLayout llPopupMenu;

  @NonNull
  public final LinearLayout llViewArchivedUnArchived;

  @NonNull
  public final ListView lvVehicles;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarVehlist;

  @NonNull
  public final TextView txtBlankSlateText;

  /**
   * Only stores the references; every null check has already happened in bind before this runs.
   */
  private ActivityFreeUserVehicleListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull ImageView btnNewVehicle,
      @NonNull RelativeLayout emptyFreeVehList, @NonNull ImageView imgBlankSlate,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llListView,
      @NonNull LinearLayout llMenuItems, @NonNull LinearLayout llPopupMenu,
      @NonNull LinearLayout llViewArchivedUnArchived, @NonNull ListView lvVehicles,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbarVehlist, @NonNull TextView txtBlankSlateText) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnNewVehicle = btnNewVehicle;
    this.emptyFreeVehList = emptyFreeVehList;
    this.imgBlankSlate = imgBlankSlate;
    this.llBottomView = llBottomView;
    this.llListView = llListView;
    this.llMenuItems = llMenuItems;
    this.llPopupMenu = llPopupMenu;
    this.llViewArchivedUnArchived = llViewArchivedUnArchived;
    this.lvVehicles = lvVehicles;
    this.pullToRefresh = pullToRefresh;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarVehlist = toolbarVehlist;
    this.txtBlankSlateText = txtBlankSlateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached, so the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityFreeUserVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeUserVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root rather than the
    // parent; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_free_user_vehicle_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeUserVehicleListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the resource of the
    // view that was not found; if several are absent, the lookup order decides which one is
    // reported.
    missingId: {
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnNewVehicle;
      ImageView btnNewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnNewVehicle == null) {
        break missingId;
      }

      id = R.id.emptyFreeVehList;
      RelativeLayout emptyFreeVehList = ViewBindings.findChildViewById(rootView, id);
      if (emptyFreeVehList == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llListView;
      LinearLayout llListView = ViewBindings.findChildViewById(rootView, id);
      if (llListView == null) {
        break missingId;
      }

      id = R.id.llMenuItems;
      LinearLayout llMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItems == null) {
        break missingId;
      }

      id = R.id.llPopupMenu;
      LinearLayout llPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMenu == null) {
        break missingId;
      }

      id = R.id.llViewArchivedUnArchived;
      LinearLayout llViewArchivedUnArchived = ViewBindings.findChildViewById(rootView, id);
      if (llViewArchivedUnArchived == null) {
        break missingId;
      }

      id = R.id.lvVehicles;
      ListView lvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (lvVehicles == null) {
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

      id = R.id.toolbarVehlist;
      Toolbar toolbarVehlist = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVehlist == null) {
        break missingId;
      }

      id = R.id.txtBlankSlateText;
      TextView txtBlankSlateText = ViewBindings.findChildViewById(rootView, id);
      if (txtBlankSlateText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityFreeUserVehicleListBinding((RelativeLayout) rootView, btnNavigation,
          btnNewVehicle, emptyFreeVehList, imgBlankSlate, llBottomView, llListView, llMenuItems,
          llPopupMenu, llViewArchivedUnArchived, lvVehicles, pullToRefresh, shimmerViewContainer,
          toolbarVehlist, txtBlankSlateText);
    }
    // getResourceName turns the numeric id into its full name, so a missing shimmer container is
    // reported by a name ending in id/shimmer_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
