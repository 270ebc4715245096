package com.talsavia.admin.screens

import android.text.InputType
import com.google.android.material.textfield.TextInputEditText

/**
 * Input wraps and grows without a line limit, and imeActionDone sets the keyboard action key.
 */
fun TextInputEditText.multilineIme(imeActionDone: Int) {
    try {

        this.imeOptions = imeActionDone
        this.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        this.isHorizontallyScrolling = false
        this.maxLines = Integer.MAX_VALUE
    } catch (e: Exception) {
    }
}

/**
 * Same settings as multilineIme, but caps display at one line.
 */
fun TextInputEditText.singlelineIme(imeActionDone: Int) {
    try {
        this.imeOptions = imeActionDone
        this.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        this.isHorizontallyScrolling = false
        this.maxLines = 1
    } catch (e: Exception) {
    }
}
