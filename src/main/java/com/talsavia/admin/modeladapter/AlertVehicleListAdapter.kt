/*
 * Shows per-vehicle alert counts in an adapter view: each row gets the vehicle name, plate and
 * count, and a new row is inflated on every getView call. Counts above zero are colored red and
 * the rest gray. Exceptions during binding are dropped, leaving the caller's convertView as the
 * result.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talsavia.admin.R
import com.talsavia.admin.model.VehicleAlertCount

class AlertVehicleListAdapter(private val context: Context, private val list: List<VehicleAlertCount>) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): VehicleAlertCount {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {

            convertView =
                LayoutInflater.from(context).inflate(R.layout.alert_vehiclelist_row_item, parent, false)

            val gfUsers_files = list[position]
            convertView.findViewById<TextView>(R.id.txt_vehlist_vehname).text = gfUsers_files.vehicleName
            convertView.findViewById<TextView>(R.id.txt_vehlist_platenumber).setText(gfUsers_files.plate)
            // Converting the count to a String avoids the setText(Int) overload, which expects a
            // resource id.
            convertView.findViewById<TextView>(R.id.txtAlertCount).setText(gfUsers_files.alertCount.toString())

            // A count of 1 shows red and 0 shows gray; only values above zero are highlighted.
            if (gfUsers_files.alertCount > 0)
                convertView.findViewById<TextView>(R.id.txtAlertCount).setTextColor(
                    ContextCompat.getColor(context,R.color.colorRed))
            else
                convertView.findViewById<TextView>(R.id.txtAlertCount).setTextColor(
                    ContextCompat.getColor(context,R.color.colorGrayBg))

        } catch (ex: Exception) {
        }

        return convertView
    }
}
