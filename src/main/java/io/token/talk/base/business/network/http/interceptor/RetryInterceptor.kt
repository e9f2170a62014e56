/*
 * Retries requests for GET, HEAD, OPTIONS, PUT and DELETE. A retry happens when the server returns
 * a retryable status or the call fails with a timeout, connection or unknown-host error. Up to
 * maxRetry + 1 attempts are made, with doubling sleeps on the calling thread between them.
 * Successes and non-retryable statuses return at once, and other IOExceptions are rethrown
 * immediately. When attempts run out, the last exception is thrown; otherwise the last failed
 * response is returned.
 */
package io.token.talk.base.business.network.http.interceptor

import com.app.common.logger.LogUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(
    private val maxRetry: Int = 3,
    private val retryDelayMs: Long = 1000
) : Interceptor {

    companion object {
        private val RETRYABLE_STATUS_CODES = setOf(408, 429, 500, 502, 503, 504)
        private val RETRYABLE_EXCEPTIONS = setOf(
            java.net.SocketTimeoutException::class.java,
            java.net.ConnectException::class.java,
            java.net.UnknownHostException::class.java
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Other methods, such as POST, get exactly one attempt, so a side effect is never repeated
        // by this interceptor.
        if (request.method !in setOf("GET", "HEAD", "OPTIONS", "PUT", "DELETE")) return chain.proceed(request)
        var lastException: IOException? = null
        var lastResponse: Response? = null

        for (attempt in 0..maxRetry) {
            try {
                if (attempt > 0) {
                    // Closes the previous failed response before proceeding again, releasing its
                    // body.
                    lastResponse?.close()
                }

                val response = chain.proceed(request)

                if (response.isSuccessful || !isRetryableStatusCode(response.code)) {
                    return response
                }

                LogUtils.logMessage("RetryInterceptor", "Attempt ${attempt + 1} failed with status: ${response.code}")
                lastResponse = response
                // Cleared so that, after the loop, this response is reported rather than an
                // earlier exception.
                lastException = null

            } catch (e: IOException) {
                LogUtils.logMessage("RetryInterceptor", "Attempt ${attempt + 1} failed with exception: ${e.javaClass.simpleName}")
                lastException = e

                if (!isRetryableException(e)) {
                    throw e
                }
            }

            if (attempt < maxRetry) {
                val delay = calculateRetryDelay(attempt)
                try {
                    Thread.sleep(delay)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag before surfacing the interruption as an
                    // IOException.
                    Thread.currentThread().interrupt()
                    throw IOException("Request interrupted", e)
                }
            }
        }

        lastException?.let { throw it }
        return lastResponse ?: throw IOException("Request failed after $maxRetry retries")
    }

    private fun isRetryableStatusCode(statusCode: Int): Boolean {
        return statusCode in RETRYABLE_STATUS_CODES
    }

    private fun isRetryableException(exception: IOException): Boolean {
        return RETRYABLE_EXCEPTIONS.any { it.isInstance(exception) }
    }

    private fun calculateRetryDelay(attempt: Int): Long {
        // The delay doubles each time. With the defaults, the waits are 1000, 2000 and 4000 ms
        // after attempts 0, 1 and 2, and no wait follows the last attempt.
        return retryDelayMs * (1L shl attempt)
    }
}
