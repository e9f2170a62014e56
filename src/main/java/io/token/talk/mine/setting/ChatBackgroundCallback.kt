/*
 * Handles chat background events chosen by the action number, storing every choice under the
 * "chat_background" preference key. Action 0 saves the activity's selected URL and closes. Action
 * 1 fills the list of offered backgrounds. Any other action saves a picked local image and closes.
 */
package io.token.talk.mine.setting

import android.view.View
import com.app.common.utils.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.mine.R

class ChatBackgroundCallback(
  private val activity: ChatBackgroundActivity, private val action: Int
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (action) {
      0 -> {
        val view = p1 as View
        SpUtils.getInstance()
          .putValue(activity.backgroundUrl, "chat_background")
        ToastUtil.showMessage(activity.mActivity.getString(R.string.set_success))
        activity.finish()
      }

      1 -> {
        // The leading empty entry stands for the default background
        val backgroundUrls = p1 as ArrayList<String>?
        backgroundUrls?.add(0, "")
        activity.adapter.submitList(backgroundUrls)
        activity.backgroundUrl = SpTokenTalkUtils.getChatBackground()
        activity.setTitleRightEnabled(
          backgroundUrls.orEmpty().indexOfFirst { item -> activity.backgroundUrl == item } != -1
        )
      }

      else -> {
        val result = p1 as ArrayList<*>?
        if (result != null) {
          val image = result.first() as LocalMedia
          SpUtils.getInstance().putValue(
            image.availablePath,
            "chat_background",
          )
          ToastUtil.showMessage(activity.mActivity.getString(R.string.set_success))
          // The picked image is already saved, so the confirm button for list choices is switched
          // off.
          activity.setTitleRightEnabled(false)
          activity.adapter.notifyDataSetChanged()
          activity.finish()
        }
      }
    }
  }
}
