/*
 * Feeds PeriodicService items to a picker list: the count and items come straight from the given
 * list, and each row shows the item's periodicServiceDesc.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.model.PeriodicService

/**
 * The service items to pick from, one row each with its description.
 */
class ServiceItemAdapter(private val context: Context, private val list: List<PeriodicService>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): PeriodicService {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is simply the position, so it changes whenever the list order does.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused and only its description text is overwritten; otherwise the row
        // layout is inflated unattached, leaving the list view to add it.
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.serv_type_row_item, parent, false)
        row.findViewById<TextView>(R.id.lblServTypeDesc).text = list[position].periodicServiceDesc
        return row
    }
}
