package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Screen for entering a new service log. All view fields are bound in initControls, which must run
 * before any of them is read.
 */
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope {

    lateinit var frameMain:LinearLayout

    /******************************************
     * Global of Controls
     */
    lateinit var txtTitle: TextView
    lateinit var txtvehiclename: TextView
    lateinit var edtServicedOn: EditText
    lateinit var btnServicedOn: ImageView
    lateinit var layoutOdometer: TextInputLayout
    lateinit var txtServiceItm: TextView
    lateinit var lvServiceLineItems: ListView
    lateinit var lblServLineItm: TextView
    lateinit var lblCostSummary: TextView
    lateinit var txtSubTotal: TextView
    lateinit var txtLaborCost: TextView
    lateinit var txtPartsCost: TextView

    lateinit var txtDiscPercentFlat: TextView
    lateinit var btnDiscCalc: ImageView
    lateinit var edtDiscount: EditText
    lateinit var txtTaxPercentFlat: TextView
    lateinit var btnTaxCalc: ImageView
    lateinit var edtTax: EditText
    lateinit var llTotal: LinearLayout

    lateinit var btnDiscountEditclose: ImageView
    lateinit var btnTaxEditclose: ImageView
    lateinit var btnTotalclose: ImageView
    lateinit var btnTotalinfo: ImageView

    lateinit var btnCamera: LinearLayout
    lateinit var btnPercentage: TextView
    lateinit var btnFlatRate: TextView
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var btnCancel: Button

    lateinit var btnComment: LinearLayout
    lateinit var btnComments: LinearLayout
    lateinit var txtCommentCount: TextView
    lateinit var txtComment: TextInputEditText
    lateinit var btnCancelCmnt: Button
    lateinit var btnConfirmCmnt: Button
    lateinit var btnCloseCmnt: ImageView
    lateinit var btnClearCmnt: Button
    lateinit var rlComment: RelativeLayout
    lateinit var llComment: LinearLayout

    lateinit var edtOdometer: TextInputEditText
    lateinit var edtEngineHr: TextInputEditText
    lateinit var btnOdoclose: ImageView
    lateinit var btnEngHrclose: ImageView

    lateinit var llCalcOpt: LinearLayout
    lateinit var llPhotoOpt: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout
    // Attachment
    lateinit var txtPhotoCount: TextView
    lateinit var llCamera: LinearLayout
    lateinit var llAttachments: LinearLayout

    lateinit var llCostSummary: LinearLayout
    lateinit var txtTotal: EditText

    lateinit var btnServiceItems: ImageView

    // Submit Buttons
    lateinit var btnGoback: ImageView
    lateinit var btnSubmit: ImageView
    lateinit var btnSubmittxt: TextView

    /****************************************************
     * @Description: Initializing Controls
     * @return: No return value
     */
    fun initControls() {
        // Any exception is swallowed. Fields assigned after the failing line stay unassigned, and
        // reading one later throws UninitializedPropertyAccessException.
        try {
            /**
             * @description: General Declarations
             */
            imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // setContentView must run before this. Otherwise findViewById returns null and
            // assigning it to a non-null lateinit field throws.
            frameMain = findViewById(R.id.frameMain)

            // Header Buttons
            txtTitle = findViewById(R.id.txtTitle)
            txtvehiclename = findViewById(R.id.txtvehiclename)
            edtServicedOn = findViewById(R.id.edtServicedOn)
            btnServicedOn = findViewById(R.id.btnServicedOn)
            layoutOdometer = findViewById(R.id.layoutOdometer)
            edtOdometer = findViewById(R.id.edtOdometer)
            edtEngineHr = findViewById(R.id.edtEngineHr)
            btnOdoclose = findViewById(R.id.btnOdoclose)
            btnEngHrclose = findViewById(R.id.btnEngHrclose)

            // Service Line Items
            btnServiceItems = findViewById(R.id.btnServiceItems)
            txtServiceItm = findViewById(R.id.txtServiceItm)
            rlChoices = findViewById(R.id.rlChoices)
            lvServiceLineItems = findViewById(R.id.lvServiceLineItems)
            lblServLineItm = findViewById(R.id.lblServLineItm)

            lblCostSummary = findViewById(R.id.lblCostSummary)
            llCostSummary = findViewById(R.id.llCostSummary)
            txtSubTotal = findViewById(R.id.txtSubTotal)
            txtLaborCost = findViewById(R.id.txtLaborCost)
            txtPartsCost = findViewById(R.id.txtPartsCost)

            // Totals Section
            txtDiscPercentFlat = findViewById(R.id.txtDiscPercentFlat)
            btnDiscCalc = findViewById(R.id.btnDiscCalc)
            edtDiscount = findViewById(R.id.edtDiscount)
            btnDiscountEditclose = findViewById(R.id.btnDiscountEditclose)

            txtTaxPercentFlat = findViewById(R.id.txtTaxPercentFlat)
            btnTaxCalc = findViewById(R.id.btnTaxCalc)
            edtTax = findViewById(R.id.edtTax)
            btnTaxEditclose = findViewById(R.id.btnTaxEditclose)

            txtTotal = findViewById(R.id.txtTotal)
            btnTotalclose = findViewById(R.id.btnTotalclose)
            btnTotalinfo = findViewById(R.id.btnTotalinfo)
            llTotal = findViewById(R.id.llTotal)

            // Attachments
            llAttachments = findViewById(R.id.llAttachments)
            viewChoices = findViewById(R.id.viewChoices)
            llPhotoOpt = findViewById(R.id.llPhotoOpt)
            llCalcOpt = findViewById(R.id.llCalcOpt)
            btnPercentage = findViewById(R.id.btnPercentage)
            btnFlatRate = findViewById(R.id.btnFlatRate)

            // Photo Options
            llCamera = findViewById(R.id.llCamera)
            btnCamera = findViewById(R.id.btnCamera)
            txtPhotoCount = findViewById(R.id.txtPhotoCount)
            btnCancel = findViewById(R.id.btnCancel)
            btnTakePhoto = findViewById(R.id.btnTakePhoto)
            btnFrmLibrary = findViewById(R.id.btnFrmLibrary)

            // Comments
            btnComments = findViewById(R.id.btnComments)
            txtCommentCount = findViewById(R.id.txtCommentCount)
            btnComment = findViewById(R.id.btnComment)
            rlComment = findViewById(R.id.rlComment)
            llComment = findViewById(R.id.llComment)
            btnCloseCmnt = findViewById(R.id.btnCloseCmnt)
            txtComment = findViewById(R.id.txtComment)
            btnCancelCmnt = findViewById(R.id.btnCancelCmnt)
            btnConfirmCmnt = findViewById(R.id.btnConfirmCmnt)
            btnClearCmnt = findViewById(R.id.btnClearCmnt)

            // Submit Buttons
            btnGoback = findViewById(R.id.btnGoback)
            btnSubmit = findViewById(R.id.btnSubmit)
            btnSubmittxt = findViewById(R.id.btnSubmittxt)

            /**
             * @description: Listeners
             */

            // Top buttons stay hidden until the entry can be submitted
            btnSubmit.visibility = View.INVISIBLE
            btnSubmittxt.visibility = View.INVISIBLE

            // Listeners
            edtDiscount.setFocusable(true)
            edtDiscount.setFocusableInTouchMode(true)
            edtTax.setFocusable(true)
            edtTax.setFocusableInTouchMode(true)
            txtTotal.setFocusable(true)
            txtTotal.setFocusableInTouchMode(true)

            // Click Listeners for Boxes
            edtServicedOn.setOnClickListener {
                showDatePickerDialog()
            }

            btnServicedOn.setOnClickListener {
                showDatePickerDialog()
            }

            btnServiceItems.setOnClickListener {
                addLineItm()
            }

            txtServiceItm.setOnClickListener {
                addLineItm()
            }

            // Discount and Tax Listeners
            edtDiscount.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                getTaxVal() // Ensure rate is loaded
                // Set on every focus change, whether focus is gained or lost.
                attachDscntImg = true

                // Order matters. On focus gain an empty field goes "" to "0.0" to "", and on focus
                // loss it goes "" to "0.0". Each setText fires both discount watchers, so setTotal
                // can run up to three times per focus change.
                if (edtDiscount.text.toString().isEmpty()) {
                    edtDiscount.setText("0.0")
                }

                // Only the exact text "0.0" is cleared. "0" or "0.00" stays in the field.
                if (hasFocus && edtDiscount.text.toString() == "0.0") {
                    edtDiscount.setText("")
                }
                setTotal()
            }

            // This watcher and watcher3 are both attached to edtDiscount, and both run on every
            // change.
            edtDiscount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    setTotal()
                }
            })

            edtDiscount.setOnClickListener { setTotal() }
            edtTax.setOnClickListener { setTotal() }

            edtTax.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    setTotal()
                }
            })

            // Called on both focus gain and focus loss.
            edtTax.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                getTaxVal()
                // Runs on focus gain and on focus loss. An empty field is refilled with
                // taxLiveVal's text, such as "0.14".
                if (edtTax.text.toString().isEmpty()) {
                    edtTax.setText(taxLiveVal.toString())
                }
                attachTaxImg = true
                // getTaxVal runs first so taxLiveVal is current before this comparison. For
                // example, with taxLiveVal 0.14 an untouched "0.14" is cleared on focus gain.
                if (hasFocus && (edtTax.text.toString() == "0.0" || edtTax.text.toString() == taxLiveVal.toString())) {
                    edtTax.setText("")
                }
                setTotal()
            }

            // Returning true stops the default focus traversal, so focus is moved to edtTax by
            // hand. A tax of "0.0" becomes "14.0" with "%" when prefPercent is set. Otherwise it
            // stays "0.0" with "FLAT".
            edtDiscount.setOnEditorActionListener { v, actionId, event ->
                var handled = false

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handled = true
                    if (edtTax.text.toString() == "0.0") {
                        // Check the value of prefPercent
                        if (prefPercent) {
                            edtTax.setText("14.0")
                            txtTaxPercentFlat.text = "%"
                        } else {
                            edtTax.setText("0.0")
                            txtTaxPercentFlat.text = "FLAT"
                        }
                        setTotal()
                    }
                    edtTax.requestFocus()
                    edtDiscount.closeKeyboard()

                    // Any view in the same window gives the same token, so edtServicedOn's token
                    // hides the keyboard for the whole screen.
                    imm.hideSoftInputFromWindow(edtServicedOn.windowToken, 0)
                }
                handled
            }

            edtTax.setOnEditorActionListener { v, actionId, event ->
                var handled = false

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handled = true
                    // Only the exact text "$0.00" triggers the refill. The total is then set from
                    // attachDscntImg.
                    if (txtTotal.text.toString() == "$0.00") {
                        // Check the value of attachDscntImg
                        if (attachDscntImg) {
                            txtTotal.setText(("0.00"))
                        } else {
                            txtTotal.setText(("Recalculate Total"))
                        }
                        setTotal()
                    }
                    txtTotal.requestFocus()

                    edtTax.closeKeyboard()
                    imm.hideSoftInputFromWindow(edtServicedOn.windowToken, 0)
                }
                return@setOnEditorActionListener handled
            }

            txtTotal.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (!edtDiscount.text.toString().isEmpty() && edtDiscount.text.toString().toDouble() > 0.0) {
                    attachDscntImg = true
                } else {
                    attachDscntImg = false
                }
                // Clears the total on focus gain when it reads exactly "$0.00" or when the
                // discount is not above zero.
                if (hasFocus && (txtTotal.text.toString() == "$0.00" || !attachDscntImg)) {
                    txtTotal.setText("")
                }
                setTotal()
            }

            // With attachTaxImg set, tapping the total resets tax to "0.00" and moves focus to the
            // tax field.
            txtTotal.setOnClickListener {
                if (attachTaxImg) {
                    edtTax.setText("0.00")
                    edtTax.requestFocus()
                }
            }

            txtTotal.setOnEditorActionListener { v, actionId, event ->
                var handled = false

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handled = true
                    txtTotal.requestFocus()
                    txtTotal.setText(SharedUtilityFunctions.currencyFormat(txtTotal.text.toString().replace(",".toRegex(), "").toDouble()))
                    txtTotal.closeKeyboard()
                }
                handled
            }

            // Clearing the text fires the discount watchers, so the total is recomputed.
            btnDiscountEditclose.setOnClickListener {
                edtDiscount.setText("")
                btnDiscountEditclose.visibility = View.GONE
            }

            btnTaxEditclose.setOnClickListener {
                edtTax.setText("")
                btnTaxEditclose.visibility = View.GONE
            }

            btnTotalclose.setOnClickListener {
                txtTotal.setText("")
                btnTotalclose.visibility = View.GONE
            }

            // Records the percent preference but clears percentSet and flatRateSet. The rate
            // itself is only applied by btnPercentage or btnFlatRate.
            txtDiscPercentFlat.setOnClickListener {
                prefPercent = true
                prefFlatRate = false
                percentSet = false
                flatRateSet = false
                setTotal()
            }

            btnDiscCalc.setOnClickListener {
                prefPercent = true
                prefFlatRate = false
                percentSet = false
                flatRateSet = false
                setTotal()
            }

            // Same as the discount label, but records the flat-rate preference.
            txtTaxPercentFlat.setOnClickListener {
                prefFlatRate = true
                prefPercent = false
                flatRateSet = false
                percentSet = false
                setTotal()
            }

            btnTaxCalc.setOnClickListener {
                prefFlatRate = true
                prefPercent = false
                flatRateSet = false
                percentSet = false
                setTotal()
            }

            // Attachment section
            txtPhotoCount.setOnClickListener {
                // With more than one item the calculation or photo chooser opens, depending on
                // pickedFromLibrary. Otherwise the take-photo and library options show.
                if (totalCount > 1) {
                    llAttachments.visibility = View.VISIBLE
                    viewChoices.visibility = View.VISIBLE
                    if (!pickedFromLibrary) {
                        llPhotoOpt.visibility = View.GONE
                        llCalcOpt.visibility = View.VISIBLE
                    } else {
                        llCalcOpt.visibility = View.GONE
                        llPhotoOpt.visibility = View.VISIBLE
                    }
                    optCalcOrPhotos()
                } else {
                    btnTakePhoto.text = "TAKE PHOTO"
                    btnFrmLibrary.text = "CHOOSE FROM LIBRARY"
                    llCamera.visibility = View.VISIBLE
                    btnCamera.visibility = View.VISIBLE
                    llPhotoOpt.visibility = View.VISIBLE
                    llCalcOpt.visibility = View.GONE
                }
            }

            btnCamera.setOnClickListener {
                btnTakePhoto.text = "TAKE PHOTO"
                btnFrmLibrary.text = "CHOOSE FROM LIBRARY"
                llCamera.visibility = View.VISIBLE
                btnCamera.visibility = View.VISIBLE
                llPhotoOpt.visibility = View.VISIBLE
                llCalcOpt.visibility = View.GONE
            }

            llCamera.setOnClickListener { view ->
                if (totalCount > 1) {
                    // llCamera's own findViewById returns llCamera only if its id equals the one
                    // searched for. Otherwise it returns a descendant or null, so this check
                    // passes and the panel collapses. Both branches run the same steps, so
                    // totalCount does not change the outcome.
                    if (view.findViewById<View>(R.id.btnTakePhoto) != view && view.findViewById<View>(R.id.btnFrmLibrary) != view) {
                        llCamera.visibility = View.GONE
                        btnCamera.visibility = View.VISIBLE
                    }
                } else {
                    if (view.findViewById<View>(R.id.btnTakePhoto) != view && view.findViewById<View>(R.id.btnFrmLibrary) != view) {
                        llCamera.visibility = View.GONE
                        btnCamera.visibility = View.VISIBLE
                    }
                }
            }

            btnPercentage.setOnClickListener {
                if (attachTaxImg) {
                    prefPercent = true
                    prefFlatRate = false
                    percentSet = true
                    flatRateSet = false
                    taxLiveVal = edtTax.text.toString().toDouble()
                    amtBeforeDsct = taxLiveVal
                    taxLiveVal = edtTax.text.toString().toDouble() / 100
                    txtTaxPercentFlat.text = "%"
                } else {
                    prefPercent = true
                    prefFlatRate = false
                    percentSet = true
                    flatRateSet = false
                    taxLiveVal = 0.14
                    // amtBeforeDsct must read edtTax before the setText below replaces its text
                    // with "14.0". Swapping the two lines would store 14.0 instead of the previous
                    // entry.
                    amtBeforeDsct = edtTax.text.toString().toDouble()
                    edtTax.setText("14.0")
                    txtTaxPercentFlat.text = "%"
                    prefPercent = true
                }
                // Every chooser panel collapses and only the camera button stays visible.
                llCalcOpt.visibility = View.GONE
                llPhotoOpt.visibility = View.GONE
                llAttachments.visibility = View.GONE
                viewChoices.visibility = View.GONE
                llCamera.visibility = View.GONE
                btnCamera.visibility = View.VISIBLE
                setTotal()
            }

            // Both branches set the same flags, and taxLiveVal is left as it was.
            btnFlatRate.setOnClickListener {
                if (attachTaxImg) {
                    prefFlatRate = true
                    prefPercent = false
                    flatRateSet = true
                    percentSet = false
                } else {
                    prefFlatRate = true
                    prefPercent = false
                    flatRateSet = true
                    percentSet = false
                }
                // Focus moves to edtTax so its focus listener runs, and the keyboard is then
                // closed right away.
                edtTax.requestFocus()
                edtTax.closeKeyboard()

                llCalcOpt.visibility = View.GONE
                llPhotoOpt.visibility = View.GONE
                llAttachments.visibility = View.GONE
                viewChoices.visibility = View.GONE
                llCamera.visibility = View.GONE
                btnCamera.visibility = View.VISIBLE
                setTotal()
            }

            btnCancel.setOnClickListener {
                btnTakePhoto.text = "TAKE PHOTO"
                btnFrmLibrary.text = "CHOOSE FROM LIBRARY"
                llCamera.visibility = View.GONE
                btnCamera.visibility = View.VISIBLE
                llPhotoOpt.visibility = View.GONE
                llCalcOpt.visibility = View.GONE
                llAttachments.visibility = View.GONE
                viewChoices.visibility = View.GONE
            }

            btnTakePhoto.setOnClickListener { takePhoto() }
            btnFrmLibrary.setOnClickListener { choosePhotoFromLibrary() }

            // Comment Section
            btnComments.setOnClickListener { rlComment.visibility = View.VISIBLE }
            txtCommentCount.setOnClickListener { rlComment.visibility = View.VISIBLE }
            btnComment.setOnClickListener { rlComment.visibility = View.VISIBLE }
            btnCloseCmnt.setOnClickListener { rlComment.visibility = View.GONE }
            btnCancelCmnt.setOnClickListener { rlComment.visibility = View.GONE }
            btnConfirmCmnt.setOnClickListener {
                // The lambda trims characters up to ' ', meaning spaces and control characters.
                // datasaved is cleared so the edited comment counts as unsaved.
                comment = txtComment.text.toString().trim { it <= ' ' }
                rlComment.visibility = View.GONE
                datasaved = false
            }
            btnClearCmnt.setOnClickListener { txtComment.setText("") }

            // Top Header Buttons
            btnGoback.setOnClickListener { goBack() }

            btnSubmit.setOnClickListener { submit() }

            btnSubmittxt.setOnClickListener { submit() }

            // Odometer Field
            edtOdometer.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
                try {
                    // Any exception from checkEmpty is dropped so a focus change never crashes the
                    // screen.
                    edtOdometer.checkEmpty()
                } catch (e: Exception) {}
            })
// Engine Hour Field
            edtEngineHr.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
                try {
                    edtEngineHr.checkEmpty()
                } catch (e: Exception) {}
            })
// Close Buttons
            btnOdoclose.setOnClickListener(View.OnClickListener {
                edtOdometer.setText("")
                btnOdoclose.visibility = View.GONE
            })
            btnEngHrclose.setOnClickListener(View.OnClickListener {
                edtEngineHr.setText("")
                btnEngHrclose.visibility = View.GONE
            })

// Footer info
            btnTotalinfo.setOnClickListener(View.OnClickListener {
                // With more than one item, every panel, including the comment overlay, opens
                // before the toast. Both branches show the same summary, with taxLiveVal printed
                // as a raw double, such as 0.14.
                if (totalCount > 1) {
                    llCalcOpt.visibility = View.VISIBLE
                    llAttachments.visibility = View.VISIBLE
                    llPhotoOpt.visibility = View.VISIBLE
                    viewChoices.visibility = View.VISIBLE
                    rlComment.visibility = View.VISIBLE
                    llComment.visibility = View.VISIBLE
                    SharedUtilityFunctions.displayToast(this@ServiceLogAddNew, "Servicing cost:\t" + txtPartsCost.getText().toString() + "\r\nDiscount:\t" + edtDiscount.getText().toString() + "\r\nVAT:\t" + taxLiveVal + "\r\nTotal:\t" + txtTotal.getText().toString(), SharedUtilityFunctions.TOAST_LONG)
                } else {
                    SharedUtilityFunctions.displayToast(this@ServiceLogAddNew, "Servicing cost:\t" + txtPartsCost.getText().toString() + "\r\nDiscount:\t" + edtDiscount.getText().toString() + "\r\nVAT:\t" + taxLiveVal + "\r\nTotal:\t" + txtTotal.getText().toString(), SharedUtilityFunctions.TOAST_LONG)
                }
            })

// Text Changed Listeners
            var watcher: TextWatcher? = null
            // Each field is paired with its own clear button. After every text change, the pair is
            // passed to edtDoAfterTextChanged.
            watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtOdometer as EditText, btnOdoclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            // TextInputEditText extends EditText, so the cast above always succeeds.
            edtOdometer.addTextChangedListener(watcher)
            var watcher2: TextWatcher? = null
            watcher2 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtEngineHr as EditText, btnEngHrclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            edtEngineHr.addTextChangedListener(watcher2)
            var watcher3: TextWatcher? = null
            watcher3 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtDiscount, btnDiscountEditclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            edtDiscount.addTextChangedListener(watcher3)
            var watcher4: TextWatcher? = null
            watcher4 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(edtTax, btnTaxEditclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            edtTax.addTextChangedListener(watcher4)
            var watcher5: TextWatcher? = null
            watcher5 = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    SharedUtilityFunctions.edtDoAfterTextChanged(txtTotal, btnTotalclose)
                }

                override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            }
            txtTotal.addTextChangedListener(watcher5)
        } catch (e: Exception) {}
    }

}
