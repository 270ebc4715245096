/*
 * Binds each checkup form item to one review row, driven by that item's latest log entry. For each
 * row it filters the shared log list in SharedUtilityFunctions by the item's formItemId and stores
 * the chosen entry in the shared gblcheckUpFormLogItem field. It then sets the row's header or
 * label, value text and colour, and its pass, fail, photo and comment icons from that entry. The
 * shared log list must be filled before the list is drawn, and the global field is overwritten on
 * every getView call, so afterwards it holds the entry of whichever row was bound last.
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
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormItem
import com.talsavia.admin.model.CheckUpFormLogItem
import java.util.Locale

class CheckUpReviewSubAdapter(private val context: Context, private val list: List<CheckUpFormItem>) :
    BaseAdapter() {
    /**
     * Caches the row's child views on first inflation so later binds of the same row skip the
     * findViewById lookups.
     */
    class ViewHolderCheckUpFormItemReview {
        lateinit var btnForward: ImageView
        lateinit var iconComment: ImageView
        lateinit var iconFail: ImageView
        lateinit var iconPass: ImageView
        lateinit var iconPhoto: ImageView
        lateinit var llFormItem: LinearLayout
        lateinit var txtFormItemName: TextView
        lateinit var txtItemVal: TextView
        lateinit var txtSecHeader: TextView
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): CheckUpFormItem {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses or inflates the row, picks the log entry for the item, then sets visibility, text,
     * colours and icons from it, printing and swallowing any exception raised along the way.
     */
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        // Shadows the parameter so a freshly inflated row can be assigned and returned.
        var convertView: View? = convertView
        val holder: ViewHolderCheckUpFormItemReview
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                    .inflate(R.layout.checkup_newsubmission_row_item, parent, false)
                holder = ViewHolderCheckUpFormItemReview()

                holder.txtSecHeader = convertView
                    .findViewById<View>(R.id.txtSecHeader) as TextView
                holder.txtFormItemName = convertView
                    .findViewById<View>(R.id.txtFormItemName) as TextView
                holder.txtItemVal = convertView
                    .findViewById<View>(R.id.txtItemVal) as TextView
                holder.btnForward = convertView
                    .findViewById<View>(R.id.btnForward) as ImageView
                holder.llFormItem = convertView
                    .findViewById<View>(R.id.llFormItem) as LinearLayout


                holder.iconPhoto = convertView
                    .findViewById<View>(R.id.iconPhoto) as ImageView
                holder.iconComment = convertView
                    .findViewById<View>(R.id.iconComment) as ImageView
                holder.iconFail = convertView
                    .findViewById<View>(R.id.iconFail) as ImageView
                holder.iconPass = convertView
                    .findViewById<View>(R.id.iconPass) as ImageView

                // The holder rides on the view's tag, which is how the else branch below finds it
                // when the row is recycled.
                convertView.setTag(holder)
            } else {
                holder = convertView
                    .tag as ViewHolderCheckUpFormItemReview
            }
        } catch (e: Exception) {
            // If inflation or lookup fails, the row is returned unbound, and it is null if nothing
            // was inflated yet.
            println(e)
            return convertView
        }
        try {
            val item: CheckUpFormItem? = list[position]

            val tempFormItemId = item?.formItemId ?: ""
            val filterLog = SharedUtilityFunctions.gblListCheckUpFormLogItem?.filter { x ->
                x.formItemId.contains(tempFormItemId)
            }
            // Use the latest log entry recorded for this form item
            SharedUtilityFunctions.gblcheckUpFormLogItem = if (filterLog?.count()!! > 0) {
                // The filter above only decides whether to look; the entry taken is the last one
                // whose formItemId equals the item's exactly, so later log entries for the same
                // item win.
                SharedUtilityFunctions.gblListCheckUpFormLogItem?.lastOrNull { x -> x.formItemId == item?.formItemId }
            } else {
                null
            }

            holder.txtSecHeader.text = item?.formItemName
            holder.txtFormItemName.text = item?.formItemName

            // Section header items show only the header text, with the label area and the forward
            // arrow hidden; other items show the reverse.
            if (item?.fieldId == "sectionheader") {
                holder.txtSecHeader.visibility = View.VISIBLE
                holder.llFormItem.visibility = View.GONE
                holder.btnForward.visibility = View.GONE
            } else {
                holder.txtSecHeader.visibility = View.GONE
                holder.llFormItem.visibility = View.VISIBLE
                holder.btnForward.visibility = View.VISIBLE
            }

            // With no matching log entry, the value text and the icons keep whatever state the
            // layout or an earlier bind of this row gave them.
            if (SharedUtilityFunctions.gblcheckUpFormLogItem != null) {
            holder.txtItemVal.visibility = View.VISIBLE
                // isPassed is compared case-insensitively, with "Y" shown green and "N" red; any
                // other value gets black.
                if (SharedUtilityFunctions.gblcheckUpFormLogItem!!.isPassed.uppercase() == "Y") {
                holder.txtItemVal.text =
                        SharedUtilityFunctions.gblcheckUpFormLogItem!!.passLabel
                holder.txtItemVal.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorGreen
                        )
                    )
                } else if (SharedUtilityFunctions.gblcheckUpFormLogItem!!.isPassed.uppercase() == "N") {
                    holder.txtItemVal.text =
                        SharedUtilityFunctions.gblcheckUpFormLogItem!!.passLabel
                    holder.txtItemVal.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorRed
                        )
                    )
                } else {
                    holder.txtItemVal.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorBlack
                        )
                    )
                }


                // For non-signature items, logged values longer than 8 characters are cut to 8
                // plus "...", so "Temperature" shows as "Temperat...". Signatures show no text.
                if (item?.fieldId != "signature")
                holder.txtItemVal.text =
                        if (SharedUtilityFunctions.gblcheckUpFormLogItem!!.loggedValue.length > 8) StringBuilder().append(
                        SharedUtilityFunctions.gblcheckUpFormLogItem!!.loggedValue.substring(
                                0,
                                8
                            )
                        ).append("...").toString() else SharedUtilityFunctions.gblcheckUpFormLogItem!!.loggedValue
                else holder.txtItemVal.text = ""

                // A signature with a logged value only shows the pass icon, and the photo, fail
                // and comment icons are left as they were.
                if (item?.fieldId == "signature" && SharedUtilityFunctions.gblcheckUpFormLogItem!!.loggedValue.isNotEmpty()) {
                holder.iconPass.visibility = View.VISIBLE
                } else {
                    // The photo icon appears when the log entry has at least one photo attached.
                    if (SharedUtilityFunctions.gblcheckUpFormLogItem!!.photos.size > 0) {
                        holder.iconPhoto.visibility = View.VISIBLE
                    } else {
                        holder.iconPhoto.visibility = View.GONE
                    }

                // Exactly one of the pass and fail icons shows for "Y" or "N"; any other isPassed
                // value hides both.
                if (SharedUtilityFunctions.gblcheckUpFormLogItem!!.isPassed.uppercase(
                        Locale.ROOT
                    ) == "Y"
                    ) {
                    holder.iconPass.visibility = View.VISIBLE
                        holder.iconFail.visibility = View.GONE
                    } else if (SharedUtilityFunctions.gblcheckUpFormLogItem!!.isPassed.uppercase(
                        Locale.ROOT
                    ) == "N"
                    ) {
                        holder.iconPass.visibility = View.GONE
                        holder.iconFail.visibility = View.VISIBLE
                    } else {
                        holder.iconPass.visibility = View.GONE
                        holder.iconFail.visibility = View.GONE
                    }

                // The comment icon appears whenever the remark is non-empty.
                if (SharedUtilityFunctions.gblcheckUpFormLogItem!!.remark.lowercase().isNotEmpty()) {
                    holder.iconComment.visibility = View.VISIBLE
                    } else {
                        holder.iconComment.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while binding still returns the row, partly filled in.
            println(e)
        }
        return convertView
    }

    /**
     * Reports one view type per item, and at least one for an empty list, because the adapter
     * declares a view type count of at least one.
     */
    override fun getViewTypeCount(): Int {
        return count.coerceAtLeast(1)
    }

    /**
     * Each position is its own view type, so the list only hands back a recycled row to the same
     * position it was built for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
