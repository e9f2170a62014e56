/*
 * Holds one menu row: a drawable resource id, where 0 means no icon, and a title.
 */
package io.token.talk.base.module.pop

data class PopMenuBean(
    val  index : Int,
    var  icon : Int,
    val  title : String,
)
