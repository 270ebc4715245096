/*
 * Holds a card row's image and text views so an adapter looks them up only once.
 */
package com.talsavia.admin.modeladapter

import android.widget.ImageView
import android.widget.TextView

class ViewHolderCard {
    lateinit var imgCard: ImageView
    lateinit var txtCard: TextView
    lateinit var txtRemove: TextView
    lateinit var txtexpiry: TextView
    lateinit var imgSelect: ImageView
}
