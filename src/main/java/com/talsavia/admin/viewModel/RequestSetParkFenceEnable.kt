/*
 * Sends the park fence flag for the current vehicle and publishes the reply in strParkFence; any
 * exception passes isEnable to setParkFenceEnable.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

/**
 * requestSetParkFenceEnable
 * To check park fence update
 * */

internal suspend fun VehicleService.requestSetParkFenceEnable(isEnable : String){
    try {
        val url = "mobile_setParkFence_v1?vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&isEnable=$isEnable"
        // A null reply would be stored as the text "null".
        strParkFence.value =  APIService.onGetAPI(url).toString()
    }catch (e : Exception){
        setParkFenceEnable(isEnable)
    }
}
