/*
 * Runs an Android screen that adds or edits one fuel log entry for the current vehicle: amount,
 * price per litre, litres, odometer, engine hours, date and time, full-tank and reset switches, a
 * comment and up to three bill photos. The global SharedUtilityFunctions.gblFuelEntry decides the
 * mode: when it is set, initValues copies it into the fields and fetches its bills; when it is
 * null, the form starts blank. Losing focus on amount, price or litres works out the missing value
 * from the other two and reveals the hidden details section and submit button. Photos pass from
 * the camera or library launchers through compression into ImageGalleryServMaint, shared through
 * gblServicePhotoGal. Submitting validates the fields, builds a FuelEntryMobile with base64 bills
 * and sends it through the ServMaintService view model, whose reply leads back to FuelLogNew.
 */
package com.talsavia.admin.screens

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.viewModel.ServMaintService
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

/**
 * The CoroutineScope is delegated to MainScope, so the `async` blocks in the photo handlers run on
 * the main thread, and onDestroy cancels the scope.
 */
class FuelLogAddNew : AppCompatActivity(), CoroutineScope by MainScope() {
    lateinit var txtTitle: TextView
    lateinit var txtvehiclename: TextView
    lateinit var txtPhotoCount: TextView
    lateinit var btnComments: LinearLayout
    lateinit var layoutAmount: TextInputLayout
    lateinit var edtAmount: TextInputEditText
    lateinit var btnAmntclose: ImageView
    lateinit var layoutPriceLtr: TextInputLayout
    lateinit var edtPriceLtr: TextInputEditText
    lateinit var btnPriceLtrclose: ImageView
    lateinit var layoutOdometer: TextInputLayout
    lateinit var edtOdometer: TextInputEditText
    lateinit var btnOdoclose: ImageView
    lateinit var layoutEngineHr: TextInputLayout
    lateinit var edtEngineHr: TextInputEditText
    lateinit var btnEngHrclose: ImageView
    lateinit var edtLitre: TextInputEditText
    lateinit var btnLitreclose: ImageView
    lateinit var btnFuelDt: ImageView
    lateinit var edtDateTime: TextInputEditText
    lateinit var pickerDateTime: SingleDateAndTimePicker
    lateinit var viewDateTime: LinearLayout
    lateinit var btnDateDone: TextView
    lateinit var btnDateCancel: TextView
    lateinit var btnComment: LinearLayout
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var btnGoback: ImageView
    lateinit var btnCloseCmnt: ImageView
    lateinit var btnConfirmCmnt: Button
    lateinit var frameMain: LinearLayout
    lateinit var rlDateTime: RelativeLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var rlComment: RelativeLayout
    lateinit var viewChoices: LinearLayout
    lateinit var llCamera: LinearLayout
    lateinit var btnCamera: LinearLayout
    lateinit var llComment: LinearLayout
    lateinit var txtComment: TextInputEditText
    lateinit var btnCancelCmnt: Button
    lateinit var btnClearCmnt: Button
    lateinit var btnCancelPhotoOpt: Button
    lateinit var btnSubmit: ImageView
    lateinit var txtCommentCount: TextView
    lateinit var imm: InputMethodManager
    lateinit var dateFuel: DatePickerDialog
    lateinit var swtchIsFilledFull: Switch
    lateinit var swtchIsReset: Switch
    lateinit var infoFillUptoFull: ImageView
    lateinit var infoReset: ImageView

    /**
     * Holds the last PhotoGal built. Each new image replaces it with a fresh object before that
     * object is appended to fuelPhotoGal.
     */
    lateinit var photoGal: PhotoGal
    /**
     * Holds the bills of this entry in order. setValues sends index 0, 1 and 2 as billPath,
     * billPath1 and billPath2, so a fourth image is never sent. Entries flagged isAddicon are
     * stripped before the gallery opens and are skipped on save.
     */
    private var fuelPhotoGal: MutableList<PhotoGal> = mutableListOf()
    /**
     * Holds the entry being edited, taken from gblFuelEntry. Null means add mode. In edit mode
     * setValues writes the form back into this same object.
     */
    private var fuelLogEdit: FuelEntryMobile? = null
    /**
     * Holds the refuelTime of the edited entry. getBills passes it to getFuelEntriesBillImage as
     * the key for the stored bills, so when it is null no bills are fetched. It is null in add
     * mode.
     */
    private var rflDatetime: Long? = null
    /**
     * Details section that initValues hides in add mode. The three focus handlers slide it up once
     * they produce a litre value above zero.
     */
    lateinit var llFuelDet: LinearLayout
    /**
     * Holds the progress dialog that showProgress last created. dismissProgress closes whichever
     * dialog this field refers to when its delayed call runs.
     */
    lateinit var dialog: AlertDialog

    /**
     * Holds the URI of the image being captured or picked. The camera intent gets it as
     * EXTRA_OUTPUT, and both result handlers may replace it before compression reads it.
     */
    private var picUri: Uri? = null

    /**
     * Holds the confirmed comment text. setValues sends it as the description. Only initValues and
     * btnConfirmCmntClick assign it.
     */
    var comment = String()
    /**
     * Holds "add" or "edit", set in initValues. It chooses the branch in setValues and is passed
     * to viewModel.updateFuelEntry.
     */
    var action = String()
    /**
     * Holds the ORIGIN extra. Both exit paths send "FREEUSRFUELLOG" back to FuelLogNew only when
     * this field equals that text; every other value, empty included, becomes "FUELLOG".
     */
    var parent = String()

    /**
     * getPermissions reads these by position 0, 1 and 2, and it skips position 2 on Android 13 and
     * later, so the order must stay as it is.
     */
    private val PermissionSet: List<String> = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Only getPermissions writes this field; it holds the outcome of the last check.
     */
    private var allPermissionsGranted = false
    /**
     * The view model is scoped to this activity through viewModels(), so it survives configuration
     * changes, and its observers in initObserve are tied to this activity's lifecycle.
     */
    private val viewModel: ServMaintService by viewModels()

    /**
     * This launcher is registered while the activity is constructed, because the Activity Result
     * API requires registration before the activity starts. The same holds for the other two
     * launchers.
     */
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromCamera(result)
        }

    /**
     * Receives the user's return from ImageGalleryServMaint, which gets the photo list through the
     * global gblServicePhotoGal.
     */
    private val resultLauncherImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // Only an OK result takes the gallery's list. On cancel, fuelPhotoGal and the
                // count label keep what they had.
                if(result.resultCode == Activity.RESULT_OK) {
                    if (SharedUtilityFunctions.gblServicePhotoGal.isNotEmpty()) {
                        // The gallery's list is copied into a new MutableList, so later edits here
                        // do not change the global list.
                        fuelPhotoGal = SharedUtilityFunctions.gblServicePhotoGal.toMutableList()
                        // The label shows the number of photos. btnCamera_Click treats any text
                        // other than lang_add_txt as "photos exist" and opens the gallery instead
                        // of the capture choices.
                        txtPhotoCount.text = SharedUtilityFunctions.gblServicePhotoGal.size.toString();
                    } else
                        txtPhotoCount.text = getString(R.string.lang_add_txt);
                }
                // Runs for every result code. This is where the form comes back to life after the
                // photo sheet disabled it, since btnTakePhoto_Click and btnPhotoFrmLibrary_Click
                // hide the sheet without re-enabling anything.
                SharedUtilityFunctions.disableEnableControls(true, frameMain);
            }
            catch (ex: Exception) {
                println(ex)
            }
        }

    /**
     * Library picks go to doOnActivityResultPhotoFromLibrary, which checks the file extension
     * before compressing.
     */
    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(result)
        }

    /**
     * The calls must stay in this order. initControls binds every lateinit view, which initValues
     * then writes to. initObserve attaches after getBills may already have started the bill
     * request. initDateTimePicker caps the picker at the current time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_log_add_new)

        initControls()
        initValues()
        initObserve()
        initDateTimePicker()
    }

    /// <summary>
    /// Description: This Function initializes all controls
    /// </summary>
    fun initControls() {
        try {
            // Used only by hideKeyboardFrom when the comment sheet closes.
            imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager


            frameMain  = findViewById(R.id.frameMain)
            txtTitle = findViewById(R.id.txtTitle)
            txtvehiclename = findViewById(R.id.txtvehiclename)

            layoutAmount = findViewById(R.id.layoutAmount)
            edtAmount = findViewById(R.id.edtAmount)
            btnAmntclose =findViewById(R.id.btnAmntclose)


            layoutPriceLtr  = findViewById(R.id.layoutPriceLtr)
            edtPriceLtr = findViewById(R.id.edtPriceLtr)
            btnPriceLtrclose = findViewById(R.id.btnPriceLtrclose)

            edtLitre = findViewById(R.id.edtLitre)
            btnLitreclose = findViewById(R.id.btnLitreclose)

            layoutOdometer = findViewById(R.id.layoutOdometer)
            edtOdometer = findViewById(R.id.edtOdometer)
            btnOdoclose = findViewById(R.id.btnOdoclose)

            layoutEngineHr = findViewById(R.id.layoutEngineHr)
            edtEngineHr = findViewById(R.id.edtEngineHr)
            btnEngHrclose = findViewById(R.id.btnEngHrclose)

            edtDateTime = findViewById(R.id.edtDateTime)
            btnFuelDt = findViewById(R.id.btnFuelDt)
            btnDateDone  = findViewById(R.id.btnDateDone)
            btnDateCancel = findViewById(R.id.btnDateCancel)
            viewDateTime = findViewById(R.id.viewDateTime)

            pickerDateTime = findViewById(R.id.pickerDateTime)


            llCamera = findViewById(R.id.llCamera)

            btnCamera = findViewById(R.id.btnCamera)
            txtPhotoCount  = findViewById(R.id.txtPhotoCount)

            btnComment = findViewById(R.id.btnComment)
            btnComments = findViewById(R.id.btnComments)
            txtCommentCount = findViewById(R.id.txtCommentCount)

            infoFillUptoFull  = findViewById(R.id.infoFillUptoFull)
            swtchIsFilledFull = findViewById(R.id.swtchIsFilledFull)

            infoReset = findViewById(R.id.infoReset)
            swtchIsReset = findViewById(R.id.swtchIsReset)

            btnGoback = findViewById(R.id.btnGoback)
            btnSubmit = findViewById(R.id.btnSubmit)


            rlChoices = findViewById(R.id.rlChoices)
            viewChoices = findViewById(R.id.viewChoices)
            btnTakePhoto = findViewById(R.id.btnTakePhoto)
            btnFrmLibrary = findViewById(R.id.btnFrmLibrary)
            btnCancelPhotoOpt = findViewById(R.id.btnCancelPhotoOpt)


            rlComment = findViewById(R.id.rlComment)
            llComment  = findViewById(R.id.llComment)
            btnCloseCmnt = findViewById(R.id.btnCloseCmnt)
            txtComment = findViewById(R.id.txtComment)
            btnCancelCmnt = findViewById(R.id.btnCancelCmnt)
            btnClearCmnt = findViewById(R.id.btnClearCmnt)
            btnConfirmCmnt  = findViewById(R.id.btnConfirmCmnt)

            rlDateTime = findViewById(R.id.rlDateTime)
            llFuelDet  = findViewById(R.id.llFuelDet)

//region SET THE EVENTS
            btnCamera.setOnClickListener(View.OnClickListener {
                // The camera button, the photo area and the photo count all open the same camera
                // handler.
                btnCamera_Click()
            })
            llCamera.setOnClickListener(View.OnClickListener {
                btnCamera_Click()
            })
            txtPhotoCount.setOnClickListener(View.OnClickListener {
                btnCamera_Click()
            })
            // Both the calendar icon and the date field open the date-time sheet.
            // showPhotoDateTimeOptions pairs any view other than viewChoices with the rlDateTime
            // backdrop.
            btnFuelDt.setOnClickListener(View.OnClickListener {
                showPhotoDateTimeOptions(
                    viewDateTime
                )
            })

            edtDateTime.setOnClickListener(View.OnClickListener {
                showPhotoDateTimeOptions(
                    viewDateTime
                )
            })
            // Done reads the picker's current value and formats it into edtDateTime through
            // setFuelDateTime before sliding the sheet away.
            btnDateDone.setOnClickListener(View.OnClickListener {
                val fuelEntryDate = pickerDateTime.date
                setFuelDateTime(fuelEntryDate)
                hidePhotoDateTimeOptions(
                    viewDateTime,
                    rlDateTime
                )
            })
            // The picker listener below already writes each scrolled date into edtDateTime, so
            // cancel only closes the sheet, and the field keeps the last date the picker showed.
            btnDateCancel.setOnClickListener(View.OnClickListener {
                hidePhotoDateTimeOptions(
                    viewDateTime,
                    rlDateTime
                )
            })
            // onCreateActionMode returns false, so no copy, cut or paste bar appears. Together
            // with showSoftInputOnFocus being false, the picker is the only way to change the date
            // text, which keeps the fixed layout that setValues slices by position.
            edtDateTime.customSelectionActionModeCallback =
                object : ActionMode.Callback {
                    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                        return false
                    }

                    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                        return false
                    }

                    override fun onActionItemClicked(
                        mode: ActionMode,
                        item: MenuItem
                    ): Boolean {
                        return false
                    }

                    override fun onDestroyActionMode(actionMode: ActionMode) {}
                }
            edtDateTime.showSoftInputOnFocus = false
            // Every selection change is written straight into edtDateTime through setFuelDateTime,
            // not only the one confirmed with Done.
            pickerDateTime.setListener { displayed, date ->
                setFuelDateTime(date)
            }

            // The clear buttons empty a field and hide themselves. No recalculation runs until
            // that field loses focus or its Done key is pressed.
            btnAmntclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtAmount.setText("")
                btnAmntclose.setVisibility(View.INVISIBLE)
            })
            btnPriceLtrclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtPriceLtr.setText("")
                btnPriceLtrclose.setVisibility(View.INVISIBLE)
            })

            btnLitreclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtLitre.setText("")
                btnLitreclose.setVisibility(View.INVISIBLE)
            })

            btnOdoclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtOdometer.setText("")
                btnOdoclose.setVisibility(View.INVISIBLE)
            })

            btnEngHrclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtEngineHr.setText("")
                btnEngHrclose.setVisibility(View.INVISIBLE)
            })

            // The comment button, the comment label and the second comment button all open the
            // same sheet, which reloads the saved comment each time.
            btnComment.setOnClickListener(View.OnClickListener { showCommentWindow() })
            txtCommentCount.setOnClickListener(View.OnClickListener { showCommentWindow() })

            btnComments.setOnClickListener(View.OnClickListener { showCommentWindow() })

            // Closing with the X or tapping the dim backdrop hides the comment sheet without
            // saving. `comment` keeps its earlier value.
            btnCloseCmnt.setOnClickListener(View.OnClickListener { v: View? ->
                hidePhotoDateTimeOptions(
                    llComment,
                    rlComment
                )
            })

            rlComment.setOnClickListener(View.OnClickListener { v: View? ->
                hidePhotoDateTimeOptions(
                    llComment,
                    rlComment
                )
            })
            // Only confirming copies the edit box into `comment`.
            btnConfirmCmnt.setOnClickListener(View.OnClickListener { btnConfirmCmntClick() })

            // Clearing empties only the edit box. The saved comment is untouched until confirm.
            btnClearCmnt.setOnClickListener(View.OnClickListener { v: View? -> txtComment.setText("") })
            // Tapping the backdrop of the photo choices closes that sheet and re-enables the form
            // through hidePhotoDateTimeOptions.
            rlChoices.setOnClickListener(View.OnClickListener { v: View? ->
                hidePhotoDateTimeOptions(
                    viewChoices,
                    rlChoices
                )
            })
            btnTakePhoto.setOnClickListener(View.OnClickListener { btnTakePhoto_Click() })
            btnFrmLibrary.setOnClickListener(View.OnClickListener { btnPhotoFrmLibrary_Click() })

            btnGoback.setOnClickListener(View.OnClickListener {
                btnGobackClick()
            })

            // Submit validates, builds the entry and sends it. The reply is handled by the
            // strFuelupdte observer.
            btnSubmit.setOnClickListener(View.OnClickListener { updateFuelEntry() })

            // Odometer and engine hours use the shared focus helper and take no part in the
            // amount, price and litre calculation.
            edtOdometer.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometer, btnOdoclose)
            }

            edtEngineHr.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                SharedUtilityFunctions.edtFocusChange(hasFocus, edtEngineHr, btnEngHrclose)
            }

            // Losing focus on amount, litres or price runs that field's handler, which computes
            // the missing one of the three values.
            edtAmount.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                edtAmountFocusChange(hasFocus)
            }

            edtLitre.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                edtLitreFocusChange(hasFocus)
            }

            edtPriceLtr.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->

                edtPriceLtrFocusChange(hasFocus)
            }

            // On "done" the entered value is formatted and the next field takes focus
            edtLitre.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A non-empty value has its comma turned into a dot and is parsed as a Double
                    // before formatDecimal rewrites it. The text handler after it then trims
                    // separators and extra decimals.
                    if (!edtLitre.text.isNullOrEmpty() && edtLitre.text.toString() != "") {
                        edtLitre.setText(
                            SharedUtilityFunctions.formatDecimal(
                                edtLitre.text.toString().replace(",", ".").trim().toDouble()
                            )
                        )
                    }
                    // The handler is called directly here. Moving focus to the next field also
                    // fires the focus listener with false, so the same calculation runs a second
                    // time.
                    edtLitreFocusChange(false)
                    edtLitreTextChanged()
                    edtOdometer.requestFocus()
                }
                // Returning true marks every editor action as handled, not only Done, so the
                // keyboard's own default action is not performed for these fields.
                true
            })
            // Done moves focus through the fields in this order: amount, then price per litre,
            // then litres, then odometer.
            edtAmount.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!edtAmount.text.isNullOrEmpty() && edtAmount.text.toString() != "") {
                        edtAmount.setText(
                            SharedUtilityFunctions.formatDecimal(
                                edtAmount.text.toString().replace(",", ".").trim().toDouble()
                            )
                        )
                    }
                    edtAmountFocusChange(false)
                    edtAmountTextChanged()
                    edtPriceLtr.requestFocus()
                }
                true
            })
            edtPriceLtr.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!edtPriceLtr.text.isNullOrEmpty() && edtPriceLtr.text.toString() != "") {
                        edtPriceLtr.setText(
                            SharedUtilityFunctions.formatDecimal(
                                edtPriceLtr.text.toString().replace(",", ".").trim().toDouble()
                            )
                        )
                    }
                    edtPriceLtrFocusChange(false)
                    edtPriceLtrTextChanged()
                    edtLitre.requestFocus()
                }
                true
            })

            // The end icons of the odometer and engine-hour layouts clear the text and leave the
            // close buttons' visibility as it was.
            layoutOdometer.setEndIconOnClickListener(View.OnClickListener { v: View? ->
                edtOdometer.setText("")
            })
            layoutEngineHr.setEndIconOnClickListener(View.OnClickListener { v: View? ->
                edtEngineHr.setText("")
            })

            // The info icons show a tooltip with their help text, which showToolTip dismisses on
            // its own.
            infoFillUptoFull.setOnClickListener(View.OnClickListener { v: View? ->
                showToolTip(
                    infoFillUptoFull,
                    getString(R.string.lang_filledfull_info)
                )
            })

            infoReset.setOnClickListener(View.OnClickListener { v: View? ->
                showToolTip(
                    infoReset,
                    getString(R.string.lang_reset_info)
                )
            })

//endregion
        } /// End InitControls
        catch (ex: Exception) {
            logException("InitControls", ex)
        }
    }

    /// <summary>
    /// Description: This Function fills the controls with the current vehicle and,
    /// when editing, with the selected fuel entry
    /// </summary>
    fun initValues() {
        try {
            // Extras can be absent. In that case parent stays an empty string, and both exits then
            // send ORIGIN "FUELLOG".
            val extras: Bundle? = intent.extras
            if (extras != null) {
                // getString gives null when "ORIGIN" is absent, and null.toString() stores the
                // text "null". Without extras, parent stays empty.
                parent = extras.getString("ORIGIN").toString()
            }
            // A null vehicle leaves the name label empty. In add mode it also means no odometer or
            // engine-hour prefill.
            val currentVehicle: VehicleListView? = SharedUtilityFunctions.gCurrentVehicle
            txtvehiclename.text = currentVehicle?.vehicleName
            // The hints carry the global currency code, for example "Amount (X)" when gCurrency is
            // "X".
            layoutAmount.hint =
                getString(R.string.lang_amount) + " (" + SharedUtilityFunctions.gCurrency + ")"
            layoutPriceLtr.hint =
                getString(R.string.lang_price_per_liter) + "(" + SharedUtilityFunctions.gCurrency + ")"
            // The unit word has its first letter raised in the default locale before it is
            // appended, so "km" becomes "Km".
            layoutOdometer.hint = getString(R.string.lang_Odometerreading) +
                    getString(R.string.lang_km).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
            layoutEngineHr.hint = getString(R.string.lang_Enginehourreading) +
                    getString(R.string.lang_hr).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
            // A non-null global entry puts the screen in edit mode. Add mode is everything in the
            // run block below.
            fuelLogEdit = SharedUtilityFunctions.gblFuelEntry
            fuelLogEdit?.let { fuelEntry ->
                action = "edit"
                rflDatetime = fuelEntry.refuelTime
                // A "Y" in any bill slot marks the entry as having stored bills. getBills then
                // requests the images, and they arrive later through the fuelEntry observer.
                if (fuelEntry.billPath == "Y" || fuelEntry.billPath1 == "Y" || fuelEntry.billPath2 == "Y") {
                    getBills()
                }
                // The stored slash date and the hh:mm time are re-shown in the display formats.
                // setValues later cuts this text by position, taking the first 12 characters as
                // the date and the last 8 as the time, so both formats must keep those widths.
                val dateObj = SharedUtilityFunctions.dateFomat_Slash.parse(fuelEntry.displayrefuelDate)
                val displayDate = SharedUtilityFunctions.dateDispalyFomat.format(dateObj)
                val timeObj = SharedUtilityFunctions.timeFormathhmm.parse(fuelEntry.displayrefuelTime)
                val displayTime =
                    SharedUtilityFunctions.timeDispalyFomat.format(timeObj).uppercase(Locale.getDefault())
                edtDateTime.setText(displayDate + " " + displayTime)
                // Numbers are shown with Double.toString, so 45 appears as "45.0" until a focus or
                // Done handler rewrites it.
                edtOdometer.setText(fuelEntry.odometer.toString())
                edtEngineHr.setText(fuelEntry.engineHours.toString())
                edtAmount.setText(fuelEntry.amount.toString())
                edtPriceLtr.setText(fuelEntry.fuelCostPerLitre.toString())
                edtLitre.setText(fuelEntry.fuelinLitre.toString())
                // Only "Y" switches a toggle on. Any other stored value, null included, leaves it
                // off.
                swtchIsFilledFull.isChecked = fuelEntry.isFull == "Y"
                swtchIsReset.isChecked = fuelEntry.isReset == "Y"
                if (!fuelEntry.description.isNullOrEmpty()) {
                    txtComment.setText(fuelEntry.description)
                    // comment is only assigned when the description is non-empty. In add mode, or
                    // with no description, it stays empty.
                    comment = fuelEntry.description!!
                    txtCommentCount.text = comment
                }
            } ?: run {
                // Add mode starts from the current time, fills odometer and engine hours from the
                // vehicle when they are present, and hides the details and submit until a litre
                // value above zero is worked out.
                action = "add"
                rflDatetime = null
                setFuelDateTime(Date())
                SharedUtilityFunctions.gCurrentVehicle?.odometer_reading?.let {
                    edtOdometer.setText(it.toString())
                }
                SharedUtilityFunctions.gCurrentVehicle?.engineHr?.let {
                    edtEngineHr.setText(it.toString())
                }
                llFuelDet.visibility = View.INVISIBLE
                btnSubmit.visibility = View.INVISIBLE
            }
        } catch (ex: Exception) {
        }
    }

    fun getBills() {
        try {
            // Without a network the screen swaps to NoInternetPage. finish runs before
            // startActivity, and the activity can still start the next screen while it is
            // finishing.
            if(!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else {
                val pleaseWaitText = resources.getString(R.string.lang_fetching)
                // The progress dialog shown here is closed by the fuelEntry observer, or by the
                // network-issue observer when the request fails.
                showProgress(pleaseWaitText)
                // No request is made when rflDatetime is null, and in that case the progress
                // dialog stays open.
                rflDatetime?.let { flEntryId -> viewModel.getFuelEntriesBillImage(flEntryId) }
            }
        }
        catch (ex: Exception) {

        }
    }

    fun addPhotosView(imageStr: String) {
        try {
            // The PNG data-URI prefix is stripped if present, then the rest is Base64 decoded.
            // Invalid Base64 throws, the exception is swallowed, and nothing is added.
            val decodedString: ByteArray = Base64.decode(
                imageStr.replace("data:image/png;base64,",""),
                    Base64.DEFAULT)
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so the added
            // PhotoGal can hold a null photo. setValues then sends null for that slot.
            val decodedByte =
                BitmapFactory.decodeByteArray(
                    decodedString,
                    0, decodedString.size
                )

            photoGal = PhotoGal()
            photoGal.photo = decodedByte
            photoGal.isAddicon = false
            // Images are appended in the order they are decoded, which is the slot order billPath,
            // billPath1, billPath2 when the fuelEntry observer drives it.
            fuelPhotoGal.add(photoGal);
        } catch (e: Exception) {

        }
    }

    fun initObserve() {
        try {
            // Only the value "Y" counts as a network failure. It closes the progress dialog and
            // shows an alert, and the screen stays open.
            viewModel.isNetworkIssue.observe(this) { s ->
                if (s != null && s == "Y") {
                    dismissProgress()
                    GeneralUtil.ShowAlertDialogOnError(
                        this,
                        getString(R.string.lang_servcelog),
                        getString(R.string.lang_network_issue),
                        getString(R.string.lang_ok)
                    )
                }
            }
            // The reply to updateFuelEntry has three outcomes. Text starting with "S" is success.
            // Any other text, empty included, shows a server error. Null leads to NoInternetPage
            // when offline, or to an add-issues alert when online.
            viewModel.strFuelupdte.observe(this) { s ->
                if (s != null) {
                    if (s != "") {
                        // the first character of the reply marks a successful save ("S")
                        if (s.substring(0, 1) == "S") {
                            // Clearing the global entry makes the next opening of this screen
                            // start in add mode.
                            SharedUtilityFunctions.gblFuelEntry = null
                            dismissProgress()
                            pageLeavingCofirm()
                        } else {
                            dismissProgress()
                            GeneralUtil.ShowAlertDialogOnError(
                                this,
                                resources.getString(R.string.lang_servcelog),
                                resources.getString(R.string.lang_server_error),
                                resources.getString(R.string.lang_ok)
                            )
                        }
                    } else {
                        dismissProgress()
                        GeneralUtil.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_servcelog),
                            resources.getString(R.string.lang_server_error),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                } else {
                    if (!GeneralUtil.isNetworkAvailable(this)) {
                        intent = Intent(this, NoInternetPage::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        dismissProgress()
                        GeneralUtil.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_add_issues),
                            resources.getString(R.string.lang_server_error),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                }
            }
            // Each non-empty bill slot is decoded and appended in order. The count label is
            // updated only when the list ends up non-empty; otherwise it keeps the add text, so a
            // tap still opens the capture choices.
            viewModel.fuelEntry.observe(this) { mobile ->
                if (mobile != null) {
                    val billPath = mobile.billPath
                    if (billPath != null && billPath != "")
                        addPhotosView(billPath)
                    val billPath1 = mobile.billPath1
                    if (billPath1 != null && billPath1 != "")
                        addPhotosView(billPath1)
                    val billPath2 = mobile.billPath2
                    if (billPath2 != null && billPath2 != "")
                        addPhotosView(billPath2)
                    if (fuelPhotoGal.isNotEmpty())
                        txtPhotoCount.text = fuelPhotoGal.size.toString()
                    dismissProgress()
                }
            }
        }
        catch (ex: Exception) {

        }
    }

    private fun btnCamera_Click() {
        try {
            // The label text is the marker for "no photos yet". The add text leads to the
            // permission check and the capture choices. Any other text opens the gallery, but only
            // when the list is not empty.
            if(txtPhotoCount.text != getString(R.string.lang_add_txt)) {
                if (fuelPhotoGal.isNotEmpty()) {
                    intent = Intent(this, ImageGalleryServMaint::class.java)
                    // Placeholder entries flagged isAddicon are removed, so the gallery receives
                    // real photos only.
                    if (fuelPhotoGal.size > 0) {
                        var lstPhotoGal = mutableListOf<PhotoGal>();
                        for (item in fuelPhotoGal) {
                            if (!item.isAddicon)
                                lstPhotoGal.add(item)
                        }
                        fuelPhotoGal = lstPhotoGal;
                    }
                    // The global gets this same list object, not a copy. The gallery's result
                    // later replaces fuelPhotoGal with a copy of whatever the global then holds.
                    SharedUtilityFunctions.gblServicePhotoGal = fuelPhotoGal
                    resultLauncherImage.launch(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
            else {
                // Runtime permissions exist from Android M. Older versions go straight to the
                // photo choices.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    getPermissions();
                else
                    this.showPhotoDateTimeOptions(viewChoices)
            }
        }
        catch (ex: Exception) {
            println(ex)
        }
    }

    private fun getPermissions() {
        try {
            // The permissions are checked by position in PermissionSet. On Android 13 and later,
            // position 2 counts as granted without a check.
            val cameraPermission = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[0]
            ) == PackageManager.PERMISSION_GRANTED
            val storagePermission1 = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[1]
            ) == PackageManager.PERMISSION_GRANTED
            val storagePermission2 = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[2]
            ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            // All three permissions must be granted (read storage only below Android 13). Otherwise
            // all of them are requested with request code 0.
            allPermissionsGranted = cameraPermission && storagePermission1 && storagePermission2

            // When a permission is missing, the request is made and this method returns without
            // showing the sheet. A later tap repeats the check.
            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(this, PermissionSet.toTypedArray(), 0)
            } else {
                this.showPhotoDateTimeOptions(viewChoices)
            }
        }
        catch (ex: Exception) {

        }
    }

    fun showPhotoDateTimeOptions(choiceView: View) {
        try {
            // The main form is disabled while any bottom sheet is up. The matching hide, or the
            // gallery result, enables it again.
            SharedUtilityFunctions.disableEnableControls(false, frameMain);
            // The backdrop is chosen by object identity: viewChoices gets rlChoices, and every
            // other view, the date sheet included, gets rlDateTime.
            if (choiceView == viewChoices)
                rlChoices?.visibility = View.VISIBLE;
            else
                rlDateTime.visibility = View.VISIBLE;
            choiceView.visibility = View.VISIBLE;
            // The panel slides up from one panel-height below over 500 ms. fillAfter keeps it at
            // its end position after the animation.
            val animate = TranslateAnimation(
                0f, 0f, choiceView.height.toFloat(), 0f);
            animate.duration = 500;
            animate.fillAfter = true;
            choiceView.startAnimation(animate);
        }
        catch (ex: Exception) {
            println(ex)
        }
    }

    fun hidePhotoDateTimeOptions(choiceView: View, choiceRl: View) {
        try {
            // The form is enabled first. The panel slides down by its own height, and the backdrop
            // is hidden after 500 ms, the same length as the animation, so it stays up until the
            // slide ends.
            SharedUtilityFunctions.disableEnableControls(true, frameMain)
            choiceView.visibility = View.INVISIBLE
            val animate = TranslateAnimation(
                0f, 0f,0f, choiceView.height.toFloat())
            animate.duration = 500
            animate.fillAfter = true
            choiceView.startAnimation(animate)
            handler.postDelayed( {
                choiceRl.visibility = View.INVISIBLE
            },500);
        }
        catch (ex: Exception) {

        }
    }

    fun btnTakePhoto_Click() {
        try {
            // The sheet is hidden directly instead of through hidePhotoDateTimeOptions, so
            // frameMain stays disabled until resultLauncherImage enables it after the gallery
            // returns.
            rlChoices?.visibility = View.GONE;
            viewChoices?.visibility = View.GONE;
            ImageUtils.Factory.createDirectoryForCamera(this);
            var intentTemp = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // File names carry a timestamp down to the second, for example "picture_" followed by
            // the yyyyMMdd'T'HHmmss text and ".jpg". ImagInfo._file is shared global state that
            // the next capture overwrites.
            val sdf = SimpleDateFormat("yyyyMMdd'T'HHmmss")
            val curFileName: String = "picture_" + sdf.format(Date()) + ".jpg";
            ImagInfo._file = File(ImagInfo._dir, String.format(curFileName));

            // Before Android N a file URI is passed. From N on, a FileProvider content URI is
            // used, with read and write grants so the camera app can write to it; the authority
            // packageName plus ".provider" must match the provider declared in the manifest.
            if (ConstantValues.CVersion < Build.VERSION_CODES.N) {
                picUri = Uri.fromFile(ImagInfo._file);
            } else {
                val file = ImagInfo._file
                if (file != null) {
                    picUri = FileProvider.getUriForFile(
                        this,
                        packageName + ".provider",
                        file
                    )
                }
                intentTemp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentTemp.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            // The camera writes the full image to picUri, which is why the result handler falls
            // back to the output URI when the returned intent carries no data.
            intentTemp.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(intentTemp)
        }
        catch (ex: Exception) {

        }
    }

    fun doOnActivityResultPhotoFromCamera (result: ActivityResult) {
        try {
            // A URI in the returned intent wins. Otherwise ImageUtils works out the capture URI
            // from the current picUri, both when the intent has no data and when there is no
            // intent at all.
            if (result.data != null) {
                if(result.data?.data != null) {
                    picUri = result.data?.data;
                }
                else {
                    picUri = ImageUtils.Factory.getCaptureImageOutputUri(this, picUri);
                }
            }
            else {
                picUri = ImageUtils.Factory.getCaptureImageOutputUri(this, picUri)
            }
            // async on MainScope is dispatched to the main thread, so compression runs on a later
            // main-loop pass after the dialog has been shown. It does not move the work off the
            // main thread.
            showProgress("");
            this.async {
                getCompressedImageCamera();
                dismissProgress()
            }
        }
        catch (ex: Exception) {
            println(ex)
        }
    }

    /*Show progress dialog*/
    fun showProgress(msg: String) {
        try {
            // Each call creates a new dialog and replaces the reference, so dismissProgress can
            // only reach the newest one.
            dialog = GeneralUtil.setProgressDialog(this, msg)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /*Delay the dismiss*/
    private fun dismissProgress() {
        try {
            // The dismiss runs 100 ms later on the handler and closes whichever dialog `dialog`
            // holds at that moment.
            handler.postDelayed(
                { dialog.dismiss() }, 100
            )
        } catch (e: Exception) {
        }
    }

    fun getCompressedImageCamera() {
        try {
            // Compress the captured image
            var mPopImage = ImageUtils.compressImage(this, picUri, false)
            val stream = ByteArrayOutputStream()
            // The bitmap is compressed at JPEG quality 10 into memory only to measure its size.
            // This stream is not kept.
            mPopImage?.compress(Bitmap.CompressFormat.JPEG, 10, stream)
            // Integer division drops the remainder, so anything under 1024 bytes measures as 0 KB
            // and is never scaled.
            val photoSize = stream.toByteArray().size / 1024 // size in KB
            // Scale down large images
            if (mPopImage != null) {
                // fine_pixel is the measured size divided by 30 KB. When it is above 1, each side
                // is divided by its square root, so the area shrinks by that factor. For example,
                // 120 KB gives 4, whose square root is 2, so 1600×1200 becomes 800×600.
                val fine_pixel = photoSize.toDouble() / 30
                if (fine_pixel > 1) {
                    if (mPopImage != null)
                        mPopImage = mPopImage?.let {
                            scale(
                                src = it,
                                newWidth = it.width / sqrt(fine_pixel),
                                newHeight = mPopImage?.height?.div(
                                    sqrt(fine_pixel)
                                )!!
                            )
                        }
                }
            }

            // Placeholders are dropped, and the new photo goes last, so only the first three
            // photos reach billPath, billPath1 and billPath2 on save.
            if (mPopImage != null) {
                if (fuelPhotoGal.size > 0) {
                    fuelPhotoGal =
                        fuelPhotoGal.filter { s -> !s.isAddicon }
                            .toMutableList()
                }
                photoGal = PhotoGal()
                photoGal.photo = mPopImage
                photoGal.isAddicon = false
                (fuelPhotoGal).add(photoGal)
                // The camera folder is emptied once the bitmap is held in memory, so the file
                // behind picUri is gone after this.
                ImageUtils.deleteAllFolderContents(this)
                // Every added image opens the gallery at once. Its result copies the list back and
                // enables the form.
                LoadFuelGallery()
            }

        } catch (ignored: Exception) {
        }
    }

    fun LoadFuelGallery() {
        try {
            // setIntent replaces the activity's intent. ORIGIN was already read into parent in
            // initValues, so the return paths are unaffected.
            setIntent(Intent(this, ImageGalleryServMaint::class.java))
            SharedUtilityFunctions.gblServicePhotoGal = fuelPhotoGal
            resultLauncherImage.launch(intent)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        } catch (e: Exception) {
            try {
                println(e)
            } catch (ex: Exception) {
            }
        }
    }

    /*Scale the photo*/
    fun scale(src: Bitmap, newWidth: Double, newHeight: Double): Bitmap? {
        try {
            val width = src.width
            val height = src.height
            // The scale ratio is worked out per axis from the target size. For example, a width of
            // 1600 and a newWidth of 800.0 give 0.5.
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            // CREATE A MATRIX FOR THE MANIPULATION
            val matrix = Matrix()
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight)
            val density = resources.displayMetrics.density
            // "RECREATE" THE NEW BITMAP
            val resizedBitmap = Bitmap.createBitmap(
                src, 0, 0, width, height, matrix, true
            )
            return resizedBitmap
        } catch (e: Exception) {
            return null
        }
    }

    fun btnPhotoFrmLibrary_Click() {
        try {
            // The choices sheet is hidden directly, as in the camera path. The form is enabled
            // again only through the gallery result.
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val intent = Intent(Intent.ACTION_PICK)
            val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            // The file name is "issue" plus the timestamp. picUri and EXTRA_OUTPUT are set here,
            // but the result handler replaces picUri with whatever URI the picker returns.
            ImagInfo._file =
                File(ImagInfo._dir, String.format("issue%s.jpg", SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())))
            picUri = Uri.fromFile(ImagInfo._file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromLibrary.launch(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.action_using)
                )
            )
        } catch (ignored: Exception) {
        }
    }

    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult) {
        try {
            val data = result.data
            // On cancel there is no data, so picUri becomes null, no extension is found, and
            // nothing is compressed.
            picUri = data?.data
            var imgPath:String? = null
            // From version 28 the extension check uses the MIME type of the picked URI. Below that
            // it uses the path resolved from the picked URI.
            if(ImageUtils.CVersion >= 28) {
                // For example, a MIME type of "image/jpeg" maps to "jpg", becomes ".jpg", and ext
                // then reads "jpg". An unknown type ends as null.
                imgPath = picUri?.let { contentResolver.getType(it) }
                    ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                    ?.let { ".$it" }
            }else{
                imgPath = ImageUtils.getPathToImage(this,picUri)
            }
            var ext:String? = null
            if (imgPath != null) {
                // The text after the last dot is taken and lowercased. With no dot, lastIndexOf
                // gives -1, so the whole string is taken, and it fails the extension check.
                ext = imgPath.substring(imgPath.lastIndexOf('.') + 1).lowercase()
            }
            if(ext != null){
                // Only jpg, png and jpeg go on to compression. Any other extension ends here
                // without a message.
                when (ext) {
                    "jpg","png","jpeg" -> {
                        showProgress("")
                        async {
                            getCompressedImageGallery()
                            dismissProgress()
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
        } catch (ignored: Exception) {
            println(ignored)
        }
    }


    fun getCompressedImageGallery(){

        try {
            // Compress the picked image
            var mPopImage: Bitmap? = ImageUtils.compressImage(this, picUri, true)
            val stream = ByteArrayOutputStream()
            mPopImage?.compress(Bitmap.CompressFormat.JPEG, 10, stream)
            val photoSize = stream.toByteArray().size / 1024 // size in KB

            // Scale down large images
            if (mPopImage != null) {
                val fine_pixel = photoSize.toDouble() / 30
                if (fine_pixel > 1) {
                    if (mPopImage != null)
                        mPopImage = mPopImage?.let {
                            scale(
                                src = it,
                                newWidth = it.width / sqrt(fine_pixel),
                                newHeight = mPopImage?.height?.div(
                                    sqrt(fine_pixel)
                                )!!
                            )
                        }
                }
            }
            if (mPopImage != null) {
                if (fuelPhotoGal.size > 0) {
                    fuelPhotoGal =
                        fuelPhotoGal.filter { s -> !s.isAddicon }
                            .toMutableList()
                }
                photoGal = PhotoGal()
                photoGal.photo = mPopImage
                photoGal.isAddicon = false
                (fuelPhotoGal).add(photoGal)
                // As in the camera path, the camera folder is emptied and the gallery opens with
                // the updated list.
                ImageUtils.deleteAllFolderContents(this)
                LoadFuelGallery()
            }
        } catch (ignored: Exception) {
        }
    }

    fun showCommentWindow() {
        try {
            // Reloading the saved comment discards any unconfirmed text typed in an earlier
            // session of the sheet.
            txtComment.setText(comment)
            SharedUtilityFunctions.disableEnableControls(false, frameMain)
            rlComment?.visibility = View.VISIBLE
            llComment?.visibility = View.VISIBLE
            // The comment panel slides up from its own height over 500 ms, matching the hide
            // animation in hidePhotoDateTimeOptions.
            val animate = TranslateAnimation(
                0f,  // fromXDelta
                0f,  // toXDelta
                llComment.height.toFloat(),  // fromYDelta
                0f
            ) // toYDelta
            animate.setDuration(500)
            animate.fillAfter = true
            llComment?.startAnimation(animate)
        } catch (e: Exception) {
        }
    }

    fun btnConfirmCmntClick() {
        try {
            SharedUtilityFunctions.disableEnableControls(true, frameMain)
            hidePhotoDateTimeOptions(llComment, rlComment)
            hideKeyboardFrom(txtComment)
            // Non-empty text becomes both the label and `comment`. Empty text resets the label to
            // the add text but leaves `comment` as it was, so setValues still sends the earlier
            // description.
            if(txtComment!!.text!= null && txtComment!!.text!!.isNotEmpty())
            {
                txtCommentCount!!.text = txtComment!!.text.toString()
                comment = txtComment!!.text.toString()
            }else{
                txtCommentCount!!.text = getString(R.string.lang_add_txt)
            }
        } catch (e: Exception) {
        }
    }
    fun hideKeyboardFrom(view: View) {
        try {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    fun btnGobackClick() {
        try {
            // Back and the back arrow both end here. The dialog is not cancelable, so the user
            // must choose Leave or Stay.
            val builder = android.app.AlertDialog.Builder (this)
            builder.setTitle(resources.getString(R.string.lang_FuelLog))
            builder.setMessage(resources.getString(R.string.lang_pageleave_confm))
            builder.setPositiveButton(resources.getString(R.string.lang_leave)) { dialogInterface: DialogInterface, i: Int ->
                SharedUtilityFunctions.gblFuelEntry = null;
                setIntent(Intent(this, FuelLogNew::class.java))
                if(parent == "FREEUSRFUELLOG"){
                    intent.putExtra("ORIGIN", "FREEUSRFUELLOG");
                }else{
                    intent.putExtra("ORIGIN", "FUELLOG");
                }

                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
                dialogInterface.cancel()
            }
            builder.setNegativeButton(resources.getString(R.string.lang_stay)) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.cancel()
            }

            val dialog: android.app.AlertDialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (igonre: java.lang.Exception) {
        }
    }

    /* ===============================================================================================================*/
    /* Textfield Focus Field Amount------------------------------------------------------------------------------------*/
    /* ===============================================================================================================*/
    fun edtAmountFocusChange(b: Boolean) {
        try {
            // On focus, the caret moves to the end of the text after 200 ms. The clear button
            // appears only when there is text.
            if (b) {
                val iPosition = edtAmount.editableText.toString().length
                handler.postDelayed(Runnable {
                    edtAmount.setSelection(iPosition)
                }, 200)
                if (iPosition > 0) {
                    btnAmntclose.setVisibility(ImageView.VISIBLE)
                }
            } else {
                btnAmntclose.visibility = View.GONE
                try {
                    // Empty fields count as 0.0, and commas become dots. Text that will not parse
                    // throws, the inner catch takes it, and no field is changed.
                    var dAmnt = (if (edtAmount.text != null && edtAmount.text?.length == 0) {
                        0.0
                    } else edtAmount.text.toString()
                        .replace(",", ".").trim().toDouble())
                    var dPrice = (if (edtPriceLtr.text != null && edtPriceLtr.text?.length == 0) {
                        0.0
                    } else edtPriceLtr.text.toString()
                        .replace(",", ".").trim().toDouble())

                    var dLiter = (if (edtLitre.text != null && edtLitre.text?.length == 0) {
                        0.0
                    } else edtLitre.text.toString()
                        .replace(",", ".").trim().toDouble())


                    // When any two of the three values are zero, nothing can be worked out, so
                    // nothing changes.
                    if (dAmnt == 0.0 && dPrice == 0.0) {

                    } else if (dAmnt == 0.0 && dLiter == 0.0) {

                    } else if (dLiter == 0.0 && dPrice == 0.0) {


                    } else if (dAmnt > 0 && dLiter > 0 && dPrice > 0) {

                        // This inner dAmnt holds litres, that is, amount divided by price. For
                        // example, an amount of 50 at a price of 2 gives 25.0, and litres are
                        // overwritten even though they already had a value.
                        var dAmnt = dAmnt / dPrice
                        // Litres above 999.99 trigger an alert and are set to "999.99". The amount
                        // and price fields are left as they are.
                        if (dAmnt > 999.99) {
                            var strErrorval1 =
                                resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                            var strErrorval2 = resources.getString(R.string.lang_ok)
                            var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                            GeneralUtil.ShowAlertDialogOnError(
                                this,
                                strErrorval3,
                                strErrorval1,
                                strErrorval2
                            )


                            edtLitre.setText("999.99")
                        } else {
                            // Double.toString is used without rounding, so 50 ÷ 3 shows as
                            // 16.666666666666668 until the Done key formats it.
                            edtLitre.setText(dAmnt.toString())
                        }



                        // The details section and submit button appear only while the section is
                        // still hidden and the litre text parses above zero.
                        if (llFuelDet.visibility != View.VISIBLE) {
                            if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                    .toDouble() > 0
                            ) {

                                btnSubmit.visibility = View.VISIBLE
                                if (llFuelDet.visibility != View.VISIBLE) {
                                    AnimationUtils.slideUp(llFuelDet)
                                }
                            }
                        }

                    } else {


                        // This branch covers exactly one zero, or a negative value. A zero amount
                        // becomes price times litres: 1.5 × 40 gives "60.0".
                        if (dAmnt == 0.0) {

                            edtAmount.setText((dPrice * dLiter).toString())


                        } else if (dPrice == 0.0) {

                            // A zero price becomes amount divided by litres. These two cases leave
                            // the details section as it is.
                            edtPriceLtr.setText((dAmnt / dLiter).toString())


                        } else {
                            if (dLiter == 0.0) {


                                // A zero litre value is worked out as amount divided by price,
                                // with the same 999.99 cap and the same reveal of the details
                                // section as above.
                                dAmnt = dAmnt / dPrice

                                if (dAmnt > 999.99) {
                                    var strErrorval1 =
                                        resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                                    var strErrorval2 = resources.getString(R.string.lang_ok)
                                    var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                                    GeneralUtil.ShowAlertDialogOnError(
                                        this,
                                        strErrorval3,
                                        strErrorval1,
                                        strErrorval2
                                    )


                                    edtLitre.setText("999.99")
                                } else {
                                    edtLitre.setText(dAmnt.toString())
                                }


                                if (llFuelDet.visibility != View.VISIBLE) {
                                    if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                            .toDouble() > 0
                                    ) {

                                        btnSubmit.visibility = View.VISIBLE
                                        if (llFuelDet.visibility != View.VISIBLE) {
                                            AnimationUtils.slideUp(llFuelDet)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {

                }

            }
        } catch (ex: Exception) {
        }
    }
    /* ===============================================================================================================*/
    /* Textfield Focus Field Price Per Litre---------------------------------------------------------------------------*/
    /* ===============================================================================================================*/
    fun edtPriceLtrFocusChange(b: Boolean) {
        try {
            // The focus-gain behaviour matches the amount field: the caret moves to the end after
            // 200 ms, and the clear button shows only when there is text.
            if (b) {

                if (edtPriceLtr.text != null) {
                    val iPosition = edtPriceLtr.text?.length ?: 0
                    handler.postDelayed(Runnable {
                        edtPriceLtr.setSelection(iPosition)
                    }, 200)
                    if (iPosition > 0) {
                        btnPriceLtrclose.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                btnPriceLtrclose.visibility = View.GONE
                try {
                    var dAmnt = (if (edtAmount.text != null && edtAmount.text?.length == 0) {
                        0.0
                    } else edtAmount.text.toString()
                        .replace(",", ".").trim().toDouble())
                    var dPrice = (if (edtPriceLtr.text != null && edtPriceLtr.text?.length == 0) {
                        0.0
                    } else edtPriceLtr.text.toString()
                        .replace(",", ".").trim().toDouble())

                    var dLiter = (if (edtLitre.text != null && edtLitre.text?.length == 0) {
                        0.0
                    } else edtLitre.text.toString()
                        .replace(",", ".").trim().toDouble())


                    if (dAmnt == 0.0 && dPrice == 0.0) {

                    } else if (dAmnt == 0.0 && dLiter == 0.0) {

                    } else if (dLiter == 0.0 && dPrice == 0.0) {


                    } else if (dAmnt > 0 && dLiter > 0 && dPrice > 0) {

                        // When all three values are positive, editing the price also recomputes
                        // litres from amount and price. The amount is kept, so a new price of 2.5
                        // with an amount of 50 gives 20.0 litres.
                        var dAmnt = dAmnt / dPrice

                        if (dAmnt > 999.99) {
                            var strErrorval1 =
                                resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                            var strErrorval2 = resources.getString(R.string.lang_ok)
                            var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                            GeneralUtil.ShowAlertDialogOnError(
                                this,
                                strErrorval3,
                                strErrorval1,
                                strErrorval2
                            )


                            edtLitre.setText("999.99")
                        } else {
                            edtLitre.setText(dAmnt.toString())
                        }

                        if (llFuelDet.visibility != View.VISIBLE) {
                            if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                    .toDouble() > 0
                            ) {

                                btnSubmit.visibility = View.VISIBLE
                                if (llFuelDet.visibility != View.VISIBLE) {
                                    AnimationUtils.slideUp(llFuelDet)
                                }
                            }
                        }

                    } else {


                        // When exactly one value is zero, the same rules apply as in
                        // edtAmountFocusChange: a missing amount is price × litres, a missing
                        // price is amount ÷ litres, and missing litres are amount ÷ price.
                        if (dAmnt == 0.0) {

                            edtAmount.setText((dPrice * dLiter).toString())


                        } else if (dPrice == 0.0) {

                            edtPriceLtr.setText((dAmnt / dLiter).toString())


                        } else {
                            if (dLiter == 0.0) {


                                dAmnt = dAmnt / dPrice

                                if (dAmnt > 999.99) {
                                    var strErrorval1 =
                                        resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                                    var strErrorval2 = resources.getString(R.string.lang_ok)
                                    var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                                    GeneralUtil.ShowAlertDialogOnError(
                                        this,
                                        strErrorval3,
                                        strErrorval1,
                                        strErrorval2
                                    )


                                    edtLitre.setText("999.99")
                                } else {
                                    edtLitre.setText(dAmnt.toString())
                                }


                                if (llFuelDet.visibility != View.VISIBLE) {
                                    if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                            .toDouble() > 0
                                    ) {
                                        // This order differs from the others only in that the
                                        // section slides up before submit is shown. The final
                                        // state is the same.
                                        if (llFuelDet.visibility != View.VISIBLE) {
                                            AnimationUtils.slideUp(llFuelDet)
                                        }
                                        btnSubmit.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {

                }
            }
        } catch (ex: Exception) {
        }
    }
    /* ===============================================================================================================*/
    /* Textfield Focus Field Liter-------------------------------------------------------------------------------------*/
    /* ===============================================================================================================*/
    fun edtLitreFocusChange(b: Boolean) {
        try {
            if (b) {

                if (edtLitre.text != null) {
                    val iPosition = edtLitre.text?.length ?: 0
                    handler.postDelayed(Runnable {
                        edtLitre.setSelection(iPosition)
                    }, 200)
                    if (iPosition > 0) {
                        btnLitreclose.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                // Unlike the other two handlers, a parse failure here is caught by the outer try,
                // and the clear button has already been hidden.
                btnLitreclose.visibility = View.GONE

                if (edtLitre.text != null) {
                    val iPosition = edtLitre.text?.length

                    var dAmnt = (if (edtAmount.text != null && edtAmount.text?.length == 0) {
                        0.0
                    } else edtAmount.text.toString()
                        .replace(",", ".").trim().toDouble())
                    var dPrice = (if (edtPriceLtr.text != null && edtPriceLtr.text?.length == 0) {
                        0.0
                    } else edtPriceLtr.text.toString()
                        .replace(",", ".").trim().toDouble())

                    var dLiter = (if (edtLitre.text != null && edtLitre.text?.length == 0) {
                        0.0
                    } else edtLitre.text.toString()
                        .replace(",", ".").trim().toDouble())


                    if (dAmnt == 0.0 && dPrice == 0.0) {

                    } else if (dAmnt == 0.0 && dLiter == 0.0) {

                    } else if (dLiter == 0.0 && dPrice == 0.0) {


                    } else if (dAmnt > 0 && dLiter > 0 && dPrice > 0) {

                        // When all three values are positive, editing litres recomputes the amount
                        // instead of the litres: a price of 2 and 30 litres give "60.0". The
                        // details section is not revealed on this path.
                        edtAmount.setText((dPrice * dLiter).toString())


                    } else {


                        if (dAmnt == 0.0) {

                            // When exactly one value is zero, the rules match the other two
                            // handlers.
                            edtAmount.setText((dPrice * dLiter).toString())


                        } else if (dPrice == 0.0) {

                            edtPriceLtr.setText((dAmnt / dLiter).toString())


                        } else {
                            if (dLiter == 0.0) {


                                dAmnt = dAmnt / dPrice

                                if (dAmnt > 999.99) {
                                    var strErrorval1 =
                                        resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                                    var strErrorval2 = resources.getString(R.string.lang_ok)
                                    var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                                    GeneralUtil.ShowAlertDialogOnError(
                                        this,
                                        strErrorval3,
                                        strErrorval1,
                                        strErrorval2
                                    )


                                    edtLitre.setText("999.99")
                                } else {
                                    edtLitre.setText(dAmnt.toString())
                                }


                                // In this handler the reveal checks only the litre value, not
                                // whether the section is already visible, and submit is set to
                                // visible each time.
                                if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                        .toDouble() > 0
                                ) {

                                    btnSubmit.visibility = View.VISIBLE
                                    if (llFuelDet.visibility != View.VISIBLE) {
                                        AnimationUtils.slideUp(llFuelDet)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun initDateTimePicker() {
        try {
            // The upper limit is the current moment at screen creation, so later dates and times
            // on this day cannot be picked either.
            val calendar: Calendar = Calendar.getInstance()
            val acMaxCal = calendar.clone() as Calendar
            acMaxCal.add(Calendar.DATE, 0)
            pickerDateTime!!.setMaxDate(acMaxCal.time)
        } catch (ee: Exception) {
        }
    }

    fun setFuelDateTime(date: Date) {
        // The AM/PM symbols are forced to "AM" and "PM" whatever the locale, so the date text ends
        // in the 8-character time that setValues slices off. This changes the shared global
        // formatter for all its users.
        val dfs = DateFormatSymbols(Locale.getDefault())
        dfs.amPmStrings = arrayOf("AM", "PM")
        SharedUtilityFunctions.dateTimeDispalyFomat.setDateFormatSymbols(dfs)
        edtDateTime!!.setText(SharedUtilityFunctions.dateTimeDispalyFomat.format(date))
    }

    fun showToolTip(view: View, msg: String) {
        try {
            // The tooltip uses a transparent overlay, is animated, and is anchored to the tapped
            // info icon.
            val tooltip = SimpleTooltip.Builder(this).anchorView(view)
                    .backgroundColor(ContextCompat.getColor(this, R.color.colorGray))
                    .arrowColor(ContextCompat.getColor(this, R.color.colorGray))
                    .text(msg)
                    .textColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .gravity(48).setWidth(700)
                    .animated(true)
                    .transparentOverlay(true).build()
            tooltip.show()
            // Hide the tooltip again after four seconds
            handler.postDelayed({ tooltip.dismiss() }, 4000)
        } catch (ee: Exception) {
        }
    }


    // Drops a separator of the wrong kind, prefixes a lone separator with "0" and trims
    // the last character once the value limit or two decimals are exceeded
    fun edtAmountTextChanged() {
        // This runs once after the Done key, not on every keystroke. Each call removes at most one
        // character, so text two decimals over the limit keeps one extra digit.
        try {
            val edt_str: String = edtAmount.text.toString()
            if (edt_str.length > 0) {
                // The separator comes from the device's number settings. For example, when it is
                // '.', a trailing ',' is dropped, so "12," becomes "12".
                val dsymbol = SharedUtilityFunctions.getDecimalSeperatorSymbol(this)
                if (dsymbol == '.') {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ",") {
                        edtAmount.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        val finalEdt_str = edt_str
                        // The caret is placed after the delay at the old length minus one, which
                        // is the end of the shortened text.
                        handler.postDelayed({ edtAmount.setSelection(finalEdt_str.length - 1) }, 200)
                        return
                    }
                } else {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ".") {
                        edtAmount.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        val finalEdt_str = edt_str
                        handler.postDelayed({ edtAmount.setSelection(finalEdt_str.length - 1) }, 200)
                        return
                    }
                }
                // A lone separator gets a leading zero, so "." becomes "0.". The checks below
                // still use the original one-character string.
                if (edt_str == Character.toString(dsymbol)) {
                    edtAmount.setText("0$edt_str")
                    val finalEdt_str = edt_str
                    handler.postDelayed({ edtAmount.setSelection(finalEdt_str.length) }, 200)
                }

                // The value is parsed with the default-locale NumberFormat, so "1.234,5" under a
                // comma locale is read as 1234.5 before it is compared with the limit.
                val value : BigDecimal = BigDecimal(NumberFormat.getInstance(Locale.getDefault()).parse(edt_str).toString())

                // Amounts above 999,999,999 lose their last character. Below the limit, a third
                // decimal is dropped, so "12.345" becomes "12.34".
                if (value.compareTo(BigDecimal.valueOf(999999999L)) > 0) {
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtAmount.setText(edt_str.removeRange(edt_str.length - 1, edt_str.length).toString())
                            edtAmount.setSelection(edt_str.length - 1)
                        }
                    } else {
                        edtAmount.setText(edt_str.removeRange(edt_str.length - 1,edt_str.length).toString())
                        edtAmount.setSelection(edt_str.length - 1)
                    }
                }else{
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtAmount.setText(edt_str.removeRange(edt_str.length - 1, edt_str.length).toString())
                            edtAmount.setSelection(edt_str.length - 1)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
            println(ee)
        }
    }


    fun edtLitreTextChanged() {
        try {
            // The litre field follows the same trimming rules as the amount field, with a ceiling
            // of 99,999. Here the caret is set before the text is shortened.
            val edt_str: String = edtLitre.text.toString()
            if (edt_str.length > 0) {
                val dsymbol = SharedUtilityFunctions.getDecimalSeperatorSymbol(this)
                if (dsymbol == '.') {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ",") {
                        edtLitre.setSelection(edt_str.length)
                        edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        return
                    }
                } else {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ".") {
                        edtLitre.setSelection(edt_str.length)
                        edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        return
                    }
                }
                if (edt_str == Character.toString(dsymbol)) {
                    edtLitre.setText("0$edt_str")
                    edtLitre.setSelection(edt_str.length)
                }
                val value = BigDecimal(NumberFormat.getInstance(Locale.getDefault()).parse(edt_str).toString())
                // Values above 99,999 lose their last character when there is no separator. With a
                // separator, only more than two decimals trigger the trim.
                if (value > BigDecimal.valueOf(99999L)) {
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtLitre.setText(edt_str.removeRange (edt_str.length-1, edt_str.length).toString())
                            edtLitre.setSelection(edt_str.length - 1)
                        }
                    } else {
                        edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtLitre.setSelection(edt_str.length - 1)
                    }
                }else{
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                            edtLitre.setSelection(edt_str.length - 1)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
        }
    }


    fun edtPriceLtrTextChanged() {
        try {
            // The price field follows the same trimming rules as the amount field, with a ceiling
            // of 999,999,999.
            val edt_str: String = edtPriceLtr.text.toString()
            if (edt_str.length > 0) {
                val dsymbol = SharedUtilityFunctions.getDecimalSeperatorSymbol(this)
                if (dsymbol == '.') {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ",") {
                        edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtPriceLtr.setSelection(edt_str.length - 1)
                        return
                    }
                } else {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ".") {
                        edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtPriceLtr.setSelection(edt_str.length - 1)
                        return
                    }
                }
                if (edt_str == Character.toString(dsymbol)) {
                    edtPriceLtr.setText("0$edt_str")
                    edtPriceLtr.setSelection(edt_str.length)
                }
                val value = BigDecimal(NumberFormat.getInstance(Locale.getDefault()).parse(edt_str).toString())
                if (value > BigDecimal.valueOf(999999999L)) {
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                            edtPriceLtr.setSelection(edt_str.length - 1)
                        }
                    } else {
                        edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtPriceLtr.setSelection(edt_str.length - 1)
                    }
                }else{
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                            edtPriceLtr.setSelection(edt_str.length - 1)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
        }
    }

    fun showValidationMsg(valdnmsg: String) {
        try {
            // Validation messages use the service-log title and an OK button, the same as the
            // other alerts on this screen.
            GeneralUtil.ShowAlertDialogOnError(this, resources.getString(R.string.lang_servcelog), valdnmsg, resources.getString(R.string.lang_ok))
        } catch (ee: Exception) {
        }
    }

    fun validateFuelEntry() :Boolean{
try {
    // Checks run in this order: amount, price and litres must be present and above zero, then
    // odometer must be present and not negative. The first failure shows its message and stops.
    // Engine hours are optional.
    if (edtAmount.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_amount)
        showValidationMsg(valdnmsg)
        edtAmount.requestFocus()
        return false
    } else if (!edtAmount.text.isNullOrEmpty() && edtAmount.text.toString().replace(",", ".")
            .toDouble() <= 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_amount)
        showValidationMsg(valdnmsg)
        edtAmount.requestFocus()
        return false
    } else if (edtPriceLtr.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_price)
        showValidationMsg(valdnmsg)
        edtPriceLtr.requestFocus()
        return false
    } else if (!edtPriceLtr.text.isNullOrEmpty() && edtPriceLtr.text.toString().replace(",", ".")
            .toDouble() <= 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_price)
        showValidationMsg(valdnmsg)
        edtPriceLtr.requestFocus()
        return false
    } else if (edtLitre.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_litrevalue)
        showValidationMsg(valdnmsg)
        edtLitre.requestFocus()
        return false
    } else if (!edtLitre.text.isNullOrEmpty() && edtLitre.text.toString().replace(",", ".")
            .toDouble() <= 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_litrevalue)
        showValidationMsg(valdnmsg)
        edtLitre.requestFocus()
        return false
    } else if (edtOdometer.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_issue_odovalidate)
        showValidationMsg(valdnmsg)
        return false
    } else if (edtOdometer.text.toString().toDouble() < 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_odo_validn)
        showValidationMsg(valdnmsg)
        return false
    }
}catch (e:java.lang.Exception){
 return false
}
        return true
    }

    fun bitmapToBase64(bitmap: Bitmap):String{
try {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Bills are encoded at JPEG quality 10, the same quality used in the size checks. A failure
    // returns an empty string, which setValues stores as a non-null bill.
    bitmap.compress(
        Bitmap.CompressFormat.JPEG,
        10,
        byteArrayOutputStream
    )
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)  // DEFAULT will add line breaks
}catch (e:java.lang.Exception){return ""}

    }

    fun setValues(): FuelEntryMobile? {
    try {
        if (action == "edit") {
            //convert dateandtime to date and time seperately(Literal month)
            val tmp = edtDateTime.text.toString().substring(0, 12)
            val dte = formatDate(tmp)
            val tm =
                edtDateTime.text.toString().substring(edtDateTime.text.toString().length - 8)
            // Edit mode writes into fuelLogEdit in place, and that is the same object that
            // gblFuelEntry held when the screen opened.
            fuelLogEdit?.amount = (edtAmount.text.toString().replace(",", ".").toDouble())
            fuelLogEdit?.fuelCostPerLitre = (edtPriceLtr.text.toString().replace(",", ".").toDouble())
            fuelLogEdit?.fuelinLitre = (edtLitre.text.toString().replace(",", ".").toDouble())
            fuelLogEdit?.odometer = (edtOdometer.text.toString().toDouble())
            if (!edtEngineHr.text.isNullOrEmpty()) {
                fuelLogEdit?.engineHours = (edtEngineHr.text.toString().replace(",", ".").toDouble())
            } else {
                fuelLogEdit?.engineHours = (0.0)
            }
            fuelLogEdit?.serviceTypeCategoryCode = ("FUEL")
            fuelLogEdit?.displayrefuelDate = (dte)
            fuelLogEdit?.displayrefuelTime = (tm)
            fuelLogEdit?.isReset = (if (swtchIsReset.isChecked) "Y" else "N")
            fuelLogEdit?.isFull = (if (swtchIsFilledFull.isChecked) "Y" else "N")
            fuelLogEdit?.description = (comment)
            // The bill slots are cleared first and then refilled from the first three photos. A
            // photo removed in the gallery is therefore sent as null rather than keeping its
            // stored value.
            fuelLogEdit?.billPath = (null)
            fuelLogEdit?.billPath1 = (null)
            fuelLogEdit?.billPath2 = (null)
            if (fuelPhotoGal.size > 0 && !fuelPhotoGal[0].isAddicon) {
                fuelLogEdit?.let { entry ->
                    val bytes = fuelPhotoGal[0].photo?.let { bitmapToBase64(it) }
                    entry.billPath = (if (bytes != null) {
                       bytes
                    } else {
                        null
                    })
                }
            }
            if (fuelPhotoGal.size > 1 && !fuelPhotoGal[1].isAddicon) {
                fuelLogEdit?.let { entry ->
                    val bytes = fuelPhotoGal[1].photo?.let { bitmapToBase64(it) }
                    entry.billPath1 = (if (bytes != null) {
                        bytes
                    } else {
                        null
                    })
                }
            }
            if (fuelPhotoGal.size > 2 && !fuelPhotoGal[2].isAddicon) {
                fuelLogEdit?.let { entry ->
                    val bytes = fuelPhotoGal[2].photo?.let { bitmapToBase64(it) }
                    entry.billPath2 = (if (bytes != null) {
                       bytes
                    } else {
                        null
                    })
                }
            }
            return fuelLogEdit
        } else {
            //convert dateandtime to date and time seperately(Literal month)
            val tmp = edtDateTime.text.toString().substring(0, 12)
            val dte = formatDate(tmp)
            val tm =
                edtDateTime.text.toString().substring(edtDateTime.text.toString().length - 8)
            val fuelEntry = FuelEntryMobile()
            // The plate code is the vehicle ID as text. With no current vehicle it becomes the
            // string "null".
            fuelEntry.plateCode = (SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString())
            fuelEntry.amount = (edtAmount.text.toString().replace(",", ".").toDouble())
            fuelEntry.fuelCostPerLitre = (edtPriceLtr.text.toString().replace(",", ".").toDouble())
            fuelEntry.fuelinLitre = (edtLitre.text.toString().replace(",", ".").toDouble())
            fuelEntry.odometer = (edtOdometer.text.toString().toDouble())
            if (!edtEngineHr.text.isNullOrEmpty()) {
                fuelEntry.engineHours = (edtEngineHr.text.toString().replace(",", ".").toDouble())
            } else {
                fuelEntry.engineHours = (0.0)
            }
            fuelEntry.displayrefuelDate = (dte)
            fuelEntry.displayrefuelTime = (tm)
            fuelEntry.isReset = (if (swtchIsReset.isChecked) "Y" else "N")
            fuelEntry.isFull = (if (swtchIsFilledFull.isChecked) "Y" else "N")
            fuelEntry.description = (comment)

            fuelEntry.billPath = (null)
            fuelEntry.billPath1 = (null)
            fuelEntry.billPath2 = (null)
            // Add mode fills the bill slots from the photo list in the same way as edit mode.
            if (fuelPhotoGal.size > 0 && !fuelPhotoGal[0].isAddicon) {
                val bytes = fuelPhotoGal[0].photo?.let { bitmapToBase64(it) }
                fuelEntry.billPath = (if (bytes != null) {
                   bytes
                } else {
                    null
                })
            }
            if (fuelPhotoGal.size > 1 && !fuelPhotoGal[1].isAddicon) {
                val bytes = fuelPhotoGal[1].photo?.let { bitmapToBase64(it) }
                fuelEntry.billPath1 = (if (bytes != null) {
                    bytes
                } else {
                    null
                })
            }
            if (fuelPhotoGal.size > 2 && !fuelPhotoGal[2].isAddicon) {
                val bytes = fuelPhotoGal[2].photo?.let { bitmapToBase64(it) }
                fuelEntry.billPath2 = (if (bytes != null) {
                    bytes
                } else {
                    null
                })
            }


            // Occur time, driver code and account user are left blank. The currency comes from the
            // global setting, and the category is always "FUEL".
            fuelEntry.occurTime = (null)
            fuelEntry.currency = (SharedUtilityFunctions.gCurrency)
            fuelEntry.hrCodeDriver = ("")
            fuelEntry.accountUser = ("")
            fuelEntry.serviceTypeCategoryCode = ("FUEL")
            return fuelEntry
        }
    }catch (e:java.lang.Exception){
      // Any parse or slicing failure returns null, and updateFuelEntry then sends nothing and
      // shows nothing.
      return null
    }
    }

    private fun formatDate(dateString: String):String {
        try {
            // Parse the input date string
            val inputDateFormat = SimpleDateFormat("MMM dd, yyyy")
            val date = inputDateFormat.parse(dateString)
            // Format the date into the desired format
            return SharedUtilityFunctions.dateFomat_Slash.format(date)
        }catch (e:java.lang.Exception){
            println(e)
            return ""
        }

    }

    fun pageLeavingCofirm() {
try {
    // Shown only after a reply starting with "S". The dialog cannot be cancelled. OK returns to
    // FuelLogNew with ORIGIN echoed from parent and finishes this screen.
    val questionDialog = android.app.AlertDialog.Builder(this)
    questionDialog.setTitle(resources.getString(R.string.lang_FuelLog))
    questionDialog.setMessage(resources.getString(R.string.lang_fuel_added))
    questionDialog.setPositiveButton(resources.getString(R.string.lang_ok)) { di, which ->
        di.cancel()
        intent = Intent(this@FuelLogAddNew, FuelLogNew::class.java)
        if (parent == "FREEUSRFUELLOG") {
            this.intent.putExtra("ORIGIN", "FREEUSRFUELLOG")
        } else {
            this.intent.putExtra("ORIGIN", "FUELLOG")
        }
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    val leaveDialog = questionDialog.create()
    leaveDialog.setCancelable(false)
    leaveDialog.show()
}catch (e:Exception){}
    }

    fun updateFuelEntry(){
        // The progress dialog opens only after validation and building both succeed. Its dismissal
        // and the outcome come through the strFuelupdte observer.
        if(validateFuelEntry()){
            val fuelEntry =setValues()
            if (fuelEntry != null) {
                val msg = getString(R.string.lang_Processing_req)
                showProgress(msg)
                viewModel.updateFuelEntry(fuelEntry,action)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, so compression blocks that are still waiting to run are dropped
        // once the activity is destroyed.
        cancel()
    }

    override fun onBackPressed() {
        // super is not called, so the back key always opens the leave confirmation instead of
        // closing the screen.
        btnGobackClick()
    }

    // initControls reports what it could not wire here; nothing else is done with the exception.
    private fun logException(where: String, ex: Exception) {
        println("$where: $ex")
    }
}
