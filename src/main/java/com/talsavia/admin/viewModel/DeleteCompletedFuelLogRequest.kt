package com.talsavia.admin.viewModel

import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject

suspend fun ServMaintService.deleteCompletedFuelLogRequest(objFuel: FuelEntryMobile) {
    try {
        val objJSON = Gson()
        val json = objJSON.toJson(objFuel)
        val strResp = APIService.onPostAPI("deleteFuelEntryForMobile", json)
        // Wrap the raw response so it can be read back as the "data" field
        val strRespFull = strResp?.let { "{\"status\":200,\"data\":$it}" }
        val json2 = JSONObject(strRespFull)
        // Reading "data" back returns the response as JSON text for Gson to parse.
        val objResp: String = json2.getString("data")

        val returnType = DeleteCompletedFuelLogTypeToken().type
        val responseMap: Map<String, String>? = objJSON.fromJson(objResp, returnType)

        // A missing "status" key sets the value to the text "null".
        strFueldel.value = responseMap?.get("status").toString()
    } catch (_: Exception) {
        // Any failure, including a null response, posts null, which closes the progress dialog
        strFueldel.value = null
    }
}
