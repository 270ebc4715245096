/*
 * Gives typed access to the children of the activity_alert_details layout, whose root must be a
 * CoordinatorLayout. inflate creates the tree and passes it to bind. bind checks eleven child ids
 * in order and either builds the binding or throws, naming the first id it could not find. The
 * resulting object holds fixed references, so views are looked up once rather than on every
 * access.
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

/**
 * All view fields are public and final; the root is private and returned by getRoot.
 */
public final class ActivityAlertDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAlertDetails;

  /**
   * Typed as LinearLayout, not Button, so only View and LinearLayout members are available on it.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView datePicker;

  /**
   * A TextView rather than an EditText, so EditText-specific methods cannot be called through this
   * field.
   */
  @NonNull
  public final TextView edtDate;

  /**
   * Required like every other child: if the layout lacks emptyElement, bind throws rather than
   * leaving this field null.
   */
  @NonNull
  public final RelativeLayout emptyElement;

  @NonNull
  public final LinearLayout llCalenderView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ListView lvAlertDetails;

  @NonNull
  public final Toolbar toolbarAlertDetails;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityAlertDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAlertDetails, @NonNull LinearLayout btnClose,
      @NonNull ImageView datePicker, @NonNull TextView edtDate,
      @NonNull RelativeLayout emptyElement, @NonNull LinearLayout llCalenderView,
      @NonNull LinearLayout llDate, @NonNull ListView lvAlertDetails,
      @NonNull Toolbar toolbarAlertDetails, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarAlertDetails = appBarAlertDetails;
    this.btnClose = btnClose;
    this.datePicker = datePicker;
    this.edtDate = edtDate;
    this.emptyElement = emptyElement;
    this.llCalenderView = llCalenderView;
    this.llDate = llDate;
    this.lvAlertDetails = lvAlertDetails;
    this.toolbarAlertDetails = toolbarAlertDetails;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; attaching to the parent, if
    // wanted, happens next.
    View root = inflater.inflate(R.layout.activity_alert_details, parent, false);
    // Needs a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block bypasses the return and lands on the exception path
    // below.
    missingId: {
      id = R.id.app_bar_AlertDetails;
      AppBarLayout appBarAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarAlertDetails == null) {
        break missingId;
      }

      id = R.id.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.datePicker;
      ImageView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.edtDate;
      TextView edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.emptyElement;
      RelativeLayout emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      // Lookups use resource ids, not field names: this one is ll_CalenderView although the field
      // is llCalenderView.
      id = R.id.ll_CalenderView;
      LinearLayout llCalenderView = ViewBindings.findChildViewById(rootView, id);
      if (llCalenderView == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.lvAlertDetails;
      ListView lvAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (lvAlertDetails == null) {
        break missingId;
      }

      id = R.id.toolbarAlertDetails;
      Toolbar toolbarAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlertDetails == null) {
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

      // All eleven views are non-null here; the cast fails with ClassCastException if the root is
      // another type.
      return new ActivityAlertDetailsBinding((CoordinatorLayout) rootView, appBarAlertDetails,
          btnClose, datePicker, edtDate, emptyElement, llCalenderView, llDate, lvAlertDetails,
          toolbarAlertDetails, toolbarSubtitle, toolbarTitle);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // com.talsavia.admin:id/lvAlertDetails when that list is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
