/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification.
 * onMessageReceived reads the data payload and either starts the question flow or passes the text
 * to sendNotification. In the question flow, getAIAlert fills the shared companion map from
 * APIService, selectAIAlert picks the entry keyed by currentIndex, and showAIAlert renders it with
 * one button per option. sendNotification opens Alerts when SharedUtilityFunctions.dashBoardView
 * is set and Launcher otherwise. onNewToken stores each refreshed push token in preferences and in
 * SharedUtilityFunctions.gPushKey.
 */
package com.talsavia.admin.screens

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.AIAlertQn
import com.talsavia.admin.model.PushMessage
import com.talsavia.admin.services.APIService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AvlviewFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Log tag used by the Log.d calls in onMessageReceived and handleNow.
     */
    val TAG = "FCMService"
    /**
     * Request code for the PendingIntents built in sendNotification; it cycles 0 to 9 and then
     * wraps back to 0, so with FLAG_UPDATE_CURRENT the eleventh push reuses slot 0 and overwrites
     * that intent's extras.
     */
    var notify_no = 0

    companion object {
        /**
         * Channel id used by both question notifications on API 26 and later, where it is created
         * with IMPORTANCE_HIGH.
         */
        val NOTIFICATION_CHANNEL_ID = "10001"
        val NOTIFICATION_CHANNEL_NAME = "GODANA_AI"
        /**
         * Initial channel id for the question builders; on API 26 and later setChannelId replaces
         * it, and older versions have no channels.
         */
        val default_notification_channel_id = "default"
        /**
         * Key, as a string, into aIAlertQnlst; it lives in the companion, so every instance of the
         * service shares it, and onMessageReceived sets it to 1 before each fetch.
         */
        var currentIndex: Int = 0
        /**
         * Question map keyed by index strings such as "1"; it is null until a fetch returns a
         * non-null aiqa, and each fetch overwrites it, possibly back to null.
         */
        var aIAlertQnlst: Map<String, AIAlertQn>? = null
    }

    /**
     * Runs for each incoming message; any exception in the block is caught and printed, so a
     * malformed payload ends the handling without crashing the service.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            Log.d(TAG, "From: ${remoteMessage.from}")
            if (remoteMessage.data.isNotEmpty()) {
                Log.d(TAG, "Message data payload: ${remoteMessage.data}")
                scheduleJob()
            }
            if (remoteMessage.data != null) {
                // getValue throws NoSuchElementException when the key is absent, which jumps to
                // the catch block, so no notification is shown for that message.
                val tmpMessage = remoteMessage.data.getValue("message")
                var pVMessage = remoteMessage.data.getValue("")
                // When the value contains a hyphen and the split yields exactly two pieces, the
                // trimmed second piece is kept; any other piece count keeps the original untrimmed
                // value, while a value without a hyphen is only trimmed.
                if (pVMessage.contains("-")) {
                    val msgList = pVMessage.trim().split(*charArrayOf())
                    pVMessage = if (msgList.size == 2) {
                        msgList[1].trim()
                    } else {
                        pVMessage
                    }
                } else {
                    pVMessage = pVMessage.trim()
                }
                // The question path resets currentIndex before the asynchronous fetch so
                // selectAIAlert starts at entry "1"; the other path passes the message text as
                // sendNotification's first parameter and the normalized value as its second, vid.
                if (pVMessage.startsWith("")) {
                    currentIndex = 1
                    getAIAlert(pVMessage)
                } else {
                    sendNotification(tmpMessage, pVMessage)
                }
            }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    // Loads the AI alert questions in the background and shows the current one
    fun getAIAlert(vid: String) {
        // The new scope is not tied to the service, so onMessageReceived returns before the
        // request finishes, and the notification is posted from a Default dispatcher thread.
        CoroutineScope(Dispatchers.Default).launch {
            val response = APIService.getAIAlertQA(vid)
            // A null response or a null aiqa sets the shared map to null, so nothing is shown and
            // any earlier questions are dropped.
            aIAlertQnlst = response?.aiqa
            if (aIAlertQnlst != null) {
                selectAIAlert(this@AvlviewFirebaseMessagingService, vid)
            }
        }
    }

    /**
     * Converts currentIndex to a string key, so an index of 1 looks up "1"; a null map or a
     * missing key shows nothing.
     */
    fun selectAIAlert(context: Context, alertType:String) {
        if (aIAlertQnlst != null) {
            val selectedAIAlertQn = aIAlertQnlst?.get(currentIndex.toString())
            if (selectedAIAlertQn != null) {
                showAIAlert(context,selectedAIAlertQn.question,selectedAIAlertQn.options,alertType)
            }
        }
    }

    /**
     * Builds a custom-layout notification with one button per option and always posts it under id
     * 123, so a new question replaces the one already shown; exceptions are swallowed.
     */
    fun showAIAlert(context: Context, message:String, options:String, alertType:String) {
        try {
            val notificationManager =
                context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val packageName = context.packageName
            val bRec = Intent(context, AVLViewFirebaseMessageReceiver::class.java)
            val pendingIntent = PendingIntent.getActivity(context, 0, bRec, PendingIntent.FLAG_IMMUTABLE)
            // Only the outer whitespace is trimmed before splitting, so "Yes, No" gives "Yes" and
            // " No", and the leading space stays in the second action and label.
            val aOptions = options.trim().split(',').toTypedArray()
            val aPendingIntent = arrayOfNulls<PendingIntent>(aOptions.size)
            for (index in aPendingIntent.indices) {
                val bcIntent = Intent(context, AVLViewFirebaseMessageReceiver::class.java)
                // The option text becomes the intent action, so each button's broadcast tells
                // which option was chosen; the request code index keeps the PendingIntents apart,
                // and FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
                bcIntent.action = "${aOptions[index]}"
                // This value matches the id passed to notify below.
                bcIntent.putExtra("NOTIFICATIONID", 123)
                bcIntent.putExtra("ALERTTYPE", alertType)
                bcIntent.putExtra("QUESTION", message)
                aPendingIntent[index] = PendingIntent.getBroadcast(
                    context,
                    index,
                    bcIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            val notificationBuilder =
                NotificationCompat.Builder(context, default_notification_channel_id)
            // Each button is a nested RemoteViews from createButtonView, added to buttonContainer
            // in the same order as the options.
            val contentView = RemoteViews(packageName, R.layout.notification_layout)
            for (i in aPendingIntent.indices) {
                aPendingIntent[i]?.let {
                    contentView.addView(
                        R.id.buttonContainer,
                        createButtonView(context, aOptions[i], it)
                    )
                }
            }
            notificationBuilder.setCustomContentView(contentView)
            // The text can be set after setCustomContentView because the builder holds this same
            // RemoteViews object until build is called.
            contentView.setTextViewText(R.id.messageTextView, message)
            notificationBuilder.setContentTitle(context.resources.getString(R.string.lang_pushnotification_title))
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            notificationBuilder.setSmallIcon(R.drawable.push_notification)
            notificationBuilder.setColor(ContextCompat.getColor(context,R.color.colorPush))
            notificationBuilder.setAutoCancel(true)
            // Creating a channel whose id already exists does not duplicate it, so running this on
            // every alert is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(
                        NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            notificationManager.notify(123, notificationBuilder.build())
        } catch (e: Exception) { }
    }

    /**
     * Inflates button_layout, sets its label, and makes a click on buttonLayout fire the given
     * broadcast.
     */
    private fun createButtonView(
        context: Context,
        buttonText: String,
        pendingIntent: PendingIntent
    ): RemoteViews {
        val buttonView = RemoteViews(context.packageName, R.layout.button_layout)
        buttonView.setTextViewText(R.id.buttonTextView, buttonText)
        buttonView.setOnClickPendingIntent(R.id.buttonLayout, pendingIntent)
        return buttonView
    }

    /**
     * Takes the same inputs as showAIAlert but uses standard notification actions and plain
     * content text in place of a custom layout.
     */
    fun showAIAlertWithActions(context: Context, message:String, options:String, alertType:String) {
        try {
            val notificationManager =
                context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Draws a value from 1 up to Int.MAX_VALUE - 1 and places it in each button's
            // NOTIFICATIONID extra.
            val notificationId = Random.nextInt(1, Int.MAX_VALUE)
            val bRec = Intent(context, AVLViewFirebaseMessageReceiver::class.java)
            val pendingIntent = PendingIntent.getActivity(context, 0, bRec, PendingIntent.FLAG_IMMUTABLE)
            val aOptions = options.trim().split(',').toTypedArray()
            val aPendingIntent = arrayOfNulls<PendingIntent>(aOptions.size)
            for (index in aPendingIntent.indices) {
                val bcIntent = Intent(context, AVLViewFirebaseMessageReceiver::class.java)
                bcIntent.action = "${aOptions[index]}"
                bcIntent.putExtra("NOTIFICATIONID", notificationId)
                bcIntent.putExtra("ALERTTYPE", alertType)
                bcIntent.putExtra("QUESTION", message)
                aPendingIntent[index] = PendingIntent.getBroadcast(
                    context,
                    index,
                    bcIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            val notificationBuilder =
                NotificationCompat.Builder(context, default_notification_channel_id)
            notificationBuilder.setContentTitle(context.resources.getString(R.string.lang_pushnotification_title))
            notificationBuilder.setContentIntent(pendingIntent)
            // Each option becomes a standard action with the push icon, in option order; Android
            // displays at most three actions on a notification.
            for (index in aPendingIntent.indices) {
                aPendingIntent[index]?.let {
                    notificationBuilder.addAction(R.drawable.push_notification,aOptions[index],it)
                }
            }
            notificationBuilder.setContentText(message)
            notificationBuilder.setSmallIcon(R.drawable.push_notification)
            notificationBuilder.setColor(ContextCompat.getColor(context,R.color.colorPush))
            notificationBuilder.setAutoCancel(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(
                        NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            notificationManager.notify(123, notificationBuilder.build())
        } catch (e: Exception) {
            println(e.message)
        }
    }

    /**
     * Does nothing when vid is empty; otherwise it records the push, picks a target screen, and
     * posts the notification under a random id from 1 to 100, so two pushes that draw the same id
     * replace one another.
     */
    private fun sendNotification(pVMessage: String, vid: String) {
        try {
            val pendingIntent: PendingIntent?
            if (vid.isNotEmpty()) {
                val intent: Intent
                // Stored before the target is chosen, so the shared pushMessage holds this push
                // whichever branch runs.
                SharedUtilityFunctions.pushMessage = PushMessage(vid, pVMessage)
                // A set dashBoardView leads straight to Alerts; without it the push goes through
                // Launcher with the saved login details.
                if (SharedUtilityFunctions.dashBoardView != null) {
                    intent = Intent(this, Alerts::class.java)
                    intent.putExtra(
                        "",
                        vid
                    )
                    intent.putExtra("message", pVMessage)
                    intent.putExtra("EXTRA_ORIGIN", "PUSH")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    pendingIntent =
                        PendingIntent.getActivity(this, notify_no, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    if (notify_no < 9) notify_no++ else notify_no = 0
                } else {
                    var user_name = ""
                    var password = ""
                    var org = ""
                    val sf = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                    val userinfo = sf.getString("userinfo", "")
                    val accorg = sf.getString("accorg", "")
                    if (!userinfo.isNullOrEmpty()) {
                        // The first token is taken as the user name and the second as the
                        // password; with fewer than two tokens both stay empty.
                        val userlst = userinfo.trim().split(*charArrayOf())
                        if (userlst.size >= 2) {
                            user_name = userlst[0]
                            password = userlst[1]
                        }
                    }
                    // A missing accorg preference becomes an empty org code.
                    org = (accorg ?: "")
                    intent = Intent(this, Launcher::class.java)
                    intent.putExtra("", vid)
                    intent.putExtra("message", pVMessage)
                    intent.putExtra("EXTRA_USER_NAME", user_name)
                    intent.putExtra("EXTRA_PASSWORD", password)
                    intent.putExtra("EXTRA_ORG_CODE", org)
                    intent.putExtra("EXTRA_ORIGIN", "PUSH")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    pendingIntent =
                        PendingIntent.getActivity(this, notify_no, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    if (notify_no < 9) notify_no++ else notify_no = 0
                }
                // API 26 and later need a channel; "GODANA01" is created with public lock-screen
                // visibility and used for this builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel =
                        NotificationChannel("GODANA01", "godana01", NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(notificationChannel)
                    val bigTextStyle = Notification.BigTextStyle()
                    bigTextStyle.bigText(pVMessage)
                    bigTextStyle.setBigContentTitle(resources.getString(R.string.lang_pushnotification_title))
                    val bob = NotificationCompat.Builder(this, notificationChannel.id)
                        .setSmallIcon(R.drawable.push_notification)
                        .setColor(ContextCompat.getColor(applicationContext, R.color.colorPush))
                        .setContentTitle(resources.getString(R.string.lang_pushnotification_title))
                        .setContentText(pVMessage)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setVibrate(longArrayOf(1000, 1000))
                        .setContentIntent(pendingIntent)
                    val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
                    stackBuilder.addNextIntent(intent)
                    // The range 1..100 is inclusive at both ends.
                    val id = (1..100).random()
                    notificationManager.notify(id, bob.build())
                } else {
                    val bigTextStyle = Notification.BigTextStyle()
                    bigTextStyle.bigText(pVMessage)
                    bigTextStyle.setBigContentTitle(resources.getString(R.string.lang_pushnotification_title))
                    // Below API 26 there are no channels, so the builder takes no channel id.
                    val bob = NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.push_notification)
                        .setColor(ContextCompat.getColor(applicationContext, R.color.colorPush))
                        .setContentTitle(resources.getString(R.string.lang_pushnotification_title))
                        .setContentText(pVMessage)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setVibrate(longArrayOf(1000, 1000))
                        .setContentIntent(pendingIntent)
                    val id = (1..100).random()
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(id, bob.build())
                }
            }
        } catch (e: Exception) { }
    }

    /**
     * Saves each new token to the PREF_FCM preferences with apply, which writes in the background,
     * and copies it into gPushKey for code that reads it in the running process; exceptions are
     * swallowed.
     */
    override fun onNewToken(token: String) {
        try {
            val sf = getSharedPreferences(ConstantValues.PREF_FCM, ConstantValues.PRIVATE_MODE)
            val sed = sf.edit()
            sed.putString("", token)
            sed.apply()
            SharedUtilityFunctions.gPushKey = token
        } catch (e: Exception) {
        }
    }

    private fun handleNow() {
        Log.d(TAG, "Short lived task done")
    }

    private fun scheduleJob() {
    }
}
