/*
 * Fetches the service entries for the current vehicle in one category, pulls the "serviceEntries"
 * field out of the JSON reply, and has Gson turn it into service.listServiceLog. A null reply or
 * any exception sets service.isNetworkIssue to "Y" instead. Because execute is a suspend function,
 * it must be called from a coroutine.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject

internal class GetServiceEntries (private val category: String, private val service: ServMaintService) {
    suspend fun execute() {
        // If SharedUtilityFunctions.gCurrentVehicle is null, plateCode is sent as the text "null",
        // because toString on a null receiver returns that text.
        try {
            var isOperationSuccessful = false
            // APIService.onGetAPI can return null
            val response = APIService.onGetAPI("getAllServiceEntries_Mobile?plateCode=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()}&category=${category}")
            if (response != null) {
                val responseObject = JSONObject(response)
                val dataAsJson = responseObject.getString("serviceEntries")
                val gson = Gson()
                val type = ServMaintServiceGetServiceEntriesTypeToken().type
                service.listServiceLog.value = gson.fromJson(dataAsJson, type)
                isOperationSuccessful = true
            }

            if (!isOperationSuccessful) {
                service.isNetworkIssue.value = "Y"
            }
        } catch (e: Exception) {
            // Any exception, such as a missing "serviceEntries" key, sets the same flag.
            service.isNetworkIssue.value = "Y"
        }
    }
}
