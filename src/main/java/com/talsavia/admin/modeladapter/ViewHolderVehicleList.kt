/*
 * Holds the views for one vehicle list item: text and image views for vehicle details,
 * LinearLayout containers and a SwipeLayout. Nothing is assigned here, so each lateinit field must
 * be set before it is first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout

class ViewHolderVehicleList{
    lateinit var txt_vehlist_vehname: TextView
    lateinit var txt_vehlist_vehstatus: TextView
    lateinit var txt_vehlist_platenumber: TextView
    lateinit var txt_vehlist_vehstatusVal: TextView
    lateinit var img_vehlist_status: ImageView
    lateinit var txt_vehlist_ignitionstatus: TextView
    lateinit var txt_vehlist_distcovered: TextView
    lateinit var txt_vehlist_hrsplied: TextView
    lateinit var txt_vehlist_ignitiondur: TextView
    lateinit var txt_vehlist_lastupdate: TextView

    lateinit var listviewfront: LinearLayout
    lateinit var btn_playlive: LinearLayout
    lateinit var btn_play_history: LinearLayout
    lateinit var ll_vehlist: LinearLayout

    lateinit var swipeLayout:SwipeLayout

}
