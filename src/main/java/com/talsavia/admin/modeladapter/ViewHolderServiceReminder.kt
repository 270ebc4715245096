/*
 * Holds lateinit references to one swipeable row's views and has no logic, so callers must assign
 * every field before reading it.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout

class ViewHolderServiceReminder {
    lateinit var swipeLayout: SwipeLayout
    lateinit var listviewfront: LinearLayout

    /**
     * Each of the two actions keeps its container layout, icon and label as separate fields.
     */
    lateinit var btnllDeleteLeft: LinearLayout

    lateinit var btnDeleteLeft: ImageView
    lateinit var btnRemDone: ImageView

    lateinit var btnllRemDone: LinearLayout

    lateinit var txtType: TextView
    lateinit var txtInterval: TextView
    lateinit var txtRemnInfo: TextView
    lateinit var btntxtDeleteLeft: TextView
    lateinit var btntxtRemDone: TextView
}
