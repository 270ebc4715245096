package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Fetch the fuel entry bill images for a specific refuel event and publish as [fuelEntry].
 * Sets [isNetworkIssue] to "Y" on any failure.
 *
 * @param refuelTime Refuel time of the record.
 */
suspend fun ServMaintService.getFuelEntriesBillImageRequest(refuelTime: Long) {
    try {
        val gCurrentVehicle = SharedUtilityFunctions.gCurrentVehicle
        var fuelEntriesResultTmp = APIService.onGetAPI("getFuelEntriesBillImagesForMobile?"
                + "plateCode=" + gCurrentVehicle?.vehicleID
                + "&refuelTime=" + refuelTime)
        fuelEntriesResultTmp = if (fuelEntriesResultTmp != null)
            "{\"status\":200,\"data\":${fuelEntriesResultTmp}}" else null
        // The same wrap-and-unwrap: "data" returns the raw body text. A null body fails to parse
        // here.
        val fuelEntriesResult = JSONObject(fuelEntriesResultTmp).getString("data")
        // The body must carry a "fuelEntry" key; without it getString throws.
        fuelEntry.value = Gson().fromJson(
            JSONObject(fuelEntriesResult).getString("fuelEntry"),
            object : TypeToken<FuelEntryMobile>() {}.type
        )
    } catch (e: Exception) {
        isNetworkIssue.value = "Y"
    }
}
