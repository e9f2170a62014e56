/*
 * Builds readable request and response log blocks for OkHttp interceptors. A subclass supplies
 * tag(), calls logRequest before proceeding and calls logResponse afterwards with the elapsed
 * milliseconds. Both methods assemble one multi-line string and hand it to LogUtils.logMessage, so
 * nothing appears unless LogUtils.enabled is set. Request parameters are rendered by body type:
 * form fields, multipart parts (short ones as values, longer ones as file names), other bodies
 * URL-decoded, and the query string for non-POST calls. logResponse may consume the response body,
 * so callers must return the Response it gives back rather than the one they passed in.
 */
package com.app.common.net

import android.text.TextUtils

import com.app.common.logger.LogUtils
import com.app.common.utils.DateUtils

import java.io.IOException
import java.net.URLDecoder

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

abstract class BaseLogInterceptor : Interceptor {

    companion object {
        @JvmStatic
        fun isReadableBody(type: MediaType): Boolean {
            return type.type == "text"
                    || type.subtype == "json" || type.subtype == "xml"
                    || type.subtype == "html" || type.subtype == "webviewhtml"
        }
    }

    /**
     * Collects the decoded URL, method, scheme, host, a local timestamp and the headers, then the
     * parameters. Only POST bodies are read; every other method logs its decoded query string
     * instead.
     */
    @Throws(IOException::class)
    open fun logRequest(request: Request) {
        val sb = StringBuilder(" \n")
        sb.append("------------------------------------------request.log start----------------------------------------\n")
        val url = request.url
        val method = request.method
        // A malformed percent escape makes URLDecoder throw; it is caught here, so only the URL
        // line is left out and the rest of the block is still built.
        try {
            sb.append("url：${URLDecoder.decode(url.toString(), "UTF-8")}\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val piecing = DateUtils.getTimeStamp()
        sb.append("method：$method\n")
        sb.append("scheme：${url.scheme}\n")
        sb.append("host：${url.host}\n")
        sb.append("date：${DateUtils.formatTime(piecing, "yyyy-MM-dd HH:mm:ss")}\n")
        sb.append("")
        val headers = request.headers
        if (headers.size > 0) {
            // Names containing "Cookie" (case-sensitive, so Set-Cookie matches but "cookie" does
            // not) get their own bracketed line. headers[name] yields only the last value when a
            // name repeats.
            headers.names().forEach { name ->
                if (name.contains("Cookie")) {
                    sb.append("cookie:[${headers[name]}]\n")
                } else {
                    sb.append("header：$name=${headers[name]}\n")
                }
            }
        }
        if ("POST" == method) {
            val requestBody = request.body
            if (null != requestBody) {
                when (requestBody) {
                    is FormBody -> {
                        // A repeated field name keeps only its last value in this map.
                        val params = mutableMapOf<String, String>()
                        for (i in 0 until requestBody.size) {
                            params[requestBody.name(i)] = requestBody.value(i)
                        }
                        sb.append("params：${params}\n")
                    }
                    is MultipartBody -> {
                        // Serialises the whole multipart body to text to recover each part's name
                        // from its Content-Disposition line; e.g. form-data; name="file";
                        // filename="a.jpg" becomes file; filename=a.jpg.
                        val requestBodyStr = Buffer().also { requestBody.writeTo(it) }.readUtf8()
                        val requestBodyStrList = requestBodyStr.split("\n")
                        val paramKeys = mutableListOf<String>()
                        requestBodyStrList.forEach { s ->
                            if (s.contains("Content-Disposition")) {
                                paramKeys.add(s.replace("Content-Disposition: form-data; name=", "")
                                    .replace("\"", ""))
                            }
                        }
                        val requestBodyParts = requestBody.parts
                        val params = mutableMapOf<String, String?>()
                        val files = mutableListOf<String?>()
                        // Keys are paired with parts by position i, which relies on one
                        // Content-Disposition line per part in the same order. Parts under 100
                        // bytes are read as text values; a part of unknown length reports -1 and
                        // is read as a value too. Longer parts are listed by name only, e.g. file;
                        // filename=a.jpg is logged as file = a.jpg.
                        for (i in requestBodyParts.indices) {
                            val body = requestBodyParts[i].body
                            if (body.contentLength() < 100) {
                                val buffer = Buffer()
                                body.writeTo(buffer)
                                val value = buffer.readUtf8()
                                if (paramKeys.size > i) {
                                    params[paramKeys[i]] = value
                                }
                            } else {
                                if (paramKeys.size > i) {
                                    files.add(paramKeys[i].replace("; filename=", " = "))
                                }
                            }
                        }
                        sb.append("params：${params} \n")
                        sb.append("files：${files} \n")
                    }
                    else -> {
                        // Any other body is read whole. Unless the text is empty or contains
                        // "filename", each & becomes a comma and the result is URL-decoded, e.g.
                        // a=1&b=%20x is logged as {a=1,b= x}.
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        val result = buffer.readUtf8()
                        if (!TextUtils.isEmpty(result) && !result.contains("filename")) {
                            try {
                                sb.append("params：{${URLDecoder.decode(result.replace("&", ","), "UTF-8")}}\n")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // This runs whatever branch matched above. For a readable content type the whole
                // body is written out again and appended verbatim. Any other type, including a
                // missing one, gets only a placeholder line.
                val contentType = requestBody.contentType()
                sb.append("requestBody's contentType : $contentType \n")
                if (contentType != null && isReadableBody(contentType)) {
                    sb.append("requestBody's content :\n")
                    val resultString = try {
                        val clone = request.newBuilder().build()
                        val buffer = Buffer()
                        clone.body?.writeTo(buffer)
                        buffer.readUtf8()
                    } catch (e: IOException) {
                        "something error when show requestBody. ${e.message}"
                    }
                    sb.append("${resultString}\n")
                } else {
                    sb.append("requestBody's content :  maybe [file part] , too large too print , ignored!\n")
                }
            }
        } else {
            // Decodes the query and spaces each pair, e.g. a=1&b=2 becomes a = 1&b = 2, splits it
            // on & and joins it as [a = 1,b = 2].
            val encodedQuery = url.encodedQuery
            if (encodedQuery != null && encodedQuery.isNotBlank()) {
                try {
                    val query = URLDecoder.decode(encodedQuery, "UTF-8")
                    val split = query.replace("=", " = ").split("&")
                    val json = split.joinToString(",", "[", "]")
                    sb.append("params：${json} \n")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        sb.append("------------------------------------------request.log end----------------------------------------")
        // Goes through LogUtils, so the whole block is dropped without any output unless
        // LogUtils.enabled is true.
        LogUtils.logMessage(tag(), sb.toString())
    }

    /**
     * Logs the status line, the request headers and the request parameters, plus the response body
     * when its type is readable. totalMs appears only in the opening line. Returns a Response
     * rebuilt around the body that was logged.
     */
    @Throws(IOException::class)
    open fun logResponse(response: Response, totalMs: Long): Response {
        var response = response
        val sb = StringBuilder(" \n")
        sb.append("-------------------------------------Response.log start  耗时：${totalMs} -----------------------------------\n")
        val clone = response.newBuilder().build()
        var responseBody = clone.body
        val request = clone.request
        val method = request.method
        val url = request.url
        val contentType = responseBody?.contentType()
        try {
            sb.append("url：${URLDecoder.decode(url.toString(), "UTF-8")}\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sb.append("method：$method \n")
        // Date is read from the response headers and defaults to empty when the server sends none.
        sb.append("date:${response.header("Date", "")}\n")
        sb.append("protocol：${clone.protocol}\n")
        sb.append("code：${clone.code} \n")
        sb.append("message：${clone.message}\n")
        sb.append("contentLength : ${responseBody?.contentLength()} \n")
        sb.append("contentType : $contentType \n")
        val headers = request.headers
        if (headers.size > 0) {
            val temp = mutableListOf<String>()
            for (name in headers.names()) {
                if (name.contains("Cookie")) {
                    sb.append("cookie:[${headers[name]}]\n")
                } else {
                    temp.add("$name = ${headers[name]}")
                }
            }
            sb.append("headers：${temp.joinToString(" , ", "[", "]")}\n")
        }
        // Uses the same parameter rendering as logRequest, applied to the request carried by the
        // response.
        if ("POST" == method) {
            val requestBody = request.body
            if (null != requestBody) {
                when (requestBody) {
                    is FormBody -> {
                        val params = mutableMapOf<String, String>()
                        for (i in 0 until requestBody.size) {
                            params[requestBody.name(i)] = requestBody.value(i)
                        }
                        sb.append("params：${params}\n")
                    }
                    is MultipartBody -> {
                        val requestBodyStr = Buffer().also { requestBody.writeTo(it) }.readUtf8()
                        val requestBodyStrList = requestBodyStr.split("\n")
                        val paramKeys = mutableListOf<String>()
                        requestBodyStrList.forEach { s ->
                            if (s.contains("Content-Disposition")) {
                                paramKeys.add(s.replace("Content-Disposition: form-data; name=", "")
                                    .replace("\"", ""))
                            }
                        }
                        val requestBodyParts = requestBody.parts
                        val params = mutableMapOf<String?, String?>()
                        val files = mutableListOf<String?>()
                        for (i in requestBodyParts.indices) {
                            val body = requestBodyParts[i].body
                            if (body.contentLength() < 100) {
                                val buffer = Buffer()
                                body.writeTo(buffer)
                                val value = buffer.readUtf8()
                                if (paramKeys.size > i) {
                                    params[paramKeys[i]] = value
                                }
                            } else {
                                if (paramKeys.size > i) {
                                    files.add(paramKeys[i].replace("; filename=", " = "))
                                }
                            }
                        }
                        sb.append("params：${params} \n")
                        sb.append("files：${files}\n")
                    }
                    else -> {
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        val result = buffer.readUtf8()
                        if (!TextUtils.isEmpty(result) && !result.contains("filename")) {
                            try {
                                sb.append("params：{${URLDecoder.decode(result.replace("&", ","), "UTF-8")}}\n")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else {
            val encodedQuery = url.encodedQuery
            if (encodedQuery != null && encodedQuery.isNotBlank()) {
                try {
                    val query = URLDecoder.decode(encodedQuery, "UTF-8")
                    val split = query.replace("=", " = ").split("&")
                    val json = split.joinToString(",", "[", "]")
                    sb.append("params：${json} \n")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Only readable types are read: string() loads the entire body into memory. Binary bodies,
        // and bodies with no content type, pass through without being read.
        if (contentType != null && isReadableBody(contentType)) {
            val resultString = responseBody!!.string()
            sb.append("responseBody's content：\n")
            sb.append(resultString)
            // the original body is consumed by string(), so it is replaced with a fresh copy
            responseBody = resultString.toResponseBody(contentType)
        }
        sb.append("\n-----------------------------------------Response.log end-----------------------------------------")
        LogUtils.logMessage(tag(), sb.toString())
        // When nothing was read, the body fetched at the start is reattached unchanged; otherwise
        // the rebuilt in-memory copy takes its place.
        response = response.newBuilder().body(responseBody).build()
        return response
    }

    /**
     * Tag passed to Logger.t for every block this class emits; each subclass supplies it, and null
     * is allowed.
     */
    abstract fun tag(): String?
}
