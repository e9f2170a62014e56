/*
 * Sets cache rules for each request from its URL path and the current connectivity. Paths matching
 * NO_CACHE_PATHS always go to the network. When online, other requests ask for a max-age, and the
 * response's cache headers are rewritten to public with that same age. When offline, requests may
 * be served only from cache, accepting entries up to a week stale. Paths in FORCE_CACHE_PATHS get
 * twice the online age.
 */
package io.token.talk.base.business.network.http.interceptor

import android.content.Context
import com.app.common.utils.NetworkUtils
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheInterceptor(private val context: Context) : Interceptor {

    companion object {
        /**
         * In seconds. Force-cache paths use twice this value, 600.
         */
        private const val CACHE_MAX_AGE_ONLINE = 300
        /**
         * In seconds: 7 × 24 × 3600 = 604800, one week.
         */
        private const val CACHE_MAX_STALE_OFFLINE = 604800
        private val NO_CACHE_PATHS = setOf(
            "/api/chat",
            "/api/moment/push",
            "/api/wallet/transfer",
            "/api/auth"
        )

        private val FORCE_CACHE_PATHS = setOf(
            "/api/chains",
            "/api/dapp",
            "/api/config"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // encodedPath leaves out the host and query string, so path checks never match on
        // parameters.
        val path = request.url.encodedPath

        // This check runs before the connectivity check, so these paths bypass the cache even when
        // offline.
        if (isNoCachePath(path)) {
            return chain.proceed(
                request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()
            )
        }

        val isOnline = NetworkUtils.isConnect()
        val newRequest = if (isOnline) {
            buildOnlineRequest(request, path)
        } else {
            buildOfflineRequest(request)
        }

        val response = chain.proceed(newRequest)

        return if (isOnline) {
            buildOnlineResponse(response, path)
        } else {
            response
        }
    }

    private fun isNoCachePath(path: String): Boolean {
        // Substring match: for example, /v2/api/auth/login and /api/authorize both contain
        // /api/auth, so both count as no-cache.
        return NO_CACHE_PATHS.any { path.contains(it) }
    }

    private fun isForceCachePath(path: String): Boolean {
        return FORCE_CACHE_PATHS.any { path.contains(it) }
    }

    private fun buildOnlineRequest(request: Request, path: String): Request {
        val cacheControl = if (isForceCachePath(path)) {
            CacheControl.Builder()
                .maxAge(CACHE_MAX_AGE_ONLINE * 2, TimeUnit.SECONDS)
                .build()
        } else {
            CacheControl.Builder()
                .maxAge(CACHE_MAX_AGE_ONLINE, TimeUnit.SECONDS)
                .build()
        }
        return request.newBuilder().cacheControl(cacheControl).build()
    }

    private fun buildOfflineRequest(request: Request): Request {
        val cacheControl = CacheControl.Builder()
            .onlyIfCached()  // 只使用缓存，不访问网络
            .maxStale(CACHE_MAX_STALE_OFFLINE, TimeUnit.SECONDS)
            .build()

        return request.newBuilder().cacheControl(cacheControl).build()
    }

    private fun buildOnlineResponse(response: Response, path: String): Response {
        val cacheControl = if (isForceCachePath(path)) {
            "public, max-age=${CACHE_MAX_AGE_ONLINE * 2}"  // 缓存时间加倍
        } else {
            "public, max-age=$CACHE_MAX_AGE_ONLINE"
        }

        return response.newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Cache-Control")
            .header("Cache-Control", cacheControl)
            .build()
    }
}
