/*
 * Gives login states integer codes, with negative codes for the two validation states.
 */
package io.token.talk.base.business.enums

enum class LoginStateEnum (var code:Int){
    SUCCESS(0),
    LOADING(1),
    NEED_VALIDA(-1),
    VALIDA_FAILED(-2);
    companion object {
        /**
         * Any code other than 1, -1 or -2 maps to SUCCESS, so an unexpected value reads as
         * success.
         */
        fun fromCode(code: Int): LoginStateEnum {
            return when (code) {
                0 -> SUCCESS
                -1 -> NEED_VALIDA
                -2 -> VALIDA_FAILED
                1 -> LOADING
                else -> SUCCESS
            }
        }
    }
}
