/*
 * Lists alert types with their counts in an adapter view, one row per Alert, inflating a fresh row
 * on each getView call. The count is red when positive and gray otherwise. Any binding error is
 * swallowed, so the caller's convertView comes back instead.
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
import com.talsavia.admin.model.Alert

class AlertListAdapter(private val context: Context, private val list: List<Alert>) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Alert {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {

            convertView =
                LayoutInflater.from(context).inflate(R.layout.alert_list_row_item, parent, false)

            val gfUsers_files = list[position]
            convertView.findViewById<TextView>(R.id.txtAlert).text = gfUsers_files.alertTypeName
            // The Int count is turned into a String first, because setText with a bare Int would
            // be read as a string resource id.
            convertView.findViewById<TextView>(R.id.txtAlertCount).setText(gfUsers_files.alertCount.toString())

            // For example, a count of 3 turns red, while 0 or a negative count stays gray.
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
