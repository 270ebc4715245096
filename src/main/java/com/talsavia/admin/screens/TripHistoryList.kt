/*
 * Shows a vehicle's trip history for a chosen period as colored route segments on a Google map,
 * with a trip list in a sliding panel, distance and time totals, stop markers and a step-by-step
 * replay. Once the map is ready, the activity either reuses the trips cached in
 * SharedUtilityFunctions or works out a from/to range and asks VehicleService for history. The
 * mapVehHistory observer then colors the trips, fills the list and totals, and draws the map. Each
 * drawn segment keeps a locator in its polyline tag, and lstPolyLines, playCounter and isOnPlay
 * drive the replay, where beginPlay reposts itself every 5 s through the main-thread handler. Many
 * methods wrap their work in a catch that prints or ignores the exception, so a failure there ends
 * that step without telling the user.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.TrackListMob
import com.talsavia.admin.model.VehicleLocator
import com.talsavia.admin.model.VehicleLocatorMobileLite
import com.talsavia.admin.modeladapter.TripHistoryListAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.Holder
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.ui.IconGenerator
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import kotlin.math.roundToInt
import org.json.JSONArray

/**
 * Acts as the activity and as both map callbacks: it passes itself to getMapAsync for onMapReady
 * and to MapsInitializer for onMapsSdkInitialized. The state lives in the fields below and is
 * shared by the fetch, drawing and replay paths. Methods therefore rely on initControls having
 * bound the views and on onMapReady having set mMap.
 */
class TripHistoryList : AppCompatActivity(),OnMapReadyCallback, OnMapsSdkInitializedCallback {
    private val viewModelVehicleService : VehicleService by viewModels()
    lateinit var view: View
    lateinit var mLayout: SlidingUpPanelLayout
    lateinit var toolbar: Toolbar
    lateinit var lv_triphistory: ListView
    /**
     * Every route segment drawn by getHistoryLocation, in drawing order. A segment's position in
     * this list is its replay step, and each entry's tag holds a Holder of the locator at the
     * segment's end. The list is created empty in initControls.
     */
    lateinit var lstPolyLines : MutableList<Polyline>
    lateinit var txt_title_plateno : TextView
    lateinit var txt_frmto_date_map : TextView
    lateinit var txt_frmto_time_map : TextView
    lateinit var txt_tot_distance_map : TextView
    lateinit var txt_tot_duration_map : TextView
    lateinit var txtvehiclename : TextView
    lateinit var img_location: ImageView
    lateinit var txt_odo0 : TextView
    lateinit var txt_odo1 : TextView
    lateinit var txt_odo2 : TextView
    lateinit var txt_odo3 : TextView
    lateinit var txt_odo4 : TextView
    lateinit var txt_odo5 : TextView
    lateinit var txt_odo6 : TextView
    lateinit var txt_odo7 : TextView
    lateinit var ll_odo5 : LinearLayout
    lateinit var ll_odo6 : LinearLayout
    lateinit var ll_odo7 : LinearLayout
    lateinit var ll_odo_reading_hist : LinearLayout
    lateinit var txt_ododec : TextView
    lateinit var img_marker : ImageView
    lateinit var fabCalender: FloatingActionButton
    lateinit var fab_info: FloatingActionButton
    lateinit var mMap: GoogleMap
    /**
     * Progress dialog from showProgress. It is lateinit, so the dismiss paths check isInitialized
     * before touching it.
     */
    lateinit var dialog : AlertDialog
    lateinit var ll_tripdetails: LinearLayout
    lateinit var map_track: ViewGroup
    lateinit var map_bottom: LinearLayout
    lateinit var ll_play: LinearLayout
    lateinit var ll_pause: LinearLayout
    lateinit var ll_markerview: LinearLayout
    lateinit var ll_trip_list: LinearLayout
    lateinit var ll_list_parent: LinearLayout
    lateinit var img_close: ImageView
    lateinit var txt_driverName: TextView
    lateinit var txt_ibutton: TextView
    lateinit var txt_location: TextView
    lateinit var txt_vehStatus: TextView
    lateinit var txt_vehSpeed: TextView
    /**
     * Main-thread handler for every delayed step here: the 2 s marker icon and progress dismissal,
     * the 5 s replay loop and the marker animation runnable.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so beginPlay and onDestroy can cancel the pending replay step with
     * removeCallbacks. A new lambda each time could not be matched for removal.
     */
    private val playRunnable = Runnable { beginPlay() }
    /**
     * Running count of drawn segments. Each segment's end locator gets the current value, so
     * map_PolylineClick can turn a tapped segment back into a replay position.
     */
    var index: Int = 0
    var navPos: MutableList<LatLng> = ArrayList()
    var lstVehicleLocators : MutableList<VehicleLocator> = ArrayList()

    /**
     * Set by setVehicleImage: "X" by default, "Y" when the vehicle is slow inside a park fence,
     * and "N" when it is slow outside one with ignition off.
     */
    var isParkEnabled: String? = ""
    var curState: SlidingUpPanelLayout.PanelState? = null
    var prevState: SlidingUpPanelLayout.PanelState? = null
    /**
     * Status of the previous replay step, written by beginPlay. setVehicleImage keeps the marker
     * green when this was "M" and the new status maps to blue.
     */
    var pre_status: String = ""
    /**
     * Date in dateFomat_Slash form, taken from the EXTRA_DATE extra or from hist_dt in
     * getFromToDateTime. It is parsed again to build the no-history message.
     */
    var tempDate :String = ""
    /**
     * Display times of the range. These defaults stay only when getFromToDateTime matches no
     * preset, as with the custom option "C".
     */
    var fromtme: String = "00:00:00"
    var totme: String = "23:59:50"
    /**
     * Color string of the trip being drawn. showInMapview sets it before each getHistoryLocation
     * call, which uses it for every segment of that trip.
     */
    var curColor : String = ""
    /**
     * Marker background color picked by setVehicleImage and read right after by setCustomMarker,
     * so the two must run in that order.
     */
    var strColor: String? = null
    /**
     * Source point for a segment drawn from index 0 in getHistoryLocation, and the replay start in
     * beginPlay. The calledNo > 1 path treats (0,0) as no point yet.
     */
    var _lastloc :LatLng = LatLng(0.0, 0.0)
    var dtHistory : Date? = null
    /**
     * Collects segment start points across all trips, and showInMapview builds it once after the
     * last trip to fit the camera. It is created with the activity and clearMap does not reset it.
     */
    var builder_new = LatLngBounds.Builder()
    /**
     * Query range strings sent to getVehicleTripHistory. initValues fills them from intent extras,
     * and getFromToDateTime overwrites them for every option except "C".
     */
    var from:String = ""
    var to:String = ""
    /**
     * Trips from the last history result or from the cache. Each trip carries its locators in
     * vLocator and also backs the list adapter.
     */
    var tracklist :  List<TrackListMob> = ArrayList<TrackListMob>()
    /**
     * Index into lstPolyLines of the next replay step. It returns to 0 when the replay runs past
     * the end, and map_PolylineClick sets it directly.
     */
    var playCounter : Int = 0
    /**
     * True while the replay runs. beginPlay returns at once when it is false, which is how pause
     * and segment taps stop the 5 s loop.
     */
    var isOnPlay : Boolean = false
    var adapter : TripHistoryListAdapter? = null
    var slideoffset: Float = 1.0F
    /**
     * The single vehicle marker. It is set to null before the map is cleared, so
     * setPinLocationData adds a new marker instead of moving one that was removed.
     */
    var myVehicle : Marker? = null
    var startDisp:String = ""
    /**
     * Stop threshold in seconds from the history result, with minutes converted. A value of 0
     * makes findStoppages test the "S" status instead of speed and time.
     */
    var stoppage:Int = 0
    var stoppageUnit: String = ""
    /**
     * Whether findStoppages is inside a stop run. Because this is a field, a run still open when
     * one trip's queue empties carries its liveStart into the next call.
     */
    var stoppageDefined: Boolean = false
    /**
     * Start time of the current stop run in epoch milliseconds. It is set only while
     * stoppageDefined is false.
     */
    var liveStart: Long = 0
    /**
     * Time of the last point read in the current run, in epoch milliseconds.
     */
    var end: Long = 0
    var timeSec = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The renderer is requested before setContentView inflates the map fragment. The SDK
        // reports its choice in onMapsSdkInitialized.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this)
        SharedUtilityFunctions.setLayOutDirection(this)
        setContentView(R.layout.activity_trip_history_list)
        try {
            // initControls must come first, because the observers and initValues write to the
            // views it binds.
            initControls()
            initObserve()
            // Without a private token nothing is loaded and startScreens takes over. With a token,
            // the map is requested and onMapReady starts the data load.
            if (SharedUtilityFunctions.pvtToken != "") {
                initValues()
                initMapFragment()
            }else{
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (e: Exception) {
            println("Exception occurred onCreate: $e")
        }
    }

    /**
     * Binds every view, sets up the toolbar with a back arrow and no title, and wires the click
     * handlers. lstPolyLines is created here, so drawing must not start before this runs.
     */
    fun initControls() {
        try {
            toolbar = findViewById(R.id.toolbarMapView)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setTitle("")
            toolbar.setSubtitle("")
            toolbar.setNavigationOnClickListener{ toolbar_NavigationClick() }
            mLayout = findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)
            map_track= findViewById(R.id.map_track)!!
            map_bottom = findViewById<LinearLayout>(R.id.map_bottom)
            ll_play = findViewById<LinearLayout>(R.id.ll_play)
            ll_pause = findViewById<LinearLayout>(R.id.ll_pause)
            ll_tripdetails = findViewById<LinearLayout>(R.id.ll_tripdetails)
            txtvehiclename = findViewById<TextView>(R.id.txtvehiclename)
            txt_frmto_date_map = findViewById<TextView>(R.id.txt_frmto_date_map)
            txt_driverName = findViewById<TextView>(R.id.txt_driverName)
            txt_ibutton = findViewById<TextView>(R.id.txt_ibutton)
            txt_location = findViewById<TextView>(R.id.txt_location)
            txt_vehStatus = findViewById<TextView>(R.id.txt_vehStatus)
            txt_vehSpeed = findViewById<TextView>(R.id.txt_vehSpeed)

            txt_ododec = findViewById<TextView>(R.id.txt_ododec)
            txt_odo0 = findViewById<TextView>(R.id.txt_odo0)
            txt_odo1 = findViewById<TextView>(R.id.txt_odo1)
            txt_odo2 = findViewById<TextView>(R.id.txt_odo2)
            txt_odo3 = findViewById<TextView>(R.id.txt_odo3)
            txt_odo4 = findViewById<TextView>(R.id.txt_odo4)
            txt_odo5 = findViewById<TextView>(R.id.txt_odo5)
            txt_odo6 = findViewById<TextView>(R.id.txt_odo6)
            txt_odo7 = findViewById<TextView>(R.id.txt_odo7)
            ll_odo5 = findViewById<LinearLayout>(R.id.ll_odo5)
            ll_odo6 = findViewById<LinearLayout>(R.id.ll_odo6)
            ll_odo7 = findViewById<LinearLayout>(R.id.ll_odo7)
            ll_odo_reading_hist = findViewById<LinearLayout>(R.id.ll_odo_reading_hist)

            txt_frmto_time_map = findViewById<TextView>(R.id.txt_frmto_time_map)
            txt_tot_distance_map = findViewById<TextView>(R.id.txt_tot_distance_map)
            txt_tot_duration_map = findViewById<TextView>(R.id.txt_tot_duration_map)
            txt_title_plateno = findViewById<TextView>(R.id.txt_title_plateno)

            img_close = findViewById<ImageView>(R.id.img_close)
            img_location = findViewById<ImageView>(R.id.img_location)
            fabCalender = findViewById<FloatingActionButton>(R.id.fabCalender)
            fab_info = findViewById<FloatingActionButton>(R.id.fab_info)
            lv_triphistory = findViewById<ListView>(R.id.lv_triphistory)
            ll_trip_list = findViewById<LinearLayout>(R.id.ll_trip_list)
            ll_list_parent = findViewById<LinearLayout>(R.id.ll_list_parent)
            lstPolyLines= ArrayList()
            lv_triphistory.setDivider(null)
            ll_play.setOnClickListener { btnPlay_Click() }
            ll_pause.setOnClickListener { btnPause_Click() }
            fab_info.setOnClickListener { btnInfo_Click() }
            img_close.setOnClickListener { btnClose_Click() }
            // Only the row position is passed on; triphistoryList_ItemClick fetches the trip back
            // from the adapter.
            lv_triphistory.setOnItemClickListener { adapterView, v, position, l -> triphistoryList_ItemClick(position) }
            fabCalender.setOnClickListener { btnCalender_Click() }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    /**
     * Registers two LiveData observers tied to this activity's lifecycle. The vehicle locator
     * feeds the pin, and the trip history result drives everything else shown on screen.
     */
    fun initObserve(){
            viewModelVehicleService.vehicleLocator.observe(this) {
                if (it != null) {
                    // Cached so that later setPinLocation calls reuse it instead of asking the
                    // service again.
                    SharedUtilityFunctions.gVehicleLocator = it
                    setPinLocationData(it)
                }

            }

            viewModelVehicleService. mapVehHistory.observe(this) {
                if (it != null) {
                    // The threshold arrives as text. A "minutes" unit is converted, so stoppage is
                    // always in seconds: 5 minutes becomes 300, and findStoppages compares against
                    // 300000 ms.
                    stoppage = it["stoppage"].toString().toInt()
                    stoppageUnit = it["stoppageunit"].toString().lowercase()
                    if (stoppageUnit == "minutes") {
                        stoppage = stoppage * 60
                    }
                    val obj = it["trackListMob"]
                    val gson = Gson()
                    val listUserType = object : TypeToken<ArrayList<TrackListMob>>() {}.type
                    // The list arrives untyped, so Gson writes it back to JSON and reads it again
                    // as List<TrackListMob>. A null trackListMob becomes an empty array and so
                    // takes the no-history branch.
                    val json = gson.toJson(obj, listUserType)
                    val jsonArray = if (obj != null) JSONArray(json) else JSONArray()
                    val userType = object : TypeToken<List<TrackListMob>>() {}.type
                    this.tracklist = gson.fromJson(jsonArray.toString(), userType)

                    if (tracklist.size > 0) {
                        // Colors go onto the trips before the list and map read stripColor. The
                        // list is also cached, so fillPrevList can redraw it without a new
                        // request.
                        setTripColor(tracklist)
                        SharedUtilityFunctions.tracklist = tracklist
                        showInListView(tracklist)
                        //calculate values and show the details
                        var dist = 0L
                        var seconds = 0.0
                        // distMtr is in meters and is summed as a Long. dur is summed as is and
                        // passed to getFormattedDuration, which reads it as milliseconds. A total
                        // of 12340 m shows as 12.34 with the km text; String.format uses the
                        // default locale, so the decimal separator may be a comma.
                        for (list in tracklist) {
                            dist = dist + list.distMtr
                            seconds = seconds + list.dur
                        }
                        val dist_km: Double = dist.toDouble() / 1000
                        txt_tot_distance_map.text =
                            java.lang.String.format(
                                "%.2f",
                                dist_km
                            ) + " " + resources.getString(R.string.lang_text_km)
                        txt_tot_duration_map.text = getFormattedDuration(seconds)

                        // The custom option shows the times saved in SharedUtilityFunctions, while
                        // the presets show fromtme and totme from getFromToDateTime.
                        if (SharedUtilityFunctions.hist_opt == "C") {
                            txt_frmto_time_map.text =
                                SharedUtilityFunctions.frmtme_disp + "-" + SharedUtilityFunctions.totme_disp
                        } else {
                            txt_frmto_time_map.text = "" + fromtme + "-" + totme
                        }

                        txt_frmto_date_map.text =
                            SharedUtilityFunctions.dateDispalyFomatddmmmyyyy.format(SharedUtilityFunctions.hist_dt)
                        showInMapview()
                        // Progress closes 2 s after drawing, through dismissProgress.
                        dismissProgress()
                    } else {
                        // With no trips, the panel is hidden and a message for the period is
                        // built. tempDate yields a month abbreviation and a two-digit day, which
                        // fill @[date] for T and Y. Options 2 and 4 put their own value into
                        // @[hour], and 1 and C use fixed texts.
                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                        var date = SharedUtilityFunctions.dateFomat_Slash.parse(tempDate)
                        var mon = SimpleDateFormat("MMM", Locale.getDefault()).format(date)
                        var day = SimpleDateFormat("dd", Locale.getDefault()).format(date)
                        day = day.padStart(2, '0')
                        var dateHistory = mon + " " + day
                        var msg = ""
                        if (SharedUtilityFunctions.hist_opt == "1") {
                            msg = resources.getString(R.string.lang_err_no_hist_1_hr)
                        }
                        if (SharedUtilityFunctions.hist_opt == "2" || SharedUtilityFunctions.hist_opt == "4") {

                            msg = resources.getString(R.string.lang_err_no_hist_2_4_hr)
                            msg = msg.replace("@[hour]", SharedUtilityFunctions.hist_opt)
                        }
                        if (SharedUtilityFunctions.hist_opt == "T") {
                            msg = resources.getString(R.string.lang_err_no_hist_date)
                            msg = msg.replace("@[date]", dateHistory)
                        }
                        if (SharedUtilityFunctions.hist_opt == "Y") {
                            msg = resources.getString(R.string.lang_err_no_hist_date)
                            msg = msg.replace("@[date]", dateHistory)
                        }
                        if (SharedUtilityFunctions.hist_opt == "C") {
                            msg = resources.getString(R.string.lang_err_no_hist_cust_date)
                        }
                        val alert = AlertDialog.Builder(this)
                        alert.setCancelable(true)
                        alert.setTitle(msg)
                        // OK closes this screen and opens TripHistoryOptions. The alert is
                        // cancelable, and cancelling leaves the user on the empty map.
                        alert.setPositiveButton(resources.getString(R.string.lang_ok)) { dialogInterface, i ->
                            intent = Intent(this, TripHistoryOptions::class.java)
                            finish()
                            startActivity(intent)
                        }
                        // The progress dialog is closed at once here, because dismissProgress is
                        // not called on this branch.
                        if (::dialog.isInitialized) dialog.dismiss()
                        alert.show()
                    }

                }
            }
    }

    //---------------toolbar menus ------------------------------------------------------
    private fun toolbar_NavigationClick() {
        // The back arrow opens VehicleList with EXTRA_ORIGIN HISTORY and finishes this activity,
        // the same as onBackPressed.
        intent = Intent(this, VehicleList::class.java)
        intent.putExtra("EXTRA_ORIGIN", "HISTORY")
        finish()
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mapview, menu)
        // The menu is shared with other map screens. Only the live item is shown here.
        menu!!.findItem(R.id.menu_mapview_hist).setVisible(false)
        menu!!.findItem(R.id.menu_mapview_live).setVisible(true)
        return true
    }

    /**
     * The live item finishes this screen and opens VehicleInfoInit. Other items get the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == R.id.menu_mapview_live) {
                intent = Intent(this, VehicleInfoInit::class.java)
                finish()
                startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
        return super.onOptionsItemSelected(item)
    }

    //-----------------variable assign or nullify ---------------------------------------
    fun initValues() {
        try {
            txt_driverName.text = ""
            txt_ibutton.text = ""
            txt_location.text = ""
            txt_vehStatus.text = ""
            txt_vehSpeed.text = ""
            txt_ododec.text = "0"
            txt_odo0.text = "0"
            txt_odo1.text = "0"
            txt_odo2.text = "0"
            txt_odo3.text = "0"
            txt_odo4.text = "0"
            txt_odo5.text = "0"
            txt_odo6.text = "0"
            txt_odo7.text = "0"
            txtvehiclename.text = ""
            txt_frmto_date_map.text = ""
            txt_title_plateno.text = ""
            txt_frmto_time_map.text = ""
            txt_tot_distance_map.text = ""
            txt_tot_duration_map.text = ""
            fab_info.visibility = View.GONE
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            txt_title_plateno.text = SharedUtilityFunctions.gCurrentVehicle?.plateNumber

            val bundle = intent.extras
            if (bundle != null) {
                from = bundle.getString("EXTRA_FROM").toString()
                to = bundle.getString("EXTRA_TO").toString()
                tempDate = bundle.getString("EXTRA_DATE").toString()
            }
            ll_tripdetails.visibility = View.GONE

        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    //--------------------map fragment assign and load --------------------------------
    fun initMapFragment() {
        try {
            val mapFragment =
                supportFragmentManager.findFragmentById(R.id.map_track) as SupportMapFragment?
            mapFragment!!.getMapAsync(this)
        } catch (e: Exception) {
            println("Exception occurred initMapFragment: $e")
        }
    }

    /**
     * Loading waits for the map, because both data paths end in showInMapview, which draws on
     * mMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mMap = googleMap
            mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            mMap.uiSettings.isZoomControlsEnabled = false
            // When hist_opt_close is set, the cached trips are redrawn instead of fetched. The
            // flag is then cleared, so the next onMapReady fetches.
            if (SharedUtilityFunctions.hist_opt_close)
            {   fillPrevList()
                SharedUtilityFunctions.hist_opt_close = false
            }else{
                getFromToDateTime()
                fillTripHistoryList()
            }

        } catch (e: Exception) {
            println("Exception occurred onMapReady:  $e")
        }
    }

    /**
     * Removes all markers and polylines from the map and empties navPos and lstVehicleLocators;
     * lstPolyLines and index stay as they are. If mMap is not yet set, reading it throws and the
     * catch prints the exception.
     */
    fun clearMap() {
        try {
            if (mMap != null) {
                mMap.clear()
                navPos?.clear()
                lstVehicleLocators?.clear()
            }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    /**
     * Without a network it switches to NoInternetPage. Otherwise it uses the cached locator, or
     * asks the service and lets the vehicleLocator observer call setPinLocationData.
     */
    fun setPinLocation() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this))
            {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
            } else {
                if (SharedUtilityFunctions.gVehicleLocator != null) {
                    setPinLocationData(SharedUtilityFunctions.gVehicleLocator!!)
                }
                else {
                    viewModelVehicleService.getVehicleLoc()
                }
            }

        } catch (e: Exception) {
            println("Exception occurred setPinLocation: $e")
        }
    }

    /**
     * Adds the vehicle marker, or updates its title, plate snippet and position. When segments
     * exist, it then moves the marker to the end locator of the first segment, where the replay
     * starts.
     */
    fun setPinLocationData(item: VehicleLocator) {
        try {
            if (myVehicle == null) {
                myVehicle = mMap!!.addMarker(
                    MarkerOptions()
                        .position(LatLng(item.latitude, item.longitude))
                        .flat(true)
                )
                if (myVehicle != null)
                    myVehicle!!.title = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                if(myVehicle!=null)
                    myVehicle!!.snippet =
                        SharedUtilityFunctions.gCurrentVehicle?.plateNumber ?: null
            } else {
                myVehicle?.let {
                    myVehicle!!.title = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                }
                if(myVehicle!=null){
                    myVehicle!!.snippet =
                        SharedUtilityFunctions.gCurrentVehicle?.plateNumber ?: null
                }
                if (myVehicle != null)
                    myVehicle!!.position = LatLng(item.latitude, item.longitude)

            }
            if (myVehicle != null && !myVehicle!!.isVisible) {
                if(myVehicle!=null)
                    myVehicle!!.isVisible = true

            }
            var vehObj : VehicleLocatorMobileLite;
            if (lstPolyLines.size > 0) {
                val holder = lstPolyLines[0]
                vehObj = (holder.tag as Holder<VehicleLocatorMobileLite>).value

                if(myVehicle!=null){
                    myVehicle!!.position = LatLng(vehObj!!.lat, vehObj!!.lon)
                }

                //call after 2 seconds to allow the marker to move to its position
                handler!!.postDelayed({
                    val iconGenerator = IconGenerator(this)
                    iconGenerator.setBackground(null)
                    var custView: View? = vehObj?.let { setCustomMarker(it,false) }
                    iconGenerator.setContentView(custView)
                    if(myVehicle!=null){
                        myVehicle!!.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                    }
                    if(myVehicle!=null){
                        myVehicle!!.zIndex = 1000f
                    }
                    if(myVehicle!=null){
                        myVehicle!!.setAnchor(.5f, .5f)
                    }
                }, 2000)
            }

        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }
    //set vehicle image for marker
    fun setVehicleImage(angle: Double, status: String, speed: Double, parkfence: String, igOn : String) : Int {
        strColor = resources.getString(R.string.colorTransRed)
        var vehIcon : Int = 0
        try{
            isParkEnabled = "X"
            // Order matters: the disconnected flag wins, then a speed over 5, then parking, then
            // ignition.
            if (status == "Y")  //disconnected
                img_location.setBackgroundResource(R.drawable.ic_maps_gray)
            else {
                if (speed > 5)   //if speed is greater than 5 it is considered as moving
                {
                    img_location.setBackgroundResource(R.drawable.ic_maps_green)
                } else if (parkfence == "Y")   {//the vehicle is under parking condition
                    isParkEnabled = "Y";

                    if (igOn == "Y")           //the vehicle is in ACC mode
                        img_location.setBackgroundResource(R.drawable.ic_maps_blue)
                    else                      //the vehicle is in IGOFF mode
                        img_location.setBackgroundResource(R.drawable.ic_maps_red)
                } else if (igOn == "Y") {                 //not in parking position and ignition is on
                    img_location.setBackgroundResource(R.drawable.ic_maps_blue)
                } else {         //not in parking position and ignition is off
                    isParkEnabled = "N";
                    img_location.setBackgroundResource(R.drawable.ic_maps_red) //IGOFF
                }
            }
            var vehStatus = "";
            when (status) {
                "I" -> {
                    vehStatus = "blue";
                    strColor = resources.getString(R.string.colorTransBlue)
                }
                "M" -> {
                    vehStatus = "green";
                    strColor = resources.getString(R.string.colorTransGreen)
                }
                "S" -> {
                    vehStatus = "red";
                    strColor = resources.getString(R.string.colorTransRed)
                }
                else ->                {
                    vehStatus = "grey";
                    strColor = resources.getString(R.string.colorTransGray)
                }
            }

            if (pre_status == "M" && vehStatus == "blue")
                strColor = resources.getString(R.string.colorTransGreen)

            // The drawable name comes from the vehicle type, lowercased with spaces and hyphens
            // turned into underscores, so "Mini-Bus" looks up "mini_bus_vehicle". With no current
            // vehicle the name begins with "null". getIdentifier returns 0 when nothing matches,
            // and arrow_vehicle is used instead.
            var imgpath = SharedUtilityFunctions.gCurrentVehicle?.vehicleType?.replace(" ", "_")?.lowercase(Locale.getDefault()) +
                    "_vehicle"
            imgpath = imgpath.replace("-", "_")
            vehIcon = resources.getIdentifier(imgpath, "drawable", packageName)
            if (vehIcon == 0)
                vehIcon = resources.getIdentifier("arrow_vehicle", "drawable", packageName)
        }catch (e: Exception){

        }
        return vehIcon
    }
    /**
     * Builds the marker's content view: a colored box holding the vehicle drawable, rotated by ang
     * degrees. The view is inflated against map_track only for layout params and is not attached.
     * If ang, spd, parkfence or igOn is null, the !! throws and the bare layout is returned with
     * no color or icon.
     */
    fun setCustomMarker(vehObj: VehicleLocatorMobileLite, isStatus: Boolean) : View{
        var custLayout = LayoutInflater.from(this).inflate(R.layout.marker_livehist_layout, map_track as ViewGroup?, false)
        try{
            var ll_markerview = custLayout.findViewById(R.id.ll_markerview) as LinearLayout
            var img_marker = custLayout.findViewById(R.id.img_marker) as ImageView

            // isStatus false lets a disconnected flag take the place of status. Every caller
            // shown here passes false.
            var status = if(!isStatus && vehObj.disConnected == "Y") "Y" else vehObj.status ?: ""
            //set vehicle image
            var vehIcon : Int = setVehicleImage(vehObj.ang!!,status,vehObj.spd!!,vehObj.parkfence!!,vehObj.igOn!!)
            //get background of linear layout to change its color
            var bg = ll_markerview.background as GradientDrawable
            // Needs strColor from the setVehicleImage call just above. parseColor accepts #RRGGBB,
            // #AARRGGBB or a known color name.
            bg.setColor(Color.parseColor(strColor))
            img_marker.setImageResource(vehIcon)
            img_marker.rotation = vehObj.ang!!.toFloat()
        }catch(e: Exception){

        }
        return  custLayout
    }
    //---------------getrange of date values-----------------------------------------
    private fun getFromToDateTime() {
        try{
            dtHistory = SharedUtilityFunctions.hist_dt

            tempDate = SharedUtilityFunctions.dateFomat_Slash.format(SharedUtilityFunctions.hist_dt)
            if (SharedUtilityFunctions.hist_opt == "T") {
                fromtme = "12:00 AM"
                totme = SharedUtilityFunctions.timeDispalyFomat.format(Date())
            }

            if (SharedUtilityFunctions.hist_opt == "Y") //if yesterday
            {
                fromtme = "12:00 AM"
                totme = "11:59 PM"
                // For Y, dtHistory is replaced with the day before today; tempDate above was
                // already taken from hist_dt.
                dtHistory = SharedUtilityFunctions.addDay(Date(), -1)
            } else if (SharedUtilityFunctions.hist_opt == "1" ||
                SharedUtilityFunctions.hist_opt == "2" ||
                SharedUtilityFunctions.hist_opt == "4"
            ) {
                //if hours
                val hours = Integer.parseInt(SharedUtilityFunctions.hist_opt)
                fromtme =
                    SharedUtilityFunctions.timeDispalyFomat.format(
                        SharedUtilityFunctions.addHours(
                            Date(),
                            -hours
                        )
                    )
                totme = SharedUtilityFunctions.timeDispalyFomat.format(Date())
            }

            // For the custom option "C", from and to keep the values from the intent extras, and
            // the saved display times are left alone.
            if (SharedUtilityFunctions.hist_opt != "C") {
                SharedUtilityFunctions.frmtme_disp = fromtme.uppercase(Locale.getDefault())
                SharedUtilityFunctions.totme_disp = totme.uppercase(Locale.getDefault())
                // An hour preset starts on the date that many hours back.
                from = SharedUtilityFunctions.getDBDateTime(SharedUtilityFunctions.addHours(dtHistory, -(SharedUtilityFunctions.hist_opt.toIntOrNull() ?: 0)), fromtme)
                to = SharedUtilityFunctions.getDBDateTime(dtHistory, totme)
            }
        }catch (e: Exception){

        }
    }
    //-----------------waiting dialog control ------------------------------------------
    fun showProgress(msg:String){
        // Replaces the dialog field on each call; an older dialog that is still showing is not
        // dismissed here.
        dialog= GeneralUtil.setProgressDialog(this,msg)
        dialog.show()
    }

    /**
     * Closes after 2 s, once showProgress has set dialog.
     */
    private fun dismissProgress(){
        handler.postDelayed(Runnable {
            if (::dialog.isInitialized) dialog.dismiss()
        }, 2000)
    }
    ///getTripHistoryList

    fun fillTripHistoryList() {
        try{
            if (!GeneralUtil.isNetworkAvailable(this))
            {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
            } else {
                val msg:String = resources.getString(R.string.lang_fetching)
                showProgress(msg)
                viewModelVehicleService.getVehicleTripHistory(from, to)
            }
        } catch (e: Exception) {
            // A failure is shown as a toast, and the progress dialog closes after the usual 2 s.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
            dismissProgress()
        }
    }


    //get different color from colorTable array and assign to the list
    fun setTripColor(tracklists: List<TrackListMob>) {
        try {
            val colorTable = mutableListOf(
                "#d7d5b4",
                "#f5cf5f",
                "#f7aa65",
                "#e8b0af",
                "#fcb2a4",
                "#f0b89d",
                "#ff9f92",
                "#f894b3",
                "#f79ae4",
                "#ffaad6",
                "#e5a3e2",
                "#ce93d8",
                "#b6a0dd",
                "#c1b5ee",
                "#8aa7fa",
                "#9cbbf5",
                "#8d99ce",
                "#7db2e7",
                "#95dfde",
                "#81c1e9",
                "#70d9fb",
                "#90e2f5",
                "#65ccb2",
                "#6ac7ca",
                "#6dd9ca",
                "#83c785",
                "#a7d285",
                "#c1e37c",
                "#a9a9a9",
                "#91a4ae",
                "#DC143C",
                "#FFFF00",
                "#228B22",
                "#008B8B",
                "#4169E1",
                "#9400D3",
                "#BC8F8F",
                "#FFA500",
                "#00FF7F",
                "#00FFFF",
                "#FF1493",
                "#87CEFA",
                "#800000",
                "#FFD700",
                "#2F4F4F",
                "#BDB76B",
                "#DDA0DD"
            )
            val lsttrip = ArrayList<TrackListMob>()
            var i = 0;
            for (lst in tracklists) {
                lst.stripColor = colorTable[i % colorTable.size]
                lsttrip.add(lst)
                i++
            }

        } catch (e: Exception){

        }
    }

    /**
     * Builds the adapter from the tracklist field, then shows the list and map.
     */
    private fun showInListView(tracklistcoll: List<TrackListMob>) {
        try {
            var list = tracklist
            if (list != null) {
                adapter = TripHistoryListAdapter(this,list) }
            lv_triphistory.adapter = adapter
            //showing list control
            if (lv_triphistory.count > 2) {
                val scale: Float = resources.displayMetrics.density
                // height in pixels
                val px: Int = (400 * scale).roundToInt()
                val layoutParams = LinearLayout.LayoutParams(
                    ll_list_parent.getWidth(),
                    px
                )
                ll_list_parent.layoutParams = layoutParams
            }

            showListMap()
        }catch (e: Exception){
        }
    }

    /**
     * Makes the map and its bottom bar visible and resets the controls to the not-playing state.
     */
    private fun showListMap() {
        try {
            map_track.visibility = View.VISIBLE
            map_bottom.visibility = View.VISIBLE
            setPlayButton()
        }catch (e: Exception){

        }
    }
    /**
     * Idle replay state: play is shown, pause, info and trip details are hidden, and isOnPlay is
     * cleared, so any pending beginPlay returns.
     */
    fun setPlayButton() {
        ll_play.visibility = View.VISIBLE
        ll_pause.visibility = View.GONE
        fab_info.visibility = View.GONE
        ll_tripdetails.visibility = View.GONE
        isOnPlay = false
    }

    /**
     * Reads time_sec as milliseconds. Under a day it gives hours and minutes, so 5400000 gives "1h
     * 30m ". From a day on it gives days and hours, so 90000000 gives "1d 1h ". Hours wrap at 24,
     * and the text ends with a space.
     */
    fun getFormattedDuration(time_sec:Double) : String {
        val seconds:Int = (time_sec / 1000).toInt() % 60
        val hours:Int =  (time_sec / (1000 * 60 * 60) % 24).toInt()
        val days:Int =  (time_sec / (1000 * 60 * 60 * 24)).toInt()

        var shortFormatedTime = ""
        if (days > 0) {
            shortFormatedTime =
                days.toString() + "d" + " " + hours + "h" + " "
        } else {
            shortFormatedTime = hours.toString() + "h" + " " + (time_sec / (1000 * 60) % 60).toInt() +
                    "m" + " "
        }

        return shortFormatedTime;
    }

    /**
     * Redraws everything: clears the map, draws each trip's segments in that trip's color, adds
     * start and end markers, fits the camera, then places the vehicle pin.
     */
    fun showInMapview() {
        try {
            // clearMap removes the old marker from the map, so the reference is dropped and
            // setPinLocation adds a new one.
            if (myVehicle != null)
                myVehicle = null

            clearMap()

            //add polyline
            val size = if (tracklist != null) tracklist!!.size else 0
            var i = 0
            if (tracklist != null) {
                for (curLoc in tracklist!!) {
                    i = i + 1
                    // curColor must be set before getHistoryLocation, which colors every segment
                    // of this trip with it.
                    curColor = curLoc.stripColor
                    // calledNo 0 draws without clearing first, and a trip whose vLocator is null
                    // is skipped.
                    curLoc.vLocator?.let { getHistoryLocation(it, 0) }
                    //need last index value if curLoc is last
                    if (i == size) {
                        //zoom to fit all array of lating
                        setStartEndLocation(
                            LatLng(
                                lstPolyLines!![0].getPoints()[0].latitude,
                                lstPolyLines!![0].getPoints()[0].longitude
                            ),
                            LatLng(
                                lstPolyLines!![lstPolyLines!!.size - 1].getPoints()[1].latitude,
                                lstPolyLines!![lstPolyLines!!.size - 1].getPoints()[1].longitude
                            )
                        )
                        // The start marker is the first point of the first segment and the end
                        // marker is the second point of the last segment, so together they span
                        // all trips. The bounds hold each segment's start point, with 100 px
                        // padding.
                        val bounds = builder_new!!.build()
                        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                        mMap.moveCamera(cu)
                    }
                }
            }
            // Reached only if the loop did not throw. With no segments drawn, the start/end lookup
            // throws first and the pin is never placed.
            setPinLocation()
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Draws one trip as a chain of two-point polylines in curColor, tags each with its end locator
     * and the running index, and adds the start points to builder_new. calledNo 1 clears the map
     * first and reports an empty list. showInMapview passes 0, so only the null check and the
     * drawing apply there.
     */
    private fun getHistoryLocation(vehloc: List<VehicleLocatorMobileLite>?, calledNo: Int) {
        try {
            if (calledNo == 1) {
                if (myVehicle != null)
                    myVehicle = null
                clearMap()
                setPinLocation()
            }
            // A null list clears the map, shows the no-history alert and places the pin.
            if (vehloc == null) {
                if (myVehicle != null)
                    myVehicle = null
                clearMap()
                val title =  resources.getString(R.string.lang_no_history_msg)
                val msg = resources.getString(R.string.lang_ok)
                GeneralUtil.ShowAlertDialogOnError(this, "", title, msg)
                setPinLocation()
                return
            }
            if (calledNo == 1 && vehloc.size == 0) {
                navPos?.clear()
                if (myVehicle != null)
                    myVehicle = null
                clearMap()
                setPinLocation()
                val title = resources.getString(R.string.lang_no_history_msg)
                val msg = resources.getString(R.string.lang_ok)
                GeneralUtil.ShowAlertDialogOnError(this, "", title, msg)
                return
            }
            // With calledNo up to 1 and more than one point, drawing starts at 1, so each segment
            // joins point i-1 to point i; three points give two segments, and an empty list draws
            // nothing. With exactly one point, _lastloc becomes that point and a single segment
            // from it to itself is drawn.
            var i = 0
            if (calledNo > 1) {
                i = if (_lastloc.latitude != 0.0 || _lastloc.longitude != 0.0) 1 else 0
            } else {
                if(vehloc.size != 1) //array length==1
                    i = 1
                else{   //mostly array lenth=2
                    _lastloc= LatLng(vehloc[0].lat, vehloc[0].lon)
                }
            }
            while (i < vehloc.size) {
                val dest_loc = LatLng(vehloc[i]!!.lat, vehloc[i]!!.lon)
                var src_loc: LatLng = if (i == 0) _lastloc else LatLng(
                    vehloc[i - 1]!!.lat,
                    vehloc[i - 1]!!.lon
                )

                val options = PolylineOptions()
                options.color(Color.parseColor(curColor))
                options.width(15f)
                options.geodesic(true)
                options.add(src_loc, dest_loc)
                val polyline = mMap!!.addPolyline(options)
                // index grows with each add to lstPolyLines, so a segment's index equals its
                // position in that list.
                vehloc[i].index = index
                index = index + 1
                polyline.tag = Holder(vehloc[i])
                polyline.isClickable = true
                lstPolyLines!!.add(polyline)
                // The click listener belongs to the map, not the segment, so setting it for each
                // segment keeps replacing the same single listener.
                mMap!!.setOnPolylineClickListener { polyline1: Polyline -> map_PolylineClick(polyline1) }
                builder_new!!.include(src_loc)
                i++
            }
            if (vehloc.size <= 0) {
                //mark start and end locations
                setStartEndLocation(
                    LatLng(
                        lstPolyLines!![0].getPoints()[0].latitude,
                        lstPolyLines!![0].getPoints()[0].longitude
                    ),
                    LatLng(
                        lstPolyLines!![lstPolyLines!!.size - 1].getPoints()[1].latitude,
                        lstPolyLines!![lstPolyLines!!.size - 1].getPoints()[1].longitude
                    )
                )
            }
            // The stop scan covers every trip in tracklist, not only vehloc, on each call of this
            // method. A parse error thrown there lands in the catch below and skips the remaining
            // trips.
            for (list in tracklist) {  //for each set of list (trip)
                //get the collection of history
                findStoppages(LinkedList<VehicleLocatorMobileLite>(list.vLocator!!))
            }

        } catch (e: Exception) {
            println(e)
        }
    }



    /**
     * Adds the start and end markers with their own drawables. Nothing is added when either point
     * is null.
     */
    fun setStartEndLocation(start: LatLng?, end: LatLng?) {
        if (start != null && end != null) {
            try {
                val markerOptionsS = MarkerOptions()
                markerOptionsS.title("Start")
                markerOptionsS.position(start)
                markerOptionsS.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start))
                mMap!!.addMarker(markerOptionsS)
                val markerOptionsE = MarkerOptions()
                markerOptionsE.title("End")
                markerOptionsE.position(end)
                markerOptionsE.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end))
                mMap!!.addMarker(markerOptionsE)
            } catch (e: Exception) {
                println(e)
            }
        }
    }

    /**
     * Collapses the panel and starts the replay. It does nothing while a replay is already running
     * or before the vehicle marker exists. Only from step 0 does it first put the marker on the
     * first segment's locator, set its icon and zoom in; a resumed replay continues from
     * playCounter.
     */
    fun btnPlay_Click() {
        try {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            if (isOnPlay)
                return
            if (myVehicle == null)
                return
            isOnPlay = false

            if (lstPolyLines!!.size > 0) {
                ll_tripdetails.visibility = View.VISIBLE
                fab_info.visibility = View.GONE
                if (playCounter == 0) {
                    val curholder =
                        lstPolyLines!![playCounter]
                    val ocurObj: Any? = (curholder.tag as Holder<VehicleLocatorMobileLite>).value
                    val curObj = ocurObj as VehicleLocatorMobileLite?
                    if(myVehicle!=null)
                    myVehicle!!.position = LatLng(curObj!!.lat, curObj!!.lon)
                    val iconGenerator = IconGenerator(this)
                    iconGenerator.setBackground(null)
                    var custView: View? = curObj?.let { setCustomMarker(it,false) }
                    iconGenerator.setContentView(custView)
                    if(myVehicle!=null)
                    myVehicle!!.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                    if(myVehicle!=null)
                    myVehicle!!.setAnchor(.5f, .5f)
                    // Zooms in only when the map is farther out than CITY_LEVEL_ZOOM, so a closer
                    // zoom is kept.
                    if (mMap.cameraPosition.zoom < ConstantValues.CITY_LEVEL_ZOOM && myVehicle != null)
                    {
                        if (myVehicle!!.position != null) {
                            val cu =
                                CameraUpdateFactory.newLatLngZoom(myVehicle!!.position!!,ConstantValues.CITY_LEVEL_ZOOM)
                            mMap!!.moveCamera(cu)
                        }
                    }
                }

                setPauseButton()
                // isOnPlay must be true before beginPlay runs, or it returns at once.
                isOnPlay = true
                //show moving vehicle
                beginPlay()
            }

        } catch (e: Exception) {

        }
    }
    fun setPauseButton() {
        ll_play.visibility = View.GONE
        ll_pause.visibility = View.VISIBLE
    }
    /**
     * Runs one replay step: shows segment playCounter, animates the marker to it, fills the detail
     * panel, then schedules the next step 5 s later. It stops when isOnPlay is false. Past the
     * last segment, it resets to the play state and step 0.
     */
    fun beginPlay()  {
        try {
            if (!isOnPlay)
                return

            //finish of history
            if (playCounter >= lstPolyLines!!.size) {
                //reset to "Play" button
                setPlayButton()
                playCounter = 0
                return
            }
            val curholder = lstPolyLines!![playCounter]
            val ocurObj: Any? = (curholder.tag as Holder<VehicleLocatorMobileLite>).value
            val curObj = ocurObj as VehicleLocatorMobileLite?
            if (curObj != null) {
                // The title is the name and plate joined by " | ", or whichever one is not empty.
                var vehName: String = if (SharedUtilityFunctions.gCurrentVehicle?.vehicleName != null && SharedUtilityFunctions.gCurrentVehicle?.vehicleName!!.isNotEmpty() ) SharedUtilityFunctions.gCurrentVehicle?.vehicleName!! else ""
                vehName = if(SharedUtilityFunctions.gCurrentVehicle?.plateNumber != null && SharedUtilityFunctions.gCurrentVehicle?.plateNumber!!.isNotEmpty()) vehName + " | " + SharedUtilityFunctions.gCurrentVehicle?.plateNumber!! else vehName
                if(myVehicle!=null)
                myVehicle!!.title =  vehName
                if (playCounter == 0)
                    _lastloc= LatLng(curObj.lat, curObj.lon)

                //if current point is out of bounds
                var srcPoint: LatLng? = LatLng(curObj.lat, curObj.lon)
                val bounds = mMap!!.projection.visibleRegion.latLngBounds
                // The camera follows only when the point has left the visible area; it keeps the
                // current zoom and pans over 3 s.
                if (!bounds.contains(srcPoint)) {
                    val cameraPosition =
                        CameraPosition.Builder().target(srcPoint) // Sets the center of the map to location user
                            .zoom(mMap.cameraPosition.zoom).build() // Creates a CameraPosition from the builder
                    mMap!!.animateCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition),
                        3000,
                        null
                    )
                }
                if(myVehicle!=null)
                    // ArrowRunnable gets a 3000 ms duration, which is shorter than the 5 s between
                    // steps.
                    animateMarkerToGB(
                        myVehicle!!,
                        LatLng(curObj.lat, curObj.lon),
                        curObj
                    )

                pre_status = curObj!!.status.toString()
                txt_driverName.text = curObj!!.drv
                // The iButton label changes only for a non-empty value other than none or NA;
                // otherwise it keeps its earlier text.
                if (curObj!!.rfIbVal!= null &&  curObj!!.rfIbVal!!.length != 0)
                {
                    if(curObj!!.rfIbVal!!.lowercase(Locale.getDefault()) != "none" && curObj!!.rfIbVal!! != "NA")
                        txt_ibutton.text = "("+curObj!!.rfIbVal!!+")"
                }

                txt_location.text = curObj!!.loc

                //status msg
                var msg: String =
                    resources.getString(R.string.lang_vehstatus_moving)
                if (curObj!!.status == "S") msg =
                    resources.getString(R.string.lang_text_stoppedfor) + " "
                else if (curObj!!.status == "R") msg =
                    resources.getString(R.string.lang_delay_updatefor) + " "
                else if (curObj!!.status == "D") //disconnected
                    msg =
                        resources.getString(R.string.lang_delay_updatefor) + " "
                else if (curObj!!.status == "I") /////idle status
                    msg =
                        resources.getString(R.string.lang_text_idlingfor) + " "

                if (curObj!!.movOnOff != null) txt_vehStatus.text =
                    msg + curObj!!.movOnOff!!
                else
                    txt_vehStatus.text =
                        msg + " -"

                //speed msg
                txt_vehSpeed.text =
                    "(" + curObj!!.spd.toString() + " " + resources.getString(R.string.lang_text_kmph) + ")"

                //vehicle odometer
                var odo: String = curObj!!.odo.toString()
                // odo is split at the dot. The decimals go to txt_ododec, and the whole part is
                // padded to 8 digits and reversed, so odoval[0] is the units digit. For 123456.7,
                // "00123456" reversed is "65432100": the five fixed boxes show 6, 5, 4, 3, 2, and
                // because the whole part has 6 digits, only box 5 is shown as well, holding 1.
                var odoArr = odo.split('.').toTypedArray()
                if(odoArr.count() == 2)
                    txt_ododec.text = odoArr[1]
                if(odoArr[0] != null)
                {
                    var odolength = odoArr[0].length
                    odoArr[0] = odoArr[0].padStart(8, '0')
                    var odoval = odoArr[0].toCharArray()
                    odoval.reverse()
                    if (odoval != null) {
                        //first 5 digits
                        txt_odo0.text = odoval[0].toString()
                        txt_odo1.text = odoval[1].toString()
                        txt_odo2.text = odoval[2].toString()
                        txt_odo3.text = odoval[3].toString()
                        txt_odo4.text = odoval[4].toString()
                        // The upper boxes are hidden first and shown again by the length checks
                        // below, so a shorter reading after a longer one hides them.
                        ll_odo5.visibility = View.GONE
                        ll_odo6.visibility = View.GONE
                        ll_odo7.visibility = View.GONE
                    }

                    if (odolength >= 8) {
                        txt_odo5.text = odoval[5].toString()
                        txt_odo6.text = odoval[6].toString()
                        txt_odo7.text = odoval[7].toString()
                        ll_odo7.visibility = View.VISIBLE
                        ll_odo6.visibility = View.VISIBLE
                        ll_odo5.visibility = View.VISIBLE
                    }
                    else if (odolength >= 7) {
                        txt_odo5.text = odoval[5].toString()
                        txt_odo6.text = odoval[6].toString()
                        ll_odo7.visibility = View.GONE
                        ll_odo6.visibility = View.VISIBLE
                        ll_odo5.visibility = View.VISIBLE
                    }
                    else if (odolength >= 6) {
                        txt_odo5.text = odoval[5].toString()
                        ll_odo7.visibility = View.GONE
                        ll_odo6.visibility = View.GONE
                        ll_odo5.visibility = View.VISIBLE
                    }
                }


            }
            // The counter advances even when the tag held no locator, and removeCallbacks keeps at
            // most one step pending.
            playCounter = playCounter + 1
            handler.removeCallbacks(playRunnable)
            handler.postDelayed(playRunnable, 5000)
        } catch (e: Exception) {
        }
    }

    /**
     * Starts the marker's move from its current spot to finalPosition by posting an ArrowRunnable
     * on the main handler. It passes a start time, 3000 ms, an ease-in-out interpolator, the
     * locator and an icon generator. A null finalPosition makes the !! throw, and the exception is
     * only printed.
     */
    fun animateMarkerToGB(
        marker: Marker,
        finalPosition: LatLng?,
        curObj: VehicleLocatorMobileLite
    ){
        try {
            val startPosition: LatLng = marker.position
            var start = SystemClock.uptimeMillis()
            var interpolator = AccelerateDecelerateInterpolator()
            var carAngle: Double? = curObj.ang
            var iconMarkerGenerator = IconGenerator(this)
            if(curObj.status == "M" && finalPosition != null)
                carAngle = SharedUtilityFunctions.getAngleFromLocation(startPosition!!,finalPosition)
            var movingRunnable = ArrowRunnable( start, 3000.0f,interpolator,marker,startPosition,finalPosition!!,this, curObj,iconMarkerGenerator)
            handler.post(movingRunnable)

        }catch (e: Exception){
            println("Exception occurred: $e")
        }
    }
    /**
     * Pauses by clearing isOnPlay; the queued step still runs once but returns. playCounter is
     * kept, so play resumes from the same segment.
     */
    fun btnPause_Click(){
        try{
            isOnPlay = false
            setPlayButton()
            fab_info.visibility = View.GONE
            ll_tripdetails.visibility = View.GONE
        } catch (e: Exception){
            println("Exception occurred: $e")
        }
    }

    /**
     * Info and close swap between the trip details panel and the info button.
     */
    fun btnInfo_Click(){
        ll_tripdetails.visibility = View.VISIBLE
        fab_info.visibility = View.GONE
    }
    fun btnClose_Click(){
        ll_tripdetails.visibility = View.GONE
        fab_info.visibility = View.VISIBLE
    }

    /**
     * Looks up the tapped trip from the list and frames it on the map. Rows without locators are
     * ignored.
     */
    fun triphistoryList_ItemClick(position: Int){
        try{
            var lst = lv_triphistory.getItemAtPosition(position) as TrackListMob?
            if (lst != null) {
                if (lst!!.vLocator != null) {
                    focusSelectedLocation(lst?.vLocator as List<VehicleLocatorMobileLite>)
                }
            }
        }catch (e: java.lang.Exception){

        }
    }
    /**
     * Frames only the trip's first and last points with 100 px padding, then collapses the panel.
     * An empty list makes index 0 throw, and the exception is ignored.
     */
    fun focusSelectedLocation(vehloc: List<VehicleLocatorMobileLite>)
    {   try {
        var length = vehloc!!.size
        val from = LatLng(vehloc!![0]!!.lat, vehloc!![0]!!.lon) //starting position
        val to = LatLng(vehloc!![length - 1]!!.lat, vehloc!![length - 1]!!.lon) //end position
        val builder = LatLngBounds.Builder()
        builder.include(from)
        builder.include(to)
        val bounds = builder.build()
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
        mMap!!.moveCamera(cu)
        mLayout!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    } catch (e: java.lang.Exception) {
    }
    }

    /**
     * Opens TripHistoryOptions to choose another period and finishes this screen, with the slide
     * animations.
     */
    fun btnCalender_Click(){
        val intent = Intent(this, TripHistoryOptions::class.java)
        intent.putExtra("EXTRA_ORIGIN", "HISTORY")
        finish()
        startActivity(intent)
        overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        );
    }


    /**
     * Listens to the panel. slideoffset tracks the drag, a drag from collapsed snaps to expanded,
     * and a drag from expanded snaps back to collapsed. An empty trip list keeps the panel hidden.
     */
    fun sliderStateManagement() {
        try {
            mLayout!!.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View, slideOffset: Float) {
                    slideoffset = slideOffset
                }

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: SlidingUpPanelLayout.PanelState?,
                    newState: SlidingUpPanelLayout.PanelState?
                ) {
                    prevState = previousState
                    curState = newState
                    if (prevState === SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        if (curState === SlidingUpPanelLayout.PanelState.DRAGGING) {
                            mLayout!!.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                        }
                    }
                    if (prevState === SlidingUpPanelLayout.PanelState.EXPANDED) {
                        if (curState === SlidingUpPanelLayout.PanelState.DRAGGING) {
                            mLayout!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                        }
                    }
                    if (tracklist!! != null) if (tracklist!!.size == 0) mLayout!!.panelState =
                        SlidingUpPanelLayout.PanelState.HIDDEN
                }
            })
        }catch (e: Exception){
            println("Exception occurred: $e")
        }
    }
    /**
     * Tapping a segment stops the replay and makes that segment the next replay step. It then
     * moves the marker there with speed and time in its info window and zooms to CITY_LEVEL_ZOOM.
     */
    fun map_PolylineClick(polyline: Polyline)  {
        try {
            isOnPlay = false
            setPlayButton()

            //get vehicle object
            val oVehObj = (polyline.tag as Holder<VehicleLocatorMobileLite>).value
            val vehObj = oVehObj as VehicleLocatorMobileLite?
            if (vehObj != null) {
                playCounter = vehObj.index
            }
            if (vehObj!= null) {
                // An index past the end of the list is clamped to the last segment, so 12 with 10
                // segments becomes 9.
                if (vehObj!!.index >= lstPolyLines.size)
                    playCounter = lstPolyLines.size - 1
            }


            if (vehObj != null) {
                val vname: String =
                    if (SharedUtilityFunctions.gCurrentVehicle?.vehicleName != null && SharedUtilityFunctions.gCurrentVehicle?.vehicleName!!.isNotEmpty()) SharedUtilityFunctions.gCurrentVehicle?.vehicleName!! else ""
                val vplate: String =
                    if (SharedUtilityFunctions.gCurrentVehicle?.plateNumber != null && SharedUtilityFunctions.gCurrentVehicle?.plateNumber!!.isNotEmpty()) SharedUtilityFunctions.gCurrentVehicle?.plateNumber!! else ""
                //define marker to show speed, datetime
                if (myVehicle == null) {
                    myVehicle = mMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(vehObj.lat, vehObj.lon))
                    )
                    if(myVehicle!=null)
                    myVehicle!!.title = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                } else {
                    if(myVehicle!=null)
                    myVehicle!!.title = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                    if(myVehicle!=null)
                    myVehicle!!.position = LatLng(vehObj.lat, vehObj.lon)
                }
                if(myVehicle!=null)
                if (!myVehicle!!.isVisible) {
                    myVehicle!!.isVisible = true
                    myVehicle!!.isVisible = true
                }
                if(myVehicle!=null)
                // The snippet shows speed and dtDis, replacing the plate that setPinLocationData
                // set.
                myVehicle!!.snippet =
                    resources.getString(R.string.lang_speedtext) + ":" + vehObj.spd.toString() + " " + resources.getString(
                        R.string.lang_text_kmph
                    ) +
                            "," + resources.getString(R.string.lang_timetext) + ":" + vehObj.dtDis.toString()
                if(myVehicle!=null)
                myVehicle!!.showInfoWindow()
                var iconGen = IconGenerator(this)
                iconGen.setBackground(null)
                var custView: View? = setCustomMarker(vehObj,false)
                iconGen.setContentView(custView)
                if(myVehicle!=null)
                myVehicle!!.setIcon(BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon()))
                if(myVehicle!=null)
                myVehicle!!.setAnchor(.5f, .5f)

                if(myVehicle!=null)
                if (myVehicle!!.position != null) {
                    val cu = CameraUpdateFactory.newLatLngZoom(
                        myVehicle!!.position!!,
                        ConstantValues.CITY_LEVEL_ZOOM
                    )
                    mMap!!.moveCamera(cu)
                }

            }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }
    /**
     * Redraws the trips cached in SharedUtilityFunctions.tracklist without a request. Colors, list
     * and totals appear at once, and the map follows 2 s later. With no cached trips, it only
     * closes the progress dialog.
     */
    fun fillPrevList() {
        try {
            val msg:String = resources.getString(R.string.lang_fetching)
            showProgress(msg)
            var tracklistprev:List<TrackListMob>? = SharedUtilityFunctions.tracklist
            if (tracklistprev != null && tracklistprev!!.size > 0) {
                tracklist = tracklistprev
                if (tracklist != null) {
                    setTripColor(tracklist)
                    showInListView(tracklist)
                    //calcualte values
                    var dist: Long = 0L
                    var seconds: Double = 0.0
                    if(tracklist != null){
                        for (list in tracklist!!) {
                            dist = dist + list.distMtr
                            seconds = seconds + list.dur
                        }
                        val distInkmstr = dist.toDouble()/1000
                        val distInkm = java.lang.String.format("%.2f",distInkmstr)

                        txt_tot_distance_map.text = "" + distInkm+ " " + resources.getString(R.string.lang_text_km)
                        var formattedTime = getFormattedDuration(seconds)
                        txt_tot_duration_map.text = formattedTime

                    }
                    txt_frmto_time_map.text = SharedUtilityFunctions.frmtme_disp+"-"+SharedUtilityFunctions.totme_disp
                    txt_frmto_date_map.text = SharedUtilityFunctions.dateDispalyFomatddmmmyyyy.format(SharedUtilityFunctions.hist_dt)


                    // Map drawing is posted for 2 s later, and dismissProgress posts its own 2 s
                    // delay just after, so both fire close together.
                    handler.postDelayed(Runnable {

                        showInMapview()

                    }, 2000)


                }
            }
            dismissProgress()
        } catch (e: Exception){
            println(e)
        }
    }
    /**
     * After the default back handling, VehicleList opens with EXTRA_ORIGIN HISTORY and the slide
     * animations.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        intent = Intent(this, VehicleList::class.java)
        intent.putExtra("EXTRA_ORIGIN", "HISTORY")
        finish()
        startActivity(intent)
        overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        );
    }


    override fun onDestroy() {
        // Cancels the pending replay step, so beginPlay does not run for a destroyed screen.
        handler.removeCallbacks(playRunnable)
        super.onDestroy()
    }

    /**
     * Logs which map renderer the SDK chose after the request made in onCreate.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d(
                "MapsDemo",
                "The latest version of the renderer is used."
            )
            MapsInitializer.Renderer.LEGACY -> Log.d(
                "MapsDemo",
                "The legacy version of the renderer is used."
            )
        }
    }

    /**
     * Consumes the queue of one trip's locators and adds a stop marker for each stop run found.
     * With stoppage 0, a run is consecutive "S" points; otherwise, it is points with speed under 5
     * lasting longer than stoppage seconds. Times come from dtDis through dispDateTimeFomat, and a
     * parse failure is thrown to the caller.
     */
    @Throws(ParseException::class)
    fun findStoppages( lstvehicleLocator: Queue<VehicleLocatorMobileLite>) {
        if (lstvehicleLocator != null) {
            while (lstvehicleLocator.isEmpty()==false) {
                var vheLoc = lstvehicleLocator.remove()
                //check for stoppage
                if ((stoppage == 0 && vheLoc!!.status == "S")) {
                    var stopped: Boolean = false;
                    //collect and remove all consecutive locations which are 'S' (stopped)
                    if (!stoppageDefined) {
                        liveStart  =
                            SharedUtilityFunctions.dispDateTimeFomat.parse(vheLoc!!.dtDis)
                                .time
                        stoppageDefined = true
                    }
                    end  =
                        SharedUtilityFunctions.dispDateTimeFomat.parse(vheLoc!!.dtDis)
                            .time
                    startDisp = vheLoc!!.dtDis
                    while (!lstvehicleLocator.isEmpty()) {
                        if (!(vheLoc!!.status == "S")) {
                            end =
                                SharedUtilityFunctions.dispDateTimeFomat.parse(vheLoc!!.dtDis)
                                    .time
                            stoppageDefined = false
                            break
                        }
                        end =
                            SharedUtilityFunctions.dispDateTimeFomat.parse(vheLoc!!.dtDis)
                                .time
                        vheLoc = lstvehicleLocator.remove()  //go to next location
                        //if at least one record is found, then it is stopped state
                        stopped = true
                    }
                    //Format to readable time
                    var secon: Double = (Math.abs(end - liveStart) / 1000).toDouble()
                    // The time splits into hours, minutes and seconds, with whole days dropped.
                    // For example, 90061 s gives 1, 1 and 1, so dur is "1 hrs 1 mins 1secs". A run
                    // of one point sets no stopped flag and adds no marker.
                    var daySecs = secon - Math.floor(secon / 86400) * 86400 // 60*60*24
                    var hours = Math.floor(daySecs / 3600) % 24 // 60*60
                    var restSecs = daySecs - 3600 * hours
                    var minutes = Math.floor(restSecs / 60) % 60
                    var seconds = restSecs - 60 * minutes
                    var dur = "";
                    if(hours > 0) dur = dur+hours.toInt().toString()+ " hrs"
                    if(minutes > 0) dur = dur+" "+minutes.toInt().toString()+ " mins"
                    if(seconds > 0) dur = dur+" "+seconds.toInt().toString()+ "secs"
                    if (dur != "" && stopped == true) {
                        setStoppageIcon(
                            LatLng(
                                vheLoc!!.lat,
                                vheLoc!!.lon
                            ), vheLoc!!.dtDis, dur
                        )
                        stoppageDefined = false
                    }

                    // The point that ended the run has already been removed, so it is not tested
                    // as the start of a new run.
                    continue
                }
                // Trace with stoppage 300: speeds 2, 1 and 0 at 10:00, 10:04 and 10:07, then 30 at
                // 10:08. Each pass removes the next point before testing it, so end reaches 10:08
                // and endpos is that last point. dt is 8 minutes, which is over 300000 ms, so a "
                // 8 mins" marker goes at endpos.
                if (stoppage > 0 && vheLoc!!.spd < 5) {
                    var stopped: Boolean = false;
                    var endpos: LatLng? = null
                    startDisp = vheLoc!!.dtDis
                    //get all stopped locations
                    if (!stoppageDefined) {
                        liveStart  =
                            SharedUtilityFunctions.dispDateTimeFomat.parse(vheLoc!!.dtDis!!.uppercase())
                                .time
                        stoppageDefined = true
                    }
                    while (!lstvehicleLocator.isEmpty()) {
                        if (!(vheLoc!!.spd < 5)) {
                            stoppageDefined = false
                            break
                        }
                        vheLoc = lstvehicleLocator.remove()
                        endpos = LatLng(vheLoc!!.lat, vheLoc!!.lon)
                        end  =
                            SharedUtilityFunctions.dispDateTimeFomat.parse(vheLoc!!.dtDis!!.uppercase())
                                .time
                        stopped = true;
                    }
                    //now time is difference of two times and so
                    //Format to readable time
                    var dt: Long = this.end - liveStart;
                    // Computed as an Int, so the product stays exact only up to 2147483 seconds.
                    val stoppageMillis = stoppage * 1000
                    if ((dt) > stoppageMillis)
                    {
                        var secon: Double = (Math.abs(dt) / 1000).toDouble()
                        var daySecs = secon - Math.floor(secon / 86400) * 86400 // 60*60*24
                        var hours = Math.floor(daySecs / 3600) % 24 // 60*60
                        var restSecs = daySecs - 3600 * hours
                        var minutes = Math.floor(restSecs / 60) % 60
                        var seconds = restSecs - 60 * minutes
                        var dur = "";
                        if (hours > 0) dur = dur + hours.toInt().toString() + " hrs "
                        if (minutes > 0) dur = dur + " " + minutes.toInt().toString() + " mins"
                        if (seconds > 0) dur = dur + " " + seconds.toInt().toString() + " secs"
                        if (dur != "" && stopped == true) {
                            if (endpos != null)
                                setStoppageIcon(
                                    endpos, vheLoc!!.dtDis, dur
                                )
                            stoppageDefined = false
                        }
                    }
                }

            }
        }
    }

    /**
     * Adds a stop marker titled with the vehicle name. Its snippet reads "Idle since:" followed by
     * the time and, in brackets, the duration.
     */
    fun setStoppageIcon(stoploc : LatLng, dtDis:String, duration: String)
    {
        try{
            var markerOptionsS = MarkerOptions()
            markerOptionsS.position(stoploc)
            markerOptionsS.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_mark))
            markerOptionsS.title(SharedUtilityFunctions.gCurrentVehicle?.vehicleName)
            markerOptionsS.snippet("Idle since:"+dtDis+"["+duration+"]")
            var marker = mMap.addMarker(markerOptionsS)
        }catch (e: Exception){
            println(e)
        }
    }
}
