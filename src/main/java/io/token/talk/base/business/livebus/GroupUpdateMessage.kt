/*
 * Wraps one non-null GroupInfo, fixed at construction, and is open for subclassing.
 */
package io.token.talk.base.business.livebus

import io.token.talk.base.business.network.entity.chat.GroupInfo

open class GroupUpdateMessage(val groupInfo: GroupInfo) {
}
