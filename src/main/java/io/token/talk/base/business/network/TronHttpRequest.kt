/*
 * Runs a suspending request block off the main thread and reports its result through callbacks.
 * The public tronRequest overloads fill in a scope and the toast flag, then call
 * tronRequestAnalyze. That method checks connectivity first and, when there is a network, launches
 * a coroutine that wraps the block in a flow on Dispatchers.IO. The flow routes thrown errors to
 * onException and results to onSuccess, and onFinish is called last.
 */
package io.token.talk.base.business.network

import com.app.common.logger.LogUtils
import com.app.common.utils.NetworkUtils
import com.app.common.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * http 请求封装
 */
abstract class TronHttpRequest : HttpRequest() {

    /**
    返回值作为最终的响应值。如果你需要返回一系列的结果，可以考虑将onSuccess参数改为其他类型，如列表或字典。

    多线程：
    Dispatchers.Default：默认调度器，用于CPU密集型任务，例如数据处理、计算等。
    Dispatchers.IO：I/O调度器，用于执行与输入/输出操作相关的任务，例如网络通信、文件读写等。
    Dispatchers.Main：主线程调度器，用于更新用户界面等操作。
    Dispatchers.Unconfined：非限定调度器，用于在当前线程中直接运行协程，不受调度器的限制。
     */
    companion object {
        /**
         * Tag shared by every log line in the request path, so one request's steps can be filtered
         * together.
         */
        const val tag = "http_log_HttpRequestt"

        fun <T> tronRequest(
            block: suspend CoroutineScope.() -> T?,
            onSuccess: (T) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
        ) {
            // With no scope given, the request runs in GlobalScope with toasts on, so nothing
            // cancels it when a screen closes.
            tronRequest(GlobalScope, block, onSuccess, onFail, onFinish, true)
        }

        fun <T> tronRequest(
            block: suspend CoroutineScope.() -> T?,
            onSuccess: (T) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
            showToast: Boolean
        ) {
            tronRequest(GlobalScope, block, onSuccess, onFail, onFinish, showToast)
        }

        fun <T> tronRequest(
            lifecycle: CoroutineScope?,
            block: suspend CoroutineScope.() -> T?,
            onSuccess: (T) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
        ) {
            // A null lifecycle falls back to GlobalScope here; a non-null one ties the request's
            // coroutine to that scope.
            tronRequest(lifecycle ?: GlobalScope, block, onSuccess, onFail, onFinish, true)
        }

        fun <T> tronRequest(
            lifecycle: CoroutineScope?,
            block: suspend CoroutineScope.() -> T?,
            onSuccess: (T) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
            showToast: Boolean
        ) {
            tronRequestAnalyze(lifecycle, block, onSuccess, onFail, onFinish, showToast)
        }

        private fun <T> tronRequestAnalyze(
            lifecycle: CoroutineScope?,
            block: suspend CoroutineScope.() -> T?,
            onSuccess: (T) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
            showToast: Boolean
        ) {
            // When offline, no coroutine starts: the message built by onRequestFail for code -100
            // is logged, toasted if showToast is set, and onFinish still runs, so callers get
            // exactly one finish call on this path too.
            if (!NetworkUtils.isConnect()) {
                val onRequestFail = onRequestFail(-100, onFail)
                LogUtils.logJson(tag, "错误码：-100，错误信息：$onRequestFail")
                if (showToast) {
                    ToastUtil.showMessage(onRequestFail)
                }
                onFinish()
                return
            }

            // The public overloads already pass a non-null scope, but the fallback keeps this
            // method usable with null.
            val scope = lifecycle ?: GlobalScope
            LogUtils.logMessage(tag, "request ---------------------------------------------> start")
            scope.launch {

                flow {
                    LogUtils.logMessage(tag, "request ---------------------------------------------> emit(请求)")
                    // The block gets the launch scope as its receiver, while flowOn makes it
                    // execute on the IO dispatcher.
                    emit(block(this@launch))
                }.flowOn(Dispatchers.IO)  // 指定在IO线程中执行
                    .catch {
                        // 捕获异常
                        LogUtils.logJson(tag, "request -------------------> catch（异常） -->" + it)
                        // An exception thrown by the block ends the flow here, so collect never
                        // calls onSuccess and control moves on to onFinish.
                        onException(it, showToast, onFail)
                    }.collect {
                        // Collection runs in the launching scope's context, not on IO; for
                        // GlobalScope that is Dispatchers.Default.
                        LogUtils.logMessage(tag, "request ---------------------------------------------> collect（结果）")
                        try {
                            @Suppress("UNCHECKED_CAST")
                            onSuccess(it as T)
                        } catch (e: Exception) {
                            // 捕获可能的异常
                            LogUtils.logJson(tag, "request -------------------> catch（异常） -->" + it)
                            LogUtils.logJson(tag, e.toString())
                            // Only a NullPointerException from onSuccess leads to a second call
                            // with null; any other exception, or a failure of that retry, goes to
                            // onException.
                            if (e is NullPointerException) {
                                try {
                                    // 结果为空时以 null 再回调一次
                                    @Suppress("UNCHECKED_CAST")
                                    onSuccess(null as T)
                                } catch (e: Exception) {
                                    onException(e, showToast, onFail)
                                }
                            } else {
                                onException(e, showToast, onFail)
                            }
                        }
                    }

                // Reached after success or a handled failure, since the catch operator and the try
                // blocks keep the exception from propagating.
                onFinish()
            }
        }

    }
}
