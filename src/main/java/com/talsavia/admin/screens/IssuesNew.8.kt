package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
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
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.sqrt

/**
 * Keeps the photo options, camera capture, library pick and issue photo gallery for a new issue,
 * with image work run in coroutines on this activity's scope.
 */
class IssuesNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope {

    private var picUri: Uri? = null
    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout
    /**
     * Working list the gallery grid shows: up to 3 photos, plus an add-icon entry at the end while
     * fewer than 3 are present.
     */
    private var issuePhotoGal = mutableListOf<PhotoGal>()
    /**
     * Photos held for the issue; the gallery list is rebuilt from this each time the camera button
     * is pressed.
     */
    private var issuePhotos = mutableListOf<PhotoGal>()


    fun showPhotoOptions() {
        try {
            rlChoices?.visibility = View.VISIBLE
            viewChoices?.visibility = View.VISIBLE
            llPhotoOpt!!.visibility = View.VISIBLE
            // Starts one panel-height below and slides to its resting place; fillAfter keeps it
            // there when the animation ends.
            val slideUp =
                TranslateAnimation(0f, 0f, viewChoices.height.toFloat(), 0f)
            slideUp.duration = 500
            slideUp.fillAfter = true
            viewChoices?.startAnimation(slideUp)
        } catch (e: Exception) {
        }
    }

    fun btnCamera_Click() {
        try {
            issuePhotoGal.clear()
            issuePhotoGal.addAll(issuePhotos)
            // With no photos yet, this skips the gallery and goes straight to choosing a source.
            if (issuePhotoGal.size > 0) {
                // The add-icon entry is appended only while there is room, so a gallery of 3
                // photos shows no add tile.
                if (issuePhotoGal.size < 3) {
                    val icon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.setPhoto(icon)
                    photoGal.setAddicon(true)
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

    fun btnTakePhoto_Click() {
        try {
            rlChoices?.visibility = View.GONE
            viewChoices?.visibility = View.GONE

            ImageUtils.createDirectoryForCamera(this@IssuesNew)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Names are unique only to the second, so two captures in the same second share one
            // file name.
            val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss")

            val datetime = dateFormat.format(Date())
            val imgName = "picture_$datetime.jpg"
            ImagInfo._file = File(ImagInfo._dir, String.format(imgName))
            // Older versions pass a plain file Uri; newer ones need a content Uri from the
            // FileProvider registered under packageName + ".provider".
            if (ConstantValues.cVersion < 28) {
                picUri = Uri.fromFile(ImagInfo._file)
            } else {
                ImagInfo._file?.let {
                    picUri = FileProvider.getUriForFile(
                        this@IssuesNew,
                        packageName + ".provider", it)
                }


                // Lets the camera app read and write the content Uri it is handed.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Registered while the activity is being built, as the Activity Result API requires before the
     * activity starts.
     */
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromCamera(
                result
            )
        }


    private fun dismissProgress() {
        // The dismiss is posted 100 ms later rather than run at once.
        handler.postDelayed({
            dialog.dismiss()
        }, 100)

    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this@IssuesNew, msg)
        dialog.show()
    }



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
                showProgress("")
                // Compression runs only on this branch, where the result carries no Intent.
                async {
                    getCompressedImageCamera()
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
            println(e)
        }
    }


    fun scale(src: Bitmap, newWidth: Double, newHeight: Double): Bitmap {

        val widthScale = newWidth.toFloat() / src.width
        val heightScale = newHeight.toFloat() / src.height
        val matrix = Matrix()
        matrix.postScale(widthScale, heightScale)

        val destDensity: Double = resources.displayMetrics.density.toDouble()
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    fun getCompressedImageCamera() {
        try {
            var compressedImage = ImageUtils.compressImage(this@IssuesNew, picUri, false)
            var actualSize = compressedImage?.let {
                val stream = ByteArrayOutputStream()
                // Size in whole KB at JPEG quality 10; integer division truncates, so 30.9 KB
                // counts as 30 and is not shrunk.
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
                    // Removes the add-icon entry first so the new photo goes before it and the
                    // icon stays last.
                    val resultList = ArrayList(issuePhotoGal.filter { x -> x.isAddicon == false })
                    issuePhotoGal = resultList
                }
                photoGal = PhotoGal()
                photoGal.setPhoto(compressedImage)
                photoGal.setAddicon(false)
                issuePhotoGal.add(photoGal)

                if (issuePhotoGal.size < 3) {
                    val icon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.setPhoto(icon)
                    photoGal.setAddicon(true)
                    issuePhotoGal.add(photoGal)
                }
                // Runs after the bitmap is already in memory, so the files it clears are no longer
                // read.
                ImageUtils.deleteAllFolderContents(this@IssuesNew)
                LoadIssueGallery()
            }
        }
        catch (e: Exception) {
        }
    }

    fun LoadIssueGallery() {
        try {
            if (rlAddViewPhoto!!.visibility != View.VISIBLE) {
                handleBehindView(false)
                rlAddViewPhoto!!.visibility = View.VISIBLE
                AnimationUtils.slideUp(viewPhotoGalList)
                viewPhotoGalList!!.visibility = View.VISIBLE
            }
            viewPhotoGalZoom.visibility = View.GONE
            // A new adapter is built over the current list each time instead of notifying the old
            // one.
            adapter = CheckupItmPhotoGalAdapter(this, issuePhotoGal)
            grdviewIssuePhotos!!.adapter = adapter
        } catch (e: Exception) {
        }
    }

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
                File(ImagInfo._dir, String.format("issue{0}.jpg", Date()))
            picUri = Uri.fromFile(ImagInfo._file)
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromLibrary.launch(Intent.createChooser(intent1, resources.getString(R.string.action_using)))
        } catch (e: Exception) {
        }
    }

    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromLibrary(
                result
            )
        }

    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult) {
        try {
            val data = result.data
            val selectedImage = data?.data
            picUri = selectedImage
            val filePath: String?
            filePath = if (ImageUtils.getCVersion() >= 28) {
                ImagInfo._file?.path
            } else {
                ImageUtils.getPathToImage(this@IssuesNew, picUri)
            }
            var extension: String? = null
            if (filePath != null) {
                extension = filePath.substring(filePath.lastIndexOf(".") + 1)
                // Lowercased so "JPG" or "PNG" still match below.
                extension = extension.lowercase()
            }
            // Any other extension, or no path at all, leaves the gallery unchanged with no
            // progress shown.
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
                photoGal.setPhoto(compressedImage)
                photoGal.setAddicon(false)
                issuePhotoGal.add(photoGal)
                if (issuePhotoGal.size < 3) {
                    val icon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.setPhoto(icon)
                    photoGal.setAddicon(true)
                    issuePhotoGal.add(photoGal)
                }
                ImageUtils.deleteAllFolderContents(this@IssuesNew)
                LoadIssueGallery()
            }
        } catch (e: Exception) {
        }
    }

    fun btn_cancel_Click() {
        try {
            viewChoices?.visibility = View.INVISIBLE
            val slideDown = TranslateAnimation(0f, 0f, 0f, viewChoices.height.toFloat())
            slideDown.duration = 500
            slideDown.fillAfter = true
            viewChoices?.startAnimation(slideDown)
            // Hides the container after 500 ms, the same length as the slide-down, so the panel
            // finishes moving first.
            handler.postDelayed({ rlChoices?.visibility = View.INVISIBLE }, 500)
        } catch (e: Exception) {
        }
    }

    fun btnBack2Gal_Click() {
        try {
            viewPhotoGalZoom.visibility = View.GONE
            viewPhotoGalList.visibility = View.VISIBLE
            LoadIssueGallery()
        } catch (e: Exception) {
        }
    }

    fun btnPhotoGoback_Click() {
        // Only the working list is cleared; issuePhotos is left as it was and drives the count
        // shown below.
        issuePhotoGal.clear()
        AnimationUtils.slideDown(viewPhotoGalList)
        handleBehindView(true)
        rlAddViewPhoto!!.visibility = View.GONE
        // With no photos the label shows the add text instead of "0".
        if (issuePhotos.size ==0) {
            txtPhotoCount.text = resources.getString(R.string.lang_add_txt)
        }
        else
        {
            txtPhotoCount.text = issuePhotos.size.toString()
        }
    }
}
