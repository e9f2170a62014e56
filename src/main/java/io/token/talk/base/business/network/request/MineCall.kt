/*
 * Requests MineProfile data from the user service's mine call and returns the nullable response
 * unchanged.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.account.MineProfile

suspend fun mineCall(): HttpResponse<MineProfile>? {
    return HttpUserRequest
        .service()
        .mine()
}
