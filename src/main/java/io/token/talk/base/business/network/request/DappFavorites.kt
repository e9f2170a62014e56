package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.DAppInfo

/**
 * 收藏的去中心化应用列表
 */
suspend fun dappFavorites(page: Int, limit: Int): HttpResponse<List<DAppInfo>>? = HttpUserRequest.service().dappFavorites(page, limit)
