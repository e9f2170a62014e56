package io.token.talk.market

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.app.common.etx.onClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.enums.MarketTypeEnum
import io.token.talk.base.business.etx.setDrawableResource
import io.token.talk.base.business.network.entity.market.TokenMarketList
import io.token.talk.base.business.network.request.HttpMarketRequest
import io.token.talk.market.adapter.MarketItemAdapter
import io.token.talk.market.databinding.ItemMarketHeaderBinding
import io.token.talk.market.databinding.LayoutMarketEmptyViewBinding

/**
 * Pull-to-refresh token list for one MarketTypeEnum, with four sortable header columns.
 */
class MarketItemFragment : BaseListPullLoadFragment<TokenMarketList>() {
    /**
     * Sort states: 0 unsorted, 1 descending, 2 ascending. Only one column is non-zero at a time.
     */
    var sortMarketCap = 0
    var sortTradingValue = 0
    var sortPrice = 0
    var sortPriceChange = 0
    var marketType: MarketTypeEnum = MarketTypeEnum.Optional

    var searchKeyword = ""
    var sortOrder = ""

    /**
     * Built once; all columns start with the neutral sort icon.
     */
    private val headerBinding: ItemMarketHeaderBinding by lazy {
        val defaultDrawable = R.mipmap.icon_quotes_sort
        ItemMarketHeaderBinding.inflate(mActivity.layoutInflater).apply {
            tvMarketCap.setDrawableResource(defaultDrawable)
            tvTradingValue.setDrawableResource(defaultDrawable)
            tvPrice.setDrawableResource(defaultDrawable)
            tvPriceChange.setDrawableResource(defaultDrawable)
            root.setBackgroundColor(mActivity.getColor(R.color.color_theme8))
        }
    }
    
    override val itemLayout: Int get() = MarketItemAdapter.layoutId

    @SuppressLint("SetTextI18n")
    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: TokenMarketList?) {
        MarketItemAdapter.bindItem(mActivity, holder, item)
    }

    override fun animationEnable(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.color_theme8)
        // Reads "type" with the typed overload on API 33+. Any failure or a missing value falls
        // back to Optional.
        marketType = try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments?.getSerializable("type", MarketTypeEnum::class.java)
                else -> arguments?.getSerializable("type") as? MarketTypeEnum
            }
        } catch (e: Exception) {
            null
        } ?: MarketTypeEnum.Optional

        headerBinding.tvMarketCap.onClick {
            // updateSortState zeroes all four fields first. Assigning its result afterwards leaves
            // only the clicked column set, so the order of these two steps matters.
            sortMarketCap = updateSortState(headerBinding.tvMarketCap, sortMarketCap)
            onRefreshNet()
        }
        headerBinding.tvTradingValue.onClick {
            sortTradingValue = updateSortState(headerBinding.tvTradingValue, sortTradingValue)
            onRefreshNet()
        }
        headerBinding.tvPrice.onClick {
            sortPrice = updateSortState(headerBinding.tvPrice, sortPrice)
            onRefreshNet()
        }
        headerBinding.tvPriceChange.onClick {
            sortPriceChange = updateSortState(headerBinding.tvPriceChange, sortPriceChange)
            onRefreshNet()
        }
        addHeaderLayout(headerBinding.root)
        // Leaves 40 below the last row.
        addFootHeight(40)
    }

    override fun loadData(page: Int, pageSize: Int) {
        // Optional uses the picks endpoint, which takes no market code. The return keeps
        // marketTokenList from also running.
        if (marketType == MarketTypeEnum.Optional) {
            // On success, a refresh clears before appending so page one replaces the list, while
            // load-more only appends.
            HttpMarketRequest.marketTokenPicks(
                mActivity.lifecycleScope,
                if (TextUtils.isEmpty(searchKeyword)) ""
                else searchKeyword,
                if (TextUtils.isEmpty(sortOrder)) ""
                else sortOrder,
                page,
                pageSize,
                { response ->
                    if (isRefresh) dataList.clear()
                    dataList.addAll(response)
                    finish()
                },
                { throwable ->
                    finishFailRefresh()
                    // A failed refresh shows the empty view; a failed page load shows the
                    // load-more failure footer instead.
                    if (isRefresh) showEmptyLayout() else onLoadMoreFailLayout()
                }
            )
            return
        }

        HttpMarketRequest.marketTokenList(
            mActivity.lifecycleScope,
            marketType.code,
            if (TextUtils.isEmpty(searchKeyword)) "" else searchKeyword,
            if (TextUtils.isEmpty(sortOrder)) "" else sortOrder,
            page,
            pageSize,
            { response ->
                if (isRefresh) dataList.clear()
                dataList.addAll(response)
                finish()
            },
            { throwable ->
                finishFailRefresh()
                if (isRefresh) showEmptyLayout() else onLoadMoreFailLayout()
            }
        )
    }

    /**
     * Only Optional gets the custom empty view with an add button; emptyLabel is not used there.
     */
    override fun getEmptyLayout(emptyLabel: String): View {
        if (marketType == MarketTypeEnum.Optional) {
            val emptyBinding = LayoutMarketEmptyViewBinding.inflate(LayoutInflater.from(mActivity))
            emptyBinding.imageEmpty.setImageResource(emptyViewDrawableId)
            emptyBinding.tvAdd.text = mActivity.getString(R.string.add)
            emptyBinding.tvAdd.onClick { }
            return emptyBinding.root
        }
        return super.getEmptyLayout(emptyLabel)
    }
    
    /**
     * Resets every column, then advances the clicked one. Example: a 0 gives the down icon,
     * sortOrder "desc", returns 1. A 1 gives the up icon, "asc", returns 2. Any other value gives
     * the neutral icon, "", returns 0.
     */
    fun updateSortState(view: TextView, sortType: Int): Int {
        headerBinding.tvMarketCap.setDrawableResource(R.mipmap.icon_quotes_sort)
        headerBinding.tvTradingValue.setDrawableResource(R.mipmap.icon_quotes_sort)
        headerBinding.tvPrice.setDrawableResource(R.mipmap.icon_quotes_sort)
        headerBinding.tvPriceChange.setDrawableResource(R.mipmap.icon_quotes_sort)
        sortMarketCap = 0
        sortTradingValue = 0
        sortPrice = 0
        sortPriceChange = 0
        val drawable: Int
        val nextState: Int
        val order: String
        when (sortType) {
            0 -> { // desc
                drawable = R.mipmap.icon_quotes_down
                nextState = 1
                order = "desc"
            }
            1 -> { // asc
                drawable = R.mipmap.icon_quotes_top
                nextState = 2
                order = "asc"
            }
            else -> { // sort
                drawable = R.mipmap.icon_quotes_sort
                nextState = 0
                order = ""
            }
        }
        view.setDrawableResource(drawable)
        sortOrder = order
        return nextState
    }

    /**
     * Only Optional reloads each time it becomes visible; other types keep what they loaded.
     */
    override fun onFragmentVisibleRefresh() {
        super.onFragmentVisibleRefresh()
        if (marketType == MarketTypeEnum.Optional) onRefreshNet()
    }

    companion object
}
