/*
 * Shows the current vehicle's service log as a list grouped under month headers. Above the list
 * sits a horizontal strip of service categories, and the screen also has a toolbar search filter,
 * a slide-up navigation menu and a bottom bar that hides near the end of the list. onCreate binds
 * views, reads the ORIGIN extra, builds the popup menu and subscribes to the ServMaintService
 * LiveData before requesting category groups and entries; results come back through the observers
 * into fillServiceCategory and showInListView. sGpCode is the shared category filter that category
 * clicks, pull-to-refresh, network retries and post-delete reloads all pass to fillServiceLog.
 * Leaving via navigation finishes this screen, and onBackPressed picks the destination from the
 * stored origin.
 */
package com.talsavia.admin.screens

import android.app.SearchManager
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.ServiceGroup
import com.talsavia.admin.modeladapter.ServiceLogAdapterNew
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService

import java.util.Locale

class ServiceLog : AppCompatActivity() {
    /**
     * Supplies category groups, entries, delete results and network-issue signals as LiveData,
     * which initObserve subscribes to.
     */
    private val viewModel: ServMaintService by viewModels()
    lateinit var btnvehiclelist : ImageButton
    lateinit var pullToRefresh : SwipeRefreshLayout
    lateinit var hscrollServiceCategory: HorizontalScrollView
    lateinit var lstServiceCategory : LinearLayout
    lateinit var llMenuItems : LinearLayout
    lateinit var txtvehiclename : TextView
    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    lateinit var llBottomView : LinearLayout
    lateinit var lblVersion: TextView
    lateinit var btn_navigation: ImageView
    lateinit var llPopupMenu: LinearLayout
    /**
     * Whether the popup menu is currently slid up; flipped on each navigation-button click.
     */
    var opened = false
    /**
     * Titles and icons are parallel arrays: row i uses menuItem[i] with menuIcon[i], and i becomes
     * that row's tag.
     */
    var menuItem = arrayOf<String>()
    var menuIcon = IntArray(0)
    lateinit var lvServiceLog: ListView
    lateinit var searchView: SearchView
    private var clickInLinearLayout: View.OnClickListener? = null
    lateinit var dialog: AlertDialog
    /**
     * Selected category code. The empty string matches the synthetic all-categories group placed
     * at the head of serviceGroups, so the first load fetches every category.
     */
    var sGpCode = ""
    var serviceGroups  = listOf<ServiceGroup>()
    /**
     * Rows as last rendered by showInListView, header rows included. Search always filters this
     * full list, not the previous filter result.
     */
    var serviceLogList: List<ServiceEntryMobile>? = null
    var serviceLogadpt: ServiceLogAdapterNew? = null
    /**
     * Value of the ORIGIN extra, used by onBackPressed to choose where to return.
     */
    var parent = ""
    lateinit var btnNewServiceLog : ImageView
    lateinit var llServiceLog: LinearLayout
    /**
     * Main-thread handler used only to delay closing the progress dialog.
     */
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_service_log)
            // Views must be bound first because the later init steps and the observers use the
            // lateinit fields. Observers are registered before any request is issued.
            this.initControls()
            this.initValues()
            this.initPopUpMenu()
            this.initObserve()

            // Without a stored token nothing is fetched, and control passes to
            // SharedUtilityFunctions.startScreens instead.
            if ( SharedUtilityFunctions.pvtToken != "") {
                this.showShimmer()
                this.getServiceCategory()
                this.fillServiceLog(sGpCode )
            }else{
               SharedUtilityFunctions.startScreens(this)
            }
        } catch (e: Exception) {}
    }

    fun initControls(){
        try {
            val toolbar = findViewById<View>(R.id.toolbarServiceLog) as Toolbar
            toolbar.setTitleTextColor(Color.BLACK)
            setSupportActionBar(toolbar)
            val destActionBar = supportActionBar
            if (destActionBar != null) {
                // Disable the default and enable the custom
                destActionBar.setDisplayShowTitleEnabled(false)
            }
            toolbar.title = ""
            toolbar.subtitle = ""
            hscrollServiceCategory = findViewById(R.id.hscrollServiceCategory)
            txtvehiclename = findViewById(R.id.txtvehiclename)
            llServiceLog = findViewById(R.id.llServiceLog)
            lstServiceCategory  = findViewById(R.id.lstServiceCategory)
            llPopupMenu = findViewById(R.id.llPopupMenu)
            llMenuItems = findViewById(R.id.llMenuItems)
            lblVersion = findViewById(R.id.lblVersion)
            btn_navigation = findViewById(R.id.btn_navigation)
            btnvehiclelist = findViewById(R.id.btnvehiclelist)
            lvServiceLog = findViewById(R.id.lvServiceLog)
            llBottomView = findViewById(R.id.llBottomView)
            pullToRefresh = findViewById(R.id.pullToRefresh)
            mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
            btnNewServiceLog = findViewById(R.id.btnNewServiceLog)

            btnvehiclelist.setOnClickListener { btnvehiclelist_click() }
            btn_navigation.setOnClickListener(View.OnClickListener { btnNavigation_Click() })
            // Refresh only re-requests entries for the selected category. The spinner is cleared
            // at once rather than when data arrives, and the shimmer is not shown.
            pullToRefresh.setOnRefreshListener {
                try {
                    fillServiceLog(sGpCode )
                    pullToRefresh.isRefreshing = false
                } catch (e: Exception) {
                }
            }
            btnNewServiceLog.setOnClickListener(View.OnClickListener { btnNewServiceLog_Click() })

        } catch (e: Exception) {}
    }
    fun showShimmer(){
        try {
            // INVISIBLE rather than GONE keeps the list's layout space while the shimmer
            // placeholder plays.
            llServiceLog.visibility =  View.INVISIBLE
            mShimmerViewContainer.visibility = View.VISIBLE
            mShimmerViewContainer.startShimmerAnimation()
        } catch (e: Exception) {}
    }
    fun dismissShimmer(){
        try {
            llServiceLog.visibility =  View.VISIBLE
            mShimmerViewContainer.stopShimmerAnimation()
            mShimmerViewContainer.visibility = View.GONE
        } catch (e: Exception) {}
    }
    fun initValues(){
        try {
            val extras = intent.extras
            if ( extras != null){
                // toString turns a missing ORIGIN into the text "null", which onBackPressed treats
                // like any unknown origin.
                parent = extras.getString("ORIGIN").toString()
            }
            // The vehicle name comes from the shared current vehicle; a null vehicle leaves the
            // text empty.
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            lblVersion.text = getString(R.string.lang_ver) + " 4.4.7"
        } catch (e: Exception) {}
    }
    fun initObserve(){
        try {
            // Any non-null network-issue value shows an alert and immediately re-requests the
            // current category.
            viewModel.isNetworkIssue.observe(this){
                it?.let {
                    GeneralUtil.Factory.ShowAlertDialogOnError(this, getString(R.string.lang_servcelog), getString(R.string.lang_slow_network), getString(R.string.lang_ok))
                    fillServiceLog(sGpCode)
                }
            }
            viewModel.listServiceLog.observe(this){
                // The shimmer is dismissed only on a non-null list; a null result leaves the
                // placeholder running and just sets the empty view.
                if(it != null) {
                    showInListView(it)
                    lvServiceLog.emptyView = findViewById(R.id.emptyServiceLog)
                    dismissShimmer()
                }else{
                    lvServiceLog.emptyView = findViewById(R.id.emptyServiceLog)
                }
            }
            // Prepends a group with code "" named from lang_all_categories, so the strip always
            // starts with an all-categories chip whose code equals the initial sGpCode.
            viewModel.listServiceGp.observe(this) {
                it?.let {
                    val item = ServiceGroup()
                    item.serviceGroupCode = ""
                    item.serviceGroupName = getString(R.string.lang_all_categories)
                    val groups = it.toMutableList()
                    groups.add(0, item)
                    this.serviceGroups = groups
                    fillServiceCategory()
                }
            }

            // Delete result: "S" means success and triggers a reload with the shimmer, any other
            // non-null value shows the failure dialog, and null only closes the progress dialog.
            viewModel.strServdel.observe(this){
                if (it != null) {
                    if(it != "S"){
                        dismissProgress()
                        val msgFailed = getResources().getString(R.string.lang_feedback_failed)
                        val btnOk = getResources().getString(R.string.lang_ok)
                        val feedback = getResources().getString(R.string.lang_servcelog)
                        GeneralUtil.Factory.ShowAlertDialogOnError(this, feedback, msgFailed,btnOk)
                    }else{
                        dismissProgress()
                        fillServiceLog(sGpCode)
                        showShimmer()
                    }
                }else{
                    dismissProgress()
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * Builds the rendered list in three passes: stamp each entry with its month label, sort newest
     * first, then emit one header row per month followed by that month's entries. Example: two
     * entries in month A plus one newer entry in month B give header B, B1, header A, A1, A2. A
     * date that fails to parse stops the call before serviceLogList is touched, so the previous
     * adapter stays.
     */
    fun showInListView(lstServiceEntry: List<ServiceEntryMobile>){
        try {
            lstServiceEntry.forEach {
                val date = SharedUtilityFunctions.dateFomat_Slash.parse(it.serviceAtDisplay)
                it.Month_year = SharedUtilityFunctions.dateFomatMonthYear.format(date)
            }
            serviceLogList = listOf()

            // Sorting reparses each date. groupBy keeps first-seen key order, so months appear
            // newest first and entries stay newest first within each month.
            val sortedList = lstServiceEntry.sortedByDescending {
                SharedUtilityFunctions.dateFomat_Slash.parse(it.serviceAtDisplay)
            }

            var curMonthYY: String? = null
            val groupedByDueDate = sortedList.groupBy { it.Month_year }
            // groupBy keys are distinct, so curMonthYY differs from each key unless both are null.
            // As a result, a group whose key is null never gets a header row.
            groupedByDueDate.toList().forEach { (k,v) ->
                var monthYear = k
                if ( curMonthYY != k){
                    curMonthYY = k
                }else{
                    monthYear = ""
                }
                if ( curMonthYY != null) {
                    // A header is a blank ServiceEntryMobile that carries only Month_year.
                    val header = ServiceEntryMobile()
                    header.Month_year = monthYear
                    serviceLogList = serviceLogList?.plus(header)
                }
                v.forEach { item ->
                    item.Month_year = null
                    serviceLogList = serviceLogList?.plus(item)
                }
            }
            serviceLogList?.let {
                // A new adapter is created on every load instead of updating the old one.
                serviceLogadpt = ServiceLogAdapterNew(this, it)
                lvServiceLog.adapter = serviceLogadpt
            }
        } catch (e: Exception) {
            println("Exception$e")
        }
    }

    fun btnNavigation_Click() {
        try {
            // Slides the menu up when closed and down when open, then flips the flag.
            if (!opened) {
                AnimationUtils.slideUp(llPopupMenu)
            } else AnimationUtils.slideDown(llPopupMenu)
            opened = !opened
        } catch (e: Exception) {}
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try{
            menuInflater.inflate(R.menu.menu_search_appcolor, menu)
            val searchPlate = menu.findItem(R.id.menu_search)

            searchView = menu.findItem(R.id.menu_search).actionView as SearchView

            // Hides the vehicle-list button while the search field is expanded and restores it on
            // collapse. Returning true lets the expand or collapse go ahead.
            searchPlate.setOnActionExpandListener(object : MenuItem.OnActionExpandListener{
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    btnvehiclelist.visibility = View.VISIBLE
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    btnvehiclelist.visibility = View.GONE
                    return true
                }
            })

            searchView?.let { search ->
                search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves the submit to the SearchView's default handling after
                    // filtering.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        query?.apply {
                            filterServiceLog(query)
                        }
                        return false
                    }

                    // Filters on every keystroke.
                    override fun onQueryTextChange(query: String?): Boolean {
                        val cursor = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                        query?.apply {
                            filterServiceLog(query)
                        }
                        return true
                    }
                })
            }

        }catch (e: Exception){}

        return true
    }

    /**
     * Case-insensitive substring match on serviceTypeNames using the default locale. Rows with
     * null names are dropped, and header rows stay only if their names match. An empty query keeps
     * every row whose names are non-null. Before any list has loaded, only the empty view is set.
     */
    fun filterServiceLog(query: String){
        try {
            serviceLogList?.let{ lstServiceNotification ->
                var query = query.lowercase(Locale.getDefault())
                var list_filtered = mutableListOf<ServiceEntryMobile>()
                for (servLog in lstServiceNotification) {
                    val names = servLog.serviceTypeNames?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true
                    if ( names ) {
                        list_filtered.add(servLog)
                    }
                }
                // Results go into a fresh adapter, so serviceLogList keeps the full list for the
                // next query.
                val list =  list_filtered.toList()
                serviceLogadpt = ServiceLogAdapterNew(this, list)
                lvServiceLog.adapter = serviceLogadpt
                lvServiceLog.emptyView = findViewById(R.id.emptyIssuesList)
            }?:kotlin.run {
                lvServiceLog.emptyView = findViewById(R.id.emptyIssuesList)
            }
        } catch (e: Exception) {}
    }

    fun initPopUpMenu(){
        try {
            val inflater = LayoutInflater.from(this)
            menuItem = resources.getStringArray(R.array.menu_items)
            menuIcon = SharedUtilityFunctions.menuIcons

            // The row tag holds the original array index, which popupMenuAction maps to an Intent;
            // null means no navigation. The result is stored in the activity's own intent
            // property.
            clickInLinearLayout = View.OnClickListener { view ->
                val position = view.tag.toString().toInt()

                intent = SharedUtilityFunctions.popupMenuAction(position,this)

                if (intent != null) {
                    intent.putExtra("ORIGIN","SERVICELOG")
                    // The screen finishes before the next one starts, so it does not stay on the
                    // back stack.
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }

            val size = menuItem.size

            for (i in 0..size-1) {
                // Rows whose title equals the fourth entry are skipped, so the array needs at
                // least four entries or no row is built. Tags keep the original index, so later
                // rows are not renumbered.
                if ( menuItem[i] != menuItem[3] ) {
                    val relativeLayout = inflater.inflate(R.layout.popup_menu_item, llMenuItems, false)
                    val imgMenuIcon = relativeLayout.findViewById(R.id.imgMenuIcon) as ImageView
                    imgMenuIcon.setImageResource(menuIcon[i])

                    val txtMenuTitle = relativeLayout.findViewById(R.id.txtMenuTitle) as TextView
                    txtMenuTitle.text = menuItem[i]

                    llMenuItems.addView(relativeLayout)
                    relativeLayout.tag = i
                    relativeLayout.setOnClickListener(clickInLinearLayout)
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * Rebuilds every chip from serviceGroups each time, so a highlight change is a full re-render.
     * The chip whose code equals sGpCode gets colorTextLightBlack, and the rest get
     * colorVehStatusVal.
     */
    fun fillServiceCategory() {
        try {
            val inflater = LayoutInflater.from(this)
            lstServiceCategory.removeAllViews()

            val size = serviceGroups.size

            for (r in 0..size-1 ) {
                val layoutHScroll = inflater.inflate(R.layout.hscroll_textview_itm, lstServiceCategory, false)

                val textView = layoutHScroll.findViewById<View>(R.id.txtHScrollItem) as TextView
                textView.text = serviceGroups[r].serviceGroupName

                if ( serviceGroups[r].serviceGroupCode == sGpCode ) {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextLightBlack))
                }else {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.colorVehStatusVal))
                }

                lstServiceCategory.addView(layoutHScroll)
                textView.tag = serviceGroups[r].serviceGroupCode

                // Selecting a category reloads the log for that category.
                textView.setOnClickListener{
                    // sGpCode is updated before the re-render so that the clicked chip is the one
                    // highlighted.
                    sGpCode = textView.tag.toString()
                    fillServiceCategory()
                    showShimmer()
                    fillServiceLog(sGpCode)
                }
            }
        } catch (e: Exception) {}
    }

    fun btnvehiclelist_click() {
        try {
            // Hands VehicleList the filter type and SERVICELOG as both origin and back target.
            intent = Intent(this, VehicleList::class.java)
            intent.putExtra("EXTRA_FILTER_TYPE", "All")
            intent.putExtra("EXTRA_ORIGIN", "SERVICELOG")
            intent.putExtra("BACK_CLICK", "SERVICELOG")
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {}
    }

    fun getServiceCategory(){
        try {

            // Without a network connection, the screen is replaced by NoInternetPage instead of
            // fetching.
            if( ! GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else{
                viewModel.getServiceGroups()
            }
        } catch (e: Exception) {}
    }

    /**
     * Requests entries for the given category code; results arrive through the listServiceLog
     * observer. Each call installs a new scroll listener, replacing the previous one.
     */
    fun fillServiceLog(servCategory: String) {
        try {
            if( ! GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else{
                viewModel.getServiceEntries(servCategory)
                lvServiceLog.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // A fling recomputes bar visibility from the list position. A touch drag
                        // toggles the bar, but only when more than four rows are on screen.
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            val childCount = view?.childCount
                            if (childCount != null) isShowBottomView(childCount)
                        }
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                            if (view != null && view.childCount > 4) llBottomView.visibility = if (llBottomView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }
                    }

                    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                        val childCount = view?.childCount
                        if (childCount != null) isShowBottomView(childCount)
                    }
                })
            }
        } catch (e: Exception) {}
    }

    /**
     * Hides the bottom bar when the last adapter row is visible and shows it otherwise, then
     * forces it visible when every row fits on screen. Example: 10 rows with last visible position
     * 9 hide it, while 5 rows all on screen keep it visible.
     */
    private fun isShowBottomView(pChildCount: Int) {
        try {
            if (lvServiceLog != null) {
                if (lvServiceLog.adapter.count - 1 == lvServiceLog.lastVisiblePosition)
                    llBottomView.visibility = View.GONE
                else
                    llBottomView.visibility = View.VISIBLE

                if (pChildCount == lvServiceLog.adapter.count) llBottomView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    fun btnNewServiceLog_Click() {
        try {
            // Opens ServiceLogAddNew and closes this screen.
            intent = Intent(this, ServiceLogAddNew::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {}
    }
    /**
     * Asks for confirmation before deleting; the entry is passed through to the dialog's delete
     * button.
     */
    fun onDeleteListener(serviceEntryMobile: ServiceEntryMobile){
        try {
            val strMsg = getString(R.string.lang_delete_confirmmsg)
            val btnOk = getResources().getString(R.string.lang_continue_s)
            val btnCancel = getResources().getString(R.string.lang_Cancel)
            val title = getResources().getString(R.string.lang_Delete)
            buildAlertDialogDelete(title, strMsg,btnOk,btnCancel,serviceEntryMobile)
        }catch (e: Exception){
            println(e)
        }
    }
    fun buildAlertDialogDelete(title: String, msg: String, buttonAcceptText: String, buttonCancelText: String,serviceEntryMobile: ServiceEntryMobile):Boolean{
        try {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(msg)
            // The cancel label sits on the positive button and the continue label on the negative
            // button; only the negative button deletes.
            builder.setPositiveButton(buttonCancelText) { dialog, which ->
                dialog.cancel()
            }
            builder.setNegativeButton(buttonAcceptText) { dialog, which ->
                dialog.cancel()
                // The progress dialog opened here is closed by the strServdel observer once the
                // result arrives.
                viewModel.deleteServiceLogEntry(serviceEntryMobile)
                showProgress(getResources().getString(R.string.lang_deleting))
            }
            val alertDialog = builder.create()
            // Not cancelable, so the dialog closes only through one of its buttons.
            alertDialog.setCancelable(false) //disable button outside click
            alertDialog.show()
        }catch ( e: Exception){}
        return true
    }

    fun showProgress(msg: String){
        try {
            // Each call replaces the dialog field, so dismissProgress closes only the most recent
            // dialog.
            dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog.show()
        } catch (e: Exception) {}
    }

    private fun dismissProgress() {
        // Closes the dialog one second later on the main thread. Because dialog is lateinit,
        // showProgress must have run first.
        handler.postDelayed({dialog.dismiss() }, 1000)
    }
    fun onListViewFrontClick(serviceEntryMobile: ServiceEntryMobile){
        try {
            intent = Intent(this, ServiceLogAddNew::class.java)
            // The selected entry is handed over through a shared global rather than an Intent
            // extra.
            SharedUtilityFunctions.gblServiceEntry = serviceEntryMobile
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }catch ( e: Exception){    println(e)  }
    }

    override fun onBackPressed() {
        try {
            // Maps the stored origin to the screen to return to. Any other value, including an
            // empty or "null" origin, goes to Dashboard.
            intent = if ( parent == "CHECKUP_LOG") {
                Intent(this, CheckupLog::class.java)
            } else if ( parent == "FUELLOG") {
                Intent(this, FuelLogAddNew::class.java)
            }else if ( parent == "SERVICE_REMINDER") {
                Intent(this, ServiceReminderListNew::class.java)
            }else if ( parent == "RENEWAL_REMINDER") {
                Intent(this, RenewalReminderList::class.java)
            }else if ( parent == "ISSUES") {
                Intent(this, IssuesList::class.java)
            }else {
                Intent(this, Dashboard::class.java)
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) { println("Exception occurred: $e")  }
    }

}
