/*
 * Runs the video-send dialog's actions, chosen by mode. Mode 0 closes the dialog, mode 1 closes it
 * and then runs sendCallback, and any other mode opens a preview of the dialog's single video.
 */
package norlenix

import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.module.im.dialog.VideoSendDialogFragment

class VideoSendDialogActions(
    val fragment: VideoSendDialogFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // mode 0 closes, mode 1 closes and sends, any other mode previews the video
        when (mode) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                fragment.dismiss()
                fragment.sendCallback.invoke()
            }
            else -> {
                val selectList: ArrayList<LocalMedia> = arrayListOf()
                // localMedia must be set before the preview mode runs, or the non-null assertion
                // throws. The preview starts at index 0, the only item in the list.
                selectList.add(fragment.localMedia!!)
                PictureSelector.startPreview(fragment.mActivity, selectList, 0)
            }
        }
    }
}
