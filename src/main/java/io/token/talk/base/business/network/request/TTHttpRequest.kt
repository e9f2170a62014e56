/*
 * Builds one HTTP call fluently: each setter stores a callback, the params, the body or the toast
 * flag, then returns the same request. get() or post() then sends it. Each joins the base URL
 * (custom or RequestCore's) with apiName. It hands this request to RequestCore.call along with a
 * lambda that makes the actual service call. Configuration must happen before get() or post(),
 * since the send step reads the fields at that moment.
 */
package io.token.talk.base.business.network.request

import androidx.lifecycle.LifecycleCoroutineScope
import com.alibaba.fastjson.TypeReference
import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.ParamsUtils

class TTHttpRequest<T>(
    var lifecycle: LifecycleCoroutineScope?,
    val apiName: String,
    internal val typeReference: TypeReference<HttpResponse<T>>,
    val customBaseUrl: String? = null
) {

    /**
     * These default to no-ops. Calling a setter again replaces the callback rather than adding a
     * second one.
     */
    internal var onSuccess: (data: T?) -> Unit = {}
    internal var onFail: (fail: HttpFail) -> Unit = {}
    internal var onFinish: () -> Unit = {}

    var showToast = true
    /**
     * LinkedHashMap keeps the order in which params were added.
     */
    val params: MutableMap<String, Any> = LinkedHashMap()
    var body: String = ""

    fun onSuccess(callback: (data: T?) -> Unit): TTHttpRequest<T> {
        this.onSuccess = callback
        return this
    }

    fun onFail(callback: (fail: HttpFail) -> Unit): TTHttpRequest<T> {
        this.onFail = callback
        return this
    }

    fun onFinish(callback: () -> Unit): TTHttpRequest<T> {
        this.onFinish = callback
        return this
    }

    /**
     * This replaces everything already in params, so a param added earlier with addParam is lost;
     * call addParam afterwards.
     */
    fun params(params: Map<String, Any>): TTHttpRequest<T> {
        this.params.clear()
        this.params.putAll(params)
        return this
    }

    fun addParam(key: String, value: Any): TTHttpRequest<T> {
        this.params[key] = value
        return this
    }

    fun body(body: String): TTHttpRequest<T> {
        this.body = body
        return this
    }

    fun showToast(show: Boolean): TTHttpRequest<T> {
        this.showToast = show
        return this
    }

    /**
     * The action runs synchronously, right away.
     */
    internal fun execute(action: () -> Unit) {
        action()
    }

    fun get() {
        execute {
            // For example, customBaseUrl "a/" with apiName "b" gives "a/b"; no slash is inserted.
            val baseUrl = customBaseUrl ?: RequestCore.baseUrl
            val url = RequestCore.buildUrlWithParams(baseUrl + apiName, params)
            RequestCore.call(this) {
                RequestCore.service().get(url)
            }
        }
    }

    fun post() {
        execute {
            val baseUrl = customBaseUrl ?: RequestCore.baseUrl
            RequestCore.call(this) {
                // 有 body 时优先提交 body，否则提交 params
                val body = if (this@TTHttpRequest.body.isNotBlank()) {
                    ParamsUtils.builder().requestBody(this@TTHttpRequest.body)
                } else {
                    ParamsUtils.builder().requestBody(params)
                }
                RequestCore.service().post(baseUrl + apiName, body)
            }
        }
    }

    companion object {

        /**
         * The anonymous TypeReference subclass records the reified T, so fastjson can see
         * HttpResponse<T> despite erasure. A blank apiName throws IllegalArgumentException.
         */
        inline fun <reified T> builder(lifecycle: LifecycleCoroutineScope?, apiName: String): TTHttpRequest<T> {
            require(apiName.isNotBlank()) { "apiName 不能为空" }
            val real = object : TypeReference<HttpResponse<T>>() {}
            return TTHttpRequest(lifecycle, apiName, real)
        }

        /**
         * apiName defaults to empty, so the URL is just baseUrl. A call with a single string
         * resolves to the first overload, because Kotlin prefers the candidate that needs no
         * default.
         */
        inline fun <reified T> builder(lifecycle: LifecycleCoroutineScope?, baseUrl: String, apiName: String = ""): TTHttpRequest<T> {
            require(baseUrl.isNotBlank()) { "baseUrl 不能为空" }
            val real = object : TypeReference<HttpResponse<T>>() {}
            return TTHttpRequest(lifecycle, apiName, real, baseUrl)
        }
    }

}
