/*
 * Mutable row model with optional click and switch callbacks, normally filled in through
 * ItemManager.
 */
package io.token.talk.base.business.network.entity

class Item {
    var id = 0
    /**
     * -1 is the default; ItemManager.unRead(true) sets 0 and unRead(false) sets -1.
     */
    var unRead = -1
    var onItemClick: ((Int, Item) -> Unit)? = null
    var onSwitch: ((Int, Boolean, Item) -> Unit)? = null
    var icon: Int = 0
    var title: Any = ""
    var content: Any = ""
    var style: ItemStyle = ItemStyle.TOP
    var contentStyle: Int = 0
    var check: Boolean = false
}
