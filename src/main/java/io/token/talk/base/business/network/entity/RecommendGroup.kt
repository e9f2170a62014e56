/*
 * Holds one group's fields; avatar is a nullable list, while every other string is non-null and
 * starts empty.
 */
package io.token.talk.base.business.network.entity

class RecommendGroup {
    var gid: String = ""
    var group_name: String = ""
    var avatar: List<String>? = null
    var group_type: Int = 0
    var description: String = ""
    var recommendation_score: Int = 0
    var recommendation_reason: String = ""
    var member_count: Int = 0
}
