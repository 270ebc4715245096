/*
 * Feeds KeyValuePair entries to a list view: the count and items come straight from the list, and
 * each row shows only the entry's keyName.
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

/**
 * The place categories, one row each with its name.
 */
class POITypeListAdapter(private val context: Context, private val list: List<KeyValuePair>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): KeyValuePair {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // No separate ids are kept, so each item's id is its position.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row keeps its layout and only its text is replaced; a new row is inflated
        // without attaching it, since the list view adds it itself.
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.poi_type_list_row_item, parent, false)
        row.findViewById<TextView>(R.id.txtname).text = list[position].keyName
        return row
    }
}
