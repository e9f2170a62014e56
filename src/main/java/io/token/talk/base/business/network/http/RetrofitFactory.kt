/*
 * Provides a singleton factory that hands out Retrofit service proxies and builds the HTTP stack
 * on demand instead of keeping one. Each service getter creates its proxy on first use and keeps
 * it in a nullable field. Each such creation calls retrofit(), which builds a new Retrofit and,
 * through the okHttpClient getter, a new OkHttpClient using the current base URL. As a result,
 * services from one factory may each hold a separate client. get() returns the singleton, and
 * resetUrl replaces it with a new factory so that later lookups read the base URL again.
 */
package io.token.talk.base.business.network.http

import android.annotation.SuppressLint
import io.reactivex.schedulers.Schedulers
import io.token.talk.base.business.network.HttpConstant
import io.token.talk.base.business.network.http.converter.FastJsonConverterFactory
import io.token.talk.base.business.network.http.intercepter.HeadInterceptor
import io.token.talk.base.business.network.http.intercepter.LogInterceptor
import io.token.talk.base.business.network.service.AccountService
import io.token.talk.base.business.network.service.ChainsService
import io.token.talk.base.business.network.service.ChatService
import io.token.talk.base.business.network.service.DefaultService
import io.token.talk.base.business.network.service.MarketService
import io.token.talk.base.business.network.service.MomentService
import io.token.talk.base.business.network.service.SolService
import io.token.talk.base.business.network.service.TTService
import io.token.talk.base.business.network.service.TronService
import io.token.talk.base.business.network.service.UserService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
 class RetrofitFactory {

    val defaultService: DefaultService
        get() {
            // The proxy is built on first access and kept. It uses the base URL and client current
            // at that moment; later URL changes reach it only through a new factory from resetUrl.
            if (mDefaultService == null) {
                mDefaultService = retrofit().create(DefaultService::class.java)
            }
            return mDefaultService!!
        }
    private var mDefaultService: DefaultService? = null

    val accountService: AccountService
        get() {
            if (mAccountService == null) {
                mAccountService = retrofit().create(AccountService::class.java)
            }
            return mAccountService!!
        }
    private var mAccountService: AccountService? = null
    val userService: UserService
        get() {
            if (mUserService == null) {
                mUserService = retrofit().create(UserService::class.java)
            }
            return mUserService!!
        }
    private var mUserService: UserService? = null
    val chainsService: ChainsService
        get() {
            if (mChainsService == null) {
                mChainsService = retrofit().create(ChainsService::class.java)
            }
            return mChainsService!!
        }
    private var mChainsService: ChainsService? = null
    val momentService: MomentService
        get() {
            if (mMomentService == null) {
                mMomentService = retrofit().create(MomentService::class.java)
            }
            return mMomentService!!
        }
    private var mMomentService: MomentService? = null
    val chatService: ChatService
        get() {
            if (mChatService == null) {
                mChatService = retrofit().create(ChatService::class.java)
            }
            return mChatService!!
        }
    private var mChatService: ChatService? = null
    val solService: SolService
        get() {
            if (mSolService == null) {
                mSolService = retrofit().create(SolService::class.java)
            }
            return mSolService!!
        }
    private var mSolService: SolService? = null

    val tronService: TronService
        get() {
            // newBuilder gives this Retrofit its own converter list, so inserting Gson at index 0
            // affects only TronService. Retrofit uses the first converter that accepts a type, and
            // Gson accepts every type, so FastJson is never reached for this service.
            if (mTronService == null) {
                // Gson first: the Tron entities are Gson-annotated Kotlin data classes, which fastjson cannot build
                mTronService = retrofit().newBuilder().apply { converterFactories().add(0, GsonConverterFactory.create()) }.build().create(TronService::class.java)
            }
            return mTronService!!
        }
    private var mTronService: TronService? = null


    val marketService: MarketService
        get() {
            if (mMarketService == null) {
                mMarketService = retrofit().create(MarketService::class.java)
            }
            return mMarketService!!
        }
    private var mMarketService: MarketService? = null


    val tTService: TTService
        get() {
            if (mTTService == null) {
                mTTService = retrofit().create(TTService::class.java)
            }
            return mTTService!!
        }
    private var mTTService: TTService? = null

    private inline fun <reified T> create(): T {
        return retrofit().create(T::class.java)
    }

    /**
     * This is a getter, not a stored value. Each read builds a new client with its own connection
     * pool and dispatcher and no disk cache. Only HeadInterceptor and LogInterceptor are added, in
     * that order.
     */
    private val okHttpClient: OkHttpClient
        get() = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .retryOnConnectionFailure(true)
            .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(HeadInterceptor())
            .addInterceptor(LogInterceptor())
            .build()

    init {
        // The Retrofit built here is discarded. Its effect is that HttpConstant.baseSetUrl() is
        // read and parsed as soon as the factory is created, so a base URL that Retrofit rejects
        // makes the constructor throw.
        retrofit()
    }

    private fun retrofit(): Retrofit {
        // Here FastJson parses every body unless a builder derived from this one puts another
        // converter ahead of it, as tronService does. Calls are subscribed on the IO scheduler.
        val retrofit = Retrofit.Builder()
            .baseUrl(HttpConstant.baseSetUrl())
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)
            .build()
        return retrofit
    }

    fun resetUrl() {
        // Only the singleton reference is replaced. Callers that kept the old factory keep its
        // cached services and their URL. get() then builds the new factory, whose constructor
        // reads the current base URL.
        mInstance = null
        RetrofitFactory.get()
    }

    companion object {
        private var mInstance: RetrofitFactory? = null

        private fun getInstance(): RetrofitFactory? {
            // Creates the singleton lazily. After this the field is non-null, which is what the !!
            // in get() relies on.
            if (mInstance == null) {
                synchronized(RetrofitFactory::class.java) {
                    if (mInstance == null) {
                        mInstance = RetrofitFactory()
                    }
                }
            }

            return mInstance
        }

        /**
         * 获取工具类实例
         *
         * @return
         */
        @Synchronized
        fun get(): RetrofitFactory {
            // @Synchronized locks the companion object, so calls to get are serialized, including
            // the one resetUrl makes.
            return RetrofitFactory.getInstance()!!
        }

        /**
         * These timeouts, in seconds, apply to every client the okHttpClient getter builds: 10 to
         * connect, and 30 for reads and for writes.
         */
        private const val CONNECT_TIME_OUT = 10L

        private const val READ_TIME_OUT = 30L

        private const val WRITE_TIME_OUT = 30L

    }

}
