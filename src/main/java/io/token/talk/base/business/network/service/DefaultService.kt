/*
 * Retrofit interface for app-wide endpoints outside accounts, chains and chat. Each suspend method
 * makes one request and returns HttpResponse, and the writes post a caller-built RequestBody.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.OssObject
import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.entity.setting.LatestVersion
import io.token.talk.base.business.network.entity.setting.UpdateLog

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DefaultService {

    @GET("common/config")
    suspend fun sysConfig(): HttpResponse<SysConfigEntity?>


    /**
     * Whether the wallet DApp is a favorite
     */
    @POST("dapp/is_favorite")
    suspend fun dAppFavoriteState(@Body requestBody: RequestBody): HttpResponse<Boolean?>

    /**
     * Both version calls declare the HttpResponse itself nullable, so callers must null-check the
     * response before reading its data. The device_os query names the platform.
     */
    @GET("versions")
    suspend fun getVersion(
        @Query("device_os") os: String,
    ): HttpResponse<UpdateLog>?

    @GET("versions/latest")
    suspend fun getLatestVersion(
        @Query("device_os") os: String,
    ): HttpResponse<LatestVersion>?

    @GET("posts/upload_token")
    suspend fun getOssToken(): HttpResponse<OssObject?>

    @GET("groups/chat_background")
    suspend fun chatBackground(): HttpResponse<ArrayList<String>>

    @POST("reports/create")
    suspend fun reports(@Body requestBody: RequestBody): HttpResponse<Any?>


    /**
     * Returns the same MomentLinkInfo type that CallbackDispatcher's selector 14 passes to
     * WebViewActivity.saveLinkInfo.
     */
    @POST("url/validate")
    suspend fun urlValidate(@Body requestBody: RequestBody): HttpResponse<MomentLinkInfo?>
}
