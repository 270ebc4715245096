/*
 * Binds the views of the activity_service_line_item_det layout to typed fields, so callers reach
 * each widget without repeating lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up each of the thirty required child IDs in a fixed order and, only
 * when every one is found, passes them all to the private constructor, which stores them in final
 * fields. If any ID is missing, the lookups stop there and a NullPointerException naming that ID
 * is thrown, so an instance never holds a null view.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityServiceLineItemDetBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. Its RelativeLayout type comes from the cast in
   * bind, so a layout whose top-level element is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field is assigned once by the constructor, and bind has already rejected nulls, so
   * callers may use any field without a null check. The declared types follow the widgets
   * themselves, not the name prefixes: several btn fields are TextView or ImageView, and
   * txtsubTotal is an EditText. If a widget's class changes in the layout, the type here must
   * change with it, or the assignment in bind fails at runtime.
   */
  @NonNull
  public final TextView btnChangeSType;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView btnDonetxt;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final ImageView btnLaborEditclose;

  @NonNull
  public final TextView btnLinkIssues;

  @NonNull
  public final ImageView btnPartsEditclose;

  @NonNull
  public final ImageView btnSubTotclose;

  @NonNull
  public final EditText edtLaborCharge;

  @NonNull
  public final EditText edtPartsCharge;

  @NonNull
  public final TextInputEditText edtServiceType;

  @NonNull
  public final LinearLayout frameMain;

  @NonNull
  public final TextInputLayout layoutServiceType;

  @NonNull
  public final TextView lblOdodue;

  @NonNull
  public final TextView lblParts;

  @NonNull
  public final TextView lblSubTotal;

  @NonNull
  public final LinearLayout llBtnLink;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llIssues;

  @NonNull
  public final LinearLayout llLabor;

  @NonNull
  public final LinearLayout llParts;

  @NonNull
  public final LinearLayout llResolvedIssues;

  @NonNull
  public final LinearLayout llServiceCosts;

  @NonNull
  public final LinearLayout llSubTotal;

  @NonNull
  public final ListView lvResolvedIssues;

  @NonNull
  public final TextView txtLinkedResolved;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtsubTotal;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * Private, so bind is the only way to obtain an instance and the non-null checks cannot be
   * skipped. The parameter order must match the argument order of the call at the end of bind; two
   * views of the same type passed in swapped positions would compile but bind the wrong widgets.
   */
  private ActivityServiceLineItemDetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnChangeSType, @NonNull ImageView btnDelete, @NonNull ImageView btnDone,
      @NonNull TextView btnDonetxt, @NonNull ImageView btnGoback,
      @NonNull ImageView btnLaborEditclose, @NonNull TextView btnLinkIssues,
      @NonNull ImageView btnPartsEditclose, @NonNull ImageView btnSubTotclose,
      @NonNull EditText edtLaborCharge, @NonNull EditText edtPartsCharge,
      @NonNull TextInputEditText edtServiceType, @NonNull LinearLayout frameMain,
      @NonNull TextInputLayout layoutServiceType, @NonNull TextView lblOdodue,
      @NonNull TextView lblParts, @NonNull TextView lblSubTotal, @NonNull LinearLayout llBtnLink,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llIssues, @NonNull LinearLayout llLabor,
      @NonNull LinearLayout llParts, @NonNull LinearLayout llResolvedIssues,
      @NonNull LinearLayout llServiceCosts, @NonNull LinearLayout llSubTotal,
      @NonNull ListView lvResolvedIssues, @NonNull TextView txtLinkedResolved,
      @NonNull TextView txtTitle, @NonNull EditText txtsubTotal, @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.btnChangeSType = btnChangeSType;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnDonetxt = btnDonetxt;
    this.btnGoback = btnGoback;
    this.btnLaborEditclose = btnLaborEditclose;
    this.btnLinkIssues = btnLinkIssues;
    this.btnPartsEditclose = btnPartsEditclose;
    this.btnSubTotclose = btnSubTotclose;
    this.edtLaborCharge = edtLaborCharge;
    this.edtPartsCharge = edtPartsCharge;
    this.edtServiceType = edtServiceType;
    this.frameMain = frameMain;
    this.layoutServiceType = layoutServiceType;
    this.lblOdodue = lblOdodue;
    this.lblParts = lblParts;
    this.lblSubTotal = lblSubTotal;
    this.llBtnLink = llBtnLink;
    this.llFooter = llFooter;
    this.llIssues = llIssues;
    this.llLabor = llLabor;
    this.llParts = llParts;
    this.llResolvedIssues = llResolvedIssues;
    this.llServiceCosts = llServiceCosts;
    this.llSubTotal = llSubTotal;
    this.lvResolvedIssues = lvResolvedIssues;
    this.txtLinkedResolved = txtLinkedResolved;
    this.txtTitle = txtTitle;
    this.txtsubTotal = txtsubTotal;
    this.txtvehiclename = txtvehiclename;
  }

  /**
   * Returns the same view object that bind received, typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * cannot build LayoutParams for the root element, so layout_ attributes on that element are not
   * applied until a container assigns its own params.
   */
  @NonNull
  public static ActivityServiceLineItemDetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceLineItemDetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create LayoutParams that suit it, but attachToRoot
    // is always false. That makes inflate return the inflated layout root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_service_line_item_det, parent, false);
    // Attaching is done here as a separate step, after inflation, so the root handed to bind below
    // is the new layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceLineItemDetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. It is updated before every lookup, and that keeps the error report accurate.
    int id;
    // Each break leaves the block at the first view that is missing, and control skips straight to
    // the error report. For example, if btnChangeSType is found but btnDelete is not, id equals
    // R.id.btnDelete and none of the later IDs are looked up.
    missingId: {
      id = R.id.btnChangeSType;
      // findChildViewById infers its return type from the variable it is assigned to. A view that
      // has a matching ID but a different class therefore throws a ClassCastException here,
      // instead of returning null.
      TextView btnChangeSType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSType == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnDonetxt;
      TextView btnDonetxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDonetxt == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnLaborEditclose;
      ImageView btnLaborEditclose = ViewBindings.findChildViewById(rootView, id);
      if (btnLaborEditclose == null) {
        break missingId;
      }

      id = R.id.btnLinkIssues;
      TextView btnLinkIssues = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkIssues == null) {
        break missingId;
      }

      id = R.id.btnPartsEditclose;
      ImageView btnPartsEditclose = ViewBindings.findChildViewById(rootView, id);
      if (btnPartsEditclose == null) {
        break missingId;
      }

      id = R.id.btnSubTotclose;
      ImageView btnSubTotclose = ViewBindings.findChildViewById(rootView, id);
      if (btnSubTotclose == null) {
        break missingId;
      }

      id = R.id.edtLaborCharge;
      EditText edtLaborCharge = ViewBindings.findChildViewById(rootView, id);
      if (edtLaborCharge == null) {
        break missingId;
      }

      id = R.id.edtPartsCharge;
      EditText edtPartsCharge = ViewBindings.findChildViewById(rootView, id);
      if (edtPartsCharge == null) {
        break missingId;
      }

      id = R.id.edtServiceType;
      TextInputEditText edtServiceType = ViewBindings.findChildViewById(rootView, id);
      if (edtServiceType == null) {
        break missingId;
      }

      id = R.id.frameMain;
      LinearLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.layoutServiceType;
      TextInputLayout layoutServiceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceType == null) {
        break missingId;
      }

      id = R.id.lblOdodue;
      TextView lblOdodue = ViewBindings.findChildViewById(rootView, id);
      if (lblOdodue == null) {
        break missingId;
      }

      id = R.id.lblParts;
      TextView lblParts = ViewBindings.findChildViewById(rootView, id);
      if (lblParts == null) {
        break missingId;
      }

      id = R.id.lblSubTotal;
      TextView lblSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTotal == null) {
        break missingId;
      }

      id = R.id.llBtnLink;
      LinearLayout llBtnLink = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLink == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llIssues;
      LinearLayout llIssues = ViewBindings.findChildViewById(rootView, id);
      if (llIssues == null) {
        break missingId;
      }

      id = R.id.llLabor;
      LinearLayout llLabor = ViewBindings.findChildViewById(rootView, id);
      if (llLabor == null) {
        break missingId;
      }

      id = R.id.llParts;
      LinearLayout llParts = ViewBindings.findChildViewById(rootView, id);
      if (llParts == null) {
        break missingId;
      }

      id = R.id.llResolvedIssues;
      LinearLayout llResolvedIssues = ViewBindings.findChildViewById(rootView, id);
      if (llResolvedIssues == null) {
        break missingId;
      }

      id = R.id.llServiceCosts;
      LinearLayout llServiceCosts = ViewBindings.findChildViewById(rootView, id);
      if (llServiceCosts == null) {
        break missingId;
      }

      id = R.id.llSubTotal;
      LinearLayout llSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (llSubTotal == null) {
        break missingId;
      }

      id = R.id.lvResolvedIssues;
      ListView lvResolvedIssues = ViewBindings.findChildViewById(rootView, id);
      if (lvResolvedIssues == null) {
        break missingId;
      }

      id = R.id.txtLinkedResolved;
      TextView txtLinkedResolved = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkedResolved == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtsubTotal;
      EditText txtsubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtsubTotal == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast of rootView to RelativeLayout is
      // checked at runtime, so a root of another class still fails at this point even when every
      // child exists.
      return new ActivityServiceLineItemDetBinding((RelativeLayout) rootView, btnChangeSType,
          btnDelete, btnDone, btnDonetxt, btnGoback, btnLaborEditclose, btnLinkIssues,
          btnPartsEditclose, btnSubTotclose, edtLaborCharge, edtPartsCharge, edtServiceType,
          frameMain, layoutServiceType, lblOdodue, lblParts, lblSubTotal, llBtnLink, llFooter,
          llIssues, llLabor, llParts, llResolvedIssues, llServiceCosts, llSubTotal, lvResolvedIssues,
          txtLinkedResolved, txtTitle, txtsubTotal, txtvehiclename);
    }
    // getResourceName returns the full name, so a missing btnDelete is reported as
    // "com.talsavia.admin:id/btnDelete".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resolved resource name.
    // This stops a binding with null fields from ever reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
