/*
 * Sends one service-reminder setting for the current vehicle as a GET request. Every argument goes
 * into the query string as given, next to the vehicle id and language taken from
 * SharedUtilityFunctions.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

suspend fun ServMaintService.setServiceReminderRequest( periodicServiceId:String, timeInterval:String, timeUnit:String, distanceInterval:String, engineHrInterval:String, manuallySetNextReminder: String, serviceDueMileage: String, serviceDueEngineHr: String, sms: String, email:String, reminderDays:String, reminderDistance: String, engineHrThreshold:String, serviceDueDateStr: String){
    try {
        val response:String? = APIService.onGetAPI("mobile_setServReminder_v1?vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&lang=${SharedUtilityFunctions.lang}&periodicServiceId=$periodicServiceId&timeInterval=$timeInterval&timeUnit=$timeUnit&distanceInterval=$distanceInterval&engineHrInterval=$engineHrInterval&manuallySetNextReminder=$manuallySetNextReminder&serviceDueMileage=$serviceDueMileage&serviceDueEngineHr=$serviceDueEngineHr&sms=$sms&email=$email&reminderDays=$reminderDays&reminderDistance=$reminderDistance&engineHrThreshold=$engineHrThreshold&serviceDueDateStr=$serviceDueDateStr")
        // Only a non-null reply is posted to strSReminder. A null reply or any exception keeps the
        // earlier value, because the catch block does nothing.
        response?.let{
            strSReminder.value = it
        }

    }catch (e:Exception){

    }
}
