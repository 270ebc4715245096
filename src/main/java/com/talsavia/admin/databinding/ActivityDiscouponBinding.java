/*
 * Binds the views of the activity_discoupon layout to typed fields so callers can reach them
 * without repeated id lookups. An instance comes from one of the inflate overloads, which inflate
 * the layout and hand its root to bind, or from calling bind directly on a root that was already
 * inflated. bind looks up all 25 child views by id in a fixed order and builds the object only
 * once every one is found. If any lookup fails, it throws instead and names the first missing id.
 * The root must be a CoordinatorLayout, and getRoot hands it back.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implementing ViewBinding lets code that only knows the interface get the root through getRoot.
 * The class is final with a private constructor, so bind is the only way an instance is made.
 */
public final class ActivityDiscouponBinding implements ViewBinding {
  /**
   * The outermost view of the layout, as cast in bind; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from R.id.app_bar_AddPlace; the field name is a camel-cased form of that id, so search
   * for the id, not the field name, in the layout.
   */
  @NonNull
  public final AppBarLayout appBarAddPlace;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final EditText edtCouponCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llReconCharge;

  @NonNull
  public final LinearLayout pnlDisCount;

  @NonNull
  public final LinearLayout pnlDiscountApplied;

  @NonNull
  public final LinearLayout pnlDiscountApply;

  @NonNull
  public final LinearLayout pnlDiscountCoupon;

  @NonNull
  public final LinearLayout pnlMain;

  @NonNull
  public final LinearLayout pnlTax;

  /**
   * This is the androidx appcompat Toolbar, not the framework one, so the layout must use that
   * class under R.id.toolbardisCoupon.
   */
  @NonNull
  public final Toolbar toolbardisCoupon;

  @NonNull
  public final TextView txtCouponCode;

  @NonNull
  public final TextView txtCouponDiscount;

  /**
   * Filled from R.id.txt_dis_apply; the underscores of the id are dropped in the field name.
   */
  @NonNull
  public final TextView txtDisApply;

  @NonNull
  public final TextView txtItemTotal;

  /**
   * Filled from R.id.txtItemTotal_lbl, paired with txtItemTotal, which comes from the id without
   * the suffix.
   */
  @NonNull
  public final TextView txtItemTotalLbl;

  @NonNull
  public final TextView txtReconCharge;

  /**
   * Filled from R.id.txtReconCharge_lbl, paired with txtReconCharge in the same way as the
   * item-total pair.
   */
  @NonNull
  public final TextView txtReconChargeLbl;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final TextView txtTaxRate;

  @NonNull
  public final TextView txtTotalPayable;

  /**
   * Called only from bind, after every lookup has returned non-null, so every public field is set
   * to a real view and never reassigned.
   */
  private ActivityDiscouponBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAddPlace, @NonNull Button btnApply,
      @NonNull Button btnPlaceOrder, @NonNull EditText edtCouponCode, @NonNull ImageView imgClose,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llReconCharge,
      @NonNull LinearLayout pnlDisCount, @NonNull LinearLayout pnlDiscountApplied,
      @NonNull LinearLayout pnlDiscountApply, @NonNull LinearLayout pnlDiscountCoupon,
      @NonNull LinearLayout pnlMain, @NonNull LinearLayout pnlTax,
      @NonNull Toolbar toolbardisCoupon, @NonNull TextView txtCouponCode,
      @NonNull TextView txtCouponDiscount, @NonNull TextView txtDisApply,
      @NonNull TextView txtItemTotal, @NonNull TextView txtItemTotalLbl,
      @NonNull TextView txtReconCharge, @NonNull TextView txtReconChargeLbl,
      @NonNull TextView txtSubTotal, @NonNull TextView txtTax, @NonNull TextView txtTaxRate,
      @NonNull TextView txtTotalPayable) {
    this.rootView = rootView;
    this.appBarAddPlace = appBarAddPlace;
    this.btnApply = btnApply;
    this.btnPlaceOrder = btnPlaceOrder;
    this.edtCouponCode = edtCouponCode;
    this.imgClose = imgClose;
    this.llClose = llClose;
    this.llReconCharge = llReconCharge;
    this.pnlDisCount = pnlDisCount;
    this.pnlDiscountApplied = pnlDiscountApplied;
    this.pnlDiscountApply = pnlDiscountApply;
    this.pnlDiscountCoupon = pnlDiscountCoupon;
    this.pnlMain = pnlMain;
    this.pnlTax = pnlTax;
    this.toolbardisCoupon = toolbardisCoupon;
    this.txtCouponCode = txtCouponCode;
    this.txtCouponDiscount = txtCouponDiscount;
    this.txtDisApply = txtDisApply;
    this.txtItemTotal = txtItemTotal;
    this.txtItemTotalLbl = txtItemTotalLbl;
    this.txtReconCharge = txtReconCharge;
    this.txtReconChargeLbl = txtReconChargeLbl;
    this.txtSubTotal = txtSubTotal;
    this.txtTax = txtTax;
    this.txtTaxRate = txtTaxRate;
    this.txtTotalPayable = txtTotalPayable;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, not a copy or a child.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_* attributes are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityDiscouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attach stays false, because
    // with true LayoutInflater returns the parent instead of the inflated root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_discoupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the freshly inflated layout surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, as long as rootView is a CoordinatorLayout
   * and every required id is found beneath it.
   */
  @NonNull
  public static ActivityDiscouponBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and throws below.
    int id;
    // Leaving this block early skips the return, so falling out of it always means a lookup
    // failed.
    missingId: {
      // id is set before each lookup so that, on a miss, it still holds the failing id when
      // control reaches the throw.
      id = R.id.app_bar_AddPlace;
      AppBarLayout appBarAddPlace = ViewBindings.findChildViewById(rootView, id);
      if (appBarAddPlace == null) {
        break missingId;
      }

      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.edtCouponCode;
      EditText edtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCouponCode == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llReconCharge;
      LinearLayout llReconCharge = ViewBindings.findChildViewById(rootView, id);
      if (llReconCharge == null) {
        break missingId;
      }

      id = R.id.pnlDisCount;
      LinearLayout pnlDisCount = ViewBindings.findChildViewById(rootView, id);
      if (pnlDisCount == null) {
        break missingId;
      }

      id = R.id.pnlDiscountApplied;
      LinearLayout pnlDiscountApplied = ViewBindings.findChildViewById(rootView, id);
      if (pnlDiscountApplied == null) {
        break missingId;
      }

      id = R.id.pnlDiscountApply;
      LinearLayout pnlDiscountApply = ViewBindings.findChildViewById(rootView, id);
      if (pnlDiscountApply == null) {
        break missingId;
      }

      id = R.id.pnlDiscountCoupon;
      LinearLayout pnlDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (pnlDiscountCoupon == null) {
        break missingId;
      }

      id = R.id.pnlMain;
      LinearLayout pnlMain = ViewBindings.findChildViewById(rootView, id);
      if (pnlMain == null) {
        break missingId;
      }

      id = R.id.pnlTax;
      LinearLayout pnlTax = ViewBindings.findChildViewById(rootView, id);
      if (pnlTax == null) {
        break missingId;
      }

      id = R.id.toolbardisCoupon;
      Toolbar toolbardisCoupon = ViewBindings.findChildViewById(rootView, id);
      if (toolbardisCoupon == null) {
        break missingId;
      }

      id = R.id.txtCouponCode;
      TextView txtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponCode == null) {
        break missingId;
      }

      id = R.id.txtCouponDiscount;
      TextView txtCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponDiscount == null) {
        break missingId;
      }

      // The checks run in declaration order, so if both txt_dis_apply and txtItemTotal were
      // missing, only txt_dis_apply would be reported.
      id = R.id.txt_dis_apply;
      TextView txtDisApply = ViewBindings.findChildViewById(rootView, id);
      if (txtDisApply == null) {
        break missingId;
      }

      id = R.id.txtItemTotal;
      TextView txtItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTotal == null) {
        break missingId;
      }

      id = R.id.txtItemTotal_lbl;
      TextView txtItemTotalLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTotalLbl == null) {
        break missingId;
      }

      id = R.id.txtReconCharge;
      TextView txtReconCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtReconCharge == null) {
        break missingId;
      }

      id = R.id.txtReconCharge_lbl;
      TextView txtReconChargeLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtReconChargeLbl == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.txtTax;
      TextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      id = R.id.txtTaxRate;
      TextView txtTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxRate == null) {
        break missingId;
      }

      id = R.id.txtTotalPayable;
      TextView txtTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPayable == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // when all children were found.
      return new ActivityDiscouponBinding((CoordinatorLayout) rootView, appBarAddPlace, btnApply,
          btnPlaceOrder, edtCouponCode, imgClose, llClose, llReconCharge, pnlDisCount,
          pnlDiscountApplied, pnlDiscountApply, pnlDiscountCoupon, pnlMain, pnlTax,
          toolbardisCoupon, txtCouponCode, txtCouponDiscount, txtDisApply, txtItemTotal,
          txtItemTotalLbl, txtReconCharge, txtReconChargeLbl, txtSubTotal, txtTax, txtTaxRate,
          txtTotalPayable);
    }
    // getResourceName gives the package:type/entry form, so a missing btnApply reads as
    // com.talsavia.admin:id/btnApply in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null being returned, so callers never receive
    // a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
