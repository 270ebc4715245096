package com.talsavia.admin.viewModel

import com.talsavia.admin.model.ServiceReminderMobile
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject

suspend fun ServMaintService.deleteServiceReminderRequest(servRemEntry: ServiceReminderMobile){
    try {


        val gson = Gson()
        val jsonBody = gson.toJson(servRemEntry)
        var newres = APIService.onPostAPI("deleteServiceReminder_Mobile", jsonBody)
        if (newres != null) {
            newres = "{\"status\":200,\"data\":${newres}}"
        }
        // A null from onPostAPI makes !! throw, so the catch posts null; the wrapper lets
        // getString return the body as text.
        val newjsonObject = JSONObject(newres!!).getString("data")

        val type = DeleteServiceReminderTypeToken().type
        val typeobj = gson.fromJson<Map<String, String>>(newjsonObject, type)

        // A missing "status" key stores "null".
        strSReminderdel.value = "${typeobj?.get("status")}"


    } catch (e: Exception) {

        strSReminderdel.value = null
    }
}
