/*
 * Forwards the given body to the service's groupEntryReminder call and returns its Any?-typed
 * response unchanged.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupEntryReminderRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupEntryReminder(body)
}
