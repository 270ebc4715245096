package com.talsavia.admin.screens

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.math.BigDecimal

// This file shows part 10 of 12 of the MapInfoLive activity. This part covers the odometer update,
// the trip and fuel details panel and its chart, the temperature list, the immobilisation status,
// the sliding panel listeners and the periodic data reload. Members used here but declared in other parts:
//   fun getViewModelVehicleService(): VehicleService
//   fun getMLayout(): SlidingUpPanelLayout
//   fun getLl_loc_det(): LinearLayout
//   fun getLl_trip_fuel_details(): LinearLayout
//   fun getBchartTripFuel(): BarChart
//   fun getLvTemp(): ListView
//   fun getLl_immobilize(): LinearLayout
//   fun getTxt_imm_curstatus(): TextView
//   fun getTxt_immobilise(): TextView
//   fun getHsv_vehdet(): HorizontalScrollView
//   fun getLl_slider(): LinearLayout
//   fun setPrevState(prevState: SlidingUpPanelLayout.PanelState)
//   fun setCurState(curState: SlidingUpPanelLayout.PanelState)
//   fun setSlideoffset(slideoffset: Float)
//   fun showProgress(msg: String)
//   private fun dismissProgress()
//   fun restartTimer()
//   fun startTimer(tmecount: Int)
//   fun refreshData(loadCount: Int)
class MapInfoLive : AppCompatActivity(), OnMapReadyCallback,
    OnMapsSdkInitializedCallback {
    lateinit var edtOdo: EditText
    lateinit var txt_time: TextView
    private var action: String? = null
    private var isfuelortrip: String? = null

    fun updateOdoData() {
        try {
            // A blank field shows an alert and sends nothing. Otherwise the trimmed text is sent
            // as the new odometer value.
            if (edtOdo.text.isNullOrBlank()) {
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this,
                    resources.getString(R.string.lang_dash_enterodomtr),
                    resources.getString(R.string.lang_dash_odomtrupdate),
                    resources.getString(R.string.lang_ok)
                )
            } else {
                showProgress(resources.getString(R.string.lang_update_progress))
                getViewModelVehicleService().updateOdometer(edtOdo.text.trim().toString())
                dismissProgress()
            }
        } catch (ex: Exception) {
        }
    }

    fun edtOdo_TextChanged() {
        try {
            if (edtOdo.text.toString() != "") {
                var kv = edtOdo.text.toString();
                var deciamsep =
                    SharedUtilityFunctions.getDecimalSeperatorSymbol(this@MapInfoLive).toString();
                // Caps the odometer at 9999999 with one decimal digit. When the typed value
                // exceeds the cap, the last character is dropped again, so "12345678" becomes
                // "1234567". A decimal value over the cap is only trimmed when it has two or more
                // decimal digits.
                if ((BigDecimal(edtOdo.text.toString())
                        .compareTo(BigDecimal.valueOf(9999999)) == 1)
                ) {
                    if (kv.contains(deciamsep)) {
                        val arr = edtOdo.text.toString().split(deciamsep);
                        if (arr[1].length > 1) {
                            edtOdo.setText(
                                kv.removeRange(kv.length - 1, kv.length).toString()
                            )
                            // Moves the cursor to the end, because setText would otherwise leave
                            // it at the start of the trimmed text.
                            edtOdo.setSelection(edtOdo.text.length)
                        }
                    } else {
                        edtOdo.setText(kv.removeRange(kv.length - 1, kv.length).toString())
                        edtOdo.setSelection(edtOdo.text.length)
                    }
                } else {
                    // At or below the cap, only the decimal part is limited, so "123.45" becomes
                    // "123.4". Decimal digits are split on the device's decimal separator symbol.
                    if (kv.contains(deciamsep)) {
                        val arr = edtOdo.text.split(deciamsep)
                        if (arr[1].length > 1) {
                            edtOdo.setText(kv.removeRange(kv.length - 1, kv.length).toString())
                            edtOdo.setSelection(edtOdo.text.length)
                        }
                    }
                }
            }

        } catch (ex: Exception) {

        }
    }


    fun btnTripFuel_Click(isfueltrip: String) {
        try {
            // Restarts the timer on each panel interaction before showing the details.
            restartTimer()
            ll_trip_fuel_details.visibility = View.VISIBLE
            getTripFuelDetails(isfueltrip)

        } catch (ex: java.lang.Exception) {
        }
    }

    fun btnCloseTripFuel_Click() {
        try {
            restartTimer()
            ll_trip_fuel_details.visibility = View.GONE
        } catch (ex: java.lang.Exception) {
        }
    }

    fun getTripFuelDetails(isfueltrip: String) {
        try {
            showProgress(resources.getString(R.string.lang_fetching))
            // The chosen mode is kept in a field, since getVehicleTripFuel takes no argument.
            isfuelortrip = isfueltrip
            getViewModelVehicleService().getVehicleTripFuel()
            dismissProgress()
        } catch (ex: Exception) {
            // Closes the progress dialog on failure as well, so it is not left on screen.
            dismissProgress()
        }
    }

    fun createTripFuelChart(objTripFuel: List<KeyValuePair>) {
        try {
            bchartTripFuel.clear()
            var entries = ArrayList<BarEntry>()
            var labels = ArrayList<String>()
            var ycolors = ArrayList<Int>()
            // Starts below any non-negative value so the first pass finds the largest keyValue.
            var maxvalue: Double = -1.0
            // An empty list leaves entries, labels and colours empty, so the chart is set with an
            // empty data set.
            if (objTripFuel.size > 0) {

                for (i in 0..(objTripFuel.size - 1)) {
                    if (maxvalue < objTripFuel[i].keyValue) {
                        maxvalue = objTripFuel[i].keyValue;
                    }
                }
                for (i in 0..(objTripFuel.size - 1)) {
                    entries.add(
                        BarEntry(
                            i.toFloat(),
                            objTripFuel[i].keyValue.toFloat(),
                            i
                        )
                    )
                    labels.add(objTripFuel[i].keyName)
                    // Every bar equal to the maximum is coloured, so ties are all highlighted. For
                    // values 3, 7, 7 the last two bars use colorApp and the first uses colorGray.
                    // Colours are added in the same order as entries, one per bar.
                    if (maxvalue == objTripFuel[i].keyValue) {
                        ycolors.add(ContextCompat.getColor(this, R.color.colorApp));
                    } else {
                        ycolors.add(ContextCompat.getColor(this, R.color.colorGray));
                    }

                }
            }
            var barDataSet1 = BarDataSet(entries, "Cells");
            barDataSet1.setColors(ycolors)

            (bchartTripFuel.getXAxis()).setValueFormatter(IndexAxisValueFormatter(labels))

            var data = BarData(barDataSet1);

            data.setBarWidth(0.9f)

            bchartTripFuel.data = data

            bchartTripFuel.xAxis.position = XAxis.XAxisPosition.BOTTOM
            bchartTripFuel.xAxis.enableGridDashedLine(5f, 5f, 0f)
            bchartTripFuel.axisRight.enableGridDashedLine(5f, 5f, 0f)
            bchartTripFuel.axisLeft.enableGridDashedLine(5f, 5f, 0f)

            bchartTripFuel.description.setEnabled(false);
            bchartTripFuel.getLegend().setEnabled(false); // colour info
            bchartTripFuel.setPinchZoom(true)
            (bchartTripFuel.getData() as BarData).setDrawValues(false)
            bchartTripFuel.setFitBars(true)
        } catch (ex: Exception) {
        }
    }


    fun fillTemperatureList() {
        // Runs outside the try, so a failure here is not swallowed.
        lvTemp.setDivider(null)
        try {
            getViewModelVehicleService().getTemperatureList()

        } catch (ex: Exception) {
        }
    }


    fun setImmobalization() {
        //for immobilization
        try {
            // Only the "Pro" and "Pro-B" names show the immobilise panel. A null or "N" support
            // flag hides it too.
            if (SharedUtilityFunctions.pname == "Pro" || SharedUtilityFunctions.pname == "Pro-B") {
                if (SharedUtilityFunctions.gVehicleDetails?.device_immobilise_supported == null || SharedUtilityFunctions.gVehicleDetails?.device_immobilise_supported == "N") {
                    ll_immobilize.visibility = View.GONE
                } else {
                    // Maps the stored status to the next action. An empty status, "I_F" or "M_S"
                    // offers immobilising ("I"). "I_S" or "M_F" offers mobilising ("M"). The
                    // pending states keep their own code. Any other status leaves action as the
                    // previous call set it.
                    if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus.isNullOrEmpty()) {
                        action = "I"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "I_P") {
                        action = "I_P"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "I_S") {
                        action = "M"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "I_F") {
                        action = "I"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "M_P") {
                        action = "M_P"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "M_S") {
                        action = "I"
                    } else if (SharedUtilityFunctions.gVehicleDetails?.immobalizationStatus == "M_F") {
                        action = "M"
                    }

                    var txtadditional: String = ""
                    var currentstatus: String = ""
                    var txtimmup: String = ""

                    if (action == "I") {
                        txtimmup = resources.getString(R.string.lang_text_Immobilize)
                        currentstatus = resources.getString(R.string.lang_mobilized_txt)
                        txtadditional = ""
                        txt_immobilise.visibility = View.VISIBLE

                    } else if (action == "M") {
                        txtimmup = resources.getString(R.string.lang_mobilize_txt)
                        currentstatus = resources.getString(R.string.lang_immobilized_txt)
                        txtadditional = ""
                        txt_immobilise.visibility = View.VISIBLE

                    } else if (action == "M_P") {
                        txtimmup = ""
                        currentstatus = resources.getString(R.string.lang_immobilized_txt)
                        // INVISIBLE hides the button while a request is pending but keeps its
                        // space, so the layout does not shift.
                        txt_immobilise.visibility = View.INVISIBLE
                        txtadditional = resources.getString(R.string.lang_mobilize_pending)

                    } else if (action == "I_P") {
                        txtimmup = ""
                        currentstatus = resources.getString(R.string.lang_mobilized_txt)
                        txt_immobilise.visibility = View.INVISIBLE
                        txtadditional = resources.getString(R.string.lang_immobilize_pending)

                    }

                    txt_imm_curstatus.text = currentstatus
                    txt_immobilise.text = txtimmup

                    // With no pending text, the last remote time is shown only when present.
                    // Otherwise txt_time keeps whatever it showed before.
                    if (txtadditional.isEmpty()) {
                        if (!SharedUtilityFunctions.gVehicleDetails?.lastRemoteImmobilizeTimeDisplay.isNullOrEmpty()) {
                            txt_time.text =
                                SharedUtilityFunctions.gVehicleDetails?.lastRemoteImmobilizeTimeDisplay
                        }

                    } else {
                        // A pending state shows its label followed by the stored immobilizer time.
                        txtadditional =
                            txtadditional + " " + SharedUtilityFunctions.immobilizer_time
                        txt_time.text = txtadditional
                    }


                }

            } else {
                ll_immobilize.visibility = View.GONE
            }

        } catch (ex: Exception) {
        }
    }

    fun sliderStateManagement() {
        try {
            mLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(view: View, slideOffset: Float) {
                    setSlideoffset(slideOffset)
                }

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: SlidingUpPanelLayout.PanelState?,
                    newState: SlidingUpPanelLayout.PanelState?
                ) {
                    setPrevState(previousState);
                    setCurState(newState);

                    // Data is reloaded only when the panel opens, either from a drag into EXPANDED
                    // or ANCHORED or from COLLAPSED straight to EXPANDED. Closing or other
                    // transitions do not reload.
                    if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        reloadVehicleDataMap()
                    } else if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        reloadVehicleDataMap()
                    } else if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        reloadVehicleDataMap()
                    }
                }
            });

            ll_loc_det.setOnClickListener { restartTimer() }
            hsv_vehdet.setOnClickListener { restartTimer() }
            ll_slider.setOnClickListener { slider_Click() }
        } catch (ex: Exception) {

        }
    }

    fun reloadVehicleDataMap() {
        try {
            // Both counts are random integers from 100 to 1000 inclusive. They are stored in
            // SharedUtilityFunctions so later calls such as PanelExpand reuse the timer count.
            SharedUtilityFunctions.infoloadcount = (100..1000).random()
            refreshData(SharedUtilityFunctions.infoloadcount)
            SharedUtilityFunctions.timercount = (100..1000).random()
            startTimer(SharedUtilityFunctions.timercount)
        } catch (ex: Exception) {
        }
    }

    fun PanelExpand() {
        mLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        // Reuses the last stored timer count instead of drawing a new one.
        startTimer(SharedUtilityFunctions.timercount)
    }


    fun slider_Click() {
        try {
            // Toggles between open and COLLAPSED. Other states such as DRAGGING leave the panel
            // unchanged.
            if (mLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                mLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
            } else if (mLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                mLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED;
            }

        } catch (ex: java.lang.Exception) {
        }
    }


}
