/*
 * Serves as a predicate that is true when a given user's user_code equals the captured item's, and
 * every kind compares the same way.
 */
package app.ui.members

import io.token.talk.base.business.network.entity.UserItem

/**
 * 匹配用户码的辅助函数：判断传入用户的 user_code 是否与给定用户相同。
 */
class UserCodeMatcher(private val kind: Int, private val item: UserItem) : (UserItem) -> Boolean {
    override fun invoke(it: UserItem): Boolean {
        return when (kind) {
            0 -> it.user_code == item.user_code
            else -> it.user_code == item.user_code
        }
    }
}
