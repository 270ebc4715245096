/*
 * Shows the current vehicle's checkup form submissions in a list and lets the user switch between
 * all submissions and those with failed items, or filter them by a search term. onCreate binds
 * views, reads the launching extras, builds the popup menu and registers the observers before it
 * requests any data, so every result arrives through a LiveData observer. Opening a row runs three
 * steps in turn: details are requested for the log, then for its form, and then
 * CheckupNewSubmission is opened after the results are stored in SharedUtilityFunctions globals.
 * isFailedSub and searchKeySub keep the current filter so that each reload reuses it.
 */
package com.talsavia.admin.screens

import android.annotation.SuppressLint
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
import android.widget.AdapterView
import android.widget.HorizontalScrollView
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
import androidx.lifecycle.Observer

import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.modeladapter.CheckUpLogAdapter
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService

class CheckupLog : AppCompatActivity() {
    /**
     * Scoped to this activity; every load is requested here, and the results come back only
     * through the LiveData fields observed in initObserve.
     */
    private val viewModel: ServMaintService by viewModels()

    lateinit var lblVersion: TextView
    lateinit var btn_navigation: ImageView
    lateinit var dialog: AlertDialog
    lateinit var mShimmerViewContainer: ShimmerFrameLayout

    lateinit var llPopupMenu: LinearLayout
    lateinit var llMenuItems: LinearLayout
    /**
     * Popup menu state; it is flipped after each slide, so the next tap on btn_navigation runs the
     * opposite animation.
     */
    var opened: Boolean = false
    /**
     * Main-thread handler, used only to delay closing the progress dialog.
     */
    val handler = Handler(Looper.getMainLooper())
    var lang_selected: Int = 0
    lateinit var searchView: SearchView
    var menu_vehLista: MenuItem? = null
    lateinit var btnvehiclelist: ImageView
    lateinit var imgIconDueSoon: ImageView

    lateinit var btnNewCheckUpForm: ImageView
    lateinit var btnScheduledCheckup: ImageView

    lateinit var btn_allsubmission: LinearLayout
    lateinit var btn_faileditmsubmission: LinearLayout
    lateinit var txt_allsubmission: TextView
    lateinit var txt_faileditmsubmission: TextView
    lateinit var hscroll_submission: HorizontalScrollView

    lateinit var lstcheckuplist: ListView
    lateinit var txtvehiclename: TextView

    /**
     * Holds the start and end times from the log details response until the checkUpForm observer
     * copies them into globals; between those two steps, nothing else keeps them.
     */
    var checkUpFormLogdet = CheckUpFormLog();

    lateinit var llListView: LinearLayout
    lateinit var llBottomView: LinearLayout

    var checkUpFormLog: List<CheckUpFormLog>? = null
    var adpt: CheckUpLogAdapter? = null
    /**
     * Sent unchanged to getCheckUpFormLog: "N" after the all tab and "Y" after the failed tab.
     */
    var isFailedSub: String = "N"
    /**
     * Last search text; setSelection passes it on, so switching tabs keeps the search active.
     */
    var searchKeySub = ""

    var menuItem: Array<String> = emptyArray()
    var menuIcon = intArrayOf()
    /**
     * One listener shared by all popup rows; it finds which row was tapped from the view tag.
     */
    private var clickInLinearLayout: View.OnClickListener? = null

    // Renamed getter avoids clashing with Activity.getParent()
    @get:JvmName("getParent_2")
    var parent = ""


    /**
     * initControls must run first, because the later steps use its lateinit views; if one is
     * touched before assignment, the exception is caught and the remaining steps are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkup_log)

        try {
            initControls()
            initValues()
            initPopUpMenu()
            initObserve()

            // With an empty token, no data is requested and control passes to
            // SharedUtilityFunctions.startScreens.
            if (SharedUtilityFunctions.pvtToken != "") {
                showShimmer()
                getScheduleRemindersCount()
                fillCheckUpFormLog(isFailedSub, "")
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Binds views and click handlers; if any lookup throws, the views and handlers after it stay
     * unset.
     */
    fun initControls() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbarCheckupLog)
            toolbar.setTitleTextColor(Color.BLACK)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            toolbar.setNavigationOnClickListener { }
            lblVersion = findViewById(R.id.lblVersion)
            btn_navigation = findViewById<ImageView>(R.id.btn_navigation)
            llPopupMenu = findViewById<LinearLayout>(R.id.llPopupMenu)
            llMenuItems = findViewById<LinearLayout>(R.id.llMenuItems)
            btnvehiclelist = findViewById<ImageView>(R.id.btnvehiclelist)
            btn_allsubmission = findViewById<LinearLayout>(R.id.btn_allsubmission)
            btn_faileditmsubmission = findViewById<LinearLayout>(R.id.btn_faileditmsubmission)
            txt_allsubmission = findViewById<TextView>(R.id.txt_allsubmission)
            txt_faileditmsubmission = findViewById<TextView>(R.id.txt_faileditmsubmission)
            hscroll_submission = findViewById<HorizontalScrollView>(R.id.hscroll_submission)
            lstcheckuplist = findViewById<ListView>(R.id.lstcheckuplist)
            txtvehiclename = findViewById<TextView>(R.id.txtvehiclename)
            llBottomView = findViewById<LinearLayout>(R.id.llBottomView)
            btnNewCheckUpForm = findViewById<ImageView>(R.id.btnNewCheckUpForm)
            btnScheduledCheckup = findViewById<ImageView>(R.id.btnScheduledCheckup)
            imgIconDueSoon = findViewById<ImageView>(R.id.imgIconDueSoon)
            llListView = findViewById<LinearLayout>(R.id.llListView)

            mShimmerViewContainer = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)

            val sharedpreferences =
                this.getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            sharedpreferences.getString("fname", "")

            // Slides the popup in or out, depending on the current opened flag.
            btn_navigation.setOnClickListener {
                if (!opened) {
                    AnimationUtils.slideUp(llPopupMenu)
                } else {
                    AnimationUtils.slideDown(llPopupMenu)
                }
                opened = !opened
            }

            btnvehiclelist.setOnClickListener {
                btnvehiclelist_click()
            }
            btn_allsubmission.setOnClickListener {
                btn_allsubmission_click()
            }
            btn_faileditmsubmission.setOnClickListener {
                btn_faileditmsubmission_click()
            }
            btnNewCheckUpForm.setOnClickListener {
                btnNewCheckUpForm_Click()
            }

            // The progress dialog shown here is closed by the checkUpForm observer at the end of
            // the detail chain.
            lstcheckuplist.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
                showProgress("")
                viewCheckformSubmission(position)
            })

            // Finishes this screen before opening the scheduled checkups screen, so it is not left
            // on the back stack.
            btnScheduledCheckup.setOnClickListener {
                intent = Intent(this, CheckupScheduled::class.java)
                this@CheckupLog.finish()
                this@CheckupLog.startActivity(intent)
                this@CheckupLog.overridePendingTransition(
                    R.anim.left_to_right,
                    R.anim.right_to_left
                )
            }


        } catch (ex: Exception) {
        }
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its layout space while the shimmer
     * placeholder runs; dismissShimmer reverses this when the list observer receives data.
     */
    fun showShimmer() {
        llListView.setVisibility(View.INVISIBLE)

        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmerAnimation();
    }

    fun dismissShimmer() {
        llListView.setVisibility(View.VISIBLE)

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * The position is looked up in the current adapter; with no adapter or no item, nothing is
     * requested. Otherwise the chosen log becomes the global gblCheckUpFormLog, and the chain goes
     * on in the checkUpForm observers.
     */
    fun viewCheckformSubmission(position: Int) {
        try {
            val selectedLog = adpt?.getItem(position)

            selectedLog?.let {
                // Store in shared variables
                SharedUtilityFunctions.gblCheckUpFormLog = it

                // Load checkup form log details
                viewModel.getCheckupFormLogDetails(
                    it.checkupFormLogId
                )
            }

        } catch (ex: Exception) {
        }
    }

    /**
     * Shows the selected vehicle's name and stores the ORIGIN extra in parent for onBackPressed.
     */
    fun initValues() {
        try {
            val selectedVehicle = SharedUtilityFunctions.gCurrentVehicle

            // Set vehicle name
            txtvehiclename.setText(selectedVehicle?.vehicleName)

            val intent = this.intent
            val extras = intent.extras

            if (extras != null) {
                // A missing ORIGIN key gives null, and toString turns it into the text "null",
                // which matches no branch in onBackPressed, so Back leads to Dashboard.
                parent = extras.getString("ORIGIN").toString()
            }
            lblVersion.setText(getString(R.string.lang_ver) + " " + "4.4.7")

        } catch (ex: Exception) {
        }
    }

    /**
     * Sets the filter before setSelection, because setSelection reloads with whatever isFailedSub
     * holds.
     */
    fun btn_allsubmission_click() {
        try {
            isFailedSub = "N"
            setSelection("all")
        } catch (ex: Exception) {
        }

    }

    fun btn_faileditmsubmission_click() {
        try {
            isFailedSub = "Y"
            setSelection("failed")
        } catch (ex: Exception) {
        }
    }

    /**
     * Resets both tab labels to the unselected colour, then highlights only the chosen one. For
     * any other opt value, neither label is highlighted, but the list still reloads.
     */
    fun setSelection(opt: String) {
        try {
            txt_allsubmission.setTextColor(ContextCompat.getColor(this, R.color.colorVehStatusVal))
            txt_faileditmsubmission.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorVehStatusVal
                )
            )

            if (opt == "all") {
                txt_allsubmission.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextLightBlack
                    )
                )
                hscroll_submission.fullScroll(HorizontalScrollView.FOCUS_LEFT)
            } else if (opt == "failed") {
                hscroll_submission.smoothScrollTo(
                    hscroll_submission.left,
                    hscroll_submission.getBottom()
                )

                txt_faileditmsubmission.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextLightBlack
                    )
                )
            }

            // Each tab change shows the shimmer and reloads using the current filter and search
            // text.
            showShimmer()
            fillCheckUpFormLog(isFailedSub, searchKeySub)
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns true when a vehicle is selected. Otherwise it finishes this screen, opens
     * VehicleList with BACK_CLICK set to CHECKUP_LOG, and returns false.
     */
    fun isCurrentVehicle(): Boolean {
        var cVeh = false
        try {
            if (SharedUtilityFunctions.gCurrentVehicle != null) {
                cVeh = true
            } else {
                intent = Intent(this, VehicleList::class.java)
                intent.putExtra("EXTRA_FILTER_TYPE", "All")
                intent.putExtra("BACK_CLICK", "CHECKUP_LOG")
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            return cVeh

        } catch (ex: Exception) {
        }
        return (cVeh)
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    /**
     * The 500 ms delay runs after the checkUpForm observer has already called finish, so the
     * isDestroyed check skips dismissing the dialog of an activity that has been destroyed by
     * then.
     */
    private fun dismissProgress() {
        handler.postDelayed({ if (!isDestroyed) dialog.dismiss() }, 500)
    }

    fun btnvehiclelist_click() {
        try {
            intent =
                Intent(this, VehicleList::class.java)
            intent.putExtra("EXTRA_FILTER_TYPE", "All")
            intent.putExtra("EXTRA_ORIGIN", "CHECKUP_LOG")
            intent.putExtra("BACK_CLICK", "CHECKUP_LOG")
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {
        }
    }

    /**
     * Without a network, it leaves for NoInternetPage and finishes. Otherwise it starts an
     * asynchronous load whose result reaches the listCheckUpFormLog observer. Each call sets a
     * fresh scroll listener that replaces the previous one.
     */
    fun fillCheckUpFormLog(isFailed: String, searchKey: String) {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                viewModel.getCheckUpFormLog(isFailed, searchKey)

                lstcheckuplist.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // Only a fling changes the bottom view from here; onScroll below covers
                        // every other scroll movement.
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            var childCount: Int? = view?.childCount
                            if (childCount != null) {
                                isShowBottomView(childCount)
                            }
                        }
                    }

                    override fun onScroll(
                        view: AbsListView?,
                        firstVisibleItem: Int,
                        visibleItemCount: Int,
                        totalItemCount: Int
                    ) {
                        var childCount: Int? = view?.childCount
                        if (childCount != null) {
                            isShowBottomView(childCount)
                        }
                    }

                })
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Example: with 10 items, if the last visible position is 9, the bottom view is hidden; if it
     * is 6, it is shown. If all 10 rows fit on screen (childCount is 10), it is shown again even
     * though the last item is visible. With no adapter yet, getAdapter() fails, and the catch
     * prints the exception.
     */
    private fun isShowBottomView(childCount: Int) {
        try {
            if (lstcheckuplist != null) {
                if (lstcheckuplist.getAdapter().getCount() - 1 == lstcheckuplist.getLastVisiblePosition()) {
                    //The last item in the list is visible. Hide the bottom view.
                    llBottomView.setVisibility(View.GONE)
                } else {
                    //The last item in the list is NOT visible. Show the bottom view.
                    llBottomView.setVisibility(View.VISIBLE)
                }
                if (childCount == lstcheckuplist.getAdapter().count) {
                    llBottomView.setVisibility(View.VISIBLE)
                }
            }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    fun initObserve() {
        try {
            // On a network problem, shows an alert and then repeats both loads, this time with an
            // empty search term rather than searchKeySub.
            viewModel.isNetworkIssue.observe(this) {
                if (it != null) {
                    GeneralUtil.ShowAlertDialogOnError(
                        this,
                        getString(R.string.lang_servcelog),
                        getString(R.string.lang_slow_network), getString(R.string.lang_ok)
                    )

                    getScheduleRemindersCount()
                    fillCheckUpFormLog(isFailedSub, "")
                }
            }

            // Each non-null list is reversed in place, so rows appear in the opposite order to the
            // one the view model gives. A new adapter is built for every emission, and the empty
            // view is attached so that an empty result shows emptyCheckupList.
            viewModel.listCheckUpFormLog.observe(this, Observer {
                if (it != null) {
                    it.reverse()
                    checkUpFormLog = it
                    adpt = CheckUpLogAdapter(this, it)

                    lstcheckuplist.adapter = adpt
                    lstcheckuplist.emptyView =
                        this@CheckupLog.findViewById(R.id.emptyCheckupList)  //get the reference from active activity

                    dismissShimmer()
                }
            })

            // Second step of opening a row: keeps the times, publishes the logged items globally,
            // and asks for the form definition by formId.
            viewModel.checkUpFormLog.observe(this, Observer {
                if (it != null) {
                    checkUpFormLogdet.startTimeFormatted = it.startTimeFormatted
                    checkUpFormLogdet.endTimeFormatted = it.endTimeFormatted

                    SharedUtilityFunctions.gblListCheckUpFormLogItem = it.loggedItems.toMutableList()

                    viewModel.getCheckUpFormDetails(it.formId)
                }
            })

            // Last step: the progress dialog is closed even when the form is null. If it is not
            // null, the form name and items go to globals, isCheckupView is set to true, the
            // stored times are copied, and CheckupNewSubmission opens after this screen finishes.
            viewModel.checkUpForm.observe(this) {
                dismissProgress()

                if (it != null) {
                    val formName = it.formName
                    // A null formName leaves the earlier gblformName in place.
                    if (formName != null) {
                        SharedUtilityFunctions.gblformName = formName
                    }
                    SharedUtilityFunctions.checkUpFormItemsList = it.items
                    SharedUtilityFunctions.gblvarcheckUpFormItems = it.items

                    intent = Intent(this, CheckupNewSubmission::class.java)
                    SharedUtilityFunctions.isCheckupView = true

                    SharedUtilityFunctions.startTime = checkUpFormLogdet.startTimeFormatted
                    SharedUtilityFunctions.endTime = checkUpFormLogdet.endTimeFormatted
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }

            // The due-soon icon shows only when the count is above zero; INVISIBLE keeps its space
            // in the toolbar.
            viewModel.scheduleRemindersCount.observe(this) {
                if (it != null) {
                    if (it > 0) {
                        imgIconDueSoon.visibility = View.VISIBLE
                    } else {
                        imgIconDueSoon.visibility = View.INVISIBLE
                    }
                }
            }

        } catch (ex: Exception) {
        }
    }

    /**
     * Expanding the search hides the vehicle list button, and collapsing it shows the button
     * again. Returning true from both lets the expand and collapse go ahead.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_search_appcolor, menu)
            var item: MenuItem = menu.findItem(R.id.menu_search)
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView

            item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    btnvehiclelist.visibility = View.VISIBLE
                    return true
                }

                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    btnvehiclelist.visibility = View.GONE
                    return true
                }
            })

            searchView?.let {
                // Every text change reloads right away with the current tab filter. For example,
                // typing "ab" sends one request for "a" and another for "ab".
                it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        query?.let {
                            searchKeySub = query
                            fillCheckUpFormLog(isFailedSub, query)
                        }
                        // Returning false lets SearchView run its default submit handling after
                        // the reload is started.
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                        newText?.let {
                            searchKeySub = newText
                            fillCheckUpFormLog(isFailedSub, newText)
                        }

                        return true
                    }
                })
            }

        } catch (ex: Exception) {
        }
        // Returns true so the menu is shown even if setting up the search failed.
        return true
    }

    /**
     * Opens the form list for a new submission and finishes this screen first.
     */
    fun btnNewCheckUpForm_Click() {
        intent = Intent(this, CheckupFormList::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * Asks for the reminder count; the result reaches the scheduleRemindersCount observer.
     */
    fun getScheduleRemindersCount() {
        try {
            viewModel.getScheduleRemindersCount("Y")
        } catch (Ex: Exception) {

        }
    }

    /**
     * Maps the stored origin to the screen to go back to; an empty or unknown value leads to
     * Dashboard.
     */
    override fun onBackPressed() {
        try {
            if (parent == "FUELLOG") {
                this.intent = Intent(this, FuelLogAddNew::class.java)
            } else if (parent == "RENEWAL_REMINDER") {
                this.intent = Intent(this, RenewalReminderList::class.java)
            } else if (parent == "SERVICE_REMINDER") {
                this.intent = Intent(this, ServiceReminderListNew::class.java)
            } else if (parent == "SERVICELOG") {
                this.intent = Intent(this, ServiceLog::class.java)
            } else if (parent == "ISSUES") {
                this.intent = Intent(this, IssuesList::class.java)
            } else {
                this.intent = Intent(this, Dashboard::class.java)
            }
            startActivity(this.intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }

    @SuppressLint("MissingInflatedId")
    fun initPopUpMenu() {
        val layoutInflater = LayoutInflater.from(this)
        menuItem = resources.getStringArray(R.array.menu_items)
        menuIcon = SharedUtilityFunctions.menuIcons

        clickInLinearLayout = View.OnClickListener { v ->
            val positionClicked = v!!.tag.toString().toInt()
            intent = SharedUtilityFunctions.popupMenuAction(positionClicked, this)
            if (intent != null) {
                // Marks the target screen with ORIGIN CHECKUP_LOG, the same key that initValues
                // reads.
                intent.putExtra("ORIGIN", "CHECKUP_LOG")
                this@CheckupLog.finish()
                this@CheckupLog.startActivity(intent)
                this@CheckupLog.overridePendingTransition(
                    R.anim.left_to_right,
                    R.anim.right_to_left
                )
            }

        }

        for (i in menuItem.indices) {

            // Skip entries equal to the seventh menu item
            if (menuItem[i] == menuItem[6]) continue

            val view = layoutInflater.inflate(R.layout.popup_menu_item, llMenuItems, false)
            view.findViewById<ImageView>(R.id.imgMenuIcon).setImageResource(menuIcon[i])
            view.findViewById<TextView>(R.id.txtMenuTitle).text = menuItem[i]
            llMenuItems.addView(view)
            // The tag is i and not the row count, so after index 6 is skipped, the next row still
            // carries 7 and matches its array position.
            view.tag = i;
            view.setOnClickListener(clickInLinearLayout)
        }

    }
}
