/*
 * Handles a tap on an AI alert notification action. It dismisses the notification and builds an
 * AIAlertAns from the intent extras, the saved account details and the stored FCM key. It posts
 * that answer as JSON through APIService on a background coroutine. It shares the question list
 * and position counter held by AvlviewFirebaseMessagingService, advancing the counter after each
 * post and asking that service for the next question unless the answer was "NO".
 */
package com.talsavia.admin.screens

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.AIAlertAns
import com.talsavia.admin.services.APIService
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AVLViewFirebaseMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        intent.extras?.let { extras->
            val notificationId = extras.getInt("NOTIFICATION_ID", 0)
        }

        val notificationId = 123
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)

        // toString() on a missing extra gives the text "null", so alertType is never null.
        val alertType = intent.getStringExtra("ALERTTYPE").toString()

        val aiAlertAns = AIAlertAns()
        val sharedPref1: SharedPreferences = context.getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
        aiAlertAns.accountUser = sharedPref1.getString("accusr", "").toString()
        aiAlertAns.accountOrgCode = sharedPref1.getString("accorg", "").toString()

        val sharedPref: SharedPreferences = context.getSharedPreferences(ConstantValues.PREF_FCM, ConstantValues.PRIVATE_MODE)
        aiAlertAns.key = sharedPref.getString("fcmkey", "").toString()

        aiAlertAns.datetime = System.currentTimeMillis()
        aiAlertAns.alertType = alertType
        // The notification action the user tapped is the answer
        if (action != null) {
            aiAlertAns.answer = action
        }
        aiAlertAns.question = intent.getStringExtra("QUESTION").toString()

        val avlviewFirebaseMessagingService = AvlviewFirebaseMessagingService()
        val aiAlertQuestions = AvlviewFirebaseMessagingService.aIAlertQnlst
        aiAlertQuestions?.let{
            // The answer is posted only while the shared index has not passed the list size: with
            // 3 questions, an index of 3 still passes and 4 does not.
            if (AvlviewFirebaseMessagingService.currentIndex <= aiAlertQuestions.size) {
                val jsonString: String = Gson().toJson(aiAlertAns)
                val sharedPref: SharedPreferences = context.getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                SharedUtilityFunctions.pvtToken = sharedPref.getString("pvtToken", "").toString()

                // The request runs in a new scope on the Default dispatcher, so it is not tied to
                // the receiver and continues after onReceive returns.
                CoroutineScope(Dispatchers.Default).launch {
                    val response = APIService.updateAIQAResponse(jsonString)
                    // The index moves on as soon as the call returns, whatever the response.
                    AvlviewFirebaseMessagingService.currentIndex++
                    if(response == "S"){
                        val answerCors = aiAlertAns.answer.uppercase()
                        // uppercase() makes the check case-insensitive, so "no" or "No" ends the
                        // chain. Any other answer shows the next question if the advanced index is
                        // still within the list size.
                        if(answerCors != "NO" && AvlviewFirebaseMessagingService.currentIndex <= aiAlertQuestions.size){
                            avlviewFirebaseMessagingService.selectAIAlert(context, alertType)
                        }
                    }
                }
            }
        }
    }
}
