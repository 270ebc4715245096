/*
 * Loads the current vehicle's details and then hands off to MapInfoLive, showing only a spinner
 * meanwhile. onCreate registers the LiveData observer first and then starts the request. The
 * request runs only when a pvtToken is present and the network is up; otherwise the user is sent
 * to startScreens or NoInternetPage. When the view model emits a non-null VehicleLite, it is
 * stored in SharedUtilityFunctions.gVehicleDetails for other screens, and this activity replaces
 * itself with the map screen.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleLite
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService

class VehicleInfoInit : AppCompatActivity() {

    /**
     * Scoped to this activity by viewModels(), so the same instance and its LiveData survive
     * configuration changes.
     */
    private val viewModelVehicleService : VehicleService by viewModels()
    val handler = Handler(Looper.getMainLooper())
    lateinit var progressBarCircle : ProgressBar
    var vehicleLite : VehicleLite ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_vehicle_info_init)

            initControls()
            // The observer must be registered before initVehicleInfo runs so that the result of
            // getVehicleInfoLiteNew is delivered to it.
            initObserve()

            if (SharedUtilityFunctions.pvtToken != "") {
                initVehicleInfo()
            }
            else{
                SharedUtilityFunctions.startScreens(this)
            }

        }
        catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }

    fun initControls()
    {
        progressBarCircle = findViewById(R.id.progressBarCircle)
        // The spinner is never hidden here, because the activity finishes as soon as the data
        // arrives.
        progressBarCircle.visibility = View.VISIBLE
    }

    fun initObserve()
    {
        viewModelVehicleService.vehicleLite.observe(this@VehicleInfoInit) { vehicleInfoState ->
            if(vehicleInfoState != null)
            {
                SharedUtilityFunctions.gVehicleDetails = vehicleInfoState

                if(SharedUtilityFunctions.gVehicleDetails != null)
                {
                    // Forwards the ORIGIN extra this screen was started with to MapInfoLive, or an
                    // empty string when there are no extras.
                    val type = intent.extras
                    var scrOrigin = ""

                    if(type!= null) {
                        scrOrigin = type.getString("ORIGIN").toString()
                    }

                    // finish() only marks this activity for closing, so startActivity still
                    // launches the map screen, and the slide animation applies to that switch.
                    intent = Intent(this, MapInfoLive::class.java)
                    intent.putExtra("ORIGIN", scrOrigin)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
        }
    }

    fun initVehicleInfo()
    {

        try {
            // Checks connectivity before calling the view model, so an offline device goes to
            // NoInternetPage instead of waiting on the spinner.
            val connection = GeneralUtil.Factory.isNetworkAvailable(this)

            if (!connection) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else
            {
                viewModelVehicleService.getVehicleInfoLiteNew()
            }
        }
        catch (ex: Exception)
        {

        }
    }


}
