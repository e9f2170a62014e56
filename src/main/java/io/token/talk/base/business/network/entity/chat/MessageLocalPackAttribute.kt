/*
 * Wraps one optional RedPacketExtra, which stays null until assigned.
 */
package io.token.talk.base.business.network.entity.chat

class MessageLocalPackAttribute() {
    var packet : RedPacketExtra? = null
}
