/*
 * Builds JSON request bodies for OkHttp: callers chain add or addMap on a fresh builder() instance
 * to fill an ordered map, then call requestBody() to serialize it with fastjson as
 * application/json in UTF-8.
 */
package io.token.talk.base.business.network

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ParamsUtils {

    companion object {
        fun builder(): ParamsUtils {
            return ParamsUtils()
        }
    }

    /**
     * An insertion-ordered map: a repeated key keeps its first position but takes the last value,
     * because add and addMap both overwrite.
     */
    var map: LinkedHashMap<String, Any> = LinkedHashMap()

    fun requestBody(): RequestBody {
        return JSON.toJSON(map).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun requestBody(json: JSONObject): RequestBody {
        return JSON.toJSONString(json).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun requestBody(map: Map<String, Any>): RequestBody {
        return JSON.toJSON(map).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun requestBody(data: String): RequestBody {
        return data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun add(key: String, value: Any): ParamsUtils {
        map[key] = value
        return this
    }

    fun addMap(m: MutableMap<String, Any>): ParamsUtils {
        map.putAll(m)
        return this
    }

    fun map(): LinkedHashMap<String, Any> {
        return map
    }

}
