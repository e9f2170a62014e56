package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

/**
 * Description: 修改用户私密设置
 */
suspend fun updateUserPrivateSet(param: RequestBody): HttpResponse<Any>? =
    HttpUserRequest.service().updateUserPrivateSet(param)
