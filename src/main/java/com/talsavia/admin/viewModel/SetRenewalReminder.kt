/*
 * Saves the renewal-reminder settings for one periodic service of the current vehicle. It sends
 * them, together with SharedUtilityFunctions.lang, as query parameters of a single GET request and
 * stores the raw reply text in service.strRReminder.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

internal class SetRenewalReminder (private val periodicServiceId: String, private val nextRenewDate: String, private val sms: String,
                                private val email: String, private val twitter: String, private val timeThreshold: String,
                                private val startRenewDate: String, private val renewCost: String, private val service: ServMaintService) {
    suspend fun execute() {
        try {
            // APIService.onGetAPI can return null
            val response = APIService.onGetAPI("mobile_setRenewalReminder_v1?vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&lang=${SharedUtilityFunctions.lang}&periodicServiceId=${periodicServiceId}&nextRenewDate=${nextRenewDate}&sms=${sms}&email=$email&twitter=${twitter}&timeThreshold=${timeThreshold}&startRenewDate=${startRenewDate}&renewCost=${renewCost}")
            // After a null reply or an exception, strRReminder keeps its previous value, and
            // nothing else reports the failure.
            if (response != null) {
                service.strRReminder.value = response
            }
        } catch (e: Exception) {

        }
    }
}
