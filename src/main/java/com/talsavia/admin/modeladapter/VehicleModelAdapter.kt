/*
 * Shows vehicle models as rows of vehgroup_row_item, the layout the make list also uses, with the
 * model name in its txtGroupName view and the select icon hidden. getView inflates a row only when
 * none is recycled and stores the holder from createViewHolder in the view's tag. On each call it
 * rebinds the name from list[position].
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.talsavia.admin.R
import com.talsavia.admin.model.VehicleModels

class VehicleModelAdapter(private val context: Context, private val list: List<VehicleModels>) : BaseAdapter() {
    var holder: ViewHolderVehModel? = null

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): VehicleModels {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertview: View?, parent: ViewGroup): View? {
        var convertView = convertview
        try{
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.vehgroup_row_item, parent, false)
                holder = createViewHolder(convertView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolderVehModel
            }

            val row_pos: VehicleModels = list.get(position)
            // INVISIBLE hides the icon but keeps its space in the row layout.
            holder?.imgSelect?.visibility = View.INVISIBLE
            holder?.txtModelName?.text  = row_pos.vehicleModelName
        }catch (e:Exception){
        }
        return convertView
    }

    /**
     * Assigns the shared holder field as well as returning it; the findViewById types are inferred
     * from the holder's properties.
     */
    fun createViewHolder(v: View): ViewHolderVehModel? {
        try{
            holder = ViewHolderVehModel()
            holder!!.txtModelName = v.findViewById(R.id.txtGroupName)
            holder!!.imgSelect = v.findViewById(R.id.imgSelect)
        }catch (e:Exception){
        }
        return holder
    }
}
