/*
 * Records a completed service for the vehicle held in SharedUtilityFunctions.gCurrentVehicle
 * against the reminder held in gblServRemn. onCreate wires the views, prefills the date, odometer
 * and engine hours from that shared state, and subscribes to the view model's LiveData. Submit
 * validates the form, builds a ServiceEntryMobile in setValues, shows a progress dialog and hands
 * the entry to the view model. The strServices observer then closes the dialog and either clears
 * the shared reminder and entry and returns to the reminder list, or shows an error. initControls
 * must run before initValues, which creates the date picker that the click listeners and onDateSet
 * read.
 */
package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Registers itself as the DatePickerDialog's listener, so a picked date comes back through
 * onDateSet below.
 */
class ServiceReminderDoneNew  : AppCompatActivity(), DatePickerDialog.OnDateSetListener,CoroutineScope by MainScope() {
    private val viewModel: ServMaintService by viewModels()
    /**
     * Passed to viewModel.updateServiceEntry on every submit; initValues sets it to "add" and
     * nothing else in this class changes it.
     */
    var action = "add"
    lateinit var btnGoback: ImageView
    lateinit var btnAmountclose: ImageView
    lateinit var btnEngHrclose: ImageView
    lateinit var btnOdoclose: ImageView
    /**
     * Assigned only in showProgress; each call replaces the reference, so dismissProgress closes
     * the most recently shown dialog.
     */
    lateinit  var  dialog : AlertDialog
    /**
     * Built in initDatePickerDialog (via initValues); the listeners set up earlier in initControls
     * only read it when clicked, after setup has finished.
     */
    lateinit  var  dateServiceOn : DatePickerDialog

    lateinit var txtTitle :TextView
    lateinit var txtvehiclename :TextView
    lateinit var layoutOdometer :TextInputLayout
    lateinit var layoutAmount :TextInputLayout
    lateinit var layoutEngineHr :TextInputLayout
    lateinit var edtOdometer :TextInputEditText
    lateinit var edtAmount :TextInputEditText
    lateinit var edtEngineHr :TextInputEditText
    lateinit var edtServicedOn : EditText
    lateinit var btnServicedOn :ImageView

    lateinit var btnSubmit :ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_reminder_done_new)
        // All three setup steps share one try, so an exception in one skips every step after it
        // and is only printed.
        try{
            initControls()
            initValues()
            initObserve()

        }catch (e:Exception){
            println(e)
        }
    }
    fun initControls(){
        try {
            txtTitle = findViewById(R.id.txtTitle)
            txtvehiclename = findViewById(R.id.txtvehiclename)
            layoutOdometer = findViewById(R.id.layoutOdometer)
            layoutAmount = findViewById(R.id.layoutAmount)
            layoutEngineHr = findViewById(R.id.layoutEngineHr)
            edtOdometer = findViewById(R.id.edtOdometer)
            edtAmount = findViewById(R.id.edtAmount)
            edtEngineHr = findViewById(R.id.edtEngineHr)
            edtServicedOn = findViewById(R.id.edtServicedOn)
            btnServicedOn = findViewById(R.id.btnServicedOn)
            btnOdoclose = findViewById(R.id.btnOdoclose)
            btnEngHrclose = findViewById(R.id.btnEngHrclose)
            btnAmountclose = findViewById(R.id.btnAmountclose)
            btnGoback = findViewById(R.id.btnGoback)
            btnSubmit = findViewById(R.id.btnSubmit)

            // Focus changes show or hide the matching clear button and move the cursor, see
            // edtOdometerFocusChange and edtEngineHrFocusChange.
            edtOdometer.setOnFocusChangeListener { _, hasFocus ->
                edtOdometerFocusChange(hasFocus)
            }
            edtEngineHr.setOnFocusChangeListener { _, hasFocus ->
                edtEngineHrFocusChange(hasFocus)
            }
            btnOdoclose.setOnClickListener{
                edtOdometer.setText("")
            }
            btnEngHrclose.setOnClickListener {
                edtEngineHr.setText("")
            }

            // The icon and the date text both open the same picker, whose result lands in
            // onDateSet.
            btnServicedOn.setOnClickListener {
                dateServiceOn.show()
            }
            edtServicedOn.setOnClickListener {
                dateServiceOn.show()
            }
            btnGoback.setOnClickListener {
                btnGobackClick()
            }
            btnSubmit.setOnClickListener {
                updateServiceEntry()
            }
        }catch (e:Exception){
            println(e)
        }
    }


    fun initValues(){
        try {
            txtvehiclename.text =   SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            action = "add"
            edtServicedOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(Date()))
            edtOdometer.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading.toString())
            edtEngineHr.setText(SharedUtilityFunctions.gCurrentVehicle?.engineHr.toString())

            // Each hint is two string resources joined with no separator; the amount hint appends
            // the global currency in brackets, for example "Amount (USD)".
            layoutOdometer.hint = getString(R.string.lang_Odometerreading) + getString(R.string.lang_km)
            layoutEngineHr.hint = getString(R.string.lang_Enginehourreading) + getString(R.string.lang_hours)
            layoutAmount.hint = getString(R.string.lang_amount)+ " ("+SharedUtilityFunctions.gCurrency+")"
            initDatePickerDialog()
        }catch (e:Exception){
            println(e)
        }
    }
    fun initObserve(){
        try{
            // Only the value "Y" reacts; any other value is ignored and leaves the progress dialog
            // as it is.
            viewModel.isNetworkIssue.observe(this,   {
                when(it){
                    "Y"->{
                        dismissProgress()
                        GeneralUtil.Factory.ShowAlertDialogOnError(this,getString(R.string.lang_servcelog),getString(R.string.lang_network_issue),getString(R.string.lang_ok))
                    }
                }
            })
            // A null reply is treated as no response, an empty string as a server error, and any
            // other string is judged by its first character.
            viewModel.strServices.observe(this,   {
                when{
                    it!=null->{
                        when(it){
                            ""->{
                                dismissProgress()
                                GeneralUtil.Factory.ShowAlertDialogOnError(this,getString(R.string.lang_servcelog),this.resources.getString(R.string.lang_server_error),this.resources.getString(R.string.lang_ok))
                            }
                            else->{
                                // The first character of the server reply tells success ("S")
                                val ActionResult = it.substring(0, 1)
                                // The empty string was handled in the branch above, so
                                // substring(0, 1) always has a character here; for example "S..."
                                // succeeds and "E..." shows the server-error alert.
                                if (ActionResult=="S") {
                                    // The shared entry and reminder are cleared so the list screen
                                    // does not see the entry just saved.
                                    SharedUtilityFunctions.gblServiceEntry=null
                                    SharedUtilityFunctions. gblServRemn=null
                                    dismissProgress()
                                    btnGobackClick()
                                }else{
                                    dismissProgress()
                                    GeneralUtil.Factory.ShowAlertDialogOnError(this,getString(R.string.lang_servcelog),this.resources.getString(R.string.lang_server_error),this.resources.getString(R.string.lang_ok))
                                }
                            }
                        }
                    }
                    else->  {
                        // With no network the screen is replaced by NoInternetPage; finish runs
                        // before startActivity, so this activity is not kept on the back stack.
                        if(!GeneralUtil.Factory.isNetworkAvailable(this)){
                            intent = Intent(this@ServiceReminderDoneNew, NoInternetPage::class.java)
                            finish()
                            startActivity(intent)
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                        }else{
                            dismissProgress()
                            GeneralUtil.Factory.ShowAlertDialogOnError(this,this.resources.getString(R.string.lang_add_issues),this.resources.getString(R.string.lang_server_error),this.resources.getString(R.string.lang_ok))
                        }
                    }
                }
            })
        }catch (e: Exception){
        }
    }
    /**
     * The guard accepts only callbacks from this activity's own picker. month is zero-based like
     * Calendar.MONTH, so picking 5 March arrives as month 2 and is stored unchanged.
     */
    override fun onDateSet(view: DatePicker?,year: Int,month: Int,dayOfMonth: Int) {
        try{
            if (view == dateServiceOn.datePicker) {
                // getInstance starts from the current moment, so only the year, month and day are
                // replaced before formatting.
                val selectedDate = Calendar.getInstance()
                selectedDate[Calendar.YEAR] = year
                selectedDate[Calendar.MONTH] = month
                selectedDate[Calendar.DAY_OF_MONTH] = dayOfMonth
                edtServicedOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(selectedDate.time))
            }
        }catch (e: Exception){
            println("Exception occurred: $e")
        }
    }
    fun initDatePickerDialog(){
        try {
            val instance = Calendar.getInstance()
            val mDay = instance[Calendar.DAY_OF_MONTH]
            val mMonth = instance[Calendar.MONTH]
            val mYear = instance[Calendar.YEAR]
            dateServiceOn = DatePickerDialog(
                this,
                R.style.DateTimePickerDialogThemeRed,
                this,
                mYear,
                mMonth,
                mDay
            )
            // With addDays at 0 the maximum date is the current moment, so the picker blocks any
            // future service date.
            val addDays = 0
            val mToDate = instance.clone() as Calendar
            mToDate.add(Calendar.DATE, addDays)
            dateServiceOn.datePicker.maxDate = mToDate.timeInMillis
        }catch (e:Exception){

        }
    }
    /**
     * On focus the cursor moves to the end of the existing reading and the clear button appears;
     * on focus loss the button is hidden again.
     */
    fun edtOdometerFocusChange(hasFocus:Boolean){
        try{
            when(hasFocus){
                true->{
                    val len: Int? = edtOdometer.text?.length
                    if (len != null) edtOdometer.setSelection(len)
                    btnOdoclose.visibility = View.VISIBLE
                }
                else->  btnOdoclose.visibility = View.GONE
            }
        }catch (e:Exception){
        }
    }

    fun edtEngineHrFocusChange(hasFocus:Boolean){
        try{
            when(hasFocus){
                true->{
                    val len: Int? = edtEngineHr.text?.length
                    if (len != null) edtEngineHr.setSelection(len)
                    btnEngHrclose.visibility = View.VISIBLE
                }
                else->  btnEngHrclose.visibility = View.GONE
            }
        }catch (e:Exception){
        }
    }


    /**
     * Clears the shared reminder, finishes this screen and opens the reminder list with a slide
     * animation; it is used by the back icon, the back key and the success path.
     */
    fun btnGobackClick(){

        try{
            SharedUtilityFunctions.gblServRemn= null
            intent = Intent(this@ServiceReminderDoneNew, ServiceReminderListNew::class.java)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

        }catch (e:Exception){

        }
    }

    /**
     * super.onBackPressed finishes the activity first, and btnGobackClick then still starts the
     * list screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
       btnGobackClick()
    }

    /**
     * Nothing is sent when validation fails or when setValues returns null after a parse error;
     * the progress dialog opens only when a request actually goes out.
     */
    fun updateServiceEntry(){
        try{
            if (validateServiceEntry()){
                val servEntrmob=setValues()
                when{
                    servEntrmob!=null->{
                        val processing = getString(R.string.lang_Processing_req)
                        showProgress(processing)
                        viewModel.updateServiceEntry(servEntrmob,action)
                    }
                }
            }
        }catch(e:Exception){
        }
    }

    /**
     * Dismissal is posted with a 100 ms delay rather than run at once.
     */
    private fun dismissProgress() {
        try {
            handler.postDelayed(
                {
                    dialog.dismiss()
                },100
            )
        }catch (e: Exception) {
        }
    }

    fun showProgress( msg:String){
        try {
            dialog =
                GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog.show()
        }catch (e:Exception){
        }
    }


    fun showValidationMsg(valdnmsg : String){
        try {
            GeneralUtil.Factory.ShowAlertDialogOnError( this@ServiceReminderDoneNew, this@ServiceReminderDoneNew.resources.getString(R.string.lang_servcelog), valdnmsg, this@ServiceReminderDoneNew.resources.getString(R.string.lang_ok))
        }catch (e:Exception){
        }
    }

    fun validateServiceEntry():Boolean{
        try{
            if (edtAmount.text == null || edtAmount.text?.length == 0){
                val valdnmsg = this@ServiceReminderDoneNew.resources.getString(R.string.lang_valdte_serv_cost)
                showValidationMsg(valdnmsg)
                edtAmount.requestFocus()
                return false
            }else{
                // This when has only an else branch, so the odometer checks always run once the
                // amount is not empty.
                when{
                    else->{
                        if (edtOdometer.text == null || edtOdometer.text?.length == 0) {
                            val valdnmsg = getString(R.string.lang_issue_odovalidate)
                            showValidationMsg(valdnmsg)
                            return false
                        }else {
                            if (edtOdometer.text.toString().toDouble() < 0) {
                                val valdnmsg = getString(R.string.lang_odo_validn)
                                showValidationMsg(valdnmsg)
                                return false
                            }
                        }
                    }
                }
                if (edtAmount.text.toString().toDouble() <= 0) {
                    val valdnmsg = this@ServiceReminderDoneNew.resources.getString(R.string.lang_valdte_serv_cost)
                    showValidationMsg(valdnmsg)
                    edtAmount.requestFocus()
                    return false
                }
            }
            return true
        }  catch (e:Exception) {
            return false
        }
    }

    /**
     * Fills the entry from the form fields and the shared vehicle, currency and reminder, with
     * fixed blanks, nulls and zero elsewhere. A parse error in amount, odometer or engine hours
     * makes it return null.
     */
    fun setValues():ServiceEntryMobile? {
        try {
            val servmb = ServiceEntryMobile()
            // The vehicle ID is converted with toString(), so a missing vehicle gives the text
            // "null" rather than a null field.
            servmb.plateCode                = SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()
            servmb.costType                 =        ""
            servmb.serviceAt                =        null
            servmb.occurTime                =        null
            servmb.reasonCode               =        ""
            servmb.amount                   =        this.edtAmount.text.toString().toDouble()
            servmb.currency                 =        SharedUtilityFunctions.gCurrency
            servmb.description              =        ""
            servmb.hrCodeDriver             =        ""
            servmb.serviceTypeCategoryCode  =        "VEHICLE_MECHANICAL"
            servmb.serviceAtDisplay         =        edtServicedOn.text.toString()

            servmb.odometer                 =        (this.edtOdometer.text.toString().toDouble())
            // A blank engine-hours field becomes 0.0 and "12.5" becomes 12.5; other text throws,
            // and the method then returns null.
            servmb.engineHours              =        when(this.edtEngineHr.text){
                null->  0.0
                else->  when(this.edtEngineHr.text?.length){
                    0-> 0.0
                    else-> (this.edtEngineHr.text.toString().toDouble())
                }
            }
            servmb.accountUser              =        ""
            // Service type code and name come from the reminder that was selected; both are null
            // when gblServRemn is not set.
            servmb.serviceTypeCode          =        SharedUtilityFunctions.gblServRemn?.serviceTypeCode
            servmb.serviceTypeNames         =        SharedUtilityFunctions.gblServRemn?.serviceTypeName
            servmb.remindMe                 =        ""
            servmb.remindTypeDays           =        0
            servmb.isExpense                =        ""
            servmb.isMaintanance            =        ""
            servmb.serviceTypes             =        null
            return servmb
        } catch(e:Exception){
            return null
        }
    }
}
