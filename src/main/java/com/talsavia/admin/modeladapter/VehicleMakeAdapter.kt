/*
 * Shows vehicle makes as rows of vehgroup_row_item, each with the make name and the select icon
 * hidden. getView inflates a row only when no recycled view is given. It gets the row's
 * ViewHolderVehMake from createViewHolder or from the view's tag, then binds list[position].
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.talsavia.admin.R
import com.talsavia.admin.model.VehicleMakes

class VehicleMakeAdapter(private val context: Context, private val list: List<VehicleMakes>) : BaseAdapter() {
    /**
     * One field shared by all rows: getView and createViewHolder both overwrite it, so it ends up
     * holding the holder of the last row bound.
     */
    var holder: ViewHolderVehMake? = null


    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): VehicleMakes {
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
                holder = convertView.tag as ViewHolderVehMake
            }

            val row_pos: VehicleMakes = list.get(position)
            holder?.imgSelect?.visibility = View.INVISIBLE

            holder?.txtMakeName?.text  = row_pos.vehicleMakeName
            // The make code is stored on the name TextView's own tag, apart from the row view's
            // tag, which holds the holder.
            holder?.txtMakeName?.tag  = row_pos.vehicleMakeCode

        }catch (e:Exception){
        }
        return convertView
    }

    fun createViewHolder(v: View): ViewHolderVehMake? {
        try{
            holder = ViewHolderVehMake()
            holder!!.txtMakeName = v.findViewById(R.id.txtGroupName)
            holder!!.imgSelect = v.findViewById(R.id.imgSelect)
        }catch (e:Exception){
        }
        return holder
    }
}
