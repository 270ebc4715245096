/*
 * Lets the user build a photo set of up to four pictures for one checkup item, view them full
 * size, delete them, and hand the set back to the screen that started this activity. All screens
 * read and write the shared list SharedUtilityFunctions.gblCheckupItmPhotoGal. In edit mode that
 * list ends with a PhotoGal tile flagged isAddicon. A camera or library pick goes through
 * ImageUtils compression and size-driven downscaling. It then drops the add tile, appends the new
 * photo, re-appends the tile while fewer than four entries exist, and rebuilds the grid. The zoom
 * pager strips the add tile first, so pager positions match photos only. Done turns each bitmap
 * into PNG bytes on gblcheckUpFormLogItem.
 */
package com.talsavia.admin.screens

import android.app.Activity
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
import com.talsavia.admin.model.CheckUpFormLogItemPhoto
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
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/**
 * Delegating CoroutineScope to MainScope means the async blocks below run on the main dispatcher,
 * so they may touch views and the progress dialog directly.
 */
class CheckupItmPhotoGallery : AppCompatActivity(), CoroutineScope by MainScope() {
    /**
     * Progress dialog created by showProgress; dismissProgress must only run after showProgress
     * has assigned it.
     */
    lateinit var dialog: AlertDialog
    /**
     * Filled only by btnDone_Click, one entry per photo, then copied onto the shared checkup log
     * item.
     */
    var checkUpFormLogItemPhotoList: MutableList<CheckUpFormLogItemPhoto> = ArrayList()
    lateinit var adapter: CheckupItmPhotoGalAdapter
    /**
     * Scratch holder reused for each new photo or add tile before it is appended to the shared
     * list.
     */
    lateinit var photoGal: PhotoGal
    /**
     * Bound to the main looper so delayed posts (hiding the choice overlay, dismissing the dialog)
     * run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var grdviewCheckupItmPhotos: GridView
    lateinit var viewPhotoGalList: LinearLayout
    lateinit var viewPhotoGalZoom: LinearLayout
    lateinit var vpgrCheckupFormPhoto: ViewPager
    lateinit var btnGoback: ImageView
    lateinit var btnBack2Gal: ImageView
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var btnDone: ImageView
    lateinit var viewChoices: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var btn_cancel: Button
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView


    /**
     * Set before launching the camera or picker and read again in the result callbacks and
     * compression methods, so it carries state across the external activity.
     */
    private var picUri: Uri? = null
    /**
     * Registered as a field initializer, which satisfies the rule that result launchers must be
     * registered before the activity is started.
     */
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        doOnActivityResultPhotoFromCamera(
            result
        )
    }





     var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        doOnActivityResultPhotoFromLibrary(
            result
        )
    }

    /**
     * A non-empty SharedUtilityFunctions.pvtToken is required to show the gallery; otherwise
     * control goes to SharedUtilityFunctions.startScreens. Any exception in setup is swallowed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkup_itm_photo_gallery)
        try {
            initControls()
            if (SharedUtilityFunctions.pvtToken != "") {
                LoadCheckupFormPhotoGallery()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Binds views, starts with only the grid visible, and wires every button. The grid click
     * handler indexes the shared list directly, so the grid adapter must always be built on the
     * current list.
     */
    fun initControls() {
        try {
            grdviewCheckupItmPhotos = findViewById(R.id.grdviewCheckupItmPhotos)
            viewPhotoGalList = findViewById(R.id.viewPhotoGalList)
            viewPhotoGalZoom = findViewById(R.id.viewPhotoGalZoom)
            vpgrCheckupFormPhoto = findViewById(R.id.vpgrCheckupFormPhoto)


            viewChoices = findViewById(R.id.viewChoices)
            rlChoices = findViewById(R.id.rlChoices)
            btn_cancel = findViewById(R.id.btn_cancel)
            btnTakePhoto = findViewById(R.id.btnTakePhoto)
            btnFrmLibrary = findViewById(R.id.btnFrmLibrary)



            btnBack2Gal = findViewById(R.id.btnBack2Gal)
            btnDelete = findViewById(R.id.btnDelete)
            btnDeletetxt = findViewById(R.id.btnDeletetxt)
            btnDone = findViewById(R.id.btnDone)
            btnGoback = findViewById(R.id.btnGoback)
            // The tab strip is tied to the pager so it shows one dot per photo page.
            var dotsindicator: TabLayout = findViewById(R.id.dots)

            dotsindicator.setupWithViewPager(vpgrCheckupFormPhoto, true)


            rlChoices.visibility = View.GONE
            viewChoices.visibility = View.GONE
            viewPhotoGalList.visibility = View.VISIBLE
            viewPhotoGalZoom.visibility = View.GONE
            btnTakePhoto.setOnClickListener(View.OnClickListener { btnTakePhoto_Click() })
            btnFrmLibrary.setOnClickListener(View.OnClickListener { btnPhotoFrmLibrary_Click() })
            btn_cancel.setOnClickListener(View.OnClickListener { btn_cancel_Click() })

            btnBack2Gal.setOnClickListener(View.OnClickListener { btnBack2Gal_Click() })
            // Delete is ignored in view-only mode (isCheckupView), both for the icon and its text
            // label.
            btnDelete.setOnClickListener(View.OnClickListener {
                if (!SharedUtilityFunctions.isCheckupView) btnDelete_Click()
            })

            btnDeletetxt.setOnClickListener(View.OnClickListener {
                if (!SharedUtilityFunctions.isCheckupView) btnDelete_Click()
            })


            btnDone.setOnClickListener(View.OnClickListener { btnDone_Click() })
            btnGoback.setOnClickListener(View.OnClickListener { btnGoback_Click() })


            // In edit mode, tapping the add tile opens the camera or library choice, and any other
            // tile opens the zoom pager at that index. In view mode there is no add tile, so every
            // tap zooms.
            grdviewCheckupItmPhotos.onItemClickListener =
                AdapterView.OnItemClickListener { parent, v, position, id ->
                    //load zoomed photo gallery
                    if (!SharedUtilityFunctions.isCheckupView) {
                        if (SharedUtilityFunctions.gblCheckupItmPhotoGal[position].isAddicon) {
                            //show popup for camera or photo gallery choices
                            showPhotoOptions()

                        } else {
                            loadCheckupItemPhotos(position)
                        }
                    } else {
                        loadCheckupItemPhotos(position)
                    }
                }


        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the grid adapter from the shared list and returns to grid mode. Every path that
     * reassigns or changes the list ends by calling this, so the grid matches the list.
     */
    fun LoadCheckupFormPhotoGallery() {
        try {
            viewPhotoGalList.visibility = View.VISIBLE
            viewPhotoGalZoom.visibility = View.GONE
            adapter = CheckupItmPhotoGalAdapter(
                this@CheckupItmPhotoGallery,
                SharedUtilityFunctions.gblCheckupItmPhotoGal
            )
            grdviewCheckupItmPhotos.adapter = adapter
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the overlay and slides the choice panel up from one panel height below into place over
     * 500 ms. fillAfter keeps the end position.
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
            animate.setDuration(500)
            animate.setFillAfter(true)
            viewChoices.startAnimation(animate)
        } catch (e: Exception) {
        }
    }

    /**
     * Reverses showPhotoOptions: the panel slides down by its height over 500 ms. After the same
     * delay the overlay is hidden, but only if the panel has not been made visible again in the
     * meantime, so a quick reopen is not hidden.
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
            animate.setDuration(500)
            animate.setFillAfter(true)
            viewChoices.startAnimation(animate)
            handler.postDelayed({ if (viewChoices.visibility != View.VISIBLE) rlChoices.visibility = View.INVISIBLE }, 500)
        } catch (e: Exception) {
        }
    }

    /**
     * Prepares a timestamped target file such as picture_20240101T120000.jpg in ImagInfo._dir and
     * asks a camera app to write the capture there. The Uri is kept in picUri for the result
     * callback.
     */
    fun btnTakePhoto_Click() {
        try {
            rlChoices.visibility = View.GONE
            viewChoices.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val format = SimpleDateFormat("yyyyMMdd'T'HHmmss")
            val date = format.format(Date())
            val photoFileName = "picture_$date.jpg"
            ImagInfo._file = File(ImagInfo._dir, String.format(photoFileName))
            // Below N a file Uri is passed directly. From N a FileProvider content Uri is used,
            // and the camera app needs the read and write grants to fill it.
            if (ConstantValues.CVersion < Build.VERSION_CODES.N) {
                picUri = Uri.fromFile(ImagInfo._file)
            } else {
                picUri = ImagInfo._file?.let {
                    FileProvider.getUriForFile(
                        this,
                        """${this.packageName}.provider""",
                        it
                    )
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Prefers a content Uri returned in the result data. If the result or its data Uri is absent,
     * ImageUtils.getCaptureImageOutputUri is given the Uri that was sent to the camera.
     * Compression then runs behind a progress dialog.
     */
    fun doOnActivityResultPhotoFromCamera(result: ActivityResult) {
        try {
            if (result.data != null) {
                if (result.data?.data != null) {
                    picUri = result.data?.data
                } else {
                    picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
                }

            } else {
                //no data returned by the camera
                picUri = ImageUtils.getCaptureImageOutputUri(this, picUri)
            }

            showProgress("")
            async {
                getCompressedImageCamera()
                dismissProgress()
            }
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    /**
     * Compresses the captured image and, when it is still large, shrinks it. It then replaces the
     * photo list contents as described at the top of the file and refreshes the grid. If
     * compression yields null, the list is left unchanged.
     */
    fun getCompressedImageCamera() {
        try {
            var compressedBitMap: Bitmap? = ImageUtils.compressImage(this, picUri, false)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Encoding to PNG only measures the size; Android ignores the quality argument for PNG
            // because the format is lossless.
            compressedBitMap?.compress(
                Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream
            )
            var data: ByteArray = byteArrayOutputStream.toByteArray()
            // Size is whole kilobytes divided by 30. For example, 120000 bytes gives 117 KB, then
            // 3.9, and both sides are divided by sqrt(3.9) ≈ 1.97. A 1000×800 bitmap becomes about
            // 506×405, cutting pixel count by about 3.9. At 30000 bytes, 29 KB gives 0.97 and no
            // scaling.
            var imageSize: Double = ((data.size / 1024).toDouble() / 30.0)
            if (imageSize > 1.0) {
                //scaling down
                var scaledBitmap =
                    compressedBitMap?.width?.div(Math.sqrt(imageSize))?.let {
                        compressedBitMap?.height?.div(Math.sqrt(imageSize))
                            ?.let { it1 ->
                                scale(
                                    compressedBitMap,
                                    it,
                                    it1
                                )
                            }
                    }
                compressedBitMap = scaledBitmap
            }

            if (compressedBitMap != null) {
                // remove addImgicon
                if (SharedUtilityFunctions.gblCheckupItmPhotoGal.size > 0) {
                    // Copies every entry except add tiles into a fresh list and reassigns the
                    // shared reference. This keeps the add tile only ever at the end once a photo
                    // is appended.
                    var iterator =
                        SharedUtilityFunctions.gblCheckupItmPhotoGal.toMutableList().iterator()
                    var newList: MutableList<PhotoGal> = ArrayList<PhotoGal>()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (!item.isAddicon) newList.add(item)
                    }
                    SharedUtilityFunctions.gblCheckupItmPhotoGal = newList
                }
                // end remove addImgicon


                photoGal = PhotoGal()
                photoGal.photo = compressedBitMap
                photoGal.isAddicon = false
                SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)

                // The add tile is appended only while the list has fewer than four entries after
                // adding the photo. With three photos the list becomes three photos plus the tile;
                // the fourth photo makes size 4 and no tile is added.
                if (SharedUtilityFunctions.gblCheckupItmPhotoGal.size < 4) {
                    val bm_addImgicon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = bm_addImgicon
                    photoGal.isAddicon = true
                    SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)


                }
                // Clears the folder prepared by createDirectoryForCamera once the bitmap is held
                // in memory.
                ImageUtils.deleteAllFolderContents(this)
                LoadCheckupFormPhotoGallery()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Opens an image picker limited to JPEG and PNG through a chooser. A timestamped
     * checkupItm….jpg file Uri is also passed as EXTRA_OUTPUT and kept in picUri and
     * ImagInfo._file.
     */
    fun btnPhotoFrmLibrary_Click() {
        try {
            rlChoices.visibility = View.GONE
            viewChoices.visibility = View.GONE
            ImageUtils.createDirectoryForCamera(this@CheckupItmPhotoGallery)
            // Create intent to Open Image applications like Gallery, Google Photos
            val galleryIntent = Intent(Intent.ACTION_PICK)
            // Set images from which to be opened
            val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
            galleryIntent.type = "image/*"
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            ImagInfo._file = File(
                ImagInfo._dir,
                String.format("checkupItm%s.jpg", SimpleDateFormat("yyyyMMdd'T'HHmmss").format(Date()))
            )
            picUri = Uri.fromFile(ImagInfo._file)
            galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            val chooserIntent: Intent = Intent.createChooser(
                galleryIntent,
                this@CheckupItmPhotoGallery.getResources().getString(R.string.action_using)
            )
            resultLauncherPhotoFromLibrary.launch(chooserIntent)
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Takes the picked Uri and derives a file path to test the extension. From API 28 the path of
     * ImagInfo._file is used, which always ends in .jpg. Below that, ImageUtils.getPathToImage
     * resolves it. Only jpg, jpeg or png files go on to compression; anything else returns
     * silently.
     */
    fun doOnActivityResultPhotoFromLibrary(result: ActivityResult) {
        try {
            var extension: String? = ""
            picUri = result.getData()?.data
            var filepath = if (ImageUtils.CVersion >= Build.VERSION_CODES.P) {
                ImagInfo._file?.getPath()
            } else {
                ImageUtils.getPathToImage(this, picUri);
            }
            if (filepath != null) {
                // With no '.' in the path, lastIndexOf gives -1, so the whole path is taken and
                // lowercased. It then matches none of the accepted extensions.
                extension = filepath?.substring(filepath.lastIndexOf('.') + 1)
                    ?.lowercase(Locale.getDefault())
            }
            if (extension == "jpg" || extension == "png" || extension == "jpeg") {
                //to compress the image
                showProgress("")
                async {
                    getCompressedImageGallery()
                    dismissProgress()
                }

            }
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }


    /**
     * Builds a new bitmap by applying per-axis scale factors with filtering. For example, a
     * 1000-wide source with newWidth 500 gets a 0.5 horizontal factor. The source bitmap is not
     * changed.
     */
    fun scale(src: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        val scaleWidth = newWidth.toFloat() / src.width.toFloat()
        val scaleHeight = newHeight.toFloat() / src.height.toFloat()
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val outdim = resources.displayMetrics.density
        val bitmap = Bitmap.createBitmap(
            src, 0, 0, src.width, src.height,
            matrix, true
        )
        return bitmap
    }


    /**
     * The 100 ms delay lets the dialog stay up briefly after the work posted in async completes.
     */
    private fun dismissProgress() {
        handler.postDelayed({ dialog.dismiss() }, 100)
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    /**
     * Same pipeline as getCompressedImageCamera, but for the library Uri with the last
     * compressImage argument set to true.
     */
    fun getCompressedImageGallery() {
        try {
            var compressedBitMap: Bitmap? = ImageUtils.compressImage(this, picUri, true)
            val byteArrayOutputStream = ByteArrayOutputStream()
            compressedBitMap?.compress(
                Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream
            )
            var data: ByteArray = byteArrayOutputStream.toByteArray()
            var imageSize: Double = ((data.size / 1024).toDouble() / 30.0)
            if (imageSize > 1.0) {
                //scaling down
                var scaledBitmap =
                    compressedBitMap?.width?.div(Math.sqrt(imageSize))?.let {
                        compressedBitMap?.height?.div(Math.sqrt(imageSize))
                            ?.let { it1 ->
                                scale(
                                    compressedBitMap,
                                    it,
                                    it1
                                )
                            }
                    }
                compressedBitMap = scaledBitmap
            }

            if (compressedBitMap != null) {
                // remove addImgicon
                if (SharedUtilityFunctions.gblCheckupItmPhotoGal.size > 0) {
                    var iterator =
                        SharedUtilityFunctions.gblCheckupItmPhotoGal.toMutableList().iterator()
                    var newList: MutableList<PhotoGal> = ArrayList<PhotoGal>()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (!item.isAddicon) newList.add(item)
                    }
                    SharedUtilityFunctions.gblCheckupItmPhotoGal = newList
                }
                // end remove addImgicon


                photoGal = PhotoGal()
                photoGal.photo = compressedBitMap
                photoGal.isAddicon = false
                SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)

                if (SharedUtilityFunctions.gblCheckupItmPhotoGal.size < 4) {
                    val bm_addImgicon = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = bm_addImgicon
                    photoGal.isAddicon = true
                    SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)


                }
                ImageUtils.deleteAllFolderContents(this)
                LoadCheckupFormPhotoGallery()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Switches to the full-size pager at the tapped index. In edit mode the add tile is stripped
     * first, so a position from the grid still points at the same photo. The tile is always last,
     * so removing it does not shift earlier indices.
     */
    fun loadCheckupItemPhotos(position: Int) {
        try {
            viewPhotoGalZoom.visibility = View.VISIBLE
            viewPhotoGalList.visibility = View.GONE

            if (!SharedUtilityFunctions.isCheckupView) {
                //cancel addphotoIcon
                var iterator =
                    SharedUtilityFunctions.gblCheckupItmPhotoGal.toMutableList().iterator()
                var newList: MutableList<PhotoGal> = ArrayList<PhotoGal>()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (!item.isAddicon) newList.add(item)
                }
                SharedUtilityFunctions.gblCheckupItmPhotoGal = newList
            }
            // The pager is sized to half the screen height, and requestLayout applies the new
            // height.
            val height = resources.displayMetrics.heightPixels
            vpgrCheckupFormPhoto.layoutParams.height = height / 2
            vpgrCheckupFormPhoto.requestLayout()
            vpgrCheckupFormPhoto.adapter = CheckupLogPageAdapter(
                this@CheckupItmPhotoGallery,
                SharedUtilityFunctions.gblCheckupItmPhotoGal
            )
            vpgrCheckupFormPhoto.setCurrentItem(position, true)
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns to the grid. In edit mode it re-appends a single add tile when fewer than four
     * photos remain, which undoes the stripping done on entering the pager.
     */
    fun btnBack2Gal_Click() {
        try {
            viewPhotoGalZoom.visibility = View.GONE
            viewPhotoGalList.visibility = View.VISIBLE
            ///add Add pictures icon if photo is less than 4
            if ((SharedUtilityFunctions.gblCheckupItmPhotoGal.size < 4) && (!SharedUtilityFunctions.isCheckupView)) {
                val bm_addImgicon = ImageUtils.drawableToBitmap(this)
                photoGal = PhotoGal()
                photoGal.photo = bm_addImgicon
                photoGal.isAddicon = true
                SharedUtilityFunctions.gblCheckupItmPhotoGal.add(photoGal)

            }
            LoadCheckupFormPhotoGallery()
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Removes the photo on the current pager page; this relies on the pager list having no add
     * tile. If photos remain, the pager is rebuilt on the now shorter list; otherwise it goes
     * straight back to the grid, where the add tile is restored.
     */
    fun btnDelete_Click() {
        try {
            val position: Int = vpgrCheckupFormPhoto.getCurrentItem()
            SharedUtilityFunctions.gblCheckupItmPhotoGal.removeAt(position)
            if (SharedUtilityFunctions.gblCheckupItmPhotoGal.size > 0) loadCheckupItemPhotos(
                position
            ) else btnBack2Gal_Click()
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * In edit mode, strips the add tile, then encodes each remaining bitmap as PNG bytes into a
     * CheckUpFormLogItemPhoto. It attaches them to the shared checkup log item and marks photo as
     * "true" when at least one exists. Both modes then finish with RESULT_OK and the launching
     * intent.
     */
    fun btnDone_Click() {
        try {
            if (!SharedUtilityFunctions.isCheckupView) {
                if (SharedUtilityFunctions.gblCheckupItmPhotoGal.size > 0) {
                    // remove addImgicon
                    var iterator =
                        SharedUtilityFunctions.gblCheckupItmPhotoGal.toMutableList().iterator()
                    var newList: MutableList<PhotoGal> = ArrayList<PhotoGal>()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (!item.isAddicon) newList.add(item)
                    }
                    SharedUtilityFunctions.gblCheckupItmPhotoGal = newList
                    // end remove addImgicon
                }
                // With an empty list the range is 0..-1, so the loop does not run and the log item
                // gets an empty photo list without the "true" marker.
                for (i in 0..SharedUtilityFunctions.gblCheckupItmPhotoGal.size - 1) {
                    val checkupfrmlog_photo: CheckUpFormLogItemPhoto = CheckUpFormLogItemPhoto()
                    var bitmap = SharedUtilityFunctions.gblCheckupItmPhotoGal[i].photo

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmap?.compress(
                        Bitmap.CompressFormat.PNG,
                        50,
                        byteArrayOutputStream
                    )
                     checkupfrmlog_photo.photoByteArray  =
                        byteArrayOutputStream.toByteArray()

                    checkUpFormLogItemPhotoList.add(checkupfrmlog_photo)

                }
                var chckupfrmlog = SharedUtilityFunctions.gblcheckUpFormLogItem
                if (chckupfrmlog != null) {
                    chckupfrmlog!!.photos = checkUpFormLogItemPhotoList.toMutableList()
                    if (chckupfrmlog.photos.size > 0)
                        chckupfrmlog.photo = "true"

                }
            }
            val returnIntent = intent
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        } catch (ex: java.lang.Exception) {
            println(ex)
        }


    }

    /**
     * Leaves without writing anything to the checkup log item. The shared photo list keeps
     * whatever edits were made here, including any add tile.
     */
    fun btnGoback_Click() {
        val returnIntent = intent
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()

    }
}
