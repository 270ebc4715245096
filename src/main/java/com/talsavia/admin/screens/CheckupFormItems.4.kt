package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.OnSignedCaptureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope

/**
 * Form screen for one checkup item: it takes signature captures, date and time picker results, and
 * also acts as a coroutine scope.
 */
class CheckupFormItems : AppCompatActivity(),
    OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener, CoroutineScope {

    @JvmField
    var rlChoices: RelativeLayout? = null
    @JvmField
    var viewChoices: LinearLayout? = null

    fun initControls() {

        // Any missing id or wrong cast throws and ends setup at that point, so every later
        // binding, listener and initial visibility below is skipped as well.
        try {
            setLlMeterreading(findViewById<View>(R.id.llMeterreading) as LinearLayout)
            setLlPassFail(findViewById<View>(R.id.llPassFail) as LinearLayout)
            setLlChoice(findViewById<View>(R.id.llChoice) as LinearLayout)
            setLlFreetext(findViewById<View>(R.id.llFreetext) as LinearLayout)
            setLlDatetime(findViewById<View>(R.id.llDatetime) as LinearLayout)
            setLlNumeric(findViewById<View>(R.id.llNumeric) as LinearLayout)
            setLlSignature(findViewById<View>(R.id.llSignature) as LinearLayout)
            setTxtCheckupFormItem(findViewById<View>(R.id.txtCheckupFormItem) as TextView)
            setBtnCamera(findViewById<View>(R.id.btnCamera) as LinearLayout)
            setBtnComment(findViewById<View>(R.id.btnComment) as LinearLayout)
            setTxtPhoto(findViewById<View>(R.id.txtPhoto) as TextView)
            setTxtPhotoCount(findViewById<View>(R.id.txtPhotoCount) as TextView)
            setTxtComment(findViewById<View>(R.id.txtComment) as TextView)
            setImgComment(findViewById<View>(R.id.imgComment) as LinearLayout)
            setBtnGoback(findViewById<View>(R.id.btnGoback) as ImageView)
            setTxtPageNo(findViewById<View>(R.id.txtPageNo) as TextView)
            setTxtTotalPage(findViewById<View>(R.id.txtTotalPage) as TextView)
            setBtnNexttxt(findViewById<View>(R.id.btnNexttxt) as TextView)
            setBtnNext(findViewById<View>(R.id.btnNext) as ImageView)
            setTxtCheckupformDesc(findViewById<View>(R.id.txtCheckupformDesc) as TextView)
            setTxtCheckupformInstructions(findViewById<View>(R.id.txtCheckupformInstructions) as TextView)
            setViewChoices(findViewById<View>(R.id.viewChoices) as LinearLayout)
            setRlChoices(findViewById<View>(R.id.rlChoices) as RelativeLayout)
            setBtn_cancel(findViewById<View>(R.id.btn_cancel) as Button)
            setLlPhotoOpt(findViewById<View>(R.id.llPhotoOpt) as LinearLayout)
            setBtnTakePhoto(findViewById<View>(R.id.btnTakePhoto) as TextView)
            setBtnFrmLibrary(findViewById<View>(R.id.btnFrmLibrary) as TextView)
            setBtnGoCheckupfmItmlst(findViewById<View>(R.id.btnGoCheckupfmItmlst) as ImageView)
            setTxtCheckupfmlst(findViewById<View>(R.id.txtCheckupfmlst) as TextView)
            setViewRemarks(findViewById<View>(R.id.viewRemarks) as LinearLayout)
            setEdtOdoReading(findViewById<View>(R.id.edtOdoReading) as EditText)
            setLblCurrOdoReading(findViewById<View>(R.id.lblCurrOdoReading) as TextView)
            setBrdrmeterreading(findViewById<View>(R.id.brdrmeterreading) as LinearLayout)
            setBtnPassed(findViewById<View>(R.id.btnPassed) as ImageView)
            setBtnFaild(findViewById<View>(R.id.btnFaild) as ImageView)
            setBtnNA(findViewById<View>(R.id.btnNA) as ImageView)
            setTxtPassed(findViewById<View>(R.id.txtPassed) as TextView)
            setTxtFailed(findViewById<View>(R.id.txtFailed) as TextView)
            setTxtnotapplicable(findViewById<View>(R.id.txtnotapplicable) as TextView)
            setLl_NA(findViewById<View>(R.id.ll_NA) as LinearLayout)
            setLstChoiceOpt(findViewById<View>(R.id.lstChoiceOpt) as ListView)
            setLlChoiceOpt(findViewById<View>(R.id.llChoiceOpt) as LinearLayout)
            setEdtChoice(findViewById<View>(R.id.edtChoice) as EditText)
            setBtnChoice(findViewById<View>(R.id.btnChoice) as ImageView)
            setBrdrChoice(findViewById<View>(R.id.brdrChoice) as LinearLayout)
            setBtnChoose(findViewById<View>(R.id.btnChoose) as TextView)
            setTxtVerdict(findViewById<View>(R.id.txtVerdict) as TextInputEditText)
            setBrdrVerdict(findViewById<View>(R.id.brdrVerdict) as LinearLayout)
            setEdtDate(findViewById<View>(R.id.edtDate) as EditText)
            setEdtTime(findViewById<View>(R.id.edtTime) as EditText)
            setBtnDate(findViewById<View>(R.id.btnDate) as ImageView)
            setBtnTime(findViewById<View>(R.id.btnTime) as ImageView)
            setLlTime(findViewById<View>(R.id.llTime) as LinearLayout)
            setBrdrDate(findViewById<View>(R.id.brdrDate) as LinearLayout)
            setBtnDecrease(findViewById<View>(R.id.btnDecrease) as ImageView)
            setEdtPassingVal(findViewById<View>(R.id.edtPassingVal) as EditText)
            setBtnIncrease(findViewById<View>(R.id.btnIncrease) as ImageView)
            setTxtPassingRange(findViewById<View>(R.id.txtPassingRange) as TextView)
            setBrdrNumeric(findViewById<View>(R.id.brdrNumeric) as LinearLayout)
            setTxtAddSig(findViewById<View>(R.id.txtAddSig) as TextView)
            setImgSign(findViewById<View>(R.id.imgSign) as ImageView)
            setBrdr_sign(findViewById<View>(R.id.brdr_sign) as LinearLayout)
            setBtnRemoveSig(findViewById<View>(R.id.btnRemoveSig) as TextView)
            setLlImage(findViewById<View>(R.id.llImage) as LinearLayout)
            setGrdviewCheckupItmImage(findViewById<View>(R.id.grdviewCheckupItmImage) as GridView)
            setFrameImages(findViewById<View>(R.id.frameImages) as FrameLayout)
            setVpgrCheckupItmImages(findViewById<View>(R.id.vpgrCheckupItmImages) as ViewPager)
            setBtnBack2ItmImg(findViewById<View>(R.id.btnBack2ItmImg) as ImageView)
            setBtnDelete(findViewById<View>(R.id.btnDelete) as ImageView)
            setBtnDeletetxt(findViewById<View>(R.id.btnDeletetxt) as TextView)
            // The view pager must already be bound above, since the indicator attaches to whatever
            // getVpgrCheckupItmImages() returns at this moment.
            val indicator = findViewById<TabLayout>(R.id.dots)
            // Passing true makes the dots refresh when the pager's adapter or its data changes, so
            // the indicator follows the image count.
            indicator.setupWithViewPager(getVpgrCheckupItmImages(), true)

            // TextInputEditText is a subclass of EditText, so this cast always succeeds.
            multilineIme(getTxtVerdict() as EditText, 6)

            getBtnGoback().setOnClickListener(View.OnClickListener {
                btnGoback_Click()
            })
            getBtnCamera().setOnClickListener(View.OnClickListener {
                btnCamera_Click()
            })
            getBtnComment().setOnClickListener(View.OnClickListener {

                btnComment_Click()
            })
            getBtn_cancel().setOnClickListener(View.OnClickListener {

                btn_cancel_Click()
            })
            // The choice overlay is hidden before the photo action starts, so it does not stay
            // over the screen when the user comes back.
            getBtnTakePhoto().setOnClickListener(View.OnClickListener {
                val rlChoices = getRlChoices()
                // These fields are nullable, so each one is checked before its visibility is set.
                if (rlChoices != null) {
                    rlChoices.visibility = View.GONE
                }
                val viewChoices = getViewChoices()
                if (viewChoices != null) {
                    viewChoices.visibility = View.GONE
                }
                btnTakePhoto_Click()
            })
            getBtnFrmLibrary().setOnClickListener(View.OnClickListener {
                val rlChoices = getRlChoices()
                if (rlChoices != null) {
                    rlChoices.visibility = View.GONE
                }
                val viewChoices = getViewChoices()
                if (viewChoices != null) {
                    viewChoices.visibility = View.GONE
                }
                btnPhotoFrmLibrary_Click()
            })

            getBtnNext().setOnClickListener(View.OnClickListener {
                btnNext_Click()
            })
            // Only the save depends on this check; navigation to the item list runs in both cases.
            getBtnGoCheckupfmItmlst().setOnClickListener(View.OnClickListener {
                    if (!SharedUtilityFunctions.isCheckupView())
                saveToCheckupLogItem()
                    gotoNextCheckupFormNewSub()
            })
            // This label repeats the arrow button's action, so either one saves and navigates the
            // same way.
            getTxtCheckupfmlst().setOnClickListener(View.OnClickListener {

                if (!SharedUtilityFunctions.isCheckupView())
                    saveToCheckupLogItem()
                gotoNextCheckupFormNewSub()
            })
            getBtnChoose().setOnClickListener(View.OnClickListener {
                // INVISIBLE keeps the option panel's space in the layout, so nearby views do not
                // shift when it closes.
                getLlChoiceOpt().setVisibility(View.INVISIBLE)

            })
            // At start the choice overlay is INVISIBLE rather than GONE, so it keeps its space in
            // the layout; the photo buttons above set it to GONE instead.
            val rlChoices = getRlChoices()
            if (rlChoices != null) {
                rlChoices.visibility = View.INVISIBLE
            }
            val viewChoices = getViewChoices()
            if (viewChoices != null) {
                viewChoices.visibility = View.INVISIBLE
            }
            // The signature border starts out GONE and takes no space until it is shown.
            getBrdr_sign().setVisibility(View.GONE)
        } catch (ex: Exception) {
            // a missing or mismatched view is ignored
        }
    }
}
