package com.talsavia.admin.screens

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Screen for adding a fuel log entry. The amount, price-per-litre and litre fields are kept
 * consistent by deriving a missing or dependent value from the other two whenever one of them
 * loses focus.
 */
class FuelLogAddNew: AppCompatActivity(), CoroutineScope {

    /* ===============================================================================================================*/
    /* Textfield Focus Field Amount------------------------------------------------------------------------------------*/
    /* ===============================================================================================================*/
    fun edtAmountFocusChange(b: Boolean) {
        // All exceptions are swallowed, so a failed parse or lookup leaves the form as it was and
        // shows no error.
        try {
            if (b) {
                // The length is read now, and the caret is moved to that position 200 ms later,
                // which is the end of the text as it was at focus time.
                val iPosition = edtAmount.editableText.toString().length
                handler.postDelayed(Runnable {
                    edtAmount.setSelection(iPosition)
                }, 200)
                // The clear button is shown only if the field already holds text when it gains
                // focus.
                if (iPosition > 0) {
                    btnAmntclose.setVisibility(ImageView.VISIBLE)
                }
            } else {
                // The clear button is hidden whenever the field loses focus. Recalculation runs
                // only on focus loss, not while typing.
                btnAmntclose.visibility = View.GONE
                try {
                    // Empty text counts as 0.0 and a comma is read as the decimal point, so "12,5"
                    // becomes 12.5. Text that does not parse throws, and the catch below leaves
                    // every field unchanged.
                    var dAmnt = (if (edtAmount.text != null && edtAmount.text?.length == 0) {
                        0.0
                    } else edtAmount.text.toString()
                        .replace(",", ".").trim().toDouble())
                    var dPrice = (if (edtPriceLtr.text != null && edtPriceLtr.text?.length == 0) {
                        0.0
                    } else edtPriceLtr.text.toString()
                        .replace(",", ".").trim().toDouble())

                    var dLiter = (if (edtLitre.text != null && edtLitre.text?.length == 0) {
                        0.0
                    } else edtLitre.text.toString()
                        .replace(",", ".").trim().toDouble())


                    // With two of the three values at zero nothing can be derived, so the fields
                    // are left as typed.
                    if (dAmnt == 0.0 && dPrice == 0.0) {

                    } else if (dAmnt == 0.0 && dLiter == 0.0) {

                    } else if (dLiter == 0.0 && dPrice == 0.0) {


                    } else if (dAmnt > 0 && dLiter > 0 && dPrice > 0) {

                        // When all three fields are positive, litres are recomputed from amount
                        // and price, replacing what was typed, e.g. 90 / 1.5 = 60.0. This inner
                        // dAmnt holds litres; the outer dAmnt keeps the amount.
                        var dAmnt = dAmnt / dPrice
                        if (dAmnt > 999.99) {
                            var strErrorval1 =
                                resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                            var strErrorval2 = resources.getString(R.string.lang_ok)
                            var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                            GeneralUtil.ShowAlertDialogOnError(
                                this,
                                strErrorval3,
                                strErrorval1,
                                strErrorval2
                            )


                            // Litres are capped at 999.99 after the dialog is raised, e.g. amount
                            // 2000 at price 1.5 gives 1333.33, so 999.99 is written instead.
                            edtLitre.setText("999.99")
                        } else {
                            edtLitre.setText(dAmnt.toString())
                        }



                        // The details panel slides up only once, the first time a positive litre
                        // value exists, and the submit button appears with it.
                        if (llFuelDet.visibility != View.VISIBLE) {
                            // No comma replacement is needed here, because edtLitre was just
                            // written with a dot-formatted number.
                            if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                    .toDouble() > 0
                            ) {

                                btnSubmit.visibility = View.VISIBLE
                                if (llFuelDet.visibility != View.VISIBLE) {
                                    AnimationUtils.slideUp(llFuelDet)
                                }
                            }
                        }

                    } else {


                        // Exactly one value is zero here, and it is the one filled in from the
                        // other two.
                        if (dAmnt == 0.0) {

                            // Amount is price times litres, e.g. 1.5 * 60 = 90.0. It is written
                            // with Double.toString, so long fractions can appear.
                            edtAmount.setText((dPrice * dLiter).toString())


                        } else if (dPrice == 0.0) {

                            // Price per litre is amount divided by litres, e.g. 90 / 60 = 1.5.
                            // Unlike litres, this value has no upper cap.
                            edtPriceLtr.setText((dAmnt / dLiter).toString())


                        } else {
                            if (dLiter == 0.0) {


                                // This reuses dAmnt to hold the derived litres, so the amount
                                // value is gone after this line.
                                dAmnt = dAmnt / dPrice

                                if (dAmnt > 999.99) {
                                    var strErrorval1 =
                                        resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                                    var strErrorval2 = resources.getString(R.string.lang_ok)
                                    var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                                    GeneralUtil.ShowAlertDialogOnError(
                                        this,
                                        strErrorval3,
                                        strErrorval1,
                                        strErrorval2
                                    )


                                    edtLitre.setText("999.99")
                                } else {
                                    edtLitre.setText(dAmnt.toString())
                                }


                                if (llFuelDet.visibility != View.VISIBLE) {
                                    if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                            .toDouble() > 0
                                    ) {

                                        btnSubmit.visibility = View.VISIBLE
                                        if (llFuelDet.visibility != View.VISIBLE) {
                                            AnimationUtils.slideUp(llFuelDet)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {

                }

            }
        } catch (ex: Exception) {
        }
    }
    /* ===============================================================================================================*/
    /* Textfield Focus Field Price Per Litre---------------------------------------------------------------------------*/
    /* ===============================================================================================================*/
    fun edtPriceLtrFocusChange(b: Boolean) {
        try {
            if (b) {

                if (edtPriceLtr.text != null) {
                    val iPosition = edtPriceLtr.text?.length ?: 0
                    handler.postDelayed(Runnable {
                        edtPriceLtr.setSelection(iPosition)
                    }, 200)
                    if (iPosition > 0) {
                        btnPriceLtrclose.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                // Same derivation rules as edtAmountFocusChange: with all three positive, litres
                // are recomputed from amount and price.
                btnPriceLtrclose.visibility = View.GONE
                try {
                    var dAmnt = (if (edtAmount.text != null && edtAmount.text?.length == 0) {
                        0.0
                    } else edtAmount.text.toString()
                        .replace(",", ".").trim().toDouble())
                    var dPrice = (if (edtPriceLtr.text != null && edtPriceLtr.text?.length == 0) {
                        0.0
                    } else edtPriceLtr.text.toString()
                        .replace(",", ".").trim().toDouble())

                    var dLiter = (if (edtLitre.text != null && edtLitre.text?.length == 0) {
                        0.0
                    } else edtLitre.text.toString()
                        .replace(",", ".").trim().toDouble())


                    if (dAmnt == 0.0 && dPrice == 0.0) {

                    } else if (dAmnt == 0.0 && dLiter == 0.0) {

                    } else if (dLiter == 0.0 && dPrice == 0.0) {


                    } else if (dAmnt > 0 && dLiter > 0 && dPrice > 0) {

                        // This holds litres as amount divided by price, e.g. 90 / 1.5 = 60.0, and
                        // is capped at 999.99 below.
                        var dAmnt = dAmnt / dPrice

                        if (dAmnt > 999.99) {
                            var strErrorval1 =
                                resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                            var strErrorval2 = resources.getString(R.string.lang_ok)
                            var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                            GeneralUtil.ShowAlertDialogOnError(
                                this,
                                strErrorval3,
                                strErrorval1,
                                strErrorval2
                            )


                            edtLitre.setText("999.99")
                        } else {
                            edtLitre.setText(dAmnt.toString())
                        }

                        if (llFuelDet.visibility != View.VISIBLE) {
                            if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                    .toDouble() > 0
                            ) {

                                btnSubmit.visibility = View.VISIBLE
                                if (llFuelDet.visibility != View.VISIBLE) {
                                    AnimationUtils.slideUp(llFuelDet)
                                }
                            }
                        }

                    } else {


                        if (dAmnt == 0.0) {

                            edtAmount.setText((dPrice * dLiter).toString())


                        } else if (dPrice == 0.0) {

                            edtPriceLtr.setText((dAmnt / dLiter).toString())


                        } else {
                            if (dLiter == 0.0) {


                                dAmnt = dAmnt / dPrice

                                if (dAmnt > 999.99) {
                                    var strErrorval1 =
                                        resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                                    var strErrorval2 = resources.getString(R.string.lang_ok)
                                    var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                                    GeneralUtil.ShowAlertDialogOnError(
                                        this,
                                        strErrorval3,
                                        strErrorval1,
                                        strErrorval2
                                    )


                                    edtLitre.setText("999.99")
                                } else {
                                    edtLitre.setText(dAmnt.toString())
                                }


                                if (llFuelDet.visibility != View.VISIBLE) {
                                    if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                            .toDouble() > 0
                                    ) {
                                        // The panel animation and the submit button are the same
                                        // as on amount focus loss; only the order of the two steps
                                        // differs.
                                        if (llFuelDet.visibility != View.VISIBLE) {
                                            AnimationUtils.slideUp(llFuelDet)
                                        }
                                        btnSubmit.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {

                }
            }
        } catch (ex: Exception) {
        }
    }
    /* ===============================================================================================================*/
    /* Textfield Focus Field Liter-------------------------------------------------------------------------------------*/
    /* ===============================================================================================================*/
    fun edtLitreFocusChange(b: Boolean) {
        try {
            if (b) {

                if (edtLitre.text != null) {
                    val iPosition = edtLitre.text?.length ?: 0
                    handler.postDelayed(Runnable {
                        edtLitre.setSelection(iPosition)
                    }, 200)
                    if (iPosition > 0) {
                        btnLitreclose.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                btnLitreclose.visibility = View.GONE

                // This path has no inner try, so a parse failure is caught by the outer catch and
                // nothing is recalculated.
                if (edtLitre.text != null) {
                    val iPosition = edtLitre.text?.length

                    var dAmnt = (if (edtAmount.text != null && edtAmount.text?.length == 0) {
                        0.0
                    } else edtAmount.text.toString()
                        .replace(",", ".").trim().toDouble())
                    var dPrice = (if (edtPriceLtr.text != null && edtPriceLtr.text?.length == 0) {
                        0.0
                    } else edtPriceLtr.text.toString()
                        .replace(",", ".").trim().toDouble())

                    var dLiter = (if (edtLitre.text != null && edtLitre.text?.length == 0) {
                        0.0
                    } else edtLitre.text.toString()
                        .replace(",", ".").trim().toDouble())


                    if (dAmnt == 0.0 && dPrice == 0.0) {

                    } else if (dAmnt == 0.0 && dLiter == 0.0) {

                    } else if (dLiter == 0.0 && dPrice == 0.0) {


                    } else if (dAmnt > 0 && dLiter > 0 && dPrice > 0) {

                        // Unlike the amount and price handlers, leaving the litre field with all
                        // three positive recomputes the amount as price times litres, e.g. 2.0 *
                        // 40 = 80.0.
                        edtAmount.setText((dPrice * dLiter).toString())


                    } else {


                        if (dAmnt == 0.0) {

                            edtAmount.setText((dPrice * dLiter).toString())


                        } else if (dPrice == 0.0) {

                            edtPriceLtr.setText((dAmnt / dLiter).toString())


                        } else {
                            if (dLiter == 0.0) {


                                // Litres come from amount divided by price, with the same 999.99
                                // cap and alert as in the other handlers.
                                dAmnt = dAmnt / dPrice

                                if (dAmnt > 999.99) {
                                    var strErrorval1 =
                                        resources.getString(R.string.lang_FuelLog_exceedsmaxval)
                                    var strErrorval2 = resources.getString(R.string.lang_ok)
                                    var strErrorval3 = resources.getString(R.string.lang_FuelLog)
                                    GeneralUtil.ShowAlertDialogOnError(
                                        this,
                                        strErrorval3,
                                        strErrorval1,
                                        strErrorval2
                                    )


                                    edtLitre.setText("999.99")
                                } else {
                                    edtLitre.setText(dAmnt.toString())
                                }


                                // Unlike the other handlers, this check does not first require the
                                // panel to be hidden. Only the slide-up animation is guarded.
                                if (edtLitre.text != null && edtLitre.text?.length != 0 && edtLitre.text.toString()
                                        .toDouble() > 0
                                ) {

                                    btnSubmit.visibility = View.VISIBLE
                                    if (llFuelDet.visibility != View.VISIBLE) {
                                        AnimationUtils.slideUp(llFuelDet)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }
}
