/*
 * Wraps the activity_vehicle_list_subscription layout in typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the six required children
 * by id and hands them, with the RelativeLayout root, to the private constructor. Every instance
 * therefore comes from a tree in which all six views were found, and a layout that drops or
 * renames one of these ids fails at binding rather than when a field is first used.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityVehicleListSubscriptionBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it with its
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final RelativeLayout emptyVehicleList;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final ListView lstVehicle;

  @NonNull
  public final TextView txtBlankSlateText;

  @NonNull
  public final TextView txtSubCode;

  /**
   * Only bind calls this, and only once every lookup has returned a view, so each public field is
   * non-null from the start.
   */
  private ActivityVehicleListSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull RelativeLayout emptyVehicleList,
      @NonNull ImageView imgBlankSlate, @NonNull ListView lstVehicle,
      @NonNull TextView txtBlankSlateText, @NonNull TextView txtSubCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.emptyVehicleList = emptyVehicleList;
    this.imgBlankSlate = imgBlankSlate;
    this.lstVehicle = lstVehicle;
    this.txtBlankSlateText = txtBlankSlateText;
    this.txtSubCode = txtSubCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleListSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout params are built for that parent.
   * Attaching stays false there so that the call returns the layout's own root rather than the
   * parent, and addView attaches it afterwards. A true attachToParent therefore needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityVehicleListSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicle_list_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RelativeLayout runs only after all six lookups succeed, so a root of another type
   * passes every check and then fails with ClassCastException.
   */
  @NonNull
  public static ActivityVehicleListSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.emptyVehicleList;
      RelativeLayout emptyVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (emptyVehicleList == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.lstVehicle;
      ListView lstVehicle = ViewBindings.findChildViewById(rootView, id);
      if (lstVehicle == null) {
        break missingId;
      }

      id = R.id.txtBlankSlateText;
      TextView txtBlankSlateText = ViewBindings.findChildViewById(rootView, id);
      if (txtBlankSlateText == null) {
        break missingId;
      }

      id = R.id.txt_sub_code;
      TextView txtSubCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCode == null) {
        break missingId;
      }

      return new ActivityVehicleListSubscriptionBinding((RelativeLayout) rootView, btnClose,
          emptyVehicleList, imgBlankSlate, lstVehicle, txtBlankSlateText, txtSubCode);
    }
    // Gives the full name, e.g. "com.talsavia.admin:id/txt_sub_code" when txt_sub_code is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
