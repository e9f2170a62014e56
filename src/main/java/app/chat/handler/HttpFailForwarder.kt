/*
 * Sends an HTTP failure's error text to NoticeActivity in mode 0 or to SearchUserFragment in any
 * other mode. The target must match the mode, or the cast throws.
 */
package app.chat.handler

import io.token.talk.im.activity.NoticeActivity
import io.token.talk.im.fragment.SearchUserFragment

class HttpFailForwarder(
    private val target: Any,
    private val mode: Int
) : Function2<Int, String, Unit> {

    override fun invoke(code: Int, error: String) {
        when (mode) {
            0 -> (target as NoticeActivity).onHttpFail(error)
            else -> (target as SearchUserFragment).onHttpFail(error)
        }
    }
}
