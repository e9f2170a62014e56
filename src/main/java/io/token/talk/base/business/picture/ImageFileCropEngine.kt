package io.token.talk.base.business.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine

/**
 * Crop engine of the picture selector: centre-crops the picked image to width:height.
 */
class ImageFileCropEngine : CropFileEngine {
    var activity: FragmentActivity? = null
    var width = 1
    var height = 1

    // The crop's aspect ratio, handed to the edit listener
    fun cropOptions() = Point(width, height)

    // Crops srcUri into destinationUri and hands the result back to the selector
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) =
        cropInto(fragment, srcUri, destinationUri, cropOptions(), requestCode)
}

/**
 * Centre-crops src to the aspect ratio, writes it as JPEG to dest and reports it to the selector
 * fragment as a crop result (an unreadable source reports a crop error).
 */
internal fun cropInto(fragment: Fragment, src: Uri, dest: Uri, aspect: Point, requestCode: Int) {
    val resolver = fragment.requireContext().contentResolver
    val bitmap = resolver.openInputStream(src)?.use { BitmapFactory.decodeStream(it) }
    if (bitmap == null) {
        fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent())
        return
    }
    val w = minOf(bitmap.width, bitmap.height * aspect.x / aspect.y)
    val h = w * aspect.y / aspect.x
    val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    resolver.openOutputStream(dest)?.use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    val data = Intent().putExtra(MediaStore.EXTRA_OUTPUT, dest)
        .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, w)
        .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, h)
        .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, w.toFloat() / h)
    fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
}
