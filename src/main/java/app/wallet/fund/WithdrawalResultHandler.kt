/*
 * Receives results from the withdrawal screen's pickers and calls, chosen by the type code given
 * at construction, and writes them into the WithdrawalActivity's state and views. Type 2 takes the
 * chosen asset, type 1 the chosen chain, type 0 an expected-arrival amount string, and any other
 * type a finished withdrawal, which opens a success dialog.
 */
package app.wallet.fund

import android.text.TextUtils
import android.view.View
import com.app.common.image.ImageLoadUtils
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.network.entity.wallet.FundOptionsChains
import io.token.talk.base.business.network.entity.wallet.FundWithdraw
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment
import io.token.talk.wallet.R
import io.token.talk.wallet.fund.WithdrawalActivity

// type picks which withdrawal callback this instance acts as
class WithdrawalResultHandler(private val activity: WithdrawalActivity, private val type: Int) :
        Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                (result as String).let {
                    // The amount arrives as a ready string and is shown next to the asset symbol,
                    // or next to an empty symbol when no asset is chosen.
                    activity.updateButtonState()
                activity.binding.tvWithdrawal.text =
                        activity.mActivity.getString(R.string.expected_arrive, if (TextUtils.isEmpty(activity
                                    .selectedAsset?.asset_symbol)) "" else activity
                                    .selectedAsset?.asset_symbol, result)
                }
            }
            1 -> {
                val selectedChain = result as FundOptionsChains?
                activity.selectedChains = selectedChain
                // A null pick falls back to the default chain id, and the chain's logo and name
                // come from the app cache, so both can be null when that id has no cached entry.
                activity.selectedId = selectedChain?.chain_id ?: ChainsConstant.defaultChainId()
                activity.updateButtonState()
                val chains = AppCacheManager.getInstance().getChain(activity.selectedId)
                activity.binding.rivChainLogo.visibility = View.VISIBLE
                ImageLoadUtils.loadPlaceholder(activity.mActivity, chains?.logo,
                        activity.binding.rivChainLogo,
                        R.mipmap.default_photo)
                activity.binding.tvChainName.text = chains?.name
                activity.updateWithdrawalInfo()
            }
            2 -> {
                (result as FundingAssetItem).let {
                    activity.selectedAsset = it
                activity.binding.tvWithdrawal.text =
                        activity.mActivity.getString(R.string.expected_arrive, result.asset_symbol, "0")
                activity.binding.tvBalance.text = activity.mActivity.getString(R.string.balance_str, result.amount)
                activity.binding.itvLogo.visibility = View.VISIBLE
                activity.binding.itvLogo.setImageResource(activity.selectedAsset?.token_icon, activity.selectedAsset?.asset_symbol)
                activity.binding.tvTokenName.text =
                        activity.selectedAsset?.asset_symbol
                activity.updateButtonState()
                activity.updateWithdrawalInfo()
                }
            }
            else -> {
                (result as FundWithdraw?).let {
                    // The chain id falls back to 1 when no asset is selected, and when the dialog
                    // calls back it runs action 1, which finishes the activity.
                    TransferSuccessDialogFragment.show(activity.mActivity,
                        activity.selectedAsset?.chain_id ?: 1L, "",
                        activity.mActivity.getString(R.string.successfully_withdrawal),
                        WithdrawalActionHandler(activity, 1)
                )
                }
            }
        }
    }
}
