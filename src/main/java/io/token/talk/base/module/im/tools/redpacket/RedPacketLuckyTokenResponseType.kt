/*
 * Fastjson type token for parsing a response whose data is a TokenItem, as
 * HttpResponse<TokenItem>.
 */
package io.token.talk.base.module.im.tools.redpacket

import com.alibaba.fastjson.TypeReference

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.wallet.TokenItem

class RedPacketLuckyTokenResponseType : TypeReference<HttpResponse<TokenItem>>()
