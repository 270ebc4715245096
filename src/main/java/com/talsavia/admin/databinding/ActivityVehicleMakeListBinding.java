/*
 * Wraps the activity_vehicle_make_list layout, a CoordinatorLayout root holding an app bar,
 * toolbar, list, shimmer container and empty-state views, in typed references. Both inflate
 * overloads inflate the layout and end in bind, which finds the seven required children by id in a
 * fixed order. It then passes them to the private constructor, so a binding exists only when the
 * whole set is present. Inflating and binding are separate steps, so bind can also wrap a tree
 * that was inflated elsewhere, as long as it carries the same ids.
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

public final class ActivityVehicleMakeListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout, so callers get the concrete root type without
   * a cast of their own.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarVehMakeList;

  @NonNull
  public final RelativeLayout emptyMakeList;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final LinearLayout llVehMakeList;

  @NonNull
  public final ListView lstVehiceMake;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarVehMakeList;

  /**
   * Called only from bind after all seven views were found, so no field is ever null.
   */
  private ActivityVehicleMakeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarVehMakeList, @NonNull RelativeLayout emptyMakeList,
      @NonNull ImageView imgBlankSlate, @NonNull LinearLayout llVehMakeList,
      @NonNull ListView lstVehiceMake, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbarVehMakeList) {
    this.rootView = rootView;
    this.appBarVehMakeList = appBarVehMakeList;
    this.emptyMakeList = emptyMakeList;
    this.imgBlankSlate = imgBlankSlate;
    this.llVehMakeList = llVehMakeList;
    this.lstVehiceMake = lstVehiceMake;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarVehMakeList = toolbarVehMakeList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleMakeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleMakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root; passing true
    // here would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_vehicle_make_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleMakeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order below, so when both the app bar and the toolbar are missing, the
    // error names app_bar_VehMakeList, the first one checked, and nothing is reported about the
    // rest.
    missingId: {
      id = R.id.app_bar_VehMakeList;
      AppBarLayout appBarVehMakeList = ViewBindings.findChildViewById(rootView, id);
      if (appBarVehMakeList == null) {
        break missingId;
      }

      id = R.id.emptyMakeList;
      RelativeLayout emptyMakeList = ViewBindings.findChildViewById(rootView, id);
      if (emptyMakeList == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.llVehMakeList;
      LinearLayout llVehMakeList = ViewBindings.findChildViewById(rootView, id);
      if (llVehMakeList == null) {
        break missingId;
      }

      id = R.id.lstVehiceMake;
      ListView lstVehiceMake = ViewBindings.findChildViewById(rootView, id);
      if (lstVehiceMake == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarVehMakeList;
      Toolbar toolbarVehMakeList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVehMakeList == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after every lookup has passed, so a root of
      // another type is caught here as a ClassCastException rather than as a missing view.
      return new ActivityVehicleMakeListBinding((CoordinatorLayout) rootView, appBarVehMakeList,
          emptyMakeList, imgBlankSlate, llVehMakeList, lstVehiceMake, shimmerViewContainer,
          toolbarVehMakeList);
    }
    // For a missing toolbar the message reads "Missing required view with ID:
    // com.talsavia.admin:id/toolbarVehMakeList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
