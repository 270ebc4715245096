/*
 * Deletes one check-up form log entry for the current vehicle through a GET request and posts the
 * response's "status" string to strCheckFormdel. Unlike the archive and assign requests, a failure
 * leaves the result untouched and sets isNetworkIssue instead.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import org.json.JSONObject

suspend fun ServMaintService.deleteCheckUpFormLogRequest(checkUpID: String, strCheckUpFormLogID: String) {
    try {
        // All three identifiers go in the query string, and the vehicle comes from the shared
        // current vehicle.
        val strURL = "deleteCheckUpFormLog_Mobile?plateCode=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&formId=$checkUpID&checkUpFormLogId=$strCheckUpFormLogID"
        val strResponse = APIService.onGetAPI(strURL)

        val jsonResponse = JSONObject(strResponse)
        // A missing "status" key throws here and is handled like a network failure.
        val strStatus: String? = jsonResponse.getString("status")

        if (strStatus != null) {
            strCheckFormdel.value =  strStatus
        }
    } catch (_: Exception) {
        // Any failure, including a null response, is reported through isNetworkIssue
        isNetworkIssue.value = "Y"
    }
}
