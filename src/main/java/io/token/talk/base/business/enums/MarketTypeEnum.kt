/*
 * Codes run from 0 and match each constant's declaration order.
 */
package io.token.talk.base.business.enums

enum class MarketTypeEnum(var code:Int) : java.io.Serializable{
    Optional(0),
    MarketValue(1),
    HotTrading(2),;
}
