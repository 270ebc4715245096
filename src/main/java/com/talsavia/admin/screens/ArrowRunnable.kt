package com.talsavia.admin.screens

import android.os.SystemClock
import android.view.animation.Interpolator
import com.talsavia.admin.R
import com.talsavia.admin.model.VehicleLocatorMobileLite
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator

/**
 * Moves the marker one frame per run and reposts itself on tripHistoryList.handler about every 16
 * ms (roughly 60 fps) until progress reaches 1.
 */
class ArrowRunnable(
    private val start: Long,
    private val durationInMs: Float,
    private val interpolator: Interpolator,
    private val marker: Marker,
    private val startPosition: LatLng,
    private val finalPosition: LatLng,
    private val tripHistoryList: TripHistoryList,
    private val vehObj: VehicleLocatorMobileLite,
    private val iconGen: IconGenerator
) : Runnable {
    var elapsed: Long = 0
    var t: Float = 0F
    var v: Float = 0F
    override fun run() {
        // Calculate progress using interpolator
        elapsed = SystemClock.uptimeMillis() - start
        // Linear progress is clamped at 1.0. For example, 500 ms elapsed over 1000 ms gives 0.5, and
        // a late last frame is held at 1.0.
        t = (elapsed / durationInMs).coerceAtMost(1.0f)
        v = interpolator.getInterpolation(t)
        // The interpolation follows the great-circle path between the two points, with v as the
        // fraction covered.
        marker.position = SphericalUtil.interpolate(startPosition, finalPosition, v.toDouble())
        marker.snippet = tripHistoryList.resources.getString(R.string.lang_speedtext) + ": " + vehObj.spd + " " +
                tripHistoryList.resources.getString(R.string.lang_text_kmph) + "," + tripHistoryList.resources.getString(R.string.lang_timetext) + ": " + vehObj.dtDis
        marker.hideInfoWindow()
        iconGen.setBackground(null)
        iconGen.setContentView(tripHistoryList.setCustomMarker(vehObj, true))
        tripHistoryList.myVehicle?.setIcon(BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon()))
        marker.setAnchor(0.5f, 0.5f)
        marker.zIndex=1000f
        // Reposting stops on the first frame where t reaches 1, so the run that crosses the end is
        // the last one.
        if (t < 1.0f) {
            tripHistoryList.handler.postDelayed(this, 16)
        }
    }
}
