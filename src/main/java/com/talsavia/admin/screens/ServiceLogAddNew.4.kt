package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ServiceLineItemAdapter
import com.google.android.material.textfield.TextInputEditText
import java.util.Date
import kotlinx.coroutines.CoroutineScope

// Screen for adding a new service-log entry, or editing the one held in SharedUtilityFunctions.gblServiceEntry.
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope {

    lateinit var dialog: AlertDialog

    private var servLogEdit: ServiceEntryMobile? = null

    lateinit var txtvehiclename: TextView
    lateinit var edtOdometer: TextInputEditText
    lateinit var edtEngineHr: TextInputEditText

    private var listServLineItm: MutableList<VehMaintananceCostDetailMobile>? = null

    //Calculation
    private var isDisc = false
    lateinit var txtTotal: EditText

    private var servicePhotoGal: MutableList<PhotoGal> = ArrayList()

    // "add" for a new entry, "edit" when an existing entry is loaded
    private var action = ""

    private var comment = ""

    private fun initControlsLambda0(activity: ServiceLogAddNew, view: View) {
        activity.dateServicedOn.show()
    }

    private fun initControlsLambda1(activity: ServiceLogAddNew, view: View) {
        activity.dateServicedOn.show()
    }

    private fun initControlsLambda2(activity: ServiceLogAddNew, view: View) {
        // Focus is cleared from both number fields before the item list opens, so their focus
        // handlers run first.
        activity.edtOdometer.clearFocus()
        activity.edtEngineHr.clearFocus()
        activity.showServiceItems()
    }

    private fun initControlsLambda3(activity: ServiceLogAddNew, view: View) {
        activity.showServiceItems()
    }

    private fun initControlsLambda4(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        activity.edtDiscountFocusChange(hasFocus)
    }

    private fun initControlsLambda5(activity: ServiceLogAddNew, view: View) {
        // The total is recalculated only while the field can take focus.
        if (activity.edtDiscount.isFocusable) {
            activity.setTotal()
        }
    }

    private fun initControlsLambda6(activity: ServiceLogAddNew, view: View) {
        if (activity.edtTax.isFocusable) {
            activity.setTotal()
        }
    }

    private fun initControlsLambda7(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        activity.edtTaxFocusChange(hasFocus)
    }

    private fun initControlsLambda8(activity: ServiceLogAddNew, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.edtDiscountDoneClick(actionId)
        // Returning true marks every editor action as handled, so the default IME behaviour never
        // runs.
        return true
    }

    private fun initControlsLambda9(activity: ServiceLogAddNew, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.edtTaxDoneClick(actionId)
        return true
    }

    private fun initControlsLambda10(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        activity.txtTotalFocusChange(hasFocus)
    }

    private fun initControlsLambda11(activity: ServiceLogAddNew, view: View) {
        activity.txtTotalClick()
    }

    private fun initControlsLambda12(activity: ServiceLogAddNew, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.txtTotalDoneClick(actionId)
        return true
    }

    private fun initControlsLambda13(activity: ServiceLogAddNew, view: View) {
        activity.edtDiscount.setText("")
    }

    private fun initControlsLambda14(activity: ServiceLogAddNew, view: View) {
        activity.edtTax.setText("")
    }

    private fun initControlsLambda15(activity: ServiceLogAddNew, view: View) {
        activity.txtTotal.setText("")
    }

    private fun initControlsLambda16(activity: ServiceLogAddNew, view: View) {
        // The flag is set before showCalcPhotoOptions is called; the tax handlers below set it to
        // false.
        activity.isDisc = true
        activity.showCalcPhotoOptions(true)
    }

    private fun initControlsLambda17(activity: ServiceLogAddNew, view: View) {
        activity.isDisc = true
        activity.showCalcPhotoOptions(true)
    }

    private fun initControlsLambda18(activity: ServiceLogAddNew, view: View) {
        activity.isDisc = false
        activity.showCalcPhotoOptions(true)
    }

    private fun initControlsLambda19(activity: ServiceLogAddNew, view: View) {
        activity.isDisc = false
        activity.showCalcPhotoOptions(true)
    }

    private fun initControlsLambda20(activity: ServiceLogAddNew, view: View) {
        activity.btnCamera_Click()
    }

    private fun initControlsLambda21(activity: ServiceLogAddNew, view: View) {
        activity.btnCamera_Click()
    }

    private fun initControlsLambda22(activity: ServiceLogAddNew, view: View) {
        activity.btnCamera_Click()
    }

    private fun initControlsLambda23(activity: ServiceLogAddNew, view: View) {
        // true selects percentage and false selects flat rate; the tax and discount labels show
        // the percent sign or the currency symbol to match.
        activity.btnPercentageFlatClick(true)
    }

    private fun initControlsLambda24(activity: ServiceLogAddNew, view: View) {
        activity.btnPercentageFlatClick(false)
    }

    private fun initControlsLambda25(activity: ServiceLogAddNew, view: View) {
        activity.hideCalcPhotoOptions(activity.viewChoices, activity.rlChoices)
    }

    private fun initControlsLambda26(activity: ServiceLogAddNew, view: View) {
        activity.btnTakePhoto_Click()
    }

    private fun initControlsLambda27(activity: ServiceLogAddNew, view: View) {
        activity.btnPhotoFrmLibrary_Click()
    }

    private fun initControlsLambda28(activity: ServiceLogAddNew, view: View) {
        activity.showCommentWindow()
    }

    private fun initControlsLambda29(activity: ServiceLogAddNew, view: View) {
        activity.showCommentWindow()
    }

    private fun initControlsLambda30(activity: ServiceLogAddNew, view: View) {
        activity.showCommentWindow()
    }

    private fun initControlsLambda31(activity: ServiceLogAddNew, view: View) {
        activity.hideCalcPhotoOptions(activity.llComment, activity.rlComment)
    }

    private fun initControlsLambda32(activity: ServiceLogAddNew, view: View) {
        activity.hideCalcPhotoOptions(activity.llComment, activity.rlComment)
    }

    private fun initControlsLambda33(activity: ServiceLogAddNew, view: View) {
        activity.btnConfirmCmntClick()
    }

    private fun initControlsLambda34(activity: ServiceLogAddNew, view: View) {
        activity.txtComment.setText("")
    }

    private fun initControlsLambda35(activity: ServiceLogAddNew, view: View) {
        activity.btnGobackClick()
    }

    private fun initControlsLambda36(activity: ServiceLogAddNew, view: View) {
        activity.updateServiceEntry()
    }

    private fun initControlsLambda37(activity: ServiceLogAddNew, view: View) {
        activity.updateServiceEntry()
    }

    private fun initControlsLambda38(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        // The shared helper pairs each number field with its own clear button.
        SharedUtilityFunctions.edtFocusChange(hasFocus, activity.edtOdometer, activity.btnOdoclose)
    }

    private fun initControlsLambda39(activity: ServiceLogAddNew, view: View, hasFocus: Boolean) {
        SharedUtilityFunctions.edtFocusChange(hasFocus, activity.edtEngineHr, activity.btnEngHrclose)
    }

    private fun initControlsLambda40(activity: ServiceLogAddNew, view: View) {
        activity.edtOdometer.setText("")
    }

    private fun initControlsLambda41(activity: ServiceLogAddNew, view: View) {
        activity.edtEngineHr.setText("")
    }

    private fun initControlsLambda42(activity: ServiceLogAddNew, view: View) {
        activity.showToolTip()
    }

    fun initValues() {
        // Any exception aborts the rest of the setup silently, leaving later fields at their
        // layout defaults.
        try {
            txtvehiclename.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            lblServLineItm.text =
                getString(R.string.lang_serv_line_itms) + " (" + SharedUtilityFunctions.gCurrency + ")"
            lblCostSummary.text =
                getString(R.string.lang_cost_summary) + "(" + SharedUtilityFunctions.gCurrency + ")"
            layoutOdometer.hint =
                getString(R.string.lang_Odometerreading) + getString(R.string.lang_km)
            initDatePickerDialog()

            //Calculation
            btnPercentage.text =
                getString(R.string.symbol_percent) + " - " + getString(R.string.lang_percentage)
            btnFlatRate.text =
                SharedUtilityFunctions.gCurrency + " - " + getString(R.string.lang_flat_rate)

            // servLogEdit points at the same object as the shared gblServiceEntry, so the photo
            // prefix stripping below also changes the shared entry.
            servLogEdit = SharedUtilityFunctions.gblServiceEntry
            if (servLogEdit != null) {
                action = "edit"
                edtServicedOn.setText(servLogEdit!!.serviceAtDisplay)
                edtOdometer.setText("${servLogEdit!!.odometer}")
                edtEngineHr.setText("${servLogEdit!!.engineHours}")
                // toMutableList makes a new list, so changes made through the adapter do not touch
                // the entry's own collection.
                servLogEdit!!.vehMaintananceCostDetail?.let {
                    listServLineItm = it.toMutableList()
                }
                // With no stored line items the adapter is not built here, but the layout and cost
                // setup below still run.
                if (listServLineItm != null) {
                    listServLineItmAdapter =
                        ServiceLineItemAdapter(
                            this@ServiceLogAddNew,
                            listServLineItm!!
                        )
                }
                setServiceLineItmLayout()
                setServiceLineItmsCost()

                //Photos
                servLogEdit!!.billPath = servLogEdit!!.billPath?.replace("data:image/png;base64,", "")
                servLogEdit!!.billPath1 = servLogEdit!!.billPath1?.replace("data:image/png;base64,", "")
                servLogEdit!!.billPath2 = servLogEdit!!.billPath2?.replace("data:image/png;base64,", "")
                // Only the first bill image makes the attachments section visible; the second and
                // third are added to the gallery without changing visibility.
                if (servLogEdit!!.billPath != null && servLogEdit!!.billPath != "") {
                    addPhotosView(servLogEdit!!.billPath!!)
                    llAttachments.visibility = View.VISIBLE
                }
                if (servLogEdit!!.billPath1 != null && servLogEdit!!.billPath1 != "") {
                    addPhotosView(servLogEdit!!.billPath1!!)
                }
                if (servLogEdit!!.billPath2 != null && servLogEdit!!.billPath2 != "") {
                    addPhotosView(servLogEdit!!.billPath2!!)
                }

                //Photo Count
                if (servicePhotoGal.size > 0) {
                    txtPhotoCount.text = "${servicePhotoGal.size}"
                }

                if (!servLogEdit!!.description.isNullOrEmpty()) {
                    txtComment.setText(servLogEdit!!.description)
                    comment = servLogEdit!!.description!!
                    txtCommentCount.text = comment
                }

                // Only "Y" selects percent; null or any other value shows the currency symbol.
                if (servLogEdit!!.taxInPercentage == "Y") {
                    txtTaxPercentFlat.text = getString(R.string.symbol_percent)
                } else {
                    txtTaxPercentFlat.text = SharedUtilityFunctions.gCurrency
                }

                if (servLogEdit!!.discountInPercentage == "Y") {
                    txtDiscPercentFlat.text = getString(R.string.symbol_percent)
                } else {
                    txtDiscPercentFlat.text = SharedUtilityFunctions.gCurrency
                }

                edtDiscount.setText(SharedUtilityFunctions.formatDecimal(servLogEdit!!.discount))
                edtTax.setText(SharedUtilityFunctions.formatDecimal(servLogEdit!!.tax))
                // A non-numeric amountString throws here and is swallowed by the catch below; a
                // null amount skips the parse.
                txtTotal.setText(servLogEdit!!.amountString?.toDouble()?.let {
                    SharedUtilityFunctions.formatDecimal(
                        it
                    )
                })

            } else {
                action = "add"
                edtServicedOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(Date()))
                edtOdometer.setText("${SharedUtilityFunctions.gCurrentVehicle?.odometer_reading}")
                edtEngineHr.setText("${SharedUtilityFunctions.gCurrentVehicle?.engineHr}")
            }
        } catch (e: Exception) {
        }
    }

    fun addPhotosView(imageStr: String) {
        try {
            // The prefix is stripped again, so callers may pass either a bare Base64 string or a
            // full data URI. Malformed Base64 throws and no gallery entry is added.
            val photoDecoded = Base64.decode(
                imageStr.replace("data:image/png;base64,", ""),
                Base64.DEFAULT
            )
            // BitmapFactory returns null for bytes it cannot decode, and the entry is still added
            // with a null photo.
            val azimg = BitmapFactory.decodeByteArray(photoDecoded, 0, photoDecoded.size)

            // A new PhotoGal per call keeps each gallery entry a separate object even though
            // photoGal is a shared field.
            photoGal = PhotoGal()
            photoGal.photo = azimg
            photoGal.addicon = false
            servicePhotoGal.add(photoGal)
        } catch (e: Exception) {
        }
    }

    //region Leaving Confirmation
    fun pageLeavingCofirm() {
        try {
            val dialogBuilder = android.app.AlertDialog.Builder(this@ServiceLogAddNew)

            dialogBuilder.setTitle(resources.getString(R.string.lang_servcelog))
            dialogBuilder.setMessage(resources.getString(R.string.lang_service_added))

            dialogBuilder.setPositiveButton(resources.getString(R.string.lang_ok),
                { dialogInterface, i ->
                    dialogInterface.cancel()
                    //navigate to the service log page
                    intent = Intent(this@ServiceLogAddNew, ServiceLog::class.java)
                    // The form is finished before the log screen starts, so back navigation does
                    // not return to it.
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

                })

            val dialog = dialogBuilder.create()
            // Not cancelable, so the OK button is the only way out of this dialog.
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
        }
    }
    //endregion

    //region Observer Initialization
    fun initObserve() {
        try {
            viewModel.isNetworkIssue().observe(this) { networkIssue ->
                if (!networkIssue.isNullOrEmpty()) {
                    SharedUtilityFunctions.showShortToast(getString(R.string.lang_network_issue))
                }
            }

            // An empty string is ignored; any other value means the save finished.
            viewModel.strServices.observe(this) { services ->
                if (services != "") {
                    // Any action other than "add" takes the edit path, including the empty initial
                    // value if initValues failed before setting it.
                    if (action == "add") {
                        servicePhotoGal.clear()
                        edtServicedOn.setText("")
                        edtOdometer.setText("")
                        edtEngineHr.setText("")
                        // These resets mirror initValues; label text changes there need to be
                        // repeated here.
                        listServLineItmAdapter.clearAll()
                        btnPercentage.text =
                            getString(R.string.symbol_percent) + " - " + getString(R.string.lang_percentage)
                        btnFlatRate.text =
                            SharedUtilityFunctions.gCurrency + " - " + getString(R.string.lang_flat_rate)
                        lblServLineItm.text =
                            getString(R.string.lang_serv_line_itms) + " (" + SharedUtilityFunctions.gCurrency + ")"
                        lblCostSummary.text =
                            getString(R.string.lang_cost_summary) + "(" + SharedUtilityFunctions.gCurrency + ")"
                        layoutOdometer.hint =
                            getString(R.string.lang_Odometerreading) + getString(R.string.lang_km)

                        // Focus moves to the input layout first and then to the date field, so the
                        // form starts at the service date.
                        serviceInputLayout.requestFocus()
                        edtServicedOn.requestFocus()


                        // The confirmation dialog leads back to the service log once OK is
                        // pressed.
                        pageLeavingCofirm()
                    } else {
                        // After an edit the user goes to the summary screen, with no confirmation
                        // dialog.
                        intent = Intent(this@ServiceLogAddNew, ServiceItemsSummary::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    //endregion

}
