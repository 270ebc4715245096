/*
 * Toggles a TextView between its full text with a "LESS" label and a three-line cut with a "MORE"
 * label, starting each time from the full text stored in the view's tag.
 */
package com.talsavia.admin.screens

import android.view.View
import android.widget.TextView

internal class ToggleViewSpan(
    val tv: TextView,
    private val viewMore: Boolean,
    val items: CheckupFormItems
) : MySpannable(false) {

    override fun onClick(widget: View) {
        // Reassigning the same layout params makes the view request a new layout.
        tv.layoutParams = tv.layoutParams
        tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
        tv.invalidate()
        if (viewMore) {
            items.makeTextViewResizable(tv, -1, "LESS", false)
        } else {
            items.makeTextViewResizable(tv, 3, "MORE", true)
            tv.scrollTo(0, 0)
        }
    }
}
