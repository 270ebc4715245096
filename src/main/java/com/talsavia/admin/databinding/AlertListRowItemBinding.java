/*
 * Wraps the alert_list_row_item layout, a LinearLayout holding two TextViews. The inflate
 * overloads inflate the row and delegate to bind, which requires both views by id and builds the
 * binding only when both are present.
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

public final class AlertListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final TextView txtAlertCount;

  /**
   * Reached only from bind, with both TextViews already found.
   */
  private AlertListRowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtAlert,
      @NonNull TextView txtAlertCount) {
    this.rootView = rootView;
    this.txtAlert = txtAlert;
    this.txtAlertCount = txtAlertCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for its layout params but returned unattached, so
    // bind receives the row itself.
    View root = inflater.inflate(R.layout.alert_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // txtAlert is checked before txtAlertCount, so if neither exists, only txtAlert is named in
    // the error.
    missingId: {
      id = R.id.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.txtAlertCount;
      TextView txtAlertCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after both views were found.
      return new AlertListRowItemBinding((LinearLayout) rootView, txtAlert, txtAlertCount);
    }
    // getResourceName turns the int id into package:id/name form, e.g. ending in id/txtAlertCount
    // for a missing count view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
