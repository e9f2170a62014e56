/*
 * Decides whether a set of Android permissions is already held and, if not, explains the missing
 * ones in a PermissionTipDialog before going on. checkPermission reports straight to
 * OnCallBackListener when nothing is missing. Otherwise the dialog's cancel and submit callbacks
 * carry the permissions and listener onward. getDeniedPermissionNames turns denied permissions
 * into readable labels, each followed by "、". PermissionRequestCallback reuses it to report what
 * is still denied.
 */
package io.token.talk.base.business.permission

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.webkit.PermissionRequest
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.chat.callbacks.ActionFunction0
import com.app.common.bt.dialog.BaseDialogFragment
import com.hjq.permissions.XXPermissions
import io.token.talk.base.business.R
import io.token.talk.mine.RouteActionHandler

object PermissionsUtils {

    fun checkPermission(activity: FragmentActivity, permissions: Array<String>, hint: String, listener: OnCallBackListener){
        // An empty array is treated as granted, without any prompt.
        if (permissions.isEmpty()) {
            listener.onGranted()
            return
        }
        var isHave = true
        for (permission in permissions) {
            // -1 is PackageManager.PERMISSION_DENIED. The loop does not stop at the first miss,
            // but one miss is enough to take the dialog path.
            if (ContextCompat.checkSelfPermission(activity, permission) == -1) {
                isHave = false
            }
        }
        if (isHave) {
            listener.onGranted()
            return
        } else {
            // The labels come from a second check through XXPermissions.a, so they can be empty
            // even though ContextCompat reported a miss. That case falls through to onGranted
            // below, without a dialog.
            var per = getDeniedPermissionNames(activity,permissions)
            // Trims the final separator. For example, two denied entries give "A、B、", which is
            // shown as "A、B".
            if (per.endsWith("、")) {
                per = per.substring(0, per.length - 1)
            }
            if (TextUtils.isEmpty(per)) {
                listener.onGranted()
            } else {
                // The denied labels and the caller's hint fill the permissions_content format
                // string.
                val content = activity.getString(R.string.permissions_content, per,hint)

                val cancelAction = ActionFunction0(activity, 4, permissions, listener)
                val sureAction = RouteActionHandler(listener, permissions)
                val bundle = Bundle()
                bundle.putString("content",content)
                // The callbacks are set on the returned dialog after showDialog, replacing its
                // defaults.
                val dialog = BaseDialogFragment.showDialog(activity, PermissionTipDialog::class.java, bundle) as PermissionTipDialog
                dialog.cancelCallback = cancelAction
                dialog.submitCallback = sureAction
            }
        }
    }

    interface OnCallBackListener {
        fun onGranted()
        fun onDenied()
    }

    /**
     * Elements may be null. In the when below, a null matches no constant and takes the else
     * label.
     */
    fun getDeniedPermissionNames(activity: FragmentActivity, permissions: Array<out String?>): String {
        val sb = StringBuffer()
        var i = 0
        while (i < permissions.size) {
            // Only entries for which XXPermissions.a returns false get a label. Each matched
            // branch advances i itself and continues.
            if (!XXPermissions.a(activity, permissions[i])) {
                when (permissions[i]) {
                    Manifest.permission.MODIFY_AUDIO_SETTINGS -> {
                        sb.append("${activity.getString(R.string.voice_setting)}、")
                        i++
                        continue
                    }
                    // This WebView resource string shares the camera label with CAMERA, so if both
                    // are denied the camera label appears twice; labels are never merged.
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        sb.append("${activity.getString(R.string.camera_setting)}、")
                        i++
                        continue
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        sb.append("${activity.getString(R.string.read_setting)}、")
                        i++
                        continue
                    }
                    Manifest.permission.READ_MEDIA_IMAGES -> {
                        sb.append("${activity.getString(R.string.read_image)}、")
                        i++
                        continue
                    }
                    Manifest.permission.CAMERA -> {
                        sb.append("${activity.getString(R.string.camera_setting)}、")
                        i++
                        continue
                    }
                    Manifest.permission.READ_MEDIA_AUDIO -> {
                        sb.append("${activity.getString(R.string.read_audio)}、")
                        i++
                        continue
                    }
                    Manifest.permission.READ_MEDIA_VIDEO -> {
                        sb.append("${activity.getString(R.string.read_videos)}、")
                        i++
                        continue
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        sb.append("${activity.getString(R.string.read_write_setting)}、")
                        i++
                        continue
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        sb.append("${activity.getString(R.string.record_audio)}、")
                        i++
                        continue
                    }
                    else -> {
                        // Every unlisted permission appends the same generic label, so two
                        // unlisted ones repeat it.
                        sb.append("${activity.getString(R.string.other_permissions)}、")
                        i++
                        continue
                    }
                }
            }
            // Reached only for entries that passed the check.
            i++
        }
        // Empty when nothing is denied; otherwise every label is followed by "、".
        return sb.toString()
    }
}
