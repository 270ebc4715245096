package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.modeladapter.TemperatureAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.Marker

/**
 * Live map detail screen for a single vehicle. It observes the view-model streams for location,
 * usage, odometer, temperature, immobilisation and location sharing, and updates the views as
 * values arrive.
 */
class MapInfoLive : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {
    lateinit var txt_odo_last_updtd: TextView
    /**
     * The handler is bound to the main looper, so delayed refresh callbacks run on the UI thread
     * and can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var myVehicle: Marker? = null

    private var loadCountRefresh: Int = 0
    private var isfirst: Boolean = false

    private var accessDuration: Int = 0
    private var isfuelortrip: String? = null

    // Listeners wired up in initControls()
    private fun onNavigationClick(view: View) {
        toolbar_NavigationClick()
    }

    private fun onMapTypeClick(view: View) {
        btnSelectMapType_Click()
    }

    private fun onDirectionClick(view: View) {
        // Directions start only once the vehicle marker exists. Before that, the click does
        // nothing.
        myVehicle?.position?.let { googleDirection(it.latitude, it.longitude) }
    }

    private fun onMapTrafficClick(view: View) {
        btnMapTraffic_Click()
    }

    private fun onGeofenceClick(view: View) {
        btnGeofence_Click()
    }

    private fun onImmobiliseClick(view: View) {
        btnImmobilise_Click()
    }

    private fun onUsagesClick(view: View) {
        btnUsages_Click()
    }

    private fun onSaveAsPOIClick(view: View) {
        btnSaveAsPOI_Click()
    }

    private fun onShareLocationClick(view: View) {
        btnShareLocation_Click()
    }

    private fun onCancelClick(view: View) {
        btnCancel_Click()
    }

    // Items look like "<n> hrs"; the number becomes the share access duration
    private fun onShareDurationItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        showProgress(resources.getString(R.string.lang_pls_wait))
        // Picker items must read like "12 hrs", which becomes 12. Any other form makes toInt()
        // throw. The value is in hours and is later placed in the share message.
        accessDuration = parent.getItemAtPosition(position).toString().replace(" hrs", "").trim().toInt()
        getUrlforShare()
    }

    fun initObserve() {

        var photoBitmap: Bitmap? = null
        viewModelUserService.mapStaffImage.observe(this) {
            if (it != null) {
                // The data-URI prefix is removed so only the base64 payload is decoded. An empty
                // payload falls back to the default person icon.
                val img = it["status"].toString()
                    .replace("data:image/png;base64,", "")
                if (!img.isNullOrEmpty()) {
                    photoBitmap = StringToBitMap(img)
                    val bitmapImage = photoBitmap?.let { bitmap -> getRoundedRectBitmap(bitmap, 54) }
                    img_driver.setImageBitmap(bitmapImage)
                } else {
                    img_driver.setImageResource(R.drawable.ic_person_circle)
                }
            }
        }

        viewModelVehicleService.strParkFence.observe(this) {
            if (it != null) {
                dismissProgress()
            }
        }
        // These lists are created once and shared by every emission of the observer below. Each
        // emission rebuilds the entries from scratch.
        val arrWeatherUsage: ArrayList<PieEntry> = ArrayList()
        val arrWeathercolor = ArrayList<Int>()
        viewModelVehicleService.listVehicleUsage.observe(this) {
            if (it != null) {
                arrWeatherUsage.clear()
                // A non-empty list is read at indexes 0, 1 and 2, so it must hold at least three
                // items. Colours are added in the same order as moving, idling and stopped, so
                // entry i pairs with colour i.
                if (it.size != 0) {
                    arrWeatherUsage.add(
                        PieEntry(
                            it[0].keyValue.toFloat(),
                            it[0].keyName
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorMoving)))

                    arrWeatherUsage.add(
                        PieEntry(
                            it[1].keyValue.toFloat(),
                            it[1].keyName
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorIdling)))

                    arrWeatherUsage.add(
                        PieEntry(
                            it[2].keyValue.toFloat(),
                            it[2].keyName
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorStopped)))

                } else {
                    arrWeatherUsage.add(
                        PieEntry(
                            100f, "Disconnected"
                        )
                    )
                    arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorDisconnected)))

                }

                // Percent mode shows each slice as a share of the total. The single 100f
                // "Disconnected" entry therefore fills the whole circle.
                pchartUsages.setUsePercentValues(true)
                pchartUsages.description.text = ""
                pchartUsages.isDrawHoleEnabled = false
                pchartUsages.setTouchEnabled(false)
                pchartUsages.isRotationEnabled = false

                val pieDataSet = PieDataSet(arrWeatherUsage, "")
                val pieData = PieData(pieDataSet)
                pieData.setValueFormatter(PercentFormatter())
                pieDataSet.colors = arrWeathercolor
                pchartUsages.data = pieData
                pchartUsages.setDrawEntryLabels(false)
                // This call comes after the earlier isDrawHoleEnabled = false, and the later call
                // wins. The chart renders as a ring with a transparent centre.
                pchartUsages.setDrawHoleEnabled(true)
                pchartUsages.setHoleColor(Color.TRANSPARENT)

                pchartUsages.getDescription().setEnabled(false)
                pchartUsages.getLegend().setEnabled(false)
                pchartUsages.getData().setDrawValues(false)

                pchartUsages.notifyDataSetChanged()
                pchartUsages.invalidate()
            } else {
                dismissProgress()
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    // This replaces the activity's own intent field. finish() runs before the new
                    // screen starts, so back navigation does not return here.
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
                arrWeatherUsage.add(
                    PieEntry(
                        100f, "Disconnected"
                    )
                )
                arrWeathercolor.add(Color.parseColor(resources.getString(R.string.colorDisconnected)))
            }
        }
        viewModelVehicleService.strOdometer.observe(this) {
            if (it != null) {
                if(it.isNotBlank() && it.trim() == "S") {
                    SharedUtilityFunctions.gOdometer = edtOdo.text.toString().trim().toDouble()
                    SharedUtilityFunctions.gOdometer?.let { it1 -> SharedUtilityFunctions.gCurrentVehicle?.odometer_reading = it1 }
                    ll_ododetails.visibility = View.GONE
                    // The stored reading is split on the decimal point. The fraction goes to
                    // txt_ododec only when a dot is present, so 1234.5 shows "5".
                    val arrOdo = SharedUtilityFunctions.gCurrentVehicle?.odometer_reading.toString().split('.').toTypedArray()
                    if (arrOdo.size == 2) {
                        txt_ododec.text = arrOdo[1]
                    }
                    if (arrOdo[0] != null) {
                        val len = arrOdo[0].length
                        // Worked example: a reading of 1234.5 gives "1234", padded to "00001234"
                        // and reversed to "43210000", so txt_odo0 gets the units digit 4 and
                        // txt_odo4 gets 0. padStart never truncates, so a reading longer than
                        // eight digits still shows only its lowest eight.
                        val strOdo = arrOdo[0].padStart(8, '0')
                        val str = strOdo.toCharArray()
                        str.reverse()
                        txt_odo0.text = str[0].toString()
                        txt_odo1.text = str[1].toString()
                        txt_odo2.text = str[2].toString()
                        txt_odo3.text = str[3].toString()
                        txt_odo4.text = str[4].toString()
                        ll_odo5.visibility = View.GONE
                        ll_odo6.visibility = View.GONE
                        ll_odo7.visibility = View.GONE
                        // Digit slots 5 to 7 appear only when the integer part is long enough. A
                        // 6-digit reading shows slot 5, a 7-digit one shows 5 and 6, and 8 or more
                        // shows all three. Shorter readings keep all three hidden.
                        if (len >= 8) {
                            txt_odo5.text = str[5].toString()
                            txt_odo6.text = str[6].toString()
                            txt_odo7.text = str[7].toString()
                            ll_odo5.visibility = View.VISIBLE
                            ll_odo6.visibility = View.VISIBLE
                            ll_odo7.visibility = View.VISIBLE
                        } else if (len >= 7) {
                            txt_odo5.text = str[5].toString()
                            txt_odo6.text = str[6].toString()
                            ll_odo5.visibility = View.VISIBLE
                            ll_odo6.visibility = View.VISIBLE
                            ll_odo7.visibility = View.GONE
                        } else if (len >= 6) {
                            txt_odo5.text = str[5].toString()
                            ll_odo5.visibility = View.VISIBLE
                            ll_odo6.visibility = View.GONE
                            ll_odo7.visibility = View.GONE
                        }
                    }
                    txt_odo_last_updtd.text = " " + SharedUtilityFunctions.gVehicleDetails?.odoUpdated
                } else {
                    GeneralUtil.ShowAlertDialogOnError(this, resources.getString(R.string.lang_dash_odomtrupdate_error), resources.getString(R.string.lang_dash_odomtrupdate), resources.getString(R.string.lang_ok))

                }
            }
        }

        viewModelVehicleService.listTripFuel.observe(this) {
            if (it != null) {
                // Index 0 holds the trip series and index 1 the fuel series. Any value other than
                // "trip", including null, selects fuel.
                if(isfuelortrip == "trip") {
                    txt_fuel_dist.text = resources.getString(R.string.lang_tripdistance)
                    createTripFuelChart(it[0])
                }else{
                    txt_fuel_dist.text = resources.getString(R.string.lang_text_fuel)
                    createTripFuelChart(it[1])
                }
            } else {
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
        }

        viewModelVehicleService.listTemperature.observe(this) {
            if (it != null) {
                val adapterTemperature = TemperatureAdapter(this, it)
                lvTemp.adapter = adapterTemperature
            }
        }

        viewModelVehicleService.mapmobilise.observe(this) {
            if (it != null) {
                txt_immobilise.text = ""
                txt_imm_curstatus.text = resources.getString(R.string.lang_mobilized_txt)
                txt_time.text = resources.getString(R.string.lang_mobilize_pending)
            }
        }
        viewModelVehicleService.mapimMobilise.observe(this) {
            if (it != null) {
                txt_immobilise.text = ""
                txt_imm_curstatus.text = resources.getString(R.string.lang_immobilized_txt)
                txt_time.text = resources.getString(R.string.lang_immobilize_pending)

            }
        }

        viewModelVehicleService.vehicleLite.observe(this) {
            if (it != null) {
                startAnimationLoading()
                SharedUtilityFunctions.gVehicleDetails = it
                loadVehicleInfoWithPrivileges()
                setImmobalization()
                // isfirst is cleared after the first successful load, so later emissions are
                // handled as refreshes.
                isfirst = false
                endAnimationLoading()
                // This forms the polling loop. After a good result the next refresh runs in 10 s,
                // and after a null result it retries sooner, in 5 s. Both delays are posted on the
                // main looper.
                handler.postDelayed({ refreshData(loadCountRefresh) }, 10000)
            } else {
                handler.postDelayed({ refreshData(loadCountRefresh) }, 5000)
            }
        }
        viewModelVehicleService.vehicleLocator.observe(this) {
            if (it != null) {
                onVehicleLocator(it)
            }
        }

        viewModelVehicleService.strLocationName.observe(this) {
            if (it != null) {
                txt_share_geolocation.text = R.string.lang_shr_loc_sub_tag.toString() + it.toString()
            }
            else
            {
                txt_share_geolocation.text = getString(R.string.lang_share_note)
            }
        }

        viewModelVehicleService.vehicleLocatorList.observe(this) {
        }
        viewModelVehicleService.listUrlToken.observe(this) {
            if (it != null) {
                 dismissProgress()
                val sURl = it["url"].toString()
                if (sURl != null) {
                    val txt1 = resources.getString(R.string.lang_sharelocation_Msg1)
                    val txt2 = resources.getString(R.string.lang_sharelocation_Msg2)
                    val txt3 = resources.getString(R.string.lang_sharelocation_Msg3)
                    val txt = (txt1
                            + SharedUtilityFunctions.gVehicleDetails?.description
                            + txt2
                            + accessDuration
                            + txt3)
                    GeneralUtil.txtMsg = txt
                    SharedUtilityFunctions.gStrShareUrl = sURl
                    // The shared text is laid out as the message, a blank line, the link, another
                    // blank line, then the "Location name: " label.
                    val gmsgLoc: String = ((GeneralUtil.txtMsg + "\n\n" + SharedUtilityFunctions.gStrShareUrl + "\n\n"
                            + "Location name: "))
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, gmsgLoc)
                    startActivity(Intent.createChooser(intent, resources.getString(R.string.lang_share_Msg)))
                } else {
                    dismissProgress()
                    AlertDialog.Builder(this).setMessage(GeneralUtil.strUsrMsg)
                        .setTitle(getString(R.string.lang_error_title))
                        .setPositiveButton(getString(R.string.lang_ok), null).create().show()
                    if (!GeneralUtil.isNetworkAvailable(this)) {
                        startActivity(Intent(this, NoInternetPage::class.java))
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        }
        viewModelVehicleService.strShareLoc.observe(this) {
            if (it != null) {
                // Only the exact reply "success" switches the address back to read-only and
                // re-enables the navigation button. Any other value leaves the edit state
                // unchanged.
                if(it == "success") {
                    tv_address_edit.visibility = View.GONE
                    tv_address.visibility = View.VISIBLE
                    txt_address_intro.text = getString(R.string.lang_txt_address_btn_edit)
                    geo_loc_btn.isEnabled = true
                    geo_loc_btn.setImageResource(R.drawable.ic_navigation)
                    modelMessage = "locationname"
                    onLocGetFromAddress(tv_address_edit.text.toString())
                }
            }
        }

    }

}
