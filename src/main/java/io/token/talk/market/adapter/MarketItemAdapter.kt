/*
 * Row adapter for token market lists. The adapter's own onBindViewHolder and outside lists both go
 * through the companion's bindItem, so the row layout and its binding are defined once.
 */
package io.token.talk.market.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.etx.setProfitColor
import io.token.talk.base.business.network.entity.market.TokenMarketList
import io.token.talk.base.module.widget.ImageTextView
import io.token.talk.market.R

/**
 * One token row: logo, symbol, USD and CNY price, market cap and 24h change.
 */
class MarketItemAdapter : BaseQuickAdapter<TokenMarketList, QuickViewHolder>() {

    /**
     * Passes the adapter's own context to the shared binder.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TokenMarketList?) {
        bindItem(context, holder, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Every view type gets the same item_market_content row.
        return QuickViewHolder(layoutId, parent)
    }

    companion object {
        val layoutId = R.layout.item_market_content

        /**
         * Shared with the pull-to-refresh list, which binds the same row layout.
         */
        fun bindItem(ctx: Context, holder: QuickViewHolder, item: TokenMarketList?) {
            holder.getView<ImageTextView>(R.id.itvLogo).setImageResource(item?.icon, item?.symbol)
            holder.setText(R.id.tvSymbol, item?.symbol)
            // Prices are shown as received, only prefixed: usd_price "1.5" shows as $1.5.
            holder.setText(R.id.tvPrice, "$" + item?.usd_price)
            holder.setText(R.id.tvPriceInCny, "¥" + item?.cny_price)
            holder.setText(R.id.tvMarketCap, item?.market_cap)
            holder.setText(R.id.tvChange, item?.price_change_24h + "%")
            // The change text is parsed to pick the color: "-3.2" gives -3.2, while null or
            // unparsable text falls back to 0.0.
            holder.getView<TextView>(R.id.tvChange).setProfitColor(item?.price_change_24h?.toDoubleOrNull() ?: 0.0)
        }
    }
}
