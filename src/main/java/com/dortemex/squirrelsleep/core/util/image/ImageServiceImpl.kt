/*
 * Decodes, scales, transforms and indexes images as a stateless singleton behind ImageService. The
 * decode helpers either read a file or raw resource directly, or first read only the bounds and
 * then shrink the real decode through the density fields of BitmapFactory.Options. The transform
 * helpers draw into a bitmap that they then return. scanImageFolders asks MediaStore for images
 * added on or after a fixed date, newest first, and groups them by bucket id into folder models.
 */
package com.dortemex.squirrelsleep.core.util.image

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import com.dortemex.squirrelsleep.core.util.image.model.ImageFolderModel
import com.dortemex.squirrelsleep.core.util.image.model.ImageModel
import com.dortemex.squirrelsleep.core.util.image.serivce.ImageService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.sqrt

private const val TAG = "ImageServiceImpl"
object ImageServiceImpl: ImageService {
    /**
     * Builds a string such as "22.10.2008" and parses it with the device's default time zone, so
     * the same date gives different seconds in different zones. A null parse result becomes 0.
     */
    @SuppressLint("SimpleDateFormat")
    private fun parseDateToSeconds(day: Int, month: Int, year: Int): Long {
        val sdf = SimpleDateFormat("dd.MM.yyyy")
        return TimeUnit.MILLISECONDS.toSeconds(sdf.parse("${day}.${month}.${year}")?.time ?: 0)
    }

    /**
     * Visits every pixel and counts those whose red, green or blue is nonzero. Alpha is ignored,
     * so a transparent pixel counts when it carries color, and transparent black does not. The
     * cost grows with width times height getPixel calls.
     */
    override fun countNonBlackPixels(path: String): Int {
        val img = BitmapFactory.decodeFile(path)
        var count = 0
        for (x in 0 until img.width) {
            for (y in 0 until img.height) {
                val pixel = img.getPixel(x, y)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                if (red != 0 || green != 0 || blue != 0) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * The output is sized to the drawable's intrinsic size. createBitmap rejects non-positive
     * sizes, so a drawable that reports -1 (no intrinsic size) makes this throw.
     */
    override fun drawableToBitmap(drawable: Drawable): Bitmap {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The rotation is about the origin, but createBitmap with a matrix sizes the result to the
     * rotated bounds. For example, 100x50 turned 90 degrees gives 50x100. Passing true filters the
     * pixels while they are transformed.
     */
    override fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * maxBtmSize is a byte budget, checked against an ARGB_8888 estimate of 4 bytes per pixel. The
     * first decode reads only outWidth and outHeight.
     */
    override fun decodeSampledFile(path: String, maxBtmSize: Int, isAllowHardware: Boolean): Bitmap? {
        val maxSizeByte = maxBtmSize
        val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bitmapOptions)
        val reqDensity: Int?
        bitmapOptions.apply {
            val widthPx = outWidth
            val heightPx = outHeight
            val bytes = 4 * widthPx * heightPx
            if (bytes > maxSizeByte) {
                // Example: 4000x3000 gives 48,000,000 bytes. With a budget of 12,000,000 the scale
                // is 4 and its square root is 2, so reqDensity is 1500.
                val scale = bytes.toDouble() / maxSizeByte
                reqDensity = (heightPx / sqrt(scale)).toInt()
            } else {
                // Within budget, the bounds-only options are reused for a full-size decode, so
                // inJustDecodeBounds must be cleared here.
                inJustDecodeBounds = false
                reqDensity = null
                if (isAllowHardware && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) inPreferredConfig = Bitmap.Config.HARDWARE
            }
        }
        // too large: decode with fresh options scaled down by density
        val scaledOptions = reqDensity?.let {
            BitmapFactory.Options().apply {
                // The decoder scales by inTargetDensity / inDensity. Continuing the example,
                // 1495/3000 yields about 1993x1495, or about 11.9 MB. Subtracting 5 keeps the
                // result a little under the budget rather than at it.
                inDensity = bitmapOptions.outHeight
                inTargetDensity = it - 5
                if (isAllowHardware && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) inPreferredConfig = Bitmap.Config.HARDWARE
            }
        }
        return BitmapFactory.decodeFile(path, scaledOptions ?: bitmapOptions)
    }

    /**
     * Uses the smaller of the two ratios so the image fits inside maxWidth x maxHeight with its
     * aspect ratio kept. For example, 1000x500 into 400x400 gives ratios 0.8 and 0.4 and a 400x200
     * result. Ratios above 1 enlarge the image.
     */
    override fun loadRawScaled(context: Context, @RawRes resId: Int, maxWidth: Int, maxHeight: Int): Bitmap {
        val bufferIs = context.resources.openRawResource(resId)
        val bgBitmap = bufferIs.use { BitmapFactory.decodeStream(it) }
        val multiplierHeight = maxHeight / bgBitmap.height.toFloat()
        val multiplierWidth = maxWidth / bgBitmap.width.toFloat()
        val minMultiplier = min(multiplierHeight, multiplierWidth)
        val m = Matrix().apply { postScale(minMultiplier, minMultiplier) }
        return Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.width, bgBitmap.height,m, true)
    }

    /**
     * Returns null for a missing file. decodeFile can also return null for a file it cannot
     * decode.
     */
    override fun loadBitmapFromFile(filePath: String, isAllowHardware: Boolean): Bitmap? {
        val fileFile = File(filePath)
        if (!fileFile.exists()) return null
        val options = BitmapFactory.Options().apply {
            if (isAllowHardware && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                inPreferredConfig = Bitmap.Config.HARDWARE
            }
        }
        return BitmapFactory.decodeFile(filePath, options)
    }

    /**
     * use closes the resource stream even when decoding throws.
     */
    override fun loadRawBitmap(context: Context, @RawRes resId: Int): Bitmap {
        val bgInputStream = context.resources.openRawResource(resId)
        return bgInputStream.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Draws an opaque rounded-rectangle mask first. SRC_IN then keeps source pixels only where the
     * mask has alpha, so the corners stay transparent. Setting the xfermode before drawing the
     * mask would leave the output empty.
     */
    override fun roundCorners(bitmap: Bitmap, radius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.BLACK
        }
        canvas.drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    /**
     * Resolves the resource, then renders it the same way as drawableToBitmap. The !! throws when
     * getDrawable returns null.
     */
    override fun loadDrawableBitmap(
        context: Context,
        @DrawableRes resId: Int,
    ): Bitmap {
        val layer1 = ContextCompat.getDrawable(context, resId)
        val overlayCanvas = Canvas()
        return overlayCanvas.run {
            val bitmap = Bitmap.createBitmap(
                layer1!!.intrinsicWidth ,
                layer1.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            setBitmap(bitmap)
            layer1.setBounds(0, 0, layer1.intrinsicWidth, layer1.intrinsicHeight)
            layer1.draw(this)
            bitmap
        }
    }

    /**
     * Reads the bounds, then decodes with the chosen dimension as inDensity, so that dimension
     * comes out at roughly inTargetDensity pixels. For example, a width of 2000 with
     * inTargetDensity 500 gives a width of 500, and the height shrinks by the same factor.
     */
    override fun decodeSampledBitmap(filePath: String, inTargetDensity: Int, inDensityByWidth: Boolean): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filePath, options)
        options.apply {
            inJustDecodeBounds = false
            inDensity = if (inDensityByWidth) outWidth else outHeight
            this.inTargetDensity = inTargetDensity
        }
        return BitmapFactory.decodeFile(filePath, options)
    }

    @SuppressLint("InlinedApi")
    override fun scanImageFolders(context: Context): List<ImageFolderModel> {
        val imageFolders = mutableMapOf<Long, ImageFolderModel>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATA
        )
        // DATE_ADDED is stored in seconds since the epoch, which is why the cutoff date is
        // converted to seconds.
        val selectionArgs = arrayOf(parseDateToSeconds(22, 10, 2008).toString())
        Log.d(TAG, "getAllMediaImagesFolder")
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            "${MediaStore.Images.Media.DATE_ADDED} >= ?",
            selectionArgs,
            "${MediaStore.Images.Media.DATE_ADDED} DESC",
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val createdColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            val displayNameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dirNameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dirIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val pathColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            Log.d(TAG, "Found ${cursor.count} images")
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val created = cursor.getLong(createdColumn)
                // DATE_ADDED is converted from seconds to milliseconds because Date expects
                // milliseconds.
                val createdTime = TimeUnit.SECONDS.toMillis(created)
                val date = Date(createdTime)
                val name = cursor.getString(displayNameColumn)
                // Images without a bucket name are placed under the name "0".
                val dirName = cursor.getString(dirNameColumn) ?: "0"
                val dirId = cursor.getLong(dirIdColumn)
                val path = cursor.getString(pathColumn)
                val folderPhotoUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                Log.d(TAG, "display name:$name,dirName:$dirName,dirId:$dirId,path:$path")
                val imageModel = ImageModel(id, folderPhotoUri,path,name, date)
                //сразу группируем по папкам
                if (imageFolders.containsKey(dirId)) {
                    imageFolders[dirId]?.images?.add(imageModel)
                } else {
                    imageFolders[dirId] = ImageFolderModel(dirId, folderPhotoUri, dirName, mutableListOf(imageModel))
                }
            }
        }
        // mutableMapOf keeps insertion order, so folders are listed by the date of their newest
        // image, most recent first.
        val sortedList = imageFolders.values.toList()
        return sortedList
    }
}
