/*
 * Binds the fuel_list_row_item layout, a LinearLayout root holding one ImageView and four
 * TextViews, to typed fields. The two inflate paths converge on bind, which checks the five
 * children in a fixed order. It either builds the object with all of them or throws naming the
 * first missing id. The resulting object holds view references only and keeps no other state.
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

public final class FuelListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from the layout id that bind looks up, img_attachment.
   */
  @NonNull
  public final ImageView imgAttachment;

  @NonNull
  public final TextView txtCost;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtlitres;

  private FuelListRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAttachment, @NonNull TextView txtCost, @NonNull TextView txtDate,
      @NonNull TextView txtInfo, @NonNull TextView txtlitres) {
    this.rootView = rootView;
    this.imgAttachment = imgAttachment;
    this.txtCost = txtCost;
    this.txtDate = txtDate;
    this.txtInfo = txtInfo;
    this.txtlitres = txtlitres;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row as the return value. The addView below attaches it only
    // when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fuel_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelListRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_attachment;
      ImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.txtCost;
      TextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtlitres;
      TextView txtlitres = ViewBindings.findChildViewById(rootView, id);
      if (txtlitres == null) {
        break missingId;
      }

      return new FuelListRowItemBinding((LinearLayout) rootView, imgAttachment, txtCost, txtDate,
          txtInfo, txtlitres);
    }
    // Example: if txtCost and txtDate exist but txtInfo does not, the checks stop there and id
    // names txtInfo, even if txtlitres is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
