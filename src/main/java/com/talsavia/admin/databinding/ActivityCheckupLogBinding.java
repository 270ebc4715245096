/*
 * Gives typed access to the child views of the activity_checkup_log layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree and forwards its root to bind, and bind
 * is the only path to the private constructor. bind looks up all twenty-two children by ID before
 * it builds the object. As a result, a binding either holds every view or is never created. The
 * object keeps only final references, and getRoot returns the root for the caller to display or
 * attach.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;

public final class ActivityCheckupLogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the layout's RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every other public view field are non-null for the life of the binding, because
   * bind throws before construction if any of them is absent.
   */
  @NonNull
  public final LinearLayout btnAllsubmission;

  @NonNull
  public final LinearLayout btnFaileditmsubmission;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView btnNewCheckUpForm;

  @NonNull
  public final ImageView btnScheduledCheckup;

  /**
   * Unlike the other buttons here, which are ImageViews, this one is an ImageButton. The view
   * under this ID in the layout must be of that class, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ImageButton btnvehiclelist;

  @NonNull
  public final RelativeLayout emptyCheckupList;

  @NonNull
  public final HorizontalScrollView hscrollSubmission;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final ImageView imgIconDueSoon;

  @NonNull
  public final TextView lblVersion;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llListView;

  @NonNull
  public final LinearLayout llMenuItems;

  @NonNull
  public final LinearLayout llPopupMenu;

  @NonNull
  public final ListView lstcheckuplist;

  @NonNull
  public final TextView myText;

  /**
   * Comes from the Facebook Shimmer library; the view with this ID must be a ShimmerFrameLayout
   * for the lookup in bind to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar; the view in the layout
   * must match this class for the cast in bind to hold.
   */
  @NonNull
  public final Toolbar toolbarCheckupLog;

  @NonNull
  public final TextView txtAllsubmission;

  @NonNull
  public final TextView txtFaileditmsubmission;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * Several neighbouring parameters share a type. For example, btnAllsubmission and
   * btnFaileditmsubmission are both LinearLayout, so swapping two arguments at the call in bind
   * would compile and silently mix up the fields.
   */
  private ActivityCheckupLogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAllsubmission, @NonNull LinearLayout btnFaileditmsubmission,
      @NonNull ImageView btnNavigation, @NonNull ImageView btnNewCheckUpForm,
      @NonNull ImageView btnScheduledCheckup, @NonNull ImageButton btnvehiclelist,
      @NonNull RelativeLayout emptyCheckupList, @NonNull HorizontalScrollView hscrollSubmission,
      @NonNull ImageView imgBlankSlate, @NonNull ImageView imgIconDueSoon,
      @NonNull TextView lblVersion, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llListView, @NonNull LinearLayout llMenuItems,
      @NonNull LinearLayout llPopupMenu, @NonNull ListView lstcheckuplist, @NonNull TextView myText,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull Toolbar toolbarCheckupLog,
      @NonNull TextView txtAllsubmission, @NonNull TextView txtFaileditmsubmission,
      @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.btnAllsubmission = btnAllsubmission;
    this.btnFaileditmsubmission = btnFaileditmsubmission;
    this.btnNavigation = btnNavigation;
    this.btnNewCheckUpForm = btnNewCheckUpForm;
    this.btnScheduledCheckup = btnScheduledCheckup;
    this.btnvehiclelist = btnvehiclelist;
    this.emptyCheckupList = emptyCheckupList;
    this.hscrollSubmission = hscrollSubmission;
    this.imgBlankSlate = imgBlankSlate;
    this.imgIconDueSoon = imgIconDueSoon;
    this.lblVersion = lblVersion;
    this.llBottomView = llBottomView;
    this.llListView = llListView;
    this.llMenuItems = llMenuItems;
    this.llPopupMenu = llPopupMenu;
    this.lstcheckuplist = lstcheckuplist;
    this.myText = myText;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarCheckupLog = toolbarCheckupLog;
    this.txtAllsubmission = txtAllsubmission;
    this.txtFaileditmsubmission = txtFaileditmsubmission;
    this.txtvehiclename = txtvehiclename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckupLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckupLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is left to the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.activity_checkup_log, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckupLogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return. The code after
    // the block runs only on a failed lookup.
    missingId: {
      // Resource IDs written with underscores map to camel-case fields. If this view is absent,
      // the error therefore names btn_allsubmission, not btnAllsubmission.
      id = R.id.btn_allsubmission;
      LinearLayout btnAllsubmission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllsubmission == null) {
        break missingId;
      }

      id = R.id.btn_faileditmsubmission;
      LinearLayout btnFaileditmsubmission = ViewBindings.findChildViewById(rootView, id);
      if (btnFaileditmsubmission == null) {
        break missingId;
      }

      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnNewCheckUpForm;
      ImageView btnNewCheckUpForm = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCheckUpForm == null) {
        break missingId;
      }

      id = R.id.btnScheduledCheckup;
      ImageView btnScheduledCheckup = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledCheckup == null) {
        break missingId;
      }

      id = R.id.btnvehiclelist;
      ImageButton btnvehiclelist = ViewBindings.findChildViewById(rootView, id);
      if (btnvehiclelist == null) {
        break missingId;
      }

      id = R.id.emptyCheckupList;
      RelativeLayout emptyCheckupList = ViewBindings.findChildViewById(rootView, id);
      if (emptyCheckupList == null) {
        break missingId;
      }

      id = R.id.hscroll_submission;
      HorizontalScrollView hscrollSubmission = ViewBindings.findChildViewById(rootView, id);
      if (hscrollSubmission == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.imgIconDueSoon;
      ImageView imgIconDueSoon = ViewBindings.findChildViewById(rootView, id);
      if (imgIconDueSoon == null) {
        break missingId;
      }

      id = R.id.lblVersion;
      TextView lblVersion = ViewBindings.findChildViewById(rootView, id);
      if (lblVersion == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llListView;
      LinearLayout llListView = ViewBindings.findChildViewById(rootView, id);
      if (llListView == null) {
        break missingId;
      }

      id = R.id.llMenuItems;
      LinearLayout llMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItems == null) {
        break missingId;
      }

      id = R.id.llPopupMenu;
      LinearLayout llPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMenu == null) {
        break missingId;
      }

      id = R.id.lstcheckuplist;
      ListView lstcheckuplist = ViewBindings.findChildViewById(rootView, id);
      if (lstcheckuplist == null) {
        break missingId;
      }

      id = R.id.myText;
      TextView myText = ViewBindings.findChildViewById(rootView, id);
      if (myText == null) {
        break missingId;
      }

      // The XML ID shimmer_view_container differs from the field name, and that XML ID is the name
      // the missing-view message would report.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarCheckupLog;
      Toolbar toolbarCheckupLog = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCheckupLog == null) {
        break missingId;
      }

      id = R.id.txt_allsubmission;
      TextView txtAllsubmission = ViewBindings.findChildViewById(rootView, id);
      if (txtAllsubmission == null) {
        break missingId;
      }

      id = R.id.txt_faileditmsubmission;
      TextView txtFaileditmsubmission = ViewBindings.findChildViewById(rootView, id);
      if (txtFaileditmsubmission == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast of the root to RelativeLayout
      // happens here, so a root of another class fails with a ClassCastException even when every
      // child exists.
      return new ActivityCheckupLogBinding((RelativeLayout) rootView, btnAllsubmission,
          btnFaileditmsubmission, btnNavigation, btnNewCheckUpForm, btnScheduledCheckup,
          btnvehiclelist, emptyCheckupList, hscrollSubmission, imgBlankSlate, imgIconDueSoon,
          lblVersion, llBottomView, llListView, llMenuItems, llPopupMenu, lstcheckuplist, myText,
          shimmerViewContainer, toolbarCheckupLog, txtAllsubmission, txtFaileditmsubmission,
          txtvehiclename);
    }
    // id still holds the last ID tried, so the message names the missing view in the form
    // "com.talsavia.admin:id/myText".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads can receive this exception when the inflated
    // layout lacks any of the twenty-two required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
