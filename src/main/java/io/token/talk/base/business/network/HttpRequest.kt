package io.token.talk.base.business.network

import com.alibaba.fastjson.JSONException
import com.app.common.logger.LogUtils
import com.app.common.utils.NetworkUtils
import com.app.common.utils.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.livebus.AccountTokenState
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * http 请求封装: runs a service call on IO and hands the envelope's data to onSuccess on the main
 * thread; codes 0 and 1 are success.
 */
open class HttpRequest {

    companion object {
        private const val tag = "http_log_HttpRequestt"

        fun request(
            block: suspend () -> HttpResponse<*>?,
            onSuccess: (Nothing) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
            showToast: Boolean = true
        ) {
            request(null, block, onSuccess, onFail, onFinish, showToast)
        }

        /**
         * Without a lifecycle the call runs in GlobalScope. A failing code reaches onFail (and a
         * toast when showToast); 10020/10021 also post AccountTokenState. onFinish always runs last.
         * onSuccess may be typed for any view of the data (nullable, MutableList...) and gets the
         * envelope's data as it is.
         */
        fun request(
            lifecycle: CoroutineScope?,
            block: suspend () -> HttpResponse<*>?,
            onSuccess: (Nothing) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
            showToast: Boolean = true
        ) {
            if (!NetworkUtils.isConnect()) {
                val message = onRequestFail(RequestFail.HTTP_NO, onFail)
                if (showToast) ToastUtil.showMessage(message)
                onFinish()
                return
            }
            (lifecycle ?: GlobalScope).launch(Dispatchers.Main) {
                try {
                    val result = withContext(Dispatchers.IO) { block() }
                    val code = result?.code ?: RequestFail.OTHER_FAIL
                    if (code == 0 || code == 1) {
                        @Suppress("UNCHECKED_CAST")
                        (onSuccess as (Any?) -> Unit)(result?.data)
                    } else {
                        val message = result?.message ?: RequestFail.message(code)
                        LogUtils.logJson(tag, "错误码：$code，错误信息：$message")
                        if (RequestFail.tokenInvalid(code) || RequestFail.tokenOverdue(code)) {
                            LiveEventBus.get(AccountTokenState::class.java.simpleName, AccountTokenState::class.java)
                                .post(AccountTokenState(code))
                        }
                        onFail(code, message)
                        if (showToast) ToastUtil.showMessage(message)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LogUtils.logJson(tag, "request -------------------> catch（异常） -->$e")
                    onException(e, showToast, onFail)
                } finally {
                    onFinish()
                }
            }
        }

        /**
         * Passes the code and its message to onFail and returns the message.
         */
        fun onRequestFail(code: Int, onFail: (code: Int, message: String) -> Unit): String {
            val message = RequestFail.message(code)
            onFail(code, message)
            return message
        }

        /**
         * Maps the exception to a RequestFail code and reports it like onRequestFail.
         */
        fun onException(e: Throwable, showToast: Boolean, onFail: (code: Int, message: String) -> Unit) {
            val code = when (e) {
                is UnknownHostException -> RequestFail.UN_KNOWN_HOST
                is JSONException -> RequestFail.JSON_EXCEPTION
                is ConnectException -> RequestFail.CONNECT_FAIL
                is SocketTimeoutException -> RequestFail.TIME_OUT
                is IOException -> RequestFail.CONNECTION_CLOSED_BY_PEER
                else -> RequestFail.OTHER_FAIL
            }
            val message = onRequestFail(code, onFail)
            if (showToast) ToastUtil.showMessage(message)
        }
    }
}
