/*
 * Holds direct references to the views of the activity_poi_type_list layout, so callers avoid
 * repeated id lookups: a CoordinatorLayout root plus four required children. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves each child by id and
 * either returns a binding or throws, naming the first id it could not find. All fields are final
 * and set once by the private constructor, so a binding always reflects the single tree it was
 * built from.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPoiTypeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarPOITypeList;

  @NonNull
  public final ListView lvPOITypeList;

  @NonNull
  public final TextView titleFuelLog;

  @NonNull
  public final Toolbar toolbarPOITypeList;

  private ActivityPoiTypeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarPOITypeList, @NonNull ListView lvPOITypeList,
      @NonNull TextView titleFuelLog, @NonNull Toolbar toolbarPOITypeList) {
    this.rootView = rootView;
    this.appBarPOITypeList = appBarPOITypeList;
    this.lvPOITypeList = lvPOITypeList;
    this.titleFuelLog = titleFuelLog;
    this.toolbarPOITypeList = toolbarPOITypeList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the check below. attachToParent set to true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_poi_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiTypeListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar_POITypeList;
      AppBarLayout appBarPOITypeList = ViewBindings.findChildViewById(rootView, id);
      if (appBarPOITypeList == null) {
        break missingId;
      }

      id = R.id.lvPOITypeList;
      ListView lvPOITypeList = ViewBindings.findChildViewById(rootView, id);
      if (lvPOITypeList == null) {
        break missingId;
      }

      id = R.id.titleFuelLog;
      TextView titleFuelLog = ViewBindings.findChildViewById(rootView, id);
      if (titleFuelLog == null) {
        break missingId;
      }

      id = R.id.toolbarPOITypeList;
      Toolbar toolbarPOITypeList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPOITypeList == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException even when every child was found.
      return new ActivityPoiTypeListBinding((CoordinatorLayout) rootView, appBarPOITypeList,
          lvPOITypeList, titleFuelLog, toolbarPOITypeList);
    }
    // id still holds the lookup that failed. For example, if lvPOITypeList is absent, its resource
    // name goes into the message, and no later id is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
