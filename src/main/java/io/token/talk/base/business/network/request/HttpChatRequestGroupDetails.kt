/*
 * Fetches one group by id through groupDetails; the GroupInfo payload is declared nullable, so
 * callers must handle null.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.GroupInfo

suspend fun groupDetailsRequest(id: String): HttpResponse<GroupInfo?> {
    return HttpChatRequest.service().groupDetails(id)
}
