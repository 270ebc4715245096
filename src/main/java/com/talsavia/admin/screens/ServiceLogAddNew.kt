package com.talsavia.admin.screens

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ServiceLineItemAdapter
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The activity implements DatePickerDialog.OnDateSetListener so it can be passed directly as the
 * listener for its date pickers. Coroutines launched from this class use the MainScope dispatcher,
 * so they run on the main thread. They keep running until this scope is cancelled, which does not
 * happen with the activity lifecycle.
 */
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope by MainScope() {

    /**
     * The view model is created lazily on first access and survives configuration changes, unlike
     * the other fields here. It must not be read before the activity is attached to its
     * application.
     */
    private val viewModel: ServMaintService by viewModels()
    lateinit var btnSubmittxt: TextView
    lateinit var imm: InputMethodManager
    lateinit var lvServiceLineItems: ListView
    lateinit var listServLineItmAdapter: ServiceLineItemAdapter
    lateinit var btnSubmit: ImageView
    lateinit var btnGoback: ImageView
    lateinit var txtvehiclename: TextView
    lateinit var btnServiceItems: ImageView
    lateinit var btnServicedOn: ImageView
    lateinit var edtServicedOn: EditText
    lateinit var txtPartsCost: TextView
    lateinit var txtLaborCost: TextView
    lateinit var llCostSummary: LinearLayout
    lateinit var lblCostSummary: TextView
    lateinit var txtSubTotal: TextView
    lateinit var btnTotalinfo: ImageView
    lateinit var llCamera: LinearLayout
    lateinit var txtPhotoCount: TextView
    lateinit var btnComments: LinearLayout
    lateinit var txtCommentCount: TextView
    lateinit var btnTotalclose: ImageView
    lateinit var frameMain: LinearLayout
    lateinit var lblServLineItm: TextView
    lateinit var btnTaxEditclose: ImageView
    lateinit var txtTaxPercentFlat: TextView
    lateinit var edtTax: EditText
    lateinit var btnTaxCalc: ImageView
    lateinit var btnDiscountEditclose: ImageView
    lateinit var txtDiscPercentFlat: TextView
    lateinit var edtDiscount: EditText
    lateinit var btnDiscCalc: ImageView
    lateinit var txtTotal: EditText
    lateinit var llTotal: LinearLayout
    lateinit var btnCloseCmnt: ImageView
    lateinit var btnConfirmCmnt: Button
    lateinit var btnClearCmnt: Button
    lateinit var btnComment: LinearLayout
    lateinit var llAttachments: LinearLayout
    lateinit var btnCamera: LinearLayout
    lateinit var llComment: LinearLayout
    lateinit var btnFlatRate: TextView
    lateinit var btnPercentage: TextView
    lateinit var llCalcOpt: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout
    lateinit var btnCancel: Button


    private var listServLineItm: MutableList<VehMaintananceCostDetailMobile> = mutableListOf()

    private var isDisc = true

    lateinit var photoGal: PhotoGal
    private var servicePhotoGal: MutableList<PhotoGal> = mutableListOf()

    private var servTypeCodes = ""
    private var servTypeNames = ""
    lateinit var dialog : AlertDialog

    private var servLogEdit : ServiceEntryMobile? = null
    lateinit var btnOdoclose: ImageView
    lateinit var btnEngHrclose: ImageView
    lateinit var txtServiceItm: TextView
    lateinit var layoutOdometer: TextInputLayout
    lateinit var edtOdometer: TextInputEditText
    lateinit var edtEngineHr: TextInputEditText
    lateinit var rlComment: RelativeLayout
    lateinit var btnCancelCmnt: Button
    lateinit var txtTitle: TextView
    lateinit var llPhotoOpt: LinearLayout
    private var action = "add"

    lateinit var btnFrmLibrary: TextView
    lateinit var btnTakePhoto: TextView

    lateinit var txtComment: TextInputEditText

    private var comment = ""

    /**
     * These permissions are tracked together, and allPermissionsGranted stays false until a check
     * sets it.
     */
    private val PermissionSet = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
    private var allPermissionsGranted: Boolean = false

    private var picUri: Uri? = null

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent>

    private lateinit var resultLauncherImage: ActivityResultLauncher<Intent>

    private lateinit var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent>

    lateinit var dateServicedOn: DatePickerDialog

    /**
     * Every launcher is registered while the activity is being constructed, because
     * registerForActivityResult must run before the activity reaches STARTED. Registering later,
     * such as from a click handler, throws IllegalStateException. Registering here also lets
     * results delivered after the activity is recreated reach the new instance.
     */
    init {
        // Each launcher has its own callback, so a result returned to one launcher reaches only
        // its own handler. A camera result, for example, never passes through handleLibraryResult.
        resultLauncher =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result: ActivityResult ->
              handleResult(result)
        }

        resultLauncherPhotoFromCamera =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result: ActivityResult ->
            handleCameraResult(result)
        }

        resultLauncherImage =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result: ActivityResult ->
            handleImageResult(result)
        }

        resultLauncherPhotoFromLibrary =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result: ActivityResult ->
            handleLibraryResult(result)
        }
    }
}
