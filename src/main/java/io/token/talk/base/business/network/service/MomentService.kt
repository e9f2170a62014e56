/*
 * Declares the feed, post, comment and notification endpoints as a Retrofit interface whose
 * relative paths resolve against the Retrofit instance's base URL. Reads pass their filters as
 * query parameters. Every write (create, update, delete, forward, like, dislike, comment, top)
 * posts a caller-built RequestBody that Retrofit sends without conversion. Each suspend call
 * yields the server reply in HttpResponse, typed by the entity that endpoint returns.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.moment.MomentComment
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.base.business.network.entity.moment.MomentData
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentNoticeCount
import io.token.talk.base.business.network.entity.moment.MomentNotificationsObj
import io.token.talk.base.business.network.entity.moment.MomentTopic
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MomentService {
    /**
     * momentComments sends parent_id and last_time on every request alongside page and limit. All
     * five of its keys are non-null, so none can be left off the URL; a caller that does not need
     * a filter must still pass some value for it.
     */
    @GET("messages/post_notifications/count")
    suspend fun momentNoticeCount(): HttpResponse<MomentNoticeCount>?

    @GET("messages/post_notifications")
    suspend fun momentNotifications(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<MomentNotificationsObj>?

    @POST("posts/public_feed")
    suspend fun momentLists(@Body requestBody: RequestBody): HttpResponse<MomentData>?

    @GET("users/posts")
    suspend fun momentUsersLists(
        @Query("user_code") userId: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
    ): HttpResponse<MomentData>?

    @GET("posts/following")
    suspend fun momentFollowing(
        @Query("page") page: Int,
        @Query("limit") size: Int,
    ): HttpResponse<MomentData>?

    @GET("posts/tags")
    suspend fun momentLists(
        @Query("tag") topic: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
    ): HttpResponse<MomentData>?

    @GET("posts/tags/hot")
    suspend fun momentTopicHot(@Query("search") search: String): HttpResponse<MomentTopic>?

    @GET("posts/detail")
    suspend fun momentDetails(@Query("id") id: String): HttpResponse<MomentInfo>?

    @POST("posts/create")
    suspend fun momentPosts(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("posts/update")
    suspend fun momentPostsUpdate(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("posts/delete")
    suspend fun momentDelete(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("posts/forward")
    suspend fun momentForward(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("posts/like")
    suspend fun momentLike(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("posts/dislike")
    suspend fun momentDisLike(@Body requestBody: RequestBody): HttpResponse<Any>?

    @POST("posts/comments/create")
    suspend fun momentComment(@Body requestBody: RequestBody): HttpResponse<MomentCommentInfo>?

    @POST("posts/comments/delete")
    suspend fun momentCommentDelete(@Body requestBody: RequestBody): HttpResponse<Any>?

    @GET("posts/comments")
    suspend fun momentComments(
        @Query("id") id: String,
        @Query("parent_id") parentId: Int,
        @Query("last_time") lastTime: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<MomentComment>?

    @POST("posts/top")
    suspend fun momentTop(@Body requestBody: RequestBody): HttpResponse<Any>?
}
