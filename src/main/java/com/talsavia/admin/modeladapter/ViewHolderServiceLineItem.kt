/*
 * Holds the views of one swipeable row: the swipe container, a front layout, left and right delete
 * areas with their icons and labels, item and cost texts, and a forward arrow image.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout

class ViewHolderServiceLineItem {
    /**
     * Every field is lateinit, so reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeLayout: SwipeLayout
    lateinit var listviewfront: LinearLayout
    lateinit var btnllDeleteLeft: LinearLayout
    lateinit var btnllDeleteRight: LinearLayout
    lateinit var txtServiceItem: TextView
    lateinit var txtLaborCost: TextView
    lateinit var txtPartsCost: TextView
    lateinit var txtServiceSubtotal: TextView
    lateinit var btnDeleteLeft: ImageView
    lateinit var btntxtDeleteLeft: TextView
    lateinit var btnDelteRight: ImageView
    lateinit var btntxtDeleteRight: TextView
    lateinit var btnfwdArrow: ImageView
}
