/*
 * Maps integer codes to red packet states; each constant keeps its own code for the reverse
 * lookup.
 */
package io.token.talk.base.business.network.entity.chat

enum class RedPacketStateEnum(var code: Int) {
    NORMAL(0),
    OPENED(1),
    FINISHED(2),
    EXPIRED(3);

    companion object {
        /**
         * Unknown codes such as 4 or -1 fall back to NORMAL instead of throwing.
         */
        fun getState(code: Int): RedPacketStateEnum {
            return when(code){
                0 -> NORMAL
                1 -> OPENED
                2 -> FINISHED
                3 -> EXPIRED
                else -> NORMAL
            }
        }
    }
}
