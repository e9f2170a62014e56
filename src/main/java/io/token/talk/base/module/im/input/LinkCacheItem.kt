package io.token.talk.base.module.im.input

import io.token.talk.base.business.im.message.LinkMessage

/** A validated link preview and when it was fetched. */
class LinkCacheItem(val linkMessage: LinkMessage, val time: Long)
