/*
 * Binds the views of the activity_issues_new layout to typed fields, so calling code can reach the
 * widgets it names without its own findViewById calls. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each id beneath that root in
 * a fixed order, stops at the first required view that is absent, and otherwise hands all results
 * to the private constructor. Every field is final and refers to a view inside the same tree whose
 * root getRoot returns. Two views, btnOdoclose and llIssueDet, may be absent and are then left
 * null; any other absent id aborts binding with an exception naming that id.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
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
 * Implements ViewBinding, whose only required member is getRoot. Instances can only come from
 * bind, because the constructor is private.
 */
public final class ActivityIssuesNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout because
   * bind casts the inflated root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it points at the same
   * view object for the life of the binding. Changing a widget's state through the field changes
   * the on-screen view itself.
   */
  @NonNull
  public final LinearLayout btnAssign;

  @NonNull
  public final ImageView btnBack2Gal;

  @NonNull
  public final LinearLayout btnCamera;

  /**
   * The field is named btnCancel, but bind finds it under the resource id btn_cancel. Renaming
   * either the field or the id needs the lookup in bind updated to match.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnCancelNotif;

  @NonNull
  public final ImageView btnCancelUsers;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnDeletetxt;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView btnDonetxt;

  @NonNull
  public final ImageView btnDueCalender;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final TextView btnFrmLibrary;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final LinearLayout btnMobile;

  @NonNull
  public final ImageView btnNotifcnOK;

  @NonNull
  public final LinearLayout btnNotification;

  @Nullable
  public final ImageView btnOdoclose;

  @NonNull
  public final ImageView btnOdodueEditclose;

  @NonNull
  public final ImageView btnPhotoGoback;

  @NonNull
  public final LinearLayout btnPopup;

  @NonNull
  public final ImageView btnRDCalender;

  @NonNull
  public final LinearLayout btnSms;

  @NonNull
  public final ImageView btnSubmit;

  @NonNull
  public final TextView btnTakePhoto;

  @NonNull
  public final Switch chkDueDate;

  @NonNull
  public final Switch chkEmail;

  @NonNull
  public final Switch chkMobile;

  @NonNull
  public final Switch chkOdodue;

  @NonNull
  public final Switch chkPopup;

  @NonNull
  public final Switch chkSMS;

  @NonNull
  public final LinearLayout customSpinnerItem;

  /**
   * Typed as the Material TabLayout, so the layout element with id dots must be that class or a
   * subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final TabLayout dots;

  @NonNull
  public final TextInputEditText edtDescription;

  @NonNull
  public final EditText edtDuedate;

  @NonNull
  public final TextInputEditText edtIssueTitle;

  @NonNull
  public final TextInputEditText edtOdometer;

  @NonNull
  public final EditText edtOdometerdue;

  @NonNull
  public final EditText edtReportedDate;

  @NonNull
  public final LinearLayout frameMain;

  @NonNull
  public final GridView grdviewIssuePhotos;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final TextInputLayout layoutOdometer;

  @NonNull
  public final TextView lblOdodue;

  @NonNull
  public final LinearLayout llAssign;

  @NonNull
  public final LinearLayout llAssignNotify;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llFooter;

  /**
   * Follows the same nullable rule as btnOdoclose: llIssueDet is null when the layout lacks that
   * id, and binding still succeeds.
   */
  @Nullable
  public final LinearLayout llIssueDet;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llNotificationPopup;

  @NonNull
  public final LinearLayout llODSettings;

  @NonNull
  public final LinearLayout llOdometerdue;

  @NonNull
  public final LinearLayout llPhotoOpt;

  /**
   * Holds the ListView itself; its adapter and rows are not set here and must be supplied by the
   * caller.
   */
  @NonNull
  public final ListView lstUsers;

  @NonNull
  public final RelativeLayout rlAddViewPhoto;

  @NonNull
  public final RelativeLayout rlChoices;

  @NonNull
  public final RelativeLayout rlNotifications;

  @NonNull
  public final RelativeLayout rlUsersList;

  @NonNull
  public final Space spceEmail;

  @NonNull
  public final Space spceMobile;

  @NonNull
  public final Space spcePopup;

  @NonNull
  public final Space spceSms;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtAssignedTo;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtNotifications;

  @NonNull
  public final TextView txtODSettings;

  @NonNull
  public final TextView txtPhotoCount;

  @NonNull
  public final TextView txtPopup;

  @NonNull
  public final TextView txtReportedby;

  @NonNull
  public final TextView txtSms;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextInputLayout txtVerdicthint;

  @NonNull
  public final LinearLayout viewChoices;

  @NonNull
  public final LinearLayout viewPhotoGalList;

  @NonNull
  public final LinearLayout viewPhotoGalZoom;

  @NonNull
  public final LinearLayout viewUsersList;

  /**
   * Last in declaration order, which is also the last constructor parameter and the last lookup in
   * bind. Keeping those three orders in step makes the long argument list at the end of bind easy
   * to check.
   */
  @NonNull
  public final ViewPager vpgrIssuePhoto;

  private ActivityIssuesNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnAssign,
      @NonNull ImageView btnBack2Gal, @NonNull LinearLayout btnCamera, @NonNull Button btnCancel,
      @NonNull ImageView btnCancelNotif, @NonNull ImageView btnCancelUsers,
      @NonNull ImageView btnDelete, @NonNull TextView btnDeletetxt, @NonNull ImageView btnDone,
      @NonNull TextView btnDonetxt, @NonNull ImageView btnDueCalender,
      @NonNull LinearLayout btnEmail, @NonNull TextView btnFrmLibrary, @NonNull ImageView btnGoback,
      @NonNull LinearLayout btnMobile, @NonNull ImageView btnNotifcnOK,
      @NonNull LinearLayout btnNotification, @Nullable ImageView btnOdoclose,
      @NonNull ImageView btnOdodueEditclose, @NonNull ImageView btnPhotoGoback,
      @NonNull LinearLayout btnPopup, @NonNull ImageView btnRDCalender,
      @NonNull LinearLayout btnSms, @NonNull ImageView btnSubmit, @NonNull TextView btnTakePhoto,
      @NonNull Switch chkDueDate, @NonNull Switch chkEmail, @NonNull Switch chkMobile,
      @NonNull Switch chkOdodue, @NonNull Switch chkPopup, @NonNull Switch chkSMS,
      @NonNull LinearLayout customSpinnerItem, @NonNull TabLayout dots,
      @NonNull TextInputEditText edtDescription, @NonNull EditText edtDuedate,
      @NonNull TextInputEditText edtIssueTitle, @NonNull TextInputEditText edtOdometer,
      @NonNull EditText edtOdometerdue, @NonNull EditText edtReportedDate,
      @NonNull LinearLayout frameMain, @NonNull GridView grdviewIssuePhotos,
      @NonNull ImageView imgDownArrow, @NonNull TextInputLayout layoutOdometer,
      @NonNull TextView lblOdodue, @NonNull LinearLayout llAssign,
      @NonNull LinearLayout llAssignNotify, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llFooter, @Nullable LinearLayout llIssueDet,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llNotificationPopup,
      @NonNull LinearLayout llODSettings, @NonNull LinearLayout llOdometerdue,
      @NonNull LinearLayout llPhotoOpt, @NonNull ListView lstUsers,
      @NonNull RelativeLayout rlAddViewPhoto, @NonNull RelativeLayout rlChoices,
      @NonNull RelativeLayout rlNotifications, @NonNull RelativeLayout rlUsersList,
      @NonNull Space spceEmail, @NonNull Space spceMobile, @NonNull Space spcePopup,
      @NonNull Space spceSms, @NonNull TextView textView1, @NonNull TextView txtAssignedTo,
      @NonNull TextView txtEmail, @NonNull TextView txtMobile, @NonNull TextView txtNotifications,
      @NonNull TextView txtODSettings, @NonNull TextView txtPhotoCount, @NonNull TextView txtPopup,
      @NonNull TextView txtReportedby, @NonNull TextView txtSms, @NonNull TextView txtTitle,
      @NonNull TextInputLayout txtVerdicthint, @NonNull LinearLayout viewChoices,
      @NonNull LinearLayout viewPhotoGalList, @NonNull LinearLayout viewPhotoGalZoom,
      @NonNull LinearLayout viewUsersList, @NonNull ViewPager vpgrIssuePhoto) {
    // Stored only to be returned by getRoot; the constructor itself performs no checks on any
    // argument.
    this.rootView = rootView;
    this.btnAssign = btnAssign;
    this.btnBack2Gal = btnBack2Gal;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnCancelNotif = btnCancelNotif;
    this.btnCancelUsers = btnCancelUsers;
    this.btnDelete = btnDelete;
    this.btnDeletetxt = btnDeletetxt;
    this.btnDone = btnDone;
    this.btnDonetxt = btnDonetxt;
    this.btnDueCalender = btnDueCalender;
    this.btnEmail = btnEmail;
    this.btnFrmLibrary = btnFrmLibrary;
    this.btnGoback = btnGoback;
    this.btnMobile = btnMobile;
    this.btnNotifcnOK = btnNotifcnOK;
    this.btnNotification = btnNotification;
    // Stored as found, including null, which matches the @Nullable on the field.
    this.btnOdoclose = btnOdoclose;
    this.btnOdodueEditclose = btnOdodueEditclose;
    this.btnPhotoGoback = btnPhotoGoback;
    this.btnPopup = btnPopup;
    this.btnRDCalender = btnRDCalender;
    this.btnSms = btnSms;
    this.btnSubmit = btnSubmit;
    this.btnTakePhoto = btnTakePhoto;
    this.chkDueDate = chkDueDate;
    this.chkEmail = chkEmail;
    this.chkMobile = chkMobile;
    this.chkOdodue = chkOdodue;
    this.chkPopup = chkPopup;
    this.chkSMS = chkSMS;
    this.customSpinnerItem = customSpinnerItem;
    this.dots = dots;
    this.edtDescription = edtDescription;
    this.edtDuedate = edtDuedate;
    this.edtIssueTitle = edtIssueTitle;
    this.edtOdometer = edtOdometer;
    this.edtOdometerdue = edtOdometerdue;
    this.edtReportedDate = edtReportedDate;
    this.frameMain = frameMain;
    this.grdviewIssuePhotos = grdviewIssuePhotos;
    this.imgDownArrow = imgDownArrow;
    this.layoutOdometer = layoutOdometer;
    this.lblOdodue = lblOdodue;
    this.llAssign = llAssign;
    this.llAssignNotify = llAssignNotify;
    this.llAttachments = llAttachments;
    this.llFooter = llFooter;
    this.llIssueDet = llIssueDet;
    this.llNotification = llNotification;
    this.llNotificationPopup = llNotificationPopup;
    this.llODSettings = llODSettings;
    this.llOdometerdue = llOdometerdue;
    this.llPhotoOpt = llPhotoOpt;
    this.lstUsers = lstUsers;
    this.rlAddViewPhoto = rlAddViewPhoto;
    this.rlChoices = rlChoices;
    this.rlNotifications = rlNotifications;
    this.rlUsersList = rlUsersList;
    this.spceEmail = spceEmail;
    this.spceMobile = spceMobile;
    this.spcePopup = spcePopup;
    this.spceSms = spceSms;
    this.textView1 = textView1;
    this.txtAssignedTo = txtAssignedTo;
    this.txtEmail = txtEmail;
    this.txtMobile = txtMobile;
    this.txtNotifications = txtNotifications;
    this.txtODSettings = txtODSettings;
    this.txtPhotoCount = txtPhotoCount;
    this.txtPopup = txtPopup;
    this.txtReportedby = txtReportedby;
    this.txtSms = txtSms;
    this.txtTitle = txtTitle;
    this.txtVerdicthint = txtVerdicthint;
    this.viewChoices = viewChoices;
    this.viewPhotoGalList = viewPhotoGalList;
    this.viewPhotoGalZoom = viewPhotoGalZoom;
    this.viewUsersList = viewUsersList;
    this.vpgrIssuePhoto = vpgrIssuePhoto;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout. The value is the same root
   * view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that delegates with parent null and attachToParent false. The new tree is
   * therefore returned detached, and the caller decides where to place it.
   */
  @NonNull
  public static ActivityIssuesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. When a parent is given but attachToParent is false, LayoutInflater
   * still uses that parent to build the root's layout params, but the tree is not added to it.
   */
  @NonNull
  public static ActivityIssuesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent. bind needs that root, so the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_issues_new, parent, false);
    // The root is added after inflation and before binding. If bind then throws, the root stays
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding starts from the inflated root whether or not it was attached, so lookups search only
    // this layout's tree and never the parent's other children.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, provided its root is a RelativeLayout
   * and it contains every required id. Otherwise it throws rather than returning a partly filled
   * binding.
   */
  @NonNull
  public static ActivityIssuesNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be turned into the error message at the end.
    int id;
    // The labeled block serves as an early exit. Every required lookup that returns null does
    // break missingId, which skips the constructor call and lands on the exception code after the
    // block. If all lookups succeed, the block ends with return, so the code after it runs only on
    // failure.
    missingId: {
      // Each required step sets id before its lookup, so at a break id names exactly the missing
      // view. Lookups stop at the first absence: if both btnAssign and btnCamera are missing, only
      // btnAssign is reported.
      id = R.id.btnAssign;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is cast to LinearLayout at this assignment, so a view with this id
      // of another class throws ClassCastException here instead of reaching the null check.
      LinearLayout btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.btnBack2Gal;
      ImageView btnBack2Gal = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2Gal == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      // The lookup uses the resource name btn_cancel as it appears in the layout, even though the
      // local and the field are named btnCancel.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelNotif;
      ImageView btnCancelNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNotif == null) {
        break missingId;
      }

      id = R.id.btnCancelUsers;
      ImageView btnCancelUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUsers == null) {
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

      id = R.id.btnDueCalender;
      ImageView btnDueCalender = ViewBindings.findChildViewById(rootView, id);
      if (btnDueCalender == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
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

      id = R.id.btnNotification;
      LinearLayout btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      ImageView btnOdoclose = ViewBindings.findChildViewById(rootView, R.id.btnOdoclose);

      // The optional lookup above does not set id, so id still holds R.id.btnNotification until
      // this line. That is harmless, because the optional lookup can never break.
      id = R.id.btnOdodueEditclose;
      ImageView btnOdodueEditclose = ViewBindings.findChildViewById(rootView, id);
      if (btnOdodueEditclose == null) {
        break missingId;
      }

      id = R.id.btnPhotoGoback;
      ImageView btnPhotoGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoGoback == null) {
        break missingId;
      }

      id = R.id.btnPopup;
      LinearLayout btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
        break missingId;
      }

      id = R.id.btnRDCalender;
      ImageView btnRDCalender = ViewBindings.findChildViewById(rootView, id);
      if (btnRDCalender == null) {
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

      id = R.id.btnTakePhoto;
      TextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The six chk lookups expect android.widget.Switch. A layout that uses a different switch
      // class for any of these ids fails with ClassCastException at that lookup, not at the null
      // check.
      id = R.id.chkDueDate;
      Switch chkDueDate = ViewBindings.findChildViewById(rootView, id);
      if (chkDueDate == null) {
        break missingId;
      }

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

      id = R.id.chkOdodue;
      Switch chkOdodue = ViewBindings.findChildViewById(rootView, id);
      if (chkOdodue == null) {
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

      id = R.id.customSpinnerItem;
      LinearLayout customSpinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (customSpinnerItem == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      // edtDescription, edtIssueTitle and edtOdometer are bound as TextInputEditText, while
      // edtDuedate, edtOdometerdue and edtReportedDate are plain EditText. Code that needs
      // TextInputEditText methods can use only the first three.
      TextInputEditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtDuedate;
      EditText edtDuedate = ViewBindings.findChildViewById(rootView, id);
      if (edtDuedate == null) {
        break missingId;
      }

      id = R.id.edtIssueTitle;
      TextInputEditText edtIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtIssueTitle == null) {
        break missingId;
      }

      id = R.id.edtOdometer;
      TextInputEditText edtOdometer = ViewBindings.findChildViewById(rootView, id);
      if (edtOdometer == null) {
        break missingId;
      }

      id = R.id.edtOdometerdue;
      EditText edtOdometerdue = ViewBindings.findChildViewById(rootView, id);
      if (edtOdometerdue == null) {
        break missingId;
      }

      id = R.id.edtReportedDate;
      EditText edtReportedDate = ViewBindings.findChildViewById(rootView, id);
      if (edtReportedDate == null) {
        break missingId;
      }

      id = R.id.frameMain;
      LinearLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.grdviewIssuePhotos;
      GridView grdviewIssuePhotos = ViewBindings.findChildViewById(rootView, id);
      if (grdviewIssuePhotos == null) {
        break missingId;
      }

      id = R.id.imgDownArrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = R.id.layoutOdometer;
      TextInputLayout layoutOdometer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOdometer == null) {
        break missingId;
      }

      id = R.id.lblOdodue;
      TextView lblOdodue = ViewBindings.findChildViewById(rootView, id);
      if (lblOdodue == null) {
        break missingId;
      }

      id = R.id.llAssign;
      LinearLayout llAssign = ViewBindings.findChildViewById(rootView, id);
      if (llAssign == null) {
        break missingId;
      }

      id = R.id.llAssignNotify;
      LinearLayout llAssignNotify = ViewBindings.findChildViewById(rootView, id);
      if (llAssignNotify == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      LinearLayout llIssueDet = ViewBindings.findChildViewById(rootView, R.id.llIssueDet);

      // As after btnOdoclose, id was left at R.id.llFooter through the optional llIssueDet lookup.
      // It is set again here before the next required check.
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

      id = R.id.llODSettings;
      LinearLayout llODSettings = ViewBindings.findChildViewById(rootView, id);
      if (llODSettings == null) {
        break missingId;
      }

      id = R.id.llOdometerdue;
      LinearLayout llOdometerdue = ViewBindings.findChildViewById(rootView, id);
      if (llOdometerdue == null) {
        break missingId;
      }

      id = R.id.llPhotoOpt;
      LinearLayout llPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoOpt == null) {
        break missingId;
      }

      id = R.id.lstUsers;
      ListView lstUsers = ViewBindings.findChildViewById(rootView, id);
      if (lstUsers == null) {
        break missingId;
      }

      // These RelativeLayout lookups, like all the others, can only match views below rootView.
      // The root itself is never returned by findChildViewById, even if it carries one of these
      // ids.
      id = R.id.rlAddViewPhoto;
      RelativeLayout rlAddViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlAddViewPhoto == null) {
        break missingId;
      }

      id = R.id.rlChoices;
      RelativeLayout rlChoices = ViewBindings.findChildViewById(rootView, id);
      if (rlChoices == null) {
        break missingId;
      }

      id = R.id.rlNotifications;
      RelativeLayout rlNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifications == null) {
        break missingId;
      }

      id = R.id.rlUsersList;
      RelativeLayout rlUsersList = ViewBindings.findChildViewById(rootView, id);
      if (rlUsersList == null) {
        break missingId;
      }

      // Space views are required like the others, so removing a Space from the layout breaks
      // binding even though a Space draws nothing.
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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtAssignedTo;
      TextView txtAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedTo == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtNotifications;
      TextView txtNotifications = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifications == null) {
        break missingId;
      }

      id = R.id.txtODSettings;
      TextView txtODSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtODSettings == null) {
        break missingId;
      }

      id = R.id.txtPhotoCount;
      TextView txtPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoCount == null) {
        break missingId;
      }

      id = R.id.txtPopup;
      TextView txtPopup = ViewBindings.findChildViewById(rootView, id);
      if (txtPopup == null) {
        break missingId;
      }

      id = R.id.txtReportedby;
      TextView txtReportedby = ViewBindings.findChildViewById(rootView, id);
      if (txtReportedby == null) {
        break missingId;
      }

      id = R.id.txtSms;
      TextView txtSms = ViewBindings.findChildViewById(rootView, id);
      if (txtSms == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVerdicthint;
      TextInputLayout txtVerdicthint = ViewBindings.findChildViewById(rootView, id);
      if (txtVerdicthint == null) {
        break missingId;
      }

      id = R.id.viewChoices;
      LinearLayout viewChoices = ViewBindings.findChildViewById(rootView, id);
      if (viewChoices == null) {
        break missingId;
      }

      id = R.id.viewPhotoGalList;
      LinearLayout viewPhotoGalList = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoGalList == null) {
        break missingId;
      }

      id = R.id.viewPhotoGalZoom;
      LinearLayout viewPhotoGalZoom = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoGalZoom == null) {
        break missingId;
      }

      id = R.id.viewUsersList;
      LinearLayout viewUsersList = ViewBindings.findChildViewById(rootView, id);
      if (viewUsersList == null) {
        break missingId;
      }

      // This is the final required lookup; reaching the return below means every required id
      // resolved to a view of its declared type.
      id = R.id.vpgrIssuePhoto;
      ViewPager vpgrIssuePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpgrIssuePhoto == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a RelativeLayout; any other root class throws
      // ClassCastException here, after all child lookups have already passed. The arguments must
      // follow the constructor's parameter order exactly.
      return new ActivityIssuesNewBinding((RelativeLayout) rootView, btnAssign, btnBack2Gal,
          btnCamera, btnCancel, btnCancelNotif, btnCancelUsers, btnDelete, btnDeletetxt, btnDone,
          btnDonetxt, btnDueCalender, btnEmail, btnFrmLibrary, btnGoback, btnMobile, btnNotifcnOK,
          btnNotification, btnOdoclose, btnOdodueEditclose, btnPhotoGoback, btnPopup, btnRDCalender,
          btnSms, btnSubmit, btnTakePhoto, chkDueDate, chkEmail, chkMobile, chkOdodue, chkPopup,
          chkSMS, customSpinnerItem, dots, edtDescription, edtDuedate, edtIssueTitle, edtOdometer,
          edtOdometerdue, edtReportedDate, frameMain, grdviewIssuePhotos, imgDownArrow,
          layoutOdometer, lblOdodue, llAssign, llAssignNotify, llAttachments, llFooter, llIssueDet,
          llNotification, llNotificationPopup, llODSettings, llOdometerdue, llPhotoOpt, lstUsers,
          rlAddViewPhoto, rlChoices, rlNotifications, rlUsersList, spceEmail, spceMobile,
          spcePopup, spceSms, textView1, txtAssignedTo, txtEmail, txtMobile, txtNotifications,
          txtODSettings, txtPhotoCount, txtPopup, txtReportedby, txtSms, txtTitle, txtVerdicthint,
          viewChoices, viewPhotoGalList, viewPhotoGalZoom, viewUsersList, vpgrIssuePhoto);
    }
    // Reached only through a break. getResourceName turns the stored integer id into its full name
    // in the form package:id/entry, so a missing btnCamera yields a message ending in
    // id/btnCamera.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // either get a binding whose @NonNull fields are all set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
