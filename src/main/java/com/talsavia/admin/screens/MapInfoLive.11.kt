package com.talsavia.admin.screens

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.util.Rational
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.Marker
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.util.Date
import java.util.Locale

// This file holds one part of the MapInfoLive activity. This part covers the
// immobilise, mobilise, alert, geofence, usage and POI button handlers, the
// camera bounds helper, activity result handling, permission and options
// callbacks, picture-in-picture handling and the locale update. The members
// below are declared in other parts and are used here:
//   val viewModelVehicleService: VehicleService
//   val mLayout: SlidingUpPanelLayout
//   val txt_parkfence: TextView
//   val title_txt_lastSeen: TextView
//   val txtvehiclename: TextView
//   val txt_driverName: TextView
//   val txt_drvr_idtype: TextView
//   val txt_drvr_identity: TextView
//   val img_driver: ImageView
//   val txt_location_to: TextView
//   val txt_location_frm: TextView
//   val title_txt_veh_status: TextView
//   val title_txt_veh_status_time: TextView
//   val txt_trip_strtd_tme: TextView
//   val txt_ign_status: TextView
//   val txt_ign_time: TextView
//   val txt_ign_locname: TextView
//   val txt_ododec: TextView
//   val txt_odo0: TextView
//   val txt_odo1: TextView
//   val txt_odo2: TextView
//   val txt_odo3: TextView
//   val txt_odo4: TextView
//   val txt_odo5: TextView
//   val txt_odo6: TextView
//   val txt_odo7: TextView
//   val txt_odo_last_updtd: TextView
//   val txt_tot_trips: TextView
//   val txt_distance: TextView
//   val txt_duration: TextView
//   val txt_fuel_dist: TextView
//   val txt_curspeed: TextView
//   val txt_avg_speed: TextView
//   val txt_violations: TextView
//   val txt_curltrs: TextView
//   val txt_tank_capacity: TextView
//   val txt_alert_today: TextView
//   val txt_alert_yest: TextView
//   val txt_poi_zones: TextView
//   val txt_fen_poizones: TextView
//   val txt_imm_curstatus: TextView
//   val txt_time: TextView
//   val txt_immobilise: TextView
//   val rlTypeList: RelativeLayout
//   val toolbar: Toolbar
//   val ll_infolive: LinearLayout
//   val mMap: GoogleMap
//   val dialog: AlertDialog
//   fun showProgress(msg: String)
//   private fun dismissProgress()
//   fun restartTimer()
class MapInfoLive : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {
    private var myVehicle: Marker? = null
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            resultLauncherLambda(result)
        }
    private var loadCountRefresh = 0
    private var action: String? = null
    private var ispip = false
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            startForResultLambda(result)
        }
    private var pictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    private val handler = Handler()
    private var isInPipMode: Boolean = false
    private var origin: String? = null

    /**
     * Pans the map so the vehicle marker stays visible above the info panel. It does nothing until
     * a marker exists.
     */
    private fun changeCameraBounds() {
        try {
            if (myVehicle != null) {
                val projection = mMap.projection
                val screenLocation =
                    myVehicle?.position?.let { projection.toScreenLocation(it) }

                // getIdentifier returns 0 when the platform has no such dimen, and then the bar
                // height counts as 0.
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
                // Splits at density 2. Example, density 3: height 2000, ll_infolive 800,
                // navigation bar 100 gives (2000 - 800 - 100) / 2 = 550. Example, density 2 or
                // below: height 1280, ll_infolive 600, status bar 50 gives (1280 - 600) / 2 + 50 =
                // 390.
                val panelHeight = if (displayMetrics.density > 2) {
                    val panelLayoutHeight =
                        (displayMetrics.heightPixels - ll_infolive.height - navigationBarHeight) / 2
                    panelLayoutHeight
                } else {
                    val panelLayoutHeight =
                        (displayMetrics.heightPixels - ll_infolive.height) / 2 + statusBarHeight
                    panelLayoutHeight
                }

                // Screen y grows downward, so centring the camera on a point panelHeight pixels
                // below the marker leaves the vehicle that far above the screen centre, clear of
                // the sliding panel.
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
        try {
            restartTimer()
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                // This screen is finished before NoInternetPage starts, so it is replaced rather
                // than stacked.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // A null or empty action does nothing. "I_P" and "M_P" mean a request is already
                // pending: they show a notice and open no screen. Any other value goes to
                // ImmobilizeConfirm.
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
                        // Turned off before the child screen opens, so onUserLeaveHint does not
                        // enter picture-in-picture while the user is moving to it.
                        ispip = false
                        val nowUTC: String =
                            SharedUtilityFunctions.dateFomat_Slash.format(Date())
                        // Stores the time the confirm screen was opened in shared state, in
                        // dateFomat_Slash format.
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
        try {
            val progress = resources.getString(R.string.lang_fetching)
            // The progress indicator is dismissed as soon as the call returns, and also when it
            // throws.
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
        try {
            restartTimer()
            // Without vehicle details only the network check runs. With a network connection,
            // nothing else happens.
            if (SharedUtilityFunctions.gVehicleDetails == null) {
                if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            } else {
                // A null vehicle_id or vehicleName becomes the text "null" through Kotlin's
                // toString on a nullable value.
                SharedUtilityFunctions.alertCurrentVehicleId =
                    SharedUtilityFunctions.gVehicleDetails?.vehicle_id.toString()
                SharedUtilityFunctions.alertCurrentVehicleName =
                    SharedUtilityFunctions.gVehicleDetails?.vehicleName.toString()
                // The alert vehicle is recorded before the privilege check, so it stays set even
                // when access is refused.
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

    private fun startForResultLambda(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
        }
    }

    fun btnGeofence_Click() {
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

    /**
     * Every result from resultLauncher turns picture-in-picture back on, because each launch
     * turned it off. A vehicle command is sent only for ConstantValues.IMMOB_OK with EXTRA_ACTION
     * exactly "I" or "M", compared case-sensitively. Any other value is ignored.
     */
    private fun resultLauncherLambda(result: ActivityResult) {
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty grantResults (a cancelled request) counts as denied. Denial turns
        // picture-in-picture on, and a grant leaves ispip unchanged.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {
            ispip = true
        }
    }

    fun refreshData(loadCount: Int) {
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // Only the refresh whose count matches the shared infoloadcount runs. Calls
                // carrying any other count are dropped.
                if (loadCount == SharedUtilityFunctions.infoloadcount) {
                    loadCountRefresh = loadCount
                    viewModelVehicleService.getVehicleInfoLiteNew()
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // History replaces this screen, and true is returned only when the privilege check
            // passes. Otherwise the item falls through to the superclass.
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
        // Leaving clears the shared gVehicleLocator. Origin "CHECKUPLOG" returns to CheckupLog,
        // and every other origin returns to VehicleList with EXTRA_ORIGIN "INFOVIEW".
        SharedUtilityFunctions.gVehicleLocator = null
        if (origin == "CHECKUPLOG") {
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

            // Odometer digits reset to "0", not blank. The other fields are emptied, and the
            // driver image returns to the default person icon.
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
                // Reached only when vehicle details are loaded. Without them only the network
                // check runs.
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
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Portrait ratio, 5 wide by 7 tall.
                val aspectRatio = Rational(5, 7)
                val aspectBuild = pictureInPictureParamsBuilder?.setAspectRatio(aspectRatio)
                aspectBuild?.build()
                // A null builder means no picture-in-picture mode is entered. The Android
                // picture-in-picture params API needs API 26 (O).
                pictureInPictureParamsBuilder?.let { enterPictureInPictureMode(it.build()) }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        try {
            // Picture-in-picture is entered on leaving the app only while ispip is true.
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
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        try {
            isInPipMode = isInPictureInPictureMode
            // Mirrored into shared state so code outside this activity can read the mode.
            SharedUtilityFunctions.inPipMode = isInPictureInPictureMode
            // Entering picture-in-picture hides the panel, toolbar and type list, and dismisses
            // the dialog. Leaving it shows the toolbar at once, but expands the panel and
            // dismisses the dialog only after 500 ms.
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

    fun btnSaveAsPOI_Click() {
        try {
            // Needs a vehicle marker. Its coordinates are passed as strings and the geofence
            // privilege is checked.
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
        // With no language set it falls back to the English language code. The country comes from
        // langCountryCode.
        val lang = SharedUtilityFunctions.lang ?: Locale.ENGLISH.language
        val locale = Locale(lang, SharedUtilityFunctions.langCountryCode)
        // Changes the process-wide default locale, so later default-locale formatting anywhere in
        // the app follows it.
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
