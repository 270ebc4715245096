/*
 * Posts a service entry to the server as Gson JSON and publishes the reply's status field through
 * strServices. A null reply sets isNetworkIssue to "Y" in the run branch.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

suspend fun ServMaintService.updateServiceEntryRequest(serviceEntryMobile: ServiceEntryMobile, action: String){
    try {
        val gson = Gson()
        val jsonFormat = gson.toJson(serviceEntryMobile)
       val respMapString:String? = APIService.onPostAPI("addServiceEntry_Mobile?action=$action",jsonFormat)
        respMapString?.let{ it ->
        val responseJSON = JSONObject("{\"status\":200,\"data\":$respMapString}")
        val responseMap = gson.fromJson<Map<String, String>>(responseJSON.getString("data"),
            object:
            TypeToken<Map<String,String>>(){}.type)
        strServices.value = responseMap?.get("status").toString()
    }?:kotlin.run {
        isNetworkIssue.value = "Y"
    }}catch (error:Exception){
      // Parse errors and other exceptions set the same network flag.
      isNetworkIssue.value = "Y"

    }

}
