package com.talsavia.admin.screens

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.util.Rational
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.ui.IconGenerator
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.model.VehicleLocator
import com.talsavia.admin.modeladapter.TemperatureAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService
import com.talsavia.admin.viewModel.VehicleService
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Implements OnMapReadyCallback so the getMapAsync call in initMapFragment ends in onMapReady. It
 * implements OnMapsSdkInitializedCallback so the MapsInitializer call in onCreate reports the
 * chosen renderer to onMapsSdkInitialized.
 */
class MapInfoLive : AppCompatActivity(),
    OnMapReadyCallback, OnMapsSdkInitializedCallback {

    /**
     * Assigned only in onMapReady. Any use before the map is ready throws
     * UninitializedPropertyAccessException, which the surrounding try blocks in most callers
     * swallow.
     */
    lateinit var mMap: GoogleMap
    /**
     * The single vehicle marker. setPinLocation creates it while this is null and moves it
     * otherwise. The screen-unlock reset sets it back to null after clearing the map, so the next
     * location builds a fresh marker. Directions, POI saving and camera helpers all read its
     * position.
     */
    var myVehicle: Marker? = null
    private var prevLoc: LatLng? = null
    /**
     * Filled from the ORIGIN extra in onCreate. "CHECKUP_LOG" makes the toolbar arrow and back
     * press return to CheckupLog; any other value returns to VehicleList.
     */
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
    /**
     * curState and prevState hold the last pair reported by onPanelStateChanged in
     * sliderStateManagement. setPinLocation re-centres the camera for the same three transitions
     * that make that listener reload data.
     */
    private var curState: SlidingUpPanelLayout.PanelState? = null //variable to hold state.
    private var prevState: SlidingUpPanelLayout.PanelState? = null //variable to hold state.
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
    /**
     * Latest dialog from showProgress. Each call replaces it, so dismissProgress, the
     * picture-in-picture handler and the unlock reload close whichever dialog was shown last.
     */
    lateinit var dialog: AlertDialog
    /**
     * Main-thread handler for every delayed step here: refresh polling, the panel collapse timer,
     * marker animation frames, progress dismissal and unlock reloads. onDestroy removes all
     * pending callbacks from it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the launching intent's extras; only ORIGIN is read from it.
     */
    var bundle: Bundle? = null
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
    /**
     * Status of the latest location handled by setPinLocation once the marker exists.
     * setVehicleImage reads it to give a blue ignition-on badge the moving colour when it is "M".
     */
    private var pre_status:String?=""
    /**
     * Heading from the last real move computed in setPinLocation. A later update with angle 0.0
     * reuses it, so a stationary vehicle keeps its previous rotation instead of snapping to zero.
     */
    private var pre_angle: Double? = 0.0
    /**
     * Count that last passed the check in refreshData. The vehicleLite observer passes it to the
     * next scheduled refreshData, so the polling chain continues only while it still equals
     * infoloadcount.
     */
    private var loadCountRefresh = 0
    private var isfirst: Boolean = true
    /**
     * True makes the next setPinLocation jump to city-level zoom on the marker, after which it
     * clears itself. onMapReady sets it; the unlock reset does not.
     */
    var needZoom: Boolean = true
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
     * Both view models come from the activity-scoped viewModels delegate, so they are created on
     * first access and survive configuration changes together with their LiveData.
     */
    private val viewModelUserService: UserService by viewModels<UserService>()
    public val viewModelVehicleService: VehicleService by viewModels<VehicleService>()
    lateinit var txt_tot_trips: TextView
    lateinit var txt_violations: TextView
    /**
     * Decides the next park-fence request: true sends "Y" to create a fence, false sends "N" to
     * remove one. setVehicleImage and mapLong_Click set it from isParkEnabled.
     */
    private var setParkFence :Boolean = false
    /**
     * How long the screen stayed off, in whole minutes, computed when USER_PRESENT arrives; the
     * long-lock reload resets it to 0.
     */
    private var elapsedMinutes = 0L
    /**
     * Wall-clock time of the last SCREEN_OFF received while phoneunlocked was true; the receiver
     * subtracts it on unlock.
     */
    private var tStart:Long = 0
    /**
     * Created in onCreate only on API 26 and later, so it stays null on older devices and
     * pictureInPictureMode has nothing to build.
     */
    private  var pictureInPictureParamsBuilder:PictureInPictureParams.Builder? = null
    private var actionBar: ActionBar? = null
    /**
     * Set by setVehicleImage: "X" for disconnected, moving or ignition-on vehicles, "Y" inside a
     * park fence, "N" when stopped with ignition off. Fence menu items and the fence label appear
     * only when it is not "X".
     */
    private var isParkEnabled = ""
    /**
     * Badge colour string chosen by setVehicleImage and parsed in setCustomMarker, so
     * setVehicleImage has to run before the colour is applied.
     */
    private var strColor = ""
    private var isInPipMode = false
    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, which a
     * property initializer guarantees; results go to onStartForResult.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onStartForResult(result)
        }

    /**
     * Hours picked in the share list. onShareDurationItemClick parses it, and the listUrlToken
     * observer sends it with the token and writes it into the share message.
     */
    private var accessDuration = 0
    /**
     * Next immobilizer step set by setImmobalization: "I" to immobilize, "M" to mobilize, or "I_P"
     * / "M_P" while a request is pending. btnImmobilise_Click shows a wait message for the pending
     * values and passes the others to ImmobilizeConfirm.
     */
    private var action = ""
    lateinit var toolbar: Toolbar
    /**
     * Holds only CALL_PHONE; callDriverWithPermission checks element 0 and requests the whole
     * list.
     */
    private  val PermissionSet = listOf(Manifest.permission.CALL_PHONE)
    /**
     * Becomes true once the CALL_PHONE check passes and is not set back to false later in this
     * class.
     */
    private var allPermissionsGranted = false
    /**
     * Saved traffic setting, "Y" or "N" once the user has toggled it. initValues reads it from the
     * default preferences and onMapReady applies it to map and icon.
     */
    private var trafficPrefs = ""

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
    /**
     * Whether leaving the screen enters picture-in-picture. It is set false before opening the
     * dialer or a screen through resultLauncher so that hand-off does not shrink the map, and back
     * to true when a result returns or the call permission is refused.
     */
    var ispip = true
    lateinit var pbSpinner: ProgressBar
    lateinit var btn_cancel: Button
    /**
     * "trip" or "fuel", set by getTripFuelDetails before the request. The listTripFuel observer
     * uses it to choose list 0 or list 1 and the chart title.
     */
    private var isfuelortrip = ""
    /**
     * Last-time argument for getMapLiveLocation on the short unlock reload; the long-lock reset
     * clears it before reloading.
     */
    var lasttimeLive: String = ""
    /**
     * False between a SCREEN_OFF and the USER_PRESENT the receiver acts on; the posted reload sets
     * it back to true.
     */
    private var phoneunlocked = true
    /**
     * Registered on the application context in onPause at most once, and unregistered and cleared
     * in onDestroy.
     */
    private var screenReceiver: BroadcastReceiver? = null
    lateinit var map_track: ViewGroup

    /**
     * Registered at construction for the same lifecycle reason as startForResult; its results go
     * to onResultLauncherResult.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultLauncherResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Requests the latest map renderer before setContentView inflates the map fragment;
            // the outcome arrives in onMapsSdkInitialized.
            MapsInitializer.initialize(
                applicationContext,
                MapsInitializer.Renderer.LATEST,
                this@MapInfoLive
            )
            SharedUtilityFunctions.setLayOutDirection(this@MapInfoLive)
            setContentView(R.layout.activity_map_info_live)
            // initControls binds the view fields, so it must come before the other setup steps,
            // all of which read those views.
            initControls()
            // With an empty pvtToken the live screen is not set up at all; startScreens routes to
            // the launcher or login instead.
            if(SharedUtilityFunctions.pvtToken!="")
            {
                // Observers are attached before initValues issues the first refresh, so the reply
                // has a registered observer to land in.
                initObserve()

                initMapFragment()

                resetControls()

                // initValues reads the traffic preference, shows progress, expands the panel and
                // starts the refresh chain with a new infoloadcount.
                initValues()

                sliderStateManagement()

                // The extras are read after setup; only the ORIGIN value is kept, for back
                // navigation.
                bundle = intent.extras
                if (bundle != null) {
                    origin = bundle!!.getString("ORIGIN").toString()
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pictureInPictureParamsBuilder =
                        PictureInPictureParams.Builder()
                }
            }else{
                startScreens()
            }


        }catch (ex: Exception)
        {
            println("Exception occurred: $ex")
        }


    }

    // Finds the screen's views, styles the toolbar and attaches the click and item listeners.
    fun initControls() {
        // Each lookup is cast to its view type. If one throws, the catch ends setup at that point
        // and the fields below it stay unassigned.
        try {
            toolbar = findViewById<View>(R.id.toolbarMapView) as Toolbar
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            // setSupportActionBar has to run before supportActionBar is read. The title is then
            // turned off and blanked so the toolbar shows only the arrow and the menu.
            setSupportActionBar(toolbar)
            val ab = supportActionBar
            ab?.setDisplayShowTitleEnabled(false)
            toolbar!!.title = ""
            toolbar!!.subtitle = ""

            // The navigation arrow leaves through toolbar_NavigationClick.
            toolbar!!.setNavigationOnClickListener { v -> onNavigationClick(v) }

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
            // The type list starts hidden. btn_cancel hides it again.
            rlTypeList.setVisibility(View.INVISIBLE)

            hsv_vehdet = findViewById<View>(R.id.hsv_vehdet) as HorizontalScrollView
            ll_slider = findViewById(R.id.ll_slider)
            ll_infolive = findViewById(R.id.ll_infolive)
            ll_toolbar = findViewById(R.id.ll_toolbar)
            dragView = findViewById<View>(R.id.dragView) as LinearLayout

            actionBar = supportActionBar
            // clearValues runs after the views it blanks are found; it also writes zeros into the
            // odometer digits.
            clearValues()
            // The two info buttons hide or show the vehicle details strip together with the
            // park-fence label.
            btn_map_info1!!.setOnClickListener { v ->
                hsv_vehdet!!.visibility = View.GONE
                txt_parkfence!!.visibility = View.GONE
            }
            btn_map_info2!!.setOnClickListener { v ->
                hsv_vehdet!!.visibility = View.VISIBLE
                txt_parkfence!!.visibility = View.VISIBLE
            }
            // The listeners below go to the on...Click handlers.
            btn_map_traffic!!.setOnClickListener { v -> onMapTrafficClick(v) }
            findViewById<View>(R.id.btn_map_type).setOnClickListener { v -> onMapTypeClick(v) }
            findViewById<View>(R.id.btn_map_direction).setOnClickListener { v -> onDirectionClick(v) }
            ll_geofence!!.setOnClickListener { v -> onGeofenceClick(v) }
            txt_geofence_viewDet!!.setOnClickListener { v -> onGeofenceClick(v) }


            ll_immobilize!!.setOnClickListener { v -> onImmobiliseClick(v) }
            txt_immobilise!!.setOnClickListener { v -> onImmobiliseClick(v) }
            ll_usages!!.setOnClickListener { v -> onUsagesClick(v) }

            // Save as Poi
            txt_save_as_poi!!.setOnClickListener { v -> onSaveAsPOIClick(v) }

            txt_share_location!!.setOnClickListener { v -> onShareLocationClick(v) }

            btn_cancel!!.setOnClickListener { v -> onCancelClick(v) }
            // Picking a duration starts the share request; onShareDurationItemClick parses the
            // hours.
            lstAccessDuration!!.onItemClickListener =
                OnItemClickListener { adapterView, itemView, position, id ->
                    onShareDurationItemClick(adapterView, itemView, position, id)
                }
            // Anchor 0.75 makes ANCHORED stop at three quarters of the panel's travel. The slide
            // listener reloads data when a drag ends there.
            mLayout!!.anchorPoint = 0.75f

        } catch (e: Exception) {
        }
    }

    // Listeners wired up in initControls()
    private fun onNavigationClick(view: View) {
        toolbar_NavigationClick()
    }

    private fun onMapTypeClick(view: View) {
        btnSelectMapType_Click()
    }

    private fun onDirectionClick(view: View) {
        // Does nothing until the marker exists; otherwise directions go to the marker's current
        // position, which may be mid-animation.
        myVehicle?.position?.let { googleDirection(it.latitude, it.longitude) }
    }

    private fun onMapTrafficClick(view: View) {
        btnMapTraffic_Click()
    }

    private fun onGeofenceClick(view: View) {
        btnGeofence_Click()
    }

    private fun onImmobiliseClick(view: View) {
        btnImmobilise_Click()
    }

    private fun onUsagesClick(view: View) {
        btnUsages_Click()
    }

    private fun onSaveAsPOIClick(view: View) {
        btnSaveAsPOI_Click()
    }

    private fun onShareLocationClick(view: View) {
        btnShareLocation_Click()
    }

    private fun onCancelClick(view: View) {
        btnCancel_Click()
    }

    // Items look like "<n> hrs"; the number becomes the share access duration
    private fun onShareDurationItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The dialog opened here stays until the listUrlToken observer dismisses it.
        showProgress(resources.getString(R.string.lang_pls_wait))
        // For an item "24 hrs" the suffix is removed, "24" is trimmed and parsed to 24. Text that
        // still holds other characters after that throws NumberFormatException.
        accessDuration = parent.getItemAtPosition(position).toString().replace(" hrs", "").trim().toInt()
        getUrlforShare()
    }

    /**
     * Each observer uses this activity as lifecycle owner, so callbacks arrive on the main thread
     * while the screen is at least STARTED and stop when it is destroyed.
     */
    fun initObserve() {

        // Shared across staff-image callbacks; it holds the decoded original, which
        // getRoundedRectBitmap recycles.
        var photoBitmap: Bitmap? = null
        viewModelUserService.mapStaffImage.observe(this) {
            if (it != null) {
                // The "status" entry carries the photo as base64, possibly with a PNG data-URI
                // prefix that is stripped first. A missing entry becomes an empty string and shows
                // the default person icon.
                val img = (it["status"]?.toString() ?: "")
                    .replace("data:image/png;base64,", "")
                if (!img.isNullOrEmpty()) {
                    photoBitmap = StringToBitMap(img)
                    // If decoding fails the bitmap is null and setImageBitmap(null) leaves the
                    // driver image empty.
                    val bitmapImage = photoBitmap?.let { bitmap -> getRoundedRectBitmap(bitmap, 54) }
                    img_driver.setImageBitmap(bitmapImage)
                } else {
                    img_driver.setImageResource(R.drawable.ic_person_circle)
                }
            }
        }

        // Any park-fence reply closes the progress opened by setParkFence; dismissProgress also
        // re-centres the camera two seconds later.
        viewModelVehicleService.strParkFence.observe(this) {
            if (it != null) {
                dismissProgress()
            }
        }
        // These lists live outside the observer and are reused across callbacks, which is why the
        // non-null path clears them before adding entries.
        val arrWeatherUsage: ArrayList<PieEntry> = ArrayList()
        val arrWeathercolor = ArrayList<Int>()
        viewModelVehicleService.listVehicleUsage.observe(this) {
            if (it != null) {
                arrWeatherUsage.clear()
                arrWeathercolor.clear()
                // A non-empty result is read as three entries in the order moving, idling,
                // stopped, each paired with its colour. An empty list draws one full slice
                // labelled Disconnected.
                if (it.size != 0) {
                    arrWeatherUsage.add(
                        PieEntry(
                            it[0].keyValue.toFloat(),
                            it[0].keyName
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorMoving)))

                    arrWeatherUsage.add(
                        PieEntry(
                            it[1].keyValue.toFloat(),
                            it[1].keyName
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorIdling)))

                    arrWeatherUsage.add(
                        PieEntry(
                            it[2].keyValue.toFloat(),
                            it[2].keyName
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorStopped)))

                } else {
                    arrWeatherUsage.add(
                        PieEntry(
                            100f, "Disconnected"
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorDisconnected)))

                }

                // With percent values on, each slice is its value's share of the total; values 30,
                // 10 and 60 give slices of 30%, 10% and 60%. Labels, legend and drawn values are
                // turned off and the hole is transparent, so only the coloured ring remains.
                pchartUsages.setUsePercentValues(true)
                pchartUsages.description.text = ""
                pchartUsages.isDrawHoleEnabled = false
                pchartUsages.setTouchEnabled(false)
                pchartUsages.isRotationEnabled = false

                val pieDataSet = PieDataSet(arrWeatherUsage, "")
                val pieData = PieData(pieDataSet)
                pieData.setValueFormatter(PercentFormatter())
                pieDataSet.colors = arrWeathercolor
                pchartUsages.data = pieData
                pchartUsages.setDrawEntryLabels(false)
                pchartUsages.setDrawHoleEnabled(true)
                pchartUsages.setHoleColor(Color.TRANSPARENT)

                pchartUsages.getDescription().setEnabled(false)
                pchartUsages.getLegend().setEnabled(false)
                pchartUsages.getData().setDrawValues(false)

                // notifyDataSetChanged recomputes from the new PieData and invalidate redraws the
                // chart.
                pchartUsages.notifyDataSetChanged()
                pchartUsages.invalidate()
            } else {
                // A null usage result closes progress and, when the device is offline, replaces
                // this screen with NoInternetPage.
                dismissProgress()
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
                arrWeatherUsage.add(
                    PieEntry(
                        100f, "Disconnected"
                    )
                )
                arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorDisconnected)))
            }
        }
        viewModelVehicleService.strOdometer.observe(this) {
            if (it != null) {
                // "S" marks a saved reading. The stored value is re-read from edtOdo with a comma
                // turned into a dot, so both decimal separators parse; the box must still hold the
                // text that was sent.
                if(it.isNotBlank() && it.trim() == "S") {
                    SharedUtilityFunctions.gOdometer = edtOdo.text.toString().trim().replace(',', '.').toDouble()
                    SharedUtilityFunctions.gOdometer?.let { it1 -> SharedUtilityFunctions.gCurrentVehicle?.odometer_reading = it1 }
                    ll_ododetails.visibility = View.GONE
                    // The saved reading is split on the dot: the fraction goes to txt_ododec, and
                    // the integer part, left-padded to 8 and reversed, fills the digits from the
                    // units up. For 12345.6, "12345" becomes "00012345", reversed "54321000", so
                    // txt_odo0 to txt_odo4 show 5, 4, 3, 2, 1 and rows 5 to 7 stay hidden.
                    val arrOdo = SharedUtilityFunctions.gCurrentVehicle?.odometer_reading.toString().split('.').toTypedArray()
                    if (arrOdo.size == 2) {
                        txt_ododec.text = arrOdo[1]
                    }
                    if (arrOdo[0] != null) {
                        val len = arrOdo[0].length
                        val strOdo = arrOdo[0].padStart(8, '0')
                        val str = strOdo.toCharArray()
                        str.reverse()
                        txt_odo0.text = str[0].toString()
                        txt_odo1.text = str[1].toString()
                        txt_odo2.text = str[2].toString()
                        txt_odo3.text = str[3].toString()
                        txt_odo4.text = str[4].toString()
                        ll_odo5.visibility = View.GONE
                        ll_odo6.visibility = View.GONE
                        ll_odo7.visibility = View.GONE
                        // Rows 5 to 7 appear only for integer parts of six, seven or eight and
                        // more digits; only the lowest eight digits are ever shown.
                        if (len >= 8) {
                            txt_odo5.text = str[5].toString()
                            txt_odo6.text = str[6].toString()
                            txt_odo7.text = str[7].toString()
                            ll_odo5.visibility = View.VISIBLE
                            ll_odo6.visibility = View.VISIBLE
                            ll_odo7.visibility = View.VISIBLE
                        } else if (len >= 7) {
                            txt_odo5.text = str[5].toString()
                            txt_odo6.text = str[6].toString()
                            ll_odo5.visibility = View.VISIBLE
                            ll_odo6.visibility = View.VISIBLE
                            ll_odo7.visibility = View.GONE
                        } else if (len >= 6) {
                            txt_odo5.text = str[5].toString()
                            ll_odo5.visibility = View.VISIBLE
                            ll_odo6.visibility = View.GONE
                            ll_odo7.visibility = View.GONE
                        }
                    }
                    txt_odo_last_updtd.text = " " + SharedUtilityFunctions.gVehicleDetails?.odoUpdated
                } else {
                    // Any other reply, including a blank one, shows the update-error dialog and
                    // leaves the editor open with its text.
                    GeneralUtil.ShowAlertDialogOnError(this, resources.getString(R.string.lang_dash_odomtrupdate_error), resources.getString(R.string.lang_dash_odomtrupdate), resources.getString(R.string.lang_ok))

                }
            }
        }

        viewModelVehicleService.listTripFuel.observe(this) {
            if (it != null) {
                // List 0 holds trip distance and list 1 fuel; isfuelortrip was set by
                // getTripFuelDetails before the request.
                if(isfuelortrip == "trip") {
                    txt_fuel_dist.text = resources.getString(R.string.lang_tripdistance)
                    createTripFuelChart(it[0])
                }else{
                    txt_fuel_dist.text = resources.getString(R.string.lang_text_fuel)
                    createTripFuelChart(it[1])
                }
            } else {
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
        }

        viewModelVehicleService.listTemperature.observe(this) {
            if (it != null) {
                // A new adapter is built for each result, replacing the previous rows.
                val adapterTemperature = TemperatureAdapter(this, it)
                lvTemp.adapter = adapterTemperature
            }
        }

        // Both replies show the pending state at once and clear the action label;
        // setImmobalization rewrites these views on the next vehicle refresh.
        viewModelVehicleService.mapmobilise.observe(this) {
            if (it != null) {
                txt_immobilise.text = ""
                txt_imm_curstatus.text = resources.getString(R.string.lang_mobilized_txt)
                txt_time.text = resources.getString(R.string.lang_mobilize_pending)
            }
        }
        viewModelVehicleService.mapimMobilise.observe(this) {
            if (it != null) {
                txt_immobilise.text = ""
                txt_imm_curstatus.text = resources.getString(R.string.lang_immobilized_txt)
                txt_time.text = resources.getString(R.string.lang_immobilize_pending)

            }
        }

        // Each vehicle result replaces the shared gVehicleDetails, redraws the panels and
        // schedules refreshData ten seconds later with loadCountRefresh; a null result retries
        // after five seconds. The chain stops once infoloadcount has moved on.
        viewModelVehicleService.vehicleLite.observe(this) {
            if (it != null) {
                startAnimationLoading()
                SharedUtilityFunctions.gVehicleDetails = it
                loadVehicleInfoWithPrivileges()
                setImmobalization()
                isfirst = false
                endAnimationLoading()
                handler.postDelayed({ refreshData(loadCountRefresh) }, 10000)
            } else {
                handler.postDelayed({ refreshData(loadCountRefresh) }, 5000)
            }
        }
        viewModelVehicleService.vehicleLocator.observe(this) {
            if (it != null) {
                // Only non-null locators move the marker; a null value leaves it where it is.
                setPinLocation(it)
            }
        }

        viewModelVehicleService.strLocationName.observe(this) {
            if (it != null) {
                txt_location_to.text = getString(R.string.lang_shr_loc_sub_tag) + it.toString()
            }
            else
            {
                txt_location_to.text = getString(R.string.lang_share_note)
            }
        }

        viewModelVehicleService.vehicleLocatorList.observe(this) {
            if (!it.isNullOrEmpty()) {
                // The runnable receives the list, a new IntRef, the default preferences, this
                // activity and an ObjectRef already holding it, and is posted so it runs after
                // this callback returns.
                handler.post(VehicleLocatorRunnable(it, Ref.IntRef(), getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE),
                    this, Ref.ObjectRef<MapInfoLive>().apply { element = this@MapInfoLive }))
            }
        }
        viewModelVehicleService.listUrlToken.observe(this) {
            if (it != null) {
                 dismissProgress()
                // The chosen duration goes with the share's token, so the link lasts that long.
                viewModelVehicleService.updateVehicleShareMobile(it, accessDuration)
                // Without a "url" entry an error dialog shows GeneralUtil.strUsrMsg instead, and
                // offline devices also go to NoInternetPage.
                val sURl = it["url"]?.toString()
                if (sURl != null) {
                    val txt1 = resources.getString(R.string.lang_sharelocation_Msg1)
                    val txt2 = resources.getString(R.string.lang_sharelocation_Msg2)
                    val txt3 = resources.getString(R.string.lang_sharelocation_Msg3)
                    // Message order: text 1, vehicle description, text 2, hours, text 3, then two
                    // blank lines, the link, two more blank lines and a location-name label. With
                    // 24 hours, "24" sits between the second and third texts.
                    val txt = (txt1
                            + SharedUtilityFunctions.gVehicleDetails?.description
                            + txt2
                            + accessDuration
                            + txt3)
                    GeneralUtil.txtMsg = txt
                    SharedUtilityFunctions.gStrShareUrl = sURl
                    val gmsgLoc: String = ((GeneralUtil.txtMsg + "\n\n" + SharedUtilityFunctions.gStrShareUrl + "\n\n"
                            + "Location name: "))
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, gmsgLoc)
                    // createChooser lets the user pick the sending app each time instead of using
                    // a remembered default.
                    startActivity(Intent.createChooser(intent, resources.getString(R.string.lang_share_Msg)))
                } else {
                    dismissProgress()
                    AlertDialog.Builder(this).setMessage(GeneralUtil.strUsrMsg)
                        .setTitle(getString(R.string.lang_error_title))
                        .setPositiveButton(getString(R.string.lang_ok), null).create().show()
                    if (!GeneralUtil.isNetworkAvailable(this)) {
                        startActivity(Intent(this, NoInternetPage::class.java))
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        }

    }

    /**
     * Index 0 is street and 1 satellite; changeMapType maps the tapped index to a map type.
     * Failures while building the dialog are ignored.
     */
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
            builder.setItems(options) { dialog, item: Int ->
                changeMapType(item)
            }
            builder.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Satellite uses MAP_TYPE_HYBRID, which is imagery with roads and labels. The choice is not
     * stored, so the next onMapReady starts on normal again.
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
        // Flips traffic and saves the new state as "Y" or "N" under trafficEnabled in the default
        // preferences, which initValues reads on the next start. The icon follows the map's state
        // after the flip.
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
        // Builds a maps URL with the coordinates as the destination and hands it to whatever app
        // handles ACTION_VIEW for it; if no app does, the exception is swallowed.
        try {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?daddr=$lat,$lon"),
                )
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (
            e: Exception,
        ) {
        }
    }

    fun resetControls() {
        // Blanks the text fields and hides the odometer editor and the trip/fuel chart before data
        // arrives. Unlike clearValues it leaves the odometer digits and the park-fence label
        // untouched.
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

    fun initValues() {
        try {
            val sharedPreferences =
                this.getSharedPreferences(
                    ConstantValues.PREF_DEFAULT,
                    ConstantValues.PRIVATE_MODE,
                )

            // Read here so onMapReady can apply the saved traffic state to the map and the traffic
            // icon.
            trafficPrefs = sharedPreferences.getString("trafficEnabled", "").toString()

            // A random value from 100 to 1000 inclusive is stored and then read back, so
            // refreshData gets the same number that infoloadcount holds.
            SharedUtilityFunctions.infoloadcount = (100..1000).random()
            // The vehicle name from gCurrentVehicle is shown before any details arrive.
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName

            val infoTxt = resources.getString(R.string.lang_fetching)

            // The dialog opened here is closed two seconds later by the dismissProgress below,
            // whether or not data has arrived by then.
            showProgress(infoTxt)

            isfirst = false

            // Expanding also starts the collapse timer with whatever timercount currently holds.
            PanelExpand()

            refreshData(SharedUtilityFunctions.infoloadcount)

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

    private fun dismissProgress() {
        // here we dissmiss dialog
        handler.postDelayed(
            {
                // The camera is re-centred for the panel before the dialog closes; with no marker
                // yet changeCameraBounds does nothing.
                changeCameraBounds()
                dialog.dismiss()
            },
            2000,
        ) // Here time interval is 2second only
    }

    /**
     * Assigning intent replaces this activity's own intent, so the putExtra below goes onto the
     * new VehicleList intent. CHECKUP_LOG returns to CheckupLog, and any other origin, including
     * null, goes to VehicleList.
     */
    private fun toolbar_NavigationClick() {
        if (origin == "CHECKUP_LOG") {
            intent = Intent(this@MapInfoLive, CheckupLog::class.java)
        } else {
            intent = Intent(this@MapInfoLive, VehicleList::class.java)
            this.intent.putExtra("EXTRA_ORIGIN", "MAPLIVE")
        }
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // Inflates the map menu but shows only the history entry; the live entry is hidden on
            // the live screen itself.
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

    fun loadVehicleInfoWithPrivileges() {
        // Text panels fill first, then the immobilizer state, then visibility by privilege and
        // plan for usage, temperature, fuel, alerts, geofence, immobilizer, trips and the details
        // strip. An exception stops the remaining steps, leaving later panels as they were.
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

            // Usage data is requested only when the usage panel is allowed.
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

            // The vehicleLite observer calls setImmobalization again after this method; it can
            // hide this panel for non-Pro plans or unsupported devices but does not show it.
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

    fun initMapFragment() {
        // findFragmentById needs the inflated layout; getMapAsync calls onMapReady once the map is
        // available.
        try {
            val mapFragment =
                supportFragmentManager.findFragmentById(R.id.map_track) as SupportMapFragment?
            mapFragment!!.getMapAsync(this@MapInfoLive)
        } catch (e: Exception) {
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mMap = googleMap
            // The map starts in normal mode with zoom buttons off, and the saved traffic state is
            // applied to both the map and its icon.
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            mMap.getUiSettings().setZoomControlsEnabled(false)

            if (trafficPrefs == "Y") {
                mMap.setTrafficEnabled(true)
                btn_map_traffic.setImageResource(R.drawable.ic_traffic_icon_active)
            } else {
                mMap.setTrafficEnabled(false)
                btn_map_traffic.setImageResource(R.drawable.ic_traffic_icon)
            }

            // A long press anywhere opens the POI and park-fence menu for the vehicle's position,
            // not the pressed point.
            mMap.setOnMapLongClickListener {
                mapLong_Click()
            }

            // needZoom makes the first pin jump to city-level zoom.
            needZoom = true

            getMapLiveLocation("")
        } catch (e: Exception) {
        }
    }

    fun mapLong_Click(){
            try {
                // Nothing happens until the shared gVehicleLocator has been set.
                if(SharedUtilityFunctions.gVehicleLocator!=null){
                    // Park fence options are only offered while the vehicle is (nearly) stopped
                    if(SharedUtilityFunctions.gVehicleLocator!!.speed<=5 && isParkEnabled !="X"){
                        val gpsmenu = resources.getString(R.string.lang_text_save_poi)
                        var fencemenu= resources.getString(R.string.lang_text_create_park_fence)
                        // setParkFence starts as create and switches to remove when the vehicle is
                        // inside a fence.
                        setParkFence=true
                        if (isParkEnabled=="Y"){
                            fencemenu= resources.getString(R.string.lang_text_Remove_fence)
                            setParkFence=false
                        }
                        // Without geofence privilege the menu has only the fence item, at index 0,
                        // and the handler below maps a one-item list to option 1 so the fence
                        // action still runs. With privilege, index 0 is save-POI and 1 the fence.
                        var choise = arrayOf(fencemenu)
                        if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence,this,false)){
                            choise = arrayOf( gpsmenu, fencemenu)
                        }

                        val alertDialog = android.app.AlertDialog.Builder(this)
                        with(alertDialog) {
                            setCancelable(true)
                            setTitle(resources.getString(R.string.lang_options))
                            setPositiveButton(
                                resources
                                    .getString(R.string.lang_Cancel)
                            ) { di, _ -> di.cancel()
                            }
                            setItems(choise) { _, i -> chooseMapPOIOptions(if (choise.size == 1) 1 else i) }
                            show()
                        }

                    }else{
                        // Moving, disconnected or ignition-on vehicles get only save-as-POI, and
                        // only with geofence privilege.
                        if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence,this,false)){
                            val menu = arrayOf(
                                resources.getString(R.string.lang_text_save_poi)
                            )
                            val alertDialog = android.app.AlertDialog.Builder(this)
                            with(alertDialog) {
                                setCancelable(true)
                                setTitle(resources.getString(R.string.lang_options))
                                setPositiveButton(
                                    resources
                                        .getString(R.string.lang_Cancel)
                                ) { dialog, _ -> dialog.cancel()
                                }
                                setItems(menu) { _, i -> chooseMapPOIOptions2(i) }
                                show()
                            }
                        }

                    }
                }
            } catch (_: Exception) { }
    }
     fun chooseMapPOIOptions2(opt:Int){
         // Handles the save-only menu. Index 0 opens AddPlace with the marker's coordinates as
         // strings; a missing marker ends it early. ispip is cleared so the hand-off does not
         // enter picture-in-picture, and onResultLauncherResult restores it.
         try {
             when(opt){
                 0-> {
                     if (myVehicle==null){ return}
                     if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence)){
                         ispip=false
                         intent = Intent(this, AddPlace::class.java)
                         intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                         intent.putExtra("EXTRA_LAT", myVehicle?.position?.latitude.toString())
                         intent.putExtra("EXTRA_LON", myVehicle?.position?.longitude.toString())

                         resultLauncher.launch(intent)
                     }
                 }
             }

         }catch (ex:Exception){}

    }
    /**
     * Option 0 saves the marker's position through AddPlace as in chooseMapPOIOptions2; option 1
     * sends the park-fence request chosen by setParkFence.
     */
    fun chooseMapPOIOptions(opt:Int){
        when(opt){
            0-> {
                try {
                    if (myVehicle==null){ return}
                    if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence)){
                        ispip=false
                        intent = Intent(this, AddPlace::class.java)
                        intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                        intent.putExtra("EXTRA_LAT", myVehicle?.position?.latitude.toString())
                        intent.putExtra("EXTRA_LON", myVehicle?.position?.longitude.toString())
                        resultLauncher.launch(intent)
                    }

                }catch (_: Exception){

                }

            }
            1->{
                try {
                    // The label flips at once, before the server replies; the next marker update
                    // redraws it from the locator's parkfence flag through setVehicleImage.
                    if(setParkFence){
                        setParkFence("Y")
                        txt_parkfence.text = resources.getString(R.string.lang_remove_fence)
                    }else{
                        setParkFence("N")
                        txt_parkfence.text = resources.getString(R.string.lang_text_create_park_fence)
                    }

                }catch (_: Exception){

                }
            }
        }
    }
    private fun startAnimationLoading(){
        pbSpinner.visibility= View.VISIBLE
    }
    private fun endAnimationLoading(){
        // The spinner stays one more second after the data is drawn.
        handler.postDelayed({
            pbSpinner.visibility= View.GONE
        }, 1000)
    }
    fun setPinLocation(vehicleLocator:VehicleLocator){
        // vIcon starts as the reported angle; for moving updates it is replaced by the bearing
        // from the marker's old position to the new one.
        try {
            var vIcon: Double? =vehicleLocator.angle
            if(myVehicle==null){
                // First location: the marker is created flat, so its rotation is relative to the
                // map surface; no animation or bearing is computed this time.
                myVehicle = mMap.addMarker(MarkerOptions().position(LatLng(vehicleLocator.latitude,vehicleLocator.longitude))
                    .flat(true))
                myVehicle?.title=SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                myVehicle?.snippet=SharedUtilityFunctions.gCurrentVehicle?.plateNumber
            }else{
                myVehicle?.title=SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                myVehicle?.snippet=SharedUtilityFunctions.gCurrentVehicle?.plateNumber

                 val markerLocation=LatLng(vehicleLocator.latitude,vehicleLocator.longitude)
                // If the new point is off-screen the camera pans there over three seconds at the
                // current zoom, the same length as the marker animation.
                val isVisible = mMap.projection.visibleRegion.latLngBounds.contains(markerLocation)
                if (!isVisible){
                    val position = CameraPosition.Builder()
                        .target(markerLocation)
                        .zoom(mMap.cameraPosition.zoom)
                        .build()
                    mMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(position),
                        3000,null
                    )
                }

                // animateMarkerToGB only posts its first frame, so the marker still sits at the
                // old spot when the check below compares positions.
                animateMarkerToGB(markerLocation)
                pre_status=vehicleLocator.status
                if(vehicleLocator.status=="M"){
                    // A heading is computed only when status is "M" and the position changed; a
                    // parked update with status "S" keeps the reported angle.
                    if(myVehicle?.position!=markerLocation){
                        vIcon= myVehicle?.position?.let { it1 ->
                            SharedUtilityFunctions.getAngleFromLocation(it1, markerLocation)
                        }
                        pre_angle=vIcon
                    }
                }
            }

            if(myVehicle?.isVisible==false){
                myVehicle?.isVisible=true
            }
            try {
                // A zero angle falls back to the last computed heading, and if that is also zero,
                // to the reported angle.
                if(vIcon==0.0){

                    vIcon=if (pre_angle!=0.0){
                        pre_angle
                    }else{
                        vehicleLocator.angle
                    }

                }
                // IconGenerator renders the inflated marker view into a bitmap; its default
                // background is removed so only the custom layout shows.
                val markerIcon=IconGenerator(this)
                markerIcon.setBackground(null)
                markerIcon.setContentView(setCustomMarker(vIcon)) //Includes icon to be shown on marker
                myVehicle?.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon.makeIcon()))

            }catch (_:Exception){ }
            // A high z-index draws the vehicle above markers with lower values, and the centre
            // anchor places and rotates the icon around its middle.
            myVehicle?.zIndex=1000f
            myVehicle?.setAnchor(0.5f,0.5f)


            // One-time jump to city zoom on the first location after onMapReady.
            if(needZoom){
                myVehicle?.position?.let {
                    val update = CameraUpdateFactory.newLatLngZoom(it, ConstantValues.CITY_LEVEL_ZOOM)
                    mMap.moveCamera(update)
                    needZoom=false
                }
            }
            // Repeats the visibility check so the first marker and the zoomed view also end up on
            // screen.
            if(myVehicle!=null && myVehicle?.position!=null){
                val markerLocation=myVehicle?.position!!
                val isVisible = mMap.projection.visibleRegion.latLngBounds.contains(markerLocation)
                if (!isVisible){
                    val position = CameraPosition.Builder()
                        .target(markerLocation)
                        .zoom(mMap.cameraPosition.zoom)
                        .build()
                    mMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(position),
                        3000,null
                    )
                }
            }

            // These are the three transitions that make the panel listener reload data; here they
            // shift the camera so the marker sits above the panel.
            if(prevState == SlidingUpPanelLayout.PanelState.DRAGGING
                && curState== SlidingUpPanelLayout.PanelState.EXPANDED){
                changeCameraBounds()
            }
            if(prevState == SlidingUpPanelLayout.PanelState.DRAGGING
                && curState== SlidingUpPanelLayout.PanelState.ANCHORED){
                changeCameraBounds()
            }
            if(prevState == SlidingUpPanelLayout.PanelState.COLLAPSED
                && curState== SlidingUpPanelLayout.PanelState.EXPANDED){
                changeCameraBounds()
            }
        }catch (_:Exception){ }
    }
    // Moves the marker smoothly from its current position to finalPosition
    fun animateMarkerToGB( finalPosition: LatLng) {

        // Each frame blends start and target by the curve's fraction. At 750 ms the raw fraction
        // is 0.25, which the accelerate-decelerate curve turns into about 0.146, so the marker is
        // about 14.6% of the way there.
        try {
            var startPosition: LatLng? = myVehicle?.position
            val start = SystemClock.uptimeMillis()
            val interpolator: Interpolator = AccelerateDecelerateInterpolator()
            // 3000 ms matches the camera pan length in setPinLocation.
            val durationInMs = 3000f

            handler.post(object : Runnable {
                override fun run() {
                    val elapsed = SystemClock.uptimeMillis() - start
                    val t = interpolator.getInterpolation((elapsed.toFloat() / durationInMs).coerceAtMost(1f))
                    // A plain linear blend of latitude and longitude; at t = 0.5 the marker stands
                    // at the midpoint of the two coordinates.
                    val lng = t * finalPosition.longitude + (1 - t) * startPosition!!.longitude
                    val lat = t * finalPosition.latitude + (1 - t) * startPosition!!.latitude

                    myVehicle?.position = LatLng(lat, lng)
                    if (elapsed < durationInMs) {

                        // The next frame is scheduled 16 ms later, about 60 frames per second,
                        // until the duration has passed (past it the interpolator swings back).
                        handler.postDelayed(this, 16)
                    }
                }
            })
        }catch (ex:Exception){}
    }
    fun setCustomMarker(angle:Double?):View{
        // Inflated with map_track only for its layout params and not attached; IconGenerator draws
        // it afterwards.
        val  customMarker = LayoutInflater.from(this).inflate(R.layout.marker_livehist_layout, map_track, false)
        try {
            val  markerRelative = customMarker.findViewById<LinearLayout>(R.id.ll_markerview)
            val  markerImage = customMarker.findViewById<ImageView>(R.id.img_marker)

            // Icon state comes from the shared gVehicleLocator, not from the locator passed to
            // setPinLocation. Without it no vehicle image is set and the badge keeps the colour
            // strColor already held.
            val vehicleIcon=if(SharedUtilityFunctions.gVehicleLocator!=null){
                setVehicleImage(
                    angle, SharedUtilityFunctions.gVehicleLocator!!.disConnected,
                    SharedUtilityFunctions.gVehicleLocator!!.speed,
                    SharedUtilityFunctions.gVehicleLocator!!.parkfence,
                    SharedUtilityFunctions.gVehicleLocator!!.igOn
                )

            }else{
                null
            }

            // The cast requires the badge background in the layout to be a GradientDrawable; its
            // fill is replaced with strColor.
            val  shape: GradientDrawable = (markerRelative.background as GradientDrawable)
            shape.setColor(Color.parseColor(strColor))


            if (vehicleIcon!=null){
                markerImage.setImageResource(vehicleIcon)
            }
            // The angle, in degrees, rotates only the vehicle image; a null angle leaves it
            // unrotated.
            if(angle?.toFloat()!=null){


                markerImage.rotation=angle.toFloat()

            }
        }catch (_:Exception){ }
        return customMarker
    }

    /**
     * Colour is chosen in this order: disconnected is grey, speed above 5 is green, inside a park
     * fence is pink with a blue or red pointer by ignition, ignition on is blue, otherwise red.
     * Speed 3 with parkfence "N" and igOn "Y" gives blue and leaves isParkEnabled at "X", so no
     * fence label. Returns the drawable id for the vehicle type.
     */
    @SuppressLint("ResourceAsColor")
    fun setVehicleImage(d: Double?, _status: String, _speed: Double, _parkfence: String, igOn: String): Int

    {
        var veh_Layer: Int = 0
        try {
            // Colour name of the chosen pointer, compared against the previous status below
            val vehColor: String

            // Reset to "X" on each call; only the park-fence and plain-red branches change it.
            isParkEnabled = "X"

            strColor = resources.getString(R.string.colorTransRed)

            if (_status == "Y") {
                vehColor = "grey"

                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_gray)
                strColor = resources.getString(R.string.colorTransGray)

            } else if (_speed > 5) {
                vehColor = "green"
                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_green)
                strColor = resources.getString(R.string.colorTransGreen)
            } else if (_parkfence == "Y") {
                isParkEnabled = "Y"
                vehColor = "pink"
                strColor = resources.getString(R.string.colorParkfenceRed)
                if (igOn == "Y") {
                    img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_blue)
                } else {
                    img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_red)
                }
            } else if (igOn == "Y") {
                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_blue)
                strColor = resources.getString(R.string.colorTransBlue)
                vehColor = "blue"
            } else {
                isParkEnabled = "N"
                vehColor = "red"
                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_red)
                strColor = resources.getString(R.string.colorTransRed)
            }

            // When pre_status is "M", a blue result is shown with the moving colour instead.
            if (pre_status == "M") {
                if (vehColor == "blue") {
                    strColor = resources.getString(R.string.colorTransGreen)
                }
            }

            // The fence label shows only for slow vehicles in the pink or red branches, offering
            // removal inside a fence and creation otherwise; speed falls back to 0.0 without a
            // locator.
            if (SharedUtilityFunctions.gVehicleLocator?.speed ?: 0.0 <= 5 && isParkEnabled != "X") {

                var strCreateParkText = resources
                    .getString(R.string.lang_text_create_park_fence)
                setParkFence = true

                if (isParkEnabled == "Y") {

                    strCreateParkText = resources
                        .getString(R.string.lang_text_Remove_fence)
                    setParkFence = false

                }

                txt_parkfence.setText(strCreateParkText)
                txt_parkfence.setVisibility(View.VISIBLE)

            } else {
                txt_parkfence.setVisibility(View.GONE)
            }

            // The drawable name comes from the vehicle type, lower-cased, with spaces and hyphens
            // turned into underscores, plus "_vehicle"; "Mini Truck" gives mini_truck_vehicle.
            // getIdentifier returns 0 for an unknown name, and then arrow_vehicle is used.
            veh_Layer = resources.getIdentifier(
                (SharedUtilityFunctions.gVehicleDetails?.vType?.replace(" ", "_")?.lowercase(Locale.getDefault()) + "_vehicle")
                    .replace("-", "_"), "drawable", packageName
            )

            if (veh_Layer == 0) {
                veh_Layer = resources.getIdentifier("arrow_vehicle", "drawable", packageName)
            }

        } catch (ex: Exception) {


        }

        // Returns 0 if anything above throws before an id is found.
        return veh_Layer

    }

    @SuppressLint("Range", "UnsafeOptInUsageError")
    fun loadDriverDetails() {
        try {
            txt_driverName.setText(SharedUtilityFunctions.gVehicleDetails?.driver)

            // An identity that is empty, "NA" or "none" in any case shows the generic RFID/iButton
            // label with NA. Otherwise the label follows driverIdType: "rfid", "ibutton", and
            // anything else NA.
            if ((SharedUtilityFunctions.gVehicleDetails?.driverIdent.isNullOrEmpty()) ||
                (SharedUtilityFunctions.gVehicleDetails?.driverIdent == "NA") ||
                (SharedUtilityFunctions.gVehicleDetails?.driverIdent?.lowercase(Locale.getDefault()) == "none")
            ) {
                txt_drvr_idtype.setText(resources.getString(R.string.lang_rfid_ibtn_txt))
                txt_drvr_identity.setText(resources.getString(R.string.lang_NA_txt))
            } else {
                if (SharedUtilityFunctions.gVehicleDetails?.driverIdType == "rfid")
                    txt_drvr_idtype.setText(resources.getString(R.string.lang_rfid_txt))
                else if (SharedUtilityFunctions.gVehicleDetails?.driverIdType == "ibutton")
                    txt_drvr_idtype.setText(resources.getString(R.string.lang_ibutton_txt))
                else
                    txt_drvr_idtype.setText(resources.getString(R.string.lang_NA_txt))

                txt_drvr_identity.setText(SharedUtilityFunctions.gVehicleDetails?.driverIdent)


            }

            // The photo is requested only when an HR code exists; the mapStaffImage observer draws
            // it.
            val driverHrCode = SharedUtilityFunctions.gVehicleDetails?.driverHrCode
            if (driverHrCode != null) {
                getStaffImage(driverHrCode)
            }

            // The listener is set again on each refresh, and each call replaces the previous one.
            ll_phone.setOnClickListener {
                ll_phone_Click()
            }
        } catch (ex: Exception) {

        }
    }

    fun getStaffImage(staff_hrcode: String) {

        try {
            viewModelUserService.getStaffImage(staff_hrcode)
        } catch (e: Exception) {

        }

    }

    fun StringToBitMap(encodedString: String?): Bitmap? {
        var bitmap: Bitmap? = null
        // Base64.DEFAULT accepts line breaks. Malformed text throws IllegalArgumentException, and
        // bytes that are not an image make decodeByteArray return null, so both cases return null.
        try {
            val encodeByte = Base64.decode(encodedString, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
        } catch (ex: Exception) {

        }
        return bitmap
    }

    fun getRoundedRectBitmap(bitmap: Bitmap, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        // Draws a filled rounded rectangle as a mask, then SRC_IN paints the source only where the
        // mask is. Radii of half the width and height turn a square into a circle and other shapes
        // into an ellipse. The source is recycled, so callers must not draw it afterwards; if
        // createBitmap throws, null is returned.
        try {
            result = Bitmap.createBitmap(
                bitmap.width, bitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result!!)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            paint.setAntiAlias(true)
            // Cleared to fully transparent so the corners outside the mask stay see-through.
            canvas.drawARGB(0, 0, 0, 0)
            // SRC_IN uses only the mask's alpha, so this paint colour does not appear in the
            // result.
            paint.setColor(-0xff0100)
            canvas.drawRoundRect(rectF, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(), paint)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvas.drawBitmap(bitmap, rect, rect, paint)
            bitmap.recycle()
        } catch (ex: java.lang.Exception) {
        }
        return result
    }

    fun ll_phone_Click() {
        // ispip false keeps the dialer hand-off from entering picture-in-picture, and restartTimer
        // postpones the panel collapse.
        try {
            ispip = false
            restartTimer()
            // No number at all means nothing happens; an empty string reaches
            // callDriverWithPermission, which shows the empty-number dialog once permission is
            // granted.
            val mobile = SharedUtilityFunctions.gVehicleDetails?.mobile
            if (mobile != null) {
                callDriverWithPermission(mobile)
            }
        } catch (ex: Exception) {
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun callDriverWithPermission(mobno: String?) {
        try {
            // From API 23 the CALL_PHONE runtime permission is checked first. Without it the
            // request dialog opens and this tap dials nothing, so the user taps again after
            // granting.
            if (Build.VERSION.SDK_INT >= 23) {

                if (ContextCompat.checkSelfPermission(
                            this@MapInfoLive,
                            PermissionSet.get(0)
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                    allPermissionsGranted = true
                }

                if (!allPermissionsGranted) {
                    ActivityCompat.requestPermissions(
                            this@MapInfoLive,
                            PermissionSet.toTypedArray(),
                            0
                    )
                } else if (!mobno.isNullOrEmpty() && allPermissionsGranted) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobno"))
                    startActivity(intent)
                    overridePendingTransition(
                            R.anim.left_to_right,
                            R.anim.right_to_left
                    )
                } else if (!allPermissionsGranted) {
                    GeneralUtil.ShowAlertDialogOnError(
                            this,
                            "", resources.getString(R.string.lang_restricted_permission),
                            resources.getString(R.string.lang_ok)
                    )
                } else if (mobno.isNullOrEmpty()) {
                    GeneralUtil.ShowAlertDialogOnError(
                            this, "",
                            resources.getString(R.string.lang_empty_mobno),
                            resources.getString(R.string.lang_ok)
                    )
                }
            } else {
                // Before API 23 permissions are granted at install time, so dialing goes ahead
                // directly.
                if (!mobno.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobno"))
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else if (mobno.isNullOrEmpty()) {
                    GeneralUtil.ShowAlertDialogOnError(
                            this, "",
                            resources.getString(R.string.lang_empty_mobno),
                            resources.getString(R.string.lang_ok)
                    )
                }
            }
        } catch (e: Exception) {
         }
    }
    fun showVehicleStartLocation() {
        // With no start location, ignition on shows the idle text and ignition off the not-started
        // text.
        try {

            if (SharedUtilityFunctions.gVehicleDetails?.tripStartLoc.isNullOrEmpty() ) {
                if ( SharedUtilityFunctions.gVehicleDetails?.ig == "Y")
                    txt_location_frm.setText(resources.getString(R.string.lang_trip_idle))
                else
                    txt_location_frm.setText(resources.getString(R.string.lang_yetstart))
            } else {
                txt_location_frm.setText(SharedUtilityFunctions.gVehicleDetails?.tripStartLoc)
            }

        } catch (e: Exception) {
         }
    }



    @SuppressLint("UnsafeOptInUsageError", "SetTextI18n")
    fun showVehicleStatus() {
        // Status codes: "S" stopped, "R" and "D" the delayed-update text, "I" idling; any other
        // code, including "M", keeps the moving label.
        try {
            var status_txt = ""
            status_txt = resources.getString(R.string.lang_vehstatus_moving)

            if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("S") == true) //stoped
                status_txt =
                        resources.getString(R.string.lang_text_stopped) + " "
            else if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("R") == true)
                status_txt =
                        resources.getString(R.string.lang_delay_updatefor) + " "
            else if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("D") == true) //delayed
                status_txt =
                        resources.getString(R.string.lang_delay_updatefor) + " "
            else if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("I") == true) //Idle
                status_txt = resources.getString(R.string.lang_text_idlingfor)

            // A null movDur adds a dash after the label, and the time view is then set to empty
            // text.
            if (SharedUtilityFunctions.gVehicleDetails?.movDur != null) {
                if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("M") == true) //moving
                    title_txt_veh_status.text =
                            status_txt
                else
                    title_txt_veh_status.text =
                            status_txt

            } else {
                title_txt_veh_status.text = "$status_txt -"
            }

            title_txt_veh_status_time.setText(SharedUtilityFunctions.gVehicleDetails?.movDur)

            // Only stopped vehicles get " ago" after the duration, so "2 h" becomes "2 h ago".
            if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("S") == true) //stopp
                title_txt_veh_status_time.text =
                        title_txt_veh_status_time.text.toString() + " ago"

            title_txt_lastSeen.setText(
                " " + SharedUtilityFunctions.gVehicleDetails?.lastUpdate
            )

            // The trip start shows the today placeholder plus the time; the label is hidden when
            // there is no time.
            if (!SharedUtilityFunctions.gVehicleDetails?.tripStartTime.isNullOrEmpty()) {
                txt_trip_strtd_tme.setText(
                        resources.getString(R.string.lang_plchldr_today) + " " +
                                SharedUtilityFunctions.gVehicleDetails?.tripStartTime
                )
                lbl_trip_started_tme.setVisibility(View.VISIBLE)

            } else {
                lbl_trip_started_tme.setVisibility(View.GONE)

            }


        } catch (e: Exception) {
         }
    }

    fun showVehicleIgnition(){
        try {
            txt_plate_no.setText(" (${SharedUtilityFunctions.gVehicleDetails?.plateNumber})")

            // Null ignition shows not-configured in grey; "Y" and "N" show ON and OFF in upper
            // case. Any other value leaves the previous text and colour.
            if (SharedUtilityFunctions.gVehicleDetails?.ig==null){
                txt_ign_status.setText(" "+resources.getString(R.string.lang_not_configured))
                txt_ign_status.setTextColor(Color.GRAY)
            }else if (SharedUtilityFunctions.gVehicleDetails?.ig=="Y"){
                    txt_ign_status.setText(" ${resources.getString(R.string.lang_on).uppercase()}")
                txt_ign_status.setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
                } else if (SharedUtilityFunctions.gVehicleDetails?.ig=="N"){
                    txt_ign_status.setText(" ${resources.getString(R.string.lang_off).uppercase()}")
                txt_ign_status.setTextColor(Color.RED)
                }

                txt_ign_time?.setText(" ${SharedUtilityFunctions.gVehicleDetails?.igDur}")

                txt_ign_locname?.setText(SharedUtilityFunctions.gVehicleDetails?.ignStartLoc)

                // The location pin shows only when there is a start location name.
                if (txt_ign_locname?.text.isNullOrEmpty()){
                    img_ign_loc.visibility=View.GONE
                }else{
                    img_ign_loc.visibility=View.VISIBLE
                }

                // The label's click goes to btnParkfence_Click, which acts on the setParkFence
                // flag left by setVehicleImage.
                txt_parkfence.setOnClickListener {
                    btnParkfence_Click()
                }

        }catch (e : Exception){
        }
    }

    fun btnParkfence_Click(){
        // Same action as the long-press fence item: send "Y" or "N" and flip the label before the
        // reply arrives.
        try {
            restartTimer()

          if (setParkFence){
              setParkFence("Y")
              txt_parkfence.setText(resources.getString(R.string.lang_remove_fence))

          }else{
              setParkFence("N")
              txt_parkfence.setText(resources.getString(R.string.lang_text_create_park_fence))

          }
        }catch (e: Exception){
        }

    }


    fun restartTimer(){
        // A new random timercount voids any pending collapse from earlier calls; only the timer
        // posted now can still match.
        try {
            SharedUtilityFunctions.timercount=(100..1000).random()
            startTimer( SharedUtilityFunctions.timercount)
        }catch (e : Exception){
        }

    }

    fun startTimer(tmecount:Int){
        // Collapses the panel 180000 ms (three minutes) later, only if timercount still equals
        // tmecount. Example: restartTimer draws 250 at 0:00 and 731 at 1:00; at 3:00 the 250 check
        // fails, and at 4:00 the 731 timer collapses the panel.
        try {
            handler.postDelayed({

                if (tmecount== SharedUtilityFunctions.timercount) {
                    mLayout.panelState= SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }, 180000)

        }catch (e : Exception){
        }
    }

    fun setParkFence(status:String){
        // Shows progress and asks the view model to set the fence state; the strParkFence observer
        // closes the dialog.
        try {
            var msg = resources.getString(R.string.lang_fetching)
            showProgress(msg)
            viewModelVehicleService.setParkFenceEnable(status)
        }catch (e : Exception){
        }
    }

    fun showOdometerDetails(){
        try {
            // gOdometer keeps its previous value when the new reading is null.
            SharedUtilityFunctions.gOdometer=SharedUtilityFunctions.gVehicleDetails?.odometer_reading ?: SharedUtilityFunctions.gOdometer
            // Same digit layout as the strOdometer observer. For 1234567.8, txt_ododec shows 8 and
            // the padded, reversed "76543210" gives digits 7, 6, 5, 4, 3, 2, 1, so only row 7
            // stays hidden.
            var a : List<String> = SharedUtilityFunctions.gVehicleDetails?.odometer_reading.toString().split(".")
            if (a.size==2){
                txt_ododec.setText(a[1])
            }
            if (a[0]!=null){
                var l = a[0].length
                var odoreading = a[0].padStart(8,'0')
                var arr : List<Char> = odoreading.reversed().toList()
                if (arr!=null){
                    txt_odo0.setText(arr[0].toString())
                    txt_odo1.setText(arr[1].toString())
                    txt_odo2.setText(arr[2].toString())
                    txt_odo3.setText(arr[3].toString())
                    txt_odo4.setText(arr[4].toString())
                    ll_odo5.visibility=View.GONE
                    ll_odo6.visibility=View.GONE
                    ll_odo7.visibility=View.GONE
                }
                if (l>=8){
                    txt_odo5.setText(arr[5].toString())
                    txt_odo6.setText(arr[6].toString())
                    txt_odo7.setText(arr[7].toString())
                    ll_odo7.visibility=View.VISIBLE
                    ll_odo6.visibility=View.VISIBLE
                    ll_odo5.visibility=View.VISIBLE
                }
                else if (l>=7){
                    txt_odo5.setText(arr[5].toString())
                    txt_odo6.setText(arr[6].toString())

                    ll_odo7.visibility=View.GONE
                    ll_odo6.visibility=View.VISIBLE
                    ll_odo5.visibility=View.VISIBLE

                }
                else if (l>=6){
                    txt_odo5.setText(arr[5].toString())
                    ll_odo7.visibility=View.GONE
                    ll_odo6.visibility=View.GONE
                    ll_odo5.visibility=View.VISIBLE
                }
            }


            // Empty odoUpdated blanks both views. "due" shows the due label in colorParkfenceRed
            // and leaves the date view as it was. Any other value counts as the manual-update date
            // and is shown.
            if (SharedUtilityFunctions.gVehicleDetails?.odoUpdated.isNullOrEmpty()){
                lbl_odo_manually_updtd.setText("")
                txt_odo_last_updtd.setText(" ")
            }else if (SharedUtilityFunctions.gVehicleDetails?.odoUpdated=="due"){
                lbl_odo_manually_updtd.setText("${resources.getString(R.string.lang_manual_update_due)}")
                lbl_odo_manually_updtd.setTextColor(ContextCompat.getColor(this,R.color.colorParkfenceRed))
            }else{
                lbl_odo_manually_updtd.setText("${resources.getString(R.string.lang_manually_updated)}")
                lbl_odo_manually_updtd.setTextColor(ContextCompat.getColor(this,R.color.colorVehinfoText))
                txt_odo_last_updtd.setText(" ${SharedUtilityFunctions.gVehicleDetails?.odoUpdated}")
            }


            // The reading and the update link open the editor; the close and done buttons hide it
            // or submit it.
            txt_odo_updateNow.setOnClickListener {
                btnOdoUpdateNow_Click()
            }
            ll_odometer.setOnClickListener {
                btnOdoUpdateNow_Click()
            }
            img_close_odo_det.setOnClickListener {
                btnOdoClose_Click()
            }
            fabDone_odo.setOnClickListener {
                fabDoneOdo_Click()
            }
            // afterTextChanged runs edtOdo_TextChanged, which trims input that goes past the digit
            // limits.
            edtOdo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    edtOdo_TextChanged()
                }
            })


        }catch (e: Exception){
        }
    }

    fun showTripDetails(){
        try {

            // Values show with a leading space, and a null field prints as "null".
            txt_tot_trips.setText(" ${SharedUtilityFunctions.gVehicleDetails?.trips}")
            txt_distance.setText(" ${SharedUtilityFunctions.gVehicleDetails?.distance_covered} ${resources.getString(R.string.lang_text_km)}")
            txt_duration.setText(" ${SharedUtilityFunctions.gVehicleDetails?.tripDur}")


            // Both the link and the trip panel open the chart in trip mode.
            txt_trip_viewDetails.setOnClickListener{
                btnTripFuel_Click("trip")
            }
            ll_trip.setOnClickListener{
                btnTripFuel_Click("trip")
            }
            img_close_fueldist.setOnClickListener {
                btnCloseTripFuel_Click()
            }
        }catch (e : Exception){
        }
    }

    fun showSpeedDetails(){
        try {
            if (SharedUtilityFunctions.gVehicleDetails!=null){
                var curspeed = SharedUtilityFunctions.gVehicleDetails

                // French text drops the leading space before the average speed; other languages
                // keep it.
                txt_curspeed.setText(" ${curspeed!!.speed} ${resources.getString(R.string.lang_kmperhr)}")

                if (SharedUtilityFunctions.lang == "fr"){
                    txt_avg_speed.setText("${curspeed.avgSpeed} ${resources.getString(R.string.lang_kmperhr)}")
                }else{
                    txt_avg_speed.setText(" ${curspeed.avgSpeed} ${resources.getString(R.string.lang_kmperhr)}")
                }
                // Exactly one violation uses the singular label; any other count, including 0,
                // uses the plural.
                if (SharedUtilityFunctions.gVehicleDetails?.violation==1){
                    txt_violations.setText(" ${curspeed.violation} ${resources.getString(R.string.lang_Time)}")
                }else {
                    txt_violations.setText(" ${curspeed.violation} ${resources.getString(R.string.lang_times)}")
                }

            }
        }catch (e : Exception){
        }
    }

    fun showFuelDetails(){
        try {
            if (SharedUtilityFunctions.gVehicleDetails!=null){
                var fueldir = SharedUtilityFunctions.gVehicleDetails
                txt_curltrs.setText(" ${fueldir!!.fuel_reading} ${resources.getString(R.string.lang_ltr)}")
                txt_tank_capacity.setText(" ${fueldir!!.tankCap} ${resources.getString(R.string.lang_ltr)}")

            }

            // The fuel link and panel open the same chart in fuel mode. The close listener set
            // here does the same as the one in showTripDetails.
            txt_fuel_viewDet.setOnClickListener{
                btnTripFuel_Click("fuel")
            }
            ll_fuel.setOnClickListener{
                btnTripFuel_Click("fuel")
            }

            img_close_fueldist.setOnClickListener {
                btnCloseTripFuel_Click()
            }
        }catch (e : Exception){
        }
    }

    fun showAlertDetails(){
        try {
            if (SharedUtilityFunctions.gVehicleDetails!=null){
                var alert = SharedUtilityFunctions.gVehicleDetails
                // Today's and yesterday's alert counts; tapping the panel opens Alerts through
                // btnViewAlert_Click.
                txt_alert_today.setText(alert!!.cnt.toString())
                txt_alert_yest.setText(alert!!.yesterDayAlertCount.toString())

            }
            ll_alerts.setOnClickListener {
                btnViewAlert_Click()
            }
        }catch (e : Exception){
        }
    }

    fun showPOIDetails(){
        try {
            // Null counts print as "null".
            txt_poi_zones.setText("${SharedUtilityFunctions.gVehicleDetails?.poiZoneCount}")
            txt_fen_poizones.setText("${SharedUtilityFunctions.gVehicleDetails?.fencedPoiZoneCount}")
        }catch (e : Exception){
        }
    }



    fun loadVehicleUsge(){
        try {
            // Requests usage with argument 1; the listVehicleUsage observer draws the pie. The
            // progress dismissal is scheduled two seconds out whatever the reply.
            viewModelVehicleService.getVehicleUsage(1)
            dismissProgress()
        }catch (e : Exception){
        }
    }


    //updateOdo
    fun btnOdoUpdateNow_Click(){
        // Without vehicle details it only checks connectivity and returns. The editor opens only
        // with odometer-update privilege, prefilled with gOdometer in Double form such as
        // "12345.6".
        try {
           restartTimer()

           if (SharedUtilityFunctions.gVehicleDetails == null){
               if (!GeneralUtil.isNetworkAvailable(this)) {
                   intent = Intent(this, NoInternetPage::class.java)
                   finish()
                   startActivity(intent)
                   overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
               }
               return
           }
            if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sInfoOdoUpdate,this,true)) {
                edtOdo.setText(SharedUtilityFunctions.gOdometer.toString())
                ll_ododetails.visibility = View.VISIBLE
            }
        }catch (e : java.lang.Exception){
        }
    }

    fun btnOdoClose_Click(){
        try {
            ll_ododetails.visibility=View.GONE
            restartTimer()

        }catch (e : java.lang.Exception){
        }
    }

    fun fabDoneOdo_Click(){
        try {
            updateOdoData()
            restartTimer()

        }catch (e : Exception){
        }
    }

    fun updateOdoData() {
        // Blank input shows an error. Otherwise the trimmed text goes to updateOdometer; the
        // strOdometer observer re-reads edtOdo for the reply, so the box must not change in
        // between.
        try {
            if (edtOdo.text.isNullOrBlank()) {
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this,
                    resources.getString(R.string.lang_dash_enterodomtr),
                    resources.getString(R.string.lang_dash_odomtrupdate),
                    resources.getString(R.string.lang_ok)
                )
            } else {
                showProgress(resources.getString(R.string.lang_update_progress))
                viewModelVehicleService.updateOdometer(edtOdo.text.trim().toString())
                dismissProgress()
            }
        } catch (ex: Exception) {
        }
    }

    fun edtOdo_TextChanged() {
        // Keeps the integer part at seven digits and the fraction at one by removing the last
        // character typed. "99999999" is above 9999999 and becomes "9999999"; "1234.56" has a
        // two-digit fraction and becomes "1234.5". setText fires this watcher again, and that pass
        // finds the text within limits and stops.
        try {
            if (edtOdo.text.toString() != "") {
                var kv = edtOdo.text.toString();
                var deciamsep =
                    SharedUtilityFunctions.getDecimalSeperatorSymbol(this@MapInfoLive).toString();
                // BigDecimal parses only a dot as the decimal point; text it cannot parse throws,
                // and the catch leaves it as typed.
                if ((BigDecimal(edtOdo.text.toString())
                        .compareTo(BigDecimal.valueOf(9999999)) == 1)
                ) {
                    if (kv.contains(deciamsep)) {
                        val arr = edtOdo.text.toString().split(deciamsep);
                        if (arr[1].length > 1) {
                            edtOdo.setText(
                                kv.removeRange(kv.length - 1, kv.length).toString()
                            )
                            edtOdo.setSelection(edtOdo.text.length)
                        }
                    } else {
                        edtOdo.setText(kv.removeRange(kv.length - 1, kv.length).toString())
                        edtOdo.setSelection(edtOdo.text.length)
                    }
                } else {
                    if (kv.contains(deciamsep)) {
                        val arr = edtOdo.text.split(deciamsep)
                        if (arr[1].length > 1) {
                            edtOdo.setText(kv.removeRange(kv.length - 1, kv.length).toString())
                            edtOdo.setSelection(edtOdo.text.length)
                        }
                    }
                }
            }

        } catch (ex: Exception) {

        }
    }


    fun btnTripFuel_Click(isfueltrip: String) {
        // The chart pane opens before the data arrives; the listTripFuel observer fills it.
        try {
            restartTimer()
            ll_trip_fuel_details.visibility = View.VISIBLE
            getTripFuelDetails(isfueltrip)

        } catch (ex: java.lang.Exception) {
        }
    }

    fun btnCloseTripFuel_Click() {
        try {
            restartTimer()
            ll_trip_fuel_details.visibility = View.GONE
        } catch (ex: java.lang.Exception) {
        }
    }

    fun getTripFuelDetails(isfueltrip: String) {
        // isfuelortrip is set before the request so the observer picks the matching list.
        try {
            showProgress(resources.getString(R.string.lang_fetching))
            isfuelortrip = isfueltrip
            viewModelVehicleService.getVehicleTripFuel()
            dismissProgress()
        } catch (ex: Exception) {
            dismissProgress()
        }
    }

    fun createTripFuelChart(objTripFuel: List<KeyValuePair>) {
        // Bars follow list order with x equal to the index and the name as the axis label; bars
        // equal to the maximum get colorApp and the rest colorGray. For [3, 7, 7, 2] both 7s are
        // highlighted.
        try {
            bchartTripFuel.clear()
            var entries = ArrayList<BarEntry>()
            var labels = ArrayList<String>()
            var ycolors = ArrayList<Int>()
            // Starts at -1.0, so any non-negative value replaces it in the first pass.
            var maxvalue: Double = -1.0
            if (objTripFuel.size > 0) {

                for (i in 0..(objTripFuel.size - 1)) {
                    if (maxvalue < objTripFuel[i].keyValue) {
                        maxvalue = objTripFuel[i].keyValue;
                    }
                }
                for (i in 0..(objTripFuel.size - 1)) {
                    entries.add(
                        BarEntry(
                            i.toFloat(),
                            objTripFuel[i].keyValue.toFloat(),
                            i
                        )
                    )
                    labels.add(objTripFuel[i].keyName)
                    if (maxvalue == objTripFuel[i].keyValue) {
                        ycolors.add(ContextCompat.getColor(this, R.color.colorApp));
                    } else {
                        ycolors.add(ContextCompat.getColor(this, R.color.colorGray));
                    }

                }
            }
            // An empty list still builds an empty data set, which leaves a blank chart.
            var barDataSet1 = BarDataSet(entries, "Cells");
            barDataSet1.setColors(ycolors)

            (bchartTripFuel.getXAxis()).setValueFormatter(IndexAxisValueFormatter(labels))

            var data = BarData(barDataSet1);

            // A width of 0.9 of the one-unit x spacing leaves a 0.1 gap between bars, and
            // setFitBars below pads the x range so the end bars are not cut off.
            data.setBarWidth(0.9f)

            bchartTripFuel.data = data

            bchartTripFuel.xAxis.position = XAxis.XAxisPosition.BOTTOM
            bchartTripFuel.xAxis.enableGridDashedLine(5f, 5f, 0f)
            bchartTripFuel.axisRight.enableGridDashedLine(5f, 5f, 0f)
            bchartTripFuel.axisLeft.enableGridDashedLine(5f, 5f, 0f)

            bchartTripFuel.description.setEnabled(false);
            bchartTripFuel.getLegend().setEnabled(false); // colour info
            bchartTripFuel.setPinchZoom(true)
            (bchartTripFuel.getData() as BarData).setDrawValues(false)
            bchartTripFuel.setFitBars(true)
        } catch (ex: Exception) {
        }
    }


    fun fillTemperatureList() {
        // The divider is removed before the request; the listTemperature observer sets the
        // adapter.
        lvTemp.setDivider(null)
        try {
            viewModelVehicleService.getTemperatureList()

        } catch (ex: Exception) {
        }
    }


    fun setImmobalization() {
        //for immobilization
        try {
            // Only Pro and Pro-B plans with a device that supports immobilizing show this state;
            // others hide the panel. Status to next action: empty, "I_F" and "M_S" give "I"; "I_S"
            // and "M_F" give "M"; "I_P" and "M_P" stay pending. An unknown status keeps the
            // previous action.
            if (SharedUtilityFunctions.pname == "Pro" || SharedUtilityFunctions.pname == "Pro-B") {
                if (SharedUtilityFunctions.gVehicleDetails?.device_immobilise_supported == null || SharedUtilityFunctions.gVehicleDetails?.device_immobilise_supported == "N") {
                    ll_immobilize.visibility = View.GONE
                } else {
                    if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus.isNullOrEmpty()) {
                        action = "I"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "I_P") {
                        action = "I_P"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "I_S") {
                        action = "M"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "I_F") {
                        action = "I"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "M_P") {
                        action = "M_P"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "M_S") {
                        action = "I"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "M_F") {
                        action = "M"
                    }

                    var txtadditional: String = ""
                    var currentstatus: String = ""
                    var txtimmup: String = ""

                    // Example: "M_P" shows immobilized as the current state, hides the action
                    // label while keeping its space, and sets the time line to mobilize-pending
                    // followed by immobilizer_time.
                    if (action == "I") {
                        txtimmup = resources.getString(R.string.lang_text_Immobilize)
                        currentstatus = resources.getString(R.string.lang_mobilized_txt)
                        txtadditional = ""
                        txt_immobilise.visibility = View.VISIBLE

                    } else if (action == "M") {
                        txtimmup = resources.getString(R.string.lang_mobilize_txt)
                        currentstatus = resources.getString(R.string.lang_immobilized_txt)
                        txtadditional = ""
                        txt_immobilise.visibility = View.VISIBLE

                    } else if (action == "M_P") {
                        txtimmup = ""
                        currentstatus = resources.getString(R.string.lang_immobilized_txt)
                        txt_immobilise.visibility = View.INVISIBLE
                        txtadditional = resources.getString(R.string.lang_mobilize_pending)

                    } else if (action == "I_P") {
                        txtimmup = ""
                        currentstatus = resources.getString(R.string.lang_mobilized_txt)
                        txt_immobilise.visibility = View.INVISIBLE
                        txtadditional = resources.getString(R.string.lang_immobilize_pending)

                    }

                    txt_imm_curstatus.text = currentstatus
                    txt_immobilise.text = txtimmup

                    // With no pending step, the last remote immobilize time is shown if present;
                    // otherwise txt_time keeps its text.
                    if (txtadditional.isEmpty()) {
                        if (!SharedUtilityFunctions.gVehicleDetails?.lastRemoteImmobilizeTimeDisplay.isNullOrEmpty()) {
                            txt_time.text =
                                SharedUtilityFunctions.gVehicleDetails?.lastRemoteImmobilizeTimeDisplay
                        }

                    } else {
                        // immobilizer_time was set in btnImmobilise_Click when the confirm screen
                        // opened.
                        txtadditional =
                            txtadditional + " " + SharedUtilityFunctions.immobilizer_time
                        txt_time.text = txtadditional
                    }


                }

            } else {
                ll_immobilize.visibility = View.GONE
            }

        } catch (ex: Exception) {
        }
    }

    fun sliderStateManagement() {
        try {
            // Records each state pair and reloads vehicle data when a drag ends fully expanded or
            // anchored, or when the panel jumps from collapsed to expanded.
            mLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(view: View, slideOffset: Float) {
                    slideoffset = slideOffset
                }

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: SlidingUpPanelLayout.PanelState?,
                    newState: SlidingUpPanelLayout.PanelState?
                ) {
                    prevState = previousState;
                    curState = newState;

                    if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        reloadVehicleDataMap()
                    } else if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        reloadVehicleDataMap()
                    } else if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        reloadVehicleDataMap()
                    }
                }
            });

            // Taps on the location and details areas count as activity and push back the collapse.
            ll_loc_det.setOnClickListener { restartTimer() }
            hsv_vehdet.setOnClickListener { restartTimer() }
            ll_slider.setOnClickListener { slider_Click() }
        } catch (ex: Exception) {

        }
    }

    fun reloadVehicleDataMap() {
        // A fresh infoloadcount turns any scheduled refresh with the old count into a no-op, so
        // only the chain started here keeps polling; the collapse timer restarts the same way.
        try {
            SharedUtilityFunctions.infoloadcount = (100..1000).random()
            refreshData(SharedUtilityFunctions.infoloadcount)
            SharedUtilityFunctions.timercount = (100..1000).random()
            startTimer(SharedUtilityFunctions.timercount)
        } catch (ex: Exception) {
        }
    }

    fun PanelExpand() {
        // The collapse timer starts with the current timercount, which restartTimer or
        // reloadVehicleDataMap may later replace.
        mLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        startTimer(SharedUtilityFunctions.timercount)
    }


    fun slider_Click() {
        try {
            // Expanded or anchored panels collapse and collapsed ones expand; dragging and hidden
            // states are left alone.
            if (mLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                mLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
            } else if (mLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                mLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED;
            }

        } catch (ex: java.lang.Exception) {
        }
    }

    private fun changeCameraBounds() {
        // Moves the camera so the marker sits panelHeight pixels above the screen centre, in the
        // space above the panel.
        try {
            if (myVehicle != null) {
                val projection = mMap.projection
                val screenLocation =
                    myVehicle?.position?.let { projection.toScreenLocation(it) }

                val navigationBarIdentifier =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navigationBarHeight =
                    if (navigationBarIdentifier > 0) resources.getDimensionPixelSize(
                        navigationBarIdentifier
                    ) else 0
                val statusBarIdentifier =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight =
                    if (statusBarIdentifier > 0) resources.getDimensionPixelSize(
                        statusBarIdentifier
                    ) else 0


                val displayMetrics = resources.displayMetrics
                // Example: height 2000 px, info panel 800 px, navigation bar 100 px and density 3
                // give (2000 - 800 - 100) / 2 = 550. At density 2 or less the status bar height is
                // added instead of subtracting the navigation bar.
                val panelHeight = if (displayMetrics.density > 2) {
                    val panelLayoutHeight =
                        (displayMetrics.heightPixels - ll_infolive.height - navigationBarHeight) / 2
                    panelLayoutHeight
                } else {
                    val panelLayoutHeight =
                        (displayMetrics.heightPixels - ll_infolive.height) / 2 + statusBarHeight
                    panelLayoutHeight
                }

                // Centring the camera on a point below the marker lifts the marker on screen; a
                // marker at y 900 with panelHeight 550 targets y 1450.
                val adjustedScreenLocation =
                    screenLocation?.let { Point(it.x, it.y + panelHeight) }
                val target =
                    adjustedScreenLocation?.let { projection.fromScreenLocation(it) }

                val cameraUpdate =
                    target?.let { CameraUpdateFactory.newLatLng(it) }

                if (cameraUpdate != null) {
                    mMap.animateCamera(cameraUpdate, 1000, null)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun btnImmobilise_Click() {
        // Offline goes to NoInternetPage. Pending steps "I_P" and "M_P" show a wait message; "I"
        // or "M" opens ImmobilizeConfirm, whose result onResultLauncherResult turns into the
        // request. An empty action does nothing.
        try {
            restartTimer()
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                if (!action.isNullOrEmpty()) {
                    if (action == "I_P") {
                        val title = resources.getString(R.string.app_name)
                        val mess = resources.getString(R.string.lang_immob_pending)
                        val btn = resources.getString(R.string.lang_ok)
                        GeneralUtil.Factory.ShowAlertDialogOnError(this, title, mess, btn)
                    } else if (action == "M_P") {
                        val title = resources.getString(R.string.app_name)
                        val mess = resources.getString(R.string.lang_mob_pending)
                        val btn = resources.getString(R.string.lang_ok)
                        GeneralUtil.Factory.ShowAlertDialogOnError(this, title, mess, btn)
                    } else {
                        ispip = false
                        // The time recorded here is what setImmobalization later appends to the
                        // pending text.
                        val nowUTC: String =
                            SharedUtilityFunctions.dateFomat_Slash.format(Date())
                        SharedUtilityFunctions.immobilizer_time = nowUTC
                        intent = Intent(this, ImmobilizeConfirm::class.java)
                        intent.putExtra("EXTRA_IMM_ACTION", action)
                        intent.putExtra(
                            "EXTRA_VEH_NAME",
                            SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                        )
                        resultLauncher.launch(intent)
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun imMobiliseVehicle() {
        // Progress closes two seconds after the request is issued, whatever the reply.
        try {
            val progress = resources.getString(R.string.lang_fetching)
            showProgress(progress)
            viewModelVehicleService.imMobiliseVehicle()
            dismissProgress()
        } catch (ex: Exception) {
            dismissProgress()
        }
    }

    fun mobiliseVehicle() {
        try {
            val progress = resources.getString(R.string.lang_fetching)
            showProgress(progress)
            viewModelVehicleService.mobiliseVehicle()
            dismissProgress()
        } catch (ex: Exception) {
            dismissProgress()
        }
    }

    fun btnViewAlert_Click() {
        // With null details it only checks connectivity. Otherwise the vehicle's id and name go
        // into the shared alert fields before Alerts opens, and a null field becomes the text
        // "null".
        try {
            restartTimer()
            if (SharedUtilityFunctions.gVehicleDetails == null) {
                if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            } else {
                SharedUtilityFunctions.alertCurrentVehicleId =
                    SharedUtilityFunctions.gVehicleDetails?.vehicle_id.toString()
                SharedUtilityFunctions.alertCurrentVehicleName =
                    SharedUtilityFunctions.gVehicleDetails?.vehicleName.toString()
                val hasPriv = SharedUtilityFunctions.hasPrivilege(MenuTypes.mAlerts, this, true)
                if (hasPriv) {
                    ispip = false
                    intent = Intent(this, Alerts::class.java)
                    intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                    resultLauncher.launch(intent)
                }
            }
        } catch (ex: Exception) {
        }
    }

    private fun onStartForResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
        }
    }

    fun btnGeofence_Click() {
        // Opens FenceList with INFOVIEW as both origin and EXTRA_GP when geofence privilege
        // allows.
        try {
            restartTimer()
            val hasProv = SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence, this, true)
            if (hasProv) {
                ispip = false
                intent = Intent(this, FenceList::class.java)
                intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                intent.putExtra("EXTRA_GP", "INFOVIEW")
                resultLauncher.launch(intent)
            }
        } catch (ex: Exception) {
        }
    }

    private fun onResultLauncherResult(result: ActivityResult) {
        // Every returning screen restores ispip. Only the IMMOB_OK result code acts: EXTRA_ACTION
        // "I" starts immobilizing and "M" mobilizing, matched case-sensitively. The local action
        // shadows the field, so the field keeps its value.
        try {
            //here we will handle the result of our intent
            var action = ""
            ispip = true
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
            }
            if (result.resultCode == ConstantValues.IMMOB_OK) {
                val data: Intent? = result.data
                action = data?.getStringExtra("EXTRA_ACTION") ?: ""
                if (action.equals("I", ignoreCase = false)) {
                    imMobiliseVehicle()
                } else if (action.equals("M", ignoreCase = false)) {
                    mobiliseVehicle()
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // A refusal, or an empty result from a cancelled request, re-enables picture-in-picture. A
        // grant does not dial; the user taps again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {
            ispip = true
        }
    }

    fun refreshData(loadCount: Int) {
        // Offline replaces the screen with NoInternetPage. Online, a call runs only if loadCount
        // equals infoloadcount: with infoloadcount 437 a queued refreshData(437) fetches, but
        // after reloadVehicleDataMap draws 812 that queued call does nothing and its chain ends.
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                if (loadCount == SharedUtilityFunctions.infoloadcount) {
                    loadCountRefresh = loadCount
                    viewModelVehicleService.getVehicleInfoLiteNew()
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // History needs privilege; without it the item falls through to the default handling.
        try {
            if (item.itemId == R.id.menu_mapview_hist) {
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapHistory)) {
                    intent = Intent(this, TripHistoryOptions::class.java)
                    intent.putExtra("EXTRA_ORIGIN", "MAPLIVE")
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    return true
                }
            }

        } catch (ex: Exception) {

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving clears the shared gVehicleLocator. Origin "CHECKUP_LOG" returns to CheckupLog,
        // and every other origin returns to VehicleList with EXTRA_ORIGIN "INFOVIEW".
        SharedUtilityFunctions.gVehicleLocator = null
        if (origin == "CHECKUP_LOG") {
            intent = Intent(this, CheckupLog::class.java)
        } else {
            intent = Intent(this, VehicleList::class.java)
            intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
        }
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun getMapLiveLocation(arglasttimeLive: String) {
        // Requests the location list from the given last time; offline devices are also sent to
        // NoInternetPage.
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            viewModelVehicleService.getVehicleLocList(arglasttimeLive)
        } catch (ex: Exception) {
        }
    }

    fun clearValues() {
        // Blanks each info field, writes "0" into the odometer digits and resets the driver photo;
        // initControls calls it once the views are bound.
        try {
            txtvehiclename.text = ""
            title_txt_veh_status.text = ""
            title_txt_veh_status_time.text = ""
            title_txt_lastSeen.text = ""

            txt_driverName.text = ""
            txt_drvr_idtype.text = ""
            txt_drvr_identity.text = ""
            txt_location_to.text = ""
            txt_location_frm.text = ""
            txt_trip_strtd_tme.text = ""
            txt_ign_status.text = ""
            txt_ign_time.text = ""
            txt_ign_locname.text = ""

            txt_parkfence.text = ""

            txt_ododec.text = "0"
            txt_odo0.text = "0"
            txt_odo1.text = "0"
            txt_odo2.text = "0"
            txt_odo3.text = "0"
            txt_odo4.text = "0"
            txt_odo5.text = "0"
            txt_odo6.text = "0"
            txt_odo7.text = "0"
            txt_odo_last_updtd.text = ""
            txt_tot_trips.text = ""
            txt_distance.text = ""
            txt_duration.text = ""

            txt_curspeed.text = ""
            txt_avg_speed.text = ""
            txt_violations.text = ""
            txt_curltrs.text = ""
            txt_tank_capacity.text = ""
            txt_imm_curstatus.text = ""
            txt_time.text = ""
            txt_immobilise.text = ""
            txt_alert_today.text = ""
            txt_alert_yest.text = ""

            txt_poi_zones.text = ""
            txt_fen_poizones.text = ""
            txt_fuel_dist.text = ""
            img_driver.setImageResource(R.drawable.ic_person_circle)
        } catch (ex: Exception) {
        }
    }

    fun btnUsages_Click() {
        // With details and usage privilege it opens Usages; with null details it only checks
        // connectivity.
        try {
            restartTimer()
            if (SharedUtilityFunctions.gVehicleDetails == null) {
                if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            } else {
                val hasProv = SharedUtilityFunctions.hasPrivilege(MenuTypes.sInfoUsage, this, true)
                if (hasProv) {
                    ispip = false
                    intent = Intent(this, Usages::class.java)
                    intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                    resultLauncher.launch(intent)
                }
            }
        } catch (ex: Exception) {
        }
    }

    private fun pictureInPictureMode() {
        // Rational(5, 7) asks for a portrait window five wide by seven tall; the builder is
        // non-null only from API 26.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val aspectRatio = Rational(5, 7)
                val aspectBuild = pictureInPictureParamsBuilder?.setAspectRatio(aspectRatio)
                aspectBuild?.build()
                pictureInPictureParamsBuilder?.let { enterPictureInPictureMode(it.build()) }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onUserLeaveHint() {
        // Runs when the user leaves through Home or recents and enters picture-in-picture only
        // while ispip is true. On API 24 and 25 nothing happens, because pictureInPictureMode
        // needs API 26.
        super.onUserLeaveHint()
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ispip) {
                pictureInPictureMode()
            }
        } catch (ex: Exception) {
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        // Entering hides the panel, toolbar and duration list and closes the progress dialog so
        // only the map shows. Leaving brings the toolbar back and re-expands the panel 500 ms
        // later. The state is also copied to the shared inPipMode.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        try {
            isInPipMode = isInPictureInPictureMode
            SharedUtilityFunctions.inPipMode = isInPictureInPictureMode
            if (isInPictureInPictureMode) {
                mLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                toolbar.visibility = View.GONE
                rlTypeList.visibility = View.INVISIBLE
                dialog.dismiss()
            } else {
                toolbar.visibility = View.VISIBLE
                handler.postDelayed({
                    mLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                    dialog.dismiss()
                }, 500)
            }
        } catch (ex: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Unregisters the receiver from the application context it was registered on, then drops
        // every pending handler callback so no refresh, timer or animation frame runs after
        // destroy.
        screenReceiver?.let { applicationContext.unregisterReceiver(it) }
        screenReceiver = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun btnSaveAsPOI_Click() {
        // Same as the POI menu item: AddPlace with the marker's coordinates, only with geofence
        // privilege.
        try {
            if (myVehicle != null) {
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence)) {
                    ispip = false
                    intent = Intent(this, AddPlace::class.java)
                    intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                    intent.putExtra("EXTRA_LAT", myVehicle?.position?.latitude.toString())
                    intent.putExtra("EXTRA_LON", myVehicle?.position?.longitude.toString())
                    resultLauncher.launch(intent)
                }
            }
        } catch (ex: Exception) {
        }
    }

    private fun updateResources(context: Context): Context {
        // Builds a context whose configuration uses the saved language and country and makes that
        // locale the JVM default; a null lang falls back to English.
        val lang = SharedUtilityFunctions.lang ?: Locale.ENGLISH.language
        val locale = Locale(lang, SharedUtilityFunctions.langCountryCode)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    private fun mapLongClickSecondListener(dialog: DialogInterface, which: Int) {}

    private fun mapLongClickFirstListener(dialog: DialogInterface, which: Int) {}

    override fun attachBaseContext(newBase: Context?) {
        // The apply block only syncs language settings; the let returns updateResources(newBase),
        // so localizedBase is the localized context. A stored language wins. Otherwise es, fr, zh
        // and ar keep the device language and country, so fr-CA stays fr and CA, and anything else
        // becomes en with GB, saved for next time.
        val localizedBase = newBase?.let {
            newBase.getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE).apply {

                val langCheck = getString("lang", "")
                if(!langCheck.equals(""))
                {
                    SharedUtilityFunctions.lang = langCheck
                    SharedUtilityFunctions.langCountryCode = getString("countrycode", "")
                }
                else
                {
                    SharedUtilityFunctions.lang =( when (Locale.getDefault().language) {
                        "es" -> "es"
                        "fr" -> "fr"
                        "zh" -> "zh"
                        "ar" -> "ar"
                        else -> {
                            "en"
                        }
                    }).toString()

                    SharedUtilityFunctions.langCountryCode = (when (Locale.getDefault().language) {
                        "es" -> Locale.getDefault().country
                        "fr" -> Locale.getDefault().country
                        "zh" -> Locale.getDefault().country
                        "ar" -> Locale.getDefault().country
                        else -> {
                            "GB"
                        }
                    }).toString()

                    val editor = edit()
                    editor.putString("lang", SharedUtilityFunctions.lang)
                    editor.putString("countrycode", SharedUtilityFunctions.langCountryCode)
                    editor.apply()

                }

            }
            updateResources(newBase)
        }
        super.attachBaseContext(localizedBase ?: newBase)

    }

    fun startScreens()
    {
        // Offline goes to NoInternetPage. A saved "userinfo" with exactly one "~" opens Launcher
        // with the two parts as user name and password plus the org code; any other non-empty
        // value is wiped and login opens. With nothing saved, a missing language is taken from the
        // device and login opens after one second.
        try {

            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

            } else {
                val accountDet =
                    getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
                val langDet =
                    getSharedPreferences(ConstantValues.PREF_LANG, MODE_PRIVATE)
                SharedUtilityFunctions.lang = langDet.getString("lang", "")
                SharedUtilityFunctions.langCountryCode = langDet.getString("countrycode", "GB")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val userName: String? = accountDet.getString("userinfo", "")
                val acchorg: String? = accountDet.getString("accorg", "")
                if (userName != null && userName.isNotEmpty()) {
                    if (userName.split("~").size == 2) {
                        intent = Intent(this, Launcher::class.java)
                        intent.putExtra("EXTRA_USER_NAME", userName.split("~")[0])
                        intent.putExtra("EXTRA_PASSWORD", userName.split("~")[1])
                        intent.putExtra("EXTRA_ORG_CODE", acchorg)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        val editer = accountDet.edit()
                        editer.putString("userinfo", "")
                        editer.apply()
                        editer.commit()
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

                    }
                } else {
                    if ( SharedUtilityFunctions.lang == null || SharedUtilityFunctions.lang == "") {
                        val editer = langDet.edit()
                        when (Locale.getDefault().language) {
                            "es" -> {
                                editer.putString("lang", "es")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "es"
                            }

                            "fr" -> {
                                editer.putString("lang", "fr")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "fr"
                            }

                            "zh" -> {
                                editer.putString("lang", "zh")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "zh"
                            }

                            "ar" -> {
                                editer.putString("lang", "ar")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "ar"
                            }


                            else -> {
                                editer.putString("lang", "en")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "en"
                            }
                        }
                    }
                    handler.postDelayed({
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }, 1000)
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // Logs which renderer the SDK picked after the request in onCreate; other values are
        // ignored.
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("MapsDemo", "The latest version of the " +
                    "renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Log.d("MapsDemo", "The legacy version of the " +
                    "renderer is used.")
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()

        // The screen receiver is registered on the first pause; later pauses return early.
        registerBroadcastReceiver();

    }

    private fun registerBroadcastReceiver() {
        // Keeps to one receiver; onDestroy unregisters it and sets the field back to null.
        if (screenReceiver != null) return
        // register reciver that gets fired when the screen goes off ( lock ), and on (unlock)
        val intentFilter = IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        // register the receiver
        screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, i: Intent) {
                // SCREEN_OFF while unlocked records the time; USER_PRESENT while locked measures
                // the gap. Over 5 whole minutes clears the map and reloads from scratch four
                // seconds later, or runs startScreens without a token; otherwise it reloads from
                // lasttimeLive after two seconds. Seven minutes gives 7, a full reset; 5 min 59 s
                // truncates to 5, a light reload.
                val action = i.getAction();
                val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager ;
                if (phoneunlocked) {
                    // if we are locking it - start timer and set flag to false
                    if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                        tStart = System.currentTimeMillis();
                        phoneunlocked = false;
                    }
                } else {
                    // unlocking screen code goes here
                    if (action.equals(Intent.ACTION_USER_PRESENT)) {
                        val tEnd: Long = System.currentTimeMillis()
                        val tDelta: Long = tEnd - tStart
                        elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(tDelta)
                        if ( elapsedMinutes > 5 ) {
                            if (SharedUtilityFunctions.pvtToken != "") {
                                handler.postDelayed({
                                    elapsedMinutes = 0
                                    // The null marker makes the next setPinLocation create a new
                                    // one; needZoom is left false, so the camera does not re-zoom.
                                    myVehicle = null
                                    mMap.clear()
                                    phoneunlocked = true;
                                    lasttimeLive = ""
                                    // refresh the data again
                                    getMapLiveLocation(lasttimeLive)

                                }, 4000)
                            } else
                                startScreens()
                        } else
                        {
                            handler.postDelayed({
                                phoneunlocked = true;
                                getMapLiveLocation(lasttimeLive)
                                dialog.dismiss()
                            }, 2000)
                        }
                    }
                }
            }
        }
        // Registered on the application context, so it keeps receiving while the activity is
        // paused or in the background, until onDestroy.
        applicationContext.registerReceiver(screenReceiver, intentFilter);
    }



    fun btnShareLocation_Click() {
        // A new adapter over the access_durations array is set on each tap, before the list slides
        // in.
        val entityType = resources.getStringArray(R.array.access_durations)
        val min = ArrayAdapter(
            this, R.layout.list_itemname_rowitem, R.id.txtitemname,
            entityType
        )
        lstAccessDuration.adapter = min

        showDurationList()
    }

    fun btnCancel_Click() {
        // Hides the list, runs a 500 ms slide down by the list's height, then hides the whole
        // container as the slide ends.
        if (viewTypeList != null) viewTypeList.visibility = View.INVISIBLE

        // set all the animations for the parts to be shown
        val animateButton = TranslateAnimation(
            0f, 0f, 0f,
            viewTypeList.height.toFloat()
        )
        animateButton.duration = 500
        animateButton.fillAfter = true
        if (viewTypeList != null) viewTypeList.startAnimation(animateButton)

        // hide the list container once the animation has run
        handler.postDelayed({
            if (rlTypeList != null) rlTypeList.visibility =
                View.INVISIBLE

        }, 500)
    }

    fun showDurationList() {
        // The container appears at once; 100 ms later the list shows and slides up from one
        // list-height below over 500 ms, and fillAfter holds its final place.
        if (rlTypeList != null) rlTypeList.visibility =
            View.VISIBLE
        if (viewTypeList != null) viewTypeList.visibility = View.INVISIBLE
        // set all the animations for the parts to be shown
        val animate = TranslateAnimation(
            0f,  // Start X
            0f, // End X
            viewTypeList.height
                .toFloat(),  // Start Y
            0f
        ) // End Y
        animate.duration = 500
        animate.fillAfter = true

        // show the list and slide it in after a short delay
        handler.postDelayed({
            if (viewTypeList != null) viewTypeList.visibility =
                View.VISIBLE
            if (viewTypeList != null) viewTypeList.startAnimation(
                animate
            )
        }, 100)
    }


    fun getUrlforShare() {
        // Share flow: btnShareLocation_Click shows the durations, an item click stores the hours
        // and calls this, and the listUrlToken observer builds and sends the message.
        viewModelVehicleService.getVehicleShareUrlAndToken()
    }
}
