/*
 * Lists place/fence entries from KeyValuePair items, showing keyName as the title and choosing the
 * pin icon from keyTag1. Each getView call inflates a row only when there is no view to reuse, and
 * looks up its views every time.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.talsavia.admin.R
import com.talsavia.admin.model.KeyValuePair

class FenceListAdapter(
    private val context: Context,
    private val list: List<KeyValuePair>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): KeyValuePair = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        try {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.fence_list_row_item, parent, false)
            }

            val keyValuePair = list[position]

            view?.findViewById<TextView>(R.id.txtPoi)?.text = keyValuePair.keyName

            // The match is case-sensitive, so only exactly "Y" gives the selected pin. Both
            // branches set an image so a reused row drops its old icon.
            if (keyValuePair.keyTag1.equals("Y", ignoreCase = false)) {
                view?.findViewById<ImageView>(R.id.imgFence)?.setImageResource(R.drawable.ic_place_selected)
            } else {
                view?.findViewById<ImageView>(R.id.imgFence)?.setImageResource(R.drawable.ic_place)
            }

            view?.findViewById<TextView>(R.id.txtOccurredTime)?.text = keyValuePair.keyTag1

        } catch (_: Exception) { }

        return view
    }
}
