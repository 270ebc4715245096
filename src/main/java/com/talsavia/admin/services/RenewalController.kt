/*
 * Builds the payment request for renewing the subscription at mypayments.renewIndex and sends it
 * to the backend's Stripe endpoint. Both builders read the subscription list in
 * SharedUtilityFunctions.gSubscriptions, the current user and the amounts in mypayments, so those
 * must be set before either is called. getInstaPaymentObject builds a payment without card data,
 * while getStripePaymentObject adds customer, card and address data from a Stripe token or a saved
 * card. doPaymentProcessStripe runs the Stripe builder on the IO dispatcher, posts the result as
 * JSON and waits on a latch for the asynchronous reply.
 */
package com.talsavia.admin.services

import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.model.CardAVL
import com.talsavia.admin.model.StripePayment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.stripe.android.model.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CountDownLatch

 /**
  * Has no instance state: all work is in the companion object, so callers use
  * RenewalController.getStripePaymentObject(...) and the other members directly.
  */
 class RenewalController {
    companion object Factory{
        var invoicePath: String = "";
        /**
         * Fills amount and totalAmount with the same amountPayable. Unlike the Stripe builder, it
         * also sets the mobile number and the reconnection fields, and sets no customer or card
         * data.
         */
        fun getInstaPaymentObject(): StripePayment {
            var paymentObject: StripePayment = StripePayment()
            // Any exception, such as an out-of-range renew index or a bad number, is rethrown
            // to the caller.
            try {

                paymentObject.qty = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.qty?.toLong()
                paymentObject.rate = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.rate
                paymentObject.currency = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.currency
                paymentObject.country = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.countryId
                paymentObject.amount = mypayments.amountPayable
                paymentObject.totalAmount = mypayments.amountPayable
                paymentObject.convFactor = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.convFactor?.toLong()
                paymentObject.subscriptionId = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.subscriptionId
                paymentObject.discountAmount = mypayments.discountbyCoupon
                paymentObject.taxPercent = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.tax_percent
                paymentObject.paymentDescription = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.plan
                paymentObject.endDate = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.endDt
                paymentObject.countryName = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.country
                paymentObject.email = SharedUtilityFunctions.currentUser?.email
                // A stored literal "null" counts as missing, and the user name is used in its
                // place.
                if (paymentObject.email == null || paymentObject.email.equals("null")) {
                    paymentObject.email = SharedUtilityFunctions.currentUser?.uname
                }
                paymentObject.firstName = SharedUtilityFunctions.currentUser?.fname
                // First name also falls back to the user name when it is an empty string. Last
                // name below only replaces null, with "".
                if (paymentObject.firstName == null || paymentObject.firstName.equals("null") || paymentObject.firstName.equals("")) {
                    paymentObject.firstName = SharedUtilityFunctions.currentUser?.uname
                }
                paymentObject.lastName = SharedUtilityFunctions.currentUser?.lname
                if (paymentObject.lastName == null) {
                    paymentObject.lastName = "";
                }
                // toString on the nullable chain gives the text "null" when the subscription or
                // its flag is missing, so the field is never null.
                paymentObject.hasReconnectionCharge = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.hasReconnectionCharge.toString()
                paymentObject.reconnectionCharge = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.reconnectionCharge
                var mob: Long = 0;
                var cntryid: Long = 0;
                SharedUtilityFunctions.currentUser?.let {
                    // Each number is parsed only when present and non-empty, and otherwise stays
                    // 0.
                    if (it.mob != null && it.mob != "") {
                        mob = it.mob!!.toLong()
                    }
                    if (it.cntryid != null && it.cntryid != "") {
                        cntryid = it.cntryid!!.toLong()
                    }
                }
                // Puts the country id digits in front of the mobile digits, so cntryid 91 and mob
                // 9876543210 give 919876543210. With no user or blank fields both stay 0 and "00"
                // parses to 0. A non-numeric value or a result over Long range throws, and the
                // catch below then rethrows it.
                paymentObject.mob = "${cntryid}${mob}".toLong();
                paymentObject.paymentSource="Android";
            } catch (ex: Exception) {
                throw ex
            }


            return paymentObject
        }
         /**
          * A token takes precedence over a saved card. If both are null, no card or address fields
          * are set, but the customer id and payment fields are still filled.
          */
         fun getStripePaymentObject(token:Token?, card : CardAVL?): StripePayment {
             var paymentObject: StripePayment = StripePayment();
             // As in getInstaPaymentObject, a failure is rethrown to the caller. A
             // non-numeric zip throws.
             try {
                 //Get the StripeCustomerId--------------------------------------------------
                 if (!(SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.stripeId).isNullOrEmpty() && (SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.stripeId != "NA")) {
                     // The customer id is copied only when it is non-empty and not "NA". Otherwise
                     // an empty string is sent.
                     paymentObject.stripeCustomerId = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.stripeId;

                 } else {
                     paymentObject.stripeCustomerId = "";
                 }
                 //--------------------------------STRIPE---------------------------------
                 if(token!=null){
                     paymentObject.stripeToken = token.id;
                     paymentObject.stripeCardId = token.card?.id;
                     paymentObject.cardHolderName = token.card?.name;
                     paymentObject.addressLine1 = token.card?.addressLine1;
                     paymentObject.addressLine2 = token.card?.addressLine2;
                     paymentObject.city = token.card?.addressCity;
                     if (token.card?.addressZip != null && token.card?.addressZip != "") {
                         // Zip is parsed only when present and non-empty, so a blank zip leaves
                         // the field unset.
                         paymentObject.zip = token.card?.addressZip!!.toLong();
                     }
                     paymentObject.state = token.card?.addressState;
                     paymentObject.stripeCountry = token.card?.country;
                     // A connected account id is added only in the token branch, only when
                     // stripeAccountEnabled equals "Y" and the id is non-empty.
                     if (SharedUtilityFunctions.dealeraccountsetting != null && SharedUtilityFunctions.dealeraccountsetting!!.stripeAccountEnabled.equals("Y")) {//Check For Stripe Direct Account
                         if (!SharedUtilityFunctions.dealeraccountsetting!!.stripeAccountId.isNullOrEmpty()) {
                             paymentObject.stripeAccountId = (SharedUtilityFunctions.dealeraccountsetting!!.stripeAccountId!!)
                         }
                     } }
                 else   if(card!=null){
                     // The saved-card branch sets no stripeToken, only the card id and its address
                     // details.
                     paymentObject.stripeCardId = card.id;
                     paymentObject.cardHolderName = card?.name;
                     paymentObject.addressLine1 = card?.addressLine1;
                     paymentObject.addressLine2 = card?.addressLine2;
                     paymentObject.city = card?.addressCity;
                     if (card?.addressZip != null && card?.addressZip != "") {
                         paymentObject.zip = card?.addressZip!!.toLong();
                     }
                     paymentObject.state = card?.addressState;
                     paymentObject.stripeCountry = card?.country;
                 }
                 //-------------------------------PAYMENT----------------------------------
                 paymentObject.qty = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.qty?.toLong();
                 paymentObject.rate = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.rate;
                 paymentObject.currency = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.currency;
                 paymentObject.country = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.countryId;
                 paymentObject.amount = mypayments.amountPayable;
                 paymentObject.totalAmount = mypayments.amountPayable;
                 paymentObject.convFactor = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.convFactor?.toLong();
                 paymentObject.subscriptionId = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.subscriptionId;
                 paymentObject.discountAmount = mypayments.discountbyCoupon;
                 // discountPercentval gets the same coupon value as discountAmount.
                 paymentObject.discountPercentval = mypayments.discountbyCoupon;
                 paymentObject.taxPercent = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.tax_percent;
                 paymentObject.paymentDescription = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.plan;
                 paymentObject.endDate = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.endDt;
                 paymentObject.countryName = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.country;

                 paymentObject.email = SharedUtilityFunctions.currentUser?.email;
                 if (paymentObject.email == null || paymentObject.email.equals("null")) {
                     paymentObject.email = SharedUtilityFunctions.currentUser?.uname;
                 }
                 paymentObject.firstName = SharedUtilityFunctions.currentUser?.fname;
                 if (paymentObject.firstName == null || paymentObject.firstName.equals("null") || paymentObject.firstName.equals("")) {
                     paymentObject.firstName = SharedUtilityFunctions.currentUser?.uname;
                 }
                 paymentObject.lastName = SharedUtilityFunctions.currentUser?.lname;
                 if (paymentObject.lastName == null) {
                     paymentObject.lastName = "";
                 }
                 paymentObject.paymentSource="Android";

             } catch (ex: Exception) {
                 throw ex
             }
             return paymentObject;
         }
        /**
         * Returns the parsed reply as a map. It returns null when the payment object cannot be
         * built, the call fails, the status is not successful, or the body cannot be parsed.
         */
        suspend fun doPaymentProcessStripe(token:Token?, card: CardAVL?): Map<String, Any>? {
            return withContext(Dispatchers.IO) {
                // A new client is built on each call.
                var client = OkHttpClient.Builder().build();
                  var m :Map<String, Any>? = null;
                // A failure while building the payment ends the whole call with null, and no
                // request is sent.
                var paymentData: StripePayment = try { getStripePaymentObject(token,card) } catch (ex: Exception) { return@withContext null };
                var jsonstr = Gson().toJson(
                    paymentData, object : TypeToken<StripePayment>() {}.type)
                // Serialising with Gson and parsing back gives a JsonObject. By Gson's default,
                // fields that are null are left out of the JSON.
                var mystipre: JsonObject = Gson().fromJson(jsonstr, JsonObject::class.java)
                // Has a count of one. Each path through the callbacks, and the catch below, counts
                // it down so that await at the end returns.
                var countDownLatch: CountDownLatch = CountDownLatch(1);
                var body: RequestBody? = null;
                try {
                    if (!mystipre.equals("")) {
                        body = mystipre.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    }
                    var request: okhttp3.Request? = null;
                    // Request targets baseUrl + "processStripePayment?" and carries the private
                    // token in the pvtToken header.
                    if (body != null) {
                        request = okhttp3.Request.Builder()
                            .url(APIService.baseUrl + "processStripePayment?")
                            .addHeader("Accept", "application/json")
                            .addHeader("pvtToken", SharedUtilityFunctions.pvtToken)
                            .post(body)
                            .build()
                    } else {
                        // With no body, the builder keeps OkHttp's default GET method.
                        request = okhttp3.Request.Builder()
                            .url(APIService.baseUrl + "processStripePayment?")
                            .addHeader("Accept", "application/json")
                            .addHeader("pvtToken", SharedUtilityFunctions.pvtToken)
                            .build()
                    }

                    // enqueue runs the call on OkHttp's own thread. m is written there and read
                    // after await, and the latch orders that write before the read.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            countDownLatch.countDown();
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                if (!response.isSuccessful) {
                                        // The latch is released before the exception, so the
                                        // waiting coroutine resumes with m still null.
                                        countDownLatch.countDown();
                                        throw IOException("Unexpected code " + response);
                                }
                                if (response.isSuccessful) {
                                    var jobj = response.body?.string();
                                    if (jobj != null) {
                                        // The raw body is wrapped so it can be read back as the
                                        // data entry. For example, a body of {"id":"x"} becomes
                                        // {"status":200,"data":{"id":"x"}}.
                                        jobj = "{\"status\":200,\"data\":" + jobj + "}";
                                    }
                                    try {
                                    var respString = JSONObject(jobj)
                                        .getString("data");
                                    // Parses the data text into a string-to-any map. A parse
                                    // failure is swallowed and leaves m as null.
                                    var myValue: Map<String, Any>? = Gson().fromJson(respString ,
                                        object : TypeToken<Map<String,Any>>() {}.type)
                                    m=myValue;
                                    } catch (ex: Exception) {
                                    }
                                    // Counted down after m is set, so the waiting side sees the
                                    // parsed map.
                                    countDownLatch.countDown();
                                }
                            }
                            response.close();
                        }
                    })

                } catch (ex: Exception) {
                    // An exception while building or enqueuing the request still releases the
                    // latch, so await does not block.
                    countDownLatch.countDown();
                }
                // Blocks the IO thread until one of the count-downs runs.
                countDownLatch.await();
                // The block's last expression is the result: the parsed map, or null on any
                // failure path.
                m
            }
        }
    }

}
