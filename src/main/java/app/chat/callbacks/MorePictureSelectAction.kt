/*
 * Starts one of two media-picking flows for the chat input's extra panel, picked by the index
 * given at construction. Index 0 asks for camera access before opening the camera through
 * SelectCameraCallback, and any other index opens the album picker at once. Both pass
 * helper.selectedMedia along and do nothing when no activity is on top.
 */
package app.chat.callbacks

import android.os.Build
import com.app.common.utils.ActivityUtils
import com.luck.picture.lib.config.SelectMimeType
import io.token.talk.base.business.R
import io.token.talk.base.business.permission.PermissionsUtils
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.business.picture.PictureSelector.SelectCameraCallback
import io.token.talk.base.module.im.input.MoreUiHelper

internal class MorePictureSelectAction(private val helper: MoreUiHelper, private val listener: androidx.test.espresso.ActionFunction1, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> ActivityUtils.get().topActivity()?.let {
                // Built before the permission check so that its invoke can be handed by reference
                // to SelectCameraCallback.
                val callback = androidx.lifecycle.Function1Dispatcher(it, 3, helper, listener)
                // Android 13 起需额外申请媒体读取权限
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_AUDIO"
                    )
                } else {
                    // Below Android 13 only the camera permission is asked for.
                    arrayOf("android.permission.CAMERA")
                }
                PermissionsUtils.checkPermission(
                    it,
                    permissions,
                    it.getString(R.string.select_album),
                    SelectCameraCallback(it, helper.selectedMedia, callback::invoke)
                )
            }

            else -> ActivityUtils.get().topActivity()?.let {
                // Every index other than 0, not only 1, lands here, and the picker covers all
                // media types.
                PictureSelector.selectAlbum(
                    SelectMimeType.ofAll(),
                    9,
                    1024,
                    0,
                    0,
                    it,
                    helper.selectedMedia,
                    androidx.test.espresso.ActionFunction1(4, helper, listener)::invoke,
                    true,
                    false,
                    true
                )
            }
        }
    }
}
