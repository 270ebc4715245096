package com.talsavia.admin.screens

import android.os.Bundle
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.model.VehicleListView
import com.google.android.material.textfield.TextInputLayout
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Screen for adding or editing a fuel log entry. The mode comes from
 * SharedUtilityFunctions.gblFuelEntry.
 */
class FuelLogAddNew : AppCompatActivity(), CoroutineScope {
    //region GLOBAL VARIABLE DECLARATION
    private var fuelLogEdit: FuelEntryMobile? = null
    /**
     * These lateinit views must be assigned before initControls or initValues runs. Reading one
     * earlier throws.
     */
    lateinit var layoutEngineHr: TextInputLayout
    lateinit var layoutOdometer: TextInputLayout
    private var rflDatetime: Long? = null
    lateinit var txtvehiclename: TextView
    private lateinit var comment: String
    private lateinit var action: String
    private lateinit var parent: String
    //endregion

    /// <summary>
    /// Description: This Function initializes all controls
    /// </summary>
    fun initControls() {
        // An exception here stops the wiring. Listeners set before the failing line stay attached,
        // and later ones are never set.
        try {
//region SET THE EVENTS
            btnCamera.setOnClickListener(View.OnClickListener {
                // The camera button, the bills layout and the bill picture background all open the
                // same camera handler.
                btnCamera_Click()
            })
            layoutBills.setOnClickListener(View.OnClickListener {
                btnCamera_Click()
            })
            billPicBackground.setOnClickListener(View.OnClickListener {
                btnCamera_Click()
            })
            btnCalendar.setOnClickListener(View.OnClickListener {
                showPhotoDateTimeOptions(
                    viewDateTime
                )
            })

            layoutReceipt.setOnClickListener(View.OnClickListener {
                showPhotoDateTimeOptions(
                    viewDateTime
                )
            })
            btnSetDateTime.setOnClickListener(View.OnClickListener {
                val fuelEntryDate = pickerDateTime.date
                setFuelDateTime(fuelEntryDate)
                hidePhotoDateTimeOptions(
                    viewDateTime,
                    rlDateTime
                )
            })
            btnDateTimeCancel.setOnClickListener(View.OnClickListener {
                hidePhotoDateTimeOptions(
                    viewDateTime,
                    rlDateTime
                )
            })
            // Returning false from onCreateActionMode stops the copy/paste selection bar from
            // opening. Together with the hidden keyboard below, the date field can only be changed
            // through the picker.
            edtDateTime.customSelectionActionModeCallback =
                object : ActionMode.Callback {
                    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                        return false
                    }

                    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                        return false
                    }

                    override fun onActionItemClicked(
                        mode: ActionMode,
                        item: MenuItem
                    ): Boolean {
                        return false
                    }

                    override fun onDestroyActionMode(actionMode: ActionMode) {}
                }
            edtDateTime.showSoftInputOnFocus = false
            // Each picker change is written to the field at once, so the text follows the wheel
            // before Set is pressed. Set writes the final date again and closes the panel.
            pickerDateTime.setListener { displayed, date ->
                setFuelDateTime(date)
            }

            btnAmntclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtAmount.setText("")
                // Clearing a field also hides its clear button. INVISIBLE keeps the button's space
                // in the layout.
                btnAmntclose.setVisibility(View.INVISIBLE)
            })
            btnPriceLtrclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtPriceLtr.setText("")
                btnPriceLtrclose.setVisibility(View.INVISIBLE)
            })

            btnLitreclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtLitre.setText("")
                btnLitreclose.setVisibility(View.INVISIBLE)
            })

            btnOdoclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtOdometer.setText("")
                btnOdoclose.setVisibility(View.INVISIBLE)
            })

            btnEngHrclose.setOnClickListener(View.OnClickListener { v: View? ->
                edtEngineHr.setText("")
                btnEngHrclose.setVisibility(View.INVISIBLE)
            })

            btnAddComment.setOnClickListener(View.OnClickListener { showCommentWindow() })
            labCount.setOnClickListener(View.OnClickListener { showCommentWindow() })

            edtComment.setOnClickListener(View.OnClickListener { showCommentWindow() })

            btnCommentClose.setOnClickListener(View.OnClickListener { v: View? ->
                hidePhotoDateTimeOptions(
                    llComment,
                    rlComment
                )
            })

            rlComment.setOnClickListener(View.OnClickListener { v: View? ->
                hidePhotoDateTimeOptions(
                    llComment,
                    rlComment
                )
            })
            btnConfirmCmnt.setOnClickListener(View.OnClickListener { btnConfirmCmntClick() })

            // Only the text box is cleared here. The stored comment keeps its value.
            btnRemoveComment.setOnClickListener(View.OnClickListener { v: View? -> txtComment.setText("") })
            rlChoices.setOnClickListener(View.OnClickListener { v: View? ->
                hidePhotoDateTimeOptions(
                    viewChoices,
                    rlChoices
                )
            })
            btnTakePhoto.setOnClickListener(View.OnClickListener { btnTakePhoto_Click() })
            btnPhotoFrmLibrary.setOnClickListener(View.OnClickListener { btnPhotoFrmLibrary_Click() })

            btnGoBack.setOnClickListener(View.OnClickListener {
                btnGobackClick()
            })

            btnSubmit.setOnClickListener(View.OnClickListener { updateFuelEntry() })

            edtOdometer.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometer, btnOdoclose)
            }

            edtEngineHr.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                SharedUtilityFunctions.edtFocusChange(hasFocus, edtEngineHr, btnEngHrclose)
            }

            edtAmount.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                edtAmountFocusChange(hasFocus)
            }

            edtLitre.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                edtLitreFocusChange(hasFocus)
            }

            edtPriceLtr.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->

                edtPriceLtrFocusChange(hasFocus)
            }

            // On "done" the entered value is formatted and the next field takes focus
            edtLitre.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!edtLitre.text.isNullOrEmpty() && edtLitre.text.toString() != "") {
                        edtLitre.setText(
                            SharedUtilityFunctions.formatDecimal(
                                edtLitre.text.toString().toDouble()
                            )
                        )
                    }
                    // The order matters. The value is formatted first, so the focus and
                    // text-change handlers see the formatted number. Only then does focus move on.
                    // Done moves through the fields in order: amount, then price per litre, then
                    // litre, then odometer.
                    edtLitreFocusChange(false)
                    edtLitreTextChanged()
                    edtOdometer.requestFocus()
                }
                // Returns true for every editor action, not only Done, so the keyboard's own
                // handling never runs.
                true
            })
            edtAmount.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!edtAmount.text.isNullOrEmpty() && edtAmount.text.toString() != "") {
                        edtAmount.setText(
                            SharedUtilityFunctions.formatDecimal(
                                edtAmount.text.toString().toDouble()
                            )
                        )
                    }
                    edtAmountFocusChange(false)
                    edtAmountTextChanged()
                    edtPriceLtr.requestFocus()
                }
                true
            })
            edtPriceLtr.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!edtPriceLtr.text.isNullOrEmpty() && edtPriceLtr.text.toString() != "") {
                        edtPriceLtr.setText(
                            SharedUtilityFunctions.formatDecimal(
                                edtPriceLtr.text.toString().toDouble()
                            )
                        )
                    }
                    edtPriceLtrFocusChange(false)
                    edtPriceLtrTextChanged()
                    edtLitre.requestFocus()
                }
                true
            })

            // The end icon clears the odometer field but, unlike btnOdoclose, leaves the clear
            // button's visibility unchanged.
            layoutOdometer.setEndIconOnClickListener(View.OnClickListener { v: View? ->
                edtOdometer.setText("")
            })
            layoutEngineHr.setEndIconOnClickListener(View.OnClickListener { v: View? ->
                edtEngineHr.setText("")
            })

            infoFillUptoFull.setOnClickListener(View.OnClickListener { v: View? ->
                showToolTip(
                    infoFillUptoFull,
                    getString(R.string.lang_filledfull_info)
                )
            })

            infoReset.setOnClickListener(View.OnClickListener { v: View? ->
                showToolTip(
                    infoReset,
                    getString(R.string.lang_reset_info)
                )
            })

//endregion
        } /// End InitControls
        catch (ex: Exception) {
            logException("InitControls", ex)
        }
    }

    /// <summary>
    /// Description: This Function fills the controls with the current vehicle and,
    /// when editing, with the selected fuel entry
    /// </summary>
    fun initValues() {
        try {
            val extras: Bundle? = intent.extras
            if (extras != null) {
                // getString gives null when "ORIGIN" is absent, and null.toString() stores the
                // text "null". Without extras, parent stays uninitialized and reading it throws
                // UninitializedPropertyAccessException.
                parent = extras.getString("ORIGIN").toString()
            }
            val currentVehicle: VehicleListView? = SharedUtilityFunctions.gCurrentVehicle
            txtvehiclename.text = currentVehicle?.vehicleName
            layoutAmount.hint =
                getString(R.string.lang_amount) + " (" + SharedUtilityFunctions.gCurrency + ")"
            layoutPriceLtr.hint =
                getString(R.string.lang_price_per_liter) + "(" + SharedUtilityFunctions.gCurrency + ")"
            layoutOdometer.hint = getString(R.string.lang_Odometerreading) +
                    getString(R.string.lang_km).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
            layoutEngineHr.hint = getString(R.string.lang_Enginehourreading) +
                    getString(R.string.lang_hr).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
            // A non-null shared fuel entry selects edit mode and fills the form from it. Null
            // selects add mode.
            fuelLogEdit = SharedUtilityFunctions.gblFuelEntry
            fuelLogEdit?.let { fuelEntry ->
                action = "edit"
                rflDatetime = fuelEntry.refuelTime
                // Bills are loaded if any one of the three bill flags is "Y".
                if (fuelEntry.billPath == "Y" || fuelEntry.billPath1 == "Y" || fuelEntry.billPath2 == "Y") {
                    getBills()
                }
                // A parse failure here skips every field below, because the catch at the end of
                // the method ends it.
                val dateObj = SharedUtilityFunctions.dateFomat_Slash.parse(fuelEntry.displayrefuelDate)
                val displayDate = SharedUtilityFunctions.dateDispalyFomat.format(dateObj)
                val timeObj = SharedUtilityFunctions.timeFormathhmm.parse(fuelEntry.displayrefuelTime)
                val displayTime =
                    SharedUtilityFunctions.timeDispalyFomat.format(timeObj).uppercase(Locale.getDefault())
                edtDateTime.setText(displayDate + " " + displayTime)
                edtOdometer.setText(fuelEntry.odometer.toString())
                edtEngineHr.setText(fuelEntry.engineHours.toString())
                edtAmount.setText(fuelEntry.amount.toString())
                edtPriceLtr.setText(fuelEntry.fuelCostPerLitre.toString())
                edtLitre.setText(fuelEntry.fuelinLitre.toString())
                // Only the exact value "Y" turns a switch on. Any other value, including null,
                // leaves it off.
                swtchIsFilledFull.isChecked = fuelEntry.isFull == "Y"
                swtchIsReset.isChecked = fuelEntry.isReset == "Y"
                if (!fuelEntry.description.isNullOrEmpty()) {
                    txtComment.setText(fuelEntry.description)
                    // comment is only assigned when the description is non-empty. In add mode, or
                    // with no description, it stays uninitialized, and reading it throws.
                    comment = fuelEntry.description!!
                    txtCommentCount.text = comment
                }
            } ?: run {
                action = "add"
                // A null refuel time marks a new entry. The form starts at the current date and
                // time.
                rflDatetime = null
                setFuelDateTime(Date())
                // The odometer and engine-hour fields are prefilled with the vehicle's readings
                // only when those readings are not null.
                SharedUtilityFunctions.gCurrentVehicle?.odometer_reading?.let {
                    edtOdometer.setText(it.toString())
                }
                SharedUtilityFunctions.gCurrentVehicle?.engineHr?.let {
                    edtEngineHr.setText(it.toString())
                }
                // INVISIBLE hides the fuel details and the submit button but keeps their layout
                // space.
                llFuelDet.visibility = View.INVISIBLE
                btnSubmit.visibility = View.INVISIBLE
            }
        } catch (ex: Exception) {
        }
    }
}
