/*
 * Logs each request before sending it, and logs the response afterwards with the elapsed
 * wall-clock milliseconds. It uses BaseLogInterceptor's helpers under a fixed tag.
 */
package io.token.talk.base.business.network.http.intercepter

import com.app.common.net.BaseLogInterceptor
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : BaseLogInterceptor() {
    override fun tag(): String {
        return "http_log_interceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取请求
        val request = chain.request()


        val startNs = System.currentTimeMillis()
        //记录
        logRequest(request)


        // 发送同步请求
        val response = chain.proceed(request)
        val tookMs = System.currentTimeMillis() - startNs


        // Returns whatever logResponse hands back, so later code receives that response rather
        // than the one from proceed.
        return logResponse(response, tookMs)
    }
}
