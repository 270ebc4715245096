/*
 * Binds a list of KeyValuePair entries to rows of a list widget, showing each entry's name and its
 * value as text. getView inflates a fresh row on every call instead of reusing convertView, looks
 * up the two TextViews and fills them. Any exception during binding is caught and discarded, and
 * whatever view was assigned by then is returned.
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

class TemperatureAdapter(private val context: Context, private val list: List<KeyValuePair>) :
    BaseAdapter() {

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

            convertView = LayoutInflater.from(context).inflate(R.layout.temp_list_row_item, parent, false)

            val item = list[position]

            convertView.findViewById<TextView>(R.id.txtname).text=item.keyName
            convertView.findViewById<TextView>(R.id.txtcount).text=item.keyValue.toString()


        }catch (e:Exception){
        }

        return convertView
    }

}
