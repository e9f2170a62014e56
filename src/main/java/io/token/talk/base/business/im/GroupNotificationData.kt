package io.token.talk.base.business.im

/**
 * The JSON `data` of a group notification: who acted and on which members or group name.
 */
class GroupNotificationData {
    var operatorUserName: String? = null
    var targetUserCodes: List<String>? = null
    var targetUserNames: List<String>? = null
    var targetGroupName: String? = null
}
