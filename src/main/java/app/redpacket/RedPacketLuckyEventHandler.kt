/*
 * Applies results back to the lucky red packet screen, choosing by the action code fixed at
 * construction: a chosen funding asset (0), a successful create request (1), total refreshes (2,
 * 3) and a changed amount (any other code). RedPacketLuckyClickHandler passes action 0 to the
 * asset chooser and action 1 as its create request's onSuccess, and the meaning of the argument
 * depends on the action.
 */
package app.redpacket

import android.view.View
import io.token.talk.base.business.R as StringsR
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.im.tools.redpacket.RedPacketLuckyFragment

class RedPacketLuckyEventHandler(
    private val fragment: RedPacketLuckyFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            // 选择币种回调
            0 -> {
                // A non-FundingAssetItem argument fails this cast; the stored asset later supplies
                // asset_id, token_id and the balance used for comparison below.
                val asset = p1 as FundingAssetItem
                fragment.asset = asset
                fragment.binding.llToken.visibility = View.VISIBLE
                fragment.binding.tvTokenLabel.text = ""
                fragment.binding.tvTokenName.text = asset.asset_symbol
                fragment.binding.rivTokenLogo.setImageResource(asset.token_icon, asset.asset_symbol)
                // The hint shows the asset's available amount formatted with six decimals.
                fragment.binding.etBalance.hint = fragment.mActivity.getString(
                    StringsR.string.available_in_funds_account,
                    BigDecimalUtils.formatWithSixDecimals(asset.amount)
                )
            }
            // 发红包成功
            1 -> {
                fragment.mActivity.finish()
            }
            // Actions 2 and 3 ignore the argument and only ask the fragment to recompute its
            // total.
            2 -> {
                fragment.updateTotalAmount()
            }
            3 -> {
                fragment.updateTotalAmount()
            }
            // 金额变化
            else -> {
                val money = p1 as String
                try {
                    val moneyDouble = money.toDouble()
                    // The Double's own string form is shown, so "5" appears as "5.0".
                    fragment.binding.tvAllAmount.text = moneyDouble.toString()
                    fragment.binding.tvSubmit.isEnabled = !money.isEmpty()
                    val asset = fragment.asset?.amount?.toDouble() ?: 0.0
                    if (moneyDouble > asset) {
                        fragment.binding.tvSubmit.text = fragment.mActivity.getString(StringsR.string.balance_insufficient_recharge)
                    } else {
                        fragment.binding.tvSubmit.text = fragment.mActivity.getString(StringsR.string.put_money)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
