/*
 * Posts a service log entry as JSON to a delete endpoint and sets strServdel to the returned
 * status text, or to null when the call or parsing fails.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject

suspend fun ServMaintService.deleteServiceLogEntryRequest(serviceEntryMobile: ServiceEntryMobile) {
    try {
        val gson = Gson()
        val typeobj: Map<String, String>?
        val jsonBody = gson.toJson(serviceEntryMobile)
        var newres = APIService.onPostAPI("deleteServiceLog_Mobile?", jsonBody)
        if (newres != null) {
            // Wrapping the body under "data" lets getString below return it as text for Gson to
            // parse.
            newres = "{\"status\":200,\"data\":${newres}}"
        }
        // A null from onPostAPI makes !! throw, so the catch posts null.
        val newjsonObject = JSONObject(newres!!).getString("data")
        val type = DeleteServiceLogEntryTypeToken().type
        typeobj = gson.fromJson<Map<String, String>>(newjsonObject, type)
        // A missing "status" key gives the text "null", not a null value.
        strServdel.value = "${typeobj?.get("status")}"
    } catch (e: Exception) {
        strServdel.value = null
    }
}
