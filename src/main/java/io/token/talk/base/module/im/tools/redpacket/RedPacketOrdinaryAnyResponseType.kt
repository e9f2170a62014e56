/*
 * Captures HttpResponse<Any> as a fastjson TypeReference, so responses whose data has no fixed
 * type keep their generic type when parsed.
 */
package io.token.talk.base.module.im.tools.redpacket

import com.alibaba.fastjson.TypeReference
import io.token.talk.base.business.network.HttpResponse

class RedPacketOrdinaryAnyResponseType :
    TypeReference<HttpResponse<Any>>() {}
