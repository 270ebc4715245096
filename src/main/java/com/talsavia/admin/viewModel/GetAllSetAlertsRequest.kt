/*
 * Fetches the alerts set for a plate code on a selected date and publishes them in listAlert. The
 * reply is wrapped under "data" and then read as an object. Its "alerts" array is parsed into
 * Alert items, and any exception sets listAlert to null.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.Alert
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import org.json.JSONObject

internal suspend fun VehicleService.getAllSetAlertsRequest(vehicleId:String, dateTime:String)
{
    try {
        val url = "getAllSetAlerts?plateCode=" + vehicleId + "&selectedDate=" + dateTime
      var  response = APIService.onGetAPI(url)
        response = if (response != null) "{\"status\":200,\"data\":$response}" else response
        val jobj = JSONObject(response)
        val data = jobj.getString("data")
        // The payload must be a JSON object such as {"alerts":[...]}. A bare array or a missing
        // "alerts" key throws, and the catch handles it.
        val jobj2 = JSONObject(data)
        val alerts = jobj2.getString("alerts")
        val gson = Gson()
        val type: Type = object : TypeToken<List<Alert?>?>() {}.type
        listAlert.value = gson.fromJson<List<Alert>>(
            alerts,
            type
        )
    }catch (e:Exception)
    {
        listAlert.value = null
    }

}
