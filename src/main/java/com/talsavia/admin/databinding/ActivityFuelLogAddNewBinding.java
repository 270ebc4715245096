/*
 * Holds direct references to the widgets of the activity_fuel_log_add_new layout so callers need
 * not call findViewById themselves. inflate builds the view tree from that layout, attaches it to
 * a parent if asked, and hands the root to bind. bind finds 57 child views by id and passes them,
 * with the root, to the private constructor, which stores them in final fields. bind fails fast:
 * the first id it cannot find stops the lookups and raises a NullPointerException naming that id,
 * so an instance exists only when every view was found.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.talsavia.admin.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, so getRoot is the one member the interface requires; the public fields
 * are the rest of the API, and instances come only from the static inflate and bind factories
 * because the constructor is private.
 */
public final class ActivityFuelLogAddNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as the RelativeLayout
   * that bind casts it to, not a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a view bind has already
   * checked for null, so after construction a caller can use any field without a null check for
   * the lifetime of the binding.
   */
  @NonNull
  public final ImageView btnAmntclose;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final Button btnCancelCmnt;

  @NonNull
  public final Button btnCancelPhotoOpt;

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
  public final TextView btnDateCancel;

  @NonNull
  public final TextView btnDateDone;

  @NonNull
  public final ImageView btnEngHrclose;

  @NonNull
  public final TextView btnFrmLibrary;

  @NonNull
  public final ImageView btnFuelDt;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final ImageView btnLitreclose;

  @NonNull
  public final ImageView btnOdoclose;

  @NonNull
  public final ImageView btnPriceLtrclose;

  @NonNull
  public final ImageView btnSubmit;

  @NonNull
  public final TextView btnTakePhoto;

  @NonNull
  public final TextInputEditText edtAmount;

  @NonNull
  public final TextInputEditText edtDateTime;

  @NonNull
  public final TextInputEditText edtEngineHr;

  @NonNull
  public final TextInputEditText edtLitre;

  @NonNull
  public final TextInputEditText edtOdometer;

  @NonNull
  public final TextInputEditText edtPriceLtr;

  @NonNull
  public final LinearLayout frameMain;

  @NonNull
  public final ImageView infoFillUptoFull;

  @NonNull
  public final ImageView infoReset;

  @NonNull
  public final TextInputLayout layoutAmount;

  @NonNull
  public final TextInputLayout layoutDateTime;

  @NonNull
  public final TextInputLayout layoutEngineHr;

  @NonNull
  public final TextInputLayout layoutLitre;

  @NonNull
  public final TextInputLayout layoutOdometer;

  @NonNull
  public final TextInputLayout layoutPriceLtr;

  @NonNull
  public final LinearLayout llAddnlOptions;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFilluptoFull;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llFuelDet;

  @NonNull
  public final LinearLayout llPhotoOpt;

  @NonNull
  public final SingleDateAndTimePicker pickerDateTime;

  @NonNull
  public final RelativeLayout rlChoices;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlDateTime;

  @NonNull
  public final Switch swtchIsFilledFull;

  @NonNull
  public final Switch swtchIsReset;

  @NonNull
  public final TextInputEditText txtComment;

  @NonNull
  public final TextView txtCommentCount;

  @NonNull
  public final TextInputLayout txtCommenthint;

  @NonNull
  public final TextView txtPhotoCount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtvehiclename;

  @NonNull
  public final LinearLayout viewChoices;

  @NonNull
  public final LinearLayout viewDateTime;

  /**
   * Parameters are positional and many share a type (for example eleven ImageViews and seven
   * LinearLayouts before the edit fields), so the argument order in bind must match this list
   * exactly; two swapped arguments of the same type would still compile and would silently bind
   * the wrong widgets.
   */
  private ActivityFuelLogAddNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAmntclose, @NonNull LinearLayout btnCamera,
      @NonNull Button btnCancelCmnt, @NonNull Button btnCancelPhotoOpt,
      @NonNull Button btnClearCmnt, @NonNull ImageView btnCloseCmnt,
      @NonNull LinearLayout btnComment, @NonNull LinearLayout btnComments,
      @NonNull Button btnConfirmCmnt, @NonNull TextView btnDateCancel,
      @NonNull TextView btnDateDone, @NonNull ImageView btnEngHrclose,
      @NonNull TextView btnFrmLibrary, @NonNull ImageView btnFuelDt, @NonNull ImageView btnGoback,
      @NonNull ImageView btnLitreclose, @NonNull ImageView btnOdoclose,
      @NonNull ImageView btnPriceLtrclose, @NonNull ImageView btnSubmit,
      @NonNull TextView btnTakePhoto, @NonNull TextInputEditText edtAmount,
      @NonNull TextInputEditText edtDateTime, @NonNull TextInputEditText edtEngineHr,
      @NonNull TextInputEditText edtLitre, @NonNull TextInputEditText edtOdometer,
      @NonNull TextInputEditText edtPriceLtr, @NonNull LinearLayout frameMain,
      @NonNull ImageView infoFillUptoFull, @NonNull ImageView infoReset,
      @NonNull TextInputLayout layoutAmount, @NonNull TextInputLayout layoutDateTime,
      @NonNull TextInputLayout layoutEngineHr, @NonNull TextInputLayout layoutLitre,
      @NonNull TextInputLayout layoutOdometer, @NonNull TextInputLayout layoutPriceLtr,
      @NonNull LinearLayout llAddnlOptions, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llFilluptoFull, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llFuelDet, @NonNull LinearLayout llPhotoOpt,
      @NonNull SingleDateAndTimePicker pickerDateTime, @NonNull RelativeLayout rlChoices,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlDateTime,
      @NonNull Switch swtchIsFilledFull, @NonNull Switch swtchIsReset,
      @NonNull TextInputEditText txtComment, @NonNull TextView txtCommentCount,
      @NonNull TextInputLayout txtCommenthint, @NonNull TextView txtPhotoCount,
      @NonNull TextView txtTitle, @NonNull TextView txtvehiclename, @NonNull LinearLayout viewChoices,
      @NonNull LinearLayout viewDateTime) {
    // Only stores the references; no check is made here, so the non-null guarantee rests on bind
    // having rejected every missing view before calling this constructor.
    this.rootView = rootView;
    this.btnAmntclose = btnAmntclose;
    this.btnCamera = btnCamera;
    this.btnCancelCmnt = btnCancelCmnt;
    this.btnCancelPhotoOpt = btnCancelPhotoOpt;
    this.btnClearCmnt = btnClearCmnt;
    this.btnCloseCmnt = btnCloseCmnt;
    this.btnComment = btnComment;
    this.btnComments = btnComments;
    this.btnConfirmCmnt = btnConfirmCmnt;
    this.btnDateCancel = btnDateCancel;
    this.btnDateDone = btnDateDone;
    this.btnEngHrclose = btnEngHrclose;
    this.btnFrmLibrary = btnFrmLibrary;
    this.btnFuelDt = btnFuelDt;
    this.btnGoback = btnGoback;
    this.btnLitreclose = btnLitreclose;
    this.btnOdoclose = btnOdoclose;
    this.btnPriceLtrclose = btnPriceLtrclose;
    this.btnSubmit = btnSubmit;
    this.btnTakePhoto = btnTakePhoto;
    this.edtAmount = edtAmount;
    this.edtDateTime = edtDateTime;
    this.edtEngineHr = edtEngineHr;
    this.edtLitre = edtLitre;
    this.edtOdometer = edtOdometer;
    this.edtPriceLtr = edtPriceLtr;
    this.frameMain = frameMain;
    this.infoFillUptoFull = infoFillUptoFull;
    this.infoReset = infoReset;
    this.layoutAmount = layoutAmount;
    this.layoutDateTime = layoutDateTime;
    this.layoutEngineHr = layoutEngineHr;
    this.layoutLitre = layoutLitre;
    this.layoutOdometer = layoutOdometer;
    this.layoutPriceLtr = layoutPriceLtr;
    this.llAddnlOptions = llAddnlOptions;
    this.llAttachments = llAttachments;
    this.llCamera = llCamera;
    this.llComment = llComment;
    this.llFilluptoFull = llFilluptoFull;
    this.llFooter = llFooter;
    this.llFuelDet = llFuelDet;
    this.llPhotoOpt = llPhotoOpt;
    this.pickerDateTime = pickerDateTime;
    this.rlChoices = rlChoices;
    this.rlComment = rlComment;
    this.rlDateTime = rlDateTime;
    this.swtchIsFilledFull = swtchIsFilledFull;
    this.swtchIsReset = swtchIsReset;
    this.txtComment = txtComment;
    this.txtCommentCount = txtCommentCount;
    this.txtCommenthint = txtCommenthint;
    this.txtPhotoCount = txtPhotoCount;
    this.txtTitle = txtTitle;
    this.txtvehiclename = txtvehiclename;
    this.viewChoices = viewChoices;
    // This is the last assignment; at this point all 57 widget fields and rootView are set,
    // matching the 57 lookups in bind.
    this.viewDateTime = viewDateTime;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, which is the type bind casts
   * the root to; an activity would typically pass this value to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the layout root's own layout_ parameters are not
   * resolved against any parent until the caller adds the root somewhere itself.
   */
  @NonNull
  public static ActivityFuelLogAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so inflation, optional attachment and binding all
    // go through one path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView directly; with attachToParent false, parent may be null and is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityFuelLogAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag even when attachToParent is true: with false,
    // LayoutInflater returns the inflated layout root itself rather than the parent, and bind
    // needs that root to search its children and to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_fuel_log_add_new, parent, false);
    // Attachment is done by hand after inflation to get the same end state as inflating with
    // attach set to true, while keeping the root reference from the line above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view absent from the inflated layout makes bind throw, so this overload either
    // returns a complete binding or propagates that NullPointerException; if attachToParent was
    // true, the root has already been added to the parent by then.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, for example one already set as an
   * activity's content view; rootView must be the root of this layout, because the final cast
   * expects a RelativeLayout and each lookup searches only beneath rootView.
   */
  @NonNull
  public static ActivityFuelLogAddNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break jumps past the
    // constructor call to the error code below, and id still holds the id that failed.
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view just searched for;
      // for example, if btnAmntclose and btnCamera are found but btnCancelCmnt is not, the break
      // leaves id equal to R.id.btnCancelCmnt and the exception names that entry.
      id = R.id.btnAmntclose;
      // findChildViewById returns null when no view under rootView carries the id, which triggers
      // the break; a view that exists with a different class would instead fail with a
      // ClassCastException at this assignment, because the generic result is cast to the declared
      // type here.
      ImageView btnAmntclose = ViewBindings.findChildViewById(rootView, id);
      if (btnAmntclose == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      // The declared type comes from the layout, so btnCamera is bound as a LinearLayout, not a
      // Button; changing the widget's class in the layout requires changing this type, the field
      // and the constructor parameter together.
      LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnCancelCmnt;
      Button btnCancelCmnt = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCmnt == null) {
        break missingId;
      }

      id = R.id.btnCancelPhotoOpt;
      Button btnCancelPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPhotoOpt == null) {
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

      id = R.id.btnDateCancel;
      TextView btnDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDateCancel == null) {
        break missingId;
      }

      id = R.id.btnDateDone;
      TextView btnDateDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDateDone == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and the order decides only which missing id is reported when
      // several are absent, since the block exits at the first null.
      id = R.id.btnEngHrclose;
      ImageView btnEngHrclose = ViewBindings.findChildViewById(rootView, id);
      if (btnEngHrclose == null) {
        break missingId;
      }

      id = R.id.btnFrmLibrary;
      TextView btnFrmLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnFrmLibrary == null) {
        break missingId;
      }

      id = R.id.btnFuelDt;
      ImageView btnFuelDt = ViewBindings.findChildViewById(rootView, id);
      if (btnFuelDt == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnLitreclose;
      ImageView btnLitreclose = ViewBindings.findChildViewById(rootView, id);
      if (btnLitreclose == null) {
        break missingId;
      }

      id = R.id.btnOdoclose;
      ImageView btnOdoclose = ViewBindings.findChildViewById(rootView, id);
      if (btnOdoclose == null) {
        break missingId;
      }

      id = R.id.btnPriceLtrclose;
      ImageView btnPriceLtrclose = ViewBindings.findChildViewById(rootView, id);
      if (btnPriceLtrclose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      TextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The text inputs are bound as TextInputEditText, and their TextInputLayout containers are
      // looked up separately below, so a caller can reach both the edit text and its surrounding
      // layout through different fields.
      id = R.id.edtAmount;
      TextInputEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtDateTime;
      TextInputEditText edtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (edtDateTime == null) {
        break missingId;
      }

      id = R.id.edtEngineHr;
      TextInputEditText edtEngineHr = ViewBindings.findChildViewById(rootView, id);
      if (edtEngineHr == null) {
        break missingId;
      }

      id = R.id.edtLitre;
      TextInputEditText edtLitre = ViewBindings.findChildViewById(rootView, id);
      if (edtLitre == null) {
        break missingId;
      }

      id = R.id.edtOdometer;
      TextInputEditText edtOdometer = ViewBindings.findChildViewById(rootView, id);
      if (edtOdometer == null) {
        break missingId;
      }

      id = R.id.edtPriceLtr;
      TextInputEditText edtPriceLtr = ViewBindings.findChildViewById(rootView, id);
      if (edtPriceLtr == null) {
        break missingId;
      }

      id = R.id.frameMain;
      LinearLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.infoFillUptoFull;
      ImageView infoFillUptoFull = ViewBindings.findChildViewById(rootView, id);
      if (infoFillUptoFull == null) {
        break missingId;
      }

      id = R.id.infoReset;
      ImageView infoReset = ViewBindings.findChildViewById(rootView, id);
      if (infoReset == null) {
        break missingId;
      }

      // Each TextInputLayout is found by its own id rather than derived from the matching edit
      // text, so a layout id missing from the resource fails here even when the edit text inside
      // it was found.
      id = R.id.layoutAmount;
      TextInputLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutDateTime;
      TextInputLayout layoutDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTime == null) {
        break missingId;
      }

      id = R.id.layoutEngineHr;
      TextInputLayout layoutEngineHr = ViewBindings.findChildViewById(rootView, id);
      if (layoutEngineHr == null) {
        break missingId;
      }

      id = R.id.layoutLitre;
      TextInputLayout layoutLitre = ViewBindings.findChildViewById(rootView, id);
      if (layoutLitre == null) {
        break missingId;
      }

      id = R.id.layoutOdometer;
      TextInputLayout layoutOdometer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOdometer == null) {
        break missingId;
      }

      id = R.id.layoutPriceLtr;
      TextInputLayout layoutPriceLtr = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceLtr == null) {
        break missingId;
      }

      id = R.id.llAddnlOptions;
      LinearLayout llAddnlOptions = ViewBindings.findChildViewById(rootView, id);
      if (llAddnlOptions == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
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

      id = R.id.llFilluptoFull;
      LinearLayout llFilluptoFull = ViewBindings.findChildViewById(rootView, id);
      if (llFilluptoFull == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llFuelDet;
      LinearLayout llFuelDet = ViewBindings.findChildViewById(rootView, id);
      if (llFuelDet == null) {
        break missingId;
      }

      id = R.id.llPhotoOpt;
      LinearLayout llPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoOpt == null) {
        break missingId;
      }

      // This view's class comes from the single-date-and-time-picker library, so the layout must
      // use exactly that class for the cast at this assignment to succeed.
      id = R.id.pickerDateTime;
      SingleDateAndTimePicker pickerDateTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerDateTime == null) {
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

      id = R.id.rlDateTime;
      RelativeLayout rlDateTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDateTime == null) {
        break missingId;
      }

      // Bound as the framework android.widget.Switch; a layout using a different switch class,
      // such as a Material or AppCompat one, would not match this declared type.
      id = R.id.swtchIsFilledFull;
      Switch swtchIsFilledFull = ViewBindings.findChildViewById(rootView, id);
      if (swtchIsFilledFull == null) {
        break missingId;
      }

      id = R.id.swtchIsReset;
      Switch swtchIsReset = ViewBindings.findChildViewById(rootView, id);
      if (swtchIsReset == null) {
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

      // Although its name starts like the text views, this id is bound as a TextInputLayout, and
      // the type here must stay in step with the layout.
      id = R.id.txtCommenthint;
      TextInputLayout txtCommenthint = ViewBindings.findChildViewById(rootView, id);
      if (txtCommenthint == null) {
        break missingId;
      }

      id = R.id.txtPhotoCount;
      TextView txtPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      id = R.id.viewChoices;
      LinearLayout viewChoices = ViewBindings.findChildViewById(rootView, id);
      if (viewChoices == null) {
        break missingId;
      }

      // This is the final lookup; passing its null check means all 57 views were found, so the
      // constructor below receives no null argument.
      id = R.id.viewDateTime;
      LinearLayout viewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a root of another
      // class throws ClassCastException here rather than the missing-view error; arguments follow
      // the constructor's parameter order exactly.
      return new ActivityFuelLogAddNewBinding((RelativeLayout) rootView, btnAmntclose, btnCamera,
          btnCancelCmnt, btnCancelPhotoOpt, btnClearCmnt, btnCloseCmnt, btnComment, btnComments,
          btnConfirmCmnt, btnDateCancel, btnDateDone, btnEngHrclose, btnFrmLibrary, btnFuelDt,
          btnGoback, btnLitreclose, btnOdoclose, btnPriceLtrclose, btnSubmit, btnTakePhoto,
          edtAmount, edtDateTime, edtEngineHr, edtLitre, edtOdometer, edtPriceLtr, frameMain,
          infoFillUptoFull, infoReset, layoutAmount, layoutDateTime, layoutEngineHr, layoutLitre,
          layoutOdometer, layoutPriceLtr, llAddnlOptions, llAttachments, llCamera, llComment,
          llFilluptoFull, llFooter, llFuelDet, llPhotoOpt, pickerDateTime, rlChoices, rlComment,
          rlDateTime, swtchIsFilledFull, swtchIsReset, txtComment, txtCommentCount,
          txtCommenthint, txtPhotoCount, txtTitle, txtvehiclename, viewChoices, viewDateTime);
    }
    // Reached only through a break, and id is then the first id that was not found;
    // getResourceName turns that integer into its full resource name, in the form
    // package:id/entry, so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller sees a missing view as a failure of bind or
    // inflate, and no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
