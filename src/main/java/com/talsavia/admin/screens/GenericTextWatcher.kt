/*
 * Text watcher that moves focus to the next view once the first, second or third code field holds
 * exactly one character; any other field id, or a null nextView, leaves focus where it is. The
 * before and on-change callbacks do nothing.
 */
package com.talsavia.admin.screens

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talsavia.admin.R

class GenericTextWatcher(private val currentView: View, private val nextView: View?) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {

        val text = editable.toString()
        when (currentView.id) {

            R.id.txtotp0 -> if (text.length == 1)
                nextView?.requestFocus()
            R.id.txtotp1 -> if (text.length == 1)
                nextView?.requestFocus()
            R.id.txtotp2 -> if (text.length == 1)
                nextView?.requestFocus()
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

}
