/*
 * Holds the data behind a subscription renewal screen: expiring subscriptions, the vehicles on a
 * subscription, a coupon discount, saved cards and the result of a Stripe payment. Each public
 * method launches a coroutine in viewModelScope, fetches through APIService or RenewalController,
 * parses the reply with org.json and Gson, and sets one MutableLiveData that the UI observes. The
 * methods share no state apart from these LiveData fields and can be called in any order. When an
 * exception is thrown, a method calls itself again with the same arguments, which starts a new
 * coroutine.
 */
package com.talsavia.admin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talsavia.admin.model.CardAVL
import com.talsavia.admin.services.APIService
import com.talsavia.admin.services.RenewalController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.stripe.android.model.Token

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * viewModelScope runs on the main dispatcher, so each coroutine can assign LiveData.value directly
 * and its work is cancelled when the ViewModel is cleared.
 */
class RenewalService : ViewModel() {
     val mapExpSubscriptions = MutableLiveData<Map<String,Any>>()
     val mapSubVehList       = MutableLiveData<Map<String,Any>>()

     val strDisCoupon = MutableLiveData<String>()

     val listCard   = MutableLiveData<List<CardAVL>>()
     val mapPayResult = MutableLiveData<Map<String,Any>>()

     fun getAllExpirySubscriptions()
     {
          viewModelScope.launch {
               try {
                    var strResponse = APIService.onGetAPIUser("getAllExpirySubscriptionsMobile_v2")
                    // The raw reply may be a JSON array or object, so it is wrapped as the "data"
                    // field of an envelope, which lets JSONObject parse it and getString("data")
                    // return it as text.
                    if (strResponse != null) strResponse = "{\"status\":200,\"data\":$strResponse}"

                    val obj  = JSONObject(strResponse)

                    obj.getString("data")

                    val gson = Gson()
                    // Generic types are erased at runtime, so Gson needs a TypeToken to know it
                    // should build a Map of String to Any.
                    var mapType = object : TypeToken<Map<String, Any>>() {}.type

                    val mapVeh = gson.fromJson<Map<String, Any>>(obj.getString("data"), mapType)
                    var mapData =  gson.fromJson<Map<String, Any>>(gson.toJson(mapVeh), mapType)

                    mapExpSubscriptions.value = mapData

               } catch (e: Exception) {
                    getAllExpirySubscriptions();

                    e.printStackTrace()
               }

          }
     }


     fun getSubscriptionVehicleList(subscriptionId:String){
          viewModelScope.launch {
               try {
                    var strResponse = APIService.onGetAPI("getVehicleListBySubscriptionIdForMobile?subscriptionCode=" + subscriptionId)
                    // Uses the same envelope wrapping as getAllExpirySubscriptions so the body
                    // comes back as a string for Gson.
                    if (strResponse != null) strResponse = "{\"status\":200,\"data\":$strResponse}"
                    var strData = JSONObject(strResponse).getString("data")
                    val gson = Gson()
                    var mapType = object : TypeToken<Map<String, Any>>() {}.type
                    val mapData =  gson.fromJson<Map<String, Any>>(strData, mapType)
                    mapSubVehList.value = mapData
               } catch (e: Exception) {
                    getSubscriptionVehicleList(subscriptionId);
                    e.printStackTrace()
               }
          }
     }

     fun getCouponDiscount(couponCode:String){
          viewModelScope.launch {
               try {
                    var strResponse = APIService.onGetAPIUser("getCouponDetailsByCodeForMobile?couponCode=" + couponCode)
                    // This reply is not wrapped and must itself be a JSON object with a "result"
                    // key, otherwise JSONObject throws and the request is retried.
                    var strData = JSONObject(strResponse).getString("result")

                    // Surrounding whitespace and every double quote are removed, so a result of
                    // "15" with quotes becomes the bare text 15.
                    strDisCoupon.value = strData.trim().replace("\"", "")

               } catch (e: Exception) {
                    getCouponDiscount(couponCode);
               }
          }
     }

     fun getCards(customerId:String){
          viewModelScope.launch {
               try {
                    var strDataCards = APIService.onGetAPIUser("getCards?stripeCustomerId=" + customerId)

                    // A blank reply skips parsing, so listCard keeps its previous value.
                    if ((strDataCards.trim() != "")) {

                         strDataCards = "{\"status\":200,\"data\":$strDataCards}"
                         strDataCards = JSONObject(strDataCards).getString("data")
                         val gson = Gson()
                         val mapTypeCards = object : TypeToken<List<CardAVL>>() {}.type

                         listCard.value = gson.fromJson<List<CardAVL>>(strDataCards, mapTypeCards)

                    }

               } catch (e: Exception) {
                    getCards(customerId);
               }

          }
     }

     fun doPaymentProcessStripe(token:Token?, card:CardAVL?){
          viewModelScope.launch {
               try {

                    // The payment request and its result map come from RenewalController; token
                    // and card are passed through unchanged, nulls included.
                    mapPayResult.value = RenewalController.Factory.doPaymentProcessStripe(token, card)

               } catch (e: Exception) {
                    doPaymentProcessStripe(token, card);
               }
          }

     }

}
