/*
 * Fastjson type token for parsing a response as HttpResponse<Any>.
 */
package io.token.talk.base.module.im.tools.redpacket

import com.alibaba.fastjson.TypeReference

import io.token.talk.base.business.network.HttpResponse

class PacketDialogAnyResponseType : TypeReference<HttpResponse<Any>>()
