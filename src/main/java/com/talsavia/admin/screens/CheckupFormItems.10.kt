package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormChoiceItem
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.OnSignedCaptureListener
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

// Validation logic of the CheckupFormItems activity: checks each checkup form item according to
// its field type and mandatory flag.
// The members it relies on, declared elsewhere in the class:
//   val edtOdoReading: EditText
//   val brdrmeterreading: LinearLayout
//   val btnPassed: ImageView
//   val btnFaild: ImageView
//   val btnNA: ImageView
//   val brdrChoice: LinearLayout
//   val txtVerdict: TextInputEditText
//   val brdrVerdict: LinearLayout
//   val edtDate: EditText
//   val edtTime: EditText
//   val llTime: LinearLayout
//   val brdrDate: LinearLayout
//   val edtPassingVal: EditText
//   val brdrNumeric: LinearLayout
//   val txtAddSig: TextView
//   val imgSign: ImageView
//   val grdviewCheckupItmImage: GridView
//   val adapter: CheckupItmPhotoGalAdapter
class CheckupFormItems: AppCompatActivity(), OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener,CoroutineScope  {

    /**
     * Picks which branch of validateCheckupLogItem runs.
     */
    private var formitem_fieldid: String = "" // Dynamic field id for each checkup form item
    private var checkUpFormChoiceItem: CheckUpFormChoiceItem? = null // selected checkup form choice item
    /**
     * Empty until a pass, fail or NA choice is made, and the mandatory passfail check keys on
     * that.
     */
    private var isPassFail: String = ""
    /**
     * Stops at the first failing check, so one call marks only one field or shows one dialog.
     * Field ids that match no branch skip straight to the final true.
     */
    fun validateCheckupLogItem(): Boolean {
        if (formitem_fieldid == "meterreading") { // Odometer field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true") {
                // Only an empty entry or the literal "0" gets the red border. Other non-positive
                // entries such as "-5" or "0.0" go on to the alert dialog below.
                if (edtOdoReading.text.toString().equals("") || edtOdoReading.text.toString().equals("0")) {
                    brdrmeterreading.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                } else if (edtOdoReading.text.toString().toDouble() <= 0) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_checkup_log),
                        resources.getString(R.string.lang_odo_validn),
                        resources.getString(R.string.lang_ok)
                    )
                    return false
                }
                if (SharedUtilityFunctions.gblvarcheckUpfrmItm.requirdPhotoVerification?.lowercase(Locale.getDefault()) == "true") {
                    // A null log item or a null photo list counts as zero photos, so the alert is
                    // shown.
                    if ((SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size ?: 0) < 1) {
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_checkup_log),
                            resources.getString(R.string.lang_checkup_odoremark_validn),
                            resources.getString(R.string.lang_ok)
                        )
                        return false
                    }
                }
            }
        } else if (formitem_fieldid == "datetime") { // Date & Time check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true") {
                // "DT" requires both the date and the time, "DA" requires only the date, and any
                // other type passes without checks.
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType =="DT"){
                    if (edtDate.text.toString().trim().equals("")) {
                        brdrDate.setBackgroundResource(R.drawable.edittextstyle_red)
                        return false
                    }
                    if (edtTime.text.toString().trim().equals("")) {
                        llTime.setBackgroundResource(R.drawable.edittextstyle_red)
                        return false
                    }

                }else if(SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType =="DA"){
                    if (edtDate.text.toString().trim().equals("")) {
                        llTime.setBackgroundResource(R.drawable.edittextstyle_red)
                        return false
                    }

                }

            }
        } else if (formitem_fieldid == "passfail") {  // Passfail field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true") {
                if (isPassFail.equals("")) {
                    btnPassed.setBackgroundResource(R.drawable.circle_border_red)
                    btnFaild.setBackgroundResource(R.drawable.circle_border_red)
                    btnNA.setBackgroundResource(R.drawable.circle_border_red)
                    val dpi = resources.displayMetrics.density
                    // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.625,
                    // 25 dp gives 65.625 + 0.5 = 66.125, which becomes 66 px.
                    var padding: Int = (25 * dpi + 0.5f).toInt() // Convert the dps to pixels, based on density scale
                    btnPassed.setPadding(padding, padding, padding, padding)
                    btnFaild.setPadding(padding, padding, padding, padding)
                    btnNA.setPadding(padding, padding, padding, padding)
                    return false
                }
            }
        } else if (formitem_fieldid == "image") {  // Gallery field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true" ) {
                // A grid count of one or fewer is treated as no photo added.
                if (grdviewCheckupItmImage.count <= 1) {
                    val gridChild = grdviewCheckupItmImage.getChildAt(0)
                    gridChild.findViewById<ImageView>(R.id.imgCheckupItmPhoto)?.setBackgroundResource(R.drawable.edittextstyle_red)
                    adapter.notifyDataSetChanged()
                    return false
                }
            }
        } else if (formitem_fieldid == "numeric") { // Numeric field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true") {
                if (edtPassingVal.text.toString().equals("")) {
                    brdrNumeric.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }

        } else if (formitem_fieldid == "choice") { // Choice field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true") {
                // Null means no choice has been selected.
                if (checkUpFormChoiceItem == null) {
                    brdrChoice.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }
        } else if (formitem_fieldid == "signature") {  // Signature field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true") {
                // No drawable means no signature has been captured.
                if (imgSign.getDrawable() == null) {
                    txtAddSig.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }
        } else if (formitem_fieldid == "freetext") {  // Freetext field id check
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true") {
                if (txtVerdict.text.toString().equals("")) {
                    brdrVerdict.setBackgroundResource(R.drawable.edittextstyle_red)
                    return false
                }
            }
        }

        // Remarks field check for passfail, numeric & choice
        if (SharedUtilityFunctions.gblvarcheckUpfrmItm.isMandatory()?.lowercase() == "true" &&
            (formitem_fieldid.equals("passfail")|| formitem_fieldid.equals("numeric") || formitem_fieldid.equals("choice"))) {
            // Reached only when the field-specific check above passed, since every failure there
            // has already returned.
            var passFailSelected = ""
            // The isPassed value is compared case-insensitively. Any value other than Y or N
            // leaves this empty, so both remark checks below are skipped.
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed()?.uppercase() =="Y") {
                passFailSelected = "Y"
            }
            else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.isPassed()?.uppercase() =="N") {
                passFailSelected = "N"
            }

            // A missing remarks map or key means no remark is required for that outcome.
            val isRemarkPass = SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase() == "true"
            val isRemarkFail = SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("fail")?.lowercase()

            if (passFailSelected.uppercase() == "Y" && isRemarkPass ) {
                // A non-blank remark or at least one photo is enough. A null photo list never
                // triggers the alert, because isEmpty() == true is false for null.
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.remark?.trim().isNullOrEmpty() && SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.isEmpty() == true) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_checkup_log),
                        resources.getString(R.string.lang_checkup_passremark_validn),
                        resources.getString(R.string.lang_ok)
                    )
                    return false
                }
            }

            if (passFailSelected.uppercase() == "N" && isRemarkFail =="true") {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.remark?.trim().isNullOrEmpty() && SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.isEmpty() == true) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_checkup_log),
                        resources.getString(R.string.lang_checkup_failremark_validn),
                        resources.getString(R.string.lang_ok)
                    )
                    return false
                }
            }
        }

        return true
    }

}
