/*
 * Sends a completed-service record for the current vehicle as query parameters of a single GET
 * request and stores the raw reply text in service.strServices.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

/**
 * servDatetime has type Any, so the URL gets its toString form.
 */
internal class SetCompletedServices (private val servId: Long, private val servDate: String, private val mileage: String,
                                     private val amount: String, private val periodicServIds: String, private val engHr: String,
                                     private val servDatetime: Any, private val service: ServMaintService) {
    suspend fun execute() {
        try {
            // APIService.onGetAPI can return null
            val response = APIService.onGetAPI("mobile_setCompletedServices_v2_new?ServId=${servId}&vehicleId=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}&servDate=${servDate}&mileage=${mileage}&amount=${amount}&periodicServIds=${periodicServIds}&engHr=${engHr}&servDatetime=${servDatetime}")
            // A null reply or a caught exception leaves strServices unchanged, so observers
            // receive no value on failure.
            if (response != null) {
                service.strServices.value = response
            }
        } catch (e: Exception) {

        }
    }
}
