/*
 * Feeds a list of key/value pairs to an adapter view, one row per pair: getCount and getItem read
 * the list directly, and getView inflates a new row on each call and shows keyName and keyTag1.
 * Binding errors are swallowed, so if inflating fails, getView returns the caller's convertView
 * unchanged.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.model.KeyValuePair

class AlertDetailsAdapter(private val context: Context, private val list: List<KeyValuePair>) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): KeyValuePair {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {

            // The recycled convertView is ignored, and attachToRoot false lets the list add the
            // row itself.
            convertView =
                LayoutInflater.from(context).inflate(R.layout.alert_details_row_item, parent, false)

            val gfUsers_files = list[position]
            convertView.findViewById<TextView>(R.id.txtAlertDetails).text = gfUsers_files.keyName
            convertView.findViewById<TextView>(R.id.txtOccurredTime).text = gfUsers_files.keyTag1
        } catch (ex: Exception) {
        }

        return convertView
    }
}
