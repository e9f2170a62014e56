package io.token.talk.base.business.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Compress engine of the picture selector: an image above maxSizeKb is re-encoded as JPEG at
 * falling quality until it fits; smaller images, GIFs and non-images are kept (null result).
 */
class ImageFileCompressEngine(private val maxSizeKb: Int) : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            call?.onCallback(uri.toString(), compress(context, uri))
        }
    }

    // Path of the compressed copy in the cache dir, or null when the image is kept as it is
    private fun compress(context: Context, uri: Uri): String? {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        if (bytes.size <= maxSizeKb * 1024 || context.contentResolver.getType(uri) == "image/gif") return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        var quality = 90
        var out: ByteArrayOutputStream
        do {
            out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > maxSizeKb * 1024 && quality > 10)
        val file = File(context.cacheDir, "CMP_${System.nanoTime()}.jpg")
        file.writeBytes(out.toByteArray())
        return file.absolutePath
    }
}
