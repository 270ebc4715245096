package com.talsavia.admin.screens

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Screen for adding a fuel log entry. Coroutines launched through this activity's scope run on the
 * main dispatcher, since the scope is delegated to MainScope().
 */
class FuelLogAddNew : AppCompatActivity(), CoroutineScope by MainScope() {
    /**
     * These lateinit views must be assigned before first use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtTitle: TextView
    lateinit var txtvehiclename: TextView
    lateinit var txtPhotoCount: TextView
    lateinit var btnComments: LinearLayout
    lateinit var layoutAmount: TextInputLayout
    lateinit var edtAmount: TextInputEditText
    lateinit var btnAmntclose: ImageView
    lateinit var layoutPriceLtr: TextInputLayout
    lateinit var edtPriceLtr: TextInputEditText
    lateinit var btnPriceLtrclose: ImageView
    lateinit var layoutOdometer: TextInputLayout
    lateinit var edtOdometer: TextInputEditText
    lateinit var btnOdoclose: ImageView
    lateinit var layoutEngineHr: TextInputLayout
    lateinit var edtEngineHr: TextInputEditText
    lateinit var btnEngHrclose: ImageView
    lateinit var edtLitre: TextInputEditText
    lateinit var btnLitreclose: ImageView
    lateinit var btnFuelDt: ImageView
    lateinit var edtDateTime: TextInputEditText
    lateinit var pickerDateTime: SingleDateAndTimePicker
    lateinit var viewDateTime: LinearLayout
    lateinit var btnDateDone: TextView
    lateinit var btnDateCancel: TextView
    lateinit var btnComment: LinearLayout
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var btnGoback: ImageView
    lateinit var btnCloseCmnt: ImageView
    lateinit var btnConfirmCmnt: Button
    lateinit var frameMain: LinearLayout
    lateinit var rlDateTime: RelativeLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var rlComment: RelativeLayout
    lateinit var viewChoices: LinearLayout
    lateinit var llCamera: LinearLayout
    lateinit var btnCamera: LinearLayout
    lateinit var llComment: LinearLayout
    lateinit var txtComment: TextInputEditText
    lateinit var btnCancelCmnt: Button
    lateinit var btnClearCmnt: Button
    lateinit var btnCancelPhotoOpt: Button
    lateinit var btnSubmit: ImageView
    lateinit var txtCommentCount: TextView
    lateinit var imm: InputMethodManager
    lateinit var dateFuel: DatePickerDialog
    lateinit var swtchIsFilledFull: Switch
    lateinit var swtchIsReset: Switch
    lateinit var infoFillUptoFull: ImageView
    lateinit var infoReset: ImageView

    private var comment: String = ""
    lateinit var photoGal: PhotoGal
    private var fuelPhotoGal: MutableList<PhotoGal> = mutableListOf()
    private var fuelLogEdit: FuelEntryMobile? = null
    private var rflDatetime: Long? = null
    lateinit var llFuelDet: LinearLayout
    lateinit var dialog: AlertDialog

    private var picUri: Uri? = null

    private var action: String? = "add"
    private var parent: String? = ""

    /**
     * Camera access plus external storage read and write; allPermissionsGranted starts false.
     */
    private val PermissionSet = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private var allPermissionsGranted = false
    /**
     * viewModels() creates the ServMaintService lazily on first access, scoped to this activity so
     * it survives configuration changes.
     */
    private val viewModel: ServMaintService by viewModels()

    /**
     * Launchers are registered at property initialization because registerForActivityResult must
     * run before the activity reaches STARTED; registering later throws. Each launcher sends its
     * result to its own handler, so the image, camera and library results never mix.
     */
    private var resultLauncherImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleImageResult(result)
        }

    /**
     * Result of the camera intent goes to handlePhotoFromCameraResult.
     */
    private var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePhotoFromCameraResult(result)
        }

    /**
     * Result of the library picker goes to handlePhotoFromLibraryResult.
     */
    private var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePhotoFromLibraryResult(result)
        }

}
