/*
 * Four layout styles an Item can take; Item starts as TOP.
 */
package io.token.talk.base.business.network.entity

enum class ItemStyle {
    TOP,
    CENTER,
    DOWN,
    SINGLE
}
