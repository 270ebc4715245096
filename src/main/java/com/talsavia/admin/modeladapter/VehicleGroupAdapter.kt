/*
 * Shows user groups as rows with a group name and a tick that marks whether the group is selected.
 * getView inflates a row only when none is recycled, builds a holder through createViewHolder and
 * keeps it in the view tag, then shows or hides the tick from item.selected. Both methods write
 * the shared holder field, so after getView it points at the holder of the row bound most
 * recently.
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
import com.talsavia.admin.model.UserGroup

class VehicleGroupAdapter(private val context: Context, private val list: List<UserGroup>) : BaseAdapter() {

    var holder: ViewHolderVehGroup?=null

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): UserGroup {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.vehgroup_row_item, parent, false)
                holder = createViewHolder(convertView)
                convertView?.tag = holder
            }else{
                holder =  convertView.tag as ViewHolderVehGroup
            }

            val item = list[position]

            if (item.selected) {
                holder?.imgSelect?.setImageResource(R.drawable.ic_tick_red);
                holder?.imgSelect?.visibility=View.VISIBLE

            } else {
                // INVISIBLE rather than GONE keeps the tick's space, so group names stay aligned
                // whether or not a row is selected.
                holder?.imgSelect?.visibility=View.INVISIBLE
            }

            holder?.txtGroupName?.apply {
                this.text = item.groupName
            }



        }catch (e:Exception){
        }

        return convertView
    }


    /**
     * Sets the holder field as a side effect and also returns it, and any exception from the
     * lookups is discarded.
     */
    fun createViewHolder(v: View): ViewHolderVehGroup? {

        try {
            holder = ViewHolderVehGroup()
            holder!!.txtGroupName = v.findViewById(R.id.txtGroupName)


            if (holder !=null) {
                holder!!.imgSelect=v.findViewById(R.id.imgSelect)
            }




        }catch (e:Exception){
        }
        return holder
    }


}
