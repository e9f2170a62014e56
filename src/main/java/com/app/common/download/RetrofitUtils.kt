/*
 * Builds the single Retrofit instance used for downloads. Its OkHttp client logs through
 * DownLoadLogInterceptor, ignores system proxy settings, and times out after 20 s connecting or 30
 * s reading or writing.
 */
package com.app.common.download

import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    val retrofit: Retrofit = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(DownLoadLogInterceptor()).proxy(Proxy.NO_PROXY)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS).build())
        .baseUrl("http://download-host.example")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
