/*
 * Serializable gallery entry holding a bitmap or marking the add icon.
 */
package com.talsavia.admin.model

import android.graphics.Bitmap

import java.io.Serializable

class PhotoGal : Serializable {
    var isAddicon: Boolean = false
    var photo: Bitmap? = null
}
