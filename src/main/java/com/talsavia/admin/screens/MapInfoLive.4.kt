/*
 * Builds the live map information screen for one vehicle. initControls binds the toolbar, map
 * buttons, sliding detail panel and many detail text, chart and list views to fields, then
 * attaches their listeners. Device data comes from MyApplicationClass.sDeviceObj, which the
 * save-as-POI and share actions read at click time. The traffic button flips bShowTraffic and
 * redraws through loadMap. The duration list either opens the traffic view or stores the chosen
 * duration and may start a timer. initControls must run after the content view is set, because
 * every lookup searches the current layout.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.talsavia.admin.R
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.material.appbar.AppBarLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements the Google Maps callbacks for when the map is ready and when the Maps SDK has picked
 * its renderer, alongside the activity lifecycle.
 */
class MapInfoLive : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {

    /**
     * Holds the support action bar, captured near the end of initControls after
     * setSupportActionBar has installed the toolbar.
     */
    private var actionBar: ActionBar? = null

    // Finds the screen's views, styles the toolbar and attaches the click and item listeners.
    fun initControls() {
        try {
            // The toolbar must be found and installed with setSupportActionBar before
            // supportActionBar is read, or that read would not return this toolbar's bar.
            toolbar = findViewById<View>(R.id.toolbarMapView) as Toolbar
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            val ab = supportActionBar
            // Hiding the title and blanking the title and subtitle leaves only the back arrow
            // showing on the toolbar.
            ab?.setDisplayShowTitleEnabled(false)
            toolbar!!.title = ""
            toolbar!!.subtitle = ""

            // The back arrow closes this activity instead of moving up through a parent screen.
            toolbar!!.setNavigationOnClickListener { finish() }

            app_bar_map = findViewById<View>(R.id.app_bar_map) as AppBarLayout
            rl_mapview = findViewById<View>(R.id.rl_mapview) as RelativeLayout
            mLayout = findViewById<View>(R.id.sliding_layout) as SlidingUpPanelLayout

            pbSpinner = findViewById(R.id.pbSpinner)
            map_track = findViewById(R.id.map_track)
            img_mappointer_to = findViewById<View>(R.id.img_mappointer_to) as ImageView
            txt_parkfence =  findViewById<View>(R.id.txt_parkfence) as TextView
            txtvehiclename = findViewById<View>(R.id.txtvehiclename) as TextView
            txt_plate_no = findViewById<View>(R.id.txt_plate_no) as TextView
            title_txt_lastSeen = findViewById<View>(R.id.title_txt_lastSeen) as TextView
            title_txt_lastSeen = findViewById<View>(R.id.title_txt_lastSeen) as TextView
            ll_lastseen = findViewById<View>(R.id.ll_lastseen) as LinearLayout

            txt_driverName = findViewById<View>(R.id.txt_driverName) as TextView
            txt_drvr_idtype = findViewById<View>(R.id.txt_drvr_idtype) as TextView
            txt_drvr_identity = findViewById<View>(R.id.txt_drvr_identity) as TextView
            img_driver = findViewById<View>(R.id.img_driver) as ImageView
            ll_phone = findViewById<View>(R.id.ll_phone) as LinearLayout
            ll_loc_det = findViewById<View>(R.id.ll_loc_det) as LinearLayout
            txt_save_as_poi = findViewById<View>(R.id.txt_save_as_poi) as TextView
            txt_share_location = findViewById<View>(R.id.txt_share_location) as TextView
            txt_location_to = findViewById<View>(R.id.txt_location_to) as TextView
            txt_location_frm = findViewById<View>(R.id.txt_location_frm) as TextView
            title_txt_veh_status = findViewById<View>(R.id.title_txt_veh_status) as TextView
            title_txt_veh_status_time = findViewById<View>(R.id.title_txt_veh_status_time) as TextView
            txt_trip_strtd_tme = findViewById<View>(R.id.txt_trip_strtd_tme) as TextView
            lbl_trip_started_tme = findViewById<View>(R.id.lbl_trip_started_tme) as TextView
            txt_ign_status = findViewById<View>(R.id.txt_ign_status) as TextView
            txt_ign_time = findViewById<View>(R.id.txt_ign_time) as TextView
            txt_ign_locname = findViewById<View>(R.id.txt_ign_locname) as TextView
            img_ign_loc = findViewById<View>(R.id.img_ign_loc) as ImageView

            txt_ododec = findViewById<View>(R.id.txt_ododec) as TextView
            txt_odo0 = findViewById<View>(R.id.txt_odo0) as TextView
            txt_odo1 = findViewById<View>(R.id.txt_odo1) as TextView
            txt_odo2 = findViewById<View>(R.id.txt_odo2) as TextView
            txt_odo3 = findViewById<View>(R.id.txt_odo3) as TextView
            txt_odo4 = findViewById<View>(R.id.txt_odo4) as TextView

            txt_odo5 = findViewById<View>(R.id.txt_odo5) as TextView
            txt_odo6 = findViewById<View>(R.id.txt_odo6) as TextView
            txt_odo7 = findViewById<View>(R.id.txt_odo7) as TextView

            ll_odo5 = findViewById(R.id.ll_odo5)
            ll_odo6 = findViewById(R.id.ll_odo6)
            ll_odo7 = findViewById(R.id.ll_odo7)

            lbl_odo_manually_updtd = findViewById<View>(R.id.lbl_odo_manually_updtd) as TextView
            txt_odo_last_updtd = findViewById<View>(R.id.txt_odo_last_updtd) as TextView
            ll_ododetails = findViewById<View>(R.id.ll_ododetails) as LinearLayout

            txt_odo_updateNow = findViewById(R.id.txt_odo_updateNow)
            ll_odometer = findViewById(R.id.ll_odometer)
            img_close_odo_det = findViewById(R.id.img_close_odo_det)
            fabDone_odo = findViewById(R.id.fabDone_odo)
            edtOdo = findViewById(R.id.edtOdo)

            txt_tot_trips = findViewById<View>(R.id.txt_tot_trips) as TextView
            txt_distance = findViewById<View>(R.id.txt_distance) as TextView
            txt_duration = findViewById<View>(R.id.txt_duration) as TextView
            txt_trip_viewDetails = findViewById<View>(R.id.txt_trip_viewDetails) as TextView
            ll_trip = findViewById<View>(R.id.ll_trip) as LinearLayout
            ll_trip_fuel_details = findViewById<View>(R.id.ll_trip_fuel_details) as LinearLayout
            txt_fuel_dist = findViewById<View>(R.id.txt_fuel_dist) as TextView
            bchartTripFuel = findViewById<View>(R.id.bchartTripFuel) as BarChart
            img_close_fueldist = findViewById<View>(R.id.img_close_fueldist) as ImageView

            txt_curspeed = findViewById<View>(R.id.txt_curspeed) as TextView
            txt_avg_speed = findViewById<View>(R.id.txt_avg_speed) as TextView
            txt_violations = findViewById<View>(R.id.txt_violations) as TextView
            txt_curltrs = findViewById<View>(R.id.txt_curltrs) as TextView
            txt_tank_capacity = findViewById<View>(R.id.txt_tank_capacity) as TextView
            txt_fuel_viewDet = findViewById<View>(R.id.txt_fuel_viewDet) as TextView
            ll_fuel = findViewById<View>(R.id.ll_fuel) as LinearLayout
            txt_alert_today = findViewById<View>(R.id.txt_alert_today) as TextView
            txt_alert_yest = findViewById<View>(R.id.txt_alert_yest) as TextView
            ll_alerts = findViewById<View>(R.id.ll_alerts) as LinearLayout
            txt_poi_zones = findViewById<View>(R.id.txt_poi_zones) as TextView
            txt_fen_poizones = findViewById<View>(R.id.txt_fen_poizones) as TextView
            ll_geofence = findViewById<View>(R.id.ll_geofence) as LinearLayout
            txt_geofence_viewDet = findViewById<View>(R.id.txt_geofence_viewDet) as TextView
            pchartUsages = findViewById<View>(R.id.pchartUsages) as PieChart
            ll_usages = findViewById<View>(R.id.ll_usages) as LinearLayout
            ll_temperature = findViewById<View>(R.id.ll_temperature) as LinearLayout
            lvTemp = findViewById<View>(R.id.lvTemp) as ListView
            ll_immobilize = findViewById<View>(R.id.ll_immobilize) as LinearLayout
            txt_imm_curstatus = findViewById<View>(R.id.txt_imm_curstatus) as TextView
            txt_time = findViewById<View>(R.id.txt_time) as TextView
            txt_immobilise = findViewById<View>(R.id.txt_immobilise) as TextView

            btn_map_info1 = findViewById<View>(R.id.btn_map_info1) as ImageView
            btn_map_info2 = findViewById<View>(R.id.btn_map_info2) as ImageView
            btn_map_traffic = findViewById<View>(R.id.btn_map_traffic) as ImageView
            rlTypeList = findViewById<View>(R.id.rlTypeList) as RelativeLayout
            viewTypeList = findViewById<View>(R.id.viewTypeList) as LinearLayout
            lstAccessDuration = findViewById<View>(R.id.lstAccessDuration) as ListView
            btn_cancel = findViewById<View>(R.id.btn_cancel) as Button
            // The duration picker overlay starts hidden and keeps its space in the layout until a
            // list choice or the cancel button changes it.
            rlTypeList.setVisibility(View.INVISIBLE)

            hsv_vehdet = findViewById<View>(R.id.hsv_vehdet) as HorizontalScrollView
            ll_slider = findViewById(R.id.ll_slider)
            ll_infolive = findViewById(R.id.ll_infolive)
            ll_toolbar = findViewById(R.id.ll_toolbar)
            dragView = findViewById<View>(R.id.dragView) as LinearLayout

            actionBar = supportActionBar
            // clearValues runs only after every view field has been assigned and before any
            // listener is attached.
            clearValues()
            // Info button 1 collapses the vehicle detail strip and the park-fence text, and info
            // button 2 shows them again, so the two buttons act as a hide/show pair.
            btn_map_info1!!.setOnClickListener { v ->
                hsv_vehdet!!.visibility = View.GONE
                txt_parkfence!!.visibility = View.GONE
            }
            btn_map_info2!!.setOnClickListener { v ->
                hsv_vehdet!!.visibility = View.VISIBLE
                txt_parkfence!!.visibility = View.VISIBLE
            }
            // Traffic toggle: the flag and the icon are both updated before loadMap is called. For
            // example, from off, one tap sets bShowTraffic to true, shows icon_traffic_onmap, then
            // reloads the map.
            btn_map_traffic!!.setOnClickListener { v ->
                if(!bShowTraffic) {
                    bShowTraffic = true;
                    btn_map_traffic?.setImageResource(R.drawable.icon_traffic_onmap)
                }else{
                    bShowTraffic = false;
                    btn_map_traffic?.setImageResource(R.drawable.icon_traffic_offmap)
                }
                loadMap()
            }
            // The geofence row and its view-details link both open the same geofence list.
            ll_geofence!!.setOnClickListener { v -> getGeofenceList() }
            txt_geofence_viewDet!!.setOnClickListener { v -> getGeofenceList() }


            ll_immobilize!!.setOnClickListener { v -> toggleImmoblize() }
            txt_immobilise!!.setOnClickListener { v -> toggleImmoblize() }
            // The usages row responds only when the stored vehicle type equals "BUS" exactly. Any
            // other value, including a lower-case "bus", makes the tap do nothing.
            ll_usages!!.setOnClickListener { v ->
                if (MyApplicationClass.sVehictype == "BUS") {
                    showusages()
                }
            }

            // Save as Poi
            txt_save_as_poi!!.setOnClickListener { v ->

                val mDeviceObj = MyApplicationClass.sDeviceObj;
                // Opens PlacesFragment as a dialog in lat/long mode with poi_id 0. The coordinates
                // are joined with a comma, so Lat "12.5" and Long "77.6" become "12.5,77.6".
                val bundle = Bundle()
                bundle.putString("FUNCTION", "latlong")
                bundle.putString("latlong", mDeviceObj?.Lat +  "," + mDeviceObj?.Long)
                bundle.putInt("poi_id", 0)
                val mPlacesFragment = PlacesFragment.newInstance()
                mPlacesFragment.arguments = bundle
                mPlacesFragment.show(supportFragmentManager, "Places")
            }


            txt_share_location!!.setOnClickListener { v ->
                val mDeviceObj = MyApplicationClass.sDeviceObj;
                // Runs in lifecycleScope, so the share is cancelled if the activity is destroyed
                // before the coroutine starts.
                lifecycleScope.launch {
                    // org.json drops a key when put is given null. If sDeviceObj is null, the
                    // shared text is just "{}".
                    val template_params = JSONObject().apply {
                        put("DeviceId", mDeviceObj?.DeviceId)
                        put("Vehicle", mDeviceObj?.Vehicle)
                    }

                    // Sends the JSON as plain text through the system chooser, so the user picks
                    // the target app each time.
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, template_params.toString())
                    }
                    startActivity(Intent.createChooser(intent, "Share using"))
                }
            }

            // Cancel hides the picker overlay and turns touch back on for the sliding panel, so
            // the panel can be dragged again.
            btn_cancel!!.setOnClickListener { v ->
                rlTypeList!!.visibility = View.INVISIBLE
                mLayout!!.isTouchEnabled = true
            }
            lstAccessDuration!!.onItemClickListener =
                OnItemClickListener { adapterView, itemView, position, id ->
                    val item = adapterView.adapter.getItem(position) as String
                    // An item whose lower-cased text begins with "tra" only opens the traffic
                    // view. It leaves duration, the cancel button text, the overlay and the
                    // panel's touch state unchanged.
                    if(item.toLowerCase().startsWith("tra")){
                        showTrafficView()
                    }else {
                        // The chosen label is stored and also shown on the cancel button, whatever
                        // its text, before the timer match below.
                        duration = item

                        btn_cancel!!.text = duration
                        rlTypeList!!.visibility = View.GONE
                        // A timer starts only when bIgnvtnoff is false. The checks run top to
                        // bottom and stop at the first matching prefix.
                        if (bIgnvtnoff == false) {
                            when {
                                // Prefix to timer code: "5…"→1, "10…"→2, "15…"→3, "30…"→4, "1
                                // hour…"→5, "24h…"→6. For example, "15 min" matches only "15" and
                                // gives 3. A label such as "2 hours" matches none, so it is stored
                                // but no timer starts.
                                item.toLowerCase().startsWith("5") -> setupTimer(1)
                                item.toLowerCase().startsWith("10") -> setupTimer(2)
                                item.toLowerCase().startsWith("15") -> setupTimer(3)
                                item.toLowerCase().startsWith("30") -> setupTimer(4)
                                item.toLowerCase().startsWith("1 hour") -> setupTimer(5)
                                item.toLowerCase().startsWith("24h") -> setupTimer(6)
                            }
                        }
                        // Touch is re-enabled only on this branch, not when the traffic item is
                        // chosen.
                        mLayout!!.isTouchEnabled = true
                    }
                }
            // SlidingUpPanelLayout takes the anchor point as a fraction of its slide range, so
            // 0.75f lets the detail panel rest three quarters open.
            mLayout!!.anchorPoint = 0.75f

        } catch (e: Exception) {
        }
    }

}
