/*
 * Runs the password step of a login: it takes the organisation code, user name and optional
 * password passed in by the previous screen, then sends them to UserService and routes the user by
 * the returned user model. onCreate wires the views, reads the intent extras and registers the
 * observers, and in that order. A confirm click or the Enter key validates the field and starts
 * the request. The userModel observer then shows an error, opens organisation selection, or saves
 * the login, checks subscriptions through RenewalService and finally calls loginSuccess to pick
 * the next screen. Failure paths and the back arrow call clearPreferances, which wipes the stored
 * login from three SharedPreferences files and the SharedUtilityFunctions globals.
 */
package com.talsavia.admin.screens

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedLoginFunctions
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Organization
import com.talsavia.admin.model.Subscription
import com.talsavia.admin.model.UserModel
import com.talsavia.admin.model.VehicleBasicMobile
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService
import com.talsavia.admin.viewModel.RenewalService
import com.talsavia.admin.viewModel.UserService
import com.talsavia.admin.viewModel.VehicleService
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import java.lang.reflect.Type

class LoginPassword : AppCompatActivity() {
    lateinit var edtPassword: EditText
    lateinit var btnConfirm: Button
    /**
     * Assigned only by initValues, and only when the launching intent carries extras; every method
     * that reads it depends on that having happened.
     */
    lateinit var username: String
    lateinit var password: String
    /**
     * Organisation code sent with the login request, or "" when the intent gave none.
     */
    lateinit var account_org:String
    lateinit var txtValidatepassword: TextView
    lateinit var pbSpinner : ProgressBar
    lateinit var txtForgotPassword : TextView
    /**
     * Starts false. When true, loginSuccess skips opening HelpScreen for plan codes of 2 or more
     * and leaves the user on this screen.
     */
    var isAutoLogin :Boolean = false
    /**
     * Last non-null model the userModel observer received; loginSuccess reads its vtplanCd.
     */
    var  userModel: UserModel? = null
    /**
     * The four view models come from viewModels(), so they are scoped to this activity and outlive
     * configuration changes.
     */
    private val viewModel: UserService by viewModels()
    private val viewModelRenewal: RenewalService by viewModels()
    private val viewModelVehicleService: VehicleService by viewModels()
    private val viewModelFreeUserService: FreeUserService by viewModels()
    /**
     * User name and password joined with '~', saved under "userinfo" after a successful login.
     */
    var unamePwd:String = ""
    val handler : Handler = Handler(Looper.getMainLooper())


    /**
     * Any exception during setup ends onCreate silently, leaving whatever views were bound so far
     * without handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_login_password)
            if (Build.VERSION.SDK_INT > 9) {
                // allow network call from main thread
                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                StrictMode.setThreadPolicy(policy)
            }
            // initControls must run first: initValues writes into edtPassword, and the observer
            // callbacks update the bound views.
            initControls()
            initValues()
            initObserve()

        }
        catch (ex:Exception){
            return
        }
    }

    private fun initControls() {
        try {
            edtPassword = findViewById(R.id.edtPassword)
            btnConfirm = findViewById(R.id.btnConfirm)
            txtValidatepassword = findViewById(R.id.txtValidatepassword)
            pbSpinner = findViewById(R.id.pbSpinner)
            txtForgotPassword = findViewById(R.id.txtForgotPassword)
            val toolbar = findViewById<Toolbar>(R.id.toolbar_goback)
            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // The back arrow does more than navigate: it wipes the stored login and returns to
            // LoginUserName.
            toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }
            // The spinner stays hidden until a login request starts in btnConfirm_Click.
            pbSpinner.setVisibility(View.INVISIBLE);
            btnConfirm.setOnClickListener({ btnConfirm_Click() })
            txtForgotPassword.setOnClickListener({btnForgotPassword_Click() })
            edtPassword.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    handleDoneAction()
                    true
                } else {
                    false
                }
            }
            // Any edit clears the red error state, so a message shown after a failed attempt
            // disappears as soon as the user types.
            edtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) { edtPassword_TextChanged() }
                override fun afterTextChanged(editable: Editable) {}
            })

        }
        catch (ex:Exception){
            return
        }
    }
    /**
     * Example: extras with org "X" and no user name or password give account_org "X", username ""
     * and password "". Without an org code, username is taken by toString, so a missing name
     * becomes the text "null". With no extras at all, none of the three fields is assigned.
     */
    fun initValues(){
        try {
            val extras = intent.extras
            if (extras != null) {
                val org = extras.getString("EXTRA_ORG_CODE")
                val uname = extras.getString("EXTRA_USER_NAME")
                val pwd = extras.getString("EXTRA_PWD")
                if (org != null) {
                    account_org = org.toString()
                    if (uname==null){
                        username = ""
                    }
                    else{
                        username = uname.toString()
                    }
                    if(pwd==null){
                        password = ""
                    }
                    else{
                        password = pwd.toString()
                    }
                    // Prefills the field when the previous screen passed a password; it is empty
                    // otherwise.
                    edtPassword.setText(password)
                } else {
                    account_org = ""
                    username = extras.getString("EXTRA_USER_NAME").toString()
                }
            }
        }
        catch (ex:Exception){
            return
        }
    }


    /**
     * setIntent swaps this activity's intent before the new screen starts; the slide animation is
     * applied after finish.
     */
    private fun toolbar_NavigationClick() {
        try {
            clearPreferances()
              val intent = Intent(this, LoginUserName::class.java)
              setIntent(intent)
              startActivity(intent)
              finish()
              overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (ex:Exception){
            return
        }
    }

    /**
     * Resets the fields and removes the saved user info, organisation list and subscription list,
     * each from its own preference file.
     */
    private  fun clearPreferances() {
        try {
            edtPassword.setText("")
            password = ""
            account_org = ""
            SharedUtilityFunctions.clear()
            var sharedPref = getSharedPreferences(
                ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE
            )
            var editor = sharedPref.edit()
            editor.remove("userinfo")
            editor.apply()
            editor.commit()
            sharedPref = getSharedPreferences(
                ConstantValues.PREF_ORG,
                ConstantValues.PRIVATE_MODE
            )
            editor = sharedPref.edit()
            editor.remove("orgDetails")
            editor.apply()
            editor.commit()
            sharedPref = getSharedPreferences(
                ConstantValues.PREF_SUBSCRI, ConstantValues.PRIVATE_MODE
            )
            editor = sharedPref.edit()
            editor.remove("SubscriptionList")
            editor.apply()
            editor.commit()
        }
        catch (ex:Exception){
            return
        }
    }


    /**
     * Both observers are tied to this activity's lifecycle. userModel drives the login decision,
     * and freeUserVehicleList handles the follow-up for accounts that loginSuccess sends down the
     * plan-code-1 path.
     */
    fun initObserve() {
        viewModel.userModel.observe(this) {
            if (it != null) {
                userModel = it
                viewModelVehicleService.currentUser.value = it
                // No user record: with no org_unit either, the name is treated as invalid; with
                // org_unit present, the account spans several organisations and the user must pick
                // one.
                if(it.user == null){
                    if(userModel?.org_unit == null){
                        clearPreferances()
                        pbSpinner.setVisibility(View.INVISIBLE)
                        btnConfirm.setText(resources.getString(R.string.lang_confirm));
                        txtValidatepassword.setText(resources.getString(R.string.lang_username_invalid))
                        edtPassword.setBackgroundResource(R.drawable.border_bottom_red)
                        edtPassword.setPadding(2, 0, 0, 10)
                    }
                    else{
                            // Stored globally first because showOrganizationList persists gOrgList
                            // before opening OrganizationPage.
                            SharedUtilityFunctions.gOrgList=userModel?.org_unit
                            showOrganizationList()
                    }
                }
                else {
                    // A user whose utype is "P" is rejected with the school bus message and
                    // nothing is saved.
                    if (it.user?.utype == "P") {
                        clearPreferances()
                        pbSpinner.setVisibility(View.INVISIBLE)
                        btnConfirm.setText(resources.getString(R.string.lang_confirm));
                        txtValidatepassword.setText(resources.getString(R.string.lang_msg_schoolbus))
                        edtPassword.setBackgroundResource(R.drawable.border_bottom_red)
                        edtPassword.setPadding(2, 0, 0, 10)
                        return@observe
                    } else if (userModel?.user?.role == "P" ||
                        userModel?.user?.role == "A"
                    ) {
                        clearPreferances()
                        pbSpinner.setVisibility(View.INVISIBLE)
                        btnConfirm.setText(resources.getString(R.string.lang_confirm));
                        txtValidatepassword.setText(
                            "Please try to login with web version " + resources.getString(
                                R.string.lang_app_url
                            )
                        )
                        edtPassword.setBackgroundResource(R.drawable.border_bottom_red)
                        edtPassword.setPadding(2, 0, 0, 10)
                        return@observe
                    } else {
                        pbSpinner.setVisibility(View.INVISIBLE)
                        // SharedPreferences applies clear() before the puts in the same edit, so
                        // the old default preferences are dropped and the new values stay. The
                        // first apply() writes userinfo, and commit() writes the rest.
                        val sharedPref = getSharedPreferences(
                            ConstantValues.PREF_DEFAULT,
                            ConstantValues.PRIVATE_MODE
                        )
                        val editor = sharedPref.edit()
                        editor.clear()
                        // Example: username "amy" and password "pw1" give "amy~pw1".
                        unamePwd = "$username~$password"
                        editor.putString("userinfo", unamePwd).apply()
                        editor.putString("accorg", userModel?.user?.dburl)
                        editor.putString("fname", userModel?.user?.fname)
                        editor.putString("accusr", userModel?.user?.userId)
                        // The token is written only when present, so after the clear no stale
                        // token stays behind.
                        if(userModel?.pvtToken !=null){
                            editor.putString("pvtToken", userModel?.pvtToken)
                        }
                        editor.commit()

                        // Firebase is initialised and the model is handed to setDefaultValues
                        // before the subscription check, which then calls loginSuccess.
                        FirebaseApp.initializeApp(this);
                        viewModel.setDefaultValues(it)
                        getAllSubscriptionExpiryAccounts()
                    }
                }
            }
            else {
              // User is not logged in
                    clearPreferances()
                    pbSpinner.setVisibility(View.INVISIBLE)
                    btnConfirm.setText(resources.getString(R.string.lang_confirm));
                    txtValidatepassword.setText(resources.getString(R.string.lang_fencemap_error))
                    edtPassword.setBackgroundResource(R.drawable.border_bottom_red)
                    edtPassword.setPadding(2, 0, 0, 10)
            }
        }

        viewModelFreeUserService.freeUserVehicleList.observe(this) {//observe free user vehicle list
            // Non-empty list: the last vehicle becomes the global current vehicle. A plateCode
            // that is not numeric makes toLong throw here, because this observer has no try.
            if(it != null && it.isNotEmpty()){
                var veh =  VehicleBasicMobile()
                val freeUserVeh = it.last()
                SharedUtilityFunctions.gCurrentVehicle = VehicleListView()
                SharedUtilityFunctions.gCurrentVehicle?.plateNumber = freeUserVeh.plate
                SharedUtilityFunctions.gCurrentVehicle?.vehicleName = freeUserVeh.vehicleName
                SharedUtilityFunctions.gCurrentVehicle?.vehicleID  = freeUserVeh.plateCode?.toLong()
                // Both the maintenance and the fuel log privileges are required to open
                // FuelLogNew; otherwise the web-version message is shown.
                if( SharedUtilityFunctions.hasPrivilege(MenuTypes.mServiceMaintanance, this, false) &&
                    SharedUtilityFunctions.hasPrivilege(MenuTypes.sFuelLog, this, true)) {
                        val intent = Intent(this, FuelLogNew::class.java)
                        setIntent(intent)
                        // getIntent() returns the intent just passed to setIntent, so the ORIGIN
                        // extra lands on the intent that is started.
                        getIntent().putExtra("ORIGIN", "FREEUSER")
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    showLoginFailed("Please try to login with web version " + resources.getString(R.string.lang_app_url))
                }

            } else if (it != null) {
                val intent = Intent(this, FreeUserVehicleList::class.java)
                setIntent(intent)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                showLoginFailed(resources.getString(R.string.lan_something_wrong))
            }
        }

    }

    /**
     * Shared failure display. It wipes the stored login, hides the spinner, restores the button
     * label and marks the field red with the given message.
     */
    private fun showLoginFailed(message: String) {
        clearPreferances()
        pbSpinner.setVisibility(View.INVISIBLE)
        btnConfirm.setText(resources.getString(R.string.lang_confirm))
        txtValidatepassword.setText(message)
        edtPassword.setBackgroundResource(R.drawable.border_bottom_red)
        edtPassword.setPadding(2, 0, 0, 10)
    }

    /**
     * Order of checks: network first, and with no network the screen is replaced by
     * NoInternetPage. Next comes an empty password, which gets an error, focus and a 200 ms
     * vibration. Only then is the request sent.
     */
    private fun btnConfirm_Click(){
        try {
            val connectivityStatus = GeneralUtil.Factory.isNetworkAvailable(this)
            if (!connectivityStatus) {
                val intent = Intent(this, NoInternetPage::class.java)
                setIntent(intent)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                return
            }
            else {
                if(edtPassword.text == null || edtPassword.length() == 0 ){
                    txtValidatepassword.setText(resources.getString(R.string.lang_pls_input_password))
                    edtPassword.setBackgroundResource(R.drawable.border_bottom_red)
                    edtPassword.setPadding(2, 0, 0, 10)
                    edtPassword.requestFocus()
                    var vibr = (getSystemService(VIBRATOR_SERVICE) as Vibrator)
                    if ( vibr.hasVibrator() == true)
                    {
                        // VibrationEffect exists from API 26, so older devices use the
                        // duration-only call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibr.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        }
                        else{//deprecated in API 26
                            vibr.vibrate(200)
                        }
                    }
                    return
                }
                else {
                    // If username was never assigned, reading it throws, and the catch below ends
                    // the click silently.
                    if (username != null) {
                        pbSpinner.setVisibility(View.VISIBLE);
                        // The label is blanked while the spinner shows; the failure paths put the
                        // confirm text back.
                        btnConfirm.setText("")
                        password = edtPassword.text.toString()
                        // The result is handled by the userModel observer set up in initObserve,
                        // not here.
                        viewModel.getMultiUserDetails(username, password, account_org)
                    }
                }
            }
        }
        catch (ex:Exception){
            return
        }
    }


    /**
     * Unlike the other handlers this one has no try, so it relies on username having been
     * assigned.
     */
    fun btnForgotPassword_Click(){
        val intent = Intent(this, ForgotPassword::class.java)
        setIntent(intent)
        intent.putExtra("EXTRA_USER_NAME", username)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * The observer is registered before getAllExpirySubscriptions is called, so it is in place
     * when the result is delivered. subCheckSuccess becomes "Y" only when the subscriptions parse
     * to a non-null list, and it is saved as "sub_check_success".
     */
    fun getAllSubscriptionExpiryAccounts(){
        var subCheckSuccess = ""
        try {
            viewModelRenewal.mapExpSubscriptions.observe(this) {
                if(it != null){
                    val mapSubs = it.get("subscriptions")
                    // The "hasvalidsubscription" value is copied as a string onto the current
                    // user, and only when both exist.
                    val hasSubs = it.get("hasvalidsubscription")
                    if(SharedUtilityFunctions.currentUser !=null && hasSubs !=null) {
                        SharedUtilityFunctions.currentUser?.hasvalidSubscription = hasSubs.toString()
                    }
                    val gson = Gson()
                    // The untyped map value is turned into JSON and parsed back as a typed
                    // List<Subscription>. A missing "subscriptions" entry becomes JSON null and
                    // parses to a null list.
                    var element = gson.toJsonTree(mapSubs)
                    val listType: Type = object : TypeToken<List<Subscription?>?>() {}.type
                    var subscriptions = gson.fromJson<List<Subscription>>(element.toString(), listType)
                    SharedUtilityFunctions.gSubscriptions = subscriptions
                    if (SharedUtilityFunctions.gSubscriptions!=null)
                    {
                        subCheckSuccess="Y"
                        val sharedPref = getSharedPreferences(
                            ConstantValues.PREF_SUBSCRI,
                            ConstantValues.PRIVATE_MODE
                        )
                        val editor = sharedPref.edit()
                        editor.remove("SubscriptionList")
                        // An empty list only removes the old entry; a non-empty one is wrapped
                        // under the key "Subscription" and stored as a JSON string.
                        if((SharedUtilityFunctions.gSubscriptions != null) && (SharedUtilityFunctions.gSubscriptions!!.size == 0) ){
                            editor.apply()
                        }
                        else{//not empty insert here
                            val gson = Gson()
                            val jsonObject = JSONObject()
                            jsonObject.put("Subscription",  SharedUtilityFunctions.gSubscriptions)
                            val jsonObjectString = gson.toJson(jsonObject)
                            val jsonObject2: JsonObject = Gson().fromJson(jsonObjectString, JsonObject::class.java)
                            editor.putString("SubscriptionList",jsonObject2.toString())
                            editor.apply()
                        }
                    }
                    // loginSuccess runs before sub_check_success and hasvalidSubscription are
                    // written, and may already have started the next screen when they are saved.
                    loginSuccess()
                    val sharedPref1 = getSharedPreferences(
                        ConstantValues.PREF_DEFAULT,
                        ConstantValues.PRIVATE_MODE
                    )
                    val editor1 = sharedPref1.edit()
                    editor1.putString("sub_check_success",subCheckSuccess)
                    if(SharedUtilityFunctions.currentUser !=null && SharedUtilityFunctions.currentUser?.hasvalidSubscription !=null){
                        editor1.putString("hasvalidSubscription",SharedUtilityFunctions.currentUser?.hasvalidSubscription)
                    }
                    editor1.apply()
                }
            }

            viewModelRenewal.getAllExpirySubscriptions()
        }
        catch (ex:Exception){
            clearPreferances()
            btnConfirm.setText(resources.getString(R.string.lang_confirm))
        }
    }


    /**
     * gOrgList is saved as JSON under "orgDetails" so OrganizationPage can read it, and the typed
     * credentials go along as extras.
     */
    fun showOrganizationList() {// Save organization list and open organization page
            try {
            if (SharedUtilityFunctions.gOrgList != null) {
                val sharedPref = getSharedPreferences(
                    ConstantValues.PREF_ORG,
                    ConstantValues.PRIVATE_MODE
                )
                val editor = sharedPref.edit()
                editor.remove("orgDetails")
                val gsonstr = Gson()
                val lu: Type = object : TypeToken<ArrayList<Organization?>?>() {}.type
                val userListJson = gsonstr.toJson(SharedUtilityFunctions.gOrgList, lu)
                editor.putString("orgDetails", userListJson)
                editor.apply()
            }
            val intent = Intent(this, OrganizationPage::class.java)
            setIntent(intent)
            intent.putExtra("EXTRA_UNAME", username)
            intent.putExtra("EXTRA_PWD", password)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
             }
        catch (ex:Exception){
            return
        }
    }

    /**
     * Example: vtplanCd 3, SetSubscriptionValues false and isAutoLogin false open HelpScreen. A
     * null vtplanCd counts as 0 and falls to the final branch, which shows the web-version
     * message. A true SetSubscriptionValues wins over every plan code and opens ExpiredPage.
     */
    fun loginSuccess(){
            try {
                val accessForUser: Int = userModel?.user?.vtplanCd ?: 0
                        if(  SharedLoginFunctions.Factory.SetSubscriptionValues() == true ){
                            val intent = Intent(this, ExpiredPage::class.java)
                            setIntent(intent)
                            intent.putExtra("EXTRA_ORIGIN", "LOGIN")
                            finish()
                            startActivity(intent)

                        }
                        else if (accessForUser >= 2) {
                            if(!isAutoLogin){
                                val intent = Intent(this, HelpScreen::class.java)
                                setIntent(intent)
                                intent.putExtra("EXTRA_USER_NAME", username)
                                intent.putExtra("EXTRA_PASSWORD", password)
                                intent.putExtra("EXTRA_ACCORG", account_org)
                                intent.putExtra("EXTRA_ORIGIN", "LOGIN")
                                finish()
                                startActivity(intent)
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                            }

                        } else if(accessForUser == 1 ){// free user
                            if( SharedUtilityFunctions.hasPrivilege(MenuTypes.mServiceMaintanance, this, false) &&
                                SharedUtilityFunctions.hasPrivilege(MenuTypes.sFuelLog, this, true)) {
                                    // The next step happens in the freeUserVehicleList observer in
                                    // initObserve.
                                    viewModelFreeUserService.getVehiclesFreeUser()
                            } else {
                                showLoginFailed("Please try to login with web version " + resources.getString(R.string.lang_app_url))
                            }
                        } else {
                            clearPreferances()
                            pbSpinner.setVisibility(View.INVISIBLE)
                            btnConfirm.setText(resources.getString(R.string.lang_confirm));
                            txtValidatepassword.setText(
                                "Please try to login with web version " + resources.getString(
                                    R.string.lang_app_url
                                )
                            )
                            edtPassword.setBackgroundResource(R.drawable.border_bottom_red)
                            edtPassword.setPadding(2, 0, 0, 10)
                        }

            } catch (ex: Exception) {
                return
            }
    }
    /**
     * Hides the keyboard, then behaves exactly like a confirm click.
     */
    fun handleDoneAction(){
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0)
            btnConfirm_Click()
        }
        catch (ex:Exception){
            return
        }
    }

    /**
     * Clears the message and restores the normal underline, using the same padding as the red
     * state so the field does not shift.
     */
    fun edtPassword_TextChanged(){
        try {
            txtValidatepassword.setText("")
            edtPassword.setBackgroundResource(R.drawable.border_bottom)
            edtPassword.setPadding(2, 0, 0, 10)
        }
        catch (ex:Exception){
            return
        }
    }

}
