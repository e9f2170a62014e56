/*
 * Carries one translated string, null until a response sets it.
 */
package io.token.talk.base.business.network.entity

class TranslateText {
    var translated_text: String? = null
}
