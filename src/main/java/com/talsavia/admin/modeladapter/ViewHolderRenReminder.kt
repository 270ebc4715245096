/*
 * Holds the views of one reminder row; reading any lateinit field before it is assigned throws an
 * exception.
 */
package com.talsavia.admin.modeladapter

import android.widget.LinearLayout
import android.widget.TextView

/**
 * View Holder for RenRemin adapter definition
 */
class ViewHolderRenReminder {
    lateinit var lladdRemndr : LinearLayout
    lateinit var txtRType: TextView
    lateinit var txtOverdue: TextView
    lateinit var txtaddRemndr: TextView
}
