/*
 * Wraps a layout whose root is a RelativeLayout and exposes its edit fields, images, rows and text
 * views as typed final fields. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing root to bind. Both paths end in bind, which looks up each view by
 * id in a fixed order and calls the private constructor only after every lookup succeeds. The
 * object keeps no state beyond these references, and getRoot returns the root so it can be shown
 * or added to a container.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

/**
 * Implementing ViewBinding lets generic code reach the root view through getRoot without knowing
 * this concrete class.
 */
public final class ActivityTripHistoryOptionsBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. Its declared type matches the cast in bind,
   * so a layout whose root is not a RelativeLayout fails there with a ClassCastException rather
   * than at some later use.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned once from bind's lookups. Bind refuses to build
   * an instance if any lookup returns null, so none of these references is ever null while the
   * binding exists.
   */
  @NonNull
  public final EditText edtHistoryDate;

  @NonNull
  public final EditText edtHistoryTimeFrom;

  @NonNull
  public final EditText edtHistoryTimeTo;

  @NonNull
  public final ImageView imgCustom;

  @NonNull
  public final ImageView imgFourHr;

  @NonNull
  public final ImageView imgOneHr;

  @NonNull
  public final ImageView imgToday;

  @NonNull
  public final ImageView imgTwoHr;

  @NonNull
  public final ImageView imgYesterday;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llCutomHistoryTimePanel;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llFourHr;

  @NonNull
  public final LinearLayout llOneHr;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llToday;

  @NonNull
  public final LinearLayout llTwoHr;

  @NonNull
  public final LinearLayout llYesterday;

  @NonNull
  public final TextView txtClear;

  @NonNull
  public final TextView txtCustTime;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtFourHrTime;

  @NonNull
  public final TextView txtOneHrTime;

  @NonNull
  public final TextView txtTodayDt;

  @NonNull
  public final TextView txtTodayMnth;

  @NonNull
  public final TextView txtTodayTime;

  @NonNull
  public final TextView txtTwoHrTime;

  @NonNull
  public final TextView txtYstrdayDt;

  @NonNull
  public final TextView txtYstrdayMnth;

  @NonNull
  public final TextView txtYstrdayTime;

  /**
   * Private so that instances come only from bind, after every view has been found. Parameter
   * order must match the argument list at bind's return: many neighbouring parameters share
   * EditText, ImageView, LinearLayout or TextView, so a swap would still compile but would wire
   * the wrong view to a field.
   */
  private ActivityTripHistoryOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtHistoryDate, @NonNull EditText edtHistoryTimeFrom,
      @NonNull EditText edtHistoryTimeTo, @NonNull ImageView imgCustom,
      @NonNull ImageView imgFourHr, @NonNull ImageView imgOneHr, @NonNull ImageView imgToday,
      @NonNull ImageView imgTwoHr, @NonNull ImageView imgYesterday, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llCustom, @NonNull LinearLayout llCutomHistoryTimePanel,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEndTime, @NonNull LinearLayout llFourHr,
      @NonNull LinearLayout llOneHr, @NonNull LinearLayout llStartTime,
      @NonNull LinearLayout llToday, @NonNull LinearLayout llTwoHr,
      @NonNull LinearLayout llYesterday, @NonNull TextView txtClear, @NonNull TextView txtCustTime,
      @NonNull TextView txtDone, @NonNull TextView txtFourHrTime, @NonNull TextView txtOneHrTime,
      @NonNull TextView txtTodayDt, @NonNull TextView txtTodayMnth, @NonNull TextView txtTodayTime,
      @NonNull TextView txtTwoHrTime, @NonNull TextView txtYstrdayDt,
      @NonNull TextView txtYstrdayMnth, @NonNull TextView txtYstrdayTime) {
    this.rootView = rootView;
    this.edtHistoryDate = edtHistoryDate;
    this.edtHistoryTimeFrom = edtHistoryTimeFrom;
    this.edtHistoryTimeTo = edtHistoryTimeTo;
    this.imgCustom = imgCustom;
    this.imgFourHr = imgFourHr;
    this.imgOneHr = imgOneHr;
    this.imgToday = imgToday;
    this.imgTwoHr = imgTwoHr;
    this.imgYesterday = imgYesterday;
    this.llClose = llClose;
    this.llCustom = llCustom;
    this.llCutomHistoryTimePanel = llCutomHistoryTimePanel;
    this.llDate = llDate;
    this.llEndTime = llEndTime;
    this.llFourHr = llFourHr;
    this.llOneHr = llOneHr;
    this.llStartTime = llStartTime;
    this.llToday = llToday;
    this.llTwoHr = llTwoHr;
    this.llYesterday = llYesterday;
    this.txtClear = txtClear;
    this.txtCustTime = txtCustTime;
    this.txtDone = txtDone;
    this.txtFourHrTime = txtFourHrTime;
    this.txtOneHrTime = txtOneHrTime;
    this.txtTodayDt = txtTodayDt;
    this.txtTodayMnth = txtTodayMnth;
    this.txtTodayTime = txtTodayTime;
    this.txtTwoHrTime = txtTwoHrTime;
    this.txtYstrdayDt = txtYstrdayDt;
    this.txtYstrdayMnth = txtYstrdayMnth;
    this.txtYstrdayTime = txtYstrdayTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very instance handed to bind, not a fresh lookup, so repeated calls give the
    // same view.
    return rootView;
  }

  @NonNull
  public static ActivityTripHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which is the only combination in
    // which a null parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // leaving attachment to the explicit addView below. When attachToParent is true, parent must
    // be non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_trip_history_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the returned binding behaves the same
    // in both cases.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root of this layout. Each id is searched below rootView by
   * ViewBindings.findChildViewById, whose result is typed by the variable it is assigned to. A
   * view found with an unexpected class therefore fails the assignment with a ClassCastException,
   * not with the missing-view error.
   */
  @NonNull
  public static ActivityTripHistoryOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the id that failed. The block never completes normally,
    // because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so each call reports only one
      // missing view. If both ll_close and txt_done were absent, the message would name ll_close
      // because it is checked earlier.
      id = R.id.edt_history_date;
      EditText edtHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (edtHistoryDate == null) {
        break missingId;
      }

      id = R.id.edt_history_time_from;
      EditText edtHistoryTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtHistoryTimeFrom == null) {
        break missingId;
      }

      id = R.id.edt_history_time_to;
      EditText edtHistoryTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (edtHistoryTimeTo == null) {
        break missingId;
      }

      id = R.id.img_custom;
      ImageView imgCustom = ViewBindings.findChildViewById(rootView, id);
      if (imgCustom == null) {
        break missingId;
      }

      id = R.id.img_four_hr;
      ImageView imgFourHr = ViewBindings.findChildViewById(rootView, id);
      if (imgFourHr == null) {
        break missingId;
      }

      id = R.id.img_one_hr;
      ImageView imgOneHr = ViewBindings.findChildViewById(rootView, id);
      if (imgOneHr == null) {
        break missingId;
      }

      id = R.id.img_today;
      ImageView imgToday = ViewBindings.findChildViewById(rootView, id);
      if (imgToday == null) {
        break missingId;
      }

      id = R.id.img_two_hr;
      ImageView imgTwoHr = ViewBindings.findChildViewById(rootView, id);
      if (imgTwoHr == null) {
        break missingId;
      }

      id = R.id.img_yesterday;
      ImageView imgYesterday = ViewBindings.findChildViewById(rootView, id);
      if (imgYesterday == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_cutom_history_time_panel;
      LinearLayout llCutomHistoryTimePanel = ViewBindings.findChildViewById(rootView, id);
      if (llCutomHistoryTimePanel == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_four_hr;
      LinearLayout llFourHr = ViewBindings.findChildViewById(rootView, id);
      if (llFourHr == null) {
        break missingId;
      }

      id = R.id.ll_one_hr;
      LinearLayout llOneHr = ViewBindings.findChildViewById(rootView, id);
      if (llOneHr == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_today;
      LinearLayout llToday = ViewBindings.findChildViewById(rootView, id);
      if (llToday == null) {
        break missingId;
      }

      id = R.id.ll_two_hr;
      LinearLayout llTwoHr = ViewBindings.findChildViewById(rootView, id);
      if (llTwoHr == null) {
        break missingId;
      }

      id = R.id.ll_yesterday;
      LinearLayout llYesterday = ViewBindings.findChildViewById(rootView, id);
      if (llYesterday == null) {
        break missingId;
      }

      id = R.id.txt_clear;
      TextView txtClear = ViewBindings.findChildViewById(rootView, id);
      if (txtClear == null) {
        break missingId;
      }

      id = R.id.txt_cust_time;
      TextView txtCustTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCustTime == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txt_four_hr_time;
      TextView txtFourHrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFourHrTime == null) {
        break missingId;
      }

      id = R.id.txt_one_hr_time;
      TextView txtOneHrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOneHrTime == null) {
        break missingId;
      }

      id = R.id.txt_today_dt;
      TextView txtTodayDt = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayDt == null) {
        break missingId;
      }

      id = R.id.txt_today_mnth;
      TextView txtTodayMnth = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayMnth == null) {
        break missingId;
      }

      id = R.id.txt_today_time;
      TextView txtTodayTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayTime == null) {
        break missingId;
      }

      id = R.id.txt_two_hr_time;
      TextView txtTwoHrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTwoHrTime == null) {
        break missingId;
      }

      id = R.id.txt_ystrday_dt;
      TextView txtYstrdayDt = ViewBindings.findChildViewById(rootView, id);
      if (txtYstrdayDt == null) {
        break missingId;
      }

      id = R.id.txt_ystrday_mnth;
      TextView txtYstrdayMnth = ViewBindings.findChildViewById(rootView, id);
      if (txtYstrdayMnth == null) {
        break missingId;
      }

      id = R.id.txt_ystrday_time;
      TextView txtYstrdayTime = ViewBindings.findChildViewById(rootView, id);
      if (txtYstrdayTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root view itself to be a
      // RelativeLayout.
      return new ActivityTripHistoryOptionsBinding((RelativeLayout) rootView, edtHistoryDate,
          edtHistoryTimeFrom, edtHistoryTimeTo, imgCustom, imgFourHr, imgOneHr, imgToday, imgTwoHr,
          imgYesterday, llClose, llCustom, llCutomHistoryTimePanel, llDate, llEndTime, llFourHr,
          llOneHr, llStartTime, llToday, llTwoHr, llYesterday, txtClear, txtCustTime, txtDone,
          txtFourHrTime, txtOneHrTime, txtTodayDt, txtTodayMnth, txtTodayTime, txtTwoHrTime,
          txtYstrdayDt, txtYstrdayMnth, txtYstrdayTime);
    }
    // getResourceName turns the numeric id back into its package:type/entry form. For example, a
    // missing img_today is reported as the package name followed by :id/img_today.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object; it
    // gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
