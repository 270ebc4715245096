/*
 * Binds the views of the activity_service_log layout to typed fields, so callers reach each widget
 * directly. inflate builds the view tree and passes its root to bind. bind looks up each of the
 * nineteen required child IDs in turn and, only if all are present, hands them to the private
 * constructor. The first ID that cannot be found ends the lookups and raises a
 * NullPointerException with its resource name. The root must be a RelativeLayout, and getRoot
 * returns it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;

public final class ActivityServiceLogBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. The cast in bind guarantees it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is set once by the constructor after bind has checked it is non-null.
   * btnNavigation and shimmerViewContainer come from snake_case IDs, btn_navigation and
   * shimmer_view_container, so the layout must be searched under those names rather than the field
   * names.
   */
  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView btnNewServiceLog;

  @NonNull
  public final ImageButton btnvehiclelist;

  @NonNull
  public final RelativeLayout emptyServiceLog;

  @NonNull
  public final HorizontalScrollView hscrollServiceCategory;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final TextView lblVersion;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llMenuItems;

  @NonNull
  public final LinearLayout llPopupMenu;

  @NonNull
  public final LinearLayout llServiceLog;

  @NonNull
  public final LinearLayout lstServiceCategory;

  @NonNull
  public final ListView lvServiceLog;

  @NonNull
  public final TextView myText;

  /**
   * pullToRefresh, shimmerViewContainer and toolbarServiceLog are library widget classes:
   * SwipeRefreshLayout, ShimmerFrameLayout and the AppCompat Toolbar. If the layout uses a
   * different Toolbar class, such as the platform one, the lookup in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarServiceLog;

  @NonNull
  public final TextView txtBlankSlateText;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * Private, so instances come only from bind, with every view already verified. The argument
   * order in bind must match this parameter list exactly.
   */
  private ActivityServiceLogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull ImageView btnNewServiceLog,
      @NonNull ImageButton btnvehiclelist, @NonNull RelativeLayout emptyServiceLog,
      @NonNull HorizontalScrollView hscrollServiceCategory, @NonNull ImageView imgBlankSlate,
      @NonNull TextView lblVersion, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llMenuItems, @NonNull LinearLayout llPopupMenu,
      @NonNull LinearLayout llServiceLog, @NonNull LinearLayout lstServiceCategory,
      @NonNull ListView lvServiceLog, @NonNull TextView myText,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull Toolbar toolbarServiceLog,
      @NonNull TextView txtBlankSlateText, @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnNewServiceLog = btnNewServiceLog;
    this.btnvehiclelist = btnvehiclelist;
    this.emptyServiceLog = emptyServiceLog;
    this.hscrollServiceCategory = hscrollServiceCategory;
    this.imgBlankSlate = imgBlankSlate;
    this.lblVersion = lblVersion;
    this.llBottomView = llBottomView;
    this.llMenuItems = llMenuItems;
    this.llPopupMenu = llPopupMenu;
    this.llServiceLog = llServiceLog;
    this.lstServiceCategory = lstServiceCategory;
    this.lvServiceLog = lvServiceLog;
    this.myText = myText;
    this.pullToRefresh = pullToRefresh;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarServiceLog = toolbarServiceLog;
    this.txtBlankSlateText = txtBlankSlateText;
    this.txtvehiclename = txtvehiclename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root element's layout_ attributes get no
   * LayoutParams until some container supplies them.
   */
  @NonNull
  public static ActivityServiceLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root that bind expects. Passing
    // the parent still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.activity_service_log, parent, false);
    // Attaching is done after inflation. bind therefore receives the layout root whether or not
    // the view was added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceLogBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      // If this first lookup fails, the block exits at once with id equal to R.id.btn_navigation,
      // and none of the other eighteen views are searched.
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnNewServiceLog;
      ImageView btnNewServiceLog = ViewBindings.findChildViewById(rootView, id);
      if (btnNewServiceLog == null) {
        break missingId;
      }

      id = R.id.btnvehiclelist;
      ImageButton btnvehiclelist = ViewBindings.findChildViewById(rootView, id);
      if (btnvehiclelist == null) {
        break missingId;
      }

      id = R.id.emptyServiceLog;
      RelativeLayout emptyServiceLog = ViewBindings.findChildViewById(rootView, id);
      if (emptyServiceLog == null) {
        break missingId;
      }

      id = R.id.hscrollServiceCategory;
      HorizontalScrollView hscrollServiceCategory = ViewBindings.findChildViewById(rootView, id);
      if (hscrollServiceCategory == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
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

      id = R.id.llServiceLog;
      LinearLayout llServiceLog = ViewBindings.findChildViewById(rootView, id);
      if (llServiceLog == null) {
        break missingId;
      }

      id = R.id.lstServiceCategory;
      LinearLayout lstServiceCategory = ViewBindings.findChildViewById(rootView, id);
      if (lstServiceCategory == null) {
        break missingId;
      }

      id = R.id.lvServiceLog;
      ListView lvServiceLog = ViewBindings.findChildViewById(rootView, id);
      if (lvServiceLog == null) {
        break missingId;
      }

      id = R.id.myText;
      TextView myText = ViewBindings.findChildViewById(rootView, id);
      if (myText == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarServiceLog;
      Toolbar toolbarServiceLog = ViewBindings.findChildViewById(rootView, id);
      if (toolbarServiceLog == null) {
        break missingId;
      }

      id = R.id.txtBlankSlateText;
      TextView txtBlankSlateText = ViewBindings.findChildViewById(rootView, id);
      if (txtBlankSlateText == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // Runs only when all nineteen views were found. The checked cast still rejects a root that
      // is not a RelativeLayout.
      return new ActivityServiceLogBinding((RelativeLayout) rootView, btnNavigation,
          btnNewServiceLog, btnvehiclelist, emptyServiceLog, hscrollServiceCategory, imgBlankSlate,
          lblVersion, llBottomView, llMenuItems, llPopupMenu, llServiceLog, lstServiceCategory,
          lvServiceLog, myText, pullToRefresh, shimmerViewContainer, toolbarServiceLog,
          txtBlankSlateText, txtvehiclename);
    }
    // Produces the qualified name, for example "com.talsavia.admin:id/myText", so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so callers never see a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
