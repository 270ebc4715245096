/*
 * Binds the servicelog_rowitem layout, a SwipeLayout root holding left and right delete controls
 * and front text views for service types, serviced-on value and amount. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order and builds the binding only
 * when all are found; the first missing one aborts with a NullPointerException naming that id. The
 * returned object keeps final references, so callers set text or listeners on the fields directly.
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

public final class ServicelogRowitemBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llFront;

  /**
   * Refers to the same view as the root; bind takes it from rootView by cast, not by an id lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtServicedOnVal;

  @NonNull
  public final TextView txtServtypes;

  private ServicelogRowitemBinding(@NonNull SwipeLayout rootView, @NonNull ImageView btnDeleteLeft,
      @NonNull ImageView btnDelteRight, @NonNull LinearLayout btnllDeleteLeft,
      @NonNull LinearLayout btnllDeleteRight, @NonNull TextView btntxtDeleteLeft,
      @NonNull TextView btntxtDeleteRight, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llFront, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView txtAmount, @NonNull TextView txtServicedOnVal,
      @NonNull TextView txtServtypes) {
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
    this.txtServicedOnVal = txtServicedOnVal;
    this.txtServtypes = txtServtypes;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicelogRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicelogRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false returns the row itself, with the parent's layout
    // params, instead of the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.servicelog_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicelogRowitemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves the id of
    // the failing view for the message below; for example, if txtAmount is absent, the eight
    // lookups before it succeed, id holds R.id.txtAmount, and the exception names it.
    missingId: {
      id = R.id.btnDeleteLeft;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth under the SwipeLayout.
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

      // The root itself becomes the swipeLayout field; this cast cannot break the block, but a
      // root that is not a SwipeLayout throws ClassCastException here.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtServicedOnVal;
      TextView txtServicedOnVal = ViewBindings.findChildViewById(rootView, id);
      if (txtServicedOnVal == null) {
        break missingId;
      }

      id = R.id.txtServtypes;
      TextView txtServtypes = ViewBindings.findChildViewById(rootView, id);
      if (txtServtypes == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null views, so every field of the
      // binding is set.
      return new ServicelogRowitemBinding((SwipeLayout) rootView, btnDeleteLeft, btnDelteRight,
          btnllDeleteLeft, btnllDeleteRight, btntxtDeleteLeft, btntxtDeleteRight, llDelete,
          llFront, swipeLayout, txtAmount, txtServicedOnVal, txtServtypes);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message;
    // the throw is an unchecked NullPointerException, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
