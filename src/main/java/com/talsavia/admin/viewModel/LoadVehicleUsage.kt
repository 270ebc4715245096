/*
 * Loads usage figures for the selected vehicle over a numeric period and publishes them as
 * key-value pairs into listVehicleUsage. The response array is wrapped and then unwrapped as JSON
 * text before Gson parses it with the list type token.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type

suspend fun VehicleService.loadVehicleUsage(period: Int) {
    try {
        // url: mobile_getVehicleInfoLite2_usage_v2?period={}&lang={}&vehicleId={}
        val str_lang: String = SharedUtilityFunctions.lang.toString()
        val v_id: Long? = SharedUtilityFunctions.gCurrentVehicle?.vehicleID
        val url = "mobile_getVehicleInfoLite2_usage_v2?period=$period&lang=$str_lang&vehicleId=$v_id"

        var output: String? = APIService.onGetAPI(url)
        if (output!=null) {
            output = "{\"status\":200,\"data\":$output}"
        }

        // If output is still null here, building the object fails and control moves to the catch
        // block.
        val jsonObject = JSONObject(output)

        output = jsonObject.getString("data")
        val gson = Gson()
        val type: Type = VehicleUsageTypeToken().type

        val lists = gson.fromJson<List<KeyValuePair>>(output, type)

        listVehicleUsage.value = lists
    } catch (e: Exception) {
        // Any failure, including a null response, publishes null.
        listVehicleUsage.value = null
    }


}
