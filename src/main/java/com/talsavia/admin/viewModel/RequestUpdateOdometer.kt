/*
 * Sends an odometer value for the current vehicle and publishes a non-null reply in strOdometer;
 * any exception passes the value to updateOdometer.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

/**
 * updateOdometerAnyway
 * To Update or Get the odometer
 * */
internal suspend fun VehicleService.requestUpdateOdometer(odometer : String){
    try {
        val url = "mobile_updateOdometerAnyway_v1?vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&odometerVal=$odometer"
        val tempVal = APIService.onGetAPI(url)
        // A null reply leaves the previous strOdometer value in place.
        tempVal?.let {
            strOdometer.value = it
        }
    }catch (e : Exception){
        updateOdometer(odometer)
    }

}
