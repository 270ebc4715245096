/*
 * Turns a login response into session-wide state by writing the SharedUtilityFunctions globals,
 * then makes the follow-up network calls through APIService. setDefaultValues runs in a fixed
 * order: it copies user, subscription and privilege data, resets the view, fetches the currency
 * and push key, and finally derives the plan name. The other helpers reset Stripe values when
 * subscriptions exist and wrap push-key calls. Each network call catches its own exceptions, so a
 * failure leaves the earlier global values in place instead of stopping the login.
 */
package com.talsavia.admin.data

import com.talsavia.admin.data.SharedUtilityFunctions.Companion.countryCode
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.currentUser
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.current_view
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.dealeraccountsetting
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gAssignedPrivileges
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gCurrency
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gObjectPaymentRates
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gPushKey
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gStripeCardInfo
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gStripeCustId
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gSubscriptions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gVTCount
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gVehicle_id
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gViewSubscriptionAs
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.pname
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.pvtToken
import com.talsavia.admin.model.UserModel
import com.talsavia.admin.services.APIService

class SharedLoginFunctions{
    companion object Factory{
        /**
         * Suspends while two network calls run, so the globals assigned before getUserCurrency can
         * already be read by other code during that wait.
         */
        suspend fun setDefaultValues(userModel: UserModel) {
            // Subscriptions are replaced, but privileges are appended to the existing list, so
            // calling this twice adds the same entries again.
            gSubscriptions = userModel.subscriptions
            if (userModel.assignedPrivileges != null) {
                gAssignedPrivileges?.addAll(userModel.assignedPrivileges!!)
            }

            currentUser = userModel.user
            dealeraccountsetting = userModel.dealeraccountsetting

            countryCode = userModel.user.countryCode

            // Every login starts with vehicle id 0 and the dashboard view, whatever was selected
            // before.
            gVehicle_id = 0
            current_view = "dashboard"


            //getVtcount
            gVTCount = currentUser?.vtCount

            // check if  'pvt_token' parameter present and start pvt mode

            if (userModel.pvtToken != null) {
                // The token is only overwritten when the response has one; otherwise the previous
                // value stays.
                pvtToken = userModel.pvtToken!!
            }

            // to get the user currency,  from the Shared functions
            getUserCurrency()
            updatePushNotificationKey()

            if(currentUser?.utype == "S" && currentUser?.utype == "P"){
            }

            // The plan name depends on gViewSubscriptionAs, which is not set here. For example,
            // "vehicle" with vtplanCd 3 gives "Pro", while any other view or code gives "Free".
            pname = when (gViewSubscriptionAs) {
                "vehicle" -> {
                    when {
                        currentUser?.vtplanCd == 2 -> "Lite"
                        currentUser?.vtplanCd == 3 -> "Pro"
                        currentUser?.vtplanCd == 8 -> "Pro-B"
                        else -> "Free"
                    }
                }
                else -> "Free"
            }
        }

        /**
         * Returns true only when the list exists and is non-empty, clearing the card, customer id
         * and rates first. It returns false otherwise and never returns null.
         */
        fun SetSubscriptionValues(): Boolean? {
            if (gSubscriptions != null) {
                if (gSubscriptions != null && gSubscriptions!!.size > 0) {

                    gStripeCardInfo = null
                    gStripeCustId = null                 // reset user's Stripe info
                    gObjectPaymentRates = null
                    return true
                }
            }
            return false
        }

        /**
         * Returns the server's response body, or "E" when the call throws, so callers can test for
         * "E".
         */
        suspend fun removePushNotificationKey() : String{
            var responseBody : String
            try{
                responseBody = APIService.removePushNotificationKey()
            }catch (e :Exception){
                responseBody = "E"
            }
            return responseBody
        }

        /**
         * Uses the currency symbol, or the currency code when the symbol is blank after trimming,
         * and "$" when both are empty. For example, symbol " " with code "EUR" gives "EUR". A null
         * symbol turns into the text "null" and is kept as is.
         */
        suspend fun getUserCurrency() {

            //this is used to Show Units based on user logged  in
            try {
                var currency = APIService.getUserCurrency()
                if(currency != null){
                    gCurrency = currency!!.currencySymbol
                    if (gCurrency?.trim().toString() == "") {
                        if (currency!!.currencyCode != "")
                            gCurrency = currency.currencyCode
                        else if(currency!!.currencyCode == "INR")
                            gCurrency = currency.currencyCode
                        else
                            gCurrency = "$"
                    }
                }
            } catch (e: Exception) {
            }
        }

        suspend fun updatePushNotificationKey(){
            try {
                // The key is only printed when it is non-empty; the update below runs either way.
                if (gPushKey != "") {
                    println(gPushKey)
                }
                APIService.updatePushNotificationKey()


            } catch (e: Exception) {
            }

        }


    }
}
