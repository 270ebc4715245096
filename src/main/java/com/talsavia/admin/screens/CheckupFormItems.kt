/*
 * Renders one question of a checkup form at a time and records the user's answer into shared state
 * held by SharedUtilityFunctions. The question definition is read from gblvarcheckUpfrmItm, and
 * the answer being built lives in gblcheckUpFormLogItem. onCreate binds the views, then initValues
 * restores any answer already in gblListCheckUpFormLogItem and calls the setup method for the
 * FIELD_ID type. Next and back validate outside view mode, then saveToCheckupLogItem copies the
 * widget values into the log item and stores it in the list, replacing any earlier entry for that
 * item. Navigation then moves the shared iterator itrcheckUpFormItem and relaunches this activity,
 * skipping section headers in place, or leaves for CheckupNewSubmission at either end. Photos come
 * from the camera or the library, are shrunk, and go either into the local grid list or into the
 * shared gallery list.
 */
package com.talsavia.admin.screens

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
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
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gblcheckUpFormLogItem
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gblvarcheckUpfrmItm
import com.talsavia.admin.model.CheckUpFormChoiceItem
import com.talsavia.admin.model.CheckUpFormLogItem
import com.talsavia.admin.model.CheckUpFormLogItemPhoto
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.modeladapter.CheckupLogPageAdapter
import com.talsavia.admin.modeladapter.ChoiceAdapter
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.utils.OnSignedCaptureListener
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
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
import kotlinx.coroutines.cancel

/**
 * Form screen for one checkup item: it takes signature captures, date and time picker results, and
 * also acts as a coroutine scope.
 * The activity itself receives the date-picker, time-picker and signed-capture callbacks, so the
 * dialogs it opens report back here.
 */
@Suppress("USELESS_ELVIS")
class CheckupFormItems : AppCompatActivity(),
    OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener,
    CoroutineScope by MainScope() {

    private val viewModel by viewModels<ServMaintService>()
    /**
     * The view fields below are assigned in initControls. The other lateinit fields (mTimePicker,
     * choiceAdapter, dialog, adapter, photoGal) are set only when their dialog, adapter or photo
     * is first created, and reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var txtCheckupFormItem : TextView
    lateinit var txtCheckupformDesc: TextView
    lateinit var txtCheckupformInstructions: TextView
    lateinit var txtPassingRange: TextView
    lateinit var llPassFail: LinearLayout
    lateinit var txtFailed: TextView
    lateinit var txtPassed: TextView
    lateinit var ll_NA: LinearLayout
    lateinit var txtnotapplicable: TextView
    lateinit var brdrVerdict: LinearLayout
    lateinit var llNumeric: LinearLayout
    lateinit var edtPassingVal: EditText
    lateinit var llFreetext: LinearLayout
    lateinit var txtVerdict: TextInputEditText
    lateinit var llChoice: LinearLayout
    lateinit var llDatetime: LinearLayout
    lateinit var llTime: LinearLayout
    lateinit var llImage: LinearLayout
    lateinit var llSignature: LinearLayout
    lateinit var llPhotoOpt: LinearLayout
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var brdr_sign: LinearLayout
    lateinit var txtAddSig: TextView
    lateinit var imgSign: ImageView
    lateinit var btnRemoveSig: TextView
    lateinit var edtChoice: EditText
    lateinit var btnChoice: ImageView
    lateinit var btnTime: ImageView
    lateinit var btnDate: ImageView
    lateinit var edtTime: EditText
    lateinit var edtDate: EditText
    lateinit var mTimePicker: TimePickerDialog
    lateinit var llChoiceOpt: LinearLayout
    lateinit var lstChoiceOpt: ListView
    lateinit var txtCheckupfmlst: TextView
    lateinit var txtPageNo: TextView
    lateinit var txtTotalPage: TextView
    lateinit var btnNext: ImageView
    lateinit var btnNexttxt: TextView
    lateinit var btnChoose: TextView
    lateinit var choiceAdapter: ChoiceAdapter
    lateinit var dialog: AlertDialog
    lateinit var vpgrCheckupItmImages: ViewPager
    lateinit var adapter: CheckupItmPhotoGalAdapter
    lateinit var grdviewCheckupItmImage: GridView
    lateinit var txtPhoto : TextView
    lateinit var cFormItm_Image: ImageView
    lateinit var photoGal: PhotoGal
    lateinit var btnDecrease: ImageView
    lateinit var btnIncrease: ImageView
    lateinit var btn_cancel: Button
    lateinit var btnCamera: LinearLayout
    lateinit var txtPhotoCount: TextView
    lateinit var frameImages: FrameLayout
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var btnGoCheckupfmItmlst: ImageView
    lateinit var lblCurrOdoReading: TextView
    lateinit var edtOdoReading: EditText
    lateinit var txtComment: TextView
    lateinit var imgComment: LinearLayout
    lateinit var viewChoices: LinearLayout
    lateinit var viewRemarks: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var llMeterreading: LinearLayout
    lateinit var brdrmeterreading: LinearLayout
    lateinit var btnComment: LinearLayout
    lateinit var brdrDate: LinearLayout
    lateinit var brdrChoice: LinearLayout
    lateinit var brdrNumeric: LinearLayout
    lateinit var btnPassed: ImageView
    lateinit var btnFaild: ImageView
    lateinit var btnNA: ImageView
    lateinit var btnBack2ItmImg: ImageView
    lateinit var btnGoback: ImageView
    /**
     * Holds the label text of the selected pass, fail or NA button, or "" when nothing is
     * selected. saveToCheckupLogItem stores it as loggedValue, and validation treats "" as
     * unanswered.
     */
    private var isPassFail: String = ""
    /**
     * Becomes true when the screen is opened with a non-empty POS extra. Navigation then starts
     * from page instead of stepping the shared iterator; section-header skips reset it to false.
     */
    private var isDirect = false
    /**
     * Chooses where showSelectedImage puts a new photo. btnCamera_Click sets it to true, which
     * sends the photo to the shared gallery and its screen. The grid's add tile sets it to false,
     * which sends the photo to the local checkupItmImage grid.
     */
    var isCamera = false
    /**
     * Number of questions, not counting section headers. It is shown as "of N" and caps how far
     * pageNum may grow.
     */
    private var pageTot = 0
    /**
     * Index from the POS extra. When isDirect is true, forward and back navigation start from
     * here.
     */
    private var page: Int = 1
    // Used while rendering all items of current item selected
    private var checkupItmImage: MutableList<PhotoGal> = mutableListOf()
    /**
     * True once initValues finds an entry for this form item already in gblListCheckUpFormLogItem.
     * It enables restoring the remarks bar and the photo and comment labels.
     */
    private var isReview = false
    private var allPermissionsGranted = false
    /**
     * The signature currently shown. saveToCheckupLogItem encodes it only when it is non-null.
     */
    private var bmpSign: Bitmap? = null

    /**
     * The selected choice. Null means nothing is chosen, which fails validation for a mandatory
     * choice item.
     */
    private var checkUpFormChoiceItem: CheckUpFormChoiceItem? = null
    private var choiceList:List<CheckUpFormChoiceItem>?=null
    /**
     * Extras captured in initValues. They are cleared before a section header is re-rendered in
     * place.
     */
    private var bundle: Bundle? = null
    /**
     * The FIELD_ID extra that selects which input layout is shown. getString(...).toString() turns
     * a missing extra into the text "null", which matches no branch in initValues.
     */
    private var formitem_fieldid: String = ""
    /**
     * Read-only alias used by saveToCheckupLogItem to choose what to save.
     */
    private val formItemFieldId get() = formitem_fieldid
    /**
     * URI of the image being captured or picked. It is passed as EXTRA_OUTPUT and later read by
     * the compression step.
     */
    private var picUri: Uri? = null

    /**
     * Set before initValues re-renders a section header during backward navigation, so the
     * header's automatic forward step is not posted.
     */
    private var isBack: Boolean = false

    /**
     * Order matters: getPermissions reads index 0 as read storage, 1 as write storage and 2 as
     * camera.
     */
    private val permissionSet = listOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA
    )

    /**
     * Main-looper handler for the delayed UI steps: the section-header auto-advance, closing the
     * progress dialog, hiding the choice overlay and the delayed login redirect.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer, so it exists before the activity reaches STARTED, as
     * registerForActivityResult requires. The picked image is handled by
     * doOnActivityResultPhotoFromLibrary.
     */
    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(result)
        }

    /**
     * Binds views before anything reads them, then either redirects when there is no private token
     * or renders the current form item. Any exception in setup is swallowed, which can leave the
     * screen partly filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkup_form_items)
        try {
initControls()
            // Without a private token the user is sent back to the start screens
            if (SharedUtilityFunctions.pvtToken.equals("")) {
                startScreens();
            } else {
                initValues()
                // Collapses the description and the instructions to three lines with a clickable
                // "MORE" that restores the full text. This must run after initValues has set their
                // text, because the full text is stored in the view tag.
                makeTextViewResizable( txtCheckupformDesc, 3, "MORE", true)
                makeTextViewResizable( txtCheckupformInstructions, 3, "MORE", true)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Looks up every view by id and attaches the fixed click handlers. Handlers that depend on the
     * field type are attached later by the setfrmItm* methods. The whole body sits in one try, so
     * a single failed cast stops binding for every view after it.
     */
    fun initControls() {

        try {
            llMeterreading = findViewById<View>(R.id.llMeterreading) as LinearLayout
            llPassFail = findViewById<View>(R.id.llPassFail) as LinearLayout
            llChoice = findViewById<View>(R.id.llChoice) as LinearLayout
            llFreetext = findViewById<View>(R.id.llFreetext) as LinearLayout
            llDatetime = findViewById<View>(R.id.llDatetime) as LinearLayout
            llNumeric = findViewById<View>(R.id.llNumeric) as LinearLayout
            llSignature = findViewById<View>(R.id.llSignature) as LinearLayout
            txtCheckupFormItem = findViewById<View>(R.id.txtCheckupFormItem) as TextView
            btnCamera = findViewById<View>(R.id.btnCamera) as LinearLayout
            btnComment = findViewById<View>(R.id.btnComment) as LinearLayout
            txtPhoto = findViewById<View>(R.id.txtPhoto) as TextView
            txtPhotoCount = findViewById<View>(R.id.txtPhotoCount) as TextView
            txtComment = findViewById<View>(R.id.txtComment) as TextView
            imgComment = findViewById<View>(R.id.imgComment) as LinearLayout
            btnGoback = findViewById<View>(R.id.btnGoback) as ImageView
            txtPageNo = findViewById<View>(R.id.txtPageNo) as TextView
            txtTotalPage = findViewById<View>(R.id.txtTotalPage) as TextView
            btnNexttxt = findViewById<View>(R.id.btnNexttxt) as TextView
            btnNext = findViewById<View>(R.id.btnNext) as ImageView
            txtCheckupformDesc = findViewById<View>(R.id.txtCheckupformDesc) as TextView
            txtCheckupformInstructions = findViewById<View>(R.id.txtCheckupformInstructions) as TextView
            viewChoices = findViewById<View>(R.id.viewChoices) as LinearLayout
            rlChoices = findViewById<View>(R.id.rlChoices) as RelativeLayout
            btn_cancel = findViewById<View>(R.id.btn_cancel) as Button
            llPhotoOpt = findViewById<View>(R.id.llPhotoOpt) as LinearLayout
            btnTakePhoto = findViewById<View>(R.id.btnTakePhoto) as TextView
            btnFrmLibrary = findViewById<View>(R.id.btnFrmLibrary) as TextView
            btnGoCheckupfmItmlst = findViewById<View>(R.id.btnGoCheckupfmItmlst) as ImageView
            txtCheckupfmlst = findViewById<View>(R.id.txtCheckupfmlst) as TextView
            viewRemarks = findViewById<View>(R.id.viewRemarks) as LinearLayout
            edtOdoReading = findViewById<View>(R.id.edtOdoReading) as EditText
            lblCurrOdoReading = findViewById<View>(R.id.lblCurrOdoReading) as TextView
            brdrmeterreading = findViewById<View>(R.id.brdrmeterreading) as LinearLayout
            btnPassed = findViewById<View>(R.id.btnPassed) as ImageView
            btnFaild = findViewById<View>(R.id.btnFaild) as ImageView
            btnNA = findViewById<View>(R.id.btnNA) as ImageView
            txtPassed = findViewById<View>(R.id.txtPassed) as TextView
            txtFailed = findViewById<View>(R.id.txtFailed) as TextView
            txtnotapplicable = findViewById<View>(R.id.txtnotapplicable) as TextView
            ll_NA = findViewById<View>(R.id.ll_NA) as LinearLayout
            lstChoiceOpt = findViewById<View>(R.id.lstChoiceOpt) as ListView
            llChoiceOpt = findViewById<View>(R.id.llChoiceOpt) as LinearLayout
            edtChoice = findViewById<View>(R.id.edtChoice) as EditText
            btnChoice = findViewById<View>(R.id.btnChoice) as ImageView
            brdrChoice = findViewById<View>(R.id.brdrChoice) as LinearLayout
            btnChoose = findViewById<View>(R.id.btnChoose) as TextView
            txtVerdict = findViewById<View>(R.id.txtVerdict) as TextInputEditText
            brdrVerdict = findViewById<View>(R.id.brdrVerdict) as LinearLayout
            edtDate = findViewById<View>(R.id.edtDate) as EditText
            edtTime = findViewById<View>(R.id.edtTime) as EditText
            btnDate = findViewById<View>(R.id.btnDate) as ImageView
            btnTime = findViewById<View>(R.id.btnTime) as ImageView
            llTime = findViewById<View>(R.id.llTime) as LinearLayout
            brdrDate = findViewById<View>(R.id.brdrDate) as LinearLayout
            btnDecrease = findViewById<View>(R.id.btnDecrease) as ImageView
            edtPassingVal = findViewById<View>(R.id.edtPassingVal) as EditText
            btnIncrease = findViewById<View>(R.id.btnIncrease) as ImageView
            txtPassingRange = findViewById<View>(R.id.txtPassingRange) as TextView
            brdrNumeric = findViewById<View>(R.id.brdrNumeric) as LinearLayout
            txtAddSig = findViewById<View>(R.id.txtAddSig) as TextView
            imgSign = findViewById<View>(R.id.imgSign) as ImageView
            brdr_sign = findViewById<View>(R.id.brdr_sign) as LinearLayout
            btnRemoveSig = findViewById<View>(R.id.btnRemoveSig) as TextView
            llImage = findViewById<View>(R.id.llImage) as LinearLayout
            grdviewCheckupItmImage = findViewById<View>(R.id.grdviewCheckupItmImage) as GridView
            frameImages = findViewById<View>(R.id.frameImages) as FrameLayout
            vpgrCheckupItmImages = findViewById<View>(R.id.vpgrCheckupItmImages) as ViewPager
            btnBack2ItmImg = findViewById<View>(R.id.btnBack2ItmImg) as ImageView
            btnDelete = findViewById<View>(R.id.btnDelete) as ImageView
            btnDeletetxt = findViewById<View>(R.id.btnDeletetxt) as TextView
            // The view pager must already be bound above, since the indicator attaches to whatever
            // vpgrCheckupItmImages holds at this moment.
            val indicator = findViewById<TabLayout>(R.id.dots)
            indicator.setupWithViewPager(vpgrCheckupItmImages, true)

            // Turns the free-text verdict field into a wrapping multi-line input that still offers
            // an IME action.
            txtVerdict.multilineIme(6)

            btnGoback.setOnClickListener(View.OnClickListener {
                btnGoback_Click()
            })
            btnCamera.setOnClickListener(View.OnClickListener {
                btnCamera_Click()
            })
            btnComment.setOnClickListener(View.OnClickListener {

                btnComment_Click()
            })
            btn_cancel.setOnClickListener(View.OnClickListener {

                btn_cancel_Click()
            })
            // The choice and photo overlay is hidden with GONE before the camera launches, so it
            // is not left over the screen when the result returns.
            btnTakePhoto.setOnClickListener(View.OnClickListener {
                val rlChoices = this.rlChoices
                if (rlChoices != null) {
                    rlChoices.visibility = View.GONE
                }
                val viewChoices = this.viewChoices
                if (viewChoices != null) {
                    viewChoices.visibility = View.GONE
                }
                btnTakePhoto_Click()
            })
            btnFrmLibrary.setOnClickListener(View.OnClickListener {
                val rlChoices = this.rlChoices
                if (rlChoices != null) {
                    rlChoices.visibility = View.GONE
                }
                val viewChoices = this.viewChoices
                if (viewChoices != null) {
                    viewChoices.visibility = View.GONE
                }
                btnPhotoFrmLibrary_Click()
            })

            btnNext.setOnClickListener(View.OnClickListener {
                btnNext_Click()
            })
            // Outside view mode, the answer is saved without validation before jumping to the
            // submission screen. In view mode the screen just leaves.
            btnGoCheckupfmItmlst.setOnClickListener(View.OnClickListener {
                    if (!SharedUtilityFunctions.isCheckupView)
                saveToCheckupLogItem()
                    gotoNextCheckupFormNewSub()
            })
            txtCheckupfmlst.setOnClickListener(View.OnClickListener {

                if (!SharedUtilityFunctions.isCheckupView)
                    saveToCheckupLogItem()
                gotoNextCheckupFormNewSub()
            })
            btnChoose.setOnClickListener(View.OnClickListener {
                llChoiceOpt.setVisibility(View.INVISIBLE)

            })
            // The overlay starts INVISIBLE rather than GONE. It keeps its measured height, which
            // the slide animations in showPhotoORChoiceOptions and btn_cancel_Click use as their
            // distance.
            val rlChoices = this.rlChoices
            if (rlChoices != null) {
                rlChoices.visibility = View.INVISIBLE
            }
            val viewChoices = this.viewChoices
            if (viewChoices != null) {
                viewChoices.visibility = View.INVISIBLE
            }
            // The signature preview stays hidden until setSignature shows it.
            brdr_sign.setVisibility(View.GONE)
        } catch (ex: Exception) {
            // a missing or mismatched view is ignored
        }
    }

    /**
     * Sets an IME action while allowing unlimited lines with wrapping. Turning horizontal
     * scrolling off is what makes long text wrap instead of scroll sideways.
     */
    fun EditText.multilineIme(action: Int) {
        try {
            imeOptions = action
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setHorizontallyScrolling(false)
            maxLines = Integer.MAX_VALUE
        } catch (e: Exception) {

        }
    }

    /**
     * Handles the camera button in the remarks bar. When the photo count label is non-empty and
     * the log item belongs to this form item, it rebuilds gblCheckupItmPhotoGal from the stored
     * photos and opens CheckupItmPhotoGallery. Otherwise it offers the photo source sheet,
     * checking permissions first on Android M and later.
     */
    fun btnCamera_Click() {
        try {
            isCamera = true
            if (txtPhotoCount.text != "") {
                // The shared gallery is rebuilt from scratch each time, so it mirrors the log
                // item's photos rather than adding to an earlier list.
                SharedUtilityFunctions.gblCheckupItmPhotoGal.clear()
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.let { photos ->
                        if (photos.isNotEmpty()) {
                            photos.forEach {
                                var photo: ByteArray?
                                photo = if (SharedUtilityFunctions.isCheckupView) {
                                    Base64.decode(it.photoByteArray.toString(), Base64.DEFAULT)
                                } else {
                                    val encodedImage =
                                        Base64.encodeToString(it.photoByteArray as ByteArray, Base64.DEFAULT)
                                    Base64.decode(encodedImage, Base64.DEFAULT)
                                }
                                photo?.let { photo ->
                                    val photobmp = BitmapFactory.decodeByteArray(
                                        photo,
                                        0,
                                        photo.size
                                    )
                                    photoGal = PhotoGal()
                                    photoGal.photo = photobmp
                                    photoGal.isAddicon = false
                                    SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)
                                }

                            }
                            // The add tile is appended only in edit mode and only while the list
                            // has fewer than four entries. For example, three photos plus the add
                            // tile make four tiles, while four photos get no add tile.
                            if (!SharedUtilityFunctions.isCheckupView && SharedUtilityFunctions.gblCheckupItmPhotoGal.size < 4) {
                                val photobmp = ImageUtils.drawableToBitmap(this)
                                photoGal = PhotoGal()
                                photoGal.photo = photobmp
                                photoGal.isAddicon = true
                                SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)
                            }
                            intent = Intent(this, CheckupItmPhotoGallery::class.java)
                            // resultLauncher refreshes the photo and comment labels when the
                            // gallery returns RESULT_OK.
                            resultLauncher.launch(intent)
                        }
                    } ?: run {
                        showPhotoORChoiceOptions(true)
                    }
                } else {
                    showPhotoORChoiceOptions(true)
                }
            } else {
                // In view mode with no photos, the button does nothing.
                if (!SharedUtilityFunctions.isCheckupView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getPermissions()
                    } else {
                        showPhotoORChoiceOptions(true)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Rebuilds the screen for the current form item. It starts a fresh log item, sets the page
     * counters, adopts the latest logged entry for this item if there is one, runs the setup
     * method for the field type, then copies the item's id, name and sort order into the log item.
     * Section-header navigation calls it again on the same activity after rewriting the intent
     * extras.
     */
    fun initValues() {
        try {
            // A fresh log item on every call. It is replaced below when an earlier answer for this
            // item exists.
            SharedUtilityFunctions.gblcheckUpFormLogItem = CheckUpFormLogItem()
            // Section headers are not numbered pages. For example, ten items of which two are
            // headers show "of 8".
            val totQuestions = SharedUtilityFunctions.gblvarcheckUpFormItems?.filter {
                    x -> x?.fieldId != "sectionheader" }?.size ?: 0
            pageTot = totQuestions
            txtTotalPage.text = "of $pageTot"
            bundle = intent.extras
            bundle?.let {
                formitem_fieldid = it.getString("FIELD_ID").toString()
                // POS comes as an Int from the item list and as "" from this screen's own steps.
                if (it.get("POS")?.toString().isNullOrEmpty().not()) {
                    // toInt throws on non-numeric POS text, and the outer catch then skips the
                    // rest of this method.
                    page = it.get("POS").toString().toInt()
                    isDirect = true
                }
                // An explicit PAGE extra sets both the label and the shared pageNum directly.
                it.get("PAGE")?.let { p ->
                    txtPageNo.text = "#${p} "
                    SharedUtilityFunctions.pageNum = p.toString().toInt()
                } ?: run {
                    if (formitem_fieldid != "sectionheader") {
                        if (SharedUtilityFunctions.gblisBack) {
                            txtPageNo.text = "#${SharedUtilityFunctions.pageNum - 1} "
                            SharedUtilityFunctions.pageNum = SharedUtilityFunctions.pageNum - 1
                        } else {
                            txtPageNo.text = "#${SharedUtilityFunctions.pageNum + 1} "
                            if (pageTot > SharedUtilityFunctions.pageNum) {
                                SharedUtilityFunctions.pageNum =
                                    SharedUtilityFunctions.pageNum + 1
                            }
                        }
                    }
                }
                // All log entries for this form item id. The missing-id case compares against ""
                // instead of null.
                val formItemId = SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ?: ""
                val checkUpFormLogItem =
                    SharedUtilityFunctions.gblListCheckUpFormLogItem.filter { itms ->
                        itms.formItemId == formItemId
                    }

                if (checkUpFormLogItem.isNotEmpty()) {
                    isReview = true
                    // Use the most recently logged entry for this form item
                    SharedUtilityFunctions.gblcheckUpFormLogItem =
                        SharedUtilityFunctions.gblListCheckUpFormLogItem.lastOrNull { obj ->
                            obj.formItemId == formItemId
                        }

                } else {
                    // A new answer only needs its field type here. The id, name and sort order are
                    // copied further down for both cases.
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.fieldId = formitem_fieldid
                }

                // Each setup method shows its own layout and, when the log item belongs to this
                // item, fills it from loggedValue.
                when (formitem_fieldid) {
                    "meterreading" -> {
                        setfrmItmMeterReading()
                    }

                    "datetime" -> {
                        setfrmItmDateTime()
                    }

                    "passfail" -> {
                        setfrmItmPassFail()
                    }

                    "image" -> {
                        setfrmItmImage()
                    }

                    "numeric" -> {
                        setfrmItmNumeric()
                    }

                    "choice" -> {
                        setfrmItmChoice()
                    }

                    "signature" -> {
                        setfrmItmSignature()
                    }

                    "freetext" -> {
                        setfrmItmFreeText()
                    }

                    "sectionheader" -> {
                        // A section header has no input. btnNext_Click is posted 10 ms later so
                        // this pass of initValues finishes before navigation moves on. It is
                        // skipped during backward navigation, where checkupItemPageNavigationBack
                        // continues instead.
                        if (isBack.not()) {
                            handler.postDelayed({
                                btnNext_Click()
                            }, 10L)
                        }
                    }
                }

                // Every render starts with the choice and photo overlay hidden but still measured.
                rlChoices?.visibility = View.INVISIBLE
                viewChoices?.visibility = View.INVISIBLE

                if (formitem_fieldid != "sectionheader") {
                    // A mandatory item gets a trailing " *". The red span covers only the final
                    // character, so only the asterisk is red.
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase(Locale.getDefault()) == "true") {
                        val string =
                            SpannableString("${SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemName} *")
                        string.setSpan(
                            ForegroundColorSpan(Color.RED),
                            string.length - 1,
                            string.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        txtCheckupFormItem.text = string
                    } else
                        txtCheckupFormItem.text =
                            SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemName
                }
                // These copies run for both a new and a restored log item, so the saved entry
                // always carries the current item's id, name and sort order.
                SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId?.let { str ->
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId = str
                }
                SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemName?.let { str ->
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemName = str
                }
                SharedUtilityFunctions.gblvarcheckUpfrmItm.sortOrder.let {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.sortOrder = it
                }
                txtCheckupformDesc.text =
                    SharedUtilityFunctions.gblvarcheckUpfrmItm.description
                txtCheckupformInstructions.text =
                    SharedUtilityFunctions.gblvarcheckUpfrmItm.instruction
            }
            var isPassed = ""
            var isPassRmks: String? = "false"
            var isFailRmks: String? = "false"
            // When reviewing a mandatory pass/fail, numeric or choice item, the remarks bar is
            // reopened if the stored verdict's remark flag is "true". For example, isPassed "N"
            // with remarks["fail"] = "true" shows the bar.
            if (isReview) {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                        if (formitem_fieldid == "passfail" || formitem_fieldid == "numeric" || formitem_fieldid == "choice") {
                            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed?.uppercase() == "Y") {
                                isPassed = "Y"
                            } else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed
                                    ?.uppercase(Locale.getDefault()) == "N"
                            ) {
                                isPassed = "N"
                            }
                            isPassRmks =
                                SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase()
                            isFailRmks =
                                SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("fail")
                                    ?.lowercase()
                            if (isPassed == "Y" && isPassRmks == "true") {
                                viewRemarks.visibility = View.VISIBLE
                            }
                            if (isPassed == "N" && isFailRmks == "true") {
                                viewRemarks.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Shows the stored photo count and comment marker for any reviewed item of
                    // this form item.
                    reviewRemark()
                }
            }
            // View mode makes the inputs read-only after they have been filled.
            if (SharedUtilityFunctions.isCheckupView) {
                disableOnCheckupLogView()
            }
        } catch (e: Exception) {
            println(e)
        }

    }

    /**
     * Shows the odometer layout with the current reading from SharedUtilityFunctions.gOdometer. It
     * restores a logged value for this item or shows a "0" hint. The remarks bar is shown only
     * when remarks["photo"] is "true".
     */
    fun setfrmItmMeterReading() {
        try {
            llMeterreading.visibility = View.VISIBLE
            lblCurrOdoReading.text =
                resources.getString(R.string.lang_curr_odometer) + SharedUtilityFunctions.gOdometer + resources.getString(
                    R.string.lang_text_km
                )
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue != "" && SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                edtOdoReading.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue)
            } else {
                edtOdoReading.hint = "0"
            }
            val isCamera =
                SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("photo")?.lowercase(Locale.getDefault())
            if (isCamera == "true")
                viewRemarks.visibility = View.VISIBLE
            else viewRemarks.visibility = View.INVISIBLE
            // Typing resets the red border that validateCheckupLogItem sets, so the error mark
            // disappears on the first edit.
            edtOdoReading.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    brdrmeterreading.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        } catch (e: Exception) {

        }
    }

    @SuppressLint("SimpleDateFormat")
    fun reviewRemark() {
        try {
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size != 0) {

                txtPhotoCount.text = SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size.toString()
                viewRemarks.visibility = View.VISIBLE

            }
            // Exactly one photo uses the singular string; every other count, including none, uses
            // the plural.
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size == 1) {
                txtPhoto.text = resources.getString(R.string.lang_checkup_photo)
            } else {
                txtPhoto.text = resources.getString(R.string.lang_checkup_photos)
            }
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.remark.isNullOrEmpty() == false) {
                // The leading "1" is what btnComment_Click checks in view mode to decide whether a
                // comment exists to open.
                txtComment.text = "1" + resources.getString(R.string.lang_checkup_cmt)
                viewRemarks.visibility = View.VISIBLE

            }
        }catch(e:Exception){}
    }

    @SuppressLint("SimpleDateFormat")
    fun setfrmItmDateTime() {
        try {
            llDatetime.visibility = View.VISIBLE
            viewRemarks.visibility = View.VISIBLE

            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue != "") {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {

                    // saveToCheckupLogItem stores the date and time joined without a separator,
                    // and onDateSet produces a 10-character dd/MM/yyyy date. So the first 10
                    // characters are the date and any rest is the time.
                    edtDate.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.substring(
                        0,
                        10
                    ))
                    val str: String = SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue!!
                    val len: Int = str.length

                    // A date-only value is exactly 10 characters long and leaves the time field
                    // empty.
                    if (len > 10) {
                        edtTime.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.substring(
                            10
                        ))
                    }
                    // Only "DT" shows the time row. Any other date type hides it and is validated
                    // as date only.
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType == "DT") {
                        llTime.visibility = View.VISIBLE

                    } else {
                        llTime.visibility = View.INVISIBLE
                    }

                } else {

                    // A logged value that belongs to another item is ignored, and the fields get
                    // the current date and time as for a new answer.
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType == "DT") {

                        val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                        edtDate.setText(dateFormat.format(Date()))

                        val dateFormatTime = SharedUtilityFunctions.timeDispalyFomat
                        edtTime.setText(dateFormatTime.format(Date()))

                        llTime.visibility = View.VISIBLE

                    } else {

                        val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                        edtDate.setText(dateFormat.format(Date()))

                        edtTime.setText("")
                        llTime.visibility = View.INVISIBLE
                    }

                }
            } else {

                if (SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType == "DT") {

                    val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                    edtDate.setText(dateFormat.format(Date()))

                    val dateFormatTime = SharedUtilityFunctions.timeDispalyFomat
                    edtTime.setText(dateFormatTime.format(Date()))

                    llTime.visibility = View.VISIBLE

                } else {

                    val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                    edtDate.setText(dateFormat.format(Date()))

                    edtTime.setText("")
                    llTime.visibility = View.INVISIBLE
                }

            }

            // Both the field and its icon open the same picker, so tapping the text also edits it.
            edtDate.setOnClickListener {
                btnDate_Click()
            }
            btnDate.setOnClickListener {
                btnDate_Click()
            }
            edtTime.setOnClickListener {
                btnTime_Click()

            }
            btnTime.setOnClickListener {
                btnTime_Click()
            }
            // Each watcher clears the red validation border on its row after any change, including
            // changes made by the pickers.
            edtTime.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    llTime.setBackgroundResource(R.drawable.edittextstyle)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                @SuppressLint("ResourceAsColor")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            edtDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    brdrDate.setBackgroundResource(R.drawable.edittextstyle)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                @SuppressLint("ResourceAsColor")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        } catch (e: Exception) {
        }
    }

    fun btnDate_Click() {
        // Opens a themed date picker at today's date. This activity is the OnDateSetListener, so
        // the chosen date reaches onDateSet.
        try {
            val cal = Calendar.getInstance()
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val month = cal.get(Calendar.MONTH)
            val year = cal.get(Calendar.YEAR)

            val datePickerDialog = DatePickerDialog(
                this,
                R.style.DateTimePickerDialogTheme,
                this,
                year,
                month,
                day
            )
            datePickerDialog.show()
        } catch (e: Exception) {
        }

    }

    fun btnTime_Click() {
        // Opens a themed time picker at the current time in 12-hour mode, since is24HourView is
        // false. The result reaches onTimeSet, which formats it with the shared time format.
        try {
            val c: Calendar = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)
            mTimePicker = TimePickerDialog(
                this,
                R.style.DateTimePickerDialogTheme,
                this,
                hour,
                minute,
                false
            )
            mTimePicker.show()
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    fun setfrmItmPassFail() {
        // Shows the pass, fail and optional NA buttons with the item's own labels. A restored
        // answer is re-selected by matching loggedValue against the label texts, which works
        // because btnPassFail_Click saves the label text itself. If the pass and fail labels are
        // equal, Pass is matched first.
        try {
            llPassFail.visibility = View.VISIBLE
            txtPassed.text = SharedUtilityFunctions.gblvarcheckUpfrmItm.passLabel
            txtFailed.text = SharedUtilityFunctions.gblvarcheckUpfrmItm.failLabel
            // The NA button appears only when hasNaOptionEnabled is "true" in any letter case.
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.hasNaOptionEnabled?.lowercase() == "true") {
                ll_NA.visibility = View.VISIBLE
            } else {
                ll_NA.visibility = View.GONE
            }

            // The remarks bar stays hidden until a verdict is chosen, because its visibility
            // depends on the pass or fail remark flag.
            viewRemarks.visibility = View.INVISIBLE
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue == txtPassed.text.toString()) {
                    btnPassFail_Click("Pass")
                } else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue == txtFailed.text.toString()) {
                    btnPassFail_Click("Fail")
                } else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue == txtnotapplicable.text.toString()) {
                    btnPassFail_Click("NA")
                }
            }
            // handle button clicks
            btnPassed.setOnClickListener { btnPassFail_Click("Pass") }
            btnFaild.setOnClickListener { btnPassFail_Click("Fail") }
            btnNA.setOnClickListener { btnPassFail_Click("NA") }

        } catch (e: Exception) {
        }
    }

    fun setfrmItmImage() {
        // Shows the photo grid for an image-type item. The stored photos are decoded into
        // checkupItmImage with an add tile in edit mode, and the grid clicks are wired to adding,
        // viewing and deleting. The bar's camera button is hidden here because this type's photos
        // live in the grid.
        try {
            llImage.visibility = View.VISIBLE
            frameImages.visibility = View.GONE
            viewRemarks.visibility = View.VISIBLE

            //==================== Camera Icon
            btnCamera.visibility = View.GONE
            // With the camera button hidden, the comment button is centred horizontally.
            imgComment.setLayoutParams(
                (imgComment.getLayoutParams() as LinearLayout.LayoutParams).apply {
                    gravity =
                        Gravity.CENTER_HORIZONTAL
                }
            )
            txtComment.gravity = Gravity.CENTER_HORIZONTAL


            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                val photos = SharedUtilityFunctions.gblcheckUpFormLogItem?.photos
                if (photos != null) {
                    // Each stored photo becomes a non-add tile, using the same Base64 handling as
                    // btnCamera_Click for view mode and edit mode.
                    for (i in photos.indices) {
                        val base64Bytes = if (SharedUtilityFunctions.isCheckupView) {
                            Base64.decode(photos[i].photoByteArray.toString(), Base64.DEFAULT)
                        } else {
                            Base64.decode(
                                Base64.encodeToString(
                                    photos[i].photoByteArray as ByteArray,
                                    Base64.DEFAULT
                                ), Base64.DEFAULT
                            )
                        }
                        if (base64Bytes != null) {
                            val decodedBitmap =
                                BitmapFactory.decodeByteArray(base64Bytes, 0, base64Bytes.size)
                            photoGal = PhotoGal()
                            photoGal.photo = decodedBitmap
                            photoGal.isAddicon = false
                            checkupItmImage.add(photoGal)
                        }
                    }
                }
            }
            if (!SharedUtilityFunctions.isCheckupView) {
                if (checkupItmImage != null && checkupItmImage.size < 4) {
                    photoGal = PhotoGal()
                    var addImg = ImageUtils.drawableToBitmap(this)
                    photoGal.photo = addImg
                    photoGal.isAddicon = true
                    checkupItmImage.add(photoGal)
                }
            }
            loadCheckupFormItmImge()
            // A click on the add tile sets isCamera to false so the new photo goes to this grid.
            // With more than one tile the source sheet opens directly; with only the add tile,
            // Android M and later run the permission check first. A photo tile opens the full-size
            // pager at that index.
            grdviewCheckupItmImage.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    if (!SharedUtilityFunctions.isCheckupView) {
                        if (checkupItmImage.get(position).isAddicon == true) {
                            isCamera = false

                            if (checkupItmImage.size > 1) {
                                showPhotoORChoiceOptions(true)
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    getPermissions()
                                else
                                    showPhotoORChoiceOptions(true)
                            }
                        } else {
                            loadCheckupItemPhotos(position)
                        }
                    } else {
                        loadCheckupItemPhotos(position)
                    }
                }

            btnBack2ItmImg.setOnClickListener {
                btnBack2Gal_Click()
            }

            // Deleting is ignored in view mode, though viewing still works.
            btnDelete.setOnClickListener {
                if (SharedUtilityFunctions.isCheckupView == false) {
                    btnDelete_Click()
                }
            }
            btnDeletetxt.setOnClickListener {
                if (SharedUtilityFunctions.isCheckupView == false) {
                    btnDelete_Click()
                }
            }

        } catch (e: Exception) {
        }
    }

    fun btnBack2Gal_Click() {
        // Closes the pager and puts the add tile back, because loadCheckupItemPhotos removed it.
        // The add tile is only added while fewer than four tiles exist, so a full set of four
        // photos gets none.
        try {
            frameImages.visibility = View.GONE
            if (!SharedUtilityFunctions.isCheckupView) {
                if (checkupItmImage != null && checkupItmImage.size < 4) {
                    var addImg = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = addImg
                    photoGal.isAddicon = true
                    checkupItmImage.add(photoGal)
                }
            }
            loadCheckupFormItmImge()
        } catch (e: Exception) {
        }
    }

    fun loadCheckupFormItmImge() {
        // A new adapter is built on every reload because checkupItmImage is often replaced by a
        // filtered copy, and an old adapter would still hold the previous list.
        try {
            adapter = CheckupItmPhotoGalAdapter(this, checkupItmImage)
            grdviewCheckupItmImage.adapter = adapter
        } catch (e: Exception) {
        }
    }

    fun btnDelete_Click() {
        // The pager's current page is used as the list index. This matches because
        // loadCheckupItemPhotos removed the add tile. For example, deleting page 1 of three photos
        // leaves two, and the pager reopens at index 1; deleting the only photo returns to the
        // grid.
        try {
            val cIndex = vpgrCheckupItmImages.currentItem
            checkupItmImage.removeAt(cIndex)
            if (checkupItmImage.size > 0) {
                loadCheckupItemPhotos(cIndex)
            } else {
                btnBack2Gal_Click()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Displays all the check-up form items photos (only those that contain images)
     * @param position indicates the index of the photo in the gallery that was clicked.
     * */
    fun loadCheckupItemPhotos(position:Int){
        try{
            frameImages.visibility=View.VISIBLE
            // The add tile is always last, so removing it leaves the indices of the photos the
            // grid showed unchanged, and the clicked position still points at the same photo.
            checkupItmImage = checkupItmImage.toMutableList().filter {!it.isAddicon}.toMutableList()
            vpgrCheckupItmImages.layoutParams.height = resources.displayMetrics.heightPixels/2 //half of the screen height
            vpgrCheckupItmImages.requestLayout()
            vpgrCheckupItmImages.adapter = CheckupLogPageAdapter(this@CheckupFormItems,checkupItmImage) //load it into the ADAPTER for display.
            vpgrCheckupItmImages.setCurrentItem(position, true) //sets the selected photo as the center of display to the user.
        }catch(e:Exception){

        }
    }

    /**
     * Sets the numeric view if the current scanned item is numeric type. This will still load the data if any
     * is associated with this item. The layout contains addition minus buttons so the user
     * can adjust the numeric value using these buttons.
     * */
    fun setfrmItmNumeric(){
        try{

            viewRemarks.visibility=View.INVISIBLE
            llNumeric.visibility=View.VISIBLE
            txtPassingRange.text= resources.getString(R.string.lang_pass_rang)+SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMinValue+"-"+SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMaxValue //shows the allowed range of values.
            if(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue!=""){ //checks if the value has been previously saved
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){ //verifies the saved value belongs to this item
                    edtPassingVal.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue ?: null)
                }
            }


            if(edtPassingVal.text.toString() != ""){
                // The range check includes both ends. For example, with minimum 10 and maximum 20,
                // values 10 and 20 pass and 21 fails.
                val amount = Integer.parseInt(edtPassingVal.text.toString())
                showRemarkforNumeric((amount<=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMaxValue && amount>=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMinValue))
            }else{
                // With no value yet, the remarks bar is shown.
                viewRemarks.visibility=View.VISIBLE
            }

            //add minus-plus functionality to adjust value increase/decrease;
            btnIncrease.setOnClickListener {
                numIncreaseDecrese(true)
            }

            btnDecrease.setOnClickListener {
                numIncreaseDecrese(false)
            }

            edtPassingVal.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Typed values do not set isPassed here; that happens in saveToCheckupLogItem.
                // This watcher only clears the red border.
                override fun afterTextChanged(s: Editable?) {
                    brdrNumeric.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        }catch (e:Exception){
        }
    }

    /**
     * Catches the events of this function when the minus or plus button was clicked.
     * @param isIncrease tells whether the value should be increased (if true) or decreased (if false)
     * */
    fun numIncreaseDecrese(isIncrease:Boolean){
        try{
            // An empty field counts as 0, so the first tap on plus gives 1 and on minus gives -1.
            // Unlike typing, each step sets isPassed right away, so the remarks validation sees
            // the verdict before saving.
            var amount :Int=0

            amount = if(edtPassingVal.text.toString()== ""){
                0
            }else{
                Integer.parseInt(edtPassingVal.text.toString())
            }

            if(isIncrease){
                amount +=1
            }else{
                amount +=-1
            }
            edtPassingVal.setText(amount.toString())
            var passRem = false
            if(amount<=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMaxValue && amount>=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMinValue){
                SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "Y"
                passRem=true
            }else{
                SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "N"
            }
            showRemarkforNumeric(passRem)
        }catch (e:Exception){
            println(e)
        }
    }

    /**
     *@param isPass tells the data associated at hand passed or failed the check-up item criterias.
     * This will show the remarks for the numeric type entires.
     * */
    fun showRemarkforNumeric(isPass:Boolean){
        try{
            // A missing remarks map or key compares unequal to "true" and hides the bar, just as
            // "false" does.
            if(isPass){ // if passing then
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase()=="true"){ //check face value of the remarks of pass
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }
            }else{ //else if failing then
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("fail")?.lowercase()=="true"){ //check face value of the remarks of fail
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }
            }


        }catch (e:Exception){}
    }

    /**
     * List all the choices of the checkup form item. This will also display the list of choice and will also
     * provide the data associated for this record if any.
     * */
    fun setfrmItmChoice(){
        try{
            // Fills the choice list from the item and keeps the drop-down hidden until the field
            // or arrow is tapped. A restored answer is put back as both the field text and the
            // selected choice object.
            llChoice.visibility= View.VISIBLE
            llChoiceOpt.visibility= View.INVISIBLE
            viewRemarks.visibility=View.INVISIBLE

            choiceList = SharedUtilityFunctions.gblvarcheckUpfrmItm.choices
            choiceList?.let{
                if(it.size>0){
                    choiceAdapter = ChoiceAdapter(this@CheckupFormItems,it)
                    lstChoiceOpt.adapter = choiceAdapter
                }else{
                    // With no choices, the list shows the emptyElement view instead.
                    lstChoiceOpt.emptyView = findViewById(R.id.emptyElement)
                }
            }

            if(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue!=""){
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){
                    // A stored value of the text "null" is not written into the field.
                    if(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.lowercase()!="null"){
                        edtChoice.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue)
                    }

                    // single() expects exactly one choice whose text equals the logged value.
                    // Otherwise it throws, and the catch ends setup here, before the listeners
                    // below are attached.
                    checkUpFormChoiceItem = choiceList?.filter{it.choiceText==  SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue }?.single()
                }
            }


            edtChoice.setOnClickListener {
                AnimationUtils.slideDownList(llChoiceOpt)
            }
            btnChoice.setOnClickListener { AnimationUtils.slideDownList(llChoiceOpt) }
            lstChoiceOpt.setOnItemClickListener { parent, view, position, i ->
                lstChoiceOpt_ItemClick(position)
            }

            edtChoice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    brdrChoice.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        }catch (e:Exception){
            println(e)
        }
    }

    /**
     * handles when a choice value was clicked which in turn populate the text to the editext of the choice.
     * */
    fun lstChoiceOpt_ItemClick(position:Int){
        // Selecting a choice sets isPassed right away: "N" if the choice has markasFailIfChoosen
        // "true", otherwise "Y". The matching remark flag then decides whether the remarks bar
        // shows, and the list closes.
        try{
            checkUpFormChoiceItem = choiceAdapter?.getItem(position)
            edtChoice.setText(checkUpFormChoiceItem?.choiceText)

            if(checkUpFormChoiceItem?.markasFailIfChoosen?.lowercase()=="true"){ //check face value of the choice as mark as fail if chosen
                SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "N"
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("fail")?.lowercase()=="true"){ //check face value of the remarks of fail
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }

            }else{
                SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "Y"
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase()=="true"){ //check face value of the remarks of pass
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }
            }


            llChoiceOpt.visibility= View.INVISIBLE
        }catch(e:Exception){

        }
    }

    /**
     * Display  the view for the signature canvas which allows the user to sign any attached signature.
     * Any attached file for electronic signature will be loaded if any and set in the canvas
     * if one has been previously saved.
     * */
    fun setfrmItmSignature(){
        try{
            // A non-empty loggedValue for this item is a Base64 PNG written by
            // saveToCheckupLogItem. It is decoded back into the preview; otherwise the "add
            // signature" link is shown.
            llSignature.visibility = View.VISIBLE
            if(!SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue.isNullOrEmpty()){
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){
                    val decodedSignature = Base64.decode(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue ?: null, Base64.DEFAULT)
                    val decodedSignBMAP = BitmapFactory.decodeByteArray(decodedSignature,0,decodedSignature.size)
                    setSignature(decodedSignBMAP)

                }else{
                    setSignatureView()
                }
            }else{
                setSignatureView()
            }
            // The remarks bar is always available for signature items.
            viewRemarks.visibility = View.VISIBLE
        }catch(e:Exception){

        }
    }

    /**
     * Display the free text view, this is the easiest of all. Also this tests whether the data has already been
     * entered if one was previously saved.
     * */
    fun setfrmItmFreeText(){
        // A saved answer is restored only when it belongs to this item and is not blank after
        // trimming.
        try{
            val remarks = SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.trim().toString()
            if(remarks!=""){
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){
                    txtVerdict.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue ?: null)
                }
            }
            viewRemarks.visibility = View.VISIBLE
            llFreetext.visibility = View.VISIBLE
            txtVerdict.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    brdrVerdict.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        }catch(e:Exception){

        }

    }

    fun setSignatureView(){
        // Makes the start of the localized "add signature" text a tinted link that opens the
        // signature dialog. LinkMovementMethod is what lets the ClickableSpan receive taps.
        try{
            val Sig = resources.getString(R.string.lang_add_sig)
            val ss = SpannableString(Sig)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    drawSignature()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    val cHighLight = Color.parseColor("#ff1492e6")
                    ds.color = cHighLight
                }
            }
            // Only the first nine characters of the label become the link, and setSpan needs the
            // string to be at least that long.
            ss.setSpan(clickableSpan, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtAddSig.setText(ss)
            txtAddSig.setMovementMethod(LinkMovementMethod.getInstance())
        }
        catch(e:Exception){}
    }
    fun drawSignature(){
        // This activity implements OnSignedCaptureListener and is passed to the dialog; the
        // captured bitmap comes back through onSignatureCaptured.
        try{
            val objView = CheckupItmSignature(this@CheckupFormItems)
            objView.show(supportFragmentManager,"signature")
        }
        catch(e:Exception){}
    }
    override fun onSignatureCaptured(bitmap: Bitmap?, fileUri: String) {
        // A null bitmap fails the !! check, and the catch leaves the current signature unchanged.
        try{
            setSignature(bitmap!!)
        }
        catch(e:Exception){}
    }
    fun setSignature(bitmap:Bitmap) {
        // Keeps the bitmap in bmpSign for saving, shows the preview in place of the link, and
        // wires the remove button.
        try{
            bmpSign = bitmap
            imgSign.setImageBitmap(bitmap)
            brdr_sign.visibility = View.VISIBLE
            txtAddSig.visibility = View.GONE
            btnRemoveSig.setOnClickListener {
                btnRemoveSig_Click()
            }
        }
        catch(e:Exception){}
    }
    fun btnRemoveSig_Click(){
        // Clearing loggedValue matters because saveToCheckupLogItem only writes when bmpSign is
        // non-null. Without this step, the old encoded signature would stay in the log item.
        try{
            imgSign.setImageBitmap(null)
            bmpSign = null
            SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = ""
            brdr_sign.visibility = View.GONE
            txtAddSig.visibility = View.VISIBLE
            setSignatureView()
        }
        catch(e:Exception){}
    }
    fun btnPassFail_Click(btnName:String){
        // Resets all three buttons to their unselected look, then highlights the chosen one. It
        // records isPassed as "Y", "N" or "" and keeps the chosen label text in isPassFail for
        // saving. Any other name clears both.
        try{
            btnPassed.setImageResource(R.drawable.ic_tick_green)
            btnPassed.setBackgroundResource(R.drawable.circle_shadow)
            btnFaild.setImageResource(R.drawable.ic_cancel_red)
            btnFaild.setBackgroundResource(R.drawable.circle_shadow)
            btnNA.setImageResource(R.drawable.ic_na_grey)
            btnNA.setBackgroundResource(R.drawable.circle_shadow)
            when(btnName){
                "Pass"->{
                    gblcheckUpFormLogItem?.isPassed = "Y"
                    btnPassed.setImageResource(R.drawable.ic_tick_white)
                    btnPassed.setBackgroundResource(R.drawable.circle_shadow_green)
                    if(gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase() == "true") viewRemarks.visibility = View.VISIBLE
                    else viewRemarks.visibility = View.INVISIBLE
                    isPassFail = txtPassed.text.toString()
                }
                "Fail"->{
                    gblcheckUpFormLogItem?.isPassed = "N"
                    btnFaild.setImageResource(R.drawable.ic_cancel_white)
                    btnFaild.setBackgroundResource(R.drawable.circle_shadow_red)
                    if(gblvarcheckUpfrmItm.remarks?.get("fail")?.lowercase() == "true") viewRemarks.visibility = View.VISIBLE
                    else viewRemarks.visibility = View.INVISIBLE
                    isPassFail = txtFailed.text.toString()
                }
                "NA"->{
                    gblcheckUpFormLogItem?.isPassed = ""
                    btnNA.setImageResource(R.drawable.ic_na_white)
                    btnNA.setBackgroundResource(R.drawable.circle_shadow_greydark)
                    viewRemarks.visibility = View.INVISIBLE
                    isPassFail = txtnotapplicable.text.toString()
                }
                else->{
                    gblcheckUpFormLogItem?.isPassed = ""
                    isPassFail = ""
                }
            }
            // Converts 30 dp to pixels, rounding to nearest. For example, at density 2.0 that is
            // 30 × 2.0 + 0.5 = 60.5, truncated to 60 px. Validation uses 25 dp for the red error
            // state, and this restores the normal size.
            val paddingDp = 30
            val density = resources.displayMetrics.density
            val paddingPixel = (paddingDp * density + 0.5f).toInt()
            btnPassed.setPadding(paddingPixel,paddingPixel,paddingPixel,paddingPixel)
            btnFaild.setPadding(paddingPixel,paddingPixel,paddingPixel,paddingPixel)
            btnNA.setPadding(paddingPixel,paddingPixel,paddingPixel,paddingPixel)
        }
        catch(e:Exception){}
    }
    fun makeTextViewResizable(
        tv: TextView,
        maxLine: Int,
        expandText: String,
        viewMore: Boolean
    ) {
        try {
            // The tag is written only once, so a second call keeps the original full text rather
            // than a shortened one.
            if (tv.tag == null) {
                tv.tag = tv.text
            }
            val vto = tv.viewTreeObserver
            vto.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val text: String
                        val lineEndIndex: Int
                        val obs = tv.viewTreeObserver
                        try{
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // The listener removes itself at once, so the shortening runs only
                                // on the first layout pass.
                                obs.removeOnGlobalLayoutListener(this)
                            } else {
                                obs.removeGlobalOnLayoutListener(this)
                            }
                            if (maxLine == 0) {
                                lineEndIndex = tv.layout.getLineEnd(0)
                                tv.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                                text = tv.text.subSequence(0, lineEndIndex).toString() + "" + expandText
                            } else if (tv.lineCount >= maxLine) {
                                lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                                text =
                                    tv.text.subSequence(0, lineEndIndex - 5).toString() + "" + expandText
                            } else {
                                lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                                text = tv.text.subSequence(0, lineEndIndex).toString() + "" + expandText
                            }
                            tv.text = text
                            tv.movementMethod = LinkMovementMethod.getInstance()
                            // The shortened text is parsed with Html.fromHtml before the link span
                            // is added, so markup in the description is rendered rather than shown
                            // raw.
                            tv.setText(
                                addClickablePartTextViewResizable(
                                    Html.fromHtml(
                                        tv.text.toString()
                                    ), tv, maxLine, expandText,
                                    viewMore
                                ), TextView.BufferType.SPANNABLE
                            )
                        }
                        catch(e:Exception){}
                    }
                })
        }
        catch(e:Exception){}
    }

    fun addClickablePartTextViewResizable(
        strSpanned: Spanned, tv: TextView,
        maxLine: Int, spanableText: String, viewMore: Boolean
    ): SpannableStringBuilder {
        val str = strSpanned.toString()
        val ssb = SpannableStringBuilder(strSpanned)
        if (str.contains(spanableText)) {
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try{
                        tv.layoutParams = tv.layoutParams
                        tv.text = tv.tag.toString()
                        tv.invalidate()
                    }
                    catch(e:Exception){}
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length, 0)
        }
        return ssb
    }

    override fun onDestroy() {
        // Cancels the MainScope, so pending image-compression jobs started with async do not run
        // after the activity is gone.
        cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back goes through btnGoback_Click, which validates before leaving.
        try{btnGoback_Click()}catch(e:Exception){}
    }
    fun btnComment_Click(){
        try{
            // In view mode the comment screen only opens when the label starts with "1"
            if(SharedUtilityFunctions.isCheckupView && txtComment.text.trim().subSequence(0,1).toString() != "1") return
            // The comment screen returns through resultLauncher, which refreshes the comment and
            // photo labels on RESULT_OK.
            intent = Intent(this,
                CheckupItmComment::class.java
            )
            resultLauncher.launch(intent)
            overridePendingTransition(
                R.anim.left_to_right,
                R.anim.right_to_left)
        }
        catch(e:Exception){}
    }

    /**
     * Shared by the comment screen and the photo gallery. On RESULT_OK it reloads the photo count,
     * its singular or plural wording, and the comment marker from gblcheckUpFormLogItem.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try{
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if(gblcheckUpFormLogItem?.photos?.size!! > 0) txtPhotoCount.text = gblcheckUpFormLogItem?.photos?.size.toString()
                if(gblcheckUpFormLogItem?.photos?.size == 1) txtPhoto.text = resources.getString(R.string.lang_checkup_photo)
                else txtPhoto.text = resources.getString(R.string.lang_checkup_photos)
                if(!gblcheckUpFormLogItem?.remark.isNullOrEmpty()) txtComment.text = "1" + resources.getString(R.string.lang_checkup_cmt)
                else txtComment.text = resources.getString(R.string.lang_checkup_cmts)
            }
        }
        catch(e:Exception){}
    }

    /**
     * Shows the bottom overlay and slides the sheet up from its own height to its place over 500
     * ms. isPhoto chooses whether the photo source buttons are shown. fillAfter keeps the sheet at
     * the end position after the animation.
     */
    fun showPhotoORChoiceOptions(isPhoto:Boolean) {
        try{
            rlChoices?.visibility = View.VISIBLE
            viewChoices?.visibility = View.VISIBLE
            if(isPhoto) llPhotoOpt.visibility = View.VISIBLE
            else llPhotoOpt.visibility = View.GONE
            val animate = TranslateAnimation(
                0f,  // fromXDelta
                0f,  // toXDelta
                viewChoices.height.toFloat(),  // fromYDelta
                0f
            ) // toYDelta
            animate.duration = 500
            animate.fillAfter = true
            viewChoices?.startAnimation(animate)
        }
        catch(e:Exception){}
    }
    /**
     * Slides the sheet down over 500 ms. After the same 500 ms it hides the dim overlay, unless
     * the sheet was reopened in the meantime.
     */
    fun btn_cancel_Click(){
        try{
            viewChoices?.visibility = View.INVISIBLE
            val animate = TranslateAnimation(
                0f,  // fromXDelta
                0f,  // toXDelta
                0f,  // fromYDelta
                viewChoices.height.toFloat()
            ) // toYDelta
            animate.duration = 500
            animate.fillAfter = true
            viewChoices?.startAnimation(animate)
            handler.postDelayed({
                if (viewChoices.visibility != View.VISIBLE) rlChoices?.visibility = View.INVISIBLE
            }, 500)
        }
        catch(e:Exception){}
    }

    fun btnTakePhoto_Click(){
        try{
            ImageUtils.Factory.createDirectoryForCamera(this)
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val timeStamp: String = SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())
            val imageFileName = "picture_$timeStamp.jpg"
            ImagInfo._file = File(
                ImagInfo._dir, String.format(
                    imageFileName
                ))
            if (ConstantValues.CVersion < Build.VERSION_CODES.N){
                picUri = Uri.fromFile(ImagInfo._file)
            } else {
                if(ImagInfo._file != null) picUri = FileProvider.getUriForFile(
                    this,
                    packageName + ".provider",
                    ImagInfo._file!!
                )
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(cameraIntent)
        }
        catch(e:Exception){}
    }
    /**
     * Camera results are handled by doOnActivityResultPhotoFromCamera.
     */
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        doOnActivityResultPhotoFromCamera(result)
    }
    /**
     * Scales by separate width and height factors through a Matrix. For example, 4000×3000 scaled
     * to 2000×1500 uses 0.5 on both axes, with filtering on.
     */
    fun scale(src: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        val scaleWidth = newWidth.toFloat() / src.width
        val scaleHeight = newHeight.toFloat() / src.height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }
    fun doOnActivityResultPhotoFromCamera(result: ActivityResult){
        // Some camera apps return the image URI in the result data; otherwise the output URI is
        // worked out from picUri. Compression then runs in async on MainScope, which uses the main
        // dispatcher, so it runs on the UI thread after this callback returns while the progress
        // dialog is shown.
        try{
            result.data?.let {
                val selectedImage: Uri? = result.data?.data
                if (selectedImage != null) {
                    picUri = selectedImage
                } else{
                    picUri = ImageUtils.Factory.getCaptureImageOutputUri(this,picUri)
                }
            } ?: run {
                picUri = ImageUtils.Factory.getCaptureImageOutputUri(this,picUri)
            }
            showProgress("")
            async {
                getCompressedImageCamera()
                dismissProgress()
            }
        }
        catch(e: Exception){
            println(e)
        }

    }

    @Suppress("DEPRECATION")
    fun getCompressedImageCamera() {
        try {

            // PNG ignores the quality argument. The PNG byte size only measures the image.
            // dataMegaBytes is the size in KB divided by 30, and anything over 1 is scaled down by
            // the square root on each side. For example, 120 KB gives 4.0, so width and height are
            // halved and the pixel count drops to a quarter.
            var bitmap = ImageUtils.compressImage(this, picUri, false)
            val stream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.PNG, 50, stream)
            val dataMegaBytes = (stream.toByteArray().size / 1024).toDouble() / 30
            if (dataMegaBytes > 1) {
                bitmap = bitmap?.let {
                    val width = (it.width  / sqrt(dataMegaBytes))
                    val height = (it.height  / sqrt(dataMegaBytes))
                    scale(it, width, height)
                }
            }
            bitmap?.let { showSelectedImage(it) }
        } catch (e: Exception) {

        }
    }

    fun btnPhotoFrmLibrary_Click() {
        // Opens a chooser for the system picker, limited to JPEG and PNG. It also sets
        // ImagInfo._file to a timestamped ".jpg" path that doOnActivityResultPhotoFromLibrary uses
        // on API 28 and later.
        try {
            if (rlChoices != null) rlChoices!!.visibility =
                View.GONE
            if (viewChoices != null) viewChoices!!.visibility =
                View.GONE
            ImageUtils.createDirectoryForCamera(this)
            var intent = Intent(Intent.ACTION_PICK)
            val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            ImagInfo._file =
                File(ImagInfo._dir, String.format("checkupItm%s.jpg", SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())))
            picUri = Uri.fromFile(ImagInfo._file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            intent.let {
                resultLauncherPhotoFromLibrary.launch(
                    Intent.createChooser(
                        intent,
                        resources.getString(R.string.action_using)
                    )
                )
            }
        } catch (e: Exception) {

        }
    }

    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult) {
        // Accepts the picked image only when its path extension is jpg, png or jpeg in any case,
        // such as "x.JPEG". A path without a dot gives lastIndexOf -1, so the whole path is
        // treated as the extension and matches nothing. Other types are dropped with no message.
        // On API 28 and later the path is the pre-set ".jpg" file, so the check passes there.
        try {
            val result = result.data
            picUri = result?.data
            var _path: String? = null
            _path =
                if (ImageUtils.CVersion >= 28) ImagInfo._file?.path else ImageUtils.getPathToImage(
                    this,
                    picUri
                )
            val delimiter = '.'
            val part = _path?.substring(_path.lastIndexOf(delimiter) + 1)
            when (part?.lowercase()) {
                "jpg", "png", "jpeg" -> {
                    showProgress("")
                    async {
                        getCompressedImageGallery()
                        dismissProgress() // Update the UI state
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun dismissProgress() {
        // The 100 ms delay lets the dialog dismissal run after the UI work posted just before it.
        handler.postDelayed({ dialog.dismiss() }, 100)
    }

    fun showProgress(msg: String) {
        try {
            dialog = GeneralUtil.setProgressDialog(this, msg);
            dialog.show();
        } catch (e: Exception) {

        }
    }

    @Suppress("DEPRECATION")
    fun getCompressedImageGallery() {
        try {

            // Same size reduction as the camera path. The true flag passed to compressImage marks
            // the source as the gallery.
            var bitmap = ImageUtils.compressImage(this, picUri, true)
            val stream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.PNG, 50, stream)
            val dataMegaBytes = (stream.toByteArray().size / 1024).toDouble() / 30
            if (dataMegaBytes > 1) {
                bitmap = bitmap?.let {
                    val width = (it.width  / sqrt(dataMegaBytes))
                    val height = (it.height  / sqrt(dataMegaBytes))
                    scale(it, width, height)
                }
            }
            bitmap?.let { showSelectedImage(it) }
        } catch (e: Exception) {

        }
    }

    fun showSelectedImage(bitMap: Bitmap) {
        // With isCamera false, the photo is added to the local grid. The add tile is removed, the
        // photo appended, and the add tile re-added if fewer than four entries remain. For
        // example, two photos plus the add tile become three photos plus the add tile. With
        // isCamera true, the shared gallery is updated the same way and CheckupItmPhotoGallery is
        // opened. In both cases the temporary capture files are deleted.
        try {
            if(!isCamera)
            {
                // Drop the "add" placeholder before appending the new photo
                if (checkupItmImage.size > 0) {
                    checkupItmImage = checkupItmImage.filter { !it.isAddicon }.toMutableList()
                }
                photoGal = PhotoGal()
                photoGal?.photo = bitMap
                photoGal?.isAddicon = false
                checkupItmImage.add(photoGal!!)

                if(checkupItmImage.size < 4)
                {
                    val myDrawable: Bitmap? = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal?.photo = myDrawable
                    photoGal?.isAddicon = true
                    checkupItmImage.add(photoGal!!)
                }

                loadCheckupFormItmImge()
                ImageUtils.deleteAllFolderContents(this)
                if (rlChoices != null) rlChoices!!.visibility =
                    View.GONE
                if (viewChoices != null) viewChoices!!.visibility =
                    View.GONE

            }else{
                if (SharedUtilityFunctions.gblCheckupItmPhotoGal.size > 0) {
                    SharedUtilityFunctions.gblCheckupItmPhotoGal =
                        SharedUtilityFunctions.gblCheckupItmPhotoGal.filter { !it.isAddicon }.toMutableList()
                }
                photoGal = PhotoGal()
                photoGal?.photo = bitMap
                photoGal?.isAddicon = false
                SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal!!)

                if(SharedUtilityFunctions.gblCheckupItmPhotoGal.size < 4)
                {
                    val myDrawable: Bitmap? = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal?.photo = myDrawable
                    photoGal?.isAddicon = true
                    SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal!!)
                }
                ImageUtils.deleteAllFolderContents(this)
                intent = Intent(this, CheckupItmPhotoGallery::class.java)
                resultLauncher.launch(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (e: Exception) {

        }

    }

    private fun getPermissions() {
        try {
            // Storage reads count as granted on Android 13 and later, and storage writes on
            // Android Q and later; the camera is always checked. For example, on Android 12 only
            // read storage and camera are checked.
            var permissionCheck = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, permissionSet[0])
                    == PackageManager.PERMISSION_GRANTED)
            permissionCheck =
                permissionCheck && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, permissionSet[1])
                        == PackageManager.PERMISSION_GRANTED)
            permissionCheck =
                permissionCheck && (ContextCompat.checkSelfPermission(this, permissionSet[2])
                        == PackageManager.PERMISSION_GRANTED)
            allPermissionsGranted = permissionCheck
            if (!allPermissionsGranted) {
                // The needed permissions are requested together with request code 0 whenever any
                // one is missing; write storage is needed only before Android Q, read storage only
                // before Android 13.
                ActivityCompat.requestPermissions(this, permissionSet.filter {
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || it != android.Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || it != android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }.toTypedArray(), 0)
            } else {
                showPhotoORChoiceOptions(true)
            }
        } catch (e: Exception) {

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 0 with every permission granted opens the photo sheet. Any denial
        // leaves the screen unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            allPermissionsGranted = true
            showPhotoORChoiceOptions(true)
        }
    }

    fun btnNext_Click() {
        // gblisBack false tells the next screen's initValues to count the page number up. Outside
        // view mode the answer must pass validation and be saved before moving on; in view mode it
        // just moves on.
        try {
            SharedUtilityFunctions.gblisBack = false
            if(!SharedUtilityFunctions.isCheckupView)
            {
                if(validateCheckupLogItem())
                {
                    saveToCheckupLogItem()
                    fwdPageNavigation()
                }
            }else
            {
                fwdPageNavigation()
            }

        } catch (ex: Exception) {

        }
    }

    fun fwdPageNavigation(){
        // Steps to the next item: page + 1 when opened directly, otherwise the shared iterator +
        // 1. A section header is rendered on this same activity, and its posted btnNext_Click then
        // skips past it. Any other type relaunches this activity. For example, with items [A,
        // header, B], Next on A reaches index 1, which re-renders as a header and then launches B
        // at index 2.
        try {
            if (isDirect) {
                SharedUtilityFunctions.itrcheckUpFormItem = page + 1
            } else {
                SharedUtilityFunctions.itrcheckUpFormItem =
                    SharedUtilityFunctions.itrcheckUpFormItem + 1
            }

            // Past the last index the flow ends at the submission screen. A null item list
            // compares against 1.
            if (SharedUtilityFunctions.itrcheckUpFormItem < SharedUtilityFunctions.gblvarcheckUpFormItems?.count() ?: 1) {
                SharedUtilityFunctions.gblvarcheckUpFormItems?.let {
                    SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)
                        ?.let { row ->
                            SharedUtilityFunctions.gblvarcheckUpfrmItm = row
                            when (row.fieldId) {
                                "sectionheader" -> {
                                    if (isDirect) {
                                        isDirect = false
                                    }
                                    bundle?.clear()
                                    SharedUtilityFunctions.gblvarcheckUpFormItems?.let {
                                        SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)
                                            ?.let { row ->
                                                intent.putExtra("FIELD_ID", row.fieldId)
                                                // An empty POS keeps the re-rendered header from
                                                // being treated as a direct open.
                                                intent.putExtra("POS","")
                                            }
                                    }
                                    initValues()
                                }
                                else -> {
                                    row.fieldId?.let { gotoNextCheckupFormItem(it) }
                                }
                            }
                        }
                }
            } else {
                gotoNextCheckupFormNewSub()
            }
        } catch (ex: Exception) {

        }
    }

    fun validateCheckupLogItem(): Boolean {
        // Checks only the current field type and only when the item is mandatory. It marks the
        // first failing input red or shows an alert and returns false at the first failure.
        // Pass/fail, numeric and choice items then also need a remark or a photo when the remark
        // flag for their verdict is "true".
        if (formitem_fieldid == "meterreading") { // Odometer field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                if (edtOdoReading.text.toString().equals("") || edtOdoReading.text.toString().equals("0")) {
                    brdrmeterreading.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                } else if (edtOdoReading.text.toString().toDouble() <= 0) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_checkup_log),
                        resources.getString(R.string.lang_odo_validn),
                        resources.getString(R.string.lang_ok)
                    )
                    return false
                }
                // When photo verification is required, the odometer answer also needs at least one
                // photo on the log item.
                if (SharedUtilityFunctions.gblvarcheckUpfrmItm.requirdPhotoVerification?.lowercase(Locale.getDefault()) == "true") {
                    if ((SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size ?: 0) < 1) {
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_checkup_log),
                            resources.getString(R.string.lang_checkup_odoremark_validn),
                            resources.getString(R.string.lang_ok)
                        )
                        return false
                    }
                }
            }
        } else if (formitem_fieldid == "datetime") { // Date & Time check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                // "DT" needs both date and time, "DA" only a date, and any other date type is
                // accepted as is.
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType =="DT"){
                    if (edtDate.text.toString().trim().equals("")) {
                        brdrDate.setBackgroundResource(R.drawable.edittextstyle_red)
                        return false
                    }
                    if (edtTime.text.toString().trim().equals("")) {
                        llTime.setBackgroundResource(R.drawable.edittextstyle_red)
                        return false
                    }

                }else if(SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType =="DA"){
                    if (edtDate.text.toString().trim().equals("")) {
                        brdrDate.setBackgroundResource(R.drawable.edittextstyle_red)
                        return false
                    }

                }

            }
        } else if (formitem_fieldid == "passfail") {  // Passfail field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                if (isPassFail.equals("")) {
                    btnPassed.setBackgroundResource(R.drawable.circle_border_red)
                    btnFaild.setBackgroundResource(R.drawable.circle_border_red)
                    btnNA.setBackgroundResource(R.drawable.circle_border_red)
                    val dpi = resources.displayMetrics.density
                    var padding: Int = (25 * dpi + 0.5f).toInt() // Convert the dps to pixels, based on density scale
                    btnPassed.setPadding(padding, padding, padding, padding)
                    btnFaild.setPadding(padding, padding, padding, padding)
                    btnNA.setPadding(padding, padding, padding, padding)
                    return false
                }
            }
        } else if (formitem_fieldid == "image") {  // Gallery field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true" ) {
                // A count of one or less means the grid holds only the add tile, or nothing, so no
                // photo has been taken. The first tile is outlined red.
                if (grdviewCheckupItmImage.count <= 1) {
                    val gridChild = grdviewCheckupItmImage.getChildAt(0)
                    gridChild.findViewById<ImageView>(R.id.imgCheckupItmPhoto)?.setBackgroundResource(R.drawable.edittextstyle_red)
                    adapter.notifyDataSetChanged()
                    return false
                }
            }
        } else if (formitem_fieldid == "numeric") { // Numeric field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                if (edtPassingVal.text.toString().equals("")) {
                    brdrNumeric.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }

        } else if (formitem_fieldid == "choice") { // Choice field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                if (checkUpFormChoiceItem == null) {
                    brdrChoice.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }
        } else if (formitem_fieldid == "signature") {  // Signature field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                if (imgSign.getDrawable() == null) {
                    txtAddSig.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }
        } else if (formitem_fieldid == "freetext") {  // Freetext field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                if (txtVerdict.text.toString().equals("")) {
                    brdrVerdict.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }
        }

        // Remarks field check for passfail, numeric & choice
        if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true" &&
            (formitem_fieldid.equals("passfail")|| formitem_fieldid.equals("numeric") || formitem_fieldid.equals("choice"))) {
            var passFailSelected = ""
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed?.uppercase() =="Y") {
                passFailSelected = "Y"
            }
            else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed?.uppercase() =="N") {
                passFailSelected = "N"
            }

            val isRemarkPass = SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase() == "true"
            val isRemarkFail = SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("fail")?.lowercase()

            if (passFailSelected.uppercase() == "Y" && isRemarkPass ) {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.remark?.trim().isNullOrEmpty() && SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.isEmpty() == true) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_checkup_log),
                        resources.getString(R.string.lang_checkup_passremark_validn),
                        resources.getString(R.string.lang_ok)
                    )
                    return false
                }
            }

            if (passFailSelected.uppercase() == "N" && isRemarkFail =="true") {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.remark?.trim().isNullOrEmpty() && SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.isEmpty() == true) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_checkup_log),
                        resources.getString(R.string.lang_checkup_failremark_validn),
                        resources.getString(R.string.lang_ok)
                    )
                    return false
                }
            }
        }

        return true
    }
    fun saveToCheckupLogItem() {
        // Copies the current widget values into gblcheckUpFormLogItem for the current field type.
        // It then drops every earlier list entry with the same form item id, appends this one with
        // its isLastItem flag, and clears the working item and the shared gallery for the next
        // screen.
        try {
            if (formItemFieldId.equals("meterreading")) {
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = edtOdoReading.text.toString()
            } else if (formItemFieldId.equals("datetime")) {
                // Date and time are joined without a separator. setfrmItmDateTime splits them back
                // by taking the first 10 characters as the date.
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = edtDate.text.toString() + edtTime.text
            } else if (formItemFieldId.equals("passfail")) {
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = isPassFail
            } else if (formItemFieldId.equals("image")) {
                // The add tile is removed, then every remaining bitmap is stored as PNG bytes at
                // quality 100, replacing the earlier photo list.
                if (checkupItmImage.size > 0) {
                    checkupItmImage = checkupItmImage.filter { !it.isAddicon }.toMutableList()
                }
                SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.clear()
                for (i in 0 until checkupItmImage.size) {
                    val tmpItmPhoto= CheckUpFormLogItemPhoto()
                    val stream = ByteArrayOutputStream()
                    checkupItmImage[i].photo?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray=stream.toByteArray()
                    tmpItmPhoto.photoByteArray=byteArray
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.add(tmpItmPhoto)
                }
            } else if (formItemFieldId.equals("numeric")) {
                if (edtPassingVal.text.toString() != "") {
                    if(edtPassingVal.text.toString().toDouble() < SharedUtilityFunctions.gblvarcheckUpfrmItm!!.numericMinValue || edtPassingVal.text.toString().toDouble() > SharedUtilityFunctions.gblvarcheckUpfrmItm!!.numericMaxValue){
                        SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "N"
                    }else{
                        SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "Y"
                    }
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = edtPassingVal.text.toString()
                }
            } else if (formItemFieldId.equals("choice")) {
                if (checkUpFormChoiceItem?.choiceText != null) {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = checkUpFormChoiceItem?.choiceText.toString()
                }
                // A choice whose markasFailIfChoosen is neither "true" nor "false" leaves isPassed
                // as it was.
                if (checkUpFormChoiceItem?.markasFailIfChoosen?.lowercase(Locale.ROOT) == "true") {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "N"
                } else if (checkUpFormChoiceItem?.markasFailIfChoosen?.lowercase(Locale.ROOT) == "false") {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed = "Y"
                }
            } else if (formItemFieldId.equals("signature")) {
                if (bmpSign != null) {
                    val stream = ByteArrayOutputStream()
                    bmpSign!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray=stream.toByteArray()
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue=Base64.encodeToString(byteArray, Base64.DEFAULT)
                }
            }else if (formItemFieldId.equals("freetext")) {
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = txtVerdict.text.toString()
            }
            // Filtering before the add keeps one entry per form item id, and a re-saved item moves
            // to the end of the list. initValues reads it back with lastOrNull.
            SharedUtilityFunctions.gblListCheckUpFormLogItem= SharedUtilityFunctions.gblListCheckUpFormLogItem.filter {
                it.formItemId != SharedUtilityFunctions.gblvarcheckUpfrmItm!!.formItemId
            }.toMutableList()
            if (SharedUtilityFunctions.gblcheckUpFormLogItem!=null){
                // The entry is flagged last only when the iterator is at the final index. For
                // example, with 12 items, the flag is "Y" at index 11.
                if (SharedUtilityFunctions.itrcheckUpFormItem==(SharedUtilityFunctions.gblvarcheckUpFormItems?.let { it.size - 1 } ?: 0)) {
                    SharedUtilityFunctions.gblcheckUpFormLogItem!!.isLastItem="Y"
                }else{
                    SharedUtilityFunctions.gblcheckUpFormLogItem!!.isLastItem="N"
                }
                SharedUtilityFunctions.gblListCheckUpFormLogItem.add(SharedUtilityFunctions.gblcheckUpFormLogItem!!)
                // The working item is set to null so the next initValues starts from a fresh
                // CheckUpFormLogItem.
                SharedUtilityFunctions.gblcheckUpFormLogItem=null;
                SharedUtilityFunctions.gblCheckupItmPhotoGal.clear();
            }
        }catch (e:Exception){

        }
    }
    fun gotoNextCheckupFormItem(fieldId:String){
        // Replaces this screen with a new instance that receives only FIELD_ID. With no POS, the
        // new screen navigates from the shared iterator, and its page label comes from pageNum.
        try{
            intent = Intent(this, CheckupFormItems::class.java)
            intent.putExtra("FIELD_ID",fieldId)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
        }catch (e:Exception){

        }
    }
    fun gotoNextCheckupFormNewSub(){
        // Ends the item flow and opens CheckupNewSubmission. It is used at either end of the list
        // and by the item-list shortcut.
        intent = Intent(this@CheckupFormItems, CheckupNewSubmission::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
    }
    fun btnGoback_Click(){
        // gblisBack true tells the previous screen's initValues to count the page number down. The
        // answer is validated and saved before going back, except in view mode.
        try{
            SharedUtilityFunctions.gblisBack = true
            if (!SharedUtilityFunctions.isCheckupView){
                if (validateCheckupLogItem()){
                    saveToCheckupLogItem()
                    checkupItemPageNavigationBack()
                }
            }else {
                checkupItemPageNavigationBack()
            }
        }catch (e:Exception){

        }
    }

    fun checkupItemPageNavigationBack(){
        // Steps the iterator back one; a direct open starts from page. A section header sets
        // isBack, re-renders in place without the auto-forward, then recurses to step back again.
        // For example, with [A, header, B], Back on B reaches the header at index 1, then A at
        // index 0. At index 0 the flow goes to the submission screen.
        try{
            if (isDirect){
                SharedUtilityFunctions.itrcheckUpFormItem=page
            }
            if (SharedUtilityFunctions.itrcheckUpFormItem>0) {
                SharedUtilityFunctions.itrcheckUpFormItem = SharedUtilityFunctions.itrcheckUpFormItem-1
                SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)?.let {
                    SharedUtilityFunctions.gblvarcheckUpfrmItm =it
                    it.fieldId?.let {fieldId->
                        if (fieldId=="sectionheader"){
                            isBack=true;
                            if (isDirect) {
                                isDirect=false
                            }
                            SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)?.let {
                                intent.putExtra("FIELD_ID",it.fieldId);
                                intent.putExtra("POS","")
                            }
                            initValues();
                            checkupItemPageNavigationBack();
                        }else{
                            gotoNextCheckupFormItem(fieldId = fieldId)
                        }
                    }
                }
            }else{
                gotoNextCheckupFormNewSub()
            }
        }catch (e:Exception){

        }
    }
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, so 1 is added, and day and month are padded to two
        // digits. For example, day 5, month 2 becomes "05/03/" followed by the year, always 10
        // characters, which the date/time split relies on.
        try{
            // Handle the date selection here (year, month, dayOfMonth)
            edtDate.setText("${dayOfMonth.toString().padStart(2,'0')}/${(month+1).toString().padStart(2,'0')}/$year")
        }catch (e:Exception){
            println("Exception occurred: $e")
        }
    }
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        try{
            // Handle the time selection here (hourOfDay, minute)
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            edtTime.setText(SharedUtilityFunctions.timeDispalyFomat.format(calendar.time).uppercase(Locale.ROOT))
        }catch (e:Exception){

        }
    }
    /**
     * Makes the answer inputs read-only for view mode. Photo viewing still works, and deleting is
     * guarded separately by isCheckupView.
     */
    fun disableOnCheckupLogView(){
         edtOdoReading.setEnabled(false);
         btnPassed.setEnabled(false);
         btnFaild.setEnabled(false);
         btnNA.setEnabled(false);
         edtChoice.setEnabled(false);
         btnChoice.setEnabled(false);
         txtVerdict.setEnabled(false);
         edtDate.setEnabled(false);
         btnDate.setEnabled(false);
         edtTime.setEnabled(false);
         btnTime.setEnabled(false);
         btnDecrease.setEnabled(false);
         btnIncrease.setEnabled(false);
         txtAddSig.setEnabled(false);
         btnRemoveSig.setEnabled(false);
    }
    /**
     * Used when there is no private token. With no network it opens NoInternetPage. Otherwise
     * stored "userinfo" split on "~" into exactly two parts goes to Launcher with the organization
     * code. Any other non-empty value is cleared and the user is sent to login. With no stored
     * user, the language is set from the device (es, ar, fr or zh, else en) if none is stored, and
     * login opens after a 1 s delay.
     */
    fun startScreens() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                val sharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
                val sharedPreferencesLang = getSharedPreferences(ConstantValues.PREF_LANG, MODE_PRIVATE)
                SharedUtilityFunctions.lang = sharedPreferencesLang.getString("lang", "")
                SharedUtilityFunctions.langCountryCode = sharedPreferencesLang.getString("countrycode", "GB")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val strGetdefaultValues = sharedPreferences.getString("userinfo", "")
                val strOrganizationCode = sharedPreferences.getString("accorg", "")

                if (!strGetdefaultValues.isNullOrEmpty()) {
                    val strLoginDetails = strGetdefaultValues.split("~").toTypedArray()
                    // Only an exact two-part value is used, as user name and password. For
                    // example, a value with no "~" gives one part and falls through to clearing.
                    if (strLoginDetails.size == 2) {
                        intent = Intent(this, Launcher::class.java)
                        intent.putExtra("EXTRA_USER_NAME", strLoginDetails[0])
                        intent.putExtra("EXTRA_PASSWORD", strLoginDetails[1])
                        intent.putExtra("EXTRA_ORG_CODE", strOrganizationCode)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        // Remove user information & Go to Login page
                        var editor = sharedPreferences.edit()
                        editor.putString("userinfo", "")
                        editor.apply()
                        editor.commit()
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                } else if (sharedPreferencesLang.getString("lang", "").isNullOrEmpty()) {
                    val editor = sharedPreferencesLang.edit()
                    val language = Locale.getDefault().language
                    // Only these four device languages are kept; every other language is stored as
                    // "en".
                    when (language) {
                        "es", "ar", "fr", "zh" -> {
                            editor.putString("lang", language)
                            editor.apply()
                            editor.commit()
                            SharedUtilityFunctions.lang = language
                        }
                        else -> {
                            editor.putString("lang", "en")
                            editor.apply()
                            editor.commit()
                            SharedUtilityFunctions.lang = "en"
                        }
                    }
                    handler.postDelayed(Runnable {
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }, 1000)
                } else {
                    // Go to Login page
                    handler.postDelayed(Runnable {
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }, 1000)
                }
            }
        } catch (ex: Exception) {
        }
    }
}
