/*
 * Connects the activity_expiredpage3_card layout to a typed holder. inflate turns the layout into
 * a view tree and passes its root to bind. bind finds eleven required child views by id and keeps
 * them, with the CoordinatorLayout root, in final fields. A tree obtained elsewhere can go
 * straight to bind. Either way, one missing id aborts construction with an exception, so a
 * returned binding has every field non-null.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityExpiredpage3CardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAddPlace;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout llLater;

  @NonNull
  public final LinearLayout llNewCard;

  @NonNull
  public final ListView lvCardDetails;

  @NonNull
  public final RelativeLayout pnlParent;

  @NonNull
  public final Toolbar toolbarExpPage3Card;

  @NonNull
  public final TextView txtAddnewCard;

  @NonNull
  public final TextView txtSelPlan;

  @NonNull
  public final TextView txtSelRate;

  /**
   * Private and unchecked, so bind is the only caller and must have verified every argument.
   */
  private ActivityExpiredpage3CardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAddPlace, @NonNull Button btnNext, @NonNull LinearLayout footer,
      @NonNull LinearLayout llLater, @NonNull LinearLayout llNewCard,
      @NonNull ListView lvCardDetails, @NonNull RelativeLayout pnlParent,
      @NonNull Toolbar toolbarExpPage3Card, @NonNull TextView txtAddnewCard,
      @NonNull TextView txtSelPlan, @NonNull TextView txtSelRate) {
    this.rootView = rootView;
    this.appBarAddPlace = appBarAddPlace;
    this.btnNext = btnNext;
    this.footer = footer;
    this.llLater = llLater;
    this.llNewCard = llNewCard;
    this.lvCardDetails = lvCardDetails;
    this.pnlParent = pnlParent;
    this.toolbarExpPage3Card = toolbarExpPage3Card;
    this.txtAddnewCard = txtAddnewCard;
    this.txtSelPlan = txtSelPlan;
    this.txtSelRate = txtSelRate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpiredpage3CardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params; the caller adds the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpiredpage3CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, since attachToRoot is fixed at false.
    // attachToParent true with a null parent throws when addView runs.
    View root = inflater.inflate(R.layout.activity_expiredpage3_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind is used whether or not the root was attached, so lookups always start from
    // root itself.
    return bind(root);
  }

  @NonNull
  public static ActivityExpiredpage3CardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each id is assigned before its lookup, so a break carries the failing id out of the block.
    // If pnlParent is absent, id equals R.id.pnlParent, and the lookups for the toolbar and the
    // three texts are never tried.
    missingId: {
      id = R.id.app_bar_AddPlace;
      AppBarLayout appBarAddPlace = ViewBindings.findChildViewById(rootView, id);
      if (appBarAddPlace == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.llLater;
      LinearLayout llLater = ViewBindings.findChildViewById(rootView, id);
      if (llLater == null) {
        break missingId;
      }

      id = R.id.llNewCard;
      LinearLayout llNewCard = ViewBindings.findChildViewById(rootView, id);
      if (llNewCard == null) {
        break missingId;
      }

      id = R.id.lvCardDetails;
      ListView lvCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (lvCardDetails == null) {
        break missingId;
      }

      id = R.id.pnlParent;
      // The view under pnlParent must be a RelativeLayout. A view of another class under this id
      // throws ClassCastException here instead of being reported as missing.
      RelativeLayout pnlParent = ViewBindings.findChildViewById(rootView, id);
      if (pnlParent == null) {
        break missingId;
      }

      id = R.id.toolbarExpPage3Card;
      Toolbar toolbarExpPage3Card = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExpPage3Card == null) {
        break missingId;
      }

      id = R.id.txt_addnewCard;
      TextView txtAddnewCard = ViewBindings.findChildViewById(rootView, id);
      if (txtAddnewCard == null) {
        break missingId;
      }

      id = R.id.txtSelPlan;
      TextView txtSelPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtSelPlan == null) {
        break missingId;
      }

      id = R.id.txtSelRate;
      TextView txtSelRate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelRate == null) {
        break missingId;
      }

      // Runs only after all eleven lookups return non-null. The root must itself be a
      // CoordinatorLayout for the cast to pass.
      return new ActivityExpiredpage3CardBinding((CoordinatorLayout) rootView, appBarAddPlace,
          btnNext, footer, llLater, llNewCard, lvCardDetails, pnlParent, toolbarExpPage3Card,
          txtAddnewCard, txtSelPlan, txtSelRate);
    }
    // Only a break reaches this line. The resource name replaces the bare integer id in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
