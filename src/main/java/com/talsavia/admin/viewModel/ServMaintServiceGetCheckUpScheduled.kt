package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import com.google.gson.Gson

/**
 * Fetch scheduled checkup reminders for the current vehicle and publish as [checkUpFormReminderList].
 * Publishes null on any failure.
 *
 * @param isDueType Due type filter.
 * @param dueOperator Operator for the due-based filter.
 * @param isDueValue Value used in the due-based filter.
 * @param hasOverDue Overdue filter.
 */
suspend fun ServMaintService.getCheckUpScheduledRequest(
    isDueType: String,
    dueOperator: String,
    isDueValue: String,
    hasOverDue: String
) {
    try {
        val gCurrentVehicle = SharedUtilityFunctions.gCurrentVehicle
        // Filter values are appended unencoded, so they must already be URL-safe. Gson returns
        // null for a null body, which publishes null here.
        checkUpFormReminderList.value = Gson().fromJson(
            APIService.onGetAPI("getScheduleReminders_Mobile?"
                    + "plateCode=" + gCurrentVehicle?.vehicleID
                    + "&isDueType=" + isDueType
                    + "&dueOperator=" + dueOperator
                    + "&isDueValue=" + isDueValue
                    + "&hasOverDue=" + hasOverDue),
            GetCheckUpScheduledTypeToken().type
        )
    } catch (e: Exception) {
        checkUpFormReminderList.value = null
    }
}
