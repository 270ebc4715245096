/*
 * Asks the server by GET to delete one reminder of the current vehicle and posts the raw response
 * to strSReminderdel.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

suspend fun ServMaintService.deleteServiceReminderRequest(periodicServiceId: String) {
    try {

        val newurl = "mobile_deleteServReminder_v1?vehicleId=${
            SharedUtilityFunctions.gCurrentVehicle?.vehicleID
        }&periodicServiceId=$periodicServiceId"

        val response = APIService.onGetAPI(newurl)

        // A null response or an exception leaves the previous value unchanged.
        if (response != null)
        {strSReminderdel.value = "${response}"}


    } catch (e: Exception) {
        // failures are ignored
    }
}
