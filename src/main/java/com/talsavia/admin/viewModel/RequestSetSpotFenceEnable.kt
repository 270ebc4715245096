/*
 * Sends a spot fence status for one way of the current vehicle and publishes a non-null reply in
 * strSpotFence; any exception passes the same arguments to setSpotFenceEnable.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

/**
 * requestSetSpotFenceEnable
 * To check update spot fence
 * */

internal suspend fun VehicleService.requestSetSpotFenceEnable(status : String, wayId : String){
    try {
        // With no current vehicle, the template writes vehicleId=null.
        val url = "mobile_setSpotFenceEnable_v1?vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&wayId=$wayId&status=$status"
        val tempVal = APIService.onGetAPI(url)
        tempVal?.let {
            strSpotFence.value = it
        }

    }catch (e : Exception){
        setSpotFenceEnable(status,wayId)
    }
}
