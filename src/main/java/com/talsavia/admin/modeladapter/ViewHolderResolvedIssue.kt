/*
 * Holds a row's title text and selection image, both set after construction.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.TextView

class ViewHolderResolvedIssue {
    lateinit var txtIssueTitle: TextView
    lateinit var imgSelect: ImageView
}
