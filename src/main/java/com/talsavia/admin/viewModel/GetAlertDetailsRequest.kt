/*
 * Fetches alert details for one vehicle, date and alert type code, and parses the reply into a
 * KeyValuePair list published through listAlertDetails. Any failure, whether in the request or in
 * parsing, leaves listAlertDetails set to null.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import org.json.JSONObject

internal suspend fun VehicleService.getAlertDetailsRequest(dateTime:String, alertTypeCode:String, vehicleId:String)
{
try {
    // The values come from the shared user through safe calls, so if currentUser is null the
    // literal text null is placed in the query.
    val url = "mobile_getLiteAlertDetails_v1_new?dateTime="+dateTime+"&alertTypecode="+alertTypeCode+"&lang_code="+SharedUtilityFunctions.lang.toString()+"&vehicleId="+vehicleId+"&countryId="+SharedUtilityFunctions.currentUser?.vtcntryCd+"&servicePlanId="+SharedUtilityFunctions.currentUser?.vtplanCd
   var response = APIService.onGetAPI(url)
    // wrap the raw payload so it can be read as a JSON object
    response = if (response != null) "{\"status\":200,\"data\":$response}" else response
    val jobj = JSONObject(response)
    // getString returns the wrapped payload as JSON text again, ready for Gson.
    val details = jobj.getString("data")
    val gson = Gson()
    // The anonymous subclass keeps the List<KeyValuePair> element type at runtime so Gson can
    // build typed items.
    val type: Type = object : TypeToken<List<KeyValuePair?>?>() {}.type
    listAlertDetails.value = gson.fromJson<List<KeyValuePair>>(
        details,
        type
    )
    }catch (e:Exception)
{
    // Observers get null instead of a stale list after any exception.
    listAlertDetails.value = null
}

}
