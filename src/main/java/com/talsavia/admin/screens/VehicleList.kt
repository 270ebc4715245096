/*
 * Shows the fleet's vehicles either as a list or as markers on a Google map, narrowed by a
 * coloured status tile and by a search box. Loading always runs the same way: a tile tap,
 * pull-to-refresh, view switch, group-filter result or the map becoming ready calls
 * populateVehicleList, which asks the VehicleService view model for the dashboard. Its LiveData
 * observer caches the answer in SharedUtilityFunctions and calls fillVehicles, which picks the
 * subset for FilterType and renders it in whichever mode islistview selects. The chosen filter,
 * the dashboard and the tapped vehicle are kept in shared SharedUtilityFunctions state, so other
 * screens and later visits see them. Leaving the screen is routed by the origin and back_click
 * extras and by the user's privileges.
 */
package com.talsavia.admin.screens

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.model.VehicleLocator
import com.talsavia.admin.modeladapter.VehicleListAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator

import java.util.Locale

@Suppress("DEPRECATION")
class VehicleList : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {
    /**
     * Progress dialog used in map mode; assigned by showProgress and dismissed later by
     * dismissProgress.
     */
    lateinit var dialog: AlertDialog
    /**
     * Set only in onMapReady; before the map arrives any read of it throws, and the surrounding
     * try blocks catch that.
     */
    lateinit var mMap: GoogleMap
    var adpt: VehicleListAdapter? = null
    lateinit var lstVehicle: ListView
    var searchView: SearchView? = null
    /**
     * Vehicles that passed the current status filter; fillVehicles replaces it and filterVehicles
     * searches only inside it, so search never brings back vehicles the status tile excluded.
     */
    var vehicleList: List<VehicleListView>? = null
    var lstVehicleLocators: MutableList<VehicleLocator?>? = null
    /**
     * Holds "All", "grey", "blue", "green" or "red"; fillVehicles treats any value other than the
     * four colours like "All".
     */
    var FilterType: String = "All"
    /**
     * Only "Y" turns the traffic layer on in onMapReady, so with this default it stays off.
     */
    var trafficEnabled: String? = "N"
    private val viewModelVehicleService: VehicleService by viewModels()
    lateinit var imgBlankSlate: ImageView
    lateinit var hsroll_Vehicles: HorizontalScrollView
    /** map list switch */
    var islistview = true
    lateinit var VehiclesCnt: TextView
    lateinit var txtmovVehcount: TextView
    lateinit var txtstopVehcount: TextView
    lateinit var txtIdlVehcount: TextView
    lateinit var txtdelVehcount: TextView
    var navPos: MutableList<LatLng?>? = null
    /** swipe Refresh*/
    lateinit var pullToRefresh: SwipeRefreshLayout
    /**
     * Marker background colour written by setVehicleImage and read right after it by
     * setCustomMarker, so those two calls must stay in that order.
     */
    var strColor = ""
    var isParkEnabled: String? = null
    /**
     * Status key from the last fillVehicles run; noVehicle uses it to pick the empty-state
     * picture, and blankMsg supplies the matching text.
     */
    var blank: String? = null
    var blankMsg: String? = null
    lateinit var titleVehicles: TextView
    lateinit var titleMoving: TextView
    lateinit var titleStopped: TextView
    lateinit var titleIdling: TextView
    lateinit var titledelayed: TextView
    /**
     * The marker most recently added; reused for each vehicle while markers are built.
     */
    var myVehicle: Marker? = null

    lateinit var ll_totVehicles: LinearLayout
    lateinit var ll_movVehicles: LinearLayout
    lateinit var ll_stopVehicles: LinearLayout
    lateinit var ll_idleVehicles: LinearLayout
    lateinit var ll_delVehicles: LinearLayout
    var btnmapinfo: ImageView? = null
    lateinit var ll_listview: LinearLayout
    lateinit var ll_mapview: LinearLayout
    lateinit var tb_titleVehicles: LinearLayout
    lateinit var ll_bottom_button: LinearLayout
    lateinit var img_list: ImageView
    lateinit var img_map: ImageView
    lateinit var txt_list: TextView
    lateinit var txt_map: TextView
    lateinit var map_track: ViewGroup
    lateinit var ll_map_region: FrameLayout
    /**
     * Box around every marker from the last map fill; read when the map finishes loading to frame
     * them all.
     */
    lateinit var bounds: LatLngBounds

    lateinit var llListView: LinearLayout
    lateinit var txtBlankSlateText: TextView

    lateinit var btnGrpFilter: ImageView
    /**
     * Copied from the intent extras by initValues; routes onListViewFrontClick and the history
     * button.
     */
    var origin = ""
    /**
     * Copied from the intent extras by initValues; routes the toolbar arrow and the device back
     * button.
     */
    var back_click = ""
    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    /**
     * Set by showFilter and cleared by the group observer, so the filter button's visibility is
     * decided once per request rather than on every later group-list update.
     */
    var isShowFilter = false;
    lateinit var llImgRefresh: ImageView
    /**
     * Order matters: views are bound before the observers touch btnGrpFilter, FilterType is read
     * from the saved filter in initControls before initValues lets an intent extra replace it, and
     * the map fragment is requested before any data because the first load only starts from
     * onMapReady. setVehicleCount fills the tiles from a cached dashboard, if one exists, while
     * the fresh one loads. Any exception is printed and the screen is left as far as it got.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Asks for the latest renderer; the choice is reported back through
            // onMapsSdkInitialized.
            MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this);
            // for rtl mode
            SharedUtilityFunctions.setLayOutDirection(this@VehicleList)
            setContentView(R.layout.activity_vehicle_list)
            initControls()
            initObserve()
            initValues()
            islistview = true
            showShimmer()
            initMapFragment()
            setVehicleCount()
            showListMap(true /* List View */)
            movehorizontalscroll()
            showFilter()
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }
    // inflating progressdialog
    fun showProgress(msg: String) {
        // Blocking dialog used in place of the shimmer when the map is showing.
        dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
        dialog.show()
    }
    // stop showing progress dialog
    private fun dismissProgress() {
        // Dismisses through the main-thread handler after 1000 ms, so the dialog stays up briefly
        // after the markers are drawn.
        try {
            handler.postDelayed({
                dialog.dismiss()
            }, 1000)

        } catch (e: Exception) {
        }
    }

    /**
     * Binds every view and wires the click handlers, so it must run before anything reads the
     * lateinit views. The group filter button starts hidden until the group observer finds more
     * than one group.
     */
    fun initControls() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar_vehicle_list)
            toolbar!!.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.setSubtitle("")
            toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }
            lstVehicle = findViewById(R.id.lstVehicle)
            imgBlankSlate = findViewById(R.id.imgBlankSlate)
            img_list = findViewById(R.id.img_list)
            img_map = findViewById(R.id.img_map)
            txt_list = findViewById(R.id.txt_list)
            txt_map = findViewById(R.id.txt_map)
            txtBlankSlateText = findViewById(R.id.txtBlankSlateText)
            titleVehicles = findViewById(R.id.titleVehicles)
            titleMoving = findViewById(R.id.titleMoving)
            titleStopped = findViewById(R.id.titleStopped)
            titleIdling = findViewById(R.id.titleIdling)
            titledelayed = findViewById(R.id.titledelayed)
            VehiclesCnt = findViewById(R.id.VehiclesCnt)
            txtmovVehcount = findViewById(R.id.txtmovVehcount)
            txtstopVehcount = findViewById(R.id.txtstopVehcount)
            txtIdlVehcount = findViewById(R.id.txtIdlVehcount)
            txtdelVehcount = findViewById(R.id.txtdelVehcount)
            tb_titleVehicles = findViewById(R.id.tb_titleVehicles)
            ll_totVehicles = findViewById(R.id.ll_totVehicles)
            ll_movVehicles = findViewById(R.id.ll_movVehicles)
            ll_stopVehicles = findViewById(R.id.ll_stopVehicles)
            ll_idleVehicles = findViewById(R.id.ll_idleVehicles)
            ll_delVehicles = findViewById(R.id.ll_delVehicles)
            ll_bottom_button = findViewById(R.id.ll_bottom_button)
            ll_mapview = findViewById(R.id.ll_mapview)
            ll_listview = findViewById(R.id.ll_listview)
            map_track = findViewById(R.id.map_track)
            ll_map_region = findViewById(R.id.ll_map_region)
            hsroll_Vehicles = findViewById(R.id.hsroll_Vehicles)
            btnmapinfo = findViewById(R.id.btn_map_info1)
            pullToRefresh = findViewById(R.id.pullToRefresh)
            llListView = findViewById(R.id.llListView)
            mShimmerViewContainer = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container);
            // Restores the status filter used on the previous visit; initValues may still override
            // it.
            FilterType = SharedUtilityFunctions.veh_filtertype
            btnGrpFilter = findViewById<ImageView>(R.id.btnGrpFilter)
            btnGrpFilter.visibility = View.GONE

            ll_totVehicles.setOnClickListener { llTotVehiclesClick() }
            ll_movVehicles.setOnClickListener { llMovVehiclesClick() }
            ll_stopVehicles.setOnClickListener { llStopVehiclesClick() }
            ll_idleVehicles.setOnClickListener { llIdleVehiclesClick() }
            ll_delVehicles.setOnClickListener { llDelVehiclesClick() }
            btnmapinfo?.setOnClickListener { btnmapinfoClick() }
            // Setup refresh listener which triggers new data loading
            pullToRefresh.setOnRefreshListener {
                onPulltoRefresh()
                pullToRefresh.isRefreshing = false;
            }

            // Switching mode also reloads, because list and map are filled by different branches
            // of fillVehicles.
            ll_listview.setOnClickListener {
                selectListMap(true /* List View Triggered */)
            }
            ll_mapview.setOnClickListener {
                selectListMap(false /* Map View Triggered */)
            }
            btnGrpFilter.setOnClickListener {
                showGroupList()
            }

        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }
    fun showShimmer(){
        // The list is made INVISIBLE rather than GONE, so it keeps its space while the placeholder
        // animates over it.
        llListView.visibility = View.INVISIBLE
        mShimmerViewContainer.visibility = View.VISIBLE
        mShimmerViewContainer.startShimmerAnimation()
    }
    fun dismissShimmer(){
        // Reverses showShimmer: the list reappears and the placeholder stops and leaves the
        // layout.
        llListView.visibility = View.VISIBLE
        mShimmerViewContainer.stopShimmerAnimation()
        mShimmerViewContainer.visibility = View.GONE
    }
    /**
     * Both observers are tied to this activity's lifecycle. A null dashboard is treated as a
     * failed load and retried every 5000 ms until one arrives; a real one is cached globally and
     * fillVehicles redraws the screen.
     */
    fun initObserve() {
        viewModelVehicleService.dashBoardView.observe(this) { it ->
            if (it != null) {
                SharedUtilityFunctions.dashBoardView = it
                // The red icon marks that a vehicle group filter is in force; a null or empty
                // group code means none.
                if(SharedUtilityFunctions.vehGpCode.isNullOrEmpty()){
                    btnGrpFilter.background = getDrawable(R.drawable.ic_filter_icon)
                }else{
                    btnGrpFilter.background = getDrawable(R.drawable.ic_filter_icon_red)
                }

                fillVehicles()
            }else{
                // The retry keeps repeating for as long as the observer keeps receiving null.
                handler.postDelayed({ viewModelVehicleService.getDashBoard() }, 5000)
            }
        }
        // Acts only on replies asked for through showFilter; with zero or one group there is
        // nothing to choose, so the button stays hidden.
        viewModelVehicleService.listVehGroup.observe(this) { it ->
            if (it != null  && this@VehicleList.isShowFilter) {
                this@VehicleList.isShowFilter = false
                if(it.size>1){
                    btnGrpFilter.visibility = View.VISIBLE
                }else{
                    btnGrpFilter.visibility = View.GONE
                }
            }
        }
    }

    fun initValues() {
        // getString returns null for a missing key, and null + "" gives the text "null", so a
        // missing origin or back_click becomes "null", which matches no route and falls through to
        // the default destinations.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            origin = extras.getString("EXTRA_ORIGIN") + ""
            back_click = extras.getString("BACK_CLICK") + ""
            // A status filter handed on by the caller replaces the one saved from the last visit.
            extras.getString("EXTRA_FILTER_TYPE")?.let { FilterType = it; SharedUtilityFunctions.veh_filtertype = it }
        }
    }


    /** method to show load more visibility */
    private fun isShowBottomView(childCount: Int) {
        // Hides the bottom bar only when the last row is visible and the list holds more rows than
        // there are visible children. Example: with 20 rows and lastVisiblePosition 19 it goes
        // GONE; with 8 rows all on screen, childCount equals the count of 8, so it stays VISIBLE.
        try {
            if (lstVehicle != null) {
                val itemsLastIndex = lstVehicle.adapter.count - 1
                val lastIndex = itemsLastIndex == lstVehicle.lastVisiblePosition
                ll_bottom_button.visibility = if (!lastIndex) View.VISIBLE else View.GONE
                if (childCount == lstVehicle.adapter.count) ll_bottom_button.visibility =
                    View.VISIBLE
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /**
     * Picks the previous screen from back_click; any other value, "null" included, goes to
     * Dashboard. The activity's intent property is overwritten with the new intent before it is
     * started.
     */
    private fun toolbar_NavigationClick() {
        intent = if (back_click == "ALERTS") Intent(
            this,
            AlertsVehiclelist::class.java
        ) else if (back_click == "INFOVIEW") Intent(
            this,
            VehicleInfoInit::class.java
        ) else if (back_click == "SERVICELOG") Intent(
            this,
            ServiceLog::class.java
        ) else if (back_click == "CHECKUP_LOG") Intent(
            this,
            CheckupLog::class.java
        ) else Intent(
            this,
            Dashboard::class.java
        )
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }


    /**
     * Every text change filters at once; submit filters again and returns false so the SearchView
     * still runs its default handling.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_search, menu)
            menu.findItem(R.id.menu_search)
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            if (searchView != null) {
                searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        query?.let { filterVehicles(it) }
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                        if (newText != null) {
                            filterVehicles(newText)
                        }
                        return true
                    }
                })
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
        return true
    }

    /**
     * Keeps vehicles whose vehicleDisplayName contains the query, ignoring case by lowercasing
     * both with the default locale. Example: "tru" keeps "Truck 7" and "Big TRUCK"; an empty query
     * keeps every vehicle. In list mode a new adapter replaces the old one; in map mode every
     * marker is rebuilt.
     */
    fun filterVehicles(str: String) {
        try {
            if (this.vehicleList != null) {
                val searchList = vehicleList!!.filter{
                    it!!.vehicleDisplayName.lowercase(Locale.getDefault()).contains(str.lowercase(Locale.getDefault()))
                }
                adpt = VehicleListAdapter(this@VehicleList, searchList)
                if (islistview) {
                    lstVehicle.adapter = adpt
                    lstVehicle.emptyView = findViewById(R.id.emptyVehicleList)
                } else if (mMap != null) {
                    // Clearing first stops markers from the previous match staying on the map.
                    clearMap()
                    var latLng: LatLng
                    var latlngBuilder = LatLngBounds.Builder()
                    for (vl in searchList) {
                        latLng = LatLng(vl!!.latitude, vl.longitude)

                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        // set marker title
                        myVehicle = mMap.addMarker(markerOptions)
                        myVehicle?.title = vl.vehicleName
                        myVehicle?.snippet = vl.plateNumber
                        // The tag carries the whole vehicle so onPinClicked can recover it from
                        // the marker.
                        myVehicle?.tag = vl
                        if (myVehicle?.isVisible == false) {
                            myVehicle?.isVisible = true
                        }
                        val iconFactory = IconGenerator(this)
                        iconFactory.setBackground(null)
                        val iconView = setCustomMarker(vl)
                        iconFactory.setContentView(iconView)
                        myVehicle?.setIcon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()))
                        myVehicle?.setAnchor(0.5f, 0.5f)
                        // This second snippet assignment replaces the plate number set above, so
                        // the marker ends up holding the vehicle ID.
                        myVehicle?.snippet = vl.vehicleID.toString()
                        // Each marker's position widens the bounds; when no vehicle matched,
                        // nothing is included, building the bounds below throws, and the catch
                        // leaves the cleared map.
                        myVehicle?.position?.let { latlngBuilder.include(it) }
                    }
                    // set finallatlng bounds
                    val finalBounds = latlngBuilder.build()
                    // move map to the track
                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(finalBounds, 0)
                    mMap.moveCamera(cameraUpdate)
                }
            } else {
                // With no vehicle data loaded yet, only the empty view is attached.
                lstVehicle.emptyView = findViewById(R.id.emptyVehicleList)
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /**
     * Fills the five tiles from the globally cached dashboard, so it can show the last known
     * counts before a fresh load; with no cache the tiles keep their current text.
     */
    fun setVehicleCount() {
        try {
            var result = SharedUtilityFunctions.dashBoardView
            if (result != null ) {
                val o_no_of_vehicles = result.o_no_of_vehicles
                val o_moving_vehicles = result.o_moving_vehicles
                val o_stopped_vehicles = result.o_stopped_vehicles
                val o_idling = result.o_idling
                val o_disconnected_devices = result.o_disconnected_devices
                txtdelVehcount.text = "$o_disconnected_devices"
                txtIdlVehcount.text = "$o_idling"
                txtstopVehcount.text = "$o_stopped_vehicles"
                txtmovVehcount.text = "$o_moving_vehicles"
                VehiclesCnt.text = "$o_no_of_vehicles"
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /**
     * getMapAsync answers through onMapReady; if the fragment is missing the !! throws, the catch
     * prints it, and no load starts from the map.
     */
    fun initMapFragment() {
        try {
            // vehicle list map
            val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map_track) as SupportMapFragment?
            mapFragment!!.getMapAsync(this)
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /**
     * The first data load starts here. Marker clicks open the vehicle's info and return false, so
     * the map's default marker handling also runs. Without a logged-in user the app goes back to
     * its start screens instead of loading.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mMap = googleMap
            if (trafficEnabled.equals("Y")) {
                mMap?.isTrafficEnabled = true
            } else {
                mMap?.isTrafficEnabled = false
            }
            //When vehicle marker is clicked, map will be redirected to vehicleinfoview page.
            mMap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                override fun onMarkerClick(marker: Marker): Boolean {
                    onPinClicked(marker)
                    return false
                }
            })
            mMap?.getUiSettings()?.setZoomControlsEnabled(true);
            if (SharedUtilityFunctions.currentUser != null) {
                populateVehicleList()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /**
     * Only switches visibility, colours and islistview; it loads nothing, so callers that need
     * fresh content call populateVehicleList afterwards.
     */
    fun showListMap(islist: Boolean) {
        try {
            islistview = islist

            if (islist) // show list region
            {
                txt_list.setTextColor(ContextCompat.getColor(this, R.color.colorLightBlackText))
                txt_map.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
                img_list.setImageResource(R.drawable.ic_list)
                img_map.setImageResource(R.drawable.ic_map_location)
                map_track.setVisibility(View.GONE)
                pullToRefresh.setVisibility(View.VISIBLE)
                lstVehicle.visibility = View.VISIBLE
                ll_map_region.setVisibility(View.GONE)

            } else { // show map region
                txt_list.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
                txt_map.setTextColor(ContextCompat.getColor(this, R.color.colorLightBlackText))
                img_list.setImageResource(R.drawable.ic_list_gray)
                img_map.setImageResource(R.drawable.ic_map_location_black)
                pullToRefresh.setVisibility(View.GONE)
                lstVehicle.visibility = View.GONE
                ll_map_region.setVisibility(View.VISIBLE)
                map_track.setVisibility(View.VISIBLE)
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }


    /**
     * Runs on each dashboard delivery. It resets all tile colours and counts, picks the vehicles
     * for FilterType, highlights that tile, and stores the blank-slate key and message for
     * noVehicle. It then binds the list or draws markers, and finally hides whichever loading
     * indicator populateVehicleList showed for the current mode. If the dashboard value is null,
     * vehicleList keeps its previous contents.
     */
    fun fillVehicles() {
        try {
            // The blank-slate picture is shown by default; only the map branch hides it.
            imgBlankSlate.visibility = View.VISIBLE
            txtBlankSlateText.text = ""
            tb_titleVehicles.visibility = View.GONE
            setVehicleCountTextColour()
            setVehicleCount()
            // Keeps the global cache in step with the view model's current value.
            SharedUtilityFunctions.dashBoardView = viewModelVehicleService.dashBoardView.value
            val result = viewModelVehicleService.dashBoardView.value
            if (result != null) {
                // Each colour branch matches on the vehicle's disconnected status text and marks
                // its own tile: the title turns grey and the count darker. Example: with
                // FilterType "red", vehicles whose status text contains "red" are kept and all
                // others dropped.
                if (FilterType.equals("grey")) {
                    titledelayed.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorGray
                        )
                    )
                    txtdelVehcount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorTextLightBlack
                        )
                    )
                    vehicleList = result.o_report?.filter{ it!!.disconnected.toString() == "" }
                    blank = "grey";
                    blankMsg = resources.getString(R.string.lang_blankslate_dash1);
                } else if (FilterType.equals("blue")) {
                    titleIdling.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
                    txtIdlVehcount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorTextLightBlack
                        )
                    )
                    vehicleList = result.o_report?.filter{ it!!.disconnected.contains("blue") }
                    blank = "blue";
                    blankMsg = resources.getString(R.string.lang_blankslate_dash3);
                } else if (FilterType.equals("green")) {
                    titleMoving.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
                    txtmovVehcount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorTextLightBlack
                        )
                    )
                    vehicleList = result.o_report?.filter{ it!!.disconnected.contains("green") }
                    blank = "green";
                    blankMsg = resources.getString(R.string.lang_blankslate_dash4);
                } else if (FilterType.equals("red")) {
                    titleStopped.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
                    txtstopVehcount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorTextLightBlack
                        )
                    )
                    vehicleList = result.o_report?.filter{ it!!.disconnected.contains("red") }
                    blank = "red"
                    blankMsg = resources.getString(R.string.lang_blankslate_dash2);
                } else {
                    titleVehicles.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
                    VehiclesCnt.setTextColor(ContextCompat.getColor(this, R.color.colorTextLightBlack))
                    vehicleList = result.o_report
                    blank = "all"
                    blankMsg = resources.getString(R.string.lang_no_veh_balnkslate);
                }
            }
            // A missing or empty list goes to noVehicle; every path then hides the loader.
            if (vehicleList != null) {
                if (vehicleList!!.size > 0) {
                    if (islistview) {
                        adpt = VehicleListAdapter(this, vehicleList)
                        lstVehicle.adapter = adpt
                        lstVehicle.visibility = View.VISIBLE

                        // Stores the tapped vehicle with its odometer and type globally for the
                        // next screens; without the map-view privilege the tap only updates that
                        // state and the screen stays. finish is called before startActivity, and
                        // the new screen still starts.
                        lstVehicle.setOnItemClickListener { adapterView, _view, i, l ->
                            val vl = lstVehicle.getItemAtPosition(i) as VehicleListView
                            SharedUtilityFunctions.gCurrentVehicle = vl
                            SharedUtilityFunctions.gOdometer = vl.odometer_reading
                            SharedUtilityFunctions.vehicleType = vl.vehicleType
                            if (SharedUtilityFunctions.hasPrivilege(MenuTypes.mMapview)) {
                                val intent = Intent(this, VehicleInfoInit::class.java)
                                finish()
                                startActivity(intent)
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                            }
                        }
                        // Both callbacks recompute the bottom bar's visibility from the current
                        // scroll position.
                        lstVehicle.setOnScrollListener(object : AbsListView.OnScrollListener {
                            override fun onScrollStateChanged(
                                view: AbsListView?,
                                scrollState: Int
                            ) {
                                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                                    view?.childCount?.let {
                                        this@VehicleList.isShowBottomView(it)
                                    }
                                }
                            }

                            override fun onScroll(
                                view: AbsListView?,
                                firstVisibleItem: Int,
                                visibleItemCount: Int,
                                totalItemCount: Int
                            ) {
                                view?.childCount?.let { this@VehicleList.isShowBottomView(it) }
                            }
                        })
                    } else if (mMap != null) {
                        // Builds one marker per vehicle as filterVehicles does, but flat, so the
                        // icon lies on the map and turns with it.
                        var latLng: LatLng
                        val latlngBuilder = LatLngBounds.Builder()
                        clearMap()
                        imgBlankSlate.visibility = View.GONE
                        txtBlankSlateText.text = ""
                        ll_map_region.setVisibility(View.VISIBLE)
                        map_track.setVisibility(View.VISIBLE)
                        lstVehicle.visibility = View.GONE
                        if (vehicleList != null) {
                            for (vl in vehicleList!!) {
                                latLng = LatLng(vl!!.latitude, vl.longitude)
                                val markerOptions = MarkerOptions()
                                markerOptions.position(latLng).flat(true)
                                // set marker title
                                myVehicle = mMap?.addMarker(markerOptions)
                                myVehicle?.title = vl.vehicleName
                                myVehicle?.snippet = vl.plateNumber
                                myVehicle?.tag=vl
                                if (myVehicle?.isVisible == false) {
                                    myVehicle?.isVisible = true
                                }
                                val iconFactory = IconGenerator(this)
                                iconFactory.setBackground(null)
                                val iconView = setCustomMarker(vl)
                                iconFactory.setContentView(iconView)
                                myVehicle?.setIcon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()))
                                myVehicle?.setAnchor(0.5f, 0.5f)
                                myVehicle?.snippet = vl.vehicleID.toString()
                                myVehicle?.position?.let { latlngBuilder.include(it) }
                            }
                        }

                        // set finalBounds latlng bounds
                        bounds = latlngBuilder.build()
                        // The camera moves only once the map has loaded, because newLatLngBounds
                        // with a padding needs the map's size; bounds is a field, so the callback
                        // reads the box from the latest fill.
                        mMap.setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback {
                            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 0)
                            mMap.moveCamera(cu)
                        })
                    }
                } else {
                    noVehicle()
                }
                // Hides the loader that matches the mode, shimmer in list mode and dialog in map
                // mode, mirroring populateVehicleList.
                if(islistview) {
                    dismissShimmer()
                }else{
                    dismissProgress()
                }
            } else {
                noVehicle()
                if(islistview) {
                    dismissShimmer()
                }else{
                    dismissProgress()
                }
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /**
     * Forces the list area visible with an empty adapter so the empty view shows, and hides the
     * map even in map mode. The picture follows blank; for "all" or null the current image is left
     * as it is.
     */
    fun noVehicle(){
        try {
            llListView.visibility= View.VISIBLE
            // An adapter over a null list is attached when vehicleList exists; otherwise the
            // adapter is cleared.
            adpt  = if (this.vehicleList!=null) VehicleListAdapter(this,null) else null
            lstVehicle.adapter = adpt
            lstVehicle.emptyView = findViewById<View>(R.id.emptyVehicleList)
            txtBlankSlateText.text = blankMsg
            map_track.visibility = View.GONE
            ll_map_region.visibility=View.GONE
            lstVehicle.visibility = View.VISIBLE
            if (blank == "grey") {
                imgBlankSlate.setImageResource(R.drawable.ic_disconnected)
            } else if (blank == "blue") {
                imgBlankSlate.setImageResource(R.drawable.ic_idle)
            } else if (blank == "green") {
                imgBlankSlate.setImageResource(R.drawable.ic_moving)
            } else if (blank == "red") {
                imgBlankSlate.setImageResource(R.drawable.ic_stopped)
            }
        }catch (ex:Exception){
            System.out.println("Exception occurred: " + ex)
        }
    }
    /**
     * Returns every tile to its normal colours and shows the bottom bar, so that fillVehicles can
     * then mark only the active filter.
     */
    fun setVehicleCountTextColour() {
        try {
            ll_bottom_button.visibility = View.VISIBLE
            titledelayed.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusTxt
                )
            )
            titleVehicles.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusTxt
                )
            )
            titleMoving.setTextColor(ContextCompat.getColor(this, R.color.colorVehStatusTxt))
            titleStopped.setTextColor(ContextCompat.getColor(this, R.color.colorVehStatusTxt))
            titleIdling.setTextColor(ContextCompat.getColor(this, R.color.colorVehStatusTxt))
            VehiclesCnt.setTextColor(ContextCompat.getColor(this, R.color.colorVehStatusVal))
            txtmovVehcount.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            txtstopVehcount.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            txtIdlVehcount.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            txtdelVehcount.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /**
     * Removes every marker, and their tags with them, and empties the position and locator lists
     * when those exist.
     */
    fun clearMap() {
        try {
            if (mMap != null) {
                mMap.clear()
                navPos?.clear()
                lstVehicleLocators?.clear()
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** Builds the custom marker view for a vehicle.  */
    fun setCustomMarker(vl: VehicleListView): View {
        // Inflated against map_track only for its layout parameters, without attaching.
        // setVehicleImage must run before the background is coloured because it is what writes
        // strColor. Example: display name "Van 3" at speed 42.0 gives the label "Van 3 (42.0
        // km/hr)". The icon is turned by vl.angle, which setRotation reads as degrees.
        val mContentView = LayoutInflater.from(this).inflate(R.layout.marker_layout, map_track, false)
        try {
            val txt_mtitle = mContentView.findViewById<TextView>(R.id.txt_marker)
            val img_marker = mContentView.findViewById<ImageView>(R.id.img_marker)
            val ll_bg = mContentView.findViewById<LinearLayout>(R.id.ll_background)
            val vehicleShowName = vl.vehicleDisplayName + " (" + vl.speed + " km/hr)"
            txt_mtitle.text = vehicleShowName
            img_marker.setImageResource(
                setVehicleImage(
                    vl.angle,
                    vl.disconnected,
                    vl.speed,
                    vl.parkfence,
                    vl.ignitionOn,
                    vl.vehicleType
                )
            )
            val bgShape = ll_bg.background
            (bgShape as GradientDrawable).setColor(Color.parseColor(strColor))
            img_marker.setRotation(vl.angle.toFloat())
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
        return mContentView
    }

    /** set marker colour from the status and return the image for the vehicle type  */
    fun setVehicleImage(
        angle: Double,
        status: String,
        _speed: Double,
        _parkfence: String?,
        igOn: String?,
        vehicleType: String
    ): Int {
        // Returns the drawable for the vehicle type and, as a side effect, sets strColor from the
        // status text. Grey wins: an empty status or one containing "grey" gets the default
        // colour; otherwise blue, green and red are checked in that order, and any other text also
        // gets the default.
        isParkEnabled = "X"
        var drawableId = 0
        try {
            val strClr = "#26545454" // default color code

            strColor =
                if (status.isNotEmpty() && !(status.isNotEmpty() && status.contains("grey"))) {
                    if (status.isNotEmpty() && status.contains("blue")) {
                        "#405acaec" //Idle color code
                    } else if (status.isNotEmpty() && status.contains("green")) {
                        "#26038a29" // Moving color code
                    } else if (status.isNotEmpty() && status.contains("red")) {
                        "#26fe0000" // Stop color code
                    } else {
                        strClr
                    }
                } else {
                    strClr
                }

            // Example: type "Pick Up" becomes "pick_up_vehicle". getIdentifier returns 0 when no
            // such drawable exists, and then arrow_vehicle is used.
            val name = vehicleType.replace(" ", "_")
                .lowercase(Locale.getDefault()) + "_" + "vehicle"
            drawableId = resources.getIdentifier(name, "drawable", packageName)

            if (drawableId == 0) {
                drawableId = resources.getIdentifier("arrow_vehicle", "drawable", packageName)}
        } catch (e: Exception){
            System.out.println("Exception occurred: " + e)}
        return drawableId
    }

    /** Create a bitmap from a view  */
    private fun getBitmapFromView(view: View): Bitmap? {
        // Draws the view, background first, into an ARGB_8888 bitmap of the view's current size. A
        // view not yet laid out has zero width or height, createBitmap then throws, and null is
        // returned.
        var returnedBitmap:Bitmap ? = null
        try {
            returnedBitmap = Bitmap.createBitmap(
                view.width,
                view.height, Bitmap.Config.ARGB_8888
            )

            try {
                // Bind a canvas to it
                val canvas = returnedBitmap?.let { Canvas(it) }
                // Get the view's background
                val bgDrawable: Drawable = view.background
                if (canvas != null) {
                    bgDrawable.draw(canvas)
                }
                // draw the view on the canvas
                canvas?.let { view.draw(it) }
            } catch (e: Exception){
                System.out.println("Exception occurred: " + e)
            }
            // return the bitmap
        } catch(e:java.lang.Exception){
            System.out.println("Exception occurred: " + e)
        }
        return returnedBitmap
    }



    /** Moves Horizontal scroll while Switching Filter Button in List View*/
    fun movehorizontalscroll() {
        // Posted so the scroll runs after layout, when positions are known. "grey" and "blue"
        // scroll to the strip's right edge, "red" scrolls to the stopped count's left edge, and
        // any other filter leaves the strip where it is.
        try {
            hsroll_Vehicles.post(Runnable {
                if (FilterType.equals("grey") || FilterType.equals("blue")) {
                    hsroll_Vehicles.smoothScrollTo(hsroll_Vehicles.getRight(), hsroll_Vehicles.getBottom())
                } else if (FilterType.equals("red")) {
                    hsroll_Vehicles.smoothScrollTo(txtstopVehcount.getLeft(), hsroll_Vehicles.getBottom()
                    ) }
            })
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)}
    }
    /** Disconnected Vehicle Click  */
    fun llDelVehiclesClick() {
        // Clears the search text without submitting, saves the filter globally so the next visit
        // starts with it, and reloads. The other tile handlers follow the same steps with their
        // own key.
        try {
            searchView?.setQuery("", false)
            SharedUtilityFunctions.veh_filtertype = "grey"
            FilterType = "grey"
            populateVehicleList()
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** Idle Vehicle Click  */
    fun llIdleVehiclesClick() {
        try {
            searchView?.setQuery("", false)
            SharedUtilityFunctions.veh_filtertype = "blue"
            FilterType = "blue"
            populateVehicleList()
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** Stopped Vehicle Click
     */
    fun llStopVehiclesClick() {
        try {
            searchView?.setQuery("", false)
            SharedUtilityFunctions.veh_filtertype = "red"
            FilterType = "red"
            populateVehicleList()
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** Moving  Vehicle Click  */
    fun llMovVehiclesClick() {
        try {
            searchView?.setQuery("", false)
            SharedUtilityFunctions.veh_filtertype = "green"
            FilterType = "green"
            populateVehicleList()
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** Total Vehicle Click  */
    fun llTotVehiclesClick() {
        try {
            searchView?.setQuery("", false)
            // "All" matches none of the colour branches in fillVehicles, so every vehicle is
            // shown.
            FilterType = "All"
            SharedUtilityFunctions.veh_filtertype = "All"
            populateVehicleList()
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** Map info button Click
     */
    fun btnmapinfoClick() {
        // The chosen row's index goes to changeMapType: 0 for the first item, 1 for the second.
        try {
            val items =
                arrayOf<CharSequence>(resources.getString(R.string.lang_street), resources.getString(R.string.lang_satellite))

            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.lang_maptype))
            builder.setItems(
                items
            ) {
                    /* dialog - is a reference to the dialog box that opened during an onClick event */
                    dialog, which ->
                // The 'which' argument contains the index position
                // of the selected item
                changeMapType(which)
            }
            builder.show()
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** change map type from the map type dialog selection  */
    fun changeMapType(opt: Int) {
        // Index 0 gives the normal map and 1 the hybrid map, satellite imagery with labels; any
        // other index changes nothing.
        try {
            /* 1 - for map type street view */
            when (opt) {
                0 -> {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
                }
                /* 4 - for map view satellite */
                1 -> {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID)

                }
            }
        } catch (ex: java.lang.Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** swiperefresh(pull_to_refresh) click to populate vehicles list */
    fun onPulltoRefresh() {
        // Refresh does nothing in map mode, where the swipe layout is hidden anyway.
        try{
            if (islistview) {
                populateVehicleList()
            }}
        catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)}
    }

    /**
     * Main-looper handler for the delayed dialog dismiss and the dashboard retries; it is created
     * with the activity, so it exists before onCreate runs.
     */
    val handler = Handler(Looper.getMainLooper())
    /** populate vehicle list */
    fun populateVehicleList() {
        // Shows the loader for the current mode, then asks the view model for the dashboard; the
        // answer comes back through the observer in initObserve, not as a return value. Without a
        // network the screen is replaced by NoInternetPage and no request is made.
        try {
            if(islistview)
            {
                showShimmer()
            }else{
                showProgress(resources.getString(R.string.lang_fetching))
            }

            // check Internet connection
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this@VehicleList, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                viewModelVehicleService.getDashBoard()
            }
        }catch (ex: Exception) {
        }
    }

    /** switch between list view and map view from the click event
     */
    private fun selectListMap(optIsList: Boolean /* Map / List View Triggered */)
    {
        // Switches the visible mode first so that the reload fills the newly chosen view.
        try {
            showListMap(optIsList)
            populateVehicleList()

        } catch (ex: java.lang.Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** open module listview click event
     */
    fun onListViewPlayLiveClick() {
        // Opens live vehicle info when the user has the map-view privilege, otherwise the
        // dashboard.
        try {
            intent =
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.mMapview)) Intent(
                    this,
                    VehicleInfoInit::class.java
                ) else Intent(
                    this,
                    Dashboard::class.java
                )
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** Trip History listview click event
     */
    fun onListViewPlayHistoryClick() {
        // History opens only with both the map-view and the history privilege; with map view but
        // no history privilege nothing happens. Coming from history returns to that list,
        // otherwise the options screen opens with origin "LIST".
        try {
            if (SharedUtilityFunctions.hasPrivilege(MenuTypes.mMapview)) {
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapHistory)) {
                    intent =
                        if (origin == "HISTORY")   Intent(this, TripHistoryList::class.java)
                        else  {
                            val intent = Intent(this, TripHistoryOptions::class.java)
                            intent.putExtra("EXTRA_ORIGIN", "LIST")
                            intent
                        }

                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            } else {
                // Reached only without the map-view privilege, so the condition below selects
                // Dashboard.
                intent =
                    if (SharedUtilityFunctions.hasPrivilege(MenuTypes.mMapview)) Intent(
                        this,
                        VehicleInfoInit::class.java
                    ) else Intent(this, Dashboard::class.java)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (ex: Exception) {
            System.out.println("Exception occurred: " + ex)
        }
    }

    /** when click go back image view
     */
    fun onListViewFrontClick() {

        // Forgets the stored current location, then returns to the screen named by origin; unknown
        // origins go to vehicle info with the map-view privilege and to the dashboard otherwise.
        // The flags clear the activities above the target.
        try {
            /** remove location value in shared preference */
            val sharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            val editor = sharedPreferences.edit()
            editor.remove("location_curr")
            editor.apply()
            intent = when {
                origin == "FUELLOG" -> {
                    Intent(this, FuelLogAddNew::class.java)
                }
                origin == "SERVICELOG" -> {
                    Intent(this, ServiceLog::class.java)
                }
                origin == "SERVICE_REMINDER" -> {
                    Intent(this, ServiceReminderListNew::class.java)
                }
                origin == "RENEWAL_REMINDER" -> {
                    Intent(this, RenewalReminderList::class.java)
                }
                origin == "CHECKUP_LOG" -> {
                    Intent(this, CheckupLog::class.java)
                }
                origin == "ISSUES" -> {
                    Intent(this, IssuesList::class.java)
                }
                origin == "ALERTS" -> {
                    Intent(this, AlertsVehiclelist::class.java)
                }

                origin == "INFOVIEW" -> {
                    Intent(this, MapInfoLive::class.java)
                }
                origin == "FENCE" -> {
                    Intent(this, FenceList::class.java)
                }
                origin == "HISTORY" -> {
                    Intent(this, TripHistoryList::class.java)
                }
                SharedUtilityFunctions.hasPrivilege(MenuTypes.mMapview) -> {
                    Intent(this, VehicleInfoInit::class.java)
                }
                else -> {
                    Intent(this, Dashboard::class.java)
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {
            println(ex)
        }
    }

    /** device back button click event start destination based on the code
     */
    override fun onBackPressed() {
        // super finishes this activity first; the destination is then started from back_click. The
        // routes differ from the toolbar arrow: here "ALERTS" leads to LoginPassword and four more
        // values have their own screens.
        super.onBackPressed()

        intent = when (back_click) {
            "ALERTS" -> {
                Intent(this, LoginPassword::class.java)
            }
            "INFOVIEW" -> {
                Intent(this, VehicleInfoInit::class.java)
            }
            "SERVICELOG" -> {
                Intent(this, ServiceLog::class.java)
            }
            "CHECKUP_LOG" -> {
                Intent(this, CheckupLog::class.java)
            }
            "FUELLOG" -> {
                Intent(this, FuelLogAddNew::class.java)
            }
            "SERVICE_REMINDER" -> {
                Intent(this, ServiceReminderListNew::class.java)
            }
            "ISSUES" -> {
                Intent(this, IssuesList::class.java)
            }
            "RENEWAL_REMINDER" -> {
                Intent(this, RenewalReminderList::class.java)
            }
            else -> {
                Intent(this, Dashboard::class.java)
            }
        }
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /** when clicking a vehicle marker it opens the info view for that vehicle.
     */
    fun onPinClicked(marker: Marker) {
        // The tag must be a VehicleListView, as set by fillVehicles and filterVehicles; any other
        // tag makes the cast throw and the click is ignored. The tapped vehicle and its odometer
        // are stored globally before the next screen opens.
        try { val vl: VehicleListView = marker.tag  as VehicleListView
            SharedUtilityFunctions.gOdometer = 0.0
            SharedUtilityFunctions.gCurrentVehicle = vl
            SharedUtilityFunctions.gOdometer = SharedUtilityFunctions.gCurrentVehicle?.odometer_reading
            intent =
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.mMapview)) Intent(
                    this,
                    VehicleInfoInit::class.java
                ) else Intent(
                    this,
                    Dashboard::class.java
                )
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ignored: Exception) {
        }
    }

    /** update language resource sources on the pages based on the lang code */
    private fun updateResources(context: Context): Context {
        // Sets the process-wide default locale and returns a context whose resources use it; a
        // null language falls back to "en".
        val language: String =
            if (SharedUtilityFunctions.lang == null) "en" else SharedUtilityFunctions.lang!!
        val locale = Locale(language, SharedUtilityFunctions.langCountryCode)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /** call this method for language switching */
    override fun attachBaseContext(newBase: Context?) {
        // Runs before onCreate, so the strings loaded later are already localized. A saved
        // language wins; otherwise the device language is used when it is en, ar, es, fr or zh,
        // and the result is saved for next time. Example: a device set to fr_CA stores fr and CA;
        // de_DE stores en and GB.
        var localizedBase = newBase
        // for language switching
        if (newBase != null) {
            val sharedPreferences =
                newBase.getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            // check lang is empty
            if (sharedPreferences.getString("lang", "")!="") {
                SharedUtilityFunctions.lang = sharedPreferences.getString("lang", "")
                SharedUtilityFunctions.langCountryCode = sharedPreferences.getString("countrycode", "")
            } else {
                // when change device language, and matching our language choose that one
                SharedUtilityFunctions.lang = when (Locale.getDefault().language) {
                    "en", "ar", "es", "fr", "zh" -> {
                        Locale.getDefault().language
                    }
                    else -> "en"
                }
                SharedUtilityFunctions.langCountryCode = when (Locale.getDefault().language) {
                    "ar", "es", "fr", "zh" -> {
                        Locale.getDefault().country
                    }
                    else -> "GB"
                }
                val editor = sharedPreferences.edit()
                editor.putString("lang", SharedUtilityFunctions.lang)
                editor.putString("countrycode", SharedUtilityFunctions.langCountryCode)
                editor.apply()
            }
            localizedBase = updateResources(newBase)
        }
        super.attachBaseContext(localizedBase)
    }
    /**
     * Only logs which renderer MapsInitializer chose; the tag is just a log label.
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
    fun showFilter() {
        // Raises the flag before the request, so the group observer knows the reply was asked for.
        this.isShowFilter = true
        viewModelVehicleService.getAllGroupsVehicle()
    }

    fun showGroupList() {

        try {
            // The group screen's result comes back through resultLauncherVehGp.
            intent = Intent(this, VehicleGroupList::class.java)
            resultLauncherVehGp.launch(intent)
        } catch (ex: Exception) {
            System.out.println(ex.message)
        }
    }
    /**
     * Registered while the activity is constructed, as registerForActivityResult requires before
     * the activity starts. An OK result reloads the dashboard and the observer recolours the
     * filter icon from the group code; other results change nothing. In map mode this reload shows
     * no progress dialog.
     */
    var resultLauncherVehGp: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                if(islistview){
                    showShimmer()
                }
                viewModelVehicleService.getDashBoard()

            }
        } catch (ex: Exception) {
            System.out.println(ex)
        }
    }
}
