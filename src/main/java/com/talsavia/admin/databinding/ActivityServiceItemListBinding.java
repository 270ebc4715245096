/*
 * Binds the views of the activity_service_item_list layout to typed fields under a
 * CoordinatorLayout root, among them two list views and a shimmer container. inflate builds the
 * tree and passes it to bind. bind looks up eleven required descendants by id in a fixed order,
 * throws on the first one missing, and otherwise constructs the binding.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityServiceItemListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the supplied view to CoordinatorLayout before it reaches
   * here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarServiceTypeList;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llServiceItmList;

  /**
   * lvServTypeList and lvServTypeRecent are two distinct ListView fields under separate ids. Both
   * are required, so removing either from the layout makes bind fail.
   */
  @NonNull
  public final ListView lvServTypeList;

  @NonNull
  public final ListView lvServTypeRecent;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarServiceTypeList;

  @NonNull
  public final TextView txtAllServItm;

  @NonNull
  public final TextView txtRecentlyUsed;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * Private, reached only from bind after all eleven views have been found.
   */
  private ActivityServiceItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarServiceTypeList, @NonNull ImageView btnGoback,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llServiceItmList,
      @NonNull ListView lvServTypeList, @NonNull ListView lvServTypeRecent,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull Toolbar toolbarServiceTypeList,
      @NonNull TextView txtAllServItm, @NonNull TextView txtRecentlyUsed,
      @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.appBarServiceTypeList = appBarServiceTypeList;
    this.btnGoback = btnGoback;
    this.llFooter = llFooter;
    this.llServiceItmList = llServiceItmList;
    this.lvServTypeList = lvServTypeList;
    this.lvServTypeRecent = lvServTypeRecent;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarServiceTypeList = toolbarServiceTypeList;
    this.txtAllServItm = txtAllServItm;
    this.txtRecentlyUsed = txtRecentlyUsed;
    this.txtvehiclename = txtvehiclename;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout parameters for it, while attaching is
    // left to the next step; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_service_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree, so a layout lacking any required id fails during inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityServiceItemListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Any failed lookup breaks out here, skipping the return, so id still points at the missing
    // view.
    missingId: {
      // Check order sets which id is reported: if both llFooter and txtvehiclename are missing,
      // llFooter comes first and is named.
      id = R.id.app_bar_ServiceTypeList;
      AppBarLayout appBarServiceTypeList = ViewBindings.findChildViewById(rootView, id);
      if (appBarServiceTypeList == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llServiceItmList;
      LinearLayout llServiceItmList = ViewBindings.findChildViewById(rootView, id);
      if (llServiceItmList == null) {
        break missingId;
      }

      id = R.id.lvServTypeList;
      ListView lvServTypeList = ViewBindings.findChildViewById(rootView, id);
      if (lvServTypeList == null) {
        break missingId;
      }

      id = R.id.lvServTypeRecent;
      ListView lvServTypeRecent = ViewBindings.findChildViewById(rootView, id);
      if (lvServTypeRecent == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarServiceTypeList;
      Toolbar toolbarServiceTypeList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarServiceTypeList == null) {
        break missingId;
      }

      id = R.id.txtAllServItm;
      TextView txtAllServItm = ViewBindings.findChildViewById(rootView, id);
      if (txtAllServItm == null) {
        break missingId;
      }

      id = R.id.txtRecentlyUsed;
      TextView txtRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // Requires the root itself to be a CoordinatorLayout; another root class throws
      // ClassCastException here.
      return new ActivityServiceItemListBinding((CoordinatorLayout) rootView, appBarServiceTypeList,
          btnGoback, llFooter, llServiceItmList, lvServTypeList, lvServTypeRecent,
          shimmerViewContainer, toolbarServiceTypeList, txtAllServItm, txtRecentlyUsed,
          txtvehiclename);
    }
    // getResourceName gives the failing id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
