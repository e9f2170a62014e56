/*
 * Callbacks for WalletTokenListFragment. Kind 0 binds the header holder and its buttons, kind 1
 * shows a plain token list, and every other kind receives full WalletAssets. The header and the
 * asset data can arrive in either order, because each path checks whether the other part is
 * already stored on the fragment.
 */
package wallet.assets

import android.view.View
import android.widget.TextView
import com.app.common.etx.onClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.network.entity.wallet.WalletAssets
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.wallet.R
import io.token.talk.wallet.assets.WalletTokenListFragment

class WalletTokenListAction(
    private val fragment: WalletTokenListFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = p1 as QuickViewHolder
                fragment.headHolder = holder
                val tvSelection: TextView = holder.getView(R.id.tvSelection)
                // The view is passed to onSelectWallet.
                tvSelection.onClick { fragment.onSelectWallet(tvSelection) }
                holder.getView<View>(R.id.tvTransfer).onClick { fragment.startTransfer() }
                holder.getView<View>(R.id.tvReceive).onClick { fragment.startReceive() }
                holder.getView<View>(R.id.tvHistory).onClick { fragment.startRecord() }
                // This refreshes the header only if assets were stored before this bind.
                fragment.walletAssets?.let { fragment.updateAssetsHeader(it) }
                return Unit
            }
            1 -> {
                val it = p1 as List<TokenItem>?
                fragment.applyData(it?.toMutableList(), false, true)
                return Unit
            }
            else -> {
                val it = p1 as WalletAssets?
                if (fragment.choiceAsset.type == ChoiceAssetTypeEnum.ASSET && it != null) {
                    // The assets are stored for kind 0 to apply whenever the header binds again.
                    fragment.walletAssets = it
                    fragment.headHolder?.also { _ ->
                        fragment.updateAssetsHeader(it)
                    }
                }
                // The token list is applied whatever the asset type is; null assets or null tokens
                // pass a null list.
                fragment.applyData(it?.tokens?.toMutableList(), false, true)
                return Unit
            }
        }
    }
}
