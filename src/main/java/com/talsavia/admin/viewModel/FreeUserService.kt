/*
 * Runs the backend calls behind a free user's sign-up, privileges and vehicles inside
 * viewModelScope, and publishes each result to its own MutableLiveData field. Every method builds
 * an endpoint string and sends a request through APIService.onPostAPI or onGetAPI, with optional
 * query text, form params or a Gson JSON body. When the result is a String, the method parses it
 * with Gson or org.json and sets the matching field on the main dispatcher. The methods share no
 * state besides these fields, and addVehiclesFreeUser and editVehiclesFreeUser both write
 * vehicleBasic.
 */
package com.talsavia.admin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talsavia.admin.model.ActivationMailMsg
import com.talsavia.admin.model.FreeUserModel
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.model.UserInfo
import com.talsavia.admin.model.VehicleBasicMobile
import com.talsavia.admin.model.VehicleMakes
import com.talsavia.admin.model.VehicleModels
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLEncoder

// Failed requests below are logged, and only sendTrackLiveRequest is started again.
class FreeUserService: ViewModel() {
    /**
     * Set only by addFreeClient, from the JSON text held under the response's "status" key.
     */
    val freeUserModel = MutableLiveData<FreeUserModel>()
    val freeUserAssgndPrivlgs = MutableLiveData<List<KeyValuePair>>()
    /**
     * Holds the response's "status" as text. If the key is absent, get returns null, and toString
     * on that null gives the four-letter string "null", so observers still get an update.
     */
    val strSendEmail = MutableLiveData<String>()
    val strVerifyOTP = MutableLiveData<String>()
    /**
     * Replaced as a whole on each successful getVehiclesFreeUser call. It is not merged with
     * earlier lists.
     */
    val freeUserVehicleList = MutableLiveData<List<VehicleBasicMobile>>()
    val lstVehicleMakes = MutableLiveData<List<VehicleMakes>>()
    /**
     * Overlapping getVehicleModelList calls for different makes write here in the order they
     * complete, so the last reply to arrive wins.
     */
    val lstVehicleModels = MutableLiveData<List<VehicleModels>>()
    /**
     * Shared by addVehiclesFreeUser and editVehiclesFreeUser, so a value here does not show which
     * of the two calls produced it.
     */
    val vehicleBasic = MutableLiveData<String>()
    /**
     * Gets the raw response string without parsing.
     */
    val trackLiveRequest = MutableLiveData<String>()

    fun sendOTPmail(username : String, countryCode: String) {
        val gson = Gson()
        viewModelScope.launch {
            try {
                val apiString = "talsavia_setOTPForEmailVerify?email=${URLEncoder.encode(username, "UTF-8").replace("+", "%20")}&countryCode=$countryCode"
                // The safe cast turns any non-String result into null. In that case no LiveData
                // changes and nothing is logged.
                val strResponse = APIService.onPostAPI(apiString, "") as? String
                if(strResponse!=null){
                    val resultMap: Map<String, String>? = gson.fromJson(strResponse, object : TypeToken<Map<String, String>>() {}.type)
                    strSendEmail.value = resultMap?.get("status").toString()
                }
            } catch (e: Exception) {
                // The catch logs the failure and the request is not repeated.
                // Parse errors in the response also land here.
                e.printStackTrace()
            }
        }
    }
    /**
     * Sends the OTP for an email and publishes the server's "status" text to strVerifyOTP. The
     * text reads "null" if that key is missing.
     */
    fun verifyOTP(otp : String, email: String, countryCode: String) {
        viewModelScope.launch {
            try {
                val gson = Gson()
                val params = HashMap<String, String>()
                params["otp"] = otp
                val apiString = "talsavia_emailverifyOTP?email=${URLEncoder.encode(email, "UTF-8").replace("+", "%20")}&countryCode=$countryCode"
                val strResponse = APIService.onPostAPI(apiString,"", params) as? String
                if(strResponse!=null){
                    val resultMap: Map<String, String>? = gson.fromJson(strResponse, object : TypeToken<Map<String, String>>() {}.type)
                    strVerifyOTP.value = resultMap?.get("status").toString()
                }
            } catch (e: Exception) {
                // The OTP goes in the form params, while email and countryCode are sent in the
                // query string.
                e.printStackTrace()
            }
        }
    }
    fun addFreeClient(userInfo: UserInfo, password: String) {
        viewModelScope.launch {
            try {
                val requestBody = Gson().toJson(userInfo)
                val params = HashMap<String, String>()
                // The password goes as the "psToken" form param and is kept out of the JSON body
                // built from userInfo.
                params["psToken"] = password
                val strResponse = APIService.onPostAPI("talsavia_addFreeClient", requestBody,params) as? String
                if(strResponse!=null){
                    // A missing "status" key makes getString throw a JSONException, which lands in
                    // the catch. The value is read as text and parsed a second time as
                    // FreeUserModel.
                    val status = JSONObject(strResponse).getString("status")
                    freeUserModel.value = Gson().fromJson(status, FreeUserModel::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun getAssignedUserPrivileges(password: String) {
        viewModelScope.launch {
            try {
                val params = HashMap<String, String>()
                params["psToken"] = password
                // Sends the same "psToken" param name as addFreeClient, here on a GET request.
                val strResponse = APIService.onGetAPI("getAssignedUserPrivileges_mobile",params) as? String
                if(strResponse!=null){
                    // The privileges list is read as text and then parsed by Gson. A missing
                    // "assignedPrivileges" key throws and is logged.
                    val jsonArray = JSONObject(strResponse).getString("assignedPrivileges")
                    val listType = object : TypeToken<List<KeyValuePair>>() {}.type
                    freeUserAssgndPrivlgs.value = Gson().fromJson(jsonArray, listType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getVehiclesFreeUser() {
        viewModelScope.launch {
            try {
                // This is a POST with an empty body. The vehicle list is taken from the response's
                // "result" key, and a missing key throws and is logged.
                val strResponse = APIService.onPostAPI("getVehiclesFreeUserMobile","") as? String
                if(strResponse!=null){
                    val jsonArray = JSONObject(strResponse).getString("result")
                    val listType = object : TypeToken<List<VehicleBasicMobile>>() {}.type
                    freeUserVehicleList.value = Gson().fromJson(jsonArray, listType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun getVehicleMakeList() {
        viewModelScope.launch {
            try {
                val strResponse = APIService.onGetAPI("getVehicleMakeListMobile") as? String
                if(strResponse!=null){
                    // A missing "vehicleMakes" key throws, and the failure is logged.
                    val jsonArray = JSONObject(strResponse).getString("vehicleMakes")
                    val listType = object : TypeToken<List<VehicleMakes>>() {}.type
                    lstVehicleMakes.value = Gson().fromJson(jsonArray, listType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Loads the models for one make code and replaces lstVehicleModels with the list under
     * "vehicleModels".
     */
    fun getVehicleModelList(vehicleMakeCode:String) {
        viewModelScope.launch {
            try {
                // vehicleMakeCode is appended to the query unencoded, as given.
                val apiString = "getVehicleModelListMobile?vehicleMakeCode=${vehicleMakeCode}"
                val strResponse = APIService.onGetAPI(apiString) as? String
                if(strResponse!=null){
                    val jsonArray = JSONObject(strResponse).getString("vehicleModels")
                    val listType = object : TypeToken<List<VehicleModels>>() {}.type
                    lstVehicleModels.value = Gson().fromJson(jsonArray, listType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Posts the vehicle as JSON and publishes the response's "result" value as text to
     * vehicleBasic.
     */
    fun addVehiclesFreeUser(vehicleBasicMobile :VehicleBasicMobile) {
        viewModelScope.launch {
            try {
                val gson = Gson()
                val requestBodyString = gson.toJson(vehicleBasicMobile)
                val strResponse = APIService.onPostAPI("addVehiclesFreeUserMobile",requestBodyString) as? String
                if(strResponse!=null){
                    val resultMap: Map<String, String>? = gson.fromJson(strResponse, object : TypeToken<Map<String, String>>() {}.type)
                    // The qualified this names the same vehicleBasic field that
                    // editVehiclesFreeUser sets. An absent "result" key yields the string "null".
                    this@FreeUserService.vehicleBasic.value = resultMap?.get("result").toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Works the same way as addVehiclesFreeUser but posts to the edit endpoint, and writes to the
     * same vehicleBasic field.
     */
    fun editVehiclesFreeUser(vehicleBasicMobile :VehicleBasicMobile) {
        viewModelScope.launch {
            try {
                val gson = Gson()
                val requestBodyString = gson.toJson(vehicleBasicMobile)
                val strResponse = APIService.onPostAPI("editVehiclesFreeUserMobile",requestBodyString) as? String
                if(strResponse!=null){
                    val resultMap: Map<String, String>? = gson.fromJson(strResponse, object : TypeToken<Map<String, String>>() {}.type)
                    vehicleBasic.value = resultMap?.get("result").toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun sendTrackLiveRequest(activationMailMsg: ActivationMailMsg) {
        viewModelScope.launch {
            try {
                val gson = Gson()
                val requestBodyString = gson.toJson(activationMailMsg)
                // The response is not parsed, so a malformed body still reaches trackLiveRequest
                // unchanged.
                val strResponse = APIService.onPostAPI("mobile_whitelabeled_sendActivationReqFreeUser",requestBodyString) as? String
                if(strResponse!=null){
                    trackLiveRequest.value =  strResponse
                }
            } catch (e: Exception) {
                // Calling the method again launches a new coroutine with the same message, with no
                // delay and no count. Repeats end only when a call returns without throwing, or
                // when viewModelScope is cancelled.
                sendTrackLiveRequest(activationMailMsg)
            }
        }
    }
}
