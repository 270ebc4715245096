/*
 * Shows a payment page in a WebView. On start it checks connectivity and the session token, then
 * builds the renewal payment object, turns it into JSON with Gson and POSTs it to the payment URL.
 * The object carries the session token and the discount of the subscription chosen by
 * mypayments.renewIndex. Every way out (the toolbar arrow, the back key or a failed load) stores
 * "N" under sub_check_success and restarts Launcher with the stored login details and organisation
 * code.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.model.StripePayment
import com.talsavia.admin.services.RenewalController
import com.talsavia.admin.utils.Constants
import com.talsavia.admin.utils.GeneralUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class InstaMojoPage : AppCompatActivity() {
    val handler = Handler(Looper.getMainLooper())
    /**
     * Bound in initControls and used by loadWebView, so initControls must run first.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_instamojo_page)
            initControls()
            // When offline, the activity finishes and NoInternetPage opens instead, so nothing is
            // loaded.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent= Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // An empty token means there is no session, so control passes to
                // SharedUtilityFunctions.startScreens instead of the payment page.
                if (SharedUtilityFunctions.pvtToken != "") {
                    loadWebView()
                } else {
                    SharedUtilityFunctions.startScreens(this)
                }
            }

        }catch (e: Exception) {

        }
    }

    fun initControls() {
        try{
            val toolbar = findViewById<View>(R.id.toolbarInsta) as Toolbar
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
            toolbar.title = ""
            toolbar.subtitle = ""

            toolbar.setNavigationOnClickListener { v: View? ->
                toolbar_NavigationClick()
            }

            webView = findViewById<View>(R.id.webView) as WebView
        }catch (e: Exception) {

        }
    }

    /**
     * The shared exit path. It writes "N" to sub_check_success before Launcher starts.
     */
    fun toolbar_NavigationClick() {
        try{

            val pref = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            val editor= pref.edit()
            editor.putString("sub_check_success","N")
            editor.apply()

            // userinfo is split on '~'. For "x~y" the email extra is "x" and the password extra is
            // "y". If there is no value or fewer than two parts, both stay empty, and parts after
            // the second are ignored.
            val nameemailstr = pref.getString("userinfo", "")
            val inputstring: String
            var emailstr = ""
            var passwordstr = ""
            if (nameemailstr != null && !nameemailstr.isEmpty()) {
                // Trims leading and trailing characters whose code is at most a space.
                inputstring = nameemailstr.trim { it <= ' ' }
                val separated = inputstring.split('~').toTypedArray()
                if (separated.size >= 2) {
                    emailstr = separated[0]
                    passwordstr = separated[1]
                }
            }

            var orgidstr = pref.getString("accorg", "")

            // This assigns the activity's own intent property. finish() runs before startActivity
            // so this page leaves the back stack.
            intent = Intent(this, Launcher::class.java)
            intent.putExtra("EXTRA_USER_NAME",emailstr)
            intent.putExtra("EXTRA_PASSWORD",passwordstr)
            intent.putExtra("EXTRA_ORG_CODE",orgidstr)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)


        }catch (e: Exception) {

        }

    }


    fun loadWebView() {
        try{
            // The payment object is nullable, and the safe calls skip both assignments when it is
            // null. The discount is null when the subscription list is null or its entry has no
            // discount_amount.
            val stripePayment = RenewalController.Factory.getInstaPaymentObject()
            stripePayment?.userDet = SharedUtilityFunctions.pvtToken
            stripePayment?.discountAmount = SharedUtilityFunctions.gSubscriptions
                ?.get(mypayments.renewIndex)?.discount_amount
            // Despite its name, postData holds the target URL; the request body is built below.
            val postData = Constants.getInstaMojoUrl()
            // Serialized with an explicit nullable type token. Any exception from here on goes to
            // the catch.
            val stripjson = Gson().toJson(
                stripePayment,
                object : TypeToken<StripePayment?>() {}.type
            )

            // Re-parsing into a JsonObject and calling toString gives compact JSON. toByteArray
            // encodes it as UTF-8 for the POST body.
            val jsonObject: JsonObject = Gson().fromJson(stripjson, JsonObject::class.java)
            val postDataBytes = jsonObject.toString().toByteArray()

            // An empty WebViewClient keeps page navigation inside this WebView.
            webView.webViewClient = object : WebViewClient() {
            }
            webView.settings.javaScriptEnabled = true
            // Remote debugging of the page is turned on only in debuggable builds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            webView.postUrl(postData, postDataBytes)

        }catch (e: Exception) {
            // Any failure while building or posting the request shows a toast and then leaves the
            // same way the toolbar arrow does.
            Toast.makeText(this, "Unable to load the payment page. Please try again.", Toast.LENGTH_LONG).show()
            toolbar_NavigationClick()
        }
    }

    /**
     * After the default back handling, this also takes the exit path, so Launcher restarts with
     * the stored login.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        toolbar_NavigationClick()
    }


}
