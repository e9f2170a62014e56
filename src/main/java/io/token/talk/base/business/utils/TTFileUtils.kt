/*
 * Turns an image file on disk into a smaller JPEG in the app's private thumbs directory, and adds
 * two helpers that stand apart from that work. Both thumbnail methods follow the same path: they
 * read only the image bounds, pick a power-of-two inSampleSize with calculateInSampleSize, decode
 * in RGB_565, finish with scaleBitmap, and pass the result to saveBitmapToCache, which writes the
 * file and recycles the bitmap. createThumbnail takes its bounds from computeTargetSize, while
 * createFixedThumbnail always aims at 1080x1920. Any exception is printed and reported as a null
 * path.
 */
package io.token.talk.base.business.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.fragment.app.FragmentActivity

import java.io.File

import kotlin.math.abs

class TTFileUtils {

    companion object {
        /**
         * Scales the image at sourcePath to a size derived from its aspect ratio and saves it as a JPEG thumbnail.
         * Returns thumbnail path if success, null if failed.
         */
        fun createThumbnail(context: Context, toHash: String, sourcePath: String): String? {
            try {
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // allocates no pixels; the real decode below reuses the same options object.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(sourcePath, options)

                // Calculate target size and sample size
                val (reqWidth, reqHeight) = computeTargetSize(options.outWidth, options.outHeight)
                // Worked example: a 6000x4000 photo gets a target of 1080x720 and a sample size of
                // 4, so the decode below yields 1500x1000.
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

                options.apply {
                    inJustDecodeBounds = false
                    inPreferredConfig = Bitmap.Config.RGB_565 // Save memory
                }

                // A file that BitmapFactory cannot decode gives null here, and the method then
                // returns a null path.
                var bitmap = BitmapFactory.decodeFile(sourcePath, options) ?: return null

                // Second scaling to the target size
                val scaledBitmap = scaleBitmap(bitmap, reqWidth, reqHeight)
                // scaleBitmap returns the same object when no resize is needed, and only a new
                // copy lets the decoded original be recycled.
                if (bitmap != scaledBitmap) {
                    bitmap.recycle()
                    bitmap = scaledBitmap
                }

                // Compression and saving
                val area = bitmap.width * bitmap.height
                // Quality drops as area increases to control file size
                val quality = when {
                    // A full 1080x1920 bitmap has an area of 2,073,600 and gets 75; the 1080x720
                    // example, at 777,600, gets 85.
                    area > 2000000 -> 75
                    area > 1000000 -> 80
                    else -> 85
                }

                // saveBitmapToCache recycles the bitmap, so the bitmap must not be used after this
                // call.
                return saveBitmapToCache(context, toHash, bitmap, quality)

            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        // Calculate target size from the aspect ratio
        fun computeTargetSize(width: Int, height: Int): Pair<Int, Int> {
            // The ratio is width over height. Ratios above 3 or below 0.33 get looser caps of 1296
            // wide or 2880 tall, and all other ratios are held near 1080x1920.
            val ratio = width.toFloat() / height

            // 1. Extremely wide (e.g., 4:1, point limit)
            if (ratio > 3.0f) {
                val limitW = (1080 * 1.2).toInt()
                // A 4000x1000 panorama has a ratio of 4 and becomes 1296x324.
                return Pair(limitW, (limitW / ratio).toInt())
            }

            // 2. Extremely long (e.g., 1:4, point limit)
            if (ratio < 0.33f) {
                val limitH = (1920 * (1.5)).toInt()
                // A 1000x4000 strip has a ratio of 0.25 and becomes 720x2880.
                return Pair((limitH * ratio).toInt(), limitH)
            }

            // 3. Normal ratio: follow physical pixel limit (max 1080 / 1920)
            return if (ratio > 1.0f) {
                // A 3000x2000 image has a ratio of 1.5 and gives 1080x720.
                val newHeight = (1080 / ratio).toInt()
                Pair(1080,newHeight.takeIf { it <= 1920 } ?:1920)
            } else {
                // Portrait and square images clamp the width to 1080. A 2000x3000 image (1920 *
                // 0.667 = 1280) therefore gets 1080x1920 rather than its own proportions, and
                // scaleBitmap later fits it to about 1080x1620.
                val newWidth = (1920 * ratio).toInt()
                Pair(newWidth.takeIf { it <= 1080 } ?:1080,1920)
            }
        }

        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Sampling starts only when a side is more than 1.5 times its target. The loop then
            // doubles the factor while both halved sides stay at least 1.2 times their targets, so
            // the decoded sides stay roughly above that margin.
            val (height: Int, width: Int) = options.outHeight to options.outWidth
            var inSampleSize = 1
            if (height > reqHeight * 1.5 || width > reqWidth * 1.5) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2
                // For 6000x4000 against 1080x720, the halves are 3000 and 2000. They pass at a
                // factor of 1 and at 2 (1500 and 1000 against 1296 and 864), but 2000/4 = 500
                // fails, so the result is 4.
                while ((halfHeight / inSampleSize) >= reqHeight * 1.2 && (halfWidth / inSampleSize) >= reqWidth * 1.2) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        fun scaleBitmap(src: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            val width = src.width
            val height = src.height
            // One side is fitted to its bound and the other is derived from the source ratio. If
            // the derived side overflows, it is fitted instead, so the result keeps the source
            // proportions within maxWidth x maxHeight.
            val ratio = width.toFloat() / height

            var scaledWidth = maxWidth
            var scaledHeight = maxHeight

            if (width > height) {
                // Landscape: width limit
                scaledHeight = (scaledWidth / ratio).toInt()
                if (scaledHeight > maxHeight) {
                    scaledHeight = maxHeight
                    scaledWidth = (scaledHeight * ratio).toInt()
                }
            } else {
                // Portrait: height limit
                scaledWidth = (scaledHeight * ratio).toInt()
                if (scaledWidth > maxWidth) {
                    scaledWidth = maxWidth
                    scaledHeight = (scaledWidth / ratio).toInt()
                }
            }
            // Never enlarge a source that already fits
            if (scaledWidth > width || scaledHeight > height) {
                // Callers decide whether to recycle by comparing identity, so returning src here
                // means nothing is freed.
                return src
            }

            // If difference is less than 10%
            if (abs(width - scaledWidth) < width * 0.1 && abs(height - scaledHeight) < height * 0.1) {
                // Skipping a resize within 10% on both sides saves a copy. For example, a 1150x770
                // bitmap fitted to 1080x720 comes out at 1075x720 and is returned unchanged.
                return src
            }
            return Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, true)
        }

        fun saveBitmapToCache(
            context: Context,
            toHash: String,
            bitmap: Bitmap,
            quality: Int
        ): String? {
            return try {
                val dir = File(context.filesDir, "thumbs")
                // If the thumbs directory is missing and cannot be created, the save stops and
                // returns null.
                if (!dir.exists() && !dir.mkdirs()) return null

                // The millisecond timestamp puts repeated thumbnails of the same toHash into
                // separate files instead of overwriting one.
                val filename = "thumb_img_${toHash}_${System.currentTimeMillis()}.jpg"
                val file = File(dir, filename)

                file.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
                }
                // The caller gives up the bitmap by passing it in, and once a path is returned the
                // bitmap can no longer be used.
                bitmap.recycle() // Recycle immediately after saving
                file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Creates a thumbnail bounded by 1080x1920.
         */
        fun createFixedThumbnail(context: Context, toHash: String, sourcePath: String): String? {
            try {
                // 1. Decode bounds only
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(sourcePath, options)

                val TARGET_MAX_SIZE = 1080 // Target max width
                val TARGET_MIN_SIZE = 1920 // Target max height
                // Both limits use the same 1.5 margin as calculateInSampleSize. Images within it
                // skip sampling and scaling entirely and are re-encoded at full size.
                val isLargeImage =
                    options.outWidth > TARGET_MAX_SIZE * 1.5 || options.outHeight > TARGET_MIN_SIZE * 1.5
                if (isLargeImage) {
                    // The targets are fixed portrait bounds. A 6000x4000 photo has a halved height
                    // of 2000, which is under 1920 * 1.2 = 2304, so it keeps a sample size of 1,
                    // is decoded at full size, and scaleBitmap then brings it to 1080x720.
                    options.inSampleSize =
                        calculateInSampleSize(options, TARGET_MAX_SIZE, TARGET_MIN_SIZE)
                }
                options.inJustDecodeBounds = false
                // Use RGB_565 to save memory
                options.inPreferredConfig = Bitmap.Config.RGB_565
                val rawBitmap =
                    BitmapFactory.decodeFile(sourcePath, options) ?: return null
                // 3. Precision correction: if image is too large after scaling, do fine scale
                val finalBitmap = if (isLargeImage) {
                    scaleBitmap(rawBitmap, TARGET_MAX_SIZE, TARGET_MIN_SIZE)
                } else {
                    rawBitmap // 如果本身就没压缩，直接用原图（省去一次 scale 拷贝）
                }
                // 如果原图是新的（isLargeImage 进入了 scale），销毁中间图
                if (rawBitmap != finalBitmap) {
                    rawBitmap.recycle()
                }
                // Quality is fixed at 85 here, unlike the area-based choice in createThumbnail.
                return saveBitmapToCache(context, toHash, finalBitmap, 85)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Delete directory recursively
         */
        fun deleteRecursively(file: File): Boolean {
            return when {
                // Children are deleted depth-first, and `all` stops at the first failure, leaving
                // the rest in place. A null list() counts as success, and a path that is neither a
                // file nor a directory, such as a missing one, yields false.
                file.isDirectory -> (file.list()?.all { deleteRecursively(File(file, it)) } ?: true) && file.delete()
                file.isFile -> file.delete()
                else -> false
            }
        }

        /**
         * Builds MediaStore insert values for an MP4 file and writes the same now value to all
         * three date columns. File.length() reads 0 for a missing file, so outFile should be fully
         * written before this is called.
         */
        fun buildVideoContentValues(
            activity: FragmentActivity, outFile: File, now: Long
        ): ContentValues = ContentValues().apply {

            /* ---------------------------------------------------------
             *  1. Path
             * --------------------------------------------------------- */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH exists only from API 29, so older versions get no folder. The
                // activity supplies only its package name, which is used as the DCIM subfolder.
                put(
                    MediaStore.Video.Media.RELATIVE_PATH,
                    "${Environment.DIRECTORY_DCIM}${File.separator}${activity.packageName}"
                )
            }
            /* ---------------------------------------------------------
             *  2. Basic Information
             * --------------------------------------------------------- */
            put(MediaStore.Video.Media.TITLE, outFile.name)
            put(MediaStore.Video.Media.DISPLAY_NAME, outFile.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            /* ---------------------------------------------------------
             *  3. Time Information
             * --------------------------------------------------------- */
            // A. DATE_TAKEN: when the media was taken.
            put(MediaStore.Video.Media.DATE_TAKEN, now)
            // B. DATE_MODIFIED: File modification time.
            put(MediaStore.Video.Media.DATE_MODIFIED, now)
            // C. DATE_ADDED: Time added to library.
            put(MediaStore.Video.Media.DATE_ADDED, now)
            /* ---------------------------------------------------------
             *  4. Size
             * --------------------------------------------------------- */
            put(MediaStore.Video.Media.SIZE, outFile.length())
        }
    }
}
