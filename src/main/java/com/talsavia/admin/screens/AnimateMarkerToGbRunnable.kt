/*
 * Animates the vehicle marker to a fixed target: each run eases elapsed time through the
 * interpolator, moves the marker along the great-circle path, copies it into arrayPoints, and
 * reposts itself every 16 ms until done.
 */
package com.talsavia.admin.screens

import android.os.SystemClock
import android.view.animation.Interpolator
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlin.jvm.internal.Ref

class AnimateMarkerToGbRunnable(
    private val start: Long,
    private val durationInMs: Float,
    private val interpolator: Interpolator,
    private val startPosition: Ref.ObjectRef<LatLng?>,
    private val live: MapInfoLive,
    private val finalPosition: LatLng
) :Runnable{

    var elapsed: Long = 0
    var t: Float = 0F
    var v: Float = 0F
    override fun run() {
        elapsed = SystemClock.uptimeMillis() - start
        t = (elapsed / durationInMs).coerceAtMost(1F)
        v = interpolator.getInterpolation(t)
        // The start is re-read each frame, so v is applied to the distance still left, not to the
        // original route.
        startPosition.element = live.myVehicle?.position
        live.myVehicle?.position = (SphericalUtil.interpolate(startPosition.element, finalPosition, v.toDouble()))

        live.arrayPoints = live.myVehicle?.position
        // Repeat till progress is complete.
        if (t < 1) {
            // Post again 16ms later.
            live.handler.postDelayed(this, 16)
        }
    }
}
