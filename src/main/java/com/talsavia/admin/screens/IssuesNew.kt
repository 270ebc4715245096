/*
 * A form for adding an issue, or editing one passed as the EXTRAOBJ_ISSUE extra, for the vehicle
 * in SharedUtilityFunctions.gCurrentVehicle. Startup binds the views, then fillUsers asks the
 * ServMaintService view model for users. Its listUsers observer fills the user list and only then
 * calls initValues, which presets the form for adding or copies in the passed issue. Overlays for
 * picking a user, choosing notification modes and managing up to three photos share the screen,
 * and handleBehindView disables the form while one is open. Photos are edited in issuePhotoGal and
 * copied to issuePhotos only on Done. Submit validates the form, builds an Issue in setValues and
 * sends it through updateIssue, and the strIssue observer reports the outcome.
 */
package com.talsavia.admin.screens

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.Issue
import com.talsavia.admin.model.IssueNotifyRecepient
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.Users
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.modeladapter.CheckupLogPageAdapter
import com.talsavia.admin.modeladapter.UsersAdapter
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.viewModel.ServMaintService
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/**
 * Lets the field wrap over unlimited lines instead of scrolling sideways, and sets its IME action
 * to the given value. Exceptions are swallowed.
 */
fun TextInputEditText.multilineIme(imeActionDone: Int) {
    try {

        this.imeOptions = imeActionDone
        this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        this.setHorizontallyScrolling(false)
        this.maxLines = Integer.MAX_VALUE
    } catch (e: Exception) {
    }
}

/**
 * Same setup as multilineIme, but the field is capped at one visible line while keeping the
 * multi-line input flag.
 */
fun TextInputEditText.singlelineIme(imeActionDone: Int) {
    try {
        this.imeOptions = imeActionDone
        this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        this.setHorizontallyScrolling(false)
        this.maxLines = 1
    } catch (e: Exception) {
    }
}

/**
 * Serves as OnDateSetListener for both date dialogs. It delegates CoroutineScope to MainScope, so
 * the async blocks used for photo compression run on the main dispatcher.
 */
class IssuesNew : AppCompatActivity(),DatePickerDialog.OnDateSetListener, CoroutineScope by MainScope() {
    lateinit var txtTitle : TextView
    lateinit var btnGoback: ImageView
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var btnDone: ImageView
    lateinit var llIssueDet: LinearLayout
    lateinit var llAssign : LinearLayout
    lateinit var btnAssign: LinearLayout
    lateinit var txtAssignedTo: TextView
    lateinit var edtIssueTitle: TextInputEditText
    lateinit var txtReportedby: TextView
    lateinit var edtReportedDate: EditText
    lateinit var layoutOdometer: TextInputLayout
    lateinit var edtOdometer: TextInputEditText
    lateinit var btnOdoclose: ImageView
    lateinit var lblOdodue: TextView
    lateinit var edtOdometerdue: EditText
    lateinit var btnOdodueEditclose: ImageView
    lateinit var llOdometerdue : LinearLayout
    lateinit var edtDuedate: EditText
    lateinit var edtDescription: TextInputEditText
    lateinit var llPhotoOpt : LinearLayout
    lateinit var llAttachments: LinearLayout
    lateinit var imgDownArrow: ImageView
    lateinit var rlAddViewPhoto: RelativeLayout
    lateinit var txtPhotoCount: TextView
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var grdviewIssuePhotos: GridView
    lateinit var btnNotification: LinearLayout
    lateinit var rlNotifications: RelativeLayout
    lateinit var llNotification: LinearLayout
    lateinit var txtNotifications: TextView
    lateinit var btnPopup: LinearLayout
    lateinit var txtPopup: TextView
    lateinit var chkPopup: Switch
    lateinit var spcePopup: Space
    lateinit var btnMobile: LinearLayout
    lateinit var txtMobile: TextView
    lateinit var chkMobile: Switch
    lateinit var spceMobile: Space
    lateinit var btnSms: LinearLayout
    lateinit var txtSms: TextView
    lateinit var chkSMS: Switch
    lateinit var spceSms: Space
    lateinit var btnEmail: LinearLayout
    lateinit var txtEmail: TextView
    lateinit var chkEmail: Switch
    lateinit var spceEmail: Space
    lateinit var btnSubmit: ImageView
    lateinit var btnCancelNotif: ImageView
    lateinit var btnNotifcnOK: ImageView
    lateinit var llNotificationPopup: LinearLayout
    lateinit var llAssignNotify: LinearLayout
    lateinit var frameMain: LinearLayout
    lateinit var viewUsersList: LinearLayout
    /**
     * Set by the listUsers observer. getUserByHrcode, initValues and UsersListItemSelected read
     * it, and as a lateinit it throws if read before the users arrive.
     */
    lateinit var usersList: List<Users>
    lateinit var rlUsersList: RelativeLayout
    lateinit var lstUsers: ListView
    lateinit var btnCancelUsers: ImageView
    /**
     * Rebuilt each time users arrive. List taps resolve their user through its getItem.
     */
    lateinit var usersAdapter: UsersAdapter
    lateinit var viewPhotoGalList: LinearLayout
    lateinit var viewChoices: LinearLayout
    lateinit var rlChoices: RelativeLayout
    /**
     * The due-date dialog. It cannot go before today, while the reported-date dialog below cannot
     * go past today; onDateSet tells the two apart.
     */
    lateinit var datePickerDialogDue: DatePickerDialog
    lateinit var datePickerDialogRD: DatePickerDialog
    /**
     * The current progress dialog. showProgress replaces it, and dismissProgress closes whichever
     * one is current.
     */
    lateinit var dialog: AlertDialog
    /**
     * A scratch holder reused whenever a gallery or photo entry is built.
     */
    lateinit var photoGal: PhotoGal
    lateinit var viewPhotoGalZoom: LinearLayout
    lateinit var vpgrIssuePhoto: ViewPager
    lateinit var adapter: CheckupItmPhotoGalAdapter
    private var allPermissionsGranted = false
    lateinit var btnPhotoGoback: ImageView
    lateinit var btnCamera: LinearLayout
    lateinit var customSpinnerItem: LinearLayout
    lateinit var btn_cancel: Button
    lateinit var btnDueCalender: ImageView
    lateinit var btnRDCalender : ImageView
    lateinit var btnBack2Gal: ImageView

    lateinit var imm: InputMethodManager
    //view model instance
    private val viewModel: ServMaintService by viewModels()
    //Determine if to open or close the drop down list
    private var isExpanded = false

    /**
     * Either "add" or "edit", set by initValues. setValues reuses issueEdit only for "edit", and
     * the same string is passed to updateIssue.
     */
    var action: String = ""
    /**
     * The issue being edited, taken from the extra. It is null when adding.
     */
    private var issueEdit: Issue? = null

    /**
     * The request code passed to requestPermissions.
     */
    private val permissionSetting = 0
    /**
     * Order matters: getPermissions reads index 0 as write storage, 1 as read storage and 2 as
     * camera.
     */
    private val PermissionSet = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA )

    //deetermine what is being reported
    var isReportedBy = false
    /**
     * True while the notification popup is open. btnNotification_Click and btnCancelNotif_Click
     * each flip it.
     */
    var opened = false
    /**
     * The working list shown in the gallery grid: photos followed by an optional add tile. It is
     * rebuilt from issuePhotos when the gallery opens.
     */
    private var issuePhotoGal = mutableListOf<PhotoGal>()
    /**
     * The committed photos, at most three. setValues turns them into image, image2 and image3.
     */
    private var issuePhotos = mutableListOf<PhotoGal>()
    /**
     * Dates in server format (dispDateTimeFomat), kept apart from the slash-format text in the
     * fields. Both start at now, and initValues moves the due date to tomorrow for a new issue.
     */
    private var reportedOnSelected = SharedUtilityFunctions.dispDateTimeFomat.format(Date())
    private var dueDateSelected = SharedUtilityFunctions.dispDateTimeFomat.format(Date())
    /**
     * The reporter's hrCode. validateIssues rejects a null or empty value.
     */
    private var reportedBySelected: String? = null
    /**
     * An empty Users() means nobody is assigned. Validation and the title watcher check its
     * hrCode.
     */
    private var assigntoUserDet : Users = Users()
    /**
     * Shared between launching the camera or picker and handling its result. The compression step
     * reads it.
     */
    private var picUri: Uri? = null

    lateinit var chkOdodue : Switch
    lateinit var llODSettings : LinearLayout
    lateinit var txtODSettings : TextView
    lateinit var chkDueDate : Switch
    /**
     * A main-looper handler for the delayed dismissal and hiding steps.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issues_new)
        try {
            // Views are bound first because fillUsers, the observers and initValues all write to
            // them.
            initControls()
            // An empty pvtToken means there is no session. startScreens takes over, and no users
            // or observers are set up.
            if(SharedUtilityFunctions.pvtToken != "") {
                fillUsers()
                initObserve()
            }
            else {
                SharedUtilityFunctions.startScreens(this)
            }
        }
        catch(ex: Exception) {
            // Setup failures are ignored
        }
    }

    /**
     * Binds every view, wires the listeners and sets the starting visibility. Everything sits in
     * one try, so an exception part way leaves the later listeners unwired.
     */
    fun initControls() {
        try {
            // Needed by hideKeyboardFrom and showKeyboardFrom.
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

            // The due date and due odometer fields keep their space but stay hidden until their
            // switches are checked.
            edtDuedate.visibility = View.INVISIBLE
            edtOdometerdue.visibility = View.INVISIBLE

            edtIssueTitle.singlelineIme(6)
            edtDescription.multilineIme(6)
            // The label is the odometer-due text followed by the distance unit string.
            lblOdodue.text = getString(R.string.lang_odo_due) + getString(R.string.lang_km)
            llIssueDet.visibility = View.INVISIBLE

            // Both date dialogs must exist before the date fields and calendar buttons below can
            // show them.
            initDatePickerDialog()
            btnRDCalender.setOnClickListener{
                // Each date field has its own dialog; onDateSet tells them apart by the DatePicker.
                datePickerDialogRD.show()
            }
            edtReportedDate.setOnClickListener{
                datePickerDialogRD.show()
            }

            // Showing the due date field also pulls the switch 10 px left through its start
            // margin, and unchecking restores it. showNotifyandAssign then updates the assign
            // section and the field's enabled state.
            chkDueDate.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    val chkLayoutParams = chkDueDate.layoutParams as ViewGroup.MarginLayoutParams
                    if (isChecked) {
                        edtDuedate.visibility = View.VISIBLE
                        chkLayoutParams.setMargins(-10, 0, 0, 0)
                    } else {
                        edtDuedate.visibility = View.INVISIBLE
                        chkLayoutParams.setMargins(0, 0, 0, 0)
                    }
                    chkDueDate.layoutParams = chkLayoutParams
                    showNotifyandAssign()
                }
            })
            edtDuedate.setOnClickListener{
                datePickerDialogDue.show()
            }
            btnDueCalender.setOnClickListener{
                datePickerDialogDue.show()
            }

            // Mirrors the due date switch for the due odometer, using a 10 px end margin. When
            // unchecked, showNotifyandAssign resets the value to the vehicle reading.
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

            // The row, label and spacer each forward taps with performClick. The switch then
            // toggles and its checked-change listener runs just as on a direct tap. The mobile,
            // email and popup groups below work the same way.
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
            // SMS and mobile are mutually exclusive. For example, with mobile on, checking SMS
            // unchecks mobile. Mobile's listener then sees SMS on and mobile off and changes
            // nothing.
            chkSMS.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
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
            // Opens the gallery when photos exist; otherwise it goes to the photo-source options.
            btnCamera.setOnClickListener{
                btnCamera_Click()
            }

            // Each choice first slides the option sheet down. The camera and library handlers also
            // hide the choice overlay.
            btnTakePhoto.setOnClickListener{
                AnimationUtils.slideDown(llPhotoOpt)
                btnTakePhoto_Click()
            }

            btnFrmLibrary.setOnClickListener{
                AnimationUtils.slideDown(llPhotoOpt)
                btnPhotoFrmLibrary_Click()
            }

            btn_cancel.setOnClickListener{
                AnimationUtils.slideDown(llPhotoOpt)
                btn_cancel_Click()
            }

            // The grid position goes straight to grdviewIssuePhotos_ItemClick.
            grdviewIssuePhotos.setOnItemClickListener{parent, view, position, id ->
                grdviewIssuePhotos_ItemClick(position)
            }

            btnBack2Gal.setOnClickListener{
                btnBack2Gal_Click()
            }

            // Back inside the photo panels closes the zoomed view if it is showing. Otherwise it
            // closes the gallery without committing changes.
            btnPhotoGoback.setOnClickListener{
                if (viewPhotoGalZoom.visibility == View.VISIBLE) {
                    AnimationUtils.slideDown(viewPhotoGalZoom)
                } else {
                    btnPhotoGoback_Click()
                }
            }

            // Done commits the gallery's photos to issuePhotos.
            btnDone.setOnClickListener{
                btnDone_Click()
            }

            btnGoback.setOnClickListener{
                onBackPressed()
            }

            btnSubmit.setOnClickListener {
                btnSubmit_Click()
            }

            // Dual-purpose: with the zoomed photo showing it deletes the current photo. Otherwise
            // it clears the issue title, and the title watcher then collapses the details.
            btnDelete.setOnClickListener{
                if (viewPhotoGalZoom.visibility == View.VISIBLE) {
                    btnDelete_Click()
                } else {
                    edtIssueTitle.text?.clear()
                }
            }

            btnDeletetxt.setOnClickListener {
                if (viewPhotoGalZoom.visibility == View.VISIBLE) {
                    btnDelete_Click()
                } else {
                    edtIssueTitle.text?.clear()
                }
            }

            btnOdodueEditclose.setOnClickListener {
                edtOdometerdue.text?.clear()
            }

            // OK in the notification popup re-enables the form, then calls btnNotification_Click.
            // Since opened is true, that closes the popup and writes the chosen modes into
            // txtNotifications.
            btnNotifcnOK.setOnClickListener {
                notificationClickListener(it)
            }

            // The reporter row, its label and its arrow all open the user list in reporter mode.
            customSpinnerItem.setOnClickListener {
                btnReportedby_Click()
            }

            txtReportedby.setOnClickListener {
                btnReportedby_Click()
            }

            imgDownArrow.setOnClickListener {
                btnReportedby_Click()
            }

            btnCancelNotif.setOnClickListener{
                btnCancelNotif_Click()
            }

            btnCancelUsers.setOnClickListener{
                btnCancelUsers_Click()
            }

            lstUsers.setOnItemClickListener{parent, view, position, id ->
                // The tapped user becomes the reporter or the assignee, as isReportedBy says.
                usersItemClickListener(parent, view, position, id)
                // llAssign is shown after any pick, whether it set the reporter or the assignee.
                llAssign.visibility = View.VISIBLE
            }

            // On focus and text changes, shared helpers receive each odometer field together with
            // its clear button.
            edtOdometer.onFocusChangeListener = View.OnFocusChangeListener{v, hasFocus ->
                SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometer, btnOdoclose)
            }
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
                SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometerdue, btnOdodueEditclose)
            }

            // Returning true for every action consumes all of them, so the keyboard's default
            // handling never runs. Only DONE does anything: once the form validates, it submits
            // the issue and hides the odometer/date settings row.
            edtOdometerdue.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        if (validateIssues()) {
                            btnSubmit_Click()
                            llODSettings.visibility = View.GONE
                        }
                    }
                }
                true
            }

            btnOdoclose.setOnClickListener{
                edtOdometer.text?.clear()
            }

            // This is for view notify layout according to assignedTo
            btnAssign.setOnClickListener {
                btnAssign_Click()
                // Adds END_OF rules to the SMS and mobile spacers. btnNotification's handler below
                // anchors the SMS spacer to btnNotification instead.
                spceSms.layoutParams = (spceSms.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnSms)
                }

                spceMobile.layoutParams = (spceMobile.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnMobile)
                }
            }

            btnNotification.setOnClickListener {
                btnNotification_Click()
                spceSms.layoutParams = (spceSms.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnNotification)
                }

                spceMobile.layoutParams = (spceMobile.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.END_OF, R.id.btnMobile)
                }
            }

            txtPhotoCount.setOnClickListener {
                btnCamera_Click()
            }

            // These sections stay hidden until a title is typed, or until initValues opens them
            // for an edit.
            llAssignNotify.visibility = View.GONE
            llODSettings.visibility = View.GONE
            llAttachments.visibility = View.GONE

            edtIssueTitle.addTextChangedListener(
                object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        // Typing the first character reveals the settings and attachments and
                        // slides the details up. The assign section appears only if a due switch
                        // is on, and the notification row only once an assignee is chosen.
                        // Clearing the title hides them all again.
                        if (edtIssueTitle.editableText.count() > 0){
                            llODSettings.visibility = View.VISIBLE
                            llAttachments.visibility = View.VISIBLE
                            if (chkOdodue.isChecked || chkDueDate.isChecked) llAssignNotify.visibility = View.VISIBLE else llAssignNotify.visibility = View.GONE
                            if (!assigntoUserDet.hrCode.isNullOrEmpty()) {
                                llNotification.visibility = View.VISIBLE
                            } else {
                                llNotification.visibility = View.GONE
                            }
                            if (llIssueDet.visibility != View.VISIBLE) AnimationUtils.slideUp(llIssueDet)
                        } else {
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

    // Listeners wired to the form controls
    private var reportedDateClickListener = { _: View ->
        datePickerDialogRD.show()
    }

    private var reportedDateClickListener2 = { _: View ->
        datePickerDialogRD.show()
    }

    private var dueDateClickListener = { _: View ->
        datePickerDialogDue.show()
    }

    private var dueDateClickListener2 = { _: View ->
        datePickerDialogDue.show()
    }

    private var chkDueDateCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                showNotifyandAssign()
                val params = chkDueDate.layoutParams as ViewGroup.MarginLayoutParams
                if (isChecked) {
                    edtOdometerdue.visibility = View.VISIBLE
                    params.setMargins(-10, 0, 0, 0)
                } else {
                    edtOdometerdue.visibility = View.INVISIBLE
                    params.setMargins(0, 0, 0, 0)
                }
                chkDueDate.layoutParams = params
            }

    private var smsToggleClickListener = { _: View ->
        chkSMS.isChecked = !chkSMS.isChecked
    }

    private var smsToggleClickListener2 = { _: View ->
        chkSMS.isChecked = !chkSMS.isChecked
    }

    private var smsToggleClickListener3 = { _: View ->
        chkSMS.isChecked = !chkSMS.isChecked
    }

    private var mobileToggleClickListener = { _: View ->
        chkMobile.isChecked = !chkMobile.isChecked
    }

    private var mobileToggleClickListener2 = { _: View ->
        chkMobile.isChecked = !chkMobile.isChecked
    }

    private var mobileToggleClickListener3 = { _: View ->
        chkMobile.isChecked = !chkMobile.isChecked
    }

    private var emailToggleClickListener = { _: View ->
        chkEmail.isChecked = !chkEmail.isChecked
    }

    private var emailToggleClickListener2 = { _: View ->
        chkEmail.isChecked = !chkEmail.isChecked
    }

    private var emailToggleClickListener3 = { _: View ->
        chkEmail.isChecked = !chkEmail.isChecked
    }

    private var popupToggleClickListener = { _: View ->
        chkPopup.isChecked = !chkPopup.isChecked
    }

    private var popupToggleClickListener2 = { _: View ->
        chkPopup.isChecked = !chkPopup.isChecked
    }

    private var popupToggleClickListener3 = { _: View ->
        chkPopup.isChecked = !chkPopup.isChecked
    }

    private var cameraClickListener = { _: View ->
        btnCamera_Click()
    }

    private var takePhotoClickListener = { _: View ->
        btnTakePhoto_Click()
    }

    private var photoFrmLibraryClickListener = { _: View ->
        btnPhotoFrmLibrary_Click()
    }

    private var cancelClickListener = { _: View ->
        btn_cancel_Click()
    }

    private var issuePhotosItemClickListener = { _: AdapterView<*>, _: View, position: Int, _: Long ->
        grdviewIssuePhotos_ItemClick(position)
    }

    private var back2GalClickListener = { _: View ->
        btnBack2Gal_Click()
    }

    private var photoGobackClickListener = { _: View ->
        btnPhotoGoback_Click()
    }

    private var doneClickListener = { _: View ->
        btnDone_Click()
    }

    private var gobackClickListener = { _: View ->
        btnGoback_Click()
    }

    private var submitClickListener = { _: View ->
        btnSubmit_Click()
    }

    private var deleteClickListener = { _: View ->
        btnDelete_Click()
    }

    private var deleteClickListener2 = { _: View ->
        btnDelete_Click()
    }

    private var ododueEditcloseClickListener = { _: View ->
        btnOdodueEditclose_Click()
    }

    private var notificationClickListener = { _: View ->
        handleBehindView(true)
        btnNotification_Click()
    }

    private var reportedbyClickListener = { _: View ->
        btnReportedby_Click()
    }

    private var reportedbyClickListener2 = { _: View ->
        btnReportedby_Click()
    }

    private var reportedbyClickListener3 = { _: View ->
        btnReportedby_Click()
    }

    private var cancelNotifClickListener = { _: View ->
        btnCancelNotif_Click()
    }

    private var cancelUsersClickListener = { _: View ->
        btnCancelUsers_Click()
    }

    /**
     * Applies the picked user through UsersListItemSelected, then closes the list and re-enables
     * the form.
     */
    private var usersItemClickListener = { _: AdapterView<*>, _: View, position: Int, _: Long ->
        UsersListItemSelected(usersAdapter.getItem(position))
        btnCancelUsers_Click()
    }

    private var edtOdometerFocusChangeListener = { v: View, hasFocus: Boolean ->
        SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometer, btnOdoclose)
    }

    private var edtOdometerDueFocusChangeListener = { v: View, hasFocus: Boolean ->
        SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometerdue, btnOdodueEditclose)
    }

    private var edtOdometerdueEditorActionListener = { v: TextView, actionId: Int, event: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            endOdoDueEditing()
        }
        true
    }

    private var edtOdoClearClickListener = { v: View ->
        edtOdometer.setText("")
        btnOdoclose.visibility = View.GONE
    }

    private var assignClickListener = { _: View ->
        btnAssign_Click()
    }

    private var notificationClickListener2 = { _: View ->
        btnNotification_Click()
    }

    private var cameraClickListener2 = { _: View ->
        btnCamera_Click()
    }

    /**
     * Hides the clear button, drops focus and the keyboard, and refills an empty due odometer with
     * the current vehicle's reading. If there is no vehicle or reading, the field is left empty.
     */
    fun endOdoDueEditing() {
        btnOdodueEditclose.visibility = View.GONE
        edtOdometerdue.clearFocus()
        hideKeyboardFrom(edtOdometerdue)
        if (edtOdometerdue!!.text.isNullOrEmpty()) {
            edtOdometerdue!!.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading?.toString() ?: "")
        }
    }

    /**
     * imm is set in initControls, so this needs the views to be bound first.
     */
    fun hideKeyboardFrom(view: View) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboardFrom(view: View) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * A linear search that returns the first user whose hrCode equals hrcode, or null when none
     * does. usersList must already be set by the listUsers observer.
     */
    fun getUserByHrcode(hrcode: String): Users? {
        var returnUser: Users? = null
        for (i in 0 until (usersList?.size ?: 0)) {
            if (usersList?.get(i)?.hrCode == hrcode) {
                returnUser = usersList?.get(i)
                break
            }
        }
        return returnUser
    }

    /**
     * Runs once users are loaded. Without the extra it presets a new issue; with it, the issue's
     * fields, due settings, assignee, notification modes and photos are copied into the controls.
     * Exceptions are printed and the rest of the setup is skipped.
     */
    fun initValues() {
        try {
            // A missing extra casts to null, which selects add mode.
            issueEdit = intent.getSerializableExtra("EXTRAOBJ_ISSUE") as Issue?

            if (issueEdit == null) {
                action = "add"
                txtTitle.text = getString(R.string.lang_add_issues)
                // Defaults for a new issue: both odometer fields get the vehicle's reading (or
                // empty), the reported date is today and the due date is tomorrow. The
                // server-format due string is stored separately.
                edtOdometer.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading?.toString() ?: "")
                edtOdometerdue.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading?.toString() ?: "")
                edtReportedDate.setText(SharedUtilityFunctions.dateFomat_Slash.format(Date()))
                edtDuedate.setText(SharedUtilityFunctions.dateFomat_Slash.format(SharedUtilityFunctions.addDay(Date(), 1)))
                dueDateSelected = SharedUtilityFunctions.dispDateTimeFomat.format(SharedUtilityFunctions.addDay(Date(), 1))
                // The reporter defaults to the last user whose userName equals the logged-in
                // uname. With no match the label is set from null and reportedBySelected stays
                // null, which validation later rejects.
                txtReportedby.setText(usersList.lastOrNull {
                    it.userName == SharedUtilityFunctions.currentUser?.uname
                }?.displayName)
                usersList.lastOrNull {
                    it.userName == SharedUtilityFunctions.currentUser?.uname
                }?.hrCode?.let {
                    reportedBySelected = it
                }
            } else {
                // Edit mode opens every section at once instead of waiting for the title watcher.
                action = "edit"
                llAssignNotify.visibility = View.VISIBLE
                llODSettings.visibility = View.VISIBLE
                llAttachments.visibility = View.VISIBLE
                llNotification.visibility = View.VISIBLE

                txtTitle.text = getString(R.string.lang_edit_issue)
                edtIssueTitle.setText(issueEdit!!.issueTitle)
                edtDescription.setText(issueEdit!!.issueDesc)
                edtOdometer.setText(issueEdit!!.currentOdometer.toString())
                // The reporter's code is kept even when no user matches it; only the label and its
                // colour depend on a match.
                if (issueEdit!!.reportedBy != null) {
                    reportedBySelected = issueEdit!!.reportedBy
                    val reportedByUserDetails = getUserByHrcode(issueEdit!!.reportedBy!!)
                    if (reportedByUserDetails != null) {
                        txtReportedby.text = reportedByUserDetails!!.displayName
                        txtReportedby.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                    }
                }
                edtReportedDate.setText(SharedUtilityFunctions.dateFomat_Slash.format(issueEdit!!.reportedOn))
                reportedOnSelected = SharedUtilityFunctions.dispDateTimeFomat.format(issueEdit!!.reportedOn)

                // A "Y" flag re-checks its switch. That fires the listeners from initControls, so
                // the due fields become visible as well.
                if (issueEdit!!.isDueDateAdded == "Y") {
                    llODSettings.visibility = View.VISIBLE
                    chkDueDate.isChecked = true
                    edtDuedate.setText(SharedUtilityFunctions.dateFomat_Slash.format(issueEdit!!.dueDate))
                    dueDateSelected = SharedUtilityFunctions.dispDateTimeFomat.format(issueEdit!!.dueDate)
                    showNotifyandAssign()
                }

                if (issueEdit!!.isDueOdoAdded == "Y") {
                    llODSettings.visibility = View.VISIBLE
                    chkOdodue.isChecked = true
                    edtOdometerdue.setText(issueEdit!!.odometerDue.toString())
                    showNotifyandAssign()
                }

                // The assignee and notification modes are restored only when at least one due
                // switch is on.
                if (chkDueDate.isChecked || chkOdodue.isChecked) {
                    if (issueEdit!!.assigneesHrCode != null) {
                        val assignedToUserDetails = getUserByHrcode(issueEdit!!.assigneesHrCode!!)
                        if (assignedToUserDetails != null) {
                            assigntoUserDet = assignedToUserDetails
                            txtAssignedTo.text = assignedToUserDetails.displayName
                        }
                    }

                    var noti = ""
                    // Each stored code goes through getNotification, which checks the matching
                    // switch and returns its label plus a comma. For example, codes S then E give
                    // the SMS and email labels joined with commas.
                    for (i in 0 until (issueEdit!!.notifyRecepient?.modesOfNotification?.size ?: 0)) {
                        noti = noti + issueEdit!!.notifyRecepient?.modesOfNotification?.get(i)?.let { getNotification(it) }
                    }
                    // Drop the last character of the joined notification list
                    noti = if (noti.isNotEmpty()) {
                        noti.removeRange(noti.length - 1, noti.length)
                    } else {
                        // With no stored modes, the label falls back to the add text.
                        getString((R.string.lang_add_txt));
                    }
                    txtNotifications.text = noti
                }

                // Up to three Base64 images are decoded into issuePhotos in order. The attachments
                // section is forced open when the first one exists.
                val imageStr = issueEdit!!.imageStr
                if (imageStr != null && imageStr != "") {
                    addPhotosView(imageStr)
                    llAttachments.visibility = View.VISIBLE
                }

                val imageStr2 = issueEdit!!.imageStr2
                if (imageStr2 != null && imageStr2 != "") {
                    addPhotosView(imageStr2)
                }

                val imageStr3 = issueEdit!!.imageStr3
                if (imageStr3 != null && imageStr3 != "") {
                    addPhotosView(imageStr3)
                }

                // The count label changes only when there are photos; otherwise it keeps its
                // layout text.
                if (issuePhotos.size > 0) {
                    txtPhotoCount.text = issuePhotos.size.toString()
                }

                // Submit stays visible only while the status equals the localized open string and
                // isArchived is "N".
                if (issueEdit!!.status == getString(R.string.lang_open) && issueEdit!!.isArchived == "N") {
                    btnSubmit.visibility = View.VISIBLE
                } else {
                    btnSubmit.visibility = View.INVISIBLE
                }
            }

        } catch (e: Exception) {
            println(e)
        }

    }

    /**
     * Removes the PNG data-URL prefix, Base64-decodes the rest and appends the bitmap to
     * issuePhotos as a committed photo. Malformed Base64 throws, and initValues catches it.
     * Undecodable bytes give a null bitmap, and setValues then sends no image for that slot.
     */
    fun addPhotosView(imageStr: String) {


        val bytePhoto = android.util.Base64.decode(imageStr.replace("data:image/png;base64,", ""), android.util.Base64.DEFAULT)
        var bmpPhoto = BitmapFactory.decodeByteArray(bytePhoto, 0, bytePhoto.size)

        photoGal = PhotoGal()
        photoGal.photo = bmpPhoto
        photoGal.isAddicon = false

        issuePhotos.add(photoGal)
    }

    /**
     * Maps a stored mode code to its switch and label: P is popup, N mobile, E email and S SMS.
     * The matching switch is checked as a side effect, and the label comes back with a trailing
     * comma. Any other code returns an empty string. setValues writes the same codes.
     */
    fun getNotification(notfnMode: String): String {

var sNotif: String =""
        when (notfnMode) {

            "P" -> {chkPopup.isChecked = true

                return getString(R.string.lang_popup)+","}
            "N" -> {chkMobile.isChecked = true

                return getString(R.string.lang_mobile)+","}
            "E" -> {chkEmail.isChecked = true

                return getString(R.string.lang_email)+","}
            "S" -> {chkSMS.isChecked = true

                return getString(R.string.lang_SMS)+","}
            else -> {return sNotif}
        }
    }

    fun initObserve() {

        viewModel.isNetworkIssue.observe(this) {
            if (it != null) {
                // "Y" signals a network problem from the view model: the progress dialog closes
                // and an error alert appears.
                if (it == "Y") {
                    dismissProgress()
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this, getString(R.string.lang_add_issues),
                        getString(R.string.lang_network_issue), getString(R.string.lang_ok)
                    )
                }
            }
        }

        // Users arriving is what triggers initValues, because its defaults and edit lookups
        // resolve users by login name and hrCode. A null list only closes the progress dialog.
        viewModel.listUsers.observe(this) {
            if (it != null) {

                usersList = it

                usersAdapter = UsersAdapter(this, usersList)
                lstUsers.adapter = usersAdapter

                initValues()
                dismissProgress()

            }
            else
            {
                dismissProgress()
            }
        }

        // The first character of the reply is the status. "S" means success and leads to the
        // confirmation dialog; any other character, or an empty reply, shows a server error. A
        // null reply goes to NoInternetPage when offline, and otherwise also shows the server
        // error.
        viewModel.strIssue.observe(this) { res ->

            if (res != null) {
                if (res != "") {
                    val status: String = res.substring(0, 1)
                    if (status == "S") {
                        dismissProgress()
                        pageLeavingCofirm()
                    } else {
                        dismissProgress()
                        val msgAlert: String = resources.getString(R.string.lang_server_error)
                        val btnCaption: String = resources.getString(R.string.lang_ok)
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this, resources.getString(R.string.lang_add_issues),
                            msgAlert, btnCaption
                        )
                    }
                } else {
                    dismissProgress()
                    val msgAlert: String = resources.getString(R.string.lang_server_error)
                    val btnCaption: String = resources.getString(R.string.lang_ok)
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this, resources.getString(R.string.lang_add_issues),
                        msgAlert, btnCaption
                    )
                }
            } else {
                if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    dismissProgress()
                    val msgAlert: String = resources.getString(R.string.lang_server_error)
                    val btnCaption: String = resources.getString(R.string.lang_ok)
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this, resources.getString(R.string.lang_add_issues),
                        msgAlert, btnCaption
                    )
                }
            }
        }
    }

    /**
     * A non-cancellable success dialog. OK is the only way out, and it replaces this screen with
     * IssuesList.
     */
    fun pageLeavingCofirm() {

        try {
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(
                this
            )
            builder.setTitle(resources.getString(R.string.lang_add_issues))
            builder.setMessage(
                resources.getString(R.string.lang_issue_added)
            )
            builder.setPositiveButton(
                resources.getString(R.string.lang_ok),
                DialogInterface.OnClickListener { di, arg1 ->
                    di.cancel()

                    intent = Intent(this, IssuesList::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.left_to_right,
                        R.anim.right_to_left
                    )


                })
            val dialog: android.app.AlertDialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
        }
    }
    /**
     * When offline, goes straight to NoInternetPage. Otherwise it shows a progress dialog and asks
     * for users; the listUsers observer closes the dialog.
     */
    fun fillUsers() {
        try {

            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {

                val strMsg = resources.getString(R.string.lang_fetching)
                showProgress(strMsg)

                viewModel.getUsers()

            }

        } catch (e: Exception) {
        }
    }
    /**
     * Applies a user picked from the list to the reporter or the assignee, as isReportedBy says,
     * and never lets one person be both. Picking the assignee as reporter warns and resets the
     * reporter to the logged-in user. Picking the reporter as assignee warns and clears the
     * assignee. An entry with an empty hrCode resets the reporter, or only the assignee label; a
     * null hrCode changes nothing.
     */
    fun UsersListItemSelected(selectedItem: Users) {

        if (selectedItem.hrCode != null && selectedItem.hrCode != "") {
            if (isReportedBy) {

                if (selectedItem.hrCode == assigntoUserDet.hrCode) {

                    var alreadySelected: String = resources.getString(R.string.lang_alrdy_selctd)
                    showValidationMsg(alreadySelected)

                    // Fall back to the logged-in user as reporter
                    var usersLogin: Users? = null
                    usersLogin = usersList.findLast {
                        (it.userName == SharedUtilityFunctions.currentUser?.uname)
                    }

                    if (usersLogin != null) {
                        txtReportedby.setText(usersLogin.displayName)
                        reportedBySelected = usersLogin.hrCode

                    }

                } else {
                    txtReportedby.setText(selectedItem.displayName)
                    txtReportedby.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorBlack
                        )
                    )

                    reportedBySelected = selectedItem.hrCode

                }
            } else {
                if (reportedBySelected == selectedItem.hrCode) {

                    var alreadySelected: String = resources.getString(R.string.lang_alrdy_selctd)
                    showValidationMsg(alreadySelected)

                    // The assignee is reset to an empty user, marking it as not chosen, and the
                    // label goes back to the add text.
                    assigntoUserDet = Users()
                    txtAssignedTo.setText(getString(R.string.lang_add_txt))
                } else {
                    // A valid assignee makes the notification row available.
                    assigntoUserDet = selectedItem

                    txtAssignedTo.setText(assigntoUserDet.displayName)

                    llNotification.visibility = View.VISIBLE
                }
            }
        } else if (selectedItem.hrCode != null) {
            if (isReportedBy) {

                var usersLogin: Users? = null

                usersLogin = usersList.findLast {(it.userName == SharedUtilityFunctions.currentUser?.uname) }

                if (usersLogin != null) {

                    txtReportedby.setText(usersLogin.displayName)
                    reportedBySelected = usersLogin.hrCode

                }
            } else {
                txtAssignedTo.setText(getString(R.string.lang_add_txt))
            }

        }
    }

     /**
      * Tapping the add tile opens the photo options; tapping a photo opens the zoomed viewer at
      * that position.
      */
     fun grdviewIssuePhotos_ItemClick(position: Int) {
        if (issuePhotoGal[position].isAddicon) {
            showPhotoOptions()
        } else {
            loadIssuesPhotos(position)
        }
    }

    /**
     * The pager shows issuePhotoGal without the add tile. Every path that adds the tile appends it
     * after the photos, so a photo's grid position is also its pager index.
     */
    fun loadIssuesPhotos(position: Int) {

        try {

            // The pager is half the screen height in pixels, for example 1200 px on a 2400 px
            // display.
            vpgrIssuePhoto.layoutParams.height =  (resources.displayMetrics.heightPixels)/2
            vpgrIssuePhoto.requestLayout()


            viewPhotoGalZoom.visibility = View.VISIBLE
            viewPhotoGalList.visibility = View.GONE

            var issuePhotoZoom = issuePhotoGal.filter { !it.isAddicon }

            vpgrIssuePhoto.adapter = CheckupLogPageAdapter(this, issuePhotoZoom.toMutableList())
            vpgrIssuePhoto.setCurrentItem(position, true)

        } catch (e: Exception) {
        }

    }

    /**
     * Both dialogs open on today. Adding 0 days leaves the clone at the current instant, which
     * becomes the reported date's maximum and the due date's minimum.
     */
    fun initDatePickerDialog() {
        try {

            val calR = Calendar.getInstance()
            val mDay = calR.get(Calendar.DAY_OF_MONTH)
            val mMonth = calR.get(Calendar.MONTH)
            val mYear = calR.get(Calendar.YEAR)

            datePickerDialogRD = DatePickerDialog(
                this, R.style.DateTimePickerDialogThemeRed,
                this@IssuesNew, mYear, mMonth, mDay
            )
            val c1 = calR.clone() as Calendar
            c1.add(Calendar.DATE, 0)
            datePickerDialogRD.datePicker.setMaxDate(c1.getTimeInMillis())

            datePickerDialogDue = DatePickerDialog(
                this,R.style.DateTimePickerDialogThemeRed,
                this@IssuesNew, mYear, mMonth, mDay
            )
            datePickerDialogDue.datePicker.setMinDate(c1.getTimeInMillis())

        } catch (e: Exception) {
        }
    }

    /**
     * Both dialogs report here. The DatePicker instance tells them apart, and anything not from
     * the reported-date dialog is treated as the due date. Calendar.set keeps the current time of
     * day and takes the picker's zero-based month (0 is January). Each date is stored twice:
     * server format for setValues and slash format for the field.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        try {

            if (view == datePickerDialogRD.datePicker) {

                val selectedDate = Calendar.getInstance()
                selectedDate.set(year, month, dayOfMonth)

                reportedOnSelected = SharedUtilityFunctions.dispDateTimeFomat.format(selectedDate.getTime())

                edtReportedDate.setText(
                    SharedUtilityFunctions.dateFomat_Slash.format(selectedDate.getTime())
                )

            } else {

                val selectedDate = Calendar.getInstance()
                selectedDate.set(year, month, dayOfMonth)

                dueDateSelected = SharedUtilityFunctions.dispDateTimeFomat.format(selectedDate.getTime())

                edtDuedate.setText(
                    SharedUtilityFunctions.dateFomat_Slash.format(selectedDate.getTime())
                )

            }
        } catch (e: Exception) {
            println("Exception occurred: " + e)
        }
    }

    /**
     * Brings the form in line with the two due switches. The assign section shows while either is
     * on, the due date field is enabled only with its switch, and the due odometer is editable
     * only with its switch. Turning the due odometer off resets it to the vehicle reading and
     * hides its clear button.
     */
    fun showNotifyandAssign() {

        if (chkDueDate.isChecked || chkOdodue.isChecked) {
            llAssignNotify.visibility = View.VISIBLE
        } else {

            llAssignNotify.visibility = View.GONE
        }

        edtDuedate.setEnabled(chkDueDate.isChecked)

        if (chkOdodue.isChecked) {

            edtOdometerdue.isFocusableInTouchMode = true
            edtOdometerdue.isFocusable = true

            val scale: Float = resources.getDisplayMetrics().density
            // Converts 5 dp to pixels and rounds: at density 2.0, 5 × 2 + 0.5 = 10.5, which
            // truncates to 10 px of end padding.
            val dpAsPixels: Int = (5 * scale + 0.5f).toInt()
            edtOdometerdue.setPadding(0, 0, dpAsPixels, 0)

        } else {

            edtOdometerdue.setPadding(0, 0, 0, 0)
            edtOdometerdue.isFocusable = false
            btnOdodueEditclose.visibility = View.GONE

            edtOdometerdue.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading?.toString() ?: "")
        }
    }

    /**
     * Sets SMS or mobile exclusively. Both checked-change listeners are removed first, so these
     * changes fire nothing. The listeners stay removed afterwards, so later taps no longer uncheck
     * the other switch.
     */
    fun setSMSMobile(isSMS: Boolean) {

        chkSMS.setOnCheckedChangeListener(null)
        chkMobile.setOnCheckedChangeListener(null)

        if (isSMS) {
            chkSMS.isChecked = true
            chkMobile.isChecked = false
        } else {
            chkSMS.isChecked = false
            chkMobile.isChecked = true
        }
    }
    private fun getPermissions() {

        try {

            var WriteExternalS = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[0]
            ) == PackageManager.PERMISSION_GRANTED
            var ReadExternalS =
                ContextCompat.checkSelfPermission(this, PermissionSet[1]) == PackageManager.PERMISSION_GRANTED
            var Camera        =
                ContextCompat.checkSelfPermission(this, PermissionSet[2]) == PackageManager.PERMISSION_GRANTED

            // All three permissions must be granted (write storage only below Android 10, read storage
            // only below Android 13). Otherwise the system prompt is shown instead of the photo options.
            allPermissionsGranted = (WriteExternalS || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && (ReadExternalS || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && Camera

            if (!allPermissionsGranted) {
                // The request always asks for all three permissions in PermissionSet, even if only
                // one is missing.
                ActivityCompat.requestPermissions(this, PermissionSet.toTypedArray(), permissionSetting)
            } else {
                showPhotoOptions()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Shows the option sheet and slides it up from its own height to rest over 500 ms. fillAfter
     * keeps it in place.
     */
    fun showPhotoOptions() {
        try {
            rlChoices?.visibility = View.VISIBLE
            viewChoices?.visibility = View.VISIBLE
            llPhotoOpt!!.visibility = View.VISIBLE
            val slideUp =
                TranslateAnimation(0f, 0f, viewChoices.height.toFloat(), 0f)
            slideUp.duration = 500
            slideUp.fillAfter = true
            viewChoices?.startAnimation(slideUp)
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the gallery from the committed photos. With at least one photo, an add tile is
     * appended when there are fewer than three (2 photos give 2 plus the tile; 3 give no tile),
     * and the gallery opens with the form disabled. With none, it checks permissions on Android 6
     * and above before showing the source options.
     */
    fun btnCamera_Click() {
        try {
            issuePhotoGal.clear()
            issuePhotoGal.addAll(issuePhotos)
            if (issuePhotoGal.size > 0) {
                if (issuePhotoGal.size < 3) {
                    val icon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = icon
                    photoGal.isAddicon = true
                    issuePhotoGal.add(photoGal)
                }

                LoadIssueGallery()

                rlAddViewPhoto!!.visibility = View.VISIBLE
                AnimationUtils.slideUp(viewPhotoGalList)
                handleBehindView(false)

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getPermissions()
                } else {
                    showPhotoOptions()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the choice overlay and launches the camera to write a new JPEG, named from the current
     * time, in ImagInfo._dir. picUri remembers the target. Below Android 7 a file URI is passed;
     * from 7 on a FileProvider URI with authority packageName + ".provider" is used, and the
     * camera app gets read and write access.
     */
    fun btnTakePhoto_Click() {
        try {
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE

            ImageUtils.createDirectoryForCamera(this@IssuesNew)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss")

            val datetime = dateFormat.format(Date())
            val imgName = "picture_$datetime.jpg"
            ImagInfo._file = File(ImagInfo._dir, String.format(imgName))
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                picUri = Uri.fromFile(ImagInfo._file)
            } else {
                ImagInfo._file?.let {
                    picUri = FileProvider.getUriForFile(
                        this@IssuesNew,
                        packageName + ".provider", it)
                }


                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Registered as a field initializer, so it is registered while the activity is being
     * constructed, before it starts.
     */
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromCamera(
                result
            )
        }


    /**
     * Dismisses the current dialog 100 ms later on the main thread. dialog is lateinit, so
     * showProgress must have run before the posted dismissal executes.
     */
    private fun dismissProgress() {
        handler.postDelayed({
            dialog.dismiss()
        }, 100)

    }

    /**
     * Each call builds and shows a new dialog and replaces the reference, so only the latest one
     * gets dismissed.
     */
    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this@IssuesNew, msg)
        dialog.show()
    }



    /**
     * If the camera returns an image URI in the result Intent, it replaces picUri. Otherwise
     * ImageUtils.getCaptureImageOutputUri derives the URI from the target set before launch.
     */
    fun doOnActivityResultPhotoFromCamera(result: ActivityResult) {
        try {
            val data = result.data

            if (data != null) {
                val selectedImage = data.data
                if (data.data != null) {
                    picUri = selectedImage
                } else {
                    picUri = ImageUtils.getCaptureImageOutputUri(this@IssuesNew, picUri)
                }
            } else {
                picUri = ImageUtils.getCaptureImageOutputUri(this@IssuesNew, picUri)
            }
            showProgress("")
            // Compression runs whether or not the result carries an Intent.
            async {
                getCompressedImageCamera()
                dismissProgress()
            }
        } catch (e: Exception) {
            println(e)
        }
    }


    /**
     * Resizes src to the requested size with a scale matrix and filtering. For example, 1000×800
     * to 500×400 uses factors 0.5 and 0.5.
     */
    fun scale(src: Bitmap, newWidth: Double, newHeight: Double): Bitmap {

        val widthScale = newWidth.toFloat() / src.width
        val heightScale = newHeight.toFloat() / src.height
        val matrix = Matrix()
        matrix.postScale(widthScale, heightScale)

        val destDensity: Double = resources.displayMetrics.density.toDouble()
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    /**
     * Loads the captured image through ImageUtils.compressImage and measures its JPEG size at
     * quality 10. Both sides are then divided by √(size/30), so area and size drop by about
     * size/30. For example, 120 KB gives √4 = 2, turning 1000×800 into 500×400. The result joins
     * the gallery, the folder is emptied through ImageUtils and the grid reloads.
     */
    fun getCompressedImageCamera() {
        try {
            var compressedImage = ImageUtils.compressImage(this@IssuesNew, picUri, false)
            // Size is the byte count divided by 1024 with integer division. A result of 30 or
            // less, anything under 31 KB, is kept unscaled.
            var actualSize = compressedImage?.let {
                val stream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                val byteArray = stream.toByteArray()
                byteArray.size / 1024
            }

            // Shrink the image when its compressed size exceeds 30 KB
            if (compressedImage != null && (actualSize!!.toDouble() / 30) > 1) {
                compressedImage = compressedImage?.let {
                    scale(
                        it,
                        it.width / sqrt(actualSize!!.toDouble() / 30),
                        it.height / sqrt(actualSize!!.toDouble() / 30)
                    )
                }

            }

            if (compressedImage != null) {
                // The add tile is removed before appending so it stays last. For example, 2 photos
                // plus the tile become 2 photos, then 3, and no new tile is added because the
                // gallery is full.
                if (issuePhotoGal.size > 0) {
                    val resultList = ArrayList(issuePhotoGal.filter { x -> x.isAddicon == false })
                    issuePhotoGal = resultList
                }
                photoGal = PhotoGal()
                photoGal.photo = compressedImage
                photoGal.isAddicon = false
                issuePhotoGal.add(photoGal)

                if (issuePhotoGal.size < 3) {
                    val icon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = icon
                    photoGal.isAddicon = true
                    issuePhotoGal.add(photoGal)
                }
                ImageUtils.deleteAllFolderContents(this@IssuesNew)
                LoadIssueGallery()
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Opens the gallery panel if it is not already showing, which disables the form, and closes
     * the zoomed view. The grid gets a new adapter over issuePhotoGal, so list changes appear.
     */
    fun LoadIssueGallery() {
        try {
            if (rlAddViewPhoto!!.visibility != View.VISIBLE) {
                handleBehindView(false)
                rlAddViewPhoto!!.visibility = View.VISIBLE
                AnimationUtils.slideUp(viewPhotoGalList)
                viewPhotoGalList!!.visibility = View.VISIBLE
            }
            viewPhotoGalZoom.visibility = View.GONE
            adapter = CheckupItmPhotoGalAdapter(this, issuePhotoGal)
            grdviewIssuePhotos!!.adapter = adapter
        } catch (e: Exception) {
        }
    }

    /**
     * Opens a chooser for image pickers limited to JPEG and PNG. A file named from the current
     * time is passed as EXTRA_OUTPUT, and its file URI sits in picUri until the result replaces
     * it.
     */
    fun btnPhotoFrmLibrary_Click() {
        try {
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this@IssuesNew)
            val intent1 = Intent(Intent.ACTION_PICK)
            val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
            intent1.type = "image/*"
            intent1.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            ImagInfo._file =
                File(ImagInfo._dir, String.format("issue%s.jpg", SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())))
            picUri = Uri.fromFile(ImagInfo._file)
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromLibrary.launch(Intent.createChooser(intent1, resources.getString(R.string.action_using)))
        } catch (e: Exception) {
        }
    }

    /**
     * Registered as a field initializer, like the camera launcher.
     */
    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(
                result
            )
        }

    /**
     * Takes the picked image's URI from the result. When ImageUtils.CVersion is 28 or more, the
     * extension test uses the path of the pre-created .jpg file, so it always passes. Below that,
     * it uses the picked image's own path, and other formats or an unknown path are silently
     * ignored.
     */
    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult) {
        try {
            val data = result.data
            val selectedImage = data?.data
            picUri = selectedImage
            val filePath: String?
            filePath = if (ImageUtils.CVersion >= 28) {
                ImagInfo._file?.path
            } else {
                ImageUtils.getPathToImage(this@IssuesNew, picUri)
            }
            var extension: String? = null
            if (filePath != null) {
                extension = filePath.substring(filePath.lastIndexOf(".") + 1)
                extension = extension.lowercase()
            }
            if (extension == "jpg" || extension == "png" || extension == "jpeg") {
                showProgress("")
                async {
                    getCompressedImageGallery()
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Same pipeline and 30 KB rule as getCompressedImageCamera, except compressImage gets true as
     * its last argument instead of false.
     */
    fun getCompressedImageGallery() {
        try {
            var compressedImage = ImageUtils.compressImage(this@IssuesNew, picUri, true)
            var actualSize = compressedImage?.let {
                val stream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                val byteArray = stream.toByteArray()
                byteArray.size / 1024
            }

            // Shrink the image when its compressed size exceeds 30 KB
            if (compressedImage != null && (actualSize!!.toDouble() / 30) > 1) {
                compressedImage = compressedImage?.let {
                    scale(
                        it,
                        it.width / sqrt(actualSize!!.toDouble() / 30),
                        it.height / sqrt(actualSize!!.toDouble() / 30)
                    )
                }

            }
            if (compressedImage != null) {
                if (issuePhotoGal.size > 0) {
                    val resultList = ArrayList(issuePhotoGal.filter { x -> x.isAddicon == false })
                    issuePhotoGal = resultList
                }
                photoGal = PhotoGal()
                photoGal.photo = compressedImage
                photoGal.isAddicon = false
                issuePhotoGal.add(photoGal)
                if (issuePhotoGal.size < 3) {
                    val icon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = icon
                    photoGal.isAddicon = true
                    issuePhotoGal.add(photoGal)
                }
                ImageUtils.deleteAllFolderContents(this@IssuesNew)
                LoadIssueGallery()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Slides the sheet down over 500 ms. Afterwards the overlay is hidden only if the sheet has
     * not been shown again in the meantime.
     */
    fun btn_cancel_Click() {
        try {
            viewChoices?.visibility = View.INVISIBLE
            val slideDown = TranslateAnimation(0f, 0f, 0f, viewChoices.height.toFloat())
            slideDown.duration = 500
            slideDown.fillAfter = true
            viewChoices?.startAnimation(slideDown)
            handler.postDelayed({ if (viewChoices.visibility != View.VISIBLE) rlChoices?.visibility = View.INVISIBLE }, 500)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns from the zoomed view to the grid and rebinds it, picking up any deletions.
     */
    fun btnBack2Gal_Click() {
        try {
            viewPhotoGalZoom.visibility = View.GONE
            viewPhotoGalList.visibility = View.VISIBLE
            LoadIssueGallery()
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the gallery without committing. The working list is cleared and issuePhotos is
     * untouched, so the count shows the earlier number, or the add text when there were no photos.
     */
    fun btnPhotoGoback_Click() {
        issuePhotoGal.clear()
        AnimationUtils.slideDown(viewPhotoGalList)
        handleBehindView(true)
        rlAddViewPhoto!!.visibility = View.GONE
        if (issuePhotos.size ==0) {
            txtPhotoCount.text = resources.getString(R.string.lang_add_txt)
        }
        else
        {
            txtPhotoCount.text = issuePhotos.size.toString()
        }
    }

    /**
     * Commits the gallery: every entry except the tile becomes issuePhotos, which setValues
     * submits. The working list is then cleared and the count refreshed.
     */
    fun btnDone_Click() {
        handleBehindView(true)
        issuePhotos = issuePhotoGal.filter { !it.isAddicon }.toMutableList()
        issuePhotoGal.clear()

        if (issuePhotos.size == 0) {
            txtPhotoCount.text = resources.getString(R.string.lang_add_txt)
        } else {
            txtPhotoCount.text = issuePhotos.size.toString()
        }
        AnimationUtils.slideDown(viewPhotoGalList)
        rlAddViewPhoto.visibility = View.GONE
    }

    /**
     * Replaces this screen with IssuesList, and unsaved input is discarded.
     */
    fun btnGoback_Click() {
        try {
            intent = Intent(this, IssuesList::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {

        }
    }


    /**
     * After the default back handling, this also goes to IssuesList.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        btnGoback_Click()
    }


    /**
     * When offline, goes to NoInternetPage. Otherwise, once validateIssues passes, it shows a
     * progress dialog and sends the Issue from setValues with action to updateIssue. The strIssue
     * observer handles the reply.
     */
    fun btnSubmit_Click() {
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else if (validateIssues()) {
                val progressMsg = resources.getString(R.string.lang_Processing_req)
                showProgress(progressMsg)

                val issue = setValues()
                viewModel.updateIssue(issue, action)
            }
        } catch (ex: java.lang.Exception) {
            println(ex)
        }
    }
    /**
     * Builds the Issue to send. In edit mode the passed issue object itself is changed, so its
     * other fields go along with it. validateIssues has already checked that the numbers parse; if
     * anything still throws, the partly filled issue is returned.
     */
    fun setValues(): Issue {
        var issue = Issue()

        try {
            if (action.equals("edit") && issueEdit != null) {
                issue = issueEdit!!
            }

            issue.plateCode = SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()
            issue.issueTitle = edtIssueTitle.text.toString()
            issue.issueDesc = edtDescription.text.toString()
            issue.currentOdometer = edtOdometer.text.toString().toDouble()
            issue.reportedOnStr = reportedOnSelected
            issue.reportedBy = reportedBySelected
            issue.addedViaFailedItem = "N"
            // The due date string goes out only while its switch is on.
            if (chkDueDate.isChecked) {
                issue.dueDateStr = dueDateSelected
                issue.isDueDateAdded = "Y"
            } else
                issue.isDueDateAdded = "N"

            // The assignee's hrCode is sent only when a due switch is on; otherwise it is set to
            // an empty string.
            if (chkDueDate.isChecked || chkOdodue.isChecked)
                issue.assigneesHrCode = assigntoUserDet.hrCode
            else
                issue.assigneesHrCode = ""

            if (chkOdodue.isChecked) {
                issue.odometerDue = edtOdometerdue.text.toString().toDouble()
                issue.isDueOdoAdded = "Y"
            } else
                issue.isDueOdoAdded = "N"


            // Photos 1 to 3 fill image, image2 and image3 as JPEG bytes. A null bitmap gives null
            // for that slot.
            if(issuePhotos.size >0)
                issue.image = if (issuePhotos[0].photo != null) convertBitmap2ByteArray(issuePhotos[0].photo!!) else null

            if(issuePhotos.size >1)
                issue.image2 = if (issuePhotos[1].photo != null) convertBitmap2ByteArray(issuePhotos[1].photo!!) else null

            if(issuePhotos.size >2)
                issue.image3 = if (issuePhotos[2].photo != null) convertBitmap2ByteArray(issuePhotos[2].photo!!) else null

            // The Base64 fields are blanked, so pictures travel only in the byte-array fields.
            issue.imageStr = ""
            issue.imageStr2 = ""
            issue.imageStr3 = ""

            // The recipient's fields come from assigntoUserDet as it stands, even when nobody is
            // assigned.
            var recepient = IssueNotifyRecepient()
            recepient.recepientHrCode = assigntoUserDet.hrCode
            recepient.userName = assigntoUserDet.userName
            recepient.email = assigntoUserDet.email
            recepient.mobile = assigntoUserDet.mobile

            // Modes are collected in the order S, N, E, P. getNotification reads the same codes
            // back when editing.
            var notifyModes = mutableListOf<String>()
            if (chkSMS.isChecked) {
                notifyModes.add("S")
            }
            if (chkMobile.isChecked) {
                notifyModes.add("N")
            }

            if (chkEmail.isChecked) {
                notifyModes.add("E")
            }

            if (chkPopup.isChecked) {
                notifyModes.add("P")
            }

            recepient.modesOfNotification = notifyModes
            issue.notifyRecepient = recepient
            issue.isArchived = "N"

        } catch (ex: java.lang.Exception) {
            println(ex)
        }

        return issue
    }

    /**
     * Uses JPEG at quality 10, the same setting used to measure sizes during compression.
     */
    fun convertBitmap2ByteArray(image: Bitmap): ByteArray {

        val stream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 10, stream)
        val byteArray: ByteArray = stream.toByteArray()

        return byteArray
    }
    /**
     * Checks in order and stops at the first failure with one message: title, description, a
     * numeric odometer, then the reporter. The odometer must not be below
     * SharedUtilityFunctions.gOdometer (a missing value counts as 0.0): with 15000 stored, 14999.5
     * fails. A due date needs an assignee, a due odometer needs a number and an assignee, and any
     * due setting needs at least one notification mode. An exception also counts as a failure.
     */
    fun validateIssues() : Boolean {

        try {
            if (edtIssueTitle.text.isNullOrEmpty()) {
                showValidationMsg(resources.getString(R.string.lang_issue_title) + " " + resources.getString(R.string.lang_validn_msg))
                return false
            } else if (edtDescription.text.isNullOrEmpty()) {
                showValidationMsg(resources.getString(R.string.lang_desc) + " " + resources.getString(R.string.lang_validn_msg))
                return false
            } else if (edtOdometer.text.toString().toDoubleOrNull() == null) {
                var valdnmsg = resources.getString(R.string.lang_issue_odovalidate)
                showValidationMsg(valdnmsg)
                return false
            } else if ((SharedUtilityFunctions.gOdometer ?: 0.0) > edtOdometer.text.toString().toDouble()) {
                var valdnmsg = resources.getString(R.string.lang_checkup_odo_validn)
                showValidationMsg(valdnmsg)
                return false
            } else if (reportedBySelected.isNullOrEmpty()) {
                showValidationMsg(resources.getString(R.string.lang_reportedby) + " " + resources.getString(R.string.lang_validn_msg))
                return false
            }
            if (chkDueDate.isChecked) {
                if (assigntoUserDet.hrCode.isNullOrEmpty()) {
                    showValidationMsg(
                        resources.getString(R.string.lang_assign_notify) + " " + resources.getString(
                            R.string.lang_validn_msg
                        )
                    )
                    return false
                }
            }
            if (chkOdodue.isChecked) {
                if (edtOdometerdue.text.toString().toDoubleOrNull() == null) {
                    showValidationMsg(resources.getString(R.string.lang_odo_due) + " " + resources.getString(R.string.lang_validn_msg))
                    return false
                } else if (assigntoUserDet.hrCode.isNullOrEmpty()) {
                    showValidationMsg(resources.getString(R.string.lang_assign_notify) + " " + resources.getString(R.string.lang_validn_msg))
                    return false
                }

            }
            if ((chkDueDate.isChecked || chkOdodue.isChecked) && !chkSMS.isChecked
                && !chkMobile.isChecked && !chkEmail.isChecked && !chkPopup.isChecked) {
                showValidationMsg(resources.getString(R.string.lang_validate_notification))
                return false
            }
        } catch (ex: java.lang.Exception) {
            println(ex)
            return false
        }

        return true
    }

    /**
     * Every validation message is shown under the add-issue title with an OK button.
     */
    fun showValidationMsg(valdnmsg: String) {
        var errttl = resources.getString(R.string.lang_add_issues)
        val erroback = resources.getString(R.string.lang_ok)
        GeneralUtil.Factory.ShowAlertDialogOnError(this, errttl, valdnmsg, erroback)
    }


    /**
     * Deletes the photo the pager is showing. Its index matches issuePhotoGal because any add tile
     * sits last. If photos remain, the viewer reopens at the same index; otherwise it returns to
     * the grid. issuePhotos changes only on Done.
     */
    fun btnDelete_Click(){
        try{
            var index = vpgrIssuePhoto.currentItem
            issuePhotoGal.removeAt(index)

            var imagesToDelete = issuePhotoGal.filter { !it.isAddicon }.toMutableList()
            if(imagesToDelete.size>0){
                loadIssuesPhotos(index)
            }else{
                btnBack2Gal_Click()
            }
        }catch (ex:Exception){

        }
    }

    /**
     * Clears the due odometer and hides its clear button.
     */
    fun btnOdodueEditclose_Click(){
        edtOdometerdue.setText("")
        btnOdodueEditclose.visibility = View.GONE
    }


    /**
     * true enables and false disables the form behind an overlay. The two due switches only have
     * their focusability changed, not their enabled state.
     */
    fun handleBehindView(clickable:Boolean){

        edtIssueTitle.isEnabled      = clickable
        edtDescription.isEnabled        = clickable
        edtOdometer.isEnabled             = clickable

        customSpinnerItem.isEnabled           = clickable
        imgDownArrow.isEnabled             = clickable

        edtReportedDate.isEnabled              = clickable
        btnRDCalender.isEnabled               = clickable
        chkDueDate.isFocusable                   = clickable
        edtDuedate.isEnabled                   = clickable
        btnDueCalender.isEnabled                  = clickable
        chkOdodue.isFocusable                      = clickable
        edtOdometerdue.isEnabled                       = clickable
        btnOdodueEditclose.isEnabled          = clickable

        btnAssign.isEnabled                 = clickable
        txtAssignedTo.isEnabled                = clickable

        btnNotification.isEnabled                     = clickable
        txtNotifications.isEnabled                   = clickable

        btnCamera.isEnabled                 = clickable
        txtPhotoCount.isEnabled             = clickable

        btnGoback.isEnabled                = clickable
        btnSubmit.isEnabled                            = clickable
    }


    /**
     * Toggles the notification popup using opened. Opening shows it and disables the form. Closing
     * hides it and writes the checked modes, comma-joined in the order SMS, mobile, email, popup:
     * SMS and email checked give the SMS and email labels with no trailing comma, and no modes
     * give the add text. Closing does not re-enable the form.
     */
    fun btnNotification_Click(){
        if (!opened) {
            rlNotifications.visibility = View.VISIBLE
            AnimationUtils.slideUp(llNotificationPopup)
            handleBehindView(false)
        } else {
            AnimationUtils.slideDown(llNotificationPopup)
            rlNotifications.visibility = View.INVISIBLE

            var notificationstxt = ""
            if (chkSMS.isChecked)
                notificationstxt += getString(R.string.lang_SMS) + ","
            if (chkMobile.isChecked)
                notificationstxt += getString(R.string.lang_mobile) + ","
            if (chkEmail.isChecked)
                notificationstxt += getString(R.string.lang_email) + ","
            if (chkPopup.isChecked)
                notificationstxt += getString(R.string.lang_popup) + ","

            if (notificationstxt.isNotEmpty())
                notificationstxt = notificationstxt.removeRange(notificationstxt.length - 1, notificationstxt.length)
            else
                notificationstxt = getString(R.string.lang_add_txt)

            txtNotifications.text = notificationstxt
        }

        opened = !opened
    }


    /**
     * Opens the user list in reporter mode, so the next pick sets the reporter.
     */
    fun btnReportedby_Click(){
        hideKeyboardFrom(edtOdometer)
        rlUsersList.visibility = View.VISIBLE
        AnimationUtils.slideUp(viewUsersList)
        handleBehindView(false)
        isReportedBy = true
    }

    /**
     * Ends due odometer editing and opens the user list in assignee mode.
     */
    fun btnAssign_Click(){
        try {
            hideKeyboardFrom(edtOdometerdue)
            btnOdodueEditclose.visibility = View.GONE
            edtOdometerdue.clearFocus()
            rlUsersList.visibility = View.VISIBLE
            AnimationUtils.slideUp(viewUsersList)
            handleBehindView(false)
            isReportedBy = false
        }catch (ex:Exception){
            println(ex)
        }
    }

    /**
     * Closes the popup without updating the summary, and any switches changed inside it stay as
     * they are. Flipping opened means the next tap opens the popup again.
     */
    fun btnCancelNotif_Click(){
        AnimationUtils.slideDown(rlNotifications)
        handleBehindView(true)
        opened = !opened
    }

    /**
     * Closes the user list without a pick and re-enables the form.
     */
    fun btnCancelUsers_Click(){
        AnimationUtils.slideDown(rlUsersList)
        handleBehindView(true)
    }
}
