/*
 * Gathers the app's file helpers: locating app-specific storage folders, building FileProvider
 * URIs, measuring and formatting folder sizes, checking file headers, clearing folder contents,
 * and publishing bitmaps and videos to the shared gallery. Everything sits in a companion object
 * with no shared state, and the folder getters read the Application held by AppConfig. Gallery
 * saves branch on API level. Below Android 10 they write straight into DCIM under a folder named
 * after the package, then ask MediaScannerConnection to index the file. On 10 and above they
 * insert a MediaStore row, stream the content into it, and then set IS_PENDING to 0.
 */
package com.app.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.app.common.config.AppConfig
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.file.Files

/**
 * Has no instance members; every helper is reached through the companion, as FileUtils.name(...).
 */
class FileUtils {

    companion object {

        //获取上传圖片路徑
        fun fileUploadImagePath(): String {
            // The return inside apply leaves the whole function with the folder's absolute path.
            // If the Application or the external files dir is null, the this!! on the next line
            // throws NullPointerException instead of returning.
            AppConfig.application?.getExternalFilesDir("UploadImage").apply {
                // The folder is created on first use, so callers can write into the returned path
                // at once.
                if (!this!!.exists()) {
                    this.mkdirs()
                }
                return this.absolutePath
            }
        }

        //获取下载文件路徑
        fun fileDownLoadPath(): String =
            "${AppConfig.application?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}${File.separator}"

        //获取下载视频路徑
        fun fileVideoPath(): String =
            "${AppConfig.application?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.absolutePath}${File.separator}"

        //获取下载音频路徑
        fun fileMusicPath(): String = "${
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AppConfig.application?.getExternalFilesDir(Environment.DIRECTORY_RECORDINGS)?.absolutePath
            } else {
                AppConfig.application?.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath
            }
        }${File.separator}"

        //获取下载图片路徑
        fun filePicturesPath(): String =
            "${AppConfig.application?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath}${File.separator}"

        /**
         * Like the other path getters, the result ends with File.separator, so a caller appends a
         * bare file name, e.g. "<dir>/" + "a.png".
         */
        fun fileSharedPath(): String =
            "${AppConfig.application?.getExternalFilesDir("shared")?.absolutePath}${File.separator}"

        //获取内容提供者uri
        @Suppress("KDocMissingDocumentation")
        fun getFileProvider(context: Context, file: File): Uri {
            // The authority is the application package plus ".FileProvider";
            // FileProvider.getUriForFile throws IllegalArgumentException if no provider with that
            // authority is declared or the file lies outside its configured paths.
            val uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName.toString() + ".FileProvider",
                file
            )
            // Read access on this URI is granted to one fixed package only; other receivers need
            // the FLAG_GRANT_READ_URI_PERMISSION flag set on the Intent that carries the URI.
            context.grantUriPermission(
                "com.tencent.mm",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            ) // 授予临时读取权限
            return uri
        }

        //获取内容提供者uri
        @Suppress("KDocMissingDocumentation")
        fun getFileProviders(context: Context, file: File): Uri {
            // Same authority rule as getFileProvider; the two functions differ only in the package
            // granted read access.
            val uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName.toString() + ".FileProvider",
                file
            )
            context.grantUriPermission(
                "com.tm.security.wallet",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            ) // 授予临时读取权限
            return uri
        }


        /**
         * 获取当前文件夹下的所有文件大小信息
         *
         * @return size 总文件大小
         */
        fun getFolderSize(file: File): Long {
            // Sums the byte lengths of plain files and recurses into subfolders, so a folder
            // holding a 100-byte file and a subfolder with a 50-byte file yields 150.
            var size: Long = 0
            try {
                val fileList = file.listFiles()
                // listFiles returns null for a non-folder or an I/O error, so a plain file or a
                // missing path counts as 0.
                if (fileList.isNullOrEmpty()) return size
                for (i in fileList.indices) {
                    // 如果下面还有文件
                    size = if (fileList[i].isDirectory) {
                        size + getFolderSize(fileList[i])
                    } else {
                        size + fileList[i].length()
                    }
                }
            } catch (e: Exception) {
                // Any exception stops the walk, and the partial sum gathered so far is returned.
                e.printStackTrace()
            }
            return size
        }

        /**
         * Divides by 1024 at each step and picks the first unit where the value stays below 1024.
         * For example, 500 gives "500Byte", 1536 gives "1.50KB", and 1048576 gives "1.00MB",
         * because mb equals 1.0 and gb is below 1.
         */
        fun getFormatSize(size: Long): String {
            val kb = size / 1024.0
            if (kb < 1.0) {// 没到达1KB
                return "${size}Byte"
            }

            val mb = kb / 1024.0
            if (mb < 1.0) {// 没到达1MB
                // Going through the Double's string form keeps the rounding to two places HALF_UP
                // on the printed decimal value.
                val m = BigDecimal(kb.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
                return "${m}KB"
            }
            val gb = mb / 1024.0
            if (gb < 1.0) {
                val m = BigDecimal(mb.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
                return "${m}MB"
            }

            val tb = gb / 1024.0
            if (tb < 1.0) {
                val m = BigDecimal(gb.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
                return "${m}GB"
            }
            val m = BigDecimal(tb).setScale(2, RoundingMode.HALF_UP).toPlainString()
            return "${m}TB"
        }

        /**
         * Copies the stream in 1 KB chunks into memory; the caller keeps ownership of the stream,
         * which is not closed here.
         */
        fun streamToBytes(inputStream: InputStream?): ByteArray? {
            val byteArrayOutputStream = ByteArrayOutputStream()
            var b: Int
            val buff = ByteArray(1024)
            try {
                // A null stream is treated as already ended, so the result is an empty array, not
                // null.
                while ((inputStream?.read(buff) ?: -1).also { b = it } != -1) {
                    byteArrayOutputStream.write(buff, 0, b)
                }
            } catch (e: IOException) {
                // On IOException the bytes read before the failure are still returned.
                e.printStackTrace()
            }
            return byteArrayOutputStream.toByteArray()
        }

        /**
         * Gets the extension of a file name, like "png" or "jpg".
         *
         * @param filePath
         * @return Extension without the dot; "" if there is no extension;
         * the path itself if it is blank.
         */
        fun getFileExtension(filePath: String): String? {
            // A blank or whitespace-only path is returned unchanged, not as "".
            if (isSpace(filePath)) {
                return filePath
            }
            val lastPoint = filePath.lastIndexOf('.')
            val lastUnixPos = filePath.lastIndexOf(File.separator)
            // A dot in a folder name does not count as an extension: "a.b/c" gives "" because the
            // last separator follows the last dot, while "a/b.png" gives "png".
            return if (lastPoint == -1 || lastUnixPos >= lastPoint) "" else filePath.substring(lastPoint + 1)
        }

        /**
         * 文件头是否为 JPEG（FF D8 FF）或 "ftyp" 类型
         */
        fun getFileIsConvert(filePath: String): Boolean {
            // Only the first four bytes are read; a file shorter than that leaves the rest of the
            // array zero, and a missing file lands in the catch and yields false.
            try {
                val inputStream = FileInputStream(filePath)
                val bits = ByteArray(4)
                inputStream.read(bits, 0, bits.size)
                inputStream.close()
                // The three-byte signature is tested first; otherwise the four-byte match decides
                // the result.
                if (bits[0] == (-1).toByte() && bits[1] == (-40).toByte() && bits[2] == (-1).toByte()) {
                    return true
                }
                return bits[0] == 102.toByte() && bits[1] == 116.toByte() &&
                        bits[2] == 121.toByte() && bits[3] == 112.toByte()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 文件头是否为 "ftyp" 类型
         */
        fun getFileIsConvert2(filePath: String): Boolean {
            // Like getFileIsConvert but only the four-byte check applies.
            try {
                val inputStream = FileInputStream(filePath)
                val bits = ByteArray(4)
                inputStream.read(bits, 0, bits.size)
                inputStream.close()
                return bits[0] == 102.toByte() && bits[1] == 116.toByte() &&
                        bits[2] == 121.toByte() && bits[3] == 112.toByte()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * @return True if the string was null or whitespace.
         */
        private fun isSpace(path: String?): Boolean {
            // An empty string also counts as blank, since the loop below runs zero times and falls
            // through to true.
            if (path == null) {
                return true
            }
            var i = 0
            val len = path.length
            while (i < len) {
                if (!Character.isWhitespace(path[i])) {
                    return false
                }
                ++i
            }
            return true
        }

        fun isHttp(path: String): Boolean {
            if (TextUtils.isEmpty(path)) {
                return false
            }
            return (path.startsWith("http") || path.startsWith("https"))
        }



        /**
         * A null bitmap returns false before any storage work; otherwise the API level picks the
         * file-path route or the MediaStore route.
         */
        fun saveBitmapToAlbum(context: Context, bitmap: Bitmap?): Boolean {
            bitmap ?: return false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return saveBitmapToAlbumBeforeQ(context, bitmap)
            }
            return saveBitmapToAlbumAfterQ(context, bitmap)
        }

        /**
         * Shared callback for the bitmap scan; the result of the scan is not passed back to any
         * caller.
         */
        private object MediaScanCompletedListener : OnScanCompletedListener {
            override fun onScanCompleted(path: String, uri: Uri) {
                uri.toString()
            }
        }

        /**
         * Each save gets a fresh millisecond-based name under DCIM/<package>, so repeated saves do
         * not overwrite each other.
         */
        private fun saveBitmapToAlbumBeforeQ(context: Context, bitmap: Bitmap): Boolean {
            val externalStorage =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val saveFile =
                File(
                    externalStorage,
                    "${context.packageName}${File.separator}${System.currentTimeMillis()}.png"
                )
            var outputStream: OutputStream? = null
            var isSuccess = false
            try {
                if (!saveFile.exists()) {
                    saveFile.parentFile?.mkdirs()
                    saveFile.createNewFile()
                }
                outputStream = BufferedOutputStream(FileOutputStream(saveFile))
                // The bitmap is recycled right after compressing, so the caller must not draw or
                // reuse it once this returns.
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // The scan is requested whether or not compress succeeded, and it runs after the
            // stream is closed so the scanner sees the finished file.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(saveFile.absolutePath),
                arrayOf("image/*"),
                MediaScanCompletedListener
            )
            return isSuccess
        }

        /**
         * The destination collection depends on whether external storage is mounted when the call
         * is made.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private fun saveBitmapToAlbumAfterQ(context: Context, bitmap: Bitmap): Boolean {
            //外部存储可用
            val imageUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI!!
            } else {
                //外部存储不可用
                MediaStore.Images.Media.INTERNAL_CONTENT_URI!!
            }
            //设置文件参数到ContentValues中
            val values = getImageContentValues(context)
            //ContentResolver解析ContentValues并生成Uri
            val uri = context.contentResolver.insert(imageUri, values)
            // A null insert means the row could not be created, so nothing is written and false is
            // returned.
            if (uri == null) {
                return false
            }
            var outputStream: OutputStream? = null
            return try {
                outputStream = context.contentResolver.openOutputStream(uri)
                outputStream?.let {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // The same ContentValues is reused: cleared, then loaded with IS_PENDING 0 so the
                // update only makes the finished image visible to other apps.
                values?.clear()
                values?.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
                true
            } catch (e: Exception) {
                // On failure the pending row is deleted so no empty entry is left in the gallery.
                context.contentResolver.delete(uri, null, null)
                e.printStackTrace()
                false
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Builds the metadata for a new pending PNG row placed in DCIM/<package>; the display name
         * uses the current time in milliseconds.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        fun getImageContentValues(context: Context): ContentValues? {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + File.separator + context.packageName
                )
                // IS_PENDING 1 keeps the row hidden from other apps until saveBitmapToAlbumAfterQ
                // sets it back to 0.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
                put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis())
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
            }

            return values
        }



        /**
         * Null or empty input does nothing. Children are always deleted with deleteThisPath set to
         * true, but only plain files are removed, so folders stay in place. For example,
         * deleteFolderFile(dir, false) empties every file below dir and keeps the folder tree.
         */
        fun deleteFolderFile(filePath: String?, deleteThisPath: Boolean) {
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    val file = File(filePath!!)
                    if (file.isDirectory) {// 如果下面还有文件
                        val files = file.listFiles()
                        for (file in files) {
                            deleteFolderFile(file.absolutePath, true)
                        }
                    }
                    if (deleteThisPath) {
                        if (!file.isDirectory) {// 如果是文件，删除
                            file.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Same API-level split as saveBitmapToAlbum, but for an existing video file path.
         */
        fun saveVideoToAlbum(context: Context, videoFile: String): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return saveVideoToAlbumBeforeQ(context, videoFile)
            }
            return saveVideoToAlbumAfterQ(context, videoFile)
        }

        private object MediaScanCompletedListener1 : OnScanCompletedListener {
            override fun onScanCompleted(path: String, uri: Uri) {
            }
        }

        /**
         * Any failure, including a null insert URI hitting uri!!, is caught and reported as false.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private fun saveVideoToAlbumAfterQ(context: Context, videoFile: String): Boolean {
            return try {
                val contentResolver = context.contentResolver
                val oldFile = File(videoFile)
                // Metadata is built before the copy because the copy deletes the source file, and
                // its length is needed for SIZE.
                val values = getVideoContentValues(context, oldFile, System.currentTimeMillis())
                val uri: Uri? =
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                copyFileAfterQ(context, contentResolver, oldFile, uri!!)
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
                // The scan broadcast is sent after the row has been updated.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Moves rather than copies: after streaming the file into the MediaStore URI, the source
         * file is deleted.
         */
        private fun copyFileAfterQ(
            context: Context,
            localContentResolver: ContentResolver,
            tempFile: File,
            localUri: Uri
        ) {
            // The copy runs only when both the device and the app's target SDK are at least
            // Android 10; otherwise nothing is written to the URI.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) &&
                (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q)
            ) {
                val outputStream: OutputStream? = localContentResolver.openOutputStream(localUri)
                Files.copy(tempFile.toPath(), outputStream)
                outputStream!!.close()
                tempFile.delete()
            }
        }

        /**
         * The source file name becomes both title and display name, the MIME type is always
         * video/mp4, and all three date columns share one timestamp.
         */
        private fun getVideoContentValues(
            context: Context,
            paramFile: File,
            timestamp: Long
        ): ContentValues {
            val values = ContentValues()
            // RELATIVE_PATH is set only on Android 10 and above, where it places the row under
            // DCIM/<package>.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + File.separator + context.packageName
                )
            }
            values.put(MediaStore.Video.Media.TITLE, paramFile.name)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.name)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
            values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp)
            values.put(MediaStore.Video.Media.DATE_ADDED, timestamp)
            values.put(MediaStore.Video.Media.SIZE, paramFile.length())
            return values
        }

        /**
         * Copies the video into DCIM/<package> under its original name, replacing any earlier file
         * of the same name. Unlike the Android 10 route, the source file is kept.
         */
        private fun saveVideoToAlbumBeforeQ(context: Context, videoFile: String): Boolean {
            val externalStorage =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val oldFile = File(videoFile)
            val saveFile = File(
                externalStorage,
                "${context.packageName}${File.separator}${oldFile.name}"
            )
            var outputStream: BufferedOutputStream? = null
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(oldFile)
                saveFile.parentFile?.mkdirs()
                outputStream = BufferedOutputStream(FileOutputStream(saveFile))
                val bytes = ByteArray(1024)
                var read: Int
                // The loop stops at the first read that returns 0 or less.
                while (inputStream.read(bytes).also { read = it } > 0) {
                    outputStream.write(bytes, 0, read)
                }
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(saveFile.absolutePath),
                    arrayOf("video/*"),
                    MediaScanCompletedListener1
                )
                // The return runs after the scan request, and the finally block still closes both
                // streams before the method exits.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return false
        }
    }
}
