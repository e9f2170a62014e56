/*
 * Holds just the gid returned when a group is created.
 */
package io.token.talk.base.business.network.entity.chat

class GroupCreate {
    var gid: String = ""
}
