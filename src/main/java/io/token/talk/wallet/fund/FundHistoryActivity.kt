/*
 * Shows a paged list of funding ledger entries and opens a transaction page for entries that moved
 * funds on chain. The base list activity asks for each page through onCallback. onCallback hands
 * page and pageSize to HttpChainRequest.fundingLedger, with HistoryPageCallback for results and
 * DispatchCallback for errors. FundHistoryAdapter draws the rows through two registered types:
 * type 0 is a header showing a time, and type 1 is a content row showing transaction type,
 * counterparty, icon, chain and signed amount. AdapterCallbacks chooses the type for each item,
 * and onAdapterItemClick turns a tapped row's chain and hash into a web page.
 */
package io.token.talk.wallet.fund

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.market.search.DispatchCallback
import app.redpacket.AdapterCallbacks
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity
import io.token.talk.base.business.network.entity.wallet.FundHistoryItem
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.module.TTCenter
import io.token.talk.base.module.web.WebIntent
import io.token.talk.wallet.R
import io.token.talk.wallet.activity.HistoryPageCallback
import io.token.talk.wallet.databinding.ItemTransactionHeadBinding
import io.token.talk.wallet.databinding.ItemTransactionViewListBinding

/**
 * ARouter registers the screen under this path, so navigating to "/wallet/FundHistoryActivity"
 * opens it.
 */
@Route(path = "/wallet/FundHistoryActivity")
class FundHistoryActivity : BaseMultiItemListActivity<FundHistoryItem>() {
    /**
     * The base list activity calls this to get its adapter, and each call builds a new
     * FundHistoryAdapter.
     */
    override fun getItemAdapter(): BaseMultiItemAdapter<FundHistoryItem> {
        return FundHistoryAdapter()
    }

    @JvmField
    val items = ArrayList<Any>()

    override fun getTitleLabel(): String {
        // The title is the wallet_details string resource, resolved through mActivity.
        return mActivity.getString(R.string.wallet_details)
    }

    override fun onCallback(page: Int, pageSize: Int) {
        // The base class calls this for each page to load. The same page and pageSize go both to
        // the request and to a HistoryPageCallback that is built fresh for that call, next to a
        // DispatchCallback for the error path.
        HttpChainRequest.fundingLedger(mActivity.lifecycleScope, page, pageSize, HistoryPageCallback(page, this, pageSize)::invoke, DispatchCallback(this, 23)::invoke)
    }

    override fun onAdapterItemClick(position: Int, item: FundHistoryItem) {
        // The base click handling runs first, and only then is the web page logic applied.
        super.onAdapterItemClick(position, item)
        // Only "in" and "out" rows with a non-empty tx_hash open a page. For example, "out" with
        // hash "0xab" opens one, while "out" with an empty hash, or any other direction, does
        // nothing more.
        if((item.direction=="in" || item.direction=="out") && !TextUtils.isEmpty(item.tx_hash)){
            // A missing chain_id is passed as 0L, and TTCenter.getTxUrl builds the URL from the
            // chain and the hash.
            val url = TTCenter.getTxUrl(
                item.chain_id ?: 0L, item.tx_hash
            )
            WebIntent.goH5Title(url)
        }
    }

    /**
     * The adapter is an inner class so its row bindings can use mActivity and getString from the
     * enclosing activity.
     */
    inner class FundHistoryAdapter : BaseMultiItemAdapter<FundHistoryItem>() {
        init {
            // Type 0 is the header row, which carries only a time string.
            addItemType(
                0,
                object :
                    BaseMultiItemAdapter.OnMultiItemAdapterListener<FundHistoryItem, ItemTransactionHeadVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemTransactionHeadVH {
                        val binding = ItemTransactionHeadBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return ItemTransactionHeadVH(binding)
                    }

                    override fun onBind(
                        holder: ItemTransactionHeadVH,
                        position: Int,
                        item: FundHistoryItem?
                    ) {
                        // A null item or a null time leaves the header text empty instead of
                        // showing "null".
                        holder.binding.tvDateTime.text = item?.time?:""
                    }

                    // Header rows return false here, so in a grid they take a single span, unlike
                    // content rows.
                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return false
                    }

                }
            )
            // Type 1 is the transaction row, showing type, counterparty, token icon, chain and
            // amount.
            addItemType(
                1,
                object :
                    BaseMultiItemAdapter.OnMultiItemAdapterListener<FundHistoryItem, ItemTransactionContentVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemTransactionContentVH {
                        val binding = ItemTransactionViewListBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return ItemTransactionContentVH(binding)
                    }

                    override fun onBind(
                        holder: ItemTransactionContentVH,
                        position: Int,
                        item: FundHistoryItem?
                    ) {
                        // Binding is skipped entirely when the adapter passes a null item.
                        item?.let { txItem ->
                            val binding = holder.binding

                            // The secondary amount is hidden on every bind, so a recycled row
                            // never keeps it visible.
                            binding.tvAmountSecondary.setVisibility(View.GONE)

                            binding.tvTransactionType.setText(txItem.change_type_name)
                            binding.ivTransactionIcon.setImageResource(txItem.token_icon,txItem.asset_symbol)
                            binding.chainView.setChain("${txItem.chain_icon}")

                            // 设置交易类型
                            binding.tvTransactionType.text = txItem.change_type_name

                            // 设置地址信息
                            binding.tvTransactionAddress.text = getString(R.string.transaction_from_address, txItem.counterparty)


                            // 设置主要金额
                            when {
                                // Sign and colour follow direction. "in" with amount 1.5 shows
                                // "+1.5" and asset_symbol in app_color. "out" shows "-1.5" in
                                // color_theme0. Any other direction shows the unsigned amount in the
                                // transaction type's text colour.
                                txItem.direction=="in" -> {
                                    binding.tvAmountPrimary.text = "+${txItem.amount} ${txItem.asset_symbol}"
                                    binding.tvAmountPrimary.setTextColor(mActivity.getColor(R.color.app_color))
                                }
                                txItem.direction=="out" -> {
                                    binding.tvAmountPrimary.text = "-${txItem.amount} ${txItem.asset_symbol}"
                                    binding.tvAmountPrimary.setTextColor(mActivity.getColor(R.color.color_theme0))
                                }
                                else -> {
                                    binding.tvAmountPrimary.text = "${txItem.amount} ${txItem.asset_symbol}"
                                    binding.tvAmountPrimary.setTextColor(binding.tvTransactionType.currentTextColor)
                                }
                            }

                        }

                    }

                    // Content rows span the full width when the list uses a grid.
                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                },
            )

            // The listener picks, for each item, which of the two registered types (0 or 1) is
            // used. The cast adapts AdapterCallbacks to the adapter's listener type.
            onItemViewType(AdapterCallbacks(1) as OnItemViewTypeListener<FundHistoryItem>)
        }

        /**
         * The holder keeps the inflated binding so onBind can reach the row's views directly.
         */
        inner class ItemTransactionHeadVH(binding: ItemTransactionHeadBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {
            val binding: ItemTransactionHeadBinding

            init {
                this.binding = binding
            }
        }

        /**
         * Like the header holder, this keeps the content binding so onBind can reach the row's
         * views directly.
         */
        inner class ItemTransactionContentVH(binding: ItemTransactionViewListBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {
            val binding: ItemTransactionViewListBinding

            init {
                this.binding = binding
            }
        }

    }
}
