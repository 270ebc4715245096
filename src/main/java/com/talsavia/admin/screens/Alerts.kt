/*
 * Shows the alert list for one vehicle and one chosen day, or forwards straight to the alert
 * detail screen when a push notification's "vid" extra carries an alert id. onCreate runs setup in
 * a fixed order: it binds the controls, stores the notification extras, reads the intent extras
 * and the selected date from SharedUtilityFunctions, attaches the LiveData observer, and then
 * calls fillAlerts, which either redirects or asks VehicleService for the alerts. Results arrive
 * through the listAlert observer, which sorts them, builds the adapter and closes the progress
 * dialog. Search filters the last fetched list, and the date picker fetches again.
 * attachBaseContext fixes the language and locale before any of this runs.
 */
package com.talsavia.admin.screens

import android.app.Activity
import android.app.ActivityManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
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
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Alert
import com.talsavia.admin.model.PushMessage
import com.talsavia.admin.modeladapter.AlertListAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements OnDateSetListener itself, so the picker dialog created in btnSelectDate_Click reports
 * the chosen date to onDateSet.
 */
class Alerts : AppCompatActivity(), DatePickerDialog.OnDateSetListener{

    lateinit var edtDate: TextView
    lateinit var datePicker: ImageView
    lateinit var btn_close: LinearLayout
    lateinit var lvAlertList: ListView
    lateinit var txtvehiclename: TextView
    lateinit var searchView: SearchView
    lateinit var dialog: AlertDialog
    private val viewModel: VehicleService by viewModels()
    /**
     * Full sorted list from the last fetch; filterAlerts always filters from this list, so a new
     * query can show entries that an earlier query hid.
     */
    var oAlertsD: List<Alert>? = null
    /**
     * Replaced on every fetch and every filter; item clicks read from whichever adapter is
     * current, so a position maps into the filtered list.
     */
    var adapter: AlertListAdapter? = null
    /**
     * Empty until fillAlerts sets it from the push id or from the shared current vehicle id; it is
     * forwarded to the detail screen as EXTRA_VEH_ID.
     */
    var vehId: String = ""
    /**
     * Raw "vid" extra; when it is non-null, fillAlerts takes the redirect path and does not load
     * the list.
     */
    var vidPush: String? = null
    /**
     * Bound to the main looper so the delayed dialog dismiss runs on the UI thread; onDestroy
     * drops anything still pending.
     */
    val handler = Handler(Looper.getMainLooper())
    var date: String = ""
    /**
     * Compared with "INFOVIEW" by close, navigation and back to choose between returning a result
     * and opening another screen.
     */
    var origin: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initValues writes into views, so it must run after initControls, and it must run before
        // fillAlerts because it sets vidPush and date; any exception that escapes ends the
        // remaining steps without notice.
        try{
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_alerts)
            initControls()
            handleNotification()
            initValues()
            initObserve()
            fillAlerts()
        }catch (ex: Exception){}
    }

    fun initControls(){
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbarAlerts)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_car_black)
            setSupportActionBar(toolbar)

            supportActionBar?.setDisplayShowTitleEnabled(false)

            // Both texts are blanked so the toolbar shows only its navigation icon and the
            // layout's own views.
            toolbar.title = ""
            toolbar.subtitle = ""

            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    toolbar_NavigationClick()
                }
            })

            txtvehiclename = findViewById(R.id.txtvehiclename)
            lvAlertList = findViewById(R.id.lvAlertList)
            edtDate = findViewById(R.id.edtDate)
            datePicker = findViewById(R.id.datePicker)
            btn_close = findViewById(R.id.btn_close)
            lvAlertList.divider = null
            datePicker.setOnClickListener{btnSelectDate_Click()}
            edtDate.setOnClickListener{btnSelectDate_Click()}
            btn_close.setOnClickListener{btnClose_Click()}
            // Only the position is passed on; the handler looks the row up in the current adapter.
            lvAlertList.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> lvAlertListItem_Click(position) }
        }catch (ex: Exception){

        }
    }

    fun initValues(){
        try {
            val extras = intent.extras
            if (extras != null) {
                // If the extra is missing, toString on the null value gives the text "null", which
                // matches no origin branch.
                origin = extras.getString("EXTRA_ORIGIN").toString()
                vidPush = extras.getString("vid")?.toString()
            }
            txtvehiclename.text = SharedUtilityFunctions.alertCurrentVehicleName
            edtDate.text = SharedUtilityFunctions.dateDispalyFomat.format(SharedUtilityFunctions.alertSelectedDate)
            // Uses the same shared selected date as the display line, with the time fixed to
            // midnight so the request starts at the beginning of that day.
            date = SharedUtilityFunctions.dateFomat_Slash.format(SharedUtilityFunctions.alertSelectedDate) + " 00:00:00"
        }
        catch (ex: Exception){

        }
    }

    fun initObserve(){
        // A non-null list closes the progress dialog and rebuilds the rows; a null value only sets
        // the empty view.
        viewModel.listAlert.observe(this) {
            if (it != null) {
                dismissProgress()
                oAlertsD = it
                // Arguments are swapped inside compareValues, so the list sorts by alertCount in
                // descending order, e.g. counts 2, 5, 0 become 5, 2, 0.
                oAlertsD = oAlertsD!!.sortedWith(Comparator { o1: Alert, o2: Alert ->
                    compareValues(o2.alertCount, o1.alertCount)
                })
                adapter = AlertListAdapter(this,oAlertsD!!)
                lvAlertList.adapter = adapter
                // The empty view shows a placeholder whenever the new adapter has no rows.
                lvAlertList.emptyView = findViewById(R.id.emptyElementAlert);
            } else {
                lvAlertList.emptyView = findViewById(R.id.emptyElementAlert);
            }
        }
    }

    fun showProgress(msg: String) {
        try {
            // Each call replaces dialog, so dismissProgress only ever closes the most recent
            // dialog.
            dialog = GeneralUtil.setProgressDialog(this, msg)
            dialog.show()
        }catch (ex: Exception){}
    }

    private fun dismissProgress() {
        try {
            // The dismiss waits 1000 ms and is skipped once the activity is finishing or
            // destroyed, because its window may already be gone.
            handler.postDelayed(Runnable {
                try {
                    if (!isFinishing && !isDestroyed) dialog.dismiss()
                }catch (ex: Exception){}
            }, 1000)
        }catch (ex: Exception){}
    }

    override fun onDestroy() {
        // Clears the pending dismiss so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun fillAlerts(){
        try {
            // Without a network this screen is replaced by NoInternetPage, and the return skips
            // both the redirect and the fetch.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                return
            }
            if (vidPush != null) {
                // A pushed vid is either "vehicleId-alertId" or a bare alert id
                var alertId = "0"
                // "12-345" gives vehId "12" and alertId "345"; "12-34-5" splits into three parts,
                // so alertId stays "0" and nothing further happens. A bare "345" leaves vehId as
                // it was, empty on a fresh start.
                if (vidPush!!.contains("-")) {
                    val arrVid =vidPush!!.trim().split('-')
                    if (arrVid.size == 2) {
                        alertId = arrVid[1].trim()
                        vehId = arrVid[0].trim()
                    }
                } else {
                    alertId = vidPush!!.trim()
                }
                // "0" means no alert id was parsed; in that case neither the redirect nor the list
                // fetch runs.
                if (alertId != "0") {
                    // In picture-in-picture mode the app's task is brought to the front first so
                    // the detail screen is visible.
                    if (SharedUtilityFunctions.inPipMode) {
                        moveLauncherTaskToFront(this)
                    }
                    val alertName = resources.getString(R.string.lang_alerts)
                    // The push carries no type name, so the generic alerts label is used as the
                    // alert name.
                    SharedUtilityFunctions.alertCurrentName = alertName
                    intent = Intent(this, AlertDetails::class.java)
                    intent.putExtra("EXTRA_VEH_ID", vehId)
                    intent.putExtra("EXTRA_ALERT_NAME", alertName)
                    intent.putExtra("EXTRA_KEY_ID", alertId)
                    intent.putExtra("EXTRA_ORIGIN", "PUSH")
                    // NEW_TASK together with CLEAR_TASK starts the detail screen as the root of a
                    // fresh task and removes this screen and any below it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    val nMgr =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // cancelAll removes every notification this app has posted, not only the one
                    // that was tapped.
                    nMgr.cancelAll()
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
            else {
                // The progress dialog opens before the request, and the listAlert observer closes
                // it.
                showProgress(resources.getString(R.string.lang_fetching))
                val alertCurrentVehicleId = SharedUtilityFunctions.alertCurrentVehicleId
                if (alertCurrentVehicleId != null) {
                    vehId = alertCurrentVehicleId
                    viewModel.getAllSetAlerts(vehId, date)
                } else {
                    // With no current vehicle nothing is fetched and navigation is handed to
                    // startScreens, while the progress dialog opened above stays up.
                    SharedUtilityFunctions.startScreens(this)
                }
            }
        }catch (ex: Exception){}
    }

    private fun toolbar_NavigationClick(){
        try {
            // From "INFOVIEW" the caller receives RESULT_OK along with this activity's intent;
            // from any other origin the vehicle list opens.
            if (origin == "INFOVIEW") {
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                intent = Intent(this, AlertsVehiclelist::class.java)
                // finish is called before startActivity; the new screen still starts, and this one
                // leaves the back stack.
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }catch (ex: Exception){}
    }

    fun btnSelectDate_Click() {
        try {
            // The picker opens on today's date, not on the date that is currently selected.
            val cal: Calendar = Calendar.getInstance()
            val dy = cal.get(Calendar.DAY_OF_MONTH)
            val mnth = cal.get(Calendar.MONTH)
            val yr = cal.get(Calendar.YEAR)
            DatePickerDialog(this, R.style.DateTimePickerDialogTheme, this, yr, mnth, dy).show()
        }catch (ex: Exception){}
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        try {
            // Calendar months are zero-based, so month 0 reads the first entry of MONTHS.
            edtDate.text = SharedUtilityFunctions.MONTHS[month] + dayOfMonth + "," + year
            val selCal: Calendar = Calendar.getInstance()
            // selCal keeps the current time of day; formatting to dd-MM-yyyy and parsing the
            // result back removes it and leaves midnight of the chosen day.
            selCal.set(year, month, dayOfMonth)
            val minFormat = SimpleDateFormat("dd-MM-yyyy")
            val dateMin: String = minFormat.format(selCal.getTime())
            var selDate = minFormat.parse(dateMin)
            SharedUtilityFunctions.alertSelectedDate = selDate
            date = SharedUtilityFunctions.dateFomat_Slash.format(SharedUtilityFunctions.alertSelectedDate) + " 00:00:00"
            // Fetches again with the new date; the rows arrive through the observer.
            fillAlerts()
        }catch (ex: Exception){}
    }

    fun btnClose_Click() {
        try {
            if (origin == "INFOVIEW") {
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                intent = Intent(this, AlertsVehiclelist::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }catch (ex: Exception){}
    }

    fun lvAlertListItem_Click(position: Int) {
        try {
            // If adapter is null, selAlert is null and the detail screen opens with an empty name
            // and a key id of the text "null", because toString is called on the null value.
            val selAlert = adapter?.getItem(position)
            if (selAlert != null) {
                SharedUtilityFunctions.alertCurrentAlertId = selAlert.alertTypeCode
                SharedUtilityFunctions.alertCurrentName = selAlert.alertTypeName
            }
            val intent = Intent(this, AlertDetails::class.java)
            intent.putExtra("EXTRA_VEH_ID", vehId)
            intent.putExtra("EXTRA_ALERT_NAME", selAlert?.alertTypeName ?: "")
            intent.putExtra("EXTRA_KEY_ID", selAlert?.alertTypeCode.toString())
            // Forwards this screen's own origin to the detail screen under EXTRA_GPARENT.
            intent.putExtra("EXTRA_GPARENT", origin)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }catch (ex: Exception){}
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_search, menu)
            menu.findItem(R.id.menu_search)
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false lets SearchView also run its default submit handling after the
                // filter.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null){
                        filterAlerts(query)
                    }
                    return false
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    var c: MatrixCursor? = MatrixCursor(
                        arrayOf(
                            BaseColumns._ID,
                            SearchManager.SUGGEST_COLUMN_TEXT_1
                        )
                    )
                    if (newText != null){
                        // Every change in the text, deletions included, filters the whole stored
                        // list again.
                        filterAlerts(newText)
                    }
                    return true
                }
            })
        }catch (ex: Exception){}
        return true
    }

    fun handleNotification(){
        try{
            val extras = intent.extras
            if (extras != null) {
                // If vid is present but message is missing, alertMsg!! throws, the exception is
                // caught, and pushMessage is not set.
                val alertMsg = extras.getString("message")
                val vid = extras.getString("vid")
                if (vid != null) {
                    SharedUtilityFunctions.pushMessage =  PushMessage(vid,alertMsg!!)
                }
            }
        }
        catch (ex: Exception){

        }
    }

    fun filterAlerts(str: String){
        try {
            if (oAlertsD != null) {
                val rSet = ArrayList<Alert>()
                for (vObj in oAlertsD!!) {
                    // Matching is a case-insensitive substring test in the default locale, so an
                    // empty query matches every alert.
                    if (vObj.alertTypeName.lowercase(Locale.getDefault()).contains(str.lowercase(Locale.getDefault())))
                        rSet.add(vObj)
                }
                // rSet is built by walking the sorted oAlertsD, so it keeps the alertCount order.
                adapter = AlertListAdapter(this,rSet.toList())
                lvAlertList.adapter = adapter
                lvAlertList.emptyView = findViewById(R.id.emptyElementAlert);
            } else {
                lvAlertList.emptyView = findViewById(R.id.emptyElementAlert);
            }
        }catch (ex: Exception){}
    }

    override fun onBackPressed() {
        try {
            if (origin == "INFOVIEW") {
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Back goes to Dashboard, while close and navigation go to AlertsVehiclelist.
                intent = Intent(this, Dashboard::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }catch (ex: Exception){}
    }

    fun moveLauncherTaskToFront(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // appTasks lists this app's own tasks, and only the first one is moved to the front.
        val iterator = activityManager.appTasks.iterator()
        if (iterator.hasNext()) {
            val task = iterator.next()
            val baseIntent = task.taskInfo.baseIntent
            val categories = baseIntent.categories
            task.moveToFront();
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Runs before onCreate, so the language chosen here applies to every resource the screen
        // loads.
        if (newBase != null) {
            val prefs: SharedPreferences = newBase.getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            val language: String? = prefs.getString("lang", "")
            // A stored language is used with its stored country code. Otherwise Arabic, French,
            // Spanish or Chinese device languages are kept with the device country, any other
            // language falls back to "en"/"GB", and the choice is saved for later launches.
            if(language!="") {
                SharedUtilityFunctions.lang = language
                SharedUtilityFunctions.langCountryCode = prefs.getString("countrycode", "")
            }
            else{
                when (Locale.getDefault().language) {
                    "ar", "fr", "es", "zh" -> {
                        SharedUtilityFunctions.lang = Locale.getDefault().language
                        SharedUtilityFunctions.langCountryCode = Locale.getDefault().country
                    }
                    else -> {
                        SharedUtilityFunctions.lang = "en"
                        SharedUtilityFunctions.langCountryCode = "GB"
                    }
                }
                val editorLang: SharedPreferences.Editor? = prefs.edit()
                editorLang?.putString("lang", SharedUtilityFunctions.lang)
                editorLang?.putString("countrycode", SharedUtilityFunctions.langCountryCode)
                editorLang?.apply()
            }
            super.attachBaseContext(updateResources(newBase))
            return
        }
        // A null base context is passed to the superclass unchanged.
        super.attachBaseContext(newBase)
    }

    private fun updateResources(context: Context): Context {
        // Locale.setDefault changes the default for the whole process, which the lowercase calls
        // in filterAlerts also use.
        val locale = Locale(SharedUtilityFunctions.lang ?: "en", SharedUtilityFunctions.langCountryCode)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        // The configuration taken from the context's resources is changed in place before the new
        // context is created from it.
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
