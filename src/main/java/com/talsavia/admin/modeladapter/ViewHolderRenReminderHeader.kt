/*
 * Holds two header text views, both unassigned until set.
 */
package com.talsavia.admin.modeladapter

import android.widget.TextView

class ViewHolderRenReminderHeader {
    lateinit var txtHeader1: TextView
    lateinit var txtHeader2: TextView
}
