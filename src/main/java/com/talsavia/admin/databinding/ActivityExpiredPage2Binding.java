/*
 * Binds the views of the activity_expired_page2 layout (an app bar, a toolbar, a button, four
 * EditText fields and a RelativeLayout) to typed fields. The inflate overloads inflate the layout
 * and pass its root to bind, which can also be called on any root already inflated. bind looks up
 * each child by id in a fixed order, builds the object only if all eight are present, and
 * otherwise throws with the first missing id. The root must be a CoordinatorLayout, which getRoot
 * returns.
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
 * Final, with a private constructor, so instances come only from bind, directly or through
 * inflate.
 */
public final class ActivityExpiredPage2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAddPlace;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText edtBillAddr;

  @NonNull
  public final EditText edtBillCountry;

  @NonNull
  public final EditText edtBillFname;

  @NonNull
  public final EditText edtZipcode;

  /**
   * Filled from R.id.pnlParent, a RelativeLayout nested under the CoordinatorLayout root, not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout pnlParent;

  @NonNull
  public final Toolbar toolbarExpPage2;

  /**
   * Reached only after bind has found every view, so none of these fields is ever null.
   */
  private ActivityExpiredPage2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAddPlace, @NonNull Button btnNext,
      @NonNull EditText edtBillAddr, @NonNull EditText edtBillCountry,
      @NonNull EditText edtBillFname, @NonNull EditText edtZipcode,
      @NonNull RelativeLayout pnlParent, @NonNull Toolbar toolbarExpPage2) {
    this.rootView = rootView;
    this.appBarAddPlace = appBarAddPlace;
    this.btnNext = btnNext;
    this.edtBillAddr = edtBillAddr;
    this.edtBillCountry = edtBillCountry;
    this.edtBillFname = edtBillFname;
    this.edtZipcode = edtZipcode;
    this.pnlParent = pnlParent;
    this.toolbarExpPage2 = toolbarExpPage2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpiredPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpiredPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the inflated root, not the parent, is returned and can be bound;
    // attaching happens afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_expired_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpiredPage2Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and throws below.
    int id;
    // Any lookup that returns null leaves this block, and the code after it reports that id.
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

      // The EditText ids use underscores (edt_bill_addr and others), so the fields are their
      // camel-cased forms.
      id = R.id.edt_bill_addr;
      EditText edtBillAddr = ViewBindings.findChildViewById(rootView, id);
      if (edtBillAddr == null) {
        break missingId;
      }

      id = R.id.edt_bill_country;
      EditText edtBillCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtBillCountry == null) {
        break missingId;
      }

      id = R.id.edt_bill_fname;
      EditText edtBillFname = ViewBindings.findChildViewById(rootView, id);
      if (edtBillFname == null) {
        break missingId;
      }

      id = R.id.edt_zipcode;
      EditText edtZipcode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipcode == null) {
        break missingId;
      }

      id = R.id.pnlParent;
      RelativeLayout pnlParent = ViewBindings.findChildViewById(rootView, id);
      if (pnlParent == null) {
        break missingId;
      }

      id = R.id.toolbarExpPage2;
      Toolbar toolbarExpPage2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExpPage2 == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout fails with ClassCastException if the layout root is another
      // type, even after all lookups succeed.
      return new ActivityExpiredPage2Binding((CoordinatorLayout) rootView, appBarAddPlace, btnNext,
          edtBillAddr, edtBillCountry, edtBillFname, edtZipcode, pnlParent, toolbarExpPage2);
    }
    // Turns the numeric id into its package:type/entry name, e.g.
    // com.talsavia.admin:id/edt_zipcode, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
