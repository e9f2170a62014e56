/*
 * Acts as a no-argument callback for a market list fragment, with kind choosing the action. Kind 1
 * inflates the list header binding and returns it. Other kinds toggle one header column's sort,
 * store the new state on the fragment, set the sort field keyword and refresh.
 */
package app.market.search

import android.text.TextUtils
import android.view.LayoutInflater
import io.token.talk.base.business.databinding.BasePullListBinding
import io.token.talk.market.MarketItemFragment
import io.token.talk.market.databinding.ItemMarketHeaderBinding

/**
 * 四个排序按钮的点击处理，以及列表 header 绑定的创建。
 * 排序点击会更新排序状态，设置排序字段（无排序方向时清空），然后调用 onRefreshNet 刷新。
 */
class MarketSortClickHandler(private val fragment: MarketItemFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (kind) {
            3 -> {
                fragment.sortTradingValue =
                    fragment.updateSortState(fragment.headerBinding.tvTradingValue, fragment.sortTradingValue)
                // The sort branches read sortOrder only after updateSortState has returned. An
                // empty sortOrder leaves searchKeyword empty when onRefreshNet runs.
                fragment.searchKeyword = if (!TextUtils.isEmpty(fragment.sortOrder)) "volume" else ""
                fragment.onRefreshNet()
            }

            0 -> {
                fragment.sortPriceChange =
                    fragment.updateSortState(fragment.headerBinding.tvPriceChange, fragment.sortPriceChange)
                fragment.searchKeyword = if (!TextUtils.isEmpty(fragment.sortOrder)) "price_change_24h" else ""
                fragment.onRefreshNet()
            }

            1 -> {
                // Passing listRv with attachToParent false gives the header the list's layout
                // params without adding it, so the caller attaches it.
                val headBinding = ItemMarketHeaderBinding.inflate(LayoutInflater.from(fragment.mActivity),
                    (fragment.binding as BasePullListBinding).listRv,
                    false)
                return headBinding
            }

            2 -> {
                fragment.sortMarketCap =
                    fragment.updateSortState(fragment.headerBinding.tvMarketCap, fragment.sortMarketCap)
                fragment.searchKeyword = if (!TextUtils.isEmpty(fragment.sortOrder)) "market_cap" else ""
                fragment.onRefreshNet()
            }

            else -> {
                // Any kind outside 0 to 3 (e.g. 4 or -1) lands here and sorts by price.
                fragment.sortPrice =
                    fragment.updateSortState(fragment.headerBinding.tvPrice, fragment.sortPrice)
                fragment.searchKeyword = if (!TextUtils.isEmpty(fragment.sortOrder)) "price" else ""
                fragment.onRefreshNet()
            }
        }
        // Only kind 1 returns the binding. Sort kinds return Unit, so callers need a cast to get
        // the header.
        return Unit
    }
}
