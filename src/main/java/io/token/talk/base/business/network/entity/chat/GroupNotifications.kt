/*
 * Page of group notifications: a nullable list plus a total count.
 */
package io.token.talk.base.business.network.entity.chat

class GroupNotifications {
    var notifications: List<Notifications>? = null
    var total : Int = 0
}
