/*
 * Relative endpoint paths for group chat features, sorted by server prefix. groups/ covers
 * discovery, membership, details and settings, and translate/ covers text translation.
 * red_packets/ and giveaway/ cover those two activities, while funding/ and messages/ cover token
 * info and group notices. session/ covers the batch user lookup. Some constants declare String
 * explicitly and others infer it, but all are compile-time String constants.
 */
package io.token.talk.base.business.network

object ApiChat {
    const val API_CHAT_GROUPS_SIMPLE_INFO: String = "groups/simple_info"
    /**
     * Despite the generic name, this is the groups/hot path, separate from groups/recommendation
     * below.
     */
    const val API_GROUPS = "groups/hot"
    const val API_GROUPS_JOIN = "groups/join"
    const val API_GROUPS_APPLY = "groups/apply"
    const val API_GROUPS_BATCH_JOIN = "groups/batch_join"
    const val API_GROUPS_MEMBERS_REMOVE = "groups/members/remove"
    const val API_GROUPS_MEMBERS_UPDATE = "groups/members/update"
    const val API_CHAT_GROUPS_MEMBERS: String = "groups/members"
    const val API_CHAT_GROUPS_DETAIL: String = "groups/detail"
    const val API_CHAT_GROUPS_LEAVE: String = "groups/leave"
    /**
     * Each groups/settings/ path names a single group setting: mute_all, entry_reminder,
     * join_approval or chat_speed.
     */
    const val API_CHAT_GROUPS_MUTE_ALL: String = "groups/settings/mute_all"
    const val API_CHAT_GROUPS_ENTRY_REMINDER: String = "groups/settings/entry_reminder"
    const val API_GROUP_UPDATE: String = "groups/update"
    const val API_CHAT_GROUPS_JOIN_APPROVAL: String = "groups/settings/join_approval"
    const val API_CHAT_GROUPS_CREATE: String = "groups/create"
    const val API_CHAT_GROUPS_CHAT_SPEED: String = "groups/settings/chat_speed"
    const val API_GROUPS_INVITE = "groups/members/invite"
    const val API_TRANSLATE = "translate/text"
    const val API_API_PACKET_CREATE: String = "red_packets/create"
    const val API_API_PACKET_GRAB: String = "red_packets/grab"
    const val API_API_PACKET_CLAIMS = "red_packets/claims"
    const val API_PACKET_DETAIL = "red_packets/detail"
    const val API_GIVEAWAY_CREATE: String = "giveaway/create"
    const val API_GIVEAWAY_DETAIL: String = "giveaway/detail"
    const val API_GIVEAWAY_PARTICIPATE: String = "giveaway/participate"
    const val API_GIVEAWAY_PARTICIPANTS: String = "giveaway/participants"
    const val API_GIVEAWAY_UPDATE_INFO: String = "giveaway/update_info"
    const val API_GIVEAWAY_ACTIVE: String = "giveaway/active"
    const val API_GIVEAWAY_WINNERS: String = "giveaway/winners"
    const val API_GIVEAWAY_LIST: String = "giveaway/list"
    const val API_FUND_TOKEN_INFO: String = "funding/tokens/info"
    const val API_GROUP_AUDIT_GROUP_JOIN: String = "messages/audit_group_join"
    const val API_GROUP_NOTIFICATIONS: String = "messages/group_notifications"
    const val API_RECOMMEND_GROUPS: String = "groups/recommendation"
    /**
     * Points at session/batch, outside the groups/ prefix despite the group-oriented name.
     */
    const val API_GROUP_USERS_BATCH: String = "session/batch"
}
