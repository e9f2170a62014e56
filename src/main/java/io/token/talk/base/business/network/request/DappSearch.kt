package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.DAppInfo

/**
 * 搜索去中心化应用列表
 */
suspend fun dappSearch(keyword: String, page: Int, limit: Int): HttpResponse<List<DAppInfo>>? = HttpUserRequest.service().dappSearch(keyword, page, limit)
