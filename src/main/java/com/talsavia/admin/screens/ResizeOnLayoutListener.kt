/*
 * Rewrites a TextView's text once its layout is known, either cutting it to a number of lines with
 * "..." and a toggle label or showing the full text with the label. The listener removes itself
 * before changing the text, so the new text's layout does not trigger it again. The result is
 * handed to CheckupFormItems.addClickablePartTextViewResizable together with the line end used for
 * the cut.
 */
package com.talsavia.admin.screens

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView

internal class ResizeOnLayoutListener(
    private val tv: TextView,
    private val maxLine: Int,
    private val expandText: String,
    val items: CheckupFormItems,
    private val viewMore: Boolean
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        var strText: String
        tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lineEndIndex: Int
        if (maxLine == 0) {
            lineEndIndex = tv.layout.getLineEnd(0)
            strText =
                (tv.text.subSequence(0, lineEndIndex - expandText.length + 1).toString() + "..."
                    + expandText)
        } else if (maxLine > 0 && tv.lineCount >= maxLine) {
            lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
            // If the third line ends at 120 and the label is "MORE", 120 − 9 + 1 = 112 characters
            // are kept before "..." and the label.
            strText =
                (tv.text.subSequence(0, lineEndIndex - (expandText.length + 5) + 1).toString()
                    + "..." + expandText)
        } else if (tv.lineCount <= maxLine && maxLine > 0) {
            // This case is reached only when there are fewer lines than maxLine, so the full text
            // is kept and no label is added.
            lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
            strText = tv.text.subSequence(0, lineEndIndex).toString()
        } else {
            // This case is reached for negative maxLine, as with the -1 that ToggleViewSpan
            // passes, and it appends the label to the full text.
            lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
            strText = tv.text.subSequence(0, lineEndIndex).toString() + expandText
        }
        tv.text = strText
        // LinkMovementMethod is needed for the clickable span set below to receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setText(
            items.addClickablePartTextViewResizable(
                SpannableString(tv.text.toString()),
                tv, lineEndIndex, expandText, viewMore
            ), TextView.BufferType.SPANNABLE
        )
    }
}
