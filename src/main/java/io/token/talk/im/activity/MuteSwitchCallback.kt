/*
 * Reports the result of switching a conversation's mute state, on the UI thread: success logs the
 * requested state, and an error shows the bare error code as a toast.
 */
package io.token.talk.im.activity

import com.app.common.logger.LogUtils
import com.app.common.utils.ToastUtil
import com.raldazo.im.interfaces.IConversationManager

class ClickMuteSwitchCallback(
    private val mActivity: GroupSettingActivity,
    private val isMute: Boolean,
) : IConversationManager.ISimpleCallback {
    override fun onSuccess() {
        mActivity.mActivity.runOnUiThread {
            LogUtils.d("setMute success: $isMute")
        }
    }

    override fun onError(errorCode: Int) {
        mActivity.mActivity.runOnUiThread {
            ToastUtil.showMessage(errorCode.toString())
        }
    }
}
