/*
 * Suspends while calling recommendGroups, with no arguments, on HttpChatRequest's service.
 */
package io.token.talk.base.business.network.request

internal suspend fun recommendGroupsRequest() = HttpChatRequest.service().recommendGroups()
