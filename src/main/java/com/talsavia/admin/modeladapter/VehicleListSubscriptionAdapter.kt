/*
 * Binds a list of VehicleLite records to list rows, one row per element in list order. getView
 * inflates vehiclelist_sub_row_item only when no recycled view is offered. It caches the child
 * views in a ViewHolderVehicleListSub kept in the view's tag, then rewrites every field from
 * list[position] on each call, so no row keeps data from an earlier vehicle. The status code picks
 * both the circle icon and the label, and getFormattedText supplies the HTML that the last-seen
 * line renders.
 */
package com.talsavia.admin.modeladapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleLite

class VehicleListSubscriptionAdapter(private val context: Context, private val list: List<VehicleLite>) : BaseAdapter() {

    // Icon each inflated status view starts with, shown again for rows that set no other icon.
    private val defaultStatusIcons = HashMap<ImageView, Drawable?>()

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): VehicleLite {
        return list[position]
    }

    /**
     * The id is just the position, so it names a slot and not a vehicle if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertview: View?, parent: ViewGroup): View? {
        var convertView = convertview
        try {
            val holder: ViewHolderVehicleListSub
            if (convertView == null) {
                // attachToRoot is false: parent only supplies layout params, and the caller of
                // getView adds the returned view itself.
                convertView = LayoutInflater.from(context).inflate(
                    R.layout.vehiclelist_sub_row_item, parent, false
                )
                holder = ViewHolderVehicleListSub()
                holder.img_vehlist_status =
                    convertView.findViewById<View>(R.id.img_vehlist_status) as ImageView
                // Read before any setImageResource call on this view, so it stores the layout's
                // own drawable; the map gains one entry per inflated row, keyed by the ImageView
                // instance.
                defaultStatusIcons[holder.img_vehlist_status] = holder.img_vehlist_status.drawable
                holder.txt_vehlist_vehname =
                    convertView.findViewById<View>(R.id.txt_vehlist_vehname) as TextView
                holder.txt_vehlist_platenumber =
                    convertView.findViewById<View>(R.id.txt_vehlist_platenumber) as TextView
                holder.txt_vehlist_vehstatus =
                    convertView.findViewById<View>(R.id.txt_vehlist_vehstatus) as TextView
                holder.txt_vehlist_vehstatusVal =
                    convertView.findViewById<View>(R.id.txt_vehlist_vehstatusVal) as TextView
                holder.txt_vehlist_lastseen =
                    convertView.findViewById<View>(R.id.txt_vehlist_lastseen) as TextView
                holder.txt_vehlist_imei_no =
                    convertView.findViewById<View>(R.id.txt_vehlist_imei_no) as TextView
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolderVehicleListSub
            }
            val row_pos: VehicleLite = list.get(position)
            holder.txt_vehlist_vehname.setText(row_pos.vehicleName)
            holder.txt_vehlist_platenumber.setText(row_pos.plate)
            val stringResources = context.resources
            var vehStatus: String =
                stringResources.getString(R.string.lang_vehstatus_moving)
            // Each known code sets both icon and label: "I" gives the blue circle and the idling
            // string plus a trailing space, while "R" and "D" both give the gray circle with the
            // delay string.
            if (row_pos.status == "S") { //stopped
                holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_red)
                vehStatus = stringResources.getString(R.string.lang_text_stoppedfor) + " "
            }else if (row_pos.status == "R") { //delay
                holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_gray)
                vehStatus = stringResources.getString(R.string.lang_delay_updatefor) + " "
            }else if (row_pos.status == "D") { //delay
                holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_gray)
                vehStatus = stringResources.getString(R.string.lang_delay_updatefor) + " "
            } else if (row_pos.status == "I") { //idle
                holder.img_vehlist_status.setImageResource(R.drawable.ic_circle_blue)
                vehStatus = stringResources.getString(R.string.lang_text_idlingfor) + " "
            } else {
                // Resetting the icon matters on recycled views, which otherwise keep the colored
                // circle set for an earlier row.
                holder.img_vehlist_status.setImageDrawable(defaultStatusIcons[holder.img_vehlist_status])
            }
            // A null status shows the moving label followed by " -".
            if(row_pos.status == null){
                holder.txt_vehlist_vehstatus.setText("$vehStatus -")
            } else
            if (row_pos.status == "M") {
                holder.txt_vehlist_vehstatus.setText(vehStatus)
            }else{
                holder.txt_vehlist_vehstatus.setText(vehStatus)
            }
            holder.txt_vehlist_vehstatusVal.setText(row_pos.statusValue)
            val lastseen: String = stringResources.getString(R.string.lang_text_lastseen)
            var lastupdated: String? = row_pos.lastUpdateStr
            // getFormattedText takes a non-null string, though its result is only shown when the
            // original value was present.
            if (lastupdated == null) lastupdated = ""
            val formatedhtml_str = getFormattedText(lastseen, lastupdated)
            if (row_pos.lastUpdateStr != null) {
                // From API 24 the flagged overload is used, and FROM_HTML_MODE_LEGACY keeps the
                // parsing behavior of the one-argument call used below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.txt_vehlist_lastseen.setText(
                        Html.fromHtml(
                            formatedhtml_str,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    holder.txt_vehlist_lastseen.setText(Html.fromHtml(formatedhtml_str))
                }
            } else {
                // Cleared explicitly so a recycled row does not keep the last-seen text of its
                // previous vehicle.
                holder.txt_vehlist_lastseen.setText("")
            }
            holder.txt_vehlist_imei_no.text = row_pos.imei
        }catch (e:Exception){

        }

        return convertView
    }

    /**
     * Wraps the inputs in font tags for Html.fromHtml. For lastseen "Last seen" and lastdate
     * "10:05", the rendered text reads "( Last seen 10:05)", with the parentheses and date in one
     * color and the label in another.
     */
    fun getFormattedText(lastseen: String, lastdate: String): String {
        var html_str = "";
        try{
            if(SharedUtilityFunctions.lang=="ar") {
                html_str += "<font color=#61616d>(</font> <font color=#a3a3a3>" + lastseen + " </font>"
                html_str +="<font color=#61616d>" + lastdate + ")</font>"
            }else {
                html_str += "<font color=#61616d>(</font> <font color=#a3a3a3>" + lastseen + " </font>"
                html_str +="<font color=#61616d>" + lastdate + ")</font>"
            }
        }catch (e:Exception){

        }
        return html_str
    }

}
