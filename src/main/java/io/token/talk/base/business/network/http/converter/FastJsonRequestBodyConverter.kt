/*
 * Serializes any request body value to a JSON string with FastJson and wraps it as an
 * application/json UTF-8 request body, keeping no state between calls.
 */
package io.token.talk.base.business.network.http.converter

import com.alibaba.fastjson.JSON
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class FastJsonRequestBodyConverter<T> : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val jsonString = JSON.toJSONString(value)
        return jsonString.toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
