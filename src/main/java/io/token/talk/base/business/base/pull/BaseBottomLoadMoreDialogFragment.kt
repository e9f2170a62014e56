/*
 * Base bottom dialog that shows a paged list with pull-to-refresh and scroll-to-bottom loading.
 * onInit gets the refresh layout, adapter and RecyclerView from the subclass, wraps the adapter in
 * a QuickAdapterHelper with a trailing load listener, and starts the first load. loadMore checks
 * the network and then calls onRequest. The subclass must report the result through onHttpSuccess
 * or onHttpFail. The shared page and pageSize fields decide whether a result replaces the list or
 * is appended to it.
 */
package io.token.talk.base.business.base.pull

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.utils.DisplayUtils
import com.app.common.utils.NetworkUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.R
import io.token.talk.base.business.etx.setOnRefresh
import io.token.talk.base.business.utils.ViewUtils

/**
 * 弹窗滚动加载列表
 */
abstract class BaseBottomLoadMoreDialogFragment<T : Any, VB : ViewBinding> : BaseBottomDialogFragment<VB>() {

    protected var refreshLayout: SwipeRefreshLayout? = null
        private set
    private var recyclerView: RecyclerView? = null
    open var mItemAdapter: BaseQuickAdapter<T, QuickViewHolder>? = null
    open var helper: QuickAdapterHelper? = null

    /**
     * 每页条数
     */
    var pageSize = 20

    /**
     * 请求页码
     */
    var page = 1

    override fun onInit() {
        super.onInit()
        refreshLayout = getSwipeRefreshLayout()
        mItemAdapter = getItemAdapter()
        recyclerView = getRecyclerView()
        // Refresh resets page to 1, so the next onHttpSuccess replaces the list instead of
        // appending to it.
        refreshLayout?.setOnRefresh {
            page = 1
            loadMore()
        }
        recyclerView?.layoutManager = LinearLayoutManager(mActivity)

        if (mItemAdapter != null) {
            helper = QuickAdapterHelper.Builder(mItemAdapter!!).setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    loadMore()
                }

                override fun onFailRetry() {
                    loadMore()
                }

                // Blocks load-more while a refresh is running, and whenever there is no refresh
                // layout.
                override fun isAllowLoading(): Boolean {
                    return refreshLayout != null && !refreshLayout!!.isRefreshing
                }
            }
            ).build()
            mItemAdapter?.setOnItemClickListener { adapter, view, position ->
                adapter.getItem(position)?.let { onClickItem(it, view, position) }
            }
            mItemAdapter?.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInBottom)
            recyclerView?.adapter = helper?.adapter
            mItemAdapter?.animationEnable = false
            mItemAdapter?.isStateViewEnable = true
            helper?.leadingLoadStateAdapter?.isLoadEnable = true
            // With page 1 and pageSize 20 this gives 15; it is computed once here and does not
            // follow later page changes.
            helper?.leadingLoadStateAdapter?.preloadSize = page * pageSize - 5
            mItemAdapter?.setStateViewLayout(mActivity, R.layout.layout_loading)
            // Starts the first page load as soon as the list is set up.
            loadMore()
        }
    }

    abstract fun getItemAdapter(): BaseQuickAdapter<T, QuickViewHolder>

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    abstract fun getRecyclerView(): RecyclerView

    abstract fun onClickItem(item: T, view: View, position: Int)

    fun loadMore() {
        // When offline, onRequest is skipped; the error view appears only for an empty first page,
        // and the refresh spinner is always stopped.
        if (!NetworkUtils.isConnect()) {
            if (page == 1 && mItemAdapter?.items?.isEmpty() == true) {
                mItemAdapter?.stateView = ViewUtils.createNetworkErrorView(mActivity, getString(R.string.net_not))
            }
            refreshLayout?.isRefreshing = false
            return
        }
        onRequest()
    }

    abstract fun onRequest()

    open fun onHttpSuccess(dataList: MutableList<out T>?) {
        refreshLayout?.isRefreshing = false
        helper?.trailingLoadState = LoadState.None
        // Page 1 replaces the list and scrolls to the top; later pages append, and a null list
        // adds nothing.
        if (page == 1) {
            mItemAdapter?.submitList(dataList)
            recyclerView?.scrollToPosition(0)
        } else {
            if (dataList != null) {
                mItemAdapter?.addAll(dataList)
            }
        }
        if (mItemAdapter?.items?.isEmpty() == false) {
            mItemAdapter?.stateView = null
        }
        // Only a full page means more may follow: with pageSize 20, 20 items set NotLoading(false)
        // and advance page, while 12 items set NotLoading(true) to mark the end.
        val hasData = !dataList.isNullOrEmpty() && dataList.size >= pageSize
        helper?.trailingLoadState = LoadState.NotLoading(!hasData)
        if (hasData) {
            page = page.plus(1)
        } else if (dataList == null) {
            if (page == 1) {
                helper?.trailingLoadState = LoadState.None
            }
        } else if (page == 1 && dataList.size <= pageSize) {
            helper?.trailingLoadState = LoadState.None
        }
        //空 显示空布局 忽略了切页的列表加载
        if (mItemAdapter?.items?.isEmpty() == true) {
            // The empty view is posted 300 ms later rather than set at once.
            handler.postDelayed({
                mItemAdapter?.stateView = ViewUtils.createListEmptyView(mActivity, getString(R.string.common_empty), getString(R.string.common_load_fail_retry_load))
            }, 300)
        }
    }

    open fun onHttpFail(error: String) {
        refreshLayout?.isRefreshing = false
        // A first-page failure shows an error view; a later failure shows a trailing error, and
        // onFailRetry reloads with page unchanged.
        if (page <= 1) {
            mItemAdapter?.stateView = ViewUtils.createNetworkErrorView(mActivity, error)
        } else {
            helper?.trailingLoadState = LoadState.Error(Throwable(error))
        }
    }

    override fun getHeight(): Int {
        // Nine tenths of the screen height, for example 1800 px on a 2000 px display.
        return DisplayUtils.getDisplayPxHeight(mActivity) * 9 / 10
    }
}
