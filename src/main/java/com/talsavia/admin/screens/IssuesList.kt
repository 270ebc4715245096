/*
 * Lists the current vehicle's issues and lets the user filter them by status, overdue flag,
 * archived state and title text. From a row the user can close an issue with a note, resolve or
 * reopen it, or archive or restore it. Filter buttons set statusIssue and isDueIssue, then
 * fillIssues highlights the matching button and asks the ServMaintService view model for issues.
 * Results arrive through LiveData observers registered in initObserve, which rebuild the adapter
 * and hide the shimmer placeholder. Each action stores issueOperation before calling the view
 * model; an "S" reply triggers another fillIssues, and the list observer then shows a success
 * dialog naming that operation. onCreate must run initControls first, because the later init steps
 * and every listener use the views it binds.
 */
package com.talsavia.admin.screens

import android.app.SearchManager
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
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
import com.talsavia.admin.model.Issue
import com.talsavia.admin.modeladapter.IssuesAdapter
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import java.io.Serializable

class IssuesList : AppCompatActivity() {

    //UI ELEMENTS
    lateinit var lvIssues: ListView
    lateinit var hscrollIssue: HorizontalScrollView
    lateinit var btnNewIssue: ImageView
    lateinit var btnAll: TextView
    lateinit var btnOpened: TextView
    lateinit var btnResolved: TextView
    lateinit var btnClosed: TextView
    lateinit var btnOverdue: TextView
    lateinit var btnViewArchivedUnArchived: TextView
    lateinit var btn_navigation: ImageView
    lateinit var btnvehiclelist: ImageView
    lateinit var txtvehiclename: TextView
    lateinit var llBottomView: LinearLayout
    lateinit var llMenuItems: LinearLayout
    lateinit var llPopupMenu: LinearLayout
    lateinit var llViewArchivedUnArchived: LinearLayout
    lateinit var llListView: LinearLayout
    lateinit var edtCloseNote: TextInputEditText
    lateinit var lblVersion: TextView
    lateinit var btnClose: ImageView
    lateinit var btnCancel: Button
    lateinit var btnConfirm: Button
    lateinit var llCloseWithNote: LinearLayout
    lateinit var searchView: SearchView
    /**
     * True while the popup menu is slid up; flipped after each slide animation starts.
     */
    var opened = false

    /**
     * Empty means no status filter; otherwise it holds a localized status string from resources,
     * which is also what the view model receives.
     */
    var statusIssue: String = "" //hold status of issue to get by that specific status
    /**
     * "Y" asks for overdue issues only and is set only by the Overdue button; empty means no due
     * filter.
     */
    var isDueIssue: String = ""
    /**
     * Either "N" or "Y"; ViewArchiveUnarchiveIssues toggles it and fillIssues passes it first to
     * getIssues.
     */
    var isArchivedIssue: String = "N"

    /**
     * Id of the issue targeted by the latest close, status or archive action; the close panel's
     * Confirm button reads it.
     */
    var issueIDSelected: String = ""
    /**
     * Localized name of the pending operation; a non-empty value when the list reloads triggers
     * the success dialog, and it is reset to empty after every list delivery or failure.
     */
    var issueOperation: String = ""
    lateinit var pbSpinner: ProgressBar
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var dialog: AlertDialog

    var adpt: IssuesAdapter? = null
    /**
     * Full list from the latest load, already reversed; filterIssue always filters from this, so
     * each new query starts from every loaded issue rather than from the previous result.
     */
    var issuesList: List<Issue>? = null

    var menuItem: Array<String> = arrayOf()
    var menuIcon: IntArray = intArrayOf()
    /**
     * Set from the ORIGIN extra in initValues and read by onBackPressed.
     */
    var parent: String = "" // origin screen, used to branch on back press
    private lateinit var clickInLinearLayout: View.OnClickListener
    lateinit var mShimmerViewContainer: ShimmerFrameLayout

    /**
     * viewModels() scopes the view model to this activity, so its LiveData outlives configuration
     * changes.
     */
    private val viewModel: ServMaintService by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_issues_list)
            initControls()
            initValues()
            initPopUpMenu()
            initObserve()

            // Issues load only when pvtToken is non-empty; otherwise control passes to
            // SharedUtilityFunctions.startScreens.
            if (SharedUtilityFunctions.pvtToken != "") {
                showShimmer()
                // Every launch starts on unarchived issues, with the toggle label offering the
                // archived view.
                isArchivedIssue = "N"
                btnViewArchivedUnArchived.text = getString(R.string.lang_view_archived)
                fillIssues()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (e: Exception){
            println(e)
        }
    }


    /**
     * Binds every lateinit view and attaches all listeners; anything that touches these fields
     * before this runs throws UninitializedPropertyAccessException.
     */
    fun initControls() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarIssues)
        toolbar.setTitleTextColor(Color.BLACK)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        // Title and subtitle are cleared so the toolbar shows only its own child views.
        toolbar.title = ""
        toolbar.subtitle = ""

        btnvehiclelist = findViewById(R.id.btnvehiclelist)


        btnAll = findViewById(R.id.btnAll)
        btnOpened = findViewById(R.id.btnOpened)
        btnResolved = findViewById(R.id.btnResolved)
        btnClosed = findViewById(R.id.btnClosed)
        btnOverdue = findViewById(R.id.btnOverdue)
        btn_navigation = findViewById(R.id.btn_navigation)
        btnNewIssue = findViewById(R.id.btnNewIssue)
        lvIssues = findViewById(R.id.lvIssues)
        txtvehiclename = findViewById(R.id.txtvehiclename)
        llBottomView = findViewById(R.id.llBottomView)
        llMenuItems = findViewById(R.id.llMenuItems)
        llPopupMenu = findViewById(R.id.llPopupMenu)
        lblVersion = findViewById(R.id.lblVersion)
        hscrollIssue = findViewById(R.id.hscrollIssue)
        llCloseWithNote = findViewById(R.id.llCloseWithNote)
        edtCloseNote = findViewById(R.id.edtCloseNote)
        btnConfirm = findViewById(R.id.btnConfirm)
        btnCancel = findViewById(R.id.btnCancel)
        btnClose = findViewById(R.id.btnClose)
        pbSpinner = findViewById(R.id.pbSpinner)
        llListView = findViewById(R.id.llListView)
        pullToRefresh = findViewById(R.id.pullToRefresh)
        llViewArchivedUnArchived = findViewById(R.id.llViewArchivedUnArchived)
        btnViewArchivedUnArchived = findViewById(R.id.btnViewArchivedUnArchived)

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)

        // Kept hidden until a close request starts in btnConfirmCloseIssue_Click.
        pbSpinner.visibility = View.INVISIBLE

        // Slides the popup up when it is closed and down when it is open, then flips the flag.
        btn_navigation.setOnClickListener {
            if (opened == false) {
                AnimationUtils.slideUp(llPopupMenu)
            } else {
                AnimationUtils.slideDown(llPopupMenu)
            }
            opened = !opened
        }
        btnvehiclelist.setOnClickListener {
            btnvehiclelist_click()
        }

        // Each filter button sets both filter fields before reloading; for example Overdue gives
        // statusIssue "" and isDueIssue "Y", so fillIssues highlights lang_overdue.
        btnAll.setOnClickListener {
            this.statusIssue = ""
            this.isDueIssue = ""
            showShimmer()
            fillIssues()
        }

        btnOpened.setOnClickListener {
            this.statusIssue = getString(R.string.lang_open)
            this.isDueIssue = ""
            showShimmer()
            fillIssues()
        }

        btnResolved.setOnClickListener {
            this.statusIssue = getString(R.string.lang_resolved)
            this.isDueIssue = ""
            showShimmer()
            fillIssues()
        }

        btnClosed.setOnClickListener {
            this.statusIssue = getString(R.string.lang_closed)
            this.isDueIssue = ""
            showShimmer()
            fillIssues()
        }

        btnOverdue.setOnClickListener {
            this.statusIssue = ""
            this.isDueIssue = "Y"
            showShimmer()
            fillIssues()
        }

        btnNewIssue.setOnClickListener {
            showNewIssueScreen()
        }

        // Close and Cancel both only slide the note panel away; the typed note and issueIDSelected
        // are kept for the next time it opens.
        btnClose.setOnClickListener {
            btnClose_Click()
        }
        btnCancel.setOnClickListener {
            btnClose_Click()
        }

        btnConfirm.setOnClickListener {
            btnConfirmCloseIssue_Click()
        }
        llViewArchivedUnArchived.setOnClickListener {
            ViewArchiveUnarchiveIssues()
        }
        btnViewArchivedUnArchived.setOnClickListener {
            ViewArchiveUnarchiveIssues()
        }

        // The refresh indicator stops as soon as the request is sent, not when data arrives, and
        // no shimmer is shown for a pull refresh.
        pullToRefresh.setOnRefreshListener {
            try {
                fillIssues()
                pullToRefresh.isRefreshing = false
            } catch (e: Exception){
            }
        }
    }

    //this function is for pop up  functionality
    fun initPopUpMenu() {
        val inflater = LayoutInflater.from(this)
        menuItem = resources.getStringArray(R.array.menu_items)
        menuIcon = SharedUtilityFunctions.menuIcons

        // The row index comes from the view tag set in the loop below; popupMenuAction's result is
        // stored in the activity's intent property, and a null result leaves the screen in place.
        clickInLinearLayout = View.OnClickListener { v ->
            val position = v.tag.toString().toInt()
            intent = SharedUtilityFunctions.popupMenuAction(position, this)
            if (intent != null){
                intent.putExtra("ORIGIN", "ISSUES")
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }
        // menuItem and menuIcon are indexed together, so menuIcons needs at least as many entries.
        // Any entry whose text equals the entry at index 7 is skipped, which needs the array to
        // hold at least eight entries.
        for (i in menuItem.indices) {
            if (menuItem[i] != menuItem[7]) {
                val view = inflater.inflate(R.layout.popup_menu_item, llMenuItems, false)
                val img = view.findViewById<ImageView>(R.id.imgMenuIcon)
                img.setImageResource(menuIcon[i])
                val txt = view.findViewById<TextView>(R.id.txtMenuTitle)
                txt.text = menuItem[i]
                llMenuItems.addView(view)
                // The tag holds the array index rather than the position among added views, so
                // skipped entries do not shift the mapping.
                view.tag = i
                view.setOnClickListener(clickInLinearLayout)
            }
        }
    }

    fun initValues() {
        try {
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            // The version label is the localized prefix followed by fixed text.
            lblVersion.text = getString(R.string.lang_ver) + " 4.4.7"

            val extras = intent.extras
            if (extras != null)
                // A missing ORIGIN makes getString return null, and toString turns that into
                // "null", which matches no branch in onBackPressed, so back then goes to
                // Dashboard.
                this.parent = extras.getString("ORIGIN").toString()
        } catch (e: Exception){
        }
    }

    fun showShimmer() {
        // INVISIBLE keeps the list's layout space while the placeholder animates.
        llListView.visibility = View.INVISIBLE
        mShimmerViewContainer.visibility = View.VISIBLE
        mShimmerViewContainer.startShimmerAnimation()
    }

    fun dismissShimmer() {
        // Called only from the list observer when a non-null list arrives; the observer's null
        // branch leaves the placeholder running.
        llListView.visibility = View.VISIBLE
        mShimmerViewContainer.stopShimmerAnimation()
        mShimmerViewContainer.visibility = View.GONE
    }

    fun showProgress(msg: String) {
        // The dialog is kept in a field so dismissProgress can close the same instance.
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // Closes the dialog half a second after the call.
        handler.postDelayed({ dialog.dismiss() }, 500)
    }

    fun initObserve() {
        try {
            // Any non-null value shows the slow-network alert and starts one more load for each
            // emission.
            viewModel.isNetworkIssue.observe(this) { response ->
                if (response != null) {
                    val title = getString(R.string.lang_servcelog)
                    val message = getString(R.string.lang_slow_network)
                    val button1String = getString(R.string.lang_ok)
                    GeneralUtil.ShowAlertDialogOnError(this@IssuesList, title, message, button1String)
                    fillIssues()
                }
            }
            viewModel.listIssues.observe(this, androidx.lifecycle.Observer {
                if (it != null) {
                    // reverse() reorders the delivered list in place, so [A, B, C] becomes [C, B,
                    // A], and the adapter and issuesList share that same reversed object.
                    it.reverse()
                    this.issuesList = it
                    adpt = IssuesAdapter(this, it)
                    lvIssues.adapter = adpt
                    lvIssues.emptyView = findViewById(R.id.emptyIssuesList)
                    dismissShimmer()
                    // The success text is a format string filled with issueOperation; after
                    // archiving, for example, it is filled with lang_archived.
                    if (issueOperation != "") {
                        var title = getResources().getString(R.string.lang_issues)
                        var message = getString(R.string.lang_issuestat_updt_success)
                        val message1 = String.format(message, issueOperation)
                        var button1String = getString(R.string.lang_ok)
                        ShowAlertDialogOnSuccess(title, message1, button1String)
                    }
                    // Closing starts from the note panel, so the spinner and panel are put away
                    // once the refreshed list arrives; a failed close only stops the spinner.
                    if (issueOperation == getString(R.string.lang_closed)) {
                        pbSpinner.visibility = View.INVISIBLE
                        AnimationUtils.slideDown(llCloseWithNote)
                    }
                    // Clearing here keeps a later plain refresh from showing the dialog again.
                    issueOperation = ""
                } else {
                    // With a null list only the empty view is set; the adapter and issuesList keep
                    // their previous values.
                    lvIssues.emptyView = findViewById(R.id.emptyIssuesList)
                }
            })

            // "S" means the status change worked, so the list is reloaded and the list observer
            // shows the success dialog. Any other value or null clears the operation, stops the
            // spinner and shows a failure message, and the close panel stays open.
            viewModel.strIssueStatUpdate.observe(this, androidx.lifecycle.Observer {
                if (it != null) {
                    if (it == "S") {
                        fillIssues()
                    } else {
                        issueOperation = ""
                        pbSpinner.visibility = View.INVISIBLE
                        val msg = getString(R.string.lang_feedback_failed)
                        showValidationMsg(msg)
                    }
                } else {
                    issueOperation = ""
                    pbSpinner.visibility = View.INVISIBLE
                    val msg = getString(R.string.lang_feedback_failed)
                    showValidationMsg(msg)
                }
            })
            // Same handling as the status reply, minus the spinner, since archiving never shows
            // it.
            viewModel.strIssueArchive.observe(this, androidx.lifecycle.Observer {
                if (it != null) {
                    if (it == "S") {
                        fillIssues()
                    } else {
                        issueOperation = ""
                        val msg = getString(R.string.lang_feedback_failed)
                        showValidationMsg(msg)
                    }
                } else {
                    issueOperation = ""
                    val msg = getString(R.string.lang_feedback_failed)
                    showValidationMsg(msg)
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a framework AlertDialog that cannot be cancelled by back or outside touch, so only
     * the button closes it; the result is always true.
     */
    fun ShowAlertDialogOnSuccess(title: String, msg: String, buttonText: String): Boolean {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(buttonText) { dialog, _ ->
            dialog.cancel()
        }
        val alert11 = builder.create()
        alert11.setCancelable(false)
        alert11.show()
        return true
    }

    /**
     * Matches case-insensitively on a substring of issueTitle, and null titles never match; for
     * example "brake" matches "Front Brake Pads", and an empty query matches every issue with a
     * title. If nothing has loaded yet, only the empty view is set.
     */
    fun filterIssue(str: String) {

        try {
            if (issuesList != null) {
                val fltrList = issuesList!!.filter {
                    it.issueTitle?.lowercase()?.contains(str.lowercase()) == true
                }
                // A new adapter is built for each filter call rather than updating the existing
                // one.
                adpt = IssuesAdapter(this, fltrList)
                lvIssues.adapter = adpt
                lvIssues.emptyView = findViewById(R.id.emptyIssuesList)
            } else {
                lvIssues.emptyView = findViewById(R.id.emptyIssuesList)
            }

        } catch (e: Exception){
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val menuInflater = menuInflater
            menuInflater.inflate(R.menu.menu_search_red, menu)
            val searchItem = menu.findItem(R.id.menu_search)
            // The cast throws if the action view is not a SearchView; the catch below still lets
            // the method return true, so the menu is shown.
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView

            searchItem.setOnActionExpandListener(
                object : MenuItem.OnActionExpandListener {
                    // The vehicle list button is hidden while search is expanded and shown again
                    // on collapse.
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        btnvehiclelist.visibility = View.GONE
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        btnvehiclelist.visibility = View.VISIBLE
                        return true
                    }
                }
            )

            if (searchView != null) {
                searchView.setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            if (query != null) {
                                filterIssue(query)
                            }
                            // Returning false leaves SearchView's default submit handling in
                            // place; the list is already filtered by the text-change callback.
                            return false
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))

                            if (newText != null) {
                                filterIssue(newText)
                            }

                            return true
                        }
                    }
                )
            }
        } catch (e: Exception){
        }
        return true
    }

    /**
     * Maps the ORIGIN value to the screen to return to; an empty or unknown value goes to
     * Dashboard. The next screen starts before this one finishes.
     */
    override fun onBackPressed() {
        try {
            if (parent == "FUELLOG") {
                intent = Intent(this, FuelLogAddNew::class.java)
            } else if (parent == "RENEWAL_REMINDER") {
                intent = Intent(this, RenewalReminderList::class.java)
            } else if (parent == "SERVICE_REMINDER") {
                intent = Intent(this, ServiceReminderListNew::class.java)
            } else if (parent == "SERVICELOG") {
                intent = Intent(this, ServiceLog::class.java)
            } else if (parent == "CHECKUP_LOG"){
                intent = Intent(this, CheckupLog::class.java)
            }else {
                intent = Intent(this, Dashboard::class.java)
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
            println("Exception occurred: " + e)
        }
    }

    fun fillIssues() {
        try {
            // With no network the user is sent to NoInternetPage and this screen finishes, with
            // any shimmer still running.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // Highlight mapping: both empty gives All, empty status with "Y" gives Overdue,
                // and otherwise the status string itself is used.
                if (statusIssue == "" && isDueIssue == "") {
                    setStatusColor(getString(R.string.lang_all))
                } else if (statusIssue == "" && isDueIssue == "Y") {
                    setStatusColor(getString(R.string.lang_overdue))
                } else {
                    setStatusColor(statusIssue)
                }
                viewModel.getIssues(isArchivedIssue, statusIssue, isDueIssue)
                // A new scroll listener is set on every load and replaces the previous one, since
                // a ListView holds a single listener.
                lvIssues.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // A fling recomputes the bar from the list position. Each drag that starts
                        // with more than four rows on screen flips the bar between shown and
                        // hidden.
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            view?.childCount?.let { isShowBottomView(it) }
                        }
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                            if (view?.childCount != null && view?.childCount!! > 4)
                                llBottomView.visibility =
                                    if (llBottomView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }
                    }

                    override fun onScroll(
                        view: AbsListView?,
                        firstVisibleItem: Int,
                        visibleItemCount: Int,
                        totalItemCount: Int
                    ) {
                        // onScroll fires repeatedly while scrolling, so the bar is recomputed on
                        // each call.
                        if (view?.childCount != null)
                            view.childCount.let { isShowBottomView(it) }
                    }
                })
            }
        } catch (e: Exception){
        }
    }

    /**
     * First resets all five filter labels to colorVehStatusVal, then highlights exactly one. The
     * branches are tested in order, and any status other than all, open, resolved or closed falls
     * to Overdue, including lang_overdue itself.
     */
    fun setStatusColor(status: String) {
        try {
            btnAll.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            btnOpened.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            btnResolved.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            btnClosed.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            btnOverdue.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )
            if (status == getString(R.string.lang_all)) {
                btnAll.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextLightBlack
                    )
                )
            } else if (status == getString(R.string.lang_open)) {
                btnOpened.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextLightBlack
                    )
                )
            } else if (status == getString(R.string.lang_resolved)) {
                btnResolved.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextLightBlack
                    )
                )
            } else if (status == getString(R.string.lang_closed)) {
                btnClosed.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextLightBlack
                    )
                )
            } else {
                btnOverdue.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextLightBlack
                    )
                )
            }
        } catch (e: Exception){
        }
    }

    /**
     * Hides the bottom bar when the last adapter row is visible, but shows it when every row fits
     * on screen. For example, with 10 rows and lastVisiblePosition 9 it is GONE, while 3 rows with
     * childCount 3 leave it VISIBLE. Before the first load the adapter is null, so reading its
     * count throws, and the catch prints the exception.
     */
    private fun isShowBottomView(childCount: Int) {
        try {
            if (lvIssues != null) {
                llBottomView.visibility =
                    if ((lvIssues.adapter.count - 1) == lvIssues.lastVisiblePosition) View.GONE else View.VISIBLE
                if (childCount == lvIssues.adapter.count) llBottomView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            println("Exception occurred: " + e)
        }
    }

    /**
     * Opens the vehicle list with filter "All" and origin "ISSUES"; this screen finishes before
     * the next one starts.
     */
    fun btnvehiclelist_click() {
        try {
            intent = Intent(this, VehicleList::class.java)
            intent.putExtra("EXTRA_FILTER_TYPE", "All")
            intent.putExtra("EXTRA_ORIGIN", "ISSUES")
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception){
        }
    }

    /**
     * Starts the issue editor with no issue extra; the editor is opened for a specific issue only
     * by onListViewFrontClick.
     */
    fun showNewIssueScreen() {
        intent = Intent(this, IssuesNew::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * Opens the same editor with the tapped issue attached; the Serializable cast needs Issue to
     * implement it, and a failure is printed.
     */
    fun onListViewFrontClick(issue: Issue) {
        try {
            intent = Intent(this, IssuesNew::class.java)
            intent.putExtra("EXTRAOBJ_ISSUE", issue as Serializable)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Remembers which issue the note panel is for, then slides the panel up; Confirm sends the
     * close for this id.
     */
    fun onClosewithNoteListener(issueID: String) {
        try {
            issueIDSelected = issueID
            AnimationUtils.slideUp(llCloseWithNote)
        } catch (e: Exception) {
            println(e)
        }
    }

    fun btnClose_Click() {
        try {
            AnimationUtils.slideDown(llCloseWithNote)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Needs a non-empty note, and spaces count toward the length. Setting issueOperation to
     * lang_closed lets the list observer hide the panel and spinner once the reload arrives.
     */
    fun btnConfirmCloseIssue_Click() {
        try {
            if (edtCloseNote.text != null && edtCloseNote.text!!.length != 0) {
                pbSpinner.visibility = View.VISIBLE
                issueOperation = getString(R.string.lang_closed)
                viewModel.setStatusForIssue(
                    issueIDSelected,
                    issueOperation,
                    edtCloseNote.text.toString()
                )

            } else {
                val msg = getString(R.string.lang_note_empty)
                showValidationMsg(msg)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Error dialog titled with the Issues label, used for validation and failure messages.
     */
    fun showValidationMsg(valdnmsg: String) {
        var title = resources.getString(R.string.lang_issues)
        val button1String = resources.getString(R.string.lang_ok)
        GeneralUtil.ShowAlertDialogOnError(this, title, valdnmsg, button1String)
    }

    /**
     * "Y" archives the issue and any other value restores it; the chosen label is what the success
     * dialog names.
     */
    fun onArchiveUnArchiveListener(issueID: String, isArchive: String) {
        try {
            issueIDSelected = issueID
            if (isArchive == "Y") {
                issueOperation = getString(R.string.lang_archived)
            } else {
                issueOperation = getString(R.string.lang_unarchived)
            }
            viewModel.archiveOrRestoreIssue(issueIDSelected, isArchive)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * issueStatus is sent both as the new status and as the operation name, with an empty note.
     * Because the name is not lang_closed, the reload does not touch the close panel.
     */
    fun onResolveOpenListener(issueID: String, issueStatus: String) {
        try {
            issueOperation = issueStatus
            issueIDSelected = issueID
            viewModel.setStatusForIssue(issueIDSelected, issueOperation, "")

        } catch (e: Exception) {
            println(e)
        }
    }


    /**
     * Switches between archived and unarchived issues, with the label offering the other view. The
     * status and overdue filters are kept across the switch.
     */
    fun ViewArchiveUnarchiveIssues() {
        if (isArchivedIssue == "N") {
            isArchivedIssue = "Y"
            btnViewArchivedUnArchived.text = getString(R.string.lang_view_unarchived)
        } else {
            isArchivedIssue = "N"
            btnViewArchivedUnArchived.text = getString(R.string.lang_view_archived)
        }
        showShimmer()
        fillIssues()
    }
}
