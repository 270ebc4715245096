package com.talsavia.admin.services

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.AIAlertQnMap
import com.talsavia.admin.model.Currency
import com.talsavia.admin.screens.ConnectionLostPage
import com.talsavia.admin.utils.GeneralUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The fleet service's client. Every call takes the endpoint name (with its query) relative to
 * [baseUrl], carries the session token as the pvtToken header and answers the raw response body,
 * or null when the service can't be reached or refuses; the callers parse it themselves.
 * A call that gets no HTTP answer while the device has a network opens [ConnectionLostPage].
 */
object APIService {
    /** Root of the fleet service; a setting, pointed elsewhere by tests and the start command. */
    var baseUrl: String = "https://app.fleet.example/userService/"
    /** Root of the Google Maps web APIs (geocoding, places); a setting like [baseUrl]. */
    var mapsApiBase: String = "https://maps.googleapis.com/maps/api/"

    private val client = OkHttpClient()
    private val json = "application/json; charset=utf-8".toMediaTypeOrNull()

    /** Runs the request off the main thread; the extra map goes as request headers. */
    private suspend fun call(url: String, body: String? = null, extra: Map<String, Any>? = null,
                             withToken: Boolean = true): String? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(if (url.startsWith("http")) url else baseUrl + url)
            if (withToken) {
                request.addHeader("Accept", "application/json")
                    .addHeader("pvtToken", SharedUtilityFunctions.pvtToken)
            }
            extra?.forEach { (name, value) -> request.addHeader(name, value.toString()) }
            if (body != null) request.post(body.toRequestBody(json))
            client.newCall(request.build()).execute().use { response ->
                ConnectionLostPage.connLostCount = 0
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: IOException) {
            connectionLost()
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Counts a call the service didn't answer; the first since the last answer (or since the
     * page's refresh) opens the connection-lost page as a new task in place of the screens.
     */
    private fun connectionLost() {
        val context = SharedUtilityFunctions.appContext ?: return
        if (!GeneralUtil.isNetworkAvailable(context) || synchronized(this) { ConnectionLostPage.connLostCount++ } > 0) return
        Handler(Looper.getMainLooper()).post {
            context.startActivity(Intent(context, ConnectionLostPage::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    suspend fun onGetAPI(url: String, params: Map<String, Any>? = null): String? = call(url, extra = params)

    suspend fun onGetAPINoHeaders(url: String): String? = call(url, withToken = false)

    suspend fun onGetAPIUser(url: String): String = call(url) ?: ""

    /** The body goes with a POST: HTTP clients send none with GET. */
    suspend fun onGetAPIWithBody(url: String, body: String): String? = call(url, body)

    suspend fun onPostAPI(url: String, body: String, params: Map<String, String>? = null): String? =
        call(url, body, params)

    suspend fun onPostAPICheckOpLog(url: String, body: String): String? = call(url, body)

    /** Answers "Exception" when the lookup fails. */
    suspend fun onGetAPIgeocoding(url: String, headers: HashMap<String, String>): String? =
        call(url, extra = headers, withToken = false) ?: "Exception"

    suspend fun getUserCurrency(): Currency? =
        call("getUserCurrency")?.let { Gson().fromJson(it, Currency::class.java) }

    suspend fun updatePushNotificationKey(): String? = call(
        "updatePushNotificationKey?pushKey=" + SharedUtilityFunctions.gPushKey +
            "&osTypeId=" + SharedUtilityFunctions.gOSTypeId + "&appName=" + SharedUtilityFunctions.appName)

    /** Never throws: the log-out waits for an answer. */
    suspend fun removePushNotificationKey(): String =
        call("removePushNotificationKey?pushKey=" + SharedUtilityFunctions.gPushKey) ?: "E"

    suspend fun getAIAlertQA(vid: String): AIAlertQnMap? =
        call("getAIAlertQA?vid=$vid")?.let { Gson().fromJson(it, AIAlertQnMap::class.java) }

    suspend fun updateAIQAResponse(json: String): String? = call("updateAIQAResponse", json)
}
