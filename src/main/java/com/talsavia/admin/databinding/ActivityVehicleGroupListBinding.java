/*
 * Wraps the activity_vehicle_group_list layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. Bind then looks up seven required child views by ID, in a fixed order, and either
 * builds the holder or throws an exception naming the first ID it could not find. The object holds
 * no state beyond these references, which the constructor sets once.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVehicleGroupListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as CoordinatorLayout because bind
   * casts the root it is given to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarVehGpList;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llVehGpList;

  @NonNull
  public final ListView lstGroups;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarVehGpList;

  /**
   * Private, so bind is the only way to obtain an instance, and bind only calls this after every
   * lookup has returned a non-null view.
   */
  private ActivityVehicleGroupListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarVehGpList, @NonNull TextView btnRemove,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llVehGpList,
      @NonNull ListView lstGroups, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbarVehGpList) {
    this.rootView = rootView;
    this.appBarVehGpList = appBarVehGpList;
    this.btnRemove = btnRemove;
    this.llFooter = llFooter;
    this.llVehGpList = llVehGpList;
    this.lstGroups = lstGroups;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarVehGpList = toolbarVehGpList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container, and the
    // caller must add getRoot to its own hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here, because this call always passes
    // false for attaching. Attaching happens below, so the root is added once. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vehicle_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleGroupListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching. When a lookup returns null and breaks out of
    // this labeled block, id still holds the view that failed, and the code after the block can
    // report it.
    missingId: {
      id = R.id.app_bar_VehGpList;
      AppBarLayout appBarVehGpList = ViewBindings.findChildViewById(rootView, id);
      if (appBarVehGpList == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llVehGpList;
      LinearLayout llVehGpList = ViewBindings.findChildViewById(rootView, id);
      if (llVehGpList == null) {
        break missingId;
      }

      id = R.id.lstGroups;
      ListView lstGroups = ViewBindings.findChildViewById(rootView, id);
      if (lstGroups == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarVehGpList;
      Toolbar toolbarVehGpList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVehGpList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a CoordinatorLayout.
      return new ActivityVehicleGroupListBinding((CoordinatorLayout) rootView, appBarVehGpList,
          btnRemove, llFooter, llVehGpList, lstGroups, shimmerViewContainer, toolbarVehGpList);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout that has
    // every earlier view but lacks lstGroups fails with the full name of the lstGroups ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
