/*
 * Callbacks for RechargeActivity that choose the token to recharge. Kind 0 refreshes the recharge
 * button.
 */
package app.wallet.fund

import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.wallet.R
import io.token.talk.wallet.fund.RechargeActivity

class RechargeTokenAction(
    private val activity: RechargeActivity,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val msg = p1 as String
                activity.updateRechargeButton()
                return Unit
            }
            1 -> {
                val tokens = p1 as List<TokenItem>?
                tokens?.find { it.symbol?.uppercase() == "USDT" }?.also {
                    activity.token = it
                    activity.loadTokenDetails()
                }
                return Unit
            }
            2 -> {
                val token = p1 as TokenItem
                activity.token = token
                activity.loadTokenDetails()
                return Unit
            }
            else -> {
                val tokens = p1 as List<TokenItem>?
                activity.token = tokens?.firstOrNull()
                activity.binding.tvBalance.text =
                    activity.mActivity.getString(R.string.balance_str, activity.token?.balance)
                activity.refreshTokenUi()
                return Unit
            }
        }
    }
}
