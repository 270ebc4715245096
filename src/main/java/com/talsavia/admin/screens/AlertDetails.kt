/*
 * Shows, for one vehicle and key, the alert records of a chosen day, loaded through the
 * VehicleService view model and listed with AlertDetailsAdapter. attachBaseContext settles the app
 * language before the screen exists. onCreate then binds the views, reads the intent extras and
 * the shared selected date, starts observing listAlertDetails and runs the first fetch. Picking a
 * date updates the shared alertSelectedDate and fetches again, and the observer closes each
 * fetch's progress dialog. Leaving depends on origin: a "PUSH" launch returns to Dashboard on a
 * fresh task, other launches go back to the alert screens.
 */
package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.modeladapter.AlertDetailsAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AlertDetails : AppCompatActivity(),
    DatePickerDialog.OnDateSetListener {
    private val viewModel: VehicleService by viewModels()
    lateinit var toolbar_title : TextView
    lateinit var toolbar_subtitle : TextView
    lateinit var lvAlertDetails: ListView
    lateinit var adapter: AlertDetailsAdapter
    lateinit var edtDate : TextView
    lateinit var datePicker: ImageView
    lateinit var llDate: LinearLayout
    lateinit var btn_close: LinearLayout

    /**
     * Request form of the selected day, built with dateFomatYYMMdd_en and passed to
     * getAlertDetails; initValues and onDateSet keep it in step with the text in edtDate.
     */
    lateinit var date: String
    /**
     * Bound to the main looper, so the delayed dialog dismissals run on the UI thread; onDestroy
     * clears it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var dialog: AlertDialog
    /**
     * Only the value "PUSH" changes behaviour, choosing Dashboard as the exit target in
     * btnClose_Click and onBackPressed.
     */
    var origin: String = ""
    /**
     * Passed back as EXTRA_ORIGIN when leaving; stays empty for a "PUSH" launch because it is not
     * read then.
     */
    var gparent: String = ""
    lateinit var vehId: String
    var alertName: String = ""
    lateinit var keyId : String

    /**
     * The order matters: the views must be bound before initValues writes to them, date must be
     * set before fillAlertDetails reads it, and the observer must be in place before the fetch can
     * deliver. Each step catches its own errors, so one failure does not stop the steps after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_alert_details)
            initControls()
            initValues()
            initObserve()
            fillAlertDetails()
        } catch (ex: Exception) {

        }
    }
    fun initControls() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbarAlertDetails)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            toolbar.setNavigationOnClickListener {
                toolbar_NavigationClick()
            }
            toolbar_title = findViewById<TextView>(R.id.toolbar_title)
            toolbar_subtitle = findViewById<TextView>(R.id.toolbar_subtitle)
            lvAlertDetails = findViewById<ListView>(R.id.lvAlertDetails)
            edtDate = findViewById<TextView>(R.id.edtDate)
            llDate = findViewById<LinearLayout>(R.id.llDate)
            btn_close = findViewById<LinearLayout>(R.id.btn_close)
            datePicker = findViewById<ImageView>(R.id.datePicker)
            lvAlertDetails.divider = null
            datePicker.setOnClickListener {
                btnSelectDate_Click()
            }
            edtDate.setOnClickListener {
                btnSelectDate_Click()
            }
            btn_close.setOnClickListener {
                btnClose_Click()
            }
        } catch (ex:Exception) {

        }
    }

    fun initObserve(){
        // A non-null list replaces the adapter, and the empty view appears when that list has no
        // rows. A null result only sets the empty view and leaves any earlier adapter in place.
        // Both branches close the progress dialog.
        viewModel.listAlertDetails.observe(this) { it ->
            if(it != null) {
                adapter = AlertDetailsAdapter(this, it)
                lvAlertDetails.adapter = adapter
                val vi = findViewById<View>(R.id.emptyElement)
                lvAlertDetails.setEmptyView(vi)
                dismissProgress()
            } else {
                val vi = findViewById<View>(R.id.emptyElement)
                lvAlertDetails.emptyView = vi
                dismissProgress()
            }
        }
    }

    fun initValues() {
        try {
            var extras: Bundle? = intent.extras
            if (extras != null) {
                // A missing extra comes back null. The in-app path (Alerts) puts no EXTRA_ORIGIN,
                // so it is read through a template, which gives the text "null"; the others are
                // always put.
                origin = "${extras.getString("EXTRA_ORIGIN")}"
                if (origin != "PUSH")
                    // toString on a missing extra gives the text "null" rather than failing, and
                    // the same holds for the three reads below.
                    gparent = extras.getString("EXTRA_GPARENT").toString()
                vehId = extras.getString("EXTRA_VEH_ID").toString()
                alertName = extras.getString("EXTRA_ALERT_NAME").toString()
                keyId = extras.getString("EXTRA_KEY_ID").toString()
            }
            // Title and starting day come from shared state set by the calling screen, not from
            // the intent.
            toolbar_title.text = SharedUtilityFunctions.alertCurrentName
            edtDate.text =
                SharedUtilityFunctions.dateDispalyFomat.format(SharedUtilityFunctions.alertSelectedDate)
            date =
                SharedUtilityFunctions.dateFomatYYMMdd_en.format(SharedUtilityFunctions.alertSelectedDate)
        } catch (ex: Exception) {

        }
    }

    fun toolbar_NavigationClick() {
        try {
            // Always returns to Alerts with no extras, whatever origin is.
            intent = Intent(this, Alerts::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {
        }
    }

    fun fillAlertDetails() {
        try {
            // finish runs before startActivity here, so this screen is gone when the no-internet
            // page opens.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                showProgress(resources.getString(R.string.lang_fetching))
                // The progress dialog is already shown here; with no current user no fetch runs,
                // so it is dismissed here rather than by the observer.
                if (SharedUtilityFunctions.currentUser != null) {
                    // The result does not come back here; it arrives through listAlertDetails, and
                    // the observer in initObserve closes the dialog.
                    viewModel.getAlertDetails(vehId, date, keyId)
                } else {
                    dialog.dismiss()
                    SharedUtilityFunctions.startScreens(this)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun showProgress(msg: String) {
        try {
            // Each call makes a new dialog and overwrites the field, so dismissals act on the
            // latest one.
            dialog = GeneralUtil.setProgressDialog(this, msg)
            dialog.show()
        } catch (ex: Exception) {
        }
    }

    private fun dismissProgress() {
        try {
            // Waits one second before closing, so the dialog stays up at least that long after
            // data arrives.
            handler.postDelayed({
                dialog.dismiss()
            }, 1000)
        } catch (ex: Exception) {
        }
    }

    override fun onDestroy() {
        // Drops any pending delayed dismissal so it cannot run after the activity is gone, then
        // closes the dialog if one was ever created.
        handler.removeCallbacksAndMessages(null)
        if (::dialog.isInitialized) dialog.dismiss()
        super.onDestroy()
    }

    fun btnSelectDate_Click(){
        try {
            // The picker opens on today's date, not on the day already selected; this activity
            // receives the result in onDateSet.
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.DAY_OF_MONTH]
            val month = calendar[Calendar.MONTH]
            val year = calendar[Calendar.YEAR]
            val datePickerDialog = DatePickerDialog(
                this, R.style.DateTimePickerDialogTheme, this, year, month, day
            )
            datePickerDialog.show()
        }catch (ex:Exception){

        }
    }
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        try {
            // month is zero-based, as DatePickerDialog reports it, so it indexes MONTHS directly;
            // the first month gives MONTHS[0] followed by the day, a comma and the year.
            val selectedDate = SharedUtilityFunctions.MONTHS[month] + dayOfMonth + "," + year
            edtDate!!.setText(selectedDate)
            val cal = Calendar.getInstance()
            cal.set(year, month, dayOfMonth)
            // Formatting to "dd-MM-yyyy" and parsing back drops the time of day, so
            // alertSelectedDate holds midnight of the chosen day.
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val s1 = sdf.format(cal.time)
            val res = sdf.parse(s1)
            SharedUtilityFunctions.alertSelectedDate = res
            date = SharedUtilityFunctions.dateFomatYYMMdd_en.format(SharedUtilityFunctions.alertSelectedDate)
            // Each new date starts a new fetch and shows a new progress dialog.
            fillAlertDetails()
        }catch (ex:Exception){

        }
    }

    fun btnClose_Click() {
        try {
            // A push launch may have no task behind it, so Dashboard is started on a cleared task
            // and finishAffinity closes this one.
            if (origin == "PUSH") {
                intent = Intent(this, Dashboard::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent)
                finishAffinity();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else{
                // Close goes to AlertsVehiclelist, while the back key below goes to Alerts.
                intent = Intent(this, AlertsVehiclelist::class.java)
                intent.putExtra("EXTRA_ORIGIN", gparent)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (ex: Exception) {
        }
    }

    override fun onBackPressed() {
        try {
            if (origin == "PUSH") {
                intent = Intent(this, Dashboard::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Only the back-key path sends EXIT to Dashboard.
                intent.putExtra("EXIT", true)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else{
                intent = Intent(this, Alerts::class.java)
                intent.putExtra("EXTRA_ORIGIN", gparent)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * With no stored language it falls back to "en". Setting the JVM default locale also affects
     * formatters built without a locale, such as the one in onDateSet.
     */
    private fun updateResources(context: Context): Context {
        var lang = SharedUtilityFunctions.lang
        if(lang == null)
            lang ="en"
        var locale = Locale(lang!!, SharedUtilityFunctions.langCountryCode)
        Locale.setDefault(locale);
        var configuration = context.resources.configuration
        configuration.setLocale(locale)
        var context = context.createConfigurationContext(configuration)
        return context
    }

    /**
     * Runs before onCreate, so the screen's resources already carry the chosen language.
     */
    override fun attachBaseContext(newBase: Context?) {
        if(newBase != null) {
            var prefs: SharedPreferences =
                newBase.getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            // An empty value means no language has been saved yet; getString returns the ""
            // default when the key is absent.
            var aa: String? = prefs.getString("lang", "")
            if (aa == "") {
                var lang = Locale.getDefault().language
                if (lang == null) {
                    SharedUtilityFunctions.lang =
                        "en"
                    SharedUtilityFunctions.langCountryCode = "GB"
                } else {
                    // Only Arabic, Spanish, French and Chinese keep the device language and
                    // country; any other language becomes en/GB. The result is saved, so later
                    // launches take the stored branch.
                    if (lang == "ar" || lang == "es" || lang == "fr" || lang == "zh") {
                        SharedUtilityFunctions.lang = lang
                        SharedUtilityFunctions.langCountryCode = Locale.getDefault().getCountry();
                    } else {
                        SharedUtilityFunctions.lang =
                            "en"
                        SharedUtilityFunctions.langCountryCode = "GB"
                    }
                }
                prefs.edit().putString("lang", SharedUtilityFunctions.lang)
                    .putString("countrycode", SharedUtilityFunctions.langCountryCode)
                    .apply()
            } else {
                SharedUtilityFunctions.lang = aa
                // The stored country is read with an empty default, so a missing value gives ""
                // rather than null.
                SharedUtilityFunctions.langCountryCode = prefs.getString("countrycode", "")
            }
            super.attachBaseContext(updateResources(newBase))
            return
        }
        // With no base context there is nothing to localise, so it is passed through unchanged.
        super.attachBaseContext(newBase)
    }
}
