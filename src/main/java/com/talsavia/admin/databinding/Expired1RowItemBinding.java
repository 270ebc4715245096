/*
 * Gives typed access to the seven required children of the expired1_row_item layout: the ImageView
 * imgSelect, the LinearLayout llexpired and five TextViews. inflate builds the tree and passes its
 * root to bind. bind resolves the children in field order and calls the private constructor only
 * if every lookup returns a view. A single missing child stops bind with a NullPointerException
 * naming that id, so a returned binding never holds a null field.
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

public final class Expired1RowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout llexpired;

  @NonNull
  public final TextView txtSubNo;

  @NonNull
  public final TextView txtdisplayAmt;

  @NonNull
  public final TextView txtdisplayDt;

  @NonNull
  public final TextView txtdisplayQty;

  @NonNull
  public final TextView txtplan;

  /**
   * Arguments arrive in the order bind finds them; the constructor stores them and does nothing
   * else.
   */
  private Expired1RowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull LinearLayout llexpired, @NonNull TextView txtSubNo, @NonNull TextView txtdisplayAmt,
      @NonNull TextView txtdisplayDt, @NonNull TextView txtdisplayQty, @NonNull TextView txtplan) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.llexpired = llexpired;
    this.txtSubNo = txtSubNo;
    this.txtdisplayAmt = txtdisplayAmt;
    this.txtdisplayDt = txtdisplayDt;
    this.txtdisplayQty = txtdisplayQty;
    this.txtplan = txtplan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Expired1RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Expired1RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row root even when a parent is given; the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.expired1_row_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, as attachToParent being true leads straight to addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Expired1RowItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.llexpired;
      LinearLayout llexpired = ViewBindings.findChildViewById(rootView, id);
      if (llexpired == null) {
        break missingId;
      }

      // The resource id txt_subNo is held in the field txtSubNo.
      id = R.id.txt_subNo;
      TextView txtSubNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubNo == null) {
        break missingId;
      }

      id = R.id.txtdisplayAmt;
      TextView txtdisplayAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtdisplayAmt == null) {
        break missingId;
      }

      id = R.id.txtdisplayDt;
      TextView txtdisplayDt = ViewBindings.findChildViewById(rootView, id);
      if (txtdisplayDt == null) {
        break missingId;
      }

      id = R.id.txtdisplayQty;
      TextView txtdisplayQty = ViewBindings.findChildViewById(rootView, id);
      if (txtdisplayQty == null) {
        break missingId;
      }

      id = R.id.txtplan;
      TextView txtplan = ViewBindings.findChildViewById(rootView, id);
      if (txtplan == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root must be a LinearLayout.
      return new Expired1RowItemBinding((LinearLayout) rootView, imgSelect, llexpired, txtSubNo,
          txtdisplayAmt, txtdisplayDt, txtdisplayQty, txtplan);
    }
    // If the first three children are found but txtdisplayAmt is missing, id is R.id.txtdisplayAmt
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
