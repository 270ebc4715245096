package com.talsavia.admin.screens

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.material.textfield.TextInputEditText
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class FuelLogAddNew : AppCompatActivity(), CoroutineScope {

    /**
     * Caps the picker at the current moment, since adding zero days leaves the time unchanged, so
     * later dates cannot be chosen. If pickerDateTime is null, the exception is swallowed and no
     * cap is set.
     */
    fun initDateTimePicker() {
        try {
            val calendar: Calendar = Calendar.getInstance()
            val acMaxCal = calendar.clone() as Calendar
            acMaxCal.add(Calendar.DATE, 0)
            pickerDateTime!!.setMaxDate(acMaxCal.time)
        } catch (ee: Exception) {
        }
    }

    fun setFuelDateTime(date: Date) {
        val dfs = DateFormatSymbols(Locale.getDefault())
        // The AM/PM strings are fixed whatever the locale. These symbols are set on the shared
        // formatter, so they also affect every other use of dateTimeDispalyFomat.
        dfs.amPmStrings = arrayOf("AM", "PM")
        SharedUtilityFunctions.dateTimeDispalyFomat.setDateFormatSymbols(dfs)
        // Throws if edtDateTime is null.
        edtDateTime!!.setText(SharedUtilityFunctions.dateTimeDispalyFomat.format(date))
    }

    fun showToolTip(view: View, msg: String) {
        try {
            // The tooltip is built with a fixed width of 700 and a transparent overlay. Any
            // failure while building or showing it is ignored.
            val tooltip = SimpleTooltip.Builder(this).anchorView(view)
                    .backgroundColor(ContextCompat.getColor(this, R.color.colorGray))
                    .arrowColor(ContextCompat.getColor(this, R.color.colorGray))
                    .text(msg)
                    .textColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .gravity(48).setWidth(700)
                    .animated(true)
                    .transparentOverlay(true).build()
            tooltip.show()
            // Hide the tooltip again after four seconds
            handler.postDelayed({ tooltip.dismiss() }, 4000)
        } catch (ee: Exception) {
        }
    }

    lateinit var edtAmount: TextInputEditText

    // Drops a separator of the wrong kind, prefixes a lone separator with "0" and trims
    // the last character once the value limit or two decimals are exceeded
    fun edtAmountTextChanged() {
        try {
            val edt_str: String = edtAmount.text.toString()
            if (edt_str.length > 0) {
                val dsymbol = SharedUtilityFunctions.getDecimalSeperatorSymbol(this)
                if (dsymbol == '.') {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ",") {
                        edtAmount.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        val finalEdt_str = edt_str
                        // The old length minus one equals the length of the shortened text, so the
                        // cursor lands at its end. Moving it waits 200 ms.
                        handler.postDelayed({ edtAmount.setSelection(finalEdt_str.length - 1) }, 200)
                        return
                    }
                } else {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ".") {
                        edtAmount.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        val finalEdt_str = edt_str
                        handler.postDelayed({ edtAmount.setSelection(finalEdt_str.length - 1) }, 200)
                        return
                    }
                }
                // A lone separator becomes "0" plus the separator, for example "," becomes "0,".
                // The rest of the method still works on the original one-character string.
                if (edt_str == Character.toString(dsymbol)) {
                    edtAmount.setText("0$edt_str")
                    val finalEdt_str = edt_str
                    handler.postDelayed({ edtAmount.setSelection(finalEdt_str.length) }, 200)
                }

                // The value is parsed with the default-locale NumberFormat, so the locale's
                // decimal and grouping symbols are honoured. The result goes through its string
                // form into a BigDecimal, and BigDecimal accepts exponent notation such as
                // "1.0E9". If parsing fails, the exception skips the limit checks below and the
                // text stays as typed.
                val value : BigDecimal = BigDecimal(NumberFormat.getInstance(Locale.getDefault()).parse(edt_str).toString())

                // Above 999999999 with no separator, the last digit is cut, so "1000000000"
                // becomes "100000000". With a separator, text is cut only when there are more than
                // two decimals.
                if (value.compareTo(BigDecimal.valueOf(999999999L)) > 0) {
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        // estr[1] holds the digits after the separator, so "12.345" becomes
                        // "12.34".
                        if (estr[1].length > 2) {
                            edtAmount.setText(edt_str.removeRange(edt_str.length - 1, edt_str.length).toString())
                            edtAmount.setSelection(edt_str.length - 1)
                        }
                    } else {
                        edtAmount.setText(edt_str.removeRange(edt_str.length - 1,edt_str.length).toString())
                        edtAmount.setSelection(edt_str.length - 1)
                    }
                }else{
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        // Under the limit, only the two-decimal rule applies.
                        if (estr[1].length > 2) {
                            edtAmount.setText(edt_str.removeRange(edt_str.length - 1, edt_str.length).toString())
                            edtAmount.setSelection(edt_str.length - 1)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
            // Failures are printed, not shown, and the field keeps whatever text it has.
            println(ee)
        }
    }

    lateinit var edtLitre: TextInputEditText

    /**
     * Applies the same separator and two-decimal rules as the amount field, with a lower cap of
     * 99999. The cursor is moved at once rather than after a delay.
     */
    fun edtLitreTextChanged() {
        try {
            val edt_str: String = edtLitre.text.toString()
            if (edt_str.length > 0) {
                val dsymbol = SharedUtilityFunctions.getDecimalSeperatorSymbol(this)
                if (dsymbol == '.') {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ",") {
                        edtLitre.setSelection(edt_str.length)
                        edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        return
                    }
                } else {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ".") {
                        edtLitre.setSelection(edt_str.length)
                        edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        return
                    }
                }
                if (edt_str == Character.toString(dsymbol)) {
                    edtLitre.setText("0$edt_str")
                    edtLitre.setSelection(edt_str.length)
                }
                val value = BigDecimal(NumberFormat.getInstance(Locale.getDefault()).parse(edt_str).toString())
                // Above 99999 with no separator, the last digit is cut, so "100000" becomes
                // "10000".
                if (value > BigDecimal.valueOf(99999L)) {
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtLitre.setText(edt_str.removeRange (edt_str.length-1, edt_str.length).toString())
                            edtLitre.setSelection(edt_str.length - 1)
                        }
                    } else {
                        edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtLitre.setSelection(edt_str.length - 1)
                    }
                }else{
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtLitre.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                            edtLitre.setSelection(edt_str.length - 1)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
        }
    }

    lateinit var edtPriceLtr: TextInputEditText

    /**
     * Follows the amount field's rules and its 999999999 cap, with the cursor moved at once.
     */
    fun edtPriceLtrTextChanged() {
        try {
            val edt_str: String = edtPriceLtr.text.toString()
            if (edt_str.length > 0) {
                val dsymbol = SharedUtilityFunctions.getDecimalSeperatorSymbol(this)
                if (dsymbol == '.') {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ",") {
                        edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtPriceLtr.setSelection(edt_str.length - 1)
                        return
                    }
                } else {
                    val subedtstr: String = edt_str.substring(edt_str.length - 1)
                    if (subedtstr == ".") {
                        edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtPriceLtr.setSelection(edt_str.length - 1)
                        return
                    }
                }
                if (edt_str == Character.toString(dsymbol)) {
                    edtPriceLtr.setText("0$edt_str")
                    edtPriceLtr.setSelection(edt_str.length)
                }
                val value = BigDecimal(NumberFormat.getInstance(Locale.getDefault()).parse(edt_str).toString())
                if (value > BigDecimal.valueOf(999999999L)) {
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                            edtPriceLtr.setSelection(edt_str.length - 1)
                        }
                    } else {
                        edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                        edtPriceLtr.setSelection(edt_str.length - 1)
                    }
                }else{
                    if (edt_str.contains(dsymbol)) {
                        val estr = edt_str.split(dsymbol).toTypedArray()
                        if (estr[1].length > 2) {
                            edtPriceLtr.setText(edt_str.removeRange(edt_str.length-1, edt_str.length).toString())
                            edtPriceLtr.setSelection(edt_str.length - 1)
                        }
                    }
                }
            }
        } catch (ee: Exception) {
        }
    }

    fun showValidationMsg(valdnmsg: String) {
        try {
            // The dialog title always comes from lang_servcelog. Errors are swallowed, so no alert
            // may appear.
            GeneralUtil.ShowAlertDialogOnError(this, resources.getString(R.string.lang_servcelog), valdnmsg, resources.getString(R.string.lang_ok))
        } catch (ee: Exception) {
        }
    }
}
