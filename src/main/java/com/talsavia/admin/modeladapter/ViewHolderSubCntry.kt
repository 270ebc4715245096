/*
 * Holds lateinit views for one country row: the name text, a flag image, a selection image and
 * their container layout.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class ViewHolderSubCntry {
    lateinit var txtCountry: TextView

    lateinit var llsubcntry: LinearLayout

    lateinit var imgFlag: ImageView
    lateinit var imgSelect: ImageView
}
