/*
 * Profile of the current user, with nullable strings plus integer counters and permission values
 * that all default to zero.
 */
package io.token.talk.base.business.network.entity.account

class MineProfile {
    var user_code: String? = ""
    var user_name: String? = ""
    var share_url: String? = ""
    var evm_address: String? = ""
    var avatar: String? = ""
    var bio: String? = ""
    var can_invite_me_to_group: Int = 0
    var can_msg_me: Int = 0
    var fans_new_count: Int = 0
    var follower_count: Int = 0
    var following_count: Int = 0
    var friend_count: Int = 0
    var post_count: Int = 0
}
