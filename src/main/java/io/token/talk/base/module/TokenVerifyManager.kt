/*
 * Checks whether the stored login token is still usable and reports the result as a LoginStateEnum
 * through an optional callback. checkToken does nothing without a cached current user. It reports
 * NEED_VALIDA straight away for an empty token and otherwise asks the server. signMessage hands an
 * address to the signing request.
 */
package io.token.talk.base.module

import android.text.TextUtils
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.network.request.HttpAccountRequest
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.utils.ExecutorHelper
import app.chat.UiUpdateRunnable
import app.chat.callbacks.ActionFunction2
import app.router.WalletSigningHandler

object TokenVerifyManager {
    var isVerifying = false
    @JvmField
    var retryCount = 0

    /**
     * The callback is never called when there is no current user. A missing stored token reads as
     * "" and counts as empty.
     */
    fun checkToken(callback: ((LoginStateEnum) -> Unit)?) {
        if (AppCacheManager.getInstance().currentUser == null) {
            return
        }

        val token_user = SpUtils.getInstance().getStringWithDefault("user_token", "")

        if (TextUtils.isEmpty(token_user)) {
            notifyLoginState(LoginStateEnum.NEED_VALIDA, callback)
            return
        }

        // A failed request reports NEED_VALIDA, as does a token the server no longer accepts.
        HttpAccountRequest.checkToken({ available: Boolean ->
            UiUpdateRunnable(6, available, callback).run()
        }, { _, _ ->
            notifyLoginState(LoginStateEnum.NEED_VALIDA, callback)
        })
    }

    /**
     * The message to sign goes to the handler; a failed request is retried by ActionFunction2.
     */
    fun signMessage(address: String, callback: WalletSigningHandler) {
        // The same signing handler goes both to the request and to the failure path.
        HttpAccountRequest.signMessage(address, callback, { code, msg -> ActionFunction2(address, callback).invoke(code, msg) })
    }

    /**
     * Hands the callback to ExecutorHelper's executor instead of calling it directly. A null
     * callback is skipped there.
     */
    fun notifyLoginState(state: LoginStateEnum, callback: ((LoginStateEnum) -> Unit)?) {
        ExecutorHelper.getInstance()
            .executor.execute { callback?.invoke(state) }
    }
}
