/*
 * Takes a bitmap from the share dialog and either saves it to the album (branch 0) or writes it to
 * a JPEG file and sends it with an ACTION_SEND image intent (any other branch). p1 must be a
 * Bitmap for every branch, because the cast runs before the branch is chosen.
 */
package app.dialog.callback

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.app.common.download.FileCacheManager
import com.app.common.utils.BitmapUtils
import com.app.common.utils.FileUtils
import com.app.common.utils.ToastUtil
import io.token.talk.base.module.dialog.ShareDialogFragment
import java.io.File

class ShareBitmapCallback(
    private val fragment: ShareDialogFragment,
    private val branch: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val bitmap = p1 as Bitmap
        when (branch) {
            0 -> {
                if (FileUtils.saveBitmapToAlbum(
                        context = fragment.mActivity, bitmap = bitmap))
                        ToastUtil.showMessage(fragment.mActivity.getString(io.token.talk.base.module.R.string.save_picture_success))
                else ToastUtil.showMessage(fragment.mActivity.getString(io.token.talk.base.module.R.string.save_picture_error))
            }
            else -> {
                val mActivity = fragment.mActivity
                // share title; the share intent below does not use it
                fragment.mActivity.getString(io.token.talk.base.module.R.string.share)
                try {
                    val notifyURI: Uri?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val picturesPath = FileCacheManager.getInstance().picturesPath
                        FileCacheManager.ensureDirectory(picturesPath)
                        // The file name is the current millisecond count followed by .jpg.
                        val file = File("$picturesPath/${System.currentTimeMillis()}.jpg")
                        BitmapUtils.saveBitmapFile(bitmap, file)
                        notifyURI = FileUtils.getFileProvider(context = mActivity, file = file)
                    } else {
                        val file = File("${FileUtils.fileUploadImagePath()}/${System.currentTimeMillis()}.jpg")
                        BitmapUtils.saveBitmapFile(bitmap, file)
                        notifyURI = Uri.fromFile(file)
                    }

                    Intent().apply {
                        action = "android.intent.action.SEND"
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, notifyURI)
                    }.let { mActivity.startActivity(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return Unit
    }
}
