/*
 * Builds the DApp search screen from three lists (history, interested, results). Each list gets a
 * vertical LinearLayoutManager, a lazily built adapter from ActionRouteSupplier, and an item-click
 * listener tagged with the list's index. The search view's cancel, input and submit hooks and the
 * toDAppLayout row are routed to numbered SearchDAppAction and DAppSearchCallback instances.
 * initView then requests the recommended DApps and sets the keyword extra into the search view
 * last, after every hook is in place.
 */
package io.token.talk.im.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.handler.DAppSearchCallback
import app.chat.handler.SearchDAppAction
import app.chat.handler.SearchDAppItemClickListener
import app.router.ActionRouteSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.im.R
import io.token.talk.im.activity.adapter.BrowserAdapter
import io.token.talk.im.databinding.ActivitySearchDappBinding

/**
 * DApp search: the typed text can be opened as a page, the DApps found, and the recommended ones.
 * Extra: keyword.
 */
@Route(path = "/talk/SearchDAppActivity")
class SearchDAppActivity : BaseActivity<ActivitySearchDappBinding>() {

    companion object {
        @JvmField
        var defaultCode = 0
    }

    /** A list of DApps, shown as the search page's rows. */
    class InterestedAdapter(val type: Int) : BaseQuickAdapter<DAppInfo, QuickViewHolder>() {
        /**
         * A null item passes null as the text of both tvName and tvContent, so a recycled row
         * cannot keep the previous item's title and url.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DAppInfo?) {
            holder.setText(R.id.tvName, item?.title)
            holder.setText(R.id.tvContent, item?.url)
        }

        /**
         * Every row inflates item_search_browser, whatever the viewType, so both InterestedAdapter
         * instances share one row layout.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_search_browser, parent)
    }

    /**
     * Nothing in this class writes it; the keyword extra goes straight into the search view in
     * initView.
     */
    @JvmField
    var keyword = ""
    @JvmField
    val historyAdapter = lazy { ActionRouteSupplier(this, 12).invoke() as BrowserAdapter }
    @JvmField
    val interestedAdapter = lazy { ActionRouteSupplier(this, 13).invoke() as InterestedAdapter }
    @JvmField
    val listAdapter = lazy { ActionRouteSupplier(this, 14).invoke() as InterestedAdapter }

    override fun getViewBind(inflater: LayoutInflater) = ActivitySearchDappBinding.inflate(inflater)

    override fun initView() {
        // Cancel and the toDAppLayout row use SearchDAppAction numbers 0 and 1; input edits and
        // submits use DAppSearchCallback numbers 2 and 3.
        binding.searchView.setVisibleTvCancel(SearchDAppAction(this, 0)::invoke)
        binding.toDAppLayout.onClick(SearchDAppAction(this, 1)::invoke)
        binding.searchView.setEditInputCall(DAppSearchCallback(this, 2))
        binding.searchView.setCallback(DAppSearchCallback(this, 3))
        // The index of each pair becomes the listener's kind: history 0, interested 1, results 2.
        // Reordering this list changes which branch each list's clicks reach.
        listOf(binding.rvHistory to historyAdapter.value, binding.rvInterested to interestedAdapter.value, binding.rvList to listAdapter.value)
            .forEachIndexed { kind, (list, adapter) ->
                list.layoutManager = LinearLayoutManager(mActivity)
                list.adapter = adapter
                adapter.setOnItemClickListener(SearchDAppItemClickListener(this, kind)::onClick)
            }
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed; the
        // result goes to DAppSearchCallback number 1.
        HttpUserRequest.dappRecommend(lifecycleScope, DAppSearchCallback(this, 1))
        // A missing extra gives an empty string.
        binding.searchView.setContent(intent.getStringExtra("keyword").orEmpty())
    }
}
