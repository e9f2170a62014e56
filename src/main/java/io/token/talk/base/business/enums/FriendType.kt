/*
 * Assigns integer codes to friend types; FANS (3) is declared before FRIEND (2).
 */
package io.token.talk.base.business.enums

enum class FriendType(var code: Int) : java.io.Serializable {
    FOLLOW(1),
    FANS(3),
    FRIEND(2),;
}
