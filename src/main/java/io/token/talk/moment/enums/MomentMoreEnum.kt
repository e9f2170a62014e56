/*
 * Menu actions shown in the moment popup, each tagged with an integer code.
 */
package io.token.talk.moment.enums

enum class MomentMoreEnum(var code:Int) {
    DELETE(0),// 删除
    REPORT(1),// 举报

    SHARED(2),
    EDIT(3),
    TOP(4),
    CANCEL_TOP(5),
    COLLECT(6),
    CANCEL_COLLECT(7),
    CANCEL_INTERESTED(8)
}
