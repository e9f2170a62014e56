/*
 * Shows the result of clearing a chat history as a toast: a success text, or a failure text
 * followed by a space and the numeric error code.
 */
package io.token.talk.im.activity

import com.app.common.utils.ToastUtil
import com.raldazo.im.interfaces.IMessageManager
import io.token.talk.im.R

class ClearHistoryCallback(private val mActivity: GroupSettingActivity) :
    IMessageManager.ISimpleCallback {
    override fun onSuccess() {
        ToastUtil.showMessage(mActivity.mActivity.getString(R.string.clear_success))
    }

    override fun onError(errorCode: Int) {
        ToastUtil.showMessage(mActivity.mActivity.getString(R.string.clear_failure) + " " + errorCode)
    }
}
