/*
 * Serializable profile of a user with wallet addresses, follow counts and state, and a nullable
 * list of common followers.
 */
package io.token.talk.base.business.network.entity.account

class UserCenterInfo : java.io.Serializable {

    var user_code: String? = ""
    var evm_address: String? = ""
    var sol_address: String? = ""
    var tron_address: String? = ""
    var avatar: String? = ""
    var background: String? = ""
    var username: String? = ""
    var bio: String? = ""
    var share_url: String? = ""
    var remark_name: String? = ""
    var role: Int = 0
    var can_msg_me: Int = 0
    /**
     * mute_time is a Long, unlike the Int counters around it.
     */
    var mute_time: Long = 0
    var follower_count: Int = 0
    var follow_count: Int = 0
    /**
     * common_follows is stored separately and is not computed from the size of common_followers.
     */
    var common_follows: Int = 0
    var follow_state: Int = 0
    var common_followers: List<CommonFollower>? = null
}
