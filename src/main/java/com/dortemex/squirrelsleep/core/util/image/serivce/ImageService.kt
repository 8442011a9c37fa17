/*
 * Declares image operations on bitmaps. These cover scanning device folders into ImageFolderModel
 * lists, and decoding from files, drawables and raw resources with downsampling or size limits.
 * They also include rounding corners, rotating, and counting non-black pixels. Only getBitmap has
 * a body here; every other member is left to an implementing class.
 */
package com.dortemex.squirrelsleep.core.util.image.serivce

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.dortemex.squirrelsleep.core.util.image.model.ImageFolderModel
import java.io.File
import java.io.IOException
import java.text.ParseException

interface ImageService {
    /**
     * Makes the checked IOException and ParseException visible to Java callers of the scan.
     */
    @Throws(IOException::class, ParseException::class)
    fun scanImageFolders(context: Context): List<ImageFolderModel>
    fun getBitmap(filePath: String, isByteReplace: Boolean = false): Bitmap? {
        val file = File(filePath)
        // A missing file returns null without decoding; otherwise the result is whatever
        // BitmapFactory.decodeFile gives, which is null for an undecodable file.
        if (!file.exists()) return null
        return BitmapFactory.decodeFile(filePath)
    }

    fun loadBitmapFromFile(filePath: String, isAllowHardware: Boolean): Bitmap?

    fun roundCorners(bitmap: Bitmap, radius: Float): Bitmap

    fun decodeSampledBitmap(filePath: String, inTargetDensity: Int, inDensityByWidth: Boolean): Bitmap?

    fun decodeSampledFile(path: String, maxBtmSize: Int, isAllowHardware: Boolean): Bitmap?

    fun loadDrawableBitmap(context: Context, @DrawableRes resId: Int): Bitmap

    fun loadRawBitmap(context: Context, @RawRes resId: Int): Bitmap

    fun loadRawScaled(context: Context, @RawRes resId: Int, maxWidth: Int, maxHeight: Int): Bitmap

    fun drawableToBitmap(drawable: Drawable): Bitmap

    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap

    fun countNonBlackPixels(path: String): Int
}
