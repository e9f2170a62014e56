/*
 * Holds the outcome of joining a giveaway, with a suspend helper that posts the request. The
 * response carries a success flag, the new participant id, a message and a require_join flag.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest
import okhttp3.RequestBody

class GiveawayParticipate {
    var success = false
    var participant_id: String? = ""
    var giveaway_id: String? = ""
    var require_join: Boolean? = false
    var message: String? = ""
}

/**
 * The caller must build the okhttp3 RequestBody itself, since this only forwards it to the
 * service.
 */
suspend fun giveawayParticipate(param: RequestBody): HttpResponse<GiveawayParticipate?> {
    return HttpChatRequest.service().giveawayParticipate(param)
}
