/*
 * Handles avatar changes in three steps chosen by the action number. A picker result (any action
 * but 0 or 1) shows progress and uploads the first image to OSS. On success, action 0 sends the
 * returned URL to the server and caches it; on failure, action 1 hides progress and shows an error
 * toast.
 */
package io.token.talk.mine.setting

import androidx.lifecycle.lifecycleScope
import com.app.common.utils.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.oss.ALiYunOssManager
import io.token.talk.base.module.TTUtils
import io.token.talk.mine.R

class AvatarUploadCallback(
  private val activity: AccountInformationActivity, private val action: Int
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (action) {
      0 -> {
        val accountImage = p1 as String

        HttpUserRequest.updateUser(
          activity.mActivity.lifecycleScope, "avatar", accountImage,
          AccountInformationUpdateAction(activity, accountImage, 1)::invoke
        )
        // The cached user info is changed as soon as the request starts, not in its response
        // callback; with no cached user, null is saved.
        val user = TTUtils.loadCurrentUserCenterInfo()
        user?.avatar = accountImage
        TTUtils.saveUserCenterInfo(user)
      }

      1 -> {
        val errCode = p1 as Int
        activity.dismissProgress()
        ToastUtil.showMessage(activity.mActivity.getString(R.string.upload_img_failed))
      }

      else -> {
        val result = p1 as ArrayList<*>?
        if (result != null) {
          // Only the first picked item is used, and first() throws on an empty list.
          val image = result.first() as LocalMedia
          val path = image.availablePath
          activity.showProgressDialog(
            activity.mActivity, activity.mActivity.getString(R.string.uploading_img)
          )
          ALiYunOssManager.getInstance().asyncPutImage(
            path!!,
            AvatarUploadCallback(activity, 0),
            AvatarUploadCallback(activity, 1),
            AccountInformationCallback(activity, 1),
          )
        }
      }
    }
  }
}
