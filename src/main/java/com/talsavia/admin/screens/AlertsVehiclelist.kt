/*
 * Shows the vehicles that have alerts for one chosen day, with the vehicles that have the most
 * alerts listed first. The list can be filtered by name, and a navigation drawer leads to the
 * other screens, logout and a language change. onCreate must run initControls first, because every
 * later step uses the lateinit views it binds. It then sets drawer visibility, builds the `date`
 * request string, registers observers and only then calls fillVehicles. Results come back through
 * the VehicleService LiveData observer, which replaces the adapter and hides the progress dialog.
 * The chosen day is kept in SharedUtilityFunctions.alertSelectedDate, so it carries across screens
 * and relaunches.
 */
package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.MatrixCursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleAlertCount
import com.talsavia.admin.modeladapter.AlertVehicleListAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.material.navigation.NavigationView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity is its own DatePickerDialog listener, so a picked day arrives through onDateSet on
 * this instance.
 */
class AlertsVehiclelist : AppCompatActivity(), DatePickerDialog.OnDateSetListener {
    /**
     * Both view models come from the viewModels() delegate, so they are created on first use and
     * belong to this activity.
     */
    private val viewModel: VehicleService by viewModels()
    private val viewModelUserService: UserService by viewModels()
    lateinit var lstVehicle: ListView
    /**
     * Holds the full sorted result of the last load. filterVehicles always filters from this list
     * rather than from the adapter, so each new query starts from all vehicles instead of
     * narrowing the previous match. A search typed before the first load finishes reaches the
     * catch block and leaves the list unchanged.
     */
    lateinit var vehicleList: List<VehicleAlertCount>
    /**
     * The adapter is replaced on every load and every filter. Item clicks read from the current
     * adapter, so a click position refers to the filtered list that is on screen.
     */
    lateinit var adapter: AlertVehicleListAdapter
    lateinit var btn_close: LinearLayout
    lateinit var ll_alertvehlist: LinearLayout
    lateinit var navigationView: NavigationView
    lateinit var datePicker: ImageView
    lateinit var edtDate: TextView
    /**
     * Request string passed to getAllVehiclesWithAlertCount: the selected day in the slash format
     * followed by " 00:00:00". It is set in initValues and onDateSet, and both must run before
     * fillVehicles reads it.
     */
    lateinit var date: String
    lateinit var pullToRefresh: SwipeRefreshLayout
    /**
     * Bound to the main looper, so the delayed dismiss and relaunch runnables touch views on the
     * UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    // Progress Dialog
    lateinit var dialog: AlertDialog
    lateinit var searchView: SearchView
    /**
     * Value of the EXTRA_ORIGIN extra; onBackPressed uses it to pick the screen to return to.
     */
    var origin: String = ""
    /**
     * Index of the current language. The same order (en, ar, fr, es, zh) is used by
     * showLangSelected, the choices in openLanguageMenu and changeAppLanguage.
     */
    var lang_selected = 0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_alerts_vehiclelist)
            // Records in shared state that the menu was last opened from the alerts screen.
            SharedUtilityFunctions.menu_origin = "ALERTS"
            initControls()
            // The window is shrunk by fixed raw-pixel amounts so the screen looks like an inset
            // dialog. For example, on a 1080x2340 display it becomes 990 wide and 2195 tall,
            // placed at x 2, y 150.
            val displayMetrics = resources.displayMetrics
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            val params = window.attributes
            params.x = 2
            params.height = height - 145 //SET Dialog WIDTH & HEIGHT
            params.width = width - 90  //SET Dialog WIDTH & HEIGHT
            params.y = 150
            window.attributes = params


            // Must follow initControls, which assigns navigationView.
            initializeDefaultMenuItems()
            initValues()
            initObserve()
            // Vehicles are fetched only when a private token is held. Otherwise
            // SharedUtilityFunctions.startScreens is called instead.
            if (SharedUtilityFunctions.pvtToken != "") {
                fillVehicles()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Hides the status and navigation bars again each time the window gains or loses focus, for
     * example when a picker or progress dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Binds every view field and wires all click, refresh and drawer listeners. Any method that
     * uses a lateinit view depends on this having run first.
     */
    fun initControls()
    {
        try {
            val toolbar: Toolbar = findViewById(R.id.toolbar_vehicle_list)
            toolbar.let { it1 ->
                setSupportActionBar(it1)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
            lstVehicle = findViewById(R.id.lvVehicleList)
           ll_alertvehlist=findViewById(R.id.ll_alertvehlist)
            edtDate = findViewById(R.id.edtDate)
            datePicker = findViewById(R.id.datePicker)
            pullToRefresh = findViewById(R.id.pullToRefresh)
            // Removes the row separators between list items.
            lstVehicle.setDivider(null);

            btn_close = findViewById(R.id.btn_close)
            navigationView = findViewById(R.id.nav_view)
            datePicker.setOnClickListener { btnSelectDate_Click() }
            edtDate.setOnClickListener { btnSelectDate_Click() }
            btn_close.setOnClickListener { btnClose_Click() }
            // Only the row position is used; it indexes the adapter currently attached.
            lstVehicle.setOnItemClickListener { adapterView, view, i, l -> lstVehicleItem_Click(i) }
            // The swipe spinner is stopped at once because fillVehicles shows its own progress
            // dialog while the request runs.
            pullToRefresh.setOnRefreshListener {
                fillVehicles()
                pullToRefresh.setRefreshing(false);
            }
            // Maps each drawer item id to its action. An id with no branch does nothing.
            navigationView.setNavigationItemSelectedListener {menuItem ->
                val id = menuItem.itemId
                when (id) {
                    R.id.nav_vehicleInfo -> openVehicleInfo()
                    R.id.nav_alerts -> showAlerts()
                    R.id.nav_serv_maint -> btnServMaintenance_Click()
                    R.id.nav_accountSwitch -> switchAccount()
                    R.id.nav_countrySwitch -> switchCountry()
                    R.id.nav_logout -> logout()
                    R.id.nav_feedback -> feedback()
                    R.id.nav_help -> help()
                    R.id.nav_about -> aboutUs()
                    R.id.nav_language->openLanguageMenu()


                }
                // Returning true consumes the selection.
                true
            }
        }

        catch (ex:Exception)
        {

        }



    }

    /**
     * Reads the origin extra and turns the shared selected day into the label text and the `date`
     * request string.
     */
    fun initValues()
    {
        try {
        val extras = intent.extras
        if (extras != null) {
            // When the extras exist but hold no EXTRA_ORIGIN, toString turns the null into the
            // text "null". onBackPressed then treats that like any unknown origin and goes to the
            // Dashboard. With no extras at all, origin stays "".
            origin = extras.getString("EXTRA_ORIGIN").toString()
        }
        getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE)


        // Uses the shared alertSelectedDate, so a day picked earlier is still shown after moving
        // between screens.
        edtDate.text =
            SharedUtilityFunctions.dateDispalyFomat.format(SharedUtilityFunctions.alertSelectedDate);
        // Day part only; the time is always midnight in the request.
        date = "${
            SharedUtilityFunctions.dateFomat_Slash.format(SharedUtilityFunctions.alertSelectedDate)
        } 00:00:00"
            // Loads lang_selected so the language dialog opens with the stored language checked.
            showLangSelected()
        }
        catch (ex:Exception)
        {

        }

    }

    /**
     * Registers both LiveData observers with this activity as the lifecycle owner, so updates
     * arrive only while the screen is active.
     */
    fun initObserve() {
        viewModel.listAlertCount.observe(this@AlertsVehiclelist, Observer {vehicles ->
            if (vehicles != null) {
                // Most alerts first
                vehicleList = vehicles.sortedByDescending { t -> t.alertCount }

                adapter = AlertVehicleListAdapter(this@AlertsVehiclelist, vehicleList)
                lstVehicle.adapter = adapter
                // The empty view shows in place of the list whenever the adapter has no rows.
                lstVehicle.setEmptyView(findViewById(R.id.emptyVehicleList));
                dismissProgress()
            }

        })
        // The emitted value is ignored. Any emission runs the logout teardown: it clears shared
        // state and stored session preferences, then opens the login screen with blank
        // credentials.
        viewModelUserService.strIsRemovePushKey.observe(this@AlertsVehiclelist,
            Observer { strTemp ->
                SharedUtilityFunctions.clear()
                clearPrefs()
                intent = Intent(this@AlertsVehiclelist, LoginUserName::class.java)
                intent.putExtra("EXTRA_USER_NAME", "")
                intent.putExtra("EXTRA_PASSWORD", "")
                // finishAffinity closes this activity and the others below it in the task before
                // the login screen starts, so Back cannot return to a logged-in screen.
                finishAffinity()
                startActivity(intent);
                overridePendingTransition(
                    R.anim.left_to_right, R.anim.right_to_left
                );

            })

    }
    /**
     * Sets drawer item visibility from privileges and from the sizes of the shared organisation
     * and country lists. Any exception, such as a missing menu item, leaves the menu partly set.
     */
    fun initializeDefaultMenuItems() {
        try {
            val menu = navigationView.menu
            navigationView.itemIconTintList = null
            val isVehicleInfoPrivilege =
                SharedUtilityFunctions.hasPrivilege(MenuTypes.mVehicleInfo, this, false)
            val isAlertPrivilege =
                SharedUtilityFunctions.hasPrivilege(MenuTypes.mAlerts, this, false)
            val isServMainPrivilege =
                SharedUtilityFunctions.hasPrivilege(MenuTypes.mServiceMaintanance, this, false)






            // menu items visible only with the matching privilege
            if (!isVehicleInfoPrivilege) {
                menu.findItem(R.id.nav_vehicleInfo).isVisible = false
            } else {
                menu.findItem(R.id.nav_vehicleInfo).isVisible = true
            }
            if (!isAlertPrivilege) {
                menu.findItem(R.id.nav_alerts).isVisible = false
            } else {
                menu.findItem(R.id.nav_alerts).isVisible = true
            }
            if (!isServMainPrivilege) {
                menu.findItem(R.id.nav_serv_maint).isVisible = false
            } else {
                menu.findItem(R.id.nav_serv_maint).isVisible = true
            }

            // Visible Logic Country Switch
            menu.findItem(R.id.nav_countrySwitch).isVisible = false
            // Both switch items start hidden. Each is shown only when its shared list exists and
            // has more than one entry, so a null list, or a list of one, keeps it hidden.
            menu.findItem(R.id.nav_accountSwitch).isVisible = false
            if (SharedUtilityFunctions.gOrgList != null) {
                // For example, two organisations show the account switch, while one hides it.
                if (SharedUtilityFunctions.gOrgList!!.size > 1) {
                    menu.findItem(R.id.nav_accountSwitch).isVisible = true
                } else {
                    menu.findItem(R.id.nav_accountSwitch).isVisible = false
                }
            }
            if (SharedUtilityFunctions.gsubCountryList != null) {
                // The country switch also needs a current user with a country code; without one it
                // stays hidden even when there are several countries.
                if (SharedUtilityFunctions.gsubCountryList!!.size > 1) {
                    menu.findItem(R.id.nav_countrySwitch).isVisible = true

                    // Current Country Image menu icon
                    if (SharedUtilityFunctions.currentUser != null) {
                        if (SharedUtilityFunctions.currentUser?.countryCode != null) {
                            // Builds a drawable name from the lowercased country code, so a code
                            // "XY" gives "ic_flag_xy". getIdentifier returns 0 when no drawable
                            // has that name.
                            val imgName = "ic_flag_" + (SharedUtilityFunctions.currentUser?.countryCode).toString()
                                .lowercase(Locale.getDefault())
                            menu.findItem(R.id.nav_countrySwitch).setIcon(
                                this.resources.getIdentifier(
                                    imgName,
                                    "drawable",
                                    this.packageName
                                )
                            )
                        } else {
                            menu.findItem(R.id.nav_countrySwitch).isVisible = false
                        }
                    } else {
                        menu.findItem(R.id.nav_countrySwitch).isVisible = false
                    }
                } else {
                    menu.findItem(R.id.nav_countrySwitch).isVisible = false
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Adds nothing; all handling is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the picker on today's date, whatever day is currently selected.
     */
    fun btnSelectDate_Click() {
        try {
            var year = 0
            var month = 0
            var day = 0
            // Use the current date as the default date in the picker
            val c = Calendar.getInstance()
            day = c[Calendar.DAY_OF_MONTH]
            month = c[Calendar.MONTH]
            year = c[Calendar.YEAR]
            // Passing this activity as the listener sends the chosen day to onDateSet.
            val dialog = DatePickerDialog(this, R.style.DateTimePickerDialogTheme, this@AlertsVehiclelist, year, month, day)
            dialog.show()
        } catch (ex: Exception) {
        }
    }
    // Date picker date set event
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Updates the label, stores the picked day as a midnight Date in shared state, rebuilds
        // `date` and reloads the list.
        try {
            // month is 0-based, so it indexes MONTHS directly. For example, month 2 and day 5 give
            // MONTHS[2] + "5," + year.
            edtDate.text = SharedUtilityFunctions.MONTHS[month] + dayOfMonth + "," + year
            val c = Calendar.getInstance()
            // Calendar.set(year, month, day) changes only the date fields, so the current time of
            // day remains.
            c[year, month] = dayOfMonth
            val dt = SimpleDateFormat("dd-MM-yyyy")
            val date1 = dt.format(c.time)
            // Formatting to dd-MM-yyyy and parsing back drops the time, giving midnight of the
            // picked day in the default time zone.
            SharedUtilityFunctions.alertSelectedDate = dt.parse(date1)
            date = "${
                SharedUtilityFunctions.dateFomat_Slash.format(
                    SharedUtilityFunctions.alertSelectedDate
                )
            } 00:00:00"
            fillVehicles()
        } catch (ex: java.lang.Exception) {
        }
    }

    // Fill Vehicles
    fun fillVehicles() {
        // Without a network, this screen is replaced by the no-internet screen and nothing is
        // requested. Otherwise the progress dialog is shown and the result arrives later through
        // the listAlertCount observer.
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this@AlertsVehiclelist, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            } else {
                val messagePleasewait = resources.getString(R.string.lang_fetching)
                showProgress(
                    messagePleasewait
                )
                // Asynchronous; the list is filled in initObserve, not here.
                viewModel.getAllVehiclesWithAlertCount(date)
            }
        } catch (ex: Exception) {
        }
    }
    // Show Progress
    fun showProgress(msg: String) {
        // Each call builds a new dialog and replaces the field. The list is hidden until
        // dismissProgress makes it visible again.
        try {
            dialog = GeneralUtil.setProgressDialog(this, msg)
            ll_alertvehlist.visibility = View.INVISIBLE
            dialog?.let { dialog.show() }
        } catch (ex: Exception) {
        }
    }

    /**
     * Waits 1000 ms before closing the dialog and showing the list again, so the dialog stays up
     * for at least a second after data arrives.
     */
    private fun dismissProgress() {
        try {
            handler.postDelayed(Runnable {
                dialog?.let { dialog.dismiss() }
                    ll_alertvehlist.visibility = View.VISIBLE
            }, 1000)
        } catch (ex: Exception) {
        }
    }

    // Close Button
    fun btnClose_Click() {
        // Resets the shared selected day to now, so the next time this screen opens it starts on
        // today.
        try {
            SharedUtilityFunctions.alertSelectedDate = Date();
            intent = Intent(this@AlertsVehiclelist, Dashboard::class.java)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (ex: Exception) {
        }
    }

    // Vehicle List Item Click
    fun lstVehicleItem_Click(position: Int) {
        // Stores the tapped vehicle's plate code and name in shared state for the Alerts screen to
        // read. A null vehicleName is stored as the text "null".
        try {
            val localVehicle = adapter.getItem(position)
            SharedUtilityFunctions.alertCurrentVehicleId = localVehicle.plateCode
            SharedUtilityFunctions.alertCurrentVehicleName = localVehicle.vehicleName.toString()
            val intent = Intent(this@AlertsVehiclelist, Alerts::class.java)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (ex: Exception) {
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater = menuInflater
            // Inflates the search menu and attaches a query listener that filters the list on
            // every keystroke and on submit.
            inflater.inflate(R.menu.menu_search, menu)
            menu.findItem(R.id.menu_search)
            searchView  = menu.findItem(R.id.menu_search).actionView as SearchView
            // Gravity.RIGHT keeps the search view at the right end of the toolbar.
            searchView.layoutParams = ActionBar.LayoutParams(Gravity.RIGHT)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null) {
                        filterVehicles(query)
                    };
                    // Returning false lets SearchView run its default submit handling after
                    // filtering.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    val hintCursor = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                    // Filter the vehicle list by the typed text
                    if (newText != null) {
                        filterVehicles(newText)
                    }

                    // Returning true marks the text change as handled here.
                    return true
                }
            })
        } catch (ex: Exception) {
        }
        // Returning true shows the menu; it is also returned when inflating fails.
        return true
    }
    // SEARCH VEHICLES
    fun filterVehicles(newText: String) {
        try {
            // Case-insensitive substring match in the default locale. Empty text matches every
            // vehicle, so clearing the search restores the full list. A vehicle with a null name
            // is matched as if its name were empty.
            var filterVhlist = vehicleList.filter { (it.vehicleName ?: "").lowercase(Locale.getDefault()).contains(newText.lowercase(Locale.getDefault())) }
            // The filtered list gets a fresh adapter, so click positions match what is shown.
            adapter = AlertVehicleListAdapter(this, filterVhlist)
            lstVehicle.adapter = adapter
            lstVehicle.setEmptyView(findViewById(R.id.emptyVehicleList));

        } catch (ex: Exception) {
        }
    }
    /**
     * The superclass call handles Back for this activity, then the screen named by origin is
     * started: "ALERTS" goes to Alerts, "INFOVIEW" to VehicleInfoInit, and anything else to
     * Dashboard.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (origin == "ALERTS") {
                intent = Intent(this@AlertsVehiclelist, Alerts::class.java)
            } else if (origin == "INFOVIEW") {
                intent = Intent(this@AlertsVehiclelist, VehicleInfoInit::class.java)
            } else {
                intent = Intent(this@AlertsVehiclelist, Dashboard::class.java)
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (ex: Exception) {
        }
    }

    // Read the index of the selected language
    fun showLangSelected() {
        // A missing or unknown stored code falls back to index 0, the same index as "en".
        try {
            val cPrefs = getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            val strLang = cPrefs.getString("lang", "")
            when (strLang) {
                "en" ->
                    lang_selected = 0;
                "ar" ->
                    lang_selected = 1;
                "fr" ->
                    lang_selected = 2;
                "es" ->
                    lang_selected = 3;
                "zh" ->
                    lang_selected = 4;

                else -> {

                    lang_selected = 0;
                }

            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Lists four service actions. The index of the tapped item (0 to 3) goes to serviceMenuAction
     * in the same order.
     */
    fun btnServMaintenance_Click() {
        try {
            val servmenuitems = arrayOf(
                resources.getString(R.string.lang_AddRefuel),
                resources.getString(R.string.lang_servcelog),
                resources.getString(R.string.lang_SetReminderService),
                resources.getString(R.string.lang_SetReminderRenewal)
            )
            val dialogBuilder = android.app.AlertDialog.Builder(this@AlertsVehiclelist)
            dialogBuilder.setTitle(resources.getString(R.string.lang_servicemaintenance))
            dialogBuilder.setItems(servmenuitems) { dialog, item ->
                serviceMenuAction(item)
            }
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        } catch (ex: Exception) {
        }
    }
    // SERVICE MENU ACTION
    fun serviceMenuAction(opt: Int) {
        // Each option first checks its privilege; without it nothing happens here. With a current
        // vehicle, the target screen opens directly. Otherwise VehicleList opens with the "All"
        // filter and an EXTRA_ORIGIN tag naming the action, for example "FUELLOG" for option 0.
        try {
            if (opt == 0) {
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sFuelLog, this, true)) {
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(this@AlertsVehiclelist, FuelLogAddNew::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    } else {
                        intent = Intent(this@AlertsVehiclelist, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "FUELLOG")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    }
                }
            }
            if (opt == 1) {
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sServiceLog, this, true)) {
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(this@AlertsVehiclelist, ServiceLog::class.java)
                        finish()
                        startActivity(intent)
                    } else {
                        intent = Intent(this@AlertsVehiclelist, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "SERVICELOG")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    }
                }
            }

            if (opt == 2) {
                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sServiceReminder, this, true)) {
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(this@AlertsVehiclelist, ServiceReminderListNew::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    } else {
                        intent = Intent(this@AlertsVehiclelist, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "SERVICE_REMINDER")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    }
                }
            }

            if (opt == 3) {
                if (SharedUtilityFunctions.hasPrivilege(
                        MenuTypes.sRenewalReminder,
                        this,
                        true
                    )
                ) {
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(this@AlertsVehiclelist, RenewalReminderList::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    } else {
                        intent = Intent(this@AlertsVehiclelist, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "RENEWAL_REMINDER")
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Opens vehicle info only when a vehicle is selected. Otherwise isCurrentVehicle has already
     * moved to the vehicle list.
     */
    fun openVehicleInfo() {
        try {
            if (isCurrentVehicle()) {
                intent = Intent(this@AlertsVehiclelist, VehicleInfoInit::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Has a side effect: when no vehicle is current, it navigates to the vehicle list and returns
     * false.
     */
    fun isCurrentVehicle(): Boolean {
        var vehicleSelected = false
        try {
            if (SharedUtilityFunctions.gCurrentVehicle != null) {
                vehicleSelected = true
            } else {
                loadSelectVehicle()
            }
        } catch (ex: Exception) {
        }
        return vehicleSelected
    }
    /**
     * Passes the "All" filter as an intent extra rather than through the shared veh_filtertype
     * field used in serviceMenuAction.
     */
    fun loadSelectVehicle() {
        try {
            intent = Intent(this@AlertsVehiclelist, VehicleList::class.java)
            intent.putExtra("EXTRA_FILTER_TYPE", "All")
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } catch (ex: Exception) {
        }
    }
    /**
     * Restarts this same screen with origin "ALERTS", so Back from it goes to Alerts. The selected
     * day survives because it is kept in shared state.
     */
    fun showAlerts() {
        try {
            val isPrivilegePresent =
                SharedUtilityFunctions.hasPrivilege(MenuTypes.mAlerts, this, true)
            if (isPrivilegePresent) {
                intent = Intent(this@AlertsVehiclelist, AlertsVehiclelist::class.java)
                intent.putExtra("EXTRA_FILTER_TYPE", "All")
                intent.putExtra("EXTRA_ORIGIN", "ALERTS")
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Only asks the user service to remove the push key. The session teardown and the move to
     * login happen in the strIsRemovePushKey observer when it emits.
     */
    fun logout() {
        try {

            viewModelUserService.removePushNotificationKey()
        }
        catch (ex:Exception)
        {

        }
        }
        /**
         * Removes the session keys from the default, organisation and subscription preference
         * files. apply writes them in the background.
         */
        fun clearPrefs() {
            try {
            val cPrefs = getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
            val cPrefsEditor: SharedPreferences.Editor = cPrefs.edit()
            cPrefsEditor.remove("userinfo");
            cPrefsEditor.remove("accorg");
            cPrefsEditor.remove("pvtToken");
            cPrefsEditor.remove("updateCheckdate");
            cPrefsEditor.remove("sub_check_success");
            cPrefsEditor.remove("trafficEnabled");
            cPrefsEditor.remove("adminErrorCheck");
            cPrefsEditor.apply()


            val cPrefs_org = getSharedPreferences(ConstantValues.PREF_ORG, ConstantValues.PRIVATE_MODE)
            val cPrefsEditor_org: SharedPreferences.Editor = cPrefs_org.edit();
            cPrefsEditor_org.remove("orgDetails");
            cPrefsEditor_org.apply();

            val cPrefs_subsri = getSharedPreferences(ConstantValues.PREF_SUBSCRI, ConstantValues.PRIVATE_MODE)
            val cPrefsEditor_subsci: SharedPreferences.Editor = cPrefs_subsri.edit();
            cPrefsEditor_subsci.remove("SubscriptionList");
            cPrefsEditor_subsci.apply()
        } catch (ex: Exception) {
            }

    }
    /**
     * Like the other drawer actions below, this finishes the current screen before starting the
     * next one.
     */
    fun switchAccount() {
        intent = Intent(this@AlertsVehiclelist, OrganizationPage::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    fun switchCountry() {
        intent = Intent(this@AlertsVehiclelist, CountrySwitcher::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    fun feedback() {
        intent = Intent(this@AlertsVehiclelist, SendFeedback::class.java)
        // The feedback, help and about screens are all given origin "DASHBOARD".
        intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    fun help() {
        intent = Intent(this@AlertsVehiclelist, HelpScreen::class.java)
        intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    fun aboutUs() {
        intent = Intent(this@AlertsVehiclelist, AboutUs::class.java)
        intent.putExtra("EXTRA_ORIGIN", "DASHBOARD")
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    // Language Menu
    fun openLanguageMenu() {
        // Opens a single-choice list with the current language checked. Tapping an item passes its
        // index to changeAppLanguage, which applies it at once.
        try {
            val items = arrayOf<CharSequence>(
                resources.getString(R.string.lang_english),
                resources.getString(R.string.lang_arabic),
                resources.getString(R.string.lang_french),
                resources.getString(R.string.lang_spanish),
                resources.getString(R.string.lang_chineese)
            )
            val builder = android.app.AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            builder.setSingleChoiceItems(items, lang_selected)
            // item selected logic
            { dialog, item ->
                changeAppLanguage(item)
            }
            val alert = builder.create()
            alert.show()
        }
        catch (ex:Exception)
        {

        }
    }
    /**
     * Maps the index to a language and country: 0 gives en/GB, 1 ar/SA, 2 fr/FR, 3 es/ES and 4
     * zh/CN. Any other index keeps the stored language with country GB. The choice is saved, then
     * the app is relaunched.
     */
    fun changeAppLanguage(item: Int) {
        try {
            val cPrefs =
                getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE);
            var strLang = cPrefs.getString("lang", "")
            var strCountry = "GB"
            if (item == 0) {
                strLang = "en";
                lang_selected = 0
            }
            if (item == 1) {
                strLang = "ar";
                strCountry = "SA";
                lang_selected = 1
            }
            if (item == 2) {
                strLang = "fr";
                strCountry = "FR";
                lang_selected = 2
            }
            if (item == 3) {
                strLang = "es";
                strCountry = "ES";
                lang_selected = 3
            }
            if (item == 4) {
                strLang = "zh";
                strCountry = "CN";
                lang_selected = 4
            }

            val messagePleasewait = ""
            // Shows the progress dialog with an empty message while the relaunch is pending.
            showProgress(messagePleasewait)


            SharedUtilityFunctions.lang = strLang.toString()
            val cPrefsEditor: SharedPreferences.Editor = cPrefs.edit()
            cPrefsEditor.putString("lang", SharedUtilityFunctions.lang);
            cPrefsEditor.putString("countrycode", strCountry);
            cPrefsEditor.apply()
            // Resets the selected day to now, so the relaunched app starts on today.
            SharedUtilityFunctions.alertSelectedDate = Date()
            val ctx = baseContext

            // Relaunch the app so the new language is applied
            val i: Intent? = ctx.packageManager.getLaunchIntentForPackage(baseContext.packageName)

            // CLEAR_TASK together with NEW_TASK starts the launcher activity in a fresh task,
            // dropping every screen built with the old language. The LANG_CHANGED extra marks the
            // launch as a language change.
            i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i?.putExtra("LANG_CHANGED", "Y")

            // After 2000 ms, closes the dialog, finishes this screen and starts the relaunch
            // intent.
            handler.postDelayed(Runnable {
                dialog.dismiss();
                finish()
                startActivity(i);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }, 2000)

        } catch (ex: Exception) {
        }
    }

}
