/*
 * Fetches invite records for an offset and limit, passing both unchanged to the user service's
 * inviteRecords call.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.account.InviteRecordsResponse

suspend fun inviteRecordsCall(offset: Int, limit: Int): HttpResponse<InviteRecordsResponse>? {
    return HttpUserRequest
        .service()
        .inviteRecords(offset, limit)
}
