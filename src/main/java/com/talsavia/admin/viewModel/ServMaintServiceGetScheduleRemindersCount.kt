package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import org.json.JSONObject

/**
 * Fetch the count of schedule reminders for the current vehicle and publish to [scheduleRemindersCount].
 * Publishes null on any failure.
 *
 * @param hasOverDue Overdue filter.
 */
suspend fun ServMaintService.getScheduleRemindersCountRequest(hasOverDue: String) {
    try {
        val gCurrentVehicle = SharedUtilityFunctions.gCurrentVehicle
        val scheduleRemindersCountResultTmp = APIService.onGetAPI("getScheduleRemindersCount_Mobile?"
                + "plateCode=" + gCurrentVehicle?.vehicleID
                + "&hasOverDue=" + hasOverDue)
        val scheduleRemindersCountResult = JSONObject(scheduleRemindersCountResultTmp)
        // getString also accepts a numeric Count: 12 becomes "12", then 12L. Non-numeric text
        // throws NumberFormatException.
        scheduleRemindersCount.value = scheduleRemindersCountResult.getString("Count").toLong()
    } catch (e: Exception) {
        scheduleRemindersCount.value = null
    }
}
