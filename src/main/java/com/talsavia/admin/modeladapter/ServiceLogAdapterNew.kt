/*
 * Feeds a list view with service log entries, drawing each entry either as a month header or as a
 * swipeable service row. getItemViewType picks the kind from whether Month_year is null, and
 * getView inflates the matching layout, binds its holder and wires the row's listeners. Clicks on
 * a row's front or on any of its delete views look up the entry by position and pass it to the
 * hosting ServiceLog screen. All swipe layouts share one listener scheme and one list of open
 * rows, so opening one row closes every other open one.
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
import com.daimajia.swipe.SwipeLayout
import com.talsavia.admin.R
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.screens.ServiceLog
import kotlin.reflect.typeOf

class ServiceLogAdapterNew(private val context: Context,private val lstServ: List<ServiceEntryMobile>) : BaseAdapter() {
    /**
     * Holders of the last row bound by getView; they are shared across calls, so they only
     * describe the row currently being built.
     */
    var holder1 : ViewHolderServiceLog? = null
    var holder2 : ViewHolderServiceLogHeader? = null

    /**
     * Swipe layouts that have reported onOpen and not yet onClose; used to close other rows when a
     * new one starts opening.
     */
    var swipeList = ArrayList<SwipeLayout>()
    override fun getCount(): Int {
        return lstServ.size
    }

    override fun getItem(position: Int): ServiceEntryMobile {
        return lstServ[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Type 0 is a header, chosen when Month_year is non-null; anything else, including an
     * exception from an out-of-range position, gives type 1, an item row.
     */
    override fun getItemViewType(position: Int): Int {

            try{
                if(lstServ[position].Month_year != null){
                   return 0
                }else{
                    return 1
                }
            }catch(_:Exception){

            }
        return 1
    }

    /**
     * Looks up every view of servicelog_rowitem once, so binding later works through the holder's
     * fields instead of searching the tree again.
     */
    private fun createViewHolder(view: View): ViewHolderServiceLog  {
        val holder1 = ViewHolderServiceLog()
        holder1.txtAmount = view.findViewById(R.id.txtAmount) as TextView
        holder1.txtServicedOnVal =  view.findViewById(R.id.txtServicedOnVal) as TextView
        holder1.txtServtypes = view.findViewById(R.id.txtServtypes) as TextView
        holder1.swipeLayout = view.findViewById(R.id.swipe_layout) as SwipeLayout
        holder1.btnllDeleteLeft = view.findViewById(R.id.btnllDeleteLeft) as LinearLayout
        holder1.btnDeleteLeft = view.findViewById(R.id.btnDeleteLeft) as ImageView
        holder1.btntxtDeleteLeft = view.findViewById(R.id.btntxtDeleteLeft) as TextView
        holder1.btnllDeleteRight = view.findViewById(R.id.btnllDeleteRight) as LinearLayout
        holder1.btnDelteRight = view.findViewById(R.id.btnDelteRight) as ImageView
        holder1.btntxtDeleteRight = view.findViewById(R.id.btntxtDeleteRight) as TextView
        holder1.listviewfront = view.findViewById(R.id.ll_front) as LinearLayout

        return holder1
    }

    private fun createViewHolderHeader(view: View): ViewHolderServiceLogHeader  {
        val holder2 = ViewHolderServiceLogHeader()
        holder2.txtHeader1 = view.findViewById(R.id.txtHeader1) as TextView

        return holder2
    }

    /**
     * Any exception while binding is printed and the untouched convertView is returned, which is
     * null when the list passed none.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView

        try{

            val sv = lstServ[position]

            val type = getItemViewType(position)
            when (type) {
                0 -> {  //header
                    if (view != null && view.tag == typeOf<ViewHolderServiceLogHeader>()) {
                        holder2 = view.tag as ViewHolderServiceLogHeader
                    }else {
                        // inflate the layout
                        view = LayoutInflater.from(context).inflate(R.layout.servmaint_listheader_new, parent, false)

                        holder2 = createViewHolderHeader(view)

                        view.tag = holder2

                    }

                    // Clears listeners so header rows don't react to taps or long presses.
                    view?.setOnClickListener(null)
                    view?.setOnLongClickListener(null)

                    // Month_year is non-null in this branch, so key is its text; an empty month
                    // text hides the header line.
                    val key = sv.Month_year.toString()
                    if(key.isNotEmpty()){

                        holder2?.txtHeader1?.text = sv.Month_year

                    }else{
                        holder2?.txtHeader1?.text = ""
                        holder2?.txtHeader1?.visibility = View.GONE
                    }

                    return view

                }
                else -> { // item

                    if (view != null && view.tag == typeOf<ViewHolderServiceLog>()) {
                        holder1 = view.tag as ViewHolderServiceLog
                    } else {
                        // inflate the layout
                        view = LayoutInflater.from(context).inflate(R.layout.servicelog_rowitem, parent, false)

                        holder1 =   createViewHolder(view)
                        view.tag = holder1
                    }

                    // Price and description text come from the entry itself, formatted with the
                    // adapter's context.
                    holder1?.txtAmount?.text = sv.displayPrice(this.context)
                    holder1?.txtServicedOnVal?.text = sv.displayDesc(this.context)

                    val inflater = LayoutInflater.from(this.context)

                    val serviceTypeNames = sv.serviceTypeNames
                    if (serviceTypeNames != null) {
                        // Entries are joined with a dot image: for "Oil,Tyre" the builder holds
                        // "Oil  ", two spaces drawn as ic_black_dot, two more spaces, then "Tyre";
                        // the last name gets no dot after it. A null serviceTypeNames leaves the
                        // text view as it was.
                        val valServTypes =  serviceTypeNames.split(",").toTypedArray()
                        val builder = SpannableStringBuilder()

                        // service type names separated by a dot image
                        for ((i, n) in valServTypes.withIndex()) {
                            if (i < valServTypes.size - 1) {
                                builder.append("$n  ")
                                        .append("  ", ImageSpan(context, R.drawable.ic_black_dot), 0)
                                        .append("  ")
                            } else
                                builder.append(n)
                        }

                        holder1?.txtServtypes?.setText(builder)

                    }

                    // Six views cover both swipe sides; each gets its own listener that captures
                    // this row's position.
                    holder1?.btnllDeleteLeft?.setOnClickListener(onDeleteListener(position))
                    holder1?.btnDeleteLeft?.setOnClickListener(onDeleteListener(position))
                    holder1?.btntxtDeleteLeft?.setOnClickListener(onDeleteListener(position))
                    holder1?.btnllDeleteRight?.setOnClickListener(onDeleteListener(position))
                    holder1?.btnDelteRight?.setOnClickListener(onDeleteListener(position))
                    holder1?.btntxtDeleteRight?.setOnClickListener(onDeleteListener(position))
                    // Tapping the row's front forwards the entry at this position to the
                    // ServiceLog screen.
                    holder1?.listviewfront?.setOnClickListener {onListViewFrontClickListener(position)}

                    holder1?.swipeLayout?.let { setSwipeViewFeatures(it) }

                    return view
                }
            }

        }catch (e: Exception) {
            println("Exception  .." + e)
        }

        return convertView
    }

    /**
     * Does nothing unless the adapter was built with a ServiceLog context.
     */
    fun onListViewFrontClickListener(position:Int){
        val sv = lstServ[position]
        if (context is ServiceLog) {
            sv?.let { context.onListViewFrontClick(it) }
        }
    }

    /**
     * Builds a click listener that reads the entry at xpos at click time and hands it to
     * ServiceLog.onDeleteListener; any other context ignores the click.
     */
    private fun onDeleteListener(xpos: Int): View.OnClickListener =
        View.OnClickListener {
            val sv = lstServ[xpos]
            if (context is ServiceLog) {
                sv?.let { context.onDeleteListener(it) }
            }

        }

    /**
     * Attaches the shared open/close tracking to one row's swipe layout.
     */
    fun setSwipeViewFeatures(swipeLayout: SwipeLayout) {
        try{

            swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onStartOpen(layout: SwipeLayout) {
                    // close every other opened row
                    for (mItem in swipeList.toList()) {
                        if (mItem != layout) mItem.close(true)
                    }
                    layout.open(true)
                }
                override fun onOpen(layout: SwipeLayout) {
                    // Only added when not already present, so a row that reopens is listed once.
                    if (!swipeList.contains(layout)) swipeList.add(layout)
                }
                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {

                }

                override fun onStartClose(layout: SwipeLayout) {

                }

                override fun onClose(layout: SwipeLayout) {
                    // Dropping the closed layout keeps swipeList holding only rows that are open.
                    swipeList.remove(layout)
                }

                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                }
            })
        }catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

}
