/*
 * Writes bitmaps to files as PNG or JPEG, and greys out an ImageView through a colour filter.
 * Write failures are printed and swallowed, so callers get no error signal.
 */
package com.app.common.utils

import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * Stops without writing if the file cannot be opened. PNG is lossless, so the quality value of
     * 100 has no effect here.
     */
    fun saveBitmapFile(bitmap: Bitmap, file: File) {
        var bos: BufferedOutputStream
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            try {
                bos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes JPEG at quality 100, and returns the file's absolute path in every case, including
     * when opening or writing failed.
     */
    fun saveBitmapFiles(bitmap: Bitmap, file: File): String {
        var bos: BufferedOutputStream
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            return file.absolutePath
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                bos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return file.absolutePath
    }

    /**
     * Saturation 0 removes all colour; only the drawing is filtered, and the drawable's own pixels
     * stay unchanged.
     */
    fun toGrayScale(iv: ImageView) {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0F)
        iv.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }
}
