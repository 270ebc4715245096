/*
 * Lets the user create a service reminder for the current vehicle, or edit the one held in
 * SharedUtilityFunctions.gblServRemn, and sends it through the ServMaintService view model.
 * onCreate binds views, loads values (setting action to "add" or "edit"), hides the due-field
 * groups and starts observing the view model. In add mode the service type comes back from
 * ServiceItemList through resultLauncher. In edit mode the type list is fetched and matched by
 * code. Either path ends in showControls, which reveals only the groups the chosen PeriodicService
 * flags with "Y"; submitting validates, builds a ServiceReminderMobile in setValues, and the
 * strSReminder observer handles the reply.
 */
package com.talsavia.admin.screens

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.AlertRecepient
import com.talsavia.admin.model.PeriodicService
import com.talsavia.admin.model.ServiceReminderMobile
import com.talsavia.admin.model.Telephone
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date

/**
 * Implements OnDateSetListener so that dateServiceRemOn, which is built with this activity as its
 * listener, reports the picked date to onDateSet here.
 */
class ServiceReminderAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener {
    lateinit var layoutServiceType: TextInputLayout
     lateinit var layoutOdometer: TextInputLayout
    lateinit var layoutEngineHr: TextInputLayout
    lateinit var layoutDateTime: TextInputLayout
    lateinit var edtServiceType: TextInputEditText
    lateinit var edtOdometer: TextInputEditText
    lateinit var edtServiceRemOn: TextInputEditText
    lateinit var edtEngineHr: TextInputEditText
    lateinit var edtNxtOdoDueRem: TextInputEditText
    lateinit var edtNxtServOnRem: TextInputEditText
    lateinit var edtNxtEngHrDueRem: TextInputEditText
    lateinit var btnServRemOn: ImageView
    lateinit var btnAddComment: LinearLayout
    lateinit var btnRemMode: LinearLayout
    lateinit var btnSubmit: ImageView
    /**
     * Created in initDatePickerDialog during initValues; both btnServRemOn and edtServiceRemOn
     * only call show() on this one instance.
     */
    lateinit var dateServiceRemOn: DatePickerDialog
    lateinit var txtRemMode: TextView
    lateinit var txtodoReadng: TextView
    lateinit var txtNxtServDuratn: TextView
    lateinit var txtEngHrValue: TextView
    lateinit var txtAddComment: TextView
    lateinit var txtComment: TextInputEditText
    lateinit var llNextOdoDueRem: LinearLayout
    lateinit var llNxtServiceDueRem: LinearLayout
    lateinit var llNextEngHrDueRem: LinearLayout
    lateinit var llRemnThreshold: LinearLayout
    lateinit var llAttachments: LinearLayout
    lateinit var llNotification: LinearLayout
    lateinit var llSeviceType: LinearLayout
    lateinit var llOdometerdue: LinearLayout
    lateinit var llServiceOn: LinearLayout
    lateinit var llEngHrDue: LinearLayout
    lateinit var llFooter: LinearLayout
    lateinit var llComment: LinearLayout
    lateinit var rlComment: RelativeLayout
    lateinit var btnEngHrclose: ImageView
    lateinit var btnOdoclose: ImageView
    lateinit var btnEngHrcloseRem: ImageView
    lateinit var btnNxtServcloseRem: ImageView
    lateinit var btnOdoduecloseRem: ImageView
    lateinit var btnGoback: ImageView
    lateinit var txtvehiclename: TextView
    lateinit var imm : InputMethodManager
    lateinit var llNotificationPopup: LinearLayout
    lateinit var rlNotifications: RelativeLayout
    lateinit var frameMain: LinearLayout
    lateinit var chkSMS: Switch
    lateinit var chkMobile: Switch
    lateinit var chkEmail: Switch
    lateinit var chkPopup: Switch
    lateinit var btnNotifcnOK: ImageView
    lateinit var btnCancelNotif: ImageView
    lateinit var btnCloseCmnt: ImageView
    lateinit var btnCancelCmnt: Button
    lateinit var btnClearCmnt: Button
    lateinit var btnConfirmCmnt: Button
    lateinit var txtTitle: TextView
    /**
     * Scoped to this activity by viewModels(); initObserve registers its three LiveData observers,
     * and showFieldsEdit and updateServiceReminder start its requests.
     */
    private val viewModel: ServMaintService by viewModels()
    /**
     * Copied from SharedUtilityFunctions.gblServRemn in initValues; non-null there means edit
     * mode, and in that mode setValues changes this same object in place and returns it for
     * sending.
     */
    var servReminderEdit: ServiceReminderMobile?= null
    /**
     * Tracks whether the notification popup is up; showNotificationTypes, btnNotification_Click
     * and btnCancelNotif_Click all flip it, so one toggle decides whether the next tap opens or
     * closes.
     */
    var opened = false
    /**
     * Starts as an empty PeriodicService and is replaced by the ServiceItemList result or by the
     * matching list entry in edit mode; showControls reads its flags and intervals and setValues
     * reads periodicServiceId.
     */
    var serviceType: PeriodicService= PeriodicService()
    var selectedDate: Date? = null
    /**
     * Holds the confirmed comment only; the popup edits txtComment, and btnConfirmCmntClick alone
     * copies that back here before setValues sends it as description.
     */
    var comment: String = ""
    /**
     * Assigned anew by each showProgress call; dismissProgress closes whichever dialog was
     * assigned last.
     */
    lateinit var dialog: AlertDialog
    /**
     * Either "add" or "edit"; it decides whether tapping the type field opens the picker, whether
     * showControls prefills due values, which branch setValues takes, and it is passed to
     * viewModel.updateServiceReminder.
     */
    var action = "add"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_reminder_add_new)
        // initControls has to run first because every later step uses its lateinit views;
        // hideControls runs after initValues so the due-field groups stay hidden until a type
        // arrives and showControls reveals them. Any exception in these steps is caught and
        // ignored.
        try {
            initControls()
            initValues()
            hideControls()
            initObserve()
        }catch (ex: Exception){}
    }

    @SuppressLint("SetTextI18n")
    fun initControls() {
        try {
            imm= this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            frameMain = findViewById(R.id.frameMain)
            txtTitle = findViewById(R.id.txtTitle)
            txtvehiclename = findViewById(R.id.txtvehiclename)
            llSeviceType = findViewById(R.id.llSeviceType)
            llOdometerdue = findViewById(R.id.llOdometerdue)
            llServiceOn = findViewById(R.id.llServiceOn)
            llEngHrDue = findViewById(R.id.llEngHrDue)
            llAttachments = findViewById(R.id.llAttachments)
            llNotification = findViewById(R.id.llNotification)
            llRemnThreshold = findViewById(R.id.llRemnThreshold)
            llNextOdoDueRem = findViewById(R.id.llNextOdoDueRem)
            llNxtServiceDueRem = findViewById(R.id.llNxtServiceDueRem)
            llNextEngHrDueRem = findViewById(R.id.llNextEngHrDueRem)
            llFooter = findViewById(R.id.llFooter)
            layoutServiceType = findViewById(R.id.layoutServiceType)
            layoutOdometer = findViewById(R.id.layoutOdometer)
            layoutDateTime = findViewById(R.id.layoutDateTime)
            layoutEngineHr = findViewById(R.id.layoutEngineHr)
            edtServiceType = findViewById(R.id.edtServiceType)
            edtOdometer = findViewById(R.id.edtOdometer)
            edtServiceRemOn = findViewById(R.id.edtServiceRemOn)
            edtEngineHr = findViewById(R.id.edtEngineHr)
            edtNxtOdoDueRem = findViewById(R.id.edtNxtOdoDueRem)
            edtNxtServOnRem = findViewById(R.id.edtNxtServOnRem)
            edtNxtEngHrDueRem = findViewById(R.id.edtNxtEngHrDueRem)
            btnOdoclose = findViewById(R.id.btnOdoclose)
            btnServRemOn = findViewById(R.id.btnServRemOn)
            btnEngHrclose = findViewById(R.id.btnEngHrclose)
            btnAddComment = findViewById(R.id.btnAddComment)
            txtAddComment = findViewById(R.id.txtAddComment)
            btnRemMode = findViewById(R.id.btnRemMode)
            txtRemMode = findViewById(R.id.txtRemMode)
            txtodoReadng = findViewById(R.id.txtodoReadng)
            txtNxtServDuratn = findViewById(R.id.txtNxtServDuratn)
            txtEngHrValue = findViewById(R.id.txtEngHrValue)
            btnGoback = findViewById(R.id.btnGoback)
            btnSubmit = findViewById(R.id.btnSubmit)
            llNotificationPopup = findViewById(R.id.llNotificationPopup)
            rlNotifications = findViewById(R.id.rlNotifications)
            chkSMS = findViewById(R.id.chkSMS)
            chkMobile = findViewById(R.id.chkMobile)
            chkEmail = findViewById(R.id.chkEmail)
            chkPopup = findViewById(R.id.chkPopup)
            btnNotifcnOK = findViewById(R.id.btnNotifcnOK)
            btnCancelNotif = findViewById(R.id.btnCancelNotif)
            rlComment = findViewById(R.id.rlComment)
            llComment = findViewById(R.id.llComment)
            btnCloseCmnt = findViewById(R.id.btnCloseCmnt)
            txtComment = findViewById(R.id.txtComment)
            btnCancelCmnt = findViewById(R.id.btnCancelCmnt)
            btnClearCmnt = findViewById(R.id.btnClearCmnt)
            btnConfirmCmnt = findViewById(R.id.btnConfirmCmnt)
            btnEngHrcloseRem = findViewById(R.id.btnEngHrcloseRem)
            btnNxtServcloseRem = findViewById(R.id.btnNxtServcloseRem)
            btnOdoduecloseRem = findViewById(R.id.btnOdoduecloseRem)
            // The comment row and its label both open the same popup, which loads the last
            // confirmed comment.
            btnAddComment.setOnClickListener { showCommentWindow() }
            txtAddComment.setOnClickListener { showCommentWindow() }
            // Close and Cancel only hide the popup; comment keeps its old value because only
            // btnConfirmCmntClick writes to it.
            btnCloseCmnt.setOnClickListener { hidePopupView(llComment, rlComment) }
            btnCancelCmnt.setOnClickListener { hidePopupView(llComment, rlComment) }
            btnConfirmCmnt.setOnClickListener { btnConfirmCmntClick() }
            // Clear empties the edit box only; the saved comment changes after Confirm, where an
            // empty box resets it to "".
            btnClearCmnt.setOnClickListener { txtComment.setText("")
            }
            // In edit mode the type is fixed (the field is also disabled in initValues), so only
            // add mode reopens the picker; hideControls runs first so groups of the previous type
            // vanish until the new pick comes back.
            edtServiceType.setOnClickListener {
                if(action == "add") {
                    hideControls()
                    showServiceTypes()
                }
            }
            btnRemMode.setOnClickListener { showNotificationTypes() }
            btnCancelNotif.setOnClickListener { btnCancelNotif_Click() }
            btnNotifcnOK.setOnClickListener { btnNotification_Click() }
            // SMS and mobile notifications exclude each other
            chkSMS.setOnCheckedChangeListener { buttonView, isChecked ->
                chkSMS.isChecked = isChecked
                // Example: with mobile on, turning SMS on clears chkMobile; that fires the mobile
                // listener, which now sees SMS on and mobile off, so nothing more changes.
                if (chkSMS.isChecked && chkMobile.isChecked) {
                    chkMobile.isChecked = false
                }
            }
            chkMobile.setOnCheckedChangeListener { buttonView, isChecked ->
                chkMobile.isChecked = isChecked
                if (chkSMS.isChecked && chkMobile.isChecked) {
                    chkSMS.isChecked = false
                }
            }
            // Each of the five numeric fields gets the same pair of listeners, handing the field
            // and its paired clear button to SharedUtilityFunctions on focus changes and after
            // every edit.
            edtOdometer.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                SharedUtilityFunctions.edtFocusChange(hasFocus,edtOdometer,btnOdoclose)
            }
            // Only afterTextChanged acts, so the helper sees the field's final text after each
            // change.
            edtOdometer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtOdometer, btnOdoclose)
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            edtEngineHr.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                SharedUtilityFunctions.edtFocusChange(hasFocus,edtEngineHr,btnEngHrclose)
            }
            edtEngineHr.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtEngineHr, btnEngHrclose)
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            edtNxtEngHrDueRem.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                SharedUtilityFunctions.edtFocusChange(hasFocus,edtNxtEngHrDueRem,btnEngHrcloseRem)
            }
            edtNxtEngHrDueRem.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtNxtEngHrDueRem, btnEngHrcloseRem)
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            edtNxtServOnRem.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                SharedUtilityFunctions.edtFocusChange(hasFocus,edtNxtServOnRem,btnNxtServcloseRem)
            }
            edtNxtServOnRem.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtNxtServOnRem, btnNxtServcloseRem)
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            edtNxtOdoDueRem.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                SharedUtilityFunctions.edtFocusChange(hasFocus,edtNxtOdoDueRem,btnOdoduecloseRem)
            }
            edtNxtOdoDueRem.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtNxtOdoDueRem, btnOdoduecloseRem)
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // Each clear button empties only the field it is paired with; the text watcher on that
            // field then runs as for any other edit.
            btnOdoclose.setOnClickListener { edtOdometer.setText("") }
            btnEngHrclose.setOnClickListener { edtEngineHr.setText("") }
            btnEngHrcloseRem.setOnClickListener { edtNxtEngHrDueRem.setText("") }
            btnNxtServcloseRem.setOnClickListener { edtNxtServOnRem.setText("") }
            btnOdoduecloseRem.setOnClickListener { edtNxtOdoDueRem.setText("") }
            // The dialog these two open is the one made in initDatePickerDialog, whose minimum
            // date is the day the screen opened.
            btnServRemOn.setOnClickListener { dateServiceRemOn.show() }
            edtServiceRemOn.setOnClickListener { dateServiceRemOn.show() }
            btnGoback.setOnClickListener { btnGobackClick() }
            // Submit goes through updateServiceReminder, which validates before anything is built
            // or sent.
            btnSubmit.setOnClickListener { updateServiceReminder()}
        }catch (ex: Exception){}
    }
    @SuppressLint("SetTextI18n")
    fun initValues() {
        try{
            val gCurrentVehicle = SharedUtilityFunctions.gCurrentVehicle
            txtvehiclename.text = gCurrentVehicle?.vehicleName
            // Each hint is two string resources joined with no separator, so any spacing has to
            // come from the resources themselves.
            layoutOdometer.hint = getString(R.string.lang_Nextodometerdue) + getString(
                R.string.lang_km)
            layoutEngineHr.hint =getString(R.string.lang_nxtenginhrdue) +
                    getString(R.string.lang_hours)
            // The picker is built before the edit values are loaded, so it is ready whatever mode
            // follows.
            initDatePickerDialog()
            servReminderEdit = SharedUtilityFunctions.gblServRemn
            if(servReminderEdit!=null) {
                // action is set before showFieldsEdit runs, so later steps like showControls and
                // setValues already see "edit".
                action = "edit"
                // Starts the service type fetch; the listPeriodicService observer later matches
                // serviceTypeCode and calls showControls, which in edit mode shows groups without
                // overwriting the values loaded below.
                showFieldsEdit()
                edtServiceType.setText(servReminderEdit!!.serviceTypeName)
                // Disabling the field, together with the action check in its click listener, keeps
                // the type of an edited reminder fixed.
                edtServiceType.isEnabled = false
                edtOdometer.setText(servReminderEdit!!.nextMileage)
                edtEngineHr.setText(servReminderEdit!!.nextEngineHour)
                edtServiceRemOn.setText(servReminderEdit!!.nxtRenewDateDisplay)
                // A null description leaves the label as laid out and comment at "", so setValues
                // would send "".
                if(servReminderEdit!!.description!=null){
                    txtAddComment.text = servReminderEdit!!.description
                    comment = servReminderEdit!!.description!!
                }
                var strNotification: String = ""
                // Each stored mode code goes through getNotification, which returns its label plus
                // a comma and also turns on the matching switch; for codes ["S","E"] the text
                // becomes the SMS label, comma, email label, comma.
                val notification = servReminderEdit!!.notifyUsers?.modesOfNotification?.toMutableList()
                notification?.let {
                    for(ntfctn in notification.indices){
                        strNotification += getNotification(notification[ntfctn])
                    }
                }
                // drop the trailing comma
                strNotification = if(strNotification.isNotEmpty())
                    // When no code matched, the empty string is replaced by the lang_add_txt
                    // prompt instead of being trimmed.
                    strNotification.removeRange(strNotification.length -1, strNotification.length)
                else getString(R.string.lang_add_txt)
                txtRemMode.text = strNotification
                // The threshold values are shown with toString, so a stored 15.0 appears as
                // "15.0".
                edtNxtOdoDueRem.setText(servReminderEdit!!.reminderOdo.toString())
                edtNxtEngHrDueRem.setText(servReminderEdit!!.reminderEngine.toString())
                edtNxtServOnRem.setText(servReminderEdit!!.reminderDays.toString())
            }
            // The title follows the mode; add mode also opens the type picker at once, since no
            // other field makes sense before a type is chosen.
            if(action == "edit")
                txtTitle.text = getString(R.string.lang_edit_serv_remn)
            else {
                txtTitle.text = getString(R.string.lang_add_serv_remn)
                showServiceTypes()
            }
        }catch (ex: Exception){}
    }

    /**
     * Used only in edit mode: offline, it closes this screen and opens NoInternetPage; online, it
     * shows a progress dialog and asks the view model for the service type list, which arrives
     * through the listPeriodicService observer.
     */
    fun showFieldsEdit(){
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                // finish is called before startActivity, so this screen is not kept behind
                // NoInternetPage; the transition call sets the animation for that switch.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else{
                val strMsg = resources.getString(R.string.lang_fetching)
                showProgress(strMsg)
                viewModel.getServiceTypeList()
            }
        }catch (e:Exception){}
    }

    /**
     * Maps one stored mode code to its label followed by a comma and checks the matching switch as
     * a side effect; a code other than "S", "N", "E" or "P" returns "" and leaves the switches
     * alone.
     */
    fun getNotification(notfnMode: String): String  {
        var notification = ""
        try {
            when(notfnMode){
                "S"->{
                    notification = getString(R.string.lang_SMS) + ","
                    chkSMS.isChecked = true
                }
                "N"->{
                    notification = getString(R.string.lang_mobile) + ","
                    chkMobile.isChecked = true
                }
                "E"->{
                    notification = getString(R.string.lang_email) + ","
                    chkEmail.isChecked = true
                }
                "P"->{ 
                    notification = getString(R.string.lang_popup) + ","
                    chkPopup.isChecked = true
                }
            }
        }catch (e: Exception){
            // If a lookup fails the code adds nothing to the label, though a switch may already
            // have been checked.
            return ""
        }
        return notification
    }

    /**
     * Registers the three LiveData observers against this activity's lifecycle, so each callback
     * runs only while the screen is active.
     */
    fun initObserve(){
        try {
            viewModel.isNetworkIssue.observe(this) { networkIssue ->
                if(networkIssue!=null){
                    // Only the value "Y" reacts, by closing the progress dialog and showing a
                    // network alert; null and other values are ignored.
                    if(networkIssue =="Y"){
                        dismissProgress()
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this, getString(R.string.lang_servcelog),
                            getString(R.string.lang_network_issue), getString(R.string.lang_ok))

                    }
                }
            }
            viewModel.strSReminder.observe(this) { strSRemn ->
                if (strSRemn != null) {
                    if (strSRemn != "") {
                        // The reply's first character decides the outcome: a reply starting with
                        // "S" is success, any other first character shows the server error alert.
                        // The empty check above keeps substring(0, 1) in range.
                        val responseType: String = strSRemn.substring(0, 1)
                        if (responseType == "S") {
                            // Clearing the global means the next visit to this screen finds no
                            // reminder to edit and starts in add mode.
                            SharedUtilityFunctions.gblServRemn = null
                            dismissProgress()
                            // The success dialog's OK button is what returns the user to
                            // ServiceReminderListNew.
                            pageLeavingCofirm()
                        } else {
                            dismissProgress()
                            GeneralUtil.Factory.ShowAlertDialogOnError(
                                this@ServiceReminderAddNew, resources.getString(
                                    R.string.lang_servcelog),
                                resources.getString(R.string.lang_server_error),
                                resources.getString(R.string.lang_ok)
                            )
                        }
                    } else {
                        dismissProgress()
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this@ServiceReminderAddNew, resources.getString(
                                R.string.lang_servcelog),
                            resources.getString(R.string.lang_server_error),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                } else {
                    // A null reply is treated as a failed call: offline sends the user to
                    // NoInternetPage, otherwise the add-issues alert is shown.
                    if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                        intent = Intent(this, NoInternetPage::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        dismissProgress()
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this@ServiceReminderAddNew, resources.getString(
                                R.string.lang_add_issues),
                            resources.getString(R.string.lang_server_error),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                }
            }
            viewModel.listPeriodicService.observe(this) { serviceTypes ->
                if (serviceTypes != null) {
                    // Picks the last type whose periodicServiceId equals the edited reminder's
                    // serviceTypeCode; if none matches, the let block is skipped and serviceType
                    // and the hidden groups stay as they were.
                    val serviceType2 = serviceTypes.lastOrNull { it.periodicServiceId == servReminderEdit?.serviceTypeCode }
                    serviceType2?.let {
                        serviceType = it
                        showControls()
                        dismissProgress()
                    }
                }
            }
        }catch (ex: Exception){}
    }

    /**
     * Hides the ten groups that showControls may reveal, leaving the service type row
     * (llSeviceType) as it is.
     */
    fun hideControls(){
        try {
            llOdometerdue.visibility = View.GONE
            llServiceOn.visibility = View.GONE
            llEngHrDue.visibility = View.GONE
            llAttachments.visibility = View.GONE
            llNotification.visibility = View.GONE
            llRemnThreshold.visibility = View.GONE
            llNextOdoDueRem.visibility = View.GONE
            llNxtServiceDueRem.visibility = View.GONE
            llNextEngHrDueRem.visibility = View.GONE
            llFooter.visibility = View.GONE
        } catch (e: Exception) {

        }
    }

    /**
     * Opens ServiceItemList with EXTRA_ORIGIN set to "SERVREMADD"; launching through
     * resultLauncher routes the chosen item back to its callback.
     */
    fun showServiceTypes(){
        try {
            intent = Intent(this, ServiceItemList::class.java)
            intent.putExtra("EXTRA_ORIGIN", "SERVREMADD")
            resultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }catch (e: Exception){}
    }
    /**
     * Registered as a property initializer, before onCreate, because Activity Result launchers
     * have to be registered before the activity reaches the started state.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // On RESULT_OK the picked PeriodicService is read from the "SERV_ITEM" extra; a
                // missing extra makes the !! throw, and the catch skips the rest, so nothing is
                // shown.
                if (result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data
                    serviceType = (data!!.getSerializableExtra("SERV_ITEM") as PeriodicService?)!!
                    edtServiceType.setText(serviceType.periodicServiceDesc)
                    showControls()
                }else{
                    // On cancel the groups are shown for whatever serviceType already holds, which
                    // on the first launch is the empty PeriodicService from the field initializer.
                    showControls()
                    edtOdometer.clearFocus()
                    edtEngineHr.clearFocus()
                }
            } catch (e: Exception) {}
        }

    @SuppressLint("SetTextI18n")
    fun showControls(){
        try {
            llRemnThreshold.visibility = View.VISIBLE
            llAttachments.visibility = View.VISIBLE
            llNotification.visibility = View.VISIBLE
            llFooter.visibility = View.VISIBLE
            // Defaults to the current moment; it is replaced only when the type is time-based.
            selectedDate = Date()
            var strDuration = ""
            if(serviceType.time_based_frequency.equals("Y",ignoreCase = false)){
                llServiceOn.visibility = View.VISIBLE
                llNxtServiceDueRem.visibility = View.VISIBLE
                selectedDate = Date()
                // timeUnit "Y" adds years, "M" adds months and any other value adds days; for
                // example an interval of 6 with unit "M" gives today plus 6 months and the label
                // "every 6" plus the months text. A null interval leaves selectedDate null.
                if(serviceType.timeUnit.equals("Y",ignoreCase = false)) {
                    strDuration = resources.getString(R.string.lang_years)
                    selectedDate =serviceType.timeInterval?.let { SharedUtilityFunctions.addYear(
                        Date(), it.toInt()) }
                }else if(serviceType.timeUnit.equals("M",ignoreCase = false)) {
                    strDuration = resources.getString(R.string.lang_months)
                    selectedDate = serviceType.timeInterval?.let {
                        SharedUtilityFunctions.addMonth(Date(), it.toInt())
                    }
                }else {
                    strDuration = resources.getString(R.string.lang_days)
                    selectedDate = serviceType.timeInterval?.let {
                        SharedUtilityFunctions.addDay(Date(), it.toInt())
                    }
                }
                // Only add mode prefills the date; in edit mode the stored date loaded in
                // initValues stays.
                if (action == "add") {
                    edtServiceRemOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(selectedDate))
                }
                txtNxtServDuratn.text =
                    resources.getString(R.string.lang_every) + " " +
                            serviceType.timeInterval + " " + strDuration
            }
            if(serviceType.mileage_based_frequency.equals("Y",ignoreCase = false)){
                llOdometerdue.visibility = View.VISIBLE
                llNextOdoDueRem.visibility = View.VISIBLE
                if (action == "add") {
                    var result: Double? = null
                    // Next odometer due is the global odometer plus the type's distance interval,
                    // for example 12000.0 + 5000.0 shown as "17000.0"; if either is null the field
                    // is set empty.
                    val distanceInterval = serviceType.distanceInterval
                    if (distanceInterval != null) {
                        val gOdometer = SharedUtilityFunctions.gOdometer
                        if (gOdometer != null) {
                            result = gOdometer + distanceInterval
                        }
                    }
                    edtOdometer.setText(result?.toString() ?: "")
                }
                txtodoReadng.text =
                    resources.getString(R.string.lang_every) + " " +
                            serviceType.distanceInterval + " " + resources.getString(R.string.lang_kms)
            }
            if(serviceType.engineHr_based_frequency.equals("Y",ignoreCase = false)){
                llEngHrDue.visibility = View.VISIBLE
                llNextEngHrDueRem.visibility = View.VISIBLE
                if (action == "add") {
                    // Next engine hours due is the vehicle's engineHr plus the type's interval,
                    // for example 250.0 + 1200.0 shown as "1450.0"; a missing vehicle, engineHr or
                    // interval leaves the field empty.
                    var result: Double? = null
                    if (serviceType.engineHrInterval != null) {
                        val gCurrentVehicle = SharedUtilityFunctions.gCurrentVehicle
                        if (gCurrentVehicle != null) {
                            result = gCurrentVehicle.engineHr?.let {
                                serviceType.engineHrInterval?.plus(
                                    it
                                )
                            }
                        }
                    }
                    edtEngineHr.setText(result?.toString() ?: "")
                }
                txtEngHrValue.text =resources.getString(R.string.lang_every) + " " +
                        serviceType.engineHrInterval + " " + resources.getString(R.string.lang_hrs)
            }
        } catch (e: Exception) {

        }
    }
    /**
     * Toggles the notification popup: when closed it shows the popup and disables the main frame;
     * when open it slides it away and rebuilds txtRemMode from the switches in the fixed order
     * SMS, mobile, email, popup.
     */
    fun showNotificationTypes(){
        try{
            if(!opened){
                rlNotifications.visibility = View.VISIBLE
                AnimationUtils.slideUp(llNotificationPopup)
                SharedUtilityFunctions.disableEnableControls(false, frameMain)
            }else {
                AnimationUtils.slideDown(llNotificationPopup)
                rlNotifications.visibility = View.INVISIBLE
                var strNotification: String = ""
                // Example: with email and popup on, the text becomes the email label, comma, popup
                // label, comma, and the trim below leaves one comma between them.
                if (chkSMS.isChecked) {
                    strNotification += (getString(R.string.lang_SMS) + ",")
                }
                if (chkMobile.isChecked) {
                    strNotification += (getString(R.string.lang_mobile) + ",")
                }
                if (chkEmail.isChecked) {
                    strNotification += (getString(R.string.lang_email) + ",")
                }
                if (chkPopup.isChecked) {
                    strNotification += (getString(R.string.lang_popup) + ",")
                }
                strNotification = if(strNotification.isNotEmpty())
                    strNotification.removeRange(strNotification.length -1, strNotification.length)
                else getString(R.string.lang_add_txt)
                txtRemMode.text = strNotification
            }
            // Flipped after either branch, so the next tap does the opposite;
            // btnNotification_Click and btnCancelNotif_Click change the same flag.
            opened = !opened
        }catch (ex: Exception){

        }
    }

    /**
     * Slides the popup away, re-enables the main frame and flips opened; the switches keep their
     * state and txtRemMode is not rebuilt, while setValues reads the switches directly.
     */
    fun btnCancelNotif_Click(){
        try {
            AnimationUtils.slideDown(rlNotifications)
            SharedUtilityFunctions.disableEnableControls(true,frameMain)
            opened = !opened
        }catch (ex: Exception){}
    }
    /**
     * Same open and close toggle as showNotificationTypes, except that the closing branch here
     * also re-enables frameMain before the popup slides down.
     */
    fun btnNotification_Click(){
        try {
            if(!opened){
                rlNotifications.visibility = View.VISIBLE
                AnimationUtils.slideUp(llNotificationPopup)
                SharedUtilityFunctions.disableEnableControls(false, frameMain)
            }else {
                SharedUtilityFunctions.disableEnableControls(true,frameMain)
                AnimationUtils.slideDown(llNotificationPopup)
                rlNotifications.visibility = View.INVISIBLE
                var strNotification: String = ""
                if (chkSMS.isChecked) {
                    strNotification += (getString(R.string.lang_SMS) + ",")
                }
                if (chkMobile.isChecked) {
                    strNotification += (getString(R.string.lang_mobile) + ",")
                }
                if (chkEmail.isChecked) {
                    strNotification += (getString(R.string.lang_email) + ",")
                }
                if (chkPopup.isChecked) {
                    strNotification += (getString(R.string.lang_popup) + ",")
                }
                strNotification = if(strNotification.isNotEmpty())
                    strNotification.removeRange(strNotification.length -1, strNotification.length)
                else getString(R.string.lang_add_txt)
                txtRemMode.text = strNotification
            }
            opened = !opened
        }catch (ex: Exception){

        }
    }
    /**
     * Loads the last confirmed comment into the editor, so edits that were not confirmed are
     * dropped on reopening; the animation starts one popup height below and slides up over 500 ms.
     */
    fun showCommentWindow() {
        try {
            txtComment.setText(comment)
            SharedUtilityFunctions.disableEnableControls(false, frameMain)
            rlComment.visibility = View.VISIBLE
            llComment.visibility = View.VISIBLE
            val animate = TranslateAnimation(0F, 0F, llComment.height.toFloat(), 0F)
            animate.duration = 500
            animate.fillAfter = true
            llComment.startAnimation(animate)
        } catch (e: Exception) {

        }
    }
    /**
     * Re-enables the main frame, hides the popup and the keyboard, then stores the entry.
     */
    fun btnConfirmCmntClick(){
        try {
            SharedUtilityFunctions.disableEnableControls(true,frameMain)
            hidePopupView(llComment,rlComment)
            hideKeyboardFrom(txtComment)
            // A non-empty entry replaces comment. An empty entry clears comment and resets the
            // label to the "add" prompt.
            if(!txtComment.text.isNullOrEmpty()){
                txtAddComment.text = txtComment.text.toString()
                comment = txtComment.text.toString()
            }else{
                txtAddComment.text = getString(R.string.lang_add_txt)
                comment = ""
            }
        }catch (ex: Exception){

        }
    }
    /**
     * Hides the popup view and slides it down by its own height over 500 ms; the backdrop is
     * hidden after the same 500 ms so it stays until the slide ends.
     */
    fun hidePopupView(choiceView: View, choiceRl: View) {
        try {
            SharedUtilityFunctions.disableEnableControls(true, frameMain)
            choiceView.visibility = View.INVISIBLE
            val animate = TranslateAnimation(0F, 0F, 0F, choiceView.height.toFloat())
            animate.duration = 500
            animate.fillAfter = true
            choiceView.startAnimation(animate)
            handler.postDelayed( {
                choiceRl.visibility = View.INVISIBLE
            }, 500 )
        } catch (e: Exception) {

        }
    }
    /**
     * Uses the passed view's window token, so any view attached to this window works.
     */
    fun hideKeyboardFrom(view: View) {
        try {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (ex: Exception) {
        }
    }

    /**
     * On focus, puts the cursor after the last character and shows the odometer clear button; on
     * losing focus, removes the button with GONE.
     */
    fun edtOdometerFocusChange(hasFocus: Boolean){
        try {
            if(hasFocus){
                edtOdometer.text?.length?.let { edtOdometer.setSelection(it) }
                btnOdoclose.visibility = View.VISIBLE
            }else{
                btnOdoclose.visibility = View.GONE
            }
        }catch (e:Exception){}
    }

    fun edtEngineHrFocusChange(hasFocus: Boolean){
        try {
            if(hasFocus){
                edtEngineHr.text?.length?.let { edtEngineHr.setSelection(it) }
                btnEngHrclose.visibility = View.VISIBLE
            }else{
                btnEngHrclose.visibility = View.GONE
            }
        }catch (e:Exception){}
    }

    /**
     * Opens the picker at today's year, month and day; adding 0 days leaves the clone at the
     * current moment, so minDate blocks every earlier day.
     */
    fun initDatePickerDialog(){
        try {
            val calendar: Calendar = Calendar.getInstance()
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val month: Int = calendar.get(Calendar.MONTH)
            val year: Int = calendar.get(Calendar.YEAR)
            // date picker dialog
            dateServiceRemOn = DatePickerDialog(
                this,
                R.style.DateTimePickerDialogThemeRed, this, year, month, day
            )
            val mcurrentDate: Calendar = calendar.clone() as Calendar
            mcurrentDate.add(Calendar.DAY_OF_MONTH, 0)
            dateServiceRemOn.datePicker.minDate = mcurrentDate.timeInMillis
        }catch (e:Exception){
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        try{
            // Reacts only to the picker of dateServiceRemOn; the month arrives zero-based from
            // DatePicker, which matches Calendar, and the time of day stays the current one.
            if (view == dateServiceRemOn.datePicker) {
                val calendar = Calendar.getInstance()
                calendar[year, month] = dayOfMonth
                edtServiceRemOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(calendar.time))
            }
        }catch (ex: Exception){
            println("Exception occurred: $ex")
        }
    }

    /**
     * Checks in order: a service type is set, then the odometer due if its group is visible, then
     * engine hours due if its group is visible; the first failure shows its message and returns
     * false. Date and threshold fields are not checked, and an exception returns false.
     */
    fun ValidateServiceReminder(): Boolean {
        try {
            if(edtServiceType.text.isNullOrEmpty()){
                val strMsg =  resources.getString( R.string.lang_valdte_servicetype)
                showValidationMsg(strMsg)
                return false
            }
            if(llOdometerdue.visibility == View.VISIBLE){
                if(edtOdometer.text.isNullOrEmpty()){
                    val strMsg =  resources.getString( R.string.lang_valdte_odo_remin)
                    showValidationMsg(strMsg)
                    return false
                }
            }
            if(llEngHrDue.visibility == View.VISIBLE){
                if(edtEngineHr.text.isNullOrEmpty()){
                    val strMsg =  resources.getString( R.string.lang_valdte_enghr)
                    showValidationMsg(strMsg)
                    return false
                }
            }
        }catch (e:Exception){
            return false
        }
        return true
    }
    /**
     * Every validation message shares the lang_servcelog title and a single OK button.
     */
    fun showValidationMsg(valdnmsg: String){
        try {
            GeneralUtil.Factory.ShowAlertDialogOnError(
                this@ServiceReminderAddNew, resources.getString(
                    R.string.lang_servcelog),
                valdnmsg, resources.getString(R.string.lang_ok)
            )
        }catch (e:Exception){}
    }

    /**
     * With no service type chosen the user leaves at once; otherwise a non-cancelable dialog asks
     * first. Both ways out clear gblServRemn so a later visit starts in add mode, and Stay only
     * closes the dialog.
     */
    fun btnGobackClick() {
        try {
            if(edtServiceType.text.isNullOrEmpty()){
                SharedUtilityFunctions.gblServRemn =  null
                intent = Intent(this, ServiceReminderListNew::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else{
                val builder = android.app.AlertDialog.Builder(this)
                builder.setTitle(resources.getString(R.string.lang_ServiceReminder))
                builder.setMessage(resources.getString(R.string.lang_pageleave_confm))
                builder.setPositiveButton(resources.getString(R.string.lang_leave))
                { dialog, which ->
                    SharedUtilityFunctions.gblServRemn =  null
                    intent = Intent(this, ServiceReminderListNew::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    dialog.cancel()}
                builder.setNegativeButton(resources.getString(R.string.lang_stay))
                { dialog, which -> dialog.cancel() }
                val dialog = builder.create()
                dialog.setCancelable(false)
                dialog.show()
            }
        }catch (e:Exception){}

    }

    /**
     * Validates, builds the reminder, shows progress and hands it to the view model with action;
     * the outcome comes back through the strSReminder observer. A null from setValues sends
     * nothing and shows no message.
     */
    fun updateServiceReminder(){
        try {
            if(ValidateServiceReminder()){
                var objServRemn = setValues()
                objServRemn?.let {
                    val strMsg =  resources.getString( R.string.lang_Processing_req)
                    showProgress(strMsg)
                    viewModel.updateServiceReminder(it,action)
                }
            }
        }catch (e:Exception){}
    }

    fun setValues(): ServiceReminderMobile? {
        try {
            if(action == "edit"){
                // A threshold is sent only when its group is visible and not empty; otherwise 0.0
                // is sent, even if the hidden field still holds text.
                if(llNxtServiceDueRem.visibility == View.VISIBLE
                    && !edtNxtServOnRem.text.isNullOrEmpty()){
                    servReminderEdit?.reminderDays = edtNxtServOnRem.text.toString().toDouble()
                }else{
                    servReminderEdit?.reminderDays = 0.0
                }
                if(llNextOdoDueRem.visibility == View.VISIBLE
                    && !edtNxtOdoDueRem.text.isNullOrEmpty()){
                    servReminderEdit?.reminderOdo = edtNxtOdoDueRem.text.toString().toDouble()
                }else{
                    servReminderEdit?.reminderOdo = 0.0
                }
                if(llNextEngHrDueRem.visibility == View.VISIBLE
                    && !edtNxtEngHrDueRem.text.isNullOrEmpty()){
                    servReminderEdit?.reminderEngine = edtNxtEngHrDueRem.text.toString().toDouble()
                }else{
                    servReminderEdit?.reminderEngine = 0.0
                }
                // Next odometer and engine-hour values go as the raw field text, and "" when their
                // group is hidden or empty.
                if(llOdometerdue.visibility == View.VISIBLE
                    && !edtOdometer.text.isNullOrEmpty()){
                    servReminderEdit?.nextMileage = edtOdometer.text.toString()
                }else{
                    servReminderEdit?.nextMileage = ""
                }
                if(llEngHrDue.visibility == View.VISIBLE
                    && !edtEngineHr.text.isNullOrEmpty()){
                    servReminderEdit?.nextEngineHour = edtEngineHr.text.toString()
                }else{
                    servReminderEdit?.nextEngineHour = ""
                }
                // The chosen date text is written to both nextDateDisplay and nxtRenewDateDisplay,
                // and both become "" when the date group is hidden.
                if(llServiceOn.visibility == View.VISIBLE
                    && !edtServiceRemOn.text.isNullOrEmpty()){
                    servReminderEdit?.nextDateDisplay = edtServiceRemOn.text.toString()
                    servReminderEdit?.nxtRenewDateDisplay = edtServiceRemOn.text.toString()
                }else{
                    servReminderEdit?.nextDateDisplay= ""
                    servReminderEdit?.nxtRenewDateDisplay= ""
                }
                servReminderEdit?.isService= "VEHICLE_MECHANICAL"
                // notifyUsers always names the current user; modes are added in the fixed order S,
                // N, E, P, and with no switch on the list is empty.
                var objNotification = AlertRecepient()
                objNotification.recepientHrCode = SharedUtilityFunctions.currentUser?.userId
                objNotification.userName = SharedUtilityFunctions.currentUser?.uname
                objNotification.email = SharedUtilityFunctions.currentUser?.email
                objNotification.mobile = Telephone(
                    SharedUtilityFunctions.currentUser?.countryCode,
                    SharedUtilityFunctions.currentUser?.mob)
                val notify: MutableList<String> = ArrayList()
                if (chkSMS.isChecked) {
                    notify.add("S")
                }
                if (chkMobile.isChecked) {
                    notify.add("N")
                }
                if (chkEmail.isChecked) {
                    notify.add("E")
                }
                if (chkPopup.isChecked) {
                    notify.add("P")
                }
                objNotification.modesOfNotification = notify
                servReminderEdit?.notifyUsers = objNotification
                servReminderEdit?.description = comment
            return servReminderEdit
            }else {
                // Fields not taken from the form are set to blank strings, zero or null, and
                // vehcileName is set twice to "".
                var objServRemn = ServiceReminderMobile()
                objServRemn.accountUser = ""
                // plateCode is the current vehicle's vehicleID turned into text.
                objServRemn.plateCode = SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()
                objServRemn.plate = ""
                objServRemn.vehcileName = ""
                if(llNxtServiceDueRem.visibility == View.VISIBLE
                    && !edtNxtServOnRem.text.isNullOrEmpty()){
                    objServRemn.reminderDays = edtNxtServOnRem.text.toString().toDouble()
                }else{
                    objServRemn.reminderDays = 0.0
                }
                if(llNextOdoDueRem.visibility == View.VISIBLE
                    && !edtNxtOdoDueRem.text.isNullOrEmpty()){
                    objServRemn.reminderOdo = edtNxtOdoDueRem.text.toString().toDouble()
                }else{
                    objServRemn.reminderOdo = 0.0
                }
                if(llNextEngHrDueRem.visibility == View.VISIBLE
                    && !edtNxtEngHrDueRem.text.isNullOrEmpty()){
                    objServRemn.reminderEngine = edtNxtEngHrDueRem.text.toString().toDouble()
                }else{
                    objServRemn.reminderEngine = 0.0
                }
                objServRemn.isDue = ""
                objServRemn.daysToExpire = 0
                objServRemn.mileageToExpire = 0.0
                objServRemn.engineHoursToExpire = 0.0
                objServRemn.lastServicedDisplay = ""
                objServRemn.serviceTypeMileage = 0.0
                objServRemn.serviceTypeDays = 0.0
                if(llOdometerdue.visibility == View.VISIBLE
                    && !edtOdometer.text.isNullOrEmpty()){
                    objServRemn.nextMileage = edtOdometer.text.toString()
                }else{
                    objServRemn.nextMileage = ""
                }
                if(llEngHrDue.visibility == View.VISIBLE
                    && !edtEngineHr.text.isNullOrEmpty()){
                    objServRemn.nextEngineHour = edtEngineHr.text.toString()
                }else{
                    objServRemn.nextEngineHour = ""
                }
                // The type code comes from serviceType, set by the picker result; serviceTypeName
                // itself is sent as "".
                objServRemn.serviceTypeCode = serviceType.periodicServiceId
                objServRemn.serviceTypeName = ""
                objServRemn.isService= "VEHICLE_MECHANICAL"
                objServRemn.isSpecificUser= ""
                objServRemn.vehicleModelName= ""
                objServRemn.vehcileName= ""
                objServRemn.vehicleMakeName= ""
                objServRemn.yearMake= ""
                objServRemn.occurTime = null
                // Same date rule as in edit mode: the field text goes to both date fields only
                // while llServiceOn is visible.
                if(llServiceOn.visibility == View.VISIBLE
                    && !edtServiceRemOn.text.isNullOrEmpty()){
                    objServRemn.nextDateDisplay = edtServiceRemOn.text.toString()
                    objServRemn.nxtRenewDateDisplay = edtServiceRemOn.text.toString()
                }else{
                    objServRemn.nextDateDisplay= ""
                    objServRemn.nxtRenewDateDisplay= ""
                }
                objServRemn.amount = 0.0
                objServRemn.nxtRenewDateDisplayFormat = ""
                var objNotification = AlertRecepient()
                objNotification.recepientHrCode = SharedUtilityFunctions.currentUser?.userId
                objNotification.userName = SharedUtilityFunctions.currentUser?.uname
                objNotification.email = SharedUtilityFunctions.currentUser?.email
                objNotification.mobile = Telephone(
                    SharedUtilityFunctions.currentUser?.countryCode,
                    SharedUtilityFunctions.currentUser?.mob)
                val notify: MutableList<String> = ArrayList()
                if (chkSMS.isChecked) {
                    notify.add("S")
                }
                if (chkMobile.isChecked) {
                    notify.add("N")
                }
                if (chkEmail.isChecked) {
                    notify.add("E")
                }
                if (chkPopup.isChecked) {
                    notify.add("P")
                }
                objNotification.modesOfNotification = notify
                objServRemn.notifyUsers= objNotification
                objServRemn.description = comment
                return objServRemn
            }
        }catch (ex: Exception){
            return null
        }
    }

    /**
     * Each call builds a new dialog and stores it in dialog, so dismissProgress closes the most
     * recent one.
     */
    fun showProgress(msg: String){
        try {
            dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog.show()
        }catch (e:Exception){

        }
    }

    /**
     * Dismisses the stored dialog 100 ms later through handler; this try covers only the posting,
     * not the dismiss itself.
     */
    private fun dismissProgress(){
        try {
            handler.postDelayed( {
                dialog.dismiss()
            }, 100 )
        }catch (e:Exception){

        }
    }
    /**
     * Shown after a successful reply; the dialog cannot be cancelled, so OK is the only way on,
     * and it finishes this screen before opening ServiceReminderListNew.
     */
    fun pageLeavingCofirm(){
        try{
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.lang_ServiceReminder))
            builder.setMessage(resources.getString(R.string.lang_servrem_added))
            builder.setPositiveButton(resources.getString(R.string.lang_ok))
            { dialog, which ->
                dialog.cancel()
                intent = Intent(this, ServiceReminderListNew::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        }catch (e: Exception){}
    }

    /**
     * Same pattern as edtOdometerFocusChange, for the engine-hour threshold field and its clear
     * button.
     */
    fun edtNxtEngHrDueRemFocusChange(hasFocus: Boolean){
        try {
            if(hasFocus){
                edtNxtEngHrDueRem.text?.length?.let { edtNxtEngHrDueRem.setSelection(it) }
                btnEngHrcloseRem.visibility = View.VISIBLE
            }else{
                btnEngHrcloseRem.visibility = View.GONE
            }
        }catch (e:Exception){}
    }

    /**
     * Same pattern, for the days threshold field and btnNxtServcloseRem.
     */
    fun edtNxtServOnRemFocusChange(hasFocus: Boolean){
        try {
            if(hasFocus){
                edtNxtServOnRem.text?.length?.let { edtNxtServOnRem.setSelection(it) }
                btnNxtServcloseRem.visibility = View.VISIBLE
            }else{
                btnNxtServcloseRem.visibility = View.GONE
            }
        }catch (e:Exception){}
    }
    /**
     * Same pattern, for the odometer threshold field and btnOdoduecloseRem.
     */
    fun edtNxtOdoDueRemFocusChange(hasFocus: Boolean){
        try {
            if(hasFocus){
                edtNxtOdoDueRem.text?.length?.let { edtNxtOdoDueRem.setSelection(it) }
                btnOdoduecloseRem.visibility = View.VISIBLE
            }else{
                btnOdoduecloseRem.visibility = View.GONE
            }
        }catch (e:Exception){}
    }
    /**
     * super.onBackPressed is not called, so Back never closes the screen on its own; leaving
     * always goes through btnGobackClick.
     */
    override fun onBackPressed() {
        // btnGobackClick decides between going straight back to the list and asking for
        // confirmation.
        btnGobackClick()
    }
}
