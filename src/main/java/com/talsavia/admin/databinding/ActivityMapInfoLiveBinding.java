/*
 * Binds the activity_map_info_live layout to typed view fields. inflate builds the view tree from
 * the layout resource and hands its root to bind, which searches that tree for each required child
 * by R.id, in a fixed order, and passes all of them to the private constructor. The constructor
 * copies them into public final fields. A returned binding therefore never has a null field: bind
 * either finds every view or throws a NullPointerException naming the first id it could not find.
 * The root must be a CoordinatorLayout, and getRoot returns it to callers.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. Implementing ViewBinding makes getRoot the interface's root accessor, so code that
 * works with any ViewBinding can reach this layout's root without knowing the concrete class.
 */
public final class ActivityMapInfoLiveBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to CoordinatorLayout. It stays private and
   * is read only through getRoot, so outside code cannot replace the root while keeping the child
   * fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarMap;

  /**
   * Declared as the BarChart class from the MPAndroidChart library. The layout entry under
   * R.id.bchartTripFuel must be that class or a subclass, or the typed lookup in bind fails with a
   * cast error.
   */
  @NonNull
  public final BarChart bchartTripFuel;

  @NonNull
  public final Button btnCancel;

  /**
   * Although the name starts with btn, this field is declared as an ImageView, like btnMapInfo2
   * and btnMapTraffic. Code that treats these fields as Button instances will not compile against
   * this type.
   */
  @NonNull
  public final ImageView btnMapInfo1;

  @NonNull
  public final ImageView btnMapInfo2;

  @NonNull
  public final ImageView btnMapTraffic;

  @NonNull
  public final LinearLayout dragView;

  /**
   * The only EditText in the binding. The text a user types is read from this field, for example
   * through getText(); the binding itself never reads or validates it.
   */
  @NonNull
  public final EditText edtOdo;

  /**
   * A FloatingActionButton from the Material Components library. The layout must use that class
   * under R.id.fabDone_odo.
   */
  @NonNull
  public final FloatingActionButton fabDoneOdo;

  @NonNull
  public final FrameLayout frmMapinfo;

  @NonNull
  public final HorizontalScrollView hsvVehdet;

  @NonNull
  public final ImageView imgCloseFueldist;

  @NonNull
  public final ImageView imgCloseOdoDet;

  @NonNull
  public final ImageView imgDriver;

  @NonNull
  public final ImageView imgIgnLoc;

  @NonNull
  public final ImageView imgMappointerTo;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final TextView lblOdoManuallyUpdtd;

  @NonNull
  public final TextView lblTripStartedTme;

  @NonNull
  public final LinearLayout llAlerts;

  @NonNull
  public final LinearLayout llCurrentLocRaw;

  @NonNull
  public final LinearLayout llDiagram;

  @NonNull
  public final LinearLayout llFuel;

  @NonNull
  public final LinearLayout llGeofence;

  @NonNull
  public final LinearLayout llIgnition;

  @NonNull
  public final LinearLayout llImmobilize;

  @NonNull
  public final LinearLayout llInfolive;

  @NonNull
  public final LinearLayout llLastseen;

  @NonNull
  public final LinearLayout llLocDet;

  @NonNull
  public final LinearLayout llLocinfo;

  /**
   * Declared as a FrameLayout even though the name starts with ll like the LinearLayout fields
   * around it. bind looks up R.id.ll_map_region as a FrameLayout, so the layout must use
   * FrameLayout or a subclass for that id.
   */
  @NonNull
  public final FrameLayout llMapRegion;

  @NonNull
  public final LinearLayout llMiddleRaw;

  @NonNull
  public final LinearLayout llOdo5;

  @NonNull
  public final LinearLayout llOdo6;

  @NonNull
  public final LinearLayout llOdo7;

  @NonNull
  public final LinearLayout llOdoReading;

  @NonNull
  public final LinearLayout llOdodetails;

  @NonNull
  public final LinearLayout llOdometer;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSlider;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llStartDetRaw;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llTrip;

  @NonNull
  public final LinearLayout llTripFuelDetails;

  @NonNull
  public final LinearLayout llUsages;

  /**
   * Both ListView fields, this one and lvTemp, only hold the list widgets. No adapter is set here;
   * rows appear only after calling code attaches one.
   */
  @NonNull
  public final ListView lstAccessDuration;

  @NonNull
  public final ListView lvTemp;

  @NonNull
  public final ProgressBar pbSpinner;

  /**
   * A PieChart from the same charting library as bchartTripFuel. It is found and stored like every
   * other view, and no chart data or styling is applied by the binding.
   */
  @NonNull
  public final PieChart pchartUsages;

  @NonNull
  public final RelativeLayout rlMapview;

  @NonNull
  public final RelativeLayout rlTypeList;

  /**
   * A SlidingUpPanelLayout from the third-party sliding panel library. The binding only stores the
   * reference, so panel state and listeners are left entirely to the code that uses this field.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextView titleTxtLastSeen;

  @NonNull
  public final TextView titleTxtVehStatus;

  @NonNull
  public final TextView titleTxtVehStatusTime;

  /**
   * This is the androidx.appcompat Toolbar imported above, not the framework
   * android.widget.Toolbar. The view under R.id.toolbarMapView must be the appcompat class or a
   * subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final Toolbar toolbarMapView;

  @NonNull
  public final TextView txtAlertToday;

  @NonNull
  public final TextView txtAlertViewDet;

  @NonNull
  public final TextView txtAlertYest;

  @NonNull
  public final TextView txtAvgSpeed;

  @NonNull
  public final TextView txtCurltrs;

  @NonNull
  public final TextView txtCurspeed;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtDriverName;

  @NonNull
  public final TextView txtDrvrIdentity;

  @NonNull
  public final TextView txtDrvrIdtype;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtFenPoizones;

  @NonNull
  public final TextView txtFuelDist;

  @NonNull
  public final TextView txtFuelViewDet;

  @NonNull
  public final TextView txtGeofenceViewDet;

  @NonNull
  public final TextView txtIgnLocname;

  @NonNull
  public final TextView txtIgnStatus;

  @NonNull
  public final TextView txtIgnTime;

  @NonNull
  public final TextView txtImmCurstatus;

  @NonNull
  public final TextView txtImmobilise;

  @NonNull
  public final TextView txtLocationFrm;

  @NonNull
  public final TextView txtLocationTo;

  /**
   * txtOdo0 through txtOdo7 are eight separate TextView fields, each bound to its own id, txt_odo0
   * to txt_odo7. They are not collected into an array, so code that walks them in sequence must
   * name each field itself.
   */
  @NonNull
  public final TextView txtOdo0;

  @NonNull
  public final TextView txtOdo1;

  @NonNull
  public final TextView txtOdo2;

  @NonNull
  public final TextView txtOdo3;

  @NonNull
  public final TextView txtOdo4;

  @NonNull
  public final TextView txtOdo5;

  @NonNull
  public final TextView txtOdo6;

  @NonNull
  public final TextView txtOdo7;

  @NonNull
  public final TextView txtOdoDet;

  @NonNull
  public final TextView txtOdoLastUpdtd;

  @NonNull
  public final TextView txtOdoUpdateNow;

  @NonNull
  public final TextView txtOdodec;

  @NonNull
  public final TextView txtParkfence;

  @NonNull
  public final TextView txtPlateNo;

  @NonNull
  public final TextView txtPoiZones;

  @NonNull
  public final TextView txtSaveAsPoi;

  @NonNull
  public final TextView txtShareLocation;

  @NonNull
  public final TextView txtTankCapacity;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTotTrips;

  @NonNull
  public final TextView txtTripStrtdTme;

  @NonNull
  public final TextView txtTripViewDetails;

  @NonNull
  public final TextView txtViolations;

  @NonNull
  public final TextView txtvehiclename;

  @NonNull
  public final LinearLayout viewTypeList;

  /**
   * Parameters are listed in the same order as the fields, and bind passes its locals in exactly
   * this order. Many adjacent parameters share a type, such as TextView or LinearLayout, so
   * swapping two arguments in bind's call would still compile but would attach a field to the
   * wrong view. Keep the call in bind and this parameter list in step when adding or removing a
   * view.
   */
  private ActivityMapInfoLiveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarMap, @NonNull BarChart bchartTripFuel, @NonNull Button btnCancel,
      @NonNull ImageView btnMapInfo1, @NonNull ImageView btnMapInfo2,
      @NonNull ImageView btnMapTraffic, @NonNull LinearLayout dragView, @NonNull EditText edtOdo,
      @NonNull FloatingActionButton fabDoneOdo, @NonNull FrameLayout frmMapinfo,
      @NonNull HorizontalScrollView hsvVehdet, @NonNull ImageView imgCloseFueldist,
      @NonNull ImageView imgCloseOdoDet, @NonNull ImageView imgDriver,
      @NonNull ImageView imgIgnLoc, @NonNull ImageView imgMappointerTo,
      @NonNull TextView lblMessage, @NonNull TextView lblOdoManuallyUpdtd,
      @NonNull TextView lblTripStartedTme, @NonNull LinearLayout llAlerts,
      @NonNull LinearLayout llCurrentLocRaw, @NonNull LinearLayout llDiagram,
      @NonNull LinearLayout llFuel, @NonNull LinearLayout llGeofence,
      @NonNull LinearLayout llIgnition, @NonNull LinearLayout llImmobilize,
      @NonNull LinearLayout llInfolive, @NonNull LinearLayout llLastseen,
      @NonNull LinearLayout llLocDet, @NonNull LinearLayout llLocinfo,
      @NonNull FrameLayout llMapRegion, @NonNull LinearLayout llMiddleRaw,
      @NonNull LinearLayout llOdo5, @NonNull LinearLayout llOdo6, @NonNull LinearLayout llOdo7,
      @NonNull LinearLayout llOdoReading, @NonNull LinearLayout llOdodetails,
      @NonNull LinearLayout llOdometer, @NonNull LinearLayout llPhone, @NonNull LinearLayout llSlider,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llStartDetRaw,
      @NonNull LinearLayout llTemperature, @NonNull LinearLayout llToolbar,
      @NonNull LinearLayout llTrip, @NonNull LinearLayout llTripFuelDetails,
      @NonNull LinearLayout llUsages, @NonNull ListView lstAccessDuration, @NonNull ListView lvTemp,
      @NonNull ProgressBar pbSpinner, @NonNull PieChart pchartUsages,
      @NonNull RelativeLayout rlMapview, @NonNull RelativeLayout rlTypeList,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull TextView titleTxtLastSeen,
      @NonNull TextView titleTxtVehStatus, @NonNull TextView titleTxtVehStatusTime,
      @NonNull Toolbar toolbarMapView, @NonNull TextView txtAlertToday,
      @NonNull TextView txtAlertViewDet, @NonNull TextView txtAlertYest,
      @NonNull TextView txtAvgSpeed, @NonNull TextView txtCurltrs, @NonNull TextView txtCurspeed,
      @NonNull TextView txtDistance, @NonNull TextView txtDriverName,
      @NonNull TextView txtDrvrIdentity, @NonNull TextView txtDrvrIdtype,
      @NonNull TextView txtDuration, @NonNull TextView txtFenPoizones,
      @NonNull TextView txtFuelDist, @NonNull TextView txtFuelViewDet,
      @NonNull TextView txtGeofenceViewDet, @NonNull TextView txtIgnLocname,
      @NonNull TextView txtIgnStatus, @NonNull TextView txtIgnTime,
      @NonNull TextView txtImmCurstatus, @NonNull TextView txtImmobilise,
      @NonNull TextView txtLocationFrm, @NonNull TextView txtLocationTo, @NonNull TextView txtOdo0,
      @NonNull TextView txtOdo1, @NonNull TextView txtOdo2, @NonNull TextView txtOdo3,
      @NonNull TextView txtOdo4, @NonNull TextView txtOdo5, @NonNull TextView txtOdo6,
      @NonNull TextView txtOdo7, @NonNull TextView txtOdoDet, @NonNull TextView txtOdoLastUpdtd,
      @NonNull TextView txtOdoUpdateNow, @NonNull TextView txtOdodec,
      @NonNull TextView txtParkfence, @NonNull TextView txtPlateNo, @NonNull TextView txtPoiZones,
      @NonNull TextView txtSaveAsPoi, @NonNull TextView txtShareLocation,
      @NonNull TextView txtTankCapacity, @NonNull TextView txtTime, @NonNull TextView txtTotTrips,
      @NonNull TextView txtTripStrtdTme, @NonNull TextView txtTripViewDetails,
      @NonNull TextView txtViolations, @NonNull TextView txtvehiclename,
      @NonNull LinearLayout viewTypeList) {
    // Plain reference copies with no checks. All validation has already happened in bind, which
    // calls this constructor only after every lookup has returned non-null.
    this.rootView = rootView;
    this.appBarMap = appBarMap;
    this.bchartTripFuel = bchartTripFuel;
    this.btnCancel = btnCancel;
    this.btnMapInfo1 = btnMapInfo1;
    this.btnMapInfo2 = btnMapInfo2;
    this.btnMapTraffic = btnMapTraffic;
    this.dragView = dragView;
    this.edtOdo = edtOdo;
    this.fabDoneOdo = fabDoneOdo;
    this.frmMapinfo = frmMapinfo;
    this.hsvVehdet = hsvVehdet;
    this.imgCloseFueldist = imgCloseFueldist;
    this.imgCloseOdoDet = imgCloseOdoDet;
    this.imgDriver = imgDriver;
    this.imgIgnLoc = imgIgnLoc;
    this.imgMappointerTo = imgMappointerTo;
    this.lblMessage = lblMessage;
    this.lblOdoManuallyUpdtd = lblOdoManuallyUpdtd;
    this.lblTripStartedTme = lblTripStartedTme;
    this.llAlerts = llAlerts;
    this.llCurrentLocRaw = llCurrentLocRaw;
    this.llDiagram = llDiagram;
    this.llFuel = llFuel;
    this.llGeofence = llGeofence;
    this.llIgnition = llIgnition;
    this.llImmobilize = llImmobilize;
    this.llInfolive = llInfolive;
    this.llLastseen = llLastseen;
    this.llLocDet = llLocDet;
    this.llLocinfo = llLocinfo;
    this.llMapRegion = llMapRegion;
    this.llMiddleRaw = llMiddleRaw;
    this.llOdo5 = llOdo5;
    this.llOdo6 = llOdo6;
    this.llOdo7 = llOdo7;
    this.llOdoReading = llOdoReading;
    this.llOdodetails = llOdodetails;
    this.llOdometer = llOdometer;
    this.llPhone = llPhone;
    this.llSlider = llSlider;
    this.llSpeed = llSpeed;
    this.llStartDetRaw = llStartDetRaw;
    this.llTemperature = llTemperature;
    this.llToolbar = llToolbar;
    this.llTrip = llTrip;
    this.llTripFuelDetails = llTripFuelDetails;
    this.llUsages = llUsages;
    this.lstAccessDuration = lstAccessDuration;
    this.lvTemp = lvTemp;
    this.pbSpinner = pbSpinner;
    this.pchartUsages = pchartUsages;
    this.rlMapview = rlMapview;
    this.rlTypeList = rlTypeList;
    this.slidingLayout = slidingLayout;
    this.titleTxtLastSeen = titleTxtLastSeen;
    this.titleTxtVehStatus = titleTxtVehStatus;
    this.titleTxtVehStatusTime = titleTxtVehStatusTime;
    this.toolbarMapView = toolbarMapView;
    this.txtAlertToday = txtAlertToday;
    this.txtAlertViewDet = txtAlertViewDet;
    this.txtAlertYest = txtAlertYest;
    this.txtAvgSpeed = txtAvgSpeed;
    this.txtCurltrs = txtCurltrs;
    this.txtCurspeed = txtCurspeed;
    this.txtDistance = txtDistance;
    this.txtDriverName = txtDriverName;
    this.txtDrvrIdentity = txtDrvrIdentity;
    this.txtDrvrIdtype = txtDrvrIdtype;
    this.txtDuration = txtDuration;
    this.txtFenPoizones = txtFenPoizones;
    this.txtFuelDist = txtFuelDist;
    this.txtFuelViewDet = txtFuelViewDet;
    this.txtGeofenceViewDet = txtGeofenceViewDet;
    this.txtIgnLocname = txtIgnLocname;
    this.txtIgnStatus = txtIgnStatus;
    this.txtIgnTime = txtIgnTime;
    this.txtImmCurstatus = txtImmCurstatus;
    this.txtImmobilise = txtImmobilise;
    this.txtLocationFrm = txtLocationFrm;
    this.txtLocationTo = txtLocationTo;
    this.txtOdo0 = txtOdo0;
    this.txtOdo1 = txtOdo1;
    this.txtOdo2 = txtOdo2;
    this.txtOdo3 = txtOdo3;
    this.txtOdo4 = txtOdo4;
    this.txtOdo5 = txtOdo5;
    this.txtOdo6 = txtOdo6;
    this.txtOdo7 = txtOdo7;
    this.txtOdoDet = txtOdoDet;
    this.txtOdoLastUpdtd = txtOdoLastUpdtd;
    this.txtOdoUpdateNow = txtOdoUpdateNow;
    this.txtOdodec = txtOdodec;
    this.txtParkfence = txtParkfence;
    this.txtPlateNo = txtPlateNo;
    this.txtPoiZones = txtPoiZones;
    this.txtSaveAsPoi = txtSaveAsPoi;
    this.txtShareLocation = txtShareLocation;
    this.txtTankCapacity = txtTankCapacity;
    this.txtTime = txtTime;
    this.txtTotTrips = txtTotTrips;
    this.txtTripStrtdTme = txtTripStrtdTme;
    this.txtTripViewDetails = txtTripViewDetails;
    this.txtViolations = txtViolations;
    this.txtvehiclename = txtvehiclename;
    this.viewTypeList = viewTypeList;
  }

  /**
   * The return type is narrowed from View, as declared in ViewBinding, to CoordinatorLayout
   * through Java's covariant return. Callers holding this concrete class can use CoordinatorLayout
   * methods without a cast, while ViewBinding callers still see a View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater cannot build LayoutParams
   * for the root, so the layout_ attributes on the XML root are dropped and the returned tree is
   * attached to nothing. Use the three-argument form when the root will be placed in a known
   * container.
   */
  @NonNull
  public static ActivityMapInfoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; with a null parent, the parent.addView
   * call below throws NullPointerException before bind runs. When attachToParent is false, parent
   * may be null or non-null and is used only to shape the root's LayoutParams.
   */
  @NonNull
  public static ActivityMapInfoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With a non-null
    // parent, LayoutInflater still uses it to generate LayoutParams from the root's layout_
    // attributes without adding the view, and attaching is done by hand just below. The result is
    // therefore the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_map_info_live, parent, false);
    // Attaching only on request keeps the root free of a parent when the caller intends to add it
    // elsewhere. Adding a view that already has a parent would throw IllegalStateException.
    if (attachToParent) {
      // Appends the root as the parent's last child, using the LayoutParams the inflater generated
      // from parent in the call above.
      parent.addView(root);
    }
    // bind runs after the optional attach. If a required view is missing, the NullPointerException
    // escapes from here while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any root whose tree contains every required id; it does not have to come from
   * inflate, for example a view the system inflated earlier from this layout. The cast to
   * CoordinatorLayout happens only in the final constructor call. A root of another class that is
   * also missing a view therefore fails with NullPointerException, and only a root with all views
   * present but of the wrong class fails with ClassCastException.
   */
  @NonNull
  public static ActivityMapInfoLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the
    // exception below with its resource id.
    int id;
    // A labeled block used as a single exit for failures. break missingId jumps to the first
    // statement after the block, skipping the return. Because every successful path returns from
    // inside the block, the code after it runs only when a lookup failed. id is declared outside
    // the block so it keeps the failing resource id after the jump; the view locals are scoped
    // inside and are gone by then.
    missingId: {
      // Each step writes id before searching, so at the moment of any break, id always names the
      // view that was just found missing. If the assignment came after the lookup, the error
      // message would name the previous, successfully found view.
      id = R.id.app_bar_map;
      // findChildViewById is generic, and assigning its result to an AppBarLayout local makes Java
      // insert a cast. A view of an unrelated class under this id therefore throws
      // ClassCastException here rather than returning null. Only an absent id takes the null
      // branch.
      AppBarLayout appBarMap = ViewBindings.findChildViewById(rootView, id);
      // Every lookup in this method is treated as required. There is no optional view that may be
      // null and still let bind return a binding.
      if (appBarMap == null) {
        break missingId;
      }

      // Example: if R.id.app_bar_map is found but R.id.bchartTripFuel is not, id now holds
      // R.id.bchartTripFuel. The check below breaks out, and the exception names that entry. No
      // later id such as btn_cancel is ever searched, so when several views are absent, only the
      // first one in this order is reported.
      id = R.id.bchartTripFuel;
      BarChart bchartTripFuel = ViewBindings.findChildViewById(rootView, id);
      if (bchartTripFuel == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_map_info1;
      ImageView btnMapInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMapInfo1 == null) {
        break missingId;
      }

      id = R.id.btn_map_info2;
      ImageView btnMapInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMapInfo2 == null) {
        break missingId;
      }

      id = R.id.btn_map_traffic;
      ImageView btnMapTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnMapTraffic == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.edtOdo;
      EditText edtOdo = ViewBindings.findChildViewById(rootView, id);
      if (edtOdo == null) {
        break missingId;
      }

      // The id uses mixed case, fabDone_odo, while the field is fabDoneOdo. The lookup depends
      // only on the R.id constant, so the spelling in the layout XML must match R.id.fabDone_odo
      // exactly.
      id = R.id.fabDone_odo;
      FloatingActionButton fabDoneOdo = ViewBindings.findChildViewById(rootView, id);
      if (fabDoneOdo == null) {
        break missingId;
      }

      id = R.id.frm_mapinfo;
      FrameLayout frmMapinfo = ViewBindings.findChildViewById(rootView, id);
      if (frmMapinfo == null) {
        break missingId;
      }

      id = R.id.hsv_vehdet;
      HorizontalScrollView hsvVehdet = ViewBindings.findChildViewById(rootView, id);
      if (hsvVehdet == null) {
        break missingId;
      }

      id = R.id.img_close_fueldist;
      ImageView imgCloseFueldist = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseFueldist == null) {
        break missingId;
      }

      id = R.id.img_close_odo_det;
      ImageView imgCloseOdoDet = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseOdoDet == null) {
        break missingId;
      }

      id = R.id.img_driver;
      ImageView imgDriver = ViewBindings.findChildViewById(rootView, id);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.img_ign_loc;
      ImageView imgIgnLoc = ViewBindings.findChildViewById(rootView, id);
      if (imgIgnLoc == null) {
        break missingId;
      }

      id = R.id.img_mappointer_to;
      ImageView imgMappointerTo = ViewBindings.findChildViewById(rootView, id);
      if (imgMappointerTo == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.lbl_odo_manually_updtd;
      TextView lblOdoManuallyUpdtd = ViewBindings.findChildViewById(rootView, id);
      if (lblOdoManuallyUpdtd == null) {
        break missingId;
      }

      id = R.id.lbl_trip_started_tme;
      TextView lblTripStartedTme = ViewBindings.findChildViewById(rootView, id);
      if (lblTripStartedTme == null) {
        break missingId;
      }

      id = R.id.ll_alerts;
      LinearLayout llAlerts = ViewBindings.findChildViewById(rootView, id);
      if (llAlerts == null) {
        break missingId;
      }

      id = R.id.ll_current_loc_raw;
      LinearLayout llCurrentLocRaw = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLocRaw == null) {
        break missingId;
      }

      id = R.id.ll_diagram;
      LinearLayout llDiagram = ViewBindings.findChildViewById(rootView, id);
      if (llDiagram == null) {
        break missingId;
      }

      id = R.id.ll_fuel;
      LinearLayout llFuel = ViewBindings.findChildViewById(rootView, id);
      if (llFuel == null) {
        break missingId;
      }

      id = R.id.ll_geofence;
      LinearLayout llGeofence = ViewBindings.findChildViewById(rootView, id);
      if (llGeofence == null) {
        break missingId;
      }

      id = R.id.ll_ignition;
      LinearLayout llIgnition = ViewBindings.findChildViewById(rootView, id);
      if (llIgnition == null) {
        break missingId;
      }

      id = R.id.ll_immobilize;
      LinearLayout llImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (llImmobilize == null) {
        break missingId;
      }

      id = R.id.ll_infolive;
      LinearLayout llInfolive = ViewBindings.findChildViewById(rootView, id);
      if (llInfolive == null) {
        break missingId;
      }

      id = R.id.ll_lastseen;
      LinearLayout llLastseen = ViewBindings.findChildViewById(rootView, id);
      if (llLastseen == null) {
        break missingId;
      }

      id = R.id.ll_loc_det;
      LinearLayout llLocDet = ViewBindings.findChildViewById(rootView, id);
      if (llLocDet == null) {
        break missingId;
      }

      id = R.id.ll_locinfo;
      LinearLayout llLocinfo = ViewBindings.findChildViewById(rootView, id);
      if (llLocinfo == null) {
        break missingId;
      }

      id = R.id.ll_map_region;
      // The local is typed FrameLayout to match the field. A LinearLayout placed under
      // ll_map_region would fail the implicit cast here, even though the ll prefix is shared with
      // the LinearLayout lookups around it.
      FrameLayout llMapRegion = ViewBindings.findChildViewById(rootView, id);
      if (llMapRegion == null) {
        break missingId;
      }

      id = R.id.ll_middle_raw;
      LinearLayout llMiddleRaw = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleRaw == null) {
        break missingId;
      }

      id = R.id.ll_odo5;
      LinearLayout llOdo5 = ViewBindings.findChildViewById(rootView, id);
      if (llOdo5 == null) {
        break missingId;
      }

      id = R.id.ll_odo6;
      LinearLayout llOdo6 = ViewBindings.findChildViewById(rootView, id);
      if (llOdo6 == null) {
        break missingId;
      }

      id = R.id.ll_odo7;
      LinearLayout llOdo7 = ViewBindings.findChildViewById(rootView, id);
      if (llOdo7 == null) {
        break missingId;
      }

      id = R.id.ll_odo_reading;
      LinearLayout llOdoReading = ViewBindings.findChildViewById(rootView, id);
      if (llOdoReading == null) {
        break missingId;
      }

      id = R.id.ll_ododetails;
      LinearLayout llOdodetails = ViewBindings.findChildViewById(rootView, id);
      if (llOdodetails == null) {
        break missingId;
      }

      id = R.id.ll_odometer;
      LinearLayout llOdometer = ViewBindings.findChildViewById(rootView, id);
      if (llOdometer == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_slider;
      LinearLayout llSlider = ViewBindings.findChildViewById(rootView, id);
      if (llSlider == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_start_det_raw;
      LinearLayout llStartDetRaw = ViewBindings.findChildViewById(rootView, id);
      if (llStartDetRaw == null) {
        break missingId;
      }

      id = R.id.ll_temperature;
      LinearLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_trip;
      LinearLayout llTrip = ViewBindings.findChildViewById(rootView, id);
      if (llTrip == null) {
        break missingId;
      }

      id = R.id.ll_trip_fuel_details;
      LinearLayout llTripFuelDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTripFuelDetails == null) {
        break missingId;
      }

      id = R.id.ll_usages;
      LinearLayout llUsages = ViewBindings.findChildViewById(rootView, id);
      if (llUsages == null) {
        break missingId;
      }

      id = R.id.lstAccessDuration;
      ListView lstAccessDuration = ViewBindings.findChildViewById(rootView, id);
      if (lstAccessDuration == null) {
        break missingId;
      }

      id = R.id.lvTemp;
      ListView lvTemp = ViewBindings.findChildViewById(rootView, id);
      if (lvTemp == null) {
        break missingId;
      }

      id = R.id.pbSpinner;
      ProgressBar pbSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbSpinner == null) {
        break missingId;
      }

      id = R.id.pchartUsages;
      PieChart pchartUsages = ViewBindings.findChildViewById(rootView, id);
      if (pchartUsages == null) {
        break missingId;
      }

      id = R.id.rl_mapview;
      RelativeLayout rlMapview = ViewBindings.findChildViewById(rootView, id);
      if (rlMapview == null) {
        break missingId;
      }

      id = R.id.rlTypeList;
      RelativeLayout rlTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeList == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      // A missing sliding_layout stops the chain at this point, exactly like a missing framework
      // view; library views get no special treatment.
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.title_txt_lastSeen;
      TextView titleTxtLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtLastSeen == null) {
        break missingId;
      }

      id = R.id.title_txt_veh_status;
      TextView titleTxtVehStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtVehStatus == null) {
        break missingId;
      }

      id = R.id.title_txt_veh_status_time;
      TextView titleTxtVehStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtVehStatusTime == null) {
        break missingId;
      }

      id = R.id.toolbarMapView;
      // The target type is the appcompat Toolbar. A framework android.widget.Toolbar under this id
      // is not an instance of it, so this line would throw ClassCastException rather than break
      // out with a missing-view error.
      Toolbar toolbarMapView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMapView == null) {
        break missingId;
      }

      id = R.id.txt_alert_today;
      TextView txtAlertToday = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertToday == null) {
        break missingId;
      }

      id = R.id.txt_alert_viewDet;
      TextView txtAlertViewDet = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertViewDet == null) {
        break missingId;
      }

      id = R.id.txt_alert_yest;
      TextView txtAlertYest = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertYest == null) {
        break missingId;
      }

      id = R.id.txt_avg_speed;
      TextView txtAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtAvgSpeed == null) {
        break missingId;
      }

      id = R.id.txt_curltrs;
      TextView txtCurltrs = ViewBindings.findChildViewById(rootView, id);
      if (txtCurltrs == null) {
        break missingId;
      }

      id = R.id.txt_curspeed;
      TextView txtCurspeed = ViewBindings.findChildViewById(rootView, id);
      if (txtCurspeed == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_driverName;
      TextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverName == null) {
        break missingId;
      }

      id = R.id.txt_drvr_identity;
      TextView txtDrvrIdentity = ViewBindings.findChildViewById(rootView, id);
      if (txtDrvrIdentity == null) {
        break missingId;
      }

      id = R.id.txt_drvr_idtype;
      TextView txtDrvrIdtype = ViewBindings.findChildViewById(rootView, id);
      if (txtDrvrIdtype == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_fen_poizones;
      TextView txtFenPoizones = ViewBindings.findChildViewById(rootView, id);
      if (txtFenPoizones == null) {
        break missingId;
      }

      id = R.id.txt_fuel_dist;
      TextView txtFuelDist = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelDist == null) {
        break missingId;
      }

      id = R.id.txt_fuel_viewDet;
      TextView txtFuelViewDet = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelViewDet == null) {
        break missingId;
      }

      id = R.id.txt_geofence_viewDet;
      TextView txtGeofenceViewDet = ViewBindings.findChildViewById(rootView, id);
      if (txtGeofenceViewDet == null) {
        break missingId;
      }

      id = R.id.txt_ign_locname;
      TextView txtIgnLocname = ViewBindings.findChildViewById(rootView, id);
      if (txtIgnLocname == null) {
        break missingId;
      }

      id = R.id.txt_ign_status;
      TextView txtIgnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtIgnStatus == null) {
        break missingId;
      }

      id = R.id.txt_ign_time;
      TextView txtIgnTime = ViewBindings.findChildViewById(rootView, id);
      if (txtIgnTime == null) {
        break missingId;
      }

      id = R.id.txt_imm_curstatus;
      TextView txtImmCurstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtImmCurstatus == null) {
        break missingId;
      }

      id = R.id.txt_immobilise;
      TextView txtImmobilise = ViewBindings.findChildViewById(rootView, id);
      if (txtImmobilise == null) {
        break missingId;
      }

      id = R.id.txt_location_frm;
      TextView txtLocationFrm = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationFrm == null) {
        break missingId;
      }

      id = R.id.txt_location_to;
      TextView txtLocationTo = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationTo == null) {
        break missingId;
      }

      // The eight txt_odoN lookups run in ascending order from 0 to 7. If txt_odo3 is missing, the
      // message names txt_odo3, and txt_odo4 through txt_odo7 are not checked.
      id = R.id.txt_odo0;
      TextView txtOdo0 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo0 == null) {
        break missingId;
      }

      id = R.id.txt_odo1;
      TextView txtOdo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo1 == null) {
        break missingId;
      }

      id = R.id.txt_odo2;
      TextView txtOdo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo2 == null) {
        break missingId;
      }

      id = R.id.txt_odo3;
      TextView txtOdo3 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo3 == null) {
        break missingId;
      }

      id = R.id.txt_odo4;
      TextView txtOdo4 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo4 == null) {
        break missingId;
      }

      id = R.id.txt_odo5;
      TextView txtOdo5 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo5 == null) {
        break missingId;
      }

      id = R.id.txt_odo6;
      TextView txtOdo6 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo6 == null) {
        break missingId;
      }

      id = R.id.txt_odo7;
      TextView txtOdo7 = ViewBindings.findChildViewById(rootView, id);
      if (txtOdo7 == null) {
        break missingId;
      }

      id = R.id.txt_odo_det;
      TextView txtOdoDet = ViewBindings.findChildViewById(rootView, id);
      if (txtOdoDet == null) {
        break missingId;
      }

      id = R.id.txt_odo_last_updtd;
      TextView txtOdoLastUpdtd = ViewBindings.findChildViewById(rootView, id);
      if (txtOdoLastUpdtd == null) {
        break missingId;
      }

      id = R.id.txt_odo_updateNow;
      TextView txtOdoUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (txtOdoUpdateNow == null) {
        break missingId;
      }

      id = R.id.txt_ododec;
      TextView txtOdodec = ViewBindings.findChildViewById(rootView, id);
      if (txtOdodec == null) {
        break missingId;
      }

      id = R.id.txt_parkfence;
      TextView txtParkfence = ViewBindings.findChildViewById(rootView, id);
      if (txtParkfence == null) {
        break missingId;
      }

      id = R.id.txt_plate_no;
      TextView txtPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateNo == null) {
        break missingId;
      }

      id = R.id.txt_poi_zones;
      TextView txtPoiZones = ViewBindings.findChildViewById(rootView, id);
      if (txtPoiZones == null) {
        break missingId;
      }

      id = R.id.txt_save_as_poi;
      TextView txtSaveAsPoi = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveAsPoi == null) {
        break missingId;
      }

      id = R.id.txt_share_location;
      TextView txtShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtShareLocation == null) {
        break missingId;
      }

      id = R.id.txt_tank_capacity;
      TextView txtTankCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtTankCapacity == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_tot_trips;
      TextView txtTotTrips = ViewBindings.findChildViewById(rootView, id);
      if (txtTotTrips == null) {
        break missingId;
      }

      id = R.id.txt_trip_strtd_tme;
      TextView txtTripStrtdTme = ViewBindings.findChildViewById(rootView, id);
      if (txtTripStrtdTme == null) {
        break missingId;
      }

      id = R.id.txt_trip_viewDetails;
      TextView txtTripViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtTripViewDetails == null) {
        break missingId;
      }

      id = R.id.txt_violations;
      TextView txtViolations = ViewBindings.findChildViewById(rootView, id);
      if (txtViolations == null) {
        break missingId;
      }

      id = R.id.txtvehiclename;
      TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
      if (txtvehiclename == null) {
        break missingId;
      }

      id = R.id.viewTypeList;
      // The last required lookup. Reaching the return below means every id in the chain resolved
      // to a non-null view of the declared type.
      LinearLayout viewTypeList = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeList == null) {
        break missingId;
      }

      // The only place the constructor is called. rootView is cast to CoordinatorLayout here, so a
      // root of another class throws ClassCastException even after every child lookup has passed.
      // Argument order must match the constructor's parameter order one for one.
      return new ActivityMapInfoLiveBinding((CoordinatorLayout) rootView, appBarMap, bchartTripFuel,
          btnCancel, btnMapInfo1, btnMapInfo2, btnMapTraffic, dragView, edtOdo, fabDoneOdo,
          frmMapinfo, hsvVehdet, imgCloseFueldist, imgCloseOdoDet, imgDriver, imgIgnLoc,
          imgMappointerTo, lblMessage, lblOdoManuallyUpdtd, lblTripStartedTme, llAlerts,
          llCurrentLocRaw, llDiagram, llFuel, llGeofence, llIgnition, llImmobilize, llInfolive,
          llLastseen, llLocDet, llLocinfo, llMapRegion, llMiddleRaw, llOdo5, llOdo6, llOdo7,
          llOdoReading, llOdodetails, llOdometer, llPhone, llSlider, llSpeed, llStartDetRaw,
          llTemperature, llToolbar, llTrip, llTripFuelDetails, llUsages, lstAccessDuration, lvTemp,
          pbSpinner, pchartUsages, rlMapview, rlTypeList, slidingLayout, titleTxtLastSeen,
          titleTxtVehStatus, titleTxtVehStatusTime, toolbarMapView, txtAlertToday, txtAlertViewDet,
          txtAlertYest, txtAvgSpeed, txtCurltrs, txtCurspeed, txtDistance, txtDriverName,
          txtDrvrIdentity, txtDrvrIdtype, txtDuration, txtFenPoizones, txtFuelDist, txtFuelViewDet,
          txtGeofenceViewDet, txtIgnLocname, txtIgnStatus, txtIgnTime, txtImmCurstatus,
          txtImmobilise, txtLocationFrm, txtLocationTo, txtOdo0, txtOdo1, txtOdo2, txtOdo3,
          txtOdo4, txtOdo5, txtOdo6, txtOdo7, txtOdoDet, txtOdoLastUpdtd, txtOdoUpdateNow,
          txtOdodec, txtParkfence, txtPlateNo, txtPoiZones, txtSaveAsPoi, txtShareLocation,
          txtTankCapacity, txtTime, txtTotTrips, txtTripStrtdTme, txtTripViewDetails, txtViolations,
          txtvehiclename, viewTypeList);
    }
    // Reached only after a break, with id holding the missing view's id. getResourceName returns
    // the full name in package:type/entry form, so the message shows the entry name rather than a
    // raw integer. If id is not a valid resource in these Resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException whose message begins with "Missing
    // required view with ID: ", followed by the resource name. Callers that want to handle an
    // incomplete layout must catch NullPointerException; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
