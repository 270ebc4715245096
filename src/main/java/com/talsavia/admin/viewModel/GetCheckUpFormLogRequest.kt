/*
 * Fetches checkup form logs for the current vehicle, filtered by a failure flag and search text,
 * and posts the parsed list to listCheckUpFormLog. A null response or any failure sets
 * isNetworkIssue to "Y" and leaves the list unchanged.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject
import java.net.URLEncoder

suspend fun ServMaintService.getCheckUpFormLogRequest(isfailed:String, searchkey:String) {
    try {
        // URLEncoder turns spaces into "+", so the replace makes them "%20"; "oil change" becomes
        // "oil%20change". A null current vehicle puts the text "null" into plateCode.
        val newurl = "getCheckUpFormLog_Mobile?plateCode=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&hasFailed=${isfailed}&filter=${URLEncoder.encode(searchkey, "UTF-8").replace("+", "%20")}"
        var response = APIService.onGetAPI(newurl)
        if (response != null) {
            response = "{\"status\":200,\"data\":${response}}"
            val newjsonObject = JSONObject(response).getString("data")
            val responseObject = JSONObject(newjsonObject).getString("formLogs")
            val gson = Gson()
            val type = GetCheckUpFormLogTypeToken().type
            listCheckUpFormLog.value = gson.fromJson<MutableList<CheckUpFormLog>>(responseObject, type)
        } else {
            // A null response counts as a network problem and sets the flag.
            isNetworkIssue.value = "Y"
        }
    } catch (e: Exception) {
        // Exceptions, such as a missing "formLogs" key, set the same flag.
        isNetworkIssue.value = "Y"
    }
}
