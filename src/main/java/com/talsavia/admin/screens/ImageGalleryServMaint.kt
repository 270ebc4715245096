/*
 * An activity for editing a small gallery of service photos. It copies a shared global photo list
 * into lstphotoGal and shows it in a grid, with a trailing add tile while fewer than three photos
 * are present. The add tile opens a slide-up sheet for taking a camera picture or picking one from
 * the library. Each result is recompressed and appended, and the grid is rebuilt. Tapping a photo
 * strips the add tile and opens a pager with delete; going back re-adds the tile. Done writes the
 * list back to the global and returns RESULT_OK, while go back returns RESULT_CANCELED without
 * writing, so picUri must be set by a launch before its result callback reads it.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager

import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.modeladapter.CheckupLogPageAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import com.google.android.material.tabs.TabLayout

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope through a MainScope, so the async blocks below run on the main thread
 * and can touch views and the dialog directly.
 */
class ImageGalleryServMaint : AppCompatActivity(), CoroutineScope {

    /**
     * A getter rather than a stored value, so reading scope, which is declared below, happens only
     * after construction and not during field initialization.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()
    /**
     * A main-looper handler used for the delayed sheet hide and the delayed progress dismissal.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var grdviewPhotos: GridView
    lateinit var adapter: CheckupItmPhotoGalAdapter
    lateinit var dialog: AlertDialog
    lateinit var viewPhotoGalList: LinearLayout
    lateinit var viewPhotoGalZoom: LinearLayout
    lateinit var vpgrPhoto: ViewPager
    lateinit var viewChoices: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var btn_cancel: Button
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var btnBack2Gal: ImageView
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var btnDone: ImageView
    lateinit var btnGoback: ImageView

    /**
     * Real photos, plus, when present, one add tile marked by isAddicon as the last item. Code
     * that indexes the list must know which of the two states it is in.
     */
    var lstphotoGal: MutableList<PhotoGal> = mutableListOf()
    /**
     * Written when the camera or library is launched, then read back in the result handlers and by
     * compression.
     */
    private var picUri: Uri? = null
    lateinit var photoGal: PhotoGal

    /**
     * Both launchers are registered as property initializers, before onCreate, because
     * registerForActivityResult must be called before the activity is started.
     */
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        doOnActivityResultPhotoFromCamera(result)
    }

    var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        doOnActivityResultPhotoFromLibrary(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_gallery_serv_maint)
        try {
            initControls()
            // With an empty token the gallery is never filled and startScreens is called instead.
            if (SharedUtilityFunctions.pvtToken != ""){
                initValues()
                LoadServMaintPhotoGallery()
            }else{
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Looks up every view, starts in grid mode with the choice overlay and sheet hidden, and wires
     * each button to its handler.
     */
    fun initControls() {
        try {
            grdviewPhotos = findViewById<View>(R.id.grdviewPhotos) as GridView
            viewPhotoGalList = findViewById(R.id.viewPhotoGalList)
            viewPhotoGalZoom = findViewById(R.id.viewPhotoGalZoom)
            vpgrPhoto = findViewById(R.id.vpgrPhoto)
            viewChoices = findViewById(R.id.viewChoices)
            rlChoices = findViewById(R.id.rlChoices)
            btn_cancel = findViewById(R.id.btn_cancel) as Button
            btnTakePhoto = findViewById(R.id.btnTakePhoto) as TextView
            btnFrmLibrary = findViewById(R.id.btnFrmLibrary) as TextView
            btnBack2Gal = findViewById(R.id.btnBack2Gal)
            btnDelete = findViewById(R.id.btnDelete)
            btnDeletetxt = findViewById(R.id.btnDeletetxt)
            btnDone = findViewById(R.id.btnDone)
            btnGoback = findViewById(R.id.btnGoback)
            val dotsIndicator = findViewById<TabLayout>(R.id.dots)
            // Ties the dot tabs to the photo pager so there is one dot per page.
            dotsIndicator.setupWithViewPager(vpgrPhoto, true)
            rlChoices.visibility = View.GONE
            viewChoices.visibility = View.GONE
            viewPhotoGalList.visibility = View.VISIBLE
            viewPhotoGalZoom.visibility = View.GONE

            btnTakePhoto.setOnClickListener { btnTakePhoto_Click() }
            btnFrmLibrary.setOnClickListener {  btnPhotoFrmLibrary_Click() }
            btn_cancel.setOnClickListener { btn_cancel_Click() }
            btnBack2Gal.setOnClickListener { btnBack2Gal_Click() }
            btnDelete.setOnClickListener { btnDelete_Click() }
            btnDeletetxt.setOnClickListener { btnDelete_Click() }
            btnDone.setOnClickListener { btnDone_Click() }
            btnGoback.setOnClickListener { btnGoback_Click() }

            // Grid positions can be passed straight to the pager: the add tile is always last, so
            // stripping it leaves every real photo at the same index.
            grdviewPhotos.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (lstphotoGal[position].isAddicon)
                    showPhotoOptions()
                else
                    loadServMaintPhotos(position)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * toMutableList makes a separate list, so additions and deletions do not reach the global
     * until Done. For example, two stored photos give three grid cells, the last being the add
     * tile, while three stored photos give no add tile.
     */
    fun initValues() {
        lstphotoGal = SharedUtilityFunctions.gblServicePhotoGal.toMutableList()
        if (lstphotoGal.size < 3) { //if less than 3 servMaint, show add new icon
            val draw = ImageUtils.drawableToBitmap(this)
            photoGal = PhotoGal()
            photoGal.photo = draw
            photoGal.isAddicon = true
            lstphotoGal.add(photoGal)
        }
    }

    /**
     * A new adapter is built on each call because lstphotoGal is reassigned by filterNot
     * elsewhere, and an old adapter would still hold the previous list object.
     */
    fun LoadServMaintPhotoGallery() {
        try {
            viewPhotoGalList.visibility = View.VISIBLE
            viewPhotoGalZoom.visibility = View.GONE
            adapter = CheckupItmPhotoGalAdapter(this, lstphotoGal)
            grdviewPhotos.adapter = adapter
        } catch (ex: Exception) {

        }
    }

    /**
     * Slides the sheet up from one full sheet height below its place to its resting position over
     * 500 ms; fillAfter keeps it at the end position.
     */
    fun showPhotoOptions() {
        try {
            rlChoices.visibility = View.VISIBLE
            viewChoices.visibility = View.VISIBLE
            val animate = TranslateAnimation(
                0F,  // fromXDelta
                0F,  // toXDelta
                viewChoices.height.toFloat(),  // fromYDelta
                0F
            ) // toYDelta
            animate.duration = 500
            animate.fillAfter = true
            viewChoices.startAnimation(animate)
        } catch (ex: Exception) {

        }
    }

    /**
     * Slides the sheet back down, then hides the overlay after the 500 ms animation.
     */
    fun btn_cancel_Click() {
        try {
            viewChoices.visibility = View.INVISIBLE
            val animate = TranslateAnimation(
                0F,  // fromXDelta
                0F,  // toXDelta
                0F,  // fromYDelta
                viewChoices.height.toFloat()
            ) // toYDelta
            animate.duration = 500
            animate.fillAfter = true
            viewChoices.startAnimation(animate)
            // The check lets a reopen within those 500 ms win: showPhotoOptions sets viewChoices
            // to VISIBLE, so the overlay stays shown.
            handler.postDelayed({ if (viewChoices.visibility != View.VISIBLE) rlChoices.visibility = View.INVISIBLE }, 500)
        } catch (ex: Exception) {

        }
    }

    /**
     * Creates a timestamped target file in ImagInfo._dir and hands the camera its URI as
     * EXTRA_OUTPUT.
     */
    fun btnTakePhoto_Click() {
        try {
            rlChoices.visibility = View.GONE
            viewChoices.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Second resolution only, so two shots taken within the same second get the same file
            // name.
            val timeStamp = SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())
            val imageFileName = "picture_$timeStamp.jpg"
            ImagInfo._file = File(ImagInfo._dir, String.format(imageFileName))

            // Below 24 a file URI is passed. From 24 on, a FileProvider content URI under
            // "<packageName>.provider" is used, with grant flags so the camera app can write to
            // it.
            if (ConstantValues.CVersion < Build.VERSION_CODES.N) {
                picUri = Uri.fromFile(ImagInfo._file)
            } else {
                if (ImagInfo._file != null) {
                    picUri = FileProvider.getUriForFile(
                        this,
                        "$packageName.provider", ImagInfo._file!!
                    )
                }
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            // On the Uri.fromFile branch, picUri stays null if ImagInfo._file is null, and null is
            // passed as the output.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(takePictureIntent)
        } catch (ex: Exception) {

        }
    }

    /**
     * Uses the returned intent's data URI when there is one. Otherwise getCaptureImageOutputUri
     * resolves a URI from the picUri saved at launch.
     */
    fun doOnActivityResultPhotoFromCamera(result: ActivityResult) {
        try {
            val intent = result.data
            if (intent != null) {
                if (intent.data != null) {
                    picUri = intent.data
                } else {
                    picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
                }
            } else {
                picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
            }
            //get compressed image
            showProgress("")
            async {
                getCompressedImageCamera()
                dismissProgress()
            }
        } catch (e: Exception) {
            println (e)
        }
    }

    /**
     * Re-encodes the bitmap as a quality-10 JPEG only to measure it, then shrinks the bitmap so
     * that its area scales by 30 KB over the measured size. The encoded bytes are thrown away and
     * the bitmap itself is stored.
     */
    fun getCompressedImageCamera() {
        try {
            var bm = ImageUtils.compressImage(this, picUri, false)
            val bytes = ByteArrayOutputStream()
            bm?.compress(Bitmap.CompressFormat.JPEG, 10, bytes)
            // size in whole kilobytes, compared to 30kb
            val dbImgSize = (bytes.toByteArray().size / 1024).toDouble() / 30
            if (dbImgSize > 1) {
                // Dividing each side by the square root keeps the aspect ratio. For 4.0, a
                // 2000x1500 bitmap becomes 1000x750, a quarter of the area.
                val width = (bm!!.width / Math.sqrt(dbImgSize))
                val height = (bm.height / Math.sqrt(dbImgSize))
                bm = scale(bm, width, height)
            }

            if (bm != null) {
                // Strips the add tile, appends the photo and re-adds the tile only if room
                // remains. One photo plus the tile becomes two photos plus the tile; two photos
                // plus the tile becomes three photos and no tile, so the grid offers no more
                // additions.
                if (lstphotoGal.size > 0)
                    lstphotoGal = lstphotoGal.filterNot { it.isAddicon }.toMutableList()

                photoGal = PhotoGal()
                photoGal.photo = bm
                photoGal.isAddicon = false
                lstphotoGal.add(photoGal)
                //if less than 3 servMaint, show add new icon
                if (lstphotoGal.size < 3) {
                    val draw = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = draw
                    photoGal.isAddicon = true
                    lstphotoGal.add(photoGal)
                }
                // Clears the local folder only after the bitmap has been decoded into memory.
                ImageUtils.deleteAllFolderContents(this)  // delete local storage
                // Rebuilds the grid from the newly assigned list.
                LoadServMaintPhotoGallery()
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Opens a chooser for ACTION_PICK, limited to JPEG and PNG by EXTRA_MIME_TYPES.
     */
    fun btnPhotoFrmLibrary_Click() {
        try {
            rlChoices.visibility = View.GONE
            viewChoices.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val pickPhoto = Intent(Intent.ACTION_PICK)
            val MimeTypes = arrayOf(
                "image/jpeg",
                "image/png",
                "image/jpg"
            )
            pickPhoto.setType("image/*")
            pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, MimeTypes)
            ImagInfo._file = File(ImagInfo._dir, String.format("serviceItm%s.jpg", SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date())))
            // This picUri is overwritten with the picked URI in the result handler.
            picUri = Uri.fromFile(ImagInfo._file)
            pickPhoto.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromLibrary.launch(
                Intent.createChooser(
                    pickPhoto,
                    this.getResources().getString(R.string.action_using)
                )
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Works out the file extension and continues only for jpg, png or jpeg. Any other type, or a
     * null result, does nothing and shows no progress.
     */
    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult) {
        try {
            var mediaPath: String? = null
            val intent = result.data
            picUri = intent?.data
            // From 28 on, the MIME type of the picked URI is used, with '/' turned
            // into '.', so its subtype is read as the extension.
            mediaPath = if (ImageUtils.CVersion >= 28) {
                picUri?.let { contentResolver.getType(it) }?.replace('/', '.')
            } else {
                ImageUtils.getPathToImage(this, picUri)
            }
            var fileExt: String? = null
            fileExt = mediaPath?.substring(mediaPath.lastIndexOf('.') + 1)?.lowercase()
            if (fileExt != null) {
                when (fileExt) {
                    "jpg", "png", "jpeg" -> {
                        //get compressed image
                        showProgress("")
                        async {
                            getCompressedImageGallery()
                            dismissProgress()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            println (e)
        }
    }

    /**
     * Posted 100 ms later on the main handler. It relies on showProgress having set dialog first,
     * which both result handlers do.
     */
    private fun dismissProgress() {
        handler.postDelayed({
            dialog.dismiss()
        }, 100)
    }

    /**
     * Each call replaces the dialog reference, so dismissProgress closes only the most recent
     * dialog.
     */
    fun showProgress(msg : String){
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    /**
     * Same size reduction and list update as the camera path, except that compressImage is called
     * with true as its third argument.
     */
    fun getCompressedImageGallery() {
        try {
            // compress image and compare to 30kb
            var bm: Bitmap? = ImageUtils.compressImage(this, picUri, true)
            val bytes = ByteArrayOutputStream()
            bm?.compress(Bitmap.CompressFormat.JPEG, 10, bytes)
            val dbImgSize = (bytes.toByteArray().size / 1024).toDouble() / 30
            if (dbImgSize > 1) {
                val width = (bm!!.width / Math.sqrt(dbImgSize))
                val height = (bm.height / Math.sqrt(dbImgSize))
                bm = scale(bm, width, height)
            }
            if (bm != null) {
                if (lstphotoGal.size > 0)
                    lstphotoGal = lstphotoGal.filterNot { it.isAddicon }.toMutableList()

                photoGal = PhotoGal()
                photoGal.photo = bm
                photoGal.isAddicon = false
                lstphotoGal.add(photoGal)
                //if less than 3 servMaint, show add new icon
                if (lstphotoGal.size < 3) {
                    val draw = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = draw
                    photoGal.isAddicon = true
                    lstphotoGal.add(photoGal)
                }
                ImageUtils.deleteAllFolderContents(this)  // delete local storage
                LoadServMaintPhotoGallery()
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Scales by the ratio of the new size to the old one on each axis, through a matrix. For
     * example, 2000 wide to a target of 1000.0 gives a factor of 0.5. The createBitmap call passes
     * true to filter while scaling.
     */
    fun scale(
            src: Bitmap,
            newWidth: Double,
            newHeight: Double
    ): Bitmap {
        val oldWidth = src.width.toFloat()
        val oldHeight = src.height.toFloat()
        val matrix = Matrix()
        matrix.postScale(newWidth.toFloat() / oldWidth, newHeight.toFloat() / oldHeight)
        val osDensity = resources.displayMetrics.density
        return Bitmap.createBitmap(
                src,
                0,
                0,
                oldWidth.toInt(),
                oldHeight.toInt(),
                matrix,
                true
        )
    }

    /**
     * Strips the add tile so that pager pages match list indices for deletion. The pager is sized
     * to half the screen height and opened at the tapped position.
     */
    fun loadServMaintPhotos(position: Int) {
        try {
            viewPhotoGalZoom.visibility = View.VISIBLE
            viewPhotoGalList.visibility = View.GONE
            //filter out the add-new icon
            lstphotoGal = lstphotoGal.filterNot { it.isAddicon }.toMutableList()
            // Changing layoutParams needs requestLayout for the new height to take effect.
            vpgrPhoto.layoutParams.height = resources.displayMetrics.heightPixels / 2
            vpgrPhoto.requestLayout()
            vpgrPhoto.adapter = CheckupLogPageAdapter(this, lstphotoGal)
            vpgrPhoto.setCurrentItem(position, true)
        } catch (ex: Exception) {

        }
    }

    /**
     * Returns to the grid. The list has no add tile at this point because loadServMaintPhotos
     * removed it, so one is re-added when fewer than three photos remain.
     */
    fun btnBack2Gal_Click() {
        try {
            viewPhotoGalZoom.visibility = View.GONE
            viewPhotoGalList.visibility = View.VISIBLE
            //if less than 3 servMaint, show add new icon
            if (lstphotoGal.size < 3) {
                val draw = ImageUtils.drawableToBitmap(this)
                photoGal = PhotoGal()
                photoGal.photo = draw
                photoGal.isAddicon = true
                lstphotoGal.add(photoGal)
            }
            LoadServMaintPhotoGallery()
        } catch (ex: Exception) {

        }
    }

    /**
     * Deletes the photo on the current pager page; the index is valid because the zoom view's list
     * holds no add tile.
     */
    fun btnDelete_Click() {
        try {
            val currentPage = vpgrPhoto.currentItem
            lstphotoGal.removeAt(currentPage)
            if (lstphotoGal.size > 0)
                // Reopens the pager at the same index; when the last photo is deleted, it goes
                // back to a grid showing only the add tile.
                loadServMaintPhotos(currentPage)
            else
                btnBack2Gal_Click()
        } catch (ex: Exception) {

        }
    }

    /**
     * Removes the add tile before publishing, so the global list holds only real photos.
     */
    fun btnDone_Click() {
        try {
            //filter out the add-new icon
            if (lstphotoGal.size > 0)
                lstphotoGal = lstphotoGal.filterNot { it.isAddicon }.toMutableList()
            SharedUtilityFunctions.gblServicePhotoGal = lstphotoGal
            // Returns the intent that started this activity as the result data.
            val returnIntent: Intent = intent
            setResult(RESULT_OK, returnIntent)
            finish()
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Leaves the global list untouched, so every addition and deletion made here is discarded.
     */
    fun btnGoback_Click() {
        val returnIntent: Intent = intent
        setResult(RESULT_CANCELED, returnIntent)
        finish()
    }
}
