/*
 * Retrofit endpoint that GETs any full URL. @Streaming makes the body readable from the network
 * instead of being buffered whole.
 */
package com.app.common.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface LoadFileService {
    //接口的动态地址 覆盖掉baseUrl
    @GET
    @Streaming
    fun loadFile(@Url url: String): Call<ResponseBody>
}
