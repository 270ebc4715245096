/*
 * Holds lateinit view references for one swipeable issue entry, with no methods. The text views,
 * dot images, container layouts and three action-button groups are independent fields. Each field
 * must be assigned before its first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout

class ViewHolderIssue {
    lateinit var swipeLayout: SwipeLayout

    lateinit var listviewfront: LinearLayout
    lateinit var txtIssue: TextView
    lateinit var txtAssigned: TextView
    lateinit var txtDueDate: TextView
    lateinit var txtOdoDue: TextView
    lateinit var txtStatusVal: TextView

    lateinit var imgIssueDot: ImageView
    lateinit var imgStatDot: ImageView

    lateinit var llAssigned: LinearLayout
    lateinit var llDueDate: LinearLayout

    lateinit var lblAssigned: TextView
    lateinit var lblDue: TextView

    /* Resolve/Open button */
    lateinit var btnllResolveOpen: LinearLayout
    /**
     * The Resolve/Open and Archive groups each pair their icon and label with a ProgressBar, while
     * Close with Note has no spinner field.
     */
    lateinit var btnResolveOpen: ImageView
    lateinit var btntxtResolveOpen: TextView
    lateinit var pbSpinnerResolveOpen: ProgressBar

    /* Close with Note button */
    lateinit var btnllClosewithNote: LinearLayout
    lateinit var btnClosewithNote: ImageView
    lateinit var btntxtClosewithNote: TextView

    /* Archive button */
    lateinit var btnllArchive: LinearLayout
    lateinit var btnArchive: ImageView
    lateinit var btntxtArchive: TextView
    lateinit var pbSpinnerArchive: ProgressBar
}
