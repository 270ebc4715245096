/*
 * Binds the views of the activity_expired_page3 layout to typed fields: an app bar, a toolbar, a
 * button, five EditText fields and a RelativeLayout. Callers use inflate, which inflates the
 * layout and passes the root to bind, or call bind on an existing root. bind looks up the nine
 * children in a fixed order and constructs the object only when each is found; the first null
 * lookup ends the search and leads to an exception naming that id. getRoot returns the root, which
 * must be a CoordinatorLayout.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bind creates instances, since the constructor is private and the class final.
 */
public final class ActivityExpiredPage3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAddPlace;

  @NonNull
  public final Button btnNext;

  /**
   * Filled from R.id.edt_bill_cardname, like the other four EditText fields, whose ids also use
   * underscores.
   */
  @NonNull
  public final EditText edtBillCardname;

  @NonNull
  public final EditText edtBillCardno;

  @NonNull
  public final EditText edtBillCcv;

  @NonNull
  public final EditText edtBillMonth;

  @NonNull
  public final EditText edtBillYear;

  @NonNull
  public final RelativeLayout pnlParent;

  @NonNull
  public final Toolbar toolbarExpPage3;

  /**
   * Every argument comes from a lookup that bind has already checked against null, so the public
   * fields are always set.
   */
  private ActivityExpiredPage3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAddPlace, @NonNull Button btnNext,
      @NonNull EditText edtBillCardname, @NonNull EditText edtBillCardno,
      @NonNull EditText edtBillCcv, @NonNull EditText edtBillMonth, @NonNull EditText edtBillYear,
      @NonNull RelativeLayout pnlParent, @NonNull Toolbar toolbarExpPage3) {
    this.rootView = rootView;
    this.appBarAddPlace = appBarAddPlace;
    this.btnNext = btnNext;
    this.edtBillCardname = edtBillCardname;
    this.edtBillCardno = edtBillCardno;
    this.edtBillCcv = edtBillCcv;
    this.edtBillMonth = edtBillMonth;
    this.edtBillYear = edtBillYear;
    this.pnlParent = pnlParent;
    this.toolbarExpPage3 = toolbarExpPage3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpiredPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpiredPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the layout's root attributes are not applied from a container, and
    // attachToParent must then be false, since it triggers parent.addView.
    View root = inflater.inflate(R.layout.activity_expired_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpiredPage3Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and throws below.
    int id;
    // The label gives one exit point for all lookups, so the error path is written once instead of
    // at each check.
    missingId: {
      id = R.id.app_bar_AddPlace;
      AppBarLayout appBarAddPlace = ViewBindings.findChildViewById(rootView, id);
      if (appBarAddPlace == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Lookups are ordered as the fields are declared; with both edt_bill_cardname and
      // edt_bill_ccv missing, the message names only edt_bill_cardname.
      id = R.id.edt_bill_cardname;
      EditText edtBillCardname = ViewBindings.findChildViewById(rootView, id);
      if (edtBillCardname == null) {
        break missingId;
      }

      id = R.id.edt_bill_cardno;
      EditText edtBillCardno = ViewBindings.findChildViewById(rootView, id);
      if (edtBillCardno == null) {
        break missingId;
      }

      id = R.id.edt_bill_ccv;
      EditText edtBillCcv = ViewBindings.findChildViewById(rootView, id);
      if (edtBillCcv == null) {
        break missingId;
      }

      id = R.id.edt_bill_month;
      EditText edtBillMonth = ViewBindings.findChildViewById(rootView, id);
      if (edtBillMonth == null) {
        break missingId;
      }

      id = R.id.edt_bill_year;
      EditText edtBillYear = ViewBindings.findChildViewById(rootView, id);
      if (edtBillYear == null) {
        break missingId;
      }

      id = R.id.pnlParent;
      RelativeLayout pnlParent = ViewBindings.findChildViewById(rootView, id);
      if (pnlParent == null) {
        break missingId;
      }

      id = R.id.toolbarExpPage3;
      Toolbar toolbarExpPage3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExpPage3 == null) {
        break missingId;
      }

      // This return is the only way out of the block that skips the throw below.
      return new ActivityExpiredPage3Binding((CoordinatorLayout) rootView, appBarAddPlace, btnNext,
          edtBillCardname, edtBillCardno, edtBillCcv, edtBillMonth, edtBillYear, pnlParent,
          toolbarExpPage3);
    }
    // id still holds the lookup that failed, because each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
