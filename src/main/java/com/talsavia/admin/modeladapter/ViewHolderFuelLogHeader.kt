/*
 * Holds one lateinit TextView, which must be assigned before any read.
 */
package com.talsavia.admin.modeladapter

import android.widget.TextView

class ViewHolderFuelLogHeader {
    lateinit var txtHeader1: TextView
}
