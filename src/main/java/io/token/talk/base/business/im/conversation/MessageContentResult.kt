package io.token.talk.base.business.im.conversation

/** A message's list preview: whether it is a feature the app renders, and its digest text. */
class MessageContentResult(val isHttpFeatureUrl: Boolean, val content: String)
