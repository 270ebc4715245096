/*
 * Binds the views of the checkup-schedule layout to typed fields so that callers do not need their
 * own id lookups. Either inflate overload builds the view tree from the layout resource and passes
 * its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent, and throws with that id's resource name. When every view is found, bind passes them all
 * to the private constructor. The resulting object holds only final references, so it reflects the
 * tree as it was at bind time and needs no call order beyond creation.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCheckupScheduledBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same view that was given to bind and that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarMap;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnShowHide;

  @NonNull
  public final RelativeLayout emptyScheduleList;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final ImageView imgShowHide;

  /**
   * The public view fields are final and set once in the constructor; each is non-null because
   * bind refuses to build the object when any lookup fails.
   */
  @NonNull
  public final ListView lvScheduledCheckup;

  @NonNull
  public final Toolbar toolbarCheckupSchedule;

  @NonNull
  public final TextView txtBlankSlateText;

  @NonNull
  public final TextView txtOverDueCount;

  @NonNull
  public final TextView txtShowHide;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCheckupScheduledBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarMap, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnShowHide, @NonNull RelativeLayout emptyScheduleList,
      @NonNull ImageView imgBlankSlate, @NonNull ImageView imgShowHide,
      @NonNull ListView lvScheduledCheckup, @NonNull Toolbar toolbarCheckupSchedule,
      @NonNull TextView txtBlankSlateText, @NonNull TextView txtOverDueCount,
      @NonNull TextView txtShowHide, @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.appBarMap = appBarMap;
    this.btnBack = btnBack;
    this.btnShowHide = btnShowHide;
    this.emptyScheduleList = emptyScheduleList;
    this.imgBlankSlate = imgBlankSlate;
    this.imgShowHide = imgShowHide;
    this.lvScheduledCheckup = lvScheduledCheckup;
    this.toolbarCheckupSchedule = toolbarCheckupSchedule;
    this.txtBlankSlateText = txtBlankSlateText;
    this.txtOverDueCount = txtOverDueCount;
    this.txtShowHide = txtShowHide;
    this.txtvehiclename = txtvehiclename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a standalone root, such as an activity's content view; it passes no
   * parent and never attaches.
   */
  @NonNull
  public static ActivityCheckupScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent fixed at false still lets the parent shape the root's layout
   * params. The root is then added separately, so the returned binding always wraps the layout
   * root and not the parent. When attachToParent is true the parent must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static ActivityCheckupScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checkup_scheduled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckupScheduledBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Lookups run in a fixed order and id always holds the last id tried, so if btnBack and
    // txtShowHide were both absent, the exception names btnBack only.
    missingId: {
      id = R.id.app_bar_map;
      AppBarLayout appBarMap = ViewBindings.findChildViewById(rootView, id);
      if (appBarMap == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShowHide;
      LinearLayout btnShowHide = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHide == null) {
        break missingId;
      }

      id = R.id.emptyScheduleList;
      RelativeLayout emptyScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleList == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.imgShowHide;
      ImageView imgShowHide = ViewBindings.findChildViewById(rootView, id);
      if (imgShowHide == null) {
        break missingId;
      }

      id = R.id.lvScheduledCheckup;
      ListView lvScheduledCheckup = ViewBindings.findChildViewById(rootView, id);
      if (lvScheduledCheckup == null) {
        break missingId;
      }

      id = R.id.toolbarCheckupSchedule;
      Toolbar toolbarCheckupSchedule = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCheckupSchedule == null) {
        break missingId;
      }

      id = R.id.txtBlankSlateText;
      TextView txtBlankSlateText = ViewBindings.findChildViewById(rootView, id);
      if (txtBlankSlateText == null) {
        break missingId;
      }

      id = R.id.txtOverDueCount;
      TextView txtOverDueCount = ViewBindings.findChildViewById(rootView, id);
      if (txtOverDueCount == null) {
        break missingId;
      }

      id = R.id.txtShowHide;
      TextView txtShowHide = ViewBindings.findChildViewById(rootView, id);
      if (txtShowHide == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even after
      // every child was found.
      return new ActivityCheckupScheduledBinding((RelativeLayout) rootView, appBarMap, btnBack,
          btnShowHide, emptyScheduleList, imgBlankSlate, imgShowHide, lvScheduledCheckup,
          toolbarCheckupSchedule, txtBlankSlateText, txtOverDueCount, txtShowHide, txtvehiclename);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
