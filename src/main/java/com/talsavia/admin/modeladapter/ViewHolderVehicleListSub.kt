/*
 * Holds six vehicle views, five TextView and one ImageView, with no layouts or SwipeLayout; each
 * lateinit field must be assigned before it is first read.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.TextView

class ViewHolderVehicleListSub {
    lateinit var txt_vehlist_vehname: TextView
    lateinit var txt_vehlist_vehstatus: TextView
    lateinit var txt_vehlist_platenumber: TextView
    lateinit var txt_vehlist_vehstatusVal: TextView
    lateinit var img_vehlist_status: ImageView
    lateinit var txt_vehlist_lastseen: TextView
    lateinit var txt_vehlist_imei_no: TextView

}
