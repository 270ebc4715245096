package com.talsavia.admin.screens

import android.Manifest
import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.talsavia.admin.viewModel.UserService
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * This activity receives both the map-ready and the Maps SDK initialized callbacks, so map setup
 * can start from either event.
 */
class MapInfoLive : AppCompatActivity(),
    OnMapReadyCallback, OnMapsSdkInitializedCallback {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so map calls
     * must wait until the map instance has been stored here.
     */
    lateinit var mMap: GoogleMap
    private var myVehicle: Marker? = null
    private var prevLoc: LatLng? = null
    private var origin = ""

    lateinit var txtvehiclename: TextView
    lateinit var ll_odometer: LinearLayout
    lateinit var ll_ododetails: LinearLayout
    lateinit var ll_trip_fuel_details: LinearLayout
    lateinit var ll_lastseen: LinearLayout
    lateinit var ll_usages: LinearLayout
    lateinit var ll_alerts: LinearLayout
    lateinit var ll_slider: LinearLayout
    lateinit var ll_toolbar: LinearLayout
    lateinit var ll_infolive: LinearLayout
    lateinit var ll_loc_det: LinearLayout
    lateinit var ll_trip: LinearLayout

    var arrayPoints : LatLng? = null
    private lateinit var curState: SlidingUpPanelLayout.PanelState //variable to hold state.
    private lateinit var prevState: SlidingUpPanelLayout.PanelState //variable to hold state.
    lateinit var viewTypeList: LinearLayout
    lateinit var rl_mapview : RelativeLayout
    lateinit var ll_fuel:LinearLayout
    lateinit var ll_odo5: LinearLayout
    lateinit var ll_odo6: LinearLayout
    lateinit var ll_odo7: LinearLayout
    lateinit var ll_geofence: LinearLayout
    lateinit var ll_temperature: LinearLayout
    lateinit var ll_immobilize: LinearLayout
    lateinit var pchartUsages: PieChart
    lateinit var bchartTripFuel: BarChart
    lateinit var edtOdo: EditText
    lateinit var fabDone_odo: FloatingActionButton
    lateinit var ll_phone: LinearLayout
    lateinit var dragView: LinearLayout
    lateinit var mLayout: SlidingUpPanelLayout
    lateinit var rlTypeList: RelativeLayout
    lateinit var lstAccessDuration: ListView
    lateinit var dialog: AlertDialog
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, where views and map
     * markers may be touched.
     */
    val handler = Handler(Looper.getMainLooper())
    private lateinit var bundle:Bundle
    lateinit var title_txt_lastSeen: TextView
    lateinit var title_txt_veh_status: TextView
    lateinit var title_txt_veh_status_time: TextView
    lateinit var txt_time: TextView
    lateinit var txt_duration: TextView
    lateinit var txt_distance: TextView
    lateinit var txt_curspeed: TextView
    lateinit var txt_avg_speed: TextView
    lateinit var txt_driverName: TextView
    lateinit var txt_drvr_identity: TextView
    lateinit var txt_drvr_idtype: TextView

    var isinfoLoading: Boolean = true
    lateinit var txt_curltrs: TextView
    lateinit var txt_ododec: TextView
    private var first_load = true
    private var pre_status = ""
    private var pre_angle: Double? = 0.0
    private var loadCountRefresh = 0
    private var isfirst: Boolean = true
    private var needZoom: Boolean = true
    lateinit var hsv_vehdet: HorizontalScrollView

    lateinit var lbl_odo_manually_updtd: TextView

    lateinit var txt_fen_poizones: TextView
    lateinit var txt_plate_no: TextView
    lateinit var txt_ign_status: TextView
    lateinit var txt_ign_time: TextView
    lateinit var txt_ign_locname: TextView
    lateinit var img_ign_loc: ImageView
    lateinit var txt_geofence_viewDet: TextView
    lateinit var txt_trip_viewDetails: TextView
    lateinit var txt_fuel_viewDet: TextView
    lateinit var txt_trip_strtd_tme: TextView
    lateinit var txt_immobilise: TextView
    lateinit var txt_imm_curstatus: TextView
    lateinit var img_driver: ImageView
    lateinit var txt_fuel_dist: TextView
    lateinit var txt_tank_capacity: TextView
    lateinit var txt_parkfence: TextView
    lateinit var txt_alert_today: TextView
    lateinit var txt_alert_yest: TextView
    lateinit var txt_share_location: TextView
    lateinit var lbl_trip_started_tme: TextView
    lateinit var img_close_fueldist: ImageView
    lateinit var img_close_odo_det: ImageView
    private var isOnAutoRefresh = false
    lateinit var txt_odo0: TextView
    lateinit var txt_odo1: TextView
    lateinit var txt_odo2: TextView
    lateinit var txt_odo3: TextView
    lateinit var txt_odo4: TextView
    lateinit var txt_odo5: TextView
    lateinit var txt_odo6: TextView
    lateinit var txt_odo7: TextView
    lateinit var txt_odo_updateNow: TextView
    lateinit var txt_odo_last_updtd: TextView
    lateinit var lvTemp: ListView
    /**
     * Created lazily on first access, scoped to this activity, and kept across configuration
     * changes such as rotation.
     */
    private val viewModelUserService: UserService by viewModels<UserService>()
    public val viewModelVehicleService: VehicleService by viewModels<VehicleService>()
    lateinit var txt_tot_trips: TextView
    lateinit var txt_violations: TextView
    private var setParkFence :Boolean = false
    private var elapsedMinutes = 0L
    private var tStart:Long = 0
    /**
     * PictureInPictureParams exists only from API 26, so this builder is nullable and starts
     * unset.
     */
    private  var pictureInPictureParamsBuilder:PictureInPictureParams.Builder? = null
    private var actionBar: ActionBar? = null
    private var isParkEnabled = ""
    private var strColor = ""
    private var isInPipMode = false
    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * reaches STARTED; registering later throws IllegalStateException.
     */
    private val startForResult = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val keyret = intent!!.getStringExtra("keyret")
        }
    }

    private var accessDuration = 0
    private var action = ""
    lateinit var toolbar: Toolbar
    /**
     * CALL_PHONE is a dangerous permission, so on API 23 and above it must be granted at runtime
     * before a call can be placed.
     */
    private  val PermissionSet = listOf(Manifest.permission.CALL_PHONE)
    /**
     * Starts false so nothing relies on the permission before a grant has been recorded.
     */
    private var allPermissionsGranted = false
    private var trafficPrefs = ""

    /**
     * The sliding panel reports offsets from 0 (collapsed) to 1 (expanded), so 1.0f treats the
     * panel as fully expanded at start.
     */
    private var slideoffset = 1.0f
    lateinit var txt_location_frm: TextView
    lateinit var txt_location_to: TextView

    lateinit var app_bar_map: AppBarLayout
    lateinit var img_mappointer_to: ImageView
    lateinit var btn_map_traffic: ImageView
    lateinit var btn_map_info1: ImageView
    lateinit var btn_map_info2: ImageView
    lateinit var txt_poi_zones: TextView
    lateinit var txt_save_as_poi: TextView
    var ispip = true
    lateinit var pbSpinner: ProgressBar
    lateinit var btn_cancel: Button
    private var isfuelortrip = ""
    private var lasttimeLive = ""
    private var phoneunlocked = true
    lateinit var map_track: ViewGroup

    /**
     * Registered at construction for the same lifecycle reason as startForResult; its callback
     * does nothing with the returned result.
     */
    private var resultLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
    }

}
