/*
 * Gives typed access to the children of the activity_alerts layout, whose root must be a
 * CoordinatorLayout. inflate creates the view tree and delegates to bind, which checks eleven
 * child ids in declaration order. Success yields a binding whose fields are all non-null; the
 * first failed lookup ends in an exception that names the missing id. Callers use the fields
 * directly and getRoot for the top view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Shares the field names btnClose, datePicker, edtDate, llCalenderView and llDate with the alert
 * details binding, but the two classes are separate and bind different layouts.
 */
public final class ActivityAlertsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAlerts;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView datePicker;

  @NonNull
  public final TextView edtDate;

  /**
   * Unlike the details screen's emptyElement, this one is looked up under the id
   * emptyElementAlert.
   */
  @NonNull
  public final RelativeLayout emptyElementAlert;

  @NonNull
  public final LinearLayout llCalenderView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ListView lvAlertList;

  @NonNull
  public final TextView titleAlerts;

  @NonNull
  public final Toolbar toolbarAlerts;

  /**
   * Bound as a plain TextView; like the others it must exist in the layout or bind throws.
   */
  @NonNull
  public final TextView txtvehiclename;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityAlertsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAlerts, @NonNull LinearLayout btnClose,
      @NonNull ImageView datePicker, @NonNull TextView edtDate,
      @NonNull RelativeLayout emptyElementAlert, @NonNull LinearLayout llCalenderView,
      @NonNull LinearLayout llDate, @NonNull ListView lvAlertList, @NonNull TextView titleAlerts,
      @NonNull Toolbar toolbarAlerts, @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.appBarAlerts = appBarAlerts;
    this.btnClose = btnClose;
    this.datePicker = datePicker;
    this.edtDate = edtDate;
    this.emptyElementAlert = emptyElementAlert;
    this.llCalenderView = llCalenderView;
    this.llDate = llDate;
    this.lvAlertList = lvAlertList;
    this.titleAlerts = titleAlerts;
    this.toolbarAlerts = toolbarAlerts;
    this.txtvehiclename = txtvehiclename;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the inflated root; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each check below breaks out of this block on a null result, which skips the return and
    // reaches the throw.
    missingId: {
      id = R.id.app_bar_alerts;
      AppBarLayout appBarAlerts = ViewBindings.findChildViewById(rootView, id);
      if (appBarAlerts == null) {
        break missingId;
      }

      id = R.id.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.datePicker;
      ImageView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.edtDate;
      TextView edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.emptyElementAlert;
      RelativeLayout emptyElementAlert = ViewBindings.findChildViewById(rootView, id);
      if (emptyElementAlert == null) {
        break missingId;
      }

      id = R.id.ll_CalenderView;
      LinearLayout llCalenderView = ViewBindings.findChildViewById(rootView, id);
      if (llCalenderView == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.lvAlertList;
      ListView lvAlertList = ViewBindings.findChildViewById(rootView, id);
      if (lvAlertList == null) {
        break missingId;
      }

      id = R.id.titleAlerts;
      TextView titleAlerts = ViewBindings.findChildViewById(rootView, id);
      if (titleAlerts == null) {
        break missingId;
      }

      id = R.id.toolbarAlerts;
      Toolbar toolbarAlerts = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlerts == null) {
        break missingId;
      }

      // Last lookup; its id stays in id if this view alone is missing.
      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, even though
      // all children were found.
      return new ActivityAlertsBinding((CoordinatorLayout) rootView, appBarAlerts, btnClose,
          datePicker, edtDate, emptyElementAlert, llCalenderView, llDate, lvAlertList, titleAlerts,
          toolbarAlerts, txtvehiclename);
    }
    // Reports only the first missing view: if titleAlerts and txtvehiclename were both absent, the
    // message would name com.talsavia.admin:id/titleAlerts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
