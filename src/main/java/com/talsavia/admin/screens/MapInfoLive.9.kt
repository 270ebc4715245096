package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Activity showing live details for the vehicle held in SharedUtilityFunctions.gVehicleDetails.
 * Each show method swallows its exceptions, so a failure leaves its views as they were.
 */
class MapInfoLive  : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback{


    lateinit var txt_tot_trips: TextView
    lateinit var txt_distance: TextView
    lateinit var txt_duration: TextView


    lateinit var txt_ign_status: TextView
    lateinit var txt_ign_time: TextView
    lateinit var txt_ign_locname: TextView
    lateinit var txt_poi_zones: TextView
    lateinit var txt_fen_poizones: TextView
    lateinit var txt_odo_last_updtd: TextView
    lateinit var edtOdo: EditText
    lateinit var txt_plate_no: TextView

    private val handler = Handler(Looper.getMainLooper())


    private var setParkFence=false


    fun showVehicleIgnition(){
        try {
            txt_plate_no.setText(" (${SharedUtilityFunctions.gVehicleDetails?.plateNumber})")

            // A null ig means ignition is not configured. Values other than "Y" and "N" leave the
            // previous status text and colour.
            if (SharedUtilityFunctions.gVehicleDetails?.ig==null){
                txt_ign_status.setText(" "+resources.getString(R.string.lang_not_configured))
                txt_ign_status.setTextColor(Color.GRAY)
            }else if (SharedUtilityFunctions.gVehicleDetails?.ig=="Y"){
                    txt_ign_status.setText(" ${resources.getString(R.string.lang_on).uppercase()}")
                txt_ign_status.setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
                } else if (SharedUtilityFunctions.gVehicleDetails?.ig=="N"){
                    txt_ign_status.setText(" ${resources.getString(R.string.lang_off).uppercase()}")
                txt_ign_status.setTextColor(Color.RED)
                }

                txt_ign_time?.setText(" ${SharedUtilityFunctions.gVehicleDetails?.igDur}")

                txt_ign_locname?.setText(SharedUtilityFunctions.gVehicleDetails?.ignStartLoc)

                // The location icon is hidden when no start location text was set.
                if (txt_ign_locname?.text.isNullOrEmpty()){
                    img_ign_loc.visibility=View.GONE
                }else{
                    img_ign_loc.visibility=View.VISIBLE
                }

                txt_parkfence.setOnClickListener {
                    btnParkfence_Click()
                }

        }catch (e : Exception){
        }
    }

    /**
     * When setParkFence is true, this sends "Y" and offers removal. Otherwise it sends "N" and
     * offers creation. The flag is not changed here.
     */
    fun btnParkfence_Click(){
        try {
            restartTimer()

          if (setParkFence){
              setParkFence("Y")
              txt_parkfence.setText(resources.getString(R.string.lang_remove_fence))

          }else{
              setParkFence("N")
              txt_parkfence.setText(resources.getString(R.string.lang_text_create_park_fence))

          }
        }catch (e: Exception){
        }

    }


    /**
     * Any user action restarts the auto-collapse countdown. The new random token is stored in
     * SharedUtilityFunctions.timercount and passed to startTimer.
     */
    fun restartTimer(){
        try {
            SharedUtilityFunctions.timercount=(100..1000).random()
            startTimer( SharedUtilityFunctions.timercount)
        }catch (e : Exception){
        }

    }

    /**
     * Posts a collapse after 180000 ms (3 minutes). Callbacks from earlier restarts are still
     * posted, but they find a newer token in timercount and do nothing. Only the latest restart
     * collapses the panel.
     */
    fun startTimer(tmecount:Int){
        try {
            handler.postDelayed({

                if (tmecount== SharedUtilityFunctions.timercount) {
                    mLayout.panelState= SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }, 180000)

        }catch (e : Exception){
        }
    }

    /**
     * The progress indicator is shown before the request. This method does not dismiss it.
     */
    fun setParkFence(status:String){
        try {
            var msg = resources.getString(R.string.lang_fetching)
            showProgress(msg)
            viewModelVehicleService.setParkFenceEnable(status)
        }catch (e : Exception){
        }
    }

    fun showOdometerDetails(){
        try {
            // A null reading keeps the previous gOdometer value, so the edit box still gets a
            // number.
            SharedUtilityFunctions.gOdometer=SharedUtilityFunctions.gVehicleDetails?.odometer_reading ?: SharedUtilityFunctions.gOdometer
            // An integer part and an optional decimal part. For example, "12345.6" splits into
            // ["12345", "6"], and "6" goes to txt_ododec.
            var a : List<String> = SharedUtilityFunctions.gVehicleDetails?.odometer_reading.toString().split(".")
            if (a.size==2){
                txt_ododec.setText(a[1])
            }
            if (a[0]!=null){
                // The length is taken before padding, so it counts the real digits that decide
                // whether the upper three dials show.
                var l = a[0].length
                // "12345" pads to "00012345". Reversed, arr[0] is the units digit '5' and arr[4]
                // is '1', so txt_odoN shows the digit worth 10^N.
                var odoreading = a[0].padStart(8,'0')
                var arr : List<Char> = odoreading.reversed().toList()
                if (arr!=null){
                    txt_odo0.setText(arr[0].toString())
                    txt_odo1.setText(arr[1].toString())
                    txt_odo2.setText(arr[2].toString())
                    txt_odo3.setText(arr[3].toString())
                    txt_odo4.setText(arr[4].toString())
                    // The five low dials are always shown. Dials 5 to 7 start hidden and appear
                    // only when the reading has 6, 7 or 8 or more digits.
                    ll_odo5.visibility=View.GONE
                    ll_odo6.visibility=View.GONE
                    ll_odo7.visibility=View.GONE
                }
                if (l>=8){
                    txt_odo5.setText(arr[5].toString())
                    txt_odo6.setText(arr[6].toString())
                    txt_odo7.setText(arr[7].toString())
                    ll_odo7.visibility=View.VISIBLE
                    ll_odo6.visibility=View.VISIBLE
                    ll_odo5.visibility=View.VISIBLE
                }
                else if (l>=7){
                    txt_odo5.setText(arr[5].toString())
                    txt_odo6.setText(arr[6].toString())

                    ll_odo7.visibility=View.GONE
                    ll_odo6.visibility=View.VISIBLE
                    ll_odo5.visibility=View.VISIBLE

                }
                else if (l>=6){
                    txt_odo5.setText(arr[5].toString())
                    ll_odo7.visibility=View.GONE
                    ll_odo6.visibility=View.GONE
                    ll_odo5.visibility=View.VISIBLE
                }
            }


            // An empty value clears both labels. "due" shows a warning in red and leaves the
            // last-updated text as it was. Any other value is shown as the last manual update.
            if (SharedUtilityFunctions.gVehicleDetails?.odoUpdated.isNullOrEmpty()){
                lbl_odo_manually_updtd.setText("")
                txt_odo_last_updtd.setText(" ")
            }else if (SharedUtilityFunctions.gVehicleDetails?.odoUpdated=="due"){
                lbl_odo_manually_updtd.setText("${resources.getString(R.string.lang_manual_update_due)}")
                lbl_odo_manually_updtd.setTextColor(ContextCompat.getColor(this,R.color.colorParkfenceRed))
            }else{
                lbl_odo_manually_updtd.setText("${resources.getString(R.string.lang_manually_updated)}")
                lbl_odo_manually_updtd.setTextColor(ContextCompat.getColor(this,R.color.colorVehinfoText))
                txt_odo_last_updtd.setText(" ${SharedUtilityFunctions.gVehicleDetails?.odoUpdated}")
            }


            txt_odo_updateNow.setOnClickListener {
                btnOdoUpdateNow_Click()
            }
            ll_odometer.setOnClickListener {
                btnOdoUpdateNow_Click()
            }
            img_close_odo_det.setOnClickListener {
                btnOdoClose_Click()
            }
            fabDone_odo.setOnClickListener {
                fabDoneOdo_Click()
            }
            // A new watcher is added on every call. Each edit calls edtOdo_TextChanged.
            edtOdo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    edtOdo_TextChanged()
                }
            })


        }catch (e: Exception){
        }
    }

    fun showTripDetails(){
        try {

            txt_tot_trips.setText(" ${SharedUtilityFunctions.gVehicleDetails?.trips}")
            txt_distance.setText(" ${SharedUtilityFunctions.gVehicleDetails?.distance_covered} ${resources.getString(R.string.lang_text_km)}")
            txt_duration.setText(" ${SharedUtilityFunctions.gVehicleDetails?.tripDur}")


            txt_trip_viewDetails.setOnClickListener{
                btnTripFuel_Click("trip")
            }
            ll_trip.setOnClickListener{
                btnTripFuel_Click("trip")
            }
            img_close_fueldist.setOnClickListener {
                btnCloseTripFuel_Click()
            }
        }catch (e : Exception){
        }
    }

    fun showSpeedDetails(){
        try {
            if (SharedUtilityFunctions.gVehicleDetails!=null){
                var curspeed = SharedUtilityFunctions.gVehicleDetails

                txt_curspeed.setText(" ${curspeed!!.speed} ${resources.getString(R.string.lang_kmperhr)}")

                // The French text omits the leading space used in other languages.
                if (SharedUtilityFunctions.lang == "fr"){
                    txt_avg_speed.setText("${curspeed.avgSpeed} ${resources.getString(R.string.lang_kmperhr)}")
                }else{
                    txt_avg_speed.setText(" ${curspeed.avgSpeed} ${resources.getString(R.string.lang_kmperhr)}")
                }
                // Exactly one violation uses the singular unit string.
                if (SharedUtilityFunctions.gVehicleDetails?.violation==1){
                    txt_violations.setText(" ${curspeed.violation} ${resources.getString(R.string.lang_Time)}")
                }else {
                    txt_violations.setText(" ${curspeed.violation} ${resources.getString(R.string.lang_times)}")
                }

            }
        }catch (e : Exception){
        }
    }

    fun showFuelDetails(){
        try {
            if (SharedUtilityFunctions.gVehicleDetails!=null){
                var fueldir = SharedUtilityFunctions.gVehicleDetails
                txt_curltrs.setText(" ${fueldir!!.fuel_reading} ${resources.getString(R.string.lang_ltr)}")
                txt_tank_capacity.setText(" ${fueldir!!.tankCap} ${resources.getString(R.string.lang_ltr)}")

            }

            txt_fuel_viewDet.setOnClickListener{
                btnTripFuel_Click("fuel")
            }
            ll_fuel.setOnClickListener{
                btnTripFuel_Click("fuel")
            }

            img_close_fueldist.setOnClickListener {
                btnCloseTripFuel_Click()
            }
        }catch (e : Exception){
        }
    }

    fun showAlertDetails(){
        try {
            if (SharedUtilityFunctions.gVehicleDetails!=null){
                var alert = SharedUtilityFunctions.gVehicleDetails
                txt_alert_today.setText(alert!!.cnt.toString())
                txt_alert_yest.setText(alert!!.yesterDayAlertCount.toString())

            }
            ll_alerts.setOnClickListener {
                btnViewAlert_Click()
            }
        }catch (e : Exception){
        }
    }

    fun showPOIDetails(){
        try {
            txt_poi_zones.setText("${SharedUtilityFunctions.gVehicleDetails?.poiZoneCount}")
            txt_fen_poizones.setText("${SharedUtilityFunctions.gVehicleDetails?.fencedPoiZoneCount}")
        }catch (e : Exception){
        }
    }



    /**
     * The progress indicator is dismissed right after the request is issued, not when its result
     * arrives.
     */
    fun loadVehicleUsge(){
        try {
            viewModelVehicleService.getVehicleUsage(1)
            dismissProgress()
        }catch (e : Exception){
        }
    }


    //updateOdo
    fun btnOdoUpdateNow_Click(){
        try {
           restartTimer()

           // Without vehicle details, nothing is opened. When offline, the user is moved to
           // NoInternetPage and this screen is finished first, so Back does not return here.
           if (SharedUtilityFunctions.gVehicleDetails == null){
               if (!GeneralUtil.isNetworkAvailable(this)) {
                   intent = Intent(this, NoInternetPage::class.java)
                   finish()
                   startActivity(intent)
                   overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
               }
               return
           }
            // The odometer editor opens only for users with the sInfoOdoUpdate privilege. It is
            // prefilled with the cached gOdometer.
            if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sInfoOdoUpdate,this,true)) {
                edtOdo.setText(SharedUtilityFunctions.gOdometer.toString())
                ll_ododetails.visibility = View.VISIBLE
            }
        }catch (e : java.lang.Exception){
        }
    }

    fun btnOdoClose_Click(){
        try {
            ll_ododetails.visibility=View.GONE
            restartTimer()

        }catch (e : java.lang.Exception){
        }
    }

    fun fabDoneOdo_Click(){
        try {
            updateOdoData()
            restartTimer()

        }catch (e : Exception){
        }
    }

}
