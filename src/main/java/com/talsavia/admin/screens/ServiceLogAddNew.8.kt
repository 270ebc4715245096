package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ServiceLineItemAdapter
import com.talsavia.admin.utils.DBOperations
import com.talsavia.admin.utils.GeneralUtil
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// Service log entry screen: validation of the service entry, alert and tooltip display,
// focus and click handling for the discount, tax and total fields, and the back-press handling.
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener,
    CoroutineScope by MainScope() {

    private var listServLineItm: MutableList<VehMaintananceCostDetailMobile>? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    fun validateServiceEntry(): Boolean {
        try {
            // The check treats lang_add_txt as no value because the focus handlers put that text
            // back into an empty field.
            if (txtTotal.text.isNullOrEmpty() || txtTotal.text.toString() == getString(R.string.lang_add_txt)) {
                val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_valdte_serv_cost)
                showValidationMsg(valdnmsg)
                txtTotal.requestFocus()
                return false
            } else {
                if (!txtTotal.text.isNullOrEmpty() && txtTotal.text.toString() != getString(R.string.lang_add_txt)) {
                    // A non-numeric total throws here. The catch below then returns false without
                    // showing any message.
                    val totl = txtTotal.text.toString().toDouble()
                    // A zero or negative cost is rejected just like a missing one, for example
                    // "0.00" parses to 0.0.
                    if (totl <= 0) {
                        val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_valdte_serv_cost)
                        showValidationMsg(valdnmsg)
                        txtTotal.requestFocus()
                        return false
                    }
                } else {
                    if (edtOdometer.text.isNullOrEmpty()) {
                        val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_issue_odovalidate)
                        showValidationMsg(valdnmsg)
                        return false
                    }
                    if (SharedUtilityFunctions.gOdometer!! > edtOdometer.text.toString().toDouble()) {
                        val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_checkup_odo_validn)
                        showValidationMsg(valdnmsg)
                        return false
                    }
                    if (listServLineItm != null && listServLineItm!!.isEmpty()) {
                        val valdnmsg = this@ServiceLogAddNew.resources.getString(R.string.lang_choose_service)
                        showValidationMsg(valdnmsg)
                        return false
                    }
                }
                return true
            }
        } catch (ex: Exception) {
        }
        // This is reached only after an exception. Any parse or lookup failure counts as invalid
        // input.
        return false
    }

    fun showValidationMsg(valdnmsg: String) {
        try {
            GeneralUtil.ShowAlertDialogOnError(
                this@ServiceLogAddNew,
                this@ServiceLogAddNew.resources.getString(R.string.lang_servcelog),
                valdnmsg, this@ServiceLogAddNew.resources.getString(R.string.lang_ok)
            )
        } catch (ex: Exception) {
        }
    }

    fun showServiceLineItemDet(position: Int) {
        try {
            // A null list gives a null extra. A position out of range throws, and the catch skips
            // the launch.
            val servDet = listServLineItm?.get(position)
            // This assigns the activity's own intent property, so later reads of intent return
            // this one.
            intent = Intent(this@ServiceLogAddNew, ServiceItemList::class.java)
            intent.putExtra("EXTRAOBJ_SERV_ITM_DET", servDet)
            resultLauncher.launch(intent)
        } catch (ex: java.lang.Exception) {
        }
    }

    fun onDeleteListener(servTypeCodeDel: String) {
        try {
            if (listServLineItm != null) {
                // Every item with a matching serviceTypeCode is removed, not only the first. The
                // filter builds a new list object.
                listServLineItm =
                    listServLineItm!!.filter { x -> x.serviceTypeCode != servTypeCodeDel }.toMutableList()
            }
            if (listServLineItm != null) {
                // The adapter is rebuilt because the previous one was given the old list object,
                // which the filter replaced.
                listServLineItmAdapter = ServiceLineItemAdapter(
                    this@ServiceLogAddNew,
                    this.listServLineItm!!
                )
                // The layout is refreshed before the cost, so the summed cost reflects the list
                // after the deletion.
                this.setServiceLineItmLayout()
                this.setServiceLineItmsCost()
            }
        } catch (exc: Exception) {
        }
    }

    fun initDbOperations(servItmCode: String, servItmName: String) {
        try {
            val db = DBOperations(this, null)
            // The new id is one past the current row count, so 3 rows give id 4.
            val id = db.getCount() + 1
            db.addName(id, servItmCode, servItmName)
        } catch (exc: Exception) {
        }
    }

    fun showToolTip() {
        try {
            val tooltip: SimpleTooltip =
                SimpleTooltip.Builder(this@ServiceLogAddNew).anchorView(btnTotalinfo)
                    .backgroundColor(
                        ContextCompat.getColor(
                            this@ServiceLogAddNew,
                            R.color.colorGray
                        )
                    ).arrowColor(
                        ContextCompat.getColor(
                            this@ServiceLogAddNew,
                            R.color.colorGray
                        )
                    ).text(getString(R.string.lang_tot_editableMsg))
                    .textColor(
                        ContextCompat.getColor(
                            this@ServiceLogAddNew,
                            R.color.colorPrimary
                        )
                    ).gravity(Gravity.TOP).setWidth(700).animated(true).transparentOverlay(true)
                    .build()
            tooltip.show()
            // The tooltip closes itself after 4000 ms.
            handler.postDelayed({ tooltip.dismiss() }, 4000)
        } catch (alertEx: Exception) {
        }
    }

    fun edtDiscountFocusChange(hasFocus:Boolean){
        try {
            if (hasFocus) {
                // A placeholder or zero value is cleared on focus, so typing starts in an empty
                // field. Non-numeric text throws and skips the rest of this handler.
                if (edtDiscount.text.toString()==getString(R.string.lang_add_txt)
                    || edtDiscount.text.toString().toDouble() == 0.0){
                    edtDiscount.setText("")
                }
                if (edtDiscount.text.length > 0) {
                    // Setting the cursor is delayed 200 ms so it runs after the focus change
                    // settles, leaving the cursor at the end.
                    handler.postDelayed({ edtDiscount.setSelection(edtDiscount.text.length) }, 200)
                    btnDiscountEditclose.visibility = View.VISIBLE
                }
            } else {
                if(edtDiscount.text.isNullOrEmpty()){
                    // Leaving an empty field puts the placeholder back, which the validation and
                    // total checks rely on.
                    edtDiscount.setText(getString(R.string.lang_add_txt))
                }
                if (!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt))
                        edtDiscount.setText(SharedUtilityFunctions.formatDecimal(edtDiscount.text.toString().toDouble()))
                btnDiscountEditclose.visibility = View.GONE
            }
            // The total is recomputed only when the field holds a number and not the placeholder.
            if(edtDiscount.text.toString() != getString(R.string.lang_add_txt))
                    this.setTotal()
        }catch(exc:Exception){
        }
    }

    fun edtTaxFocusChange(hasFocus:Boolean){
        try {
            if (hasFocus) {
                if (edtTax.text.toString()==getString(R.string.lang_add_txt)
                    || edtTax.text.toString().toDouble() == 0.0){
                    edtTax.setText("")
                }
                if (edtTax.text.length > 0) {
                    handler.postDelayed({ edtTax.setSelection(edtTax.text.length) }, 200)
                    btnTaxEditclose.visibility = View.VISIBLE
                }
                // Unlike discount, tax is reformatted when it gains focus rather than when it
                // loses it.
                if (!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt))
                    edtTax.setText(SharedUtilityFunctions.formatDecimal(edtTax.text.toString().toDouble()))
            } else {
                if(edtTax.text.isNullOrEmpty()){
                    edtTax.setText(getString(R.string.lang_add_txt))
                }
                btnTaxEditclose.visibility = View.GONE
            }
            if(edtTax.text.toString() != getString(R.string.lang_add_txt))
                    this.setTotal()
        }catch(alertEx:Exception){
        }
    }

    fun txtTotalFocusChange(hasFocus:Boolean){
        try {
            if (hasFocus) {
                if (txtTotal.text.toString()==getString(R.string.lang_add_txt)
                    || txtTotal.text.toString().toDouble() == 0.0){
                    txtTotal.setText("")
                    // The keyboard is requested explicitly after clearing the placeholder.
                    imm.showSoftInput(txtTotal, 0)
                }
                if (txtTotal.text.length > 0) {
                    handler.postDelayed({ txtTotal.setSelection(txtTotal.text.length) }, 200)
                    btnTotalclose.visibility = View.VISIBLE
                }
            } else {
                if(txtTotal.text.isNullOrEmpty()){
                    txtTotal.setText(getString(R.string.lang_add_txt))
                    // Clearing focus after restoring the placeholder stops the field from staying
                    // active with placeholder text in it.
                    txtTotal.clearFocus()
                }
                btnTotalclose.visibility = View.GONE
            }
        }catch (exc:Exception){}
    }

    fun edtDiscountDoneClick(actionId:Int){
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                if(!edtDiscount.text.isNullOrEmpty() && edtDiscount.text.toString() != getString(R.string.lang_add_txt))
                  edtDiscount.setText(SharedUtilityFunctions.formatDecimal(edtDiscount.text.toString().toDouble()))
                // Formatting is done before editing ends, so the field keeps the formatted value.
                this.endEditTextEditing(edtDiscount, btnDiscountEditclose)
            } catch (exc: Exception) {
            }
        }
    }

    fun edtTaxDoneClick(actionId:Int){
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                if(!edtTax.text.isNullOrEmpty() && edtTax.text.toString() != getString(R.string.lang_add_txt))
                        edtTax.setText(SharedUtilityFunctions.formatDecimal(edtTax.text.toString().toDouble()))
                this.endEditTextEditing(edtTax, btnTaxEditclose)
            } catch (exc: Exception) {
            }
        }
    }

    fun txtTotalDoneClick(actionId:Int){
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                if(!txtTotal.text.isNullOrEmpty() && txtTotal.text.toString() != getString(R.string.lang_add_txt))
                        txtTotal.setText(SharedUtilityFunctions.formatDecimal(txtTotal.text.toString().toDouble()))
                this.endEditTextEditing(txtTotal, btnTotalclose)
            } catch (exc: Exception) {
            }
        }
    }

    fun txtTotalClick(){
        // Click handling applies only while the total is focusable. Otherwise the field is left
        // unchanged.
        if (txtTotal.isFocusable) {
            if (txtTotal.text.toString() == getString(R.string.lang_add_txt)){
                txtTotal.setText("")
                imm.showSoftInput(txtTotal, 0)
            }
            if (txtTotal.text.length > 0) {
                // Both the cursor move and the close button wait 200 ms, unlike the focus handler,
                // which shows the button at once.
                handler.postDelayed({
                    txtTotal.setSelection(txtTotal.text.length)
                    btnTotalclose.visibility = View.VISIBLE
                }, 200)
            }
        }
    }

    override fun onBackPressed() {
        // Default back handling runs first, and btnGobackClick runs after it.
        super.onBackPressed()
        this.btnGobackClick()
    }

}
