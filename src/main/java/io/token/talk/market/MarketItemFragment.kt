/*
 * Shows one page-loaded list of token market rows, whose kind comes from the "type" argument,
 * under a header of four sortable columns. initView reads the type, builds the header lazily and
 * wires each column to MarketSortClickHandler. updateSortState resets every column, marks the
 * clicked one and stores sortOrder, which loadData then sends along with searchKeyword. loadData
 * uses the picks endpoint for Optional and the type-coded list endpoint otherwise, sending results
 * and failures through MarketListCallback and MarketHttpFailHandler with a different index for
 * each branch. The Optional kind also gets its own empty view and reloads whenever the fragment
 * becomes visible.
 */
package io.token.talk.market

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.camera.core.featuregroup.ActionDispatcher
import androidx.lifecycle.lifecycleScope
import app.market.search.MarketHttpFailHandler
import app.market.search.MarketListCallback
import app.market.search.MarketSortClickHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.etx.onClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.enums.MarketTypeEnum
import io.token.talk.base.business.etx.setDrawableRes
import io.token.talk.base.business.network.entity.market.TokenMarketList
import io.token.talk.base.business.network.request.HttpMarketRequest
import io.token.talk.market.adapter.MarketItemAdapter
import io.token.talk.market.databinding.ItemMarketHeaderBinding
import io.token.talk.market.databinding.LayoutMarketEmptyViewBinding

class MarketItemFragment : BaseListPullLoadFragment<TokenMarketList>() {
    /**
     * Per-column sort states (0, 1 or 2), in the form updateSortState takes them. That method
     * zeroes all four on every call.
     */
    var sortMarketCap = 0
    var sortTradingValue = 0
    var sortPrice = 0
    var sortPriceChange = 0
    /**
     * Stays Optional until initView reads the argument, and remains Optional if the argument is
     * missing or unreadable.
     */
    var marketType: MarketTypeEnum = MarketTypeEnum.Optional

    var searchKeyword = ""
    /**
     * Sort direction sent to the server: "desc", "asc", or empty for no sorting. Only
     * updateSortState assigns it.
     */
    var sortOrder = ""

    /**
     * Built on first access from the result of MarketSortClickHandler. All four column labels
     * start with the neutral sort icon on the list's background colour.
     */
    val headerBinding: ItemMarketHeaderBinding by lazy {
        val defaultDrawable = R.mipmap.icon_quotes_sort
        (MarketSortClickHandler(this, 1)() as ItemMarketHeaderBinding).apply {
            setDrawableRes(tvMarketCap, defaultDrawable)
            setDrawableRes(tvTradingValue, defaultDrawable)
            setDrawableRes(tvPrice, defaultDrawable)
            setDrawableRes(tvPriceChange, defaultDrawable)
            root.setBackgroundColor(mActivity.getColor(R.color.color_theme8))
        }
    }
    
    override fun getItemLayout(): Int = MarketItemAdapter.layoutId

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
        marketType = try {
            when {
                // The typed getSerializable overload exists only from API 33. Older releases use
                // the untyped call with a safe cast, which gives null if the stored value is some
                // other type.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments?.getSerializable("type", MarketTypeEnum::class.java)
                else -> arguments?.getSerializable("type") as? MarketTypeEnum
            }
        } catch (e: Exception) {
            // An exception while reading the argument is treated like a missing one, so the
            // fragment falls back to Optional.
            null
        } ?: MarketTypeEnum.Optional

        // Each handler advances its column's sort state, sets sort_by and refreshes.
        headerBinding.tvMarketCap.onClick { MarketSortClickHandler(this, 2)() }
        headerBinding.tvTradingValue.onClick { MarketSortClickHandler(this, 3)() }
        headerBinding.tvPrice.onClick { MarketSortClickHandler(this, 4)() }
        headerBinding.tvPriceChange.onClick { MarketSortClickHandler(this, 0)() }
        addHeaderLayout(headerBinding.root)
        addFootHeight(40)
    }

    override fun loadData(page: Int, pageSize: Int) {
        if (marketType == MarketTypeEnum.Optional) {
            // Optional rows come from the picks endpoint, which takes no type code. Its callbacks
            // use index 0.
            HttpMarketRequest.marketTokenPicks(
                mActivity.lifecycleScope,
                if (TextUtils.isEmpty(searchKeyword)) ""
                else searchKeyword,
                if (TextUtils.isEmpty(sortOrder)) ""
                else sortOrder,
                page,
                pageSize,
                { MarketListCallback(this, 0).invoke(it) },
                MarketHttpFailHandler(this, 0)
            )
            // Returning here stops Optional from also calling the general list endpoint below.
            return
        }

        // Every other kind sends marketType.code along with the keyword, order and paging values.
        // Its callbacks use index 1 to tell them apart from the Optional branch.
        HttpMarketRequest.marketTokenList(
            mActivity.lifecycleScope,
            marketType.code,
            if (TextUtils.isEmpty(searchKeyword)) "" else searchKeyword,
            if (TextUtils.isEmpty(sortOrder)) "" else sortOrder,
            page,
            pageSize,
            { MarketListCallback(this, 1).invoke(it) },
            MarketHttpFailHandler(this, 1)
        )
    }

    /**
     * Only Optional gets the custom empty view, whose add button navigates through ARouter to the
     * market search route. Other kinds keep the base empty layout and its label.
     */
    override fun getEmptyLayout(emptyLabel: String): View {
        if (marketType == MarketTypeEnum.Optional) {
            val emptyBinding = LayoutMarketEmptyViewBinding.inflate(LayoutInflater.from(mActivity))
            emptyBinding.imageEmpty.setImageResource(getEmptyViewDrawableId())
            emptyBinding.tvAdd.text = mActivity.getString(R.string.add)
            emptyBinding.tvAdd.onClick { ARouter.getInstance().build("/market/MarketSearchActivity").navigation() }
            return emptyBinding.root
        }
        return super.getEmptyLayout(emptyLabel)
    }
    
    /**
     * Moves a column one step through the cycle desc, asc, none. Given 0, it shows the down arrow,
     * sets sortOrder to "desc" and returns 1. Given 1, it shows the up arrow, sets "asc" and
     * returns 2. Given 2 or any other value, it shows the neutral icon, clears the order and
     * returns 0. All columns are first reset to neutral and zero, so only the clicked view keeps
     * an arrow. Storing the returned state is left to the caller.
     */
    fun updateSortState(view: TextView, sortType: Int): Int {
        setDrawableRes(headerBinding.tvMarketCap, R.mipmap.icon_quotes_sort)
        setDrawableRes(headerBinding.tvTradingValue, R.mipmap.icon_quotes_sort)
        setDrawableRes(headerBinding.tvPrice, R.mipmap.icon_quotes_sort)
        setDrawableRes(headerBinding.tvPriceChange, R.mipmap.icon_quotes_sort)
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
        setDrawableRes(view, drawable)
        sortOrder = order
        return nextState
    }

    override fun onAdapterItemClick(position: Int, item: TokenMarketList) {
        ActionDispatcher(item, 9)()
    }

    override fun onFragmentVisibleRefresh() {
        super.onFragmentVisibleRefresh()
        // Only the Optional list reloads every time it becomes visible; other kinds rely on the
        // base behaviour alone.
        if (marketType == MarketTypeEnum.Optional) onRefreshNet()
    }

    companion object
}
