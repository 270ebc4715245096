/*
 * Lists a user's vehicles, one row per VehicleBasicMobile, showing name, plate, make, model, year
 * and colour. getView inflates the row layout only when no view is passed in for reuse, and caches
 * its six TextViews in a ViewHolderFreeUserVehicleList kept in the view's tag. Rows that are
 * reused get the holder back from that tag.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talsavia.admin.R
import com.talsavia.admin.model.VehicleBasicMobile

class FreeUserVehicleListAdapter(
    private val context: Context,
    private val list: List<VehicleBasicMobile>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): VehicleBasicMobile = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        try {
            val holder: ViewHolderFreeUserVehicleList

            // The holder is built and stored in the tag only on this first-inflation path, which
            // is why the cast in the else branch can expect one.
            if (view == null) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.row_item_freeuser_vehiclelist, parent, false)

                holder = ViewHolderFreeUserVehicleList().apply {
                    txtVehicle = view.findViewById(R.id.txtVehicle)
                    txtPlate = view.findViewById(R.id.txtPlate)
                    txtMake = view.findViewById(R.id.txtMake)
                    txtModel = view.findViewById(R.id.txtModel)
                    txtYear = view.findViewById(R.id.txtYear)
                    txtColor = view.findViewById(R.id.txtColor)
                }
                view.tag = holder
            } else {
                holder = view.tag as ViewHolderFreeUserVehicleList
            }

            val vehicleBasicMobile = list[position]

            // All six fields are written on every call, so a reused row never shows values from
            // the vehicle it held before. Any exception is swallowed, and the view is still
            // returned.
            holder.txtVehicle.text = vehicleBasicMobile.vehicleName
            holder.txtPlate.text = vehicleBasicMobile.plate
            holder.txtMake.text = vehicleBasicMobile.vehicleMakeName
            holder.txtModel.text = vehicleBasicMobile.vehicleModelName
            holder.txtYear.text = vehicleBasicMobile.yearMake
            holder.txtColor.text = vehicleBasicMobile.colour

        } catch (_: Exception) { }

        return view
    }
}
