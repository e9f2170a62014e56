/*
 * Runs a suspend block that returns a raw response body on the IO dispatcher, parses the body as
 * JSON into an HttpResponse typed by the request's type reference, and reports the outcome through
 * the request's onSuccess or onFail callbacks on the launching scope's dispatcher, followed by
 * onFinish. The same object also builds encoded query strings and exposes the base URL and service
 * used to make calls.
 */
package io.token.talk.base.business.network.request

import com.alibaba.fastjson.JSON
import com.app.common.logger.LogUtils
import com.app.common.utils.NetworkUtils
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.network.HttpConstant
import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.TTService
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * 发起带回调的协程网络请求。
 */
object RequestCore : HttpRequest() {

    /** 无 [TTHttpRequest.lifecycle] 时的默认作用域。 */
    private val fallbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 犹豫是协程网络请求，所以可能需要 Dispatchers.Main 问题,所以内部处理,闭包过去是主线程
     * //协程的方式请求,lifecycle 可根据需求自行加上
     */
    fun <T> call(param: TTHttpRequest<T>, block: suspend CoroutineScope.() -> ResponseBody?) {
        // With no connection the request fails at once with code -100. Nothing is launched, so
        // onFinish has to be called here before returning.
        if (!NetworkUtils.isConnect()) {
            val errMsg = HttpRequest.onRequestFail(-100) { code, message -> param.onFail(HttpFail(code, message)) }
            LogUtils.logJson("http_log_HttpRequestt", "错误码：-100，错误信息：$errMsg")
            if (param.showToast) ToastUtil.showMessage(errMsg)
            param.onFinish()
            return
        }

        LogUtils.logMessage("http_log_HttpRequestt", "request ---------------------------------------------> start")

        // The fallback scope runs on Main.immediate, so callbacks land on the main thread. Its
        // SupervisorJob keeps one failed request from cancelling other requests.
        val scope: CoroutineScope = param.lifecycle ?: fallbackScope

        scope.launch {
            try {
                // flowOn moves only the upstream emit, and so block, to IO. Collection stays on
                // the scope's dispatcher.
                flow {
                    LogUtils.logMessage("http_log_HttpRequestt", "request ---------------------------------------------> emit(请求)")
                    emit(block())
                }.flowOn(Dispatchers.IO).catch {
                    LogUtils.logJson("http_log_HttpRequestt", "request -------------------> catch（异常） -->${it}")
                    HttpRequest.onException(it, param.showToast) { code, message -> param.onFail(HttpFail(code, message)) }
                }.collect {
                    LogUtils.logMessage("http_log_HttpRequestt", "request ---------------------------------------------> collect（结果）")

                    try {
                        // A null body makes !! throw a NullPointerException, which reaches the
                        // null-success branch below.
                        val responseString = it!!.string()
                        LogUtils.logMessage("http_log_HttpRequestt", "Response JSON: $responseString")

                        val result: HttpResponse<T> = JSON.parseObject<HttpResponse<T>>(responseString, param.typeReference.type)

                        // Both 1 and 0 count as success; any other code goes to onFail with the
                        // server's message.
                        if (result.code == 1 || result.code == 0) {
                            param.onSuccess(result.data)
                        } else {
                            //请求失败的错误码和消息返回，供调用层使用
                            param.onFail(HttpFail(result.code, result.message))
                            if (param.showToast) ToastUtil.showMessage(result.message)
                        }
                    } catch (e: Exception) {
                        LogUtils.logJson("http_log_HttpRequestt", "request -------------------> catch（异常） -->${e}")
                        LogUtils.logJson("http_log_HttpRequestt", e.toString())

                        // 如果是业务解析空指针就尝试成功回调，不一定空指针异常是解析引起的哦
                        if (e is NullPointerException) {
                            // An NPE from a null body, from parsing, or from onSuccess itself ends
                            // here, and success is retried with null data. If that retry throws
                            // too, the error is reported through onException.
                            try {
                                param.onSuccess(null)
                            } catch (e: Exception) {
                                HttpRequest.onException(e, param.showToast) { code, message -> param.onFail(HttpFail(code, message)) }
                            }
                        } else {
                            HttpRequest.onException(e, param.showToast) { code, message -> param.onFail(HttpFail(code, message)) }
                        }
                    }
                }
            } finally {
                // The finally block runs onFinish once the launched body ends, whether it
                // succeeded, failed or was cancelled.
                param.onFinish()
            }
        }
    }

    /**
     * 将参数格式化成 URL 查询部分
     *
     * @param baseUrl 基础 URL
     * @param params 参数的键值对
     * @return 完整的 URL
     */
    fun buildUrlWithParams(baseUrl: String, params: Map<String, Any>): String {
        if (params.isEmpty()) {
            return baseUrl // 如果没有参数，直接返回 baseUrl
        }

        // Keys and values are form-encoded and joined in map iteration order. For example, {q="a
        // b", n=2} gives "q=a+b&n=2".
        val query = params.entries.joinToString("&") { (key, value) ->
            val encodedKey = URLEncoder.encode(key, "UTF-8")
            val encodedValue = URLEncoder.encode(value.toString(), "UTF-8")
            "$encodedKey=$encodedValue"
        }
        // "/search" becomes "/search?q=a+b&n=2", while "/search?p=1" becomes
        // "/search?p=1&q=a+b&n=2".
        return when {
            baseUrl.contains("?") -> "$baseUrl&$query"  // 如果已经有部分参数，使用 &
            else -> "$baseUrl?$query" // 否则使用 ?
        }
    }

    /**
     * One query parameter with all its values, e.g. ids=[1, 2] gives "ids=1&ids=2".
     */
    fun formatQueryEntry(entry: Map.Entry<String, MutableList<String>>): String =
        entry.value.joinToString("&") {
            "${URLEncoder.encode(entry.key, "UTF-8")}=${URLEncoder.encode(it, "UTF-8")}"
        }

    /**
     * The getter is read on each access, so it follows any change in HttpConstant.
     */
    val baseUrl: String
        get() = HttpConstant.baseSetUrl()

    fun service(): TTService {
        return RetrofitFactory.get().tTService
    }
}
