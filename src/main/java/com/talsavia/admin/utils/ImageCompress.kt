/*
 * Shrinks a bitmap's encoded size toward 100 KB. It first encodes losslessly as PNG, then keeps
 * re-encoding as JPEG at falling quality while the bytes stay too large.
 */
package com.talsavia.admin.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class ImageCompress
{
    companion object Factory
    {
        // Returns the bitmap decoded back from its encoded bytes, or null when compressing or decoding
        // throws.
        fun compressImage(image: Bitmap): Bitmap?
        {
            try
            {
                var maxQuality = 100
                val maxSizeInKB = 100
                val stream = ByteArrayOutputStream()
                image.compress(Bitmap.CompressFormat.PNG, maxQuality, stream)
                // Sizes are compared in whole KB by integer division, so anything under 103,424
                // bytes passes. JPEG quality steps through 100, 90, …, 10, and after the pass at
                // 10 the loop stops whatever the size.
                while (stream.toByteArray().size/1024 > maxSizeInKB && maxQuality > 0)
                {
                    stream.reset()
                    if(maxQuality > 0)
                    {
                        image.compress(Bitmap.CompressFormat.JPEG, maxQuality, stream)
                        maxQuality -= 10
                    }
                }
                return BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()), null, null)
            }
            catch (e: Exception)
            {
                println(e)
                return null
            }
        }
    }
}
