/*
 * Android image helpers that prepare a capture folder and turn a gallery or camera image Uri into
 * a bitmap fitted within 1080x1920 and turned upright from its EXIF orientation. They also choose
 * decode sample sizes, resolve a content Uri to a file path, round bitmap corners, rasterise a
 * drawable and empty the capture folder. State is shared through ImagInfo:
 * createDirectoryForCamera sets ImagInfo._dir, which compressImage reads for camera EXIF paths and
 * deleteAllFolderContents empties, so it has to run first. compressImage also reads ImagInfo._file
 * for gallery picks on P and later, and it relies on calculateInSampleSize and getPathToImage.
 */
package com.talsavia.admin.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContentResolverCompat
import com.talsavia.admin.R
import com.talsavia.admin.model.ImagInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

class ImageUtils
{
    companion object Factory
    {
        //region :- Variable Declaration
        val CVersion: Int = android.os.Build.VERSION.SDK_INT
        //endregion

        fun createDirectoryForCamera(context: Context)
        {
            try {
                // Below API 28 the folder sits in the shared public Pictures directory, and from
                // 28 on it sits in the app's own external Pictures directory. Both use the
                // subfolder CheckupItmCam, and this assignment is what the other methods read
                // later.
                if (CVersion < Build.VERSION_CODES.P)
                    ImagInfo._dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CheckupItmCam")
                else
                    ImagInfo._dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "CheckupItmCam")

                // mkdir creates only this last folder, not missing parents. Exceptions are
                // swallowed, so ImagInfo._dir keeps whatever value it had before the failing step.
                if (!ImagInfo._dir!!.exists())
                {
                    ImagInfo._dir?.mkdir()
                }
            }
            catch (e: Exception)
            {
            }
        }

        // Returns picUri unchanged; only an exception while looking up the Pictures directory
        // turns the result into null.
        fun getCaptureImageOutputUri(context: Context, picUri: Uri?): Uri?
        {
            try
            {
                if (CVersion < Build.VERSION_CODES.P)
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                else
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }
            catch (e: Exception)
            {
                return null
            }

            return picUri
        }

        // Decodes the image at uri into a downsampled, EXIF-rotated ARGB_8888 bitmap that is
        // re-encoded as PNG and decoded again. gal selects the gallery rules, and false means a
        // camera capture. Any Exception returns null. An OutOfMemoryError outside the handled
        // decode and rotate steps is not an Exception and propagates.
        fun compressImage(context: Context, uri: Uri?, gal: Boolean): Bitmap?
        {
            try
            {
                val value = uri.toString()
                var bt: Bitmap? = null
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                var path: String? = ""
                // Gallery picks on P and later take ImagInfo._file's path, older gallery picks
                // resolve it through getPathToImage, and camera captures use the Uri string
                // itself. The path feeds the decodeFile calls and the EXIF read for gallery picks
                // before P.
                if (gal)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        path = ImagInfo._file?.path
                    else
                    {
                        path = getPathToImage(context, uri)
                    }
                else path = value

                try
                {
                    bt = BitmapFactory.decodeFile(path)

                }
                catch (ex: java.lang.OutOfMemoryError)
                {
                    try
                    {
                        options.inSampleSize = 2
                        bt = BitmapFactory.decodeFile(path, options)
                    }
                    catch (ex1: Exception)
                    {
                    }

                }

                // With inJustDecodeBounds still true, this read from the Uri stream fills only
                // outWidth and outHeight. Those original dimensions drive the fitting below and
                // calculateInSampleSize.
                context.contentResolver.openInputStream(Uri.parse(value))?.use { BitmapFactory.decodeStream(it, null, options) }
                var imageHeight = options.outHeight
                var imageWidth = options.outWidth
                // The division is in Float, so 1080x1920 gives 0.5625 and 3000x2000 gives 1.5.
                // A zero height gives an infinite or NaN ratio.
                val imageRatio: Float? = (imageWidth.toFloat() / imageHeight)
                val maxHeight = 1920.0f
                val maxWidth = 1080.0f
                val maxRatio = maxWidth / maxHeight
                // Images larger than 1080x1920 on either side are fitted inside it, keeping their
                // aspect ratio. 3000x2000 (ratio 1.5, above 0.5625) is width-bound: 1080/3000 =
                // 0.36, so the target becomes 1080x720. 1000x4000 (ratio 0.25) is height-bound:
                // 1920/4000 = 0.48, giving 480x1920. A ratio of exactly 0.5625 takes 1080x1920
                // directly.
                if (imageHeight > maxHeight || imageWidth > maxWidth)
                {
                    if (imageRatio!! < maxRatio)
                    {
                        var imgRatio: Float? = imageHeight.toFloat()
                        imgRatio = maxHeight / imgRatio!!
                        val f = imgRatio * imageWidth
                        imageWidth = f.toInt()
                        imageHeight = maxHeight.toInt()
                    }
                    else if (imageRatio > maxRatio)
                    {
                        var imgRatio: Float? = imageWidth.toFloat()
                        imgRatio = maxWidth / imgRatio!!
                        val f = imgRatio * imageHeight
                        imageHeight = f.toInt()
                        imageWidth = maxWidth.toInt()
                    }
                    else
                    {
                        imageHeight = maxHeight.toInt()
                        imageWidth = maxWidth.toInt()
                    }
                }
                // Turns the fitted target into a decode step; 3000x2000 toward 1080x720 gives 3.
                // Clearing inJustDecodeBounds afterwards makes the next decode return pixels.
                options.inSampleSize = calculateInSampleSize(options, imageWidth, imageHeight)
                options.inJustDecodeBounds = false
                options.inTempStorage = ByteArray(16)

                try
                {
                    var orientation = 0
                    var file: File? = null
                    try
                    {
                        try
                        {
                            // Gallery picks are read from the picked stream on P and later, else
                            // from their resolved path. Camera names are joined to ImagInfo._dir.
                            // Any failure leaves orientation 0, which means no rotation.
                            file = File(value)
                            var msg: String? = null
                            msg = if (gal)
                                path
                            else
                                ImagInfo._dir?.path + "/" + file!!.name
                            orientation = (if (gal && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) context.contentResolver.openInputStream(Uri.parse(value))!!.use { ExifInterface(it) } else ExifInterface(msg)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        }
                        catch (ex: Exception)
                        {
                        }

                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        // The real decode reads the Uri stream again with the sample size applied,
                        // and a null stream leaves bt null. Running out of memory here retries
                        // decodeFile on path with a step of 2.
                        bt = context.contentResolver.openInputStream(Uri.parse(value))?.use { BitmapFactory.decodeStream(it, null, options) }

                    }
                    catch (ex: java.lang.OutOfMemoryError)
                    {
                        try
                        {
                            options.inSampleSize = 2
                            bt = BitmapFactory.decodeFile(path, options)
                        }
                        catch (ex1: Exception)
                        {
                        }

                    }

                    var scaledBmp: Bitmap? = null
                    // ORIENTATION_NORMAL is 1, so undefined (0) and normal skip rotation. EXIF
                    // values 2, 4, 5 and 7 are mirrored, and any other value falls to else and
                    // gets a plain 90° turn.
                    if (orientation > ExifInterface.ORIENTATION_NORMAL)
                    {
                        try
                        {
                            val matrix = Matrix()
                            when (orientation)
                            {
                                ExifInterface.ORIENTATION_ROTATE_90 ->
                                {
                                     matrix.setRotate(90F)
                                }
                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    matrix.setRotate(180F)
                                }
                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    matrix.setRotate(270F)
                                }
                                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
                                ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1F, -1F)
                                ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90F); matrix.postScale(-1F, 1F) }
                                ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90F); matrix.postScale(-1F, 1F) }
                                else -> {
                                    matrix.postRotate(90F)
                                }
                            }

                            // createBitmap applies the matrix with filtering, so a 1000x750 bitmap
                            // tagged ROTATE_90 comes out 750x1000. A null bt, or running out of
                            // memory here, leaves scaledBmp null, and the method then returns
                            // null.
                            scaledBmp = if (bt != null)
                                Bitmap.createBitmap(bt, 0, 0, bt.width, bt.height, matrix, true) else null
                        }
                        catch (ex: java.lang.OutOfMemoryError)
                        {
                            scaledBmp = null
                        }
                    }
                    else
                    {
                        scaledBmp = bt
                    }
                    val ratioX: Float? = (imageWidth / options.outWidth).toFloat()
                    val ratioY: Float? = (imageHeight / options.outHeight).toFloat()
                    val middleX: Float? = (imageWidth.toFloat()) / 2.0f
                    val middleY: Float? = (imageHeight.toFloat()) / 2.0f
                    val scaleMatrix = Matrix()
                    scaleMatrix.setScale(ratioX!!, ratioY!!, middleX!!, middleY!!)
                    if (orientation > ExifInterface.ORIENTATION_NORMAL)
                    {

                        when (orientation)
                        {
                            ExifInterface.ORIENTATION_ROTATE_90 ->
                            {
                                scaleMatrix.setRotate(90F)
                            }
                            ExifInterface.ORIENTATION_ROTATE_180 -> {
                                scaleMatrix.setRotate(180F)
                            }
                            ExifInterface.ORIENTATION_ROTATE_270 -> {
                                scaleMatrix.setRotate(270F)
                            }
                            else -> {
                                scaleMatrix.postRotate(90F)
                            }
                        }

                        if (bt != null)
                            scaleMatrix.postScale(bt.width.toFloat(), bt.height.toFloat())
                    }

                    var decChkBmp: Bitmap? = null
                    // The bitmap is encoded to PNG in memory, where the quality of 50 has no
                    // effect, and decoded back, so the caller gets a new bitmap built from those
                    // bytes. Only FileNotFoundException is caught here; other exceptions reach the
                    // outer handler and yield null.
                    try
                    {
                        val out = ByteArrayOutputStream()
                        scaledBmp?.apply {
                            setHasAlpha(true)
                        }
                        scaledBmp?.compress(Bitmap.CompressFormat.PNG, 50, out)
                        val buffer = out.toByteArray()
                        decChkBmp = BitmapFactory.decodeStream(ByteArrayInputStream(buffer))
                    }
                    catch (e: FileNotFoundException)
                    {
                    }

                    return decChkBmp
                }
                catch (ex: Exception)
                {
                    return null
                }

            }
            catch (ex: Exception)
            {
                return null
            }

        }

        // Picks a BitmapFactory sample step so the decoded image comes near reqWidth x reqHeight.
        // An image within the request keeps 1. A larger one starts from the smaller rounded
        // per-side ratio, and the step then grows until the sampled pixel count is at most twice
        // the requested area.
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int
        {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth)
            {
                try
                {
                    // Rounding is to the nearest whole number, so 2000/720 = 2.78 becomes 3, while
                    // a ratio of 1.4 rounds down to 1 and leaves the image larger than requested.
                    val halfHeight: Int = Math.round(height.toFloat() / reqHeight)
                    val halfWidth: Int = Math.round(width.toFloat() / reqWidth)

                    // Take the smaller of the two rounded ratios.
                    inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
                }
                catch (e: Exception)
                {
                    return inSampleSize
                }

            }
            val totalPixels = (width * height).toFloat()
            val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

            // Example: 4000x3000 toward 1080x810 starts at 4, and 12,000,000 / 16 = 750,000 is
            // under the cap of 1,749,600, so 4 stands.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
            {
                inSampleSize++
            }

            return inSampleSize
        }

        // The result is the DATA path of the given image Uri. It is "" when that query returns
        // null or anything throws.
        fun getPathToImage(context: Context, uri: Uri?): String
        {
            var result = ""
            var cursor: Cursor? = null
            try
            {
                val contentResolver = context.contentResolver
                cursor = ContentResolverCompat.query(contentResolver, uri, null, null, null, null, null)
                cursor!!.moveToFirst()
                val name = cursor.getString(0)
                val formatName = name.substring(name.lastIndexOf(".") + 1)
                cursor.close()
                cursor = context.contentResolver.query(uri!!, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                if (cursor != null)
                {
                    cursor!!.moveToFirst()
                    // getColumnIndex returns -1 when the provider has no DATA column; the
                    // resulting getString failure is caught, and the result stays empty.
                    result = cursor!!.getString(cursor!!.getColumnIndex(MediaStore.Images.Media.DATA))

                    if (cursor != null && !cursor!!.isClosed)
                    {
                        cursor!!.close()
                    }
                }
                else
                {
                    result = ""
                }
            }
            catch (e: Exception)
            {
            }
            finally
            {
                // Closes whichever cursor is current on every exit, including after a caught
                // exception, so the second query's cursor can reach close a second time here.
                cursor?.close()
            }

            return result
        }

        // Copies bitmap into a new ARGB_8888 bitmap whose corners are transparent, with a radius
        // of roundPx, 20 px. Returns null if creating the bitmap throws, for example at zero width
        // or height.
        fun getRoundedRectBitmap(bitmap: Bitmap, pixels: Int): Bitmap?
        {
            var result: Bitmap? = null
            try
            {
                result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)

                val paint = Paint()
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val rectF = RectF(rect)
                val roundPx = 20f
                paint.isAntiAlias = true
                // The canvas starts fully transparent, the rounded rectangle is drawn as an opaque
                // mask, and SRC_IN then keeps source pixels only where the mask has alpha, so the
                // green colour never shows.
                canvas.drawARGB(0, 0, 0, 0)
                paint.color = 0xFF00FF00.toInt()
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, rect, rect, paint)
                System.gc()
            }
            catch (e: Exception)
            {
            }

            return result
        }

        // Rasterises the ic_plus resource. A BitmapDrawable hands back its own bitmap, and any
        // other drawable is drawn into a new bitmap at its intrinsic size.
        fun drawableToBitmap(context: Context): Bitmap
        {
            val drawable: Drawable = context.resources.getDrawable(R.drawable.ic_plus, null)
            if (drawable is BitmapDrawable)
            {
                return drawable.bitmap
            }

            // A drawable with no intrinsic size reports -1, which makes createBitmap throw, and
            // nothing here catches it.
            val bitmap: Bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return bitmap
        }

        // Deletes each entry directly inside ImagInfo._dir and asks the media scanner to rescan
        // its path so the media index drops it. File.delete removes only files and empty folders,
        // so non-empty subfolders remain. Does nothing when the folder is unset or not a
        // directory.
        fun deleteAllFolderContents(context: Context)
        {
            val dir = ImagInfo._dir
            if (dir != null && dir.isDirectory)
            {
                val children = dir.list()
                for (i in children.indices)
                {
                    File(ImagInfo._dir, children[i]).delete()
                    val ff = File(ImagInfo._dir, children[i])
                    MediaScannerConnection.scanFile(context,
                            arrayOf(ff.toString()),
                            null,
                            null)
                }
            }
        }
    }
}
