/*
 * Routes an HTTP failure by kind to the activity cast for that kind. Only the message is passed
 * on, and the numeric code is never read.
 */
package io.token.talk.mine

import io.token.talk.base.business.base.BaseActivity

class HttpFailHandler(
    private val activity: BaseActivity<*>,
    private val kind: Int,
) : (Int, String) -> kotlin.Unit {
    override operator fun invoke(code: Int, msg: String) {
        when (kind) {
            0 -> (activity as CommunityActivity).onHttpFail(msg)
            1 -> (activity as FavorListActivity).onHttpFail(msg)
            else -> {
                (activity as InviteRecordsActivity).loading = false
            }
        }
    }
}
