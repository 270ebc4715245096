package com.talsavia.admin.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ImagInfo
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.ImageUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FuelLogAddNew : AppCompatActivity(), CoroutineScope {

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            doOnActivityResultPhotoFromCamera(result)
        }

    /**
     * getPermissions reads this list by index 0 to 2, so the order here decides which permission
     * each check tests.
     */
    private val PermissionSet: List<String> = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    var rflDatetime: Long? = null

    fun getBills() {
        try {
            if(!GeneralUtil.isNetworkAvailable(this)) {
                // finish() runs before startActivity. The transition override then applies to the
                // NoInternetPage start.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else {
                val pleaseWaitText = resources.getString(R.string.lang_fetching)
                showProgress(pleaseWaitText)
                // A request is made only when rflDatetime is set. Its value is passed as the fuel
                // entry id.
                rflDatetime?.let { flEntryId -> viewModel.getFuelEntriesBillImage(flEntryId) }
            }
        }
        catch (ex: Exception) {

        }
    }

    fun addPhotosView(imageStr: String) {
        try {
            // Only the PNG data-URI prefix is stripped. Any other prefix is left in front of the
            // base64 text.
            val decodedString: ByteArray = Base64.decode(
                imageStr.replace("data:image/png;base64,",""),
                    Base64.DEFAULT)
            val decodedByte =
                BitmapFactory.decodeByteArray(
                    decodedString,
                    0, decodedString.size
                )

            photoGal = PhotoGal()
            photoGal.photo = decodedByte
            photoGal.isAddicon = false
            fuelPhotoGal.add(photoGal);
        } catch (e: Exception) {

        }
    }

    fun initObserve() {
        try {
            viewModel.isNetworkIssue.observe(this) { s ->
                if (s != null && s == "Y") {
                    dismissProgress()
                    GeneralUtil.ShowAlertDialogOnError(
                        this,
                        getString(R.string.lang_servcelog),
                        getString(R.string.lang_network_issue),
                        getString(R.string.lang_ok)
                    )
                }
            }
            viewModel.strFuelupdte.observe(this) { s ->
                if (s != null) {
                    // An empty reply is treated the same as a reply that does not start with "S".
                    if (s != "") {
                        // the first character of the reply marks a successful save ("S")
                        if (s.substring(0, 1) == "S") {
                            SharedUtilityFunctions.setGblFuelEntry(null)
                            dismissProgress()
                            pageLeavingCofirm()
                        } else {
                            dismissProgress()
                            GeneralUtil.ShowAlertDialogOnError(
                                this,
                                resources.getString(R.string.lang_servcelog),
                                resources.getString(R.string.lang_server_error),
                                resources.getString(R.string.lang_ok)
                            )
                        }
                    } else {
                        dismissProgress()
                        GeneralUtil.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_servcelog),
                            resources.getString(R.string.lang_server_error),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                } else {
                    // A null reply sends the user to NoInternetPage when offline. Otherwise it
                    // shows the add-issue alert.
                    if (!GeneralUtil.isNetworkAvailable(this)) {
                        intent = Intent(this, NoInternetPage::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        dismissProgress()
                        GeneralUtil.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_add_issues),
                            resources.getString(R.string.lang_server_error),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                }
            }
            // Each non-empty bill path is a base64 image. Up to three are appended in the order
            // billPath, billPath1, billPath2, and the count label changes only if the gallery
            // holds any.
            viewModel.fuelEntry.observe(this) { mobile ->
                if (mobile != null) {
                    val billPath = mobile.billPath
                    if (billPath != null && billPath != "")
                        addPhotosView(billPath)
                    val billPath1 = mobile.billPath1
                    if (billPath1 != null && billPath1 != "")
                        addPhotosView(billPath1)
                    val billPath2 = mobile.billPath2
                    if (billPath2 != null && billPath2 != "")
                        addPhotosView(billPath2)
                    if (fuelPhotoGal.isNotEmpty())
                        txtPhotoCount.text = fuelPhotoGal.size.toString()
                    dismissProgress()
                }
            }
        }
        catch (ex: Exception) {

        }
    }

    private fun btnCamera_Click() {
        try {
            // The label reads lang_add_txt when there are no photos. In that state a tap starts a
            // new capture; otherwise it opens the gallery.
            if(txtPhotoCount.text != getString(R.string.lang_add_txt)) {
                if (fuelPhotoGal.isNotEmpty()) {
                    intent = Intent(this, ImageGalleryServMaint::class.java)
                    // Add-icon placeholder entries are dropped before the list is handed to the
                    // gallery.
                    if (fuelPhotoGal.size > 0) {
                        var lstPhotoGal = mutableListOf<PhotoGal>();
                        for (item in fuelPhotoGal) {
                            if (!item.isAddicon)
                                lstPhotoGal.add(item)
                        }
                        fuelPhotoGal = lstPhotoGal;
                    }
                    // The gallery reads this shared list, and resultLauncherImage reads it back
                    // when the gallery returns.
                    SharedUtilityFunctions.setGblServicePhotoGal(fuelPhotoGal)
                    resultLauncherImage.launch(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
            else {
                // Below API 23 permissions are granted at install, so the options panel opens
                // directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    getPermissions();
                else
                    this.showPhotoDateTimeOptions(viewChoices)
            }
        }
        catch (ex: Exception) {
            println(ex)
        }
    }

    private var picUri: Uri? = null;
    private var allPermissionsGranted: Boolean = false;

    private val resultLauncherImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if(result.resultCode == Activity.RESULT_OK) {
                    // If the gallery comes back with an empty list, the label resets to
                    // lang_add_txt, which routes the next tap to the capture path.
                    if (SharedUtilityFunctions.getGblServicePhotoGal().isNotEmpty()) {
                        fuelPhotoGal = SharedUtilityFunctions.getGblServicePhotoGal()
                        txtPhotoCount.text = SharedUtilityFunctions.getGblServicePhotoGal().size.toString();
                    } else
                        txtPhotoCount.text = getString(R.string.lang_add_txt);
                }
                // Main controls are re-enabled whatever the result code was.
                SharedUtilityFunctions.disableEnableControls(true, frameMain);
            }
            catch (ex: Exception) {
                println(ex)
            }
        }
    private lateinit var fuelPhotoGal: MutableList<PhotoGal>

    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout

    private fun getPermissions() {
        try {
            // PermissionSet[0] is ACCESS_FINE_LOCATION.
            val cameraPermission = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[0]
            ) == PackageManager.PERMISSION_GRANTED
            val storagePermission1 = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[1]
            ) == PackageManager.PERMISSION_GRANTED
            val storagePermission2 = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[2]
            ) == PackageManager.PERMISSION_GRANTED
            // All three permissions must be granted. Otherwise all of them are requested with
            // request code 0.
            allPermissionsGranted = cameraPermission && storagePermission1 && storagePermission2

            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(this, PermissionSet.toTypedArray(), 0)
            } else {
                this.showPhotoDateTimeOptions(viewChoices)
            }
        }
        catch (ex: Exception) {

        }
    }

    fun showPhotoDateTimeOptions(choiceView: View) {
        try {
            // The main frame stays disabled while a choice panel is open, and
            // hidePhotoDateTimeOptions re-enables it.
            SharedUtilityFunctions.disableEnableControls(false, frameMain);
            // viewChoices uses the rlChoices backdrop. Any other view uses rlDateTime.
            if (choiceView == viewChoices)
                rlChoices?.visibility = View.VISIBLE;
            else
                rlDateTime.visibility = View.VISIBLE;
            choiceView.visibility = View.VISIBLE;
            // The view slides up from one view-height below into place over 500 ms. fillAfter
            // keeps it at the end position.
            val animate = TranslateAnimation(
                0f, 0f, choiceView.height.toFloat(), 0f);
            animate.duration = 500;
            animate.fillAfter = true;
            choiceView.startAnimation(animate);
        }
        catch (ex: Exception) {
            println(ex)
        }
    }

    fun hidePhotoDateTimeOptions(choiceView: View, choiceRl: View) {
        try {
            SharedUtilityFunctions.disableEnableControls(true, frameMain)
            choiceView.visibility = View.INVISIBLE
            val animate = TranslateAnimation(
                0f, 0f,0f, choiceView.height.toFloat())
            animate.duration = 500
            animate.fillAfter = true
            choiceView.startAnimation(animate)
            // The 500 ms delay matches the slide-out, so the backdrop hides only after the
            // animation ends.
            handler.postDelayed( {
                choiceRl.visibility = View.INVISIBLE
            },500);
        }
        catch (ex: Exception) {

        }
    }

    fun btnTakePhoto_Click() {
        try {
            rlChoices?.visibility = View.GONE;
            viewChoices?.visibility = View.GONE;
            ImageUtils.Factory.createDirectoryForCamera(this);
            var intentTemp = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name has one-second resolution, e.g. picture_20240101T093005.jpg. Two
            // captures in the same second get the same name.
            val sdf = SimpleDateFormat("yyyyMMdd'T'HHmmss")
            val curFileName: String = "picture_" + sdf.format(Date()) + ".jpg";
            ImagInfo._file = File(ImagInfo._dir, String.format(curFileName));

            if (ConstantValues.cVersion < Build.VERSION_CODES.P) {
                picUri = Uri.fromFile(ImagInfo._file);
            } else {
                val file = ImagInfo._file
                // If ImagInfo._file is null, picUri keeps whatever value it had before.
                if (file != null) {
                    picUri = FileProvider.getUriForFile(
                        this,
                        packageName + ".provider",
                        file
                    )
                }
                intentTemp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentTemp.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            intentTemp.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
            resultLauncherPhotoFromCamera.launch(intentTemp)
        }
        catch (ex: Exception) {

        }
    }

    fun doOnActivityResultPhotoFromCamera (result: ActivityResult) {
        try {
            // Some camera apps return the image Uri in the result data. Otherwise the Uri is
            // resolved from the EXTRA_OUTPUT target.
            if (result.data != null) {
                if(result.data?.data != null) {
                    picUri = result.data?.data;
                }
                else {
                    picUri = ImageUtils.Factory.getCaptureImageOutputUri(this, picUri);
                }
            }
            else {
                // Compression runs only on this branch, where result.data is null.
                picUri = ImageUtils.Factory.getCaptureImageOutputUri(this, picUri)
                showProgress("");
                // Runs in this activity's CoroutineScope. The progress dialog is dismissed after
                // getCompressedImageCamera returns.
                this.async {
                    getCompressedImageCamera();
                    dismissProgress()
                }
            }
        }
        catch (ex: Exception) {
            println(ex)
        }
    }

}
