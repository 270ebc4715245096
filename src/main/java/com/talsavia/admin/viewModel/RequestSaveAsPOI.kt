/*
 * Sends a save-as-POI request and publishes the reply in strSavePoi; any exception hands the same
 * arguments to saveAsPOI.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.services.APIService
import java.net.URLEncoder

/**
 * requestSaveAsPOI
 * To save a location as POI, retrying on failure
 * */

internal suspend fun VehicleService.requestSaveAsPOI(wayName : String, lat : String,
                                                    lng : String, category : String,radius : Double){
    try {
        // Only the way name is encoded, and URLEncoder's + for a space is swapped for %20.
        val url = "mobile_saveAsPOI_v1_modified?way_name=${URLEncoder.encode(wayName, "UTF-8").replace("+", "%20")}&lat=$lat&lng=$lng&category=$category&buffer=$radius"

        strSavePoi.value =  APIService.onGetAPI(url)
    }catch (e : Exception){
        saveAsPOI(wayName, lat, lng, category, radius)
    }
}
