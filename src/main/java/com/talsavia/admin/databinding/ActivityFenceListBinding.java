/*
 * Binds the activity_fence_list layout into a typed holder. inflate builds the tree, bind resolves
 * thirteen required child views by id, and the private constructor stores them with the
 * CoordinatorLayout root. Every path to an instance runs through bind, which checks each id in a
 * fixed order and throws on the first one it cannot find, so a caller never receives a partly
 * filled binding. findViewById also finds hidden views, so each of these views must exist in the
 * inflated tree whatever its visibility.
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

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityFenceListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarFenceList;

  @NonNull
  public final RelativeLayout emptyElement;

  /**
   * Typed as the Material FloatingActionButton, so the view under fabNew in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final ImageView imgemptyElement;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSetFence;

  @NonNull
  public final LinearLayout llSetReset;

  @NonNull
  public final ListView lvFenceList;

  @NonNull
  public final RelativeLayout rrFenceList;

  @NonNull
  public final Toolbar toolbarFenceList;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView txtSetReset;

  @NonNull
  public final TextView txtemptyElement;

  /**
   * Takes the root and all thirteen children in lookup order. It stores them unchecked because
   * bind only calls it after every lookup succeeded.
   */
  private ActivityFenceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarFenceList, @NonNull RelativeLayout emptyElement,
      @NonNull FloatingActionButton fabNew, @NonNull ImageView imgemptyElement,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llSetFence,
      @NonNull LinearLayout llSetReset, @NonNull ListView lvFenceList,
      @NonNull RelativeLayout rrFenceList, @NonNull Toolbar toolbarFenceList,
      @NonNull TextView toolbarSubtitle, @NonNull TextView txtSetReset,
      @NonNull TextView txtemptyElement) {
    this.rootView = rootView;
    this.appBarFenceList = appBarFenceList;
    this.emptyElement = emptyElement;
    this.fabNew = fabNew;
    this.imgemptyElement = imgemptyElement;
    this.llClose = llClose;
    this.llSetFence = llSetFence;
    this.llSetReset = llSetReset;
    this.lvFenceList = lvFenceList;
    this.rrFenceList = rrFenceList;
    this.toolbarFenceList = toolbarFenceList;
    this.toolbarSubtitle = toolbarSubtitle;
    this.txtSetReset = txtSetReset;
    this.txtemptyElement = txtemptyElement;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind, already narrowed to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFenceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes the layout params. The addView below
    // attaches explicitly, and throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_fence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityFenceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each search, so breaking out leaves it pointing at the view that was not
    // found. For example, if the first six lookups succeed but lvFenceList is absent, id equals
    // R.id.lvFenceList and the later toolbar and text lookups are skipped.
    missingId: {
      id = R.id.app_bar_FenceList;
      // findChildViewById searches the root's descendants and returns null when nothing has that
      // id. A match of the wrong class throws ClassCastException on assignment instead of
      // breaking.
      AppBarLayout appBarFenceList = ViewBindings.findChildViewById(rootView, id);
      if (appBarFenceList == null) {
        break missingId;
      }

      id = R.id.emptyElement;
      RelativeLayout emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      id = R.id.fabNew;
      FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.imgemptyElement;
      ImageView imgemptyElement = ViewBindings.findChildViewById(rootView, id);
      if (imgemptyElement == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llSetFence;
      LinearLayout llSetFence = ViewBindings.findChildViewById(rootView, id);
      if (llSetFence == null) {
        break missingId;
      }

      id = R.id.llSetReset;
      LinearLayout llSetReset = ViewBindings.findChildViewById(rootView, id);
      if (llSetReset == null) {
        break missingId;
      }

      id = R.id.lvFenceList;
      ListView lvFenceList = ViewBindings.findChildViewById(rootView, id);
      if (lvFenceList == null) {
        break missingId;
      }

      id = R.id.rrFenceList;
      RelativeLayout rrFenceList = ViewBindings.findChildViewById(rootView, id);
      if (rrFenceList == null) {
        break missingId;
      }

      id = R.id.toolbarFenceList;
      Toolbar toolbarFenceList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFenceList == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.txtSetReset;
      TextView txtSetReset = ViewBindings.findChildViewById(rootView, id);
      if (txtSetReset == null) {
        break missingId;
      }

      id = R.id.txtemptyElement;
      TextView txtemptyElement = ViewBindings.findChildViewById(rootView, id);
      if (txtemptyElement == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast fails with ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityFenceListBinding((CoordinatorLayout) rootView, appBarFenceList,
          emptyElement, fabNew, imgemptyElement, llClose, llSetFence, llSetReset, lvFenceList,
          rrFenceList, toolbarFenceList, toolbarSubtitle, txtSetReset, txtemptyElement);
    }
    // Only a break reaches here. getResourceName converts the integer id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
