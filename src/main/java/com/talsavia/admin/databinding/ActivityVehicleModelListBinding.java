/*
 * Wraps the activity_vehicle_model_list layout in typed references to its app bar, toolbar, list,
 * shimmer container and empty-state views under a CoordinatorLayout root. The two inflate
 * overloads inflate the layout and funnel into bind, which is also the entry point for a tree that
 * is already inflated. bind resolves seven ids in a fixed order and builds the binding only if all
 * are found; otherwise it throws naming the first missing id. The same id names as the make-list
 * layout appear here, but each lookup searches only this root, so they do not collide.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVehicleModelListBinding implements ViewBinding {
  /**
   * Returned by getRoot with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The app bar is kept in a field named appBarVehMakeList because it is bound from the
   * app_bar_VehMakeList id.
   */
  @NonNull
  public final AppBarLayout appBarVehMakeList;

  @NonNull
  public final RelativeLayout emptyModelList;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final LinearLayout llVehModelList;

  @NonNull
  public final ListView lstVehiceModel;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarVehModelList;

  /**
   * Only bind creates instances, and only with every view found, so all fields are non-null.
   */
  private ActivityVehicleModelListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarVehMakeList, @NonNull RelativeLayout emptyModelList,
      @NonNull ImageView imgBlankSlate, @NonNull LinearLayout llVehModelList,
      @NonNull ListView lstVehiceModel, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbarVehModelList) {
    this.rootView = rootView;
    this.appBarVehMakeList = appBarVehMakeList;
    this.emptyModelList = emptyModelList;
    this.imgBlankSlate = imgBlankSlate;
    this.llVehModelList = llVehModelList;
    this.lstVehiceModel = lstVehiceModel;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarVehModelList = toolbarVehModelList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies the root's layout params; inflation never attaches, so
    // root is always the layout's own top view and is the right tree for bind.
    View root = inflater.inflate(R.layout.activity_vehicle_model_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleModelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup so that, after a break, it holds exactly the id that
    // failed; with the list and toolbar both missing, the error names lstVehiceModel.
    missingId: {
      // Looked up under app_bar_VehMakeList, the same id the make-list binding uses.
      id = R.id.app_bar_VehMakeList;
      AppBarLayout appBarVehMakeList = ViewBindings.findChildViewById(rootView, id);
      if (appBarVehMakeList == null) {
        break missingId;
      }

      id = R.id.emptyModelList;
      RelativeLayout emptyModelList = ViewBindings.findChildViewById(rootView, id);
      if (emptyModelList == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.llVehModelList;
      LinearLayout llVehModelList = ViewBindings.findChildViewById(rootView, id);
      if (llVehModelList == null) {
        break missingId;
      }

      id = R.id.lstVehiceModel;
      ListView lstVehiceModel = ViewBindings.findChildViewById(rootView, id);
      if (lstVehiceModel == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarVehModelList;
      Toolbar toolbarVehModelList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVehModelList == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes after all lookups, so a root of another type throws
      // ClassCastException only once all seven children were found.
      return new ActivityVehicleModelListBinding((CoordinatorLayout) rootView, appBarVehMakeList,
          emptyModelList, imgBlankSlate, llVehModelList, lstVehiceModel, shimmerViewContainer,
          toolbarVehModelList);
    }
    // A missing lstVehiceModel gives "Missing required view with ID:
    // com.talsavia.admin:id/lstVehiceModel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
