/*
 * Posts a fuel entry to the server as Gson JSON and reports the returned status through
 * strFuelupdte. Any failure sets isNetworkIssue to "Y".
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

suspend fun ServMaintService.updateFuelEntryRequest(fuelEntry: FuelEntryMobile, action: String){
    try {
        val gson = Gson()
        val jsonFormat:String = gson.toJson(fuelEntry)
        var respMapString:String? = APIService.onPostAPI("addFuelEntry_Mobile?action=$action",jsonFormat)
        respMapString?.let {
            // The raw reply is wrapped as the data field, so getString hands it back as text. Gson
            // then reads that text as a string-to-string map.
            respMapString = "{\"status\":200,\"data\":$respMapString}"
        }
        // A missing response fails to parse and is reported below
        val responseJSON = JSONObject(respMapString)
        val responseMap = gson.fromJson<Map<String, String>>(responseJSON.getString("data"),
            object: TypeToken<Map<String,String>>(){}.type)
        strFuelupdte.value = responseMap?.get("status").toString()
    }catch (_error:Exception){
       isNetworkIssue.value = "Y"
    }
}
