package com.talsavia.admin.viewModel

import com.talsavia.admin.services.APIService

import org.json.JSONObject

/**
 * updateVehicleShareMobile
 * For update Vehicle share location
 * @param shareUrlToken --> plateCode, plate, tokenNo
 * @param duration share duration
 */
internal suspend fun VehicleService.requestUpdateVehicleShareMobile(shareUrlToken : Map<String, String>,
                                                                duration : Int){
    try {
        // A missing plateCode, plate or tokenNo key is sent as "null".
        val url = "updateVehicleShareMobile?plateCode=${shareUrlToken["plateCode"]}" +
                "&plate=${shareUrlToken["plate"]}&tokenNo=${shareUrlToken["tokenNo"]}&duration=$duration"
        // A null response fails this cast and throws.
        val tempVal = APIService.onGetAPI(url) as String
        // A body without status throws JSONException; every exception publishes null.
        strShareLoc.value = JSONObject(tempVal).getString("status")
    }catch (e : Exception){
        strShareLoc.value = null
    }

}
