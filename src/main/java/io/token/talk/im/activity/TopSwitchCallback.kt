/*
 * Reports the result of pinning or unpinning a conversation: success logs the requested state on
 * the UI thread, while an error is logged at once and then shown as a bare code toast on the UI
 * thread.
 */
package io.token.talk.im.activity

import com.app.common.logger.LogUtils
import com.app.common.utils.ToastUtil
import com.raldazo.im.interfaces.IConversationManager

class ClickTopSwitchCallback(
    private val mActivity: GroupSettingActivity,
    private val isTop: Boolean,
) : IConversationManager.ISimpleCallback {
    override fun onSuccess() {
        mActivity.mActivity.runOnUiThread {
            LogUtils.d("setTop success: $isTop")
        }
    }

    override fun onError(errorCode: Int) {
        LogUtils.d("setTop error: $errorCode")
        mActivity.mActivity.runOnUiThread {
            ToastUtil.showMessage(errorCode.toString())
        }
    }
}
