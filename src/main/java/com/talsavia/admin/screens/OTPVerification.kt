/*
 * Runs the one-time-code step of a password flow: it shows a masked email address, asks the view
 * model to send a code, takes four single-character entries and sends them for checking. onCreate
 * wires the views, registers the LiveData observers and reads the address before it requests a
 * code, so the observers exist before any result arrives. The oTPSendDetails observer copies the
 * returned code and mail settings into fields, and the verify observer either opens ChangePassword
 * or clears the boxes. A progress dialog is shown around each request and is dismissed one second
 * later through the main-thread handler.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.OTPSendDetails
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService

class OTPVerification : AppCompatActivity() {

    lateinit var txtmessage: TextView
    lateinit var txtotp0: EditText
    lateinit var txtotp1: EditText
    lateinit var txtotp2: EditText
    lateinit var txtotp3: EditText
    lateinit var btnVerify: Button
    lateinit var txtResend: TextView
    /**
     * Activity-scoped view model that owns the send, mail and verify LiveData observed in
     * initObserve and called from sendEmail and btnVerify_Click.
     */
    private val viewModel: UserService by viewModels()
    /**
     * Bound to the main looper so the delayed dialog dismissal in dismissProgress runs on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by showProgress, and dismissProgress reads it, so a progress dialog must have been shown
     * before dismissProgress runs.
     */
    lateinit var dialog: AlertDialog
    var email: String? = ""
    var origin: String = ""
    /**
     * Filled from the oTPSendDetails observer. btnVerify_Click returns at once while this is null.
     */
    var otp: String? = ""
    var emailsender_id: String? = ""
    lateinit var otp_senderid: OTPSendDetails
    var msg: String? = ""
    var sms_gate_way_url: String = ""
    var email_signature: String? = ""
    var smtp_server_Host_name: String? = ""
    var smtp_server_port: String? = ""
    var smtp_server_user_name: String? = ""
    var smtp_server_password: String? = ""
    var smtp_server_from_email_id: String? = ""
    var SMTP_SERVER_SECURITY_PROTOCOL: String? = ""


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_otp_verification)
            initControls()
            initObserve()
            initValues()

            // A code is requested only when SharedUtilityFunctions.pvtToken is non-empty.
            // Otherwise control goes to SharedUtilityFunctions.startScreens instead.
            if (SharedUtilityFunctions.pvtToken != "") {
                generateOTP()
            }
            else
            {
              SharedUtilityFunctions.startScreens(this)
            }
        } catch (e: Exception) {

        }
    }

    fun initControls() {
        try {
            val toolbar =findViewById<View>(R.id.toolbar_goback) as Toolbar
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
            toolbar.setTitle("")
            toolbar.setSubtitle("")

            //Action bar click
            toolbar.setNavigationOnClickListener(View.OnClickListener {
                toolbar_NavigationClick()
            })

            txtmessage = findViewById(R.id.txtmessage)
            txtotp0 = findViewById(R.id.txtotp0)
            txtotp1 = findViewById(R.id.txtotp1)
            txtotp2 = findViewById(R.id.txtotp2)
            txtotp3 = findViewById(R.id.txtotp3)
            btnVerify = findViewById(R.id.btnVerify)
            txtResend = findViewById(R.id.txtResend)
            txtotp0.setCursorVisible(true)
            // Each box is paired with the box after it, and the last box gets null. The chain runs
            // txtotp0 → txtotp1 → txtotp2 → txtotp3.
            txtotp0.addTextChangedListener(
                GenericTextWatcher(
                    txtotp0,
                    txtotp1
                )
            )
            txtotp1.addTextChangedListener(
                GenericTextWatcher(
                    txtotp1,
                    txtotp2
                )
            )
            txtotp2.addTextChangedListener(
                GenericTextWatcher(
                    txtotp2,
                    txtotp3
                )
            )
            txtotp3.addTextChangedListener(
                GenericTextWatcher(
                    txtotp3,
                    null
                )
            )
            // Key listeners pair each box with the box before it, running the other way from the
            // text watchers. The first box has no predecessor and gets null.
            txtotp0.setOnKeyListener(
                GenericKeyEvent(
                    txtotp0,
                    null
                )
            )
            txtotp1.setOnKeyListener(
                GenericKeyEvent(
                    txtotp1,
                    txtotp0
                )
            )
            txtotp2.setOnKeyListener(
                GenericKeyEvent(
                    txtotp2,
                    txtotp1
                )
            )
            txtotp3.setOnKeyListener(
                GenericKeyEvent(
                    txtotp3,
                    txtotp2
                )
            )
            txtResend.setOnClickListener { v -> generateOTP() }
            btnVerify.setOnClickListener { v -> btnVerify_Click() }
        } catch (ex: Exception) {
        }
    }

    fun initObserve() {
        // Each non-null emission overwrites the code and all mail settings, then calls sendEmail
        // again, so the message built there uses the newest code.
        viewModel.oTPSendDetails.observe(this, Observer {
            if(it!=null){
                otp_senderid = it
                if (otp_senderid!=null)
                {
                    otp = otp_senderid.otp.toString()
                    emailsender_id = otp_senderid.email_sender_id
                    email_signature = otp_senderid.email_signature
                    smtp_server_Host_name = otp_senderid.serverHostName
                    smtp_server_port = otp_senderid.serverPort
                    smtp_server_user_name = otp_senderid.serverUserName
                    smtp_server_password = otp_senderid.serverPassword
                    smtp_server_from_email_id = otp_senderid.smtp_server_from_email_id
                    SMTP_SERVER_SECURITY_PROTOCOL = otp_senderid.securityProtocol
                    sendEmail()
                }
            }

        })
        // The mail result is not used on this screen
        viewModel.strSendEmail.observe(this,{
        })

        // A non-null value other than "S" and a null value both reach the same invalid-code alert.
        // In both cases the four boxes are cleared and focus returns to the first one.
        viewModel.strVerifyPwd.observe(this,{

            if(it!=null)
            {
                if(it == "S")
                {
                    // Assigning intent replaces the Activity's own intent, which initValues read
                    // earlier. finish is called after startActivity here, so this screen leaves
                    // the back stack.
                    intent = Intent(this@OTPVerification, ChangePassword::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
                else
                {
                    var strmsg = resources.getString(R.string.lang_Invalid_otp)
                    var strok = resources.getString(R.string.lang_ok)
                    GeneralUtil.ShowAlertDialogOnError(this@OTPVerification,"",strmsg,strok)
                    txtotp0.setText("")
                    txtotp1.setText("")
                    txtotp2.setText("")
                    txtotp3.setText("")
                    txtotp0.requestFocus()
                }
            }
            else
            {
                val strmsg = resources.getString(R.string.lang_Invalid_otp)
                val strok = resources.getString(R.string.lang_ok)
                GeneralUtil.ShowAlertDialogOnError(this@OTPVerification,"",strmsg,strok)
                txtotp0.setText("")
                txtotp1.setText("")
                txtotp2.setText("")
                txtotp3.setText("")
                txtotp0.requestFocus()
            }

        })

    }


    fun toolbar_NavigationClick() {
        // The back arrow returns to LoginUserName and closes this screen.
        intent = Intent(this@OTPVerification, LoginUserName::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun  initValues()
    {
        try
        {
          val extras = intent.extras
            if (extras != null) {
                // The address comes from the "EXTRA_CURR_EMAIL" extra. When there are no extras,
                // email keeps its initial empty string.
                email = extras.getString("EXTRA_CURR_EMAIL").toString()
            }
            email?.let {
                // Only the masked form is shown in txtmessage, after the lang_received_otp text.
                val emailid = getMaskedEmail(email!!)
                txtmessage.setText(resources.getString(R.string.lang_received_otp) + " " + emailid)
            }

        } catch (e: Exception) {

        }
    }

    // Keeps the first character and everything from '@' on, masks the rest with '*'
    fun getMaskedEmail(emailid: String): String {
        try {
            val atIndex = emailid.indexOf('@')
            var index = emailid.length
            val sb = StringBuilder()
            for (c in emailid.toCharArray()) {
                if (index == emailid.length || index <= emailid.length-atIndex) {
                    sb.append(c)
                } else {
                    sb.append('*')
                }
                index -= 1
            }
            return sb.toString()
        } catch (e: Exception) {
            return emailid
        }
    }


    fun generateOTP() {
       try
       {

           // When there is no network, the user goes to NoInternetPage and this screen finishes.
           // The same path runs for the initial request and for the Resend link.
           if(GeneralUtil.isNetworkAvailable(this@OTPVerification) ==  false)
           {
               intent = Intent(this@OTPVerification, NoInternetPage::class.java)
               finish()
               startActivity(intent)
               overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
           }
           else
           {
               val strprogress = resources.getString(R.string.lang_sending_otp)
               // The dialog opens before the send call, and dismissProgress closes it one second
               // after sendEmail returns.
               showProgress(strprogress)
               sendEmail()
               dismissProgress()
           }


       }
       catch (e: Exception) {
           dismissProgress()
       }
}

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // The dismissal is posted with a 1000 ms delay, so the dialog stays visible for at least
        // that long after each request is started.
        handler.postDelayed({ dialog.dismiss() }, 1000)
    }

    fun sendEmail()
    {
        try {

            // The text is chosen by origin: "PWD_EMAIL" selects lang_otp_msg_mail, and any other
            // value selects lang_otp_msg. The current otp value is appended after a space.
            if (origin == "PWD_EMAIL")
            {
                msg = resources.getString(R.string.lang_otp_msg_mail) + " " + otp
            }
            else
            {
                msg = resources.getString(R.string.lang_otp_msg) + " " + otp
            }

            val pref: SharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT,ConstantValues.PRIVATE_MODE)
            // The "fName" preference, or "" when absent, is passed to sendOTPmail.
            val sub = pref.getString("fName", "")

            viewModel.sendOTPmail(sub)

        }catch (e:Exception)
        {

        }

    }

    fun btnVerify_Click() {
        try {
            // Focus moves back to the first box before the check, whether or not the entry is
            // accepted.
            txtotp0.requestFocus()
            otp ?: return
            val temp1: String
            val temp2: String
            val temp3: String
            val temp4: String
            var strotp: String? = null
            // If any of the four boxes is empty, the alert is shown and no request is made.
            if (txtotp0.getText().isNullOrEmpty() || txtotp1.getText()
                    .isNullOrEmpty() || txtotp2.getText()
                    .isNullOrEmpty() || txtotp3.getText().isNullOrEmpty()
            ) {
                val strmsg = resources.getString(R.string.lang_Invalid_otp)
                val strok = resources.getString(R.string.lang_ok)
                GeneralUtil.ShowAlertDialogOnError(this@OTPVerification,"",strmsg,strok)

            } else {
                temp1 = "" + txtotp0.getText()
                temp2 = "" + txtotp1.getText()
                temp3 = "" + txtotp2.getText()
                temp4 = "" + txtotp3.getText()
                // The boxes are joined in order. For example, entries 4, 0, 7 and 2 give "4072",
                // which is sent with the literal "E" as the second argument.
                strotp = temp1 + temp2 + temp3 + temp4
                val strprogress = resources.getString(R.string.lang_Verifying)
                showProgress(strprogress)
                viewModel.verifyPassword(strotp,"E")
                dismissProgress()
            }
        } catch (e: Exception) {
            // Any exception while building or sending the request closes the dialog after the
            // usual delay and shows the server-error message instead of the invalid-code one.
            dismissProgress()
            val strmsg = resources.getString(R.string.lang_server_error)
            val strok = resources.getString(R.string.lang_ok)
            GeneralUtil.ShowAlertDialogOnError(this@OTPVerification,"",strmsg,strok)
        }
    }


}
