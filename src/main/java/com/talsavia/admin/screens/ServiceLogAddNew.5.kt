package com.talsavia.admin.screens

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ServiceLineItemAdapter
import com.talsavia.admin.utils.GeneralUtil
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * Screen for entering a new service log: picks a service date, collects one line item per service
 * type, totals the costs and attaches photos.
 */
class ServiceLogAddNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener,
    CoroutineScope {


    private val PermissionSet: List<String>
    private var allPermissionsGranted = false

    lateinit var viewChoices: LinearLayout
    lateinit var rlChoices: RelativeLayout
    private lateinit var listServLineItm: MutableList<VehMaintananceCostDetailMobile>
    private var isDisc: Boolean = false
    private lateinit var servicePhotoGal: MutableList<PhotoGal>
    lateinit var servTypeCodes: String
    lateinit var servTypeNames: String
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var resultLauncherImage: ActivityResultLauncher<Intent>


    private fun onServiceLogStatus(status: String?) {
        // A status of "Y" is treated as a network problem and shows the network-issue alert; any
        // other value does nothing here.
        if (status != null && status == "Y") {
            dismissProgress()
            GeneralUtil.Factory.ShowAlertDialogOnError(
                this, getString(R.string.lang_servcelog),
                getString(R.string.lang_network_issue), getString(R.string.lang_ok)
            )

        }
    }

    private fun onServiceSaveResult(status: String?) {
        if (status != null) {
            if (status != "") {
                // Safe because the empty string was ruled out above; only the first character
                // decides, so any status starting with "S" counts as success.
                val substr = status.substring(0, 1)
                if (substr == "S") {
                    // The shared service entry is cleared only on success, so a failed save keeps
                    // the data for another try.
                    SharedUtilityFunctions.gblServiceEntry = null
                    dismissProgress()
                    pageLeavingCofirm()
                } else {
                    dismissProgress()
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_servcelog),
                        resources.getString(R.string.lang_server_error),
                        resources.getString(R.string.lang_ok)
                    )
                }

            } else {
                dismissProgress()
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this,
                    resources.getString(R.string.lang_servcelog),
                    resources.getString(R.string.lang_server_error),
                    resources.getString(R.string.lang_ok)
                )

            }
        } else {
            // A null status with no connection finishes this screen and replaces it with
            // NoInternetPage. With a connection, it is reported as a server error.
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                dismissProgress()
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this, resources.getString(R.string.lang_add_issues),
                    resources.getString(R.string.lang_server_error), resources.getString(R.string.lang_ok)
                )
            }
        }
    }

    fun initDatePickerDialog() {
        try {
            val cal = Calendar.getInstance()
            val date = cal[Calendar.DATE]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            dateServicedOn = DatePickerDialog(
                this@ServiceLogAddNew,
                R.style.DateTimePickerDialogThemeRed, this, year, month, date
            )
            // Adding zero days keeps the cap at the current moment, so future dates cannot be
            // picked.
            val today = cal.clone() as Calendar
            today.add(Calendar.DAY_OF_MONTH, 0)
            dateServicedOn.datePicker.maxDate = today.timeInMillis
        } catch (exception: java.lang.Exception) {
        }
    }


    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        try {
            // Only the service-date picker updates the field.
            if (datePicker === dateServicedOn.datePicker) {
                val calendar = Calendar.getInstance()
                // The month is zero-based, as DatePicker delivers it. The time of day stays at the
                // current time.
                calendar[year, month] = dayOfMonth
                edtServicedOn.setText(SharedUtilityFunctions.dateFomat_Slash.format(calendar.time))
            }

        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    fun showServiceItems() {
        try {
            intent = Intent(this, ServiceItemList::class.java)
            intent.putExtra("EXTRA_ORIGIN", "SERVLOGADD")
            intent.putExtra("EXTRA_STYPE_CODE", servTypeCodes)
            resultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)

        } catch (exception: Exception) {
        }
    }

    private fun onServiceItemResult(result: ActivityResult) {
        try {

            if (result.resultCode == RESULT_OK) {

                // If the extra is missing, the cast throws, the catch swallows it and the list
                // stays unchanged.
                val servItm = result.data?.getSerializableExtra("EXTRA_SERVITM_DET") as
                        VehMaintananceCostDetailMobile

                // Replace any existing line item of the same service type
                if (listServLineItm != null) {
                    // Each service type appears at most once, so adding a type already listed
                    // replaces the old item.
                    listServLineItm =
                        listServLineItm.filter { c -> c.serviceTypeCode != servItm.serviceTypeCode }
                            .toMutableList()
                }
                listServLineItm.add(servItm)
                if (listServLineItm != null) {

                    listServLineItmAdapter =
                        ServiceLineItemAdapter(
                            this,
                            listServLineItm
                        )

                    setServiceLineItmLayout()
                    setServiceLineItmsCost()

                }

            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // A cancel that carries a service code removes that line item. A plain cancel with
                // no data fails the cast and is ignored.
                val servItm = result.data?.getSerializableExtra("EXTRA_SERVITM_CODE") as String
                onDeleteListener(servItm)
            } else {
                edtOdometer.clearFocus()
                edtEngineHr.clearFocus()
            }

        } catch (exception: Exception) {
        }
    }

    fun setServiceLineItmLayout() {
        try {
            // Size the list view to the summed height of all its rows
            var totalHeight = 0
            val listAdapter = listServLineItmAdapter
            // getView with a null convertView builds every row. measure(0, 0) is unspecified, so
            // each row reports its natural height.
            for (i in 0 until listAdapter.count) {
                val listItem = listAdapter.getView(i, null, lvServiceLineItems)
                listItem?.measure(0, 0)
                if (listItem != null) {
                    totalHeight += listItem.measuredHeight
                }
            }
            val params = lvServiceLineItems.layoutParams
            val height = (resources.displayMetrics.heightPixels) / 2
            // Sizing the list to the sum of its rows shows every row at full height. For example,
            // three 120px rows give 360px.
            params.height = totalHeight
            lvServiceLineItems.requestLayout()
        } catch (exception: Exception) {
        }
    }


    fun setServiceLineItmsCost() {
        try {
            lvServiceLineItems.adapter = listServLineItmAdapter
            if (listServLineItm != null) {
                if (listServLineItm!!.isNotEmpty()) {
                    llCostSummary.visibility = View.VISIBLE
                    llAttachments.visibility = View.VISIBLE
                    btnSubmit.visibility = View.VISIBLE
                    btnSubmittxt.visibility = View.VISIBLE

                    var subtot = 0.0
                    var labcost = 0.0
                    var partcost = 0.0
                    // Codes and names are rebuilt from the list as comma-joined strings with a
                    // trailing comma, e.g. "A,B,". The codes are passed to ServiceItemList on the
                    // next pick.
                    servTypeCodes = ""
                    servTypeNames = ""

                    for (item in listServLineItm!!) {
                        subtot += item.subTotal
                        labcost += item.laborCharge
                        partcost += item.partsCharge

                        servTypeCodes += item.serviceTypeCode + ","
                        servTypeNames += item.serviceTypeName + ","
                    }
                    txtSubTotal.setText(SharedUtilityFunctions.formatDecimal(subtot))
                    txtLaborCost.setText(SharedUtilityFunctions.formatDecimal(labcost))
                    txtPartsCost.setText(SharedUtilityFunctions.formatDecimal(partcost))

                    // This parses the formatted text, so formatDecimal output must stay parseable
                    // as a Double. When the subtotal is zero, discount and tax reset to 0.00.
                    if (txtSubTotal.text.toString().toDouble() == (0.0))
                    {
                        edtDiscount.setText(("0.00"))
                        edtTax.setText(("0.00"))
                    }

                    setTotal()
                } else {
                    // With no line items, cost, attachments and submit are hidden, and the amount
                    // fields show the placeholder text.
                    llCostSummary.visibility = View.INVISIBLE
                    llAttachments.visibility = View.INVISIBLE
                    btnSubmit.visibility = View.INVISIBLE
                    btnSubmittxt.visibility = View.INVISIBLE

                    servTypeCodes = ""
                    servTypeNames = ""

                    txtSubTotal.setText("0.00")
                    txtLaborCost.setText("0.00")
                    txtPartsCost.setText("0.00")
                    txtTotal.setText(getString(R.string.lang_add_txt))
                    edtTax.setText(getString(R.string.lang_add_txt))
                    edtDiscount.setText(getString(R.string.lang_add_txt))
                    showValidationMsg(resources.getString(R.string.lang_choose_service))
                }
            }
        } catch (e: Exception) {
        }
    }

    fun endEditTextEditing(edtview: EditText, imgview: ImageView) {
        try {
            imgview.visibility = View.GONE
            edtview.clearFocus()
            hideKeyboardFrom(edtview)
            // An emptied field falls back to the placeholder. A placeholder value, or an edit of
            // txtTotal itself, does not recompute the total.
            if (edtview.text == null || edtview.text.length == 0) {
                edtview.setText(getString(R.string.lang_add_txt))
            }

            val curView = edtview.text.toString()

            if (curView != getString(R.string.lang_add_txt)
                && edtview != txtTotal
            ) {
                setTotal()
            }
        } catch (e: Exception) {
        }

    }


    fun hideKeyboardFrom(view: View) {
        try {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    fun btnCamera_Click() {
        try {
            // The placeholder in the photo count means no photos yet, so capture options open.
            // Otherwise the gallery opens.
            if (txtPhotoCount.text == getString(R.string.lang_add_txt)) {
                // Below Android M, permissions are granted at install time, so the options open
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getPermissions()

                } else {
                    showCalcPhotoOptions(false)
                }

            } else {
                if (servicePhotoGal.size > 0) {
                    intent = Intent(this, ImageGalleryServMaint::class.java)
                    if (servicePhotoGal.size > 0) {
                        // Add-icon entries are dropped before the list is shared with the gallery
                        // through the global.
                        servicePhotoGal =
                            servicePhotoGal.filter { !it.isAddicon }.toMutableList()
                    }
                    SharedUtilityFunctions.gblServicePhotoGal = servicePhotoGal
                    resultLauncherImage.launch(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }


        } catch (e: Exception) {
        }
    }


    private fun getPermissions() {
        try {
            // Only the first three entries are checked, so PermissionSet needs at least three. A
            // shorter list throws into the silent catch.
            val permission = ContextCompat.checkSelfPermission(this,PermissionSet!![0]) == PackageManager.PERMISSION_GRANTED
            val permission2 = ContextCompat.checkSelfPermission(this,PermissionSet!![1]) == PackageManager.PERMISSION_GRANTED
            val permission3 = ContextCompat.checkSelfPermission(this,PermissionSet!![2]) == PackageManager.PERMISSION_GRANTED
            allPermissionsGranted = permission && permission2 && permission3
            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(this, PermissionSet!!.toTypedArray(), 0)

            } else {
                showCalcPhotoOptions(false)
            }
        } catch (e: Exception) {
        }
    }

    fun showCalcPhotoOptions(isCalc: Boolean) {
        try {
            // Main controls stay disabled while the choice panel is up.
            SharedUtilityFunctions.disableEnableControls(false, frameMain)
            rlChoices?.visibility = View.VISIBLE
            viewChoices?.visibility = View.VISIBLE
            if (isCalc) {
                llCalcOpt.visibility = View.VISIBLE
                llPhotoOpt.visibility = View.GONE

            } else {
                llCalcOpt.visibility = View.GONE
                llPhotoOpt.visibility = View.VISIBLE
            }
            // Slides the panel up from its own height to its resting place over 500 ms. fillAfter
            // keeps it there afterwards.
            val animate = TranslateAnimation(
                0f,  // fromXDelta
                0f,  // toXDelta
                viewChoices.height.toFloat(),  // fromYDelta
                0f
            ) // toYDelta
            animate.duration = 500
            animate.fillAfter = true
            viewChoices.startAnimation(animate)

        } catch (e: Exception) {
        }
    }


    fun btnPercentageFlatClick(isPercent: Boolean) {

        try {

            // isDisc picks the field: the discount label when true, the tax label when false. The
            // label shows either the percent sign or the currency.
            if (isDisc && isPercent) {
                txtDiscPercentFlat.text = getString(R.string.symbol_percent)

            } else if (isDisc && !isPercent) {
                txtDiscPercentFlat.text = SharedUtilityFunctions.gCurrency

            } else if (!isDisc && isPercent) {
                txtTaxPercentFlat.text = getString(R.string.symbol_percent)

            } else if (!isDisc && !isPercent) {
                txtTaxPercentFlat.text = SharedUtilityFunctions.gCurrency

            }

            setTotal()
            hideCalcPhotoOptions(viewChoices, rlChoices)

        } catch (exception: java.lang.Exception) {
        }
    }

}
