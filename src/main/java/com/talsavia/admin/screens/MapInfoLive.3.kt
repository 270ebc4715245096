package com.talsavia.admin.screens

import android.app.PictureInPictureParams
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.charts.PieChart
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.appbar.AppBarLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Live map screen for one origin. It is both the map-ready callback and the Maps SDK
 * initialisation callback.
 */
class MapInfoLive : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {

    // Variables
    lateinit var mMap: GoogleMap
    var isInPipMode = false

    var bundle: Bundle? = null
    var origin: String = ""
    var phoneunlocked: Boolean = false
    var lasttimeLive: String = ""
    var isfuelortrip: String = ""
    private var pictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    var myVehicle: Marker? = null

    // UI components
    lateinit var viewTypeList: LinearLayout
    lateinit var txt_immobilise: TextView
    lateinit var txt_geofence_viewDet: TextView
    lateinit var ll_infolive: LinearLayout
    lateinit var txt_imm_curstatus: TextView
    lateinit var btn_map_info1: ImageView
    lateinit var hsv_vehdet: HorizontalScrollView
    lateinit var rlTypeList: RelativeLayout
    lateinit var btn_cancel: Button
    lateinit var ll_immobilize: LinearLayout
    lateinit var ll_geofence: LinearLayout
    lateinit var ll_toolbar: LinearLayout
    lateinit var dialog: AlertDialog
    lateinit var txt_time: TextView
    lateinit var btn_map_traffic: ImageView
    lateinit var toolbar: Toolbar
    lateinit var rl_mapview: RelativeLayout
    lateinit var ll_slider: LinearLayout
    lateinit var lstAccessDuration: ListView
    lateinit var btn_map_info2: ImageView
    lateinit var app_bar_map: AppBarLayout
    lateinit var lvTemp: ListView
    lateinit var ll_temperature: LinearLayout
    lateinit var pchartUsages: PieChart
    lateinit var ll_usages: LinearLayout
    lateinit var dragView: LinearLayout

    // Values
    var elapsedMinutes: Long = 0
    var tStart: Long = 0
    var loadCountRefresh: Int = 0
    var isinfoLoading: Boolean = false
    var arrayPoints: LatLng? = null
    var first_load: Boolean = false
    var pre_status: String? = null
    var pre_angle: Double? = null
    var isfirst: Boolean = false
    var needZoom: Boolean = false
    var setParkFence: Boolean = false
    var isParkEnabled: String = ""
    var strColor: String = ""
    var accessDuration = 0
    var prevState: SlidingUpPanelLayout.PanelState? = null
    var curState: SlidingUpPanelLayout.PanelState? = null
    var action: String = ""
    val PermissionSet = emptyList<String>()
    var trafficPrefs: String = ""
    var prevLoc: LatLng? = null
    var allPermissionsGranted = false
    var isOnAutoRefresh: Boolean = false
    var slideoffset = 0F
    var ispip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Picks the latest map renderer before setContentView inflates any map, since the
            // renderer cannot change once a map exists. The outcome is reported to
            // onMapsSdkInitialized on this activity.
            MapsInitializer.initialize(
                applicationContext,
                MapsInitializer.Renderer.LATEST,
                this@MapInfoLive
            )
            SharedUtilityFunctions.setLayOutDirection(this@MapInfoLive)
            setContentView(R.layout.activity_map_info_live)
            initControls()
            // An empty private token skips all map, observer and slider setup and hands off to
            // startScreens. The views from initControls are inflated on both paths.
            if(SharedUtilityFunctions.getPvtToken()!="")
            {
                initObserve()

                initMapFragment()

                resetControls()

                initValues()

                sliderStateManagement()

                bundle = intent.extras
                if (bundle != null) {
                    // getString returns null when ORIGIN is absent, and toString() turns that into
                    // the text "null". So origin stays "" only when there are no extras at all.
                    origin = bundle!!.getString("ORIGIN").toString()
                }

                // PictureInPictureParams.Builder exists only from API 26. Below that the builder
                // stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pictureInPictureParamsBuilder =
                        PictureInPictureParams.Builder()
                }
            }else{
                startScreens()
            }


        }catch (ex: Exception)
        {
            // Errors are only printed. Setup stops at the failing step, and later lateinit fields
            // may be left unset.
            println("Exception occurred: $ex")
        }


    }
}
