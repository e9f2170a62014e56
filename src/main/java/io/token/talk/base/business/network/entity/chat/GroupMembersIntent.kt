/*
 * Serializable member-list settings: a MembersType mode, target id, title and three callbacks that
 * default to no-ops.
 */
package io.token.talk.base.business.network.entity.chat

import androidx.annotation.Keep
import io.token.talk.base.business.network.entity.UserItem
import java.io.Serializable
import kotlin.jvm.JvmField

@Keep
class GroupMembersIntent : Serializable {
    var membersType = MembersType.AT
    var targetId = ""
    var title = ""

    /**
     * These are transient, so a Java-deserialized copy holds null here, not the no-op default.
     */
    @JvmField
    @Transient
    var onAtUser = {it: UserItem ->}

    @JvmField
    @Transient
    var choiceCallback = {it: List<UserItem> ->}

    @JvmField
    @Transient
    var onDismiss = {}
}
