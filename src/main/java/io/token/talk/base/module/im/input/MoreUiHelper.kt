package io.token.talk.base.module.im.input

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.permission.PermissionsUtils

/** The chat "more" panel's camera / album entries: media read permission, then the picker, then the picked batch. */
class MoreUiHelper {
    lateinit var mActivity: FragmentActivity
    /** The media picked in the current batch. */
    var selectedMedia = ArrayList<LocalMedia>()

    /** Asks for media read access (explained by [title]), then runs [action]. */
    fun requestWithPermission(title: String, action: () -> Unit) {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionsUtils.checkPermission(mActivity, permissions, title, object : PermissionsUtils.OnCallBackListener {
            override fun onGranted() = action()

            override fun onDenied() = Unit
        })
    }
}
