/*
 * Posts a service reminder to the backend as JSON and puts the reply's status into strSReminder,
 * or sets isNetworkIssue to "Y" when no reply arrives or any step throws.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.ServiceReminderMobile
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend fun ServMaintService.updateServiceReminderRequest(serviceReminderMobile: ServiceReminderMobile, action: String){
    try {
        val gson: Gson = Gson()
        val serviceObj = gson.toJson(serviceReminderMobile)

        val response   = APIService.onPostAPI("addServiceReminder_Mobile?action=$action", serviceObj)
        if(response != null){
            val type = object : TypeToken<Map<String, String>>() {}.type
            val responseMap: Map<String, String>? = gson.fromJson(response, type)
            // With no parsed map or no "status" key, this stores the text "null", because toString
            // on a null value returns that string.
            strSReminder.value = responseMap?.get("status").toString()
        }else {
            isNetworkIssue.value = "Y"
        }

    }catch (e: Exception){
        // Any failure is reported through the same flag
        isNetworkIssue.value = "Y"
    }
}
