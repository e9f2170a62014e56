/*
 * Pairs a translation state code with its translated text, and provides a factory that sets both.
 */
package io.token.talk.base.business.network.entity.chat

class TranslatedExtra {
    var state:Int =0
    var text:String = ""

    companion object {
        /**
         * Builds a fresh instance with apply, so each call returns a new object.
         */
        fun new(state: Int, text: String): TranslatedExtra {
            return TranslatedExtra().apply {
                this.state = state
                this.text = text
            }
        }
    }
}
