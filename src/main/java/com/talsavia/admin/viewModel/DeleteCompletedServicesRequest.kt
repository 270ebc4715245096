/*
 * Deletes the current vehicle's completed services at one service datetime through a GET request.
 * The raw response text is posted to strServdel, and a null response or an exception posts
 * nothing.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

suspend fun ServMaintService.deleteCompletedServicesRequest(intServDatetime: Any) {
    try {
        val strURL = "mobile_deleteCompletedServices_v1_new?vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&servDatetime=$intServDatetime"
        val strDelResp = APIService.onGetAPI(strURL)

        if (strDelResp != null) {
            strServdel.value = strDelResp
        }
    } catch (_: Exception) {
    }
}
