package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.model.PhotoGal
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope

/**
 * Screen for adding a fuel log entry. View references are lateinit, so reading one before it is
 * assigned throws UninitializedPropertyAccessException.
 */
class FuelLogAddNew : AppCompatActivity(), CoroutineScope {
    lateinit var dialog: AlertDialog
    lateinit var imm: InputMethodManager          // handling keyboard hidden/show

    lateinit var viewChoices: LinearLayout
    lateinit var btnGoback: ImageView
    lateinit var btnSubmit: ImageView
    lateinit var rlChoices: RelativeLayout
    lateinit var txtComment: TextInputEditText
    lateinit var txtCommentCount: TextView
    lateinit var rlComment: RelativeLayout
    lateinit var llComment: LinearLayout
    lateinit var btnClearCmnt: Button
    lateinit var btnConfirmCmnt: Button
    lateinit var btnCancelCmnt: Button
    lateinit var btnCloseCmnt: ImageView

    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var btnCancelPhotoOpt: Button

    lateinit var btnComments: LinearLayout

    lateinit var swtchIsReset: Switch
    lateinit var swtchIsFilledFull: Switch

    lateinit var infoReset: ImageView
    lateinit var infoFillUptoFull: ImageView

    lateinit var rlDateTime: RelativeLayout
    lateinit var dateFuel: DatePickerDialog

    lateinit var photoGal: PhotoGal
    var fuelLogEdit: FuelEntryMobile? = null      // to edit fuel entries
    var fuelPhotoGal: List<PhotoGal> = emptyList()      // to edit fuel entries
    var rflDatetime: Long? = null

    val PermissionSet = emptyList<String>()
    var allPermissionsGranted = false
    /**
     * These start as empty strings rather than null, so reads need no null check.
     */
    var comment = String()
    var action = String()
    var parent = String()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any view can be looked up from it.
        setContentView(R.layout.activity_fuel_log_add_new)

        // Keep the step that assigns the lateinit views ahead of any later step that reads them.
        initControls()
        initValues()
        initObserve()
        initDateTimePicker()
    }


}
