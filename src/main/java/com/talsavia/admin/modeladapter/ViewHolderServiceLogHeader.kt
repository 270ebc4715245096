/*
 * Holds one header text view, unset until assigned after construction.
 */
package com.talsavia.admin.modeladapter

import android.widget.TextView

class ViewHolderServiceLogHeader {
    lateinit var txtHeader1: TextView
}
