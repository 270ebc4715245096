/*
 * Replays a list of recorded vehicle positions on the live map, one every 3 seconds, by reposting
 * itself on the screen's handler with a shared index. Each step pins the position and shows a
 * place name taken from the record, from the last saved name or from a geocoding request; after
 * the last step it hands over to live tracking.
 */
package com.talsavia.admin.screens

import android.content.SharedPreferences
import android.view.View
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleLocator
import kotlin.jvm.internal.Ref

class VehicleLocatorRunnable(
    private val locators: List<VehicleLocator>,
    private val index : Ref.IntRef,
    private val prefs :SharedPreferences,
    private val live: MapInfoLive,
    private val context :Ref.ObjectRef<MapInfoLive>
) :Runnable{

    override fun run() {
        // The caller must post this with index below locators.size, since the list is read here
        // without a bounds check.
        SharedUtilityFunctions.gVehicleLocator = locators[index.element]

        locators[index.element]?.let { live.setPinLocation(it) }
        val editor = prefs.edit()
        if (locators[index.element]?.locationname != null && locators[index.element]?.locationname != "")
        {
            // A leading '*' hides the save-as-POI control, and every '*' is stripped before
            // display, so "*Depot" shows as "Depot".
            if(locators[index.element]?.locationname?.substring(0,1)=="*")
            {
                live.txt_save_as_poi.visibility = View.GONE
            }
            live.txt_location_to.text = locators[index.element]?.locationname?.replace("*","")
            editor.putString("location_curr",locators[index.element]?.locationname)
            editor.apply()
            editor.commit()
        }
        else {
            val getLocLive = prefs.getString("location_curr", "")
            if(getLocLive != null && getLocLive != "")
            {
                if(getLocLive?.substring(0,1) == "*")
                {
                    live.txt_save_as_poi.visibility = View.GONE
                }
                live.txt_location_to.text = getLocLive?.replace("*","")!!
            }
            else {
                live.viewModelVehicleService.getGoogleLocationName(
                    locators[index.element]?.latitude.toString(),
                    locators[index.element]?.longitude.toString(),
                    context.element)
            }
        }

        // For three records the steps run at 0, 3 and 6 s, and live location fetching starts 2 s
        // after the last, at 8 s, from that record's datetime.
        if (index.element + 1 == locators!!.size)
        {

            live.handler.postDelayed({
                val lastDateVal = locators.last()?.datetime
                if(lastDateVal != null) {
                    live.lasttimeLive = lastDateVal
                    live.getMapLiveLocation(lastDateVal)
                }
                else
                {
                    live.getMapLiveLocation("")
                }
                live.needZoom = false
            },
                2000)

        }

        index.element = index.element + 1
        if (index.element < locators!!.size) {
            // Post again 3s later.
            live.handler.postDelayed(this, 3000)
        }


    }

}
