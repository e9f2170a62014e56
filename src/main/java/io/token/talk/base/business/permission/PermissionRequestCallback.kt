/*
 * Handles an XXPermissions request result for a PermissionsUtils.OnCallBackListener. In b, a full
 * grant reports onGranted. Otherwise the permissions are checked again by name, and a toast and
 * onDenied follow only if some are still denied. In a, a settings-hint toast always appears, and
 * XXPermissions.d is called with the activity and list only when neverAskAgain is true.
 */
package io.token.talk.base.business.permission

import androidx.fragment.app.FragmentActivity
import com.app.common.utils.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import io.token.talk.base.business.R

class PermissionRequestCallback(val listener: PermissionsUtils.OnCallBackListener,
                                val permissions: Array<out String>,
                                val activity: FragmentActivity
): OnPermissionCallback {
    override fun b(list: ArrayList<*>, allGranted: Boolean) {
        if (allGranted) {
            listener.onGranted()
            return
        }
        val denied = PermissionsUtils.getDeniedPermissionNames(activity, permissions)
        // Each denied label ends with "、", so a non-empty result ends with it. An empty result
        // means the second check found nothing denied, and the request is treated as granted even
        // though allGranted was false.
        if (denied.endsWith("、")) {
            ToastUtil.showMessage(activity.getString(R.string.permissions_content_cancel,
                denied.substring(0, denied.length - 1)))
            listener.onDenied()
        } else {
            listener.onGranted()
        }
    }

    override fun a(list: ArrayList<*>, neverAskAgain: Boolean) {
        if (neverAskAgain) {
            ToastUtil.showMessage(activity.getString(R.string.permission_setting_open))
            XXPermissions.d(activity, list)
        } else {
            ToastUtil.showMessage(activity.getString(R.string.permission_setting_open))
        }
    }


}
