/*
 * Wraps the moment endpoints of MomentService so that callers pass a CoroutineScope and success,
 * failure and finish callbacks instead of calling the service directly. Each method either packs
 * its arguments into a body with ParamsUtils.builder() or passes them as plain call arguments. It
 * then hands request a lambda that calls service(), together with the callbacks. Most bodies are
 * built before request is entered, but the service call itself runs only inside that lambda, so
 * the service is looked up when the block runs. The object keeps no state of its own, and every
 * callback defaults to a no-op, so callers override only the ones they need.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.enums.MomentPageType
import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.entity.moment.MediaUrls
import io.token.talk.base.business.network.entity.moment.MomentAtUser
import io.token.talk.base.business.network.entity.moment.MomentComment
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.base.business.network.entity.moment.MomentData
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentNoticeCount
import io.token.talk.base.business.network.entity.moment.MomentNotificationsObj
import io.token.talk.base.business.network.entity.moment.MomentTopic
import io.token.talk.base.business.network.entity.moment.MomentTopicSection
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.MomentService

import kotlinx.coroutines.CoroutineScope

/**
 * This singleton has no fields. Each method only builds arguments and forwards the callbacks, so
 * threading, error mapping and callback timing are not decided anywhere in this object.
 */
object HttpMomentRequest : HttpRequest() {

    /**
     * RetrofitFactory.get() is called on every use rather than cached in a field, so each request
     * uses whatever instance the factory returns at the moment the lambda runs.
     */
    internal fun service(): MomentService = RetrofitFactory.get().momentService

    /**
     * 发表评论
     */
    fun momentComment(
        lifecycle: CoroutineScope,
        id: String,
        content: String,
        commentId: Int,
        onSuccess: (MomentCommentInfo) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The body is built eagerly, before request runs, and the service lambda below only
        // captures it. post_id carries id as a String, while comment_id carries the Int commentId
        // unchanged.
        val params = ParamsUtils.builder()
            .add("post_id", id)
            .add("content", content)
            .add("comment_id", commentId)
            .requestBody()
        // onSuccess is typed to receive the MomentCommentInfo that service().momentComment yields.
        request(
            lifecycle,
            { service().momentComment(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 删除评论
     */
    fun momentCommentDelete(
        lifecycle: CoroutineScope,
        id: Long,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // Here the comment id is a Long rather than the Int used in momentComment. It is the only
        // key, and no post_id is sent.
        val params = ParamsUtils.builder()
            .add("comment_id", id)
            .requestBody()
        // The body is already built, so the lambda does nothing except the service call.
        request(
            lifecycle,
            { service().momentCommentDelete(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 评论列表
     */
    fun momentComments(
        lifecycle: CoroutineScope,
        id: String,
        parentId: Int,
        lastTime: Long,
        page: Int,
        size: Int,
        onSuccess: (MomentComment) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // No body is built, and all five arguments go straight to the service call. For example,
        // page 3 and size 20 produce momentComments(id, parentId, lastTime, 3, 20).
        request(
            lifecycle,
            { service().momentComments(id, parentId, lastTime, page, size) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 删除动态
     */
    fun momentDelete(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // This is the same single-key post_id body as momentDisLike; only the service method
        // called with it differs.
        val params = ParamsUtils.builder()
            .add("post_id", id)
            .requestBody()
        request(
            lifecycle,
            { service().momentDelete(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 动态详情
     */
    fun momentDetails(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: (MomentInfo) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The id goes directly as a call argument with no body, and onSuccess receives a
        // MomentInfo.
        request(
            lifecycle,
            { service().momentDetails(id) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 不喜欢动态
     */
    fun momentDisLike(
        lifecycle: CoroutineScope,
        id: String,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // post_id is the only key, built before request is entered.
        val params = ParamsUtils.builder()
            .add("post_id", id)
            .requestBody()
        request(
            lifecycle,
            { service().momentDisLike(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 转发动态
     */
    fun momentForward(
        lifecycle: CoroutineScope,
        id: String,
        status: Int,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // status is forwarded exactly as given, and this code places no range on it.
        val params = ParamsUtils.builder()
            .add("post_id", id)
            .add("status", status)
            .requestBody()
        request(
            lifecycle,
            { service().momentForward(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 点赞动态
     */
    fun momentLike(
        lifecycle: CoroutineScope,
        id: String,
        status: Int,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // As in momentForward, post_id and status are sent unchanged, and only the service method
        // differs.
        val params = ParamsUtils.builder()
            .add("post_id", id)
            .add("status", status)
            .requestBody()
        request(
            lifecycle,
            { service().momentLike(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 动态列表
     */
    fun momentLists(
        lifecycle: CoroutineScope,
        type: MomentPageType,
        page: Int,
        size: Int,
        topic: String = "",
        ids: List<String> = emptyList(),
        onSuccess: (MomentData) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // page and size feed every branch, but topic is read only by TOPIC and ids only by
        // EXPLORE. For example, type FOLLOW with page 2 and size 20 calls momentFollowing(2, 20)
        // and ignores both topic and ids.
        request(
            lifecycle,
            {
                // The when is the lambda's value, so the compiler requires a branch for every
                // MomentPageType entry, and a new entry will not compile until it is handled here.
                when (type) {
                    MomentPageType.EXPLORE -> {
                        // Unlike the other methods, this body is built inside the lambda, so it
                        // exists only for EXPLORE. It also picks up AppConstant.getLanguage() at
                        // the time the lambda runs, not when momentLists is called.
                        val params = ParamsUtils.builder()
                            .add("exposed_ids", ids)
                            .add("language", AppConstant.getLanguage())
                            .add("page", page)
                            .add("limit", size)
                            .requestBody()
                        // EXPLORE and TOPIC both call momentLists, but through different
                        // overloads: this one takes a body, while TOPIC passes topic, page and
                        // size as separate arguments.
                        service().momentLists(params)
                    }
                    // FOLLOW sends only paging values, with no body and no topic.
                    MomentPageType.FOLLOW -> service().momentFollowing(page, size)
                    MomentPageType.TOPIC -> service().momentLists(topic, page, size)
                }
            },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 通知条数
     */
    fun momentNoticeCount(
        lifecycle: CoroutineScope,
        onSuccess: (MomentNoticeCount) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The trailing false is an extra argument to request. It is passed only here and in
        // momentNotifications; every other method leaves that argument at its default.
        request(
            lifecycle,
            { service().momentNoticeCount() },
            onSuccess,
            onFail,
            onFinish,
            false
        )
    }

    /**
     * 通知列表
     */
    fun momentNotifications(
        lifecycle: CoroutineScope,
        page: Int,
        limit: Int,
        onSuccess: (MomentNotificationsObj) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // This uses the same extra false as momentNoticeCount. page and limit go as plain
        // arguments, not a body.
        request(
            lifecycle,
            { service().momentNotifications(page, limit) },
            onSuccess,
            onFail,
            onFinish,
            false
        )
    }

    /**
     * 创建动态
     */
    fun momentPosts(
        lifecycle: CoroutineScope,
        content: String,
        linkUrl: String,
        mediaUrls: List<MediaUrls>?,
        mentionUsers: List<MomentAtUser>,
        tags: List<MomentTopicSection>,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // A null mediaUrls becomes an empty list, so media_urls is always present in the body.
        // mentionUsers and tags are non-null and are added as they come.
        val params = ParamsUtils.builder()
            .add("content", content)
            .add("link_url", linkUrl)
            .add("media_urls", mediaUrls ?: arrayListOf<MediaUrls>())
            .add("mention_users", mentionUsers)
            .add("tags", tags)
            .requestBody()
        // The body was built before this call, so a change to content after momentPosts returns
        // does not alter what is sent.
        request(
            lifecycle,
            { service().momentPosts(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 更新动态
     */
    fun momentPostsUpdate(
        lifecycle: CoroutineScope,
        id: String,
        content: String,
        linkUrl: String,
        mediaUrls: List<MediaUrls>?,
        mentionUsers: List<MomentAtUser>,
        tags: List<MomentTopicSection>,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // This carries the same keys as momentPosts plus post_id, and it applies the same
        // null-to-empty rule for media_urls.
        val params = ParamsUtils.builder()
            .add("post_id", id)
            .add("content", content)
            .add("link_url", linkUrl)
            .add("media_urls", mediaUrls ?: arrayListOf<MediaUrls>())
            .add("mention_users", mentionUsers)
            .add("tags", tags)
            .requestBody()
        request(
            lifecycle,
            { service().momentPostsUpdate(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 置顶动态
     */
    fun momentTop(
        lifecycle: CoroutineScope,
        id: String,
        top: Int,
        onSuccess: (Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // top is sent under is_top exactly as given, next to post_id.
        val params = ParamsUtils.builder()
            .add("is_top", top)
            .add("post_id", id)
            .requestBody()
        request(
            lifecycle,
            { service().momentTop(params) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 热门话题
     */
    fun momentTopicHot(
        lifecycle: CoroutineScope,
        search: String = "",
        onSuccess: (MomentTopic) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // search is forwarded unchanged, and callers that omit it use the parameter's default.
        request(
            lifecycle,
            { service().momentTopicHot(search) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * 个人动态列表
     */
    fun momentUsersLists(
        lifecycle: CoroutineScope,
        userId: String,
        page: Int,
        size: Int,
        onSuccess: (MomentData) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // This uses the same paging shape as the FOLLOW branch of momentLists, with userId added
        // as the first argument. onSuccess receives MomentData, the same type momentLists
        // delivers.
        request(
            lifecycle,
            { service().momentUsersLists(userId, page, size) },
            onSuccess,
            onFail,
            onFinish
        )
    }
}
