package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormLogItem
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.utils.OnSignedCaptureListener
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class CheckupFormItems : AppCompatActivity(),
    OnSignedCaptureListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
    CoroutineScope {
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private var formitem_fieldid: String = ""
    private var page: Int = 0
    private var pageTot: Int = 0
    private var isDirect: Boolean = false
    private var isReview: Boolean = false
    private var isBack: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private var isCamera: Boolean = false
    lateinit var edtOdoReading: EditText
    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout
    private var bundle: Bundle? = null

    /**
     * Multi-line input is kept together with the chosen IME action. Turning off horizontal
     * scrolling lets long text wrap across unlimited lines.
     */
    fun EditText.multilineIme(action: Int) {
        try {
            imeOptions = action
            inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setHorizontallyScrolling(false)
            maxLines = Integer.MAX_VALUE
        } catch (e: Exception) {

        }
    }

    /**
     * Opens the photo gallery when the current item already has photos. Otherwise it starts
     * capture after the permission check.
     */
    fun btnCamera_Click() {
        try {
            isCamera = true
            // A non-empty photo count means photos already exist, so the gallery is opened.
            // Otherwise capture starts, and never in view mode.
            if (txtPhotoCount.text != "") {
                SharedUtilityFunctions.gblCheckupItmPhotoGal.clear()
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.let { photos ->
                        if (photos.isNotEmpty()) {
                            photos.forEach {
                                var photo: ByteArray?
                                photo = if (SharedUtilityFunctions.isCheckupView()) {
                                    Base64.decode(it.photoByteArray.toString(), Base64.DEFAULT)
                                } else {
                                    val encodedImage =
                                        Base64.encodeToString(it.photoByteArray, Base64.DEFAULT)
                                    Base64.decode(encodedImage, Base64.DEFAULT)
                                }
                                photo?.let { photo ->
                                    val photobmp = BitmapFactory.decodeByteArray(
                                        photo,
                                        0,
                                        photo.size
                                    )
                                    photoGal = PhotoGal()
                                    photoGal.setPhoto(photobmp)
                                    photoGal.setAddicon(false)
                                    SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)
                                }

                            }
                            // The add-photo tile is appended only in edit mode and only while
                            // fewer than 4 photos are listed, so a full gallery shows no add tile.
                            if (!SharedUtilityFunctions.isCheckupView() && SharedUtilityFunctions.gblCheckupItmPhotoGal.size < 4) {
                                val photobmp = ImageUtils.drawableToBitmap(this)
                                photoGal = PhotoGal()
                                photoGal.setPhoto(photobmp)
                                photoGal.setAddicon(true)
                                SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)
                            }
                            intent = Intent(this, CheckupItmPhotoGallery::class.java)
                            resultLauncher.launch(intent)
                        }
                    } ?: run {
                        showPhotoORChoiceOptions(true)
                    }
                } else {
                    showPhotoORChoiceOptions(true)
                }
            } else {
                if (!SharedUtilityFunctions.isCheckupView()) {
                    // From Android M, runtime permissions must be granted before capture. Older
                    // versions grant them at install.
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
     * Builds the page for the current form item from the shared state and the intent extras. It
     * also picks the input layout by field type and marks mandatory items.
     */
    fun initValues() {
        try {
            SharedUtilityFunctions.gblcheckUpFormLogItem = CheckUpFormLogItem()
            // Section headers are not counted as pages. For example, 10 items including 2 headers
            // gives pageTot 8.
            val totQuestions = SharedUtilityFunctions.gblvarcheckUpFormItems?.filter {
                    x -> x?.fieldId != "sectionheader" }?.size ?: 0
            pageTot = totQuestions
            txtTotalPage.text = "of $pageTot"
            bundle = intent.extras
            bundle?.let {
                formitem_fieldid = it.getString("FIELD_ID").toString()
                if (it.getString("POS").isNullOrEmpty().not()) {
                    // A POS value that is not a number throws here, and the outer catch then skips
                    // the rest of initialisation.
                    page = it.getString("POS").toString().toInt()
                    isDirect = true
                }
                // An explicit PAGE extra overrides the counter. Without one, the counter moves one
                // step back or forward depending on gblisBack.
                it.get("PAGE")?.let { p ->
                    txtPageNo.text = "#${p} "
                    SharedUtilityFunctions.pageNum = p.toString().toInt()
                } ?: run {
                    // Section headers leave the shared page counter unchanged, so only real
                    // questions are numbered.
                    if (formitem_fieldid != "sectionheader") {
                        if (SharedUtilityFunctions.gblisBack) {
                            txtPageNo.text = "#${SharedUtilityFunctions.pageNum - 1} "
                            SharedUtilityFunctions.pageNum = SharedUtilityFunctions.pageNum - 1
                        } else {
                            // The label always shows the next number, but the shared counter stops
                            // at pageTot. For example, with pageTot 8 and pageNum 8 the counter
                            // stays at 8.
                            txtPageNo.text = "#${SharedUtilityFunctions.pageNum + 1} "
                            if (pageTot > SharedUtilityFunctions.pageNum) {
                                SharedUtilityFunctions.pageNum =
                                    SharedUtilityFunctions.pageNum + 1
                            }
                        }
                    }
                }
                val formItemId = SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ?: ""
                val checkUpFormLogItem =
                    SharedUtilityFunctions.gblListCheckUpFormLogItem.filter { itms ->
                        itms.formItemId.contains(formItemId)
                    }

                // An existing log entry means this item was answered before, so the screen opens
                // in review mode with that entry loaded.
                if (checkUpFormLogItem.isNotEmpty()) {
                    isReview = true
                    // Use the most recently logged entry for this form item
                    SharedUtilityFunctions.gblcheckUpFormLogItem =
                        SharedUtilityFunctions.gblListCheckUpFormLogItem.lastOrNull { obj ->
                            obj.formItemId == formItemId
                        }

                } else {
                    // A fresh entry records the field type so the saved answer can be read back
                    // later.
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.fieldId = formitem_fieldid
                }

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
                        // Section headers take no input, so they advance on their own. They are
                        // skipped when moving back so that stepping backwards onto a header does
                        // not push the user forward again. The short post lets initValues finish
                        // before btnNext_Click runs.
                        if (isBack.not()) {
                            handler.postDelayed({
                                btnNext_Click()
                            }, 10L)
                        }
                    }
                }

                rlChoices?.visibility = View.INVISIBLE
                viewChoices?.visibility = View.INVISIBLE

                if (formitem_fieldid != "sectionheader") {
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase(Locale.getDefault()) == "true") {
                        val string =
                            SpannableString("${SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemName} *")
                        // The red span covers only the trailing asterisk. For example, "Tyres *"
                        // has length 7, so the span runs from 6 to 7.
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
                // The log entry takes the form item's id, name and sort order so the saved answer
                // maps back to its question.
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
            if (isReview) {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory?.lowercase() == "true") {
                        // Only these field types have a pass/fail outcome. Remarks are shown when
                        // the item's remarks setting for that outcome is "true".
                        if (formitem_fieldid == "passfail" || formitem_fieldid == "numeric" || formitem_fieldid == "choice") {
                            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed()?.uppercase() == "Y") {
                                isPassed = "Y"
                            } else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed()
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
                    reviewRemark()
                }
            }
            // View mode disables input only after every field has been filled, so logged values
            // stay visible.
            if (SharedUtilityFunctions.isCheckupView()) {
                disableOnCheckupLogView()
            }
        } catch (e: Exception) {
            // Any failure stops initialisation at that step; the exception is only printed.
            println(e)
        }

    }

    fun setfrmItmMeterReading() {
        try {
            llMeterreading.visibility = View.VISIBLE
            lblCurrOdoReading.text =
                resources.getString(R.string.lang_curr_odometer) + SharedUtilityFunctions.gOdometer + resources.getString(
                    R.string.lang_text_km
                )
            // Prefill only when the log entry belongs to the current form item. Otherwise the hint
            // "0" is shown.
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue != "" && SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                edtOdoReading.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue)
            } else {
                edtOdoReading.hint = "0"
            }
            // This local value shadows the isCamera field and only controls whether remarks are
            // visible.
            val isCamera =
                SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("photo")?.lowercase(Locale.getDefault())
            if (isCamera == "true")
                viewRemarks.visibility = View.VISIBLE
            else viewRemarks.visibility = View.INVISIBLE
            // A new listener is added on every call to this method.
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
                    // Each edit restores the default border style.
                    brdrmeterreading.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        } catch (e: Exception) {

        }
    }


}
