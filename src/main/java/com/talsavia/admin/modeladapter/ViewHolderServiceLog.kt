/*
 * Holds the views of one swipeable log row, with the same swipe container, front layout and left
 * and right delete fields as the line-item holder, plus type, amount and serviced-on texts.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout

class ViewHolderServiceLog {
    /**
     * None of these lateinit fields has a value until assigned, so each must be set before any is
     * read.
     */
    lateinit var swipeLayout: SwipeLayout
    lateinit var listviewfront: LinearLayout
    lateinit var btnllDeleteLeft: LinearLayout
    lateinit var btnllDeleteRight: LinearLayout
    lateinit var txtServtypes: TextView
    lateinit var txtAmount: TextView
    lateinit var txtServicedOnVal: TextView
    lateinit var btnDeleteLeft: ImageView
    lateinit var btntxtDeleteLeft: TextView
    lateinit var btnDelteRight: ImageView
    lateinit var btntxtDeleteRight: TextView
}
