/*
 * Archives or restores one issue for the current vehicle with a GET request and posts the server's
 * "result" string to strIssueArchive.
 */
package com.talsavia.admin.viewModel

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.services.APIService
import org.json.JSONObject

suspend fun ServMaintService.archiveOrRestoreIssueRequest(strIssueID: String, strArchiveRestore: String) {
    try {
        // The plate code is read from SharedUtilityFunctions.gCurrentVehicle at call time, and
        // strArchiveRestore is sent unchanged as the archived flag.
        val strURL = "archiveOrRestoreIssue_Mobile?issueId=$strIssueID&archived=$strArchiveRestore&plateCode=${SharedUtilityFunctions.gCurrentVehicle?.vehicleID}"
        val strResponse = APIService.onGetAPI(strURL)

        val jsonResponse = JSONObject(strResponse)
        // getString throws when "result" is absent, so a missing key also posts null.
        val strResult: String? = jsonResponse.getString("result")
        
        if (strResult != null) {
            strIssueArchive.value = strResult
        }
    } catch (_: Exception) {
        // Any failure, including a null response, posts null, which the screen shows as a failure
        strIssueArchive.value = null
    }
}
