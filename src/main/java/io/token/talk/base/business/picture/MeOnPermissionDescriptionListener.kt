/*
 * While the selector requests permissions, a top toast names the ones still denied, and onDismiss
 * cancels that toast when the request ends.
 */
package io.token.talk.base.business.picture

import androidx.fragment.app.Fragment
import com.app.common.utils.ToastUtil
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import io.token.talk.base.business.R
import io.token.talk.base.business.permission.PermissionsUtils

/**
 * While the selector's system permission dialog is up, a toast says what the missing permissions are for.
 */
class MeOnPermissionDescriptionListener : OnPermissionDescriptionListener {
    override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<String>) {
        val activity = fragment.requireActivity()
        // trimEnd drops any trailing '、' separators, so the list ends cleanly inside the formatted
        // message. When nothing is left, for example when every permission is already granted, no
        // toast is shown.
        val names = PermissionsUtils.getDeniedPermissionNames(activity, permissionArray).trimEnd('、')
        if (names.isNotEmpty()) {
            ToastUtil.showMessageTop(activity.getString(R.string.permissions_content, names, activity.getString(R.string.select_album)))
        }
    }

    override fun onDismiss(fragment: Fragment) = ToastUtil.cancel()
}
