/*
 * Requests the selected vehicle's track history between two caller-supplied bounds and publishes
 * it as a generic map into mapVehHistory. The request URL is echoed to standard output between
 * banner lines.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import java.lang.reflect.Type

suspend fun VehicleService.loadVehicleTripHistory(from: String, to: String) {
    try {
        val vehicle_id: Long? = SharedUtilityFunctions.gCurrentVehicle?.vehicleID
        val str_lang: String? = SharedUtilityFunctions.lang

        val urlTrackHistory = "mobile_getVehicleTrackHistory2?vehicleId=" + vehicle_id + "&from=" + from +
                "&to=" + to + "&lang=" + str_lang

        println("**************************************************************************")
        println(urlTrackHistory)
        println("**************************************************************************")

        var output: String? = APIService.onGetAPI(urlTrackHistory)
        val gson = Gson();
        val type: Type = VehicleTripHistoryTypeToken().type

        // Gson returns null for a null body, so an empty response clears the history instead of
        // throwing.
        mapVehHistory.value = gson.fromJson(output, type)
    } catch (e: Exception) {
        // Any exception publishes null, as a null body does.
        mapVehHistory.value = null
    }

}
