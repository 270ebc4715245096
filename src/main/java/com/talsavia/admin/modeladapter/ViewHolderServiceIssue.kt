/*
 * Holds a row's description text and selection image, both set after construction.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.TextView

class ViewHolderServiceIssue{
    lateinit var lblServTypeDesc : TextView
    lateinit var imgSelect: ImageView
}
