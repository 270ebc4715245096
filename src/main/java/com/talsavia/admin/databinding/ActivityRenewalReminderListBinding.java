/*
 * Binds the views of the activity_renewal_reminder_list layout to typed fields. Callers either
 * inflate through one of the inflate methods or pass an already inflated root to bind. Both paths
 * end in bind, which looks up each required child by id in a fixed order and throws, naming the
 * first one absent, so a returned binding never holds a null view.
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

public final class ActivityRenewalReminderListBinding implements ViewBinding {
  /**
   * Top container of the tree; bind casts the given root to CoordinatorLayout before it is stored
   * here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds one descendant that bind found under its own id, and each is set once,
   * in the constructor.
   */
  @NonNull
  public final AppBarLayout appBarRenwlRemindrList;

  @NonNull
  public final RelativeLayout emptyElement;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView imgemptyElement;

  @NonNull
  public final LinearLayout lladdRefuel;

  @NonNull
  public final LinearLayout llservRemndr;

  @NonNull
  public final LinearLayout llservlog;

  @NonNull
  public final ListView lvRenewal;

  @NonNull
  public final TextView subtitleRenewal;

  @NonNull
  public final TextView titleRenewal;

  @NonNull
  public final Toolbar toolbarRenwlRemindrList;

  @NonNull
  public final TextView txtemptyElement;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private ActivityRenewalReminderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarRenwlRemindrList, @NonNull RelativeLayout emptyElement,
      @NonNull LinearLayout footer, @NonNull ImageView imgemptyElement,
      @NonNull LinearLayout lladdRefuel, @NonNull LinearLayout llservRemndr,
      @NonNull LinearLayout llservlog, @NonNull ListView lvRenewal,
      @NonNull TextView subtitleRenewal, @NonNull TextView titleRenewal,
      @NonNull Toolbar toolbarRenwlRemindrList, @NonNull TextView txtemptyElement) {
    this.rootView = rootView;
    this.appBarRenwlRemindrList = appBarRenwlRemindrList;
    this.emptyElement = emptyElement;
    this.footer = footer;
    this.imgemptyElement = imgemptyElement;
    this.lladdRefuel = lladdRefuel;
    this.llservRemndr = llservRemndr;
    this.llservlog = llservlog;
    this.lvRenewal = lvRenewal;
    this.subtitleRenewal = subtitleRenewal;
    this.titleRenewal = titleRenewal;
    this.toolbarRenwlRemindrList = toolbarRenwlRemindrList;
    this.txtemptyElement = txtemptyElement;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for
    // that parent, while attaching is done in the next step; attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_renewal_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalReminderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // leaving id set to the view that failed.
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both footer and
      // lvRenewal missing, footer is checked first and is the one named.
      id = R.id.app_bar_RenwlRemindrList;
      AppBarLayout appBarRenwlRemindrList = ViewBindings.findChildViewById(rootView, id);
      if (appBarRenwlRemindrList == null) {
        break missingId;
      }

      id = R.id.emptyElement;
      RelativeLayout emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imgemptyElement;
      ImageView imgemptyElement = ViewBindings.findChildViewById(rootView, id);
      if (imgemptyElement == null) {
        break missingId;
      }

      id = R.id.lladdRefuel;
      LinearLayout lladdRefuel = ViewBindings.findChildViewById(rootView, id);
      if (lladdRefuel == null) {
        break missingId;
      }

      id = R.id.llservRemndr;
      LinearLayout llservRemndr = ViewBindings.findChildViewById(rootView, id);
      if (llservRemndr == null) {
        break missingId;
      }

      id = R.id.llservlog;
      LinearLayout llservlog = ViewBindings.findChildViewById(rootView, id);
      if (llservlog == null) {
        break missingId;
      }

      id = R.id.lvRenewal;
      ListView lvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (lvRenewal == null) {
        break missingId;
      }

      id = R.id.subtitleRenewal;
      TextView subtitleRenewal = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRenewal == null) {
        break missingId;
      }

      id = R.id.titleRenewal;
      TextView titleRenewal = ViewBindings.findChildViewById(rootView, id);
      if (titleRenewal == null) {
        break missingId;
      }

      id = R.id.toolbarRenwlRemindrList;
      Toolbar toolbarRenwlRemindrList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRenwlRemindrList == null) {
        break missingId;
      }

      id = R.id.txtemptyElement;
      TextView txtemptyElement = ViewBindings.findChildViewById(rootView, id);
      if (txtemptyElement == null) {
        break missingId;
      }

      // The cast needs the root itself to be a CoordinatorLayout; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityRenewalReminderListBinding((CoordinatorLayout) rootView,
          appBarRenwlRemindrList, emptyElement, footer, imgemptyElement, lladdRefuel, llservRemndr,
          llservlog, lvRenewal, subtitleRenewal, titleRenewal, toolbarRenwlRemindrList,
          txtemptyElement);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
