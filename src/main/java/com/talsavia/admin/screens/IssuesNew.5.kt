package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.AnimationUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Screen for entering a new issue. It implements DatePickerDialog.OnDateSetListener, so it can be
 * the callback for the one date dialog shared by the reported date and the due date.
 */
class IssuesNew : AppCompatActivity(), CoroutineScope, DatePickerDialog.OnDateSetListener {
    /**
     * Every lateinit view below is assigned only in initControls; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llIssueDet: LinearLayout
    lateinit var txtTitle: TextView
    lateinit var edtIssueTitle: TextInputEditText
    lateinit var edtDescription: TextInputEditText
    lateinit var edtOdometer: TextInputEditText
    lateinit var btnOdoclose: ImageView
    lateinit var edtReportedDate: EditText
    lateinit var btnRDCalender: ImageView
    lateinit var btnOdodueEditclose: ImageView
    lateinit var txtODSettings: TextView
    lateinit var chkDueDate: Switch
    lateinit var edtDuedate: EditText
    lateinit var llOdometerdue: LinearLayout
    lateinit var btnDueCalender: ImageView
    lateinit var chkOdodue: Switch
    lateinit var edtOdometerdue: EditText
    lateinit var btnCamera: LinearLayout
    lateinit var txtPhotoCount: TextView
    lateinit var btnGoback: ImageView
    lateinit var btnSubmit: ImageView
    lateinit var llAssignNotify: LinearLayout
    lateinit var btnAssign: LinearLayout
    lateinit var llAssign: LinearLayout
    lateinit var txtAssignedTo: TextView
    lateinit var llNotification: LinearLayout
    lateinit var btnNotification: LinearLayout
    lateinit var llNotificationPopup: LinearLayout
    lateinit var rlNotifications: RelativeLayout
    lateinit var txtNotifications: TextView
    lateinit var chkSMS: Switch
    lateinit var chkMobile: Switch
    lateinit var chkEmail: Switch
    lateinit var chkPopup: Switch
    lateinit var viewChoices: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var btn_cancel: Button
    lateinit var llPhotoOpt: LinearLayout
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var viewPhotoGalList: LinearLayout
    lateinit var rlAddViewPhoto: RelativeLayout
    lateinit var viewPhotoGalZoom: LinearLayout
    lateinit var grdviewIssuePhotos: GridView
    lateinit var vpgrIssuePhoto: ViewPager
    lateinit var btnBack2Gal: ImageView
    lateinit var btnPhotoGoback: ImageView
    lateinit var btnDone: ImageView
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var lblOdodue: TextView
    lateinit var lstUsers: ListView
    lateinit var btnNotifcnOK: ImageView
    lateinit var btnCancelNotif: ImageView
    lateinit var customSpinnerItem: LinearLayout
    lateinit var txtReportedby: TextView
    lateinit var imgDownArrow: ImageView
    lateinit var rlUsersList: RelativeLayout
    lateinit var viewUsersList: LinearLayout
    lateinit var btnCancelUsers: ImageView
    lateinit var llODSettings: LinearLayout
    lateinit var llAttachments: LinearLayout
    lateinit var layoutOdometer: TextInputLayout
    lateinit var btnSms: LinearLayout
    lateinit var txtSms: TextView
    lateinit var spceSms: Space
    lateinit var btnMobile: LinearLayout
    lateinit var txtMobile: TextView
    lateinit var spceMobile: Space
    lateinit var btnEmail: LinearLayout
    lateinit var txtEmail: TextView
    lateinit var spceEmail: Space
    lateinit var btnPopup: LinearLayout
    lateinit var txtPopup: TextView
    lateinit var spcePopup: Space

    lateinit var frameMain: LinearLayout

    /**
     * Binds every view and wires its listeners. It needs the content view to be set first, or
     * findViewById returns null and the lateinit assignments fail. Any exception is caught here,
     * so a failure at one step leaves every later view and listener in this method unbound.
     */
    fun initControls() {
        try {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            llIssueDet = findViewById(R.id.llIssueDet)
            txtTitle = findViewById(R.id.txtTitle)
            edtIssueTitle = findViewById(R.id.edtIssueTitle)
            edtDescription = findViewById(R.id.edtDescription)

            edtOdometer = findViewById(R.id.edtOdometer)
            btnOdoclose = findViewById(R.id.btnOdoclose)

            edtReportedDate = findViewById(R.id.edtReportedDate)
            btnRDCalender = findViewById(R.id.btnRDCalender)

            btnOdodueEditclose = findViewById(R.id.btnOdodueEditclose)
            txtODSettings = findViewById(R.id.txtODSettings)
            chkDueDate = findViewById(R.id.chkDueDate)
            edtDuedate = findViewById(R.id.edtDuedate)
            llOdometerdue = findViewById(R.id.llOdometerdue)
            btnDueCalender = findViewById(R.id.btnDueCalender)

            chkOdodue = findViewById(R.id.chkOdodue)
            edtOdometerdue = findViewById(R.id.edtOdometerdue)

            btnCamera = findViewById(R.id.btnCamera)
            txtPhotoCount = findViewById(R.id.txtPhotoCount)
            btnGoback = findViewById(R.id.btnGoback)
            btnSubmit = findViewById(R.id.btnSubmit)

            llAssignNotify = findViewById(R.id.llAssignNotify)
            btnAssign = findViewById(R.id.btnAssign)
            llAssign = findViewById(R.id.llAssign)
            txtAssignedTo = findViewById(R.id.txtAssignedTo)

            llNotification = findViewById(R.id.llNotification)
            btnNotification = findViewById(R.id.btnNotification)
            llNotificationPopup = findViewById(R.id.llNotificationPopup)
            rlNotifications = findViewById(R.id.rlNotifications)
            txtNotifications = findViewById(R.id.txtNotifications)

            chkSMS = findViewById(R.id.chkSMS)
            chkMobile = findViewById(R.id.chkMobile)
            chkEmail = findViewById(R.id.chkEmail)
            chkPopup = findViewById(R.id.chkPopup)
            btnNotifcnOK = findViewById(R.id.btnNotifcnOK)

            viewChoices = findViewById(R.id.viewChoices)
            rlChoices = findViewById(R.id.rlChoices)
            btn_cancel = findViewById(R.id.btn_cancel)
            llPhotoOpt = findViewById(R.id.llPhotoOpt)
            btnTakePhoto = findViewById(R.id.btnTakePhoto)
            btnFrmLibrary = findViewById(R.id.btnFrmLibrary)

            viewPhotoGalList = findViewById(R.id.viewPhotoGalList)
            rlAddViewPhoto = findViewById(R.id.rlAddViewPhoto)

            viewPhotoGalZoom = findViewById(R.id.viewPhotoGalZoom)
            grdviewIssuePhotos = findViewById(R.id.grdviewIssuePhotos)
            vpgrIssuePhoto = findViewById(R.id.vpgrIssuePhoto)
            btnBack2Gal = findViewById(R.id.btnBack2Gal)
            btnPhotoGoback = findViewById(R.id.btnPhotoGoback)
            btnDone = findViewById(R.id.btnDone)
            btnDelete = findViewById(R.id.btnDelete)
            btnDeletetxt = findViewById(R.id.btnDeletetxt)
            lblOdodue = findViewById(R.id.lblOdodue)
            lstUsers = findViewById(R.id.lstUsers)

            btnCancelNotif = findViewById(R.id.btnCancelNotif)
            customSpinnerItem = findViewById(R.id.customSpinnerItem)
            txtReportedby = findViewById(R.id.txtReportedby)
            imgDownArrow = findViewById(R.id.imgDownArrow)
            rlUsersList = findViewById(R.id.rlUsersList)
            viewUsersList = findViewById(R.id.viewUsersList)
            btnCancelUsers = findViewById(R.id.btnCancelUsers)
            llODSettings = findViewById(R.id.llODSettings)
            llAttachments = findViewById(R.id.llAttachments)

            layoutOdometer = findViewById(R.id.layoutOdometer)

            btnSms = findViewById(R.id.btnSms)
            txtSms = findViewById(R.id.txtSms)
            spceSms = findViewById(R.id.spceSms)
            btnMobile = findViewById(R.id.btnMobile)
            txtMobile = findViewById(R.id.txtMobile)
            spceMobile = findViewById(R.id.spceMobile)
            btnEmail = findViewById(R.id.btnEmail)
            txtEmail = findViewById(R.id.txtEmail)
            spceEmail = findViewById(R.id.spceEmail)
            btnPopup = findViewById(R.id.btnPopup)
            txtPopup = findViewById(R.id.txtPopup)
            spcePopup = findViewById(R.id.spcePopup)

            frameMain = findViewById(R.id.frameMain)

            // INVISIBLE rather than GONE, so these fields keep their space and the row does not
            // reflow when a switch shows them.
            edtDuedate.visibility = View.INVISIBLE
            edtOdometerdue.visibility = View.INVISIBLE

            singlelineIme(edtIssueTitle, 6)
            multilineIme(edtDescription, 6)
            lblOdodue.text = getString(R.string.lang_odo_due) + getString(R.string.lang_km)
            // Starts INVISIBLE so the first non-empty title passes the "!= VISIBLE" check in the
            // title watcher and slides the section in.
            llIssueDet.visibility = View.INVISIBLE

            // The dialog has to exist before any of the click handlers below can call show() on
            // it.
            initDatePickerDialog()
            btnRDCalender.setOnClickListener{
                // One dialog serves both date fields, so the value set just before show() is the
                // only thing that tells them apart: 1 for the reported date, 2 for the due date.
                dateOrTime = 1
                datePickDialog.show()
            }
            edtReportedDate.setOnClickListener{
                dateOrTime = 1
                datePickDialog.show()
            }

            chkDueDate.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    // The layout params are changed in place and then assigned back. Reassigning
                    // layoutParams is what asks the view for a new layout pass.
                    val chkLayoutParams = chkDueDate.layoutParams as ViewGroup.MarginLayoutParams
                    if (isChecked) {
                        edtDuedate.visibility = View.VISIBLE
                        // A margin of -10 px on the left is applied only while the due date field
                        // is shown, and reset to 0 when it is hidden.
                        chkLayoutParams.setMargins(-10, 0, 0, 0)
                    } else {
                        edtDuedate.visibility = View.INVISIBLE
                        chkLayoutParams.setMargins(0, 0, 0, 0)
                    }
                    chkDueDate.layoutParams = chkLayoutParams
                    // Either due switch changing runs this, just as the odometer-due switch below
                    // does.
                    showNotifyandAssign()
                }
            })
            edtDuedate.setOnClickListener{
                dateOrTime = 2
                datePickDialog.show()
            }
            btnDueCalender.setOnClickListener{
                dateOrTime = 2
                datePickDialog.show()
            }

            chkOdodue.setOnCheckedChangeListener{buttonView, isChecked ->
                val chkLayoutParams = chkOdodue.layoutParams as ViewGroup.MarginLayoutParams
                if (isChecked) {
                    edtOdometerdue.visibility = View.VISIBLE
                    chkLayoutParams.setMargins(0,0,10,0)
                } else {
                    edtOdometerdue.visibility = View.INVISIBLE
                    chkLayoutParams.setMargins(0,0,0,0)
                }
                chkOdodue.layoutParams = chkLayoutParams
                showNotifyandAssign()
            }

            // The row, its label and its spacer all forward to performClick, so tapping anywhere
            // on the row toggles the switch and fires its checked listener. The same pattern is
            // used for mobile, email and popup.
            btnSms.setOnClickListener {
                chkSMS.performClick()
            }
            txtSms.setOnClickListener {
                chkSMS.performClick()
            }
            spceSms.setOnClickListener {
                chkSMS.performClick()
            }

            btnMobile.setOnClickListener {
                chkMobile.performClick()
            }
            txtMobile.setOnClickListener {
                chkMobile.performClick()
            }
            spceMobile.setOnClickListener {
                chkMobile.performClick()
            }

            btnEmail.setOnClickListener {
                chkEmail.performClick()
            }
            txtEmail.setOnClickListener {
                chkEmail.performClick()
            }
            spceEmail.setOnClickListener {
                chkEmail.performClick()
            }

            btnPopup.setOnClickListener {
                chkPopup.performClick()
            }
            txtPopup.setOnClickListener {
                chkPopup.performClick()
            }
            spcePopup.setOnClickListener {
                chkPopup.performClick()
            }
            // SMS and mobile can't both be on. Turning one on turns the other off. That change
            // fires the other listener, which sees it unchecked and stops, so the listeners don't
            // loop. Both may be off. Email and popup are not linked to either.
            chkSMS.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    // Setting a switch to the state it already has does not fire its listener
                    // again.
                    chkSMS.isChecked = isChecked
                    if (chkSMS.isChecked && chkMobile.isChecked) chkMobile.isChecked = false
                }
            })
            chkMobile.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    chkMobile.isChecked = isChecked
                    if (chkSMS.isChecked && chkMobile.isChecked) chkSMS.isChecked = false
                }
            })
            btnCamera.setOnClickListener{
                AnimationUtils.slideUp(llPhotoOpt)
                viewChoices.visibility = View.VISIBLE
            }

            btnTakePhoto.setOnClickListener{
                AnimationUtils.slideDown(llPhotoOpt)
                invokeWangCamera()
            }

            btnFrmLibrary.setOnClickListener{
                AnimationUtils.slideDown(llPhotoOpt)
                invokeWangImagePick()
            }

            btn_cancel.setOnClickListener{
                AnimationUtils.slideDown(llPhotoOpt)
                viewChoices.visibility = View.GONE
            }

            grdviewIssuePhotos.setOnItemClickListener{parent, view, position, id ->
                AnimationUtils.slideUp(viewPhotoGalZoom)
                vpgrIssuePhoto.currentItem = position
            }

            btnBack2Gal.setOnClickListener{
                AnimationUtils.slideDown(viewPhotoGalZoom)
            }

            // Closes the zoomed photo view first if it is open; otherwise it closes the gallery
            // list.
            btnPhotoGoback.setOnClickListener{
                if (viewPhotoGalZoom.visibility == View.VISIBLE) {
                    AnimationUtils.slideDown(viewPhotoGalZoom)
                } else {
                    AnimationUtils.slideDown(viewPhotoGalList)
                }
            }

            btnDone.setOnClickListener{
                AnimationUtils.slideDown(viewPhotoGalZoom)
            }

            btnGoback.setOnClickListener{
                onBackPressed()
            }

            btnSubmit.setOnClickListener {
                insertIssueDetail()
            }

            // One button does two jobs: while a photo is zoomed it deletes that photo, and
            // otherwise it clears the issue title. The text label below repeats the same choice.
            btnDelete.setOnClickListener{
                if (viewPhotoGalZoom.visibility == View.VISIBLE) {
                    deletePhotoFromGal()
                } else {
                    clearIssueTitle()
                }
            }

            btnDeletetxt.setOnClickListener {
                if (viewPhotoGalZoom.visibility == View.VISIBLE) {
                    deletePhotoFromGal()
                } else {
                    clearIssueTitle()
                }
            }

            btnOdodueEditclose.setOnClickListener {
                edtOdometerdue.text?.clear()
            }

            btnNotifcnOK.setOnClickListener {
                AnimationUtils.slideDown(rlNotifications)
            }

            customSpinnerItem.setOnClickListener {
                showUserselectList()
            }

            txtReportedby.setOnClickListener {
                showUserselectList()
            }

            imgDownArrow.setOnClickListener {
                showUserselectList()
            }

            btnCancelNotif.setOnClickListener{
                AnimationUtils.slideDown(rlUsersList)
            }

            btnCancelUsers.setOnClickListener{
                AnimationUtils.slideDown(rlUsersList)
            }

            lstUsers.setOnItemClickListener{parent, view, position, id ->
                AnimationUtils.slideDown(rlUsersList)
                // The tapped position indexes five separate lists, so they must stay the same
                // length and in the same order as the rows in lstUsers.
                getAssigntoUserDet().hrCode = getAssigntozListHrCode[position]
                getAssigntoUserDet().email = getAssigntozListEmail[position]
                getAssigntoUserDet().mobile = getAssigntozListMobile[position]
                getAssigntoUserDet().name = getAssigntozListName[position]
                getAssigntoUserDet().photoPath = getAssigntozListPhoto[position]
                llAssign.visibility = View.VISIBLE
                // Shows only the text before the first space. For example, "A B" shows "A", a name
                // with no space is shown whole, and a leading space gives an empty label.
                txtAssignedTo.text = getAssigntozListName[position].split(" ")[0]
            }

            edtOdometer.onFocusChangeListener = View.OnFocusChangeListener{v, hasFocus ->
                setOdometerHintText(hasFocus, edtOdometer, layoutOdometer, getString(R.string.lang_reported_odo))
            }
            // The watcher passes the field together with its clear button to the shared helper.
            // The clear button itself empties the field (see btnOdoclose).
            edtOdometer.addTextChangedListener(
                object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        SharedUtilityFunctions.edtDoAfterTextChanged(edtOdometer, btnOdoclose)
                    }
                }
            )

            edtOdometerdue.addTextChangedListener(
                object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        SharedUtilityFunctions.edtDoAfterTextChanged(edtOdometerdue, btnOdodueEditclose)
                    }
                }
            )

            edtOdometerdue.onFocusChangeListener = View.OnFocusChangeListener{v, hasFocus ->
                setOdometerHintText(hasFocus, edtOdometerdue, null, "Due")
            }

            // Returning true for every action consumes all of them, so the keyboard's default
            // handling never runs. Only DONE does anything: it submits the issue and hides the
            // odometer/date settings row.
            edtOdometerdue.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        insertIssueDetail()
                        llODSettings.visibility = View.GONE
                    }
                }
                true
            }

            btnOdoclose.setOnClickListener{
                edtOdometer.text?.clear()
            }

            // This is for view notify layout according to assignedTo
            btnAssign.setOnClickListener {
                showUserselectList()
                // addRule replaces the END_OF anchor each time. Assigning the params back makes
                // the change take effect. btnNotification sets the SMS spacer to a different
                // anchor, so the last button tapped decides where it sits.
                spceSms.layoutParams = (spceSms.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnSms)
                }

                spceMobile.layoutParams = (spceMobile.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnMobile)
                }
            }

            btnNotification.setOnClickListener {
                AnimationUtils.slideUp(rlNotifications)
                spceSms.layoutParams = (spceSms.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnNotification)
                }

                spceMobile.layoutParams = (spceMobile.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnMobile)
                }
            }

            txtPhotoCount.setOnClickListener {
                AnimationUtils.slideUp(viewPhotoGalList)
            }

            // These sections stay hidden until the issue title has text.
            llAssignNotify.visibility = View.GONE
            llODSettings.visibility = View.GONE
            llAttachments.visibility = View.GONE

            edtIssueTitle.addTextChangedListener(
                object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        // Any non-empty title reveals the settings and attachments. The
                        // assign/notify row is shown only while a due switch is on, and the
                        // notification row only once an assignee's hrCode is set. This runs only
                        // when the title changes, so toggling a switch alone does not refresh
                        // these rows here.
                        if (edtIssueTitle.editableText.count() > 0){
                            llODSettings.visibility = View.VISIBLE
                            llAttachments.visibility = View.VISIBLE
                            if (chkOdodue.isChecked || chkDueDate.isChecked) llAssignNotify.visibility = View.VISIBLE else llAssignNotify.visibility = View.GONE
                            if (getAssigntoUserDet().hrCode.isNotEmpty()) {
                                llNotification.visibility = View.VISIBLE
                            } else {
                                llNotification.visibility = View.GONE
                            }
                            // The visibility check keeps the slide animation from replaying on
                            // every keystroke.
                            if (llIssueDet.visibility != View.VISIBLE) AnimationUtils.slideUp(llIssueDet)
                        } else {
                            // Clearing the title hides all the detail sections again; the values
                            // already entered in them are kept.
                            if (llIssueDet.visibility == View.VISIBLE) AnimationUtils.slideDown(llIssueDet)
                            llAssignNotify.visibility = View.GONE
                            llODSettings.visibility = View.GONE
                            llAttachments.visibility = View.GONE
                        }
                    }
                }
            )
        } catch (e: Exception) {
        }
    }

}
