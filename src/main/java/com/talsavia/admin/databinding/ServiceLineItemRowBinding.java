/*
 * Binds the service_line_item_row layout, whose root is a SwipeLayout, exposing fourteen children
 * found by id: image and text views plus several LinearLayout containers. As in the other row
 * bindings, inflate builds the view tree and calls bind, which resolves each child by id in a
 * fixed order and builds the instance only when every lookup succeeds. The root is exposed twice,
 * through getRoot and through the swipeLayout field, and both refer to the same object.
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

public final class ServiceLineItemRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView btnDeleteLeft;

  @NonNull
  public final ImageView btnDelteRight;

  @NonNull
  public final ImageView btnfwdArrow;

  @NonNull
  public final LinearLayout btnllDeleteLeft;

  @NonNull
  public final LinearLayout btnllDeleteRight;

  @NonNull
  public final TextView btntxtDeleteLeft;

  @NonNull
  public final TextView btntxtDeleteRight;

  @NonNull
  public final ImageView imgStatDot;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * Looked up under R.id.ll_front; the field name differs from the id, so searching for the id
   * text will not lead to this field.
   */
  @NonNull
  public final LinearLayout llFront;

  /**
   * Not a child: bind stores the root itself here, so this is the same object getRoot returns.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtLaborCost;

  @NonNull
  public final TextView txtPartsCost;

  @NonNull
  public final TextView txtServiceItem;

  @NonNull
  public final TextView txtServiceSubtotal;

  /**
   * Takes the root and its fourteen looked-up children; the SwipeLayout arrives twice, as rootView
   * and as swipeLayout.
   */
  private ServiceLineItemRowBinding(@NonNull SwipeLayout rootView, @NonNull ImageView btnDeleteLeft,
      @NonNull ImageView btnDelteRight, @NonNull ImageView btnfwdArrow,
      @NonNull LinearLayout btnllDeleteLeft, @NonNull LinearLayout btnllDeleteRight,
      @NonNull TextView btntxtDeleteLeft, @NonNull TextView btntxtDeleteRight,
      @NonNull ImageView imgStatDot, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llFront, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView txtLaborCost, @NonNull TextView txtPartsCost,
      @NonNull TextView txtServiceItem, @NonNull TextView txtServiceSubtotal) {
    this.rootView = rootView;
    this.btnDeleteLeft = btnDeleteLeft;
    this.btnDelteRight = btnDelteRight;
    this.btnfwdArrow = btnfwdArrow;
    this.btnllDeleteLeft = btnllDeleteLeft;
    this.btnllDeleteRight = btnllDeleteRight;
    this.btntxtDeleteLeft = btntxtDeleteLeft;
    this.btntxtDeleteRight = btntxtDeleteRight;
    this.imgStatDot = imgStatDot;
    this.llDelete = llDelete;
    this.llFront = llFront;
    this.swipeLayout = swipeLayout;
    this.txtLaborCost = txtLaborCost;
    this.txtPartsCost = txtPartsCost;
    this.txtServiceItem = txtServiceItem;
    this.txtServiceSubtotal = txtServiceSubtotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceLineItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLineItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only provides layout params here, and
    // the attach, when requested, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.service_line_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLineItemRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    // Children are resolved in field order, which decides which id the error reports: with both
    // imgStatDot and txtLaborCost missing, only imgStatDot is named, because the first failure
    // ends the block.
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

      id = R.id.btnfwdArrow;
      ImageView btnfwdArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnfwdArrow == null) {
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

      id = R.id.imgStatDot;
      ImageView imgStatDot = ViewBindings.findChildViewById(rootView, id);
      if (imgStatDot == null) {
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

      // The swipe container is the root view itself, so it is cast rather than searched;
      // findChildViewById looks only below the root and would not return it. A root that is not a
      // SwipeLayout fails here, before the remaining lookups.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.txtLaborCost;
      TextView txtLaborCost = ViewBindings.findChildViewById(rootView, id);
      if (txtLaborCost == null) {
        break missingId;
      }

      id = R.id.txtPartsCost;
      TextView txtPartsCost = ViewBindings.findChildViewById(rootView, id);
      if (txtPartsCost == null) {
        break missingId;
      }

      id = R.id.txtServiceItem;
      TextView txtServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceItem == null) {
        break missingId;
      }

      id = R.id.txtServiceSubtotal;
      TextView txtServiceSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceSubtotal == null) {
        break missingId;
      }

      // This second cast on rootView cannot fail once the earlier one succeeded.
      return new ServiceLineItemRowBinding((SwipeLayout) rootView, btnDeleteLeft, btnDelteRight,
          btnfwdArrow, btnllDeleteLeft, btnllDeleteRight, btntxtDeleteLeft, btntxtDeleteRight,
          imgStatDot, llDelete, llFront, swipeLayout, txtLaborCost, txtPartsCost, txtServiceItem,
          txtServiceSubtotal);
    }
    // Only the first missing id reaches this point, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
