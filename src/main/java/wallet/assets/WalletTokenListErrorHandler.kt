/*
 * A two-argument error callback for WalletTokenListFragment that casts code to Int and msg to
 * String. Both kinds pass msg to onHttpFail and return Unit.
 */
package wallet.assets

import io.token.talk.wallet.assets.WalletTokenListFragment

class WalletTokenListErrorHandler(
    private val fragment: WalletTokenListFragment,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(code: Any?, msg: Any?): Any? {
        code as Int
        msg as String
        when (kind) {
            0 -> fragment.onHttpFail(msg)
            else -> fragment.onHttpFail(msg)
        }
        return Unit
    }
}
