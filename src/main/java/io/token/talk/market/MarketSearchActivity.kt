/*
 * Token search screen. initView wires the search view, the history delete icon and two lists, then
 * fills the history from Realm and opens the keyboard. Search and click handling sit in
 * MarketSearchActions, MarketSearchCallbacks and MarketSearchItemClickListener, each built with
 * this activity and a number, and both adapters come from RouteAdapterFactory.
 */
package io.token.talk.market

import android.view.LayoutInflater
import androidx.lifecycle.RouteAdapterFactory
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.market.search.MarketSearchActions
import app.market.search.MarketSearchCallbacks
import app.market.search.MarketSearchItemClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import io.realm.Sort
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.network.entity.market.TokenMarketList
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.base.business.realm.table.RmSearch
import io.token.talk.base.module.adapter.SearchHistoryAdapter
import io.token.talk.market.adapter.MarketItemAdapter
import io.token.talk.market.databinding.ActivityMarketSearchBinding

/**
 * Token search: the market search history, and the results of marketdata/token/search.
 */
@Route(path = "/market/MarketSearchActivity")
class MarketSearchActivity : BaseActivity<ActivityMarketSearchBinding>() {
    @JvmField
    var keyword = ""

    /**
     * Held as the Lazy object itself, not delegated, so callers go through .value. The first
     * .value runs the factory, and a result of another type fails the cast.
     */
    @JvmField
    val historyAdapter = lazy { RouteAdapterFactory(7)() as SearchHistoryAdapter }
    val marketAdapter by lazy { RouteAdapterFactory(8)() as MarketItemAdapter }

    override fun getViewBind(inflater: LayoutInflater): ActivityMarketSearchBinding {
        return ActivityMarketSearchBinding.inflate(inflater)
    }

    /**
     * Both adapters are attached before loadHistory submits the first list, and the keyboard is
     * requested last.
     */
    override fun initView() {
        binding.searchView.setVisibleTvCancel(MarketSearchActions(this, 1))
        binding.searchView.setCallback(MarketSearchCallbacks(this, 0))
        binding.ivHistoryDelete.onClick(MarketSearchActions(this, 3))
        binding.rvHistory.layoutManager = LinearLayoutManager(mActivity)
        binding.rvHistory.adapter = historyAdapter.value
        historyAdapter.value.setOnItemClickListener(MarketSearchItemClickListener(this, 0) as OnItemClickListener<RmSearch>)
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = marketAdapter
        marketAdapter.setOnItemClickListener(MarketSearchItemClickListener(this, 1) as OnItemClickListener<TokenMarketList>)
        loadHistory()
        showSoftInputEditText(binding.searchView.getEditText())
    }

    /**
     * Shows the market history, newest first; the delete icon is invisible while it is empty.
     */
    fun loadHistory() {
        // Only rows whose type is the market code are read, so the history of other search kinds
        // stays out of this list.
        val list = SearchRepository.get().getRealm().where(RmSearch::class.java)
            .equalTo("type", SearchEnum.MARKET.code)
            .sort("datetime", Sort.DESCENDING)
            .findAll()
        // INVISIBLE keeps the icon's space, so the layout does not shift when the list empties.
        binding.ivHistoryDelete.visibility = if (list.isEmpty()) View.INVISIBLE else View.VISIBLE
        historyAdapter.value.submitList(list)
    }

    companion object {
        const val defaultCode = 0
    }
}
