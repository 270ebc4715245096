package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ServiceLineItemAdapter
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing DatePickerDialog.OnDateSetListener lets this activity be passed directly as a date
 * picker's callback.
 */
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener,
    CoroutineScope {

    /**
     * Reading any of these lateinit properties before assignment throws
     * UninitializedPropertyAccessException. Because onCreate swallows setup exceptions, a failure
     * midway leaves the later ones unassigned.
     */
    lateinit var dialog: AlertDialog
    lateinit var imm: InputMethodManager

    var servicePhotoGal: List<PhotoGal> = ArrayList()
    lateinit var llPhotoOpt: LinearLayout
    lateinit var llCalcOpt: LinearLayout
    lateinit var llCamera: LinearLayout
    lateinit var photoGal: PhotoGal

    var servTypeNames: String = ""
    var servTypeCodes: String = ""

    /**
     * This is a read-only List, so its contents change only when a new list is assigned.
     */
    var listServLineItm: List<VehMaintananceCostDetailMobile> = ArrayList()
    lateinit var listServLineItmAdapter: ServiceLineItemAdapter
    lateinit var btnCamera: LinearLayout
    lateinit var btnComment: LinearLayout
    lateinit var btnComments: LinearLayout
    lateinit var btnClearCmnt: Button
    lateinit var btnCancelCmnt: Button
    lateinit var btnCloseCmnt: ImageView
    lateinit var btnConfirmCmnt: Button
    lateinit var btnFrmLibrary: TextView
    lateinit var btnTakePhoto: TextView
    lateinit var btnPercentage: TextView
    lateinit var btnFlatRate: TextView
    lateinit var btnSubmit: ImageView
    lateinit var btnGoback: ImageView
    lateinit var btnCancel: Button
    lateinit var btnSubmittxt: TextView

    lateinit var txtComment: TextInputEditText
    lateinit var llComment: LinearLayout
    lateinit var rlComment: RelativeLayout
    lateinit var llTotal: LinearLayout
    lateinit var txtPhotoCount: TextView

    lateinit var txtCommentCount: TextView

    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout

    lateinit var btnTotalclose: ImageView
    var isDisc: Boolean = false
    lateinit var btnTotalinfo: ImageView

    var action: String = ""
    var comment: String = ""
    val PermissionSet = mutableListOf<String>()
    /**
     * This starts false until permissions are checked.
     */
    var allPermissionsGranted = false
    var servLogEdit: ServiceEntryMobile? = null
    lateinit var llAttachments: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before the init steps run, so any view lookups they make have
        // views to find.
        setContentView(R.layout.activity_service_log_add_new)
        // Setup failures are ignored so the screen still opens.
        try {
            initControls()
            initValues()
            initObserve()
        } catch (e: Exception) {

        }
    }

}
