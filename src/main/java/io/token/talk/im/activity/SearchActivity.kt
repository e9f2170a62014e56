/*
 * Search screen with a search box, a default panel of saved searches and shortcut entries, and a
 * result panel of users, browser entries and chat history. initView connects each control to a
 * shared handler class plus an integer code, attaches the adapters to their lists, loads the
 * history and hides the result sections. refreshHistory reads saved searches from Realm and
 * chooses which of them the grid shows. After the first refresh, every onResume loads the history
 * again.
 */
package io.token.talk.im.activity

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import app.chat.handler.SearchAction
import app.chat.handler.SearchResultHandler
import app.chat.handler.SearchResultListener
import io.realm.Sort
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.etx.setDrawableRes
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.base.business.realm.table.RmSearch
import io.token.talk.base.business.widget.decoration.DividerItemDecoration
import io.token.talk.base.module.adapter.SearchHistoryAdapter
import io.token.talk.im.R
import io.token.talk.im.activity.adapter.BrowserAdapter
import io.token.talk.im.activity.adapter.ChatHistoryAdapter
import io.token.talk.im.activity.adapter.UserAdapter
import io.token.talk.im.databinding.ActivitySearchBinding
import app.router.ActionRouteSupplier

/**
 * 消息搜索
 */
@Route(path = "/talk/SearchActivity")
class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    @JvmField
    var query: String = ""
    /**
     * Stays false until refreshHistory has run once; from then on onResume reloads the history
     * each time.
     */
    private var needsReload: Boolean = false
    /**
     * When true, the history grid is cut to previewLimit * 2 entries; when false, every saved
     * entry is shown.
     */
    var expanded = true
    /**
     * The history grid has two columns, so 3 here means three rows of two, or six entries, while
     * the list is cut.
     */
    @JvmField
    val previewLimit = 3
    val historyAdapter by lazy { SearchHistoryAdapter() }
    val userAdapter by lazy { UserAdapter() }
    val browserAdapter by lazy { BrowserAdapter() }
    val chatHistoryAdapter by lazy { ChatHistoryAdapter(ArrayList()) }

    override fun getViewBind(inflater: LayoutInflater): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(inflater)
    }

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)

        // The same handler classes serve many controls; only the integer passed beside this
        // activity differs between them.
        binding.searchView.setVisibleTvCancel(SearchAction(this, 0))
        binding.searchDefault.tvUser.onClick(ActionRouteSupplier(7)::invoke)
        binding.searchResult.tvMoreUser.onClick(SearchAction(this, 8))
        binding.searchDefault.tvGroup.onClick(ActionRouteSupplier(8)::invoke)
        binding.searchResult.tvMoreGroup.onClick(ActionRouteSupplier(9)::invoke)
        binding.searchDefault.tvChatHistory.onClick(SearchAction(this, 9))
        binding.searchResult.tvMoreHistory.onClick(SearchAction(this, 10))
        binding.searchDefault.tvBrowser.onClick(ActionRouteSupplier(10)::invoke)
        binding.searchResult.tvMoreBrowser.onClick(SearchAction(this, 1))

        binding.searchDefault.tvExpand.onClick(SearchAction(this, 2))
        binding.searchView.setCallback(SearchResultHandler(this, 0))
        binding.searchDefault.ivHistoryDelete.onClick(SearchAction(this, 7))

        //搜索
        binding.searchDefault.rvSearchHistory.apply {
            layoutManager = GridLayoutManager(mActivity,2)
            adapter = historyAdapter
        }
        historyAdapter.setOnItemClickListener(SearchResultListener(this, 0)::onClick)

        // 搜索结果-用户
        binding.searchResult.rvUser.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(DividerItemDecoration.Builder(mActivity).decoration)
            adapter = userAdapter
        }
        userAdapter.setOnItemClickListener(SearchResultListener(this, 1)::onClick)

        // 搜索结果-浏览器
        binding.searchResult.rvBrowser.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(DividerItemDecoration.Builder(mActivity).decoration)
            adapter = browserAdapter
        }
        browserAdapter.setOnItemClickListener(SearchResultListener(this, 2)::onClick)

        // 搜索结果-聊天记录
        binding.searchResult.rvHistory.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(DividerItemDecoration.Builder(mActivity).decoration)
            adapter = chatHistoryAdapter
        }

        // The three result sections start hidden, so only the default panel shows until a search
        // fills them.
        refreshHistory()
        // 设置默认的搜索结果为隐藏
        binding.searchResult.llUser.setVisibility(View.GONE)
        binding.searchResult.llHistory.setVisibility(View.GONE)
        binding.searchResult.llBrowser.setVisibility(View.GONE)

        showSoftInputEditText(binding.searchView.getEditText())
    }

    fun refreshHistory() {
        val repository: BaseRepository = SearchRepository.get()
        val type = SearchEnum.ALL
        // This local query holds the Realm query and hides the query field that holds the search
        // text.
        val query = repository.getRealm().where(RmSearch::class.java)
        query.equalTo("type", type.code)
        // Newest first, so cutting the list keeps the most recent searches.
        query.sort("datetime", Sort.DESCENDING)
        val historyList = query.findAll()
        val historySize = historyList.size
        // With 6 saved entries, all fit and the toggle becomes INVISIBLE but keeps its space in
        // the layout; with 7 or more, it shows.
        if (historySize <= previewLimit * 2) {
            binding.searchDefault.tvExpand.setVisibility(View.INVISIBLE)
        } else {
            binding.searchDefault.tvExpand.setVisibility(View.VISIBLE)
        }
        binding.searchDefault.run {
            // With no history at all, both the grid container and its header are removed from the
            // layout.
            flSearched.setVisibility(if (historyList.isEmpty())View.GONE else View.VISIBLE)
            llRecentlySearched.setVisibility(if (historyList.isEmpty())View.GONE else View.VISIBLE)
        }
        // With 10 saved entries, true shows the newest 6 and false shows all 10.
        val displayList = if (expanded)  historyList.take(previewLimit * 2) else historyList
        binding.searchDefault.tvExpand.text = mActivity.getString(
            if (expanded) R.string.to_expand_hint else R.string.to_shrink_hint
        )
        // The same down-arrow icon is set whatever the state, while the label text changes.
        setDrawableRes(binding.searchDefault.tvExpand, R.mipmap.icon_arrow_down)
        historyAdapter.submitList(displayList)
        // Turns on the reload in onResume.
        needsReload = true
    }

    override fun onResume() {
        super.onResume()
        // Querying again on each return picks up searches saved while this screen was in the
        // background.
        if (needsReload) {
            refreshHistory()
        }
    }

}
