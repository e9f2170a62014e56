/*
 * Wraps chat, group, translation and giveaway endpoints of ChatService in callback-style functions
 * on one shared singleton. Each function hands a lambda that calls the matching ChatService method
 * to the request helper inherited from HttpRequest, along with the caller's onSuccess, onFail and
 * onFinish. Some functions pass their arguments straight to the service method. The others first
 * build a body, through ParamsUtils key/value pairs or, for giveaway creation, a fastjson string.
 * Every function except groupUserInfo also passes the caller's CoroutineScope, and none keeps
 * state of its own between calls, so calls can be made in any order.
 */
package io.token.talk.base.business.network.request

import com.alibaba.fastjson.JSON

import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.entity.RecommendGroup
import io.token.talk.base.business.network.entity.TranslateText
import io.token.talk.base.business.network.entity.UserEntity
import io.token.talk.base.business.network.entity.chat.GiveawayActive
import io.token.talk.base.business.network.entity.chat.GiveawayDetails
import io.token.talk.base.business.network.entity.chat.GiveawayObj
import io.token.talk.base.business.network.entity.chat.GiveawayParticipants
import io.token.talk.base.business.network.entity.chat.GiveawayParticipate
import io.token.talk.base.business.network.entity.chat.GiveawayPush
import io.token.talk.base.business.network.entity.chat.GroupCreate
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.chat.GroupList
import io.token.talk.base.business.network.entity.chat.GroupNotifications
import io.token.talk.base.business.network.entity.chat.GroupSimpleInfo
import io.token.talk.base.business.network.entity.chat.SessionBindInfo
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.ChatService

import kotlinx.coroutines.CoroutineScope

/**
 * Declared as an object so callers reach these functions without creating an instance. The
 * suppression silences the lint hint that members could be private, which leaves service() public
 * as well.
 */
@Suppress("MemberVisibilityCanBePrivate")
object HttpChatRequest : HttpRequest() {

    /**
     * Fetches the ChatService from RetrofitFactory on every call instead of keeping it in a field.
     * The other functions call it inside the lambda given to request, so the lookup happens when
     * that lambda runs, not when the outer function is entered.
     */
    fun service(): ChatService = RetrofitFactory.get().chatService

    /********************************************************************
     * 获取推荐群组
     *********************************************************************/
    fun recommendGroups(
        lifecycle: CoroutineScope,
        onSuccess: ((List<RecommendGroup>) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Only callbacks are taken here, so the lambda calls the service with no arguments. The
        // default onFail ignores both the code and the message, so a caller who leaves it out gets
        // no failure handling from this function beyond what request itself does.
        request(
            lifecycle,
            { service().recommendGroups() },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 获取用户与群组的相关信息
     *********************************************************************/
    fun groupUserInfo(
        users: List<String>,
        groups: List<String>,
        onSuccess: ((SessionBindInfo) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Both lists go into one body, under user_codes and gids. Nothing here checks them, so
        // empty lists are added and sent as they are.
        val body = ParamsUtils.builder()
            .add("user_codes", users)
            .add("gids", groups)
            .requestBody()
        // This is the only call in the object that passes no CoroutineScope, so it goes through a
        // request overload without one. It also passes showToast = false.
        request(
            { service().groupUserInfo(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false,
        )
    }


    /********************************************************************
     * 翻译相关
     *********************************************************************/
    fun translate(
        lifecycle: CoroutineScope,
        text: String,
        targetLanguage: String,
        onSuccess: ((TranslateText) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // The body is built before request is entered. The lambda then only sends this
        // already-built body and does not read text or targetLanguage again.
        val body = ParamsUtils.builder()
            .add("text", text)
            .add("target_language", targetLanguage)
            .requestBody()
        request(
            lifecycle, { service().translate(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }

    /********************************************************************
     * 进群提醒配置
     *********************************************************************/
    fun groupEntryReminder(
        lifecycle: CoroutineScope,
        id: String,
        status: Int,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // status is sent as an Int next to gid. Its allowed values are not checked here, so any
        // Int reaches the service.
        val body = ParamsUtils.builder()
            .add("gid", id)
            .add("status", status)
            .requestBody()
        request(
            lifecycle,
            { service().groupEntryReminder(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 群发言间隔设置
     *********************************************************************/
    fun groupChatSpeed(
        lifecycle: CoroutineScope,
        id: String,
        seconds: Int,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // seconds is forwarded unchecked, so zero or negative values reach the service as given.
        val body = ParamsUtils.builder()
            .add("gid", id)
            .add("seconds", seconds)
            .requestBody()
        request(
            lifecycle,
            { service().groupChatSpeed(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 批量进群
     *********************************************************************/
    fun batchJoin(
        lifecycle: CoroutineScope,
        list: List<String>,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Uses the same gids key as groupUserInfo, but here it is the only field in the body.
        val body = ParamsUtils.builder()
            .add("gids", list)
            .requestBody()
        // showToast = false is also passed by groupUserInfo, giveawayActive, giveawayDetail,
        // groupApply, groups, groupJoin, groupSimple and groupNotifications. Every other call
        // leaves it at request's default.
        request(
            lifecycle,
            { service().batchJoin(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false,
        )
    }


    /********************************************************************
     * 创建抽奖活动
     *********************************************************************/
    fun eventCreate(
        lifecycle: CoroutineScope,
        giveawayPush: GiveawayPush,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Instead of adding key/value pairs, this serializes the whole GiveawayPush with fastjson
        // and gives the string to the String overload of requestBody. The field names sent are
        // therefore those fastjson derives from GiveawayPush, not keys written here.
        val body = ParamsUtils.builder()
            .requestBody(JSON.toJSONString(giveawayPush))
        request(
            lifecycle,
            { service().eventCreate(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }

    /**
     * Looks up by gid, which is passed directly to the service, so no body is built. It passes
     * showToast = false.
     */
    fun giveawayActive(
        lifecycle: CoroutineScope,
        gid: String,
        onSuccess: ((GiveawayActive) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        request(
            lifecycle,
            { service().giveawayActive(gid) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false
        )
    }

    /**
     * Takes an id rather than a gid and forwards it directly to the service. It passes showToast =
     * false.
     */
    fun giveawayDetail(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: ((GiveawayDetails) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        request(
            lifecycle,
            { service().giveawayDetail(id) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false,
        )
    }

    /**
     * This is a paged list: gid, page and limit are forwarded unchanged. The page numbering base
     * and the bounds on limit are whatever the service accepts, since nothing here adjusts or
     * checks them.
     */
    fun giveawayList(
        lifecycle: CoroutineScope,
        gid: String,
        page: Int,
        limit: Int,
        onSuccess: ((GiveawayObj) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        request(
            lifecycle,
            { service().giveawayList(gid, page, limit) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }

    /**
     * Has the same paging shape as giveawayList but is keyed by id. Its result type,
     * GiveawayParticipants, is also what giveawayWinners returns.
     */
    fun giveawayParticipants(
        lifecycle: CoroutineScope,
        id: String,
        page: Int,
        limit: Int,
        onSuccess: ((GiveawayParticipants) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        request(
            lifecycle,
            { service().giveawayParticipants(id, page, limit) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }

    /**
     * Sends the id in a body under giveaway_id, whereas giveawayDetail passes its id directly as
     * an argument.
     */
    fun giveawayParticipate(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: ((GiveawayParticipate) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        val body = ParamsUtils.builder()
            .add("giveaway_id", id)
            .requestBody()
        request(
            lifecycle,
            { service().giveawayParticipate(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }

    /**
     * Sends id and info under giveaway_id and receive_info. info is a free String that is not
     * parsed or checked here.
     */
    fun giveawayUpdateInfo(
        lifecycle: CoroutineScope,
        id: String,
        info: String,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        val body = ParamsUtils.builder()
            .add("giveaway_id", id)
            .add("receive_info", info)
            .requestBody()
        request(
            lifecycle,
            { service().giveawayUpdateInfo(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }

    /**
     * Takes the same parameters and returns the same result type as giveawayParticipants. The only
     * difference is that the lambda calls giveawayWinners on the service.
     */
    fun giveawayWinners(
        lifecycle: CoroutineScope,
        id: String,
        page: Int,
        limit: Int,
        onSuccess: ((GiveawayParticipants) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        request(
            lifecycle,
            { service().giveawayWinners(id, page, limit) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 申请加入群组
     *********************************************************************/
    fun groupApply(
        lifecycle: CoroutineScope,
        gid: String,
        message: String,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Both gid and the caller's message go into the body. This call passes showToast = false.
        val body = ParamsUtils.builder()
            .add("gid", gid)
            .add("message", message)
            .requestBody()
        request(
            lifecycle,
            { service().groupApply(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false
        )
    }


    /********************************************************************
     * 跟新群信息
     *********************************************************************/
    fun groupUpdate(
        lifecycle: CoroutineScope,
        gid: String,
        name: String,
        value: String,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // The caller chooses the key: name becomes the field name and value its value. For
        // example, groupUpdate(scope, gid, "description", "text") sends gid plus description =
        // "text". This lets one function update any single string field.
        val body = ParamsUtils.builder()
            .add("gid", gid)
            .add(name, value)
            .requestBody()
        request(
            lifecycle,
            { service().groupUpdate(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 查找群组
     *********************************************************************/
    fun groups(
        lifecycle: CoroutineScope,
        keyword: String,
        page: Int,
        limit: Int,
        onSuccess: ((List<GroupList>) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // keyword, page and limit go straight to the service method. An empty keyword is forwarded
        // as is rather than being skipped.
        request(
            lifecycle,
            { service().groups(keyword, page, limit) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false
        )
    }


    /********************************************************************
     * 进群审核
     *********************************************************************/
    fun auditGroupJoin(
        lifecycle: CoroutineScope,
        approved: Boolean,
        messageId: Int,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // reject_reason is always sent as an empty string, so a call with approved = false carries
        // no reason from this function. messageId is sent as an Int under message_id.
        val body = ParamsUtils.builder()
            .add("approved", approved)
            .add("message_id", messageId)
            .add("reject_reason", "")
            .requestBody()
        request(
            lifecycle,
            { service().auditGroupJoin(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 邀请进群
     *********************************************************************/
    fun groupInvite(
        lifecycle: CoroutineScope,
        gid: String,
        userCodes: List<String>,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message ->},
        onFinish: () -> Unit = { },
    ) {
        // The list goes under user_codes, the same key that groupRemove and groupUserInfo use for
        // lists of users.
        val body = ParamsUtils.builder()
            .add("gid", gid)
            .add("user_codes", userCodes)
            .requestBody()
        request(
            lifecycle,
            { service().groupInvite(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }

    /********************************************************************
     * 进群
     *********************************************************************/
    fun groupJoin(
        lifecycle: CoroutineScope,
        gid: String,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Joins a single group by gid, whereas batchJoin sends a gids list. It passes showToast =
        // false.
        val body = ParamsUtils.builder()
            .add("gid", gid)
            .requestBody()
        request(
            lifecycle,
            { service().groupJoin(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false
        )
    }


    /********************************************************************
     * 创建群组
     *********************************************************************/
    fun groupCreate(
        lifecycle: CoroutineScope,
        uuids: List<String>,
        onSuccess: ((GroupCreate) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Only the invited user codes come from the caller. avatar, name and description are
        // always sent as empty strings, and type is fixed at 1.
        val body = ParamsUtils.builder()
            .add("invite_user_codes", uuids)
            .add("avatar", "")
            .add("name", "")
            .add("description", "")
            .add("type", 1)
            .requestBody()
        request(
            lifecycle,
            { service().groupCreate(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 获取群组详情
     *********************************************************************/
    fun groupDetails(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: ((GroupInfo) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Returns the full GroupInfo. By contrast, groupSimple returns GroupSimpleInfo and passes
        // showToast = false.
        request(
            lifecycle,
            { service().groupDetails(id) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 群禁言设置
     *********************************************************************/
    fun groupMuteAll(
        lifecycle: CoroutineScope,
        id: String,
        status: Int,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },

        ) {
        // Builds the same gid and status body as groupEntryReminder but sends it to groupMuteAll.
        val body = ParamsUtils.builder()
            .add("gid", id)
            .add("status", status)
            .requestBody()
        request(
            lifecycle,
            { service().groupMuteAll(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 群角色更改
     *********************************************************************/
    fun groupMemberUpdate(
        lifecycle: CoroutineScope,
        gid: String,
        userCode: String,
        role: String,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // role is a String here, unlike the Int status fields elsewhere. user_code carries a
        // single code rather than a list.
        val body = ParamsUtils.builder()
            .add("gid", gid)
            .add("user_code", userCode)
            .add("role", role)
            .requestBody()
        request(
            lifecycle,
            { service().groupMemberUpdate(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 进群审核条件设置
     *********************************************************************/
    fun groupJoinApproval(
        lifecycle: CoroutineScope,
        id: String,
        approvalType: Int,
        chainId: Long,
        amount: String,
        address: String,
        symbol: String,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // chain_id is sent as a Long and amount as the caller's String, which is not converted to
        // a number here. address is sent under contract_address, and approvalType under
        // approval_type as an Int.
        val body = ParamsUtils.builder()
            .add("gid", id)
            .add("approval_type", approvalType)
            .add("chain_id", chainId)
            .add("amount", amount)
            .add("contract_address", address)
            .add("symbol", symbol)
            .requestBody()
        request(
            lifecycle,
            { service().groupJoinApproval(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 获取群成员
     *********************************************************************/
    fun groupMembers(
        lifecycle: CoroutineScope,
        id: String,
        search: String,
        page: Int,
        size: Int,
        onSuccess: ((UserEntity) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message ->},
        onFinish: () -> Unit = { },
    ) {
        // id, search, page and size go straight to the service method. This list uses size for its
        // page length where the giveaway lists use limit.
        request(
            lifecycle,
            { service().groupMembers(id, search, page, size) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * 群移除成员
     *********************************************************************/
    fun groupRemove(
        lifecycle: CoroutineScope,
        gid: String,
        userCodes: List<String>,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Removes several users in one call through the user_codes list, sent alongside gid.
        val body = ParamsUtils.builder()
            .add("gid", gid)
            .add("user_codes", userCodes)
            .requestBody()
        request(
            lifecycle,
            { service().groupRemove(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }


    /********************************************************************
     * get群信息
     *********************************************************************/
    fun groupSimple(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: ((GroupSimpleInfo) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // Fetches the smaller GroupSimpleInfo by id. It passes showToast = false.
        request(
            lifecycle,
            { service().groupSimple(id) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false,
        )
    }


    /********************************************************************
     * 群申请列表
     *********************************************************************/
    fun groupNotifications(
        lifecycle: CoroutineScope,
        page: Int,
        size: Int,
        onSuccess: ((GroupNotifications) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // page and size are the only inputs, so no group id is sent. It passes showToast = false.
        request(
            lifecycle,
            { service().groupNotifications(page, size) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
            showToast = false,
        )
    }


    /********************************************************************
     * 退出群组
     *********************************************************************/
    fun groupLeave(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: ((Any) -> Unit) = { },
        onFail: (Int, String) -> Unit = { code, message -> },
        onFinish: () -> Unit = { },
    ) {
        // The group id goes into the body under the key id, not gid as in the other bodies here
        // that name a group.
        val body = ParamsUtils.builder().add("id", id).requestBody()
        request(
            lifecycle,
            { service().groupLeave(body) },
            onSuccess = onSuccess,
            onFail = onFail,
            onFinish = onFinish,
        )
    }
}
