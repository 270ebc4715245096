/*
 * Shows the current vehicle's service reminders as a sectioned list and sends the user on to add,
 * edit, complete or delete a reminder, or to other screens. onCreate finds the views, reads the
 * ORIGIN extra, builds the popup menu and registers the LiveData observers before the first fetch.
 * The listServReminder observer passes each result to showInListView, which flattens it into
 * header and reminder rows for ServiceReminderAdapterNew. A shimmer placeholder covers the list
 * from a fetch until its result arrives. A delete shows a progress dialog; the strSReminderdel
 * observer closes that dialog and reloads, and chosen reminders reach other screens through
 * SharedUtilityFunctions.gblServRemn rather than through extras.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ServiceReminderMobile
import com.talsavia.admin.modeladapter.ServiceReminderAdapterNew
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import java.util.Date

class ServiceReminderListNew : AppCompatActivity() {
    lateinit var btn_navigation: ImageView
    lateinit var lblVersion: TextView
    lateinit var llPopupMenu: LinearLayout
    lateinit var llMenuItems: LinearLayout
    lateinit var txtvehiclename: TextView
    private var clickInLinearLayout: View.OnClickListener? = null
    lateinit var searchView: SearchView
    lateinit var btnNewServiceReminder: ImageView
    lateinit var btnvehiclelist: ImageButton
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var llBottomView: LinearLayout
    lateinit var lvServiceReminder: ListView
    lateinit var llServiceReminder: LinearLayout
    lateinit var dialog: AlertDialog
    /**
     * Scoped to this activity by viewModels(), so the observers registered in initObserve receive
     * the results of the calls made from this screen.
     */
    private val viewModel: ServMaintService by viewModels()
    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    /**
     * Holds the last fetched list in reversed order; showInListView rewrites Month_year on these
     * same objects.
     */
    var servRemList: List<ServiceReminderMobile>? = null
    var serviceReminderadpt: ServiceReminderAdapterNew? = null

    var menuItem: Array<String> = arrayOf()
    var menuIcon: IntArray = intArrayOf()
    /**
     * Set from the ORIGIN extra in initValues and read by onBackPressed to pick the back
     * destination; stays empty when the intent has no extras.
     */
    var parent: String = ""

    /**
     * Tracks whether the popup menu is shown; btnNavigation_Click flips it after each slide.
     */
    var opened = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_reminder_list_new)
        try {
            initControls()
            initValues()
            initPopUpMenu()
            // Observers are registered before the first fetch, so its result is handled by the
            // listServReminder observer.
            initObserve()
            // With no private token the list is never requested and
            // SharedUtilityFunctions.startScreens chooses where to go; any exception during setup
            // is swallowed, leaving the screen partly set up.
            if (SharedUtilityFunctions.pvtToken != "") {
                showShimmer()
                fillServiceReminder()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (e: Exception) {

        }
    }

    fun initControls() {
        try {
            val toolbar = findViewById<View>(R.id.toolbarServiceReminder) as Toolbar
            toolbar.setTitleTextColor(Color.BLACK)
            setSupportActionBar(toolbar)
            getSupportActionBar()?.setDisplayShowTitleEnabled(false)
            toolbar.setTitle("")
            toolbar.setSubtitle("")
            txtvehiclename = findViewById<View>(R.id.txtvehiclename) as TextView
            llServiceReminder = findViewById<View>(R.id.llServiceReminder) as LinearLayout
            lblVersion = findViewById<View>(R.id.lblVersion) as TextView
            llPopupMenu = findViewById<View>(R.id.llPopupMenu) as LinearLayout
            llMenuItems = findViewById<View>(R.id.llMenuItems) as LinearLayout
            btn_navigation = findViewById<ImageView>(R.id.btn_navigation)
            btnvehiclelist = findViewById(R.id.btnvehiclelist)
            lvServiceReminder = findViewById<ListView>(R.id.lvServiceReminder)
            llBottomView = findViewById<LinearLayout>(R.id.llBottomView)
            pullToRefresh = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
            mShimmerViewContainer =
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            btnNewServiceReminder = findViewById<ImageView>(R.id.btnNewServiceReminder)

            btnvehiclelist.setOnClickListener(View.OnClickListener { btnvehiclelist_click() })
            btn_navigation.setOnClickListener(View.OnClickListener { btnNavigation_Click() })
            pullToRefresh.setOnRefreshListener {
                try {
                    // Pulling clears the refresh indicator and requests the list again.
                    pullToRefresh.isRefreshing = false
                    fillServiceReminder()
                } catch (e: java.lang.Exception) {
                }
            }
            btnNewServiceReminder.setOnClickListener(View.OnClickListener { btnNewServiceReminder_Click() })
        } catch (e: java.lang.Exception) {
        }
    }
    fun btnvehiclelist_click() {
        try {
            // Assigning intent replaces this activity's own intent; the extras carry the
            // all-vehicles filter and name this screen as both origin and back target.
            intent = Intent(this, VehicleList::class.java)
            intent.putExtra("EXTRA_FILTER_TYPE", "All")
            intent.putExtra("EXTRA_ORIGIN", "SERVICE_REMINDER")
            intent.putExtra("BACK_CLICK", "SERVICE_REMINDER")
            // Calling finish before startActivity still launches the new screen, because finish
            // only schedules this activity's removal.
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: java.lang.Exception) {
        }
    }
    fun btnNavigation_Click() {
        try {
            // When the menu is closed it slides up into view, otherwise it slides down.
            if (!opened) AnimationUtils.slideUp(llPopupMenu) else AnimationUtils.slideDown(
                llPopupMenu
            )
            opened = !opened
        } catch (e: java.lang.Exception) {
        }
    }
    fun btnNewServiceReminder_Click() {
        try {
            intent = Intent(this, ServiceReminderAddNew::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: java.lang.Exception) {
        }
    }

    fun initValues() {

        try {

            var bundleExtras = intent.extras
            if (bundleExtras != null) {
                // A missing ORIGIN key yields null, and toString turns that into the text "null",
                // which onBackPressed treats like any unknown origin and sends to Dashboard.
                parent = bundleExtras.getString("ORIGIN").toString()
            }

            val v = SharedUtilityFunctions.gCurrentVehicle
            // With no current vehicle the text is set to null and the field shows empty.
            txtvehiclename.text = v?.vehicleName
            lblVersion.text = getString(R.string.lang_ver) + " 4.4.7"
        } catch (ex: Exception) {
        }
    }

    fun initPopUpMenu() {
        try {
            val inflater = LayoutInflater.from(this)
            menuItem = resources.getStringArray(R.array.menu_items)
            menuIcon = SharedUtilityFunctions.menuIcons
            // Each row's tag is its index in the full menu_items array, so popupMenuAction
            // receives that index even though one entry is skipped; a null intent leaves this
            // screen open.
            clickInLinearLayout = View.OnClickListener { v: View ->
                val tag = v.getTag().toString().toInt()
                intent = SharedUtilityFunctions.popupMenuAction(tag, this)
                if (intent != null) {
                    intent.putExtra("ORIGIN", "SERVICE_REMINDER")
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
            val size = menuItem.size
            for (i in 0 until size) {
                // The fifth menu entry is left out of this screen's popup menu
                if (menuItem[i] != menuItem[4]) {
                    // Matching is by title text, so any entry titled the same as the fifth is
                    // dropped too; index i also picks the icon, so menuIcons must line up with
                    // menu_items.
                    val itemView: View = inflater.inflate(R.layout.popup_menu_item, llMenuItems, false)
                    (itemView.findViewById<View>(R.id.imgMenuIcon) as ImageView).setImageResource(
                        menuIcon[i]
                    )
                    (itemView.findViewById<View>(R.id.txtMenuTitle) as TextView).text = menuItem[i]
                    llMenuItems.addView(itemView)
                    itemView.setTag(i)
                    itemView.setOnClickListener(clickInLinearLayout)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    fun initObserve() {

        try {
            // Any non-null value shows a slow-network alert and then starts another fetch.
            viewModel.isNetworkIssue.observe(this) { isChecked ->
                if (isChecked != null) {

                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        getString(R.string.lang_servcelog),
                        getString(R.string.lang_slow_network),
                        getString(R.string.lang_ok)
                    )
                    fillServiceReminder()
                }
            }

            viewModel.listServReminder.observe(this) { listServRem ->
                if (listServRem != null) {
                    // The response is reversed before sectioning; this sets the order of the
                    // overdue rows, while the other rows are re-sorted by date in showInListView.
                    servRemList = listServRem.reversed()
                    showInListView(servRemList!!)
                    // Assigned after showInListView, so emptyServiceReminder replaces the
                    // emptyElement view that showInListView sets.
                    lvServiceReminder.emptyView = findViewById(R.id.emptyServiceReminder)
                    dismissShimmer()
                } else {
                    lvServiceReminder.emptyView = findViewById(R.id.emptyServiceReminder)
                }
            }

            viewModel.strSReminderdel.observe(this) { code ->
                if (code != null) {
                    // "S" reloads the list behind a fresh shimmer; any other non-null code shows
                    // the failure alert; null only closes the progress dialog.
                    if (code == "S") {
                        dismissProgress()
                        fillServiceReminder()
                        showShimmer()
                    } else {
                        dismissProgress()
                        val strMsg = resources.getString(R.string.lang_feedback_failed)
                        val button = resources.getString(R.string.lang_ok)
                        val title = resources.getString(R.string.lang_servcelog)
                        GeneralUtil.Factory.ShowAlertDialogOnError(this, title, strMsg, button)
                    }
                } else {
                    dismissProgress()
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    private fun dismissProgress() {
        // Closing waits one second and uses the dialog that showProgress stored in the lateinit
        // field.
        handler.postDelayed(
            {
                dialog.dismiss()
            },
            1000
        )
    }

    fun showShimmer() {
        try {
            // INVISIBLE keeps the list's layout space while the shimmer shows; dismissShimmer
            // reverses both changes.
            llServiceReminder.visibility = View.INVISIBLE
            mShimmerViewContainer.visibility = View.VISIBLE
            mShimmerViewContainer.startShimmerAnimation()
        } catch (ex: java.lang.Exception) {
        }
    }

    fun fillServiceReminder() {
        // Handle no-network here
        try {
            // Without a network this screen is replaced by NoInternetPage; otherwise the result
            // arrives later through the listServReminder observer, not as a return value.
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                viewModel.getAllServiceRemindersMobile()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    fun onListViewFrontClick(servRem: ServiceReminderMobile) {
        try {
            intent = Intent(this, ServiceReminderAddNew::class.java)
            // The reminder travels through the shared global, so ServiceReminderAddNew is started
            // with no extras.
            SharedUtilityFunctions.gblServRemn = servRem
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    /**
     * Builds one flat row list: an "Overdue" header with all overdue reminders, then one header
     * row per month followed by that month's reminders. Header rows are blank
     * ServiceReminderMobile objects carrying only overdue or Month_year text. A parse or other
     * failure anywhere is caught and printed, and the list view then keeps its previous adapter.
     */
    fun showInListView(lstservRem: List<ServiceReminderMobile>) {
        try {
            var lstNew: List<ServiceReminderMobile> = emptyList()
            var isFirst = "Y"

            for (s in lstservRem) {
                // Overdue reminders and those with no next date get the placeholder 01/01/9999, so
                // parse is never given an empty string; the second pass below overwrites these
                // Month_year values.
                val date: Date = SharedUtilityFunctions.dateFomat_Slash.parse(if (s.isDue == "Y") "01/01/9999" else if (s.nxtRenewDateDisplay.isNullOrEmpty()) "01/01/9999" else s.nxtRenewDateDisplay)
                s.Month_year = SharedUtilityFunctions.dateFomatMonthYear.format(date)
            }


            // Overdue reminders come first, under a single "Overdue" header
            for (n in lstservRem) {
                // Overdue reminders are added only here; the month grouping below leaves them out.
                if (n.isDue == "Y") {
                    // isFirst makes the header appear once, just before the first overdue
                    // reminder; with no overdue reminders no header is added.
                    if (isFirst == "Y") {
                        val repairRemder = ServiceReminderMobile()
                        repairRemder.overdue = resources.getString(R.string.lang_text_Overdue)
                        lstNew = lstNew + repairRemder
                        isFirst = ""
                    }
                    lstNew = lstNew + n
                }
            }

            for (s in lstservRem) {
                val date: Date = SharedUtilityFunctions.dateFomat_Slash.parse(if (s.nxtRenewDateDisplay.isNullOrEmpty()) "01/01/9999" else s.nxtRenewDateDisplay)
                // Overdue items get a null month, so they never carry a month label; for the rest
                // Month_year is the month and year of their next date and serves as the grouping
                // key.
                s.Month_year = if (s.isDue == "Y") null else SharedUtilityFunctions.dateFomatMonthYear.format(date)
            }

            // Sorting by date descending puts later months first, and an item with no date parses
            // as year 9999 and so leads. For example, items due in March and January of one year
            // come out March first, and groupBy keeps that first-seen order of keys.
            var sortedList = lstservRem.filter { it.isDue != "Y" }.sortedWith(compareByDescending {
                SharedUtilityFunctions.dateFomat_Slash.parse(if (it.nxtRenewDateDisplay.isNullOrEmpty()) "01/01/9999" else it.nxtRenewDateDisplay)
            })


            val groups = sortedList.groupBy { it.Month_year }
            var previousHeader: String? = null
            for (group in groups.toList()) {
                val currentHeader = group.first
                val header: String?
                if (previousHeader == currentHeader) {
                    header = ""
                } else {
                    header = currentHeader
                    previousHeader = currentHeader
                }

                // A header row is added first, then the group's reminders with Month_year cleared,
                // so only the header row carries the month text.
                if (!previousHeader.isNullOrEmpty()) {
                    val r = ServiceReminderMobile()
                    r.Month_year = header;
                    lstNew = lstNew + r

                    for (n in group.second) {
                        n.Month_year = null
                        lstNew = lstNew + n
                    }
                }
            }

            if (lstNew != null) {
                // A new adapter is built on every refresh instead of updating the old one.
                serviceReminderadpt = ServiceReminderAdapterNew(this, lstNew)
                lvServiceReminder.adapter = serviceReminderadpt
            }

            lvServiceReminder.emptyView = findViewById(R.id.emptyElement)
        } catch (e: java.lang.Exception) {
            println("Exception" + e)
        }
    }

    fun dismissShimmer() {
        try {
            llServiceReminder.visibility = View.VISIBLE
            mShimmerViewContainer.stopShimmerAnimation()
            mShimmerViewContainer.visibility = View.GONE
        } catch (ex: java.lang.Exception) {
        }
    }

    fun onDeleteListener(serviceReminderMobile: ServiceReminderMobile) {
        try {
            // Only asks for confirmation; the delete itself starts from the dialog's confirming
            // button.
            val msg = getString(R.string.lang_delete_confirmmsg)
            val acceptedString: String = resources.getString(R.string.lang_continue_s)
            val cancelledString: String = resources.getString(R.string.lang_Cancel)
            val title: String = resources.getString(R.string.lang_Delete)
            buildAlertDialogDelete(title, msg, acceptedString, cancelledString, serviceReminderMobile)
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }


    fun onServRemDoneListener(serviceReminderMobile: ServiceReminderMobile) {
        try {
            // Hands the reminder to ServiceReminderDoneNew through gblServRemn and closes this
            // list.
            intent = Intent(this, ServiceReminderDoneNew::class.java)
            SharedUtilityFunctions.gblServRemn = serviceReminderMobile
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    fun buildAlertDialogDelete(title: String, msg: String, buttonAcceptText: String, buttonCancelText: String, serviceReminderMobile: ServiceReminderMobile): Boolean {
        try {
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(msg)
            // The positive button cancels; the negative button confirms the deletion
            builder.setPositiveButton(
                buttonCancelText
            ) { dialog, id -> dialog.cancel() }
            builder.setNegativeButton(
                buttonAcceptText
            ) { dialog, id ->
                dialog.cancel()
                // The delete request goes to the view model; its result code comes back through
                // the strSReminderdel observer, which closes the progress dialog shown next.
                viewModel.deleteServiceReminder(serviceReminderMobile)
                val strMsg = resources.getString(R.string.lang_deleting)
                showProgress(strMsg)
            }
            val alertDialog: android.app.AlertDialog = builder.create()
            // Not cancelable, so back presses and outside taps leave it open; only its two buttons
            // close it.
            alertDialog.setCancelable(false)
            alertDialog.show()
        } catch (ex: java.lang.Exception) {
        }
        // Returns true in every case, including when building or showing the dialog failed.
        return true
    }

    fun showProgress(msg: String) {
        try {
            // Replaces the dialog field that dismissProgress closes later.
            dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog!!.show()
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onBackPressed() {
        try {
            // parent comes from the ORIGIN extra; any value not matched here, including empty or
            // "null", leads to Dashboard. For example, ORIGIN "FUELLOG" returns to FuelLogAddNew.
            if (parent == "CHECKUP_LOG") intent = Intent(this, CheckupLog::class.java) else if (parent == "FUELLOG") intent = Intent(
                this,
                FuelLogAddNew::class.java
            ) else if (parent == "RENEWAL_REMINDER") intent = Intent(
                this,
                RenewalReminderList::class.java
            ) else if (parent == "SERVICELOG") intent = Intent(
                this,
                ServiceLog::class.java
            ) else if (parent == "ISSUES") intent = Intent(
                this,
                IssuesList::class.java
            ) else intent = Intent(this, Dashboard::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {
            println("Exception occurred: " + ex)
        }
    }
}
