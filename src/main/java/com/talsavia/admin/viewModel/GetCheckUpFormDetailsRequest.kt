package com.talsavia.admin.viewModel

import com.talsavia.admin.model.CheckUpForm
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject

suspend fun ServMaintService.getCheckUpFormDetailsRequest(formid: String){
    try {


        var response = APIService.onGetAPI("getCheckUpFormDetails_Mobile?formId=${formid}")
        if (response != null) {
            response = "{\"status\":200,\"data\":${response}}"
        }
        // A null response makes !! throw, so the catch posts null.
        val newjsonObject = JSONObject(response!!).getString("data")
        // Only the nested "form" object is parsed; a missing key throws into the same catch.
        val responseObject = JSONObject(newjsonObject).getString("form")
        val gson = Gson()
        val type = GetCheckUpFormDetailsTypeToken().type
        checkUpForm.value = gson.fromJson<CheckUpForm>(responseObject, type)

    } catch (e: Exception) {
        checkUpForm.value = null
    }
}
