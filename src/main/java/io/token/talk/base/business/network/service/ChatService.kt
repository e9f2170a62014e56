/*
 * Retrofit interface for group chat, translation, session lookup and giveaway endpoints, all
 * suspend methods returning HttpResponse. Reads take ids, keywords and page and limit as query
 * parameters. Every change, from joining or leaving a group to member edits and group settings,
 * posts a caller-built RequestBody. Most of those writes declare HttpResponse<Any?>, so callers
 * get no typed payload back.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.RecommendGroup
import io.token.talk.base.business.network.entity.TranslateText
import io.token.talk.base.business.network.entity.UserEntity
import io.token.talk.base.business.network.entity.chat.GiveawayActive
import io.token.talk.base.business.network.entity.chat.GiveawayDetails
import io.token.talk.base.business.network.entity.chat.GiveawayObj
import io.token.talk.base.business.network.entity.chat.GiveawayParticipants
import io.token.talk.base.business.network.entity.chat.GiveawayParticipate
import io.token.talk.base.business.network.entity.chat.GroupCreate
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.chat.GroupList
import io.token.talk.base.business.network.entity.chat.GroupNotifications
import io.token.talk.base.business.network.entity.chat.GroupSimpleInfo
import io.token.talk.base.business.network.entity.chat.SessionBindInfo

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatService {

    @POST("groups/create")
    suspend fun groupCreate(@Body requestBody: RequestBody): HttpResponse<GroupCreate>

    /**
     * Hot groups are searched by keyword and paged by page and limit, and the result comes back as
     * a MutableList that a caller can extend with later pages.
     */
    @GET("groups/hot")
    suspend fun groups(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): HttpResponse<MutableList<GroupList>>

    @GET("groups/recommendation")
    suspend fun recommendGroups(): HttpResponse<MutableList<RecommendGroup>>

    /**
     * simple_info and detail take the same id but yield different types, and both declare nullable
     * data, so callers must handle a reply that has no group object.
     */
    @GET("groups/simple_info")
    suspend fun groupSimple(@Query("id") id: String): HttpResponse<GroupSimpleInfo?>

    @GET("groups/detail")
    suspend fun groupDetails(@Query("id") id: String): HttpResponse<GroupInfo?>

    @POST("groups/join")
    suspend fun groupJoin(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/apply")
    suspend fun groupApply(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/leave")
    suspend fun groupLeave(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/update")
    suspend fun groupUpdate(@Body requestBody: RequestBody): HttpResponse<Any?>

    /**
     * Members are filtered by the search string and paged by page and limit, and the whole page
     * comes back in one nullable UserEntity rather than in a list.
     */
    @GET("groups/members")
    suspend fun groupMembers(
        @Query("id") id: String,
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): HttpResponse<UserEntity?>

    @POST("groups/members/remove")
    suspend fun groupRemove(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/members/invite")
    suspend fun groupInvite(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/batch_join")
    suspend fun batchJoin(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/members/update")
    suspend fun groupMemberUpdate(@Body requestBody: RequestBody): HttpResponse<Any?>

    /**
     * Each of the four group settings has its own endpoint and body, so one call changes one
     * setting.
     */
    @POST("groups/settings/mute_all")
    suspend fun groupMuteAll(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/settings/join_approval")
    suspend fun groupJoinApproval(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/settings/entry_reminder")
    suspend fun groupEntryReminder(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("groups/settings/chat_speed")
    suspend fun groupChatSpeed(@Body requestBody: RequestBody): HttpResponse<Any?>

    @GET("messages/group_notifications")
    suspend fun groupNotifications(@Query("page") page: Int, @Query("limit") limit: Int): HttpResponse<GroupNotifications?>

    @POST("translate/text")
    suspend fun translate(@Body requestBody: RequestBody): HttpResponse<TranslateText?>

    /**
     * Posts a caller-built batch request to session/batch and gets back a single nullable
     * SessionBindInfo.
     */
    @POST("session/batch")
    suspend fun groupUserInfo(@Body requestBody: RequestBody): HttpResponse<SessionBindInfo?>

    /**
     * Join auditing sits under the messages path rather than under groups.
     */
    @POST("messages/audit_group_join")
    suspend fun auditGroupJoin(@Body requestBody: RequestBody): HttpResponse<Any?>

    @POST("giveaway/participate")
    suspend fun giveawayParticipate(@Body requestBody: RequestBody): HttpResponse<GiveawayParticipate?>

    @POST("giveaway/update_info")
    suspend fun giveawayUpdateInfo(@Body requestBody: RequestBody): HttpResponse<Any?>

    /**
     * Posts to giveaway/create.
     */
    @POST("giveaway/create")
    suspend fun eventCreate(@Body requestBody: RequestBody): HttpResponse<Any?>

    /**
     * The list and active lookups key on the group id, which is passed as gid.
     */
    @GET("giveaway/list")
    suspend fun giveawayList(@Query("gid")gid:String,@Query("page") page: Int, @Query("limit") limit: Int): HttpResponse<GiveawayObj?>

    @GET("giveaway/active")
    suspend fun giveawayActive(@Query("gid")gid:String): HttpResponse<GiveawayActive?>

    /**
     * Winners and participants share the GiveawayParticipants type and the same giveaway_id, page
     * and limit parameters; they differ only in path.
     */
    @GET("giveaway/winners")
    suspend fun giveawayWinners(@Query("giveaway_id")id:String,@Query("page") page: Int, @Query("limit") limit: Int): HttpResponse<GiveawayParticipants?>

    @GET("giveaway/participants")
    suspend fun giveawayParticipants(@Query("giveaway_id")id:String,@Query("page") page: Int, @Query("limit") limit: Int): HttpResponse<GiveawayParticipants?>

    @GET("giveaway/detail")
    suspend fun giveawayDetail(@Query("giveaway_id")id:String): HttpResponse<GiveawayDetails?>
}
