package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.account.UserCenterInfo

/**
 * Description: 查看用户信息
 */
suspend fun userInfo(gid: String, userId: String): HttpResponse<UserCenterInfo>? =
    HttpUserRequest.service().userInfo(gid, userId)
