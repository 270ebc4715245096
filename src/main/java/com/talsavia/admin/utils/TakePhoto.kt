/*
 * Prepares, loads and reshapes photos from the camera or gallery, and clears the camera folder.
 * createDirectoryForCamera picks a Pictures folder by API level and stores the resulting
 * "CheckupItmCam" folder in ImagInfo._dir. compressImage reads that folder to find camera files
 * for EXIF, and deleteAllFolderContents empties it, so the folder is set first. compressImage
 * resolves a file path (through getPathToImage before P, or ImagInfo._file on P and later), sizes
 * the image with calculateInSampleSize, and returns a bitmap that fits 1080x1920 and follows the
 * EXIF orientation. The other helpers round bitmap corners or rasterise a drawable.
 */
package com.talsavia.admin.utils

import android.content.Context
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

class TakePhoto {

    /**
     * All state this object touches is the shared ImagInfo._dir and ImagInfo._file fields;
     * CVersion is the only value it keeps itself.
     */
    companion object Factory {
        /**
         * Read once when the companion is initialised; compared with P to choose between the
         * public Pictures folder and the app-specific external Pictures folder.
         */
        private val CVersion = Build.VERSION.SDK_INT
        /**
         * Below P the folder sits under the public Pictures directory, from P on under the app's
         * own external Pictures directory. Any exception is swallowed, so callers get no signal
         * that the folder was not created.
         */
        fun createDirectoryForCamera(context: Context) {
            try {
                ImagInfo._dir = File(
                    if (CVersion < Build.VERSION_CODES.P)
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        )
                    else
                        context.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES
                        ), "CheckupItmCam"
                )
                if (!ImagInfo._dir!!.exists() && ImagInfo._dir != null)
                    // mkdir creates only the last path segment, so the Pictures parent must
                    // already exist for this to succeed.
                    ImagInfo._dir!!.mkdir()
            } catch (ex: Exception) {

            }
        }


        /**
         * Returns picUri unchanged unless resolving the Pictures directory throws, in which case
         * it returns null.
         */
        fun getCaptureImageOutputUri(context: Context, picUri: Uri?): Uri? {
            var outputFileUri: Uri? = picUri
            try {
                if (CVersion < Build.VERSION_CODES.P)
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                else
                    context.getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES
                    )
            } catch (ex: Exception) {
                outputFileUri = null
            }
            return outputFileUri
        }



        /**
         * Works in stages: read the source bounds, fit them into 1080x1920, choose a sample size,
         * read the EXIF orientation, decode, and then either draw into a target-sized bitmap or
         * rotate. Returns null if any Exception escapes.
         */
        fun compressImage(mContext: Context, mSrc: Uri?, isFromGal: Boolean): Bitmap? {
            var cBitmap: Bitmap? = null
            try {
                val src = mSrc.toString()
                var imgHeight: Int
                var imgWidth: Int
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true

                // Gallery picks on P and later use ImagInfo._file; earlier gallery picks resolve
                // the MediaStore DATA path; camera images use the Uri string as given.
                val sSrc: String? = if (isFromGal) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        ImagInfo._file?.path
                    else
                        getPathToImage(mContext, mSrc)
                } else src

                // bmpOriginal is reassigned by the stream decode further down. Until then it holds
                // only this file-path decode.
                var bmpOriginal: Bitmap? = try {
                    BitmapFactory.decodeFile(sSrc)
                } catch (ex: OutOfMemoryError) {
                    try {
                        options.inSampleSize = 2
                        BitmapFactory.decodeFile(sSrc, options)
                    } catch (e: Exception) {
                        null
                    }
                }

                val mContentResolver = mContext.contentResolver
                // With inJustDecodeBounds still true, this decode returns no bitmap and only fills
                // outWidth and outHeight. These are the source dimensions used from here on.
                mContentResolver.openInputStream(Uri.parse(src))?.use { BitmapFactory.decodeStream(it, null, options) }

                imgHeight = options.outHeight
                imgWidth = options.outWidth
                // The target box is portrait 1080x1920, so maxRatio is 0.5625.
                val maxResolution = 1080f
                val maxHeight = 1920f
                var imgRatio = imgWidth.toFloat() /imgHeight.toFloat()
                var maxRatio = maxResolution / maxHeight
                // Example: 3000x4000 has ratio 0.75, which is wider than 0.5625, so width becomes
                // 1080 and height 4000*0.36=1440. 2000x4000 has ratio 0.5, so the scale is
                // 1920/4000=0.48, giving 960x1920. Images already inside the box keep their size.
                if (imgHeight > maxHeight || imgWidth > maxResolution) {
                    when {
                        imgRatio < maxRatio -> {
                            imgRatio = maxHeight / imgHeight
                            var i1 = imgRatio * imgWidth
                            imgWidth = i1.toInt()
                            imgHeight = maxHeight.toInt()
                        }
                        imgRatio > maxRatio -> {
                            imgRatio = maxResolution / imgWidth
                            var i1 = imgRatio * imgHeight
                            imgWidth = maxResolution.toInt()
                            imgHeight = i1.toInt()
                        }
                        else -> {
                            imgWidth = maxResolution.toInt()
                            imgHeight = maxHeight.toInt()
                        }
                    }
                }



                // options still holds the source bounds here, so the sample compares source to
                // target size. For 3000x4000 to 1080x1440 this yields 3.
                options.inSampleSize = calculateInSampleSize(options, imgWidth, imgHeight)
                options.inJustDecodeBounds = false
                options.inTempStorage = ByteArray(16)
                var scaledBitmap: Bitmap? = null
                var orientation = 0


                try {
                    // Only the file name of src is used, to build the camera image's path inside
                    // ImagInfo._dir.
                    val f = File(src)
                    try {
                        val exif: ExifInterface
                        // Gallery and camera images keep their files in different places, so the
                        // EXIF is read per source; gallery picks on P and later are read from the
                        // picked stream. Orientation stays 0 when reading fails.
                        exif = if (isFromGal && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mContentResolver.openInputStream(Uri.parse(src))!!.use { ExifInterface(it) } else ExifInterface(if (isFromGal) (sSrc ?: "") else ImagInfo._dir?.path + "/" + f.name)
                        // Stays 0 when the tag is absent. 1 means normal orientation, so both
                        // values take the unrotated path below.
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                    } catch (e: Exception) {
                    }

                } catch (e: OutOfMemoryError) {
                }

                try {
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val contentResolver = mContext.contentResolver
                    // This decode applies the computed inSampleSize and ARGB_8888. If it runs out
                    // of memory, it falls back to a file decode at sample size 2.
                    bmpOriginal = contentResolver.openInputStream(Uri.parse(src))?.use { BitmapFactory.decodeStream(it, null, options) }
                    bmpOriginal?.isMutable
                } catch (e: OutOfMemoryError) {
                    try {
                        options.inSampleSize = 2
                        bmpOriginal = BitmapFactory.decodeFile(sSrc,options)
                    } catch (e: Exception) {
                    }

                }

                try {
                    // For unrotated images this creates an empty target-sized bitmap to draw into.
                    // For 3, 6 and 8 it makes a rotated copy by 180, 90 or 270 degrees; any other
                    // value above 1 rotates by 90. The rotated copy keeps the decoded size, with
                    // width and height swapped for 90 and 270. If nothing was decoded, the result
                    // is null and the method returns null.
                    scaledBitmap = if (orientation <= 1)
                        Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
                    else {
                        var matrix: Matrix? = null
                        matrix = Matrix()
                        when (orientation) {
                            3 -> matrix!!.setRotate(180f)
                            6 -> matrix!!.setRotate(90f)
                            8 -> matrix!!.setRotate(270f)
                            else -> matrix!!.postRotate(90f)
                        }

                        if (bmpOriginal != null) Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.width, bmpOriginal.height, matrix, true) else null
                    }
                } catch (ex: OutOfMemoryError) {
                }

                // Target size over source bounds, for example 1080/3000=0.36 horizontally.
                val ratioX = imgWidth / options.outWidth.toFloat()
                val ratioY = imgHeight / options.outHeight.toFloat()
                val middleX = imgWidth / 2f
                val middleY = imgHeight / 2f
                val matrix = Matrix()
                matrix.setScale(ratioX, ratioY, middleX, middleY)
                if (orientation > 1) {
                    when (orientation) {
                        3 -> matrix.setRotate(180f)
                        6 -> matrix.setRotate(90f)
                        8 -> matrix.setRotate(270f)
                        else -> matrix.postRotate(90f)
                    }

                    if (bmpOriginal != null)
                        matrix.postScale(bmpOriginal.width.toFloat(), bmpOriginal.height.toFloat())
                }

                // Drawing below happens only for orientation 0 or 1; a rotated bitmap is already
                // complete.
                val canvas = if (scaledBitmap != null) Canvas(scaledBitmap) else null

                // The rect is first filled with the default opaque paint. SRC_IN then keeps the
                // image's pixels only where that fill was drawn, at the same source and
                // destination rect.
                if (orientation <= 1) {
                    try {
                        val rect = scaledBitmap?.let { Rect(0, 0, it.width, it.height) }
                        val paint = Paint()

                        paint.isAntiAlias = true

                        if (canvas != null) canvas.drawARGB(0, 0, 0, 0)

                        if (rect != null) {
                            if (canvas != null) canvas.drawRect(rect, paint)
                            //Draw Image With Orientation
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                            bmpOriginal?.let { rect.let { it1 ->
                                if (canvas != null)
                                    canvas.drawBitmap(it, it1, it1, paint)
                            } }
                        }
                    } catch (ex: Exception) {
                        println(ex)
                    }

                }
                cBitmap = scaledBitmap

                // Encoding to PNG and decoding back gives a new immutable bitmap. PNG is lossless,
                // so the quality value 80 has no effect, and setHasAlpha makes the encoder keep
                // the alpha channel.
                try {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    cBitmap?.setHasAlpha(true)
                    cBitmap?.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream)

                    val inputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                    cBitmap = BitmapFactory.decodeStream(inputStream)
                } catch (e: FileNotFoundException) {
                }

            } catch (ex: Exception) {
                // OutOfMemoryError is not an Exception, so it is caught only by the inner catches
                // above.
                cBitmap = null
            }

            return cBitmap
        }

        /**
         * Returns the smaller of the rounded height and width ratios, then raises it until the
         * decoded pixel count is at most twice reqWidth*reqHeight. Example: 4000x3000 to 1080x810
         * gives round(3.70)=4 for both ratios. 12,000,000/16=750,000 is within 1,749,600, so the
         * result is 4. BitmapFactory itself rounds the sample down to a power of two when
         * decoding.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            var inSampleSize = 1

            try {
                val height = options.outHeight
                val width = options.outWidth
                if (height > reqHeight || width > reqWidth) {
                    inSampleSize = Math.round(height.toFloat()/(reqHeight.toFloat()))
                    val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

                    //Use the smallest ratio an the image (Width/height above the requested width/height)
                    inSampleSize = if (inSampleSize < widthRatio) inSampleSize else widthRatio
                }
                val totalPixels = (width * height).toFloat()
                val  totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

                // Grow the sample size until the decoded pixel count is at most twice the requested area
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
                    inSampleSize++
            } catch (ex: Exception) {
            }

            return inSampleSize
        }

        /**
         * Returns the file path stored in the DATA column for the given image Uri. Returns an
         * empty string when the query gives no cursor or any step throws.
         */
        fun getPathToImage(context: Context, uri: Uri?): String {
            var path = ""
            try {
                // Reads column 0 of the first row of a full-projection query. If that throws, the
                // catch returns the empty path before the DATA lookup runs.
                val inputReturn = ContentResolverCompat.query(context.contentResolver, uri, null, null, null, null, null)
                val idx = inputReturn.use {
                    inputReturn.moveToFirst()
                    inputReturn.getString(0)
                }
                val what: String? = idx.substring(idx.lastIndexOf(".") + 1)
                val cursor = context.contentResolver.query(uri!!, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                        ?: return ""
                // On an empty cursor the read below throws, and the catch keeps the empty path.
                cursor.moveToFirst()
                val imageID = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                path = imageID
                cursor.close()
            } catch (ex: Exception) {
            }

            return path
        }



        /**
         * Draws a round rect with a fixed 20-pixel corner radius as an opaque mask; SRC_IN then
         * replaces the mask with the bitmap's pixels, so the corners stay transparent. The output
         * has the input's size. Returns null if creating the bitmap throws.
         */
        fun getRoundedRectBitmap(bitmap: Bitmap, pixels: Int): Bitmap? {
            var result: Bitmap? = null
            try {
                result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result!!)

                val paint = Paint()
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val rectF = RectF(rect)
                val roundPx = 20f

                paint.isAntiAlias = true
                canvas.drawARGB(0, 0, 0, 0)
                paint.color = 0xff00ff00.toInt()
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, rect, rect, paint)

                System.gc()
            } catch (e: Exception) {
            }

            return result
        }

        /**
         * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered at its
         * intrinsic size into a new ARGB_8888 bitmap.
         */
        fun drawableToBitmap(mContext: Context): Bitmap {
            val d = mContext.resources.getDrawable(R.drawable.ic_plus,null)

            if (d is BitmapDrawable) {
                return d.bitmap
            }

            val bitmap = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
            return bitmap
        }
        /**
         * Exposes the SDK level cached when the companion was initialised.
         */
        fun getCVersion() = CVersion

        /**
         * Deletes each entry in ImagInfo._dir and ignores the result of each delete. Exceptions
         * are rethrown to the caller.
         */
        fun deleteAllFolderContents(context:Context){
            try {
                try {

                    if (ImagInfo._dir != null && ImagInfo._dir!!.isDirectory) {
                        //deletes all files if any in directory
                        val children = ImagInfo._dir!!.list()
                        for (j in children.indices) {
                            val tempFile = File(ImagInfo._dir, children[j])
                            tempFile.delete()
                            val file = File(ImagInfo._dir, children[j])
                            // Scanning a path that no longer exists lets the media store drop its
                            // index entry for the deleted file.
                            MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)
                        }
                    }

                } catch (ignored: Exception) {
                    throw ignored
                }
            }finally {

            }

        }
    }
}
