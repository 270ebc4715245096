/*
 * Feeds an Android list widget with vehicle renewal entries, drawing each entry either as a date
 * header or as a renewal row. getItemViewType decides which kind from whether the entry carries
 * Month_year or Date_expanded. getView then inflates the matching layout, builds a holder with
 * CreateViewHolder or CreateViewHolderHeader, stores it in the view's tag and fills in its text.
 * holder1 and holder2 are fields shared by every call, so they always hold the holders of the row
 * drawn last.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talsavia.admin.R
import com.talsavia.admin.model.VehicleRenewalType
import kotlin.reflect.typeOf

class RenewalRemAdapter (private val context: Context, private val lstRenewal : List<VehicleRenewalType>) : BaseAdapter()
{
    /**
     * These hold the holders of the most recently drawn renewal row and header row; getView
     * overwrites them on each call rather than keeping one holder per row.
     */
    var holder1 : ViewHolderRenReminder? = null
    var holder2 : ViewHolderRenReminderHeader? = null

    override fun getCount(): Int {
        return lstRenewal.size
    }

    override fun getItem(position: Int): VehicleRenewalType {
        return this.lstRenewal[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 0 = header row (month/date), 1 = renewal row
    override fun getItemViewType(position: Int): Int {
        return try {
            if (this.lstRenewal[position].Date_expanded != null || this.lstRenewal[position].Month_year != null)
                0
            else
                1
        }
        catch (e : Exception) {
            1
        }
    }

    /**
     * Looks up the renewal row's four child views once, so getView can set text without calling
     * findViewById each time; the view passed in must come from renewal_rem_row_item for these ids
     * to resolve.
     */
    private fun CreateViewHolder(v: View): ViewHolderRenReminder {
        val holder = ViewHolderRenReminder()
            holder.txtRType = v.findViewById(R.id.txtRType)
            holder.txtOverdue = v.findViewById(R.id.txtOverdue)
            holder.txtaddRemndr = v.findViewById(R.id.txtaddRemndr)
            holder.lladdRemndr = v.findViewById(R.id.lladdRemndr)
            return holder
        }

    /**
     * Same lookup for the header layout, which has only the two text lines.
     */
    private fun CreateViewHolderHeader(v : View) : ViewHolderRenReminderHeader {
        val holder = ViewHolderRenReminderHeader()
        holder.txtHeader1 = v.findViewById(R.id.txtHeader1)
        holder.txtHeader2 = v.findViewById(R.id.txtHeader2)

        return holder
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        try {
            val rowItem = this.lstRenewal[position]
            val type = getItemViewType(position)
            if (type ==0)
            {
                if (view != null && view.tag == typeOf<VehicleRenewalType>()) {
                    holder2 = view.tag as ViewHolderRenReminderHeader

                } else {
                    val mInflater = LayoutInflater.from(context)
                    view = mInflater.inflate(R.layout.servmaint_list_header, parent, false)
                    holder2 = CreateViewHolderHeader(view!!)
                    view.tag = holder2
                }

                // Clears the click handlers so that tapping a header row does nothing.
                view?.setOnClickListener(null)
                view?.setOnLongClickListener(null)

                // A null or empty Month_year hides txtHeader1 instead of leaving a blank line, so
                // a header that has only Date_expanded shows just its second line.
                if (rowItem.Month_year.isNullOrEmpty()) {
                    holder2?.txtHeader1?.text = ""
                    holder2?.txtHeader1?.visibility = View.GONE
                } else {
                    holder2?.txtHeader1?.text = rowItem.Month_year
                }
                if (rowItem.Date_expanded.isNullOrEmpty()) {
                    holder2?.txtHeader2?.text = ""
                    holder2?.txtHeader2?.visibility = View.GONE
                } else {
                    holder2?.txtHeader2?.text = rowItem.Date_expanded
                }
            }
            else
            {
                if (view != null && view.tag == typeOf<ViewHolderRenReminder>()) {
                    holder1 = view.tag as ViewHolderRenReminder

                } else {
                    val mInflater = LayoutInflater.from(context)
                    view = mInflater.inflate(R.layout.renewal_rem_row_item, parent, false)
                    holder1 = CreateViewHolder(view!!)
                    view.tag = holder1
                }

                // Renewal rows show the service description, the due text and the reminder title;
                // the entry builds the last two from the context.
                holder1?.txtRType?.text = rowItem.periodic_service_desc
                holder1?.txtOverdue?.text = rowItem.dueInfo(context)
                holder1?.txtaddRemndr?.text = rowItem.serviceTitle1(context)
            }
            return view
        } catch (e: Exception) {
            println("Exception  .." + e)
            return convertView
        }
    }

}
