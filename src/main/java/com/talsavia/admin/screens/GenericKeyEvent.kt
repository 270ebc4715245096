/*
 * Key listener for a chain of one-character code fields: pressing delete in an empty field other
 * than the first clears the previous field and moves focus there, returning true to consume the
 * key.
 */
package com.talsavia.admin.screens

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.talsavia.admin.R

class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        return (null != event && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                && currentView.id != R.id.txtotp0 && currentView.text.isEmpty()).also {
            if (it) {
                previousView?.text = null
                previousView?.requestFocus()

            }
        }

    }

}
