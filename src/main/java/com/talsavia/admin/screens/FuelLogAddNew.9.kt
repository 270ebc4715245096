package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.model.PhotoGal
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// Part 9 of 9 of the class FuelLogAddNew. It holds the fuel entry validation,
// the building of the entry from the form, photo encoding, the save
// confirmation dialog and the back and coroutine handling. Members declared in
// other parts that this code uses:
//   private val viewModel: ServMaintService
//   val edtAmount: TextInputEditText
//   val edtPriceLtr: TextInputEditText
//   val edtLitre: TextInputEditText
//   val edtOdometer: TextInputEditText
//   val edtEngineHr: TextInputEditText
//   val edtDateTime: TextInputEditText
//   val swtchIsFilledFull: Switch
//   val swtchIsReset: Switch
//   fun showProgress(msg: String)
//   fun btnGobackClick()
//   fun showValidationMsg(valdnmsg: String)
class FuelLogAddNew : AppCompatActivity() , CoroutineScope {


    private var parent: String? = null
    private var fuelLogEdit: FuelEntryMobile? = null
    var dialog: AlertDialog? = null
    private var comment: String = ""


    private val mainScope: CoroutineScope = MainScope()
    private lateinit var action: String



    private lateinit var fuelPhotoGal: MutableList<PhotoGal>

    fun validateFuelEntry() :Boolean{
try {
    if (edtAmount.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_amount)
        showValidationMsg(valdnmsg)
        edtAmount.requestFocus()
        return false
    } else if (!edtAmount.text.isNullOrEmpty() && edtAmount.text.toString()
            .toDouble() <= 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_amount)
        showValidationMsg(valdnmsg)
        edtAmount.requestFocus()
        return false
    } else if (edtPriceLtr.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_price)
        showValidationMsg(valdnmsg)
        edtPriceLtr.requestFocus()
        return false
    } else if (!edtPriceLtr.text.isNullOrEmpty() && edtPriceLtr.text.toString()
            .toDouble() <= 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_price)
        showValidationMsg(valdnmsg)
        edtPriceLtr.requestFocus()
        return false
    } else if (edtLitre.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_litrevalue)
        showValidationMsg(valdnmsg)
        edtLitre.requestFocus()
        return false
    } else if (!edtLitre.text.isNullOrEmpty() && edtLitre.text.toString()
            .toDouble() <= 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_addfuel_litrevalue)
        showValidationMsg(valdnmsg)
        edtLitre.requestFocus()
        return false
    } else if (edtOdometer.text.isNullOrEmpty()) {
        val valdnmsg = resources.getString(R.string.lang_issue_odovalidate)
        showValidationMsg(valdnmsg)
        return false
    } else if (edtOdometer.text.toString().toDouble() < 0
    ) {
        val valdnmsg = resources.getString(R.string.lang_odo_validn)
        showValidationMsg(valdnmsg)
        return false
    }
}catch (e:java.lang.Exception){
 return false
}
        return true
    }

    fun bitmapToBase64(bitmap: Bitmap):String{
try {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Quality 10 on the 0 to 100 JPEG scale trades image detail for a much smaller encoded string.
    bitmap.compress(
        Bitmap.CompressFormat.JPEG,
        10,
        byteArrayOutputStream
    )
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)  // DEFAULT will add line breaks
}catch (e:java.lang.Exception){return ""}

    }

    /**
     * Any exception, such as text in edtDateTime shorter than 12 characters, makes this return
     * null, and updateFuelEntry then sends nothing.
     */
    fun setValues(): FuelEntryMobile? {
    try {
        // If fuelLogEdit is null, every assignment below is skipped and null is returned.
        if (action == "edit") {
            //convert dateandtime to date and time seperately(Literal month)
            val tmp = edtDateTime.text.toString().substring(0, 12)
            val dte = formatDate(tmp)
            val tm =
                edtDateTime.text.toString().substring(edtDateTime.text.toString().length - 8)
            fuelLogEdit?.amount = (edtAmount.text.toString().toDouble())
            fuelLogEdit?.fuelCostPerLitre = (edtPriceLtr.text.toString().toDouble())
            fuelLogEdit?.fuelinLitre = (edtLitre.text.toString().toDouble())
            fuelLogEdit?.odometer = (edtOdometer.text.toString().toDouble())
            if (!edtEngineHr.text.isNullOrEmpty()) {
                fuelLogEdit?.engineHours = (edtEngineHr.text.toString().toDouble())
            } else {
                // A blank engine-hours field is stored as 0.0, because it is not checked in
                // validateFuelEntry.
                fuelLogEdit?.engineHours = (0.0)
            }
            fuelLogEdit?.serviceTypeCategoryCode = ("FUEL")
            fuelLogEdit?.displayrefuelDate = (dte)
            fuelLogEdit?.displayrefuelTime = (tm)
            fuelLogEdit?.reset = (if (swtchIsReset.isChecked) "Y" else "N")
            fuelLogEdit?.full = (if (swtchIsFilledFull.isChecked) "Y" else "N")
            fuelLogEdit?.description = (comment)
            // All three bill fields are cleared first, so a slot with no photo, or one flagged
            // isAddicon, ends up null instead of keeping an earlier value.
            fuelLogEdit?.billPath = (null)
            fuelLogEdit?.billPath1 = (null)
            fuelLogEdit?.billPath2 = (null)
            // Gallery slots 0, 1 and 2 map to billPath, billPath1 and billPath2. Any slots beyond
            // the third are ignored.
            if (fuelPhotoGal.size > 0 && !fuelPhotoGal[0].isAddicon) {
                fuelLogEdit?.let { entry ->
                    val bytes = fuelPhotoGal[0].photo?.let { bitmapToBase64(it) }
                    entry.billPath = (if (bytes != null) {
                       bytes
                    } else {
                        null
                    })
                }
            }
            if (fuelPhotoGal.size > 1 && !fuelPhotoGal[1].isAddicon) {
                fuelLogEdit?.let { entry ->
                    val bytes = fuelPhotoGal[1].photo?.let { bitmapToBase64(it) }
                    entry.billPath1 = (if (bytes != null) {
                        bytes
                    } else {
                        null
                    })
                }
            }
            if (fuelPhotoGal.size > 2 && !fuelPhotoGal[2].isAddicon) {
                fuelLogEdit?.let { entry ->
                    val bytes = fuelPhotoGal[2].photo?.let { bitmapToBase64(it) }
                    entry.billPath2 = (if (bytes != null) {
                       bytes
                    } else {
                        null
                    })
                }
            }
            return fuelLogEdit
        } else {
            //convert dateandtime to date and time seperately(Literal month)
            val tmp = edtDateTime.text.toString().substring(0, 12)
            val dte = formatDate(tmp)
            val tm =
                edtDateTime.text.toString().substring(edtDateTime.text.toString().length - 8)
            val fuelEntry = FuelEntryMobile()
            // With no current vehicle, toString on the null ID gives the text "null".
            fuelEntry.plateCode = (SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString())
            fuelEntry.amount = (edtAmount.text.toString().toDouble())
            fuelEntry.fuelCostPerLitre = (edtPriceLtr.text.toString().toDouble())
            fuelEntry.fuelinLitre = (edtLitre.text.toString().toDouble())
            fuelEntry.odometer = (edtOdometer.text.toString().toDouble())
            if (!edtEngineHr.text.isNullOrEmpty()) {
                fuelEntry.engineHours = (edtEngineHr.text.toString().toDouble())
            } else {
                fuelEntry.engineHours = (0.0)
            }
            fuelEntry.displayrefuelDate = (dte)
            fuelEntry.displayrefuelTime = (tm)
            fuelEntry.reset = (if (swtchIsReset.isChecked) "Y" else "N")
            fuelEntry.full = (if (swtchIsFilledFull.isChecked) "Y" else "N")
            fuelEntry.description = (comment)

            fuelEntry.billPath = (null)
            fuelEntry.billPath1 = (null)
            fuelEntry.billPath2 = (null)
            if (fuelPhotoGal.size > 0 && !fuelPhotoGal[0].isAddicon) {
                val bytes = fuelPhotoGal[0].photo?.let { bitmapToBase64(it) }
                fuelEntry.billPath = (if (bytes != null) {
                   bytes
                } else {
                    null
                })
            }
            if (fuelPhotoGal.size > 1 && !fuelPhotoGal[1].isAddicon) {
                val bytes = fuelPhotoGal[1].photo?.let { bitmapToBase64(it) }
                fuelEntry.billPath1 = (if (bytes != null) {
                    bytes
                } else {
                    null
                })
            }
            if (fuelPhotoGal.size > 2 && !fuelPhotoGal[2].isAddicon) {
                val bytes = fuelPhotoGal[2].photo?.let { bitmapToBase64(it) }
                fuelEntry.billPath2 = (if (bytes != null) {
                    bytes
                } else {
                    null
                })
            }


            fuelEntry.occurTime = (null)
            fuelEntry.currency = (SharedUtilityFunctions.gCurrency)
            fuelEntry.hrCodeDriver = ("")
            fuelEntry.accountUser = ("")
            fuelEntry.serviceTypeCategoryCode = ("FUEL")
            return fuelEntry
        }
    }catch (e:java.lang.Exception){
      return null
    }
    }

    private fun formatDate(dateString: String):String {
        try {
            // Parse the input date string
            val inputDateFormat = SimpleDateFormat("MMM dd, yyyy")
            val date = inputDateFormat.parse(dateString)
            // Format the date into the desired format
            return SharedUtilityFunctions.dateFomat_Slash.format(date)
        }catch (e:java.lang.Exception){
            println(e)
            // On failure the caller stores an empty date string.
            return ""
        }

    }

    fun pageLeavingCofirm() {
try {
    val questionDialog = android.app.AlertDialog.Builder(this)
    questionDialog.setTitle(resources.getString(R.string.lang_FuelLog))
    questionDialog.setMessage(resources.getString(R.string.lang_fuel_added))
    questionDialog.setPositiveButton(resources.getString(R.string.lang_ok)) { di, which ->
        di.cancel()
        // This replaces the activity's own intent and then starts it as the next screen.
        intent = Intent(this@FuelLogAddNew, FuelLogNew::class.java)
        // The ORIGIN extra tells the next screen which entry path to restore.
        if (parent == "FREEUSRFUELLOG") {
            this.intent.putExtra("ORIGIN", "FREEUSRFUELLOG")
        } else {
            this.intent.putExtra("ORIGIN", "FUELLOG")
        }
        // Finishing before starting removes this screen from the back stack.
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    val leaveDialog = questionDialog.create()
    // Because the dialog cannot be cancelled, the OK button is the only way out of it.
    leaveDialog.setCancelable(false)
    leaveDialog.show()
}catch (e:Exception){}
    }

    fun updateFuelEntry(){
        if(validateFuelEntry()){
            val fuelEntry =setValues()
            if (fuelEntry != null) {
                val msg = getString(R.string.lang_Processing_req)
                // The progress indicator is shown only after an entry has been built, so it never
                // appears when validation or building fails.
                showProgress(msg)
                viewModel.updateFuelEntry(fuelEntry,action)
            }
        }
    }

    override fun onBackPressed() {
        // Back presses go through btnGobackClick, and super is not called, so the default finish
        // does not happen here.
        btnGobackClick()
    }

    /**
     * Coroutines launched on this activity use mainScope, which runs on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() =mainScope.coroutineContext
}
