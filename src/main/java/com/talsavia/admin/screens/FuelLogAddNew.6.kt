package com.talsavia.admin.screens

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FuelLogAddNew : AppCompatActivity(), CoroutineScope {

    private var parent: String? = null
    private lateinit var fuelPhotoGal: MutableList<PhotoGal>

    lateinit var dialog: AlertDialog
    private var comment: String? = null


    private lateinit var resultLauncherImage: ActivityResultLauncher<Intent>

    private var picUri: Uri? = null

    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(result)
        }

    lateinit var llComment: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout
    lateinit var rlComment: RelativeLayout

    /*Show progress dialog*/
    fun showProgress(msg: String) {
        try {
            // Each call replaces `dialog`, so dismissProgress closes only the most recent one.
            dialog = GeneralUtil.setProgressDialog(this, msg)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /*Delay the dismiss*/
    private fun dismissProgress() {
        try {
            // The dismiss runs 100 ms later on the handler.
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
            mPopImage?.compress(Bitmap.CompressFormat.JPEG, 10, stream)
            // Integer division, so anything under 1024 bytes counts as 0 KB.
            val photoSize = stream.toByteArray().size / 1024 // size in KB
            // Scale down large images
            if (mPopImage != null) {
                // Target is about 30 KB at JPEG quality 10. Each side is divided by
                // sqrt(fine_pixel), so the area shrinks by fine_pixel: 120 KB gives 4, and
                // 1600x1200 becomes 800x600. At 30 KB or less nothing is scaled.
                val fine_pixel = photoSize.toDouble() / 30
                if (fine_pixel > 1) {
                    if (mPopImage != null)
                        // scale returns null on failure, which leaves mPopImage null and skips
                        // adding the photo.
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
                // Add-icon entries are dropped before the new photo is appended, so only real
                // photos are in the list handed to the gallery.
                if (fuelPhotoGal.size > 0) {
                    fuelPhotoGal =
                        fuelPhotoGal.filter { s -> !s.isAddicon }
                            .toMutableList()
                }
                photoGal = PhotoGal()
                photoGal.photo = mPopImage
                photoGal.isAddicon = false
                (fuelPhotoGal).add(photoGal)
                // Runs only after the bitmap is held in memory, so clearing the camera folder
                // cannot lose this photo.
                ImageUtils.deleteAllFolderContents(this)
                LoadFuelGallery()
            }

        } catch (ignored: Exception) {
        }
    }

    fun LoadFuelGallery() {
        try {
            // setIntent replaces the activity's own intent, which `intent` then refers to in the
            // launch below.
            setIntent(Intent(this, ImageGalleryServMaint::class.java))
            // The gallery gets the photo list through this shared field, not through intent
            // extras.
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
            // Separate X and Y factors, e.g. 800 over a width of 1600 gives 0.5. Filtering is on
            // for a smoother downscale.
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
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val intent = Intent(Intent.ACTION_PICK)
            val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            ImagInfo._file =
                File(ImagInfo._dir, String.format("issue{0}.jpg", Date()))
            // Passed as EXTRA_OUTPUT. The picker result later replaces picUri with the URI it
            // returns.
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
            picUri = data?.data
            var imgPath:String? = null
            // From version 28 the extension check uses the prepared file path. Below that it uses
            // the path resolved from the picked URI.
            if(ImageUtils.getCVersion() >= 28) {
                imgPath = ImagInfo._file?.path
            }else{
                imgPath = ImageUtils.getPathToImage(this,picUri)
            }
            var ext:String? = null
            if (imgPath != null) {
                // Lowercased so that "JPG" or "PNG" also match.
                ext = imgPath.substring(imgPath.lastIndexOf('.') + 1).lowercase()
            }
            if(ext != null){
                // Only jpg, png and jpeg are processed. Any other type is silently ignored.
                when (ext) {
                    "jpg","png","jpeg" -> {
                        showProgress("")
                        // Runs in this activity's coroutine scope. The dialog is dismissed only
                        // after compression and gallery launch return.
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
                // Same 30 KB sizing rule as for camera images.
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
                ImageUtils.deleteAllFolderContents(this)
                LoadFuelGallery()
            }
        } catch (ignored: Exception) {
        }
    }

    fun showCommentWindow() {
        try {
            txtComment.setText(comment)
            // Controls under frameMain stay disabled until btnConfirmCmntClick enables them again.
            SharedUtilityFunctions.disableEnableControls(false, frameMain)
            rlComment?.visibility = View.VISIBLE
            llComment?.visibility = View.VISIBLE
            // Slides the panel up from its own height to its resting place. fillAfter keeps it at
            // the end position.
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
            // An empty entry resets only the label. The stored comment keeps its previous value.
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
            val builder = android.app.AlertDialog.Builder (this)
            builder.setTitle(resources.getString(R.string.lang_FuelLog))
            builder.setMessage(resources.getString(R.string.lang_pageleave_confm))
            builder.setPositiveButton(resources.getString(R.string.lang_leave)) { dialogInterface: DialogInterface, i: Int ->
                SharedUtilityFunctions.gblFuelEntry = null;
                setIntent(Intent(this, FuelLogNew::class.java))
                // Tells FuelLogNew which screen it came from, based on the parent value of this
                // screen.
                if(parent == "FREEUSRFUELLOG"){
                    intent.putExtra("ORIGIN", "FREEUSRFUELLOG");
                }else{
                    intent.putExtra("ORIGIN", "FUELLOG");
                }

                // This screen is finished before the next one starts, so back navigation does not
                // return here.
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
                dialogInterface.cancel()
            }
            builder.setNegativeButton(resources.getString(R.string.lang_stay)) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.cancel()
            }

            val dialog: android.app.AlertDialog = builder.create()
            // Not cancelable, so the user has to pick leave or stay.
            dialog.setCancelable(false)
            dialog.show()
        } catch (igonre: java.lang.Exception) {
        }
    }
}
