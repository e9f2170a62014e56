/*
 * Generic response envelope with payload, status code, message and request id; toString renders it
 * as fastjson JSON.
 */
package io.token.talk.base.business.network

import com.alibaba.fastjson.JSON

open class HttpResponse<T> {
    var data: T? = null
    var code = 0
    var message = ""
    var request_id = ""

    override fun toString(): String {
        return JSON.toJSONString(this)
    }

}
