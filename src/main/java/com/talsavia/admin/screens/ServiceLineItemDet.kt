/*
 * Edits one service line item of a vehicle maintenance record: service type, labor charge, parts
 * charge, subtotal and the resolved issues linked to it. onCreate binds the views and listeners,
 * starts observing the view model's service issue list, then fills the fields either from a
 * VehMaintananceCostDetailMobile extra (edit mode) or from plain bundle extras (new item), and
 * requests the issue list. Editing either charge recomputes the subtotal, and the "add"
 * placeholder string counts as no value throughout. The service type and the linked issues are
 * picked in child activities through result launchers, with issues handed over in
 * SharedUtilityFunctions.resolvedIssues. Done returns a filled detail object with RESULT_OK, while
 * delete and back both finish with RESULT_CANCELED.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.IssueLiteMob
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ResolvedIssueAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import java.io.Serializable

class ServiceLineItemDet : AppCompatActivity() {
    lateinit var txtvehiclename: TextView
    lateinit var btnChangeSType: TextView
    lateinit var edtServiceType: TextInputEditText
    lateinit var edtLaborCharge: EditText
    lateinit var btnLaborEditclose: ImageView
    lateinit var edtPartsCharge: EditText
    lateinit var btnPartsEditclose: ImageView
    lateinit var txtsubTotal: EditText
    lateinit var btnSubTotclose: ImageView
    lateinit var btnLinkIssues: TextView
    lateinit var txtLinkedResolved: TextView
    lateinit var llResolvedIssues: LinearLayout
    lateinit var lvResolvedIssues: ListView
    lateinit var btnGoback: ImageView
    lateinit var btnDonetxt: TextView
    lateinit var btnDone: ImageView
    lateinit var btnDelete: ImageView
    lateinit var llIssues: LinearLayout
    /**
     * Service type code, set from the edited item, from the SERV_ITEM_ID extra or from the service
     * list result, and sent back by both done and delete.
     */
    var serviceTypeCode = ""
    /**
     * Non-null only in edit mode, where it also makes the delete button visible.
     */
    var VehMaintDetEdit: VehMaintananceCostDetailMobile? = null
    var bundle: Bundle? = null
    /**
     * Issues linked to this line item, replaced by the issue picker result and filtered by
     * onDeleteListener, and copied into the shared list before the picker opens.
     */
    var resolvedIssues: MutableList<IssueLiteMob>? = ArrayList()
    /**
     * Assigned only by showProgress, so dismissProgress relies on showProgress having run first in
     * initValues.
     */
    lateinit var dialog: AlertDialog
    private val viewModel by viewModels<ServMaintService>()
    lateinit var imm: InputMethodManager
    /**
     * Main-thread handler used to delay cursor placement and dialog dismissal.
     */
    private val handler = Handler(Looper.getMainLooper())
    lateinit var llBtnLink: LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_line_item_det)
        // Views must be bound before initValues sets text, because setting text fires the watchers
        // registered here; one exception skips the remaining steps without any message.
        try {
            initControls()
            initObserve()
            initValues()
        } catch (ex: Exception) {
        }
    }

    fun initControls() {
        try {
            imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            txtvehiclename = findViewById(R.id.txtvehiclename)
            btnChangeSType = findViewById(R.id.btnChangeSType)
            edtServiceType = findViewById(R.id.edtServiceType)
            edtLaborCharge = findViewById(R.id.edtLaborCharge)
            btnLaborEditclose = findViewById(R.id.btnLaborEditclose)
            edtPartsCharge = findViewById(R.id.edtPartsCharge)
            btnPartsEditclose = findViewById(R.id.btnPartsEditclose)
            txtsubTotal = findViewById(R.id.txtsubTotal)
            btnSubTotclose = findViewById(R.id.btnSubTotclose)
            btnLinkIssues = findViewById(R.id.btnLinkIssues)
            txtLinkedResolved = findViewById(R.id.txtLinkedResolved)
            llBtnLink = findViewById(R.id.llBtnLink)
            llResolvedIssues = findViewById(R.id.llResolvedIssues)
            lvResolvedIssues = findViewById(R.id.lvResolvedIssues)
            btnGoback = findViewById(R.id.btnGoback)
            btnDonetxt = findViewById(R.id.btnDonetxt)
            btnDone = findViewById(R.id.btnDone)
            btnDelete = findViewById(R.id.btnDelete)
            llIssues = findViewById(R.id.llIssues)
            // The subtotal starts editable, and setSubTotal later locks it whenever a computed
            // total above zero exists.
            edtLaborCharge.setFocusable(true)
            edtLaborCharge.setFocusableInTouchMode(true)
            edtPartsCharge.setFocusable(true)
            edtPartsCharge.setFocusableInTouchMode(true)
            txtsubTotal.setFocusable(true)
            txtsubTotal.setFocusableInTouchMode(true)
            btnChangeSType.setOnClickListener { showServiceItems() }
            edtServiceType.setOnClickListener { showServiceItems() }
            // Recomputes the subtotal on every keystroke unless the field shows the placeholder,
            // and the same applies to the parts watcher below.
            edtLaborCharge.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (edtLaborCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                        setSubTotal()
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })
            edtPartsCharge.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (edtPartsCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                        setSubTotal()
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })
            edtLaborCharge.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus)
                {
                    if (edtLaborCharge.getText().toString() == getString(R.string.lang_add_txt) || (edtLaborCharge.getText().toString().toDoubleOrNull() == 0.0)) {
                        edtLaborCharge.setText("")
                    }
                    if (edtLaborCharge.getText().length > 0) {
                        // Cursor placement is posted 200 ms later so it takes effect after the
                        // touch has set its own selection.
                        handler.postDelayed({ edtLaborCharge.setSelection(edtLaborCharge.getText().length) }, 200)
                        edtLaborCharge.requestFocus()
                        btnLaborEditclose.setVisibility(View.VISIBLE)
                    }
                }
                else
                {
                    if (edtLaborCharge.getText() == null || edtLaborCharge.getText().length == 0) {
                        edtLaborCharge.setText(getString(R.string.lang_add_txt))
                    }
                    if (edtLaborCharge.getText() != null && edtLaborCharge.getText().length != 0 && edtLaborCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                        edtLaborCharge.text.toString().toDoubleOrNull()?.let { edtLaborCharge.setText(SharedUtilityFunctions.formatDecimal(it)) }
                    }
                    btnLaborEditclose.setVisibility(View.GONE)
                }
                // Runs after either focus branch so the subtotal reflects the restored or
                // reformatted value.
                if (edtLaborCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                    setSubTotal()
                }
            }
            edtLaborCharge.setOnClickListener {
                if (edtLaborCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                    setSubTotal()
                }
            }
            edtPartsCharge.setOnClickListener {
                if (edtPartsCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                    setSubTotal()
                }
            }
            // Same focus rules as the labor field, applied to the parts charge.
            edtPartsCharge.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (edtPartsCharge.getText().toString() == getString(R.string.lang_add_txt) || edtPartsCharge.getText().toString().toDoubleOrNull() == 0.0) {
                        edtPartsCharge.setText("")
                    }
                    if (edtPartsCharge.getText().length > 0) {
                        handler.postDelayed({ edtPartsCharge.setSelection(edtPartsCharge.getText().length) }, 200)
                        btnPartsEditclose.setVisibility(View.VISIBLE)
                    }
                } else {
                    if (edtPartsCharge.getText() == null || edtPartsCharge.getText().length == 0) {
                        edtPartsCharge.setText(getString(R.string.lang_add_txt))
                    }
                    if (edtPartsCharge.getText() != null && edtPartsCharge.getText().length != 0 && edtPartsCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                        edtPartsCharge.text.toString().toDoubleOrNull()?.let { edtPartsCharge.setText(SharedUtilityFunctions.formatDecimal(it)) }
                    }
                    btnPartsEditclose.setVisibility(View.GONE)
                }
                if (edtPartsCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                    setSubTotal()
                }
            }
            // Same placeholder handling as the charge fields, but with no reformatting or
            // recompute on focus loss, since the subtotal is the derived value.
            txtsubTotal.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (txtsubTotal.getText().toString() == getString(R.string.lang_add_txt) || txtsubTotal.getText().toString().toDoubleOrNull() == 0.0) {
                        txtsubTotal.setText("")
                    }
                    if (txtsubTotal.getText().length > 0) {
                        handler.postDelayed({ txtsubTotal.setSelection(txtsubTotal.getText().length) }, 200)
                        btnSubTotclose.setVisibility(View.VISIBLE)
                    }
                } else {
                    if (txtsubTotal.getText() == null || txtsubTotal.getText().length == 0) {
                        txtsubTotal.setText(getString(R.string.lang_add_txt))
                    }
                    btnSubTotclose.setVisibility(View.GONE)
                }
            }
            // On the IME done action, formats the value and then ends editing. Returning true
            // consumes every editor action, including ones other than done.
            edtLaborCharge.setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edtLaborCharge.getText() != null && edtLaborCharge.getText().length != 0 && edtLaborCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                        edtLaborCharge.text.toString().toDoubleOrNull()?.let { edtLaborCharge.setText(SharedUtilityFunctions.formatDecimal(it)) }
                    }
                    endEditTextEditing(edtLaborCharge, btnLaborEditclose)
                }
                true
            }
            edtPartsCharge.setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edtPartsCharge.getText() != null && edtPartsCharge.getText().length != 0 && edtPartsCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                        edtPartsCharge.text.toString().toDoubleOrNull()?.let { edtPartsCharge.setText(SharedUtilityFunctions.formatDecimal(it)) }
                    }
                    endEditTextEditing(edtPartsCharge, btnPartsEditclose)
                }
                true
            }
            txtsubTotal.setOnEditorActionListener(OnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (txtsubTotal.getText() != null && txtsubTotal.getText().length != 0 && txtsubTotal.getText().toString() != getString(R.string.lang_add_txt)) {
                        txtsubTotal.text.toString().toDoubleOrNull()?.let { txtsubTotal.setText(SharedUtilityFunctions.formatDecimal(it)) }
                    }
                    endEditTextEditing(txtsubTotal, btnSubTotclose)
                }
                true
            })
            // Clearing the text fires the watchers, so the subtotal is recomputed with this field
            // counted as 0.
            btnLaborEditclose.setOnClickListener { edtLaborCharge.setText("") }
            btnPartsEditclose.setOnClickListener { edtPartsCharge.setText("") }
            btnSubTotclose.setOnClickListener { txtsubTotal.setText("") }
            // Clearing focus first lets the subtotal's focus-loss handler restore the placeholder
            // before the picker opens.
            btnLinkIssues.setOnClickListener { txtsubTotal.clearFocus(); showIssues() }
            // Back finishes without EXTRA_SERVITM_CODE, which is the only difference from a delete
            // result.
            btnGoback.setOnClickListener { setResult(RESULT_CANCELED, intent); finish() }
            btnDonetxt.setOnClickListener { btnDoneClick() }
            btnDone.setOnClickListener { btnDoneClick() }
            btnDelete.setOnClickListener { btnDeleteClick() }

            // Each charge field carries two watchers, and this second set passes the field and its
            // clear icon to SharedUtilityFunctions.edtDoAfterTextChanged after every change.
            val edtLaborChargeWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(edtLaborCharge, btnLaborEditclose) }
            }
            edtLaborCharge.addTextChangedListener(edtLaborChargeWatcher)

            val edtPartsChargeWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(edtPartsCharge, btnPartsEditclose) }
            }
            edtPartsCharge.addTextChangedListener(edtPartsChargeWatcher)

            val txtsubTotalWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(txtsubTotal, btnSubTotclose) }
            }
            txtsubTotal.addTextChangedListener(txtsubTotalWatcher)
        } catch (ex: Exception) {
            println(ex)
        }
    }

    fun initValues() {
        try {
            // A null vehicle name leaves the label blank.
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            val prgMsg = resources.getString(R.string.lang_fetching)
            // The dialog stays up until the issue list observer calls dismissProgress.
            showProgress(prgMsg)
            VehMaintDetEdit = intent.getSerializableExtra("EXTRAOBJ_SERV_ITM_DET") as VehMaintananceCostDetailMobile?
            if (VehMaintDetEdit != null) {
                btnDelete.setVisibility(View.VISIBLE)
                edtServiceType.setText("${(VehMaintDetEdit as VehMaintananceCostDetailMobile).serviceTypeName}")
                serviceTypeCode = "${(VehMaintDetEdit as VehMaintananceCostDetailMobile).serviceTypeCode}"
                // Charges are written only when above zero. Each write fires the watchers and
                // setSubTotal, so the stored subtotal is written last and overrides the computed
                // one. For example, with labor 40 and parts 0, setSubTotal first shows 40 and
                // locks the field, then the stored subTotal replaces that text.
                if ((VehMaintDetEdit as VehMaintananceCostDetailMobile).laborCharge > 0) {
                    edtLaborCharge.setText(SharedUtilityFunctions.formatDecimal((VehMaintDetEdit as VehMaintananceCostDetailMobile).laborCharge))
                }
                if ((VehMaintDetEdit as VehMaintananceCostDetailMobile).partsCharge > 0) {
                    edtPartsCharge.setText(SharedUtilityFunctions.formatDecimal((VehMaintDetEdit as VehMaintananceCostDetailMobile).partsCharge))
                }
                if ((VehMaintDetEdit as VehMaintananceCostDetailMobile).subTotal > 0) {
                    txtsubTotal.setText(SharedUtilityFunctions.formatDecimal((VehMaintDetEdit as VehMaintananceCostDetailMobile).subTotal))
                }
                if ((VehMaintDetEdit as VehMaintananceCostDetailMobile).issues != null) {
                    // The adapter receives its own copy, so later filtering of resolvedIssues
                    // reaches the list only by building a new adapter.
                    resolvedIssues = (VehMaintDetEdit as VehMaintananceCostDetailMobile).issues!!.toMutableList()
                    val serviceIssueAdpt = ResolvedIssueAdapter(this@ServiceLineItemDet,(VehMaintDetEdit as VehMaintananceCostDetailMobile).issues!!.toMutableList())
                    lvResolvedIssues.adapter = serviceIssueAdpt
                }
            } else {
                btnDelete.setVisibility(View.INVISIBLE)
                // New-item mode reads the service name and code with toString, so any extra type
                // is accepted.
                bundle = intent.extras
                if (bundle != null) {
                    var objItem: Any?
                    objItem = (bundle as Bundle).get("SERV_ITEM")
                    if (objItem != null) {
                        edtServiceType.setText(objItem.toString())
                    }
                    objItem = (bundle as Bundle).get("SERV_ITEM_ID")
                    if (objItem != null) {
                        serviceTypeCode = objItem.toString()
                    }
                }
            }
            viewModel.getServiceIssueList()
        } catch (ex: Exception) {
        }
    }

    fun initObserve() {
        try {
            // The list contents are not used here, only whether the list is non-empty, and every
            // outcome dismisses the progress dialog.
            viewModel.listServiceIssue.observe(this) { data ->
                if (data != null) {
                    if (data.size > 0) {
                        llIssues.setVisibility(View.VISIBLE)
                        dismissProgress()
                    } else {
                        // then no service issues available
                        llIssues.setVisibility(View.INVISIBLE)
                        dismissProgress()
                    }
                } else {
                    llIssues.setVisibility(View.INVISIBLE)
                    dismissProgress()
                }
            }
        } catch (ex: Exception) {
        }
    }

    private fun dismissProgress() {
        try {
            // The dismiss runs 100 ms later on the handler, outside this try block.
            handler.postDelayed({ dialog.dismiss() }, 100)
        } catch (ex: Exception) {
        }
    }

    fun showProgress(prgMsg: String) {
        try {
            dialog = GeneralUtil.setProgressDialog(this@ServiceLineItemDet, prgMsg)
            dialog.show()
        } catch (ex: Exception) {
        }
    }

    /**
     * Clearing focus triggers the field's focus-loss listener before the placeholder check runs.
     * The subtotal is not recomputed when the subtotal field itself ends editing, so a manually
     * typed total is not overwritten.
     */
    fun endEditTextEditing(edtview: EditText, imgview: ImageView) {
        try {
            imgview.visibility = View.GONE
            edtview.clearFocus()
            hideKeyboardFrom(edtview)
            if (edtview.text == null || edtview.text.length == 0) {
                edtview.setText(getString(R.string.lang_add_txt))
            }
            if (edtview.text.toString() != getString(R.string.lang_add_txt) && edtview != txtsubTotal) {
                setSubTotal()
            }
        } catch (ex: Exception) {
        }
    }

    fun setSubTotal() {
        try {
            var Labcost = 0.0
            var parcost = 0.0
            var subtotal = 0.0
            // The "add" placeholder text counts as no charge
            if (edtLaborCharge.getText() != null && edtLaborCharge.getText().length != 0 && edtLaborCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                Labcost = edtLaborCharge.text.toString().toDouble()
            }
            if (edtPartsCharge.getText() != null && edtPartsCharge.text.length != 0 && edtPartsCharge.text.toString() != getString(R.string.lang_add_txt)) {
                parcost = edtPartsCharge.text.toString().toDouble()
            }
            subtotal = Labcost + parcost
            if (subtotal > 0) {
                txtsubTotal.setText(SharedUtilityFunctions.formatDecimal(subtotal))
                txtsubTotal.isFocusable = false
                txtsubTotal.isFocusableInTouchMode = false
            } else {
                txtsubTotal.setText(getString(R.string.lang_add_txt))
                txtsubTotal.isFocusable = true
                txtsubTotal.isFocusableInTouchMode = true
            }
        } catch (x: Exception) {
            println(x)
        }
    }

    fun hideKeyboardFrom(view: View) {
        try {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (ex: Exception) {
        }
    }

    /**
     * Applied only on RESULT_OK. A missing SERV_ITEM extra becomes the text "null" through
     * toString, and the code changes only when SERV_ITEM_ID is present.
     */
    var resultLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        try {
            if (result.resultCode == RESULT_OK) {
                edtServiceType.setText(result.data?.getStringExtra("SERV_ITEM").toString())
                result.data?.getStringExtra("SERV_ITEM_ID")?.let { serviceTypeCode = it }
            }
        } catch (ex: Exception) {
        }
    }

    var resultLauncherIssue = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        try {
            if (result.resultCode == RESULT_OK) {
                // Copies the picker's selection and then clears the shared list, so the next
                // launch starts from what showIssues puts there.
                resolvedIssues = SharedUtilityFunctions.resolvedIssues.toMutableList()
                SharedUtilityFunctions.resolvedIssues!!.clear()
                if (resolvedIssues != null) {
                    txtLinkedResolved.text = getString(R.string.lang_linked_issues)
                    val serviceIssueAdpt = ResolvedIssueAdapter(this@ServiceLineItemDet, resolvedIssues!!.toMutableList())
                    lvResolvedIssues.adapter = serviceIssueAdpt
                }
            }
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    fun showServiceItems() {
        try {
            // Assigns the launch intent to the activity's own intent property, so later putExtra
            // and setResult calls in done and delete use this object.
            intent = Intent(this@ServiceLineItemDet, ServiceItemList::class.java)
            resultLauncher.launch(intent)
        } catch (ex: Exception) {
        }
    }

    fun showIssues() {
        try {
            intent = Intent(this@ServiceLineItemDet, ServiceIssuesList::class.java)
            // The current issues travel through the shared SharedUtilityFunctions.resolvedIssues
            // list rather than as extras.
            intent.putExtra("SERVICE_ITEM", "${edtServiceType.text}")
            intent.putExtra("SERV_ITEM_ID", serviceTypeCode)
            if (resolvedIssues != null) {
                SharedUtilityFunctions.resolvedIssues = resolvedIssues!!
            }
            resultLauncherIssue.launch(intent)
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds a new detail object from the fields, with placeholder or empty fields stored as 0.0.
     * Text that does not parse throws, and the catch then leaves the activity open without a
     * result. Issue ids are joined with commas: ids 5 and 9 give "5,9,", and the trailing comma is
     * then removed to give "5,9". With no issues, issueIds keeps the object's default.
     */
    fun btnDoneClick() {
        try {
            var strIssueIds = ""
            var serviceCostDetail = VehMaintananceCostDetailMobile()
            serviceCostDetail.serviceTypeCode = serviceTypeCode
            serviceCostDetail.serviceTypeName = "${edtServiceType.text}"
            if (edtLaborCharge.getText() != null && edtLaborCharge.getText().length != 0 && edtLaborCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                serviceCostDetail.laborCharge = edtLaborCharge.getText().toString().toDouble()
            } else {
                serviceCostDetail.laborCharge = 0.0
            }
            if (edtPartsCharge.getText() != null && edtPartsCharge.getText().length != 0 && edtPartsCharge.getText().toString() != getString(R.string.lang_add_txt)) {
                serviceCostDetail.partsCharge = edtPartsCharge.getText().toString().toDouble()
            } else {
                serviceCostDetail.partsCharge = 0.0
            }
            if (txtsubTotal.getText() != null && txtsubTotal.getText().length != 0 && txtsubTotal.getText().toString() != getString(R.string.lang_add_txt)) {
                serviceCostDetail.subTotal = txtsubTotal.getText().toString().toDouble()
            } else {
                serviceCostDetail.subTotal = 0.0
            }
            serviceCostDetail.issues = resolvedIssues
            if (resolvedIssues != null) {
                for (issue in resolvedIssues!!) {
                    strIssueIds = "$strIssueIds${issue.issueId},"
                }
            }
            if (strIssueIds.isNotEmpty()) {
                strIssueIds = strIssueIds.removeRange(strIssueIds.length - 1, strIssueIds.length)
                serviceCostDetail.issueIds = strIssueIds
            }
            intent.putExtra("EXTRA_SERVITM_DET", serviceCostDetail as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        } catch (ex: Exception) {
        }
    }

    /**
     * Delete reports the service type code under EXTRA_SERVITM_CODE while finishing with
     * RESULT_CANCELED, the same result code as back.
     */
    fun btnDeleteClick() {
        try {
            intent.putExtra("EXTRA_SERVITM_CODE", serviceTypeCode)
            setResult(RESULT_CANCELED, intent)
            finish()
        } catch (ex: Exception) {
        }
    }

    /**
     * Removes every linked issue whose issueId matches the given one and rebuilds the adapter from
     * a copy. A null list stays null and the adapter is left unchanged.
     */
    fun onDeleteListener(serviceIssue: IssueLiteMob) {
        try {
            resolvedIssues = resolvedIssues?.filter { o: IssueLiteMob -> o.issueId != serviceIssue.issueId }?.toMutableList()
            if (resolvedIssues != null) {
                val serviceIssueAdpt = ResolvedIssueAdapter(this@ServiceLineItemDet, resolvedIssues!!.toMutableList())
                lvResolvedIssues.adapter = serviceIssueAdpt
            }
        } catch (ex: Exception) {
            println(ex)
        }
    }
}
