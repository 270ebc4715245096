/*
 * Gives typed field access to every view in the activity_service_log_add_new layout, so callers do
 * not look each one up by ID. A caller either inflates the layout through one of the two inflate
 * overloads, which build the view tree and pass its root to bind, or calls bind on a tree that
 * already exists. bind looks up 64 child views by their R.id constants, in a fixed order. It
 * throws a NullPointerException naming the first absent ID, and otherwise hands the root and all
 * 64 views to the private constructor, which stores them in final fields. getRoot returns the top
 * RelativeLayout of that tree.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private, so every instance holds a
 * non-null reference for each field. The fields are public and final, so a caller can change what
 * a view shows but never which view a field points to.
 */
public final class ActivityServiceLogAddNewBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * view it is given to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The btn prefix does not set the widget class; this one is held as a LinearLayout. Each field
   * type must match the widget class of the view with that ID, or the assignment inside bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCancelCmnt;

  @NonNull
  public final Button btnClearCmnt;

  @NonNull
  public final ImageView btnCloseCmnt;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final LinearLayout btnComments;

  @NonNull
  public final Button btnConfirmCmnt;

  @NonNull
  public final ImageView btnDiscCalc;

  @NonNull
  public final ImageView btnDiscountEditclose;

  @NonNull
  public final ImageView btnEngHrclose;

  /**
   * Held as a plain TextView even though named with btn, so any click behaviour comes from
   * listeners set on it elsewhere, not from a Button subclass.
   */
  @NonNull
  public final TextView btnFlatRate;

  @NonNull
  public final TextView btnFrmLibrary;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final ImageView btnOdoclose;

  @NonNull
  public final TextView btnPercentage;

  @NonNull
  public final ImageView btnServiceItems;

  @NonNull
  public final ImageView btnServicedOn;

  @NonNull
  public final ImageView btnSubmit;

  @NonNull
  public final TextView btnSubmittxt;

  @NonNull
  public final TextView btnTakePhoto;

  @NonNull
  public final ImageView btnTaxCalc;

  @NonNull
  public final ImageView btnTaxEditclose;

  @NonNull
  public final ImageView btnTotalclose;

  @NonNull
  public final ImageView btnTotalinfo;

  @NonNull
  public final EditText edtDiscount;

  /**
   * A Material TextInputEditText, which sits inside a TextInputLayout; layoutEngineHr is bound
   * separately below as its own field.
   */
  @NonNull
  public final TextInputEditText edtEngineHr;

  @NonNull
  public final TextInputEditText edtOdometer;

  @NonNull
  public final EditText edtServicedOn;

  @NonNull
  public final EditText edtTax;

  @NonNull
  public final LinearLayout frameMain;

  /**
   * A TextInputLayout container, distinct from the edit field inside it; the two are bound as
   * separate fields from separate IDs.
   */
  @NonNull
  public final TextInputLayout layoutEngineHr;

  @NonNull
  public final TextInputLayout layoutOdometer;

  @NonNull
  public final TextView lblCostSummary;

  @NonNull
  public final TextView lblServLineItm;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llCalcOpt;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCostSummary;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llPhotoOpt;

  @NonNull
  public final LinearLayout llServiceItems;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * A ListView; this binding stores only the reference, and any adapter must be set by the code
   * that uses the binding.
   */
  @NonNull
  public final ListView lvServiceLineItems;

  @NonNull
  public final RelativeLayout rlChoices;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final TextInputEditText txtComment;

  @NonNull
  public final TextView txtCommentCount;

  /**
   * Typed as TextInputLayout despite the txt prefix, so it is the wrapper around an edit field
   * rather than a text view itself.
   */
  @NonNull
  public final TextInputLayout txtCommenthint;

  @NonNull
  public final TextView txtDiscPercentFlat;

  @NonNull
  public final TextView txtLaborCost;

  @NonNull
  public final TextView txtPartsCost;

  @NonNull
  public final TextView txtPhotoCount;

  @NonNull
  public final TextView txtServiceItm;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtTaxPercentFlat;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as EditText, so unlike the neighbouring txt fields it accepts input.
   */
  @NonNull
  public final EditText txtTotal;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * The ScrollView with this ID, bound like any other child view; it is not the root, which is the
   * RelativeLayout in rootView.
   */
  @NonNull
  public final ScrollView vScrollMain;

  @NonNull
  public final LinearLayout viewChoices;

  /**
   * Private, so bind is the only caller. Many parameters share a type, for example dozens of
   * TextView and LinearLayout arguments, so swapping two same-typed arguments in the call at the
   * end of bind would still compile and silently store views under the wrong names.
   */
  private ActivityServiceLogAddNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCamera, @NonNull Button btnCancel, @NonNull Button btnCancelCmnt,
      @NonNull Button btnClearCmnt, @NonNull ImageView btnCloseCmnt,
      @NonNull LinearLayout btnComment, @NonNull LinearLayout btnComments,
      @NonNull Button btnConfirmCmnt, @NonNull ImageView btnDiscCalc,
      @NonNull ImageView btnDiscountEditclose, @NonNull ImageView btnEngHrclose,
      @NonNull TextView btnFlatRate, @NonNull TextView btnFrmLibrary, @NonNull ImageView btnGoback,
      @NonNull ImageView btnOdoclose, @NonNull TextView btnPercentage,
      @NonNull ImageView btnServiceItems, @NonNull ImageView btnServicedOn,
      @NonNull ImageView btnSubmit, @NonNull TextView btnSubmittxt, @NonNull TextView btnTakePhoto,
      @NonNull ImageView btnTaxCalc, @NonNull ImageView btnTaxEditclose,
      @NonNull ImageView btnTotalclose, @NonNull ImageView btnTotalinfo,
      @NonNull EditText edtDiscount, @NonNull TextInputEditText edtEngineHr,
      @NonNull TextInputEditText edtOdometer, @NonNull EditText edtServicedOn,
      @NonNull EditText edtTax, @NonNull LinearLayout frameMain,
      @NonNull TextInputLayout layoutEngineHr, @NonNull TextInputLayout layoutOdometer,
      @NonNull TextView lblCostSummary, @NonNull TextView lblServLineItm,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llCalcOpt,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCostSummary, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llPhotoOpt,
      @NonNull LinearLayout llServiceItems, @NonNull LinearLayout llTax,
      @NonNull LinearLayout llTotal, @NonNull ListView lvServiceLineItems,
      @NonNull RelativeLayout rlChoices, @NonNull RelativeLayout rlComment,
      @NonNull TextInputEditText txtComment, @NonNull TextView txtCommentCount,
      @NonNull TextInputLayout txtCommenthint, @NonNull TextView txtDiscPercentFlat,
      @NonNull TextView txtLaborCost, @NonNull TextView txtPartsCost,
      @NonNull TextView txtPhotoCount, @NonNull TextView txtServiceItm,
      @NonNull TextView txtSubTotal, @NonNull TextView txtTaxPercentFlat,
      @NonNull TextView txtTitle, @NonNull EditText txtTotal, @NonNull TextView txtvehiclename,
      @NonNull ScrollView vScrollMain, @NonNull LinearLayout viewChoices) {
    // Each assignment copies one parameter into the final field with the same name; all are set
    // once here and never reassigned.
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnCancelCmnt = btnCancelCmnt;
    this.btnClearCmnt = btnClearCmnt;
    this.btnCloseCmnt = btnCloseCmnt;
    this.btnComment = btnComment;
    this.btnComments = btnComments;
    this.btnConfirmCmnt = btnConfirmCmnt;
    this.btnDiscCalc = btnDiscCalc;
    this.btnDiscountEditclose = btnDiscountEditclose;
    this.btnEngHrclose = btnEngHrclose;
    this.btnFlatRate = btnFlatRate;
    this.btnFrmLibrary = btnFrmLibrary;
    this.btnGoback = btnGoback;
    this.btnOdoclose = btnOdoclose;
    this.btnPercentage = btnPercentage;
    this.btnServiceItems = btnServiceItems;
    this.btnServicedOn = btnServicedOn;
    this.btnSubmit = btnSubmit;
    this.btnSubmittxt = btnSubmittxt;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTaxCalc = btnTaxCalc;
    this.btnTaxEditclose = btnTaxEditclose;
    this.btnTotalclose = btnTotalclose;
    this.btnTotalinfo = btnTotalinfo;
    this.edtDiscount = edtDiscount;
    this.edtEngineHr = edtEngineHr;
    this.edtOdometer = edtOdometer;
    this.edtServicedOn = edtServicedOn;
    this.edtTax = edtTax;
    this.frameMain = frameMain;
    this.layoutEngineHr = layoutEngineHr;
    this.layoutOdometer = layoutOdometer;
    this.lblCostSummary = lblCostSummary;
    this.lblServLineItm = lblServLineItm;
    this.llAttachments = llAttachments;
    this.llCalcOpt = llCalcOpt;
    this.llCamera = llCamera;
    this.llComment = llComment;
    this.llCostSummary = llCostSummary;
    this.llDiscount = llDiscount;
    this.llFooter = llFooter;
    this.llPhotoOpt = llPhotoOpt;
    this.llServiceItems = llServiceItems;
    this.llTax = llTax;
    this.llTotal = llTotal;
    this.lvServiceLineItems = lvServiceLineItems;
    this.rlChoices = rlChoices;
    this.rlComment = rlComment;
    this.txtComment = txtComment;
    this.txtCommentCount = txtCommentCount;
    this.txtCommenthint = txtCommenthint;
    this.txtDiscPercentFlat = txtDiscPercentFlat;
    this.txtLaborCost = txtLaborCost;
    this.txtPartsCost = txtPartsCost;
    this.txtPhotoCount = txtPhotoCount;
    this.txtServiceItm = txtServiceItm;
    this.txtSubTotal = txtSubTotal;
    this.txtTaxPercentFlat = txtTaxPercentFlat;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
    this.txtvehiclename = txtvehiclename;
    this.vScrollMain = vScrollMain;
    this.viewChoices = viewChoices;
  }

  /**
   * Satisfies the ViewBinding interface, so generic code holding only a ViewBinding can still
   * reach the layout's root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view given to bind, cast to RelativeLayout, with no lookup or copying.
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with no parent and attachToParent false. With no
   * parent, LayoutInflater has no container to build layout parameters for the root, so the root's
   * own layout_ attributes from XML are not applied until the caller attaches it.
   */
  @NonNull
  public static ActivityServiceLogAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by the inflater to build the root's layout parameters.
   * Attaching is a separate, optional step controlled by attachToParent.
   */
  @NonNull
  public static ActivityServiceLogAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // layout root when it is true. bind must receive the layout root so that its RelativeLayout
    // cast and child lookups work.
    View root = inflater.inflate(R.layout.activity_service_log_add_new, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly. The attach happens before bind, so the view is already in the parent even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the per-view lookups, so inflating and binding an existing tree share one code
    // path and produce the same result.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or a RelativeLayout that contains all 64 IDs. A root
   * of another class passes the lookups but fails at the RelativeLayout cast in the constructor
   * call.
   */
  @NonNull
  public static ActivityServiceLogAddNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A labelled block rather than a loop. Any break jumps past the return and lands on the error
    // path below. The label name and the String declared after the block share a name, which Java
    // allows because labels and variables live in separate namespaces.
    missingId: {
      // id is set before each lookup and is declared outside the block, so when a break happens it
      // still holds the ID that failed. For example, if btnCancel were missing, the break leaves
      // id equal to R.id.btnCancel.
      id = R.id.btnCamera;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. It returns null when no view with this ID is found among rootView's children,
      // and that null is the only signal of absence.
      LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      // A missing view stops the whole bind. No partial binding with null fields is ever produced,
      // which is what lets every field be marked NonNull.
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelCmnt;
      Button btnCancelCmnt = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCmnt == null) {
        break missingId;
      }

      id = R.id.btnClearCmnt;
      Button btnClearCmnt = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCmnt == null) {
        break missingId;
      }

      id = R.id.btnCloseCmnt;
      ImageView btnCloseCmnt = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCmnt == null) {
        break missingId;
      }

      id = R.id.btnComment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnComments;
      LinearLayout btnComments = ViewBindings.findChildViewById(rootView, id);
      if (btnComments == null) {
        break missingId;
      }

      id = R.id.btnConfirmCmnt;
      Button btnConfirmCmnt = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCmnt == null) {
        break missingId;
      }

      id = R.id.btnDiscCalc;
      ImageView btnDiscCalc = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscCalc == null) {
        break missingId;
      }

      id = R.id.btnDiscountEditclose;
      ImageView btnDiscountEditclose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscountEditclose == null) {
        break missingId;
      }

      id = R.id.btnEngHrclose;
      ImageView btnEngHrclose = ViewBindings.findChildViewById(rootView, id);
      if (btnEngHrclose == null) {
        break missingId;
      }

      // The order of lookups matches the alphabetical order of the field names. When several views
      // are absent, only the first in this order is named in the exception.
      id = R.id.btnFlatRate;
      TextView btnFlatRate = ViewBindings.findChildViewById(rootView, id);
      if (btnFlatRate == null) {
        break missingId;
      }

      id = R.id.btnFrmLibrary;
      TextView btnFrmLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnFrmLibrary == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnOdoclose;
      ImageView btnOdoclose = ViewBindings.findChildViewById(rootView, id);
      if (btnOdoclose == null) {
        break missingId;
      }

      id = R.id.btnPercentage;
      TextView btnPercentage = ViewBindings.findChildViewById(rootView, id);
      if (btnPercentage == null) {
        break missingId;
      }

      id = R.id.btnServiceItems;
      ImageView btnServiceItems = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceItems == null) {
        break missingId;
      }

      id = R.id.btnServicedOn;
      ImageView btnServicedOn = ViewBindings.findChildViewById(rootView, id);
      if (btnServicedOn == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmittxt;
      TextView btnSubmittxt = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmittxt == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      TextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnTaxCalc;
      ImageView btnTaxCalc = ViewBindings.findChildViewById(rootView, id);
      if (btnTaxCalc == null) {
        break missingId;
      }

      id = R.id.btnTaxEditclose;
      ImageView btnTaxEditclose = ViewBindings.findChildViewById(rootView, id);
      if (btnTaxEditclose == null) {
        break missingId;
      }

      id = R.id.btnTotalclose;
      ImageView btnTotalclose = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalclose == null) {
        break missingId;
      }

      id = R.id.btnTotalinfo;
      ImageView btnTotalinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalinfo == null) {
        break missingId;
      }

      id = R.id.edtDiscount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      // A view with this ID that is a plain EditText rather than a TextInputEditText would fail
      // the cast here with a ClassCastException, not the missing-ID path, so that case gets a
      // different error.
      id = R.id.edtEngineHr;
      TextInputEditText edtEngineHr = ViewBindings.findChildViewById(rootView, id);
      if (edtEngineHr == null) {
        break missingId;
      }

      id = R.id.edtOdometer;
      TextInputEditText edtOdometer = ViewBindings.findChildViewById(rootView, id);
      if (edtOdometer == null) {
        break missingId;
      }

      id = R.id.edtServicedOn;
      EditText edtServicedOn = ViewBindings.findChildViewById(rootView, id);
      if (edtServicedOn == null) {
        break missingId;
      }

      id = R.id.edtTax;
      EditText edtTax = ViewBindings.findChildViewById(rootView, id);
      if (edtTax == null) {
        break missingId;
      }

      id = R.id.frameMain;
      LinearLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      // The container of the edit field is looked up on its own ID; finding the inner field does
      // not imply the wrapper was found, so each needs its own check.
      id = R.id.layoutEngineHr;
      TextInputLayout layoutEngineHr = ViewBindings.findChildViewById(rootView, id);
      if (layoutEngineHr == null) {
        break missingId;
      }

      id = R.id.layoutOdometer;
      TextInputLayout layoutOdometer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOdometer == null) {
        break missingId;
      }

      id = R.id.lblCostSummary;
      TextView lblCostSummary = ViewBindings.findChildViewById(rootView, id);
      if (lblCostSummary == null) {
        break missingId;
      }

      id = R.id.lblServLineItm;
      TextView lblServLineItm = ViewBindings.findChildViewById(rootView, id);
      if (lblServLineItm == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llCalcOpt;
      LinearLayout llCalcOpt = ViewBindings.findChildViewById(rootView, id);
      if (llCalcOpt == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llCostSummary;
      LinearLayout llCostSummary = ViewBindings.findChildViewById(rootView, id);
      if (llCostSummary == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llPhotoOpt;
      LinearLayout llPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoOpt == null) {
        break missingId;
      }

      id = R.id.llServiceItems;
      LinearLayout llServiceItems = ViewBindings.findChildViewById(rootView, id);
      if (llServiceItems == null) {
        break missingId;
      }

      id = R.id.llTax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      // Only the ListView itself is required here; it may have no items, and nothing in this class
      // depends on its contents.
      id = R.id.lvServiceLineItems;
      ListView lvServiceLineItems = ViewBindings.findChildViewById(rootView, id);
      if (lvServiceLineItems == null) {
        break missingId;
      }

      id = R.id.rlChoices;
      RelativeLayout rlChoices = ViewBindings.findChildViewById(rootView, id);
      if (rlChoices == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextInputEditText txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommentCount;
      TextView txtCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentCount == null) {
        break missingId;
      }

      id = R.id.txtCommenthint;
      TextInputLayout txtCommenthint = ViewBindings.findChildViewById(rootView, id);
      if (txtCommenthint == null) {
        break missingId;
      }

      id = R.id.txtDiscPercentFlat;
      TextView txtDiscPercentFlat = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscPercentFlat == null) {
        break missingId;
      }

      id = R.id.txtLaborCost;
      TextView txtLaborCost = ViewBindings.findChildViewById(rootView, id);
      if (txtLaborCost == null) {
        break missingId;
      }

      id = R.id.txtPartsCost;
      TextView txtPartsCost = ViewBindings.findChildViewById(rootView, id);
      if (txtPartsCost == null) {
        break missingId;
      }

      id = R.id.txtPhotoCount;
      TextView txtPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoCount == null) {
        break missingId;
      }

      id = R.id.txtServiceItm;
      TextView txtServiceItm = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceItm == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.txtTaxPercentFlat;
      TextView txtTaxPercentFlat = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxPercentFlat == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Looked up as an EditText, so the view with this ID must be an EditText or one of its
      // subclasses.
      id = R.id.txtTotal;
      EditText txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      id = R.id.vScrollMain;
      ScrollView vScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (vScrollMain == null) {
        break missingId;
      }

      // The 64th and last lookup; reaching the return below means every required ID was found with
      // a compatible type.
      id = R.id.viewChoices;
      LinearLayout viewChoices = ViewBindings.findChildViewById(rootView, id);
      if (viewChoices == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order one for one. The root
      // is cast here, so a non-RelativeLayout root fails only after all 64 child lookups have
      // succeeded.
      return new ActivityServiceLogAddNewBinding((RelativeLayout) rootView, btnCamera, btnCancel,
          btnCancelCmnt, btnClearCmnt, btnCloseCmnt, btnComment, btnComments, btnConfirmCmnt,
          btnDiscCalc, btnDiscountEditclose, btnEngHrclose, btnFlatRate, btnFrmLibrary, btnGoback,
          btnOdoclose, btnPercentage, btnServiceItems, btnServicedOn, btnSubmit, btnSubmittxt,
          btnTakePhoto, btnTaxCalc, btnTaxEditclose, btnTotalclose, btnTotalinfo, edtDiscount,
          edtEngineHr, edtOdometer, edtServicedOn, edtTax, frameMain, layoutEngineHr,
          layoutOdometer, lblCostSummary, lblServLineItm, llAttachments, llCalcOpt, llCamera,
          llComment, llCostSummary, llDiscount, llFooter, llPhotoOpt, llServiceItems, llTax, llTotal,
          lvServiceLineItems, rlChoices, rlComment, txtComment, txtCommentCount, txtCommenthint,
          txtDiscPercentFlat, txtLaborCost, txtPartsCost, txtPhotoCount, txtServiceItm, txtSubTotal,
          txtTaxPercentFlat, txtTitle, txtTotal, txtvehiclename, vScrollMain, viewChoices);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, in
    // the form package:id/entry. For a missing btnCamera that would read
    // com.talsavia.admin:id/btnCamera.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception type used for a missing view, and its message carries
    // the resource name from above, so a log shows which ID the layout lacks rather than a bare
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
