package io.token.talk.base.module

import android.text.TextUtils
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.network.request.HttpAccountRequest
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.utils.ExecutorHelper
import app.router2.WalletSigningHandler

object TokenVerifyManager {
    var verifying = false
    var retryCount = 0

    fun checkToken(callback: ((LoginStateEnum) -> Unit)?) {
        // With no current user the callback is never invoked.
        if (AppCacheManager.getInstance().currentUser == null) {
            return
        }

        val token_user = SpUtils.getInstance().getStringWithDefault("user_token", "")

        // A missing stored token reports NEED_VALIDA without a network call.
        if (TextUtils.isEmpty(token_user)) {
            notifyLoginState(LoginStateEnum.NEED_VALIDA, callback)
            return
        }

        // The first lambda handles a failed request, which also reports NEED_VALIDA.
        HttpAccountRequest.checkToken({
            notifyLoginState(LoginStateEnum.NEED_VALIDA, callback)
        }, { state: Boolean, msg: String ->
            when (LoginStateEnum.convert(msg.toInt())) {
                LoginStateEnum.NEED_VALIDA -> {
                    notifyLoginState(LoginStateEnum.NEED_VALIDA, callback)
                }
                LoginStateEnum.NETWORK_ERROR -> {
                    notifyLoginState(LoginStateEnum.NETWORK_ERROR, callback)
                }
                LoginStateEnum.VALID -> notifyLoginState(LoginStateEnum.VALID, callback)
                else -> {
                    notifyLoginState(LoginStateEnum.OTHER, callback)
                }
            }
        })
    }

    /**
     * A failed request reports a fixed error text, and the signature is passed to success as
     * received.
     */
    fun signMessage(address: String, callback: WalletSigningHandler) {
        HttpAccountRequest.signMessage(
            address,
            { callback.error("sign message request error") },
            { sign: String? -> callback.success(sign) }
        )
    }

    /**
     * The callback runs on ExecutorHelper's executor, so it need not run on the thread that called
     * checkToken.
     */
    fun notifyLoginState(state: LoginStateEnum, callback: ((LoginStateEnum) -> Unit)?) {
        ExecutorHelper.getInstance()
            .executor.execute { callback?.invoke(state) }
    }
}
