/*
 * Shows the scheduled check-up reminders for the current vehicle, lets the user search them by
 * form name, and opens a new submission for a row that is due soon. onCreate binds the views,
 * shows the vehicle name and subscribes to the view model's reminder LiveData before any request
 * is made. A fetch then runs only when a private token is present; it shows a progress dialog and
 * asks the view model for reminders. The observer caches the returned list, rebuilds the adapter
 * and dismisses the dialog. Search filters that cache locally, while the show/hide toggle flips
 * the overdue flag and fetches again.
 */
package com.talsavia.admin.screens

import android.app.SearchManager
import android.content.Intent
import android.database.MatrixCursor
import android.os.Bundle
import android.provider.BaseColumns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormScheduleReminder
import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.modeladapter.CheckupScheduledAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import java.util.Locale

class CheckupScheduled : AppCompatActivity()
{
    /**
     * Replaced on every response and every search, so row positions in viewCheckformSubmission
     * refer to the list currently shown, which may be filtered.
     */
    var adpt: CheckupScheduledAdapter? = null
    /**
     * Assigned only in showProgress; dismissProgress relies on a fetch having shown it first.
     */
    lateinit var dialog: AlertDialog
    /**
     * Full, unfiltered list from the last response; searches always filter this, not the adapter,
     * so narrowing and then widening a query restores rows.
     */
    var checkUpScheduleList: List<CheckUpFormScheduleReminder>?=null
    private val viewModel: ServMaintService by viewModels()
    var isDueType:String ="D"
    /**
     * "N" or "Y", sent as the last argument of getCheckUpScheduled; switched together with
     * isDueType ("D"/"OD") by btnShowHide_Click.
     */
    var hasOverDue:String ="N"
    var checkUpFormLogdet: CheckUpFormLog = CheckUpFormLog()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkup_scheduled)
        initControls()
        initValues()
        initObserve()
        // With an empty token no fetch is made and control goes to startScreens instead.
        if (SharedUtilityFunctions.pvtToken != "") {
            fillCheckUpScheduledList()
        } else {
            SharedUtilityFunctions.startScreens(this@CheckupScheduled)
        }
    }
    /********************* page controls **********************************/
    lateinit var toolbarCheckupSchedule : Toolbar
    lateinit var lvScheduledCheckup: ListView
    lateinit var btnShowHide: LinearLayout
    lateinit var imgShowHide: ImageView
    lateinit var txtShowHide: TextView
    lateinit var btnBack: ImageView
    lateinit var txtOverDueCount: TextView
    lateinit var txtvehiclename: TextView
    lateinit var searchView: androidx.appcompat.widget.SearchView
    /**
     * Must run before initValues and initObserve, which write to these lateinit views.
     */
    fun initControls(){
        try{
            toolbarCheckupSchedule = findViewById<Toolbar>(R.id.toolbarCheckupSchedule)
            lvScheduledCheckup =  findViewById<ListView>(R.id.lvScheduledCheckup)
            btnShowHide   = findViewById<LinearLayout>(R.id.btnShowHide)
            imgShowHide   = findViewById<ImageView>(R.id.imgShowHide)
            txtShowHide   = findViewById<TextView>(R.id.txtShowHide)
            btnBack   = findViewById<ImageView>(R.id.btnBack)
            txtOverDueCount   = findViewById<TextView>(R.id.txtOverDueCount)
            txtvehiclename = findViewById<TextView>(R.id.txtvehiclename)
            // Installing the toolbar as the action bar is what lets onCreateOptionsMenu place the
            // search item in it.
            setSupportActionBar(toolbarCheckupSchedule)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbarCheckupSchedule.title = ""
            toolbarCheckupSchedule.subtitle = ""
            btnBack.setOnClickListener(View.OnClickListener{ btnBack_Click()})
            btnShowHide.setOnClickListener(View.OnClickListener{ btnShowHide_Click()})
            lvScheduledCheckup.onItemClickListener = AdapterView.OnItemClickListener{
                    adapterView, view, i, l ->viewCheckformSubmission(i)
            }

        }catch (e: Exception){}
    }

    fun initValues() {
        try{
            var vehicleDetail =  SharedUtilityFunctions.gCurrentVehicle
            txtvehiclename.text = vehicleDetail?.vehicleName
            txtOverDueCount.text = ""
        }catch (e: Exception){}
    }

    fun initObserve(){
        try{
            viewModel.checkUpFormReminderList.observe(this) { checkupschedule ->
                checkupschedule?.let {
                    // Only a count of exactly 1 uses the singular label: 1 gives "1 " plus
                    // lang_text_Overdue, while 0 or 3 use lang_overdues.
                    if(it.OverDueCount == 1L)
                    {
                        txtOverDueCount.text = it.OverDueCount.toString()+ " "+getString(R.string.lang_text_Overdue)
                    }
                    else {
                        txtOverDueCount.text = it.OverDueCount.toString()+ " "+getString(R.string.lang_overdues)
                    }
                    val scheduleReminders = it.scheduleReminders
                    checkUpScheduleList = scheduleReminders
                    // A response without reminders leaves no adapter, so the ListView has no rows
                    // and shows the empty view.
                    adpt =  if (scheduleReminders!=null) {
                        CheckupScheduledAdapter(this, scheduleReminders)
                    }
                    else {
                        null
                    }
                    lvScheduledCheckup.adapter = this.adpt
                    // Set on every update so the empty-schedule view appears whenever the adapter
                    // is missing or has no rows.
                    val emptyView : View? = findViewById(R.id.emptyScheduleList)
                    lvScheduledCheckup.emptyView = emptyView
                    dismissProgress()
                } ?:run {
                    val emptyView : View? = findViewById(R.id.emptyScheduleList)
                    lvScheduledCheckup.emptyView = emptyView
                }
            }
        }catch (e: Exception){}
    }

    fun fillCheckUpScheduledList() {
        try{
            // Without a network this screen is closed and replaced by NoInternetPage, so no
            // request is sent.
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                val msg: String = resources.getString(R.string.lang_fetching)
                showProgress(msg)
                // The result is not returned here; it arrives later through the
                // checkUpFormReminderList observer set up in initObserve.
                viewModel.getCheckUpScheduled("","","",hasOverDue)
            }
        }catch (e: Exception){}
    }

    /**
     * Case-insensitive substring match on formName using the default locale: "brake" matches
     * "Front Brake Check". An empty query matches every row, since every string contains "", while
     * a null form name counts as "" and matches only an empty query.
     */
    fun filterScheduledCheckupList(searchquery:String) {
        try{
            val scheduleList = checkUpScheduleList
            if (scheduleList != null) {
                var s : String = searchquery
                val filteredList: List<CheckUpFormScheduleReminder> = scheduleList.filter {
                    (it.formName ?: "").lowercase(Locale.getDefault()).contains(s.lowercase(Locale.getDefault()))
                }.toList()
                adpt = CheckupScheduledAdapter(this, filteredList)
                lvScheduledCheckup.adapter = adpt

                val emptyView : View? = findViewById(R.id.emptyScheduleList)
                lvScheduledCheckup.emptyView = emptyView

            }
            else {
                val emptyView : View? = findViewById(R.id.emptyScheduleList)
                lvScheduledCheckup.emptyView = emptyView
            }
        }catch (e: Exception){}
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_search_red, menu)
            val searchItem: MenuItem = menu.findItem(R.id.menu_search)
            searchView = menu.findItem(R.id.menu_search).actionView as androidx.appcompat.widget.SearchView
            // Handle collapse and expand
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // called when the action view is expanded
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // called when the action view is collapsed
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            })
            // Filtering happens both on submit and on each text change, so the list narrows while
            // typing.
            searchView.setOnQueryTextListener(object :  androidx.appcompat.widget.SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(searchquery: String?): Boolean {
                    if (searchquery != null) {
                        filterScheduledCheckupList(searchquery)
                    }
                    // Returning false lets the SearchView also run its default submit handling.
                    return false
                }
                override fun onQueryTextChange(s: String?): Boolean {
                    var cursor = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                    if (s != null) {
                        // Clearing the field sends "", which restores the full cached list.
                        filterScheduledCheckupList(s)
                    }

                    return true
                }
            })
        } catch (e: Exception) {
        }
        // Returning true makes the inflated menu visible.
        return true
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // The 500 ms delay keeps the dialog up briefly after the list has been drawn.
        handler.postDelayed({ dialog.dismiss() }, 500)
    }

    fun btnBack_Click() {
        intent = Intent(this, CheckupLog::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * The mode is read from the label text. When it reads lang_show, overdue items are requested
     * ("OD"/"Y") and the label becomes lang_hide; otherwise the mode reverts to "D"/"N". Either
     * way the list is fetched again, and the new response replaces any search filter with the full
     * list.
     */
    fun btnShowHide_Click() {
        if (txtShowHide.text == resources.getString(R.string.lang_show)) {
            isDueType = "OD"
            hasOverDue = "Y"
            txtShowHide.text = resources.getString(R.string.lang_hide)
            imgShowHide.setBackground(getDrawable(R.drawable.ic_hide_items))
            fillCheckUpScheduledList()

        } else {
            isDueType = "D"
            hasOverDue = "N"
            txtShowHide.text = resources.getString(R.string.lang_show)
            imgShowHide.setBackground(getDrawable(R.drawable.ic_show_items))
            fillCheckUpScheduledList()

        }
    }


    /**
     * Runs the default back handling and then also opens CheckupLog, matching btnBack_Click.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try{
            intent = Intent(this, CheckupLog::class.java)
            this@CheckupScheduled.startActivity(intent)
            this@CheckupScheduled.finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }catch (e: Exception){}
    }

    fun viewCheckformSubmission(i: Int) {
        try{
            val data = adpt?.getItem(i)
            // Only rows flagged dueSoon "Y" with a non-null formId open a submission; taps on
            // other rows do nothing.
            if (data != null && data.dueSoon == "Y") {
                val chkId = data.formId
                if (chkId != null) {
                    intent = Intent(this, CheckupNewSubmission::class.java)
                    // The form id is set both globally and as the "FORM_ID" extra for the next
                    // screen; a new check-up is editable, as one started from CheckupFormList.
                    SharedUtilityFunctions.gblformId = chkId
                    SharedUtilityFunctions.gblformName = data.formName
                    SharedUtilityFunctions.isCheckupView = false
                    intent.putExtra("FORM_ID",chkId)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
        }catch (e: Exception){}
    }
}
