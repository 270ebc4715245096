/*
 * Holds typed references to the views of the activity_fuel_log_new layout, so callers need no
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an already inflated tree to bind; both paths end in bind. bind looks up each required
 * id under the root in field order and passes the found views to the private constructor. If any
 * id is absent, binding fails with a NullPointerException naming the first missing id, so a
 * returned binding has every field set. The root is cast to RelativeLayout, so the layout's top
 * element must be one.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Instances come only from bind, since the constructor is private, and the class adds no behaviour
 * beyond holding the views.
 */
public final class ActivityFuelLogNewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and is filled once by the constructor with the view bind
   * found for it, so callers can use the fields without null checks.
   */
  @NonNull
  public final Button btnAddRefuel;

  /**
   * Looked up under the id btn_navigation, not the field name, so a search for the field name will
   * not find the layout id.
   */
  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView btnNewFuelLog;

  @NonNull
  public final ImageButton btnvehiclelist;

  /**
   * emptyFuelLog, llEmptyTemp and rlFuelLogEmpty are three distinct ids; bind requires all of
   * them, so removing any one from the layout makes every bind of this layout fail.
   */
  @NonNull
  public final RelativeLayout emptyFuelLog;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final TextView lblVersion;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llEmptyTemp;

  @NonNull
  public final LinearLayout llFuelLog;

  @NonNull
  public final LinearLayout llMenuItems;

  /**
   * Both llMenuItems and llMenuItemsFreeUser, like the two popup menu containers, must exist in
   * the layout at bind time, whatever their visibility, because findChildViewById finds hidden
   * views as well.
   */
  @NonNull
  public final LinearLayout llMenuItemsFreeUser;

  @NonNull
  public final LinearLayout llPopupMenu;

  @NonNull
  public final LinearLayout llPopupMenuFreeUser;

  @NonNull
  public final LinearLayout llSummary;

  /**
   * This class sets no adapter, so the list shows no rows until a caller supplies one.
   */
  @NonNull
  public final ListView lvFuelLog;

  @NonNull
  public final TextView myText;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RelativeLayout rlFuelLogEmpty;

  /**
   * Looked up under shimmer_view_container; the field name is the camel-case form of that id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarFuelLog;

  @NonNull
  public final TextView txtBlankSlateText;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtKMLtr;

  @NonNull
  public final TextView txtTotCost;

  @NonNull
  public final TextView txtTotCostKM;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; each argument
   * is stored unchanged in the field of the same name.
   */
  private ActivityFuelLogNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddRefuel,
      @NonNull ImageView btnNavigation, @NonNull ImageView btnNewFuelLog,
      @NonNull ImageButton btnvehiclelist, @NonNull RelativeLayout emptyFuelLog,
      @NonNull ImageView imgBlankSlate, @NonNull TextView lblVersion,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llEmptyTemp,
      @NonNull LinearLayout llFuelLog, @NonNull LinearLayout llMenuItems,
      @NonNull LinearLayout llMenuItemsFreeUser, @NonNull LinearLayout llPopupMenu,
      @NonNull LinearLayout llPopupMenuFreeUser, @NonNull LinearLayout llSummary,
      @NonNull ListView lvFuelLog, @NonNull TextView myText,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RelativeLayout rlFuelLogEmpty,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull Toolbar toolbarFuelLog,
      @NonNull TextView txtBlankSlateText, @NonNull TextView txtCaption,
      @NonNull TextView txtKMLtr, @NonNull TextView txtTotCost, @NonNull TextView txtTotCostKM,
      @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.btnAddRefuel = btnAddRefuel;
    this.btnNavigation = btnNavigation;
    this.btnNewFuelLog = btnNewFuelLog;
    this.btnvehiclelist = btnvehiclelist;
    this.emptyFuelLog = emptyFuelLog;
    this.imgBlankSlate = imgBlankSlate;
    this.lblVersion = lblVersion;
    this.llBottomView = llBottomView;
    this.llEmptyTemp = llEmptyTemp;
    this.llFuelLog = llFuelLog;
    this.llMenuItems = llMenuItems;
    this.llMenuItemsFreeUser = llMenuItemsFreeUser;
    this.llPopupMenu = llPopupMenu;
    this.llPopupMenuFreeUser = llPopupMenuFreeUser;
    this.llSummary = llSummary;
    this.lvFuelLog = lvFuelLog;
    this.myText = myText;
    this.pullToRefresh = pullToRefresh;
    this.rlFuelLogEmpty = rlFuelLogEmpty;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarFuelLog = toolbarFuelLog;
    this.txtBlankSlateText = txtBlankSlateText;
    this.txtCaption = txtCaption;
    this.txtKMLtr = txtKMLtr;
    this.txtTotCost = txtTotCost;
    this.txtTotCostKM = txtTotCostKM;
    this.txtvehiclename = txtvehiclename;
  }

  /**
   * Returns the same view that was passed to bind, already typed as RelativeLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityFuelLogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can build layout parameters for the root from it; attachToParent
   * true also appends the root to parent, which must then be non-null.
   */
  @NonNull
  public static ActivityFuelLogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps root as the inflated layout
    // itself; with true the inflater would return parent instead, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_fuel_log_new, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all listed ids, not only one made by inflate. Lookups run
   * in field order, and the first null ends the search.
   */
  @NonNull
  public static ActivityFuelLogNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Each step stores its id in the outer variable before the lookup, so after a break id still
      // holds the one that failed; if lvFuelLog is absent, id equals R.id.lvFuelLog when control
      // reaches the throw.
      id = R.id.btnAddRefuel;
      // findChildViewById searches below rootView and returns null when no view carries the id,
      // which is the case the check after it handles.
      Button btnAddRefuel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRefuel == null) {
        break missingId;
      }

      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnNewFuelLog;
      ImageView btnNewFuelLog = ViewBindings.findChildViewById(rootView, id);
      if (btnNewFuelLog == null) {
        break missingId;
      }

      id = R.id.btnvehiclelist;
      ImageButton btnvehiclelist = ViewBindings.findChildViewById(rootView, id);
      if (btnvehiclelist == null) {
        break missingId;
      }

      id = R.id.emptyFuelLog;
      RelativeLayout emptyFuelLog = ViewBindings.findChildViewById(rootView, id);
      if (emptyFuelLog == null) {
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

      id = R.id.llEmptyTemp;
      LinearLayout llEmptyTemp = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyTemp == null) {
        break missingId;
      }

      id = R.id.llFuelLog;
      LinearLayout llFuelLog = ViewBindings.findChildViewById(rootView, id);
      if (llFuelLog == null) {
        break missingId;
      }

      id = R.id.llMenuItems;
      LinearLayout llMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItems == null) {
        break missingId;
      }

      id = R.id.llMenuItemsFreeUser;
      LinearLayout llMenuItemsFreeUser = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItemsFreeUser == null) {
        break missingId;
      }

      id = R.id.llPopupMenu;
      LinearLayout llPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMenu == null) {
        break missingId;
      }

      id = R.id.llPopupMenuFreeUser;
      LinearLayout llPopupMenuFreeUser = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMenuFreeUser == null) {
        break missingId;
      }

      id = R.id.llSummary;
      LinearLayout llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.lvFuelLog;
      ListView lvFuelLog = ViewBindings.findChildViewById(rootView, id);
      if (lvFuelLog == null) {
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

      id = R.id.rlFuelLogEmpty;
      RelativeLayout rlFuelLogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlFuelLogEmpty == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarFuelLog;
      Toolbar toolbarFuelLog = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFuelLog == null) {
        break missingId;
      }

      id = R.id.txtBlankSlateText;
      TextView txtBlankSlateText = ViewBindings.findChildViewById(rootView, id);
      if (txtBlankSlateText == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtKMLtr;
      TextView txtKMLtr = ViewBindings.findChildViewById(rootView, id);
      if (txtKMLtr == null) {
        break missingId;
      }

      id = R.id.txtTotCost;
      TextView txtTotCost = ViewBindings.findChildViewById(rootView, id);
      if (txtTotCost == null) {
        break missingId;
      }

      id = R.id.txtTotCostKM;
      TextView txtTotCostKM = ViewBindings.findChildViewById(rootView, id);
      if (txtTotCostKM == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have succeeded; the cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityFuelLogNewBinding((RelativeLayout) rootView, btnAddRefuel, btnNavigation,
          btnNewFuelLog, btnvehiclelist, emptyFuelLog, imgBlankSlate, lblVersion, llBottomView,
          llEmptyTemp, llFuelLog, llMenuItems, llMenuItemsFreeUser, llPopupMenu, llPopupMenuFreeUser,
          llSummary, lvFuelLog, myText, pullToRefresh, rlFuelLogEmpty, shimmerViewContainer,
          toolbarFuelLog, txtBlankSlateText, txtCaption, txtKMLtr, txtTotCost, txtTotCostKM,
          txtvehiclename);
    }
    // The resource name is package-qualified, for example com.talsavia.admin:id/lvFuelLog, so
    // the message names the XML id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces as this NullPointerException, so code that guards against a layout
    // mismatch has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
