/*
 * Binds fuel entries to a ListView, drawing an entry with a non-null Month_year as a month header
 * row and every other entry as a swipeable fuel row. getView picks the row kind through
 * getItemViewType, inflates the matching layout, stores a holder in the view's tag, then fills in
 * text and wires up clicks. Taps on the row front and on any of the six delete views are passed to
 * the hosting FuelLogNew screen with the entry at that position; under any other context they do
 * nothing. swipeList is shared by all rows and tracks opened swipe layouts, so opening one row
 * closes the others.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.daimajia.swipe.SwipeLayout
import com.talsavia.admin.R
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.screens.FuelLogNew
import kotlin.reflect.typeOf

class FuelLogAdapterNew(private val context: Context, private val lstFuel: List<FuelEntryMobile>) : BaseAdapter() {
       /**
        * Holds the most recently bound fuel row's holder. Listeners capture the position rather
        * than this field, so later binds do not redirect earlier clicks.
        */
       var holder1: ViewHolderFuelLog? = null
        /**
         * Holds the most recently bound header row's holder.
         */
        var holder2: ViewHolderFuelLogHeader? = null

    override fun getCount(): Int {
        return this.lstFuel.size
    }

    override fun getItem(position: Int): FuelEntryMobile {
        return this.lstFuel[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 0 = month header row, 1 = fuel entry row
    override fun getItemViewType(position: Int): Int {
        // Defaults to the entry row. An out-of-range position throws inside the try, and the
        // method returns 1 instead of failing.
        var head = 1
        try {
            head = if (this.lstFuel[position].Month_year != null) 0 else 1
        } catch (e: Exception) {
        }

        return head
    }

    /**
     * Looks up every child view a fuel row needs once, so binding can set text and listeners
     * without searching again. Each side has three delete views.
     */
    private fun createViewHolder(v: View): ViewHolderFuelLog {
        val holder = ViewHolderFuelLog()
        with(holder) {
            txtAmount = v.findViewById(R.id.txtAmount)
            txtFuelInfo = v.findViewById(R.id.txtFuelInfo)
            txtOdoVal = v.findViewById(R.id.txtOdoVal)
            txtEnghrVal = v.findViewById(R.id.txtEnghrVal)

            swipeLayout = v.findViewById(R.id.swipe_layout)
            btnllDeleteLeft =  v.findViewById(R.id.btnllDeleteLeft)
            btnDeleteLeft =  v.findViewById(R.id.btnDeleteLeft)
            btntxtDeleteLeft =  v.findViewById(R.id.btntxtDeleteLeft)
            btnllDeleteRight = v.findViewById(R.id.btnllDeleteRight)
            btnDelteRight = v.findViewById(R.id.btnDelteRight)
            btntxtDeleteRight = v.findViewById(R.id.btntxtDeleteRight)
            listviewfront = v.findViewById(R.id.ll_front)
        }
        return holder
    }

    private fun createViewHolderHeader(v:View):ViewHolderFuelLogHeader{
        var holder = ViewHolderFuelLogHeader()
        with(holder){
            txtHeader1= v.findViewById(R.id.txtHeader1)
        }
        return holder
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {
            // Any exception while binding, including one from an out-of-range position, is caught
            // below. convertView is then returned as passed in, which may be null.
            val m = this.lstFuel[position]
            val type:Int = getItemViewType(position)
            if(type == 0) {
                var v = convertView
                if (v == null || v.tag != typeOf<ViewHolderFuelLogHeader>())
                {
                    val inflater = LayoutInflater.from(context)
                    v = inflater.inflate(R.layout.servmaint_listheader_new, parent, false)
                    this.holder2  = createViewHolderHeader(v);
                    v.tag = holder2
                }else{
                    this.holder2 = v.tag as ViewHolderFuelLogHeader
                }

                // Header rows clear their click handlers, so tapping a month heading does nothing.
                v?.setOnClickListener(null)
                v?.setOnLongClickListener(null)

                // This branch only runs when Month_year is non-null. An empty month label hides
                // the header view, and any other text is shown.
                if(!(m.Month_year.toString().isEmpty() ?: true)) {
                    holder2?.txtHeader1?.setText(m.Month_year)
                } else {
                    holder2?.txtHeader1?.setText("")
                    holder2?.txtHeader1?.visibility = View.GONE
                }

                return v


            }else{
                var v = convertView
                if (v == null || v.tag != typeOf<ViewHolderFuelLog>())
                {
                    val inflater = LayoutInflater.from(context)
                    v = inflater.inflate(R.layout.fuel_log_rowitem, parent, false)
                    this.holder1  = createViewHolder(v);
                    v.tag = holder1
                }else{
                    this.holder1 = v.tag as ViewHolderFuelLog
                }
                holder1?.txtAmount?.setText(m.displayPrice())
                holder1?.txtFuelInfo?.setText(m.displayDesc(this.context))
                holder1?.txtOdoVal?.setText(m.odometer.toString())
                holder1?.txtEnghrVal?.setText(m.engineHours.toString())

                // Each of the six delete views gets its own listener, and every one of them passes
                // the entry at this position to the screen. A tap anywhere in either delete area
                // therefore reports the same entry.
                holder1?.btnllDeleteLeft?.setOnClickListener(onDeleteListener(position=position))
                holder1?.btnDeleteLeft?.setOnClickListener(onDeleteListener(position=position))
                holder1?.btntxtDeleteLeft?.setOnClickListener(onDeleteListener(position=position))

                holder1?.btnllDeleteRight?.setOnClickListener(onDeleteListener(position=position))
                holder1?.btnDelteRight?.setOnClickListener(onDeleteListener(position=position))
                holder1?.btntxtDeleteRight?.setOnClickListener(onDeleteListener(position=position))

                holder1?.listviewfront?.setOnClickListener(View.OnClickListener {

                    onListViewFrontClickListener(position = position)
                })



                holder1?.swipeLayout?.let { setSwipeViewFeatures(it) }
                return v
            }

        }catch (e:Exception){
            println("Exception  .."+e)
        }
        return convertView
    }

    private fun onListViewFrontClickListener(position: Int) {

        // Reads the entry when tapped, not when bound, so it reflects the list at click time. The
        // call is only passed on when the adapter was built with a FuelLogNew context.
        var fuel_entry:FuelEntryMobile? = this.lstFuel?.get(position)

        if(this.context is FuelLogNew &&  fuel_entry != null){
            (this.context as FuelLogNew).onListViewFrontClick(fuel_entry)
        }
    }

    /**
     * Returns a new listener tied to one position. It looks up the entry at click time and does
     * nothing outside FuelLogNew.
     */
    private fun onDeleteListener(position: Int): View.OnClickListener {
        return View.OnClickListener {
            var fuel_entry:FuelEntryMobile? = this.lstFuel?.get(position)
            if(this.context is FuelLogNew &&  fuel_entry != null){
                (this.context as FuelLogNew).onDeleteListener(fuel_entry)
            }

        }
    }

    /**
     * Swipe layouts are added when they finish opening and removed when they close, so each
     * layout appears at most once.
     */
    var swipeList  = ArrayList<SwipeLayout>()

    // Closes any other opened row when a row starts opening
    fun setSwipeViewFeatures(swipeLayout:SwipeLayout){

        try{
            swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener{
                override fun onClose(layout: SwipeLayout) {
                    // Closed rows leave the list, so it only holds rows that are currently open.
                    swipeList.remove(layout)
                }

                override fun onUpdate(
                    layout: SwipeLayout,
                    leftOffset: Int,
                    topOffset: Int
                ) {
                }

                override fun onStartOpen(layout: SwipeLayout) {
                    // Iterates over a copy because closing another row can call onClose, which
                    // removes from swipeList during the loop. For example, with rows A and B open,
                    // starting to open C closes A and B, and onOpen then adds C.
                    swipeList.toList().forEach {
                        if (it != layout)
                            it.close(true)
                    }
                    layout.open(true)
                }

                override fun onOpen(layout: SwipeLayout) {
                    if (!swipeList.contains(layout))
                        swipeList.add(layout)
                }

                override fun onStartClose(layout: SwipeLayout) {
                }

                override fun onHandRelease(
                    layout: SwipeLayout,
                    xvel: Float,
                    yvel: Float
                ) {
                }

            })
        }catch (e:Exception){
            // A registration failure is only printed. The row still displays, but it will not
            // close other rows.
            println("Exception occurred: "+ e)
        }


    }
}
