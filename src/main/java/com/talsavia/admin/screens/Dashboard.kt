/*
 * Shows a fleet status dashboard, with counts of moving, stopped, idling and disconnected
 * vehicles, a pie chart of them and an alerts marker, and routes tile and drawer clicks to other
 * screens. onCreate runs initControls, initObserve and initValues in that order, then, when a
 * current user exists, starts a refresh loop: populateDashBoard asks the vehicle view model for
 * data, and the dashBoardView observer redraws and posts the next call on the shared main-thread
 * handler. State read across screens lives in SharedUtilityFunctions companion fields such as
 * dashBoardView, gOrgList, gsubCountryList, gCurrentVehicle, veh_filtertype and lang. Most
 * navigation methods finish this activity when starting their target.
 */
package com.talsavia.admin.screens

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.currentUser
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.dashBoardView
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gCurrentVehicle
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gOrgList
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gPushKey
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gsubCountryList
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.lang
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.langCountryCode
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.veh_filtertype
import com.talsavia.admin.model.DashBoardView
import com.talsavia.admin.model.MyPlans
import com.talsavia.admin.model.Organization
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.GeneralUtil.Factory.isNetworkAvailable
import com.talsavia.admin.utils.GeneralUtil.Factory.setProgressDialog
import com.talsavia.admin.viewModel.UserService
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import org.eazegraph.lib.charts.PieChart
import org.eazegraph.lib.models.PieModel
import org.json.JSONArray

/**
 * Most methods wrap their body in a try/catch that discards the exception, so a failure silently
 * ends the rest of that method. A run without a crash therefore does not mean every step
 * completed, and a lateinit view left unassigned by initControls only shows up later as skipped
 * work.
 */
class Dashboard : AppCompatActivity() {

    /**
     * Holds the full plan list from the latest non-null listMyPlans emission, with repeated
     * country codes kept; null until that first emission arrives.
     */
    var mySubCntry: List<MyPlans>?=null

    /**
     * The viewModels() delegates create the view models lazily on first access and keep them for
     * this activity across configuration changes. The first access happens in initControls through
     * getSubscriptionCountryList, before initObserve attaches any observer.
     */
    private val viewModelUserService: UserService by viewModels()
    private val viewModelVehicleService: VehicleService by viewModels()

    lateinit var pchartDashBoard:PieChart
    lateinit var txtdashVehicleCount: TextView
    var isDashLoading:Boolean=false
    /**
     * Organizations parsed from the stored orgDetails JSON by getUserOrgDetailsFromPreferences. A
     * non-null result is also published as gOrgList, which decides whether the account-switch menu
     * item is shown.
     */
    var lstuserOrgDetails:List<Organization>?=null
    /**
     * Holds one plan per country code, in first-seen order, and is also published as
     * gsubCountryList. Its size decides whether the country-switch item is shown.
     */
    var distinctCountryList: MutableList<MyPlans>? = null

    lateinit var mDrawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView

    lateinit var navHeader: View

    lateinit var txtMoving: TextView
    lateinit var txtStopped: TextView
    lateinit var txtIdling: TextView
    lateinit var txtDisonnected: TextView
    lateinit var btn_dash_linlay_total: LinearLayout
    lateinit var btn_dash_linlay_idling: LinearLayout
    lateinit var btn_dash_linlay_stopped: LinearLayout
    lateinit var btn_dash_linlay_moving: LinearLayout
    lateinit var btn_dash_linlay_disconnected: LinearLayout
    lateinit var btn_dash_linlay_alerts: LinearLayout
    lateinit var btn_dash_linlay_serv: LinearLayout
    lateinit var img_dash_linlay_alerts: ImageView
    lateinit var img_dash_linlay_refresh: ImageView
    lateinit var btn_dash_linlay_refresh: LinearLayout
    /**
     * Registered in a field initializer, which runs during construction, because the Activity
     * Result API requires registration before the activity reaches STARTED.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {

        }
    )

    /**
     * Main-looper handler shared by the refresh loop, the refresh icon animation, the delayed
     * language restart and the delayed login redirect in startScreens; onDestroy removes
     * everything still queued on it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Index of the current language in the openLanguageMenu list: 0 English, 1 Arabic, 2 French, 3
     * Spanish, 4 Chinese. showLangSelected sets it from preferences, and changeAppLanguage updates
     * it when a choice is made.
     */
    var lang_selected:Int = 0
    /**
     * Assigned only by showProgress. The delayed block in changeAppLanguage dismisses it, so
     * showProgress has to run before that block executes or the lateinit read throws.
     */
    lateinit var dialog: AlertDialog
    /**
     * Lets populateDashBoard draw the cached shared dashBoardView once, on the first call after
     * onCreate, before the fresh request returns.
     */
    var first_load:Boolean=true
    /**
     * Holds "Y" once an admin error response has been recorded in preferences. initValues requests
     * the admin error only while this holds anything else, and clearPrefs removes the stored flag
     * on logout.
     */
    var adminErrorCheck:String =""
    /**
     * initControls must come first, because initObserve's callbacks and initValues use the views
     * and navigationView it assigns. If it throws part way, later lateinit reads throw as well and
     * their catches drop them, which leaves the screen half set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedUtilityFunctions.setLayOutDirection(this)
        setContentView(R.layout.activity_dashboard)
        // Records in shared state that this screen is the current menu origin.
        SharedUtilityFunctions.menu_origin = "DASHBOARD"
        try{
            initControls()
            initObserve()
            initValues()
            first_load = true
            // With no current user, no refresh loop starts here;
            // SharedUtilityFunctions.startScreens takes over navigation rather than the local
            // startScreens further down.
            if(SharedUtilityFunctions.currentUser!=null){
                populateDashBoard()
            }
            else{
                SharedUtilityFunctions.startScreens(this)
            }
            // This is set whether or not the dashboard was populated, so it only marks that
            // onCreate got this far without an exception.
            SharedUtilityFunctions.dashboardloaded = true
        }catch (e: Exception) {

        }
    }
    /**
     * Initialize the controls.
     *
     * This function initializes various UI components and sets up their behavior.
     * It retrieves views from the layout XML file, sets up event listeners, and performs
     * other necessary initializations.
     */
    fun initControls() {
        // Fills the drawer header with the stored full name and wires every tile and drawer item.
        // initValues later writes the same header view again from its own preference read.
        try {
            // Retrieve user information from shared preferences
            var sharedPreferences = getSharedPreferences("DEFAULT", MODE_PRIVATE)
            var fullname = sharedPreferences.getString("fname", "")
            mDrawerLayout = findViewById(R.id.drawer_layout)
            var toolbarDashboard = findViewById<Toolbar>(R.id.toolbarDashboard)
            setSupportActionBar(toolbarDashboard)
            val actionBar = supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)

            // Initialize navigation view and dashboard views
            navigationView = findViewById(R.id.nav_view)
            txtMoving = findViewById(R.id.txt_dash_moving)
            txtStopped = findViewById(R.id.txt_dash_stopped)
            txtIdling = findViewById(R.id.txt_dash_idling)
            txtDisonnected = findViewById(R.id.txt_dash_diconnected)
            txtdashVehicleCount = findViewById(R.id.btn_dash_total_vehicles)

            btn_dash_linlay_total = findViewById(R.id.btn_dash_linlay_total)
            btn_dash_linlay_idling = findViewById(R.id.btn_dash_linlay_idling)
            btn_dash_linlay_stopped = findViewById(R.id.btn_dash_linlay_stopped)
            btn_dash_linlay_moving = findViewById(R.id.btn_dash_linlay_moving)
            btn_dash_linlay_disconnected = findViewById(R.id.btn_dash_linlay_disconnected)
            btn_dash_linlay_alerts = findViewById(R.id.btn_dash_linlay_alerts)
            img_dash_linlay_alerts = findViewById(R.id.img_dash_linlay_alerts)
            img_dash_linlay_refresh = findViewById(R.id.img_dash_linlay_refresh)
            btn_dash_linlay_refresh = findViewById(R.id.btn_dash_linlay_refresh)
            btn_dash_linlay_serv = findViewById(R.id.btn_dash_linlay_serv)
            pchartDashBoard = findViewById(R.id.plot_view_dash)
            // getHeaderView(0) returns the first header view added to the NavigationView.
            navHeader = navigationView.getHeaderView(0)
            navHeader.findViewById<TextView>(R.id.txtNaveHeader).text = fullname
            // This request goes out before initObserve attaches any observer. LiveData delivers
            // its latest value to an observer once that observer becomes active, so a value set in
            // the meantime is not missed.
            getSubscriptionCountryList()
            // The menu is built here from whatever gOrgList and gsubCountryList held before this
            // launch; the listMyPlans observer rebuilds it when plans arrive.
            initializeDefaultMenuItems()
            // These are placeholders until the first fillDashBoard call replaces them.
            txtMoving.text = "0"
            txtStopped.text = "0"
            txtIdling.text = "0"
            txtDisonnected.text = "0"
            // Replaces the up arrow with a menu icon. Its click arrives as android.R.id.home in
            // onOptionsItemSelected, which toggles the drawer.
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Each tile passes a filter value that clickOnStatusButtons stores in veh_filtertype:
            // idling "blue", stopped "red", moving "green", disconnected "grey", and the total
            // tile "All".
            btn_dash_linlay_idling.setOnClickListener {
                clickOnStatusButtons("blue")
            }

            btn_dash_linlay_stopped.setOnClickListener {
                clickOnStatusButtons("red")
            }

            btn_dash_linlay_moving.setOnClickListener {
                clickOnStatusButtons("green")
            }

            btn_dash_linlay_disconnected.setOnClickListener {
                clickOnStatusButtons("grey")
            }

            btn_dash_linlay_total.setOnClickListener {
                clickOnStatusButtons("All")
            }

            btn_dash_linlay_alerts.setOnClickListener {
                btnAlerts_Click()
            }

            btn_dash_linlay_serv.setOnClickListener {
                btnServMaintenance_Click()
            }
            // Returning true marks the item as handled. The drawer is closed after any item,
            // including ids not listed, but several of these actions have already called finish by
            // then.
            navigationView.setNavigationItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.nav_vehicleInfo -> openVehicleInfo()
                    R.id.nav_alerts -> showAlerts()
                    R.id.nav_serv_maint -> btnServMaintenance_Click()
                    R.id.nav_logout -> logout()
                    R.id.nav_accountSwitch -> switchAccount()
                    R.id.nav_countrySwitch -> switchCountry()
                    R.id.nav_language -> openLanguageMenu()
                    R.id.nav_feedback -> feedback()
                    R.id.nav_help -> help()
                    R.id.nav_about -> aboutUs()
                    else -> {

                    }
                }
                mDrawerLayout.closeDrawer(GravityCompat.START) // Close the drawer
                true
            }
        }
        catch (e:Exception){
            println("Exception occurred: $e")
        }
    }
    /**
     * Observe changes in live data obtained from view models.
     *
     * This function sets up observers for various LiveData objects obtained from view models.
     * It observes changes in user service, vehicle service, and other relevant data sources.
     */
    fun initObserve() {
        // Keeps every plan in mySubCntry and only the first plan per countryCode in
        // distinctCountryList. For example, codes [FR, FR, ES] give two entries. The drawer menu is
        // rebuilt so the country-switch item reflects this list.
        viewModelUserService.listMyPlans.observe(this@Dashboard, Observer {
            // A null emission leaves mySubCntry, distinctCountryList and the menu as they were.
            if (it != null) {
                mySubCntry = it
                val uniqueCountryCodes = HashSet<String>()
                val uniqueAccountList = mutableListOf<MyPlans>()
                for (item in it) {
                    // HashSet.add returns false for a code already seen, and that is what drops
                    // the later duplicates.
                    if (uniqueCountryCodes.add(item.countryCode)) {
                        uniqueAccountList.add(item)
                    }
                }
                distinctCountryList = ArrayList(uniqueAccountList)
                gsubCountryList = distinctCountryList
                initializeDefaultMenuItems()
            }

        })

        // Writes the "Y" flag for any non-null map, even when its result is not "Y", so later
        // launches skip the admin error request until clearPrefs removes the flag.
        viewModelUserService.mapAdmnErr.observe(this@Dashboard, Observer {
            if(it!=null){
                val preferences: SharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                val editor: SharedPreferences.Editor = preferences.edit()
                editor.putString("adminErrorCheck", "Y")
                editor.apply()
                var strappError =""
                var strappError_mob =""
                var strappError_email =""
                // getOrDefault returns the default only for a missing key. A key present with a
                // null value yields null, which these checks turn into "". Any other value becomes
                // its toString.
                strappError = if(it.getOrDefault("result", "")==null) "" else it.getOrDefault("result", "").toString()
                strappError_mob = if(it.getOrDefault("mob", "")==null) "" else it.getOrDefault("mob", "").toString()
                strappError_email = if(it.getOrDefault("email", "")==null) "" else it.getOrDefault("email", "").toString()

                // A dialog is shown only when the result is "Y". A mobile value wins over an email
                // value, and "NA" or "" counts as absent. For example, mob "NA" with a non-empty
                // email picks the email message, and with both absent the two-part no-vehicle text
                // stays.
                if(strappError=="Y")
                {
                    var strMsg = resources.getString(R.string.lang_no_veh_error1)+resources.getString(R.string.lang_no_veh_error2)
                    if(strappError_mob.isNotEmpty() && strappError_mob!="NA"){
                        // Substitutes the literal "(mobile)" placeholder in the string resource
                        // with the received number; the email branch does the same with "(email)".
                        strMsg = resources.getString(R.string.lang_overdue_msg_mob).replace("(mobile)",strappError_mob)
                    }
                    else if(strappError_email.isNotEmpty() && strappError_email!="NA"){
                        strMsg = resources.getString(R.string.lang_overdue_msg_email).replace("(email)",strappError_email)
                    }

                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this@Dashboard,
                        resources.getString(R.string.app_name),
                        strMsg,
                        resources.getString(R.string.lang_ok)
                    )
                }
            }
        })

        // Storing the value in the shared dashBoardView before fillDashBoard matters.
        // fillDashBoard reads the vehicle total, and createDashBoardPieChart reads all slices,
        // from that shared field rather than from the argument.
        viewModelVehicleService.dashBoardView.observe(this@Dashboard, Observer {
            if (it != null) {
                dashBoardView = it
                this.fillDashBoard(it)
                // Each emission schedules one next populateDashBoard, which forms the refresh
                // loop: 10000 ms after data, 5000 ms after a null. The observer is tied to this
                // activity's lifecycle, so values emitted while the activity is stopped reach it
                // only when it starts again.
                handler.postDelayed({ populateDashBoard() }, 10000)
            } else {
                handler.postDelayed({ populateDashBoard() }, 5000)
            }

        })

        // Any emission, whatever its value, completes the logout that logout() started: shared
        // state and stored keys are cleared, and the login screen opens with empty credentials.
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, so back does not return to the dashboard.
        viewModelUserService.strIsRemovePushKey.observe(this@Dashboard, Observer {
            SharedUtilityFunctions.clear()
            clearPrefs()
            intent = Intent(this@Dashboard, LoginUserName::class.java)
            intent.putExtra("EXTRA_USER_NAME", "")
            intent.putExtra("EXTRA_PASSWORD", "")
            finishAffinity()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        })

    }

    /**
     * Initialize values and UI elements.
     *
     * This function initializes certain data values and sets up UI elements based on retrieved data.
     * It retrieves user-related information from shared preferences, updates UI components,
     * and performs necessary setup.
     */
    fun initValues() {
        try {
            // Reads the stored name and the admin-error flag. Any flag value other than "Y",
            // including a missing key, triggers a fresh admin error request below.
            var sharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            var fullname = sharedPreferences.getString("fname", "")
            adminErrorCheck = sharedPreferences.getString("adminErrorCheck", "").toString()

            navHeader = navigationView.getHeaderView(0)
            navHeader.findViewById<TextView>(R.id.txtNaveHeader).text = fullname
            // Runs after initControls has already built the drawer menu, so a gOrgList refreshed
            // here changes the account-switch item only at the next initializeDefaultMenuItems
            // call.
            getUserOrgDetailsFromPreferences()
            // Must run before the language dialog can open, since openLanguageMenu preselects
            // lang_selected.
            showLangSelected()
            if(adminErrorCheck.isNullOrEmpty() || adminErrorCheck!="Y"){
                getAdminError()
            }

        }
        catch (e:Exception){

        }
    }

    /**
     * Retrieve subscription country list.
     *
     * This function sends a request to retrieve the country list from the subscription service.
     */
    fun getSubscriptionCountryList(){
        try {
            viewModelUserService.getSubscriptionCountries()
        }
        catch (e:Exception){

        }
    }

    /**
     * Create an options menu for vehicle-related actions.
     *
     * This function is called to create the options menu for vehicle-related actions
     * when the user presses the menu button on their device.
     *
     * @param menu The options menu to create.
     * @return True if the options menu is successfully created.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true shows the menu even when inflation threw and the menu stayed empty.
        try {
            menuInflater.inflate(R.menu.menu_vehicle, menu)
        }
        catch (e:Exception){

        }

        return true
    }

    /**
     * Create a default set of menu items in the navigation view.
     *
     * This function initializes and configures the default menu items to be displayed in
     * the navigation view (side menu or drawer) of the app. It checks and sets visibility
     * based on user privileges and other conditions.
     */
    fun initializeDefaultMenuItems() {
        try{
            // Every call recomputes visibility from scratch, so it can be rerun whenever
            // privileges, gOrgList or gsubCountryList change. hasPrivilege receives false as its
            // last argument here, while the click handlers pass true.
            var menu: Menu = navigationView.getMenu()
            // A null tint list draws item icons in their own colors, which keeps the country flag
            // icon from being tinted.
            navigationView.itemIconTintList = null
            menu.findItem(R.id.nav_vehicleInfo).isVisible = SharedUtilityFunctions.hasPrivilege(MenuTypes.mVehicleInfo,this,false)
            menu.findItem(R.id.nav_alerts).isVisible = SharedUtilityFunctions.hasPrivilege(MenuTypes.mAlerts,this,false)
            menu.findItem(R.id.nav_serv_maint).isVisible = SharedUtilityFunctions.hasPrivilege(MenuTypes.mServiceMaintanance,this,false)
            // Both switch items start hidden and are shown only for more than one entry: at least
            // two organizations in gOrgList, or at least two distinct countries in
            // gsubCountryList. A single entry or a null list keeps them hidden.
            menu.findItem(R.id.nav_countrySwitch).isVisible = false
            menu.findItem(R.id.nav_accountSwitch).isVisible = false
            if(gOrgList!=null){
                if(gOrgList!!.size>1){
                    menu.findItem(R.id.nav_accountSwitch).isVisible = true
                }
            }
            else{
                menu.findItem(R.id.nav_accountSwitch).isVisible = false
            }
            if(gsubCountryList!=null){
                if(gsubCountryList!!.size > 1){
                    menu.findItem(R.id.nav_countrySwitch).isVisible = true
                    // The flag drawable name is "ic_flag_" plus the current user's country code in
                    // lower case, so "FR" becomes "ic_flag_fr". With no current user or no code,
                    // no icon is set.
                    var strccode = currentUser?.countryCode?.let {
                        "ic_flag_${
                            it.lowercase(
                                Locale.getDefault()
                            )
                        }"
                    }
                    if (strccode != null) {
                        // getIdentifier looks up the drawable by name at run time and returns 0
                        // when no resource of that name exists.
                        var flagId:Int = this.resources.getIdentifier(strccode, "drawable", this.packageName)
                        menu.findItem(R.id.nav_countrySwitch).setIcon(flagId)
                    }
                }
            }
            else{
                menu.findItem(R.id.nav_countrySwitch).isVisible = false
            }

        }
        catch (e:Exception){

        }

    }

    /**
     * Start an animation to rotate the refresh button.
     *
     * This function initiates an animation to rotate the refresh button by 360 degrees. It is
     * typically called when a refresh operation is initiated to provide a visual indication
     * to the user that the data is being refreshed.
     */
    fun startAnimationRefresh(){
        try {
            // Runs 100 ms later on the main handler. rotationBy is relative to the current
            // rotation, so each call turns the icon one more full circle over 1000 ms at constant
            // speed.
            handler.postDelayed({
                img_dash_linlay_refresh.animate().rotationBy(360f).setInterpolator(
                    LinearInterpolator()
                ).setDuration(1000).start()
            }, 100)
        }
        catch (e:Exception){

        }
    }

    /**
     * Fill the dashboard with relevant information.
     *
     * This function populates the dashboard UI elements with relevant information such as
     * the number of moving vehicles, stopped vehicles, idling vehicles, disconnected devices,
     * and alerts. It also updates the alerts icon based on the number of alerts.
     *
     * @param obj The DashBoardView object containing the dashboard data.
     */
    fun fillDashBoard(obj: DashBoardView){
        try {
            // The status counts come from obj, but the total and its label come from the shared
            // dashBoardView. Every caller in this class passes that same object, so the two agree.
            txtMoving.text = obj.o_moving_vehicles.toString()
            txtStopped.text = obj.o_stopped_vehicles.toString()
            txtIdling.text = obj.o_idling.toString()
            txtDisonnected.text = obj.o_disconnected_devices.toString()
            // More than one vehicle picks the plural label and anything else picks the singular
            // one. For example, 5 gives "5 " plus lang_text_vehicles, while 0 and 1 get
            // lang_Vehicle.
            if((dashBoardView?.o_no_of_vehicles ?: 0L)>1){
                txtdashVehicleCount.text = "${dashBoardView?.o_no_of_vehicles} ${resources.getString(R.string.lang_text_vehicles)}"
            }
            else{
                txtdashVehicleCount.text = "${dashBoardView?.o_no_of_vehicles} ${resources.getString(R.string.lang_Vehicle)}"
            }



            // Any positive alert count switches the icon to the red-dot version; zero or a
            // negative count restores the plain icon.
            if(obj.o_alerts>0){
                img_dash_linlay_alerts.setImageResource(R.drawable.ic_notification_red_dot)
            }
            else{
                img_dash_linlay_alerts.setImageResource(R.drawable.ic_notifications)
            }
            // Rebuilds the chart from the shared dashBoardView after every fill.
            this.createDashBoardPieChart()
        }
        catch (e:Exception){

        }

    }

    /**
     * Creates a pie chart on the dashboard to visualize vehicle statuses.
     *
     * This function builds a pie chart using PieModel entries representing
     * different vehicle statuses. It utilizes colors defined in the
     * application's resources for visual consistency and clarity.
    */
    fun createDashBoardPieChart(){
        try{
            // Clears first so that slices do not pile up across refreshes. With no dashBoardView
            // or a null o_report, the chart stays empty.
            pchartDashBoard.clearChart()
            if(dashBoardView!=null){
                if(dashBoardView!!.o_report!=null){
                    // A non-empty report gives four slices whose values are the raw counts. For
                    // example, 6 moving, 2 stopped, 0 disconnected and 2 idling draw as 60%, 20%,
                    // 0% and 20%. An empty report draws one full disconnected slice of 100
                    // instead.
                    if(dashBoardView!!.o_report!!.size>0){
                        // Slice colors come from string resources parsed with Color.parseColor.
                        // That call throws on a malformed value, and the catch below then leaves
                        // the chart partly built.
                        pchartDashBoard.addPieSlice(dashBoardView?.o_moving_vehicles?.let { PieModel("Moving", it.toFloat(), Color.parseColor(this@Dashboard.resources.getString(R.string.colorMoving))) })
                        pchartDashBoard.addPieSlice(dashBoardView?.o_stopped_vehicles?.let { PieModel("Stopped", it.toFloat(), Color.parseColor(this@Dashboard.resources.getString(R.string.colorStopped))) })
                        pchartDashBoard.addPieSlice(dashBoardView?.o_disconnected_devices?.let { PieModel("Disconnected", it.toFloat(), Color.parseColor(this@Dashboard.resources.getString(R.string.colorDisconnected))) })
                        pchartDashBoard.addPieSlice(dashBoardView?.o_idling?.let { PieModel("Idiling", it.toFloat(), Color.parseColor(this@Dashboard.resources.getString(R.string.colorIdling))) })
                    }
                    else{
                        pchartDashBoard.addPieSlice( PieModel("Disconnected", 100f, Color.parseColor(this@Dashboard.resources.getString(R.string.colorDisconnected))))
                    }
                }
            }
        }
        catch (e:Exception){
        }
    }

    /**
     * Resumes the dashboard activity, updating UI with the latest data.
     *
     * This function is called when the dashboard activity is resumed, ensuring
     * that the dashboard displays the most recent data, such as vehicle statuses,
     * alerts, and other relevant information. It triggers a call to fillHomeDefault()
     * to refresh UI elements as needed.
     */
    override fun onResume() {
        // Redraws from the cached shared dashBoardView each time the screen returns to the
        // foreground. It sends no request; the handler loop does that.
        super.onResume()
        this.fillHomeDefault()
    }

    override fun onDestroy() {
        // Passing null removes every queued callback and message. This stops the refresh loop and
        // cancels any pending language restart or delayed login redirect.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Fills the home screen with default dashboard information.
     *
     * This function checks if there is valid dashboard data and fills the UI
     * accordingly. In case of missing data, it creates a pie chart instead.
     * It handles any exceptions that may occur during the process.
     */
    fun fillHomeDefault(){
        // With no cached data, createDashBoardPieChart only clears the chart, since its drawing
        // steps need dashBoardView.
        try {
            if(dashBoardView!=null){
                fillDashBoard(dashBoardView!!)
            }
            else{
                createDashBoardPieChart()
            }
        } catch (e:Exception){

        }
    }

    /**
     * Handles item selection events in the options menu.
     *
     * This function responds to user interactions with the menu items, such as opening
     * the navigation drawer or initiating vehicle-related actions.
     *
     * @param item The selected menu item.
     * @return True if the vehicle menu item was handled, otherwise the result of the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // The home item toggles the drawer and then falls through to the superclass result;
            // only menu_vehicle returns true directly. That item opens the vehicle list with the
            // "All" filter and finishes this screen.
            when (item.itemId) {
                android.R.id.home -> {
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        mDrawerLayout.openDrawer(GravityCompat.START)
                    }
                }
                R.id.menu_vehicle -> {
                    intent = Intent(this, VehicleList::class.java)
                    veh_filtertype = "All"
                    intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    return true
                }
            }
        }
        catch (e:Exception){

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called when a status button is clicked.
     *
     * This method initiates the VehicleList activity to display vehicles based on the selected status.
     *
     * @param vehStatus The status of vehicles to filter (e.g., "blue", "red", "green", "grey", "All").
     */
    private fun clickOnStatusButtons(vehStatus: String) {
        // veh_filtertype is shared state and is written before the vehicle list starts; the origin
        // extra marks this screen as the caller.
        try{
            intent = Intent(this, VehicleList::class.java)
            veh_filtertype = vehStatus
            intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (e:Exception){

        }
    }

    /**
     * Called when the alerts button is clicked.
     *
     * This method launches the AlertsVehiclelist activity to display alerts for vehicles.
     */
    fun btnAlerts_Click(){
        try{
            // Unlike the status tiles, this keeps the dashboard in the back stack, so back returns
            // here, and the handler keeps running its queued refresh calls while this screen is
            // stopped. hasPrivilege gets true as its last argument here.
            if(SharedUtilityFunctions.hasPrivilege(MenuTypes.mAlerts, this, true)){
                intent = Intent(this, AlertsVehiclelist::class.java)
                intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }
        catch (e:Exception){

        }
    }

    /**
     * Called when the service maintenance button is clicked.
     *
     * This method displays a dialog with options related to service maintenance functions.
     * Depending on the selected option, it triggers the corresponding action.
     *
     * @see serviceMenuAction
     */
    fun btnServMaintenance_Click(){
        try {
            // The item order here fixes the indices that serviceMenuAction receives: 0 refuel, 1
            // service log, 2 service reminder, 3 renewal reminder, 4 checkup log, 5 issues.
            var ar: Array<CharSequence> = arrayOf(
                resources.getString(R.string.lang_AddRefuel),
                resources.getString(R.string.lang_servcelog),
                resources.getString(R.string.lang_SetReminderService),
                resources.getString(R.string.lang_SetReminderRenewal),
                resources.getString(R.string.lang_checkup_log),
                resources.getString(R.string.lang_issues)
            )
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.lang_servicemaintenance))
            // Clicking a list item closes the dialog and passes the index straight to
            // serviceMenuAction.
            builder.setItems(ar) { dialog, item -> serviceMenuAction(item) }
            builder.show()
        }
        catch (e:Exception){

        }


    }
    /**
     * Each index follows the same pattern: a privilege check with true, then the feature screen if
     * a current vehicle is set, otherwise the vehicle list with filter "All" and an origin tag
     * naming the feature. For example, index 1 with no current vehicle opens the vehicle list with
     * origin "SERVICELOG". An index outside 0 to 5 does nothing, and a failed privilege check
     * leaves the dashboard open.
     */
    fun serviceMenuAction(opt: Int){
        try{
            if (opt == 0) {
                if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sFuelLog, this, true)){
                    if(gCurrentVehicle!=null){
                        intent = Intent(this, FuelLogAddNew::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                    else {
                        intent = Intent(this, VehicleList::class.java)
                        veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "FUELLOG")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }

            if (opt == 1) {
                if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sServiceLog, this, true)){
                    if(gCurrentVehicle!=null){
                        intent = Intent(this, ServiceLog::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                    else {
                        intent = Intent(this, VehicleList::class.java)
                        veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "SERVICELOG")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
            if (opt == 2) {
                if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sServiceReminder, this, true)){
                    if(gCurrentVehicle!=null){
                        intent = Intent(this, ServiceReminderListNew::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                    else {
                        intent = Intent(this, VehicleList::class.java)
                        veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "SERVICE_REMINDER")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }

            if (opt == 3) {
                if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sRenewalReminder, this, true)){
                    if(gCurrentVehicle!=null){
                        intent = Intent(this, RenewalReminderList::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                    else {
                        intent = Intent(this, VehicleList::class.java)
                        veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "RENEWAL_REMINDER")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
            if (opt == 4) {
                if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sCheckupLog, this, true)){
                    if(gCurrentVehicle!=null){
                        intent = Intent(this, CheckupLog::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                    else {
                        intent = Intent(this, VehicleList::class.java)
                        veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "CHECKUP_LOG")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
            if (opt == 5) {
                if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sIssues, this, true)){
                    if(gCurrentVehicle!=null){
                        intent = Intent(this, IssuesList::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                    else {
                        intent = Intent(this, VehicleList::class.java)
                        veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "ISSUES")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        }
        catch (e:Exception){

        }
    }

    /**
     * isCurrentVehicle has a side effect: with no current vehicle it has already finished this
     * screen and opened the vehicle list, so nothing more happens here.
     */
    fun openVehicleInfo(){
        try{
            if(isCurrentVehicle()){
                intent = Intent(this, VehicleInfoInit::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }
        catch (e:Exception){

        }
    }
    /**
     * Returns true only when gCurrentVehicle is set; a false result means loadSelectVehicle has
     * already run.
     */
    fun isCurrentVehicle():Boolean{
        var blnSuccess:Boolean = false
        try{
            if(gCurrentVehicle!=null){
                blnSuccess = true
            }
            else{
                loadSelectVehicle()
            }
        }
        catch (e:Exception){

        }
        return blnSuccess
    }
    /**
     * Unlike the other vehicle-list launches in this class, this one sets no EXTRA_ORIGIN and
     * leaves veh_filtertype untouched.
     */
    fun loadSelectVehicle(){
        try{
            intent = Intent(this, VehicleList::class.java)
            // The filter is passed as an extra; VehicleList takes it over into veh_filtertype.
            intent.putExtra("EXTRA_FILTER_TYPE", "All")
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (e:Exception){

        }
    }

    /**
     * This drawer entry uses the same privilege check as the alerts tile, but it tags the launch
     * with origin "ALERTS" plus a filter extra, and it also keeps the dashboard in the back stack.
     */
    fun showAlerts(){
        try{
            if(SharedUtilityFunctions.hasPrivilege(MenuTypes.mAlerts, this, true)){
                intent = Intent(this, AlertsVehiclelist::class.java)
                intent.putExtra("EXTRA_FILTER_TYPE", "All")
                intent.putExtra("EXTRA_ORIGIN", "ALERTS")
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }
        catch (e:Exception){

        }
    }

    /**
     * Starts logout in two steps: it copies the stored push key into gPushKey when one exists, and
     * it asks the user view model to remove that key. The strIsRemovePushKey observer finishes the
     * job. An empty stored key leaves gPushKey at whatever value it already had.
     */
    fun logout(){
        try{
            var sharedPreferences = getSharedPreferences(ConstantValues.PREF_FCM, ConstantValues.PRIVATE_MODE)
            var pushKey = sharedPreferences.getString("fcmkey", "")
            if(!pushKey.isNullOrEmpty()){
                gPushKey = pushKey
            }
            viewModelUserService.removePushNotificationKey()
        }
        catch (e:Exception){

        }
    }
    /**
     * Removes the session keys from the default preference file, then orgDetails and
     * SubscriptionList from their own files. The language file is not touched, so the chosen
     * language survives logout.
     */
    fun clearPrefs(){
        try{
            var preferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE)
            var editor: SharedPreferences.Editor = preferences.edit()
            editor.remove("userinfo")
            editor.remove("accorg")
            editor.remove("updateCheckdate")
            editor.remove("sub_check_success")
            editor.remove("trafficEnabled")
            editor.remove("adminErrorCheck")
            editor.commit()
            editor.apply()
            preferences = getSharedPreferences(ConstantValues.PREF_ORG, ConstantValues.PRIVATE_MODE)
            editor = preferences.edit()
            editor.remove("orgDetails")
            editor.apply()
            preferences = getSharedPreferences(ConstantValues.PREF_SUBSCRI, ConstantValues.PRIVATE_MODE)
            editor = preferences.edit()
            editor.remove("SubscriptionList")
            editor.apply()

        }
        catch (e:Exception){

        }
    }

    /**
     * No privilege or list-size check runs here; whether the drawer shows this item is decided in
     * initializeDefaultMenuItems.
     */
    fun switchAccount(){
        intent = Intent(this, OrganizationPage::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun switchCountry(){
        intent = Intent(this, CountrySwitcher::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * feedback, help and aboutUs each finish this screen and tag their target with origin
     * "DASHBOARD".
     */
    fun feedback(){
        intent = Intent(this, SendFeedback::class.java)
        intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun help(){
        intent = Intent(this, HelpScreen::class.java)
        intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    fun aboutUs(){
        intent = Intent(this, AboutUs::class.java)
        intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    /**
     * Preselects lang_selected. The list order must stay in step with the index mapping in
     * changeAppLanguage and showLangSelected.
     */
    fun openLanguageMenu(){
        try {
            val ar = arrayOf<CharSequence>(
                resources.getString(R.string.lang_english),
                resources.getString(R.string.lang_arabic),
                resources.getString(R.string.lang_french),
                resources.getString(R.string.lang_spanish),
                resources.getString(R.string.lang_chineese)
            )
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            // Choosing an item applies it at once and closes the dialog; there is no confirm
            // button.
            builder.setSingleChoiceItems(ar, lang_selected) { dialog, which ->
                changeAppLanguage(which)
                dialog.dismiss()
            }
            builder.show()
        }
        catch (e:Exception){

        }
    }

    /**
     * Maps the index to a language and a region: 2 gives "fr" and "FR", and 1 gives "ar" and "SA".
     * An index outside 0 to 4 falls back to "en" and "GB" but leaves lang_selected as it was. The
     * choice is saved to the language preference file and the shared lang field, and then the app
     * restarts through its launch intent so that attachBaseContext picks up the new locale.
     */
    fun changeAppLanguage(item: Int){
        try {
            var preferences = getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            var strlang = "en"
            var strCountryCode = "GB"
            if (item == 0) {
                strlang = "en"
                lang_selected = 0
                strCountryCode = "GB"
            }
            if (item == 1) {
                strlang = "ar"
                lang_selected = 1
                strCountryCode = "SA"
            }

            if (item == 2) {
                strlang = "fr"
                lang_selected = 2
                strCountryCode = "FR"
            }

            if (item == 3) {
                strlang = "es"
                lang_selected = 3
                strCountryCode = "ES"
            }

            if (item == 4) {
                strlang = "zh"
                lang_selected = 4
                strCountryCode = "CN"
            }
            // showProgress has to run before the delayed block below, which dismisses dialog.
            showProgress("")
            lang = strlang
            var editor: SharedPreferences.Editor = preferences.edit()
            editor.putString("lang", lang)
            editor.putString("countrycode", strCountryCode)
            editor.apply()
            editor.commit()
            // The launch intent gets new-task, clear-top and clear-task flags plus a LANG_CHANGED
            // extra. After 1000 ms the progress dialog closes, finishAffinity finishes this task's
            // activities, and the app's entry activity starts in a fresh task.
            val mStartActivity = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
            mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            mStartActivity?.putExtra("LANG_CHANGED", "Y")
            handler.postDelayed({
                dialog.dismiss()
                finishAffinity()
                startActivity(mStartActivity)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }, 1000)
        }
        catch (e:Exception){

        }
    }

    /**
     * Each call creates a new dialog and overwrites the field, so only the latest dialog can be
     * dismissed through it.
     */
    fun showProgress(msg: String) {
        dialog = setProgressDialog(this, msg)
        dialog.show()
    }

    /**
     * A missing key does nothing. The stored text is parsed by JSONArray first, so anything that
     * is not a JSON array throws and leaves lstuserOrgDetails and gOrgList unchanged. A valid
     * array is then mapped by Gson into Organization objects.
     */
    fun getUserOrgDetailsFromPreferences() {
        try {
            val preferences: SharedPreferences = getSharedPreferences(ConstantValues.PREF_ORG, ConstantValues.PRIVATE_MODE)
            val json: String? = preferences.getString("orgDetails", null)
            if (json != null) {
                val gson = Gson()
                val jsonArray = JSONArray(json)
                val type: Type = object : TypeToken<List<Organization?>?>() {}.type
                lstuserOrgDetails = gson.fromJson(jsonArray.toString(), type)
                if (lstuserOrgDetails != null) {
                    gOrgList = lstuserOrgDetails!!
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * With the drawer open, back only closes it; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        try {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START)
                return
            }
        }
        catch (e:Exception){

        }
        super.onBackPressed()
    }
    /**
     * Without a network, this screen is replaced by the no-internet page and no new request is
     * made, which ends the refresh loop. With a network, every call spins the refresh icon and
     * requests fresh data. The result arrives through the dashBoardView observer, which schedules
     * the next call.
     */
    fun populateDashBoard(){
        try {
            if (!isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else{
                // Show the cached dashboard once before the fresh data arrives
                if (dashBoardView != null) {
                    if (first_load) {
                        startAnimationRefresh()
                        fillDashBoard(dashBoardView!!)
                        first_load = false
                    }
                }
                this@Dashboard.startAnimationRefresh()
                viewModelVehicleService.getDashBoard()
            }
        }
        catch (e:Exception){
            e.message
        }
    }

    /**
     * Maps the stored language code back to its menu index, so "es" gives 3. A missing or unknown
     * code selects English at index 0.
     */
    fun showLangSelected(){
        try {
            var preferences = getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            var lang_code: String? = preferences?.getString("lang", "")
            if (lang_code != null) {
                when (lang_code) {
                    "en" -> {
                        lang_selected = 0
                        return
                    }
                    "ar" -> {
                        lang_selected = 1
                        return
                    }
                    "fr" -> {
                        lang_selected = 2
                        return
                    }
                    "es" -> {
                        lang_selected = 3
                        return
                    }
                    "zh" -> {
                        lang_selected = 4
                        return
                    }
                }
            }
            lang_selected = 0
        }
        catch (e:Exception){
            println("Exception occurred: $e")
        }
    }

    fun getAdminError(){
        try{
            viewModelUserService.getAdminErrorAsync()
        }
        catch (e:Exception){

        }
    }
    /**
     * Builds the locale from the shared lang, or "en" when it is null, together with
     * langCountryCode, so "ar" and "SA" give ar_SA. It also sets the JVM default locale, which
     * later Locale.getDefault calls in this class pick up, such as the lowercase step for the flag
     * icon.
     */
    private fun updateResources(context: Context): Context {
        val locale = Locale(lang ?: "en", langCountryCode)
        Locale.setDefault(locale)
        val configuration: Configuration = context.getResources().getConfiguration()
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * attachBaseContext runs before onCreate, so lang and langCountryCode must already hold the
     * chosen values in shared state. The wrapped context makes this activity's resources load
     * strings for that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        var context = newBase
        if (newBase != null) {
            context = updateResources(newBase)
        }
        super.attachBaseContext(context)
    }

    /**
     * Starts various screens based on certain conditions.
     *
     * This function handles scenarios such as no internet connectivity, language preferences,
     * user authentication, and organization details.
     */
    fun startScreens(){
        // Routes from stored state. No network opens the no-internet page. If userinfo, split on
        // "~", yields exactly two parts, the Launcher opens with both parts and the stored org
        // code. Any other part count, such as three, clears userinfo and opens login. With no
        // userinfo at all, a default language is set when none is stored, and login opens after
        // 1000 ms.
        try {
            if (!isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else{
                var preferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
                var preferences_lang = getSharedPreferences(ConstantValues.PREF_LANG, MODE_PRIVATE)
                lang = preferences_lang?.getString("lang", "")
                langCountryCode = preferences_lang?.getString("countrycode", "GB")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val userInfo: String? = preferences?.getString("userinfo", "")
                val org: String? = preferences?.getString("accorg", "")
                if (!userInfo.isNullOrEmpty()) {
                    val myArr = userInfo.split("~").toTypedArray()
                    if (myArr.count() == 2) {
                        intent = Intent(this, Launcher::class.java)
                        intent.putExtra("EXTRA_USER_NAME", myArr[0])
                        intent.putExtra("EXTRA_PASSWORD", myArr[1])
                        intent.putExtra("EXTRA_ORG_CODE",org)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                    else {
                        var editor: SharedPreferences.Editor = preferences.edit()
                        editor.putString("userinfo", "")
                        editor.apply()
                        editor.commit()
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
                else {
                    // A device language of ar, fr, es or zh is kept together with the device's
                    // region, and any other language falls back to "en" with "GB". For example, a
                    // device set to French in Canada stores "fr" and sets the region to "CA". Only
                    // the language is written to preferences; the region stays in shared state.
                    if (lang.isNullOrEmpty()) {
                        var editor: SharedPreferences.Editor = preferences_lang.edit()
                        var loclanguage: String = Locale.getDefault().language
                        if (loclanguage != null) {
                            if (loclanguage == "ar" || loclanguage == "fr" || loclanguage == "es" || loclanguage == "zh") {
                                editor.putString("lang", loclanguage)
                                editor.apply()
                                editor.commit()
                                lang = loclanguage
                                langCountryCode = Locale.getDefault().country
                            }
                            else {
                                editor.putString("lang", "en")
                                editor.apply()
                                editor.commit()
                                lang = "en"
                                langCountryCode = "GB"
                            }
                        }
                        else {
                            editor.putString("lang", "en")
                            editor.apply()
                            editor.commit()
                            lang = "en"
                            langCountryCode = "GB"
                        }
                    }
                    // The 1000 ms delay runs on the shared handler, so destroying this activity
                    // before then cancels the redirect.
                    handler.postDelayed({
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }, 1000)
                }
            }
        }
        catch (e:Exception){

        }
    }


    fun endAnimation() {

    }
}
