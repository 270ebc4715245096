/*
 * Callback that receives a captured signature bitmap, possibly null, with its file Uri string.
 */
package com.talsavia.admin.utils

import android.graphics.Bitmap

interface OnSignedCaptureListener {
    fun onSignatureCaptured(bitmap: Bitmap?, fileUri: String)
}
