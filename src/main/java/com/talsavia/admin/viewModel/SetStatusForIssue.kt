package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService

import org.json.JSONObject

suspend fun ServMaintService.setStatusForIssueCoroutine(issueId:String, status:String, statusNote:String){
    try {
        val respReport:String? = APIService.onGetAPI("setstatusForIssue_Mobile?issueId=${issueId}&status=${status}&statusNote=${statusNote}&plateCode=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}")
        // A missing response fails to parse and triggers the retry below
        JSONObject(respReport).getString("result")?.let{
            strIssueStatUpdate.value = it
        }

    }catch (e:Exception){
        // Any exception hands off to setStatusForIssue with the same arguments. This includes a
        // missing "result" key.
        setStatusForIssue(issueId,status,statusNote)
    }
}
