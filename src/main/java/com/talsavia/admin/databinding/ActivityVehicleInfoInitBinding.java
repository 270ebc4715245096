/*
 * Holds typed references to the three required child views of the activity_vehicle_info_init
 * layout, whose root is a LinearLayout. The inflate overloads build the tree and hand it to bind.
 * Bind finds the container, the progress bar and the text view in that order, and throws an
 * exception naming the first one that is absent.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityVehicleInfoInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressBarCircle;

  @NonNull
  public final TextView txtInitText;

  /**
   * Only bind calls this, and only after confirming that each of the three views is present.
   */
  private ActivityVehicleInfoInitBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull ProgressBar progressBarCircle,
      @NonNull TextView txtInitText) {
    this.rootView = rootView;
    this.container = container;
    this.progressBarCircle = progressBarCircle;
    this.txtInitText = txtInitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleInfoInitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout parameters and must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleInfoInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters, because attaching is done separately
    // below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vehicle_info_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleInfoInitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If both progressBarCircle and txt_init_text are missing,
    // only progressBarCircle is named in the exception, because id is set before each search.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBarCircle;
      ProgressBar progressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircle == null) {
        break missingId;
      }

      id = R.id.txt_init_text;
      TextView txtInitText = ViewBindings.findChildViewById(rootView, id);
      if (txtInitText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new ActivityVehicleInfoInitBinding((LinearLayout) rootView, container,
          progressBarCircle, txtInitText);
    }
    // The numeric ID is turned into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
