/*
 * Callbacks for FundAccountFragment. Kind 0 binds the balance header's view holder, and every
 * other kind receives the FundingAssets result. Each path holds its own part on the fragment, so
 * updateBalance runs whichever of the two arrives second. If the header binds first, the data path
 * updates it; if the data comes first, the header bind calls updateBalance itself.
 */
package app.wallet.fund

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.app.common.etx.onClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.network.entity.wallet.FundingAssets
import io.token.talk.wallet.R
import io.token.talk.wallet.fund.FundAccountFragment

class FundAccountAction(
    private val fragment: FundAccountFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = p1 as QuickViewHolder
                // The holder is kept on the fragment so that later callbacks can reach this
                // header.
                fragment.balanceHolder = holder
                (holder.getView<TextView>(R.id.tvSelection)).visibility = View.GONE
                (holder.getView<LinearLayout>(R.id.llBalance)).visibility = View.GONE
                val tvTransfer: TextView = holder.getView(R.id.tvTransfer)
                val drawableTransfer = ResourcesCompat.getDrawable(tvTransfer.resources, R.mipmap.icon_wallet_receive, null)
                // setCompoundDrawables draws a drawable only within bounds it already has, so its
                // minimum size is set first. A null drawable skips this step and leaves that side
                // empty.
                drawableTransfer?.setBounds(0, 0, drawableTransfer.minimumWidth, drawableTransfer.minimumHeight)
                tvTransfer.setCompoundDrawables(null, drawableTransfer, null, null)
                // tvTransfer carries the recharge label and starts the fragment's transfer flow,
                // while tvReceive below carries the withdrawal label and starts the receive flow.
                tvTransfer.text = fragment.mActivity.getString(R.string.recharge)
                tvTransfer.onClick { fragment.startTransfer() }
                val tvReceive: TextView = holder.getView(R.id.tvReceive)
                val drawableReceive = ResourcesCompat.getDrawable(tvReceive.resources, R.mipmap.icon_wallet_transfer, null)
                drawableReceive?.setBounds(0, 0, drawableReceive.minimumWidth, drawableReceive.minimumHeight)
                tvReceive.setCompoundDrawables(null, drawableReceive, null, null)
                tvReceive.text = fragment.mActivity.getString(R.string.withdrawal)
                tvReceive.onClick { fragment.startReceive() }
                val tvHistory: TextView = holder.getView(R.id.tvHistory)
                tvHistory.text = fragment.mActivity.getString(R.string.wallet_details)
                tvHistory.onClick { fragment.startRecord() }
                // This runs only if the data arrived before this header was bound.
                fragment.fundingAssets?.let { fragment.updateBalance() }
                return Unit
            }
            else -> {
                val it = p1 as FundingAssets?
                fragment.fundingAssets = it
                fragment.applyData(it?.items?.toMutableList(), false, true)
                fragment.updateBalance()
                return Unit
            }
        }
    }
}
