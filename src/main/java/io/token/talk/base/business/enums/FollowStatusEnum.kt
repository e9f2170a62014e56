/*
 * Pairs each follow state with an integer code and a label; fromCode returns UN_FOLLOWED for null
 * or unmatched codes, never null.
 */
package io.token.talk.base.business.enums

enum class FollowStatusEnum(var code: Int, name: String) {
    UN_FOLLOWED(0, "互相没有关注"),
    I_FOLLOWED(1,"我关注了对方"),
    FOLLOWED_ME(2,"对方关注了我"),
    MUTUAL_FOLLOW(3,"互相关注"),
    BLOCKED(4,"屏蔽");


    companion object {
        fun fromCode(code: Int?): FollowStatusEnum? {
            return FollowStatusEnum.entries.find { it.code == code }?: UN_FOLLOWED
        }
    }
}
