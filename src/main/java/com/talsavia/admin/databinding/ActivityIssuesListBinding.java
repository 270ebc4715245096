/*
 * Holds typed references to the 31 child views of the activity_issues_list layout, under a
 * RelativeLayout root. The children are TextViews, ImageViews, Buttons, an ImageButton,
 * LinearLayouts, a ListView, a ProgressBar, a HorizontalScrollView, a SwipeRefreshLayout, a
 * ShimmerFrameLayout, a TextInputEditText and a Toolbar. Both inflate overloads create the tree
 * and send its root to bind. bind resolves every id in a fixed order, stops at the first one that
 * is missing and throws with that view's name; otherwise it passes all the views to the private
 * constructor. Because of that path, no instance is ever built with a null field.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityIssuesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although it has a btn prefix, this field is bound as a TextView, so only TextView and View
   * methods are reachable through it; a Button in the layout also satisfies it, because Button
   * extends TextView.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final Button btnCancel;

  /**
   * Bound as an ImageView rather than a Button, so click handling goes through the View API.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnClosed;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView btnNewIssue;

  @NonNull
  public final TextView btnOpened;

  @NonNull
  public final TextView btnOverdue;

  @NonNull
  public final TextView btnResolved;

  @NonNull
  public final TextView btnViewArchivedUnArchived;

  /**
   * This is the only field that requires an ImageButton; a plain ImageView with this id would make
   * bind fail with ClassCastException.
   */
  @NonNull
  public final ImageButton btnvehiclelist;

  /**
   * TextInputEditText extends EditText, so EditText calls such as getText apply to it.
   */
  @NonNull
  public final TextInputEditText edtCloseNote;

  /**
   * Hidden views are still found by id, so this view must stay in the layout even when it is not
   * shown, or bind throws.
   */
  @NonNull
  public final RelativeLayout emptyIssuesList;

  @NonNull
  public final HorizontalScrollView hscrollIssue;

  @NonNull
  public final ImageView imgBlankSlate;

  @NonNull
  public final TextView lblVersion;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCloseWithNote;

  @NonNull
  public final LinearLayout llListView;

  @NonNull
  public final LinearLayout llMenuItems;

  @NonNull
  public final LinearLayout llPopupMenu;

  @NonNull
  public final LinearLayout llViewArchivedUnArchived;

  /**
   * A plain ListView; this class only holds the reference and sets no adapter.
   */
  @NonNull
  public final ListView lvIssues;

  @NonNull
  public final TextView myText;

  @NonNull
  public final ProgressBar pbSpinner;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * The view at this id must be a ShimmerFrameLayout or a subclass of it; any other class fails
   * the cast in bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbarIssues;

  @NonNull
  public final TextView txtBlankSlateText;

  @NonNull
  public final TextView txtvehiclename;

  /**
   * Only bind calls this, passing the views in declaration order; adding a view means changing the
   * field, this parameter list, the lookup and the constructor call in bind together.
   */
  private ActivityIssuesListBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAll,
      @NonNull Button btnCancel, @NonNull ImageView btnClose, @NonNull TextView btnClosed,
      @NonNull Button btnConfirm, @NonNull ImageView btnNavigation, @NonNull ImageView btnNewIssue,
      @NonNull TextView btnOpened, @NonNull TextView btnOverdue, @NonNull TextView btnResolved,
      @NonNull TextView btnViewArchivedUnArchived, @NonNull ImageButton btnvehiclelist,
      @NonNull TextInputEditText edtCloseNote, @NonNull RelativeLayout emptyIssuesList,
      @NonNull HorizontalScrollView hscrollIssue, @NonNull ImageView imgBlankSlate,
      @NonNull TextView lblVersion, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llCloseWithNote, @NonNull LinearLayout llListView,
      @NonNull LinearLayout llMenuItems, @NonNull LinearLayout llPopupMenu,
      @NonNull LinearLayout llViewArchivedUnArchived, @NonNull ListView lvIssues,
      @NonNull TextView myText, @NonNull ProgressBar pbSpinner,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbarIssues, @NonNull TextView txtBlankSlateText,
      @NonNull TextView txtvehiclename) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnClosed = btnClosed;
    this.btnConfirm = btnConfirm;
    this.btnNavigation = btnNavigation;
    this.btnNewIssue = btnNewIssue;
    this.btnOpened = btnOpened;
    this.btnOverdue = btnOverdue;
    this.btnResolved = btnResolved;
    this.btnViewArchivedUnArchived = btnViewArchivedUnArchived;
    this.btnvehiclelist = btnvehiclelist;
    this.edtCloseNote = edtCloseNote;
    this.emptyIssuesList = emptyIssuesList;
    this.hscrollIssue = hscrollIssue;
    this.imgBlankSlate = imgBlankSlate;
    this.lblVersion = lblVersion;
    this.llBottomView = llBottomView;
    this.llCloseWithNote = llCloseWithNote;
    this.llListView = llListView;
    this.llMenuItems = llMenuItems;
    this.llPopupMenu = llPopupMenu;
    this.llViewArchivedUnArchived = llViewArchivedUnArchived;
    this.lvIssues = lvIssues;
    this.myText = myText;
    this.pbSpinner = pbSpinner;
    this.pullToRefresh = pullToRefresh;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarIssues = toolbarIssues;
    this.txtBlankSlateText = txtBlankSlateText;
    this.txtvehiclename = txtvehiclename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityIssuesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until a
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssuesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root matching LayoutParams, and attachment happens in the
    // next step; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_issues_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout root, never parent, and its RelativeLayout cast relies on
    // that.
    return bind(root);
  }

  @NonNull
  public static ActivityIssuesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labeled block: each null result breaks past the return to the error path below, so the
    // order of these lookups decides which missing view is reported. For example, if both lvIssues
    // and myText were absent, only lvIssues would be named, because it is looked up first.
    missingId: {
      id = R.id.btnAll;
      // findChildViewById searches the views below rootView, and the assignment casts the result;
      // a view of an unrelated class here raises ClassCastException instead of reaching the
      // missing-view error.
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnClosed;
      TextView btnClosed = ViewBindings.findChildViewById(rootView, id);
      if (btnClosed == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The resource id btn_navigation differs from the field name btnNavigation; the lookup
      // depends only on the id.
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnNewIssue;
      ImageView btnNewIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnNewIssue == null) {
        break missingId;
      }

      id = R.id.btnOpened;
      TextView btnOpened = ViewBindings.findChildViewById(rootView, id);
      if (btnOpened == null) {
        break missingId;
      }

      id = R.id.btnOverdue;
      TextView btnOverdue = ViewBindings.findChildViewById(rootView, id);
      if (btnOverdue == null) {
        break missingId;
      }

      id = R.id.btnResolved;
      TextView btnResolved = ViewBindings.findChildViewById(rootView, id);
      if (btnResolved == null) {
        break missingId;
      }

      id = R.id.btnViewArchivedUnArchived;
      TextView btnViewArchivedUnArchived = ViewBindings.findChildViewById(rootView, id);
      if (btnViewArchivedUnArchived == null) {
        break missingId;
      }

      id = R.id.btnvehiclelist;
      ImageButton btnvehiclelist = ViewBindings.findChildViewById(rootView, id);
      if (btnvehiclelist == null) {
        break missingId;
      }

      id = R.id.edtCloseNote;
      TextInputEditText edtCloseNote = ViewBindings.findChildViewById(rootView, id);
      if (edtCloseNote == null) {
        break missingId;
      }

      id = R.id.emptyIssuesList;
      RelativeLayout emptyIssuesList = ViewBindings.findChildViewById(rootView, id);
      if (emptyIssuesList == null) {
        break missingId;
      }

      id = R.id.hscrollIssue;
      HorizontalScrollView hscrollIssue = ViewBindings.findChildViewById(rootView, id);
      if (hscrollIssue == null) {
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

      id = R.id.llCloseWithNote;
      LinearLayout llCloseWithNote = ViewBindings.findChildViewById(rootView, id);
      if (llCloseWithNote == null) {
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

      id = R.id.llViewArchivedUnArchived;
      LinearLayout llViewArchivedUnArchived = ViewBindings.findChildViewById(rootView, id);
      if (llViewArchivedUnArchived == null) {
        break missingId;
      }

      id = R.id.lvIssues;
      ListView lvIssues = ViewBindings.findChildViewById(rootView, id);
      if (lvIssues == null) {
        break missingId;
      }

      id = R.id.myText;
      TextView myText = ViewBindings.findChildViewById(rootView, id);
      if (myText == null) {
        break missingId;
      }

      id = R.id.pbSpinner;
      ProgressBar pbSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbSpinner == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // Here too the id, shimmer_view_container, is spelled differently from its field,
      // shimmerViewContainer.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarIssues;
      Toolbar toolbarIssues = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIssues == null) {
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

      // All 31 lookups have succeeded at this point; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityIssuesListBinding((RelativeLayout) rootView, btnAll, btnCancel, btnClose,
          btnClosed, btnConfirm, btnNavigation, btnNewIssue, btnOpened, btnOverdue, btnResolved,
          btnViewArchivedUnArchived, btnvehiclelist, edtCloseNote, emptyIssuesList, hscrollIssue,
          imgBlankSlate, lblVersion, llBottomView, llCloseWithNote, llListView, llMenuItems,
          llPopupMenu, llViewArchivedUnArchived, lvIssues, myText, pbSpinner, pullToRefresh,
          shimmerViewContainer, toolbarIssues, txtBlankSlateText, txtvehiclename);
    }
    // id holds the value of the lookup that failed; getResourceName turns it into a
    // package:type/entry string, for example one ending in :id/lvIssues, which becomes the text of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
