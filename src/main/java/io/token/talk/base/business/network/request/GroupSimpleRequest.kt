/*
 * Suspends while passing the id string straight to groupSimple on HttpChatRequest's service.
 */
package io.token.talk.base.business.network.request

internal suspend fun groupSimpleRequest(id: String) = HttpChatRequest.service().groupSimple(id)
