/*
 * Holds one lateinit header TextView; reading it while unassigned throws.
 */
package com.talsavia.admin.modeladapter

import android.widget.TextView

class ViewHolderServiceReminderHeader {
    lateinit var txtHeader1: TextView
}
