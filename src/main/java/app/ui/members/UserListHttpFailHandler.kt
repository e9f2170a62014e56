/*
 * Adapts a two-argument failure callback for a user list fragment: whatever kind was given, only
 * the error message is passed to the fragment's onHttpFail.
 */
package app.ui.members

import io.token.talk.base.module.fragment.UserListFragment

/**
 * 用户列表 HTTP 失败处理辅助。
 * 将错误消息转发给 Fragment 的 onHttpFail()。
 */
class UserListHttpFailHandler(private val kind: Int, private val fragment: UserListFragment) :
    (Int, String) -> Unit {
    override fun invoke(type: Int, errMsg: String) {
        when (kind) {
            0 -> fragment.onHttpFail(errMsg)
            1 -> fragment.onHttpFail(errMsg)
            else -> fragment.onHttpFail(errMsg)
        }
    }
}
