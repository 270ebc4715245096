/*
 * Binds the service_reminder_rowitem layout, whose root is a SwipeLayout, exposing eleven children
 * found by id plus the root a second time as swipeLayout. inflate creates the tree and passes it
 * to bind; bind checks each required child in field order and builds the instance only when all
 * are found, so every public field is non-null. getRoot and swipeLayout return the same object.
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

public final class ServiceReminderRowitemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView btnDeleteLeft;

  @NonNull
  public final ImageView btnRemDone;

  @NonNull
  public final LinearLayout btnllDeleteLeft;

  @NonNull
  public final LinearLayout btnllRemDone;

  @NonNull
  public final TextView btntxtDeleteLeft;

  @NonNull
  public final TextView btntxtRemDone;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * Bound from R.id.ll_front, not from an id spelled like the field.
   */
  @NonNull
  public final LinearLayout llFront;

  /**
   * Holds the root itself, not a child found by lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtInterval;

  @NonNull
  public final TextView txtRemnInfo;

  @NonNull
  public final TextView txtType;

  private ServiceReminderRowitemBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView btnDeleteLeft, @NonNull ImageView btnRemDone,
      @NonNull LinearLayout btnllDeleteLeft, @NonNull LinearLayout btnllRemDone,
      @NonNull TextView btntxtDeleteLeft, @NonNull TextView btntxtRemDone,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llFront,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView txtInterval,
      @NonNull TextView txtRemnInfo, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnDeleteLeft = btnDeleteLeft;
    this.btnRemDone = btnRemDone;
    this.btnllDeleteLeft = btnllDeleteLeft;
    this.btnllRemDone = btnllRemDone;
    this.btntxtDeleteLeft = btntxtDeleteLeft;
    this.btntxtRemDone = btntxtRemDone;
    this.llDelete = llDelete;
    this.llFront = llFront;
    this.swipeLayout = swipeLayout;
    this.txtInterval = txtInterval;
    this.txtRemnInfo = txtRemnInfo;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceReminderRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceReminderRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the view is added to parent at most once, through the
    // addView below; parent then only lends layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.service_reminder_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceReminderRowitemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    // id is rewritten before every lookup, so a break carries the failing id out of the block; if
    // btnllRemDone is missing, the message names it and the seven later lookups are skipped.
    missingId: {
      id = R.id.btnDeleteLeft;
      ImageView btnDeleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLeft == null) {
        break missingId;
      }

      id = R.id.btnRemDone;
      ImageView btnRemDone = ViewBindings.findChildViewById(rootView, id);
      if (btnRemDone == null) {
        break missingId;
      }

      id = R.id.btnllDeleteLeft;
      LinearLayout btnllDeleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnllDeleteLeft == null) {
        break missingId;
      }

      id = R.id.btnllRemDone;
      LinearLayout btnllRemDone = ViewBindings.findChildViewById(rootView, id);
      if (btnllRemDone == null) {
        break missingId;
      }

      id = R.id.btntxtDeleteLeft;
      TextView btntxtDeleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (btntxtDeleteLeft == null) {
        break missingId;
      }

      id = R.id.btntxtRemDone;
      TextView btntxtRemDone = ViewBindings.findChildViewById(rootView, id);
      if (btntxtRemDone == null) {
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

      // Cast instead of looked up, because the swipe container is rootView itself and
      // findChildViewById searches only its descendants; a root of another type throws
      // ClassCastException here, before txtInterval is searched.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.txtInterval;
      TextView txtInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtInterval == null) {
        break missingId;
      }

      id = R.id.txtRemnInfo;
      TextView txtRemnInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRemnInfo == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root is passed twice to match the constructor, which stores it both as rootView and as
      // swipeLayout.
      return new ServiceReminderRowitemBinding((SwipeLayout) rootView, btnDeleteLeft, btnRemDone,
          btnllDeleteLeft, btnllRemDone, btntxtDeleteLeft, btntxtRemDone, llDelete, llFront,
          swipeLayout, txtInterval, txtRemnInfo, txtType);
    }
    // Turns the failing numeric id into its resource name, so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
