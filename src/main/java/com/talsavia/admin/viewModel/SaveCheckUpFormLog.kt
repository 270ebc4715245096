package com.talsavia.admin.viewModel

import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import org.json.JSONObject

internal class SaveCheckUpFormLog(private val checkUpFormLog: CheckUpFormLog, private val isLastItem: String, private val service: ServMaintService) {
    suspend fun execute() {
        try {
            var isOperationSuccessful = false
            // Prepare the request body
            val gson = Gson()
            val requestBody = gson.toJson(checkUpFormLog)

            // APIService.onPostAPICheckOpLog can return null
            val response = APIService.onPostAPICheckOpLog("saveCheckUpFormLog_MobileV3?action=$1&isLastItem=${isLastItem}", requestBody)
            if (response != null) {
                // Wrap the raw response so it can be read back as the "data" field
                val finalResponse = """{"status":200,"data":$response}"""
                val responseObject = JSONObject(finalResponse)
                val dataAsJson = responseObject.getString("data")
                val type = CheckUpFormLogTypeToken().type
                val values: Map<String, String>? = gson.fromJson(dataAsJson, type)
                // A null map or a missing "result" key stores the text "null", not Kotlin null.
                service.strCheckFormupdte.value = values?.get("result").toString()
                isOperationSuccessful = true
            }

            if (!isOperationSuccessful) {
                service.strCheckFormupdte.value = "NN"
            }

        } catch (e: Exception) {
            // Any exception is reported like a null response.
            service.strCheckFormupdte.value = "NN"
        }
    }
}
