/*
 * Binds the poi_type_list_row_item layout, exposing an ImageView, an inner LinearLayout and a
 * TextView alongside the root LinearLayout. Callers either inflate a fresh tree or pass an
 * existing root to bind. Both paths run the same three lookups in the order imgMore, llpoi,
 * txtname, and stop at the first absent one.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class PoiTypeListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout llpoi;

  @NonNull
  public final TextView txtname;

  private PoiTypeListRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMore,
      @NonNull LinearLayout llpoi, @NonNull TextView txtname) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.llpoi = llpoi;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiTypeListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiTypeListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply its layout parameters, while the attach step is
    // left to the explicit addView below; with attachToParent true, a null parent fails there.
    View root = inflater.inflate(R.layout.poi_type_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiTypeListRowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.llpoi;
      LinearLayout llpoi = ViewBindings.findChildViewById(rootView, id);
      if (llpoi == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the root must be a LinearLayout or
      // the cast throws.
      return new PoiTypeListRowItemBinding((LinearLayout) rootView, imgMore, llpoi, txtname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
