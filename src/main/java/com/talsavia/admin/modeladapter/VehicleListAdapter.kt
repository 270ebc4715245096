/*
 * Binds a possibly null list of VehicleListView records to list rows and fills each row with the
 * name, plate, a coloured status dot and label, ignition on/off text, durations and distances.
 * Tapping a row's front, its play-live button or its play-history button first writes the chosen
 * vehicle, its odometer reading and its vehicle type into static fields of SharedUtilityFunctions.
 * Only when the context is a VehicleList activity does it then call the matching handler there,
 * and that handler takes no arguments, so the shared fields are set before it runs. Each row's
 * SwipeLayout gets a listener that records opened rows in swipeList and closes them when another
 * row starts to open.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.daimajia.swipe.SwipeLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.screens.VehicleList

/**
 * The context is used both to inflate rows and as the target of click callbacks; a null
 * vehicleList acts as an empty list.
 */
class VehicleListAdapter(private val context: Context, private val vehicleList: List<VehicleListView>?) : BaseAdapter() {

    override fun getCount(): Int {
        // A null list gives zero rows, so the list view asks for no positions.
        return vehicleList?.size ?: 0
    }

    override fun getItem(position: Int): VehicleListView? {
        // Returns null when the list is null; a position outside the list throws
        // IndexOutOfBoundsException from List.get.
        return vehicleList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // The row position is used as the id, so ids change when the list contents shift.
        return position.toLong()
    }

    /**
     * Inflates a new row on every call without using convertView, looks up its child views into a
     * new holder, and fills them from the vehicle at this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolderVehicleList
        val v: View

        val inflater = LayoutInflater.from(context)
        v = inflater.inflate(R.layout.vehiclelist_row_item, parent, false)

        holder = ViewHolderVehicleList()

        holder.img_vehlist_status = v.findViewById<ImageView>(R.id.img_vehlist_status)
        holder.txt_vehlist_vehname = v.findViewById(R.id.txt_vehlist_vehname)
        holder.txt_vehlist_platenumber = v.findViewById(R.id.txt_vehlist_platenumber)
        holder.txt_vehlist_vehstatus = v.findViewById(R.id.txt_vehlist_vehstatus)
        holder.txt_vehlist_ignitionstatus = v.findViewById(R.id.txt_vehlist_ignitionstatus)
        holder.txt_vehlist_vehstatusVal = v.findViewById(R.id.txt_vehlist_vehstatusVal)
        holder.txt_vehlist_lastupdate = v.findViewById(R.id.txt_vehlist_lastupdate)
        holder.txt_vehlist_ignitiondur = v.findViewById(R.id.txt_vehlist_ignitiondur)
        holder.txt_vehlist_distcovered = v.findViewById(R.id.txt_vehlist_distcovered)
        holder.txt_vehlist_hrsplied = v.findViewById(R.id.txt_vehlist_hrsplied)
        holder.ll_vehlist = v.findViewById(R.id.ll_vehlist)
        holder.btn_playlive = v.findViewById(R.id.ll_playlive)
        holder.btn_play_history = v.findViewById(R.id.ll_playhistory)
        holder.listviewfront = v.findViewById<LinearLayout>(R.id.ll_front)

        val currentVehicle: VehicleListView? = vehicleList?.get(position)

        holder.txt_vehlist_vehname.text = currentVehicle?.vehicleDisplayName
        holder.txt_vehlist_platenumber.text = currentVehicle?.plateNumber

        // This moving label stays only when the vehicle is null; for any non-null vehicle a branch
        // below overwrites it with a label plus a trailing space.
        var statusText = context.getResources().getString(R.string.lang_vehstatus_moving)
        if (currentVehicle != null) {
            // The disconnected field is matched by substring in the order grey, blue, green, red,
            // so a value containing both "blue" and "red" shows blue and idling; a null or
            // unmatched value falls back to grey and the delayed-update label.
            if (currentVehicle?.disconnected != null) {
                if (currentVehicle?.disconnected!!.contains("grey")) {
                    holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_gray)
                    statusText = context.getResources()
                        .getString(R.string.lang_delay_updatefor) + " "
                } else if (currentVehicle?.disconnected!!.contains("blue")) {
                    holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_blue)
                    statusText = context.getResources()
                        .getString(R.string.lang_text_idlingfor) + " "
                } else if (currentVehicle?.disconnected!!.contains("green")) {
                    holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_green)
                    statusText = context.getResources()
                        .getString(R.string.lang_vehstatus_moving) + " "
                } else if (currentVehicle?.disconnected!!.contains("red")) {
                    holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_red)
                    statusText = context.getResources()
                        .getString(R.string.lang_text_stoppedfor) + " "
                } else {
                    holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_gray)
                    statusText = context.getResources()
                        .getString(R.string.lang_delay_updatefor) + " "
                }
            } else {
                holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_gray)
                statusText = context.getResources()
                    .getString(R.string.lang_delay_updatefor) + " "
            }

            if (currentVehicle?.ignitionOn != null) {
                var igstatus = currentVehicle.ignitionOn!!.trim()

                // The red test must come first because "ignition-icon-red" also contains
                // "ignition-icon"; that value shows off in red, "ignition-icon" alone shows on in
                // the accent colour, and anything else or null shows off in red.
                if (igstatus.indexOf("ignition-icon-red", 0) > -1) {
                    holder.txt_vehlist_ignitionstatus.text =
                        " " + context.getResources().getString(R.string.lang_off)
                    holder.txt_vehlist_ignitionstatus.setTextColor(Color.RED)
                } else if (igstatus.indexOf("ignition-icon", 0) > -1) {
                    holder.txt_vehlist_ignitionstatus.text =
                        " " + context.getResources().getString(R.string.lang_on)
                    holder.txt_vehlist_ignitionstatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorAccent
                        )
                    )
                } else {
                    holder.txt_vehlist_ignitionstatus.text =
                        " " + context.getResources().getString(R.string.lang_off)
                    holder.txt_vehlist_ignitionstatus.setTextColor(Color.RED)
                }
            } else {
                holder.txt_vehlist_ignitionstatus.text =
                    " " + context.getResources().getString(R.string.lang_off)
                holder.txt_vehlist_ignitionstatus.setTextColor(Color.RED)
            }
        }
        // For a null vehicle this shows the default moving label without a trailing space, and the
        // icon and ignition views keep their layout defaults.
        holder.txt_vehlist_vehstatus.text = statusText
        // Arabic is right-to-left, so the parentheses are mirrored
        if (SharedUtilityFunctions.lang == "ar") {
            if (currentVehicle != null) {
                // With movDur "5 min" this reads " )5 min", and the lastUpdate view below starts
                // with "(" so the pair reads correctly right to left.
                holder.txt_vehlist_vehstatusVal.text = " )" + currentVehicle.movDur
            }
        } else {
            if (currentVehicle != null) {
                // With movDur "5 min" this reads "5 min (", and the lastUpdate view below ends
                // with ")" to close the pair.
                holder.txt_vehlist_vehstatusVal.setText(currentVehicle.movDur + " (")
            }
        }

        if (SharedUtilityFunctions.lang == "ar") {
            if (currentVehicle != null) {
                holder.txt_vehlist_lastupdate.text = "(" + currentVehicle.lastUpdate
            }
        } else {
            if (currentVehicle != null) {
                holder.txt_vehlist_lastupdate.text = currentVehicle.lastUpdate + ")"
            }
        }

        holder.txt_vehlist_ignitiondur.text = currentVehicle?.igDur
        // Distance and hours are turned into text with toString.
        holder.txt_vehlist_distcovered.text = currentVehicle?.distance_covered.toString()
        holder.txt_vehlist_hrsplied.text = currentVehicle?.hoursPlied.toString()

        holder.swipeLayout = v.findViewById(R.id.swipe_layout)


        v.setTag(holder)

        // LayDown keeps the rear buttons fixed beneath while the front surface slides off them.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        // Each listener captures the row position, so a tap looks up the vehicle by that index in
        // vehicleList when it happens.
        holder.btn_playlive.setOnClickListener(onPlayLiveListener(position, holder))
        context.isRestricted()
        holder.btn_play_history.setOnClickListener(onPlayHistoryListener(position, holder))

        holder.listviewfront.setOnClickListener { onListViewFrontClickListener(position, holder) }

        // A new swipe listener is attached to each freshly inflated row's layout.
        setSwipeViewFeatures(holder.swipeLayout)


        return v
    }

    /**
     * Publishes the row's vehicle through the shared static fields before calling the activity;
     * the play-history and play-live listeners below follow the same order but call different
     * activity handlers.
     */
    fun onListViewFrontClickListener(position: Int, holder: ViewHolderVehicleList) {
        val currentVehicle: VehicleListView? = vehicleList?.get(position)
        SharedUtilityFunctions.gCurrentVehicle = currentVehicle
        SharedUtilityFunctions.gOdometer = currentVehicle?.odometer_reading
        SharedUtilityFunctions.vehicleType = (currentVehicle?.vehicleType)
        if (context is VehicleList) {
            val vehicleListActivity = context
            vehicleListActivity.onListViewFrontClick()
        }
    }

    /**
     * Builds the play-history click listener; it sets the same shared fields, then calls
     * onListViewPlayHistoryClick on a VehicleList context.
     */
    private fun onPlayHistoryListener(position: Int, holder: ViewHolderVehicleList): View.OnClickListener {
        return View.OnClickListener {
            val currentVehicle: VehicleListView? = vehicleList?.get(position)
            SharedUtilityFunctions.gCurrentVehicle = currentVehicle
            SharedUtilityFunctions.gOdometer = currentVehicle?.odometer_reading
            SharedUtilityFunctions.vehicleType = (currentVehicle?.vehicleType)
            if (context is VehicleList) {
                val vehicleListActivity = context
                vehicleListActivity.onListViewPlayHistoryClick()
            }
        }
    }

    /**
     * Builds the play-live click listener; it sets the same shared fields, then calls
     * onListViewPlayLiveClick on a VehicleList context.
     */
    private fun onPlayLiveListener(position: Int, holder: ViewHolderVehicleList): View.OnClickListener {
        return View.OnClickListener {
            val currentVehicle: VehicleListView? = vehicleList?.get(position)
            SharedUtilityFunctions.gCurrentVehicle = currentVehicle
            SharedUtilityFunctions.gOdometer = currentVehicle?.odometer_reading
            SharedUtilityFunctions.vehicleType = (currentVehicle?.vehicleType)
            if (context is VehicleList) {
                val vehicleListActivity = context
                vehicleListActivity.onListViewPlayLiveClick()
            }
        }
    }

    /**
     * This holds the layout that has most recently opened. It is cleared each time a row starts
     * to open, after the other rows have been told to close.
     */
    var swipeList: ArrayList<SwipeLayout> = ArrayList()
    /**
     * Listener registration sits in a try block, so an exception is only printed and the row still
     * shows without the close-others behaviour.
     */
    fun setSwipeViewFeatures(sl: SwipeLayout) {
        try {
            sl.addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onClose(layout: SwipeLayout) {
                }

                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
                override fun onOpen(layout: SwipeLayout) {
                    // The same layout can be added more than once if it opens twice between
                    // clears.
                    swipeList.add(layout)
                }

                override fun onStartClose(layout: SwipeLayout) {
                }

                // For example, with rows A and B recorded and C starting to open, A and B close
                // with animation, the list empties, C is opened explicitly, and onOpen then
                // records C.
                override fun onStartOpen(layout: SwipeLayout) {
                    // Close every other open row before this one opens
                    for (currSwipe in swipeList) {
                        if (currSwipe != layout) {
                            currSwipe.close(true)
                        }
                    }
                    swipeList.clear()
                    layout.open(true)
                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}
            })
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }
}
