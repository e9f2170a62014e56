package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.DAppInfo

/**
 * 推荐去中心化应用列表
 */
suspend fun dappRecommend(): HttpResponse<List<DAppInfo>>? = HttpUserRequest.service().dappRecommend()
