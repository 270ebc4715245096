/*
 * Assigns one check-up form to the current vehicle. The reply is parsed as a string map, and its
 * "result" entry is posted to strCheckUpFormEnable.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import com.google.gson.Gson

suspend fun ServMaintService.assignCheckUpFormToVehicleRequest(checkUpID: String) {
    try {
        val objJSON = Gson()
        val strURL = "assignCheckUpFormToVehicle_Mobile?formId=$checkUpID&plateCode=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}"

        // The form and the vehicle travel in the query string, so the POST body is empty.
        val objResp = APIService.onPostAPI(strURL, "")
        // The TypeToken subclass keeps the Map<String, String> generic type for Gson.
        val returnType = AssignCheckUpFormToVehicleTypeToken().type
        val responseMap: Map<String, String>? = objJSON.fromJson(objResp, returnType)

        strCheckUpFormEnable.value = responseMap?.get("result").toString()
    } catch (_: Exception) {
        // A malformed response posts null
        strCheckUpFormEnable.value = null
    }
}
