/*
 * Turns a latitude and longitude into an address through the maps geocoding endpoint and publishes
 * the first result's formatted address into strLocationName. The request URL carries the key from
 * string resources and the shared language setting. Package identity headers travel with the
 * request.
 */
package com.talsavia.admin.viewModel

import android.content.Context
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import org.json.JSONArray
import org.json.JSONObject

suspend fun VehicleService.loadGoogleLocationName(context: Context, lat: String, lon: String) {
    try {
        val key: String = context.resources.getString(R.string.google_maps_key)
        // Latitude goes first, so lat 12.5 and lon 77.6 become latlng=12.5,77.6.
        val urlQueryParam1 = "$lat,$lon"

        val geoUrl = (APIService.mapsApiBase + "geocode/json?key=" //
                + key + "&sensor=false&language=" + SharedUtilityFunctions.lang + "&latlng=" //
                + urlQueryParam1)

        val authmap = HashMap<String, String>()
        authmap["X-Android-Package"] = context.packageName
        authmap["X-Android-Cert"] = "YOUR_APP_CERT_SHA1" //SHA-1 fingerprint

        var output: String? = APIService.onGetAPIgeocoding(geoUrl, authmap)
        val jsonObject: JSONObject = JSONObject(output)

        // The first result carries the formatted address
        val results: JSONArray = jsonObject.getJSONArray("results")
        // An empty results array publishes a fixed fallback text, while failures publish null.
        if (results != null && results.length() > 0) {
            val o0: JSONObject = results.getJSONObject(0)

            val formatted = o0.getString("formatted_address")
            strLocationName.value = formatted
        }
        else {
            strLocationName.value = "Location name not available"
        }
    } catch (e: Exception) {
        // Any failure, including a malformed response, publishes null.
        strLocationName.value = null
    }
}
