/*
 * Handles the selector's edit action by turning the current media's path into a source URI and
 * naming a JPEG with the current time in milliseconds under outputDir as the target. It then hands
 * both URIs, the aspect Point and the request code to cropInto.
 */
package io.token.talk.base.business.picture

import android.graphics.Point
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import java.io.File

/**
 * The selector's edit button: crops the media to the aspect ratio into a new file under outputDir.
 */
class MeOnMediaEditInterceptListener(private val outputDir: String, private val aspect: Point) : OnMediaEditInterceptListener {
    override fun onStartMediaEdit(fragment: Fragment, currentLocalMedia: LocalMedia, requestCode: Int) {
        val path = currentLocalMedia.availablePath
        // A path the selector reports as content is parsed as it stands; any other path is wrapped
        // as a file URI.
        val src = if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path))
        cropInto(fragment, src, Uri.fromFile(File(outputDir, "CROP_${System.currentTimeMillis()}.jpg")), aspect, requestCode)
    }
}
