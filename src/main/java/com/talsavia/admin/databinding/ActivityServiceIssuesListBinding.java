/*
 * Binds the views of the activity_service_issues_list layout to typed fields under a
 * CoordinatorLayout root, including a shimmer container from the com.facebook.shimmer library.
 * inflate creates the tree and hands it to bind. bind finds twelve required descendants by id in a
 * set order and throws, naming the first absent one; otherwise it builds the binding through the
 * private constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityServiceIssuesListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the caller's root to CoordinatorLayout
   * before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Ids such as app_bar_ServiceTypeList and btnGoback are shared R.id constants that other
   * bindings also look up. Each binding searches only under its own root, so the same id in
   * another layout causes no clash.
   */
  @NonNull
  public final AppBarLayout appBarServiceTypeList;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView btnDonetxt;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final RelativeLayout emptyServiceIssuesList;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llServiceItmList;

  @NonNull
  public final ListView lvServIssuesList;

  /**
   * The shimmer view is required like every other field, so a layout without
   * shimmer_view_container fails in bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarServiceIssueList;

  @NonNull
  public final TextView txtServicename;

  /**
   * Only bind calls this, after all twelve lookups have produced views.
   */
  private ActivityServiceIssuesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarServiceTypeList, @NonNull ImageView btnDone,
      @NonNull TextView btnDonetxt, @NonNull ImageView btnGoback,
      @NonNull RelativeLayout emptyServiceIssuesList, @NonNull ImageView imgBlankSlate,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llServiceItmList,
      @NonNull ListView lvServIssuesList, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbarServiceIssueList, @NonNull TextView txtServicename) {
    this.rootView = rootView;
    this.appBarServiceTypeList = appBarServiceTypeList;
    this.btnDone = btnDone;
    this.btnDonetxt = btnDonetxt;
    this.btnGoback = btnGoback;
    this.emptyServiceIssuesList = emptyServiceIssuesList;
    this.imgBlankSlate = imgBlankSlate;
    this.llFooter = llFooter;
    this.llServiceItmList = llServiceItmList;
    this.lvServIssuesList = lvServIssuesList;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarServiceIssueList = toolbarServiceIssueList;
    this.txtServicename = txtServicename;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceIssuesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceIssuesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but false to the inflater yields layout parameters for that parent without
    // attaching; attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_service_issues_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends in bind, so missing views surface right away.
    return bind(root);
  }

  @NonNull
  public static ActivityServiceIssuesListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A break from this labelled block skips the constructor and leaves id on the view that was
    // not found.
    missingId: {
      // Order sets which id is reported: with both btnDone and lvServIssuesList absent, btnDone is
      // checked first and named.
      id = R.id.app_bar_ServiceTypeList;
      AppBarLayout appBarServiceTypeList = ViewBindings.findChildViewById(rootView, id);
      if (appBarServiceTypeList == null) {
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

      id = R.id.emptyServiceIssuesList;
      RelativeLayout emptyServiceIssuesList = ViewBindings.findChildViewById(rootView, id);
      if (emptyServiceIssuesList == null) {
        break missingId;
      }

      id = R.id.imgBlankSlate;
      ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
      if (imgBlankSlate == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llServiceItmList;
      LinearLayout llServiceItmList = ViewBindings.findChildViewById(rootView, id);
      if (llServiceItmList == null) {
        break missingId;
      }

      id = R.id.lvServIssuesList;
      ListView lvServIssuesList = ViewBindings.findChildViewById(rootView, id);
      if (lvServIssuesList == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarServiceIssueList;
      Toolbar toolbarServiceIssueList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarServiceIssueList == null) {
        break missingId;
      }

      id = R.id.txtServicename;
      TextView txtServicename = ViewBindings.findChildViewById(rootView, id);
      if (txtServicename == null) {
        break missingId;
      }

      // The cast needs the root to be a CoordinatorLayout itself; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityServiceIssuesListBinding((CoordinatorLayout) rootView,
          appBarServiceTypeList, btnDone, btnDonetxt, btnGoback, emptyServiceIssuesList,
          imgBlankSlate, llFooter, llServiceItmList, lvServIssuesList, shimmerViewContainer,
          toolbarServiceIssueList, txtServicename);
    }
    // getResourceName maps the failing id to its package:type/entry name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
