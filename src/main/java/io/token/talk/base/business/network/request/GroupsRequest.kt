/*
 * Suspends while passing keyword, page and limit in that order to groups on HttpChatRequest's
 * service.
 */
package io.token.talk.base.business.network.request

internal suspend fun groupsRequest(keyword: String, page: Int, limit: Int) =
    HttpChatRequest.service().groups(keyword, page, limit)
