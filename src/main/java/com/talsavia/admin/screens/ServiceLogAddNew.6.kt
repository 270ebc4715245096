package com.talsavia.admin.screens

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ServiceLogAddNew : AppCompatActivity(),
    DatePickerDialog.OnDateSetListener,CoroutineScope {

    private lateinit var servicePhotoGal: MutableList<PhotoGal>

    private var picUri: Uri? = null

    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout

    // Activity result launchers
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromCamera(result)
        }
    var resultLauncherImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try{
                if (result.resultCode == Activity.RESULT_OK) {
                    // An empty gallery shows the add label instead of "0" and leaves the local
                    // list as it was.
                    if(SharedUtilityFunctions.gblServicePhotoGal.size > 0) {
                        servicePhotoGal = SharedUtilityFunctions.gblServicePhotoGal
                        txtPhotoCount.text = SharedUtilityFunctions.gblServicePhotoGal.size.toString()
                    }
                    else {
                        txtPhotoCount.text = getString(R.string.lang_add_txt)
                    }
                }
                // Controls are re-enabled on every result, including cancel.
                SharedUtilityFunctions.disableEnableControls(true,frameMain as ViewGroup)
            }catch (e : Exception){
                System.out.println(e)
            }
        }
    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(result)
        }

    // Set total with discount and tax
    fun setTotal(){
        try{
            // A non-numeric subtotal, such as the add label, throws here and the catch leaves
            // every field unchanged.
            val mTotal = txtSubTotal.text.toString().toDouble()
            var mDiscTot = 0.0
            var mTaxTot = 0.0
            if(txtDiscPercentFlat.text == getString(R.string.symbol_percent)){
                // The add label counts as no value.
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
                    // Percent tax applies to the discounted amount. Example: subtotal 200, 10%
                    // discount = 20, 5% tax on 180 = 9, net 189.
                    mTaxTot = ((mTotal - mDiscTot) * edtTax.text.toString().toDouble()) / 100
                }
            }else{
                if(!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt)){
                    mTaxTot = edtTax.text.toString().toDouble()
                }
            }

            // With no subtotal, the discount and tax inputs and their toggles are locked.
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
            val mNetTotal = mTotal - mDiscTot + mTaxTot
            // A net total of zero or below shows the add label and lets the user type a total.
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
    fun hideCalcPhotoOptions(choiceView : View, choiceRl : View){
        try{
            SharedUtilityFunctions.disableEnableControls(true, frameMain as ViewGroup)
            choiceView.visibility = View.INVISIBLE
            // Slides the panel down by its own height over 500 ms.
            val animate = TranslateAnimation(0f, 0f, 0f, choiceView.height.toFloat())
            animate.duration = 500
            animate.fillAfter = true
            choiceView.startAnimation(animate)
            // Delay matches the animation length so the container hides only after the slide ends.
            handler.postDelayed({
                choiceRl.visibility = View.INVISIBLE
            }, 500)
        }catch (e : Exception){}
    }
    // Takes a photo with the camera
    fun btnTakePhoto_Click() {
        try {
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The timestamp gives each capture its own file name, to the second.
            val timeStamp = SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())
            val fileName = "picture_" + timeStamp + ".jpg"
            ImagInfo._file = File(ImagInfo._dir, java.lang.String.format("$fileName"))
            // Below 28 a plain file URI is passed; otherwise the file goes through the
            // FileProvider authority, and the grant flags let the camera app write to it.
            if (ConstantValues.cVersion < 28) {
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

    fun doOnActivityResultPhotoFromCamera(result: ActivityResult){
        try {
            val data : Intent? = result.data
            // Only the branch with no returned intent runs compression.
            if (data != null) {
                if (data.data != null) {
                    picUri = data.data
                } else {
                    picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
                }
            } else {
                picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
                showProgress("")
                // Runs on this activity's CoroutineScope; the dialog is dismissed after
                // compression finishes.
                async {
                    getCompressedImageCamera()
                    dismissProgress()
                }
            }

        } catch (e : Exception){
            System.out.println(e)
        }

    }
    // Dismisses the progress dialog
    private fun dismissProgress() {
        try{
            // The 100 ms delay is applied before dismissing on every call.
            handler.postDelayed({
                dialog.dismiss()
            },100)
        }catch (e : Exception){}
    }
    // Shows the progress dialog
    fun showProgress(msg: String){
        try{
            dialog = GeneralUtil.setProgressDialog(this, msg)
            dialog.show()
        }catch (e: Exception){}
    }
    // Compresses the camera image and adds it to the gallery
    fun getCompressedImageCamera(){
        try {
            var scaledImg = ImageUtils.compressImage(this, picUri, false)
            val baos = ByteArrayOutputStream()
            scaledImg?.compress(Bitmap.CompressFormat.JPEG, 10, baos)
            var s : ByteArray = baos.toByteArray()
            // Integer KB of the quality-10 JPEG divided by 30; the bytes are only measured, never
            // kept. Example: 120 KB gives 4.0, 45 KB gives 1.0 after integer division, so images
            // under 60 KB are never scaled.
            var sLen = (s.size / 1024).toDouble()/30
            var finalBitmap : Bitmap? = null
            if(sLen > 1){
                // Dividing each side by sqrt(sLen) cuts the pixel count by a factor of sLen.
                // Example: sLen 4.0 halves width and height, quartering the area.
                finalBitmap = scaledImg?.let { scale(it, it.width / sqrt(sLen), it.height / sqrt(sLen)) }
            }else{
                finalBitmap = scaledImg
            }
            if (finalBitmap != null) {
                if (servicePhotoGal.size > 0) {
                    // Add-icon placeholder entries are dropped before a real photo is appended.
                    servicePhotoGal = servicePhotoGal.filterNot { it.isAddicon }.toMutableList()
                }
                photoGal = PhotoGal()
                photoGal.photo = finalBitmap
                photoGal.isAddicon = false
                servicePhotoGal.add(photoGal)
                // The bitmap is already in memory here, so the temporary image files are no longer
                // needed.
                ImageUtils.deleteAllFolderContents(this)
                LoadIssueGallery()
            }
        }catch (e : Exception){}
    }
    // Scales the image
    fun scale(src: Bitmap, newWidth: Double, newHeight : Double): Bitmap? {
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
        try{
            setIntent(Intent(this, ImageGalleryServMaint::class.java))
            // The result handler for this launch reads the shared list back, so it must be
            // assigned before launching.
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
        try {
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val intent = Intent(Intent.ACTION_PICK)
            val SUPPORTED_MIME_TYPES_IMAGE = arrayOf("image/jpeg", "image/png", "image/jpg")
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, SUPPORTED_MIME_TYPES_IMAGE)
            ImagInfo._file = File(ImagInfo._dir, String.format("issue{0}.jpg",Date()))
            picUri = Uri.fromFile(ImagInfo._file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromLibrary.launch(Intent.createChooser(intent, resources.getString(R.string.action_using)))
        } catch (e: Exception) {
        }
    }

    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult){
        try {
            var extn : String? = null;
            val data : Intent? = result.data
            picUri = data?.data
            // From 28 on, the extension is taken from the prepared file path; below that, from the
            // resolved path of the picked image.
            val image: String? = if (ImageUtils.getCVersion() >= 28) {
                ImagInfo._file?.path
            } else {
                ImageUtils.getPathToImage(this, picUri)
            }
            if (image != null) {
                // Text after the last dot, lowercased; a name with no dot yields the whole name
                // and fails the check below.
                extn = image.substring(image.lastIndexOf('.') + 1).lowercase(Locale.getDefault())
            }
            // Other extensions are ignored with no message and no progress dialog.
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
}
