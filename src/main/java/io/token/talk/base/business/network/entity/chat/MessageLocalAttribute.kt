/*
 * Wraps one optional TranslatedExtra, which stays null until assigned.
 */
package io.token.talk.base.business.network.entity.chat

class MessageLocalAttribute() {
    var translated: TranslatedExtra? = null
}
