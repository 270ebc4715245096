/*
 * Runs the forgot-password step: the user enters a username, the view model checks it, and the
 * screen either explains why the account cannot reset here or moves on to email OTP verification.
 * A button click calls verifyUserName. The strUserName observer answers "S" by fetching user
 * details for the same stored username. The userModelInfo observer then branches on the user type:
 * blocked types get a message, and other types save their id and open OTPVerification after a
 * two-second delay. onCreate binds the views in initControls before initObserve and initValues,
 * since both of those use the views.
 */
package com.talsavia.admin.screens

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.UserModelInfo
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService

class ForgotPassword : AppCompatActivity() {
    lateinit var btnContinue: Button
    lateinit var edtUsername: EditText
    lateinit var txt_validateuser: TextView
    var username: String? = null
    lateinit var schUser: UserModelInfo
    private val viewModel by viewModels<UserService>()
    var account_org: String? = null
    /**
     * Main-thread handler for the delayed navigation; onDestroy clears it so nothing fires after
     * the activity is gone.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var pbSpinner: ProgressBar

    /**
     * Set only right before navigation and passed on as EXTRA_CURR_EMAIL.
     */
    var userHasEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_forgot_password)
            initControls()
            initObserve()
            initValues()
        } catch (e: Exception){
        }
    }

    override fun onDestroy() {
        // Removing every pending callback stops the two-second block from calling finish or
        // startActivity on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun initControls(){
        try {
            val toolbar : Toolbar = findViewById(R.id.toolbar_goback)
            setSupportActionBar(toolbar)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener{ toolbar_NavigationClick() }
            edtUsername = findViewById(R.id.edtUsername)
            txt_validateuser = findViewById(R.id.txt_validateuser)
            pbSpinner = findViewById(R.id.pbSpinner)
            // Hidden until a request starts; btnContinue_Click then blanks the button text so the
            // spinner takes its place.
            pbSpinner.visibility = View.INVISIBLE
            btnContinue = findViewById(R.id.btnContinue)
            btnContinue.setOnClickListener { btnContinue_Click() }
        } catch (e: Exception){
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    fun initObserve(){
        // Any non-null value other than "S" counts as an invalid username. The button text is
        // restored and the field is marked red.
        viewModel.strUserName.observe(this){
            if (it != null){
                when(it){
                    "S" -> {
                        // username is assigned in btnContinue_Click before verifyUserName is
                        // called, so the !! depends on that order.
                        viewModel.getUserDetailsByUserName(username!!)
                    }
                    else -> {
                        pbSpinner.visibility = View.INVISIBLE
                        btnContinue.text = resources.getString(R.string.lang_continue)
                        txt_validateuser.text = resources.getString(R.string.lang_invalid_username)
                        edtUsername.setBackgroundResource(R.drawable.border_bottom_red)
                        edtUsername.setPadding(2, 0, 0, 10)
                        edtUsername.requestFocus()
                    }
                }
            }
        }

        viewModel.userModelInfo.observe(this) {
            if (it !=null){
                schUser=it
                if (schUser != null){
                    // Type "S" gets the school bus message, "P" and "A" are sent to the web
                    // version, and every other type continues to OTP.
                    if(schUser.type=="S"){
                        pbSpinner.visibility = View.INVISIBLE
                        btnContinue.text = resources.getString(R.string.lang_continue)
                        txt_validateuser.text =
                            resources.getString(R.string.lang_msg_schoolbus)
                        edtUsername.setBackgroundResource(R.drawable.border_bottom_red)
                        edtUsername.setPadding(2, 0, 0, 10)
                        edtUsername.requestFocus()
                    }else if(schUser.type=="P" || schUser.type=="A"){
                        // These user types are pointed to the web version
                        pbSpinner.visibility = View.INVISIBLE
                        btnContinue.text = resources.getString(R.string.lang_continue)
                        txt_validateuser.text =
                            "Please try to login with web version " +
                                    resources.getString(R.string.lang_app_url)
                        edtUsername.setBackgroundResource(R.drawable.border_bottom_red)
                        edtUsername.setPadding(2, 0, 0, 10)
                        edtUsername.requestFocus()
                    }else{
                        // The token goes into the shared holder before the preferences are
                        // written, so later screens can read it.
                        SharedUtilityFunctions.pvtToken = schUser.pvtToken
                        val sharedPref = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                        val editor = sharedPref.edit()
                        // Id and first name are stored only when user_id is non-null. apply writes
                        // asynchronously, and the values stay in memory at once.
                        if (schUser.user_id != null) {
                            editor.putString("userId", schUser.user_id)
                            editor.putString("fName", schUser.first_name)
                        }
                        editor.apply()
                        // After 2000 ms, a non-empty email leads to sendOTPToEmail. Otherwise the
                        // spinner is hidden and an insufficient-info dialog is shown. schUser is
                        // read when the block runs, so a newer observed user would be used
                        // instead.
                        handler.postDelayed({
                            if(!schUser.email.isNullOrEmpty()){
                                userHasEmail=schUser.email
                                if(!userHasEmail.isNullOrEmpty()){
                                    sendOTPToEmail()
                                }
                            }else{
                                pbSpinner.visibility = View.INVISIBLE
                                btnContinue.text = resources.getString(R.string.lang_continue)
                                GeneralUtil.ShowAlertDialogOnError(this, "", resources.getString(R.string.lang_Insufficient_info), resources.getString(R.string.lang_ok))
                            }
                        }, 2000)

                    }
                }
            }
        }
    }

    fun initValues(){
        try {
            // With no extras, username keeps its current value, which is null on a fresh start.
            val extras = intent.extras
            if (extras != null) {
                // Whether EXTRA_ORG_CODE is present decides which key the username is read from.
                // getString returns null for a missing key, and that null is kept so the
                // field starts empty.
                account_org = extras.getString("EXTRA_ORG_CODE")?.toString()
                if(account_org !=null)
                    username = extras.getString("EXTRA_UNAME")?.toString()
                else
                    username = extras.getString("EXTRA_USER_NAME")?.toString()
            }
            edtUsername.setText(username)
        } catch (e: Exception){
        }
    }

    /**
     * Finishing before starting LoginPassword removes this screen from the back stack; the
     * animations slide left to right.
     */
    fun toolbar_NavigationClick(){
        intent = Intent(this, LoginPassword::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun btnContinue_Click() {
        try {
            // Without a network, the screen is replaced by NoInternetPage instead of sending a
            // request.
            if(GeneralUtil.isNetworkAvailable(this)){
                // The empty check runs on the untrimmed text, so input of "  " passes and is
                // trimmed to "" before verifyUserName.
                if(!edtUsername.text.toString().isNullOrEmpty()){
                    // Each failure path in the observers puts lang_continue back on the button.
                    btnContinue.text = ""
                    pbSpinner.visibility=View.VISIBLE
                    username=edtUsername.text.toString().trim()
                    viewModel.verifyUserName(username!!)
                } else{
                    // Empty input is flagged in place with no request sent, and the spinner stays
                    // hidden.
                    txt_validateuser.text = resources.getString(R.string.lang_pls_input_username)
                    edtUsername.setBackgroundResource(R.drawable.border_bottom_red)
                    edtUsername.setPadding(2, 0, 0, 10)
                    edtUsername.requestFocus()
                }
            }else{
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (e: Exception){
        }
    }

    /**
     * Sends origin "PWD_EMAIL" and the user's email to OTPVerification, finishing this screen
     * first so back does not return here.
     */
    fun sendOTPToEmail(){
        intent = Intent(this, OTPVerification::class.java)
        intent.putExtra("EXTRA_ORIGIN", "PWD_EMAIL")
        intent.putExtra("EXTRA_CURR_EMAIL", userHasEmail)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
