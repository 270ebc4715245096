/*
 * Lets the user create a point of interest with a name, a category, and a map position that has a
 * circular radius, then sends it to VehicleService.saveAsPOI. onCreate reads the starting
 * coordinates from the intent extras and checks the location permission. It then either
 * reverse-geocodes the passed coordinates or waits for a one-shot network fix, which onConnected
 * turns into a pin, a radius circle and a geocode request. Results return through view model
 * LiveData: the address name fills the address field, and the save status closes the screen or
 * shows an alert. The category and location pickers share one result launcher, and the lat, lon,
 * radius and place fields are the state that pickers, drawing and saving all read and write.
 */
package com.talsavia.admin.screens

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.ui.IconGenerator

/**
 * Serves as the map ready callback, the renderer callback and a LocationListener itself; the
 * location updates registered in this code go to networkLocationListener.
 */
class AddPlace : AppCompatActivity(), OnMapReadyCallback, LocationListener,OnMapsSdkInitializedCallback {
    /**
     * Obtained through viewModels(), so it is scoped to this activity and its LiveData is observed
     * in initObserve.
     */
    private val viewModel: VehicleService by viewModels()
    lateinit var img_maplocator: ImageView
    lateinit var btn_updateLoc: Button
    lateinit var edt_poiname: EditText
    lateinit var edt_poiCategory: EditText
    lateinit var edt_poiname_addr: EditText
    lateinit var ll_map_locator: LinearLayout
    lateinit var fabDone: FloatingActionButton
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationManager: LocationManager
    /**
     * Built from the latest fix in onConnected and used as the pin position.
     */
    lateinit var myLocation: LatLng
    /**
     * Last fix from either listener; onConnected checks isInitialized before falling back to it.
     */
    lateinit var mCurrentLocation: Location
    /**
     * dismissProgress reads this field when its delayed runnable runs, so it closes whichever
     * dialog was shown last.
     */
    lateinit var dialog: AlertDialog
    /**
     * Set in onMapReady; drawing calls made before that throw inside their try blocks and draw
     * nothing.
     */
    lateinit var mMap: GoogleMap
    lateinit var map_track: ViewGroup
    /**
     * Main-thread handler for the delayed map setup, progress dismissal and settings polling;
     * onDestroy clears everything posted on it.
     */
    val handler = Handler(Looper.getMainLooper())
    var mLocationRequest: LocationRequest? = null
    /**
     * Starting screen from EXTRA_ORIGIN; "INFOVIEW" means coordinates came with the intent, and
     * the value also picks the back navigation target.
     */
    var origin : String = ""
    var gparent : String = ""
    /**
     * Raw coordinate strings, set only for an INFOVIEW intent; getLocation geocodes these, not lat
     * and lon.
     */
    var latstr : String = ""
    var lonstr : String = ""
    /**
     * Current POI position; null until coordinates arrive from the intent, a location fix or the
     * location picker.
     */
    var lat: Double? = null
    var lon: Double? = null
    /**
     * Address text for the address field, set by the geocoder observer or the location picker.
     */
    var place : String?= ""
    /**
     * Chosen category id; while it is empty, fabDone_Click opens the category picker instead of
     * saving.
     */
    var poitype_id : String?= ""
    var poitype_name : String?= ""
    var poiLocationName : String = ""
    /**
     * Only fine location is requested at runtime, though onConnected also needs coarse location
     * granted.
     */
    val PermissionSet = listOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * Gate for getCurrentLocation, set by SetUpMapWithPermission or onRequestPermissionsResult.
     */
    var allPermissionsGranted = false
    /**
     * Milliseconds: a 10 s interval and a 5 s fastest interval for mLocationRequest.
     */
    val INTERVAL = (10000).toLong()
    val FASTEST_INTERVAL = (5000).toLong()
    /**
     * Overlay handles for the pin, circle, radius icon and label, kept so they can be removed
     * before a redraw.
     */
    var markerPin: Marker? = null
    var circle: Circle? = null
    var rad_icon: Marker? = null
    var txt_icon: Marker? = null
    /**
     * Circle radius in metres, 30 by default; EXTRA_RAD from the location picker replaces it, and
     * it is sent with the save.
     */
    var radius: Double = 30.0


    /**
     * Order matters: initControls fills lat and lon from an INFOVIEW intent before the check that
     * chooses between geocoding them and waiting for a fix.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Asks for the latest map renderer; onMapsSdkInitialized is called back with the
            // renderer actually chosen.
            MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)

            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_add_place)
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

            initControls()

            // An empty pvtToken skips all observer, location and map setup and hands over to
            // SharedUtilityFunctions.startScreens.
            val _token: String = SharedUtilityFunctions.pvtToken
            if (_token != "") {
                initObserve()
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
                createLocationRequest()

                // Sets allPermissionsGranted at once when already granted, so getCurrentLocation
                // below can proceed; otherwise the permission result reruns the location step.
                SetUpMapWithPermission()

                // The fetching dialog stays up until updateCameraPosition, or a denied permission,
                // posts its dismissal.
                showProgress(resources.getString(R.string.lang_fetching))
                if (this.lat != null && this.lon != null)
                    getLocation()
                else
                    getCurrentLocation()

                // The map callback is requested after 1000 ms through handler, which onDestroy
                // cancels if the screen closes first.
                handler.postDelayed({
                    initMapFragment()
                },1000)
            } else
                SharedUtilityFunctions.startScreens(this)
        } catch (e: Exception) {

        }
    }

    /**
     * Binds the views and click handlers and reads the extras; onRequestPermissionsResult calls it
     * again, rebinding the same handlers.
     */
    fun initControls() {
        try {
            val toolbar: Toolbar = findViewById(R.id.toolbarAddPlace)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }

            edt_poiname          = findViewById(R.id.edt_poiname)
            edt_poiname_addr     = findViewById(R.id.edt_poiname_addr)
            edt_poiCategory      = findViewById(R.id.edt_poiCategory)
            fabDone              = findViewById(R.id.fabDone)
            btn_updateLoc        = findViewById(R.id.btn_updateLoc)
            ll_map_locator       = findViewById(R.id.ll_map_locator)
            img_maplocator       = findViewById(R.id.img_maplocator)
            map_track            = findViewById(R.id.map_track)

            val extras = intent.extras
            if (extras != null) {
                // A missing extra leaves origin as the text "null", so the screen behaves as a
                // non-INFOVIEW start.
                this.origin  = extras.getString("EXTRA_ORIGIN").toString()
                // MapInfoLive puts no EXTRA_GP; the template reads a missing one as "null".
                this.gparent = "${extras.getString("EXTRA_GP")}"
                if(origin == "INFOVIEW") {
                    this.latstr  = extras.getString("EXTRA_LAT").toString()
                    this.lat     = latstr.toDouble()
                    this.lonstr  = extras.getString("EXTRA_LON").toString()
                    this.lon     = lonstr.toDouble()
                }
            }

            edt_poiCategory.setOnClickListener { edtPoiCategory_Click() }
            btn_updateLoc.setOnClickListener { btnUpdateLoc_Click() }
            // Tapping the address field opens the same location picker as the update button.
            edt_poiname_addr.setOnClickListener { btnUpdateLoc_Click() }
            fabDone.setOnClickListener { fabDone_Click() }
        } catch (e: Exception) {

        }
    }


    /**
     * Both observers are tied to this activity's lifecycle and stop when it is destroyed.
     */
    fun initObserve() {
        viewModel.strLocationName.observe(this, Observer {
            it?.let {
                place = it
                locationManager.removeUpdates(this)
                edt_poiname_addr.setText(place)
            }
        })

        viewModel.strSavePoi.observe(this, Observer {
            it?.let {
                // Save status values: "S" closes the screen, "way_point_exists" and "E" show an
                // alert, and any other value is ignored.
                when (it) {
                    "S" -> {
                        if (origin == "INFOVIEW") {
                            finish()
                        } else
                            finish()
                    }
                    "way_point_exists" ->
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_mapviewspot),
                            resources.getString(R.string.lang_fencemap_duplicate),
                            resources.getString(R.string.lang_ok)
                        )

                    "E" ->
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_mapviewspot),
                            resources.getString(R.string.lang_fencemap_error),
                            resources.getString(R.string.lang_ok)
                        )
                }
            }
        })
    }

    fun toolbar_NavigationClick() {
        try {
            // Reads the activity's current intent, which the picker launchers overwrite with their
            // own, so after a picker has opened this holds "POIADD" or "MAPPOI"; both branches
            // return RESULT_OK with that intent and close.
            this.origin = intent.getStringExtra("EXTRA_ORIGIN").toString()
            if (origin == "INFOVIEW") {
                setResult(RESULT_OK, intent)
                finish()
            } else
            {
                setResult(RESULT_OK, intent)
                finish()
            }
        } catch (e: Exception) {

        }
    }



    /**
     * Builds a high-accuracy request with the 10 s and 5 s intervals and keeps it in
     * mLocationRequest.
     */
    fun createLocationRequest() {
        try {
            mLocationRequest = LocationRequest()
                .setInterval(INTERVAL)
            mLocationRequest!!.fastestInterval = FASTEST_INTERVAL
            mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        } catch (e: Exception) {

        }
    }


    /**
     * dialog is assigned before show, so a later dismissProgress closes this instance.
     */
    fun showProgress(msg: String) {
        try {
            dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog.show()
        } catch (e: Exception) {

        }
    }

    /**
     * The dismiss runs one second after the call, and only if onDestroy has not cleared handler by
     * then.
     */
    private fun dismissProgress() {
        try {
            handler.postDelayed({
                dialog.dismiss()
            }, 1000)
        } catch (e: Exception) {

        }
    }


    /**
     * Asks the Play services settings client whether high-accuracy location is possible; if not
     * and the problem is resolvable, it shows the system prompt under LOCATION_SETTING_REQUEST.
     */
    fun showEnableLocationSetting() {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { locationSettingsResponse ->
            locationSettingsResponse.locationSettingsStates.isLocationPresent
        }
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    // A SendIntentException is swallowed, and the polling in
                    // isLocationSettingsEnabled keeps waiting.
                    e.startResolutionForResult(this, SharedUtilityFunctions.LOCATION_SETTING_REQUEST)
                } catch (e1: IntentSender.SendIntentException) {
                }
            }
        }
    }


    /**
     * Does nothing until the permission is granted; onRequestPermissionsResult calls it again once
     * it is.
     */
    fun getCurrentLocation() {
        try {
            if (allPermissionsGranted) {
                if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                    // finish runs before startActivity, so this screen leaves the back stack while
                    // NoInternetPage opens.
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    if (!locationManager
                            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ) {
                        // The prompt appears only when the network provider is off; the request or
                        // polling below starts either way.
                        showEnableLocationSetting()
                    }
                    isLocationSettingsEnabled()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Registers networkLocationListener for network updates every 5 s with no minimum distance;
     * the listener unregisters itself after its first fix.
     */
    fun isLocationSettingsEnabled() {
        if (locationManager
                .isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )
        ) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                5000L,
                0f,
                networkLocationListener
            )
        } else {
            // Polls every 3 s, while the screen is alive, until the network provider is switched
            // on, for example after the prompt from showEnableLocationSetting.
            if (!isDestroyed)
                handler.postDelayed({ isLocationSettingsEnabled() }, 3000)
        }
    }

    /**
     * A separate object so it can be removed by reference, here and in onDestroy.
     */
    val networkLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            try {
                mCurrentLocation = location
                // onConnected reads the fused provider's last known location, falling back to the
                // fix stored here.
                onConnected()
                // Removing after the first fix makes this a one-shot request;
                // isLocationSettingsEnabled and onRequestPermissionsResult can each register it
                // again.
                locationManager.removeUpdates(this)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }


    /**
     * Request code 0 is never checked; onRequestPermissionsResult rereads the permission state
     * itself.
     */
    fun SetUpMapWithPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this,
                    PermissionSet[0]
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                allPermissionsGranted = true
            }

            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(
                    this,
                    PermissionSet.toTypedArray(),
                    0
                )
            }
        } catch (e: Exception) {

        }
    }


    /**
     * The geocoded name comes back through strLocationName, whose observer fills the address
     * field.
     */
    fun getLocation() {
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                viewModel.getGoogleLocationName(latstr, lonstr, this)
            }
        } catch (e: Exception) {

        }
    }

    //Initialize google map
    fun initMapFragment() {
        try {
            // Looks the fragment up by R.id.map_track, the id also bound to map_track in
            // initControls; getMapAsync later calls onMapReady here.
            val supportMapFragment = supportFragmentManager!!.findFragmentById(R.id.map_track) as SupportMapFragment?
            supportMapFragment!!.getMapAsync(this)
        } catch (e: Exception) {

        }
    }

    /**
     * With zoom gestures and controls off, this code sets the zoom only through
     * updateCameraPosition.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mMap = googleMap!!
            mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            mMap.uiSettings.isZoomControlsEnabled = false
            mMap.uiSettings.isZoomGesturesEnabled = false

            if (origin == "INFOVIEW") {
                // The geocoder can answer before the map is ready, so the address is shown again
                // here.
                if (!place.isNullOrEmpty())
                    edt_poiname_addr.setText(place)

                // The INFOVIEW pin is drawn from the passed coordinates. Other origins get their
                // pin from onConnected, or below when the fix came before the map.
                if (mMap != null && this.lat != null && this.lon != null) {
                    var infoMarker: LatLng? = null

                    if (this.lat != null && this.lon != null)
                        infoMarker = LatLng(this.lat!!, this.lon!!)

                    if (infoMarker != null)
                        markOnMap("My location", infoMarker)
                }
            } else if (this.lat != null && this.lon != null)
                markOnMap("My location", LatLng(this.lat!!, this.lon!!))
        } catch (e: Exception) {

        }
    }


    /**
     * Draws a draggable pin at pos, a circle of radius metres around it, and a radius icon plus
     * text label at a point that locationByRadius places just east of pos.
     */
    fun markOnMap(title: String, pos: LatLng) {
        try {
            val pinnedMarker = MarkerOptions()
            pinnedMarker.title(title)
            pinnedMarker.position(pos)
            pinnedMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_locator))
            pinnedMarker.draggable(true)
            markerPin = mMap!!.addMarker(pinnedMarker)

            // The camera moves before the circle is drawn; updateCameraPosition also schedules
            // closing the progress dialog.
            updateCameraPosition(pos)

            //Add Fence Circle on Map
            val circleOptions = CircleOptions()
            circleOptions.center(pos)
            circleOptions.radius(radius)
            circleOptions.strokeWidth(1f)
            // Stroke and fill use the same colour string, so the outline blends with the fill.
            circleOptions.strokeColor(Color.parseColor("#8C5882FA"))
            circleOptions.fillColor(Color.parseColor("#8C5882FA"))
            circle = mMap!!.addCircle(circleOptions)

            //Create Circle icon
            if(rad_icon != null) rad_icon!!.remove()
            if(txt_icon != null) txt_icon!!.remove()

            // The previous radius icon and label were removed just above, so one pair shows; the
            // pin and circle are removed in doOnActivityResult before its redraw.
            val circleIcon = MarkerOptions()
            circleIcon.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle))
            circleIcon.draggable(false)
            // Both the icon and the text label sit at this point, radius metres from pos at a 90.5
            // degree bearing.
            val radLatLong = locationByRadius(pos, radius)
            circleIcon.position(radLatLong)
            rad_icon = mMap!!.addMarker(circleIcon)

            val iconGenerator = IconGenerator(this)
            // Posted 500 ms later through a new main-thread Handler; radius and mMap are read when
            // it runs, not when it is posted.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                val markerOptionsTxt = MarkerOptions()
                iconGenerator.setBackground(null)
                var view = setCustomMarker(radius)
                // A view that already has a parent cannot be added to another ViewGroup, so it is
                // detached before IconGenerator takes it.
                if (view.parent != null) {
                    val parent = view.parent as ViewGroup
                    parent.removeView(view)
                }
                iconGenerator.setContentView(view)
                // makeIcon renders the label view into a bitmap that becomes the marker image.
                val txtIcon = iconGenerator.makeIcon()
                markerOptionsTxt.icon(BitmapDescriptorFactory.fromBitmap(txtIcon))
                markerOptionsTxt.position(radLatLong)
                txt_icon = mMap!!.addMarker(markerOptionsTxt)
            }, 500)
        } catch (e: Exception) {

        }
    }

    /**
     * Animates over 3000 ms to zoom 15 centred on pos, but only when pos lies outside the visible
     * region.
     */
    fun updateCameraPosition(pos: LatLng) {
        try{
            //zoom to the position if it is not already visible on the map
            if (!mMap.projection.visibleRegion.latLngBounds.contains(pos)) {
                val position = CameraPosition.Builder()
                    .target(pos)
                    .zoom(15f)
                    .build()
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000, null)
            }
            // Runs whether or not the camera moved, which is how the fetching dialog from onCreate
            // closes once a pin is drawn.
            dismissProgress()
        }catch (e: Exception){

        }
    }


    // Point at the given distance (metres) from latlong, used to place the radius label
    fun locationByRadius(latlong: LatLng, radius: Double): LatLng {
        // Dividing the distance by this constant gives the angle in radians for the spherical
        // destination-point formula; 30 m gives about 4.71e-6.
        val angularDistance = radius / 6372797.6
        // A 90.5 degree bearing points just south of due east.
        val bearing = Math.toRadians(90.5)
        val lat1 = latlong.latitude * Math.PI / 180
        val lon1 = latlong.longitude * Math.PI / 180
        // Example with pos 0,0 and 30 m: lat2 = asin(sin d · cos 90.5°) ≈ -4.1e-8 rad, a tiny step
        // south.
        val lat2 = Math.asin(
            Math.sin(lat1) * Math.cos(angularDistance) +
                    Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(bearing)
        )
        // Same example: atan2(sin 90.5° · sin d, cos d) ≈ 4.71e-6 rad, so the point lies about
        // 0.00027 degrees east of pos.
        val lon2 = lon1 + Math.atan2(
            Math.sin(bearing) * Math.sin(angularDistance) * Math.cos(lat1),
            Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2)
        )
        // Converts radians back to degrees; LatLng clamps latitude and wraps longitude into range.
        return LatLng(lat2 * 180 / Math.PI, lon2 * 180 / Math.PI)
    }


    fun setCustomMarker(radius: Double): View {
        // Passing map_track with attachToRoot false gives the view that parent's layout params
        // without adding it.
        val marker = LayoutInflater.from(this).inflate(R.layout.poi_radicon_layout, map_track, false)
        try {
            val displTxt = marker.findViewById<TextView>(R.id.txt_distance)
            // Rounds to whole metres: 30.0 shows "30 mtr" and 30.6 shows "31 mtr".
            val text = Math.round(radius).toString() + " mtr"
            displTxt.text = text
        } catch (e: Exception) {
        }
        return marker
    }


    /**
     * Needs both fine and coarse location granted; if either is missing, it returns before asking
     * for the last location.
     */
    fun onConnected() {
        try {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            // A null last location falls back to the network fix in mCurrentLocation, if any.
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null || ::mCurrentLocation.isInitialized) {
                    mCurrentLocation = location ?: mCurrentLocation
                    myLocation = LatLng(
                        mCurrentLocation.latitude,
                        mCurrentLocation.longitude
                    )

                    // Overwrites any earlier coordinates with the fix; these are what
                    // fabDone_Click saves.
                    lat = mCurrentLocation.latitude
                    lon = mCurrentLocation.longitude

                    markOnMap("My location", myLocation)
                    // Unlike getLocation, this geocodes the fresh fix rather than latstr and
                    // lonstr.
                    viewModel.getGoogleLocationName(lat.toString(), lon.toString(), this)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The picker's answer returns through resultLauncher to doOnActivityResult.
     */
    fun edtPoiCategory_Click() {
        try {
            intent = Intent(this, POITypeList::class.java)
            intent.putExtra("EXTRA_ORIGIN", "POIADD")
            resultLauncher.launch(intent)
        } catch (e: Exception) {

        }
    }


    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires; both pickers use it.
     */
    var resultLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
        doOnActivityResult(result)
    }


    /**
     * Result codes: RESULT_OK carries a chosen category, 4 keeps the current one, and 3 carries a
     * new place, position and radius; any code but 3 only restores the address field.
     */
    fun doOnActivityResult(result: ActivityResult) {
        try {
            if (result.resultCode == RESULT_OK) {
                // toString turns a missing extra into the text "null", which makes poitype_id
                // non-empty.
                this.poitype_name = result.data?.getStringExtra("EXTRA_TYPENAME").toString()
                this.poitype_id  = result.data?.getStringExtra("EXTRA_TYPEID").toString()
                edt_poiCategory.setText(poitype_name)
            } else if (result.resultCode == 4) {
                edt_poiCategory.setText(poitype_name)
            }

            if (result.resultCode == 3) {
                // All four overlays are removed so the redraw below leaves no old pin or circle.
                if(rad_icon != null) rad_icon!!.remove()
                if(txt_icon != null) txt_icon!!.remove()
                if(circle   != null) circle!!.remove()
                if(markerPin   != null) markerPin!!.remove()

                place = result.data?.getStringExtra("EXTRA_PLACE")
                val lat1 = result.data?.getStringExtra("EXTRA_LAT")
                val lon1 = result.data?.getStringExtra("EXTRA_LON")
                val rad1 = result.data?.getStringExtra("EXTRA_RAD")

                // A missing or "0.0" coordinate keeps the previous value; a non-numeric one
                // throws, and the catch only resets the category text.
                if (lat1 != null && lat1 != "0.0")
                    lat = lat1!!.toDouble()

                if (lon1 != null && lon1 != "0.0")
                    lon = lon1!!.toDouble()

                if (rad1 != null )
                    // Set before markOnMap, so the new circle and label use it.
                    radius = rad1!!.toDouble()

                // The redraw needs a returned place; without one, the new lat, lon and radius are
                // kept but not drawn.
                if(place != null) {
                    edt_poiname_addr.setText(place)

                    if (mMap != null && lat != null && lon != null) {
                        var myLocation = LatLng(0.0, 0.0)

                        if (lat != null && lon != null)
                            myLocation = LatLng(lat!!, lon!!)

                        if (myLocation != null)
                            markOnMap("My location", myLocation)

                        if (lat != null && lon != null)
                            // markOnMap already moved the camera, so this animates only if pos is
                            // still outside the view.
                            updateCameraPosition(myLocation)
                    }
                }
            } else {
                if (!place.isNullOrEmpty())
                    edt_poiname_addr.setText(place)
            }
        } catch (e: java.lang.Exception) {
            edt_poiCategory.setText(poitype_name)
        }
    }


    /**
     * Ignores requestCode and grantResults and rereads the fine-location permission directly.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    PermissionSet[0]
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Registers networkLocationListener at a 500000 ms interval; LocationManager
                // replaces this with the later request for the same listener in
                // isLocationSettingsEnabled.
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    500000,
                    0.toFloat(),
                    networkLocationListener
                )
                allPermissionsGranted = true
                // Rerunning initControls rereads the extras, so an INFOVIEW intent resets lat and
                // lon before the choice below.
                initControls()
                if (this.lat != null && this.lon != null)
                    getLocation()
                else
                    getCurrentLocation()
            } else {
                // When permission is denied, the fetching dialog is closed and no location is
                // requested.
                dismissProgress()
            }
        } catch (e: java.lang.Exception) {
        }
    }


    fun btnUpdateLoc_Click() {
        try {
            poiLocationName = edt_poiname_addr.text.toString()

            intent = Intent(this, POIAddMap::class.java)
            intent.putExtra("EXTRA_ORIGIN","MAPPOI")
            intent.putExtra("EXTRA_GP", "INFOVIEW")
            // Coordinates go as text, so a null one is sent as "null".
            intent.putExtra("EXTRA_LAT",lat.toString())
            intent.putExtra("EXTRA_LON",lon.toString())
            intent.putExtra("EXTRA_PLACE",place)
            // The radius goes as a String, as the picker reads it; its result comes back under
            // EXTRA_RAD.
            intent.putExtra("EXTRA_RADIUS",radius.toString())

            resultLauncher.launch(intent)
        } catch (e: Exception) {

        }
    }


    public override fun onBackPressed() {
        try {
            // Unlike the toolbar handler, this uses the origin field as set in initControls.
            if (origin == "INFOVIEW") {
                setResult(RESULT_OK, intent)
                finish()
            } else {
                intent = Intent(this, FenceList::class.java)
                intent.putExtra("EXTRA_GP", gparent)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Stores the fix for onConnected's fallback.
     */
    override fun onLocationChanged(location: Location) {
        try {
            mCurrentLocation = location
        } catch (e: Exception) {

        }
    }

    /**
     * Checks run in order (name, position, category, network), and the save is requested only when
     * all pass.
     */
    fun fabDone_Click() {
        try {
            if (edt_poiname.text.isNullOrEmpty())
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this,
                    resources.getString(R.string.lang_mapviewspot),
                    resources.getString(R.string.lang_fence_name),
                    resources.getString(R.string.lang_ok)
                )
            else {
                // A missing or zero latitude or longitude counts as no location chosen yet.
                if (lat == null || lon == null || lat == 0.0 || lon == 0.0) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_mapviewspot),
                        resources.getString(R.string.lang_poi_location),
                        resources.getString(R.string.lang_ok)
                    )
                } else if (poitype_id.isNullOrEmpty()) {
                    // Choosing a category here does not save; done must be tapped again
                    // afterwards.
                    intent = Intent(this, POITypeList::class.java)
                    intent.putExtra("EXTRA_ORIGIN","POIADD")
                    resultLauncher.launch(intent)
                } else {
                    if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                        intent = Intent(this, NoInternetPage::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        var poi_name = edt_poiname.text.toString()
                        // Names over 30 characters are cut to their first 30. A 35-character name
                        // is saved as 30 characters, and a 30-character name is kept whole.
                        if(poi_name.length > 30)
                            poi_name = poi_name.substring(0,30)

                        // The dialog is dismissed one second later regardless of outcome; the save
                        // result arrives separately through strSavePoi.
                        showProgress(resources.getString(R.string.lang_update_progress))
                        if (poitype_id != null) {
                            // lat and lon are sent as text, and radius as a Double in metres.
                            viewModel.saveAsPOI(poi_name, lat.toString(), lon.toString(), poitype_id!!,radius)
                        }
                        dismissProgress()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // isInitialized covers an onCreate that failed before locationManager was assigned.
        if (::locationManager.isInitialized)
            locationManager.removeUpdates(networkLocationListener)
        super.onDestroy()
    }

    /**
     * Called back from MapsInitializer.initialize in onCreate; it only logs which renderer was
     * granted.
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
}
