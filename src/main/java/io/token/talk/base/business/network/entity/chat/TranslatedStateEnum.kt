/*
 * Maps translation state codes 1, 2 and -1 to pending, success and failure.
 */
package io.token.talk.base.business.network.entity.chat

enum class TranslatedStateEnum(var code: Int) {
    PENDING(1),
    SUCCESS(2),
    FAIL(-1);
    companion object {
        /**
         * Any other code, including 0, falls back to PENDING, so an unknown state reads as still
         * waiting.
         */
        fun getState(code: Int): TranslatedStateEnum {
            return when(code){
                1 -> PENDING
                2 -> SUCCESS
                -1 -> FAIL
                else -> PENDING
            }
        }
    }
}
