/*
 * Shows one waypoint on a Google map, drawn as a buffered point, a rectangle or a polygon, and
 * lets the user close the screen with the toolbar icon. onCreate sets up the toolbar, then
 * registers the LiveData observer, reads the waypoint id and name from the launch extras and
 * requests the map asynchronously. When the map is ready, getPOIDetails shows a progress dialog
 * and asks VehicleService for the waypoint's details. The observer draws the shape from the
 * emitted WayPoint, moves the camera to it and closes the dialog after a delay. The map must exist
 * before drawing, which is why the fetch is started only from onMapReady.
 */
package com.talsavia.admin.screens

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.WayPoint
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.ui.IconGenerator
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Activity that serves both as the map-ready callback for the fragment and as the callback told
 * which Maps renderer was chosen.
 */
class POIView : AppCompatActivity(), OnMapReadyCallback,
    OnMapsSdkInitializedCallback {
    /**
     * Set only in onMapReady; the observer reads it, so it must not be used before the map has
     * been delivered.
     */
    lateinit var mMap: GoogleMap
    lateinit var toolbarTitle: TextView
    lateinit var toolbar: Toolbar
    lateinit var mapFrag: MapFragment

    /**
     * Id of the waypoint to load, parsed from the "WAY_POINT_ID" extra and passed to
     * getWayPointDetails.
     */
    var wayid: Long = 0
    /**
     * Main-thread handler used by dismissProgress to close the dialog after a delay.
     */
    val handler = Handler(Looper.getMainLooper())
    private val viewModel: VehicleService by viewModels()
    var wayname = ""
    var gparent = ""
    lateinit var map_track: ViewGroup
    /**
     * Holds the last non-null WayPoint emitted by the view model.
     */
    var poiZoneList: WayPoint? = null
    /**
     * Created in showProgress and closed in dismissProgress, so showProgress has to run before
     * dismissProgress.
     */
    lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_poi_view)
            initControls()
            // The map setup only runs when SharedUtilityFunctions.pvtToken is non-empty; otherwise
            // control passes to SharedUtilityFunctions.startScreens instead of loading the
            // waypoint.
            if (SharedUtilityFunctions.pvtToken != "") {
                initObserve()
                initValues()
                initMapFragment()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
        }
    }

    /*
    This is used to initialize the controls in the same class.
    */
    fun initControls() {
        try {
            map_track = findViewById(R.id.map_track)
            toolbarTitle = findViewById(R.id.toolbar_title)
            toolbar = findViewById(R.id.toolbarMapViewPOI)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_close)
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            //To detect the toolbar item click event and proceed the task.
            toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }
        } catch (ex: Exception) {
        }
    }

    /*
   This function is used to initialize the observer to get the response from the viewmodel.
   */
    fun initObserve() {
        // Runs on the main thread for each emission; null emissions are ignored and leave the
        // progress dialog open.
        viewModel.wayPoint.observe(this) { poiZoneList1 ->
            if (poiZoneList1 != null) {
                poiZoneList = poiZoneList1
                val latlngval = LatLng(poiZoneList1.wayPointLat.toDouble(), poiZoneList1.wayPointLng.toDouble())
                // zoneType decides whether the waypoint is drawn as a point with a buffer circle,
                // a rectangle from two corners or a polygon from a geometry string.
                if (poiZoneList1.zoneType == "") {
                    // Checks mMap before drawing, since the observer may fire before onMapReady
                    // has stored the map.
                    if (this::mMap.isInitialized) {
                        // Zoom level 18 centres the camera closely on the point.
                        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latlngval,18f)
                        mMap.moveCamera(cameraUpdate)
                        val iconPoint = MarkerOptions()
                        iconPoint.position(latlngval)
                        iconPoint.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_red))
                        iconPoint.title("")
                        mMap.addMarker(iconPoint)
                        val circleOptions = CircleOptions()
                        circleOptions.center(latlngval)
                        // wayPointBuffer is used as the circle radius, which the Maps API treats
                        // as meters.
                        circleOptions.radius(poiZoneList1.wayPointBuffer.toDouble())
                        circleOptions.strokeWidth(1F)
                        circleOptions.strokeColor(Color.parseColor(""))
                        circleOptions.fillColor(Color.parseColor(""))
                        mMap.addCircle(circleOptions)


                        val maMarker2 = MarkerOptions()
                        maMarker2.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.circle)
                        )
                        maMarker2.draggable(false)
                        // Places a small marker on the circle's edge, east of the centre, where
                        // the radius label will also appear.
                        val latlongval2 =
                            locationByRadius(latlngval, poiZoneList1.wayPointBuffer.toDouble())
                        maMarker2.position(latlongval2)
                        mMap.addMarker(maMarker2)
                        val iconFactory = IconGenerator(this)
                        // The radius label is built and added one second later on the main thread,
                        // drawn as a bitmap marker at the same edge point.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            val maMarker = MarkerOptions()
                            iconFactory.setBackground(null)
                            val customMarkerViewZone: View =
                                this.setCustomMarker(poiZoneList1.wayPointBuffer.toDouble())
                            // A view can have only one parent, so it is detached before
                            // IconGenerator takes it as content.
                            if (customMarkerViewZone.parent != null) {
                                (customMarkerViewZone.getParent() as ViewGroup)
                                    .removeView(customMarkerViewZone)
                            }
                            iconFactory.setContentView(customMarkerViewZone)
                            iconFactory.makeIcon()
                            maMarker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()))
                            maMarker.position(latlongval2)
                            mMap.addMarker(maMarker)
                        }, 1000)
                    }
                } else if (poiZoneList1.zoneType == "") {
                    // Builds a rectangle from two corners: (latXY, lngXY), (latXY, lngXY1),
                    // (latXY1, lngXY1), (latXY1, lngXY), so the four points go around the box in
                    // order.
                    val multiPolygonOptions = PolygonOptions()
                    multiPolygonOptions.add(
                        LatLng(
                            poiZoneList1.latXY.toDouble(),
                            poiZoneList1.lngXY.toDouble()
                        )
                    )
                    multiPolygonOptions.add(
                        LatLng(
                            poiZoneList1.latXY.toDouble(),
                            poiZoneList1.lngXY1.toDouble()
                        )
                    )
                    multiPolygonOptions.add(
                        LatLng(
                            poiZoneList1.latXY1.toDouble(),
                            poiZoneList1.lngXY1.toDouble()
                        )
                    )
                    multiPolygonOptions.add(
                        LatLng(
                            poiZoneList1.latXY1.toDouble(),
                            poiZoneList1.lngXY.toDouble()
                        )
                    )
                    multiPolygonOptions.fillColor(Color.parseColor(""))
                    multiPolygonOptions.strokeColor(Color.parseColor(""))
                    multiPolygonOptions.strokeWidth(1f)
                    val mutlipolygon = mMap.addPolygon(multiPolygonOptions)
                    // Collects every polygon vertex into bounds so the camera can frame the whole
                    // shape.
                    val builder = LatLngBounds.Builder()
                    for (polyline in mutlipolygon.points) {
                        builder.include(polyline)

                    }
                    val boundsView: LatLngBounds = builder.build()
                    // 100 pixels of padding keep the shape's edges clear of the screen border.
                    val csuCameraUpdate =
                        CameraUpdateFactory.newLatLngBounds(boundsView, 100)
                    mMap.animateCamera(csuCameraUpdate)
                } else if (poiZoneList1.zoneType == "") {
                    val filterData =
                        poiZoneList1.polyGeometry!!.replace("".toRegex(), "")
                    if (filterData != "") {
                        // The geometry string is split on commas into one piece per vertex.
                        val allPoint =
                            filterData.split(',').toTypedArray()
                        if (allPoint.isNotEmpty()) {
                            val lastFirstPoint: Array<String> =
                                allPoint[0].trim { it <= ' ' }
                                    .split(*charArrayOf()).toTypedArray()
                        }
                        val multiPolygonOptions = PolygonOptions()
                        for (i in allPoint.indices) {
                            // Each piece is trimmed and split into tokens; pieces with fewer than
                            // two tokens are skipped.
                            val latlong: Array<String> = allPoint[i].trim { it <= ' ' }
                                .split(*charArrayOf()).toTypedArray()
                            if (latlong.size >= 2) {
                                // The second token is used as latitude and the first as longitude,
                                // so "13.4 52.5" becomes LatLng(52.5, 13.4).
                                multiPolygonOptions.add(
                                    LatLng(
                                        java.lang.String.valueOf(latlong[1])
                                            .toDouble(),
                                        java.lang.String.valueOf(latlong[0])
                                            .toDouble()
                                    )
                                )
                            }
                        }
                        multiPolygonOptions.fillColor(Color.parseColor(""))
                        multiPolygonOptions.strokeColor(Color.parseColor(""))
                        multiPolygonOptions.strokeWidth(1f)
                        val mutlipolygon = mMap.addPolygon(multiPolygonOptions)
                        val builder = LatLngBounds.Builder()
                        for (polyline in mutlipolygon.points) {
                            builder.include(polyline)
                        }
                        val boundsView: LatLngBounds = builder.build()
                        val csuCameraUpdate =
                            CameraUpdateFactory.newLatLngBounds(boundsView, 100)
                        mMap.animateCamera(csuCameraUpdate)
                    }
                }
                // Closes the progress dialog after any branch has run, through a one-second
                // delayed post.
                dismissProgress()
            }
        }
    }

    /*
        This is used to perform the event to close the activity when the toolbar navigation icon is clicked.
         */
    fun toolbar_NavigationClick() {
        // Returns the launching intent unchanged as the result, marked RESULT_OK, then closes the
        // screen.
        val data = intent
        setResult(RESULT_OK, data)
        finish()
    }

    /*
   This is used to initialize the values for the controls that are available in the screen.
   */
    fun initValues() {
        try {
            val iBundle = intent.extras
            if (iBundle != null) {
                // A missing id makes toLong throw; the catch then swallows it before the title is
                // set, leaving wayid at 0.
                wayid = iBundle.getString("WAY_POINT_ID").toString().toLong()
                wayname = iBundle.getString("WAY_POINT_NAME").toString()
                gparent = iBundle.getString("EXTRA_GP").toString()
            }
            var tittlenav = wayname
            // Long names are shortened for the toolbar: a 30-character name shows its first 24
            // characters followed by "..".
            if (wayname.length > 24) {
                tittlenav = wayname.substring(0, 24) + ".."
            }

            toolbarTitle.text = tittlenav
        } catch (ex: Exception) {
        }
    }

    /*
    This is used to initialize the mapfragment in the screen.
    */
    fun initMapFragment() {
        try {
            // The map_track view is looked up as a SupportMapFragment; getMapAsync later calls
            // onMapReady on this activity.
            val mapFrag = supportFragmentManager.findFragmentById(R.id.map_track) as SupportMapFragment
            mapFrag.getMapAsync(this)
        } catch (ex: Exception) {
        }
    }

    /*
    This function is used to perform the action when the map is ready.
    */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mMap = googleMap
            mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            mMap!!.uiSettings.isZoomControlsEnabled = false
            // Zoom buttons and pinch zoom are both turned off, so the camera stays where the
            // drawing code puts it.
            mMap!!.uiSettings.setZoomGesturesEnabled(false)
            // Starting the fetch here guarantees mMap is set before the observer tries to draw.
            getPOIDetails()
        } catch (ex: Exception) {
        }
    }

    /*
     This function is used to call the function from the viewmodel to get the Waypoint details list.
    */
    fun getPOIDetails() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                // With no network, this screen is replaced by NoInternetPage, using the
                // left_to_right and right_to_left animations.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(
                    R.anim.left_to_right,
                    R.anim.right_to_left
                )
            } else {
                val message = resources.getString(R.string.lang_fetching)
                showProgress(message)
                // The response comes back through viewModel.wayPoint to the observer set up in
                // initObserve.
                viewModel.getWayPointDetails(wayid)
            }
        } catch (ex: Exception) {
        }
    }

    /*
    This function is used to get the latitude and longitude at the given distance from a point
    */
    fun locationByRadius(latlong: LatLng, radius: Double): LatLng {
        // Turns a distance in meters into an angle at the Earth's centre; 100 m gives about
        // 1.569e-5 radians.
        val radius = radius / 6372797.6
        val lat1 = latlong.latitude * Math.PI / 180
        val lon1 = latlong.longitude * Math.PI / 180
        // Bearing of 90.5 degrees, a point just south of due east.
        val brng = Math.toRadians(90.5)
        // Great-circle destination formula: from (0, 0) and 100 m this gives a latitude of about
        // -0.0000078 degrees and a longitude of about 0.000899 degrees.
        val lat2 = asin(sin(lat1) * cos(radius) + cos(lat1) * sin(radius) * cos(brng))
        val lon2 =
            lon1 + atan2(
                sin(brng) * sin(radius) * cos(lat1),
                cos(radius) - sin(lat1) * sin(
                    lat2
                )
            )
        return LatLng(lat2 * 180 / Math.PI, lon2 * 180 / Math.PI)
    }

    /* To show the progressbar till the data fetched.*/
    fun showProgress(message: String) {
        dialog = GeneralUtil.setProgressDialog(this, message)
        dialog.show()
    }

    /* Progress dismissed after the response is received. */
    private fun dismissProgress() {
        // The dialog closes one second after the call rather than at once.
        handler.postDelayed({
            dialog.dismiss()
        }, 1000)
    }

    /*
    This method is used to build the label view showing the rounded radius.
    */
    fun setCustomMarker(radius: Double): View {
        // Inflated with map_track as parent only for layout params; false keeps it detached, so
        // IconGenerator can adopt it.
        val marker = LayoutInflater.from(this).inflate(
            R.layout.poi_radicon_layout,
            map_track,
            false
        )
        try {
            val circle = marker.findViewById<View>(R.id.txt_distance) as TextView
            // The buffer is rounded to a whole number, so 149.6 shows as "150".
            circle.text = Math.round(radius).toString()
        } catch (ex: java.lang.Exception) {
        }
        return marker
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // Only logs which renderer the Maps SDK picked after the initialize call in onCreate;
        // drawing does not depend on it.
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
