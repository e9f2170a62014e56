/*
 * Pairs a count with a notification list that starts empty, not null.
 */
package io.token.talk.base.business.network.entity.moment

class MomentNotificationsObj {
    var count: Int = 0
    var notifications: MutableList<MomentNotifications>? = arrayListOf()
}
