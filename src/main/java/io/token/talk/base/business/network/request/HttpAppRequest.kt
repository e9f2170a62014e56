/*
 * Wraps app-level endpoints (chat backgrounds, favorite state, reports, version checks, system
 * config and link validation) as callback-style calls. Each method optionally builds a request
 * body with ParamsUtils. It then hands a lambda calling DefaultService to the inherited request
 * helper, together with success, failure and finish callbacks. The object holds no state of its
 * own. sysConfig uses a request overload that takes no CoroutineScope, while the other methods
 * pass the caller's scope.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.entity.setting.LatestVersion
import io.token.talk.base.business.network.entity.setting.UpdateLog
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.DefaultService
import kotlinx.coroutines.CoroutineScope

object HttpAppRequest : HttpRequest() {

    /**
     * Fetches DefaultService from RetrofitFactory on every call; because it is invoked inside each
     * request lambda, the lookup happens when request runs that lambda.
     */
    private fun service(): DefaultService {
        return RetrofitFactory
            .get()
            .defaultService
    }


    /**
     * 聊天背景图
     */
    fun chatBackground(
        lifecycle: CoroutineScope,
        onSuccess: (msg: ArrayList<String>) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) =
        request(
            lifecycle,
            { service().chatBackground() },
            onSuccess,
            onFail,
            onFinish,
        )

    /**
     * 收藏 状态
     */
    fun dAppFavoriteState(
        lifecycle: CoroutineScope,
        url: String,
        onSuccess: (msg: Boolean) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The body is built eagerly, before request is called; the URL travels under the key
        // "content", not "url".
        val requestBody = ParamsUtils.builder()
            .add("content", url)
            .requestBody()

        // No trailing flag is passed here, so whatever default request declares for it applies.
        request(
            lifecycle,
            { service().dAppFavoriteState(requestBody) },
            onSuccess,
            onFail,
            onFinish,
        )
    }

    /**
     * 举报
     */
    fun reports(
        lifecycle: CoroutineScope,
        type:Int,
        targetId:String,
        content:String,
        images:List<String>,
        description:String,
        onSuccess: (msg: Any?) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // Parameter names map to different wire keys: targetId goes out as "target_id" and the
        // images list as "image_url".
        val requestBody = ParamsUtils.builder()
            .add("type", type)
            .add("content", content)
            .add("image_url", images)
            .add("target_id", targetId)
            .add("description", description)
            .requestBody()
        // Like dAppFavoriteState, this call leaves the trailing flag at request's default, unlike
        // the version and config calls that pass false.
        request(
            lifecycle,
            { service().reports(requestBody) },
            onSuccess,
            onFail,
            onFinish,
        )
    }

    /**
     * 获取最新版本
     */
    fun getLatestVersion(
        lifecycle: CoroutineScope,
        onSuccess: (msg: LatestVersion) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) =
        request(
            lifecycle,
            { service().getLatestVersion("android") },
            onSuccess,
            onFail,
            onFinish,
            false,
        )

    /**
     * 获取版本更新日志
     */
    fun getVersion(
        lifecycle: CoroutineScope,
        onSuccess: (msg: UpdateLog) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) =
        request(
            lifecycle,
            { service().getVersion("android") },
            onSuccess,
            onFail,
            onFinish,
            false,
        )

    /**
     * 配置
     */
    fun sysConfig(
        onSuccess: (msg: SysConfigEntity) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) =
        request(
            { service().sysConfig() },
            onSuccess,
            onFail,
            onFinish,
            false,
        )

    /**
     * Posts a link to the validation endpoint and delivers the parsed MomentLinkInfo to onSuccess.
     */
    fun urlValidate(
        lifecycle: CoroutineScope,
        url: String,
        onSuccess: (msg: MomentLinkInfo) -> Unit = {},
        onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // Here the key is "url", whereas dAppFavoriteState sends its URL under "content".
        val requestBody = ParamsUtils.builder()
            .add("url", url)
            .requestBody()
        // Passes false as the trailing argument, the same as getLatestVersion, getVersion and
        // sysConfig.
        request(
            lifecycle,
            { service().urlValidate(requestBody) },
            onSuccess,
            onFail,
            onFinish,
            false,
        )
    }
}
