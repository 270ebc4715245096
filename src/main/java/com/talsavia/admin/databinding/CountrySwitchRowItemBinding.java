/*
 * Exposes the country_switch_row_item layout's two ImageViews, its inner LinearLayout llsubcntry
 * and its TextView as final fields. inflate creates the tree and hands the root to bind, which
 * looks up imgFlag, imgSelect, llsubcntry and txtCountry in that order. The binding is built
 * around the cast LinearLayout root only when all four are found; the first miss ends bind with a
 * NullPointerException.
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

public final class CountrySwitchRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout llsubcntry;

  @NonNull
  public final TextView txtCountry;

  private CountrySwitchRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlag,
      @NonNull ImageView imgSelect, @NonNull LinearLayout llsubcntry,
      @NonNull TextView txtCountry) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgSelect = imgSelect;
    this.llsubcntry = llsubcntry;
    this.txtCountry = txtCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySwitchRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySwitchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root. A given parent only supplies layout
    // params, unless attachToParent adds the row, and then parent must be non-null.
    View root = inflater.inflate(R.layout.country_switch_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySwitchRowItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.llsubcntry;
      LinearLayout llsubcntry = ViewBindings.findChildViewById(rootView, id);
      if (llsubcntry == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new CountrySwitchRowItemBinding((LinearLayout) rootView, imgFlag, imgSelect,
          llsubcntry, txtCountry);
    }
    // For a layout missing both imgSelect and txtCountry, id is R.id.imgSelect, since the search
    // stops at the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
