/*
 * Builds one process-wide OkHttp client and Retrofit instance with a disk cache, tuned dispatcher
 * and connection pool, and hands out Retrofit service proxies created from them. The client and
 * Retrofit are lazy, so nothing is built until the first service accessor, cache call or stats
 * read. Retrofit reads okHttpClient, so building Retrofit always builds the client first. Each
 * service proxy is kept in a nullable field and created once under a lock on the factory. resetUrl
 * drops these proxies, evicts the HTTP cache and clears the singleton, so the next getInstance
 * call builds a new factory that reads the base URL again.
 */
package io.token.talk.base.business.network.http

import android.content.Context
import io.reactivex.schedulers.Schedulers
import io.token.talk.base.business.network.HttpConstant
import io.token.talk.base.business.network.http.intercepter.HeadInterceptor
import io.token.talk.base.business.network.http.intercepter.LogInterceptor
import io.token.talk.base.business.network.http.interceptor.CacheInterceptor
import io.token.talk.base.business.network.http.interceptor.NetworkCacheInterceptor
import io.token.talk.base.business.network.http.interceptor.RetryInterceptor
import io.token.talk.base.business.network.service.AccountService
import io.token.talk.base.business.network.service.ChainsService
import io.token.talk.base.business.network.service.ChatService
import io.token.talk.base.business.network.service.DefaultService
import io.token.talk.base.business.network.service.MomentService
import io.token.talk.base.business.network.service.SolService
import io.token.talk.base.business.network.service.UserService
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * ä¼˜åŒ–çš„Retrofitå·¥åŽ‚
 */
class OptimizedRetrofitFactory private constructor(
    private val context: Context
) {
    
    // æœåŠ¡ç¼“å­˜
    private var mDefaultService: DefaultService? = null
    /**
     * These fields, together with mDefaultService, are filled by the matching accessor further
     * down and set back to null by resetUrl.
     */
    private var mAccountService: AccountService? = null
    private var mUserService: UserService? = null
    private var mChainsService: ChainsService? = null
    private var mMomentService: MomentService? = null
    private var mChatService: ChatService? = null
    private var mSolService: SolService? = null
    
    /**
     * OkHttpå®¢æˆ·ç«¯ (ä¼˜åŒ–ç‰ˆ)
     */
    private val okHttpClient: OkHttpClient by lazy {
        // The lazy block runs once under Kotlin's default synchronized lazy mode, so callers
        // arriving at the same time share a single client, cache and connection pool.
        createOptimizedOkHttpClient()
    }
    
    /**
     * Retrofitå®žä¾‹
     */
    private val retrofit: Retrofit by lazy {
        // Building Retrofit reads okHttpClient, which triggers client creation if it has not
        // happened yet. The base URL is read from HttpConstant only at this moment and stays fixed
        // for this object.
        createOptimizedRetrofit()
    }
    
    /**
     * åˆ›å»ºä¼˜åŒ–çš„OkHttpClient
     */
    private fun createOptimizedOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        
        // === 1. Dispatcherä¼˜åŒ– (å¹¶å‘æŽ§åˆ¶) ===
        val dispatcher = Dispatcher().apply {
            maxRequests = MAX_REQUESTS  // æœ€å¤§å¹¶å‘è¯·æ±‚
            maxRequestsPerHost = MAX_REQUESTS_PER_HOST  // æ¯ä¸ªåŸŸåæœ€å¤§å¹¶å‘
        }
        // These limits only govern calls enqueued asynchronously: at most 128 such calls run at
        // once across all hosts and 16 per host, and the rest wait in the dispatcher's queue.
        builder.dispatcher(dispatcher)
        
        // === 2. è¿žæŽ¥æ± ä¼˜åŒ– ===
        val connectionPool = ConnectionPool(
            MAX_IDLE_CONNECTIONS,  // æœ€å¤§ç©ºé—²è¿žæŽ¥
            KEEP_ALIVE_DURATION,   // è¿žæŽ¥ä¿æŒæ—¶é—´
            TimeUnit.MINUTES
        )
        // Up to 8 idle connections are kept, each for up to 15 minutes after its last use, before
        // the pool closes them.
        builder.connectionPool(connectionPool)
        
        // === 3. ç¼“å­˜ä¼˜åŒ– ===
        val cacheDir = File(context.cacheDir, "http-cache")
        // The cache lives in an http-cache folder under the app's cache directory and is capped at
        // CACHE_SIZE, which is 52,428,800 bytes. OkHttp evicts the least recently used entries
        // beyond that cap.
        val cache = Cache(cacheDir, CACHE_SIZE)
        builder.cache(cache)
        
        // === 4. ä»£ç†é…ç½® ===
        builder.proxy(Proxy.NO_PROXY)
        
        // === 5. é‡è¯•ä¼˜åŒ– ===
        builder.retryOnConnectionFailure(true)

        // === 6. è¶…æ—¶é…ç½® (ä¼˜åŒ–ç‰ˆ) ===
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        // The timeouts are in seconds and apply per operation: 15 to connect, and 30 for each read
        // and each write.
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)

        // === 7. æ‹¦æˆªå™¨ä¼˜åŒ– ===
        builder.addInterceptor(HeadInterceptor())

        // é‡è¯•æ‹¦æˆªå™¨
        builder.addInterceptor(RetryInterceptor(MAX_RETRY_COUNT, RETRY_DELAY_MS))

        // ç½‘ç»œç¼“å­˜æ‹¦æˆªå™¨
        builder.addNetworkInterceptor(NetworkCacheInterceptor())

        // ç¼“å­˜æ‹¦æˆªå™¨
        builder.addInterceptor(CacheInterceptor(context))

        // æ—¥å¿—æ‹¦æˆªå™¨
        builder.addInterceptor(LogInterceptor())
        // Application interceptors run in the order they were added: HeadInterceptor,
        // RetryInterceptor, CacheInterceptor, then LogInterceptor. After them comes OkHttp's own
        // cache. NetworkCacheInterceptor sits after that cache and runs only for requests that
        // actually reach the network, so reordering these calls changes what each one sees.
        return builder.build()
    }
    
    /**
     * åˆ›å»ºä¼˜åŒ–çš„Retrofit
     */
    private fun createOptimizedRetrofit(): Retrofit {
        // Calls return RxJava 2 types that are subscribed on the scheduler given to
        // createWithScheduler, and Gson parses the request and response bodies.
        return Retrofit.Builder()
            .baseUrl(HttpConstant.baseSetUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.b))
            .build()
    }
    
    /**
     * æ¸…é™¤ç¼“å­˜
     */
    fun clearCache() {
        // Reading okHttpClient builds the client if it was never built. Any exception from
        // evicting is printed and swallowed, so callers cannot tell whether the cache was cleared.
        try {
            okHttpClient.cache()?.evictAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * èŽ·å–ç¼“å­˜ç»Ÿè®¡
     */
    fun getCacheSize(): Long {
        return try {
            // Returns the bytes currently stored in the cache. Any failure yields 0, the same
            // value an empty cache gives.
            okHttpClient.cache()?.size() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    val networkStats: NetworkStats
        @Throws(IOException::class)
        get() {
            val cache = okHttpClient.cache()
            return NetworkStats(
                cacheSize = cache?.size() ?: 0L,
                maxCacheSize = cache?.maxSize() ?: 0L,
                hitCount = cache?.hitCount() ?: 0,
                networkCount = cache?.networkCount() ?: 0,
                requestCount = cache?.requestCount() ?: 0
            )
        }

    companion object {
        private const val MAX_REQUESTS = 128
        private const val MAX_REQUESTS_PER_HOST = 16
        private const val MAX_IDLE_CONNECTIONS = 8
        private const val KEEP_ALIVE_DURATION = 15L
        private const val MAX_RETRY_COUNT = 3
        private const val RETRY_DELAY_MS = 1000L
        private const val CONNECT_TIMEOUT = 15L
        private const val READ_TIMEOUT = 30L
        private const val WRITE_TIMEOUT = 30L
        /**
         * The trailing L makes the product a Long: 52,428,800 bytes.
         */
        private const val CACHE_SIZE = 50 * 1024 * 1024L // 50MB

        private const val CACHE_MAX_AGE = 60 * 5 // 5åˆ†é’Ÿ
        private const val CACHE_MAX_STALE = 60 * 60 * 24 * 7 // 7å¤©

        @Volatile
        private var instance: OptimizedRetrofitFactory? = null
        
        fun getInstance(context: Context): OptimizedRetrofitFactory {
            // This is double-checked locking. The volatile instance lets callers skip the lock
            // once it is set, and the second check inside the lock stops two threads from each
            // building a factory. Storing applicationContext keeps the singleton from holding an
            // Activity or another short-lived Context alive.
            return instance ?: synchronized(this) {
                instance ?: OptimizedRetrofitFactory(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
    
    // === æœåŠ¡è®¿é—®å™¨ (å¸¦ç¼“å­˜) ===
    
    val defaultService: DefaultService
        get() {
            // Uses the same double-checked pattern as getInstance, locking on the factory object.
            // The first access also builds Retrofit and the client. Each accessor below repeats
            // this for its own field.
            return mDefaultService ?: synchronized(this) {
                mDefaultService ?: retrofit.create(DefaultService::class.java).also {
                    mDefaultService = it
                }
            }
        }
    
    val accountService: AccountService
        get() {
            return mAccountService ?: synchronized(this) {
                mAccountService ?: retrofit.create(AccountService::class.java).also {
                    mAccountService = it
                }
            }
        }
    
    val userService: UserService
        get() {
            return mUserService ?: synchronized(this) {
                mUserService ?: retrofit.create(UserService::class.java).also {
                    mUserService = it
                }
            }
        }
    
    val chainsService: ChainsService
        get() {
            return mChainsService ?: synchronized(this) {
                mChainsService ?: retrofit.create(ChainsService::class.java).also {
                    mChainsService = it
                }
            }
        }
    
    val momentService: MomentService
        get() {
            return mMomentService ?: synchronized(this) {
                mMomentService ?: retrofit.create(MomentService::class.java).also {
                    mMomentService = it
                }
            }
        }
    
    val chatService: ChatService
        get() {
            return mChatService ?: synchronized(this) {
                mChatService ?: retrofit.create(ChatService::class.java).also {
                    mChatService = it
                }
            }
        }
    
    val solService: SolService
        get() {
            return mSolService ?: synchronized(this) {
                mSolService ?: retrofit.create(SolService::class.java).also {
                    mSolService = it
                }
            }
        }
    
    /**
     * é‡ç½®URL
     */
    fun resetUrl() {
        // æ¸…é™¤æœåŠ¡ç¼“å­˜
        mDefaultService = null
        // The lazy retrofit is not reset here, so services recreated through this same object
        // still use the base URL it was built with. A new URL only takes effect through a factory
        // obtained again from getInstance.
        mAccountService = null
        mUserService = null
        mChainsService = null
        mMomentService = null
        mChatService = null
        mSolService = null
        
        // æ¸…é™¤HTTPç¼“å­˜
        clearCache()
        
        // é‡ç½®å•ä¾‹
        instance = null
    }
    
    /**
     * Holds the cache counters as they were when networkStats was read; the values do not change
     * afterwards.
     */
    data class NetworkStats(
        val cacheSize: Long,
        val maxCacheSize: Long,
        val hitCount: Int,
        val networkCount: Int,
        val requestCount: Int
    ) {
        /**
         * The share of requests served from the cache. For example, hitCount 30 and requestCount
         * 120 give 0.25. With no requests the rate is 0 rather than a division by zero.
         */
        val cacheHitRate: Float
            get() = if (requestCount > 0) hitCount.toFloat() / requestCount else 0f
    }
}
