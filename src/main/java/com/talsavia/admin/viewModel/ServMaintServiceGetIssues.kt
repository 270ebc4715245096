package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Issue
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Load issues for the current vehicle with filters and publish them as [listIssues].
 *
 * Sets [isNetworkIssue] to "Y" when the response is null or fails to parse.
 *
 * @param isArchived Archived filter.
 * @param status Issue status filter.
 * @param isDue Due flag filter.
 */
suspend fun ServMaintService.getIssuesRequest(isArchived: String, status: String, isDue: String) {
    try {
        val gCurrentVehicle = SharedUtilityFunctions.gCurrentVehicle
        var issuesResultTmp = APIService.onGetAPI("getIssues_Mobile?"
                + "isArchived=" + isArchived
                + "&plateCode=" + gCurrentVehicle?.vehicleID
                + "&status=" + status
                + "&isDue=" + isDue)
        issuesResultTmp?.let {
            // Only a non-null body is parsed. Malformed JSON or a missing "issues" key throws and
            // is flagged below.
            val issuesResult = JSONObject(it)
            listIssues.value = Gson().fromJson(
                issuesResult.getString("issues"),
                object : TypeToken<List<Issue>>() {}.type
            )
        } ?: run {
            // A null body is flagged as a network issue and is not retried; listIssues keeps its
            // previous value.
            isNetworkIssue.value = "Y"
        }
    } catch (e: Exception) {
        isNetworkIssue.value = "Y"
    }
}
