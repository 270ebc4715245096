/*
 * Shows recorded trips, one row per TrackListMob, with start and end times and places, distance,
 * duration, top speed and a colored strip. getView uses the holder pattern: a row is inflated and
 * its child views looked up only when no recycled view is passed in. The holder is stored in the
 * view's tag, so later calls only read it back. getFormattedDuration turns the trip duration into
 * a short days/hours or hours/minutes label.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.model.TrackListMob

class TripHistoryListAdapter(private val context: Context, private val trackListMob: List<TrackListMob>) :
    BaseAdapter() {
    override fun getCount(): Int {
        return trackListMob.size
    }

    override fun getItem(position: Int): TrackListMob {
        return trackListMob[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        var view = view
        try {

            val viewHolderGeneral: ViewHolderTripList?

            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.trip_historylist_rowitem_layout, parent, false)
                viewHolderGeneral = ViewHolderTripList()

                viewHolderGeneral.ll_colorstrip=view.findViewById(R.id.ll_colorstrip)
                viewHolderGeneral.txt_triplist_frmtime=view.findViewById(R.id.txt_frm_time)
                viewHolderGeneral.txt_triplist_frmlocation=view.findViewById(R.id.txt_frm_location)
                viewHolderGeneral.txt_triplist_totime=view.findViewById(R.id.txt_to_time)
                viewHolderGeneral.txt_triplist_tolocation=view.findViewById(R.id.txt_to_location)
                viewHolderGeneral.txt_triplist_distance=view.findViewById(R.id.txt_distance)
                viewHolderGeneral.txt_triplist_duration=view.findViewById(R.id.txt_duration)
                viewHolderGeneral.txt_triplist_maxspeed=view.findViewById(R.id.txt_maxspeed)

                view.setTag(viewHolderGeneral)



            } else {
                // Recycled rows arrive with the holder stored in their tag at inflation, so the
                // findViewById lookups are not repeated.
                viewHolderGeneral = view.getTag() as ViewHolderTripList
            }






            val trackListMob = trackListMob[position]

            // parseColor throws on a color string it cannot read. The strip is then cleared and
            // the text bindings below still run.
            try {
                viewHolderGeneral.ll_colorstrip.setBackgroundColor(Color.parseColor(trackListMob.stripColor))
            } catch (e: Exception) {
                viewHolderGeneral.ll_colorstrip.setBackgroundColor(Color.TRANSPARENT)
            }

            viewHolderGeneral.txt_triplist_frmtime.text=trackListMob.frmTm
            viewHolderGeneral.txt_triplist_frmlocation.text=trackListMob.frmLoc

            viewHolderGeneral.txt_triplist_totime.text=trackListMob.toTm
            viewHolderGeneral.txt_triplist_tolocation.text=trackListMob.toLoc

            // Distance and max speed are shown as the raw number, a space, then the localized unit
            // string, e.g. a dist of 12.5 gives "12.5 " followed by the km text.
            viewHolderGeneral.txt_triplist_distance.text=trackListMob.dist.toString()+" "+context.resources.getString(R.string.lang_text_km)
            viewHolderGeneral.txt_triplist_duration.text=getFormattedDuration(trackListMob.dur)
            viewHolderGeneral.txt_triplist_maxspeed.text=trackListMob.maxSp.toString()+" "+context.resources.getString(R.string.lang_kmperhr)

        }catch (e:Exception){
        }

        // If anything above threw, the exception is discarded and the row is returned as far as it
        // was bound, or null if inflation itself failed.
        return view
    }



    // Input is in milliseconds; shows days and hours, or hours and minutes when under a day.
    fun getFormattedDuration(time_sec: Double): String {

        var result: String

        // Each unit is the total scaled to that unit and reduced modulo the next larger one, while
        // days is left unbounded. For example, 5400000 ms gives hrs 1 and mins 30, which yields
        // "1h 30m ".
        val secs = (time_sec/1000).toInt() % 60
        val mins = (time_sec/(60*1000) % 60).toInt()
        val hrs = (time_sec/(60*60*1000) % 24).toInt()
        val days = (time_sec/(24 * 60 * 60 * 1000)).toInt()

        // From one full day up, minutes are dropped: 90061000 ms gives days 1 and hrs 1, returned
        // as "1d 1h ". Both branches leave a trailing space.
        if(days>0){
            result = days.toString() + "d " + hrs + "h "

        }else{
            result = hrs.toString() + "h " + mins + "m "
        }

        return result
    }


}
