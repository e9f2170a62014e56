/*
 * Paged list of wallet transactions for the chain held in chainId, built on
 * BaseMultiItemListActivity. onCallback asks HttpChainRequest.transactions for each page using the
 * lastTxHash cursor and passes HistoryPageCallback and TransferResultHandler as the two callbacks.
 * Rows come in two view types, 0 for a date header and 1 for a transaction, chosen by
 * TransactionItemTypeListener and drawn by TransactionItemAdapter. The title bar shows the chain's
 * logo, and a tap on it runs ActionFunction0 with the activity, a reference to the chain and the
 * logo view. Tapping a row that has a hash opens its page in a web view.
 */
package io.token.talk.wallet.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.callbacks.ActionFunction0
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity
import io.token.talk.base.business.network.entity.wallet.TransactionList
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.TTCenter
import io.token.talk.base.module.web.WebIntent
import io.token.talk.wallet.R
import io.token.talk.wallet.databinding.ItemTransactionHeadBinding
import io.token.talk.wallet.databinding.ItemTransactionViewListBinding
import io.token.talk.wallet.databinding.LayoutTransctionHistoryRightBinding
import java.math.BigDecimal
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 *
 * @description 交易历史记录
 */
@Route(path = "/wallet/TransactionHistoryActivity")
class TransactionHistoryActivity : BaseMultiItemListActivity<TransactionList>() {
    /**
     * Paging cursor as the last page returned it. It is empty for the first page.
     */
    @JvmField
    var lastTxHash: String = ""
    /**
     * The days that already have a date header (filled by HistoryPageCallback).
     */
    @JvmField
    val transactionList = ArrayList<String>()

    //目前仅支持已选择链的数据显示
    var chainId = 1L

    /**
     * Only rows with a non-empty tx_hash open a page. The URL uses the row's own chain_id, not the
     * activity's chainId.
     */
    override fun onAdapterItemClick(position: Int, item: TransactionList) {
        super.onAdapterItemClick(position, item)
        if (!TextUtils.isEmpty(item.tx_hash)) {
            val url = TTCenter.getTxUrl(item.chain_id, item.tx_hash)
            WebIntent.goH5Title(url)
        }
    }

    override fun getTitleLabel(): String {
        return mActivity.getString(R.string.wallet_history)
    }


    override fun initView() {
        super.initView()
        // May be null for an unknown id. The safe calls below then pass a null logo, and the Ref
        // handed to ActionFunction0 starts out null.
        val chain = AppCacheManager.getInstance().getChain(chainId)
        val layoutBinding = LayoutTransctionHistoryRightBinding.inflate(
            LayoutInflater.from(mActivity),
            null, false
        )
        val rivLogo = layoutBinding.rivLogo
        // 当前链的图标
        ImageLoadUtils.loadPlaceholder(
            mActivity, chain?.logo,
            rivLogo, R.mipmap.default_photo
        )
        // 标题栏右侧显示当前链
        val root: View? = layoutBinding.root
        if (root == null) {
            titleBar.binding.rLayoutContentRight.visibility = View.GONE
        } else {
            titleBar.binding.rLayoutContentRight.visibility = View.VISIBLE
            // Cleared first so that another call to initView does not stack a second badge.
            titleBar.binding.rLayoutContentRight.removeAllViews()
            titleBar.binding.rLayoutContentRight.addView(root)
        }
        // Tapping the badge opens the chain choice; the chosen chain reloads the list.
        layoutBinding.root.onClick(ActionFunction0(this, 3, Ref.ObjectRef<RmChains?>().apply { element = chain }, rivLogo)::invoke)
    }

    /**
     * pageSize is never sent with the request. It only reaches HistoryPageCallback, so the server
     * decides how long each page is.
     */
    override fun onCallback(pageIndex: Int, pageSize: Int) {
        // Page 1 clears the cursor, so a refresh reloads from the start.
        if (pageIndex == 1) {
            lastTxHash = ""
        }
        // lastTxHash is read at call time, so pages must be requested in order. Each request sees
        // the cursor only after the previous page's callback has stored it.
        HttpChainRequest.transactions(
            mActivity.lifecycleScope, lastTxHash, chainId,
            HistoryPageCallback(this, pageIndex, pageSize)::invoke,
            TransferResultHandler(this, 3)::invoke
        )
    }

    /**
     * The base class calls this to get the adapter, and each call builds a new
     * TransactionItemAdapter.
     */
    override fun getItemAdapter(): BaseMultiItemAdapter<TransactionList> {
        return TransactionItemAdapter()
    }

    /**
     * Inner, so that onBind can use this@TransactionHistoryActivity for strings and colours.
     */
    inner class TransactionItemAdapter : BaseMultiItemAdapter<TransactionList>() {

        init {
            // 0：日期分组头，1：交易记录
            addItemType(0, object : OnMultiItemAdapterListener<TransactionList,
                    ItemTransactionHeadVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemTransactionHeadVH {
                    val inflater = LayoutInflater.from(context)
                    val itemBinding = ItemTransactionHeadBinding.inflate(inflater, parent, false)
                    return ItemTransactionHeadVH(itemBinding)
                }

                // Header rows show only tx_time. A null item sets null text, which the TextView
                // shows as empty.
                override fun onBind(holder: ItemTransactionHeadVH, position: Int, item: TransactionList?) {
                    holder.binding.tvDateTime.text = item?.tx_time
                }

                // Headers return false here and transaction rows return true. The flag only
                // matters if the list uses a grid or staggered layout manager.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return false
                }

                override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {

                }

                override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

                }

                override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                }

            })
            addItemType(1, object : OnMultiItemAdapterListener<TransactionList,
                    ItemTransactionContentVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemTransactionContentVH {
                    val inflater = LayoutInflater.from(context)
                    val itemBinding = ItemTransactionViewListBinding.inflate(inflater, parent, false)
                    return ItemTransactionContentVH(itemBinding)
                }

                override fun onBind(holder: ItemTransactionContentVH, position: Int, item: TransactionList?) {
                    // A null item leaves the holder as it was last bound.
                    if (item == null) {
                        return
                    }
                    val activity = this@TransactionHistoryActivity
                    val binding = holder.binding
                    // Reset first, because a recycled holder may still show the secondary line set
                    // by the else branch below.
                    binding.tvAmountSecondary.visibility = View.GONE
                    binding.tvTransactionType.setText(item?.type_name)
                    binding.ivTransactionIcon.setImageResource(item?.token_icon, item?.symbol)
                    // The string template turns a null chain_icon into the text "null" rather than
                    // passing null.
                    binding.chainView.setChain("${item?.chain_icon}")
                    // A null amount is shown as 0. The one formatted string is reused for both
                    // amount lines below.
                    val amount = if (item.amount != null) BigDecimal(item.amount) else BigDecimal.ZERO
                    val amountStr = BigDecimalUtils.toSubscriptPlainString(amount, 4)
                    // Type 1 shows the sender with a plus sign in app_theme_color. Type 2 shows
                    // the receiver with a minus sign in color_theme1. Any other value shows
                    // platform with a plus line and a visible minus line of the same amount.
                    when (item.type) {
                        //from
                        1 -> {
                            binding.tvTransactionAddress.text =
                                activity.getString(
                                    R.string.transaction_from_address,
                                    shortenAddress(item?.from)
                                )
                            binding.tvAmountPrimary.text = "+" + amountStr + " " + item?.symbol
                            binding.tvAmountPrimary.setTextColor(
                                ContextCompat.getColor(
                                    activity.mActivity,
                                    R.color.app_theme_color
                                ))
                        }
                        // to
                        2 -> {
                            binding.tvTransactionAddress.text =
                                activity.getString(R.string.transaction_to_address, shortenAddress(item?.to))
                            binding.tvAmountPrimary.text = "-" + amountStr + " " + item?.symbol
                            binding.tvAmountPrimary.setTextColor(
                                ContextCompat.getColor(
                                    activity.mActivity,
                                    R.color.color_theme1
                                ))
                        }
                        else -> {
                            // 其他
                            binding.tvTransactionAddress.text = item.platform
                            binding.tvAmountPrimary.text = "+" + amountStr + " " + item?.symbol
                            binding.tvAmountPrimary.setTextColor(
                                ContextCompat.getColor(
                                    activity.mActivity,
                                    R.color.app_theme_color
                                ))
                            binding.tvAmountSecondary.visibility = View.VISIBLE
                            binding.tvAmountSecondary.text = "-" + amountStr + " " + item?.symbol
                        }
                    }
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }

                override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
                }

                override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                }

                override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                }
            })
            // The two types registered above are 0 and 1, so the listener should return one of
            // them for every item.
            onItemViewType(TransactionItemTypeListener())
        }

        // 显示日期分组
        inner class ItemTransactionHeadVH(
            val binding: ItemTransactionHeadBinding
        ) : RecyclerView.ViewHolder(binding.root)

        inner class ItemTransactionContentVH(
            val binding: ItemTransactionViewListBinding
        ) : RecyclerView.ViewHolder(binding.root)

    }

    companion object {
        /**
         * Null or empty input gives "". Addresses of up to 16 characters stay whole, and longer
         * ones keep the first 8 and last 8. For example, "abcdefghijklmnopqrst" (20 chars) becomes
         * "abcdefgh...mnopqrst".
         */
        fun shortenAddress(address: String?): String {
            if (address.isNullOrEmpty()) return ""
            return if (address.length > 16) {
                val head = address.take(8)
                val tail = address.substring(address.length - 8)
                "$head...$tail"
            } else {
                address
            }
        }

    }


}
