package com.talsavia.admin.screens

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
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
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.model.CheckUpFormChoiceItem
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.modeladapter.ChoiceAdapter
import com.talsavia.admin.utils.OnSignedCaptureListener
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class CheckupFormItems : AppCompatActivity(),
    OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener,
    CoroutineScope by MainScope() {

    /**
     * The view model is scoped to this activity and survives configuration changes, unlike the
     * fields below.
     */
    private val viewModel by viewModels<ServMaintService>()
    /**
     * Reading any of these lateinit views before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtCheckupFormItem : TextView
    lateinit var txtCheckupformDesc: TextView
    lateinit var txtCheckupformInstructions: TextView
    lateinit var txtPassingRange: TextView
    lateinit var llPassFail: LinearLayout
    lateinit var txtFailed: TextView
    lateinit var txtPassed: TextView
    lateinit var ll_NA: LinearLayout
    lateinit var txtnotapplicable: TextView
    lateinit var brdrVerdict: LinearLayout
    lateinit var llNumeric: LinearLayout
    lateinit var edtPassingVal: EditText
    lateinit var llFreetext: LinearLayout
    lateinit var txtVerdict: TextInputEditText
    lateinit var llChoice: LinearLayout
    lateinit var llDatetime: LinearLayout
    lateinit var llTime: LinearLayout
    lateinit var llImage: LinearLayout
    lateinit var llSignature: LinearLayout
    lateinit var llPhotoOpt: LinearLayout
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var brdr_sign: LinearLayout
    lateinit var txtAddSig: TextView
    lateinit var imgSign: ImageView
    lateinit var btnRemoveSig: TextView
    lateinit var edtChoice: EditText
    lateinit var btnChoice: ImageView
    lateinit var btnTime: ImageView
    lateinit var btnDate: ImageView
    lateinit var edtTime: EditText
    lateinit var edtDate: EditText
    lateinit var mTimePicker: TimePickerDialog
    lateinit var llChoiceOpt: LinearLayout
    lateinit var lstChoiceOpt: ListView
    lateinit var txtCheckupfmlst: TextView
    lateinit var txtPageNo: TextView
    lateinit var txtTotalPage: TextView
    lateinit var btnNext: ImageView
    lateinit var btnNexttxt: TextView
    lateinit var btnChoose: TextView
    lateinit var choiceAdapter: ChoiceAdapter
    lateinit var dialog: AlertDialog
    lateinit var vpgrCheckupItmImages: ViewPager
    lateinit var adapter: CheckupItmPhotoGalAdapter
    lateinit var grdviewCheckupItmImage: GridView
    lateinit var txtPhoto : TextView
    lateinit var cFormItm_Image: ImageView
    lateinit var photoGal: PhotoGal
    lateinit var btnDecrease: ImageView
    lateinit var btnIncrease: ImageView
    lateinit var btn_cancel: Button
    lateinit var btnCamera: LinearLayout
    lateinit var txtPhotoCount: TextView
    lateinit var frameImages: FrameLayout
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var btnGoCheckupfmItmlst: ImageView
    lateinit var lblCurrOdoReading: TextView
    lateinit var edtOdoReading: EditText
    lateinit var txtComment: TextView
    lateinit var imgComment: LinearLayout
    lateinit var viewChoices: LinearLayout
    lateinit var viewRemarks: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var llMeterreading: LinearLayout
    lateinit var brdrmeterreading: LinearLayout
    lateinit var btnComment: LinearLayout
    lateinit var brdrDate: LinearLayout
    lateinit var brdrChoice: LinearLayout
    lateinit var brdrNumeric: LinearLayout
    lateinit var btnPassed: ImageView
    lateinit var btnFaild: ImageView
    lateinit var btnNA: ImageView
    lateinit var btnBack2ItmImg: ImageView
    lateinit var btnGoback: ImageView
    private var isPassFail: String = ""
    private var isDirect = false
    var isCamera = false
    private var pageTot = 0
    /**
     * Page numbering starts at 1, while pageTot starts at 0 before any items are counted.
     */
    private var page: Int = 1
    private var checkupItmImage: MutableList<PhotoGal> = mutableListOf()
    private var isReview = false
    private var allPermissionsGranted = false
    private var bmpSign: Bitmap? = null

    private var checkUpFormChoiceItem: CheckUpFormChoiceItem? = null
    private lateinit var choiceList: List<CheckUpFormChoiceItem>
    private var bundle: Bundle? = null
    private var formitem_fieldid: String = ""
    private var picUri: Uri? = null

    private var isBack: Boolean = false

    private val PermissionSet = listOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    /**
     * Work posted to this handler runs on the main thread, where views can be touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    //    onActivityLauncher
    private var resultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            isCamera = true
        } else {
            isCamera = false
        }
    }

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the activity reaches STARTED; registering later throws.
     */
    private var resultLauncherPhotoFromCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // isCamera becomes true on any OK result, even when the extras bundle is null and
                // no image is shown.
                isCamera = true
                bundle = result.data?.extras
                if (bundle != null) {
                    // The result is expected to carry a Bitmap under the "data" extra, and this
                    // cast is not wrapped in a try block.
                    val cameraImg = bundle!!.get("data") as Bitmap
                    imgSign.setImageBitmap(cameraImg)
                    txtAddSig.visibility = View.GONE
                    imgSign.visibility = View.VISIBLE
                }
            }
        }

    private var resultLauncherPhotoFromLibrary: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.data != null) {
                try {
                    lateinit var bitmap: Bitmap
                    // ImageDecoder only exists from API 28, so older devices fall back to
                    // MediaStore.Images.Media.getBitmap on the same content Uri.
                    bitmap = if (Build.VERSION.SDK_INT < 28) MediaStore.Images.Media.getBitmap(
                        this@CheckupFormItems.contentResolver,
                        result.data?.data)
                    else {
                        val source = ImageDecoder.createSource(
                            this@CheckupFormItems.contentResolver,
                            result.data?.data as Uri)
                        ImageDecoder.decodeBitmap(source)
                    }
                        // Camera and library results both go into imgSign, replacing the
                        // add-signature prompt with the picked image.
                        imgSign.setImageBitmap(bitmap)
                        txtAddSig.visibility = View.GONE
                        imgSign.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

}
