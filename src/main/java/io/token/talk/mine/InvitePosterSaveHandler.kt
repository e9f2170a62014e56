/*
 * Callback for InvitePosterActivity that renders the poster with createPosterBitmap. For kind 0 it
 * saves the poster to the album; for any other kind it writes the poster to a cache file and opens
 * InvitePosterShareDialog on that file. A null bitmap ends either path with the same failure
 * toast.
 */
package io.token.talk.mine

import android.graphics.Bitmap
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.utils.FileUtils
import com.app.common.utils.ToastUtil
import java.io.File

class InvitePosterSaveHandler(private val activity: InvitePosterActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val bitmap = activity.createPosterBitmap()
                if (bitmap == null) {
                    ToastUtil.showMessage("海报生成失败")
                } else {
                    val saved = FileUtils.saveBitmapToAlbum(activity, bitmap)
                    ToastUtil.showMessage(if (saved) "已保存到相册" else "保存失败")
                }
            }

            else -> {
                val bitmap = activity.createPosterBitmap()
                if (bitmap == null) {
                    ToastUtil.showMessage("海报生成失败")
                } else {
                    // The fixed file name means each share overwrites the previous poster file.
                    val target = File(activity.cacheDir, "invite_poster.png")
                    // The dialog is shown only when the PNG write finishes without throwing, and
                    // posterPath is set on it after showDialog returns.
                    runCatching {
                        target.outputStream().use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                    }.onSuccess {
                        (BaseDialogFragment.showDialog(activity, InvitePosterShareDialog::class.java)
                            as InvitePosterShareDialog).posterPath = target.absolutePath
                    }.onFailure {
                        ToastUtil.showMessage("海报生成失败")
                    }
                }
            }
        }
        return Unit
    }
}
