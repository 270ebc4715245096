/*
 * Holds a lateinit name TextView and selection ImageView for one row.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.TextView

class ViewHolderVehGroup {
    lateinit var txtGroupName: TextView
    lateinit var imgSelect: ImageView
}
