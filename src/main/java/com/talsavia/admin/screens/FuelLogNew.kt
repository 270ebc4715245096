/*
 * Shows the selected vehicle's completed fuel log as a list grouped by month, with cost summary
 * figures, and lets the user open, add or delete entries. onCreate binds views, reads the ORIGIN
 * extra into parent, registers LiveData observers on the ServMaintService view model, and then
 * calls fillFuelLog to request data. The detFuellog observer fills the summary, flattens the
 * entries into month headers and rows through showInListView, and hands them to FuelLogAdapterNew.
 * The parent value decides which popup menu is built, where navigation buttons lead and what back
 * does. A separate path handles language choice, saving it to preferences and relaunching the app.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.ConstantValues.Companion.PREF_DEFAULT
import com.talsavia.admin.data.ConstantValues.Companion.PREF_FREE
import com.talsavia.admin.data.ConstantValues.Companion.PREF_ORG
import com.talsavia.admin.data.ConstantValues.Companion.PREF_SUBSCRI
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.clear
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.dateFomatMonthYear
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.dateFomat_Slash
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gCurrency
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gCurrentVehicle
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gblFuelEntry
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.lang
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.menuIcons
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.menuIconsFreeuser
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.popupMenuAction
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.popupMenuActionFreeuser
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.pvtToken
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.startScreens
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.modeladapter.FuelLogAdapterNew
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.GeneralUtil.Factory.isNetworkAvailable
import com.talsavia.admin.viewModel.ServMaintService
import java.text.DecimalFormat
import java.util.Date

/**
 * Each navigation path assigns the activity's own intent property before starting the next screen,
 * so the incoming ORIGIN extras are replaced once the user leaves.
 */
class FuelLogNew : AppCompatActivity() {

    private val viewModel: ServMaintService by viewModels()
    lateinit var llFuelLog: LinearLayout
    lateinit var llPopupMenu: LinearLayout
    lateinit var llMenuItems: LinearLayout
    lateinit var llPopupMenuFreeUser: LinearLayout
    lateinit var llMenuItemsFreeUser: LinearLayout
    lateinit var btn_navigation: ImageView
    lateinit var btnvehiclelist: ImageButton
    /**
     * Tracks whether the popup menu is shown; btnNavigation_Click flips it after each slide so the
     * next tap runs the opposite animation.
     */
    var opened: Boolean = false
    /**
     * Menu titles and icons are matched by index, so menuIcon must have at least as many entries
     * as menuItem.
     */
    var menuItem: Array<String> = arrayOf()
    var menuIcon = intArrayOf()
    /**
     * One listener is shared by every popup row; it reads the row's tag to find which menu index
     * was tapped.
     */
    private var clickInLinearLayout: View.OnClickListener? = null
    lateinit var txtvehiclename: TextView
    lateinit var llBottomView: LinearLayout
    lateinit var btnNewFuelLog: ImageView
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var mShimmerViewContainer :ShimmerFrameLayout
    lateinit var lvFuelLog: ListView
    /**
     * Holds the ORIGIN extra; the three free-user values FREEUSER, FREEUSRVEHLIST and
     * FREEUSRFUELLOG switch menus, navigation targets and back handling throughout the class.
     */
    var parent: String = ""
    lateinit var lblVersion: TextView
    lateinit var rlFuelLogEmpty: RelativeLayout
    lateinit var btnAddRefuel: Button
    var fuelLogadpt: FuelLogAdapterNew? = null
    /**
     * Flattened list given to the adapter: a header object for each month followed by that month's
     * entries.
     */
    var fuelLogList: List<FuelEntryMobile>? = null
    lateinit var searchView: SearchView
    lateinit var llSummary: LinearLayout
    lateinit var txtTotCost: TextView
    lateinit var txtTotCostKM: TextView
    lateinit var txtKMLtr: TextView
    /**
     * Index into the language dialog's items (0 English through 4 Chinese), set from saved
     * preferences by showLangSelected.
     */
    var lang_selected= 0
    /**
     * Assigned by showProgress; dismissProgress and the language relaunch dismiss whatever dialog
     * this holds.
     */
    lateinit var dialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_log_new)

        // Views must be bound before initValues writes to them, and observers must be registered
        // before fillFuelLog so that the result reaches them.
        initControls()
        initValues()
        initObserve()
        // With a non-empty pvtToken the log loads behind the shimmer placeholder; otherwise
        // control goes to startScreens instead.
        if(pvtToken != "") {
            showShimmer()
            fillFuelLog()
        }else{
            startScreens(this)
        }
    }

    /**
     * Binds every view field and wires the buttons; any exception here is swallowed, leaving later
     * lateinit fields unbound.
     */
    fun initControls() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbarFuelLog)
            toolbar.setTitleTextColor(Color.BLACK)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""

            txtvehiclename = findViewById(R.id.txtvehiclename)
            llFuelLog = findViewById(R.id.llFuelLog)
            llPopupMenu = findViewById(R.id.llPopupMenu)
            llMenuItems = findViewById(R.id.llMenuItems)
            llPopupMenuFreeUser = findViewById(R.id.llPopupMenuFreeUser)
            llMenuItemsFreeUser = findViewById(R.id.llMenuItemsFreeUser)
            btn_navigation = findViewById(R.id.btn_navigation)
            btnvehiclelist = findViewById(R.id.btnvehiclelist)
            lvFuelLog = findViewById(R.id.lvFuelLog)
            llBottomView = findViewById(R.id.llBottomView)
            pullToRefresh = findViewById(R.id.pullToRefresh)
            mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
            btnNewFuelLog = findViewById(R.id.btnNewFuelLog)
            lblVersion = findViewById(R.id.lblVersion)
            rlFuelLogEmpty = findViewById(R.id.rlFuelLogEmpty)
            btnAddRefuel = findViewById(R.id.btnAddRefuel)
            llSummary = findViewById(R.id.llSummary)
            txtTotCost = findViewById(R.id.txtTotCost)
            txtTotCostKM = findViewById(R.id.txtTotCostKM)
            txtKMLtr = findViewById(R.id.txtKMLtr)

            btnvehiclelist!!.setOnClickListener(View.OnClickListener { btnvehiclelist_click() })

            btn_navigation!!.setOnClickListener(View.OnClickListener { btnNavigation_Click() })
            pullToRefresh.setOnRefreshListener {
                try {
                    // Pulling to refresh stops the spinner and requests the log again.
                    pullToRefresh.isRefreshing = false
                    fillFuelLog()
                } catch (e: Exception) {
                }
            }
            // Both the toolbar add button and the empty-state button open the same add screen.
            btnNewFuelLog.setOnClickListener {view -> btnNewFuelLog_Click() }
            btnAddRefuel.setOnClickListener {view -> btnNewFuelLog_Click() }
        } catch (e: Exception) {
        }
    }


    /**
     * Reads the origin and builds the matching popup menu before the vehicle name and language
     * index are filled in.
     */
    fun initValues() {
        try {
            val extras = intent.extras
            // When extras exist but ORIGIN is missing, toString on the null result stores the text
            // "null", which matches no origin and so leads to the regular menu.
            if (extras != null) parent = extras.getString("ORIGIN").toString()
            if (parent == "FREEUSER" || parent == "FREEUSRVEHLIST" || parent == "FREEUSRFUELLOG") {
                initPopUpMenuFreeUser()
            } else {
                initPopUpMenu()
            }
            txtvehiclename.text = gCurrentVehicle?.vehicleName
            lblVersion.text = getString(R.string.lang_ver)+" 4.4.7"
            showLangSelected()
        }catch (e:Exception){}
    }


    /**
     * Hides the list area and runs the placeholder animation; dismissShimmer reverses both steps.
     */
    fun showShimmer(){
        try {
            llFuelLog!!.visibility = View.INVISIBLE
            mShimmerViewContainer!!.visibility = View.VISIBLE
            mShimmerViewContainer!!.startShimmerAnimation()
        } catch (e: java.lang.Exception) {
        }
    }

    fun dismissShimmer(){
        try {
            llFuelLog!!.visibility = View.VISIBLE
            mShimmerViewContainer!!.stopShimmerAnimation()
            mShimmerViewContainer!!.visibility = View.GONE
        } catch (e: java.lang.Exception) {
        }
    }
    /**
     * Removes saved user, organisation and subscription keys from three preference files; only the
     * keys listed here are deleted.
     */
    fun clearPrefs() {
        try {
            var settings = getSharedPreferences(PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            var editor = settings.edit()
            editor.remove("userinfo")
            editor.remove("accorg")
            editor.remove("updateCheckdate")
            editor.remove("sub_check_success")
            editor.remove("trafficEnabled")
            editor.remove("adminErrorCheck")
            editor.commit()
            editor.apply()

            editor = getSharedPreferences(PREF_ORG, ConstantValues.PRIVATE_MODE).edit()
            editor.remove("orgDetails")
            editor.apply()

            editor = getSharedPreferences(PREF_SUBSCRI, ConstantValues.PRIVATE_MODE).edit()
            editor.remove("SubscriptionList")
            editor.apply()
        } catch (e: Exception) {
        }
    }
    /**
     * Builds the free-user menu from the freeuser_menu_items array with one inflated row per
     * title. It is not wrapped in its own try, so a shorter icon array throws into the catch in
     * initValues and stops the rest of that method.
     */
    fun initPopUpMenuFreeUser() {
        val inflater = LayoutInflater.from(this)
        menuItem = resources.getStringArray(R.array.freeuser_menu_items)
        menuIcon = menuIconsFreeuser
        clickInLinearLayout = View.OnClickListener { keyValue ->
            val pos = keyValue.tag.toString().toInt()
            // Index 4 opens the language chooser and does not navigate.
            if (pos == 4 ) {
                openLanguageMenu()
            }
            else {
                intent = popupMenuActionFreeuser(pos, this)
                intent?.putExtra("ORIGIN", "FREEUSRFUELLOG")
                intent?.putExtra("EXTRA_ORIGIN", "FREEUSRFUELLOG")
                // Index 6 clears the shared state, removes pvtToken from the free-user preferences
                // and the keys in clearPrefs, then closes every activity in the task before
                // starting the returned screen.
                if (pos == 6) {
                    clear()
                    var settings = getSharedPreferences(PREF_FREE, ConstantValues.PRIVATE_MODE)
                    var editor = settings.edit()
                    editor.remove("pvtToken")

                    editor.apply()
                    clearPrefs()
                    finishAffinity()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    // Other indices navigate only when popupMenuActionFreeuser returns an intent;
                    // a null result leaves the menu open and the screen in place.
                    if(intent!=null){
                        intent!!.putExtra("USERTYPE", "FREEUSER")
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        }

        //for Free Users
        for (i in menuItem.indices) {
            val popup_view = inflater.inflate(R.layout.popup_menu_freeuser, llMenuItemsFreeUser, false)
            val popupImageIcon = popup_view.findViewById<ImageView>(R.id.imgMenuIcon)
            val textViewTitle = popup_view.findViewById<TextView>(R.id.txtMenuTitle)
            popupImageIcon.setImageResource(menuIcon[i])
            textViewTitle.text = menuItem[i]
            llMenuItemsFreeUser!!.addView(popup_view)
            // The tag holds the array index, which the shared click listener turns back into a
            // position.
            popup_view.tag = i
            popup_view.setOnClickListener(clickInLinearLayout)
        }
    }

    /**
     * Builds the regular menu from menu_items and routes taps through popupMenuAction, tagging
     * each screen change with ORIGIN FUELLOG.
     */
    fun initPopUpMenu() {
        try{
            val inflater = LayoutInflater.from(this)
            menuItem = resources.getStringArray(R.array.menu_items)
            menuIcon = menuIcons
            clickInLinearLayout = View.OnClickListener { keyValue ->
                val pos = keyValue.tag.toString().toInt()
                intent = popupMenuAction(pos, this@FuelLogNew)
                if(intent!=null){
                    intent!!.putExtra("ORIGIN", "FUELLOG")
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }

            }

            for (i in menuItem.indices) {
                // Skips every title equal to the one at index 2, so that entry (and any duplicate
                // title) is left out of this menu. Tags keep the original index, so the remaining
                // rows still map to the right action.
                if (menuItem[i] != menuItem[2]) {
                    val popup_view = inflater.inflate(R.layout.popup_menu_item, llMenuItems, false)
                    val popupImageIcon = popup_view.findViewById<ImageView>(R.id.imgMenuIcon)
                    val textViewTitle = popup_view.findViewById<TextView>(R.id.txtMenuTitle)
                    popupImageIcon.setImageResource(menuIcon[i])
                    textViewTitle.text = menuItem[i]
                    llMenuItems!!.addView(popup_view)
                    popup_view.tag = i
                    popup_view.setOnClickListener(clickInLinearLayout)
                }
            }
        }catch (e:Exception){

        }
    }

    /**
     * Registers three observers: a network-issue signal that retries the load, the fuel log result
     * that fills the screen, and the delete result.
     */
    fun initObserve() {
        try {
            viewModel.isNetworkIssue.observe(this)  {
                // Any non-null value shows the slow-network alert and requests the log again, so
                // each signal starts one more fetch.
                if(it!=null){
                    GeneralUtil.Factory.ShowAlertDialogOnError(this, getString(R.string.lang_servcelog),
                        getString(R.string.lang_slow_network), getString(R.string.lang_ok))
                    fillFuelLog()
                }
            }
            viewModel.detFuellog.observe(this)  {
                    fuelDet ->
                if (fuelDet!=null) {

                    txtTotCost.text = gCurrency+" "+removeTrailingZeros(fuelDet.totalCost)
                    txtTotCostKM.text = gCurrency+" "+removeTrailingZeros(fuelDet.fuelMileage)
                    // The ratio is forced to 0 when the divisor is zero to avoid a division by
                    // zero; for example fuelCost 500 and fuelMileage 250 give 2.0, shown as "2".
                    val totalCostPerKM = if (fuelDet.fuelMileage == 0.0) 0.0 else fuelDet.fuelCost / fuelDet.fuelMileage
                    txtKMLtr.text = removeTrailingZeros(totalCostPerKM)

                    val jsonData = fuelDet.fuelEntries
                    // When fuelEntries is null neither branch runs, so only the summary texts
                    // change.
                    if(jsonData !=null)
                    if(jsonData.isNotEmpty()){
                        llSummary.visibility = View.VISIBLE
                        showInListView(jsonData)
                        dismissShimmer()
                    }else {
                        AnimationUtils.slideUp(rlFuelLogEmpty)
                        mShimmerViewContainer.stopShimmerAnimation()
                    }
                }
            }

            viewModel.strFueldel.observe(this)  {
                    base64 ->

                if (base64!=null) {
                    // "S" means the delete went through, so the list is reloaded behind the
                    // shimmer; any other non-null value shows the failure dialog, and null only
                    // closes the progress dialog.
                    if(base64 == "S"){
                        dismissProgress()
                        fillFuelLog()
                        showShimmer()
                    }else{
                        dismissProgress()
                        val msg =  resources.getString(R.string.lang_feedback_failed)
                        val okBtn = resources.getString(R.string.lang_ok)
                        val title = resources.getString(R.string.lang_FuelLog)
                        GeneralUtil.Factory.ShowAlertDialogOnError(this, title,
                            msg, okBtn)
                    }
                }else{
                    dismissProgress()
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Formats with at most three decimals and no trailing zeros: 12.50 gives "12.5", 3.0 gives
     * "3", 2.34567 gives "2.346".
     */
    fun removeTrailingZeros(value: Double): String {
        val format = DecimalFormat("#.###")
        format.isDecimalSeparatorAlwaysShown = false
        return format.format(value)
    }
    /**
     * Free-user origins go to FreeUserVehicleList; other origins go to VehicleList with the filter
     * set to All and FUELLOG as both origin and back target.
     */
    fun btnvehiclelist_click(){
        try {
            if (parent == "FREEUSER" || parent == "FREEUSRVEHLIST" || parent == "FREEUSRFUELLOG") {
                intent = Intent(this, FreeUserVehicleList::class.java)
                intent!!.putExtra("ORIGIN", "FREEUSRFUEL")
            } else {
                intent = Intent(this, VehicleList::class.java)
                intent!!.putExtra("EXTRA_FILTER_TYPE", "All")
                intent!!.putExtra("EXTRA_ORIGIN", "FUELLOG")
                intent!!.putExtra("BACK_CLICK", "FUELLOG")
            }
            // This screen finishes before the vehicle list starts, so the list is not left beneath
            // it.
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }catch (e:Exception){}

    }

    // Toggles the popup menu for the current user type
    fun btnNavigation_Click() {
        // Slides the popup that initValues built for this origin; the opened flag is flipped only
        // when no exception occurs.
        try {
            if (parent == "FREEUSER" || parent == "FREEUSRVEHLIST" || parent == "FREEUSRFUELLOG") {
                if (!opened) {
                    AnimationUtils.slideUp(llPopupMenuFreeUser!!)
                } else {
                    AnimationUtils.slideDown(llPopupMenuFreeUser!!)
                }
            } else {
                if (!opened) {
                    AnimationUtils.slideUp(llPopupMenu!!)
                } else {
                    AnimationUtils.slideDown(llPopupMenu!!)
                }
            }
            opened = !opened
        }catch (e:Exception){}
    }

    /**
     * Opens FuelLogAddNew and closes this screen; for free-user origins the ORIGIN extra is set to
     * FREEUSRFUELLOG.
     */
    fun btnNewFuelLog_Click() {
        try {
            intent = Intent(this, FuelLogAddNew::class.java)
            if (parent == "FREEUSER" || parent == "FREEUSRVEHLIST" || parent == "FREEUSRFUELLOG"){
                intent!!.putExtra("ORIGIN", "FREEUSRFUELLOG")
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }catch (e:Exception){}
    }



    /**
     * Without a network connection this screen is replaced by NoInternetPage; otherwise it asks
     * the view model for the completed log, and the detFuellog observer receives the result.
     */
    fun fillFuelLog(){
        try {
            if (!isNetworkAvailable(this)){
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else {
                viewModel.getCompletedFuelLog()

                // Each call sets a new scroll listener, which replaces the previous one on the
                // list.
                lvFuelLog.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(
                        absListView: AbsListView?,
                        i: Int
                    ) {
                        // On a fling the bottom bar visibility is worked out again from the number
                        // of child views on screen.
                        if (i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            val currentFirstVisPos = absListView?.childCount
                            if (currentFirstVisPos != null) {
                                isShowBottomView(currentFirstVisPos)
                            }
                        }

                        // while touch scrolling, toggle the bottomView visibility
                        if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                            val currentFirstVisPos = absListView?.childCount
                            // During a touch scroll with more than four child views on screen,
                            // each new touch scroll flips the bottom bar between shown and hidden.
                            if (currentFirstVisPos != null && currentFirstVisPos > 4) {
                                llBottomView.visibility = if (llBottomView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                            }
                        }
                    }

                    override fun onScroll(
                        absListView: AbsListView?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                        // Every scroll callback passes the number of child views on screen to
                        // isShowBottomView.
                        val i = absListView?.childCount
                        if (i != null) {
                            isShowBottomView(i)
                        }
                    }
                })
            }
        }catch (e:Exception){}
    }

    /**
     * The parameter receives the list's child view count. The bar is hidden when the last adapter
     * row is the last visible one; for example with 10 rows and lastVisiblePosition 9 it hides. If
     * all 10 rows fit on screen, the child count equals the row count and the bar is shown again.
     * Before an adapter is set, the count lookup throws and the exception is printed.
     */
    private fun isShowBottomView(currentFirstVisPos: Int) {
        try {
            llBottomView.visibility =
                if ((lvFuelLog.adapter.count - 1) == lvFuelLog.lastVisiblePosition) View.GONE else View.VISIBLE

            // when all items are shown at once, keep bottomView visible
            if (currentFirstVisPos == lvFuelLog.adapter.count) {
                llBottomView.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }


    /**
     * Turns raw entries into the grouped list: each entry gets a month-year label, entries are
     * sorted newest first, and each month's group is preceded by a header object that carries only
     * Month_year.
     */
    fun showInListView(lstFuelEntry: List<com.talsavia.admin.model.FuelEntryMobile>) {
        try {
            // Rebuilt from empty on every call, so repeated loads replace the list instead of
            // adding to it.
            fuelLogList = emptyList()

            for (data1 in lstFuelEntry) {
                val newdate = data1.displayrefuelDate
                // Any date that fails to parse throws, so the catch below is reached and no new
                // adapter is set.
                val date: Date = dateFomat_Slash.parse(newdate)
                data1.Month_year = dateFomatMonthYear.format(date)
            }
            // The sort compares parsed dates rather than strings, so ordering follows real time
            // and not the text order of the date format.
            val sortedData =
                lstFuelEntry.sortedByDescending { dateFomat_Slash.parse(it.displayrefuelDate) }

            var previousMonthYear: String? = null

            // Group the sorted data by month-year
            val groupedData = sortedData.groupBy { it.Month_year }

            // Iterate through the grouped data and add headers and items
            for ((monthYear, items) in groupedData) {
                if (monthYear != previousMonthYear) {
                    previousMonthYear = monthYear
                }
                // Every entry got a formatted Month_year above, so each group gets a header.
                if (previousMonthYear != null) {
                    val itemHeader = FuelEntryMobile()
                    itemHeader.Month_year = monthYear
                    fuelLogList = fuelLogList?.plus(itemHeader)
                }
                for (item in items) {
                    // Clearing the label on real entries leaves Month_year set only on header
                    // objects, so header rows and entry rows in the list can be told apart by that
                    // field.
                    item.Month_year = null // Clear month-year for individual items
                    fuelLogList = fuelLogList?.plus(item)
                }
            }

            if (fuelLogList != null) {
                fuelLogadpt = FuelLogAdapterNew(this, fuelLogList!!)
                lvFuelLog.setAdapter(fuelLogadpt)
            }
        } catch (e: Exception) {
            println("Exception" + e)
        }
    }



    /**
     * Puts the chosen entry in gblFuelEntry before starting FuelLogAddNew, so that screen has the
     * entry to work on; this screen then finishes.
     */
    fun onListViewFrontClick(fuelEntryMobile: FuelEntryMobile) {
        try{
            intent = Intent(this, FuelLogAddNew::class.java)

            if (parent == "FREEUSER" || parent == "FREEUSRVEHLIST" || parent == "FREEUSRFUELLOG"){
                intent!!.putExtra("ORIGIN", "FREEUSRFUELLOG")
            }
            gblFuelEntry = fuelEntryMobile
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

        }catch (e:Exception){ println(e)}

    }

    /**
     * Asks for confirmation before deleting; the delete itself runs only from the dialog's confirm
     * button.
     */
    fun onDeleteListener(fuelEntryMobile: FuelEntryMobile) {
        try{
            val msg = getString(R.string.lang_delete_confirmmsg)
            val okBtn = resources.getString(R.string.lang_continue_s)
            val cancelBtn = resources.getString(R.string.lang_Cancel)
            val title = resources.getString(R.string.lang_Delete)

            buildAlertDialogDelete(title,msg,okBtn,cancelBtn,fuelEntryMobile)
        }catch (e:Exception){ println(e)}

    }


    /**
     * The cancel text goes on the positive button and the continue text on the negative button, so
     * the negative button is the one that deletes. The dialog cannot be dismissed by back or by
     * tapping outside it, and the method returns true whether or not it showed.
     */
    fun buildAlertDialogDelete(title:String, msg: String, buttonAcceptText: String,
                                       buttonCancelText: String,fuelEntryMobile: FuelEntryMobile): Boolean
    {
        try {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(msg)

            builder.setPositiveButton(buttonCancelText) { dialog, _ ->
                // Do nothing, but close the dialog
                dialog.cancel()
            }
            builder.setNegativeButton(buttonAcceptText) { dialog, _ ->
                dialog.cancel()
                // The delete request goes to the view model; its result arrives through the
                // strFueldel observer, which closes the progress dialog shown next.
                viewModel.deleteCompletedFuelLog(fuelEntryMobile)
                val msg = resources.getString(R.string.lang_deleting)
                showProgress(msg)
            }

            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        }catch (e:java.lang.Exception){

        }
        return true
    }

    /**
     * Replaces the dialog field with a new progress dialog and shows it.
     */
    fun showProgress(msg: String) {
        try {
            dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog!!.show()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Closes the progress dialog after a one-second delay; it relies on showProgress having
     * assigned the dialog first.
     */
    private fun dismissProgress() {
        handler.postDelayed(Runnable { dialog.dismiss() }, 1000)
    }

    /**
     * Known origins return to their own list screens and any other non-free-user origin returns to
     * Dashboard. The target is chosen before the free-user check, but free-user origins only
     * finish.
     */
    override fun onBackPressed() {
        try{
            if(parent=="CHECKUP_LOG"){
                intent = Intent(this, CheckupLog::class.java)
            }
            else if(parent=="RENEWAL_REMINDER"){
                intent = Intent(this, RenewalReminderList::class.java)
            }
            else if(parent=="SERVICE_REMINDER"){
                intent = Intent(this, ServiceReminderListNew::class.java)
            }
            else if(parent=="SERVICELOG"){
                intent = Intent(this, ServiceLog::class.java)
            }
            else if(parent=="ISSUES"){
                intent = Intent(this, IssuesList::class.java)
            }else {
                intent = Intent(this, Dashboard::class.java)
            }
            // A free user's origin (FREEUSER, FREEUSRVEHLIST or FREEUSRFUELLOG) just finishes.
            // Every other origin opens the screen chosen above.
            if(parent=="FREEUSER" || parent=="FREEUSRVEHLIST" || parent=="FREEUSRFUELLOG"){
            finish()
            }
            else {
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }

        }catch (e:Exception){
            println("Exception occurred: $e")
        }
    }

    /**
     * Items must stay in the order English, Arabic, French, Spanish, Chinese, because the chosen
     * index is passed to changeAppLanguage and matches showLangSelected's mapping.
     */
    fun openLanguageMenu() {
        try {
            val items = arrayOf<CharSequence>(
                resources.getString(R.string.lang_english),
                resources.getString(R.string.lang_arabic),
                resources.getString(R.string.lang_french),
                resources.getString(R.string.lang_spanish),
                resources.getString(R.string.lang_chineese)
            )
            val selectedItem = lang_selected // The index of the currently selected item.
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this,R.style.MaterialThemeDialog)
            // Picking an item applies it at once and closes the chooser; there is no separate
            // confirm step.
            builder.setSingleChoiceItems(items,selectedItem) { dialog, item ->

               changeAppLanguage(item)
               dialog.dismiss()
             }
            builder.show()
        }catch (e:Exception){
        }
    }

    /**
     * Maps the index to a language and country pair, with English/GB for 0 and for any index
     * outside 1 to 4. It stores both in the language preferences, updates the shared lang value,
     * and after one second closes all activities and relaunches the app's launch activity with
     * LANG_CHANGED set to Y.
     */
    fun changeAppLanguage(item:Int) {
        try {
            var sharedPreferences = getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            var language = "en"
            var countryCode = "GB"
            if(item ==0) {
                lang_selected = 0
            }
            if(item ==1) {
                language = "ar"
                countryCode = "SA"
                lang_selected = 1
            }
            if(item ==2) {
                language = "fr"
                countryCode = "FR"
                lang_selected = 2
            }
            if(item ==3) {
                language = "es"
                countryCode = "ES"
                lang_selected = 3
            }
            if(item ==4) {
                language = "zh"
                countryCode = "CN"
                lang_selected = 4
            }

            // The progress dialog must exist before the delayed task below, which dismisses it.
            showProgress("")

            lang = language

            val editor5 = sharedPreferences.edit()
            editor5.putString("lang", lang)
            editor5.putString("countrycode", countryCode)
            editor5.apply()
            editor5.commit()
            // The launch intent can be null, so the flags and extra are set with safe calls.
            val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent?.putExtra("LANG_CHANGED", "Y")

            handler.postDelayed(Runnable {
                dialog.dismiss()
                finishAffinity()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }, 1000)
        }catch (e:Exception){
        }
    }

    /**
     * Reverses the mapping in changeAppLanguage: a saved code of en, ar, fr, es or zh gives index
     * 0 to 4, and a missing or unknown code leaves index 0.
     */
    fun showLangSelected() {
        try {
            var sharedPreferences = getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            val savedLang = sharedPreferences.getString("lang","")

            lang_selected = 0
            if (savedLang == "en"){
                lang_selected = 0
            }
            if (savedLang == "ar"){
                lang_selected = 1
            }
            if (savedLang == "fr"){
                lang_selected = 2
            }
            if (savedLang == "es"){
                lang_selected = 3
            }
            if (savedLang == "zh"){
                lang_selected = 4
            }
        } catch (e: java.lang.Exception) {
            println("Exception occurred: $e")
        }
    }

}
