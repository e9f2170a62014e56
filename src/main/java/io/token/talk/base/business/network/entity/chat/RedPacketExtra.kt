/*
 * Wraps an integer state, zero by default.
 */
package io.token.talk.base.business.network.entity.chat

class RedPacketExtra() {
    var state = 0
    companion object {
        /**
         * Java callers see this as new_, since new is a Java keyword.
         */
        @JvmName("new_")
        fun new(state : Int) : RedPacketExtra{
            return RedPacketExtra().apply {
                this.state = state
            }
        }
    }
}
