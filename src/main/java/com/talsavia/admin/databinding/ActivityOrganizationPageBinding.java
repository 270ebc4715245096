/*
 * Binds the activity_organization_page layout, whose root is a CoordinatorLayout, to eight typed
 * child views, including an app bar, a toolbar, a ListView and a footer. inflate builds the tree,
 * attaches it only on request, and passes it to bind. bind resolves the children in a fixed order
 * and throws on the first missing one. It casts the root only after every child has been found, so
 * a returned binding has all fields non-null.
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

public final class ActivityOrganizationPageBinding implements ViewBinding {
  /**
   * Declared as CoordinatorLayout, unlike the RelativeLayout roots of the other screens, so the
   * layout's top-level element must be a CoordinatorLayout for bind's cast to succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarOrg;

  /**
   * Typed as TextView even though its ID is btnCancel. bind assigns the found view to a TextView,
   * so any TextView subclass in the layout satisfies it.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as Button, unlike btnCancel, so the view with ID btnDone must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final ListView lvOrganization;

  @NonNull
  public final TextView titleOrg;

  @NonNull
  public final Toolbar toolbarOrg;

  private ActivityOrganizationPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarOrg, @NonNull TextView btnCancel, @NonNull Button btnDone,
      @NonNull LinearLayout footer, @NonNull LinearLayout llCancel,
      @NonNull ListView lvOrganization, @NonNull TextView titleOrg, @NonNull Toolbar toolbarOrg) {
    this.rootView = rootView;
    this.appBarOrg = appBarOrg;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.footer = footer;
    this.llCancel = llCancel;
    this.lvOrganization = lvOrganization;
    this.titleOrg = titleOrg;
    this.toolbarOrg = toolbarOrg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that root stays the layout's CoordinatorLayout rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_organization_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups share one exit: a null result breaks out with id still naming the view
    // that was not found.
    missingId: {
      // Order of checks: app_bar_Org, btnCancel, btnDone, footer, llCancel, lvOrganization,
      // titleOrg, toolbarOrg. If footer and toolbarOrg are both missing, only footer is reported.
      id = R.id.app_bar_Org;
      AppBarLayout appBarOrg = ViewBindings.findChildViewById(rootView, id);
      if (appBarOrg == null) {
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

      id = R.id.lvOrganization;
      ListView lvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (lvOrganization == null) {
        break missingId;
      }

      id = R.id.titleOrg;
      TextView titleOrg = ViewBindings.findChildViewById(rootView, id);
      if (titleOrg == null) {
        break missingId;
      }

      id = R.id.toolbarOrg;
      Toolbar toolbarOrg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrg == null) {
        break missingId;
      }

      // Reached only once all eight views resolved; the root cast happens here, after the child
      // checks.
      return new ActivityOrganizationPageBinding((CoordinatorLayout) rootView, appBarOrg, btnCancel,
          btnDone, footer, llCancel, lvOrganization, titleOrg, toolbarOrg);
    }
    // id is the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
