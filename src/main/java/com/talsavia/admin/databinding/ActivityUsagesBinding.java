/*
 * Wraps a layout whose root is a CoordinatorLayout and exposes its app bar, toolbar, pie chart,
 * panels and text views as typed final fields. Both inflate overloads build the view tree and pass
 * it to bind. Bind resolves each child by id in a fixed order and calls the private constructor
 * only when every one was found. No other state is kept, and getRoot gives back the root so
 * callers can install it as screen content.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Other code can hold this object as a plain ViewBinding and still reach the root view through
 * getRoot.
 */
public final class ActivityUsagesBinding implements ViewBinding {
  /**
   * Declared as CoordinatorLayout to match the cast in bind, so a root of any other class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set only through bind. Bind throws before construction if any
   * view is absent, so none of these fields is null once an instance exists.
   */
  @NonNull
  public final AppBarLayout appBarUsages;

  @NonNull
  public final LinearLayout diagram;

  @NonNull
  public final LinearLayout footer1;

  @NonNull
  public final LinearLayout llDayText;

  @NonNull
  public final LinearLayout llPopOut1;

  @NonNull
  public final LinearLayout llPopOut2;

  @NonNull
  public final LinearLayout llYesterday;

  @NonNull
  public final LinearLayout llthisMonth;

  @NonNull
  public final LinearLayout llthisWeek;

  /**
   * Typed as the MPAndroidChart PieChart, so the view with id plot_view_usages must be that class
   * or a subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PieChart plotViewUsages;

  @NonNull
  public final LinearLayout pnlDayList;

  @NonNull
  public final LinearLayout pnlDayText;

  @NonNull
  public final LinearLayout pnlValues;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Uses the AndroidX appcompat Toolbar rather than the platform one, so the view under
   * toolbarUsages must be of that class.
   */
  @NonNull
  public final Toolbar toolbarUsages;

  @NonNull
  public final TextView txtDayText;

  @NonNull
  public final TextView txtIdling;

  @NonNull
  public final TextView txtIdlingVal;

  @NonNull
  public final TextView txtMiddleText;

  @NonNull
  public final TextView txtMoving;

  @NonNull
  public final TextView txtMovingVal;

  @NonNull
  public final TextView txtStoppage;

  @NonNull
  public final TextView txtStoppageVal;

  @NonNull
  public final TextView txtYesterday;

  @NonNull
  public final TextView txtthisMonth;

  @NonNull
  public final TextView txtthisWeek;

  /**
   * Reachable only from bind. Arguments are positional and several neighbours share LinearLayout
   * or TextView, so reordering this list without the matching call in bind would compile yet
   * attach views to the wrong fields.
   */
  private ActivityUsagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarUsages, @NonNull LinearLayout diagram,
      @NonNull LinearLayout footer1, @NonNull LinearLayout llDayText,
      @NonNull LinearLayout llPopOut1, @NonNull LinearLayout llPopOut2,
      @NonNull LinearLayout llYesterday, @NonNull LinearLayout llthisMonth,
      @NonNull LinearLayout llthisWeek, @NonNull PieChart plotViewUsages,
      @NonNull LinearLayout pnlDayList, @NonNull LinearLayout pnlDayText,
      @NonNull LinearLayout pnlValues, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarUsages, @NonNull TextView txtDayText,
      @NonNull TextView txtIdling, @NonNull TextView txtIdlingVal,
      @NonNull TextView txtMiddleText, @NonNull TextView txtMoving, @NonNull TextView txtMovingVal,
      @NonNull TextView txtStoppage, @NonNull TextView txtStoppageVal,
      @NonNull TextView txtYesterday, @NonNull TextView txtthisMonth,
      @NonNull TextView txtthisWeek) {
    this.rootView = rootView;
    this.appBarUsages = appBarUsages;
    this.diagram = diagram;
    this.footer1 = footer1;
    this.llDayText = llDayText;
    this.llPopOut1 = llPopOut1;
    this.llPopOut2 = llPopOut2;
    this.llYesterday = llYesterday;
    this.llthisMonth = llthisMonth;
    this.llthisWeek = llthisWeek;
    this.plotViewUsages = plotViewUsages;
    this.pnlDayList = pnlDayList;
    this.pnlDayText = pnlDayText;
    this.pnlValues = pnlValues;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.toolbarUsages = toolbarUsages;
    this.txtDayText = txtDayText;
    this.txtIdling = txtIdling;
    this.txtIdlingVal = txtIdlingVal;
    this.txtMiddleText = txtMiddleText;
    this.txtMoving = txtMoving;
    this.txtMovingVal = txtMovingVal;
    this.txtStoppage = txtStoppage;
    this.txtStoppageVal = txtStoppageVal;
    this.txtYesterday = txtYesterday;
    this.txtthisMonth = txtthisMonth;
    this.txtthisWeek = txtthisWeek;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root given to bind; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static ActivityUsagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only pairing in which a missing parent
    // is accepted. Root layout parameters declared in the layout are therefore not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent so the inflater can generate matching layout parameters, but defers
    // attaching to the addView call below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_usages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was just attached.
    return bind(root);
  }

  /**
   * Works on a root that was already inflated elsewhere as well as on one from inflate. Each
   * lookup's result takes the type of its variable, so a view of an unexpected class fails with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityUsagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any lookup jumps straight to the throw after this block, with id left at the
    // failing id. The only other way out is the final return.
    missingId: {
      // Order here decides which missing view is reported. With both footer1 and txtMoving absent,
      // only footer1 is named, since it is looked up first and the block is left at once.
      id = R.id.app_bar_Usages;
      AppBarLayout appBarUsages = ViewBindings.findChildViewById(rootView, id);
      if (appBarUsages == null) {
        break missingId;
      }

      id = R.id.diagram;
      LinearLayout diagram = ViewBindings.findChildViewById(rootView, id);
      if (diagram == null) {
        break missingId;
      }

      id = R.id.footer1;
      LinearLayout footer1 = ViewBindings.findChildViewById(rootView, id);
      if (footer1 == null) {
        break missingId;
      }

      id = R.id.llDayText;
      LinearLayout llDayText = ViewBindings.findChildViewById(rootView, id);
      if (llDayText == null) {
        break missingId;
      }

      id = R.id.llPopOut1;
      LinearLayout llPopOut1 = ViewBindings.findChildViewById(rootView, id);
      if (llPopOut1 == null) {
        break missingId;
      }

      id = R.id.llPopOut2;
      LinearLayout llPopOut2 = ViewBindings.findChildViewById(rootView, id);
      if (llPopOut2 == null) {
        break missingId;
      }

      id = R.id.llYesterday;
      LinearLayout llYesterday = ViewBindings.findChildViewById(rootView, id);
      if (llYesterday == null) {
        break missingId;
      }

      id = R.id.llthisMonth;
      LinearLayout llthisMonth = ViewBindings.findChildViewById(rootView, id);
      if (llthisMonth == null) {
        break missingId;
      }

      id = R.id.llthisWeek;
      LinearLayout llthisWeek = ViewBindings.findChildViewById(rootView, id);
      if (llthisWeek == null) {
        break missingId;
      }

      id = R.id.plot_view_usages;
      PieChart plotViewUsages = ViewBindings.findChildViewById(rootView, id);
      if (plotViewUsages == null) {
        break missingId;
      }

      id = R.id.pnlDayList;
      LinearLayout pnlDayList = ViewBindings.findChildViewById(rootView, id);
      if (pnlDayList == null) {
        break missingId;
      }

      id = R.id.pnlDayText;
      LinearLayout pnlDayText = ViewBindings.findChildViewById(rootView, id);
      if (pnlDayText == null) {
        break missingId;
      }

      id = R.id.pnlValues;
      LinearLayout pnlValues = ViewBindings.findChildViewById(rootView, id);
      if (pnlValues == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarUsages;
      Toolbar toolbarUsages = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsages == null) {
        break missingId;
      }

      id = R.id.txtDayText;
      TextView txtDayText = ViewBindings.findChildViewById(rootView, id);
      if (txtDayText == null) {
        break missingId;
      }

      id = R.id.txtIdling;
      TextView txtIdling = ViewBindings.findChildViewById(rootView, id);
      if (txtIdling == null) {
        break missingId;
      }

      id = R.id.txtIdlingVal;
      TextView txtIdlingVal = ViewBindings.findChildViewById(rootView, id);
      if (txtIdlingVal == null) {
        break missingId;
      }

      id = R.id.txtMiddleText;
      TextView txtMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (txtMiddleText == null) {
        break missingId;
      }

      id = R.id.txtMoving;
      TextView txtMoving = ViewBindings.findChildViewById(rootView, id);
      if (txtMoving == null) {
        break missingId;
      }

      id = R.id.txtMovingVal;
      TextView txtMovingVal = ViewBindings.findChildViewById(rootView, id);
      if (txtMovingVal == null) {
        break missingId;
      }

      id = R.id.txtStoppage;
      TextView txtStoppage = ViewBindings.findChildViewById(rootView, id);
      if (txtStoppage == null) {
        break missingId;
      }

      id = R.id.txtStoppageVal;
      TextView txtStoppageVal = ViewBindings.findChildViewById(rootView, id);
      if (txtStoppageVal == null) {
        break missingId;
      }

      id = R.id.txtYesterday;
      TextView txtYesterday = ViewBindings.findChildViewById(rootView, id);
      if (txtYesterday == null) {
        break missingId;
      }

      id = R.id.txtthisMonth;
      TextView txtthisMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtthisMonth == null) {
        break missingId;
      }

      id = R.id.txtthisWeek;
      TextView txtthisWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtthisWeek == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view. The root itself must be a
      // CoordinatorLayout for this cast to pass.
      return new ActivityUsagesBinding((CoordinatorLayout) rootView, appBarUsages, diagram, footer1,
          llDayText, llPopOut1, llPopOut2, llYesterday, llthisMonth, llthisWeek, plotViewUsages,
          pnlDayList, pnlDayText, pnlValues, toolbarSubtitle, toolbarTitle, toolbarUsages,
          txtDayText, txtIdling, txtIdlingVal, txtMiddleText, txtMoving, txtMovingVal, txtStoppage,
          txtStoppageVal, txtYesterday, txtthisMonth, txtthisWeek);
    }
    // Converts the failing numeric id to its package:type/entry name. For example, a missing
    // toolbarUsages yields the package name followed by :id/toolbarUsages.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers get either a fully populated binding
    // or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
