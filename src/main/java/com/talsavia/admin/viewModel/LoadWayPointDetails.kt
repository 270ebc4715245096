/*
 * Fetches the details of one waypoint by id in the shared language and publishes the parsed
 * WayPoint into wayPoint, or null on any failure.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.WayPoint
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject

suspend fun VehicleService.loadWayPointDetails(wayid: Long) {
    try {
        // url: mobile_getWayPointDetails_v1?lang={}&wayid={}
        val str_lang: String? = SharedUtilityFunctions.lang
        val url = "mobile_getWayPointDetails_v1?lang=$str_lang&wayid=$wayid"
        var output: String? = APIService.onGetAPI(url)
        if (output!=null) {
            output = "{\"status\":200,\"data\":$output}"
        }

        val jsonObject = JSONObject(output)
        // getString returns the nested object's JSON text. Gson maps that text straight onto
        // WayPoint with no type token.
        output = jsonObject.getString("data")
        val gson = Gson()
        val data: WayPoint? = gson.fromJson(output, WayPoint::class.java)
        wayPoint.value = data
    } catch (e: Exception) {
        // Any failure, including a null response, publishes null.
        wayPoint.value = null
    }
}
