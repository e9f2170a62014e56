/*
 * Applies results to the ordinary red packet screen by action code: 0 closes the activity after a
 * successful create request, 1 and 2 recompute the fragment's total, and any other code treats its
 * argument as the chosen FundingAssetItem. RedPacketOrdinaryClickHandler uses codes 0 and 3, and
 * unlike the lucky event handler this one has no amount-change branch.
 */
package app.redpacket

import android.view.View
import io.token.talk.base.business.R as StringsR
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.im.tools.redpacket.RedPacketOrdinaryFragment

class RedPacketOrdinaryEventHandler(
    private val fragment: RedPacketOrdinaryFragment,
    private val action: Int
) :  (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            // 发红包成功
            0 -> {
                fragment.mActivity.finish()
            }
            1 -> {
                fragment.updateTotalAmount()
            }
            2 -> {
                fragment.updateTotalAmount()
            }
            // 选择币种回调
            else -> {
                // A non-FundingAssetItem argument fails this cast; the stored asset supplies
                // asset_id and token_id for later requests.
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
        }
    }
}
