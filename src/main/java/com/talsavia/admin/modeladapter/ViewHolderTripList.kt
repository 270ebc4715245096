/*
 * Holds lateinit views for one trip row: start and end times, start and end locations, distance,
 * duration, top speed, and a plain LinearLayout kept as a colour strip.
 */
package com.talsavia.admin.modeladapter

import android.widget.LinearLayout
import android.widget.TextView

class ViewHolderTripList {
    lateinit var txt_triplist_frmtime: TextView
    lateinit var txt_triplist_totime: TextView
    lateinit var txt_triplist_frmlocation: TextView
    lateinit var txt_triplist_tolocation: TextView
    lateinit var txt_triplist_distance: TextView
    lateinit var txt_triplist_duration: TextView
    lateinit var txt_triplist_maxspeed: TextView

    lateinit var ll_colorstrip: LinearLayout
}
