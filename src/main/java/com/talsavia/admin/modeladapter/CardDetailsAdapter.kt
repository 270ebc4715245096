/*
 * Binds saved payment cards to list rows, using a view holder stored in each row's tag. getView
 * either inflates a row and builds its holder through CreateViewHolder, or reuses the tag. It then
 * sets the selection mark, card text, expiry text and a brand icon looked up by drawable name. The
 * holder field is shared across calls and reset on each bind.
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
import com.talsavia.admin.model.CardAVL

class CardDetailsAdapter(val context: Context, val list: List<CardAVL>) : BaseAdapter() {

    lateinit var holder: ViewHolderCard

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): CardAVL {
        return list.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {
            val cardAVL = list[position]
            // Rows are inflated only once; later calls reuse the view and its tagged holder.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.expired_page3card_rowitem, parent, false)
                holder = CreateViewHolder(convertView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolderCard
            }

            // Only an explicit true shows the yellow tick; anything else shows the gray circle.
            if (cardAVL.selected == true)
                holder?.imgSelect?.setImageResource(R.drawable.ic_tick_yellow)
            else
                holder?.imgSelect?.setImageResource(R.drawable.ic_circle_gray_brdr)

            holder?.txtCard?.text= cardAVL?.CardNo()
            holder?.txtexpiry?.text= cardAVL?.Text3(context)

            // Card brand icon resolved by name, e.g. "ic_mastercard"
            val brand = if (cardAVL.brand.isNullOrEmpty())
                "ic_paymentcard"
            else
                "ic_" + cardAVL?.brand?.replace(" ","")?.lowercase()

            // getIdentifier returns 0 when no drawable has that name, for example for an unknown
            // brand.
            val imageResource = context.resources.getIdentifier(brand,
                "drawable", context.packageName)

            holder?.imgCard?.setImageResource(imageResource)
        } catch (ex: Exception) {
        }

        return convertView
    }

    /**
     * Sets the shared holder field as well as returning it; a failed lookup is swallowed, leaving
     * the later fields unset.
     */
    private fun CreateViewHolder(v: View): ViewHolderCard {
        try{
            this.holder = ViewHolderCard()

            holder.txtCard = v.findViewById(R.id.txtCard) as TextView
            holder.txtexpiry = v.findViewById(R.id.txtexpiry) as TextView
            holder.txtRemove = v.findViewById(R.id.txtRemove) as TextView
            holder.imgSelect = v.findViewById(R.id.imgSelect) as ImageView
            holder.imgCard = v.findViewById(R.id.imgCard) as ImageView
        }catch (e: Exception) {}
        return holder
    }
}
