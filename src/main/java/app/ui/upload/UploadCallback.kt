/*
 * Handles two photo-upload events on an upload activity, chosen by the mode given at construction.
 * Mode 0 queues newly picked media, shows a progress dialog and starts the upload. Other modes
 * remove a photo and make sure the grid still ends with a blank placeholder.
 */
package app.ui.upload

import android.text.TextUtils
import io.token.talk.base.module.base.BaseUpLoadActivity
import io.token.talk.base.module.R
import com.luck.picture.lib.entity.LocalMedia

class UploadCallback(
    val activity: BaseUpLoadActivity<*>,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val localMedia = p1 as ArrayList<LocalMedia>?
                activity.pendingMedia.addAll(
                    localMedia?.filter { TextUtils.isEmpty(it.customData) } ?: emptyList()
                )
                activity.showProgressDialog(
                    activity.mActivity,
                    activity.mActivity.getString(R.string.uploading_img),
                    false
                )
                // When the upload completes, an UploadPickerAction with mode 1 is invoked.
                activity.uploadPendingMedia { UploadPickerAction(activity, 1).invoke() }
            }

            else -> {
                val position = p1 as Int
                activity.mPhotoAdapter.removeAt(position)
                if (!activity.mPhotoAdapter.items.isEmpty()) {
                    // A blank LocalMedia is appended when the list is empty or its last item has
                    // customData. For example, [A, B, blank] with position 0 removed becomes [B,
                    // blank], and nothing is added.
                    if (!TextUtils.isEmpty(activity.mPhotoAdapter.items[activity.mPhotoAdapter.items.size - 1].customData)) activity.mPhotoAdapter.add(
                        LocalMedia()
                    )
                } else activity.mPhotoAdapter.add(LocalMedia())
            }
        }

    }
}
