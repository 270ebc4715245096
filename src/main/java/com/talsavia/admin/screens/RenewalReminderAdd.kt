/*
 * Lets a user create, edit or delete a renewal reminder for the vehicle in
 * SharedUtilityFunctions.gCurrentVehicle. onCreate binds views in initControls and subscribes to
 * the view model in initObserve. It then fills the fields from intent extras in fillValues when
 * pvtToken is set, and otherwise hands off to startScreens. Two date pickers share this activity
 * as their listener and write the start and end dates into renrem_valid and renrem_valid_f. A text
 * watcher holds the cost field to the locale separator, two decimals and a ceiling. submitData and
 * acceptDelete_Click call ServMaintService, and the LiveData observers react to its string results
 * by returning to RenewalReminderList or showing an error dialog.
 */
package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.activity.viewModels
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements OnDateSetListener itself, so both DatePickerDialogs can pass this activity as their
 * callback and share onDateSet.
 */
class RenewalReminderAdd : AppCompatActivity(), DatePickerDialog.OnDateSetListener {
    lateinit var toolbar_title: TextView
    lateinit var toolbar_subtitle: TextView
    lateinit var llrenrem_valid_f: LinearLayout
    lateinit var ll_renrem_valid: LinearLayout
    lateinit var txtRenewalType: TextInputLayout
    lateinit var txtrenrem_valid_f: TextInputLayout
    lateinit var txt_renrem_valid: TextInputLayout
    lateinit var txt_renrem_cost: TextInputLayout
    lateinit var txt_renrem_reminder: TextInputLayout
    lateinit var edtRenewalType: EditText
    lateinit var edt_renrem_valid_f: EditText
    lateinit var edt_renrem_valid: EditText
    lateinit var edt_renrem_cost: EditText
    lateinit var edt_renrem_reminder: EditText
    /**
     * Start date sent by submitData. It begins as the current moment and is replaced by onDateSet
     * or by the edit extras.
     */
    var renrem_valid: Date? = null
    /**
     * End date sent by submitData, filled the same way as renrem_valid but from the second picker.
     */
    var renrem_valid_f: Date? = null
    /**
     * Both pickers report to onDateSet, which tells them apart by comparing the DatePicker it
     * receives with this dialog's picker.
     */
    lateinit var datePickerDialog_f: DatePickerDialog
    lateinit var datePickerDialog: DatePickerDialog
    lateinit var  schEmail: Switch
    lateinit var  schSms: Switch
    lateinit var  btnSubmit: Button

    /**
     * Assigned in showProgress and read by dismissProgress, so dismissProgress must only run after
     * showProgress.
     */
    lateinit var dialog: AlertDialog

    private val viewModel by viewModels<ServMaintService>()
    /**
     * Bound to the main looper, so the delayed dismissal in dismissProgress runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Set from EXTRA_ACTION in fillValues. Only the value "edit" loads an existing reminder and
     * adds the delete menu item.
     */
    var action: String = "add"
    var rtype_desc: String = ""
    var cost: String = ""
    var valid_dt: String = ""
    var valid_dt_f: String = ""
    var email: String = ""
    var sms: String = ""
    /**
     * Reminder id passed to setRenewalReminder and deleteRenewalReminder. While it stays "0",
     * submitData refuses to save and shows an error dialog instead.
     */
    var sid: String = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception during setup is caught and ignored, so the screen can appear with some
        // views still unbound.
        try {
            com.talsavia.admin.data.SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_renewal_reminder_add)

            initControls()
            initObserve()

            // Without a token the extras are never read, and startScreens takes over.
            if (com.talsavia.admin.data.SharedUtilityFunctions.pvtToken != "") {
                fillValues()
            } else {
                com.talsavia.admin.data.SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
        }
    }
    fun initControls(){
        try {

            toolbar_title = findViewById(R.id.toolbar_title)
            toolbar_subtitle = findViewById(R.id.toolbar_subtitle)
            txtRenewalType = findViewById(R.id.txtRenewalType)
            txtrenrem_valid_f = findViewById(R.id.txtrenrem_valid_f)
            txt_renrem_valid = findViewById(R.id.txt_renrem_valid)
            llrenrem_valid_f = findViewById(R.id.llrenrem_valid_f)
            ll_renrem_valid = findViewById(R.id.ll_renrem_valid)
            txt_renrem_cost = findViewById(R.id.txt_renrem_cost)
            schEmail = findViewById(R.id.schEmail)
            schSms = findViewById(R.id.schSms)
            txt_renrem_reminder = findViewById(R.id.txt_renrem_reminder)
            btnSubmit = findViewById(R.id.btnSubmit)

            // The non-null assertions throw if a TextInputLayout has no child EditText, and the
            // surrounding catch then skips the rest of setup.
            edtRenewalType = txtRenewalType.editText!!
            edt_renrem_valid_f = txtrenrem_valid_f.editText!!
            edt_renrem_valid = txt_renrem_valid.editText!!
            edt_renrem_cost = txt_renrem_cost.editText!!
            edt_renrem_reminder = txt_renrem_reminder.editText!!

            // Both date fields default to today, so a reminder saved without touching a picker
            // uses today as both start and end.
            edt_renrem_valid.setText(
                com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.format(
                    Date()
                )
            )
            renrem_valid = Date()
            edt_renrem_valid_f.setText(
                com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.format(
                    Date()
                )
            )
            renrem_valid_f = Date()

            toolbar_title.setText(resources.getString(R.string.lang_renealrem))
            edt_renrem_valid.setOnClickListener { edt_renrem_valid_Click() }
            edt_renrem_valid_f.setOnClickListener { edt_renrem_valid_f_Click() }

            // The wrapping rows open the same pickers as the fields, so a tap on either the row or
            // the field shows the same dialog.
            llrenrem_valid_f.setOnClickListener { edt_renrem_valid_f_Click() }
            ll_renrem_valid.setOnClickListener { edt_renrem_valid_Click() }

            // The subtitle stays unset when no vehicle is selected.
            if(SharedUtilityFunctions.gCurrentVehicle != null){
                val gCurrentVehicle = SharedUtilityFunctions.gCurrentVehicle
                toolbar_subtitle.setText(gCurrentVehicle?.vehicleName)
            }
            val textWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // No implementation
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // No implementation
                }

                // Runs after every edit, including the edits edt_renrem_cost_TextChanged makes
                // itself, because each setText there fires this watcher again.
                override fun afterTextChanged(editable: Editable) {
                    edt_renrem_cost_TextChanged()
                }
            }
            edt_renrem_cost.addTextChangedListener(textWatcher)
            btnSubmit.setOnClickListener { submitData() }

            val toolbar = findViewById<Toolbar>(R.id.toolbarRenwlRemndrAdd)
            toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
            setSupportActionBar(toolbar)
            if (supportActionBar != null) supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener(View.OnClickListener { toolbar_NavigationClick() })

            // Both pickers open on today's date. Calendar.MONTH is zero-based, so the third month
            // of the year reaches the picker as month 2.
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.DAY_OF_MONTH]
            val month = calendar[Calendar.MONTH]
            val year = calendar[Calendar.YEAR]
            datePickerDialog_f = DatePickerDialog(
                this, R.style.DateTimePickerDialogTheme, this,
                year, month, day
            )
            datePickerDialog = DatePickerDialog(
                this, R.style.DateTimePickerDialogTheme, this,
                year, month, day
            )

        } catch (ex: Exception) {
        }
    }
    fun initObserve(){
        // Any non-null result other than "E" means the save went through and opens the list
        // screen. "E" keeps the user here and shows an error dialog.
        viewModel.strRReminder.observe(this) {
            if (it != null) {
                if (it != "E") startRenewalReminderList() //moved to list page
                else if (it == "E") //Error
                {
                    val data = resources.getString(R.string.lang_cm_dataerr)
                    val ok = resources.getString(R.string.lang_ok)
                    val title = resources.getString(R.string.lang_renealrem)
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        title,
                        data,
                        ok
                    )
                }
            }
        }
        // Delete results are handled the same way, with a different error message.
        viewModel.strRReminderdel.observe(this) {
            if (it != null) {
                if (it != "E") startRenewalReminderList() //moved to list page
                else  //Error
                {
                    val data = resources.getString(R.string.lang_addfuel_error)
                    val ok = resources.getString(R.string.lang_ok)
                    val title = resources.getString(R.string.lang_renealrem)
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        title,
                        data,
                        ok
                    )
                }

            }
        }

    }
    fun fillValues() {
        try {
            // An activity started without extras keeps action as "add" and keeps the defaults set
            // in initControls.
            val extras = intent.extras
            if (extras != null) {
                // getString returns null for a missing key, and toString turns that null into the
                // text "null". A missing action therefore never equals "edit".
                action = extras.getString("EXTRA_ACTION").toString()
                if (action == "edit") {
                    rtype_desc = extras.getString("EXTRA_RTYPE_DESC").toString()
                    edtRenewalType.setText(rtype_desc)
                    sid = extras.getString("EXTRA_SID").toString()
                    cost = extras.getString("EXTRA_COST").toString()
                    edt_renrem_cost.setText(cost)
                    // A missing EXTRA_VALID_DT becomes "null", which is not empty. parse then
                    // throws, and the catch skips every field after this one.
                    valid_dt = extras.getString("EXTRA_VALID_DT").toString()
                    if (valid_dt.isNotEmpty()) {
                        renrem_valid =
                            com.talsavia.admin.data.SharedUtilityFunctions.dateFomatYYMMdd.parse(
                                valid_dt
                            )
                        edt_renrem_valid.setText(
                            com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.format(
                                renrem_valid
                            )
                        )
                    }
                    valid_dt_f = extras.getString("EXTRA_VALID_F").toString()
                    if (valid_dt_f.isNotEmpty()) {
                        renrem_valid_f =
                            com.talsavia.admin.data.SharedUtilityFunctions.dateFomatYYMMdd.parse(
                                valid_dt_f
                            )
                        edt_renrem_valid_f.setText(
                            com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.format(
                                renrem_valid_f
                            )
                        )
                    }
                    // The reminder field takes the text as given; submitData later replaces an
                    // empty value with 30.
                    val timeThreshold = extras.getString("EXTRA_TIME_THRESHOLD").toString()
                    edt_renrem_reminder.setText(timeThreshold)
                    // This overwrites the text set from EXTRA_COST above, so EXTRA_RENEWAL_COST
                    // decides what the cost field shows.
                    val costThrshold = extras.getString("EXTRA_RENEWAL_COST").toString()
                    edt_renrem_cost.setText(costThrshold)

                    email = extras.getString("EXTRA_EMAIL").toString()
                    // Only the exact text "Y" turns a switch on. Anything else, including a
                    // missing extra read as "null", leaves it off.
                    if (email == "Y") schEmail.isChecked = true else schEmail.isChecked =
                        false
                    sms = extras.getString("EXTRA_SMS").toString()
                    if (sms == "Y") schSms.isChecked = true else schSms.isChecked =
                        false
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }
    fun edt_renrem_valid_Click() { datePickerDialog.show() }

    /**
     * Receives a zero-based month. Picking day 5 of the seventh month gives month 6, which indexes
     * MONTHS[6].
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        try {
            // The identity check against the end-date dialog's picker decides which field and
            // which Date to update. Any other picker is treated as the start date.
            if (view === datePickerDialog_f.datePicker) {

                // This text is replaced a few lines below by the display-format string, so only
                // that string stays in the field.
                edt_renrem_valid_f.setText(
                    com.talsavia.admin.data.SharedUtilityFunctions.MONTHS[month] + dayOfMonth + "," + year
                )

                // Calendar.getInstance carries the current time of day, and calendar[year, month]
                // = dayOfMonth changes only the date part.
                val calendar = Calendar.getInstance()
                calendar[year, month] = dayOfMonth
                val sGEtDate =
                    com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.format(
                        calendar.time
                    )
                // Formatting and then parsing with the same pattern keeps only the fields
                // dateDispalyFomat holds, so the stored Date matches what the field shows.
                renrem_valid_f =
                    com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.parse(
                        sGEtDate
                    )
                edt_renrem_valid_f.setText(sGEtDate)

            } else {
                edt_renrem_valid.setText(
                    com.talsavia.admin.data.SharedUtilityFunctions.MONTHS[month] + dayOfMonth + "," + year
                )
                // These are the same steps as the end-date branch, applied to the start field and
                // renrem_valid.
                val calendar = Calendar.getInstance()
                calendar[year, month] = dayOfMonth
                val sGEtDate =
                    com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.format(
                        calendar.time
                    )
                renrem_valid =
                    com.talsavia.admin.data.SharedUtilityFunctions.dateDispalyFomat.parse(
                        sGEtDate
                    )
                edt_renrem_valid.setText(sGEtDate)
            }
        } catch (ex: java.lang.Exception) {
        }
    }
    fun edt_renrem_valid_f_Click() {
        datePickerDialog_f.show()
    }
    /**
     * Rewrites the cost text in place. Each setText here re-enters this method through the
     * watcher, so the rewritten text passes through every check again.
     */
    fun edt_renrem_cost_TextChanged() {
        try {
            if (edt_renrem_cost.text.toString() != "") {
                val txt_str = edt_renrem_cost.text.toString()
                val sep = com.talsavia.admin.data.SharedUtilityFunctions.getDecimalSeperatorSymbol(
                    this
                )
                // Where the locale separator is '.', a trailing ',' is dropped, and elsewhere a
                // trailing '.' is dropped. With '.' as the separator, typing "12," leaves "12".
                if (sep == '.') {
                    if ((edt_renrem_cost.text.subSequence(
                            edt_renrem_cost.text.length - 1,
                            edt_renrem_cost.text.length
                        )
                            .toString()) == ","
                    ) {
                        edt_renrem_cost.setText(
                            edt_renrem_cost.text.removeRange(
                                edt_renrem_cost.text!!.length - 1,
                                edt_renrem_cost.text!!.length
                            )
                        )
                        edt_renrem_cost.setSelection(edt_renrem_cost.text!!.length)
                        // Returns at once, because the setText above has already re-run this
                        // method on the shortened text.
                        return
                    }
                } else {
                    if ((edt_renrem_cost.text.subSequence(
                            edt_renrem_cost.text!!.length - 1,
                            edt_renrem_cost.text!!.length
                        )
                            .toString()) == "."
                    ) {
                        edt_renrem_cost.setText(
                            edt_renrem_cost.text!!.removeRange(
                                edt_renrem_cost.text!!.length - 1,
                                edt_renrem_cost.text!!.length
                            )
                        )
                        edt_renrem_cost.setSelection(edt_renrem_cost.text!!.length)
                        return
                    }
                }
                // A lone separator gets a leading zero, so "." becomes "0." and can be parsed as
                // 0.
                if (edt_renrem_cost.text.toString() == sep.toString()) {
                    edt_renrem_cost.setText("0" + edt_renrem_cost.text)
                    edt_renrem_cost.setSelection(edt_renrem_cost.text!!.length)
                }
                if (edt_renrem_cost.text.toString() == sep.toString()) return
                var txt_amt: BigDecimal? = null
                // NumberFormat yields Long or Double, so convert through its text form
                txt_amt = BigDecimal(
                    NumberFormat.getInstance(Locale.getDefault())
                        .parse(edt_renrem_cost.text.toString()).toString()
                )
                // Above 999999999, the last character is dropped when there is no separator or
                // when there are more than two decimals. For example, "1000000000" becomes
                // "100000000".
                if (txt_amt!!.compareTo(BigDecimal.valueOf(999999999)) > 0) {
                    if (txt_str.contains(sep.toString())) {
                        val str: List<String> =
                            edt_renrem_cost.text!!.split(sep.toString())
                        // Only the part after the first separator is counted. An amount over the
                        // ceiling with at most two decimals keeps its text.
                        if (str[1].length > 2) {
                            val text =
                                txt_str.removeRange(txt_str.length - 1, txt_str.length)
                            edt_renrem_cost.setText(text)
                            edt_renrem_cost.setSelection(edt_renrem_cost.text!!.length)
                        }
                    } else {
                        val text = txt_str.removeRange(txt_str.length - 1, txt_str.length)
                        edt_renrem_cost.setText(text)
                        edt_renrem_cost.setSelection(edt_renrem_cost.text!!.length)
                    }
                } else {
                    // Within the ceiling only the decimal count is enforced, so "12.345" loses its
                    // last digit and becomes "12.34".
                    if (txt_str.contains(sep.toString())) {
                        val str: List<String> =
                            edt_renrem_cost.text.split(sep.toString())
                        if (str[1].length > 2) {
                            val text =
                                txt_str.removeRange(txt_str.length - 1, txt_str.length)
                            edt_renrem_cost.setText(text)
                            edt_renrem_cost.setSelection(edt_renrem_cost.text!!.length)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }
    fun submitData() {

        try {
            // Without a network, this screen closes, NoInternetPage opens and nothing is sent.
            if (!com.talsavia.admin.utils.GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                var vdays: String = edt_renrem_reminder.getText().toString()
                var vamount = "0"
                if (edt_renrem_cost.length() > 0)
                    // Commas become dots, so the amount goes out with '.' as the decimal mark in
                    // any locale. For example, "12,50" is sent as "12.50".
                    vamount = edt_renrem_cost.getText().toString().replace(",", ".")

                // Both dates go out in dateFomat_Slash, with renrem_valid as the start and
                // renrem_valid_f as the end.
                val vstart = com.talsavia.admin.data.SharedUtilityFunctions.dateFomat_Slash.format(renrem_valid)
                val vend =
                    com.talsavia.admin.data.SharedUtilityFunctions.dateFomat_Slash.format(renrem_valid_f)
                var sms = "N"
                var email = "N"

                sms = if (schSms.isChecked) "Y" else "N"

                email = if (schEmail.isChecked) "Y" else "N"

                // sid moves away from "0" only in the edit branch of fillValues, so a screen
                // opened for "add" always ends here.
                if (sid == "0") {
                    val data = resources.getString(R.string.lang_addSerRem_servctype)
                    val ok = resources.getString(R.string.lang_ok)
                    val title = resources.getString(R.string.lang_renealrem)
                    com.talsavia.admin.utils.GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        title,
                        data,
                        ok
                    )
                } else {
                    if (vamount == "") vamount = "0"
                    // An empty reminder field falls back to 30.
                    if (vdays == "") vdays = "30"
                    val msg = resources.getString(R.string.lang_update_progress)
                    showProgress(msg)
                    // The third argument is always "N" here. The server's answer comes back
                    // through the strRReminder observer.
                    viewModel.setRenewalReminder(
                        sid,
                        vstart,
                        "N",
                        vdays,
                        vend,
                        vamount,
                        sms,
                        email
                    )
                    // The progress dialog closes one second later whatever state the request is
                    // in. Navigation or the error dialog comes from the observer.
                    dismissProgress()
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }
    fun showProgress(msg: String) {

        dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
        dialog.show()
    }
    private fun dismissProgress() {
        // Closes the dialog after 1000 ms. The lambda reads the field when it runs, so if
        // showProgress is called again before then, the newer dialog is the one closed.
        handler.postDelayed(Runnable {
            dialog.dismiss()
        }, 1000)
    }
    /**
     * finish runs before startActivity, so this screen is closed and the list opens as a new
     * activity.
     */
    fun startRenewalReminderList() {
        intent = Intent(this, RenewalReminderList::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    // Shows the delete action only when editing an existing reminder.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (action == "edit")
            menuInflater.inflate(R.menu.menu_delete, menu)
        return true
    }
    /**
     * Only menu_delete is handled here. Every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == R.id.menu_delete) {
                //Application Delete Confirmation
                val msg =
                    resources.getString(R.string.lang_delete_confirmmsg)
                val btnAccept =
                    resources.getString(R.string.lang_text_yes)
                val btnCancel =
                    resources.getString(R.string.lang_text_no)
                val title = resources.getString(R.string.lang_Delete)
                buildAlertDialogDelete(title, msg, btnAccept, btnCancel)
                return true
            }
        } catch (ex: java.lang.Exception) {
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Returns true on every path, including when building the dialog throws.
     */
    fun buildAlertDialogDelete(
        title: String,
        msg: String,
        buttonAcceptText: String,
        buttonCancelText: String
    ): Boolean {
        try {
            val alertDialogBuilder = android.app.AlertDialog.Builder(
                this
            )
            alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setMessage(msg)
            // Accepting starts the delete before closing the dialog. The outcome arrives through
            // the strRReminderdel observer.
            alertDialogBuilder.setPositiveButton(buttonAcceptText) { dialog, id ->
                acceptDelete_Click()
                dialog.cancel()
            }
            alertDialogBuilder.setNegativeButton(buttonCancelText) { dialog, id -> dialog.cancel() }
            val alertDialog = alertDialogBuilder.create()
            // The dialog is not cancelable, so a back press cannot dismiss it and one of the two
            // buttons must be chosen.
            alertDialog.setCancelable(false)
            alertDialog.show()
            return true
        } catch (ex: java.lang.Exception) {
        }
        return true
    }
    /**
     * Deletes the reminder with the current sid, after the same network check that submitData
     * makes.
     */
    fun acceptDelete_Click() {
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                val fetching =
                    resources.getString(R.string.lang_fetching)
                showProgress(fetching)
                // The progress dialog shown just before is closed by dismissProgress, not by the
                // delete result.
                viewModel.deleteRenewalReminder(sid)
                dismissProgress()
            }
        } catch (ex: java.lang.Exception) {
        }
    }
    /**
     * The toolbar arrow opens RenewalReminderList rather than only closing this screen.
     */
    fun toolbar_NavigationClick() {
        intent = Intent(this, RenewalReminderList::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    /**
     * After the default back handling, the list screen is also started explicitly, with the same
     * transition as the toolbar arrow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        intent = Intent(this, RenewalReminderList::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
