/*
 * Two kinds, coded 0 and 1 in declaration order.
 */
package io.token.talk.base.business.enums

enum class MomentType(var code:Int){
    TEXT(0),
    TRAD(1);
    companion object
}
