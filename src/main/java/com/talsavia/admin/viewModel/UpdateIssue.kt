/*
 * Posts an issue to the server as Gson JSON and publishes the reply's result field through
 * strIssue. A null reply or any exception sets isNetworkIssue to "Y".
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.model.Issue
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

suspend fun ServMaintService.updateIssueRequest(issue: Issue, action: String){
    try {
        val gson = Gson()
        val jsonFormat:String = gson.toJson(issue)
        val respMapString = APIService.onPostAPI("addIssue_Mobile?action=$action",jsonFormat)

        respMapString?.let {
            val responseJSON = JSONObject("{\"status\":200,\"data\":$respMapString}")
            val responseMap = gson.fromJson<Map<String, String>>(responseJSON.getString("data"),
                object: TypeToken<Map<String,String>>(){}.type)
            // If the reply has no result key, this yields the text "null", because toString is
            // called on the null lookup.
            strIssue.value = responseMap?.get("result").toString()
        }?: run{
            isNetworkIssue.value = "Y"
        }
    }catch (error:Exception){
       // Any exception sets the same network flag.
       isNetworkIssue.value = "Y"

    }
}
