package com.talsavia.admin.screens

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.charts.BarChart
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton

// View references for the odometer, trip, fuel, alert and geofence panels.
class MapInfoLive : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {
    /**
     * Every view here is lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException; assign them all before any callback or listener reads
     * them.
     */
    lateinit var ll_odometer: LinearLayout
    lateinit var ll_trip: LinearLayout
    lateinit var ll_fuel: LinearLayout
    lateinit var ll_geofence: LinearLayout
    lateinit var ll_alerts: LinearLayout


    lateinit var ll_odo5: LinearLayout
    lateinit var ll_odo6: LinearLayout
    lateinit var ll_odo7: LinearLayout


    lateinit var txt_distance: TextView
    lateinit var txt_duration: TextView
    lateinit var txt_avg_speed: TextView
    lateinit var txt_tot_trips: TextView
    lateinit var txt_curspeed: TextView
    lateinit var txt_curltrs: TextView

    lateinit var txt_odo0: TextView

    lateinit var txt_odo1: TextView
    lateinit var txt_odo2: TextView
    lateinit var txt_odo3: TextView
    lateinit var txt_odo4: TextView
    lateinit var txt_odo5: TextView
    lateinit var txt_odo6: TextView
    lateinit var txt_odo7: TextView


    lateinit var txt_odo_last_updtd: TextView
    lateinit var txt_odo_updateNow: TextView
    lateinit var lbl_odo_manually_updtd: TextView

    lateinit var txt_trip_viewDetails: TextView

    lateinit var ll_trip_fuel_details: LinearLayout
    lateinit var bchartTripFuel: BarChart
    lateinit var img_close_fueldist: ImageView

    lateinit var txt_poi_zones: TextView
    lateinit var txt_fen_poizones: TextView

    lateinit var ll_ododetails: LinearLayout
    lateinit var img_close_odo_det: ImageView

    /**
     * Its text is whatever the user typed and may be empty when read, so any parse of it must
     * handle that.
     */
    lateinit var edtOdo: EditText

    lateinit var txt_fuel_viewDet: TextView
    lateinit var txt_violations: TextView

    lateinit var txt_alert_today: TextView
    lateinit var txt_alert_yest: TextView


    lateinit var fabDone_odo: FloatingActionButton

    lateinit var txt_tank_capacity: TextView
    lateinit var txt_fuel_dist: TextView
    lateinit var txt_ododec: TextView

}
