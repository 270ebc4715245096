/*
 * Lists the countries of subscription plans as selectable rows, each with a flag, the country name
 * and a selection mark. getView takes a recycled row and its tagged view holder when one is given.
 * Otherwise it inflates a new row and builds the holder with createViewHolder. It then fills the
 * row from the MyPlans item at that position. The adapter only displays selection; the selected
 * value on each item decides the check icon and the border.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.model.MyPlans

class SubscriptionCountryAdapter(private val context: Context, private val list: List<MyPlans>): BaseAdapter() {

    /**
     * Shared by every row. createViewHolder writes into it directly, and getView reassigns it on
     * each call.
     */
    var holder: ViewHolderSubCntry? = null

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): MyPlans {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {
            var subCntryObj: MyPlans = list[position]

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.country_switch_row_item, parent, false)
                holder = createViewHolder(convertView)
                convertView.tag = holder
            }
            else{
                holder = convertView?.tag as ViewHolderSubCntry
            }

            val flagName = subCntryObj.countryCode
            // The placeholder is set first, so a reused row never keeps the previous country's
            // flag when the code is null or has no drawable.
            holder?.imgFlag?.setImageResource(R.drawable.ic_circle_gray)
            if(flagName!=null) {
                // The drawable name comes from the lowercased country code, e.g. "DK" gives
                // "ic_flag_dk". getIdentifier returns 0 when no such drawable exists, and then the
                // placeholder is shown.
                var flagID: Int = context.resources.getIdentifier("ic_flag_${flagName.lowercase()}", "drawable", context.packageName)
                if (flagID!=0)
                    holder?.imgFlag?.setImageResource(flagID)
            }

            // Compared with true, so a null selected value shows the row as unselected.
            if(subCntryObj.selected == true){
                holder?.imgSelect?.setImageResource(R.drawable.ic_checked_green)
                holder?.llsubcntry?.setBackgroundResource(R.drawable.border_org)
            }else{
                holder?.imgSelect?.setImageResource(R.drawable.ic_circle_outline)
                holder?.llsubcntry?.setBackgroundResource(R.drawable.no_border)
            }

            holder?.txtCountry?.setText(subCntryObj.country)

        } catch (e: Exception) {

        }

        // Any exception above is swallowed, so the row may come back only partly filled.
        return convertView
    }

    /**
     * If a lookup or cast fails, filling stops and the partly filled holder is still returned and
     * tagged on the row.
     */
    private fun createViewHolder(v: View): ViewHolderSubCntry? {
        try {
            holder = ViewHolderSubCntry()
            holder?.txtCountry = v.findViewById(R.id.txtCountry) as TextView
            holder?.imgFlag = v.findViewById(R.id.imgFlag) as ImageView
            holder?.llsubcntry = v.findViewById(R.id.llsubcntry) as LinearLayout
            holder?.imgSelect = v.findViewById(R.id.imgSelect) as ImageView
        }
        catch (ex : Exception){}
        return holder
    }

}
