/*
 * Takes no input and returns the typed, nullable response of the user service's inviteInfo call
 * directly.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.account.InviteInfo

suspend fun inviteInfoCall(): HttpResponse<InviteInfo>? {
    return HttpUserRequest
        .service()
        .inviteInfo()
}
