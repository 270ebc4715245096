/*
 * Binds the trip_historylist_rowitem_layout layout: a LinearLayout root with two inner
 * LinearLayouts, ll_colorstrip and ll_trip, and seven text views for distance, duration, start and
 * end location, start and end time and maximum speed. bind resolves all nine children in a fixed
 * order, stopping at the first one missing and throwing a NullPointerException with its resource
 * name, so a returned binding always has every field set. The inflate overloads differ only in
 * parent and attaching, and both end in bind.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class TripHistorylistRowitemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llColorstrip;

  @NonNull
  public final LinearLayout llTrip;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtFrmLocation;

  @NonNull
  public final TextView txtFrmTime;

  @NonNull
  public final TextView txtMaxspeed;

  @NonNull
  public final TextView txtToLocation;

  @NonNull
  public final TextView txtToTime;

  /**
   * Private, so instances come only from bind, after each view has been checked.
   */
  private TripHistorylistRowitemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llColorstrip, @NonNull LinearLayout llTrip,
      @NonNull TextView txtDistance, @NonNull TextView txtDuration,
      @NonNull TextView txtFrmLocation, @NonNull TextView txtFrmTime,
      @NonNull TextView txtMaxspeed, @NonNull TextView txtToLocation,
      @NonNull TextView txtToTime) {
    this.rootView = rootView;
    this.llColorstrip = llColorstrip;
    this.llTrip = llTrip;
    this.txtDistance = txtDistance;
    this.txtDuration = txtDuration;
    this.txtFrmLocation = txtFrmLocation;
    this.txtFrmTime = txtFrmTime;
    this.txtMaxspeed = txtMaxspeed;
    this.txtToLocation = txtToLocation;
    this.txtToTime = txtToTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripHistorylistRowitemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripHistorylistRowitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the flag says, so the inflated row is what bind receives; the
    // flag is honored just after by parent.addView.
    View root = inflater.inflate(R.layout.trip_historylist_rowitem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripHistorylistRowitemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are stored before each lookup; for example, if ll_trip and txt_to_time are both absent,
    // the break comes at ll_trip, the second lookup, and only that id is reported.
    missingId: {
      id = R.id.ll_colorstrip;
      // The snake_case ids map to camelCase fields, such as R.id.txt_frm_location to
      // txtFrmLocation.
      LinearLayout llColorstrip = ViewBindings.findChildViewById(rootView, id);
      if (llColorstrip == null) {
        break missingId;
      }

      id = R.id.ll_trip;
      LinearLayout llTrip = ViewBindings.findChildViewById(rootView, id);
      if (llTrip == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_frm_location;
      TextView txtFrmLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtFrmLocation == null) {
        break missingId;
      }

      id = R.id.txt_frm_time;
      TextView txtFrmTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFrmTime == null) {
        break missingId;
      }

      id = R.id.txt_maxspeed;
      TextView txtMaxspeed = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxspeed == null) {
        break missingId;
      }

      id = R.id.txt_to_location;
      TextView txtToLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtToLocation == null) {
        break missingId;
      }

      id = R.id.txt_to_time;
      TextView txtToTime = ViewBindings.findChildViewById(rootView, id);
      if (txtToTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root cast to LinearLayout
      // throws ClassCastException if the view is of another type.
      return new TripHistorylistRowitemLayoutBinding((LinearLayout) rootView, llColorstrip, llTrip,
          txtDistance, txtDuration, txtFrmLocation, txtFrmTime, txtMaxspeed, txtToLocation,
          txtToTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
