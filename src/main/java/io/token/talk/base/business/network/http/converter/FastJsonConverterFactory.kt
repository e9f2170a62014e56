/*
 * Supplies Retrofit with FastJson-based converters. Every response type gets a
 * FastJsonResponseBodyConverter for that type, and every request body gets a
 * FastJsonRequestBodyConverter. It does no filtering by type or annotation, so this factory claims
 * all bodies it is asked about.
 */
package io.token.talk.base.business.network.http.converter

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class FastJsonConverterFactory private constructor() : Converter.Factory() {
    companion object {
        /**
         * The constructor is private, so instances come only from this method.
         */
        fun create(): FastJsonConverterFactory =
            FastJsonConverterFactory()
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        FastJsonResponseBodyConverter<Any>(type)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> =
        FastJsonRequestBodyConverter<Any>()
}
