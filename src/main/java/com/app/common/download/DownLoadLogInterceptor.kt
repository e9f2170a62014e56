/*
 * Times each download request and hands the request, the response and the elapsed milliseconds to
 * the base class's logging helpers under the tag http_download.
 */
package com.app.common.download

import com.app.common.net.BaseLogInterceptor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DownLoadLogInterceptor : BaseLogInterceptor() {
    override fun tag() = "http_download"

    /**
     * 记录请求与响应日志
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startMs = System.currentTimeMillis()
        logRequest(request)
        val response = chain.proceed(request)
        val tookMs = System.currentTimeMillis() - startMs
        return logResponse(response, tookMs)
    }

}
