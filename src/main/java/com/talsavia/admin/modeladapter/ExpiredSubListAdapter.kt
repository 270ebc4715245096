/*
 * Lists subscriptions, one row per Subscription, with a selection icon, plan, date, quantity,
 * amount and subscription id. getView inflates a row only when no view is passed in for reuse and
 * fills each field with findViewById. getFormattedText builds the quantity as an HTML string, and
 * getView turns it into styled text with Html.fromHtml.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.talsavia.admin.R
import com.talsavia.admin.model.Subscription

class ExpiredSubListAdapter(
    private val context: Context,
    private val list: List<Subscription>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Subscription = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        try {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.expired1_row_item, parent, false)
            }

            val subscription = list[position]

            // Both branches set an icon, so a reused row shows this item's selection state, not
            // the one it held before.
            if (subscription.selected) {
                view?.findViewById<ImageView>(R.id.imgSelect)?.setImageResource(R.drawable.ic_tick_yellow)
            } else {
                view?.findViewById<ImageView>(R.id.imgSelect)?.setImageResource(R.drawable.ic_circle_gray_brdr)
            }

            view?.findViewById<TextView>(R.id.txtplan)?.text = subscription.plan
            view?.findViewById<TextView>(R.id.txtdisplayDt)?.text = subscription.getDisplayDate(context)

            // Handle HTML formatted text for quantity
            val qtyFormatted = getFormattedText(subscription.qty)
            // Html.fromHtml needs a mode flag from API 24 (N) on. Older versions only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val spannedText = Html.fromHtml(qtyFormatted, Html.FROM_HTML_MODE_LEGACY)
                view?.findViewById<TextView>(R.id.txtdisplayQty)?.text = spannedText
            } else {
                view?.findViewById<TextView>(R.id.txtdisplayQty)?.text = Html.fromHtml(qtyFormatted)
            }

            view?.findViewById<TextView>(R.id.txtdisplayAmt)?.text = subscription.getDisplayAmt()
            view?.findViewById<TextView>(R.id.txt_subNo)?.text = subscription.subscriptionId

        } catch (e: Exception) {
            println(e)
        }
        return view
    }

    /**
     * Builds the quantity in grey italics inside parentheses, using the plural label when qty is
     * over 1 and the singular one otherwise. For example, qty 3 gives "( 3 <vehicles label>)", and
     * qty 0 or 1 uses the singular label. If reading the string resource fails, the result is an
     * empty string.
     */
    fun getFormattedText(qty: Int): String {
        var qtyFormatted = ""
        try {
            val labelText = if (qty > 1) context.resources.getString(R.string.lang_text_vehicles)
            else context.resources.getString(R.string.lang_Vehicle)

            qtyFormatted = "<i><font color=#9ea2ad>(</font></i><i> <font color=#605f6d>" +
                    qty + " </font></i><i><font color=#9ea2ad>" +
                    labelText + ")</i></font>"
        } catch (_: Exception) { }
        return qtyFormatted
    }
}
