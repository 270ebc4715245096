/*
 * Fetches per-vehicle alert counts for a selected date and publishes them in listAlertCount. The
 * reply is wrapped under "data" and then read as an object. Its "vehicles" array is parsed into
 * VehicleAlertCount items, and any exception sets listAlertCount to null.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.VehicleAlertCount
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import org.json.JSONObject

internal suspend fun VehicleService.getAllVehiclesWithAlertCountRequest(dateTime:String)
{
    try {

        val url = "getAllVehiclesWithAlertCount?selectedDate=" + dateTime
        var response= APIService.onGetAPI(url)
        response = if (response != null) "{\"status\":200,\"data\":$response}" else response
        val jobj = JSONObject(response)
        val data = jobj.getString("data")
        // The payload must be an object holding "vehicles", for example {"vehicles":[...]}.
        // Anything else throws and leads to the null result below.
        val jobj2 = JSONObject(data)
        val vehicles = jobj2.getString("vehicles")
        val gson = Gson()
        val type: Type = object : TypeToken<List<VehicleAlertCount?>?>() {}.type
        listAlertCount.value = gson.fromJson(
            vehicles,
            type
        )
    }catch (e:Exception)
    {
        listAlertCount.value = null
    }

}
