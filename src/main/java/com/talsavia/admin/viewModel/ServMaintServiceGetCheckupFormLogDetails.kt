package com.talsavia.admin.viewModel

import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Fetch a single checkup form log by ID and publish as [checkUpFormLog].
 * Publishes null on any failure.
 *
 * @param checkUpFormLogId Identifier of the form log to retrieve.
 */
suspend fun ServMaintService.getCheckupFormLogDetailsRequest(checkUpFormLogId: String) {
    try {
        var checkUpFormLogResultTmp = APIService.onGetAPI("getCheckupFormLogDetails_Mobile?"
                + "checkUpFormLogId=" + checkUpFormLogId)
        checkUpFormLogResultTmp = if (checkUpFormLogResultTmp != null)
            "{\"status\":200,\"data\":${checkUpFormLogResultTmp}}" else null
        // Wrapping the body under "data" and reading it back yields the same body text. A null
        // body cannot be parsed and ends in the catch below.
        val checkUpFormLogResult = JSONObject(checkUpFormLogResultTmp).getString("data")
        // The body must hold a "formLog" key; without it getString throws.
        checkUpFormLog.value = Gson().fromJson(
            JSONObject(checkUpFormLogResult).getString("formLog"),
            object : TypeToken<CheckUpFormLog>() {}.type
        )
    } catch (e: Exception) {
        checkUpFormLog.value = null
    }
}
