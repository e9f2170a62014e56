/*
 * Declares the user, relationship, invite, emoji, favorites and DApp endpoints as a Retrofit
 * interface whose relative paths resolve against the Retrofit instance's base URL. Writes post a
 * caller-built RequestBody that Retrofit sends unchanged, so the caller chooses its JSON fields
 * and content type. Reads pass their filters as query parameters. Each suspend call returns the
 * server reply in HttpResponse. List endpoints are typed as a List of the entity, except invite
 * records, which come in their own response type.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.base.business.network.entity.RecommendUser
import io.token.talk.base.business.network.entity.UserEntity
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.account.InviteInfo
import io.token.talk.base.business.network.entity.account.InviteRecordsResponse
import io.token.talk.base.business.network.entity.account.MineProfile
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paging is not uniform. Most lists take page and limit, but inviteRecords takes offset and limit,
 * so the two kinds of position must not be mixed. relationships sends all six of its keys on every
 * call, including gid, search, type and view_user_code. Because each is non-null, an unused filter
 * still needs a value such as an empty string, and its key still appears on the URL. The Kotlin
 * name userId maps to user_code in userInfo but to view_user_code in relationships.
 */
interface UserService {
    /**
     * updateUser, updateUserPrivateSet, userRemark and the other writes take an opaque
     * RequestBody. This interface therefore does not enforce which fields each endpoint needs; the
     * caller's body must match what the server expects.
     */
    @POST("users/update")
    suspend fun updateUser(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("users/batch_follow")
    suspend fun batchFollow(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("users/privacy_settings")
    suspend fun updateUserPrivateSet(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("emojis/add")
    suspend fun emojiAdd(@Body requestBody: RequestBody): HttpResponse<EmojiInfo>?

    @POST("users/remark")
    suspend fun userRemark(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("groups/members/mute")
    suspend fun groupMemberMute(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("emojis/sort")
    suspend fun emojiSort(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("emojis/delete")
    suspend fun emojiDelete(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("favorites/add")
    suspend fun favorites(@Body requestBody: RequestBody): HttpResponse<Any>?

    @GET("emojis/list")
    suspend fun emojiList(): HttpResponse<List<EmojiInfo>>?

    @GET("users/info")
    suspend fun userInfo(
        @Query("gid") gid: String,
        @Query("user_code") userId: String,
    ): HttpResponse<UserCenterInfo>?

    @GET("users/invite/info")
    suspend fun inviteInfo(): HttpResponse<InviteInfo>?

    @GET("users/profile")
    suspend fun mine(): HttpResponse<MineProfile>?

    @GET("users/recommendation")
    suspend fun recommendUser(): HttpResponse<List<RecommendUser>>?

    @GET("relationships/list")
    suspend fun relationships(
        @Query("gid") gid: String,
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
        @Query("type") type: Int,
        @Query("view_user_code") userId: String,
    ): HttpResponse<List<UserItem>>?

    @GET("users/invite/records")
    suspend fun inviteRecords(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<InviteRecordsResponse>?

    @GET("dapp/recommend")
    suspend fun dappRecommend(): HttpResponse<List<DAppInfo>>?

    @GET("dapp/favorites")
    suspend fun dappFavorites(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<List<DAppInfo>>?

    @GET("dapp/search")
    suspend fun dappSearch(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<List<DAppInfo>>?

    @GET("favorites/list")
    suspend fun favoritesList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<List<FavorInfo>>?

    @POST("users/search")
    suspend fun searchUser(@Body requestBody: RequestBody): HttpResponse<UserEntity>?

    @POST("users/invite/bind")
    suspend fun bindInviteCode(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("relationships/follow")
    suspend fun follow(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("relationships/block")
    suspend fun blocked(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("favorites/add")
    suspend fun favoritesDo(@Body requestBody: RequestBody): HttpResponse<Any>?
}
