/*
 * Suspends while passing the page and size values straight to groupNotifications on
 * HttpChatRequest's service.
 */
package io.token.talk.base.business.network.request

internal suspend fun groupNotificationsRequest(page: Int, size: Int) =
    HttpChatRequest.service().groupNotifications(page, size)
