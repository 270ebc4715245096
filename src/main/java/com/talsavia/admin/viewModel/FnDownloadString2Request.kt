/*
 * Sends the geocoding GET for strUri with the package name as a header and stores the trimmed text
 * of the result in strPlaces2. If anything throws, it hands the same arguments to
 * fnDownloadString2, and strPlaces2 keeps its earlier value.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.services.APIService

internal suspend fun VehicleService.fnDownloadString2Request(strUri:String,packageName:String) {
    try {
        val headers = HashMap<String, String>()
        headers["X-Android-Package"] = packageName
        headers["X-Android-Cert"] = "YOUR_APP_CERT_SHA1"
        val rpt = APIService.onGetAPIgeocoding(strUri, headers)
        strPlaces2.value = rpt.toString().trim()
    }catch (e:java.lang.Exception)
    {
        // retry the whole request on any failure
        fnDownloadString2(strUri,packageName)
    }
}
