/*
 * Shows service reminders in a ListView, drawing two kinds of row from one flat list: header rows
 * with an overdue label or a month, and reminder rows with type, interval and next-service
 * details. getItemViewType picks the kind for each item. getView then inflates the matching
 * layout, fills it through a view holder stored in the view's tag, and wires its taps. Delete,
 * done and front-row taps look up the item by position and pass it to the hosting
 * ServiceReminderListNew screen. Each reminder row's SwipeLayout is registered with
 * setSwipeViewFeatures, which closes the other open rows when one starts to open.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.daimajia.swipe.SwipeLayout
import com.talsavia.admin.R
import com.talsavia.admin.model.ServiceReminderMobile
import com.talsavia.admin.screens.ServiceReminderListNew

import kotlin.reflect.typeOf

/**
 * The three tap callbacks reach the screen only when context is a ServiceReminderListNew. With any
 * other Context, rows still render but taps do nothing.
 */
class ServiceReminderAdapterNew(private val context: Context, private val lstServRem: List<ServiceReminderMobile>) : BaseAdapter()
{
    /**
     * These hold the holders of the row bound most recently and are overwritten on every getView
     * call. Tap listeners capture the position, not these fields.
     */
    var holder1: ViewHolderServiceReminder? = null
    var holder2: ViewHolderServiceReminderHeader? = null

    override fun getCount(): Int {
        return this.lstServRem?.size!!
    }

    override fun getItem(position: Int): ServiceReminderMobile {
        return lstServRem!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * An item is a reminder row (1) only when both overdue and Month_year are null. Every other
     * item is a header (0), for example overdue "Overdue" with Month_year null. Any exception,
     * such as an out-of-range position, also gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            return if (lstServRem!![position].overdue == null && lstServRem!![position].Month_year == null) {
                1
            } else {
                0
            }
        } catch (e: Exception)
        {
            return 1
        }
    }

    /**
     * Looks up each reminder-row view once, so that binding only sets values. A missing id or
     * wrong view type throws here, and getView's catch handles it.
     */
    private fun createViewHolder(v: View): ViewHolderServiceReminder {
        var holder = ViewHolderServiceReminder()
        holder.txtType = v.findViewById(R.id.txtType) as TextView
        holder.txtInterval = v.findViewById(R.id.txtInterval) as TextView
        holder.txtRemnInfo = v.findViewById(R.id.txtRemnInfo) as TextView
        holder.swipeLayout = v.findViewById(R.id.swipe_layout) as SwipeLayout

        holder.btnllDeleteLeft = v.findViewById(R.id.btnllDeleteLeft) as LinearLayout
        holder.btnDeleteLeft = v.findViewById(R.id.btnDeleteLeft) as ImageView
        holder.btntxtDeleteLeft = v.findViewById(R.id.btntxtDeleteLeft) as TextView

        holder.btnllRemDone = v.findViewById(R.id.btnllRemDone) as LinearLayout
        holder.btnRemDone = v.findViewById(R.id.btnRemDone) as ImageView
        holder.btntxtRemDone = v.findViewById(R.id.btntxtRemDone) as TextView

        holder.listviewfront = v.findViewById(R.id.ll_front) as LinearLayout

        return holder
    }

    private fun createViewHolderHeader(v: View): ViewHolderServiceReminderHeader {
        var holder = ViewHolderServiceReminderHeader()
        holder.txtHeader1 = v.findViewById(R.id.txtHeader1) as TextView

        return holder
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        try {
            val servRem = lstServRem!![position]
            val itemView: View

            if(getItemViewType(position) == 0) { // 0 -> header, 1 -> service reminder

                if (convertView != null && convertView.tag == typeOf<ViewHolderServiceReminderHeader>()) {
                    holder2 = convertView.tag as ViewHolderServiceReminderHeader
                    itemView = convertView
                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.servmaint_listheader_new, parent, false)
                    holder2 = createViewHolderHeader(itemView)
                    itemView.tag = holder2
                }

                itemView.setOnClickListener(null)
                itemView.setOnLongClickListener(null)

                var headerText: String? = ""
                // A non-empty overdue label takes precedence. If overdue is null or empty, the
                // header falls back to Month_year.
                if (servRem.overdue!= null && ((servRem.overdue)?.length != 0) ){
                    headerText = (servRem.overdue).toString()
                    holder2?.txtHeader1?.setText(headerText)
                } else {
                    headerText = servRem.Month_year.toString()
                    if(!headerText.isNullOrEmpty()) {
                        // A header whose month is exactly "January 9999" is hidden rather than
                        // shown.
                        if (servRem.Month_year == "January 9999") {
                            holder2?.txtHeader1?.setText("")
                            holder2?.txtHeader1?.visibility = View.GONE
                        } else {
                            holder2?.txtHeader1?.setText(servRem.Month_year)
                        }
                        } else {
                            holder2?.txtHeader1?.setText("")
                            holder2?.txtHeader1?.visibility = View.GONE
                        }
                }
                return itemView
            }else {

                if (convertView != null && convertView.tag == typeOf<ViewHolderServiceReminder>()) {
                    holder1 = convertView.tag as ViewHolderServiceReminder
                    itemView = convertView
                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.service_reminder_rowitem, parent, false)
                    holder1 = createViewHolder(itemView)
                    itemView.tag = holder1
                }

                holder1?.txtType?.setText(servRem.serviceTypeName)
                holder1?.txtInterval?.setText(servRem.setServiceInterval())

                // Joins the next-service parts with a dot image between neighbours. For example,
                // ["A", "B"] gives "A  ", then two spaces drawn as the dot, then "  B". The last
                // part gets no trailing separator, and an empty list leaves the text empty.
                var remInfo = servRem.setNextService()
                val ssb = SpannableStringBuilder()

                for (i in remInfo.indices) {
                    if(i < remInfo.size -1)
                            ssb.append(remInfo[i] + "  ").append("  ", ImageSpan(context,R.drawable.ic_black_dot), 0).append("  ")
                    else
                        ssb.append(remInfo[i])
                }
                holder1?.txtRemnInfo?.setText(ssb)

                // isDue wins over dueSoon, so an item with both set to "Y" shows red. Any other
                // value, including null, leaves the text black.
                if (servRem.isDue == "Y") {
                    holder1?.txtRemnInfo?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                } else if (servRem.dueSoon == "Y") {
                    holder1?.txtRemnInfo?.setTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                } else {
                    holder1?.txtRemnInfo?.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                }

            // The container, icon and label of each action all get a listener for the same
            // position, so a tap on any of the three acts the same way.
            holder1?.btnllDeleteLeft?.setOnClickListener(onDeleteListener(position))
            holder1?.btnDeleteLeft?.setOnClickListener(onDeleteListener(position))
            holder1?.btntxtDeleteLeft?.setOnClickListener(onDeleteListener(position))

            holder1?.btnllRemDone?.setOnClickListener(onServRemDoneListener(position))
            holder1?.btnRemDone?.setOnClickListener(onServRemDoneListener(position))
            holder1?.btntxtRemDone?.setOnClickListener(onServRemDoneListener(position))
            holder1?.listviewfront?.setOnClickListener { onListViewFrontClickListener(position) }

            // Called on every bind of a reminder row, so that its SwipeLayout takes part in the
            // one-open-row handling.
            holder1?.swipeLayout?.let { setSwipeViewFeatures(it) }
            return itemView
            }
        } catch (e: Exception) {
            // On any failure the error is printed and the incoming convertView is returned, and
            // that view may be null.
            System.out.println("Exception  .." + e.toString())
        }

        return convertView
    }

    private fun onListViewFrontClickListener(position: Int) {
        if (lstServRem !=null)
        {
            var obj: ServiceReminderMobile = lstServRem!![position]

            if (context is ServiceReminderListNew) {
                (context as ServiceReminderListNew).onListViewFrontClick(obj)
            }
        }
    }

    private fun onDeleteListener(position: Int): View.OnClickListener? {
        // The position is fixed when the row is bound. The item itself is read from the list only
        // when the tap happens.
        return View.OnClickListener {

            if (lstServRem!=null )
            {
                var obj: ServiceReminderMobile = lstServRem!![position]

                if (context is ServiceReminderListNew) {
                    (context as ServiceReminderListNew).onDeleteListener(obj)
                }
            }
        }
    }

    private fun onServRemDoneListener(position: Int): View.OnClickListener? {
        return View.OnClickListener {

            if (lstServRem!=null)
            {
                var obj: ServiceReminderMobile = lstServRem!![position]

                if (context is ServiceReminderListNew)
                {
                    (context as ServiceReminderListNew).onServRemDoneListener(obj)
                }
            }
        }
    }

   //Multiple swipeable implementation
    var swipeList = ArrayList<SwipeLayout>()

    /**
     * A layout is added to swipeList when it opens and removed when it closes. When any row starts
     * opening, every other listed layout is closed with animation.
     */
    fun setSwipeViewFeatures(swipeLayout: SwipeLayout) {
        try {
            swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onStartOpen(layout: SwipeLayout) {
                    // Iterates over a copy, because closing a layout can lead to onClose removing
                    // it from swipeList while the loop is still running.
                    for (item in swipeList.toList()) {
                        if (item != layout) {
                            item.close(true)
                        }
                    }
                    // Makes the swipe that just started finish in the open state once the other
                    // rows have been told to close.
                    layout.open(true)
                }
                override fun onStartClose(layout: SwipeLayout) {
                }
                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                }
                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                }
                override fun onClose(layout: SwipeLayout) {
                    // swipeList holds only layouts that are currently open. A closed row leaves
                    // it, so it is not closed again later.
                    swipeList.remove(layout)
                }
                override fun onOpen(layout: SwipeLayout) {
                    // The contains check keeps a layout from being listed twice when onOpen fires
                    // for it more than once.
                    if (!swipeList.contains(layout)) {
                        swipeList.add(layout)
                    }
                }
            })
        }
        catch(e:Exception) {
            System.out.println("Exception occurred: $e")
        }
    }
}
