/*
 * Shows scheduled checkup reminders in a list, one row per CheckUpFormScheduleReminder, with the
 * form name, an interval label, the next due date and a due badge. The list view calls getCount
 * and getItem, then calls getView for each row it draws. getView inflates the row layout only when
 * no view is passed in for reuse, and keeps its four TextViews in a ViewHolderCheckUpSchedule
 * stored in the view's tag. Recycled rows read the holder back from that tag instead of searching
 * the layout again.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormScheduleReminder

class CheckupScheduledAdapter(
    private val context: Context,
    private val list: List<CheckUpFormScheduleReminder>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): CheckUpFormScheduleReminder = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Rows are reused, so every field is written on every call. Any exception is caught and
     * ignored, and the view as it stands at that point is returned.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var currentConvertView = convertView
        try {
            val holder: ViewHolderCheckUpSchedule

            if (currentConvertView == null) {
                currentConvertView = LayoutInflater.from(context).inflate(R.layout.scheduled_checkup_rowitem, parent, false)

                holder = ViewHolderCheckUpSchedule().apply {
                    txtScheduledCheckupItm = currentConvertView.findViewById(R.id.txtScheduledCheckupItm)
                    txtScheduledfor = currentConvertView.findViewById(R.id.txtScheduledfor)
                    txtNxtDueDate = currentConvertView.findViewById(R.id.txtNxtDueDate)
                    txtDueType = currentConvertView.findViewById(R.id.txtDueType)
                }
                // A view only ever gets here after it was inflated, so its tag always holds the
                // holder; the cast below relies on that.
                currentConvertView.tag = holder
            } else {
                holder = currentConvertView.tag as ViewHolderCheckUpSchedule
            }

            val checkupScheduledItm = list[position]

            holder.txtScheduledCheckupItm.text = checkupScheduledItm.formName

            // The stored scheduleIntrevel is used as a key into the shared mapInterval lookup to
            // get its label, and that label follows the lang_sched_for prefix.
            val mapInterval = SharedUtilityFunctions.mapInterval
            holder.txtScheduledfor.text =
                context.getString(R.string.lang_sched_for) + " " +
                        mapInterval[checkupScheduledItm.scheduleIntrevel]

            holder.txtNxtDueDate.text =
                context.getString(R.string.lang_nxtduedate) + " " +
                        checkupScheduledItm.nextDueDateDisplay

            // Only an exact "Y" counts. An overdue item shows the red Overdue badge even if
            // dueSoon is also "Y", so overdue wins.
            if (checkupScheduledItm.isDue == "Y") {
                holder.txtDueType.text = context.getString(R.string.lang_text_Overdue)
                holder.txtDueType.setBackgroundResource(R.drawable.ic_rectagle_overdue_bg)
                holder.txtDueType.setTextColor(
                    ContextCompat.getColor(context, R.color.colorRed)
                )
                holder.txtDueType.visibility = View.VISIBLE
            } else if (checkupScheduledItm.dueSoon == "Y") {
                holder.txtDueType.text = context.getString(R.string.lang_duesoon)
                holder.txtDueType.setBackgroundResource(R.drawable.ic_rectagle_duesoon_bg)
                holder.txtDueType.setTextColor(
                    ContextCompat.getColor(context, R.color.colorOrange)
                )
                holder.txtDueType.visibility = View.VISIBLE
            } else {
                // Hiding the badge here matters because a reused row may still show the badge of
                // the item it last held.
                holder.txtDueType.visibility = View.GONE
            }

        } catch (_: Exception) { }

        return currentConvertView
    }

    /**
     * Caches the row's TextViews so findViewById runs once per inflated row, not on every scroll.
     */
    class ViewHolderCheckUpSchedule {
        lateinit var txtScheduledCheckupItm: TextView
        lateinit var txtScheduledfor: TextView
        lateinit var txtNxtDueDate: TextView
        lateinit var txtDueType: TextView
    }
}
