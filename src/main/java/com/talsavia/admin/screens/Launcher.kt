/*
 * Signs the user in from credentials passed in the launch extras and then sends them to the right
 * screen. Each step asks a view model for data, and the answer arrives at one of the LiveData
 * observers set up in initObserve, which starts the next step: login, then a subscription fetch or
 * a cached copy, then a version check, then routing through loginSuccess. The steps share state
 * through this activity's fields, the SharedUtilityFunctions companion globals, and the
 * PREF_DEFAULT and PREF_SUBSCRI preference files. The PREF_DEFAULT keys "updateCheckdate" and
 * "sub_check_success" let later launches on the same day skip the version check or reuse the
 * cached subscription list. attachBaseContext picks the UI language before onCreate runs.
 */
package com.talsavia.admin.screens

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues.Companion.PREF_DEFAULT
import com.talsavia.admin.data.ConstantValues.Companion.PREF_LANG
import com.talsavia.admin.data.ConstantValues.Companion.PREF_ORG
import com.talsavia.admin.data.ConstantValues.Companion.PREF_SUBSCRI
import com.talsavia.admin.data.ConstantValues.Companion.PRIVATE_MODE
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedLoginFunctions
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.currentUser
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.current_view
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.dashBoardView
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.dateFomat_Hyphon
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gAssignedPrivileges
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gCurrency
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gCurrentVehicle
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gObjectPaymentRates
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gOdometer
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gStripeCardInfo
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gStripeCustId
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gSubscriptions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gVTCount
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gVehicleDetails
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gVehicleLocator
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gVehicle_id
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gsubCountryList
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.hasPrivilege
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.lang
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.langCountryCode
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.pname
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.pvtToken
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.setLayOutDirection
import com.talsavia.admin.model.DashBoardView
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.model.Subscription
import com.talsavia.admin.model.UserModel
import com.talsavia.admin.model.VehicleBasicMobile
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService
import com.talsavia.admin.viewModel.RenewalService
import com.talsavia.admin.viewModel.UserService
import com.talsavia.admin.viewModel.VehicleService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class Launcher : AppCompatActivity() {
    lateinit var txt_launcher_text: TextView
    private val viewModelUserService: UserService by viewModels()
    private val viewModelVehicleService: VehicleService by viewModels()
    private val viewModelRenewal: RenewalService by viewModels()
    private val viewModelFreeUserService: FreeUserService by viewModels()
    /**
     * Latest non-null login result; loginSuccess reads the user's role and vtplanCd from it.
     */
    var userModel: UserModel? = null
    /**
     * Latest version record: keyName is parsed as the newest version code, keyTag1 is the update
     * message and keyTag2 == "Y" makes the update mandatory.
     */
    var versionInfo: KeyValuePair? = null
    /**
     * Taken from the extras and saved joined by "~" under "userinfo" once login succeeds.
     */
    var userName: String? = ""
    var passWord: String? = ""
    var origin: String? = ""
    /**
     * Each of these four flags is compared with "Y"; any one of them skips login and goes straight
     * to the dashboard request.
     */
    var plan_changed: String? = ""
    var remind_later: String? = ""
    var connection_lost: String? = ""
    var lang_changed: String? = ""
    /**
     * Organization code from the extras, passed with the credentials to getMultiUserDetails.
     */
    var accOrg: String? = ""
    lateinit var progressBarCircle: ProgressBar
    /**
     * Day of the last completed version check, in the dateFomat_Hyphon format, so it can be
     * compared as text with today.
     */
    var updateCheckdate: String? = null
    /**
     * Text flag kept in PREF_DEFAULT: "Y" once a subscription list was received, "" after a reset,
     * and "N" makes a same-day launch fetch subscriptions again.
     */
    var sub_check_success: String? = null
    var lstsubList: List<Subscription>? = null
    /**
     * Set by showAlertDetails so the dashboard observer opens Alerts instead of Dashboard.
     */
    var isAlert = false
    /**
     * Chooses the step after a subscription fetch: loginSuccess when true, the version check when
     * false.
     */
    var isSubscriptionExpiryAccountsLogin = false

    /**
     * Main-thread handler used for delayed navigation and dashboard retries.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayOutDirection(this)
        setContentView(R.layout.activity_launcher)
        // initControls must run first because initValues reads the lateinit views it assigns.
        initControls()
        initValues()
    }

    fun initControls() {
        progressBarCircle = findViewById(R.id.progressBarCircle)
        txt_launcher_text = findViewById(R.id.txt_launcher_text)
    }

    /**
     * Reads the launch extras and picks the first step: the offline screen, the dashboard request
     * when a change flag is set, or a login when credentials are present.
     */
    fun initValues() {
        try {
            val extras = intent.extras
            if (extras != null) {
                // Bundle.getString returns null for a missing key, so an extra that is not sent
                // leaves the field null.
                origin = extras.getString("EXTRA_ORIGIN")
                userName = extras.getString("EXTRA_USER_NAME")
                passWord = extras.getString("EXTRA_PASSWORD")
                plan_changed = extras.getString("EXTRA_PLAN_CHANGED")
                remind_later = extras.getString("REMIND_LATER")
                connection_lost = extras.getString("EXTRA_CONN_LOST")
                lang_changed = extras.getString("LANG_CHANGED")
                accOrg = extras.getString("EXTRA_ORG_CODE")
            }
            progressBarCircle!!.visibility = View.VISIBLE
            txt_launcher_text!!.visibility = View.VISIBLE
            // Observers are registered before any request below is made.
            initObserve()

            if (!GeneralUtil.isNetworkAvailable(this)) {
                // The activity's own intent property is replaced here, so later reads of intent
                // see the new Intent and not the launch one.
                intent = Intent(this@Launcher, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else if (plan_changed == "Y" || remind_later == "Y" || connection_lost == "Y" || lang_changed == "Y") {
                showDashBoard()
            } else {
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    // Login runs only when both extras exist; empty strings still pass this test,
                    // and if either is null no request is made.
                    if (userName != null && passWord != null) loginApp(userName!!, passWord!!)
                }
            }

        } catch (_: Exception) {
        }
    }

    /**
     * Registers every observer that drives the launch flow; each one reacts to the result of one
     * request made elsewhere in this class.
     */
    fun initObserve() {
        try {
            // A model with a user means login succeeded; a model without a user, or a null model
            // while online, wipes the stored session and leads to the login screen.
            viewModelUserService.userModel.observe(this) { _userModel: UserModel? ->
                if (_userModel != null) {
                    userModel = _userModel
                    viewModelVehicleService.currentUser.value = _userModel
                    if (_userModel.user != null) {
                        // Resets the session globals before new values are stored, so nothing from
                        // an earlier session is left behind.
                        clear()
                        val pref =
                            getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE)
                        val editor = pref.edit()
                        editor.putString("userinfo", "$userName~$passWord")
                        editor.putString("accorg", _userModel.user!!.dburl)
                        editor.putString("fname", _userModel.user!!.fname)
                        editor.putString("accusr", _userModel.user!!.userId)
                        if (_userModel.pvtToken != null) editor.putString(
                            "pvtToken",
                            _userModel.pvtToken
                        )
                        editor.apply()
                        // Called after the preferences are written, so they already hold this
                        // login's values.
                        viewModelUserService.setDefaultValues(_userModel)

                        updateCheckdate = pref.getString("updateCheckdate", "").toString()
                        val todayDate = dateFomat_Hyphon.format(Date())
                        sub_check_success = pref.getString("sub_check_success", "").toString()
                        // If the version was already checked today: "N" fetches subscriptions
                        // again and then goes to loginSuccess without a new version check, and any
                        // other value loads the cached list and goes to loginSuccess at once.
                        if (!updateCheckdate.isNullOrEmpty() && updateCheckdate == todayDate) {
                            if (sub_check_success == "N") {
                                getAllSubscriptionExpiryAccountsLogin()
                            } else {
                                getSubscriptionDetFromPrefs()
                                loginSuccess()
                            }
                        } else {
                            // On a new day the stored flag is reset, but the local
                            // sub_check_success still holds the value read above and is what the
                            // next test uses.
                            val sharedPrefSubs = getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE);
                            val editor = sharedPrefSubs.edit()
                            editor.putString("sub_check_success", "")
                            editor.apply()

                            // A cached "Y" with subscriptions in memory reuses the stored list and
                            // only checks the version; otherwise the list is fetched again.
                            if (sub_check_success == "Y" && gSubscriptions != null) {
                                getSubscriptionDetFromPrefs()
                                checkIfUpdateIsAvailable()
                            } else {
                                getAllSubscriptionExpiryAccounts()
                            }
                        }
                    } else {
                        clearAndShowLogin()
                    }
                } else {
                    if (!GeneralUtil.isNetworkAvailable(this)) {
                        intent = Intent(this, NoInternetPage::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        clearAndShowLogin()
                    }
                }
            }

            // Compares the installed version code with the published one and either shows the
            // update dialog or moves on.
            viewModelUserService.keyValuePair.observe(this) { _versionInfo: KeyValuePair? ->
                if (_versionInfo != null) {
                    versionInfo = _versionInfo
                    // longVersionCode exists from API 28 (P); older devices use the int
                    // versionCode.
                    val verCode: Number = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                        packageManager.getPackageInfo(this.packageName, 0).longVersionCode
                    else
                        packageManager.getPackageInfo(this.packageName, 0).versionCode
                    var updateversionCode = 0.0
                    if (versionInfo != null) {
                        if (!versionInfo?.keyName.isNullOrEmpty()) {
                            // A null or empty keyName leaves the published version at 0.0, so no
                            // update is offered.
                            updateversionCode = versionInfo?.keyName?.toDouble() ?: 0.0
                        }

                        var isUSBb0 = (versionInfo?.keyTag2 == "Y")
                        var showThanks = true
                        // Example: installed 41 and published "42" give "41" vs "42.0" and 41 <
                        // 42.0, so show is true; installed 42 and published "42" give "42" vs
                        // "42.0", which differ as text, but the numeric test is false, so show is
                        // false.
                        var show = verCode.toString() != updateversionCode.toString() && verCode.toDouble() < updateversionCode

                        // A mandatory update hides the "no thanks" button and does not save
                        // today's date, so the check repeats on the next launch; in every other
                        // case the date is saved and later launches that day skip the check.
                        if (isUSBb0 && show) {
                            showThanks = false
                        } else {
                            updateCheckdate = dateFomat_Hyphon.format(Date())
                            val pref =
                                getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE)
                            val editor = pref.edit()
                            editor.putString("updateCheckdate", updateCheckdate)
                            editor.apply()
                        }

                        if (show) {
                            showUpdateAlert(showThanks)
                        } else {
                            // When no subscription result was recorded, the launch screen stays up
                            // for 3 seconds before moving on; otherwise it moves on at once.
                            val delayMs = if (sub_check_success.isNullOrEmpty()) 3000L else 0L

                            handler.postDelayed({
                                // A plan change, remind-later or HELP origin goes to the dashboard
                                // directly and skips loginSuccess's subscription and role checks.
                                if ((plan_changed == "Y") || (remind_later == "Y") || (origin == "HELP")) {
                                    showDashBoard()
                                } else {
                                    loginSuccess()
                                }
                            }, delayMs)
                        }
                    } else {
                        val pvtMsg3 = resources.getString(R.string.lan_something_wrong)
                        val pvtBtn3 = resources.getString(R.string.lang_ok)
                        GeneralUtil.ShowAlertDialogOnError(this, "", pvtMsg3, pvtBtn3)
                    }
                }
            }

            // Routes on the dashboard summary: zero vehicles opens NoVehiclePage, and a null
            // vehicle count is treated as having vehicles.
            viewModelVehicleService.dashBoardView.observe(this) { view: DashBoardView? ->
                if (view != null) {
                    if (view.o_no_of_vehicles != null && view.o_no_of_vehicles == 0L) {
                        intent = Intent(this, NoVehiclePage::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        if (isAlert) {
                            // The launch extras are read before intent is replaced; when a key is
                            // missing, Any?.toString() on null puts the text "null" into the
                            // extra.
                            val b = intent.extras
                            SharedUtilityFunctions.dashBoardView = view
                            intent = Intent(this, Alerts::class.java)
                            if (b != null) {
                                intent.putExtra("vid", b["vid"].toString())
                                intent.putExtra("message", b["message"].toString())
                            }
                            intent.putExtra("EXTRA_ORIGIN", "PUSH")
                            finish()
                            startActivity(intent)
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                        } else {
                            SharedUtilityFunctions.dashBoardView = view
                            intent = Intent(this, Dashboard::class.java)
                            finish()
                            startActivity(intent)
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                        }
                    }
                } else {
                    // A null summary repeats the dashboard request after 5 seconds, and it keeps
                    // repeating for as long as null arrives.
                    handler.postDelayed({
                        viewModelVehicleService.getDashBoard()
                    }, 5000)
                }
            }

            // Handles the subscription fetch: it stores the list in gSubscriptions and
            // PREF_SUBSCRI, records the result flags, then continues the flow.
            viewModelRenewal.mapExpSubscriptions.observe(this@Launcher) { map ->
                if (map != null) {
                    val objSubscriptions: Any? = map["subscriptions"]
                    val objHasvalidSubscription: Any? = map["hasvalidsubscription"]
                    // hasvalidsubscription is copied as text onto the current user when both the
                    // user and the value exist.
                    if (currentUser != null && objHasvalidSubscription != null) currentUser!!.hasvalidSubscription =
                        objHasvalidSubscription.toString()
                    var strSubscription: String
                    val `object` = JSONObject()
                    val gson = Gson()
                    if (objSubscriptions != null) {
                        // The untyped map value is written to JSON and read back through JSONArray
                        // to get a typed List<Subscription>.
                        strSubscription = gson.toJson(
                            objSubscriptions,
                            object : TypeToken<ArrayList<Subscription?>?>() {}.type
                        )
                        val arrSubscriptions = JSONArray(strSubscription)
                        val listtype: Type = object : TypeToken<List<Subscription?>?>() {}.type
                        val lstSubs = gson.fromJson<List<Subscription>>(
                            arrSubscriptions.toString(),
                            listtype
                        )
                        gSubscriptions = lstSubs
                    }
                    // With no list in memory, sub_check_success is not set to "Y" and nothing new
                    // is cached; the old local value is still saved below.
                    if (gSubscriptions != null) {
                        sub_check_success = "Y"
                        val sharedPrefSubs = getSharedPreferences(
                            PREF_SUBSCRI,
                            PRIVATE_MODE
                        )
                        val editor = sharedPrefSubs.edit()
                        // The old cached list is removed first, so an empty list leaves no
                        // "SubscriptionList" key at all.
                        editor.remove("SubscriptionList").apply()
                        if (gSubscriptions?.size == 0) {
                        } else {
                            val json: JsonObject
                            if (isSubscriptionExpiryAccountsLogin) {
                                // Gson serializes the org.json object, so the saved text nests the
                                // list under "nameValuePairs" and then "Subscription", which is
                                // the shape getSubscriptionDetFromPrefs reads back.
                                `object`.put("Subscription", gSubscriptions)
                                strSubscription = gson.toJson(`object`)
                                json = Gson().fromJson(strSubscription, JsonObject::class.java)
                            } else {
                                `object`.put("Subscription", gSubscriptions)
                                strSubscription = gson.toJson(`object`)
                                json = Gson().fromJson(strSubscription, JsonObject::class.java)
                            }
                            editor.putString("SubscriptionList", json.toString())
                            editor.apply()
                        }
                    }

                    if (isSubscriptionExpiryAccountsLogin) loginSuccess() else checkIfUpdateIsAvailable()
                    progressBarCircle?.setVisibility(View.GONE)

                    // Saves the result flags so that a launch later the same day can take the
                    // cached path in the login observer.
                    val sharedPrefSubs: SharedPreferences = getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE)
                    val editor: SharedPreferences.Editor = sharedPrefSubs.edit()
                    editor.putString("sub_check_success", sub_check_success)
                    if ((currentUser != null) && (currentUser!!.hasvalidSubscription != null)) {
                        editor.putString("hasvalidSubscription", currentUser?.hasvalidSubscription)
                    }
                    editor.apply()
                }
            }

            // The emitted value is ignored; any emission opens the login screen and, through
            // finishAffinity, closes this task's activities.
            viewModelUserService.strIsRemovePushKey.observe(this) { v: String? ->
                intent = Intent(this, LoginUserName::class.java)
                finishAffinity()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }

            // Handles the free-user vehicle list requested by loginSuccess for plan level 1.
            viewModelFreeUserService.freeUserVehicleList.observe(this) { lstVehicles: List<VehicleBasicMobile?>? ->
                if (!lstVehicles.isNullOrEmpty()) {
                    val objVehicleBasic = VehicleBasicMobile()
                    // The last vehicle in the list becomes the current vehicle; plateCode is
                    // parsed as its Long ID.
                    val vehicle = lstVehicles[lstVehicles.size - 1]!!
                    gCurrentVehicle = VehicleListView()
                    gCurrentVehicle?.plateNumber = vehicle.plate
                    gCurrentVehicle?.vehicleName = vehicle.vehicleName
                    gCurrentVehicle?.vehicleID = vehicle.plateCode?.toLong()
                    // Both privileges are checked again here; if either is missing, no screen is
                    // opened.
                    if (hasPrivilege(MenuTypes.mServiceMaintanance, this, false) && hasPrivilege(MenuTypes.sFuelLog, this, true)) {
                        intent = Intent(this, FuelLogNew::class.java)
                        intent.putExtra("ORIGIN", "FREEUSER")
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                } else if (lstVehicles != null) {
                    intent = Intent(this, FreeUserVehicleList::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * The result arrives at the dashBoardView observer, which picks the next screen.
     */
    fun showDashBoard() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this@Launcher, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                viewModelVehicleService.getDashBoard()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Wipes the stored login, token, subscription cache and organization details, then asks for
     * the push key to be removed; the strIsRemovePushKey observer then opens the login screen.
     * Unlike clearPreferences, it leaves "accorg" as it is.
     */
    private fun clearAndShowLogin() {
        try {
            userName = ""
            passWord = ""
            SharedUtilityFunctions.clear()

            val pref =
                getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE)
            val editor = pref.edit()
            editor.putString("userinfo", "")
            editor.putString("fname", "")
            editor.putString("pvtToken", "")
            editor.putString("sub_check_success", "")
            editor.apply()

            val sharedPrefOrg = getSharedPreferences(PREF_ORG, PRIVATE_MODE)
            val editorOrg = sharedPrefOrg.edit()
            editorOrg.remove("orgDetails")
            editorOrg.apply()

            val sharedPref = getSharedPreferences(PREF_SUBSCRI, PRIVATE_MODE)
            val editorSubs = sharedPref.edit()
            editorSubs.remove("SubscriptionList")
            editorSubs.apply()
            viewModelUserService.removePushNotificationKey()
        } catch (_: Exception) {
        }
    }

    /**
     * The result arrives at the userModel observer.
     */
    fun loginApp(username: String, password: String) {
        try {
            viewModelUserService.getMultiUserDetails(username, password, accOrg!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Resets every session global to its empty state; the currency goes back to "INR" and the
     * privilege list to a new empty list.
     */
    fun clear() {
        try {
            currentUser = null
            gVTCount = 0
            gVehicle_id = 0
            current_view = ""
            gCurrency = "INR"
            gOdometer = 0.0
            dashBoardView = null
            gCurrentVehicle = null
            gVehicleLocator = null
            gSubscriptions = null
            gObjectPaymentRates = null
            gStripeCustId = null
            gStripeCardInfo = null
            gAssignedPrivileges = ArrayList()
            gVehicleDetails = null
            gsubCountryList = null
            pname = ""
            pvtToken = ""
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the cached list from text shaped {"nameValuePairs":{"Subscription":[...]}}; a missing
     * key or bad JSON throws, is caught, and leaves gSubscriptions unchanged.
     */
    private fun getSubscriptionDetFromPrefs() {
        try {
            val sharedPref = getSharedPreferences(
                PREF_SUBSCRI,
                PRIVATE_MODE
            )
            val strLoginSubs = sharedPref.getString("SubscriptionList", null)
            if (strLoginSubs != null) {
                val gson = Gson()
                val jsonObject = JSONObject(strLoginSubs)
                var nameValueStrings = jsonObject.getString("nameValuePairs")
                val jSubs = JSONObject(nameValueStrings!!)
                val strSubList = jSubs.getString("Subscription")
                lstsubList = gson.fromJson(
                    strSubList,
                    object : TypeToken<List<Subscription?>?>() {}.type
                )

                if (lstsubList != null) gSubscriptions = lstsubList
            }

            val sharedPrefSubs = getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE)
            // The default "" means a user with no saved value gets an empty hasvalidSubscription.
            val strHasValidSubscriptions = sharedPrefSubs.getString("hasvalidSubscription", "").toString()
            if (currentUser != null) currentUser?.hasvalidSubscription = strHasValidSubscriptions
        } catch (_: Exception) {
        }
    }

    /**
     * Shows the spinner and requests version info; the keyValuePair observer handles the reply.
     */
    fun checkIfUpdateIsAvailable() {
        try {
            progressBarCircle?.setVisibility(View.VISIBLE)
            viewModelUserService.getVersionInfo()
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog cannot be dismissed, so the user must pick a button: update opens the store and
     * closes this screen, and "no thanks", shown only when withCancel is true, continues to
     * loginSuccess.
     */
    fun showUpdateAlert(withCancel: Boolean) {
        try {
            val alertMessage = versionInfo?.keyTag1
            val alertDialogBuilder = AlertDialog.Builder(this)
            // set message of alert dialog
            alertDialogBuilder.setTitle(resources.getString(R.string.lang_update_header))
            alertDialogBuilder.setMessage(alertMessage)
            alertDialogBuilder.setPositiveButton(resources.getString(R.string.lang_update_no_update)) { dialog, id ->
                openPlayStore()
                finish()
            }
            if (withCancel) {
                alertDialogBuilder.setNegativeButton(resources.getString(R.string.lang_update_no_thanks)) { dialog, id -> loginSuccess() }
            }

            // create alert dialog
            val alertDialog = alertDialogBuilder.create()
            alertDialog.setCancelable(false)

            // show alert
            alertDialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Final routing. Expired subscriptions open ExpiredPage, role "P" is signed out with a "use
     * the web app" message, and other users are routed by push origin, then by plan level.
     */
    fun loginSuccess() {
        try {
            val blA = SharedLoginFunctions.SetSubscriptionValues()
            if (blA == true) {
                showExpiry()
            } else {
                var tryWeb = "";
                if (userModel?.user?.role == "P") {
                    clearPreferences()
                    val pvtMsg = resources.getString(R.string.avlviewlogin_caption)
                    val pvtMsg2 = getString(R.string.lan_try_web) + resources.getString(R.string.lang_app_url)
                    val pvtBtn = resources.getString(R.string.lang_ok)
                    showAlertDialog(this, pvtMsg, pvtMsg2, pvtBtn)
                } else {
                    // A missing userModel or null vtplanCd counts as plan 0. Example: 3 opens the
                    // dashboard, 1 with both privileges fetches free-user vehicles, and 0 shows
                    // the web message and signs out.
                    val planActive = if (userModel != null) userModel!!.user!!.vtplanCd ?: 0 else 0
                    // Push origin is tested before the plan level, so a push alert opens whatever
                    // the plan.
                    if (origin == "PUSH") {
                        showAlertDetails()
                    } else if (planActive >= 2) {
                        showDashBoard()
                    } else if (planActive == 1 && hasPrivilege(MenuTypes.mServiceMaintanance, this, false) && hasPrivilege(MenuTypes.sFuelLog, this, true)) {
                        viewModelFreeUserService.getVehiclesFreeUser()
                    } else {
                        clearPreferences()
                        val pvtMsg = resources.getString(R.string.avlviewlogin_caption)
                        tryWeb = resources.getString(R.string.lan_try_web) + resources.getString(R.string.lang_app_url)
                        val pvtBtn = resources.getString(R.string.lang_ok)
                        showAlertDialog(this, pvtMsg, tryWeb, pvtBtn)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false only when context is null; the single button also signs the user out through
     * clearAndShowLogin.
     */
    fun showAlertDialog(context: Context?, title: String, msg: String, buttonText: String): Boolean {
        if (context == null) return false
        val alertDialogBuilder = AlertDialog.Builder(context)
        // set message of alert dialog
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(msg)
        alertDialogBuilder.setPositiveButton(buttonText) { dialog, id ->
            dialog.cancel()
            clearAndShowLogin()
        }
        // create alert dialog
        val alertDialog = alertDialogBuilder.create()

        alertDialog.setCancelable(false)

        // show alert
        alertDialog.show()
        return true
    }

    fun showExpiry() {
        intent = Intent(this, ExpiredPage::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * Uses the same dashboard request as showDashBoard, but isAlert makes the observer open
     * Alerts.
     */
    fun showAlertDetails() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                isAlert = true
                viewModelVehicleService.getDashBoard()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the credentials, organization code, token and organization details, but keeps the
     * subscription cache and the push key; clearAndShowLogin runs later from the dialog button.
     */
    fun clearPreferences() {
        try {
            userName = ""
            passWord = ""
            accOrg = ""
            SharedUtilityFunctions.clear()

            val sharedPref =
                getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE)
            val editor = sharedPref.edit()
            editor.putString("userinfo", "")
            editor.putString("accorg", "")
            editor.putString("fname", "")
            editor.putString("pvtToken", "")
            editor.apply()
            editor.commit()

            val sharedPrefOrg = getSharedPreferences(PREF_ORG, PRIVATE_MODE)
            val editorOrg = sharedPrefOrg.edit()
            editorOrg.remove("orgDetails")
            editorOrg.apply()
        } catch (_: Exception) {
        }
    }

    fun openPlayStore() {
        try {
            // With no app to handle the market URI, startActivity throws, the exception is caught,
            // and nothing is shown.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
        }
    }

    /**
     * Used by the normal daily path; isSubscriptionExpiryAccountsLogin is left as it is, so the
     * observer goes on to the version check unless the flag was set earlier.
     */
    fun getAllSubscriptionExpiryAccounts() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                progressBarCircle?.setVisibility(View.VISIBLE)
                viewModelRenewal.getAllExpirySubscriptions()
            }
        } catch (e: Exception) {
            clearAndShowLogin()
        }
    }

    /**
     * Sets the flag before the request so the observer goes straight to loginSuccess.
     */
    fun getAllSubscriptionExpiryAccountsLogin() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                progressBarCircle?.setVisibility(View.VISIBLE)
                isSubscriptionExpiryAccountsLogin = true
                viewModelRenewal.getAllExpirySubscriptions()
            }
        } catch (e: Exception) {
            clearAndShowLogin()
        }
    }

    override fun onResume() {
        super.onResume()
        // The spinner is shown again on every resume.
        progressBarCircle.visibility = View.VISIBLE
    }

    private fun updateResources(context: Context): Context {
        // A null lang falls back to "en"; Locale.setDefault changes the default for the whole
        // process, not just this activity.
        val locale = Locale(lang ?: "en", SharedUtilityFunctions.langCountryCode)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Runs before onCreate. A stored language wins; otherwise the device language is used if it is
     * ar, es, fr or zh, and English with "GB" in any other case. The choice is then saved, so
     * later launches take the stored branch.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val sharedPref = newBase.getSharedPreferences(
                PREF_LANG,
                PRIVATE_MODE
            )
            val l = sharedPref.getString("lang", "")
            if (l != "") {
                lang = l
                // A missing stored country code becomes "".
                langCountryCode = sharedPref.getString("countrycode", "")
            } else {
                val language: String = Locale.getDefault().language
                if (language == "ar" || language == "es" || language == "fr" || language == "zh") {
                    lang = language
                    langCountryCode = Locale.getDefault().country
                } else {
                    lang = "en"
                    langCountryCode = "GB"
                }
                val editor: SharedPreferences.Editor = sharedPref.edit()
                editor.putString("lang", lang)
                editor.putString("countrycode", langCountryCode)
                editor.apply()
            }
            super.attachBaseContext(updateResources(newBase))
        } else {
            super.attachBaseContext(newBase)
        }
    }
}
