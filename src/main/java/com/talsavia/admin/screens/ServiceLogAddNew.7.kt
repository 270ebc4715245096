package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.utils.ImageUtils
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

// Screen for adding a new service log entry or editing an existing one.
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope {

    private var action: String = ""
    lateinit var dialog: AlertDialog
    private var servicePhotoGal: MutableList<PhotoGal> = ArrayList()
    private var servTypeCodes: String = ""
    private var servTypeNames: String = ""
    lateinit var llComment: LinearLayout
    lateinit var rlComment: RelativeLayout
    private var comment: String? = null
    private var listServLineItm: MutableList<VehMaintananceCostDetailMobile>? = null
    private var servLogEdit: ServiceEntryMobile? = null
    private var picUri : Uri?=null

    fun getCompressedImageGallery(){
        try {
            var bmp: Bitmap? = ImageUtils.Factory.compressImage(this, picUri, true)

            val bos = ByteArrayOutputStream()
            bmp?.compress(Bitmap.CompressFormat.JPEG, 10, bos)
            var split = bos.toByteArray().size / 1024
            var tempsize = split.toDouble() / 30
            // Compressed size is in whole KB, floored by integer division, and 30 KB is the
            // target. A 120 KB result gives tempsize 4.0, so the image gets scaled.
            if (tempsize > 1) {
                //Scale bmp
                bmp = bmp?.let {
                    // Each side is divided by sqrt(tempsize), so the area shrinks by tempsize. At
                    // 4.0, width and height halve and the pixel count drops to a quarter.
                    var scaledWidth: Double = it.getWidth() / Math.sqrt(tempsize);
                    var scaledHeight: Double = it.getHeight() / Math.sqrt(tempsize);
                    scale(it, scaledWidth, scaledHeight)
                }
            }
            // When compressImage returns null, the gallery is left untouched.
            if (bmp != null) {
                if (servicePhotoGal.size > 0) {
                    // Drop the add-photo placeholder before appending the new photo
                    servicePhotoGal =
                        servicePhotoGal.filter { it.isAddicon == false }.toMutableList()
                }
                // This assigns the shared photoGal field rather than a local, so it holds the last
                // photo added.
                photoGal = PhotoGal()
                photoGal.photo = bmp
                photoGal.isAddicon = false;
                servicePhotoGal.add(photoGal)
                // The bitmap is already held in memory, so the folder contents can be cleared.
                ImageUtils.Factory.deleteAllFolderContents(this)
                LoadIssueGallery()
            }
        }
        catch (e:Exception){

        }

    }

    fun showCommentWindow() {
        try {
            txtComment.setText(comment)
            // Controls under the panel stay disabled until btnConfirmCmntClick re-enables them.
            SharedUtilityFunctions.disableEnableControls(false, frameMain)
            rlComment?.visibility = View.VISIBLE
            llComment?.visibility = View.VISIBLE
            // The panel starts offset down by its own height and slides up to its laid-out
            // position.
            val animate = TranslateAnimation(
                0f,
                0f,
                llComment.height.toFloat(),
                0f
            )

            animate.setDuration(500)
            // Without fillAfter the panel would jump back to its start offset when the 500 ms
            // animation ends.
            animate.setFillAfter(true)
            llComment?.startAnimation(animate)
        }
        catch (e:Exception){

        }
    }

    fun btnConfirmCmntClick() {
        try {
            SharedUtilityFunctions.disableEnableControls(true, frameMain)
            hideCalcPhotoOptions(llComment, rlComment)
            hideKeyboardFrom(txtComment)
            if (txtComment.text.isNullOrEmpty()) {
                txtCommentCount.text = getString(R.string.lang_add_txt)
            } else {
                txtCommentCount.text = txtComment.text.toString()
                comment = txtComment.text.toString()
            }
        }
        catch (e:Exception){

        }
    }

    fun btnGobackClick() {
        try {
            val dialogBuilder = android.app.AlertDialog.Builder(this)
            dialogBuilder.setTitle(resources.getString(R.string.lang_servcelog))
            dialogBuilder.setMessage(resources.getString(R.string.lang_pageleave_confm));

            dialogBuilder.setPositiveButton(
                resources.getString(R.string.lang_leave),
                DialogInterface.OnClickListener { di, _ ->

                    SharedUtilityFunctions.gblServiceEntry = null
                    intent = Intent(this, ServiceLog::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    di.cancel()
                })

                .setNegativeButton(
                    resources.getString(R.string.lang_stay),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                    }
                )

            val alertDialog = dialogBuilder.create()
            // The dialog cannot be dismissed with back or an outside tap, so one of the two
            // buttons must be chosen.
            alertDialog.setCancelable(false)
            alertDialog?.show()
        }
        catch (e:Exception){

        }
    }
    fun updateServiceEntry() {
        try {
            if (validateServiceEntry()) {
                // A null result means a field failed to parse. In that case nothing is sent and no
                // progress is shown.
                val serviceEntMobile: ServiceEntryMobile? = setValues()
                if (serviceEntMobile != null) {
                    val mess: String = getString(R.string.lang_Processing_req)
                    showProgress(mess)
                    viewModel.updateServiceEntry(serviceEntMobile, action)
                }
            }
        }
        catch (e:Exception){

        }
    }
    fun bitmapToBase64(bitmap: Bitmap): String {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 10 matches the compression used when photos are added. Base64.DEFAULT wraps
            // its output with line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            return android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT)
        }
        catch (e:Exception){
            // An empty string is sent in place of the image when encoding fails.
            return ""
        }
    }

    fun setValues(): ServiceEntryMobile? {
        try {
            if (action == "edit") {
                // Any empty or non-numeric total or odometer throws here. The catch below turns
                // that into a null return.
                servLogEdit?.amount = txtTotal.text.toString().toDouble()
                servLogEdit?.description = comment
                servLogEdit?.serviceAtDisplay = edtServicedOn.text.toString()
                // All three bill slots are cleared first, so a photo removed from the gallery is
                // also cleared on the entry.
                servLogEdit?.billPath = null
                servLogEdit?.billPath1 = null
                servLogEdit?.billPath2 = null


                // Only the first three gallery items map to bill slots, and the add-photo
                // placeholder is skipped.
                if (servicePhotoGal.size > 0) {
                    if(!servicePhotoGal[0].isAddicon)
                        servLogEdit?.billPath = servicePhotoGal[0].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 1) {
                    if(!servicePhotoGal[1].isAddicon)
                        servLogEdit?.billPath1= servicePhotoGal[1].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 2) {
                    if(!servicePhotoGal[2].isAddicon)
                        servLogEdit?.billPath2 = servicePhotoGal[2].photo?.let { bitmapToBase64(it) }
                }

                servLogEdit?.odometer = edtOdometer.text.toString().toDouble()
                if (!edtEngineHr.text.isNullOrEmpty()) {
                    servLogEdit?.engineHours = edtEngineHr.text.toString().toDouble()
                } else {
                    // A blank engine-hours field is sent as 0.0.
                    servLogEdit?.engineHours = 0.0
                }
                // This drops the last character of the accumulated codes, e.g. "A,B," becomes
                // "A,B". With an empty string the range starts at -1 and throws, so at least one
                // service type must be chosen.
                servLogEdit?.serviceTypeCode =
                    servTypeCodes.removeRange(servTypeCodes.length - 1, servTypeCodes.length)
                servLogEdit?.serviceTypeNames =
                    servTypeNames.removeRange(servTypeNames.length - 1, servTypeNames.length)

                servLogEdit?.vehMaintananceCostDetail = listServLineItm
                listServLineItm?.forEach {
                    // initDbOperations runs only for line items with both a code and a name.
                    it.serviceTypeCode?.let { it1 ->
                        it.serviceTypeName?.let { it2 ->
                            initDbOperations(
                                it1,
                                it2
                            )
                        }
                    }
                }
                // The placeholder label counts as no value, so tax becomes 0.0.
                if (!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogEdit?.tax = edtTax.text.toString().toDouble()
                } else {
                    servLogEdit?.tax = 0.0
                }
                if (!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogEdit?.discount = edtDiscount.text.toString().toDouble()
                } else {
                    servLogEdit?.discount = 0.0
                }
                // The toggle label decides the flag: the percent symbol gives "Y", and anything
                // else means a flat amount ("N").
                if (txtTaxPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogEdit?.taxInPercentage="Y"
                } else {
                    servLogEdit?.taxInPercentage="N"
                }
                if (txtDiscPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogEdit?.discountInPercentage="Y"
                } else {
                    servLogEdit?.discountInPercentage="N"
                }
                // This is null when no entry was loaded for editing.
                return servLogEdit
            } else {
                val servLogAdd: ServiceEntryMobile = ServiceEntryMobile();
                servLogAdd.plateCode = SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()
                servLogAdd.costType = ""
                servLogAdd.serviceAt = null
                servLogAdd.occurTime = null
                servLogAdd.reasonCode = ""
                servLogAdd.amount = txtTotal.text.toString().toDouble()
                servLogAdd.currency = SharedUtilityFunctions.gCurrency
                servLogAdd.description = comment
                servLogAdd.hrCodeDriver = ""
                // New entries are always filed under this category. Edits keep whatever category
                // the loaded entry had.
                servLogAdd.serviceTypeCategoryCode = "VEHICLE_MECHANICAL"
                servLogAdd.serviceAtDisplay = edtServicedOn.text.toString()
                // As in the edit branch, only three slots are used and the placeholder is skipped.
                // Slots without a photo stay unset.
                if (servicePhotoGal.size > 0) {
                    if(!servicePhotoGal[0].isAddicon)
                        servLogAdd.billPath = servicePhotoGal[0].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 1) {
                    if(!servicePhotoGal[1].isAddicon)
                        servLogAdd.billPath1= servicePhotoGal[1].photo?.let { bitmapToBase64(it) }
                }
                if (servicePhotoGal.size > 2) {
                    if(!servicePhotoGal[2].isAddicon)
                        servLogAdd.billPath2 = servicePhotoGal[2].photo?.let { bitmapToBase64(it) }
                }
                servLogAdd.odometer = edtOdometer.text.toString().toDouble()
                if (!edtEngineHr.text.isNullOrEmpty()) {
                    servLogAdd.engineHours = edtEngineHr.text.toString().toDouble()
                } else {
                    servLogAdd.engineHours = 0.0
                }
                servLogAdd.accountUser = ""
                // The same trailing-character trim applies here, and it also throws when no
                // service type was chosen.
                servLogAdd.serviceTypeCode =
                    servTypeCodes.removeRange(servTypeCodes.length - 1, servTypeCodes.length)
                servLogAdd.serviceTypeNames =
                    servTypeNames.removeRange(servTypeNames.length - 1, servTypeNames.length)
                servLogAdd.remindMe = ""
                servLogAdd.remindTypeDays = 0
                servLogAdd.expense = ""
                servLogAdd.maintanance = ""
                servLogAdd.serviceTypes = null
                servLogAdd.vehMaintananceCostDetail = listServLineItm
                listServLineItm?.forEach {
                    it.serviceTypeCode?.let { it1 ->
                        it.serviceTypeName?.let { it2 ->
                            initDbOperations(
                                it1,
                                it2
                            )
                        }
                    }
                }
                if (!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogAdd.tax = edtTax.text.toString().toDouble()
                } else {
                    servLogAdd.tax = 0.0
                }
                if (!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt)) {
                    servLogAdd.discount = edtDiscount.text.toString().toDouble()
                } else {
                    servLogAdd.discount = 0.0
                }
                if (txtTaxPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogAdd.taxInPercentage="Y"
                } else {
                    servLogAdd.taxInPercentage="N"
                }
                if (txtDiscPercentFlat.text == getString(R.string.symbol_percent)) {
                    servLogAdd.discountInPercentage="Y"
                } else {
                    servLogAdd.discountInPercentage="N"
                }
                return servLogAdd
            }
        }
        catch (e:Exception){
            // Any parse or trim failure above ends up here. updateServiceEntry then sends nothing.
            return null
        }
    }
}
