/*
 * Binds a list of maintenance cost detail records to swipeable rows, each showing the service
 * name, subtotal, labor and parts costs. getView inflates or recycles a row, caches its child
 * views in a holder stored as the view tag, and rebinds the text and click listeners for the
 * current position. Edits and deletes are forwarded to the hosting context, but only when it is a
 * ServiceLogAddNew; otherwise taps do nothing. Swipe listeners share swipeList so that opening one
 * row closes every other row that has opened before.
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
import com.daimajia.swipe.SwipeLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.screens.ServiceLogAddNew

class ServiceLineItemAdapter(
    private val context: Context,
    private val list: List<VehMaintananceCostDetailMobile>
) : BaseAdapter() {

    /**
     * Holds every SwipeLayout that has reached the open state. Entries are added on open and never
     * removed here, so it grows to at most the number of inflated rows.
     */
    var swipeList: ArrayList<SwipeLayout> = ArrayList()

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): VehMaintananceCostDetailMobile {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Any exception during binding is only printed, and the view is still returned, possibly with
     * stale or partly set text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var mconvertView = convertView
        try {
            var holder: ViewHolderServiceLineItem
            if (mconvertView == null) {
                mconvertView = LayoutInflater.from(context).inflate(
                    R.layout.service_line_item_row,
                    parent, false
                )
                holder = ViewHolderServiceLineItem()
                holder.txtServiceItem = mconvertView.findViewById(R.id.txtServiceItem)
                holder.txtServiceSubtotal = mconvertView.findViewById(R.id.txtServiceSubtotal)
                holder.txtLaborCost = mconvertView.findViewById(R.id.txtLaborCost)
                holder.txtPartsCost = mconvertView.findViewById(R.id.txtPartsCost)
                holder.btnfwdArrow = mconvertView.findViewById(R.id.btnfwdArrow)

                holder.swipeLayout = mconvertView.findViewById(R.id.swipe_layout)
                holder.btnllDeleteLeft = mconvertView.findViewById(R.id.btnllDeleteLeft)
                holder.btnDeleteLeft = mconvertView.findViewById(R.id.btnDeleteLeft)
                holder.btntxtDeleteLeft = mconvertView.findViewById(R.id.btntxtDeleteLeft)
                holder.btnllDeleteRight = mconvertView.findViewById(R.id.btnllDeleteRight)
                holder.btnDelteRight = mconvertView.findViewById(R.id.btnDelteRight)
                holder.btntxtDeleteRight = mconvertView.findViewById(R.id.btntxtDeleteRight)
                holder.listviewfront = mconvertView.findViewById(R.id.ll_front)
                // The swipe listener is attached only at inflation, so a recycled row keeps its
                // single listener rather than stacking a new one on every bind.
                holder.swipeLayout?.let { setSwipeViewFeatures(it) }

                mconvertView.tag = holder
            } else {
                holder = mconvertView.tag as ViewHolderServiceLineItem
            }
            val rowItem = list[position]

            holder.txtServiceItem.text = rowItem.serviceTypeName
            holder.txtServiceSubtotal.text = SharedUtilityFunctions.formatDecimal(rowItem.subTotal.toString().toDouble())
            holder.txtLaborCost.text = (SharedUtilityFunctions.gCurrency + rowItem.laborCharge)
            holder.txtPartsCost.text = (SharedUtilityFunctions.gCurrency + rowItem.partsCharge)

            // Delete listeners are reassigned on every bind because a recycled row may now show a
            // different position.
            holder.btnllDeleteLeft?.setOnClickListener(onDeleteListener(position))
            holder.btnDeleteLeft?.setOnClickListener(onDeleteListener(position))
            holder.btntxtDeleteLeft?.setOnClickListener(onDeleteListener(position))

            holder.btnllDeleteRight?.setOnClickListener(onDeleteListener(position))
            holder.btnDelteRight?.setOnClickListener(onDeleteListener(position))
            holder.btntxtDeleteRight?.setOnClickListener(onDeleteListener(position))

            holder.listviewfront?.setOnClickListener { onListViewFrontClickListener(position) }

        } catch (e: Exception) {
            println(e)
        }


        return mconvertView
    }

    /**
     * The list is cleared only if it can be cast to MutableList; notifyDataSetChanged runs either
     * way.
     */
    fun clearAll() {
        (list as? MutableList)?.clear()
        notifyDataSetChanged()
    }

    fun onListViewFrontClickListener(position: Int) {
        // when users clicks on editing
        if (context is ServiceLogAddNew) {
            context.showServiceLineItemDet(position)
        }

    }

    /**
     * The host receives the item's serviceTypeCode rather than its position, and nothing is sent
     * when that code is null.
     */
    private fun onDeleteListener(position: Int) = View.OnClickListener {

        val itemsList = this.list
        val itemTypeCode : VehMaintananceCostDetailMobile? = itemsList?.get(position)

        if (context is ServiceLogAddNew) {
           if(itemTypeCode != null) {
               itemTypeCode.serviceTypeCode?.let { it1 -> context.onDeleteListener(it1) }
           }
        }
    }

    /**
     * Gives single-open behaviour: when a row starts opening, every other tracked layout is closed
     * with animation.
     */
    fun setSwipeViewFeatures(swipeLayout: SwipeLayout) {
        try {
            swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {

                override fun onStartOpen(layout: SwipeLayout) {

                    for (openLayout in swipeList) {
                        if (openLayout != layout) {
                            openLayout.close(true)
                        }
                    }
                    layout.open(true)
                }

                // Registration happens on open, not on start, so a layout is tracked only after it
                // has fully opened once; the contains check keeps entries unique.
                override fun onOpen(layout: SwipeLayout) {
                    if (!swipeList.contains(layout)) {
                        swipeList.add(layout)
                    }
                }

                override fun onClose(layout: SwipeLayout) {

                }

                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {

                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {

                }

                override fun onStartClose(layout: SwipeLayout) {

                }
            })
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }
}
