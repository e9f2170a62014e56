/*
 * Turns a request failure, given as a code and a message, into a follow-up action chosen by kind;
 * the message is never read.
 */
package app.gas

import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.network.RequestFail
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.module.TokenVerifyManager
import java.math.BigInteger

class RequestResultHandler(
    private val kind: Int,
    private val callback: (Any) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(code: Int, content: String) {
        // Kind 0 reports BigInteger.ZERO through callback whatever the code. Other kinds pass
        // callback to a login-state notification only for token-invalid, token-overdue or code
        // 10005 failures, and otherwise do nothing.
        when (kind) {
            0 -> {
                callback.invoke(BigInteger.ZERO)
                return
            }
            else -> {
                if (RequestFail.tokenInvalid(code) || RequestFail.tokenOverdue(code) || code == 10005) {
                    TokenVerifyManager.notifyLoginState(LoginStateEnum.NEED_VALIDA, callback)
                }
                return
            }
        }
    }
}
