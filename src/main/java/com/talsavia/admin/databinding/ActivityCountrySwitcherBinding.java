/*
 * Binds the country-switcher layout, whose root is a CoordinatorLayout, to typed fields. The
 * fields cover its app bar, toolbar, title, list, cancel and done controls, and footer. The
 * inflate overloads create the tree from the layout resource and forward its root to bind. bind
 * looks up eight ids in a fixed order and throws a NullPointerException naming the first missing
 * one; otherwise it passes all the views to the private constructor. Instances hold only final
 * references taken at bind time.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCountrySwitcherBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarSubCntry;

  /**
   * Declared as TextView, so any view with this id that extends TextView, Button included,
   * satisfies the lookup; btnDone, by contrast, must be a Button.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final ListView lvSubCntry;

  @NonNull
  public final TextView titleSubCntry;

  @NonNull
  public final Toolbar toolbarSubCntry;

  /**
   * Private, so callers obtain instances only through bind, after every reference has been checked
   * for null.
   */
  private ActivityCountrySwitcherBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarSubCntry, @NonNull TextView btnCancel, @NonNull Button btnDone,
      @NonNull LinearLayout footer, @NonNull LinearLayout llCancel, @NonNull ListView lvSubCntry,
      @NonNull TextView titleSubCntry, @NonNull Toolbar toolbarSubCntry) {
    this.rootView = rootView;
    this.appBarSubCntry = appBarSubCntry;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.footer = footer;
    this.llCancel = llCancel;
    this.lvSubCntry = lvSubCntry;
    this.titleSubCntry = titleSubCntry;
    this.toolbarSubCntry = toolbarSubCntry;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrySwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root itself when asked, so the result is the binding for the
   * layout root either way; attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivityCountrySwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_country_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrySwitcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first missing view; for
    // example, R.id.footer is reported when both footer and lvSubCntry are absent.
    missingId: {
      id = R.id.app_bar_SubCntry;
      AppBarLayout appBarSubCntry = ViewBindings.findChildViewById(rootView, id);
      if (appBarSubCntry == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.lvSubCntry;
      ListView lvSubCntry = ViewBindings.findChildViewById(rootView, id);
      if (lvSubCntry == null) {
        break missingId;
      }

      id = R.id.titleSubCntry;
      TextView titleSubCntry = ViewBindings.findChildViewById(rootView, id);
      if (titleSubCntry == null) {
        break missingId;
      }

      id = R.id.toolbarSubCntry;
      Toolbar toolbarSubCntry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubCntry == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if bind is handed a view
      // of another type, even after all children were found.
      return new ActivityCountrySwitcherBinding((CoordinatorLayout) rootView, appBarSubCntry,
          btnCancel, btnDone, footer, llCancel, lvSubCntry, titleSubCntry, toolbarSubCntry);
    }
    // getResourceName expands the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
