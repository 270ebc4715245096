/*
 * Gives typed access to the children of the activity_add_place layout, whose root must be a
 * CoordinatorLayout. The single-argument inflate delegates to the three-argument one, which
 * inflates the layout, optionally attaches it and hands the root to bind. bind resolves ten child
 * ids one after another. It either returns a populated binding or throws as soon as one is absent,
 * so a binding never holds a null view.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Callers read the public final fields directly; there are no setters, and instances come only
 * from bind because the constructor is private.
 */
public final class ActivityAddPlaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAddPlace;

  @NonNull
  public final Button btnUpdateLoc;

  @NonNull
  public final EditText edtPoiCategory;

  @NonNull
  public final EditText edtPoiname;

  @NonNull
  public final EditText edtPoinameAddr;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final ImageView imgMaplocator;

  @NonNull
  public final LinearLayout llMapLocator;

  @NonNull
  public final Toolbar toolbarAddPlace;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so it relies on
   * bind having rejected nulls.
   */
  private ActivityAddPlaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAddPlace, @NonNull Button btnUpdateLoc,
      @NonNull EditText edtPoiCategory, @NonNull EditText edtPoiname,
      @NonNull EditText edtPoinameAddr, @NonNull FloatingActionButton fabDone,
      @NonNull ImageView imgMaplocator, @NonNull LinearLayout llMapLocator,
      @NonNull Toolbar toolbarAddPlace, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarAddPlace = appBarAddPlace;
    this.btnUpdateLoc = btnUpdateLoc;
    this.edtPoiCategory = edtPoiCategory;
    this.edtPoiname = edtPoiname;
    this.edtPoinameAddr = edtPoinameAddr;
    this.fabDone = fabDone;
    this.imgMaplocator = imgMaplocator;
    this.llMapLocator = llMapLocator;
    this.toolbarAddPlace = toolbarAddPlace;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout's own root; the parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_add_place, parent, false);
    // Calling this with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPlaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check below skips the constructor call and drops to the lookup of the
    // resource name for the current id.
    missingId: {
      id = R.id.app_bar_AddPlace;
      AppBarLayout appBarAddPlace = ViewBindings.findChildViewById(rootView, id);
      if (appBarAddPlace == null) {
        break missingId;
      }

      id = R.id.btn_updateLoc;
      Button btnUpdateLoc = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLoc == null) {
        break missingId;
      }

      id = R.id.edt_poiCategory;
      EditText edtPoiCategory = ViewBindings.findChildViewById(rootView, id);
      if (edtPoiCategory == null) {
        break missingId;
      }

      id = R.id.edt_poiname;
      EditText edtPoiname = ViewBindings.findChildViewById(rootView, id);
      if (edtPoiname == null) {
        break missingId;
      }

      id = R.id.edt_poiname_addr;
      EditText edtPoinameAddr = ViewBindings.findChildViewById(rootView, id);
      if (edtPoinameAddr == null) {
        break missingId;
      }

      id = R.id.fabDone;
      FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);
      if (fabDone == null) {
        break missingId;
      }

      id = R.id.img_maplocator;
      ImageView imgMaplocator = ViewBindings.findChildViewById(rootView, id);
      if (imgMaplocator == null) {
        break missingId;
      }

      id = R.id.ll_map_locator;
      LinearLayout llMapLocator = ViewBindings.findChildViewById(rootView, id);
      if (llMapLocator == null) {
        break missingId;
      }

      id = R.id.toolbarAddPlace;
      Toolbar toolbarAddPlace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddPlace == null) {
        break missingId;
      }

      // The field is named toolbarTitle though the id is toolbar_title; the id, not the field
      // name, must match the layout.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new ActivityAddPlaceBinding((CoordinatorLayout) rootView, appBarAddPlace,
          btnUpdateLoc, edtPoiCategory, edtPoiname, edtPoinameAddr, fabDone, imgMaplocator,
          llMapLocator, toolbarAddPlace, toolbarTitle);
    }
    // Because checks run in a fixed order, a layout missing both fabDone and toolbar_title reports
    // fabDone only, e.g. com.talsavia.admin:id/fabDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
