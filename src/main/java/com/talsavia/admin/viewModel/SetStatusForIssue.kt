package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

import org.json.JSONObject
import java.net.URLEncoder

suspend fun ServMaintService.setStatusForIssueRequest(issueId:String, status:String, statusNote:String){
    try {
        val respReport:String? = APIService.onGetAPI("setstatusForIssue_Mobile?issueId=${issueId}&status=${status}&statusNote=${URLEncoder.encode(statusNote, "UTF-8").replace("+", "%20")}&plateCode=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}")
        // A missing response fails to parse and is reported below
        JSONObject(respReport).getString("result")?.let{
            strIssueStatUpdate.value = it
        }

    }catch (e:Exception){
        // Any exception, including a missing "result" key, posts null, which the screen shows
        // as a failure.
        strIssueStatUpdate.value = null
    }
}
