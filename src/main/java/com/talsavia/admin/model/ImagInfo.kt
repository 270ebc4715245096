/*
 * Singleton sharing one mutable image directory, file and bitmap across all callers.
 */
package com.talsavia.admin.model

import android.graphics.Bitmap
import java.io.File

object ImagInfo {
    var _dir: File? = null
    var _file: File? = null
    var bitmap: Bitmap? = null
}
