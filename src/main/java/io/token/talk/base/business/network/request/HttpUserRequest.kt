/*
 * Wraps the user, relationship, favourites, emoji and DApp endpoints of UserService in
 * callback-style calls. Each method either passes its arguments straight to a service method or
 * first packs them into a request body with ParamsUtils.builder(). It then hands a lambda that
 * calls service() to the inherited request, together with the caller's scope and the onSuccess,
 * onFail and onFinish callbacks. The service call is only deferred here; running it and routing
 * its result or error to the callbacks is left to request. Every callback has a no-op default, so
 * callers supply only the ones they need, and the object holds no fields of its own.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.base.business.network.entity.FavoritesMessage
import io.token.talk.base.business.network.entity.RecommendUser
import io.token.talk.base.business.network.entity.UserEntity
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.account.InviteInfo
import io.token.talk.base.business.network.entity.account.InviteRecordsResponse
import io.token.talk.base.business.network.entity.account.MineProfile
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.UserService
import kotlinx.coroutines.CoroutineScope

/**
 * 用户信息中心（关系等）
 */
object HttpUserRequest : HttpRequest() {

    /**
     * The service receives gid, search, page, size, type and userId as positional arguments in
     * that order, which differs from this method's parameter order, so a change to either
     * signature must keep the mapping aligned. gid defaults to an empty string. The last argument
     * to request is an explicit false; methods that omit it get request's default instead.
     */
    fun relationships(
        lifecycle: CoroutineScope,
        type: Int,
        search: String,
        userId: String,
        page: Int,
        size: Int,
        gid: String = "",
        onSuccess: (List<UserItem>) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        request(
            lifecycle,
            { service().relationships(gid, search, page, size, type, userId) },
            onSuccess,
            onFail,
            onFinish,
            false
        )
    }

    fun follow(
        lifecycle: CoroutineScope,
        userId: String,
        status: Int,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The target user goes under the key followed_user_code, and the status integer is passed
        // through without any check on its range.
        val m = ParamsUtils.builder()
            .add("followed_user_code", userId)
            .add("status", status)
            .requestBody()
        request(lifecycle, { service().follow(m) }, onSuccess, onFail, onFinish)
    }

    fun bindInviteCode(
        lifecycle: CoroutineScope,
        inviteCode: String,
        onSuccess: () -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // A one-entry map is built and added with addMap rather than add, so the body carries only
        // invite_code.
        val m = mutableMapOf<String, Any>().apply {
            put("invite_code", inviteCode)
        }
        val body = ParamsUtils.builder().addMap(m).requestBody()
        // The service result is discarded. The adapter lambda accepts Any? and calls the
        // argument-less onSuccess, so callers learn only that the call succeeded.
        request(lifecycle, { service().bindInviteCode(body) }, { _: Any? -> onSuccess.invoke() }, onFail, onFinish, false)
    }

    fun batchFollow(
        lifecycle: CoroutineScope,
        list: MutableList<String>,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The whole list goes in as a single user_ids value. An empty list is still sent, because
        // nothing here checks its size.
        val m = ParamsUtils.builder()
            .add("user_ids", list)
            .requestBody()
        request(lifecycle, { service().batchFollow(m) }, onSuccess, onFail, onFinish, false)
    }

    fun userInfo(
        lifecycle: CoroutineScope,
        gid: String,
        userId: String,
        onSuccess: (UserCenterInfo?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // gid and userId are positional service arguments, not body fields, and both are required
        // here, unlike the defaulted gid in relationships.
        request(lifecycle, { service().userInfo(gid, userId) }, onSuccess, onFail, onFinish, false)
    }

    fun blocked(
        lifecycle: CoroutineScope,
        userId: String,
        status: Int,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // Same body shape as follow, except that the target is keyed blocked_user_code.
        val m = ParamsUtils.builder()
            .add("blocked_user_code", userId)
            .add("status", status)
            .requestBody()
        request(lifecycle, { service().blocked(m) }, onSuccess, onFail, onFinish)
    }

    fun favoritesList(
        lifecycle: CoroutineScope,
        page: Int,
        size: Int,
        onSuccess: (MutableList<FavorInfo>) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        request(
            lifecycle,
            {
                // The caller's `page` and `size` go out as the `page` and `limit` arguments
                // unchanged.
                service().favoritesList(
                    page = page,
                    limit = size
                )
            },
            onSuccess,
            onFail,
            onFinish
        )
    }

    fun favoritesDo(
        lifecycle: CoroutineScope,
        id: String,
        status: Int,
        type: Int,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // Unlike favorites, type here is a raw Int and no msg entry is added, so the body has
        // exactly three keys: favorite_id, status and type.
        val m = ParamsUtils.builder()
            .add("favorite_id", id)
            .add("status", status)
            .add("type", type)
            .requestBody()
        request(lifecycle, { service().favoritesDo(m) }, onSuccess, onFail, onFinish)
    }

    fun favorites(
        lifecycle: CoroutineScope,
        id: String,
        status: Int,
        type: FavorTypeEnum,
        messages: List<FavoritesMessage> = emptyList(),
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // `type` is sent as `type.type`, not as the enum itself. `msg` is always included,
        // and with the default it is an empty list.
        val m = ParamsUtils.builder()
            .add("favorite_id", id)
            .add("status", status)
            .add("type", type.type)
            .add("msg", messages)
            .requestBody()
        request(lifecycle, { service().favorites(m) }, onSuccess, onFail, onFinish)
    }

    fun searchUser(
        lifecycle: CoroutineScope,
        content: String,
        page: Int,
        size: Int,
        onSuccess: (UserEntity?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The caller's page is sent under the key offset, not page. Whether it acts as a page
        // number or an item offset depends on what the caller passes; for example, page = 2 and
        // size = 20 produce offset 2 and limit 20.
        val m = ParamsUtils.builder()
            .add("keyword", content)
            .add("offset", page)
            .add("limit", size)
            .requestBody()
        request(lifecycle, { service().searchUser(m) }, onSuccess, onFail, onFinish)
    }

    fun groupMemberMute(
        lifecycle: CoroutineScope,
        gid: String,
        targetUserCode: String,
        duration: Int,
        reason: String,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // Four keys are sent. duration and reason are forwarded as given, with no range or
        // emptiness check, so a zero duration or a blank reason still reaches the server.
        val m = ParamsUtils.builder()
            .add("duration", duration)
            .add("gid", gid)
            .add("reason", reason)
            .add("target_user_code", targetUserCode)
            .requestBody()
        request(lifecycle, { service().groupMemberMute(m) }, onSuccess, onFail, onFinish)
    }

    fun recommendUser(
        lifecycle: CoroutineScope,
        onSuccess: (MutableList<RecommendUser>?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        request(lifecycle, { service().recommendUser() }, onSuccess, onFail, onFinish)
    }

    fun userRemark(
        lifecycle: CoroutineScope,
        targetUserCode: String,
        name: String,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The body pairs target_user_code with remark_name. An empty name is sent as an empty
        // string rather than being skipped.
        val m = ParamsUtils.builder()
            .add("target_user_code", targetUserCode)
            .add("remark_name", name)
            .requestBody()
        request(lifecycle, { service().userRemark(m) }, onSuccess, onFail, onFinish)
    }

    fun updateUser(
        lifecycle: CoroutineScope,
        name: String,
        value: String,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The caller chooses the body key, so each call updates exactly one field. For example,
        // name = "nickname" and value = "A" give a body whose only key is nickname.
        val m = ParamsUtils.builder()
            .add(name, value)
            .requestBody()
        request(lifecycle, { service().updateUser(m) }, onSuccess, onFail, onFinish)
    }

    fun updateUserPrivateSet(
        lifecycle: CoroutineScope,
        type: Int,
        name: String,
        value: Int,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // A fixed type key is combined with one caller-named Int key. If name is "type", both add
        // calls use the same key, and which value survives is decided by ParamsUtils.
        val m = ParamsUtils.builder()
            .add("type", type)
            .add(name, value)
            .requestBody()
        request(lifecycle, { service().updateUserPrivateSet(m) }, onSuccess, onFail, onFinish)
    }

    fun mine(
        lifecycle: CoroutineScope,
        onSuccess: (MineProfile?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // This takes no inputs, so the request lambda captures nothing but the service lookup.
        request(lifecycle, { service().mine() }, onSuccess, onFail, onFinish, false)
    }

    fun inviteInfo(
        lifecycle: CoroutineScope,
        onSuccess: (InviteInfo?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        request(lifecycle, { service().inviteInfo() }, onSuccess, onFail, onFinish, false)
    }

    fun inviteRecords(
        lifecycle: CoroutineScope,
        offset: Int,
        limit: Int,
        onSuccess: (InviteRecordsResponse?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // offset and limit are positional service arguments here. searchUser, by contrast, puts
        // its offset inside a request body.
        request(lifecycle, { service().inviteRecords(offset, limit) }, onSuccess, onFail, onFinish, false)
    }


    /**
     * This is the only method that takes a nullable scope. A null is passed on to request
     * unchanged, and what request does with it is not decided here.
     */
    fun emojiList(
        lifecycle: CoroutineScope?,
        onSuccess: (MutableList<EmojiInfo>?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        request(lifecycle, { service().emojiList() }, onSuccess, onFail, onFinish, false)
    }

    fun emojiAdd(
        lifecycle: CoroutineScope,
        emojisUrl: String,
        width: Int,
        height: Int,
        onSuccess: (EmojiInfo?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // height is added before width, the reverse of the parameter order. The keys are
        // emojis_url, height and width.
        val p = ParamsUtils.builder()
            .add("emojis_url", emojisUrl)
            .add("height", height)
            .add("width", width)
            .requestBody()
        request(lifecycle, { service().emojiAdd(p) }, onSuccess, onFail, onFinish)
    }

    fun emojiDelete(
        lifecycle: CoroutineScope,
        emojiIds: MutableList<Int>,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The body has the same shape as in emojiSort, one ids key holding the whole list; only
        // the service endpoint differs.
        val p = ParamsUtils.builder()
            .add("ids", emojiIds)
            .requestBody()
        request(lifecycle, { service().emojiDelete(p) }, onSuccess, onFail, onFinish)
    }

    fun emojiSort(
        lifecycle: CoroutineScope,
        emojiIds: MutableList<Int>,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The list is added as given, so its order is exactly the order the caller built. No
        // sorting or de-duplication happens here.
        val p = ParamsUtils.builder()
            .add("ids", emojiIds)
            .requestBody()
        request(lifecycle, { service().emojiSort(p) }, onSuccess, onFail, onFinish)
    }

    fun dappRecommend(
        lifecycle: CoroutineScope,
        onSuccess: (MutableList<DAppInfo>?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // No parameters are sent, and false is passed explicitly as the last argument to request,
        // as in the other DApp calls below.
        request(lifecycle, { service().dappRecommend() }, onSuccess, onFail, onFinish, false)
    }

    fun dappFavorites(
        lifecycle: CoroutineScope,
        page: Int,
        limit: Int,
        onSuccess: (MutableList<DAppInfo>?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // page and limit are forwarded positionally, with no translation between a page number and
        // an offset.
        request(lifecycle, { service().dappFavorites(page, limit) }, onSuccess, onFail, onFinish, false)
    }

    fun dappSearch(
        lifecycle: CoroutineScope,
        keyword: String,
        page: Int,
        limit: Int,
        onSuccess: (MutableList<DAppInfo>?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // keyword is forwarded as is; an empty keyword is not filtered out before the call.
        request(lifecycle, { service().dappSearch(keyword, page, limit) }, onSuccess, onFail, onFinish, false)
    }


    /**
     * userService is looked up from RetrofitFactory.get() on every call rather than cached here.
     * Because each method calls service() inside its lambda, the lookup happens when request runs
     * that lambda, not when the method is called.
     */
    internal fun service(): UserService = RetrofitFactory.get().userService
}
