/*
 * Ties the views of the activity_checkup_form_items layout to typed, final fields so callers can
 * use them without their own findViewById calls. The two inflate overloads build the view tree
 * with LayoutInflater and pass its root to bind. bind looks up each required child by resource id
 * and hands all of them to the private constructor, which stores them once. If any lookup comes
 * back null, bind throws a NullPointerException naming that id instead of returning a partly
 * filled object. getRoot then returns the RelativeLayout at the top of the tree, to which every
 * field belongs.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsavia.admin.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is final and is set only by the private constructor, which only bind calls,
 * so a live instance never holds a null view. Each field's declared type must match the view class
 * in the layout. findChildViewById is generic, so a mismatch fails with a ClassCastException at
 * the matching assignment in bind rather than with the missing-view error.
 */
public final class ActivityCheckupFormItemsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout there. It is private and reached only
   * through getRoot, while the child views are exposed as public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout brdrChoice;

  @NonNull
  public final LinearLayout brdrDate;

  @NonNull
  public final LinearLayout brdrNumeric;

  /**
   * Filled from R.id.brdr_sign, not R.id.brdrSign. The field name drops the underscore, so search
   * the layout for the underscored id.
   */
  @NonNull
  public final LinearLayout brdrSign;

  @NonNull
  public final LinearLayout brdrVerdict;

  @NonNull
  public final LinearLayout brdrmeterreading;

  @NonNull
  public final ImageView btnBack2ItmImg;

  /**
   * Declared as a LinearLayout despite the btn prefix, so any click handling for it is attached to
   * a container, not to a Button.
   */
  @NonNull
  public final LinearLayout btnCamera;

  /**
   * Filled from R.id.btn_cancel and typed Button. It is the only field of that class here, next to
   * many ImageView and TextView fields with btn names.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnChoice;

  /**
   * Typed TextView although named btn, as are btnDeletetxt, btnFrmLibrary, btnNexttxt,
   * btnRemoveSig and btnTakePhoto.
   */
  @NonNull
  public final TextView btnChoose;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final ImageView btnDate;

  @NonNull
  public final ImageView btnDecrease;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnDeletetxt;

  @NonNull
  public final ImageView btnFaild;

  @NonNull
  public final TextView btnFrmLibrary;

  @NonNull
  public final ImageView btnGoCheckupfmItmlst;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final ImageView btnIncrease;

  @NonNull
  public final ImageView btnNA;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final TextView btnNexttxt;

  @NonNull
  public final ImageView btnPassed;

  @NonNull
  public final TextView btnRemoveSig;

  @NonNull
  public final TextView btnTakePhoto;

  @NonNull
  public final ImageView btnTime;

  /**
   * A material TabLayout, so the layout must declare com.google.android.material.tabs.TabLayout
   * for the cast in bind to succeed.
   */
  @NonNull
  public final TabLayout dots;

  @NonNull
  public final EditText edtChoice;

  @NonNull
  public final EditText edtDate;

  @NonNull
  public final EditText edtOdoReading;

  @NonNull
  public final EditText edtPassingVal;

  @NonNull
  public final EditText edtTime;

  @NonNull
  public final FrameLayout frameImages;

  @NonNull
  public final GridView grdviewCheckupItmImage;

  /**
   * A LinearLayout despite the img prefix. Code expecting an ImageView here will not compile
   * against this field.
   */
  @NonNull
  public final LinearLayout imgComment;

  @NonNull
  public final ImageView imgSign;

  @NonNull
  public final TextView lblCurrOdoReading;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final LinearLayout llChoiceOpt;

  @NonNull
  public final LinearLayout llDatetime;

  @NonNull
  public final LinearLayout llFreetext;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llMeterreading;

  /**
   * Filled from R.id.ll_NA, whose underscore the field name drops.
   */
  @NonNull
  public final LinearLayout llNA;

  @NonNull
  public final LinearLayout llNumeric;

  @NonNull
  public final LinearLayout llPassFail;

  @NonNull
  public final LinearLayout llPhotoOpt;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final LinearLayout llTime;

  /**
   * A ListView, so its rows come from whatever adapter is set on it later, not from this object.
   */
  @NonNull
  public final ListView lstChoiceOpt;

  /**
   * A RelativeLayout nested under the root. It is a separate view from rootView even though both
   * have the same class.
   */
  @NonNull
  public final RelativeLayout rlChoices;

  @NonNull
  public final TextView txtAddSig;

  @NonNull
  public final TextView txtCheckupFormItem;

  @NonNull
  public final TextView txtCheckupfmlst;

  @NonNull
  public final TextView txtCheckupformDesc;

  @NonNull
  public final TextView txtCheckupformInstructions;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtFailed;

  @NonNull
  public final TextView txtPageNo;

  @NonNull
  public final TextView txtPassed;

  @NonNull
  public final TextView txtPassingRange;

  @NonNull
  public final TextView txtPhoto;

  @NonNull
  public final TextView txtPhotoCount;

  @NonNull
  public final TextView txtTotalPage;

  /**
   * A material TextInputEditText, the editable child, while txtVerdicthint below is its
   * TextInputLayout wrapper. The two are bound as separate fields.
   */
  @NonNull
  public final TextInputEditText txtVerdict;

  @NonNull
  public final TextInputLayout txtVerdicthint;

  @NonNull
  public final TextView txtnotapplicable;

  @NonNull
  public final LinearLayout viewChoices;

  @NonNull
  public final LinearLayout viewRemarks;

  /**
   * A ViewPager from androidx.viewpager.widget. A layout using a different pager class would break
   * the cast in bind.
   */
  @NonNull
  public final ViewPager vpgrCheckupItmImages;

  /**
   * Takes one argument per field plus the root, in the same order as the field list. Many
   * arguments share a type (LinearLayout, TextView, ImageView), so swapping two of them in the
   * call from bind would still compile but bind the wrong views. The order must be kept in step by
   * hand.
   */
  private ActivityCheckupFormItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout brdrChoice, @NonNull LinearLayout brdrDate,
      @NonNull LinearLayout brdrNumeric, @NonNull LinearLayout brdrSign,
      @NonNull LinearLayout brdrVerdict, @NonNull LinearLayout brdrmeterreading,
      @NonNull ImageView btnBack2ItmImg, @NonNull LinearLayout btnCamera, @NonNull Button btnCancel,
      @NonNull ImageView btnChoice, @NonNull TextView btnChoose, @NonNull LinearLayout btnComment,
      @NonNull ImageView btnDate, @NonNull ImageView btnDecrease, @NonNull ImageView btnDelete,
      @NonNull TextView btnDeletetxt, @NonNull ImageView btnFaild, @NonNull TextView btnFrmLibrary,
      @NonNull ImageView btnGoCheckupfmItmlst, @NonNull ImageView btnGoback,
      @NonNull ImageView btnIncrease, @NonNull ImageView btnNA, @NonNull ImageView btnNext,
      @NonNull TextView btnNexttxt, @NonNull ImageView btnPassed, @NonNull TextView btnRemoveSig,
      @NonNull TextView btnTakePhoto, @NonNull ImageView btnTime, @NonNull TabLayout dots,
      @NonNull EditText edtChoice, @NonNull EditText edtDate, @NonNull EditText edtOdoReading,
      @NonNull EditText edtPassingVal, @NonNull EditText edtTime, @NonNull FrameLayout frameImages,
      @NonNull GridView grdviewCheckupItmImage, @NonNull LinearLayout imgComment,
      @NonNull ImageView imgSign, @NonNull TextView lblCurrOdoReading,
      @NonNull LinearLayout llChoice, @NonNull LinearLayout llChoiceOpt,
      @NonNull LinearLayout llDatetime, @NonNull LinearLayout llFreetext,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llMeterreading,
      @NonNull LinearLayout llNA, @NonNull LinearLayout llNumeric,
      @NonNull LinearLayout llPassFail, @NonNull LinearLayout llPhotoOpt,
      @NonNull LinearLayout llSignature, @NonNull LinearLayout llTime,
      @NonNull ListView lstChoiceOpt, @NonNull RelativeLayout rlChoices,
      @NonNull TextView txtAddSig, @NonNull TextView txtCheckupFormItem,
      @NonNull TextView txtCheckupfmlst, @NonNull TextView txtCheckupformDesc,
      @NonNull TextView txtCheckupformInstructions, @NonNull TextView txtComment,
      @NonNull TextView txtFailed, @NonNull TextView txtPageNo, @NonNull TextView txtPassed,
      @NonNull TextView txtPassingRange, @NonNull TextView txtPhoto, @NonNull TextView txtPhotoCount,
      @NonNull TextView txtTotalPage, @NonNull TextInputEditText txtVerdict,
      @NonNull TextInputLayout txtVerdicthint, @NonNull TextView txtnotapplicable,
      @NonNull LinearLayout viewChoices, @NonNull LinearLayout viewRemarks,
      @NonNull ViewPager vpgrCheckupItmImages) {
    // Plain assignments with no checks. The non-null guarantee comes only from bind having already
    // rejected every null lookup.
    this.rootView = rootView;
    this.brdrChoice = brdrChoice;
    this.brdrDate = brdrDate;
    this.brdrNumeric = brdrNumeric;
    this.brdrSign = brdrSign;
    this.brdrVerdict = brdrVerdict;
    this.brdrmeterreading = brdrmeterreading;
    this.btnBack2ItmImg = btnBack2ItmImg;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnChoice = btnChoice;
    this.btnChoose = btnChoose;
    this.btnComment = btnComment;
    this.btnDate = btnDate;
    this.btnDecrease = btnDecrease;
    this.btnDelete = btnDelete;
    this.btnDeletetxt = btnDeletetxt;
    this.btnFaild = btnFaild;
    this.btnFrmLibrary = btnFrmLibrary;
    this.btnGoCheckupfmItmlst = btnGoCheckupfmItmlst;
    this.btnGoback = btnGoback;
    this.btnIncrease = btnIncrease;
    this.btnNA = btnNA;
    this.btnNext = btnNext;
    this.btnNexttxt = btnNexttxt;
    this.btnPassed = btnPassed;
    this.btnRemoveSig = btnRemoveSig;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTime = btnTime;
    this.dots = dots;
    this.edtChoice = edtChoice;
    this.edtDate = edtDate;
    this.edtOdoReading = edtOdoReading;
    this.edtPassingVal = edtPassingVal;
    this.edtTime = edtTime;
    this.frameImages = frameImages;
    this.grdviewCheckupItmImage = grdviewCheckupItmImage;
    this.imgComment = imgComment;
    this.imgSign = imgSign;
    this.lblCurrOdoReading = lblCurrOdoReading;
    this.llChoice = llChoice;
    this.llChoiceOpt = llChoiceOpt;
    this.llDatetime = llDatetime;
    this.llFreetext = llFreetext;
    this.llImage = llImage;
    this.llMeterreading = llMeterreading;
    this.llNA = llNA;
    this.llNumeric = llNumeric;
    this.llPassFail = llPassFail;
    this.llPhotoOpt = llPhotoOpt;
    this.llSignature = llSignature;
    this.llTime = llTime;
    this.lstChoiceOpt = lstChoiceOpt;
    this.rlChoices = rlChoices;
    this.txtAddSig = txtAddSig;
    this.txtCheckupFormItem = txtCheckupFormItem;
    this.txtCheckupfmlst = txtCheckupfmlst;
    this.txtCheckupformDesc = txtCheckupformDesc;
    this.txtCheckupformInstructions = txtCheckupformInstructions;
    this.txtComment = txtComment;
    this.txtFailed = txtFailed;
    this.txtPageNo = txtPageNo;
    this.txtPassed = txtPassed;
    this.txtPassingRange = txtPassingRange;
    this.txtPhoto = txtPhoto;
    this.txtPhotoCount = txtPhotoCount;
    this.txtTotalPage = txtTotalPage;
    this.txtVerdict = txtVerdict;
    this.txtVerdicthint = txtVerdicthint;
    this.txtnotapplicable = txtnotapplicable;
    this.viewChoices = viewChoices;
    this.viewRemarks = viewRemarks;
    this.vpgrCheckupItmImages = vpgrCheckupItmImages;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowed from View. Callers get the
   * concrete layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that builds the tree with no parent and no attachment. LayoutInflater then has no
   * parent against which to resolve the root's layout_ size and margin attributes.
   */
  @NonNull
  public static ActivityCheckupFormItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the call
   * reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityCheckupFormItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than the
    // parent. bind needs that root. The parent, when given, still supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.activity_checkup_form_items, parent, false);
    // Attachment is done by hand after inflation, so the result is the same as attaching during
    // inflate, while root still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share the same lookup path, so a tree inflated here is checked exactly
    // like one passed to bind directly.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout; any other view fails the cast
   * when the object is built. The views are found beneath rootView through
   * ViewBindings.findChildViewById, so a tree missing any of the required ids never yields an
   * instance.
   */
  @NonNull
  public static ActivityCheckupFormItemsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and is reported below by its resource name.
    int id;
    // The block ends normally only through the return at its end. Control falls out of it to the
    // throw only after a break, so the lines after the block run only on failure.
    missingId: {
      // Lookups run in field order and stop at the first null. If several ids are missing, only
      // the earliest in this sequence is reported. For example, with both btnNext and txtPageNo
      // absent, the error names btnNext.
      id = R.id.brdrChoice;
      LinearLayout brdrChoice = ViewBindings.findChildViewById(rootView, id);
      if (brdrChoice == null) {
        break missingId;
      }

      id = R.id.brdrDate;
      LinearLayout brdrDate = ViewBindings.findChildViewById(rootView, id);
      if (brdrDate == null) {
        break missingId;
      }

      id = R.id.brdrNumeric;
      LinearLayout brdrNumeric = ViewBindings.findChildViewById(rootView, id);
      if (brdrNumeric == null) {
        break missingId;
      }

      // The id is brdr_sign while the local and field are brdrSign. A lookup by the field name
      // would not resolve to this view.
      id = R.id.brdr_sign;
      LinearLayout brdrSign = ViewBindings.findChildViewById(rootView, id);
      if (brdrSign == null) {
        break missingId;
      }

      id = R.id.brdrVerdict;
      LinearLayout brdrVerdict = ViewBindings.findChildViewById(rootView, id);
      if (brdrVerdict == null) {
        break missingId;
      }

      id = R.id.brdrmeterreading;
      LinearLayout brdrmeterreading = ViewBindings.findChildViewById(rootView, id);
      if (brdrmeterreading == null) {
        break missingId;
      }

      id = R.id.btnBack2ItmImg;
      ImageView btnBack2ItmImg = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2ItmImg == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      // The resource id btn_cancel carries an underscore that the field name drops, and the result
      // is typed Button.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChoice;
      ImageView btnChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice == null) {
        break missingId;
      }

      id = R.id.btnChoose;
      TextView btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btnComment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnDate;
      ImageView btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnDecrease;
      ImageView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeletetxt;
      TextView btnDeletetxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletetxt == null) {
        break missingId;
      }

      id = R.id.btnFaild;
      ImageView btnFaild = ViewBindings.findChildViewById(rootView, id);
      if (btnFaild == null) {
        break missingId;
      }

      id = R.id.btnFrmLibrary;
      TextView btnFrmLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnFrmLibrary == null) {
        break missingId;
      }

      id = R.id.btnGoCheckupfmItmlst;
      ImageView btnGoCheckupfmItmlst = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCheckupfmItmlst == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      ImageView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btnNA;
      ImageView btnNA = ViewBindings.findChildViewById(rootView, id);
      if (btnNA == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNexttxt;
      TextView btnNexttxt = ViewBindings.findChildViewById(rootView, id);
      if (btnNexttxt == null) {
        break missingId;
      }

      id = R.id.btnPassed;
      ImageView btnPassed = ViewBindings.findChildViewById(rootView, id);
      if (btnPassed == null) {
        break missingId;
      }

      id = R.id.btnRemoveSig;
      TextView btnRemoveSig = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSig == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      TextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnTime;
      ImageView btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.dots;
      // The generic return type is inferred from this local, so the view at R.id.dots must be a
      // TabLayout or this assignment throws a ClassCastException.
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.edtChoice;
      EditText edtChoice = ViewBindings.findChildViewById(rootView, id);
      if (edtChoice == null) {
        break missingId;
      }

      id = R.id.edtDate;
      EditText edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.edtOdoReading;
      EditText edtOdoReading = ViewBindings.findChildViewById(rootView, id);
      if (edtOdoReading == null) {
        break missingId;
      }

      id = R.id.edtPassingVal;
      EditText edtPassingVal = ViewBindings.findChildViewById(rootView, id);
      if (edtPassingVal == null) {
        break missingId;
      }

      id = R.id.edtTime;
      EditText edtTime = ViewBindings.findChildViewById(rootView, id);
      if (edtTime == null) {
        break missingId;
      }

      id = R.id.frameImages;
      FrameLayout frameImages = ViewBindings.findChildViewById(rootView, id);
      if (frameImages == null) {
        break missingId;
      }

      id = R.id.grdviewCheckupItmImage;
      GridView grdviewCheckupItmImage = ViewBindings.findChildViewById(rootView, id);
      if (grdviewCheckupItmImage == null) {
        break missingId;
      }

      id = R.id.imgComment;
      LinearLayout imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgSign;
      ImageView imgSign = ViewBindings.findChildViewById(rootView, id);
      if (imgSign == null) {
        break missingId;
      }

      id = R.id.lblCurrOdoReading;
      TextView lblCurrOdoReading = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrOdoReading == null) {
        break missingId;
      }

      id = R.id.llChoice;
      LinearLayout llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.llChoiceOpt;
      LinearLayout llChoiceOpt = ViewBindings.findChildViewById(rootView, id);
      if (llChoiceOpt == null) {
        break missingId;
      }

      id = R.id.llDatetime;
      LinearLayout llDatetime = ViewBindings.findChildViewById(rootView, id);
      if (llDatetime == null) {
        break missingId;
      }

      id = R.id.llFreetext;
      LinearLayout llFreetext = ViewBindings.findChildViewById(rootView, id);
      if (llFreetext == null) {
        break missingId;
      }

      id = R.id.llImage;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.llMeterreading;
      LinearLayout llMeterreading = ViewBindings.findChildViewById(rootView, id);
      if (llMeterreading == null) {
        break missingId;
      }

      // Looks up ll_NA, the underscored id behind the llNA field.
      id = R.id.ll_NA;
      LinearLayout llNA = ViewBindings.findChildViewById(rootView, id);
      if (llNA == null) {
        break missingId;
      }

      id = R.id.llNumeric;
      LinearLayout llNumeric = ViewBindings.findChildViewById(rootView, id);
      if (llNumeric == null) {
        break missingId;
      }

      id = R.id.llPassFail;
      LinearLayout llPassFail = ViewBindings.findChildViewById(rootView, id);
      if (llPassFail == null) {
        break missingId;
      }

      id = R.id.llPhotoOpt;
      LinearLayout llPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoOpt == null) {
        break missingId;
      }

      id = R.id.llSignature;
      LinearLayout llSignature = ViewBindings.findChildViewById(rootView, id);
      if (llSignature == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.lstChoiceOpt;
      ListView lstChoiceOpt = ViewBindings.findChildViewById(rootView, id);
      if (lstChoiceOpt == null) {
        break missingId;
      }

      id = R.id.rlChoices;
      RelativeLayout rlChoices = ViewBindings.findChildViewById(rootView, id);
      if (rlChoices == null) {
        break missingId;
      }

      id = R.id.txtAddSig;
      TextView txtAddSig = ViewBindings.findChildViewById(rootView, id);
      if (txtAddSig == null) {
        break missingId;
      }

      id = R.id.txtCheckupFormItem;
      TextView txtCheckupFormItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupFormItem == null) {
        break missingId;
      }

      id = R.id.txtCheckupfmlst;
      TextView txtCheckupfmlst = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupfmlst == null) {
        break missingId;
      }

      id = R.id.txtCheckupformDesc;
      TextView txtCheckupformDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupformDesc == null) {
        break missingId;
      }

      id = R.id.txtCheckupformInstructions;
      TextView txtCheckupformInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupformInstructions == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtFailed;
      TextView txtFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtFailed == null) {
        break missingId;
      }

      id = R.id.txtPageNo;
      TextView txtPageNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPageNo == null) {
        break missingId;
      }

      id = R.id.txtPassed;
      TextView txtPassed = ViewBindings.findChildViewById(rootView, id);
      if (txtPassed == null) {
        break missingId;
      }

      id = R.id.txtPassingRange;
      TextView txtPassingRange = ViewBindings.findChildViewById(rootView, id);
      if (txtPassingRange == null) {
        break missingId;
      }

      id = R.id.txtPhoto;
      TextView txtPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoto == null) {
        break missingId;
      }

      id = R.id.txtPhotoCount;
      TextView txtPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoCount == null) {
        break missingId;
      }

      id = R.id.txtTotalPage;
      TextView txtTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPage == null) {
        break missingId;
      }

      id = R.id.txtVerdict;
      // The result is typed TextInputEditText. A plain EditText at this id would fail here with a
      // ClassCastException, not with the missing-view exception.
      TextInputEditText txtVerdict = ViewBindings.findChildViewById(rootView, id);
      if (txtVerdict == null) {
        break missingId;
      }

      id = R.id.txtVerdicthint;
      // The wrapper TextInputLayout is looked up separately from the edit text it contains. Each
      // must carry its own id in the layout.
      TextInputLayout txtVerdicthint = ViewBindings.findChildViewById(rootView, id);
      if (txtVerdicthint == null) {
        break missingId;
      }

      id = R.id.txtnotapplicable;
      TextView txtnotapplicable = ViewBindings.findChildViewById(rootView, id);
      if (txtnotapplicable == null) {
        break missingId;
      }

      id = R.id.viewChoices;
      LinearLayout viewChoices = ViewBindings.findChildViewById(rootView, id);
      if (viewChoices == null) {
        break missingId;
      }

      id = R.id.viewRemarks;
      LinearLayout viewRemarks = ViewBindings.findChildViewById(rootView, id);
      if (viewRemarks == null) {
        break missingId;
      }

      id = R.id.vpgrCheckupItmImages;
      // The last required lookup. Passing this check means every id above resolved, and
      // construction can go ahead.
      ViewPager vpgrCheckupItmImages = ViewBindings.findChildViewById(rootView, id);
      if (vpgrCheckupItmImages == null) {
        break missingId;
      }

      // The cast narrows the root for getRoot, and the argument list must follow the constructor's
      // parameter order exactly. Adding a field means adding a lookup above, a parameter, an
      // assignment and an argument here, all at the same position.
      return new ActivityCheckupFormItemsBinding((RelativeLayout) rootView, brdrChoice, brdrDate,
          brdrNumeric, brdrSign, brdrVerdict, brdrmeterreading, btnBack2ItmImg, btnCamera,
          btnCancel, btnChoice, btnChoose, btnComment, btnDate, btnDecrease, btnDelete,
          btnDeletetxt, btnFaild, btnFrmLibrary, btnGoCheckupfmItmlst, btnGoback, btnIncrease,
          btnNA, btnNext, btnNexttxt, btnPassed, btnRemoveSig, btnTakePhoto, btnTime, dots,
          edtChoice, edtDate, edtOdoReading, edtPassingVal, edtTime, frameImages,
          grdviewCheckupItmImage, imgComment, imgSign, lblCurrOdoReading, llChoice, llChoiceOpt,
          llDatetime, llFreetext, llImage, llMeterreading, llNA, llNumeric, llPassFail, llPhotoOpt,
          llSignature, llTime, lstChoiceOpt, rlChoices, txtAddSig, txtCheckupFormItem,
          txtCheckupfmlst, txtCheckupformDesc, txtCheckupformInstructions, txtComment, txtFailed,
          txtPageNo, txtPassed, txtPassingRange, txtPhoto, txtPhotoCount, txtTotalPage, txtVerdict,
          txtVerdicthint, txtnotapplicable, viewChoices, viewRemarks, vpgrCheckupItmImages);
    }
    // Turns the numeric id of the failed lookup into its resource name, in package:type/entry
    // form, so a missing txtPhoto is reported with id/txtPhoto after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the NonNull promise on bind. An incomplete
    // layout fails at bind time with the offending id named, rather than later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
