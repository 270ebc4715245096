/*
 * Binds the fuel_log_rowitem layout, whose root is a SwipeLayout, to typed fields. Besides the
 * root, it binds twelve children found by id: two ImageViews, four LinearLayouts and six
 * TextViews. Both inflate methods end in bind, which resolves those children in a fixed order and
 * throws on the first missing one. The root is exposed twice, through getRoot and the swipeLayout
 * field, and both refer to the same object.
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

import com.daimajia.swipe.SwipeLayout;
import com.talsavia.admin.R;

public final class FuelLogRowitemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView btnDeleteLeft;

  @NonNull
  public final ImageView btnDelteRight;

  @NonNull
  public final LinearLayout btnllDeleteLeft;

  @NonNull
  public final LinearLayout btnllDeleteRight;

  @NonNull
  public final TextView btntxtDeleteLeft;

  @NonNull
  public final TextView btntxtDeleteRight;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * Looked up under the id ll_front, which does not match the field name's spelling.
   */
  @NonNull
  public final LinearLayout llFront;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it is
   * never reported as missing.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtEnghrVal;

  @NonNull
  public final TextView txtFuelInfo;

  @NonNull
  public final TextView txtOdoVal;

  private FuelLogRowitemBinding(@NonNull SwipeLayout rootView, @NonNull ImageView btnDeleteLeft,
      @NonNull ImageView btnDelteRight, @NonNull LinearLayout btnllDeleteLeft,
      @NonNull LinearLayout btnllDeleteRight, @NonNull TextView btntxtDeleteLeft,
      @NonNull TextView btntxtDeleteRight, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llFront, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView txtAmount, @NonNull TextView txtEnghrVal, @NonNull TextView txtFuelInfo,
      @NonNull TextView txtOdoVal) {
    this.rootView = rootView;
    this.btnDeleteLeft = btnDeleteLeft;
    this.btnDelteRight = btnDelteRight;
    this.btnllDeleteLeft = btnllDeleteLeft;
    this.btnllDeleteRight = btnllDeleteRight;
    this.btntxtDeleteLeft = btntxtDeleteLeft;
    this.btntxtDeleteRight = btntxtDeleteRight;
    this.llDelete = llDelete;
    this.llFront = llFront;
    this.swipeLayout = swipeLayout;
    this.txtAmount = txtAmount;
    this.txtEnghrVal = txtEnghrVal;
    this.txtFuelInfo = txtFuelInfo;
    this.txtOdoVal = txtOdoVal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelLogRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root SwipeLayout gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelLogRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the SwipeLayout row itself rather than the parent.
    // attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fuel_log_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelLogRowitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDeleteLeft;
      ImageView btnDeleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLeft == null) {
        break missingId;
      }

      id = R.id.btnDelteRight;
      ImageView btnDelteRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDelteRight == null) {
        break missingId;
      }

      id = R.id.btnllDeleteLeft;
      LinearLayout btnllDeleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnllDeleteLeft == null) {
        break missingId;
      }

      id = R.id.btnllDeleteRight;
      LinearLayout btnllDeleteRight = ViewBindings.findChildViewById(rootView, id);
      if (btnllDeleteRight == null) {
        break missingId;
      }

      id = R.id.btntxtDeleteLeft;
      TextView btntxtDeleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (btntxtDeleteLeft == null) {
        break missingId;
      }

      id = R.id.btntxtDeleteRight;
      TextView btntxtDeleteRight = ViewBindings.findChildViewById(rootView, id);
      if (btntxtDeleteRight == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_front;
      LinearLayout llFront = ViewBindings.findChildViewById(rootView, id);
      if (llFront == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the lookup helper only scans the
      // root's descendants and would not return the root. The cast throws ClassCastException if
      // the layout's root is not a SwipeLayout. id is left unchanged, and the next lookup
      // overwrites it before any use.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtEnghrVal;
      TextView txtEnghrVal = ViewBindings.findChildViewById(rootView, id);
      if (txtEnghrVal == null) {
        break missingId;
      }

      id = R.id.txtFuelInfo;
      TextView txtFuelInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelInfo == null) {
        break missingId;
      }

      id = R.id.txtOdoVal;
      TextView txtOdoVal = ViewBindings.findChildViewById(rootView, id);
      if (txtOdoVal == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as swipeLayout. This second cast repeats the one
      // above and cannot fail once that one succeeded.
      return new FuelLogRowitemBinding((SwipeLayout) rootView, btnDeleteLeft, btnDelteRight,
          btnllDeleteLeft, btnllDeleteRight, btntxtDeleteLeft, btntxtDeleteRight, llDelete, llFront,
          swipeLayout, txtAmount, txtEnghrVal, txtFuelInfo, txtOdoVal);
    }
    // Example: if the first eight lookups succeed but txtAmount is missing, id holds
    // R.id.txtAmount and the message names it. A missing ll_front instead yields a resource name
    // ending in id/ll_front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
