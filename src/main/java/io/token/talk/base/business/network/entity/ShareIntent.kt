/*
 * Serializable container with five nullable slots, one each for a user, group, moment, link and
 * giveaway, all null by default.
 */
package io.token.talk.base.business.network.entity

import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.chat.GiveawayDetails
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo

import java.io.Serializable

/**
 * Java serialization writes out whichever slots are non-null, so the class of each assigned object
 * must itself be Serializable.
 */
class ShareIntent : Serializable {
    var user: UserCenterInfo? = null
    var group: GroupInfo? = null
    var moment: MomentInfo? = null
    var link: MomentLinkInfo? = null
    var giveaway: GiveawayDetails? = null
}
