package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

/**
 * Description:编辑用户备注
 */
suspend fun userRemark(param: RequestBody): HttpResponse<Any>? =
    HttpUserRequest.service().userRemark(param)
