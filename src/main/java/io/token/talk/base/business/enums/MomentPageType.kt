/*
 * Codes 0 to 2 follow the constants' declaration order.
 */
package io.token.talk.base.business.enums

enum class MomentPageType(var type:Int) : java.io.Serializable{
    EXPLORE(0),
    FOLLOW(1),
    TOPIC(2),;
}
