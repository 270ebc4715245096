/*
 * Lets a free user confirm a one-time code sent to their email, typed into four boxes, then
 * finishes sign-up and opens the fuel log screen. onCreate wires the views and registers LiveData
 * observers on FreeUserService, and onStart loads the user name, password and UserInfo from the
 * intent extras. Control then runs as a chain of observers: a successful verifyOTP triggers
 * addFreeClient, the returned token triggers getAssignedUserPrivileges, the privilege list
 * triggers getVehiclesFreeUser, and the vehicle list decides whether to move on. Results go into
 * SharedUtilityFunctions globals and the PREF_FREE preferences, and every step shares one progress
 * dialog field.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.ConfigurationCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.UserInfo
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService
import java.io.Serializable

class FreeUserEmailVerify : AppCompatActivity() {

    lateinit var txtmessage : TextView
    lateinit var txtResend : TextView
    lateinit var btnStart : Button
    lateinit var txtotp0 : EditText
    lateinit var txtotp1 : EditText
    lateinit var txtotp2 : EditText
    lateinit var txtotp3 : EditText
    lateinit var txtOTPSuccess : TextView
    /**
     * Set only by showProgress, and dismissProgress reads it later, so a dialog must have been
     * shown before any dismissal runs.
     */
    lateinit var dialog : AlertDialog
    private val viewModel: FreeUserService by viewModels()
    /**
     * These three are filled from intent extras in initValues and passed on to the later service
     * calls.
     */
    var userName: String? = null
    var userInfo : UserInfo? = null
    var password : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_user_email_verify)
        initControls()
        initObserve()
    }
    fun initControls(){
        try {

            val toolbarLgn : Toolbar = findViewById(R.id.toolbar_goback)
            toolbarLgn.setTitleTextColor(Color.BLACK)
            toolbarLgn.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbarLgn)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            toolbarLgn.title = ""
            toolbarLgn.subtitle = ""
            toolbarLgn.setNavigationOnClickListener {
               goToPreviousScreen()
            }
            txtotp0 = findViewById(R.id.txtotp0)
            txtotp1 = findViewById(R.id.txtotp1)
            txtotp2 = findViewById(R.id.txtotp2)
            txtotp3 = findViewById(R.id.txtotp3)
            btnStart = findViewById(R.id.btnStart)
            txtmessage = findViewById(R.id.txtmessage)
            txtResend = findViewById(R.id.txtResend)
            txtOTPSuccess = findViewById(R.id.txtOTPSuccess)

            txtotp0.isCursorVisible = true
            // Each box gets a text watcher paired with the next box and a key listener paired with
            // the previous one, and the last watcher and the first key listener get null as their
            // partner.
            txtotp0.addTextChangedListener(GenericTextWatcher(txtotp0, txtotp1))
            txtotp1.addTextChangedListener(GenericTextWatcher(txtotp1, txtotp2))
            txtotp2.addTextChangedListener(GenericTextWatcher(txtotp2, txtotp3))
            txtotp3.addTextChangedListener(GenericTextWatcher(txtotp3, null))
            txtotp0.setOnKeyListener(GenericKeyEvent(txtotp0, null))
            txtotp1.setOnKeyListener(GenericKeyEvent(txtotp1, txtotp0))
            txtotp2.setOnKeyListener(GenericKeyEvent(txtotp2, txtotp1))
            txtotp3.setOnKeyListener(GenericKeyEvent(txtotp3, txtotp2))
            val linespacingextra = resources.getDimensionPixelSize(R.dimen.line_spacing_extra)
            txtmessage.setLineSpacing(linespacingextra.toFloat(), 1.0f)
            txtResend.setOnClickListener{
               generateOTP()
            }
            // The button is disabled before verification starts and is enabled again only on empty
            // input, an invalid-code result or when the required privileges are missing.
            btnStart.setOnClickListener{
                btnStart.isEnabled = false
                getStarted()
            }
        } catch (_: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
       // initValues runs on every start, not just on creation, so the extras and message text are
       // read again each time the screen comes back into view.
       initValues()
        // Focus and the soft keyboard request are posted through the view's queue to run 200 ms
        // later rather than inside onStart.
        txtotp0.postDelayed({
            txtotp0.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(txtotp0, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }
    fun initValues(){
        val bundle = intent.extras
        if (bundle != null) {
            userName =bundle.getString("EXTRA_USER_NAME")
            password =bundle.getString("PASSWORD")
            // API 33 and above use the typed getSerializableExtra, and older releases use the
            // untyped call with a cast.
            userInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("USER_INFO", UserInfo::class.java)
            } else {
                intent.getSerializableExtra("USER_INFO") as UserInfo?
            }
            txtmessage.text  = SharedUtilityFunctions.formatText(getString(R.string.lang_ver_email_txt) +"  "+ userName?.let { "<b>"+getMaskedEmail(it)+"</b>" })
        }
    }
    fun initObserve() {
        viewModel.strSendEmail.observe(this) { strSend ->
            if (strSend != null && strSend == "S") {
                txtOTPSuccess.text = getString(R.string.lang_otp_succ)
            }
        }
        viewModel.strVerifyOTP.observe(this) { strVerify ->
            if(strVerify != null) {
                if(strVerify == "S"){
                    // addFreeClient is called only when both the user info and the password are
                    // present, and without either no further call is made.
                    userInfo?.let { info -> password?.let { pass -> viewModel.addFreeClient(info , pass) }  }
                }else{
                    txtOTPSuccess.text = getString(R.string.lang_Invalid_otp)
                    btnStart.isEnabled = true
                    dismissProgress()
                }
            }
        }
        viewModel.freeUserModel.observe(this) { model ->
            if(model != null){
                val prefs = getSharedPreferences(ConstantValues.PREF_FREE, ConstantValues.PRIVATE_MODE)
                val editor = prefs.edit()
                // Privileges are fetched only when a token arrived, after it has been stored in
                // SharedUtilityFunctions.pvtToken and the editor.
                if (model.pvtToken != null) {
                    editor.putString("pvtToken", model.pvtToken)
                    SharedUtilityFunctions.pvtToken = model.pvtToken!!
                    password?.let {  password -> viewModel.getAssignedUserPrivileges(password)  }

                }
                if (model.subCode != null) {
                    editor.putString("subCode", model.subCode)
                    SharedUtilityFunctions.subscriptionCode = model.subCode!!
                }
                // Token and subscription code are saved together by one apply call, which writes
                // asynchronously.
                editor.apply()
            }
        }
        viewModel.freeUserAssgndPrivlgs.observe(this) { list ->
            if(list != null){
                // The safe call skips adding when the global list is null, and the vehicle fetch
                // happens either way.
                SharedUtilityFunctions.gAssignedPrivileges?.addAll(list)
                viewModel.getVehiclesFreeUser()
            }
        }
        viewModel.freeUserVehicleList.observe(this) { vList ->
            if(!vList.isNullOrEmpty()){
                val newVehicle = vList.last()
                SharedUtilityFunctions.gCurrentVehicle = VehicleListView()
                SharedUtilityFunctions.gCurrentVehicle?.plateNumber = newVehicle.plate
                SharedUtilityFunctions.gCurrentVehicle?.vehicleName = newVehicle.vehicleName
                // plateCode is parsed with toLong, and a null code leaves vehicleID null.
                SharedUtilityFunctions.gCurrentVehicle?.vehicleID = newVehicle.plateCode?.toLong()
                // Moves to FuelLogNew only when both privileges are held; otherwise the screen
                // stays open with the progress dismissed and the button enabled.
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.mServiceMaintanance, this@FreeUserEmailVerify, false) && SharedUtilityFunctions.hasPrivilege(MenuTypes.sFuelLog, this@FreeUserEmailVerify, true)) {
                    // Replaces the activity's own intent property with the new one, and both
                    // finish and startActivity run after it.
                    intent = Intent(this@FreeUserEmailVerify, FuelLogNew::class.java)
                    intent.putExtra("ORIGIN","FREEUSER")
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    btnStart.isEnabled = true
                    dismissProgress()
                }

            }
        }
    }
    fun goToPreviousScreen(){
        // Passes the user name and user info this screen received on to FreeUserDetails as extras.
        intent = Intent(this, FreeUserDetails::class.java)
        intent.putExtra("EXTRA_USER_NAME", userName.toString())
        intent.putExtra("USER_INFO", userInfo as Serializable?)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    // Masks the part before '@', keeping its first character visible
    fun getMaskedEmail(emailid:String) : String{
        var maskedEmail  = ""
        try {
            val atIndex = emailid.indexOf('@')
            var counter = emailid.length
            val sb = StringBuilder()
            for (c in emailid) {
                // With no '@', atIndex is -1, so the bound is length + 1 and every character is
                // kept; the same happens when '@' is the first character.
                if (counter == emailid.length || counter <= emailid.length - atIndex) {
                    sb.append(c)
                } else {
                    sb.append('*')
                }
                counter--
            }
            maskedEmail = sb.toString()
        }catch (_:Exception){
            maskedEmail  = emailid
        }
        return maskedEmail
    }
    fun generateOTP(){
        try{
            // Without a network this screen is closed and NoInternetPage is opened instead.
            if (!GeneralUtil.isNetworkAvailable(this@FreeUserEmailVerify)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else {
                showProgress(resources.getString(R.string.lang_sending_otp))
                // The country comes from the first locale of the device-wide system configuration,
                // not from the app's own resources.
                val configuration = Resources.getSystem().configuration
                val locales = ConfigurationCompat.getLocales(configuration)
                val defLocale = locales[0]
                userName?.let { viewModel.sendOTPmail(it, defLocale.country) }
                // The dismissal is queued right after the send is issued, so it does not wait for
                // the strSendEmail result.
                dismissProgress()
            }
        }catch (_:Exception){
            dismissProgress()
        }
    }
    fun showProgress(msg: String) {
        // Each call replaces the dialog field with a new dialog.
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }
    private fun dismissProgress() {
        // The runnable reads the dialog field when it runs a second later, so it closes whichever
        // dialog is current at that moment.
        val r = Runnable {
            dialog.dismiss()
        }
        handler.postDelayed(r, 1000L)
    }
    fun getStarted(){
        try{
            // The error alert shows when any of the four boxes is empty.
            if (txtotp0.text.isNullOrEmpty() || txtotp1.text.isNullOrEmpty() || txtotp2.text.isNullOrEmpty() || txtotp3.text.isNullOrEmpty()) {
                GeneralUtil.ShowAlertDialogOnError(this, "", getString(R.string.lang_Invalid_otp), getString(R.string.lang_ok))
                btnStart.isEnabled = true
                return
            }
            // Joins the four box texts in order, so boxes holding 1, 2, 3 and 4 give "1234".
            val userOTP = ""+  txtotp0.text +   txtotp1.text + txtotp2.text + txtotp3.text
            showProgress(resources.getString(R.string.lang_Verifying))
            // verifyOTP runs only if both the country code and the user name exist, and its answer
            // arrives through strVerifyOTP.
            userInfo?.countryCode?.let {userName?.let { it1 -> viewModel.verifyOTP(userOTP, it1, it) } }
        }catch (_:Exception){
            // Any exception here closes the progress dialog and shows a server error alert.
            dismissProgress()
            GeneralUtil.ShowAlertDialogOnError(this, "", getString(R.string.lang_server_error), getString(R.string.lang_ok))
        }
    }
}
