/*
 * Wraps the activity_poi_view layout: a CoordinatorLayout root with four required children found
 * by id beneath it. inflate builds the tree and delegates to bind. bind can also be called on a
 * tree inflated elsewhere. It returns a binding only when every child is present, and otherwise
 * throws, naming the first absent id in its lookup order.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPoiViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarViewPOI;

  @NonNull
  public final LinearLayout map;

  @NonNull
  public final Toolbar toolbarMapViewPOI;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityPoiViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarViewPOI, @NonNull LinearLayout map,
      @NonNull Toolbar toolbarMapViewPOI, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarViewPOI = appBarViewPOI;
    this.map = map;
    this.toolbarMapViewPOI = toolbarMapViewPOI;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as passing a null parent and false, so the root comes back
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Actual attachment happens in the next step, which
    // dereferences parent, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_poi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar_ViewPOI;
      AppBarLayout appBarViewPOI = ViewBindings.findChildViewById(rootView, id);
      if (appBarViewPOI == null) {
        break missingId;
      }

      id = R.id.map;
      // map is looked up as a LinearLayout; a view with this id of another type would fail the
      // assignment with ClassCastException rather than count as missing.
      LinearLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.toolbarMapViewPOI;
      Toolbar toolbarMapViewPOI = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMapViewPOI == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root itself must be a CoordinatorLayout
      // for this cast to pass.
      return new ActivityPoiViewBinding((CoordinatorLayout) rootView, appBarViewPOI, map,
          toolbarMapViewPOI, toolbarTitle);
    }
    // Because each lookup assigns id before searching, id here is the failing one. If
    // toolbar_title were absent, its resource name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
