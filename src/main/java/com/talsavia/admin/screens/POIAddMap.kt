/*
 * Lets the user pick a place and a radius on a map, then hands the chosen coordinates, radius and
 * place text back to the screen that opened it. Typing in the search box sends an autocomplete
 * request through VehicleService. The strPlaces2 observer fills the dropdown and hash_map, which
 * links each description to its place id. Choosing an entry requests place details, and the
 * strPlaces observer moves the camera and draws a circle, a draggable edge handle and a distance
 * label. After that, each camera stop re-centres the circle, and dragging the handle resizes it.
 * The map listeners and search callbacks share the fields below, and every redraw removes the old
 * overlays first; onMapReady must have set mMap before any drawing method can work.
 */
package com.talsavia.admin.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.GoogleMapPlaceClass
import com.talsavia.admin.services.APIService
import com.talsavia.admin.model.ResponsePlace
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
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
import com.google.gson.Gson
import com.google.maps.android.ui.IconGenerator

import java.net.URLEncoder
import java.util.HashMap
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Serves as its own map-ready, marker-drag and SDK-initialisation callback, so the map drives this
 * class directly through those overrides.
 */
class POIAddMap : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerDragListener,
    OnMapsSdkInitializedCallback {
    /* Initialize Gloable variable */
    lateinit var mMap: GoogleMap
    lateinit var txtSearch: AutoCompleteTextView
    lateinit var fabDone: FloatingActionButton
    lateinit var map_track: ViewGroup
    lateinit var ll_back_arrow: LinearLayout
    lateinit var img_marker: ImageView
    lateinit var circle2: Circle
    /**
     * The single radius circle on the map; each redraw removes it before adding a new one, so only
     * one is shown at a time.
     */
    var circle: Circle? = null
    /**
     * Selected centre, null until a place loads or the camera settles; fabDone_Click copies it
     * into lat and lon.
     */
    var position: LatLng? = null
    lateinit var CircleMaker: CircleOptions
    lateinit var objMapClass: GoogleMapPlaceClass
    /**
     * Descriptions of the latest predictions in response order, used as the dropdown adapter's
     * data.
     */
    lateinit var strPredictiveText: Array<String?>
    var adapter: ArrayAdapter<String>? = null
    /**
     * The point due east of the centre at radius metres, where the handle and label sit;
     * locationByRadius recomputes it and drags overwrite it.
     */
    lateinit var latlongval2: LatLng
    lateinit var view: View
    private val viewModel: VehicleService by viewModels()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Values returned to the caller; 0.0 for both means nothing was chosen, which
     * onOptionsItemSelected checks.
     */
    var lat: Double = 0.0
    var lon: Double = 0.0
    /**
     * Write position used while copying predictions into strPredictiveText.
     */
    var index: Int = 0
    /**
     * Circle radius in metres: initControls sets 30, an incoming EXTRA_RADIUS replaces that, and a
     * handle drag of at most 100 m changes it.
     */
    var radius: Double = 0.0
    /**
     * Last accepted handle position; a drag that goes past 100 m puts the handle back here.
     */
    lateinit var pre_loc: LatLng
    lateinit var marker_r: MarkerOptions
    lateinit var marker_txt: MarkerOptions
    /**
     * txt_icon is the radius label marker and rad_icon the draggable handle; onMarkerClick
     * compares clicks against rad_icon.
     */
    var txt_icon: Marker? = null
    var rad_icon: Marker? = null
    var place: String = ""
    var gp_origin: String = ""
    /**
     * Links each prediction description to its place id; entries from earlier searches stay, and a
     * repeated description overwrites its id.
     */
    var hash_map: HashMap<String, String> = HashMap()
    var autoCompleteOptions = ""
    /**
     * True until the first setMarkers call, which hides the handle and label it creates.
     */
    var isfirst : Boolean = true

    /* Oncreate override method start here */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Requests the latest map renderer before the layout builds the map fragment;
            // onMapsSdkInitialized reports which renderer was chosen.
            MapsInitializer.initialize(
                applicationContext, MapsInitializer.Renderer.LATEST, this
            )
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_poi_add_map)
            initControls()
            // Observers and the map are set up only when a private token is present; otherwise
            // startScreens is called and this screen draws no map. Any exception here is swallowed
            // and leaves the screen partly built.
            if (SharedUtilityFunctions.pvtToken != "") {
                initObserve()
                initMapFragment()
            } else
                SharedUtilityFunctions.startScreens(this)
        } catch (ex: Exception) {
        }
    }//end of override onCreate

    /* INIT CONTROLS METHOD START HERE */
    fun initControls() {
        try {
            radius = 30.0
            map_track = findViewById(R.id.map_track)
            txtSearch = findViewById(R.id.txt_goolgeplace_search)
            img_marker = findViewById(R.id.img_marker)
            img_marker.visibility = View.GONE
            // On the first call from onCreate these overlay fields are still null, so the safe
            // calls do nothing.
            circle?.remove()
            txt_icon?.remove()
            rad_icon?.remove()
            txtSearch.isFocusable = true
            txtSearch.requestFocus()
            txtSearch.dismissDropDown()
            ll_back_arrow = findViewById(R.id.ll_back_arrow)
            fabDone = findViewById(R.id.fabDone)
            txtSearch.setOnItemClickListener { parent, view, position, id ->
                autoCompleteOption_Click()
            }
            // The placeholder text is cleared before touch handling so the user can type over it;
            // the listener returns txtSearch_Touch's result, which is always true.
            txtSearch.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
                if (txtSearch.text.toString().equals("Location name not available")) {
                    txtSearch.setText("")
                }
                txtSearch_Touch(motionEvent)
            })
            fabDone.setOnClickListener { fabDone_Click() }
            ll_back_arrow.setOnClickListener { btnBackArrow_Click() }
            // Textchanged listener
            txtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                // Fires on every edit, including setText from code (restoring place, or clearing
                // via the close icon), so each of those also sends an autocomplete request.
                override fun afterTextChanged(editable: Editable?) {
                    searchText_Change()
                }
            })
        }  catch (ex: Exception) {
        }
    }//end of INIT CONTROLS METHOD
    /* INIT CONTROLS METHOD CLOSE HERE */

    /* Observe Method generate here */

    fun initObserve() {
        // Place-details response; the string "Exception" marks a failed download, shows a toast
        // and leaves the map as it is.
        viewModel.strPlaces.observe(this, Observer { t ->
            if (t == "Exception") {
                Toast.makeText(
                    this,
                    "Unable to connect to server!!!",
                    Toast.LENGTH_LONG
                ).show()
                return@Observer
            }
            val gson = Gson()
            val objMapClass = gson.fromJson<ResponsePlace>(
                t,
                ResponsePlace::class.java
            )
            // The latitude and longitude strings from the response geometry become the new centre,
            // the returned lat/lon and the camera target.
            val latitude: Double = objMapClass.result.geometry.location.lat.toDouble()
            val longitude: Double = objMapClass.result.geometry.location.lng.toDouble()
            val latlng = LatLng(latitude, longitude)
            position = latlng
            lat = latitude
            lon = longitude
            updateCameraPosition(latlng)
            if (position != null) {
                setMarkers(position!!)
                // setMarkers has just assigned marker_r and marker_txt, which drawCircle needs;
                // drawCircle then moves both to the edge point and adds them again.
                drawCircle(position!!, marker_r, marker_txt)
            }
        })
        // Autocomplete response; the array is rebuilt at the size of this response, while hash_map
        // keeps growing across responses.
        viewModel.strPlaces2.observe(this, Observer {
            autoCompleteOptions = it
            if (it == "Exception") {
                Toast.makeText(
                    this,
                    "Unable to connect to server!!!",
                    Toast.LENGTH_LONG
                ).show()
                return@Observer
            }
            val gson1 = Gson()
            objMapClass = gson1.fromJson(autoCompleteOptions, GoogleMapPlaceClass::class.java)
            strPredictiveText = arrayOfNulls(objMapClass.predictions.size)
            index = 0
            objMapClass.predictions.forEach {
                strPredictiveText[index] = it.description
                hash_map.put(it!!.description.toString(), it.place_id.toString())
                index++
            }
            // A new adapter is built for each response, and setAdapter replaces the previous list
            // in the dropdown.
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                strPredictiveText
            );
            txtSearch.setAdapter(adapter)
            adapter?.notifyDataSetChanged()
        })
    }

    /* Map fragment initialize */
    fun initMapFragment() {
        try {
            // The cast throws if the fragment is missing; the catch then swallows it, and
            // onMapReady is never called.
            val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map_track) as SupportMapFragment

            mapFragment.getMapAsync(this)
        } catch (ex: Exception) {
        }
    }

    /* OnMapReady call back method generate here */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            // Every later method that uses mMap depends on this assignment having happened first.
            mMap = googleMap
            mMap.mapType = GoogleMap.MAP_TYPE_NORMAL;
            mMap.getUiSettings().setZoomControlsEnabled(false)
            mMap.getUiSettings().setCompassEnabled(false)
            if (mMap != null) {

                mMap.getUiSettings().setTiltGesturesEnabled(false)
                val latlongdata: Bundle? = this.intent.extras
                if (latlongdata != null) {
                    var check: String = "${latlongdata?.getString("EXTRA_ORIGIN")}"
                    if (check == "MAPPOI") {
                        place = "${latlongdata?.getString("EXTRA_PLACE")}"
                        lat = "${latlongdata?.getString("EXTRA_LAT")}".toDouble()
                        lon = "${latlongdata?.getString("EXTRA_LON")}".toDouble()
                        gp_origin = "${latlongdata?.getString("EXTRA_GP")}"
                        radius = "${latlongdata?.getString("EXTRA_RADIUS")}".toDouble()
                        position = LatLng(lat, lon)
                        txtSearch.setText(place)
                        if (place != null) {
                            txtSearch.setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                ContextCompat.getDrawable(this, R.drawable.ic_close_txtview), null
                            )
                        }
                        if (mMap != null) {
                            val handler = Handler(Looper.getMainLooper())
                            // Drawing the restored markers is put off by 500 ms on the main
                            // looper, not done immediately.
                            handler.postDelayed({
                                setMarkers(LatLng(lat, lon))
                            }, 500)
                        }
                    }
                }
                // Each time the camera stops, the circle is re-centred on the map's centre point,
                // so panning moves the selection.
                mMap.setOnCameraIdleListener {
                    val centerOfBitmap: LatLng = mMap.getCameraPosition().target
                    setMarkers(centerOfBitmap)
                }
                // Overlays disappear as soon as the camera starts moving and come back from the
                // idle listener.
                mMap.setOnCameraMoveStartedListener {
                    circle?.remove()
                    txt_icon?.remove()
                    rad_icon?.remove()
                }
                // Tapping the handle turns off map scrolling so a following drag does not pan; a
                // tap on the map turns it back on.
                mMap.setOnMarkerClickListener { p0 -> onMarkerClick(p0) }
                mMap.setOnMapClickListener { p0 -> mMap.getUiSettings().setScrollGesturesEnabled(true) }
            }//end of map != null if
        } catch (ex: Exception) {
        }
    }

    /**
     * Returning true consumes the click, so the map does not run its default centring or info
     * window for any marker.
     */
    fun onMarkerClick(marker: Marker): Boolean {
        if (marker.equals(rad_icon)) {
            mMap.getUiSettings().setScrollGesturesEnabled(false)
        } else
            mMap.getUiSettings().setScrollGesturesEnabled(true)
        return true
    }

    /**
     * Puts the handle at locationByRadius(pos), builds the label bitmap from setCustomMarker,
     * draws the circle with the current radius and then moves the camera if needed. For example,
     * with radius 30 on the equator, the handle sits about 0.00027° east of pos.
     */
    fun setMarkers(pos: LatLng) {
        try {
            position = pos
            latlongval2 = locationByRadius(pos)
            marker_r = MarkerOptions()
            marker_r.position(latlongval2)
            marker_r.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle))
            marker_r.draggable(true)
            rad_icon?.remove()
            rad_icon = mMap.addMarker(marker_r)

            val iconGen = IconGenerator(this)
            var custumview: View? = setCustomMarker()
            try {
                // A view that already has a parent cannot be added to another one, so the inflated
                // view is detached before IconGenerator takes it.
                if (custumview?.parent != null)
                    (custumview.parent as ViewGroup).removeView(custumview)
                iconGen.setBackground(null)
                iconGen.setContentView(custumview)
                var icon: Bitmap = iconGen.makeIcon()
                txt_icon?.remove()
                marker_txt = MarkerOptions().position(latlongval2)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
                txt_icon = mMap.addMarker(marker_txt)
                // Only the first call hides the handle and label, while the circle is still drawn;
                // later calls add new, visible markers.
                if(isfirst)
                {
                    txt_icon?.isVisible = false
                    rad_icon?.isVisible = false
                    isfirst = false;
                }
            } catch (e: Exception) {
            }

            CircleMaker = CircleOptions()
            CircleMaker.center(pos)
            CircleMaker.radius(radius)
            CircleMaker.strokeWidth(4F)
            CircleMaker.strokeColor(Color.parseColor("#e6d9534f"))
            CircleMaker.fillColor(Color.argb(28, 209, 72, 54))
            CircleMaker.clickable(true)
            circle?.remove()
            circle = mMap.addCircle(CircleMaker)
            updateCameraPosition(pos)
            pre_loc = latlongval2
            // Set again on every call; each time it replaces the listener with this same activity.
            mMap.setOnMarkerDragListener(this)
        } catch (ex: Exception) {
            println(ex)
        }
    }

    override fun onMarkerDragStart(p0: Marker) {
    }

    override fun onMarkerDrag(p0: Marker) {
        try {
            map_track.isClickable = false
            if (p0.title.equals("My location")) {
                circle?.remove()
                rad_icon?.remove()
                txt_icon?.remove()
                lat = mMap.getCameraPosition().target.latitude
                lon = mMap.getCameraPosition().target.longitude
                var marker1: MarkerOptions = MarkerOptions()
                marker1.position(latlongval2)
                marker1.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle))
                marker1.draggable(true)
                rad_icon?.remove()
                rad_icon = mMap.addMarker(marker1)
                drawCircle(p0.position, marker1, marker_txt)
            } else {
                // The radius is the distance from the camera target, not the stored position, to
                // the handle. For example, a handle 50 m away gives radius 50 and the label "50
                // mtr", while 120 m leaves the radius as it was.
                var latng: LatLng = p0.position
                latlongval2 = latng
                var latlng2: LatLng = mMap.getCameraPosition().target
                // The handle's distance from the map centre becomes the new radius only while it
                // stays within 100 m; the circle and label follow it.
                val dist = distance(latlng2, latlongval2)

                //check 100 mtr logic

                if (dist <= 100) {
                    radius = dist
                    pre_loc = latlongval2
                    circle?.setRadius(radius)
                    txt_icon?.remove()
                    val iconGen = IconGenerator(this)
                    iconGen.setBackground(null)
                    iconGen.setContentView(setCustomMarker())
                    marker_txt.icon(BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon()))
                    marker_txt.position(latlongval2)
                    txt_icon = mMap.addMarker(marker_txt)
                } else {
                    // Past 100 m, the handle marker is removed and marker_r is prepared at pre_loc
                    // without being added; onMarkerDragEnd adds it back.
                    rad_icon?.remove()
                    marker_r = MarkerOptions()
                    marker_r.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle))
                    marker_r.draggable(true)
                    marker_r.position(pre_loc)
                }
            }
        } catch (ex: Exception) {
            println(ex)
        }
    }

    /**
     * Haversine great-circle distance in metres on the same sphere as locationByRadius. For
     * example, points 0.001° apart in latitude give about 111.2 m; if an exception occurs, the
     * result stays 0.0.
     */
    private fun distance(latlon1: LatLng, latlon2: LatLng): Double {
        var dist = 0.0
        try {
            val theta = latlon1.longitude - latlon2.longitude
            var d = latlon2.latitude - latlon1.latitude
            d = deg2rad(d)
            val a = sin(d / 2) * sin(d / 2) + cos(deg2rad(latlon1.latitude)) * cos(
                deg2rad(latlon2.latitude)
            ) * sin(
                deg2rad(theta) / 2
            ) * sin(deg2rad(theta) / 2)
            val c = 2 * atan2(kotlin.math.sqrt(a), sqrt(1 - a))
            dist = 6372797.6 * c
        } catch (ex: Exception) {
        }
        return dist
    }

    private fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    private fun rad2deg(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }


    /**
     * Outside the titled branch, the handle is re-added at pre_loc. A drag that ends within 100 m
     * stays where it was dropped, and one that ends beyond goes back to the last accepted spot.
     */
    override fun onMarkerDragEnd(p0: Marker) {
        try {
            if (p0.title.equals("My location")) {
                circle?.remove()
                txt_icon?.remove()
                rad_icon?.remove()
                val iconGen = IconGenerator(this)
                iconGen.setBackground(null)
                iconGen.setContentView(setCustomMarker())
                marker_txt.icon(BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon()))
                marker_txt.position(latlongval2)
                txt_icon = mMap.addMarker(marker_txt)

                marker_r = MarkerOptions()
                marker_r.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle))
                marker_r.draggable(true)
                marker_r.position(pre_loc)
                rad_icon = mMap.addMarker(marker_r)

                drawCircle(p0.position, marker_r, marker_txt)
            } else {
                rad_icon?.remove()
                marker_r = MarkerOptions()
                marker_r.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle))
                marker_r.draggable(true)
                marker_r.position(pre_loc)
                rad_icon = mMap.addMarker(marker_r)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Animates only when pos is off-screen, at zoom 18.5 over 3000 ms. The idle event after that
     * animation calls setMarkers with a target that is now visible, so the animation is not
     * triggered again.
     */
    fun updateCameraPosition(pos: LatLng) {
        try {
            val bounds = mMap.projection.visibleRegion.latLngBounds
            if (!bounds.contains(pos)) {
                val cameraPosition = CameraPosition.Builder().target(pos).zoom(18.5f).build()
                mMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition),
                    3000,
                    null
                )
                // img_marker is shown after the same 3000 ms that the camera animation takes.
                handler.postDelayed(
                    {
                        img_marker.visibility = View.VISIBLE

                    },
                    3000
                )
            }
        } catch (ex: Exception) {
        }
    }

    /* Generate custom marker with text view */
    private fun setCustomMarker(): View {
        // Inflates a new label view on each call, using map_track only for layout parameters
        // without attaching to it, and stores the view in the view field.
        view = LayoutInflater.from(this).inflate(R.layout.poi_radicon_layout, map_track, false)
        try {
            val text: TextView =
                view.findViewById(R.id.txt_distance)
            // The radius is rounded to whole metres, so 29.6 shows as "30 mtr".
            text.text = "${Math.round(radius)} mtr"
        } catch (e: Exception) {
        }
        return view
    }

    /**
     * The parameters hide the fields of the same names. The option objects passed in are changed
     * in place, so when the caller passes its fields, they end up at the new edge point.
     */
    fun drawCircle(latlong: LatLng, marker_r: MarkerOptions, marker_txt: MarkerOptions) {
        try {
            val option = CircleOptions()
            option.center(latlong)
            option.radius(radius)
            option.strokeWidth(4F)
            option.strokeColor(Color.parseColor("#e6d9534f"))
            option.fillColor(Color.argb(28, 209, 72, 54))
            option.clickable(true)
            circle?.remove()
            circle = mMap.addCircle(option)
            latlongval2 = locationByRadius(latlong)
            marker_r.position(latlongval2)
            marker_txt.position(latlongval2)
            pre_loc = latlongval2
            rad_icon?.remove()
            txt_icon?.remove()
            // The label is added before the handle, and both are created from the options that
            // were just moved.
            txt_icon = mMap.addMarker(marker_txt)
            rad_icon = mMap.addMarker(marker_r)
        } catch (ex: Exception) {

        }
    }

    /**
     * Besides returning the edge point, this also writes it to latlongval2; if an exception
     * occurs, the previous latlongval2 is returned.
     */
    private fun locationByRadius(latlong: LatLng): LatLng {
        try {
            val R = 6372797.6 // Radius of the earth

            val latitude = latlong.latitude
            val longitude = latlong.longitude
            // Dividing by 180/π converts degrees to radians, the same as deg2rad.
            val lat1 = latitude / (180 / Math.PI)
            val lon1 = longitude / (180 / Math.PI)

            val dist = radius
            val brng = deg2rad(90.0)

            // Destination-point formula on a sphere of radius R: moves latlong by radius metres,
            // with brng due east (90° in radians). The result is where the drag handle and the distance label
            // sit.
            val lat2 = asin(
                sin(lat1) * cos(dist / R) +
                        cos(lat1) * sin(dist / R) * cos(brng)
            )
            // On the equator, the result is lon1 plus atan2(δ, cos δ), which is about lon1 plus δ;
            // for example, 30 m adds about 0.00027° of longitude and leaves latitude at 0.
            val lon2 = lon1 + atan2(
                sin(brng) * sin(dist / R) * cos(lat1),
                cos(dist / R) - sin(lat1) * sin(lat2)
            )

            latlongval2 =
                LatLng(lat2 * (180 / Math.PI), lon2 * (180 / Math.PI))
        } catch (ex: Exception) {

        }
        return latlongval2

    }

    fun autoCompleteOption_Click() {
        try {
            // With no network, this screen is closed and replaced by NoInternetPage, and no
            // request is sent.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            } else {
                val inputManager = this.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    txtSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
                // mMap.clear removes every overlay, including the circle and markers the fields
                // still refer to; the details response draws new ones.
                mMap.clear()
                if (txtSearch.text.toString().isNotEmpty()) {
                    txtSearch.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(this, R.drawable.ic_close_txtview), null
                    )
                    // The place id is found by the exact text in the box; getValue throws for text
                    // that is not in hash_map, the catch swallows it, and no request is sent.
                    val placeId = "${hash_map.getValue(txtSearch.text.toString())}"
                    val url = StringBuilder()
                        .append(APIService.mapsApiBase + "place/details/json?placeid=$placeId")
                        .append("&sensor=true&key=${resources.getString(R.string.google_maps_key)}")
                        .toString()
                    viewModel.fnDownloadString(url, this.packageName)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun searchText_Change() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            } else {
                // URLEncoder uses form encoding, which turns spaces into '+', so those are
                // rewritten as %20; for example, "main st" becomes "main%20st". Empty text still
                // sends a request.
                var geturl: String =
                    APIService.mapsApiBase + "place/autocomplete/json?input=${URLEncoder.encode(txtSearch.text.toString(), "UTF-8").replace("+", "%20")}&key=${
                        resources.getString(R.string.google_maps_key)
                    }"
                viewModel.fnDownloadString2(geturl, this.packageName)
            }
        } catch (ex: Exception) {
        }
    }

    fun txtSearch_Touch(event: MotionEvent): Boolean {
        try {
            // compoundDrawables[2] is the end icon, set after a selection; a touch whose rawX
            // falls within the icon's width of the field's right edge clears the text.
            if (txtSearch.compoundDrawables[2] != null) {
                if (event.rawX >= txtSearch.right - txtSearch.compoundDrawables[2].bounds.width()) {
                    txtSearch.setText("")
                } else {
                    val imm =
                        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(txtSearch, InputMethodManager.SHOW_IMPLICIT)
                }
            } else {
                val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(txtSearch, InputMethodManager.SHOW_IMPLICIT)
            }

        } catch (ex: Exception) {
        }
        // Always true, so every touch is consumed and the keyboard comes only from the
        // showSoftInput calls above.
        return true
    }

    fun fabDone_Click() {
        try {
            // If no position has been chosen, the lat, lon and place set earlier are returned
            // unchanged.
            val location = position
            if (location != null) {
                lat = location.latitude
                lon = location.longitude
                place = txtSearch.text.toString().trim()
            }
            btnBackArrow_Click()
        } catch (ex: Exception) {
        }
    }

    fun btnBackArrow_Click() {
        try {
            // Sends the result back on the launching intent, with lat, lon and radius as strings
            // under result code 3; the radius goes under EXTRA_RAD.
            var intent = this.intent
            intent.putExtra("EXTRA_LAT", lat.toString())
            intent.putExtra("EXTRA_LON", lon.toString())
            intent.putExtra("EXTRA_RAD", radius.toString())
            intent.putExtra("EXTRA_PLACE", place)
            intent.putExtra("EXTRA_ORIGIN", gp_origin)
            setResult(3, intent)
            finish()
        } catch (ex: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.getItemId()

            if (id == R.id.menu_done) {
                // A coordinate of exactly 0.0, on the equator or prime meridian, counts as no
                // selection here and gives result code 0.
                if (lat != 0.0 && lon != 0.0) {
                    intent = Intent(this, AddPlace::class.java)
                    intent.putExtra("EXTRA_PLACE", txtSearch.text.toString())
                    // EXTRA_LAT and EXTRA_LON go as strings, as AddPlace reads them.
                    intent.putExtra("EXTRA_LAT", lat.toString())
                    intent.putExtra("EXTRA_LON", lon.toString())
                    setResult(3, intent)
                    finish()
                } else {
                    intent = Intent(this, AddPlace::class.java)
                    setResult(0, intent)
                    finish()
                }
            }

        } catch (ex: Exception) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Returns lat, lon and place with RESULT_OK; unlike the other exits, it sends no radius or
        // origin.
        val inte = this.intent
        inte.putExtra("EXTRA_LAT", lat.toString())
        inte.putExtra("EXTRA_LON", lon.toString())
        inte.putExtra("EXTRA_PLACE", place)
        setResult(RESULT_OK, inte)
        finish()
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // Only logs which renderer the SDK picked; nothing else depends on it.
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
