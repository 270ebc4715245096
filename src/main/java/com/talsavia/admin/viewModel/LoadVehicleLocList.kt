/*
 * Fetches live positions for the currently selected vehicle since a given time. It publishes them
 * as a VehicleLocator list into vehicleLocatorList, or publishes null on a null body or any
 * exception.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleLocator
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type

suspend fun VehicleService.loadVehicleLocList(lasttime: Any?) {
    try {
        // url: mobile_getVehicleLive_lang_v1?vehicleId={}&lang={}&lasttime={}
        val v_id: Long? = SharedUtilityFunctions.gCurrentVehicle?.vehicleID
        val str_lang: String = SharedUtilityFunctions.lang.toString()
        // lasttime is concatenated as text, so a null lasttime is sent as the literal word null.
        val url = "mobile_getVehicleLive_lang_v1?vehicleId=" + v_id + "&lang=" + str_lang  + "&lasttime=" + lasttime;
        var output: String? = APIService.onGetAPI(url)

        if (output!=null) {
            // Wrapping the raw array in an object lets getString("data") return its JSON text,
            // which Gson then parses.
            output = "{\"status\":200,\"data\":$output}"
            val jsonObject = JSONObject(output)

            output = jsonObject.getString("data")
            val gson = Gson()
            val type: Type = VehicleLocListTypeToken().type

            val lists = gson.fromJson<List<VehicleLocator>>(output, type)
            vehicleLocatorList.value = lists
        }
        else {
            vehicleLocatorList.value = null
        }
    } catch (e: Exception) {
        vehicleLocatorList.value = null
    }

}
