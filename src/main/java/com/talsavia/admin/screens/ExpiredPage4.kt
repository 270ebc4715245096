/*
 * Shows a summary of the subscription chosen for renewal (plan, quantity text, amount payable,
 * currency and subscription number), read from shared state in SharedUtilityFunctions and
 * mypayments. It offers two actions. Continue marks the subscription check as not yet successful
 * in preferences and relaunches Launcher with the stored credentials. The download row opens
 * RenewalController.invoicePath in an external viewer. initControls must run before initValues,
 * because initValues writes to the lateinit views that initControls binds.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.services.RenewalController

class ExpiredPage4 : AppCompatActivity() {
    lateinit var txtSelPlan: TextView
    lateinit var txtSelRate: TextView
    lateinit var txtRate: TextView
    lateinit var txt_curCode: TextView
    lateinit var btnNext: Button
    lateinit var llDownload: LinearLayout
    lateinit var txt_Sub_No: TextView

    val handler = Handler(android.os.Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_expired_page4)

            initControls()

            // Values are filled in only when a private token is present; otherwise control passes
            // to startScreens instead.
            if (SharedUtilityFunctions.pvtToken != "")
                initValues()
            else
                SharedUtilityFunctions.startScreens(this)
        } catch (ex: Exception) {

        }
    }

    fun initControls() {
        try {
            txtSelPlan = findViewById(R.id.txtSelPlan)
            txtSelRate = findViewById(R.id.txtSelRate)
            txtRate = findViewById(R.id.txtRate)
            txt_curCode = findViewById(R.id.txt_curCode)
            btnNext = findViewById(R.id.btnNext)
            llDownload = findViewById(R.id.llDownload)
            txt_Sub_No = findViewById(R.id.txt_Sub_No)
            btnNext.setOnClickListener { btnNext_Click() }
            llDownload.setOnClickListener { btnDownload_Click() }
        } catch (ex: Exception) {

        }
    }

    fun initValues() {
        try {
            // A renewIndex of -1 means no subscription is selected, so every field keeps its
            // layout default.
            if (mypayments.renewIndex != -1) {
                txtSelPlan.text = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.plan ?: ""
                txtSelRate.text = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.getDisplayQtyInvoice(this) ?: ""
                // The amount is formatted with two decimals in the default locale, so 12.5 shows
                // as "12.50", or "12,50" where the comma is the decimal separator.
                txtRate.text = String.format("%.2f", mypayments.amountPayable)
                txt_curCode.text = " ${SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.currency ?: ""}"
                txt_Sub_No.text = "Sub: #${SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.subscriptionId ?: ""}"

                // When a Stripe account id is set, the download row is hidden but still takes up
                // its space in the layout.
                if (!mypayments.stripeAccountId.isNullOrEmpty()) {
                    llDownload.visibility = View.INVISIBLE
                }
            }
        } catch (ex: Exception) {

        }
    }

    fun btnNext_Click() {
        try {
            val pref = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            val editor = pref.edit()
            val userinfo = pref.getString("userinfo", "")

            // apply() writes the flag in the background, so the relaunch below does not wait for
            // the disk.
            editor.putString("sub_check_success", "N")
            editor.apply()
            val accorg = pref.getString("accorg", "")
            var uname = ""
            var pword = ""
            // userinfo is stored as "username~password"
            if (!userinfo.isNullOrEmpty()) {
                // For "alice~secret" this gives "alice" and "secret". A value with no "~" yields
                // one part, so both names stay empty. Any text after a second "~" is dropped.
                val userspwd = userinfo.trim().split("~")
                if (userspwd.size >= 2) {
                    uname = userspwd[0]
                    pword = userspwd[1]
                }
            }
            // This overwrites the activity's own intent property. finish() only schedules this
            // screen's teardown, so startActivity still launches Launcher.
            intent = Intent(this, Launcher::class.java)
            intent.putExtra("EXTRA_USER_NAME", uname)
            intent.putExtra("EXTRA_PASSWORD", pword)
            intent.putExtra("EXTRA_ORG_CODE", accorg)
            finish()
            startActivity(intent)
            overridePendingTransition(com.talsavia.admin.R.anim.left_to_right, com.talsavia.admin.R.anim.right_to_left)
        } catch (ex: Exception) {

        }
    }

    fun btnDownload_Click() {
        try {
            var checkInvoicePath = RenewalController.invoicePath
            // A null or empty path does nothing.
            if (!checkInvoicePath.isNullOrEmpty()) {
                val filePath: Uri = Uri.parse(checkInvoicePath)

                // ACTION_VIEW hands the parsed URI to whichever installed app handles it.
                // startActivity throws if no app can handle it, and the empty catch below swallows
                // that.
                intent = Intent(Intent.ACTION_VIEW, filePath)
                startActivity(intent)
                overridePendingTransition(com.talsavia.admin.R.anim.left_to_right, com.talsavia.admin.R.anim.right_to_left)
            }
        } catch (ex: Exception) {

        }
    }
}
