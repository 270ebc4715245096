/*
 * Runs the screen that adds or edits one vehicle service log entry: a service date, odometer and
 * engine hours, line items picked in ServiceItemList, discount and tax as percent or flat amounts,
 * photos and a comment. Edit mode starts when SharedUtilityFunctions.gblServiceEntry holds an
 * entry as the screen opens. Every change to listServLineItm rebuilds its adapter, resizes the
 * list and sums the costs, and setTotal turns the subtotal, discount and tax into the net total.
 * Photos move between servicePhotoGal and the gallery screen through
 * SharedUtilityFunctions.gblServicePhotoGal. Submitting runs validateServiceEntry, setValues and
 * the view model, whose reply the initObserve observers handle.
 */
package com.talsavia.admin.screens

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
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
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ServiceLineItemAdapter
import com.talsavia.admin.utils.DBOperations
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.viewModel.ServMaintService
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/**
 * Implements OnDateSetListener so the service date picker reports back through onDateSet. It
 * delegates CoroutineScope to MainScope, so the async blocks that compress photos run on the main
 * dispatcher and can touch views directly.
 */
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope by MainScope() {

    /**
     * Its updateServiceEntry call sends the entry; the result comes back through its strServices
     * and isNetworkIssue live data, which initObserve watches.
     */
    private val viewModel: ServMaintService by viewModels()
    lateinit var btnSubmittxt: TextView
    lateinit var imm: InputMethodManager
    lateinit var lvServiceLineItems: ListView
    lateinit var listServLineItmAdapter: ServiceLineItemAdapter
    lateinit var btnSubmit: ImageView
    lateinit var btnGoback: ImageView
    lateinit var txtvehiclename: TextView
    lateinit var btnServiceItems: ImageView
    lateinit var btnServicedOn: ImageView
    lateinit var edtServicedOn: EditText
    lateinit var txtPartsCost: TextView
    lateinit var txtLaborCost: TextView
    lateinit var llCostSummary: LinearLayout
    lateinit var lblCostSummary: TextView
    lateinit var txtSubTotal: TextView
    lateinit var btnTotalinfo: ImageView
    lateinit var llCamera: LinearLayout
    lateinit var txtPhotoCount: TextView
    lateinit var btnComments: LinearLayout
    lateinit var txtCommentCount: TextView
    lateinit var btnTotalclose: ImageView
    lateinit var frameMain: LinearLayout
    lateinit var lblServLineItm: TextView
    lateinit var btnTaxEditclose: ImageView
    lateinit var txtTaxPercentFlat: TextView
    lateinit var edtTax: EditText
    lateinit var btnTaxCalc: ImageView
    lateinit var btnDiscountEditclose: ImageView
    lateinit var txtDiscPercentFlat: TextView
    lateinit var edtDiscount: EditText
    lateinit var btnDiscCalc: ImageView
    lateinit var txtTotal: EditText
    lateinit var llTotal: LinearLayout
    lateinit var btnCloseCmnt: ImageView
    lateinit var btnConfirmCmnt: Button
    lateinit var btnClearCmnt: Button
    lateinit var btnComment: LinearLayout
    lateinit var llAttachments: LinearLayout
    lateinit var btnCamera: LinearLayout
    lateinit var llComment: LinearLayout
    lateinit var btnFlatRate: TextView
    lateinit var btnPercentage: TextView
    lateinit var llCalcOpt: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout
    lateinit var btnCancel: Button


    /**
     * Line items of the entry, at most one per serviceTypeCode, because onServiceItemResult drops
     * any item with the incoming code before adding it. The list is replaced rather than edited on
     * each change, so listServLineItmAdapter is rebuilt around the new list every time.
     */
    private var listServLineItm: MutableList<VehMaintananceCostDetailMobile> = mutableListOf()

    /**
     * Set by the discount or tax selectors before the calc sheet opens; btnPercentageFlatClick
     * reads it to decide whether the percent or flat choice goes to the discount label or to the
     * tax label.
     */
    private var isDisc = true

    /**
     * Holds the most recently built gallery entry; each decode or compression path assigns a new
     * PhotoGal here and then appends it to servicePhotoGal.
     */
    lateinit var photoGal: PhotoGal
    /**
     * Photos for the entry in display order. Entries with isAddicon set are placeholders; they are
     * filtered out before each compressed photo is appended and before btnCamera_Click opens the
     * gallery. At submit, positions 0, 1 and 2 map to billPath, billPath1 and billPath2.
     */
    private var servicePhotoGal: MutableList<PhotoGal> = mutableListOf()

    /**
     * Comma-joined service type codes with a trailing comma, rebuilt by setServiceLineItmsCost,
     * and servTypeNames below is built the same way from the names. For items coded A and B it
     * holds "A,B,"; it goes to ServiceItemList as is, and setValues strips the last character to
     * send "A,B".
     */
    private var servTypeCodes = ""
    private var servTypeNames = ""
    /**
     * Progress dialog created by showProgress. It stays uninitialized until the first submit or
     * photo compression, which is why the observers check ::dialog.isInitialized before dismissing
     * it.
     */
    lateinit var dialog : AlertDialog

    /**
     * Non-null only when initValues found an entry in SharedUtilityFunctions.gblServiceEntry; it
     * is the same object, so setValues edits that shared entry in place.
     */
    private var servLogEdit : ServiceEntryMobile? = null
    lateinit var btnOdoclose: ImageView
    lateinit var btnEngHrclose: ImageView
    lateinit var txtServiceItm: TextView
    lateinit var layoutOdometer: TextInputLayout
    lateinit var edtOdometer: TextInputEditText
    lateinit var edtEngineHr: TextInputEditText
    lateinit var rlComment: RelativeLayout
    lateinit var btnCancelCmnt: Button
    lateinit var txtTitle: TextView
    lateinit var llPhotoOpt: LinearLayout
    /**
     * Either "add" or "edit", set in initValues. It is passed to the view model, picks the branch
     * in setValues and in the strServices observer, and turns on the odometer check in
     * validateServiceEntry only for "add".
     */
    private var action = "add"

    lateinit var btnFrmLibrary: TextView
    lateinit var btnTakePhoto: TextView

    lateinit var txtComment: TextInputEditText

    /**
     * Last confirmed comment; showCommentWindow reloads the input from it, so text typed and then
     * cancelled is dropped when the sheet reopens.
     */
    private var comment = ""

    /**
     * Order matters: index 0, the camera, is always required, while indexes 1 and 2, the storage
     * permissions, count only below Android Q in both getPermissions and
     * onRequestPermissionsResult.
     */
    private val PermissionSet = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Result of the last permission check; only a true result lets the photo source sheet open.
     */
    private var allPermissionsGranted: Boolean = false

    /**
     * Shared between launching a photo source and handling its result: the camera and library
     * launchers set it to the target file URI, and the result handlers replace it with the URI
     * actually returned before compression reads it.
     */
    private var picUri: Uri? = null

    /**
     * Receives results from ServiceItemList both for picking a new line item in showServiceItems
     * and for opening an existing one in showServiceLineItemDet.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Built by initDatePickerDialog during initValues; the date field and its button both show it,
     * so it must exist before either is tapped.
     */
    lateinit var dateServicedOn: DatePickerDialog

    /**
     * registerForActivityResult has to be called before the activity reaches the started state;
     * doing it while the activity is being constructed meets that, whereas calling it later, for
     * example from a click handler, throws.
     */
    init {
        // Each launcher has its own callback, so a result returned to one launcher reaches only
        // its own handler. A camera result, for example, never passes through doOnActivityResultPhotoFromLibrary.
        resultLauncher =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result: ActivityResult ->
              onServiceItemResult(result)
        }
    }

    // Activity result launchers
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromCamera(result)
        }
    /**
     * Returns from ImageGalleryServMaint, which works on
     * SharedUtilityFunctions.gblServicePhotoGal; on RESULT_OK the gallery's list becomes the
     * screen's photo list and its size becomes the photo count label.
     */
    var resultLauncherImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try{
                // Results other than OK leave the photo list and its label as they were.
                if (result.resultCode == Activity.RESULT_OK) {
                    // An emptied gallery only resets the label to the add text, so btnCamera_Click
                    // afterwards treats the entry as having no photos and goes through the
                    // permission check again.
                    if(SharedUtilityFunctions.gblServicePhotoGal.size > 0) {
                        servicePhotoGal = SharedUtilityFunctions.gblServicePhotoGal.toMutableList()
                        txtPhotoCount.text = SharedUtilityFunctions.gblServicePhotoGal.size.toString()
                    }
                    else {
                        txtPhotoCount.text = getString(R.string.lang_add_txt)
                    }
                }
                // Runs for every result code, re-enabling frameMain, which stays disabled from the
                // moment showCalcPhotoOptions opened the photo sheet until the gallery returns.
                SharedUtilityFunctions.disableEnableControls(true,frameMain as ViewGroup)
            }catch (e : Exception){
                System.out.println(e)
            }
        }
    /**
     * Handles the result of the system chooser opened by btnPhotoFrmLibrary_Click.
     */
    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(result)
        }

    /**
     * Order matters: initValues writes into the views initControls binds and builds the date
     * picker that the date listeners show, and initObserve then starts watching the view model for
     * submit results.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_log_add_new)
        // Setup failures are ignored so the screen still opens.
        try {
            initControls()
            initValues()
            initObserve()
        } catch (e: Exception) {

        }
    }

    /****************************************************
     * @Description: Initializing Controls
     * @return: No return value
     */
    fun initControls() {
        // Binds every view by id and wires its listeners; most listeners forward to a private
        // on-handler that calls the activity method doing the actual work.
        try {
            /**
             * @description: General Declarations
             */
            imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            frameMain = findViewById(R.id.frameMain)

            // Header Buttons
            txtTitle = findViewById(R.id.txtTitle)
            txtvehiclename = findViewById(R.id.txtvehiclename)
            edtServicedOn = findViewById(R.id.edtServicedOn)
            btnServicedOn = findViewById(R.id.btnServicedOn)
            layoutOdometer = findViewById(R.id.layoutOdometer)
            edtOdometer = findViewById(R.id.edtOdometer)
            edtEngineHr = findViewById(R.id.edtEngineHr)
            btnOdoclose = findViewById(R.id.btnOdoclose)
            btnEngHrclose = findViewById(R.id.btnEngHrclose)

            // Service Line Items
            btnServiceItems = findViewById(R.id.btnServiceItems)
            txtServiceItm = findViewById(R.id.txtServiceItm)
            rlChoices = findViewById(R.id.rlChoices)
            lvServiceLineItems = findViewById(R.id.lvServiceLineItems)
            lblServLineItm = findViewById(R.id.lblServLineItm)

            lblCostSummary = findViewById(R.id.lblCostSummary)
            llCostSummary = findViewById(R.id.llCostSummary)
            txtSubTotal = findViewById(R.id.txtSubTotal)
            txtLaborCost = findViewById(R.id.txtLaborCost)
            txtPartsCost = findViewById(R.id.txtPartsCost)

            // Totals Section
            txtDiscPercentFlat = findViewById(R.id.txtDiscPercentFlat)
            btnDiscCalc = findViewById(R.id.btnDiscCalc)
            edtDiscount = findViewById(R.id.edtDiscount)
            btnDiscountEditclose = findViewById(R.id.btnDiscountEditclose)

            txtTaxPercentFlat = findViewById(R.id.txtTaxPercentFlat)
            btnTaxCalc = findViewById(R.id.btnTaxCalc)
            edtTax = findViewById(R.id.edtTax)
            btnTaxEditclose = findViewById(R.id.btnTaxEditclose)

            txtTotal = findViewById(R.id.txtTotal)
            btnTotalclose = findViewById(R.id.btnTotalclose)
            btnTotalinfo = findViewById(R.id.btnTotalinfo)
            llTotal = findViewById(R.id.llTotal)

            // Attachments
            llAttachments = findViewById(R.id.llAttachments)
            viewChoices = findViewById(R.id.viewChoices)
            llPhotoOpt = findViewById(R.id.llPhotoOpt)
            llCalcOpt = findViewById(R.id.llCalcOpt)
            btnPercentage = findViewById(R.id.btnPercentage)
            btnFlatRate = findViewById(R.id.btnFlatRate)

            // Photo Options
            llCamera = findViewById(R.id.llCamera)
            btnCamera = findViewById(R.id.btnCamera)
            txtPhotoCount = findViewById(R.id.txtPhotoCount)
            btnCancel = findViewById(R.id.btnCancel)
            btnTakePhoto = findViewById(R.id.btnTakePhoto)
            btnFrmLibrary = findViewById(R.id.btnFrmLibrary)

            // Comments
            btnComments = findViewById(R.id.btnComments)
            txtCommentCount = findViewById(R.id.txtCommentCount)
            btnComment = findViewById(R.id.btnComment)
            rlComment = findViewById(R.id.rlComment)
            llComment = findViewById(R.id.llComment)
            btnCloseCmnt = findViewById(R.id.btnCloseCmnt)
            txtComment = findViewById(R.id.txtComment)
            btnCancelCmnt = findViewById(R.id.btnCancelCmnt)
            btnConfirmCmnt = findViewById(R.id.btnConfirmCmnt)
            btnClearCmnt = findViewById(R.id.btnClearCmnt)

            // Submit Buttons
            btnGoback = findViewById(R.id.btnGoback)
            btnSubmit = findViewById(R.id.btnSubmit)
            btnSubmittxt = findViewById(R.id.btnSubmittxt)

            /**
             * @description: Listeners
             */

            // Top buttons stay hidden until the entry can be submitted
            btnSubmit.visibility = View.INVISIBLE
            btnSubmittxt.visibility = View.INVISIBLE

            // Listeners
            edtDiscount.setFocusable(true)
            edtDiscount.setFocusableInTouchMode(true)
            edtTax.setFocusable(true)
            edtTax.setFocusableInTouchMode(true)
            txtTotal.setFocusable(true)
            txtTotal.setFocusableInTouchMode(true)

            // Click Listeners for Boxes
            edtServicedOn.setOnClickListener {
                onEdtServicedOnClick(this, it)
            }

            btnServicedOn.setOnClickListener {
                onBtnServicedOnClick(this, it)
            }

            btnServiceItems.setOnClickListener {
                onBtnServiceItemsClick(this, it)
            }

            txtServiceItm.setOnClickListener {
                onTxtServiceItmClick(this, it)
            }

            // Discount and Tax Listeners
            edtDiscount.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onEdtDiscountFocusChange(this, view, hasFocus)
            }

            // Discount edits recompute the total on every keystroke. setTotal skips the add-text
            // placeholder, and a value that does not parse as a number throws inside setTotal,
            // whose catch leaves the total as it was.
            edtDiscount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    setTotal()
                }
            })

            edtDiscount.setOnClickListener { setTotal() }
            edtTax.setOnClickListener { setTotal() }

            edtTax.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    setTotal()
                }
            })

            edtTax.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onEdtTaxFocusChange(this, view, hasFocus)
            }

            // These editor-action handlers always return true, so every IME action on the
            // discount, tax and total fields is consumed here and the keyboard's default action
            // never runs.
            edtDiscount.setOnEditorActionListener { v, actionId, event ->
                onEdtDiscountEditorAction(this, v, actionId, event)
            }

            edtTax.setOnEditorActionListener { v, actionId, event ->
                onEdtTaxEditorAction(this, v, actionId, event)
            }

            txtTotal.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onTxtTotalFocusChange(this, view, hasFocus)
            }

            txtTotal.setOnClickListener {
                onTxtTotalClick(this, it)
            }

            txtTotal.setOnEditorActionListener { v, actionId, event ->
                onTxtTotalEditorAction(this, v, actionId, event)
            }

            // The clear buttons empty the field and hide themselves; emptying discount or tax
            // fires its text watcher, so the total is recomputed without that amount.
            btnDiscountEditclose.setOnClickListener {
                edtDiscount.setText("")
                btnDiscountEditclose.visibility = View.GONE
            }

            btnTaxEditclose.setOnClickListener {
                edtTax.setText("")
                btnTaxEditclose.visibility = View.GONE
            }

            // Clearing the total does not go through setTotal; if the field then loses focus while
            // empty, txtTotalFocusChange puts the add text back.
            btnTotalclose.setOnClickListener {
                txtTotal.setText("")
                btnTotalclose.visibility = View.GONE
            }

            txtDiscPercentFlat.setOnClickListener {
                onTxtDiscPercentFlatClick(this, it)
            }

            btnDiscCalc.setOnClickListener {
                onBtnDiscCalcClick(this, it)
            }

            txtTaxPercentFlat.setOnClickListener {
                onTxtTaxPercentFlatClick(this, it)
            }

            btnTaxCalc.setOnClickListener {
                onBtnTaxCalcClick(this, it)
            }

            // Attachment section
            txtPhotoCount.setOnClickListener {
                onTxtPhotoCountClick(this, it)
            }

            // The photo count label, the camera button and its container all route to
            // btnCamera_Click, which opens the gallery when photos exist and the photo source
            // sheet otherwise.
            btnCamera.setOnClickListener {
                onBtnCameraClick(this, it)
            }

            llCamera.setOnClickListener { view ->
                onLlCameraClick(this, view)
            }

            // Percent and flat choices apply to whichever of discount or tax set isDisc when the
            // sheet opened.
            btnPercentage.setOnClickListener {
                onBtnPercentageClick(this, it)
            }

            btnFlatRate.setOnClickListener {
                onBtnFlatRateClick(this, it)
            }

            btnCancel.setOnClickListener {
                onBtnCancelClick(this, it)
            }

            btnTakePhoto.setOnClickListener { onBtnTakePhotoClick(this, it) }
            btnFrmLibrary.setOnClickListener { onBtnFrmLibraryClick(this, it) }

            // Comment Section
            btnComments.setOnClickListener { onBtnCommentsClick(this, it) }
            // The comments button, the comment count label and btnComment all open the same
            // comment sheet.
            txtCommentCount.setOnClickListener { onTxtCommentCountClick(this, it) }
            btnComment.setOnClickListener { onBtnCommentClick(this, it) }
            btnCloseCmnt.setOnClickListener { onBtnCloseCmntClick(this, it) }
            btnCancelCmnt.setOnClickListener { onBtnCancelCmntClick(this, it) }
            btnConfirmCmnt.setOnClickListener { onBtnConfirmCmntClick(this, it) }
            // Clear empties only the input; comment and the count label change only when the user
            // confirms.
            btnClearCmnt.setOnClickListener { txtComment.setText("") }

            // Top Header Buttons
            btnGoback.setOnClickListener { onBtnGobackClick(this, it) }

            btnSubmit.setOnClickListener { onBtnSubmitClick(this, it) }

            btnSubmittxt.setOnClickListener { onBtnSubmittxtClick(this, it) }

            // Odometer Field
            edtOdometer.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
                onEdtOdometerFocusChange(this, v, hasFocus)
            })
// Engine Hour Field
            edtEngineHr.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
                onEdtEngineHrFocusChange(this, v, hasFocus)
            })
// Close Buttons
            btnOdoclose.setOnClickListener(View.OnClickListener {
                // The odometer and engine-hour clear buttons leave the fields empty rather than
                // restoring a value; an empty odometer later fails validateServiceEntry, while
                // empty engine hours are sent as 0.0.
                edtOdometer.setText("")
                btnOdoclose.visibility = View.GONE
            })
            btnEngHrclose.setOnClickListener(View.OnClickListener {
                edtEngineHr.setText("")
                btnEngHrclose.visibility = View.GONE
            })

// Footer info
            btnTotalinfo.setOnClickListener(View.OnClickListener {
                onBtnTotalinfoClick(this, it)
            })

// Text Changed Listeners
            var watcher: TextWatcher? = null
            watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtOdometer, btnOdoclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            edtOdometer.addTextChangedListener(watcher)
            var watcher2: TextWatcher? = null
            watcher2 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtEngineHr, btnEngHrclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            edtEngineHr.addTextChangedListener(watcher2)
            var watcher3: TextWatcher? = null
            watcher3 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtDiscount, btnDiscountEditclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            edtDiscount.addTextChangedListener(watcher3)
            var watcher4: TextWatcher? = null
            watcher4 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtTax, btnTaxEditclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            edtTax.addTextChangedListener(watcher4)
            var watcher5: TextWatcher? = null
            watcher5 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(txtTotal, btnTotalclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            txtTotal.addTextChangedListener(watcher5)
        } catch (e: Exception) {}
    }

    /**
     * The date field and its button both open the same picker built in initDatePickerDialog.
     */
    private fun onEdtServicedOnClick(activity: ServiceLogAddNew, view: View) {
        activity.dateServicedOn.show()
    }

    private fun onBtnServicedOnClick(activity: ServiceLogAddNew, view: View) {
        activity.dateServicedOn.show()
    }

    /**
     * If either the odometer or the engine-hour field has focus, clearing it runs its focus
     * listener before ServiceItemList opens; the txtServiceItm path below skips this step.
     */
    private fun onBtnServiceItemsClick(activity: ServiceLogAddNew, view: View) {
        activity.edtOdometer.clearFocus()
        activity.edtEngineHr.clearFocus()
        activity.showServiceItems()
    }

    private fun onTxtServiceItmClick(activity: ServiceLogAddNew, view: View) {
        activity.showServiceItems()
    }

    private fun onEdtDiscountFocusChange(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        activity.edtDiscountFocusChange(hasFocus)
    }

    private fun onEdtDiscountClick(activity: ServiceLogAddNew, view: View) {
        if (activity.edtDiscount.isFocusable) {
            activity.setTotal()
        }
    }

    private fun onEdtTaxClick(activity: ServiceLogAddNew, view: View) {
        if (activity.edtTax.isFocusable) {
            activity.setTotal()
        }
    }

    private fun onEdtTaxFocusChange(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        activity.edtTaxFocusChange(hasFocus)
    }

    private fun onEdtDiscountEditorAction(activity: ServiceLogAddNew, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.edtDiscountDoneClick(actionId)
        return true
    }

    private fun onEdtTaxEditorAction(activity: ServiceLogAddNew, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.edtTaxDoneClick(actionId)
        return true
    }

    private fun onTxtTotalFocusChange(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        activity.txtTotalFocusChange(hasFocus)
    }

    private fun onTxtTotalClick(activity: ServiceLogAddNew, view: View) {
        activity.txtTotalClick()
    }

    private fun onTxtTotalEditorAction(activity: ServiceLogAddNew, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.txtTotalDoneClick(actionId)
        return true
    }

    private fun clearDiscount(activity: ServiceLogAddNew, view: View) {
        activity.edtDiscount.setText("")
    }

    private fun clearTax(activity: ServiceLogAddNew, view: View) {
        activity.edtTax.setText("")
    }

    private fun clearTotal(activity: ServiceLogAddNew, view: View) {
        activity.txtTotal.setText("")
    }

    /**
     * Both discount selectors mark the next percent or flat choice for the discount; the tax
     * selectors below set isDisc to false so the choice goes to the tax.
     */
    private fun onTxtDiscPercentFlatClick(activity: ServiceLogAddNew, view: View) {
        activity.isDisc = true
        activity.showCalcPhotoOptions(true)
    }

    private fun onBtnDiscCalcClick(activity: ServiceLogAddNew, view: View) {
        activity.isDisc = true
        activity.showCalcPhotoOptions(true)
    }

    private fun onTxtTaxPercentFlatClick(activity: ServiceLogAddNew, view: View) {
        activity.isDisc = false
        activity.showCalcPhotoOptions(true)
    }

    private fun onBtnTaxCalcClick(activity: ServiceLogAddNew, view: View) {
        activity.isDisc = false
        activity.showCalcPhotoOptions(true)
    }

    private fun onTxtPhotoCountClick(activity: ServiceLogAddNew, view: View) {
        activity.btnCamera_Click()
    }

    private fun onBtnCameraClick(activity: ServiceLogAddNew, view: View) {
        activity.btnCamera_Click()
    }

    private fun onLlCameraClick(activity: ServiceLogAddNew, view: View) {
        activity.btnCamera_Click()
    }

    private fun onBtnPercentageClick(activity: ServiceLogAddNew, view: View) {
        activity.btnPercentageFlatClick(true)
    }

    private fun onBtnFlatRateClick(activity: ServiceLogAddNew, view: View) {
        activity.btnPercentageFlatClick(false)
    }

    /**
     * Cancel closes the calc or photo sheet without changing any choice.
     */
    private fun onBtnCancelClick(activity: ServiceLogAddNew, view: View) {
        activity.hideCalcPhotoOptions(activity.viewChoices, activity.rlChoices)
    }

    private fun onBtnTakePhotoClick(activity: ServiceLogAddNew, view: View) {
        activity.btnTakePhoto_Click()
    }

    private fun onBtnFrmLibraryClick(activity: ServiceLogAddNew, view: View) {
        activity.btnPhotoFrmLibrary_Click()
    }

    private fun onBtnCommentsClick(activity: ServiceLogAddNew, view: View) {
        activity.showCommentWindow()
    }

    private fun onTxtCommentCountClick(activity: ServiceLogAddNew, view: View) {
        activity.showCommentWindow()
    }

    private fun onBtnCommentClick(activity: ServiceLogAddNew, view: View) {
        activity.showCommentWindow()
    }

    /**
     * Closing or cancelling the comment sheet discards the typed text, since comment is updated
     * only by btnConfirmCmntClick.
     */
    private fun onBtnCloseCmntClick(activity: ServiceLogAddNew, view: View) {
        activity.hideCalcPhotoOptions(activity.llComment, activity.rlComment)
    }

    private fun onBtnCancelCmntClick(activity: ServiceLogAddNew, view: View) {
        activity.hideCalcPhotoOptions(activity.llComment, activity.rlComment)
    }

    private fun onBtnConfirmCmntClick(activity: ServiceLogAddNew, view: View) {
        activity.btnConfirmCmntClick()
    }

    private fun clearComment(activity: ServiceLogAddNew, view: View) {
        activity.txtComment.setText("")
    }

    private fun onBtnGobackClick(activity: ServiceLogAddNew, view: View) {
        activity.btnGobackClick()
    }

    /**
     * The icon and text submit buttons run the same path; both stay hidden until
     * setServiceLineItmsCost finds at least one line item.
     */
    private fun onBtnSubmitClick(activity: ServiceLogAddNew, view: View) {
        activity.updateServiceEntry()
    }

    private fun onBtnSubmittxtClick(activity: ServiceLogAddNew, view: View) {
        activity.updateServiceEntry()
    }

    private fun onEdtOdometerFocusChange(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        SharedUtilityFunctions.edtFocusChange(hasFocus, activity.edtOdometer, activity.btnOdoclose)
    }

    private fun onEdtEngineHrFocusChange(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        SharedUtilityFunctions.edtFocusChange(hasFocus, activity.edtEngineHr, activity.btnEngHrclose)
    }

    private fun clearOdometer(activity: ServiceLogAddNew, view: View) {
        activity.edtOdometer.setText("")
    }

    private fun clearEngineHr(activity: ServiceLogAddNew, view: View) {
        activity.edtEngineHr.setText("")
    }

    private fun onBtnTotalinfoClick(activity: ServiceLogAddNew, view: View) {
        activity.showToolTip()
    }

    /**
     * Fills the header and labels with the current vehicle and currency, then loads the form
     * either from SharedUtilityFunctions.gblServiceEntry, which switches the screen to edit mode,
     * or from defaults: today's date and the current vehicle's odometer and engine hours.
     */
    fun initValues() {
        try {
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            // Labels carry the currency from SharedUtilityFunctions.gCurrency; the strServices
            // observer rebuilds the same strings after an add.
            lblServLineItm.text =
                getString(R.string.lang_serv_line_itms) + " (" + SharedUtilityFunctions.gCurrency + ")"
            lblCostSummary.text =
                getString(R.string.lang_cost_summary) + "(" + SharedUtilityFunctions.gCurrency + ")"
            layoutOdometer.hint =
                getString(R.string.lang_Odometerreading) + getString(R.string.lang_km)
            // Must run before the date field is tapped, because the click handlers show
            // dateServicedOn without checking it.
            initDatePickerDialog()

            //Calculation
            btnPercentage.text =
                getString(R.string.symbol_percent) + " - " + getString(R.string.lang_percentage)
            btnFlatRate.text =
                SharedUtilityFunctions.gCurrency + " - " + getString(R.string.lang_flat_rate)

            servLogEdit = SharedUtilityFunctions.gblServiceEntry
            if (servLogEdit != null) {
                action = "edit"
                edtServicedOn.setText(servLogEdit!!.serviceAtDisplay)
                edtOdometer.setText("${servLogEdit!!.odometer}")
                edtEngineHr.setText("${servLogEdit!!.engineHours}")
                // toMutableList gives the screen its own list, so replacing and filtering items
                // here does not alter the entry's stored list until setValues writes it back; a
                // null list leaves listServLineItm empty.
                servLogEdit!!.vehMaintananceCostDetail?.let {
                    listServLineItm = it.toMutableList()
                }
                if (listServLineItm != null) {
                    listServLineItmAdapter =
                        ServiceLineItemAdapter(
                            this@ServiceLogAddNew,
                            listServLineItm!!
                        )
                }
                // setServiceLineItmLayout needs the adapter just built; setServiceLineItmsCost
                // then attaches it to the list, fills the cost summary and calls setTotal.
                setServiceLineItmLayout()
                setServiceLineItmsCost()

                //Photos
                servLogEdit!!.billPath = servLogEdit!!.billPath?.replace("data:image/png;base64,", "")
                servLogEdit!!.billPath1 = servLogEdit!!.billPath1?.replace("data:image/png;base64,", "")
                servLogEdit!!.billPath2 = servLogEdit!!.billPath2?.replace("data:image/png;base64,", "")
                // Each non-empty bill path becomes one gallery photo in the order billPath,
                // billPath1, billPath2, the same order setValues uses when writing them back; only
                // the first one also reveals the attachments section here.
                if (servLogEdit!!.billPath != null && servLogEdit!!.billPath != "") {
                    addPhotosView(servLogEdit!!.billPath!!)
                    llAttachments.visibility = View.VISIBLE
                }
                if (servLogEdit!!.billPath1 != null && servLogEdit!!.billPath1 != "") {
                    addPhotosView(servLogEdit!!.billPath1!!)
                }
                if (servLogEdit!!.billPath2 != null && servLogEdit!!.billPath2 != "") {
                    addPhotosView(servLogEdit!!.billPath2!!)
                }

                //Photo Count
                if (servicePhotoGal.size > 0) {
                    txtPhotoCount.text = "${servicePhotoGal.size}"
                }

                // A stored description fills the comment input, the confirmed comment and the
                // count label at once, matching the state btnConfirmCmntClick leaves behind.
                if (!servLogEdit!!.description.isNullOrEmpty()) {
                    txtComment.setText(servLogEdit!!.description)
                    comment = servLogEdit!!.description!!
                    txtCommentCount.text = comment
                }

                // "Y" selects the percent symbol and any other value selects the currency.
                // setTotal and setValues compare these label texts to decide between percent and
                // flat, so the labels must be set before the discount and tax below fire their
                // total watchers.
                if (servLogEdit!!.taxInPercentage == "Y") {
                    txtTaxPercentFlat.text = getString(R.string.symbol_percent)
                } else {
                    txtTaxPercentFlat.text = SharedUtilityFunctions.gCurrency
                }

                if (servLogEdit!!.discountInPercentage == "Y") {
                    txtDiscPercentFlat.text = getString(R.string.symbol_percent)
                } else {
                    txtDiscPercentFlat.text = SharedUtilityFunctions.gCurrency
                }

                // Setting discount and tax fires their watchers and recomputes txtTotal; the
                // stored amount is written last, so it is what shows even if it differs from the
                // computed total. A null amountString leaves the total empty, and one that does
                // not parse throws into the catch.
                edtDiscount.setText(SharedUtilityFunctions.formatDecimal(servLogEdit!!.discount))
                edtTax.setText(SharedUtilityFunctions.formatDecimal(servLogEdit!!.tax))
                txtTotal.setText(servLogEdit!!.amountString?.toDouble()?.let {
                    SharedUtilityFunctions.formatDecimal(
                        it
                    )
                })

            } else {
                action = "add"
                // dateFomat_Slash is the same formatter onDateSet uses, so picked dates and the
                // default date share one text format.
                edtServicedOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(Date()))
                // A missing vehicle or reading leaves the field empty rather than showing "null".
                edtOdometer.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading?.toString() ?: "")
                edtEngineHr.setText(SharedUtilityFunctions.gCurrentVehicle?.engineHr?.toString() ?: "")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Decodes one Base64 image string into a bitmap and appends it to servicePhotoGal as a real
     * photo, not a placeholder. BitmapFactory returns null for bytes it cannot decode, so such an
     * entry is added with no bitmap; invalid Base64 throws instead, and that photo is skipped.
     */
    fun addPhotosView(imageStr: String) {
        try {
            val photoDecoded = Base64.decode(
                imageStr.replace("data:image/png;base64,", ""),
                Base64.DEFAULT
            )
            val azimg = BitmapFactory.decodeByteArray(photoDecoded, 0, photoDecoded.size)

            photoGal = PhotoGal()
            photoGal.photo = azimg
            photoGal.isAddicon = false
            servicePhotoGal.add(photoGal)
        } catch (e: Exception) {
        }
    }

    //region Leaving Confirmation
    fun pageLeavingCofirm() {
        // Shown after a successful add. The dialog cannot be cancelled, so OK is the only way out,
        // and it replaces this screen with ServiceLog.
        try {
            val dialogBuilder = android.app.AlertDialog.Builder(this@ServiceLogAddNew)

            dialogBuilder.setTitle(resources.getString(R.string.lang_servcelog))
            dialogBuilder.setMessage(resources.getString(R.string.lang_service_added))

            dialogBuilder.setPositiveButton(resources.getString(R.string.lang_ok),
                { dialogInterface, i ->
                    dialogInterface.cancel()
                    //navigate to the service log page
                    intent = Intent(this@ServiceLogAddNew, ServiceLog::class.java)
                    // Assigning intent sets the activity's own intent, which getIntent returns
                    // afterwards; the same pattern recurs wherever this screen navigates.
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

                })

            // This local dialog shadows the progress dialog field, so dismissProgress still
            // targets the progress dialog.
            val dialog = dialogBuilder.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
        }
    }
    //endregion

    //region Observer Initialization
    fun initObserve() {
        try {
            // A network issue only closes the progress dialog and shows a toast; the form keeps
            // its values.
            viewModel.isNetworkIssue.observe(this) { networkIssue ->
                if (!networkIssue.isNullOrEmpty()) {
                    if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
                    SharedUtilityFunctions.showShortToast(getString(R.string.lang_network_issue))
                }
            }

            // Any non-empty strServices value counts as a saved entry; its content is not
            // inspected.
            viewModel.strServices.observe(this) { services ->
                if (services != "") {
                    if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
                    // After an add, the form is reset for a next entry. listServLineItmAdapter is
                    // sure to exist here, because validateServiceEntry refuses to submit without a
                    // line item and each item added builds the adapter.
                    if (action == "add") {
                        servicePhotoGal.clear()
                        edtServicedOn.setText("")
                        edtOdometer.setText("")
                        edtEngineHr.setText("")
                        listServLineItmAdapter.clearAll()
                        btnPercentage.text =
                            getString(R.string.symbol_percent) + " - " + getString(R.string.lang_percentage)
                        btnFlatRate.text =
                            SharedUtilityFunctions.gCurrency + " - " + getString(R.string.lang_flat_rate)
                        lblServLineItm.text =
                            getString(R.string.lang_serv_line_itms) + " (" + SharedUtilityFunctions.gCurrency + ")"
                        lblCostSummary.text =
                            getString(R.string.lang_cost_summary) + "(" + SharedUtilityFunctions.gCurrency + ")"
                        layoutOdometer.hint =
                            getString(R.string.lang_Odometerreading) + getString(R.string.lang_km)

                        // Focus moves to the date field, so the form starts at the service date.
                        edtServicedOn.requestFocus()


                        pageLeavingCofirm()
                    } else {
                        // After an edit the user goes back to the service log, with no confirmation
                        // dialog. The edited entry is let go, so the next new entry starts empty.
                        SharedUtilityFunctions.gblServiceEntry = null
                        intent = Intent(this@ServiceLogAddNew, ServiceLog::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    //endregion

    private fun onServiceLogStatus(status: String?) {
        // "Y" is read as a network problem: the progress dialog closes and an error alert with the
        // network issue text appears. Any other value, including null, does nothing.
        if (status != null && status == "Y") {
            dismissProgress()
            GeneralUtil.Factory.ShowAlertDialogOnError(
                this, getString(R.string.lang_servcelog),
                getString(R.string.lang_network_issue), getString(R.string.lang_ok)
            )

        }
    }

    /**
     * Sorts a save status by its first character. Text starting with "S" counts as success: it
     * clears the shared edit entry and shows the leaving confirmation. Other text shows a server
     * error, and the empty case is checked first because substring(0, 1) would throw on it. A null
     * status means no reply: without a network the screen is replaced by NoInternetPage, otherwise
     * an add-issues alert appears.
     */
    private fun onServiceSaveResult(status: String?) {
        if (status != null) {
            if (status != "") {
                val substr = status.substring(0, 1)
                if (substr == "S") {
                    SharedUtilityFunctions.gblServiceEntry = null
                    dismissProgress()
                    pageLeavingCofirm()
                } else {
                    dismissProgress()
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_servcelog),
                        resources.getString(R.string.lang_server_error),
                        resources.getString(R.string.lang_ok)
                    )
                }

            } else {
                dismissProgress()
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this,
                    resources.getString(R.string.lang_servcelog),
                    resources.getString(R.string.lang_server_error),
                    resources.getString(R.string.lang_ok)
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
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this, resources.getString(R.string.lang_add_issues),
                    resources.getString(R.string.lang_server_error), resources.getString(R.string.lang_ok)
                )
            }
        }
    }

    /**
     * Opens on today's date and caps the picker at the current moment, so future service dates
     * cannot be chosen; this activity is the listener, so picks arrive in onDateSet.
     */
    fun initDatePickerDialog() {
        try {
            val cal = Calendar.getInstance()
            val date = cal[Calendar.DATE]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            dateServicedOn = DatePickerDialog(
                this@ServiceLogAddNew,
                R.style.DateTimePickerDialogThemeRed, this, year, month, date
            )
            val today = cal.clone() as Calendar
            today.add(Calendar.DAY_OF_MONTH, 0)
            dateServicedOn.datePicker.maxDate = today.timeInMillis
        } catch (exception: java.lang.Exception) {
        }
    }


    /**
     * Only the service date picker is handled, matched by identity. The picker's month is
     * zero-based like Calendar's, so it passes through unchanged, and the time of day keeps the
     * current clock time.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        try {
            if (datePicker === dateServicedOn.datePicker) {
                val calendar = Calendar.getInstance()
                calendar[year, month] = dayOfMonth
                edtServicedOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(calendar.time))
            }

        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    /**
     * Hands the codes already on the entry, still with their trailing comma, to ServiceItemList;
     * the chosen item comes back through onServiceItemResult.
     */
    fun showServiceItems() {
        try {
            intent = Intent(this, ServiceItemList::class.java)
            intent.putExtra("EXTRA_ORIGIN", "SERVLOGADD")
            intent.putExtra("EXTRA_STYPE_CODE", servTypeCodes)
            resultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)

        } catch (exception: Exception) {
        }
    }

    /**
     * Applies a result from ServiceItemList. OK carries one line item, which replaces any item
     * with the same serviceTypeCode; for example, items A and B plus a new A leave B and then the
     * new A, so an edited item moves to the end. CANCELED carries a code to delete; a cancelled
     * result with no data makes the String cast throw, and the catch leaves the list as it was.
     * Other codes only clear the odometer and engine-hour focus.
     */
    private fun onServiceItemResult(result: ActivityResult) {
        try {

            if (result.resultCode == RESULT_OK) {

                val servItm = result.data?.getSerializableExtra("EXTRA_SERVITM_DET") as
                        VehMaintananceCostDetailMobile

                // Replace any existing line item of the same service type
                if (listServLineItm != null) {
                    listServLineItm =
                        listServLineItm.filter { c -> c.serviceTypeCode != servItm.serviceTypeCode }
                            .toMutableList()
                }
                listServLineItm.add(servItm)
                if (listServLineItm != null) {

                    listServLineItmAdapter =
                        ServiceLineItemAdapter(
                            this,
                            listServLineItm
                        )

                    setServiceLineItmLayout()
                    setServiceLineItmsCost()

                }

            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                val servItm = result.data?.getSerializableExtra("EXTRA_SERVITM_CODE") as String
                onDeleteListener(servItm)
            } else {
                edtOdometer.clearFocus()
                edtEngineHr.clearFocus()
            }

        } catch (exception: Exception) {
        }
    }

    /**
     * Sizes the list to the sum of its row heights so every row shows without the list scrolling
     * inside the page. Each row is built through the adapter's getView and measured with
     * unspecified bounds by measure(0, 0); three rows of 120 px give the list 360 px.
     */
    fun setServiceLineItmLayout() {
        try {
            // Size the list view to the summed height of all its rows
            var totalHeight = 0
            val listAdapter = listServLineItmAdapter
            for (i in 0 until listAdapter.count) {
                val listItem = listAdapter.getView(i, null, lvServiceLineItems)
                listItem?.measure(0, 0)
                if (listItem != null) {
                    totalHeight += listItem.measuredHeight
                }
            }
            val params = lvServiceLineItems.layoutParams
            val height = (resources.displayMetrics.heightPixels) / 2
            params.height = totalHeight
            lvServiceLineItems.requestLayout()
        } catch (exception: Exception) {
        }
    }


    /**
     * Attaches the adapter. With items present, it sums subTotal, laborCharge and partsCharge,
     * rebuilds servTypeCodes and servTypeNames, reveals the cost, attachment and submit controls,
     * and calls setTotal. An empty list hides those controls, resets the costs to 0.00, puts the
     * add text in total, tax and discount, and shows the choose-service message.
     */
    fun setServiceLineItmsCost() {
        try {
            lvServiceLineItems.adapter = listServLineItmAdapter
            if (listServLineItm != null) {
                if (listServLineItm!!.isNotEmpty()) {
                    llCostSummary.visibility = View.VISIBLE
                    llAttachments.visibility = View.VISIBLE
                    btnSubmit.visibility = View.VISIBLE
                    btnSubmittxt.visibility = View.VISIBLE

                    var subtot = 0.0
                    var labcost = 0.0
                    var partcost = 0.0
                    servTypeCodes = ""
                    servTypeNames = ""

                    // Example: items with subTotal 80 and 120 give a subtotal of 200; labor and
                    // parts are summed the same way on their own.
                    for (item in listServLineItm!!) {
                        subtot += item.subTotal
                        labcost += item.laborCharge
                        partcost += item.partsCharge

                        servTypeCodes += item.serviceTypeCode + ","
                        servTypeNames += item.serviceTypeName + ","
                    }
                    txtSubTotal.setText(SharedUtilityFunctions.formatDecimal(subtot))
                    txtLaborCost.setText(SharedUtilityFunctions.formatDecimal(labcost))
                    txtPartsCost.setText(SharedUtilityFunctions.formatDecimal(partcost))

                    if (txtSubTotal.text.toString().toDouble() == (0.0))
                    {
                        edtDiscount.setText(("0.00"))
                        edtTax.setText(("0.00"))
                    }

                    setTotal()
                } else {
                    llCostSummary.visibility = View.INVISIBLE
                    llAttachments.visibility = View.INVISIBLE
                    btnSubmit.visibility = View.INVISIBLE
                    btnSubmittxt.visibility = View.INVISIBLE

                    servTypeCodes = ""
                    servTypeNames = ""

                    txtSubTotal.setText("0.00")
                    txtLaborCost.setText("0.00")
                    txtPartsCost.setText("0.00")
                    txtTotal.setText(getString(R.string.lang_add_txt))
                    edtTax.setText(getString(R.string.lang_add_txt))
                    edtDiscount.setText(getString(R.string.lang_add_txt))
                    showValidationMsg(resources.getString(R.string.lang_choose_service))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Ends editing of a discount, tax or total field: it hides the clear button and the keyboard,
     * restores the add text if the field is empty, and recomputes the total for discount or tax
     * only. The total field is left out because setTotal rewrites txtTotal and would replace a
     * typed total.
     */
    fun endEditTextEditing(edtview: EditText, imgview: ImageView) {
        try {
            imgview.visibility = View.GONE
            edtview.clearFocus()
            hideKeyboardFrom(edtview)
            if (edtview.text == null || edtview.text.length == 0) {
                edtview.setText(getString(R.string.lang_add_txt))
            }

            val curView = edtview.text.toString()

            if (curView != getString(R.string.lang_add_txt)
                && edtview != txtTotal
            ) {
                setTotal()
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

    /**
     * The count label still holding the add text means no photos: on Android M and later the
     * permission check runs first, and earlier versions open the photo source sheet directly.
     * Otherwise the gallery opens with placeholders removed, sharing the list through
     * SharedUtilityFunctions.gblServicePhotoGal, and resultLauncherImage copies it back.
     */
    fun btnCamera_Click() {
        try {
            if (txtPhotoCount.text == getString(R.string.lang_add_txt)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getPermissions()

                } else {
                    showCalcPhotoOptions(false)
                }

            } else {
                if (servicePhotoGal.size > 0) {
                    intent = Intent(this, ImageGalleryServMaint::class.java)
                    if (servicePhotoGal.size > 0) {
                        servicePhotoGal =
                            servicePhotoGal.filter { !it.isAddicon }.toMutableList()
                    }
                    SharedUtilityFunctions.gblServicePhotoGal = servicePhotoGal
                    resultLauncherImage.launch(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }


        } catch (e: Exception) {
        }
    }


    /**
     * The camera is always required; the two storage permissions count only below Android Q. For
     * example, on Android Q with the camera granted and storage denied, the check passes and the
     * sheet opens. A failed check requests all three at once with request code 0, which
     * onRequestPermissionsResult matches.
     */
    private fun getPermissions() {
        try {
            val permission = ContextCompat.checkSelfPermission(this,PermissionSet!![0]) == PackageManager.PERMISSION_GRANTED
            val permission2 = ContextCompat.checkSelfPermission(this,PermissionSet!![1]) == PackageManager.PERMISSION_GRANTED
            val permission3 = ContextCompat.checkSelfPermission(this,PermissionSet!![2]) == PackageManager.PERMISSION_GRANTED
            allPermissionsGranted = permission && ((permission2 && permission3) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(this, PermissionSet!!.toTypedArray(), 0)

            } else {
                showCalcPhotoOptions(false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rechecks with the same rule as getPermissions, reading the current grants rather than
     * grantResults; if a required permission is still denied, nothing happens and the user has to
     * tap again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            allPermissionsGranted = PermissionSet.filterIndexed { i, _ -> i == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q }
                .all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
            if (allPermissionsGranted) {
                showCalcPhotoOptions(false)
            }
        }
    }

    /**
     * Opens the choice sheet: the main form is disabled, the backdrop and sheet are shown, and
     * isCalc picks either the percent/flat panel or the photo source panel. The sheet slides up
     * from its own height to its resting place over 500 ms, and fillAfter keeps it there.
     */
    fun showCalcPhotoOptions(isCalc: Boolean) {
        try {
            SharedUtilityFunctions.disableEnableControls(false, frameMain)
            rlChoices?.visibility = View.VISIBLE
            viewChoices?.visibility = View.VISIBLE
            if (isCalc) {
                llCalcOpt.visibility = View.VISIBLE
                llPhotoOpt.visibility = View.GONE

            } else {
                llCalcOpt.visibility = View.GONE
                llPhotoOpt.visibility = View.VISIBLE
            }
            val animate = TranslateAnimation(
                0f,  // fromXDelta
                0f,  // toXDelta
                viewChoices.height.toFloat(),  // fromYDelta
                0f
            ) // toYDelta
            animate.duration = 500
            animate.fillAfter = true
            viewChoices.startAnimation(animate)

        } catch (e: Exception) {
        }
    }


    /**
     * Writes the percent symbol or the currency into the discount or tax mode label, chosen by
     * isDisc and isPercent. These label texts are the only record of each mode and are read by
     * setTotal and setValues. The total is recomputed before the sheet closes.
     */
    fun btnPercentageFlatClick(isPercent: Boolean) {

        try {

            if (isDisc && isPercent) {
                txtDiscPercentFlat.text = getString(R.string.symbol_percent)

            } else if (isDisc && !isPercent) {
                txtDiscPercentFlat.text = SharedUtilityFunctions.gCurrency

            } else if (!isDisc && isPercent) {
                txtTaxPercentFlat.text = getString(R.string.symbol_percent)

            } else if (!isDisc && !isPercent) {
                txtTaxPercentFlat.text = SharedUtilityFunctions.gCurrency

            }

            setTotal()
            hideCalcPhotoOptions(viewChoices, rlChoices)

        } catch (exception: java.lang.Exception) {
        }
    }

    // Set total with discount and tax
    fun setTotal(){
        // The net total is the subtotal minus the discount plus the tax, where a percent discount
        // is taken from the subtotal and a percent tax from the subtotal after discount. Example:
        // subtotal 200 with a 10% discount gives 20 and a 5% tax gives (200 - 20) * 5 / 100 = 9,
        // so the net is 189; a flat discount of 15 and a flat tax of 12 give 197. Empty or
        // add-text fields count as zero.
        try{
            val mTotal = txtSubTotal.text.toString().toDouble()
            var mDiscTot = 0.0
            var mTaxTot = 0.0
            if(txtDiscPercentFlat.text == getString(R.string.symbol_percent)){
                if(!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt)){
                    mDiscTot = (edtDiscount.text.toString().toDouble() * mTotal) / 100
                }
            }else{
                if(!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt)){
                    mDiscTot = edtDiscount.text.toString().toDouble()
                }
            }
            if(txtTaxPercentFlat.text == getString(R.string.symbol_percent)){
                if(!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt)){
                    mTaxTot = ((mTotal - mDiscTot) * edtTax.text.toString().toDouble()) / 100
                }
            }else{
                if(!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt)){
                    mTaxTot = edtTax.text.toString().toDouble()
                }
            }

            // Without a positive subtotal, discount and tax are locked: their fields stop taking
            // focus, and their mode selectors and calculator buttons are disabled.
            if(mTotal > 0.0){
                edtDiscount.isFocusable = true
                edtDiscount.isFocusableInTouchMode = true
                edtTax.isFocusable = true
                edtTax.isFocusableInTouchMode = true
                txtDiscPercentFlat.isEnabled = true
                txtTaxPercentFlat.isEnabled = true
                btnTaxCalc.isEnabled = true
                btnDiscCalc.isEnabled = true
            }else{
                edtDiscount.isFocusable = false
                edtDiscount.isFocusableInTouchMode = false
                edtTax.isFocusable = false
                edtTax.isFocusableInTouchMode = false
                edtDiscount.setTextColor(Color.BLACK)
                edtTax.setTextColor(Color.BLACK)
                txtDiscPercentFlat.isEnabled = false
                txtTaxPercentFlat.isEnabled = false
                btnTaxCalc.isEnabled = false
                btnDiscCalc.isEnabled = false
            }
            // A positive net is shown formatted and locked against editing. Zero or below shows
            // the add text and unlocks the field so the user can enter the total, which
            // validateServiceEntry then requires to be above zero. For example, subtotal 50 with a
            // flat discount of 60 gives -10, so the total becomes editable.
            val mNetTotal = mTotal - mDiscTot + mTaxTot
            if(mNetTotal > 0.0){
                txtTotal.setText(SharedUtilityFunctions.formatDecimal(mNetTotal))
                txtTotal.isFocusable = false
                txtTotal.isFocusableInTouchMode = false
            }else{
                txtTotal.setText(getString(R.string.lang_add_txt))
                txtTotal.isFocusable = true
                txtTotal.isFocusableInTouchMode = true
            }
        }catch(e : Exception){}
    }
    /**
     * Closes the calc, photo or comment sheet: the form is re-enabled and the sheet slides down
     * over 500 ms. The backdrop is hidden only after the slide, and only if the sheet was not
     * shown again in the meantime, so a quick reopen keeps its backdrop.
     */
    fun hideCalcPhotoOptions(choiceView : View, choiceRl : View){
        try{
            SharedUtilityFunctions.disableEnableControls(true, frameMain as ViewGroup)
            choiceView.visibility = View.INVISIBLE
            val animate = TranslateAnimation(0f, 0f, 0f, choiceView.height.toFloat())
            animate.duration = 500
            animate.fillAfter = true
            choiceView.startAnimation(animate)
            handler.postDelayed({
                if (choiceView.visibility != View.VISIBLE) choiceRl.visibility = View.INVISIBLE
            }, 500)
        }catch (e : Exception){}
    }
    // Takes a photo with the camera
    fun btnTakePhoto_Click() {
        // Asks a camera app to write the picture to a new timestamped file in ImagInfo._dir. The
        // file is kept in ImagInfo._file and its URI in picUri, which the result handler falls
        // back on when the camera returns no data URI.
        try {
            // The sheet is hidden directly instead of through hideCalcPhotoOptions, so the form
            // stays disabled until resultLauncherImage re-enables it after the gallery.
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val timeStamp = SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())
            val fileName = "picture_" + timeStamp + ".jpg"
            ImagInfo._file = File(ImagInfo._dir, java.lang.String.format("$fileName"))
            // Below Android N a plain file URI is passed; otherwise the file goes through the
            // FileProvider authority, and the grant flags let the camera app write to it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                picUri = Uri.fromFile(ImagInfo._file)
            } else {
                ImagInfo._file?.let {
                    picUri = FileProvider.getUriForFile(
                        this,
                        packageName + ".provider",
                        it
                    )
                }
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(cameraIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * Picks the URI to compress, then compresses it inside async on MainScope, which runs on the
     * main thread. The progress dialog opens first and is dismissed after compression, which in
     * turn opens the gallery.
     */
    fun doOnActivityResultPhotoFromCamera(result: ActivityResult){
        try {
            // A cancelled capture leaves no photo to process.
            if (result.resultCode != Activity.RESULT_OK) return
            val data : Intent? = result.data
            // Both branches resolve the photo URI, and compression runs afterwards.
            if (data != null) {
                if (data.data != null) {
                    picUri = data.data
                } else {
                    picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
                }
            } else {
                picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
            }
            showProgress("")
            async {
                getCompressedImageCamera()
                dismissProgress()
            }

        } catch (e : Exception){
            System.out.println(e)
        }

    }
    // Dismisses the progress dialog
    private fun dismissProgress() {
        // The dismissal is posted to run 100 ms later instead of immediately.
        try{
            handler.postDelayed({
                dialog.dismiss()
            },100)
        }catch (e : Exception){}
    }
    // Shows the progress dialog
    fun showProgress(msg: String){
        // Each call replaces the dialog field, so dismissProgress can only reach the newest
        // progress dialog.
        try{
            dialog = GeneralUtil.setProgressDialog(this, msg)
            dialog.show()
        }catch (e: Exception){}
    }
    // Compresses the camera image and adds it to the gallery
    fun getCompressedImageCamera(){
        // Reduces the photo toward about 30 KB as a quality-10 JPEG. The size in whole KB divided
        // by 30 gives a ratio, and both sides are divided by its square root, so the pixel count
        // drops by that ratio. Example: 120 KB gives 4, so a 1000 x 800 image becomes 500 x 400;
        // 29 KB gives 0.97, and the image is kept as is. The size is measured once and not checked
        // again after scaling.
        try {
            var scaledImg = ImageUtils.compressImage(this, picUri, false)
            val baos = ByteArrayOutputStream()
            scaledImg?.compress(Bitmap.CompressFormat.JPEG, 10, baos)
            var s : ByteArray = baos.toByteArray()
            var sLen = (s.size / 1024).toDouble()/30
            var finalBitmap : Bitmap? = null
            if(sLen > 1){
                finalBitmap = scaledImg?.let { scale(it, it.width / sqrt(sLen), it.height / sqrt(sLen)) }
            }else{
                finalBitmap = scaledImg
            }
            // Placeholders are dropped, the photo is appended, ImageUtils.deleteAllFolderContents
            // is called, and LoadIssueGallery opens the gallery with the updated list.
            if (finalBitmap != null) {
                if (servicePhotoGal.size > 0) {
                    servicePhotoGal = servicePhotoGal.filterNot { it.isAddicon }.toMutableList()
                }
                photoGal = PhotoGal()
                photoGal.photo = finalBitmap
                photoGal.isAddicon = false
                servicePhotoGal.add(photoGal)
                ImageUtils.deleteAllFolderContents(this)
                LoadIssueGallery()
            }
        }catch (e : Exception){}
    }
    // Scales the image
    fun scale(src: Bitmap, newWidth: Double, newHeight : Double): Bitmap? {
        // The matrix scales by newWidth / width and newHeight / height, and createBitmap applies
        // it to the whole source, so the result has about the requested size; for a 1000 px wide
        // source and newWidth 500.0 the factor is 0.5. Returns null if createBitmap throws.
        try{
            val width = src.width.toFloat()
            val height = src.height.toFloat()
            val newWidth = newWidth.toFloat()
            val newHeight = newHeight.toFloat()

            // calculate the scale
            val scaleWidth = newWidth / width
            val scaleHeight = newHeight / height

            // create a Matrix for manipulation
            val matrix = Matrix()

            // resize the bit map
            matrix.postScale(scaleWidth, scaleHeight)

            val densityMultiplier: Float = resources.displayMetrics.density

            // recreate the new Bitmap
            return Bitmap.createBitmap(src, 0, 0, width.toInt(), height.toInt(), matrix, true)
        }catch (e: Exception){
            return null
        }

    }
    // Opens the image gallery screen
    fun LoadIssueGallery(){
        // Replaces the activity's intent with one for ImageGalleryServMaint and puts
        // servicePhotoGal itself, not a copy, into the global list before launching;
        // resultLauncherImage reads the list back.
        try{
            setIntent(Intent(this, ImageGalleryServMaint::class.java))
            SharedUtilityFunctions.gblServicePhotoGal =  servicePhotoGal
            resultLauncherImage.launch(getIntent())
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }catch (e: Exception){
            try{
                System.out.println(e)
            }catch (e : Exception){}
        }
    }
    // Photo from library
    fun btnPhotoFrmLibrary_Click() {
        // Opens a chooser for an image pick limited to JPEG and PNG types. A timestamped issue
        // file in ImagInfo._dir is also prepared and its URI placed in picUri and EXTRA_OUTPUT;
        // when ImageUtils.CVersion is 28 or more, the result handler reads the extension from that
        // file's path.
        try {
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val intent = Intent(Intent.ACTION_PICK)
            val SUPPORTED_MIME_TYPES_IMAGE = arrayOf("image/jpeg", "image/png", "image/jpg")
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, SUPPORTED_MIME_TYPES_IMAGE)
            ImagInfo._file = File(ImagInfo._dir, String.format("issue%s.jpg", SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())))
            picUri = Uri.fromFile(ImagInfo._file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromLibrary.launch(Intent.createChooser(intent, resources.getString(R.string.action_using)))
        } catch (e: Exception) {
        }
    }

    /**
     * Takes the picked image's URI, then a file path: ImagInfo._file when ImageUtils.CVersion is
     * 28 or more, otherwise the path ImageUtils.getPathToImage finds for the URI. The extension
     * after the last dot, lower-cased, must be jpg, jpeg or png, so IMG.PNG passes and scan.heic
     * is ignored without a message; the ImagInfo._file paths built on this screen end in .jpg.
     */
    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult){
        try {
            var extn : String? = null;
            val data : Intent? = result.data
            picUri = data?.data
            val image: String? = if (ImageUtils.CVersion >= 28) {
                ImagInfo._file?.path
            } else {
                ImageUtils.getPathToImage(this, picUri)
            }
            if (image != null) {
                extn = image.substring(image.lastIndexOf('.') + 1).lowercase(Locale.getDefault())
            }
            if (extn != null && (extn == "jpg" || extn == "png" || extn == "jpeg")) {
                showProgress("")
                async {
                    getCompressedImageGallery()
                    dismissProgress()
                }
            }
        } catch (e : Exception){
            System.out.println(e)
        }

    }

    /**
     * Uses the same size reduction as getCompressedImageCamera, but the first pass goes through
     * ImageUtils.Factory.compressImage with true as its last argument. A 90 KB result gives 3, so
     * both sides shrink by the square root of 3, about 1.73.
     */
    fun getCompressedImageGallery(){
        try {
            var bmp: Bitmap? = ImageUtils.Factory.compressImage(this, picUri, true)

            val bos = ByteArrayOutputStream()
            bmp?.compress(Bitmap.CompressFormat.JPEG, 10, bos)
            var split = bos.toByteArray().size / 1024
            var tempsize = split.toDouble() / 30
            if (tempsize > 1) {
                //Scale bmp
                bmp = bmp?.let {
                    var scaledWidth: Double = it.getWidth() / Math.sqrt(tempsize);
                    var scaledHeight: Double = it.getHeight() / Math.sqrt(tempsize);
                    scale(it, scaledWidth, scaledHeight)
                }
            }
            if (bmp != null) {
                if (servicePhotoGal.size > 0) {
                    // Drop the add-photo placeholder before appending the new photo
                    servicePhotoGal =
                        servicePhotoGal.filter { it.isAddicon == false }.toMutableList()
                }
                photoGal = PhotoGal()
                photoGal.photo = bmp
                photoGal.isAddicon = false;
                servicePhotoGal.add(photoGal)
                ImageUtils.Factory.deleteAllFolderContents(this)
                LoadIssueGallery()
            }
        }
        catch (e:Exception){

        }

    }

    /**
     * Reloads the input from the confirmed comment, disables the form and slides the comment sheet
     * up from its own height; the sheet closes through hideCalcPhotoOptions.
     */
    fun showCommentWindow() {
        try {
            txtComment.setText(comment)
            SharedUtilityFunctions.disableEnableControls(false, frameMain)
            rlComment?.visibility = View.VISIBLE
            llComment?.visibility = View.VISIBLE
            val animate = TranslateAnimation(
                0f,
                0f,
                llComment.height.toFloat(),
                0f
            )

            animate.setDuration(500)
            animate.setFillAfter(true)
            llComment?.startAnimation(animate)
        }
        catch (e:Exception){

        }
    }

    /**
     * Closes the sheet; non-empty text becomes the comment and is shown on the count label, while
     * an empty input resets the label to the add text.
     */
    fun btnConfirmCmntClick() {
        try {
            SharedUtilityFunctions.disableEnableControls(true, frameMain)
            hideCalcPhotoOptions(llComment, rlComment)
            hideKeyboardFrom(txtComment)
            if (txtComment.text.isNullOrEmpty()) {
                txtCommentCount.text = getString(R.string.lang_add_txt)
            } else {
                txtCommentCount.text = txtComment.text.toString()
                comment = txtComment.text.toString()
            }
        }
        catch (e:Exception){

        }
    }

    /**
     * Asks before leaving. The dialog cannot be dismissed by touch or back, so the user must
     * choose Leave or Stay. Leave clears SharedUtilityFunctions.gblServiceEntry, so the next visit
     * opens in add mode, and replaces this screen with ServiceLog.
     */
    fun btnGobackClick() {
        try {
            val dialogBuilder = android.app.AlertDialog.Builder(this)
            dialogBuilder.setTitle(resources.getString(R.string.lang_servcelog))
            dialogBuilder.setMessage(resources.getString(R.string.lang_pageleave_confm));

            dialogBuilder.setPositiveButton(
                resources.getString(R.string.lang_leave),
                DialogInterface.OnClickListener { di, _ ->

                    SharedUtilityFunctions.gblServiceEntry = null
                    intent = Intent(this, ServiceLog::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    di.cancel()
                })

                .setNegativeButton(
                    resources.getString(R.string.lang_stay),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                    }
                )

            val alertDialog = dialogBuilder.create()
            alertDialog.setCancelable(false)
            alertDialog?.show()
        }
        catch (e:Exception){

        }
    }
    /**
     * Submits only when validateServiceEntry passes and setValues builds an entry. A null from
     * setValues comes from any exception while building, and the submit then stops without a
     * message. The reply arrives through the observers in initObserve, which close the progress
     * dialog shown here.
     */
    fun updateServiceEntry() {
        try {
            if (validateServiceEntry()) {
                val serviceEntMobile: ServiceEntryMobile? = setValues()
                if (serviceEntMobile != null) {
                    val mess: String = getString(R.string.lang_Processing_req)
                    showProgress(mess)
                    viewModel.updateServiceEntry(serviceEntMobile, action)
                }
            }
        }
        catch (e:Exception){

        }
    }
    /**
     * Encodes a photo as a quality-10 JPEG, the same compression the size checks measured, and
     * then as Base64 with DEFAULT flags, which wraps lines. Returns an empty string if compression
     * or encoding throws.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            return android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT)
        }
        catch (e:Exception){
            return ""
        }
    }

    /**
     * Builds the entry to send from the form. Edit mode writes into servLogEdit, the shared entry,
     * and keeps its other fields; add mode builds a new ServiceEntryMobile with the vehicle id as
     * plateCode, the gCurrency currency and a fixed category. Any field that fails to parse, such
     * as an odometer of "12a", throws and returns null.
     */
    fun setValues(): ServiceEntryMobile? {
        try {
            if (action == "edit") {
                servLogEdit?.amount = txtTotal.text.toString().toDouble()
                servLogEdit?.description = comment
                servLogEdit?.serviceAtDisplay = edtServicedOn.text.toString()
                // The bill paths are cleared before they are refilled, so photos removed in the
                // gallery are also removed from the entry; only the first three photos are sent.
                servLogEdit?.billPath = null
                servLogEdit?.billPath1 = null
                servLogEdit?.billPath2 = null


                if (servicePhotoGal.size > 0) {
                    if(!servicePhotoGal[0].isAddicon)
                        servLogEdit?.billPath = servicePhotoGal[0].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 1) {
                    if(!servicePhotoGal[1].isAddicon)
                        servLogEdit?.billPath1= servicePhotoGal[1].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 2) {
                    if(!servicePhotoGal[2].isAddicon)
                        servLogEdit?.billPath2 = servicePhotoGal[2].photo?.let { bitmapToBase64(it) }
                }

                servLogEdit?.odometer = edtOdometer.text.toString().toDouble()
                if (!edtEngineHr.text.isNullOrEmpty()) {
                    servLogEdit?.engineHours = edtEngineHr.text.toString().toDouble()
                } else {
                    servLogEdit?.engineHours = 0.0
                }
                // removeRange drops the trailing comma, so "A,B," becomes "A,B". This depends on
                // validateServiceEntry requiring at least one item, since for an empty string the
                // range would start at -1 and throw.
                servLogEdit?.serviceTypeCode =
                    servTypeCodes.removeRange(servTypeCodes.length - 1, servTypeCodes.length)
                servLogEdit?.serviceTypeNames =
                    servTypeNames.removeRange(servTypeNames.length - 1, servTypeNames.length)

                servLogEdit?.vehMaintananceCostDetail = listServLineItm
                // Each line item with both a code and a name is also recorded in the local
                // database through initDbOperations, every time setValues runs.
                listServLineItm?.forEach {
                    it.serviceTypeCode?.let { it1 ->
                        it.serviceTypeName?.let { it2 ->
                            initDbOperations(
                                it1,
                                it2
                            )
                        }
                    }
                }
                // Tax and discount fall back to 0.0 when empty or holding the add text; their
                // modes are stored as "Y" for percent and "N" for flat, read from the label
                // symbols.
                if (!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogEdit?.tax = edtTax.text.toString().toDouble()
                } else {
                    servLogEdit?.tax = 0.0
                }
                if (!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogEdit?.discount = edtDiscount.text.toString().toDouble()
                } else {
                    servLogEdit?.discount = 0.0
                }
                if (txtTaxPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogEdit?.taxInPercentage="Y"
                } else {
                    servLogEdit?.taxInPercentage="N"
                }
                if (txtDiscPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogEdit?.discountInPercentage="Y"
                } else {
                    servLogEdit?.discountInPercentage="N"
                }
                return servLogEdit
            } else {
                val servLogAdd: ServiceEntryMobile = ServiceEntryMobile();
                // plateCode takes the vehicle id's string form; with no current vehicle, the
                // nullable toString gives "null".
                servLogAdd.plateCode = SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()
                servLogAdd.costType = ""
                servLogAdd.serviceAt = null
                servLogAdd.occurTime = null
                servLogAdd.reasonCode = ""
                servLogAdd.amount = txtTotal.text.toString().toDouble()
                servLogAdd.currency = SharedUtilityFunctions.gCurrency
                servLogAdd.description = comment
                servLogAdd.hrCodeDriver = ""
                servLogAdd.serviceTypeCategoryCode = "VEHICLE_MECHANICAL"
                servLogAdd.serviceAtDisplay = edtServicedOn.text.toString()
                if (servicePhotoGal.size > 0) {
                    if(!servicePhotoGal[0].isAddicon)
                        servLogAdd.billPath = servicePhotoGal[0].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 1) {
                    if(!servicePhotoGal[1].isAddicon)
                        servLogAdd.billPath1= servicePhotoGal[1].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 2) {
                    if(!servicePhotoGal[2].isAddicon)
                        servLogAdd.billPath2 = servicePhotoGal[2].photo?.let { bitmapToBase64(it) }
                }
                // The odometer must parse. Empty engine hours become 0.0, but non-numeric ones
                // throw and make setValues return null.
                servLogAdd.odometer = edtOdometer.text.toString().toDouble()
                if (!edtEngineHr.text.isNullOrEmpty()) {
                    servLogAdd.engineHours = edtEngineHr.text.toString().toDouble()
                } else {
                    servLogAdd.engineHours = 0.0
                }
                servLogAdd.accountUser = ""
                servLogAdd.serviceTypeCode =
                    servTypeCodes.removeRange(servTypeCodes.length - 1, servTypeCodes.length)
                servLogAdd.serviceTypeNames =
                    servTypeNames.removeRange(servTypeNames.length - 1, servTypeNames.length)
                servLogAdd.remindMe = ""
                servLogAdd.remindTypeDays = 0
                servLogAdd.isExpense = ""
                servLogAdd.isMaintanance = ""
                servLogAdd.serviceTypes = null
                servLogAdd.vehMaintananceCostDetail = listServLineItm
                listServLineItm?.forEach {
                    it.serviceTypeCode?.let { it1 ->
                        it.serviceTypeName?.let { it2 ->
                            initDbOperations(
                                it1,
                                it2
                            )
                        }
                    }
                }
                if (!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogAdd.tax = edtTax.text.toString().toDouble()
                } else {
                    servLogAdd.tax = 0.0
                }
                if (!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogAdd.discount = edtDiscount.text.toString().toDouble()
                } else {
                    servLogAdd.discount = 0.0
                }
                if (txtTaxPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogAdd.taxInPercentage="Y"
                } else {
                    servLogAdd.taxInPercentage="N"
                }
                if (txtDiscPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogAdd.discountInPercentage="Y"
                } else {
                    servLogAdd.discountInPercentage="N"
                }
                return servLogAdd
            }
        }
        catch (e:Exception){
            return null
        }
    }

    /**
     * Checks in order and stops at the first failure, showing its message: a total that is present
     * and above zero (the total field also gets focus), an odometer that is present, in add mode
     * an odometer not below SharedUtilityFunctions.gOdometer with null counting as 0.0, and at
     * least one line item. For example, a stored 12000 and an entered 11950 fail in add mode but
     * pass in edit mode. Anything that fails to parse throws into the catch and returns false
     * without a message.
     */
    fun validateServiceEntry(): Boolean {
        try {
            if (txtTotal.text.isNullOrEmpty() || txtTotal.text.toString() == getString(R.string.lang_add_txt)) {
                val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_valdte_serv_cost)
                showValidationMsg(valdnmsg)
                txtTotal.requestFocus()
                return false
            } else {
                if (!txtTotal.text.isNullOrEmpty() && txtTotal.text.toString() != getString(R.string.lang_add_txt)) {
                    val totl = txtTotal.text.toString().toDouble()
                    if (totl <= 0) {
                        val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_valdte_serv_cost)
                        showValidationMsg(valdnmsg)
                        txtTotal.requestFocus()
                        return false
                    }
                }
                if (edtOdometer.text.isNullOrEmpty()) {
                    val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_issue_odovalidate)
                    showValidationMsg(valdnmsg)
                    return false
                }
                if (action == "add" && (SharedUtilityFunctions.gOdometer ?: 0.0) > edtOdometer.text.toString().toDouble()) {
                    val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_checkup_odo_validn)
                    showValidationMsg(valdnmsg)
                    return false
                }
                if (listServLineItm != null && listServLineItm!!.isEmpty()) {
                    val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_choose_service)
                    showValidationMsg(valdnmsg)
                    return false
                }
                return true
            }
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * All validation messages share the service log title and an OK button.
     */
    fun showValidationMsg(valdnmsg: String) {
        try {
            GeneralUtil.ShowAlertDialogOnError(
                this@ServiceLogAddNew,
                this@ServiceLogAddNew.resources.getString(R.string.lang_servcelog),
                valdnmsg, this@ServiceLogAddNew.resources.getString(R.string.lang_ok)
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Opens ServiceItemList on one existing line item, passed as EXTRAOBJ_SERV_ITM_DET; the result
     * returns to onServiceItemResult, where OK replaces that item and CANCELED deletes it by code.
     * An out-of-range position throws into the catch.
     */
    fun showServiceLineItemDet(position: Int) {
        try {
            val servDet = listServLineItm?.get(position)
            intent = Intent(this@ServiceLogAddNew, ServiceItemList::class.java)
            intent.putExtra("EXTRAOBJ_SERV_ITM_DET", servDet)
            resultLauncher.launch(intent)
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Removes every line item with the given code, rebuilds the adapter and refreshes layout and
     * costs; a code not in the list leaves the items unchanged but still refreshes. Removing the
     * last item hides the cost and submit controls through setServiceLineItmsCost.
     */
    fun onDeleteListener(servTypeCodeDel: String) {
        try {
            if (listServLineItm != null) {
                listServLineItm =
                    listServLineItm!!.filter { x -> x.serviceTypeCode != servTypeCodeDel }.toMutableList()
            }
            if (listServLineItm != null) {
                listServLineItmAdapter = ServiceLineItemAdapter(
                    this@ServiceLogAddNew,
                    this.listServLineItm!!
                )
                this.setServiceLineItmLayout()
                this.setServiceLineItmsCost()
            }
        } catch (exc: Exception) {
        }
    }

    /**
     * Adds one row whose id is the current row count plus one, so 5 rows give id 6. A new
     * DBOperations is created on every call.
     */
    fun initDbOperations(servItmCode: String, servItmName: String) {
        try {
            val db = DBOperations(this, null)
            val id = db.getCount() + 1
            db.addName(id, servItmCode, servItmName)
        } catch (exc: Exception) {
        }
    }

    /**
     * Shows the lang_tot_editableMsg text above btnTotalinfo and dismisses it after 4000 ms.
     */
    fun showToolTip() {
        try {
            val tooltip: SimpleTooltip =
                SimpleTooltip.Builder(this@ServiceLogAddNew).anchorView(btnTotalinfo)
                    .backgroundColor(
                        ContextCompat.getColor(
                            this@ServiceLogAddNew,
                            R.color.colorGray
                        )
                    ).arrowColor(
                        ContextCompat.getColor(
                            this@ServiceLogAddNew,
                            R.color.colorGray
                        )
                    ).text(getString(R.string.lang_tot_editableMsg))
                    .textColor(
                        ContextCompat.getColor(
                            this@ServiceLogAddNew,
                            R.color.colorPrimary
                        )
                    ).gravity(Gravity.TOP).setWidth(700).animated(true).transparentOverlay(true)
                    .build()
            tooltip.show()
            handler.postDelayed({ tooltip.dismiss() }, 4000)
        } catch (alertEx: Exception) {
        }
    }

    fun edtDiscountFocusChange(hasFocus:Boolean){
        try {
            if (hasFocus) {
                if (edtDiscount.text.toString()==getString(R.string.lang_add_txt)
                    || edtDiscount.text.toString().toDouble() == 0.0){
                    edtDiscount.setText("")
                }
                if (edtDiscount.text.length > 0) {
                    handler.postDelayed({ edtDiscount.setSelection(edtDiscount.text.length) }, 200)
                    btnDiscountEditclose.visibility = View.VISIBLE
                }
            } else {
                if(edtDiscount.text.isNullOrEmpty()){
                    edtDiscount.setText(getString(R.string.lang_add_txt))
                }
                if (!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt))
                        edtDiscount.setText(SharedUtilityFunctions.formatDecimal(edtDiscount.text.toString().toDouble()))
                btnDiscountEditclose.visibility = View.GONE
            }
            if(edtDiscount.text.toString() != getString(R.string.lang_add_txt))
                    this.setTotal()
        }catch(exc:Exception){
        }
    }

    /**
     * Works like edtDiscountFocusChange except that formatting happens on focus, after the
     * clearing step, rather than on blur; when focus is lost, a typed value stays as entered.
     */
    fun edtTaxFocusChange(hasFocus:Boolean){
        try {
            if (hasFocus) {
                if (edtTax.text.toString()==getString(R.string.lang_add_txt)
                    || edtTax.text.toString().toDouble() == 0.0){
                    edtTax.setText("")
                }
                if (edtTax.text.length > 0) {
                    handler.postDelayed({ edtTax.setSelection(edtTax.text.length) }, 200)
                    btnTaxEditclose.visibility = View.VISIBLE
                }
                if (!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt))
                    edtTax.setText(SharedUtilityFunctions.formatDecimal(edtTax.text.toString().toDouble()))
            } else {
                if(edtTax.text.isNullOrEmpty()){
                    edtTax.setText(getString(R.string.lang_add_txt))
                }
                btnTaxEditclose.visibility = View.GONE
            }
            if(edtTax.text.toString() != getString(R.string.lang_add_txt))
                    this.setTotal()
        }catch(alertEx:Exception){
        }
    }

    /**
     * Works like the discount handler but for the total, which can take focus only when setTotal
     * left it focusable. Clearing it also raises the keyboard, and nothing here recomputes the
     * total, so a typed amount stays.
     */
    fun txtTotalFocusChange(hasFocus:Boolean){
        try {
            if (hasFocus) {
                if (txtTotal.text.toString()==getString(R.string.lang_add_txt)
                    || txtTotal.text.toString().toDouble() == 0.0){
                    txtTotal.setText("")
                    imm.showSoftInput(txtTotal, 0)
                }
                if (txtTotal.text.length > 0) {
                    handler.postDelayed({ txtTotal.setSelection(txtTotal.text.length) }, 200)
                    btnTotalclose.visibility = View.VISIBLE
                }
            } else {
                if(txtTotal.text.isNullOrEmpty()){
                    txtTotal.setText(getString(R.string.lang_add_txt))
                    txtTotal.clearFocus()
                }
                btnTotalclose.visibility = View.GONE
            }
        }catch (exc:Exception){}
    }

    /**
     * Only the Done action acts: the value is formatted, then endEditTextEditing ends editing and
     * recomputes the total.
     */
    fun edtDiscountDoneClick(actionId:Int){
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                if(!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt))
                  edtDiscount.setText(SharedUtilityFunctions.formatDecimal(edtDiscount.text.toString().toDouble()))
                this.endEditTextEditing(edtDiscount, btnDiscountEditclose)
            } catch (exc: Exception) {
            }
        }
    }

    /**
     * Applies the same Done handling to the tax field.
     */
    fun edtTaxDoneClick(actionId:Int){
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                if(!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt))
                        edtTax.setText(SharedUtilityFunctions.formatDecimal(edtTax.text.toString().toDouble()))
                this.endEditTextEditing(edtTax, btnTaxEditclose)
            } catch (exc: Exception) {
            }
        }
    }

    /**
     * For the total, endEditTextEditing skips setTotal, so the formatted typed amount stays.
     */
    fun txtTotalDoneClick(actionId:Int){
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                if(!txtTotal.text.isNullOrEmpty() && txtTotal.text.toString() != getString(R.string.lang_add_txt))
                        txtTotal.setText(SharedUtilityFunctions.formatDecimal(txtTotal.text.toString().toDouble()))
                this.endEditTextEditing(txtTotal, btnTotalclose)
            } catch (exc: Exception) {
            }
        }
    }

    /**
     * Acts only while the total is editable, meaning setTotal found no positive net. The add text
     * is cleared and the keyboard shown; if text remains, the cursor moves to its end and the
     * clear button appears after 200 ms.
     */
    fun txtTotalClick(){
        if (txtTotal.isFocusable) {
            if (txtTotal.text.toString() == getString(R.string.lang_add_txt)){
                txtTotal.setText("")
                imm.showSoftInput(txtTotal, 0)
            }
            if (txtTotal.text.length > 0) {
                handler.postDelayed({
                    txtTotal.setSelection(txtTotal.text.length)
                    btnTotalclose.visibility = View.VISIBLE
                }, 200)
            }
        }
    }

    override fun onBackPressed() {
        // Back shows the leave confirmation; leaving finishes the screen from the dialog.
        this.btnGobackClick()
    }

}
