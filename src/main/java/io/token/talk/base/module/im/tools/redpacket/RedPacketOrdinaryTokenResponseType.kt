/*
 * Captures HttpResponse<TokenItem> as a fastjson TypeReference, so the generic TokenItem payload
 * type survives at runtime for parsing.
 */
package io.token.talk.base.module.im.tools.redpacket

import com.alibaba.fastjson.TypeReference
import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.wallet.TokenItem

class RedPacketOrdinaryTokenResponseType :
    TypeReference<HttpResponse<TokenItem>>() {}
