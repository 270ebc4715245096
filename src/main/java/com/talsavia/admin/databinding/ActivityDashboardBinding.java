/*
 * Binds the dashboard layout to typed fields. Its root is a DrawerLayout that holds a navigation
 * view, an app bar, a pie chart, and rows of clickable LinearLayouts with their labels and icons.
 * inflate builds the tree from the layout resource and hands the root to bind, which looks up the
 * required ids in a fixed order and throws a NullPointerException naming the first absent one. One
 * view, rlVehlistAlert, is looked up without that check and may be null, and drawerLayout is the
 * root itself rather than a child. All fields are final references captured once at bind time.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import org.eazegraph.lib.charts.PieChart;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; getRoot returns it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarDash;

  /**
   * The eight btnDashLinlay containers are bound as plain LinearLayouts; bind requires each one,
   * so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout btnDashLinlayAlerts;

  @NonNull
  public final LinearLayout btnDashLinlayDisconnected;

  @NonNull
  public final LinearLayout btnDashLinlayIdling;

  @NonNull
  public final LinearLayout btnDashLinlayMoving;

  @NonNull
  public final LinearLayout btnDashLinlayRefresh;

  @NonNull
  public final LinearLayout btnDashLinlayServ;

  @NonNull
  public final LinearLayout btnDashLinlayStopped;

  @NonNull
  public final LinearLayout btnDashLinlayTotal;

  /**
   * A TextView despite its prefix; the field type, not the name, decides what the lookup must
   * find.
   */
  @NonNull
  public final TextView btnDashTotalVehicles;

  /**
   * Holds the root view itself, so drawerLayout == getRoot() for every instance; no child lookup
   * backs it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView imgDashLinlayAlerts;

  @NonNull
  public final ImageView imgDashLinlayRefresh;

  @NonNull
  public final ImageView imgDashLinlayServ;

  /**
   * Required like the other children, unlike rlVehlistAlert, so a layout without nav_view cannot
   * be bound.
   */
  @NonNull
  public final NavigationView navView;

  /**
   * Typed as the eazegraph PieChart, so the view at plot_view_dash must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PieChart plotViewDash;

  /**
   * The only nullable field: bind stores null here when the layout has no rlVehlistAlert, so
   * callers must check it before use.
   */
  @Nullable
  public final RelativeLayout rlVehlistAlert;

  @NonNull
  public final TextView titleDash;

  @NonNull
  public final Toolbar toolbarDashboard;

  @NonNull
  public final TextView txtDashDiconnected;

  @NonNull
  public final TextView txtDashIdling;

  @NonNull
  public final TextView txtDashMoving;

  @NonNull
  public final TextView txtDashStopped;

  /**
   * Private; reached only from bind, with every argument except rlVehlistAlert already checked for
   * null.
   */
  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarDash, @NonNull LinearLayout btnDashLinlayAlerts,
      @NonNull LinearLayout btnDashLinlayDisconnected, @NonNull LinearLayout btnDashLinlayIdling,
      @NonNull LinearLayout btnDashLinlayMoving, @NonNull LinearLayout btnDashLinlayRefresh,
      @NonNull LinearLayout btnDashLinlayServ, @NonNull LinearLayout btnDashLinlayStopped,
      @NonNull LinearLayout btnDashLinlayTotal, @NonNull TextView btnDashTotalVehicles,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout footer,
      @NonNull ImageView imgDashLinlayAlerts, @NonNull ImageView imgDashLinlayRefresh,
      @NonNull ImageView imgDashLinlayServ, @NonNull NavigationView navView,
      @NonNull PieChart plotViewDash, @Nullable RelativeLayout rlVehlistAlert,
      @NonNull TextView titleDash, @NonNull Toolbar toolbarDashboard,
      @NonNull TextView txtDashDiconnected, @NonNull TextView txtDashIdling,
      @NonNull TextView txtDashMoving, @NonNull TextView txtDashStopped) {
    this.rootView = rootView;
    this.appBarDash = appBarDash;
    this.btnDashLinlayAlerts = btnDashLinlayAlerts;
    this.btnDashLinlayDisconnected = btnDashLinlayDisconnected;
    this.btnDashLinlayIdling = btnDashLinlayIdling;
    this.btnDashLinlayMoving = btnDashLinlayMoving;
    this.btnDashLinlayRefresh = btnDashLinlayRefresh;
    this.btnDashLinlayServ = btnDashLinlayServ;
    this.btnDashLinlayStopped = btnDashLinlayStopped;
    this.btnDashLinlayTotal = btnDashLinlayTotal;
    this.btnDashTotalVehicles = btnDashTotalVehicles;
    this.drawerLayout = drawerLayout;
    this.footer = footer;
    this.imgDashLinlayAlerts = imgDashLinlayAlerts;
    this.imgDashLinlayRefresh = imgDashLinlayRefresh;
    this.imgDashLinlayServ = imgDashLinlayServ;
    this.navView = navView;
    this.plotViewDash = plotViewDash;
    this.rlVehlistAlert = rlVehlistAlert;
    this.titleDash = titleDash;
    this.toolbarDashboard = toolbarDashboard;
    this.txtDashDiconnected = txtDashDiconnected;
    this.txtDashIdling = txtDashIdling;
    this.txtDashMoving = txtDashMoving;
    this.txtDashStopped = txtDashStopped;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, which suits setting an activity's content view.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params and never attaches; the root is added
   * afterwards when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // id records the lookup in progress, so the message names whichever required view fails first
    // in this order; for example, btn_dash_linlay_alerts is reported ahead of txt_dash_stopped if
    // both are absent.
    missingId: {
      id = R.id.app_bar_Dash;
      AppBarLayout appBarDash = ViewBindings.findChildViewById(rootView, id);
      if (appBarDash == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_alerts;
      LinearLayout btnDashLinlayAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayAlerts == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_disconnected;
      LinearLayout btnDashLinlayDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayDisconnected == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_idling;
      LinearLayout btnDashLinlayIdling = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayIdling == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_moving;
      LinearLayout btnDashLinlayMoving = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayMoving == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_refresh;
      LinearLayout btnDashLinlayRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayRefresh == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_serv;
      LinearLayout btnDashLinlayServ = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayServ == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_stopped;
      LinearLayout btnDashLinlayStopped = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayStopped == null) {
        break missingId;
      }

      id = R.id.btn_dash_linlay_total;
      LinearLayout btnDashLinlayTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnDashLinlayTotal == null) {
        break missingId;
      }

      id = R.id.btn_dash_total_vehicles;
      TextView btnDashTotalVehicles = ViewBindings.findChildViewById(rootView, id);
      if (btnDashTotalVehicles == null) {
        break missingId;
      }

      // Cast, not looked up, because the root is the drawer. A root of another type throws
      // ClassCastException here, before footer and the later views are checked, instead of the
      // missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.img_dash_linlay_alerts;
      ImageView imgDashLinlayAlerts = ViewBindings.findChildViewById(rootView, id);
      if (imgDashLinlayAlerts == null) {
        break missingId;
      }

      id = R.id.img_dash_linlay_refresh;
      ImageView imgDashLinlayRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgDashLinlayRefresh == null) {
        break missingId;
      }

      id = R.id.img_dash_linlay_serv;
      ImageView imgDashLinlayServ = ViewBindings.findChildViewById(rootView, id);
      if (imgDashLinlayServ == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.plot_view_dash;
      PieChart plotViewDash = ViewBindings.findChildViewById(rootView, id);
      if (plotViewDash == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      RelativeLayout rlVehlistAlert = ViewBindings.findChildViewById(rootView, R.id.rlVehlistAlert);

      // The optional lookup above leaves id unchanged, so an absent rlVehlistAlert never triggers
      // the break, and a failure from here on still reports the right view.
      id = R.id.titleDash;
      TextView titleDash = ViewBindings.findChildViewById(rootView, id);
      if (titleDash == null) {
        break missingId;
      }

      id = R.id.toolbarDashboard;
      Toolbar toolbarDashboard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboard == null) {
        break missingId;
      }

      id = R.id.txt_dash_diconnected;
      TextView txtDashDiconnected = ViewBindings.findChildViewById(rootView, id);
      if (txtDashDiconnected == null) {
        break missingId;
      }

      id = R.id.txt_dash_idling;
      TextView txtDashIdling = ViewBindings.findChildViewById(rootView, id);
      if (txtDashIdling == null) {
        break missingId;
      }

      id = R.id.txt_dash_moving;
      TextView txtDashMoving = ViewBindings.findChildViewById(rootView, id);
      if (txtDashMoving == null) {
        break missingId;
      }

      id = R.id.txt_dash_stopped;
      TextView txtDashStopped = ViewBindings.findChildViewById(rootView, id);
      if (txtDashStopped == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as drawerLayout, and
      // both are the same DrawerLayout.
      return new ActivityDashboardBinding((DrawerLayout) rootView, appBarDash, btnDashLinlayAlerts,
          btnDashLinlayDisconnected, btnDashLinlayIdling, btnDashLinlayMoving,
          btnDashLinlayRefresh, btnDashLinlayServ, btnDashLinlayStopped, btnDashLinlayTotal,
          btnDashTotalVehicles, drawerLayout, footer, imgDashLinlayAlerts, imgDashLinlayRefresh,
          imgDashLinlayServ, navView, plotViewDash, rlVehlistAlert, titleDash, toolbarDashboard,
          txtDashDiconnected, txtDashIdling, txtDashMoving, txtDashStopped);
    }
    // getResourceName yields the full resource name of the failing id, which becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
