/*
 * Binds the views of the trip-history list layout to typed fields, so screen code can reach them
 * without repeated id lookups. The inflate methods run the layout inflater and hand the resulting
 * tree to bind. Bind searches that tree for each required id in a fixed order and, only once every
 * lookup has succeeded, builds one holder whose final fields point at those views. The root is
 * cast to CoordinatorLayout, so the layout's top-level element must have that type. Binding stops
 * at the first absent id and throws an exception naming it, so no partly filled holder is ever
 * returned.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds one reference per required view plus the root. Instances come only from bind, because the
 * constructor is private, and every field is final, so the references never change after binding.
 */
public final class ActivityTripHistoryListBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which the ViewBinding interface requires. It is
     * the same view that was passed to bind, narrowed to CoordinatorLayout by the cast there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Its id in bind is camel-case (fabCalender), unlike most ids here, which are underscored; the
     * field name matches that id exactly.
     */
    @NonNull
    public final FloatingActionButton fabCalender;

    @NonNull
    public final FloatingActionButton fabInfo;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final LinearLayout llListParent;

    @NonNull
    public final LinearLayout llOdo5;

    @NonNull
    public final LinearLayout llOdo6;

    @NonNull
    public final LinearLayout llOdo7;

    @NonNull
    public final LinearLayout llOdoReadingHist;

    @NonNull
    public final LinearLayout llPause;

    @NonNull
    public final LinearLayout llPlay;

    @NonNull
    public final LinearLayout llTripList;

    @NonNull
    public final LinearLayout llTripSummary;

    @NonNull
    public final LinearLayout llTripdetails;

    /**
     * Bound like the other views, with no adapter or rows. Populating it is left to whoever holds
     * this binding.
     */
    @NonNull
    public final ListView lvTriphistory;

    @NonNull
    public final LinearLayout mapBottom;

    /**
     * A sliding panel container from a third-party library. It is looked up and stored the same
     * way as the platform widgets.
     */
    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    @NonNull
    public final Toolbar toolbarMapView;

    @NonNull
    public final TextView txtDriverName;

    @NonNull
    public final TextView txtFrmtoDateMap;

    @NonNull
    public final TextView txtFrmtoTimeMap;

    @NonNull
    public final TextView txtIbutton;

    @NonNull
    public final TextView txtLocation;

    /**
     * One of eight views, txtOdo0 through txtOdo7, plus txtOdodec; each has its own id, and bind
     * fails if any one of them is absent.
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
    public final TextView txtOdodec;

    @NonNull
    public final TextView txtPlate;

    @NonNull
    public final TextView txtTitlePlateno;

    @NonNull
    public final TextView txtTotDistanceMap;

    @NonNull
    public final TextView txtTotDurationMap;

    @NonNull
    public final TextView txtVehSpeed;

    @NonNull
    public final TextView txtVehStatus;

    @NonNull
    public final TextView txtvehiclename;

    private ActivityTripHistoryListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fabCalender, @NonNull FloatingActionButton fabInfo,
            @NonNull ImageView imgClose, @NonNull ImageView imgLocation,
            @NonNull LinearLayout llListParent, @NonNull LinearLayout llOdo5,
            @NonNull LinearLayout llOdo6, @NonNull LinearLayout llOdo7,
            @NonNull LinearLayout llOdoReadingHist, @NonNull LinearLayout llPause,
            @NonNull LinearLayout llPlay, @NonNull LinearLayout llTripList,
            @NonNull LinearLayout llTripSummary, @NonNull LinearLayout llTripdetails,
            @NonNull ListView lvTriphistory, @NonNull LinearLayout mapBottom,
            @NonNull SlidingUpPanelLayout slidingLayout, @NonNull Toolbar toolbarMapView,
            @NonNull TextView txtDriverName, @NonNull TextView txtFrmtoDateMap,
            @NonNull TextView txtFrmtoTimeMap, @NonNull TextView txtIbutton,
            @NonNull TextView txtLocation, @NonNull TextView txtOdo0, @NonNull TextView txtOdo1,
            @NonNull TextView txtOdo2, @NonNull TextView txtOdo3, @NonNull TextView txtOdo4,
            @NonNull TextView txtOdo5, @NonNull TextView txtOdo6, @NonNull TextView txtOdo7,
            @NonNull TextView txtOdodec, @NonNull TextView txtPlate, @NonNull TextView txtTitlePlateno,
            @NonNull TextView txtTotDistanceMap, @NonNull TextView txtTotDurationMap,
            @NonNull TextView txtVehSpeed, @NonNull TextView txtVehStatus,
            @NonNull TextView txtvehiclename) {
        // Only stores references; no view is created or modified while the holder is built.
        this.rootView = rootView;
        this.fabCalender = fabCalender;
        this.fabInfo = fabInfo;
        this.imgClose = imgClose;
        this.imgLocation = imgLocation;
        this.llListParent = llListParent;
        this.llOdo5 = llOdo5;
        this.llOdo6 = llOdo6;
        this.llOdo7 = llOdo7;
        this.llOdoReadingHist = llOdoReadingHist;
        this.llPause = llPause;
        this.llPlay = llPlay;
        this.llTripList = llTripList;
        this.llTripSummary = llTripSummary;
        this.llTripdetails = llTripdetails;
        this.lvTriphistory = lvTriphistory;
        this.mapBottom = mapBottom;
        this.slidingLayout = slidingLayout;
        this.toolbarMapView = toolbarMapView;
        this.txtDriverName = txtDriverName;
        this.txtFrmtoDateMap = txtFrmtoDateMap;
        this.txtFrmtoTimeMap = txtFrmtoTimeMap;
        this.txtIbutton = txtIbutton;
        this.txtLocation = txtLocation;
        this.txtOdo0 = txtOdo0;
        this.txtOdo1 = txtOdo1;
        this.txtOdo2 = txtOdo2;
        this.txtOdo3 = txtOdo3;
        this.txtOdo4 = txtOdo4;
        this.txtOdo5 = txtOdo5;
        this.txtOdo6 = txtOdo6;
        this.txtOdo7 = txtOdo7;
        this.txtOdodec = txtOdodec;
        this.txtPlate = txtPlate;
        this.txtTitlePlateno = txtTitlePlateno;
        this.txtTotDistanceMap = txtTotDistanceMap;
        this.txtTotDurationMap = txtTotDurationMap;
        this.txtVehSpeed = txtVehSpeed;
        this.txtVehStatus = txtVehStatus;
        this.txtvehiclename = txtvehiclename;
    }

    /**
     * Returns the view given to bind. When inflate was called with attachToParent false, the
     * caller must still attach this root or pass it to the activity's content view.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. Without a parent, the inflater has
     * no container to build the root's layout parameters from its XML attributes.
     */
    @NonNull
    public static ActivityTripHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, otherwise the addView
     * call throws a NullPointerException.
     */
    @NonNull
    public static ActivityTripHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching is requested, so that inflate returns the layout's
        // own root rather than the parent, which is the view bind expects. A non-null parent still
        // supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_trip_history_list, parent, false);
        // Attaching is done by hand after inflation, so the root itself, not its new parent, is
        // what reaches bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any failure in bind propagates from here. For example, if the layout lacked img_close,
        // the fabCalender and fab_info lookups succeed, the third lookup breaks out, and inflate
        // throws.
        return bind(root);
    }

    /**
     * Looks up the 39 required child views in field order and builds the holder only if every
     * lookup succeeds.
     */
    @NonNull
    public static ActivityTripHistoryListBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id to report it.
        int id;
        // id is declared outside the labeled block, and each step sets it before its lookup, so
        // after a break it still holds the id that failed.
        missingId: {
            id = R.id.fabCalender;
            // The typed local relies on the generic return of findChildViewById. A view that has
            // the right id but the wrong class therefore fails with a ClassCastException rather
            // than the missing-view message.
            FloatingActionButton fabCalender = ViewBindings.findChildViewById(rootView, id);
            if (fabCalender == null) {
                break missingId;
            }

            id = R.id.fab_info;
            FloatingActionButton fabInfo = ViewBindings.findChildViewById(rootView, id);
            if (fabInfo == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_location;
            ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
            if (imgLocation == null) {
                break missingId;
            }

            id = R.id.ll_list_parent;
            LinearLayout llListParent = ViewBindings.findChildViewById(rootView, id);
            if (llListParent == null) {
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

            id = R.id.ll_odo_reading_hist;
            LinearLayout llOdoReadingHist = ViewBindings.findChildViewById(rootView, id);
            if (llOdoReadingHist == null) {
                break missingId;
            }

            id = R.id.ll_pause;
            LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
            if (llPause == null) {
                break missingId;
            }

            id = R.id.ll_play;
            LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
            if (llPlay == null) {
                break missingId;
            }

            id = R.id.ll_trip_list;
            LinearLayout llTripList = ViewBindings.findChildViewById(rootView, id);
            if (llTripList == null) {
                break missingId;
            }

            id = R.id.ll_trip_summary;
            LinearLayout llTripSummary = ViewBindings.findChildViewById(rootView, id);
            if (llTripSummary == null) {
                break missingId;
            }

            id = R.id.ll_tripdetails;
            LinearLayout llTripdetails = ViewBindings.findChildViewById(rootView, id);
            if (llTripdetails == null) {
                break missingId;
            }

            // The list is required like every other view. A layout variant that drops it makes
            // bind throw, even if the rest of the screen would work.
            id = R.id.lv_triphistory;
            ListView lvTriphistory = ViewBindings.findChildViewById(rootView, id);
            if (lvTriphistory == null) {
                break missingId;
            }

            id = R.id.map_bottom;
            LinearLayout mapBottom = ViewBindings.findChildViewById(rootView, id);
            if (mapBottom == null) {
                break missingId;
            }

            // The library panel is found by id among the root's descendants, exactly like the
            // platform widgets.
            id = R.id.sliding_layout;
            SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingLayout == null) {
                break missingId;
            }

            id = R.id.toolbarMapView;
            Toolbar toolbarMapView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMapView == null) {
                break missingId;
            }

            id = R.id.txt_driverName;
            TextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
            if (txtDriverName == null) {
                break missingId;
            }

            id = R.id.txt_frmto_date_map;
            TextView txtFrmtoDateMap = ViewBindings.findChildViewById(rootView, id);
            if (txtFrmtoDateMap == null) {
                break missingId;
            }

            id = R.id.txt_frmto_time_map;
            TextView txtFrmtoTimeMap = ViewBindings.findChildViewById(rootView, id);
            if (txtFrmtoTimeMap == null) {
                break missingId;
            }

            id = R.id.txt_ibutton;
            TextView txtIbutton = ViewBindings.findChildViewById(rootView, id);
            if (txtIbutton == null) {
                break missingId;
            }

            id = R.id.txt_location;
            TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtLocation == null) {
                break missingId;
            }

            // The eight digit views and the decimal view that follow are looked up one at a time,
            // in index order, each with its own break.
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

            id = R.id.txt_ododec;
            TextView txtOdodec = ViewBindings.findChildViewById(rootView, id);
            if (txtOdodec == null) {
                break missingId;
            }

            id = R.id.txt_plate;
            TextView txtPlate = ViewBindings.findChildViewById(rootView, id);
            if (txtPlate == null) {
                break missingId;
            }

            id = R.id.txt_title_plateno;
            TextView txtTitlePlateno = ViewBindings.findChildViewById(rootView, id);
            if (txtTitlePlateno == null) {
                break missingId;
            }

            id = R.id.txt_tot_distance_map;
            TextView txtTotDistanceMap = ViewBindings.findChildViewById(rootView, id);
            if (txtTotDistanceMap == null) {
                break missingId;
            }

            id = R.id.txt_tot_duration_map;
            TextView txtTotDurationMap = ViewBindings.findChildViewById(rootView, id);
            if (txtTotDurationMap == null) {
                break missingId;
            }

            id = R.id.txt_vehSpeed;
            TextView txtVehSpeed = ViewBindings.findChildViewById(rootView, id);
            if (txtVehSpeed == null) {
                break missingId;
            }

            id = R.id.txt_vehStatus;
            TextView txtVehStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtVehStatus == null) {
                break missingId;
            }

            // This is the final lookup. Its id has no underscore, so the field and the id read the
            // same.
            id = R.id.txtvehiclename;
            TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
            if (txtvehiclename == null) {
                break missingId;
            }

            // Reached only when none of the 39 lookups broke out. The cast requires the root to be
            // a CoordinatorLayout; a root of any other type throws a ClassCastException here, even
            // though every child was found.
            return new ActivityTripHistoryListBinding((CoordinatorLayout) rootView, fabCalender,
                    fabInfo, imgClose, imgLocation, llListParent, llOdo5, llOdo6, llOdo7,
                    llOdoReadingHist, llPause, llPlay, llTripList, llTripSummary, llTripdetails,
                    lvTriphistory, mapBottom, slidingLayout, toolbarMapView, txtDriverName,
                    txtFrmtoDateMap, txtFrmtoTimeMap, txtIbutton, txtLocation, txtOdo0, txtOdo1,
                    txtOdo2, txtOdo3, txtOdo4, txtOdo5, txtOdo6, txtOdo7, txtOdodec, txtPlate,
                    txtTitlePlateno, txtTotDistanceMap, txtTotDurationMap, txtVehSpeed,
                    txtVehStatus, txtvehiclename);
        }
        // getResourceName turns the int id back into its full resource name for the message. A
        // missing img_close, for example, is reported with a name ending in id/img_close.
        String missingId = rootView.getResources().getResourceName(id);
        // Because lookups stop at the first miss, only one absent id is reported even if several
        // are missing. Callers that catch this exception get no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
