/*
 * Binds the views of the activity_service_reminder_add_new layout to typed, final fields, so
 * callers reach each view through a field instead of a repeated id lookup. Control runs from
 * either inflate overload into the three-argument inflate, which inflates the layout and may
 * attach it, and then into bind. bind looks up every required id under the root and hands the
 * views to the private constructor, whose instance getRoot then exposes. If any id has no matching
 * view, no instance is built and a NullPointerException names the first missing id; a view of the
 * wrong class fails with a ClassCastException instead.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds only the references passed to its private constructor, all final, so an instance never
 * changes after bind returns it; the only ways to get one are the static inflate and bind methods.
 */
public final class ActivityServiceReminderAddNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout; bind casts
   * the view it was given to that class before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a LinearLayout although the name suggests a button, so a caller gets LinearLayout
   * methods here; click listeners still work because they are defined on View.
   */
  @NonNull
  public final LinearLayout btnAddComment;

  @NonNull
  public final Button btnCancelCmnt;

  /**
   * Several of the btn fields in this class are ImageViews rather than Buttons, so only View and
   * ImageView methods are available on them.
   */
  @NonNull
  public final ImageView btnCancelNotif;

  @NonNull
  public final Button btnClearCmnt;

  @NonNull
  public final ImageView btnCloseCmnt;

  @NonNull
  public final Button btnConfirmCmnt;

  /**
   * Holds the view with id btnEmail, which is a LinearLayout; bind refuses to build the binding
   * unless a view with this id exists under the root.
   */
  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final ImageView btnEngHrclose;

  @NonNull
  public final ImageView btnEngHrcloseRem;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final LinearLayout btnMobile;

  @NonNull
  public final ImageView btnNotifcnOK;

  @NonNull
  public final ImageView btnNxtServcloseRem;

  @NonNull
  public final ImageView btnOdoclose;

  @NonNull
  public final ImageView btnOdoduecloseRem;

  @NonNull
  public final LinearLayout btnPopup;

  @NonNull
  public final LinearLayout btnRemMode;

  @NonNull
  public final ImageView btnServRemOn;

  @NonNull
  public final LinearLayout btnSms;

  @NonNull
  public final ImageView btnSubmit;

  /**
   * The chk fields are android.widget.Switch, so bind throws a ClassCastException if the view
   * under that id in the layout is of another class.
   */
  @NonNull
  public final Switch chkEmail;

  @NonNull
  public final Switch chkMobile;

  @NonNull
  public final Switch chkPopup;

  @NonNull
  public final Switch chkSMS;

  /**
   * The edt fields are Material TextInputEditText views, so getText returns an Editable whose
   * content can change after it is read.
   */
  @NonNull
  public final TextInputEditText edtEngineHr;

  @NonNull
  public final TextInputEditText edtNxtEngHrDueRem;

  @NonNull
  public final TextInputEditText edtNxtOdoDueRem;

  @NonNull
  public final TextInputEditText edtNxtServOnRem;

  @NonNull
  public final TextInputEditText edtOdometer;

  @NonNull
  public final TextInputEditText edtServiceRemOn;

  @NonNull
  public final TextInputEditText edtServiceType;

  @NonNull
  public final LinearLayout frameMain;

  @NonNull
  public final LinearLayout layComment;

  /**
   * The layout fields are TextInputLayout containers; any hint or error text shown for a field is
   * set through these, not through the edit text fields.
   */
  @NonNull
  public final TextInputLayout layoutDateTime;

  @NonNull
  public final TextInputLayout layoutEngineHr;

  @NonNull
  public final TextInputLayout layoutNxtEngHrDue;

  @NonNull
  public final TextInputLayout layoutNxtOdoDue;

  @NonNull
  public final TextInputLayout layoutNxtServRemOn;

  @NonNull
  public final TextInputLayout layoutOdometer;

  @NonNull
  public final TextInputLayout layoutServiceType;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llEngHrDue;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llNextEngHrDueRem;

  @NonNull
  public final LinearLayout llNextOdoDueRem;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llNotificationPopup;

  @NonNull
  public final LinearLayout llNxtServiceDueRem;

  @NonNull
  public final LinearLayout llOdometerdue;

  @NonNull
  public final LinearLayout llRemMode;

  @NonNull
  public final LinearLayout llRemnThreshold;

  @NonNull
  public final LinearLayout llServiceOn;

  @NonNull
  public final LinearLayout llSeviceType;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlNotifications;

  /**
   * The spce fields are android.widget.Space views, which take up room in the layout but draw
   * nothing.
   */
  @NonNull
  public final Space spceEmail;

  @NonNull
  public final Space spceMobile;

  @NonNull
  public final Space spcePopup;

  @NonNull
  public final Space spceSms;

  @NonNull
  public final TextView txtAddComment;

  /**
   * Despite the txt prefix this field is an editable TextInputEditText, unlike the plain TextView
   * txt fields; go by its type when reading or writing it.
   */
  @NonNull
  public final TextInputEditText txtComment;

  /**
   * Despite its name this is a TextInputLayout container, not a TextView, so text and hint calls
   * go through the TextInputLayout API.
   */
  @NonNull
  public final TextInputLayout txtCommenthint;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEngHrValue;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtNxtServDuratn;

  @NonNull
  public final TextView txtPopup;

  @NonNull
  public final TextView txtRemMode;

  @NonNull
  public final TextView txtSms;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtodoReadng;

  @NonNull
  public final TextView txtvehiclename;

  @NonNull
  public final ScrollView vScrollMain;

  /**
   * Private, so bind is the only caller; parameters appear in the same order as the arguments at
   * the end of bind. Adding a view needs a field, a parameter here, an assignment below and a
   * lookup in bind, all matching, and since many neighbouring parameters share a type, a swapped
   * pair of the same type would still compile.
   */
  private ActivityServiceReminderAddNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAddComment, @NonNull Button btnCancelCmnt,
      @NonNull ImageView btnCancelNotif, @NonNull Button btnClearCmnt,
      @NonNull ImageView btnCloseCmnt, @NonNull Button btnConfirmCmnt,
      @NonNull LinearLayout btnEmail, @NonNull ImageView btnEngHrclose,
      @NonNull ImageView btnEngHrcloseRem, @NonNull ImageView btnGoback,
      @NonNull LinearLayout btnMobile, @NonNull ImageView btnNotifcnOK,
      @NonNull ImageView btnNxtServcloseRem, @NonNull ImageView btnOdoclose,
      @NonNull ImageView btnOdoduecloseRem, @NonNull LinearLayout btnPopup,
      @NonNull LinearLayout btnRemMode, @NonNull ImageView btnServRemOn,
      @NonNull LinearLayout btnSms, @NonNull ImageView btnSubmit, @NonNull Switch chkEmail,
      @NonNull Switch chkMobile, @NonNull Switch chkPopup, @NonNull Switch chkSMS,
      @NonNull TextInputEditText edtEngineHr, @NonNull TextInputEditText edtNxtEngHrDueRem,
      @NonNull TextInputEditText edtNxtOdoDueRem, @NonNull TextInputEditText edtNxtServOnRem,
      @NonNull TextInputEditText edtOdometer, @NonNull TextInputEditText edtServiceRemOn,
      @NonNull TextInputEditText edtServiceType, @NonNull LinearLayout frameMain,
      @NonNull LinearLayout layComment, @NonNull TextInputLayout layoutDateTime,
      @NonNull TextInputLayout layoutEngineHr, @NonNull TextInputLayout layoutNxtEngHrDue,
      @NonNull TextInputLayout layoutNxtOdoDue, @NonNull TextInputLayout layoutNxtServRemOn,
      @NonNull TextInputLayout layoutOdometer, @NonNull TextInputLayout layoutServiceType,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llEngHrDue, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llNextEngHrDueRem, @NonNull LinearLayout llNextOdoDueRem,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llNotificationPopup,
      @NonNull LinearLayout llNxtServiceDueRem, @NonNull LinearLayout llOdometerdue,
      @NonNull LinearLayout llRemMode, @NonNull LinearLayout llRemnThreshold,
      @NonNull LinearLayout llServiceOn, @NonNull LinearLayout llSeviceType,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlNotifications,
      @NonNull Space spceEmail, @NonNull Space spceMobile, @NonNull Space spcePopup,
      @NonNull Space spceSms, @NonNull TextView txtAddComment,
      @NonNull TextInputEditText txtComment, @NonNull TextInputLayout txtCommenthint,
      @NonNull TextView txtEmail, @NonNull TextView txtEngHrValue, @NonNull TextView txtMobile,
      @NonNull TextView txtNxtServDuratn, @NonNull TextView txtPopup, @NonNull TextView txtRemMode,
      @NonNull TextView txtSms, @NonNull TextView txtTitle, @NonNull TextView txtodoReadng,
      @NonNull TextView txtvehiclename, @NonNull ScrollView vScrollMain) {
    // Assignments copy each argument into the field of the same name; nothing is checked here
    // because bind has already rejected any missing view.
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.btnCancelCmnt = btnCancelCmnt;
    this.btnCancelNotif = btnCancelNotif;
    this.btnClearCmnt = btnClearCmnt;
    this.btnCloseCmnt = btnCloseCmnt;
    this.btnConfirmCmnt = btnConfirmCmnt;
    this.btnEmail = btnEmail;
    this.btnEngHrclose = btnEngHrclose;
    this.btnEngHrcloseRem = btnEngHrcloseRem;
    this.btnGoback = btnGoback;
    this.btnMobile = btnMobile;
    this.btnNotifcnOK = btnNotifcnOK;
    this.btnNxtServcloseRem = btnNxtServcloseRem;
    this.btnOdoclose = btnOdoclose;
    this.btnOdoduecloseRem = btnOdoduecloseRem;
    this.btnPopup = btnPopup;
    this.btnRemMode = btnRemMode;
    this.btnServRemOn = btnServRemOn;
    this.btnSms = btnSms;
    this.btnSubmit = btnSubmit;
    this.chkEmail = chkEmail;
    this.chkMobile = chkMobile;
    this.chkPopup = chkPopup;
    this.chkSMS = chkSMS;
    this.edtEngineHr = edtEngineHr;
    this.edtNxtEngHrDueRem = edtNxtEngHrDueRem;
    this.edtNxtOdoDueRem = edtNxtOdoDueRem;
    this.edtNxtServOnRem = edtNxtServOnRem;
    this.edtOdometer = edtOdometer;
    this.edtServiceRemOn = edtServiceRemOn;
    this.edtServiceType = edtServiceType;
    this.frameMain = frameMain;
    this.layComment = layComment;
    this.layoutDateTime = layoutDateTime;
    this.layoutEngineHr = layoutEngineHr;
    this.layoutNxtEngHrDue = layoutNxtEngHrDue;
    this.layoutNxtOdoDue = layoutNxtOdoDue;
    this.layoutNxtServRemOn = layoutNxtServRemOn;
    this.layoutOdometer = layoutOdometer;
    this.layoutServiceType = layoutServiceType;
    this.llAttachments = llAttachments;
    this.llComment = llComment;
    this.llEngHrDue = llEngHrDue;
    this.llFooter = llFooter;
    this.llNextEngHrDueRem = llNextEngHrDueRem;
    this.llNextOdoDueRem = llNextOdoDueRem;
    this.llNotification = llNotification;
    this.llNotificationPopup = llNotificationPopup;
    this.llNxtServiceDueRem = llNxtServiceDueRem;
    this.llOdometerdue = llOdometerdue;
    this.llRemMode = llRemMode;
    this.llRemnThreshold = llRemnThreshold;
    this.llServiceOn = llServiceOn;
    this.llSeviceType = llSeviceType;
    this.rlComment = rlComment;
    this.rlNotifications = rlNotifications;
    this.spceEmail = spceEmail;
    this.spceMobile = spceMobile;
    this.spcePopup = spcePopup;
    this.spceSms = spceSms;
    this.txtAddComment = txtAddComment;
    this.txtComment = txtComment;
    this.txtCommenthint = txtCommenthint;
    this.txtEmail = txtEmail;
    this.txtEngHrValue = txtEngHrValue;
    this.txtMobile = txtMobile;
    this.txtNxtServDuratn = txtNxtServDuratn;
    this.txtPopup = txtPopup;
    this.txtRemMode = txtRemMode;
    this.txtSms = txtSms;
    this.txtTitle = txtTitle;
    this.txtodoReadng = txtodoReadng;
    this.txtvehiclename = txtvehiclename;
    this.vScrollMain = vScrollMain;
  }

  /**
   * Returns the same root view that bind received, so a caller can pass it on as the content of a
   * screen or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // No copy and no re-inflation: repeated calls return the one instance held since construction.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root comes back detached and without layout
   * parameters from any parent; the caller decides where to place it.
   */
  @NonNull
  public static ActivityServiceReminderAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, because parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static ActivityServiceReminderAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attaching is always false here; LayoutInflater then uses the
    // parent only to build layout parameters for the root, and attaching, if any, happens once
    // below.
    View root = inflater.inflate(R.layout.activity_service_reminder_add_new, parent, false);
    // Attaches by hand after inflation, so the root carries the parent's layout parameters and is
    // added to the parent exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or attached root alike; a missing view makes it throw, and in the
    // attached case the root stays in the parent when that happens.
    return bind(root);
  }

  /**
   * Builds a binding from a view that was already inflated, such as the root from inflate; the
   * view passed in must be a RelativeLayout or the cast before construction fails.
   */
  @NonNull
  public static ActivityServiceReminderAddNewBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one leaves the block and its id is reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with a single
    // break, skipping all later lookups and the constructor call.
    missingId: {
      // id is set before each lookup so that, when a break happens, it still holds the id that
      // just failed rather than a later one.
      id = R.id.btnAddComment;
      // The lookup's generic return type is inferred from the local variable, so Java inserts a
      // cast here; a view of another class under this id throws ClassCastException instead of
      // reaching the null check.
      LinearLayout btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        // Leaving the block here means no views after this one are looked up; if btnAddComment and
        // vScrollMain were both absent, only btnAddComment would be reported.
        break missingId;
      }

      // Each lookup searches under rootView by id independently of the others, so the order of
      // lookups decides only which missing id is reported first.
      id = R.id.btnCancelCmnt;
      Button btnCancelCmnt = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCmnt == null) {
        break missingId;
      }

      id = R.id.btnCancelNotif;
      ImageView btnCancelNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNotif == null) {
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

      id = R.id.btnConfirmCmnt;
      Button btnConfirmCmnt = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCmnt == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnEngHrclose;
      ImageView btnEngHrclose = ViewBindings.findChildViewById(rootView, id);
      if (btnEngHrclose == null) {
        break missingId;
      }

      id = R.id.btnEngHrcloseRem;
      ImageView btnEngHrcloseRem = ViewBindings.findChildViewById(rootView, id);
      if (btnEngHrcloseRem == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnMobile;
      LinearLayout btnMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMobile == null) {
        break missingId;
      }

      id = R.id.btnNotifcnOK;
      ImageView btnNotifcnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifcnOK == null) {
        break missingId;
      }

      id = R.id.btnNxtServcloseRem;
      ImageView btnNxtServcloseRem = ViewBindings.findChildViewById(rootView, id);
      if (btnNxtServcloseRem == null) {
        break missingId;
      }

      id = R.id.btnOdoclose;
      ImageView btnOdoclose = ViewBindings.findChildViewById(rootView, id);
      if (btnOdoclose == null) {
        break missingId;
      }

      id = R.id.btnOdoduecloseRem;
      ImageView btnOdoduecloseRem = ViewBindings.findChildViewById(rootView, id);
      if (btnOdoduecloseRem == null) {
        break missingId;
      }

      id = R.id.btnPopup;
      LinearLayout btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
        break missingId;
      }

      id = R.id.btnRemMode;
      LinearLayout btnRemMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRemMode == null) {
        break missingId;
      }

      id = R.id.btnServRemOn;
      ImageView btnServRemOn = ViewBindings.findChildViewById(rootView, id);
      if (btnServRemOn == null) {
        break missingId;
      }

      id = R.id.btnSms;
      LinearLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // From here on the lookups require Switch views; the inferred cast applies to these four in
      // the same way as to the others.
      id = R.id.chkEmail;
      Switch chkEmail = ViewBindings.findChildViewById(rootView, id);
      if (chkEmail == null) {
        break missingId;
      }

      id = R.id.chkMobile;
      Switch chkMobile = ViewBindings.findChildViewById(rootView, id);
      if (chkMobile == null) {
        break missingId;
      }

      id = R.id.chkPopup;
      Switch chkPopup = ViewBindings.findChildViewById(rootView, id);
      if (chkPopup == null) {
        break missingId;
      }

      id = R.id.chkSMS;
      Switch chkSMS = ViewBindings.findChildViewById(rootView, id);
      if (chkSMS == null) {
        break missingId;
      }

      // These lookups expect TextInputEditText, so a plain EditText with the same id would fail
      // with a ClassCastException rather than being accepted.
      id = R.id.edtEngineHr;
      TextInputEditText edtEngineHr = ViewBindings.findChildViewById(rootView, id);
      if (edtEngineHr == null) {
        break missingId;
      }

      id = R.id.edtNxtEngHrDueRem;
      TextInputEditText edtNxtEngHrDueRem = ViewBindings.findChildViewById(rootView, id);
      if (edtNxtEngHrDueRem == null) {
        break missingId;
      }

      id = R.id.edtNxtOdoDueRem;
      TextInputEditText edtNxtOdoDueRem = ViewBindings.findChildViewById(rootView, id);
      if (edtNxtOdoDueRem == null) {
        break missingId;
      }

      id = R.id.edtNxtServOnRem;
      TextInputEditText edtNxtServOnRem = ViewBindings.findChildViewById(rootView, id);
      if (edtNxtServOnRem == null) {
        break missingId;
      }

      id = R.id.edtOdometer;
      TextInputEditText edtOdometer = ViewBindings.findChildViewById(rootView, id);
      if (edtOdometer == null) {
        break missingId;
      }

      id = R.id.edtServiceRemOn;
      TextInputEditText edtServiceRemOn = ViewBindings.findChildViewById(rootView, id);
      if (edtServiceRemOn == null) {
        break missingId;
      }

      id = R.id.edtServiceType;
      TextInputEditText edtServiceType = ViewBindings.findChildViewById(rootView, id);
      if (edtServiceType == null) {
        break missingId;
      }

      // frameMain is found by id just like any inner view; its position in the view tree does not
      // change how it is looked up.
      id = R.id.frameMain;
      LinearLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.layComment;
      LinearLayout layComment = ViewBindings.findChildViewById(rootView, id);
      if (layComment == null) {
        break missingId;
      }

      // These lookups expect TextInputLayout containers; a missing one stops the build with its
      // own id, for example layoutDateTime.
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

      id = R.id.layoutNxtEngHrDue;
      TextInputLayout layoutNxtEngHrDue = ViewBindings.findChildViewById(rootView, id);
      if (layoutNxtEngHrDue == null) {
        break missingId;
      }

      id = R.id.layoutNxtOdoDue;
      TextInputLayout layoutNxtOdoDue = ViewBindings.findChildViewById(rootView, id);
      if (layoutNxtOdoDue == null) {
        break missingId;
      }

      id = R.id.layoutNxtServRemOn;
      TextInputLayout layoutNxtServRemOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutNxtServRemOn == null) {
        break missingId;
      }

      id = R.id.layoutOdometer;
      TextInputLayout layoutOdometer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOdometer == null) {
        break missingId;
      }

      id = R.id.layoutServiceType;
      TextInputLayout layoutServiceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceType == null) {
        break missingId;
      }

      // The ll lookups all expect LinearLayout; a view of another class under one of these ids
      // fails at the inferred cast.
      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llEngHrDue;
      LinearLayout llEngHrDue = ViewBindings.findChildViewById(rootView, id);
      if (llEngHrDue == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llNextEngHrDueRem;
      LinearLayout llNextEngHrDueRem = ViewBindings.findChildViewById(rootView, id);
      if (llNextEngHrDueRem == null) {
        break missingId;
      }

      id = R.id.llNextOdoDueRem;
      LinearLayout llNextOdoDueRem = ViewBindings.findChildViewById(rootView, id);
      if (llNextOdoDueRem == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llNotificationPopup;
      LinearLayout llNotificationPopup = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationPopup == null) {
        break missingId;
      }

      id = R.id.llNxtServiceDueRem;
      LinearLayout llNxtServiceDueRem = ViewBindings.findChildViewById(rootView, id);
      if (llNxtServiceDueRem == null) {
        break missingId;
      }

      id = R.id.llOdometerdue;
      LinearLayout llOdometerdue = ViewBindings.findChildViewById(rootView, id);
      if (llOdometerdue == null) {
        break missingId;
      }

      id = R.id.llRemMode;
      LinearLayout llRemMode = ViewBindings.findChildViewById(rootView, id);
      if (llRemMode == null) {
        break missingId;
      }

      id = R.id.llRemnThreshold;
      LinearLayout llRemnThreshold = ViewBindings.findChildViewById(rootView, id);
      if (llRemnThreshold == null) {
        break missingId;
      }

      id = R.id.llServiceOn;
      LinearLayout llServiceOn = ViewBindings.findChildViewById(rootView, id);
      if (llServiceOn == null) {
        break missingId;
      }

      id = R.id.llSeviceType;
      LinearLayout llSeviceType = ViewBindings.findChildViewById(rootView, id);
      if (llSeviceType == null) {
        break missingId;
      }

      // The two rl views must be RelativeLayouts, a separate requirement from the cast of the root
      // to RelativeLayout made just before construction.
      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlNotifications;
      RelativeLayout rlNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifications == null) {
        break missingId;
      }

      // Space views need their ids too; bind rejects the layout even when only one of these
      // spacers is missing.
      id = R.id.spceEmail;
      Space spceEmail = ViewBindings.findChildViewById(rootView, id);
      if (spceEmail == null) {
        break missingId;
      }

      id = R.id.spceMobile;
      Space spceMobile = ViewBindings.findChildViewById(rootView, id);
      if (spceMobile == null) {
        break missingId;
      }

      id = R.id.spcePopup;
      Space spcePopup = ViewBindings.findChildViewById(rootView, id);
      if (spcePopup == null) {
        break missingId;
      }

      id = R.id.spceSms;
      Space spceSms = ViewBindings.findChildViewById(rootView, id);
      if (spceSms == null) {
        break missingId;
      }

      id = R.id.txtAddComment;
      TextView txtAddComment = ViewBindings.findChildViewById(rootView, id);
      if (txtAddComment == null) {
        break missingId;
      }

      // txtComment is looked up as TextInputEditText, matching its field type, not as a TextView
      // like the other txt entries.
      id = R.id.txtComment;
      TextInputEditText txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommenthint;
      TextInputLayout txtCommenthint = ViewBindings.findChildViewById(rootView, id);
      if (txtCommenthint == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEngHrValue;
      TextView txtEngHrValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEngHrValue == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtNxtServDuratn;
      TextView txtNxtServDuratn = ViewBindings.findChildViewById(rootView, id);
      if (txtNxtServDuratn == null) {
        break missingId;
      }

      id = R.id.txtPopup;
      TextView txtPopup = ViewBindings.findChildViewById(rootView, id);
      if (txtPopup == null) {
        break missingId;
      }

      id = R.id.txtRemMode;
      TextView txtRemMode = ViewBindings.findChildViewById(rootView, id);
      if (txtRemMode == null) {
        break missingId;
      }

      id = R.id.txtSms;
      TextView txtSms = ViewBindings.findChildViewById(rootView, id);
      if (txtSms == null) {
        break missingId;
      }

      // txtTitle is the fourth lookup from the end; a missing view here still reports txtTitle
      // even if vScrollMain is also absent.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtodoReadng;
      TextView txtodoReadng = ViewBindings.findChildViewById(rootView, id);
      if (txtodoReadng == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // The last lookup; passing its null check means every required view was found and
      // construction can go ahead.
      id = R.id.vScrollMain;
      ScrollView vScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (vScrollMain == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup has passed, so a root that is not a
      // RelativeLayout fails here with a ClassCastException, not through the missing-view path
      // below.
      return new ActivityServiceReminderAddNewBinding((RelativeLayout) rootView, btnAddComment,
          btnCancelCmnt, btnCancelNotif, btnClearCmnt, btnCloseCmnt, btnConfirmCmnt, btnEmail,
          btnEngHrclose, btnEngHrcloseRem, btnGoback, btnMobile, btnNotifcnOK, btnNxtServcloseRem,
          btnOdoclose, btnOdoduecloseRem, btnPopup, btnRemMode, btnServRemOn, btnSms, btnSubmit,
          chkEmail, chkMobile, chkPopup, chkSMS, edtEngineHr, edtNxtEngHrDueRem, edtNxtOdoDueRem,
          edtNxtServOnRem, edtOdometer, edtServiceRemOn, edtServiceType, frameMain, layComment,
          layoutDateTime, layoutEngineHr, layoutNxtEngHrDue, layoutNxtOdoDue, layoutNxtServRemOn,
          layoutOdometer, layoutServiceType, llAttachments, llComment, llEngHrDue, llFooter,
          llNextEngHrDueRem, llNextOdoDueRem, llNotification, llNotificationPopup,
          llNxtServiceDueRem, llOdometerdue, llRemMode, llRemnThreshold, llServiceOn, llSeviceType,
          rlComment, rlNotifications, spceEmail, spceMobile, spcePopup, spceSms, txtAddComment,
          txtComment, txtCommenthint, txtEmail, txtEngHrValue, txtMobile, txtNxtServDuratn,
          txtPopup, txtRemMode, txtSms, txtTitle, txtodoReadng, txtvehiclename, vScrollMain);
    }
    // Reached only through a break, so id always names a failed lookup. getResourceName gives the
    // qualified name, for example "com.talsavia.admin:id/btnSubmit" when the submit image is
    // missing. The message can then be matched against the layout without decoding the integer.
    // The id always comes from R here, so the name lookup itself has a resource to find.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown, matching the @NonNull promise
    // on the fields: a binding with a null view is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
