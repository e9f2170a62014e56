package io.token.talk.base.business.network

/**
 * Relative endpoint paths for user-facing features across several server prefixes: relationships,
 * favorites, profile and info, search, privacy, invites, emojis, dapp listings and
 * recommendations.
 */
object ApiUser {
    const val API_RELATIONSHIPS = "relationships/list"
    /**
     * favorites/list here pairs with favorites/add in API_FAVORITES, and the two constant names
     * follow different patterns.
     */
    const val API_USERS_FAVORITES = "favorites/list"
    const val API_USERS_UPDATE = "users/update"
    const val API_FAVORITES = "favorites/add"
    /**
     * A groups/ path kept among the user paths.
     */
    const val API_GROUPS_MEMBERS_MUTE = "groups/members/mute"
    const val API_DAPP_RECOMMEND = "dapp/recommend"
    const val API_DAPP_SEARCH = "dapp/search"
    const val API_DAPP_FAVORITES = "dapp/favorites"
    const val API_USERS_REMARK = "users/remark"
    const val API_EMOJI_LIST = "emojis/list"
    const val API_EMOJI_DELETE = "emojis/delete"
    const val API_EMOJI_SORT = "emojis/sort"
    const val API_PROFILE: String = "users/profile"
    const val API_USERS_INFO = "users/info"
    const val API_USERS_SEARCH = "users/search"
    const val API_USERS_PRIVACY_SETTINGS = "users/privacy_settings"
    const val API_INVITE_INFO = "users/invite/info"
    const val API_INVITE_RECORDS = "users/invite/records"
    const val API_INVITE_BIND: String = "users/invite/bind"
    const val API_EMOJI_ADD: String = "emojis/add"
    const val API_RECOMMEND_USER: String = "users/recommendation"
    const val API_USER_BATCH_FOLLOW: String = "users/batch_follow"
    /**
     * Block and follow share the relationships/ prefix with API_RELATIONSHIPS.
     */
    const val API_USERS_BLOCK: String = "relationships/block"
    const val API_USERS_FOLLOW: String = "relationships/follow"
}
