/*
 * Holds lateinit references to the views of one swipeable fuel-log entry, with no logic of its
 * own. Each field must be assigned before its first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout

class ViewHolderFuelLog {
    lateinit var swipeLayout: SwipeLayout

    lateinit var listviewfront: LinearLayout
    lateinit var txtFuelInfo: TextView
    lateinit var txtAmount: TextView
    lateinit var txtOdoVal: TextView
    lateinit var txtEnghrVal: TextView

    /* Delete button */
    lateinit var btnllDeleteLeft: LinearLayout
    /**
     * The left and right delete controls each have three parts: a container, an icon and a label.
     */
    lateinit var btnDeleteLeft: ImageView
    lateinit var btntxtDeleteLeft: TextView
    lateinit var btnllDeleteRight: LinearLayout
    lateinit var btnDelteRight: ImageView
    lateinit var btntxtDeleteRight: TextView
}
