/*
 * Deletes one renewal reminder of the current vehicle through a GET request. The raw response is
 * posted to strRReminderdel, and a null response or an exception leaves that value unchanged.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

suspend fun ServMaintService.deleteRenewalReminderRequest(intPeriodicServiceId: String) {
    try {
        val strURL = "mobile_deleteRenewalReminder_v1?vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&periodicServiceId=$intPeriodicServiceId"
        val strDelResp = APIService.onGetAPI(strURL)

        if (strDelResp != null) {
            strRReminderdel.value = strDelResp
        }
    } catch (_: Exception) {
    }
}
