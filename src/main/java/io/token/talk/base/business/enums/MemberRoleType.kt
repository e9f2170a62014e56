/*
 * Gives member roles integer codes: OWNER 2, ADMIN 1, MEMBER 0.
 */
package io.token.talk.base.business.enums

enum class MemberRoleType(var code: Int) : java.io.Serializable {
    OWNER(2),
    ADMIN(1),
    MEMBER(0);

    companion object {
        fun fromCode(code: Int?): MemberRoleType? {
            // Null or unknown codes give MEMBER, never null.
            return entries.find { it.code == code }?: MEMBER
        }
        
        fun isManager(code: Int?): Boolean {
            // True only for codes 2 and 1.
            return code == OWNER.code || code == ADMIN.code
        }
    }
}
