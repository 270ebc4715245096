package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment

class MapInfoLive : AppCompatActivity(), OnMapReadyCallback,
    OnMapsSdkInitializedCallback {

    private var lasttimeLive: String = ""
    private val handler = Handler(Looper.getMainLooper())
    lateinit var txtvehiclename: TextView

    lateinit var txt_location_to: TextView

    private var phoneunlocked = false
    private var isfirst = false
    private var needZoom = false
    private var trafficPrefs: String? = ""

    private var origin: String? = ""

    private var accessDuration = 0
    private var isOnAutoRefresh = false

    fun btnSelectMapType_Click() {
        try {
            val options =
                arrayOf<CharSequence>(
                    resources.getString(R.string.lang_street),
                    resources.getString(R.string.lang_satellite),
                )
            val builder: android.app.AlertDialog.Builder =
                android.app.AlertDialog.Builder(this@MapInfoLive)
            builder.setTitle(resources.getString(R.string.lang_maptype))
            // The item index follows the options order: 0 is street and 1 is satellite.
            // changeMapType depends on this order.
            builder.setItems(options) { dialog, item: Int ->
                changeMapType(item)
            }
            builder.show()
        } catch (e: Exception) {
        }
    }

    /**
     * 0 sets normal and 1 sets hybrid. Any other value leaves the map type unchanged.
     */
    fun changeMapType(opt: Int) {
        when (opt) {
            0 ->
                try {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
                } catch (e: java.lang.Exception) {
                }

            1 ->
                try {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID)
                } catch (
                    e: java.lang.Exception,
                ) {
                }
        }
    }

    fun btnMapTraffic_Click() {
        try {
            if (mMap != null) {
                val trafficEnabled: Boolean = mMap.isTrafficEnabled()
                mMap.setTrafficEnabled(!trafficEnabled)
                val sharedPreferences: SharedPreferences =
                    this@MapInfoLive.getSharedPreferences(
                        ConstantValues.PREF_DEFAULT,
                        ConstantValues.PRIVATE_MODE,
                    )
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                // Reads the state after the toggle, so the stored "Y"/"N" is the new state that
                // onMapReady checks.
                if (mMap.isTrafficEnabled()) {
                    editor.putString("trafficEnabled", "Y")
                    editor.apply()
                    btn_map_traffic.setImageResource(R.drawable.ic_traffic_icon_active)
                } else {
                    editor.putString("trafficEnabled", "N")
                    editor.apply()
                    btn_map_traffic.setImageResource(R.drawable.ic_traffic_icon)
                }
            }
        } catch (
            e: Exception,
        ) {
        }
    }

    fun googleDirection(
        lat: Double,
        lon: Double,
    ) {
        try {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?daddr=$lat,$lon"),
                )
            startActivity(intent)
            // Plays the same transition used when leaving this screen.
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (
            e: Exception,
        ) {
        }
    }

    /**
     * Clears every field to empty and hides the odometer and trip-fuel rows. An exception stops
     * the remaining clears.
     */
    fun resetControls() {
        try {
            txtvehiclename.text = ""
            txt_plate_no.text = ""
            title_txt_lastSeen.text = ""

            txt_driverName.text = ""
            txt_drvr_idtype.text = ""
            txt_drvr_identity.text = ""
            img_driver.setImageResource(R.drawable.ic_person_circle)

            txt_location_to.text = ""
            txt_location_frm.text = ""

            title_txt_veh_status.text = ""
            title_txt_veh_status_time.text = ""

            txt_ign_status.text = ""
            txt_ign_time.text = ""
            txt_ign_locname.text = ""

            txt_tot_trips.text = ""
            txt_distance.text = ""
            txt_duration.text = ""

            txt_fuel_dist.text = ""
            txt_curspeed.text = ""
            txt_avg_speed.text = ""
            txt_violations.text = ""

            txt_curltrs.text = ""
            txt_tank_capacity.text = ""

            txt_alert_today.text = ""
            txt_alert_yest.text = ""

            txt_poi_zones.text = ""
            txt_fen_poizones.text = ""

            ll_ododetails.visibility = View.GONE
            ll_trip_fuel_details.visibility = View.GONE

            txt_imm_curstatus.text = ""
            txt_time.text = ""
            txt_immobilise.text = ""
        } catch (
            e: Exception,
        ) {
        }
    }

    /**
     * The progress dialog is shown before refreshData and closed on a 2 s delay afterwards. An
     * exception before dismissProgress leaves the dialog open.
     */
    fun initValues() {
        try {
            val sharedPreferences =
                this.getSharedPreferences(
                    ConstantValues.PREF_DEFAULT,
                    ConstantValues.PRIVATE_MODE,
                )

            // Unset reads as "", and onMapReady turns traffic on only for "Y". It must be loaded
            // before the map arrives for the saved choice to apply there.
            trafficPrefs = sharedPreferences.getString("trafficEnabled", "").toString()

            // A random value from 100 to 1000 inclusive is stored and then read back, so
            // refreshData gets the same number that getInfoloadcount returns.
            SharedUtilityFunctions.setInfoloadcount((100..1000).random())
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName

            val infoTxt = resources.getString(R.string.lang_fetching)

            showProgress(infoTxt)

            // Cleared before PanelExpand and refreshData run.
            isfirst = false

            PanelExpand()

            refreshData(SharedUtilityFunctions.getInfoloadcount())

            dismissProgress()
        } catch (
            e: Exception,
        ) {
        }
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.Factory.setProgressDialog(this@MapInfoLive, msg)
        dialog.show()
    }

    /**
     * Runs on the main looper, so the delayed block may touch views. The dialog stays up at least
     * 2 s after the caller returns, and the camera bounds change just before it closes.
     */
    private fun dismissProgress() {
        // here we dissmiss dialog
        handler.postDelayed(
            {
                changeCameraBounds()
                dialog.dismiss()
            },
            2000,
        ) // Here time interval is 2second only
    }

    /**
     * Assigning intent replaces this activity's own intent, so the putExtra below goes onto the
     * new VehicleList intent. CHECKUPLOG returns to CheckupLog, and any other origin, including
     * null, goes to VehicleList.
     */
    private fun toolbar_NavigationClick() {
        if (origin == "CHECKUPLOG") {
            intent = Intent(this@MapInfoLive, CheckupLog::class.java)
        } else {
            intent = Intent(this@MapInfoLive, VehicleList::class.java)
            this.intent.putExtra("EXTRA_ORIGIN", "MAPLIVE")
        }
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * This is the live screen, so the live item is hidden and the history item shown. Returning
     * true keeps the menu displayed even if inflation failed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater: MenuInflater = menuInflater
            inflater.inflate(R.menu.menu_mapview, menu)
            val menuSettings = menu.findItem(R.id.menu_mapview_hist)
            menuSettings.isVisible = true
            val menuhome = menu.findItem(R.id.menu_mapview_live)
            menuhome.isVisible = false
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Panels run in a fixed order inside one try. An exception in any step skips every later step,
     * leaving those panels with their previous visibility.
     */
    fun loadVehicleInfoWithPrivileges() {
        try {
            loadDriverDetails()

            showVehicleStartLocation()

            showVehicleStatus()

            showVehicleIgnition()

            showOdometerDetails()

            showTripDetails()

            showSpeedDetails()

            showFuelDetails()

            showAlertDetails()

            showPOIDetails()

            setImmobalization()

            if (SharedUtilityFunctions.hasPrivilege(
                    MenuTypes.sInfoUsage,
                    this@MapInfoLive,
                    false,
                )
            ) {
                loadVehicleUsge()
                ll_usages.setVisibility(View.VISIBLE)
            } else {
                ll_usages.setVisibility(View.GONE)
            }

            // Temperature panel only for temperature-enabled vehicles on Pro plans
            if (SharedUtilityFunctions.gVehicleDetails?.temp == "Y") {
                // Plan names must match exactly. With gVehicleDetails null, the temp check fails
                // and the panel is hidden.
                if (SharedUtilityFunctions.pname == "Pro" || SharedUtilityFunctions.pname == "Pro-B") {
                    ll_temperature.setVisibility(View.VISIBLE)
                    fillTemperatureList()
                } else {
                    ll_temperature.setVisibility(View.GONE)
                }
            } else {
                ll_temperature.setVisibility(View.GONE)
            }

            // Fuel panel only when the vehicle has a fuel sensor
            if (SharedUtilityFunctions.gVehicleDetails?.fuelSensorEnabled == "Y") {
                ll_fuel.setVisibility(View.VISIBLE)
            } else {
                ll_fuel.setVisibility(View.GONE)
            }

            if (!SharedUtilityFunctions.hasPrivilege(
                    MenuTypes.mAlerts,
                    this@MapInfoLive,
                    false,
                )
            ) {
                ll_alerts.setVisibility(View.GONE)
            } else {
                ll_alerts.setVisibility(View.VISIBLE)
            }

            if (!SharedUtilityFunctions.hasPrivilege(
                    MenuTypes.sMapGeoFence,
                    this@MapInfoLive,
                    false,
                )
            ) {
                ll_geofence.setVisibility(View.GONE)
            } else {
                ll_geofence.setVisibility(View.VISIBLE)
            }

            if (!SharedUtilityFunctions.hasPrivilege(
                    MenuTypes.sInfoImmobize,
                    this@MapInfoLive,
                    false,
                )
            ) {
                ll_immobilize.setVisibility(View.GONE)
            } else {
                ll_immobilize.setVisibility(View.VISIBLE)
            }

            if (!SharedUtilityFunctions
                    .hasPrivilege(MenuTypes.sInfoTripeDetails, this@MapInfoLive, false)
            ) {
                ll_trip.setVisibility(View.GONE)
            } else {
                ll_trip.setVisibility(View.VISIBLE)
            }

            // Vehicle Information
            if (!SharedUtilityFunctions.hasPrivilege(
                    MenuTypes.mVehicleInfo,
                    this@MapInfoLive,
                    false,
                )
            ) {
                hsv_vehdet.setVisibility(View.GONE)
            } else {
                hsv_vehdet.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * getMapAsync leads to onMapReady. If the fragment is absent, the !! throws and is swallowed,
     * and onMapReady is never called.
     */
    fun initMapFragment() {
        try {
            val mapFragment =
                supportFragmentManager.findFragmentById(R.id.map_track) as SupportMapFragment?
            mapFragment!!.getMapAsync(this@MapInfoLive)
        } catch (e: Exception) {
        }
    }

    /**
     * mMap must be set before any use below. Traffic follows the saved preference, and needZoom is
     * raised before the first location request.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            setMMap(googleMap)
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            mMap.getUiSettings().setZoomControlsEnabled(false)

            if (trafficPrefs == "Y") {
                mMap.setTrafficEnabled(true)
                btn_map_traffic.setImageResource(R.drawable.ic_traffic_icon_active)
            } else {
                mMap.setTrafficEnabled(false)
                btn_map_traffic.setImageResource(R.drawable.ic_traffic_icon)
            }

            mMap.setOnMapLongClickListener {
                mapLong_Click()
            }

            needZoom = true

            getMapLiveLocation("")
        } catch (e: Exception) {
        }
    }
}
