/*
 * Empty event class with no fields, so its type alone is the signal.
 */
package io.token.talk.base.module.livebus

class EmojiGifRefreshEvent
