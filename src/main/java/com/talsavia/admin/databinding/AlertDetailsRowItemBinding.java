/*
 * Wraps the alert_details_row_item layout, a LinearLayout with two TextViews. inflate builds the
 * row and passes it to bind, which requires both TextViews by id and throws naming the first one
 * absent.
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

public final class AlertDetailsRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAlertDetails;

  @NonNull
  public final TextView txtOccurredTime;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private AlertDetailsRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAlertDetails, @NonNull TextView txtOccurredTime) {
    this.rootView = rootView;
    this.txtAlertDetails = txtAlertDetails;
    this.txtOccurredTime = txtOccurredTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDetailsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDetailsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets a row get layout params sized for that container while still
    // returning the row itself, not the parent.
    View root = inflater.inflate(R.layout.alert_details_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDetailsRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // txtAlertDetails is checked first, so when both views are missing the error names it alone.
    missingId: {
      id = R.id.txtAlertDetails;
      TextView txtAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertDetails == null) {
        break missingId;
      }

      id = R.id.txtOccurredTime;
      TextView txtOccurredTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOccurredTime == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after both lookups, so a root of another type fails here
      // instead.
      return new AlertDetailsRowItemBinding((LinearLayout) rootView, txtAlertDetails,
          txtOccurredTime);
    }
    // For a missing txtOccurredTime, the message ends with id/txtOccurredTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
