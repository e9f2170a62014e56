package app.callback

import androidx.camera.camera2.internal.compat.workaround.EncoderProfilesProviderFallback
import androidx.camera.core.impl.Quirks

import com.app.common.utils.ToastUtil

import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.SolanaHttpRequest
import io.token.talk.base.business.network.TronHttpRequest
import io.token.talk.base.business.network.entity.wallet.DAppFunData
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.network.request.HttpAccountRequest
import io.token.talk.base.business.network.request.HttpAppRequest

import java.math.BigInteger

/**
 * 回调分发器，按 type 选择要执行的双参数回调
 */
class ResultDispatcher(
    private val type: Int
) : (Any?, Any?) -> Any? {

    /**
     * Most branches expect arg1 to be an Int code and arg2 a String message. A wrong type or null
     * throws ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (type) {
            0 -> {
                // Branches 0 and 1 show only the message. The code is cast but not used.
                val code = arg1 as Int
                val msg = arg2 as String
                ToastUtil.showMessage(msg)
                Unit
            }
            1 -> {
                val code = arg1 as Int
                val msg = arg2 as String
                ToastUtil.showMessage(msg)
                Unit
            }
            2 -> {
                // Both casts here are to nullable types, so null is accepted for either argument.
                EncoderProfilesProviderFallback.a(arg1 as String?, arg2 as Quirks?)
            }
            3 -> {
                // Only the types are checked. The list and the Long are not used.
                arg1 as List<*>
                arg2 as Long
                Unit
            }
            4 -> {
                // Both arguments are type-checked and then dropped. No message is shown.
                val code = arg1 as Int
                val msg = arg2 as String
                Unit
            }
            5 -> {
                // This branch takes a BigInteger and a SuggestedGasFeesItem instead of a code and
                // a message.
                DAppFunData.TronRequestNotice((arg1 as BigInteger), (arg2 as SuggestedGasFeesItem))
            }
            6 -> {
                HttpRequest.Companion.agreedSign(arg1 as Int, arg2 as String)
            }
            7 -> {
                HttpRequest.Companion.agreedBusinessTransfer(arg1 as Int, arg2 as String)
            }
            8 -> {
                HttpRequest.Companion.agreedGetBaseData(arg1 as Int, arg2 as String)
            }
            9 -> {
                HttpRequest.Companion.agreedInvite(arg1 as Int, arg2 as String)
            }
            10 -> {
                HttpRequest.Companion.agreedGetWallet(arg1 as Int, arg2 as String)
            }
            11 -> {
                HttpRequest.Companion.agreedAny(arg1 as Int, arg2 as String)
            }
            12 -> {
                HttpRequest.Companion.agreedTransactions(arg1 as Int, arg2 as String)
            }
            13 -> {
                SolanaHttpRequest.Companion.agreedSign(arg1 as Int, arg2 as String)
            }
            14 -> {
                SolanaHttpRequest.Companion.agreedGetBaseData(arg1 as Int, arg2 as String)
            }
            15 -> {
                SolanaHttpRequest.Companion.agreedInvite(arg1 as Int, arg2 as String)
            }
            16 -> SolanaHttpRequest.Companion.convertData(arg1 as Int, arg2 as String)
            17 -> SolanaHttpRequest.Companion.analyze(arg1 as Int, arg2 as String)
            18 -> TronHttpRequest.Companion.noopFailC(arg1 as Int, arg2 as String)
            19 -> TronHttpRequest.Companion.noopFailD(arg1 as Int, arg2 as String)
            20 -> TronHttpRequest.Companion.noopFailB(arg1 as Int, arg2 as String)
            21 -> TronHttpRequest.Companion.noopFailAnalyze(arg1 as Int, arg2 as String)
            22 -> TronHttpRequest.Companion.noopFailA(arg1 as Int, arg2 as String)
            23 -> HttpAccountRequest.ignoreLoginFail(arg1 as Int, arg2 as String)
            24 -> HttpAccountRequest.ignoreCheckTokenFail(arg1 as Int, arg2 as String)
            25 -> HttpAccountRequest.ignoreSignMessageFail(arg1 as Int, arg2 as String)
            26 -> HttpAppRequest.defaultGetVersionFail(arg1 as Int, arg2 as String)
            27 -> HttpAppRequest.defaultUrlValidateFail(arg1 as Int, arg2 as String)
            28 -> HttpAppRequest.defaultChatBackgroundFail(arg1 as Int, arg2 as String)
            else -> HttpAppRequest.defaultReportsFail(arg1 as Int, arg2 as String)
        }
    }
}
