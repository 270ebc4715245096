/*
 * Binds the activity_poi_add_map layout, exposing a material FloatingActionButton, an ImageView, a
 * LinearLayout and an AutoCompleteTextView under a CoordinatorLayout root. inflate creates the
 * tree and passes it to bind, attaching it to a parent first only when asked. bind finds the four
 * children in a fixed order, throws on the first one missing, and only then casts the root.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPoiAddMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed with the material library's FloatingActionButton, so the layout must declare that class
   * or a subclass of it for this ID.
   */
  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final LinearLayout llBackArrow;

  /**
   * The ID txt_goolgeplace_search maps to this camel-case field name. Renaming the ID in the
   * layout renames this field and breaks callers that use it.
   */
  @NonNull
  public final AutoCompleteTextView txtGoolgeplaceSearch;

  private ActivityPoiAddMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabDone, @NonNull ImageView imgMarker,
      @NonNull LinearLayout llBackArrow, @NonNull AutoCompleteTextView txtGoolgeplaceSearch) {
    this.rootView = rootView;
    this.fabDone = fabDone;
    this.imgMarker = imgMarker;
    this.llBackArrow = llBackArrow;
    this.txtGoolgeplaceSearch = txtGoolgeplaceSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiAddMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiAddMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With its own attaching disabled, the inflater returns the CoordinatorLayout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_poi_add_map, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiAddMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups leave this block on the first null result, with id naming the view not
    // found.
    missingId: {
      // Order of checks: fabDone, img_marker, ll_back_arrow, txt_goolgeplace_search. If img_marker
      // and ll_back_arrow are both missing, img_marker is reported.
      id = R.id.fabDone;
      FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);
      if (fabDone == null) {
        break missingId;
      }

      id = R.id.img_marker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      id = R.id.ll_back_arrow;
      LinearLayout llBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (llBackArrow == null) {
        break missingId;
      }

      id = R.id.txt_goolgeplace_search;
      AutoCompleteTextView txtGoolgeplaceSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtGoolgeplaceSearch == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a CoordinatorLayout fails
      // this cast.
      return new ActivityPoiAddMapBinding((CoordinatorLayout) rootView, fabDone, imgMarker,
          llBackArrow, txtGoolgeplaceSearch);
    }
    // Converts the failed ID into its resource name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
