/*
 * Binds the activity_expired_page layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up thirteen child views by id and stores them,
 * with the CoordinatorLayout root, in one object whose fields are final. A tree the caller already
 * holds can go straight to bind, and both paths fail the same way when a required id is absent. A
 * returned binding therefore never has a null field.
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

/**
 * Every public field is set once in the private constructor, so instances come only from bind.
 */
public final class ActivityExpiredPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAddPlace;

  @NonNull
  public final Button btnRenew;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final LinearLayout llExpiring;

  @NonNull
  public final LinearLayout llVehiclelist;

  @NonNull
  public final ListView lvExpired;

  @NonNull
  public final Toolbar toolbarExpired;

  @NonNull
  public final TextView txtViewVehiclesSub;

  @NonNull
  public final TextView txtsubExpiredmsg;

  @NonNull
  public final TextView txtsubExpiringmsg;

  @NonNull
  public final TextView txtsubYurexpiring;

  @NonNull
  public final TextView txtsubYursub;

  /**
   * Stores references without checking them and relies on bind having rejected every null lookup
   * first.
   */
  private ActivityExpiredPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAddPlace, @NonNull Button btnRenew, @NonNull LinearLayout footer,
      @NonNull LinearLayout llExpired, @NonNull LinearLayout llExpiring,
      @NonNull LinearLayout llVehiclelist, @NonNull ListView lvExpired,
      @NonNull Toolbar toolbarExpired, @NonNull TextView txtViewVehiclesSub,
      @NonNull TextView txtsubExpiredmsg, @NonNull TextView txtsubExpiringmsg,
      @NonNull TextView txtsubYurexpiring, @NonNull TextView txtsubYursub) {
    this.rootView = rootView;
    this.appBarAddPlace = appBarAddPlace;
    this.btnRenew = btnRenew;
    this.footer = footer;
    this.llExpired = llExpired;
    this.llExpiring = llExpiring;
    this.llVehiclelist = llVehiclelist;
    this.lvExpired = lvExpired;
    this.toolbarExpired = toolbarExpired;
    this.txtViewVehiclesSub = txtViewVehiclesSub;
    this.txtsubExpiredmsg = txtsubExpiredmsg;
    this.txtsubExpiringmsg = txtsubExpiringmsg;
    this.txtsubYurexpiring = txtsubYurexpiring;
    this.txtsubYursub = txtsubYursub;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpiredPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpiredPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params,
    // and the explicit addView below does the attaching. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_expired_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExpiredPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before searching, so a break leaves id holding the failing view's id. For
    // example, if app_bar_AddPlace is found but btnRenew is not, the second break fires with id
    // equal to R.id.btnRenew. The lookup order decides which id is named when several are missing.
    missingId: {
      id = R.id.app_bar_AddPlace;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id. A view found under the id but of another class fails on assignment with
      // ClassCastException.
      AppBarLayout appBarAddPlace = ViewBindings.findChildViewById(rootView, id);
      if (appBarAddPlace == null) {
        break missingId;
      }

      id = R.id.btnRenew;
      Button btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ll_expired;
      LinearLayout llExpired = ViewBindings.findChildViewById(rootView, id);
      if (llExpired == null) {
        break missingId;
      }

      id = R.id.ll_expiring;
      LinearLayout llExpiring = ViewBindings.findChildViewById(rootView, id);
      if (llExpiring == null) {
        break missingId;
      }

      id = R.id.ll_vehiclelist;
      LinearLayout llVehiclelist = ViewBindings.findChildViewById(rootView, id);
      if (llVehiclelist == null) {
        break missingId;
      }

      id = R.id.lvExpired;
      ListView lvExpired = ViewBindings.findChildViewById(rootView, id);
      if (lvExpired == null) {
        break missingId;
      }

      id = R.id.toolbarExpired;
      Toolbar toolbarExpired = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExpired == null) {
        break missingId;
      }

      id = R.id.txt_view_vehicles_sub;
      TextView txtViewVehiclesSub = ViewBindings.findChildViewById(rootView, id);
      if (txtViewVehiclesSub == null) {
        break missingId;
      }

      id = R.id.txtsub_expiredmsg;
      TextView txtsubExpiredmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtsubExpiredmsg == null) {
        break missingId;
      }

      id = R.id.txtsub_expiringmsg;
      TextView txtsubExpiringmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtsubExpiringmsg == null) {
        break missingId;
      }

      id = R.id.txtsub_yurexpiring;
      TextView txtsubYurexpiring = ViewBindings.findChildViewById(rootView, id);
      if (txtsubYurexpiring == null) {
        break missingId;
      }

      id = R.id.txtsub_yursub;
      TextView txtsubYursub = ViewBindings.findChildViewById(rootView, id);
      if (txtsubYursub == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast needs the root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityExpiredPageBinding((CoordinatorLayout) rootView, appBarAddPlace, btnRenew,
          footer, llExpired, llExpiring, llVehiclelist, lvExpired, toolbarExpired,
          txtViewVehiclesSub, txtsubExpiredmsg, txtsubExpiringmsg, txtsubYurexpiring, txtsubYursub);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
