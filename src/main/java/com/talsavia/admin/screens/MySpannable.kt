package com.talsavia.admin.screens

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable stretch of text, underlined or not.
 */
open class MySpannable(private val isUnderline: Boolean) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isUnderline
    }

    override fun onClick(widget: View) {
    }
}
