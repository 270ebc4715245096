/*
 * Holds four lateinit view references, each of which must be assigned before it is read.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class ViewHolderOrg {
    lateinit var txtorgName: TextView
    lateinit var llOrg: LinearLayout
    lateinit var txtlastlogged: TextView
    lateinit var imgSelect: ImageView
}
