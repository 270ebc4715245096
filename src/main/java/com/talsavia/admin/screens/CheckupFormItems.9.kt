package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.utils.OnSignedCaptureListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class CheckupFormItems : AppCompatActivity(), OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
    CoroutineScope by MainScope() {
    var rlChoices: RelativeLayout? = null
    var viewChoices: LinearLayout? = null
    private var isDirect: Boolean = false

    private var page:Int = 0
    private var picUri: Uri? = null

    /**
     * The order matters because getPermissions reads these entries by index 0 to 2.
     */
    private val permissionSet = listOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA
    )

    private var checkupItmImage: MutableList<PhotoGal> = ArrayList()

    private var allPermissionsGranted: Boolean = false

    private var isCamera: Boolean = false
    @Suppress("PrivatePropertyName")
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var bundle: Bundle? = null

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(result)
        }

    @Suppress("DEPRECATION")
    fun getCompressedImageCamera() {
        try {

            var bitmap = ImageUtils.compressImage(this, picUri, false)
            val stream = ByteArrayOutputStream()
            // This encoding only measures size, and the stream is discarded afterwards. PNG is
            // lossless, so the quality value of 50 has no effect.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 50, stream)
            // Integer division truncates to whole kilobytes, and the result is the size relative
            // to 30 KB, not megabytes. For example, a 120 KB encoding gives 4.0.
            val dataMegaBytes = (stream.toByteArray().size / 1024).toDouble() / 30
            // Encodings of 30 KB or less keep their original dimensions.
            if (dataMegaBytes > 1) {
                bitmap = bitmap?.let {
                    // Dividing each side by the square root shrinks the pixel count by the whole
                    // ratio. With a ratio of 4, a 2000x1000 bitmap becomes 1000x500, a quarter of
                    // the pixels.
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
                File(ImagInfo._dir, String.format("checkupItm{0}.jpg", Date()))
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
        try {
            val result = result.data
            picUri = result?.data
            var _path: String? = null
            // From API 28 the extension comes from the file name prepared before the picker
            // opened, which ends in ".jpg", not from the picked URI.
            _path =
                if (ImageUtils.getCVersion() >= 28) ImagInfo._file?.path else ImageUtils.getPathToImage(
                    this,
                    picUri
                )
            val delimiter = '.'
            // With no '.', lastIndexOf returns -1, so the whole path becomes the "extension" and
            // matches no case. A null path also falls through, and nothing is shown.
            val part = _path?.substring(_path.lastIndexOf(delimiter) + 1)
            when (part?.lowercase()) {
                "jpg", "png", "jpeg" -> {
                    showProgress("")
                    // This runs in the activity's MainScope, so the progress dismissal follows
                    // compression in order.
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
        // The 100 ms delay lets the dialog finish showing before it is dismissed.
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

            var bitmap = ImageUtils.compressImage(this, picUri, true)
            val stream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.PNG, 50, stream)
            // Same sizing rule as the camera path: a ratio against 30 KB, with each side divided
            // by its square root.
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
        try {
            // Non-camera results stay in this screen's list. Camera results go to the shared
            // global list and open the gallery screen.
            if(!isCamera)
            {
                // Drop the "add" placeholder before appending the new photo
                if (checkupItmImage.size > 0) {
                    // Removing the placeholder first keeps the "add" tile as the last entry after
                    // the append.
                    checkupItmImage = checkupItmImage.filter { !it.isAddicon }.toMutableList()
                }
                photoGal = PhotoGal()
                photoGal?.photo = bitMap
                photoGal?.isAddicon = false
                checkupItmImage.add(photoGal!!)

                // The placeholder is re-added only while fewer than four entries exist. Adding a
                // fourth photo to three leaves four photos and no "add" tile.
                if(checkupItmImage.size < 4)
                {
                    val myDrawable: Bitmap? = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal?.photo = myDrawable
                    photoGal?.isAddicon = true
                    checkupItmImage.add(photoGal!!)
                }

                loadCheckupFormItmImge()
                // Temporary files are cleared only after the bitmap has been added to the list.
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
            var permissionCheck = (ContextCompat.checkSelfPermission(this, permissionSet[0])
                    == PackageManager.PERMISSION_GRANTED)
            permissionCheck =
                permissionCheck && (ContextCompat.checkSelfPermission(this, permissionSet[1])
                        == PackageManager.PERMISSION_GRANTED)
            permissionCheck =
                permissionCheck && (ContextCompat.checkSelfPermission(this, permissionSet[2])
                        == PackageManager.PERMISSION_GRANTED)
            allPermissionsGranted = permissionCheck
            if (!allPermissionsGranted) {
                // All three permissions are requested together with request code 0 whenever any
                // one is missing.
                ActivityCompat.requestPermissions(this, permissionSet.toTypedArray(), 0)
            } else {
                showPhotoORChoiceOptions(true)
            }
        } catch (e: Exception) {

        }
    }

    fun btnNext_Click() {
        try {
            SharedUtilityFunctions.gblisBack = false
            // In view-only mode, the item is neither validated nor saved before moving on.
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
        try {
            // A direct entry jumps to the item after the page it was opened on, instead of
            // advancing the shared iterator.
            if (isDirect) {
                SharedUtilityFunctions.itrcheckUpFormItem = page + 1
            } else {
                SharedUtilityFunctions.itrcheckUpFormItem =
                    SharedUtilityFunctions.itrcheckUpFormItem + 1
            }

            // Elvis binds tighter than '<', so this compares against (count ?: 1). When the list
            // is null, index 0 passes, but the block below then does nothing.
            if (SharedUtilityFunctions.itrcheckUpFormItem < SharedUtilityFunctions.gblvarcheckUpFormItems?.count() ?: 1) {
                SharedUtilityFunctions.gblvarcheckUpFormItems?.let {
                    SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)
                        ?.let { row ->
                            SharedUtilityFunctions.gblvarcheckUpfrmItm = row
                            // A section header is re-rendered in this activity through intent
                            // extras and initValues, rather than through gotoNextCheckupFormItem.
                            when (row.fieldId) {
                                "sectionheader" -> {
                                    if (isDirect) {
                                        // Clearing the flag makes later steps advance the shared
                                        // iterator.
                                        isDirect = false
                                    }
                                    bundle?.clear()
                                    SharedUtilityFunctions.gblvarcheckUpFormItems?.let {
                                        SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)
                                            ?.let { row ->
                                                intent.putExtra("FIELD_ID", row.fieldId)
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
                // Running past the last item moves on to the next form section.
                gotoNextCheckupFormNewSub()
            }
        } catch (ex: Exception) {

        }
    }
}
