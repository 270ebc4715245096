/*
 * Each method except setDefaultValues starts a coroutine in viewModelScope that calls APIService,
 * decodes the reply and sets one MutableLiveData field, so a screen starts a request and then
 * observes that field instead of getting a return value. JSON replies are wrapped in an outer
 * object and read back through its "data" field before Gson maps them into a model, map or list.
 * On an exception every method except generatePasswordOTP calls itself again, either at once or
 * after 5 s, so a request is repeated until an attempt gets through without an exception.
 * generatePasswordOTP publishes null instead. Language, OS, app name and the current user come
 * from the shared SharedUtilityFunctions state.
 */
package com.talsavia.admin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talsavia.admin.data.SharedLoginFunctions
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.FeedbackMailMessage
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.model.MyPlans
import com.talsavia.admin.model.OTPSendDetails
import com.talsavia.admin.model.UserModel
import com.talsavia.admin.model.UserModelInfo
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.net.URLEncoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Loads user, account and app data from the API and publishes the results through LiveData.
 * Most requests are retried when they fail.
 */
class UserService : ViewModel() {
    /**
     * Receives the raw string reply of verifyUserName, while userModel below receives the parsed
     * login reply of getMultiUserDetails.
     */
    var strUserName =MutableLiveData<String?>()
    var userModel=MutableLiveData<UserModel?>()

    /**
     * Set by getStaffImage from a generic map decode, so JSON numbers arrive as Double and nested
     * objects as maps.
     */
    val mapStaffImage =MutableLiveData<Map<String,Any>?>()
    val strFeedback =MutableLiveData<String?>()
    val userModelInfo=MutableLiveData<UserModelInfo?>()
    val oTPSendDetails=MutableLiveData<OTPSendDetails?>()
    val strSendEmail=MutableLiveData<String?>()
    val strVerifyPwd=MutableLiveData<String?>()
    val strResetPwd=MutableLiveData<String?>()
    val keyValuePair=MutableLiveData<KeyValuePair?>()
    /**
     * Set by getSubscriptionCountries with the whole decoded list, replacing any earlier list.
     */
    val listMyPlans=MutableLiveData<List<MyPlans>>()
    val strCountry=MutableLiveData<String?>()
    val strIsRemovePushKey=MutableLiveData<String?>()
    val mapAdmnErr=MutableLiveData<Map<String,Any>?>()

    fun verifyUserName(userName:String){
        // A failure starts the same call again in a new coroutine with no pause, so attempts
        // repeat as fast as they fail.
        viewModelScope.launch {
            try {
                // URLEncoder writes a space as "+" and a literal "+" as "%2B", so the replace only
                // touches spaces: "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
                val url = "mobile_verify_username?username=" + URLEncoder.encode(userName, "UTF-8").replace("+", "%20")+ "&lang=" +SharedUtilityFunctions.lang
                strUserName.value= APIService.onGetAPINoHeaders(url)
            }catch (ex:Exception)
            {
                ex.printStackTrace()
                verifyUserName(userName)
            }
        }
    }
    fun getMultiUserDetails(username:String, password:String, accountOrgCode:String) {
        viewModelScope.launch {
            try {

                val lngCode = SharedUtilityFunctions.lang
                // The password goes to onGetAPI in this map and is not placed in the query string.
                var psTokenPass = HashMap<String,Any>()
                psTokenPass["psToken"] = password

                val url = "talsavia_mobile_global_login?username=" + URLEncoder.encode(username, "UTF-8").replace("+", "%20")+"&lang="+lngCode+("&accountOrgCode="+URLEncoder.encode(accountOrgCode, "UTF-8").replace("+", "%20"))
                val response=APIService.onGetAPI(url,psTokenPass)
                // The raw response is wrapped so that it can be read back as the "data" field
                val responseObject = JSONObject(if (response != null) "{\"status\":200,\"data\":"+response+"}" else response)
                val dataString = responseObject.getString("data")
                var gson: Gson = Gson()
                userModel.value  = gson.fromJson(dataString, UserModel::class.java)

            }
            catch (ex:Exception)
            {
                // A reply that is missing or doesn't parse is asked for again after 5 s, as Launcher waits
                delay(5000)
                getMultiUserDetails(username,password,accountOrgCode)
            }
        }
    }
    fun setDefaultValues(userModel: UserModel) {
        viewModelScope.launch {
            try {
                // Nothing is published to LiveData here. Any effect lives in the shared login
                // state, and an exception retries immediately.
                SharedLoginFunctions.setDefaultValues(userModel)
            }
            catch (ex:Exception)
            {
                setDefaultValues(userModel)
            }
        }
    }
    fun getStaffImage(hrCode: String) {
        viewModelScope.launch {
            try {
                val response = APIService.onGetAPIUser("getStaffImage?hrCode=" + hrCode)
                // A reply {"x":1} becomes {"status":200,"data":{"x":1}}, and getString("data")
                // then returns the inner object as JSON text for Gson. A null reply is passed on
                // unwrapped.
                val responseObject = JSONObject(if (response != null) "{\"status\":200,\"data\":" + response + "}" else response)
                val dataString = responseObject.getString("data")
                val gson: Gson = Gson()
                // The anonymous TypeToken subclass keeps the generic Map<String, Any> type, which
                // a plain class literal would lose to erasure.
                val listType: Type = object : TypeToken<Map<String, Any>>() {}.type
                mapStaffImage.value = gson.fromJson<Map<String, Any>>(dataString, listType)
            } catch (ex: Exception) {
               delay(5000)
               getStaffImage(hrCode)
            }
        }
    }

    fun updateFeedback(feedbackmailmessage: FeedbackMailMessage) {
        viewModelScope.launch {
            try{

                // Fall back to the user name when e-mail or first name is missing or blank
                if (SharedUtilityFunctions.currentUser?.email == null || SharedUtilityFunctions.currentUser?.email?.trim() == "")
                    SharedUtilityFunctions.currentUser?.email = SharedUtilityFunctions.currentUser?.uname
                if (SharedUtilityFunctions.currentUser?.fname == null || SharedUtilityFunctions.currentUser?.fname?.trim() == "")
                    SharedUtilityFunctions.currentUser?.fname = SharedUtilityFunctions.currentUser?.uname

                // Email and first name are concatenated without URL encoding. The feedback itself
                // travels as a JSON body built from feedbackmailmessage.
                var strurl = "mobile_whitelabeled_sendFeedbackNew?from="+SharedUtilityFunctions.currentUser?.email+"&fname="+SharedUtilityFunctions.currentUser?.fname
                val refreshinput = Gson().toJson(feedbackmailmessage)
                val responseData = APIService.onGetAPIWithBody(strurl, refreshinput)
                // A null reply leaves strFeedback unchanged and raises no exception, so no retry
                // happens and observers get no update.
                if(responseData!=null)
                strFeedback.value=responseData?.toString()
            }
            catch (ex:Exception)
            {
                updateFeedback(feedbackmailmessage)
            }
        }
    }
    fun getUserDetailsByUserName(username: String) {
        viewModelScope.launch {
            try {
                // Here the reply is unwrapped twice: once through the "data" wrapper and then
                // through its "user" key.
                var response = APIService.onGetAPI("getUserInfoByUserNameMobile?userName=" +
                        URLEncoder.encode(username, "UTF-8").replace("+", "%20"))
                val responseObject = JSONObject(if (response != null) "{\"status\":200,\"data\":" + response + "}" else response)
                val dataString = responseObject.getString("data")
                // If the inner reply is not an object with a "user" key, org.json throws and the
                // request is repeated after 5 s.
                val responseObj = JSONObject(dataString)
                val dataString1 = responseObj.getString("user")

                val gson: Gson = Gson()
                val listType: Type = object :TypeToken<UserModelInfo>(){}.type
                userModelInfo.value=   gson.fromJson(dataString1, listType)
            } catch (ex: Exception) {
                delay(5000)
                getUserDetailsByUserName(username)
            }
        }
    }
    fun generatePasswordOTP() {
        viewModelScope.launch {
            try {
                // This is the only method that does not retry. Any exception, including a reply
                // Gson cannot map, sets oTPSendDetails to null, so observers must treat null as
                // failure.
                var response = APIService.onGetAPI("generateOTPTokenForPwd")
                val responseObject = JSONObject(if (response != null) "{\"status\":200,\"data\":" + response + "}" else response)
                val dataString = responseObject.getString("data")

                val gson: Gson = Gson()
                oTPSendDetails.value=   gson.fromJson(dataString, OTPSendDetails::class.java)
            } catch (ex: Exception) {
                oTPSendDetails.value = null
            }
        }
    }
    fun sendOTPmail(firstname: String?) {
        viewModelScope.launch {
            try {
                // firstname is nullable and concatenated unencoded, so a null value is sent as the
                // text "null".
                var response = APIService.onGetAPI("pwdOtpsendEmailV2?firstname=" + firstname)
                if(response!=null)
                    strSendEmail.value=response

            } catch (ex: Exception) {
                sendOTPmail(firstname)
            }
        }
    }
    fun verifyPassword(otpin: String, mode: String) {
        viewModelScope.launch {
            try {
                // Only a non-null reply is published. The OTP and mode are sent as given, without
                // encoding.
                var response = APIService.onGetAPI("otpVerifyResetPassword?otpin=" + otpin  + "&mode=" + mode)
                if(response!=null)
                    strVerifyPwd.value=response

            } catch (ex: Exception) {
               verifyPassword(otpin,mode)
            }
        }
    }
    fun resetPwd(newPwd: String) {
        viewModelScope.launch {
            try {
                // Unlike the other URLs, the "+" that URLEncoder writes for a space is kept, so "a
                // b" is sent as "a+b".
                var response = APIService.onGetAPI("resetPasswordMobile?newPwd=" + URLEncoder.encode(newPwd, "UTF-8"))
                if(response!=null)
                strResetPwd.value=response
            } catch (ex: Exception) {
                resetPwd(newPwd)
            }
        }
    }

    fun getVersionInfo() {
        viewModelScope.launch {
            try {
                // The OS type id, language and app name all come from SharedUtilityFunctions and
                // must be set before this call.
                val response = APIService.onGetAPI("mobile_getVersionInfo_lang_v1?osId=" +
                        SharedUtilityFunctions.gOSTypeId + "&lang=" + SharedUtilityFunctions.lang
                        + "&appName=" + SharedUtilityFunctions.appName)
                val responseObject = JSONObject(if (response != null) "{\"status\":200,\"data\":" + response + "}" else response)
                val dataString = responseObject.getString("data")
                val gson:Gson=Gson()
                keyValuePair.value=gson.fromJson(dataString,KeyValuePair::class.java)
            } catch (ex: Exception) {
                delay(5000)
                getVersionInfo()
            }
        }
    }

    fun getSubscriptionCountries() {
        viewModelScope.launch {
            try {
                var url = "mobile_getUserSubscriptionCountries?lang=" + SharedUtilityFunctions.lang
                val response=APIService.onGetAPI(url)
                val responseObject = JSONObject(if (response != null) "{\"status\":200,\"data\":"+response+"}" else response)
                val dataString = responseObject.getString("data")
                val gson:Gson=Gson()
                // A JSON array reply is read back through getString("data") as array text and
                // decoded into a List<MyPlans>.
                val listType: Type = object :TypeToken<List<MyPlans>>(){}.type
                listMyPlans.value=gson.fromJson(dataString,listType)
            } catch (ex: Exception) {
                delay(5000)
                getSubscriptionCountries()
            }

        }
    }

    fun switchCountry(countryCode: String) {
        viewModelScope.launch {
            try {
                // countryCode is appended unencoded, and only a non-null reply updates strCountry.
                val url="mobile_switchCountry?countryCode="+countryCode
                val response=APIService.onGetAPI(url)
                if(response!=null)
                    strCountry.value=response.toString()
            }
            catch (ex:Exception)
            {
                switchCountry(countryCode)
            }
        }
    }

    fun removePushNotificationKey() {
        viewModelScope.launch {
            try {
                // An exception from APIService retries immediately. A returned null is published
                // as it is.
                strIsRemovePushKey.value = APIService.removePushNotificationKey()
            } catch (ex: Exception) {
                removePushNotificationKey()
            }
        }
    }

    fun getAdminErrorAsync() {
        viewModelScope.launch {
            try {
                // The endpoint is called with an empty query after "?". The decoded map goes to
                // mapAdmnErr, and failures repeat every 5 s until one succeeds.
                val responseData = APIService.onGetAPI("mobile_getAdminError?")
                val responseObject = JSONObject(if (responseData != null) "{\"status\":200,\"data\":"+responseData+"}" else responseData)
                val dataString = responseObject.getString("data")
                val gson:Gson= Gson()
                val listType: Type = object : TypeToken<Map<String,Any>>() {}.type
                mapAdmnErr.value =gson.fromJson(dataString,listType)
            } catch (ex: Exception) {
                delay(5000)
                getAdminErrorAsync()
            }
        }
    }
}
