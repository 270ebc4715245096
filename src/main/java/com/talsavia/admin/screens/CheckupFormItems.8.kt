package com.talsavia.admin.screens

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gblcheckUpFormLogItem
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gblvarcheckUpfrmItm
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.utils.OnSignedCaptureListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CheckupFormItems: AppCompatActivity(), OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener,
    CoroutineScope {

    private var bmpSign: Bitmap? = null
    private var picUri: Uri? = null
    private var isPassFail:String = ""
    private val handler = Handler(Looper.getMainLooper())

    fun setSignatureView(){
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
            // Only the first nine characters are clickable. If the label string is shorter than
            // nine characters, setSpan throws, the catch swallows it, and the label is never set.
            ss.setSpan(clickableSpan, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtAddSig.setText(ss)
            txtAddSig.setMovementMethod(LinkMovementMethod.getInstance())
        }
        catch(e:Exception){}
    }
    fun drawSignature(){
        try{
            val objView = CheckupItmSignature(this@CheckupFormItems)
            objView.show(supportFragmentManager,"signature")
        }
        catch(e:Exception){}
    }
    override fun onSignatureCaptured(bitmap: Bitmap, fileUri: String) {
        try{
            setSignature(bitmap)
        }
        catch(e:Exception){}
    }
    fun setSignature(bitmap:Bitmap) {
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
        try{
            imgSign.setImageBitmap(null)
            brdr_sign.visibility = View.GONE
            txtAddSig.visibility = View.VISIBLE
            // This re-applies the clickable span to the restored label.
            setSignatureView()
        }
        catch(e:Exception){}
    }
    fun btnPassFail_Click(btnName:String){
        try{
            btnPassed.setImageResource(R.drawable.ic_tick_green)
            btnPassed.setBackgroundResource(R.drawable.circle_shadow)
            btnFaild.setImageResource(R.drawable.ic_cancel_red)
            btnFaild.setBackgroundResource(R.drawable.circle_shadow)
            btnNA.setImageResource(R.drawable.ic_na_grey)
            btnNA.setBackgroundResource(R.drawable.circle_shadow)
            when(btnName){
                "Pass"->{
                    gblcheckUpFormLogItem?.passed = "Y"
                    btnPassed.setImageResource(R.drawable.ic_tick_white)
                    btnPassed.setBackgroundResource(R.drawable.circle_shadow_green)
                    // A missing remarks map, a missing "pass" key or any value other than "true"
                    // (any case) hides the remarks but keeps its space.
                    if(gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase() == "true") viewRemarks.visibility = View.VISIBLE
                    else viewRemarks.visibility = View.INVISIBLE
                    isPassFail = txtPassed.text.toString()
                }
                "Fail"->{
                    gblcheckUpFormLogItem?.passed = "N"
                    btnFaild.setImageResource(R.drawable.ic_cancel_white)
                    btnFaild.setBackgroundResource(R.drawable.circle_shadow_red)
                    if(gblvarcheckUpfrmItm.remarks?.get("fail")?.lowercase() == "true") viewRemarks.visibility = View.VISIBLE
                    else viewRemarks.visibility = View.INVISIBLE
                    isPassFail = txtFailed.text.toString()
                }
                "NA"->{
                    // Not applicable is stored as an empty string, the same as no selection.
                    gblcheckUpFormLogItem?.passed = ""
                    btnNA.setImageResource(R.drawable.ic_na_white)
                    btnNA.setBackgroundResource(R.drawable.circle_shadow_greydark)
                    viewRemarks.visibility = View.INVISIBLE
                    isPassFail = txtnotapplicable.text.toString()
                }
                else->{
                    gblcheckUpFormLogItem?.passed = ""
                    isPassFail = ""
                }
            }
            val paddingDp = 30
            val density = resources.displayMetrics.density
            // dp to pixels, rounded to nearest. At density 2.625, 30 * 2.625 + 0.5 = 79.25, giving
            // 79.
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
            // The full text is stored only on the first call, so later calls on already shortened
            // text still expand to the original.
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
                                // The listener is removed before the text is changed, because
                                // setting the text triggers another layout pass that would
                                // truncate again.
                                obs.removeOnGlobalLayoutListener(this)
                            } else {
                                obs.removeGlobalOnLayoutListener(this)
                            }
                            if (maxLine == 0) {
                                lineEndIndex = tv.layout.getLineEnd(0)
                                tv.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                                text = tv.text.subSequence(0, lineEndIndex).toString() + "" + expandText
                            } else if (tv.lineCount >= maxLine) {
                                // Five characters are cut from the end of line maxLine to make
                                // room for expandText. For example, a line end of 120 keeps 115
                                // characters. If the line ends before index 5, subSequence throws
                                // and the text stays untouched.
                                lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                                text =
                                    tv.text.subSequence(0, lineEndIndex - 5).toString() + "" + expandText
                            } else {
                                lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                                text = tv.text.subSequence(0, lineEndIndex).toString() + "" + expandText
                            }
                            tv.text = text
                            tv.movementMethod = LinkMovementMethod.getInstance()
                            // The shortened text is parsed again as HTML, so markup characters in
                            // it take effect.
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

    private fun addClickablePartTextViewResizable(
        strSpanned: Spanned, tv: TextView,
        maxLine: Int, spanableText: String, viewMore: Boolean
    ): SpannableStringBuilder {
        val str = strSpanned.toString()
        val ssb = SpannableStringBuilder(strSpanned)
        // The span goes on the first occurrence of expandText. If the body text already contains
        // it, the span lands there instead of at the end.
        if (str.contains(spanableText)) {
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try{
                        // Re-assigning the same layout params forces a new layout for the expanded
                        // text.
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

    override fun onBackPressed() {
        // Default back handling runs before btnGoback_Click.
        super.onBackPressed()
        try{btnGoback_Click()}catch(e:Exception){}
    }
    fun btnComment_Click(){
        // An empty comment label makes subSequence(0,1) throw. The catch then ends the click
        // without opening the comment screen.
        try{
            // In view mode the comment screen only opens when the label starts with "1"
            if(SharedUtilityFunctions.isCheckupView && txtComment.text.trim().subSequence(0,1).toString() != "1") return
            // This replaces the intent returned by getIntent for the rest of the activity's life.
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

    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try{
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // The !! throws when the log item or its photos list is null. The catch then skips
                // the remaining label updates. A count of zero leaves the previous count text in
                // place.
                if(gblcheckUpFormLogItem?.photos?.size!! > 0) txtPhotoCount.text = gblcheckUpFormLogItem?.photos?.size.toString()
                if(gblcheckUpFormLogItem?.photos?.size == 1) txtPhoto.text = resources.getString(R.string.lang_checkup_photo)
                else txtPhoto.text = resources.getString(R.string.lang_checkup_photos)
                // The leading "1" marks that a remark exists. btnComment_Click checks it in view
                // mode.
                if(!gblcheckUpFormLogItem?.remark.isNullOrEmpty()) txtComment.text = "1" + resources.getString(R.string.lang_checkup_cmt)
                else txtComment.text = resources.getString(R.string.lang_checkup_cmts)
            }
        }
        catch(e:Exception){}
    }

    fun showPhotoORChoiceOptions(isPhoto:Boolean) {
        try{
            rlChoices?.visibility = View.VISIBLE
            viewChoices?.visibility = View.VISIBLE
            if(isPhoto) llPhotoOpt.visibility = View.VISIBLE
            else llPhotoOpt.visibility = View.GONE
            // The panel slides up from its own height. Before the first layout the height is 0, so
            // there is no visible motion.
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
            // The delay matches the 500 ms animation so the container hides only after the slide
            // ends.
            handler.postDelayed({
                rlChoices?.visibility = View.INVISIBLE
            }, 500)
        }
        catch(e:Exception){}
    }

    fun btnTakePhoto_Click(){
        try{
            ImageUtils.Factory.createDirectoryForCamera(this)
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Names are second-precise, so two captures within the same second write to the same
            // file.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())
            val imageFileName = "picture_$timeStamp.jpg"
            ImagInfo._file = File(
                ImagInfo._dir, String.format(
                    imageFileName
                ))
            if (ConstantValues.cVersion < Build.VERSION_CODES.P){
                picUri = Uri.fromFile(ImagInfo._file)
            } else {
                // The authority must match the FileProvider declared for packageName +
                // ".provider". If _file is null, picUri keeps its previous value.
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
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        doOnActivityResultPhotoFromCamera(result)
    }
    /**
     * Width and height scale independently, so the aspect ratio is not kept. For example,
     * 4000x3000 to 1000x1000 uses 0.25 and about 0.333.
     */
    fun scale(src: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        val scaleWidth = newWidth.toFloat() / src.width
        val scaleHeight = newHeight.toFloat() / src.height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }
    fun doOnActivityResultPhotoFromCamera(result: ActivityResult){
        try{
            // A Uri returned by the camera wins. Otherwise the output Uri is resolved from picUri.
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
            // dismissProgress runs only after getCompressedImageCamera returns normally. The
            // surrounding try does not cover this block.
            async {
                getCompressedImageCamera()
                dismissProgress()
            }
        }
        catch(e: Exception){
            println(e)
        }

    }
}
