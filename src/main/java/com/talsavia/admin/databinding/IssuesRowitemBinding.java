/*
 * Holds typed references to the views of the issues_rowitem layout, whose root is a SwipeLayout.
 * Callers get an instance from inflate, which builds the view tree from the layout resource and
 * passes it to bind, or from bind alone when they already have such a tree. bind looks up 24
 * required children by id in a fixed order and throws a NullPointerException naming the first
 * missing one, so a returned instance has every field set. The fields are final, and the root is
 * reached through getRoot.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.talsavia.admin.R;

/**
 * Each instance belongs to one inflated row and keeps its views for direct access, so no further
 * id lookups are needed once bind has returned.
 */
public final class IssuesRowitemBinding implements ViewBinding {
  /**
   * The SwipeLayout handed to bind; the public swipeLayout field refers to this same object.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView btnArchive;

  @NonNull
  public final ImageView btnClosewithNote;

  @NonNull
  public final ImageView btnResolveOpen;

  @NonNull
  public final LinearLayout btnllArchive;

  @NonNull
  public final LinearLayout btnllClosewithNote;

  @NonNull
  public final LinearLayout btnllResolveOpen;

  @NonNull
  public final TextView btntxtArchive;

  @NonNull
  public final TextView btntxtClosewithNote;

  @NonNull
  public final TextView btntxtResolveOpen;

  @NonNull
  public final ImageView imgIssueDot;

  @NonNull
  public final ImageView imgStatDot;

  @NonNull
  public final TextView lblAssigned;

  @NonNull
  public final TextView lblDue;

  @NonNull
  public final LinearLayout llAssigned;

  @NonNull
  public final LinearLayout llCloseArchive;

  @NonNull
  public final LinearLayout llDueDate;

  @NonNull
  public final LinearLayout llFront;

  @NonNull
  public final ProgressBar pbSpinnerArchive;

  @NonNull
  public final ProgressBar pbSpinnerResolveOpen;

  /**
   * Not found by id: bind casts the root into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtAssigned;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtIssue;

  @NonNull
  public final TextView txtOdoDue;

  @NonNull
  public final TextView txtStatusVal;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private IssuesRowitemBinding(@NonNull SwipeLayout rootView, @NonNull ImageView btnArchive,
      @NonNull ImageView btnClosewithNote, @NonNull ImageView btnResolveOpen,
      @NonNull LinearLayout btnllArchive, @NonNull LinearLayout btnllClosewithNote,
      @NonNull LinearLayout btnllResolveOpen, @NonNull TextView btntxtArchive,
      @NonNull TextView btntxtClosewithNote, @NonNull TextView btntxtResolveOpen,
      @NonNull ImageView imgIssueDot, @NonNull ImageView imgStatDot, @NonNull TextView lblAssigned,
      @NonNull TextView lblDue, @NonNull LinearLayout llAssigned,
      @NonNull LinearLayout llCloseArchive, @NonNull LinearLayout llDueDate,
      @NonNull LinearLayout llFront, @NonNull ProgressBar pbSpinnerArchive,
      @NonNull ProgressBar pbSpinnerResolveOpen, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView txtAssigned, @NonNull TextView txtDueDate, @NonNull TextView txtIssue,
      @NonNull TextView txtOdoDue, @NonNull TextView txtStatusVal) {
    this.rootView = rootView;
    this.btnArchive = btnArchive;
    this.btnClosewithNote = btnClosewithNote;
    this.btnResolveOpen = btnResolveOpen;
    this.btnllArchive = btnllArchive;
    this.btnllClosewithNote = btnllClosewithNote;
    this.btnllResolveOpen = btnllResolveOpen;
    this.btntxtArchive = btntxtArchive;
    this.btntxtClosewithNote = btntxtClosewithNote;
    this.btntxtResolveOpen = btntxtResolveOpen;
    this.imgIssueDot = imgIssueDot;
    this.imgStatDot = imgStatDot;
    this.lblAssigned = lblAssigned;
    this.lblDue = lblDue;
    this.llAssigned = llAssigned;
    this.llCloseArchive = llCloseArchive;
    this.llDueDate = llDueDate;
    this.llFront = llFront;
    this.pbSpinnerArchive = pbSpinnerArchive;
    this.pbSpinnerResolveOpen = pbSpinnerResolveOpen;
    this.swipeLayout = swipeLayout;
    this.txtAssigned = txtAssigned;
    this.txtDueDate = txtDueDate;
    this.txtIssue = txtIssue;
    this.txtOdoDue = txtOdoDue;
    this.txtStatusVal = txtStatusVal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuesRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssuesRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit it, while attachToRoot
    // false keeps the return value the row root; with true it would be the parent, and bind would
    // cast the wrong view.
    View root = inflater.inflate(R.layout.issues_rowitem, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeLayout, or the cast partway through the lookups throws
   * ClassCastException.
   */
  @NonNull
  public static IssuesRowitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, when a lookup returns null and the break leaves
    // the block, id still names that view. For example, with btnArchive present and
    // btnClosewithNote absent, the block is left after the second lookup and id equals
    // R.id.btnClosewithNote.
    missingId: {
      id = R.id.btnArchive;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      ImageView btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btnClosewithNote;
      ImageView btnClosewithNote = ViewBindings.findChildViewById(rootView, id);
      if (btnClosewithNote == null) {
        break missingId;
      }

      id = R.id.btnResolveOpen;
      ImageView btnResolveOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnResolveOpen == null) {
        break missingId;
      }

      id = R.id.btnllArchive;
      LinearLayout btnllArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnllArchive == null) {
        break missingId;
      }

      id = R.id.btnllClosewithNote;
      LinearLayout btnllClosewithNote = ViewBindings.findChildViewById(rootView, id);
      if (btnllClosewithNote == null) {
        break missingId;
      }

      id = R.id.btnllResolveOpen;
      LinearLayout btnllResolveOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnllResolveOpen == null) {
        break missingId;
      }

      id = R.id.btntxtArchive;
      TextView btntxtArchive = ViewBindings.findChildViewById(rootView, id);
      if (btntxtArchive == null) {
        break missingId;
      }

      id = R.id.btntxtClosewithNote;
      TextView btntxtClosewithNote = ViewBindings.findChildViewById(rootView, id);
      if (btntxtClosewithNote == null) {
        break missingId;
      }

      id = R.id.btntxtResolveOpen;
      TextView btntxtResolveOpen = ViewBindings.findChildViewById(rootView, id);
      if (btntxtResolveOpen == null) {
        break missingId;
      }

      id = R.id.imgIssueDot;
      ImageView imgIssueDot = ViewBindings.findChildViewById(rootView, id);
      if (imgIssueDot == null) {
        break missingId;
      }

      id = R.id.imgStatDot;
      ImageView imgStatDot = ViewBindings.findChildViewById(rootView, id);
      if (imgStatDot == null) {
        break missingId;
      }

      id = R.id.lblAssigned;
      TextView lblAssigned = ViewBindings.findChildViewById(rootView, id);
      if (lblAssigned == null) {
        break missingId;
      }

      id = R.id.lblDue;
      TextView lblDue = ViewBindings.findChildViewById(rootView, id);
      if (lblDue == null) {
        break missingId;
      }

      id = R.id.llAssigned;
      LinearLayout llAssigned = ViewBindings.findChildViewById(rootView, id);
      if (llAssigned == null) {
        break missingId;
      }

      id = R.id.llCloseArchive;
      LinearLayout llCloseArchive = ViewBindings.findChildViewById(rootView, id);
      if (llCloseArchive == null) {
        break missingId;
      }

      id = R.id.llDueDate;
      LinearLayout llDueDate = ViewBindings.findChildViewById(rootView, id);
      if (llDueDate == null) {
        break missingId;
      }

      // The resource id is ll_front with an underscore, while the field and local are llFront.
      id = R.id.ll_front;
      LinearLayout llFront = ViewBindings.findChildViewById(rootView, id);
      if (llFront == null) {
        break missingId;
      }

      id = R.id.pbSpinnerArchive;
      ProgressBar pbSpinnerArchive = ViewBindings.findChildViewById(rootView, id);
      if (pbSpinnerArchive == null) {
        break missingId;
      }

      id = R.id.pbSpinnerResolveOpen;
      ProgressBar pbSpinnerResolveOpen = ViewBindings.findChildViewById(rootView, id);
      if (pbSpinnerResolveOpen == null) {
        break missingId;
      }

      // The swipe container is the root itself, so it is cast rather than looked up; a search
      // among descendants would not find the root's own id.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.txtAssigned;
      TextView txtAssigned = ViewBindings.findChildViewById(rootView, id);
      if (txtAssigned == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtIssue;
      TextView txtIssue = ViewBindings.findChildViewById(rootView, id);
      if (txtIssue == null) {
        break missingId;
      }

      id = R.id.txtOdoDue;
      TextView txtOdoDue = ViewBindings.findChildViewById(rootView, id);
      if (txtOdoDue == null) {
        break missingId;
      }

      id = R.id.txtStatusVal;
      TextView txtStatusVal = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusVal == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded; the root is passed twice, as rootView and
      // as swipeLayout.
      return new IssuesRowitemBinding((SwipeLayout) rootView, btnArchive, btnClosewithNote,
          btnResolveOpen, btnllArchive, btnllClosewithNote, btnllResolveOpen, btntxtArchive,
          btntxtClosewithNote, btntxtResolveOpen, imgIssueDot, imgStatDot, lblAssigned, lblDue,
          llAssigned, llCloseArchive, llDueDate, llFront, pbSpinnerArchive, pbSpinnerResolveOpen,
          swipeLayout, txtAssigned, txtDueDate, txtIssue, txtOdoDue, txtStatusVal);
    }
    // Reached only by a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as one ending in id/txtIssue when txtIssue is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: a single missing view makes bind fail as a whole.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
