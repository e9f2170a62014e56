/*
 * Parses a response body's full text into the type Retrofit asked for. It uses FastJson's global
 * parser config and default features, plus access to non-public fields.
 */
package io.token.talk.base.business.network.http.converter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.alibaba.fastjson.parser.ParserConfig
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class FastJsonResponseBodyConverter<T>(private val type: Type) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? =
        value.use {
            // use closes the body even if parsing throws, and string() reads the whole body into
            // memory before parsing.
            JSON.parseObject(
                it.string(),
                type,
                ParserConfig.getGlobalInstance(),
                JSON.DEFAULT_PARSER_FEATURE,
                Feature.SupportNonPublicField
            )
        }
}
