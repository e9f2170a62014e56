/*
 * Provides a base fragment for paged lists: it builds a RecyclerView with a linear or grid layout,
 * wraps the subclass item adapter in a QuickAdapterHelper with a trailing load-more adapter, and
 * hooks up pull-to-refresh. Subclasses supply the item layout, bindItemLayout and loadData, then
 * report results through onHttpSuccess, onHttpSuccessWithTotal or onHttpFail; the two success
 * paths end in applyData. The shared page counter is reset to 1 by onRefreshNet and advanced only
 * by applyData, and loadMoreClosed gates trailing loads. initView must run before the header,
 * footer and child-click methods, since they use the lateinit adapter and helper.
 */
package io.token.talk.base.business.base.pull

import android.text.TextUtils
import app.list.listeners.ItemChildClickDispatcher
import app.list.listeners.PullFragmentLongClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.camera.core.featuregroup.ActionDispatcher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.utils.DisplayUtils
import com.app.common.utils.FastClickUtils
import com.app.common.utils.NetworkUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.base.HeaderAdapter
import io.token.talk.base.business.databinding.BasePullListBinding
import io.token.talk.base.business.databinding.LayoutFootViewBinding
import io.token.talk.base.business.etx.bindRefresh
import io.token.talk.base.business.utils.ViewUtils
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration

abstract class BaseListPullLoadFragment<T : Any> : BaseFragment<BasePullListBinding>() {

    /**
     * Next page to request. onLoad and onFailRetry reuse it as is, so after a successful page it
     * already points at the following one.
     */
    var page: Int = 1
    /**
     * Also the threshold in onHttpSuccess: a page with at least this many items counts as possibly
     * followed by more.
     */
    var pageSize: Int = 20
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    open lateinit var mItemAdapter: BaseItemAdapter<T, QuickViewHolder>
    lateinit var helper: QuickAdapterHelper
    /**
     * Only set in the single-column case, so it stays null in grid mode.
     */
    open var mLayoutManager: LinearLayoutManager? = null
    /**
     * Read by isAllowLoading and toggled by setCloseLoadMore and setEnableLoadMore.
     */
    private var loadMoreClosed = false

    /**
     * 列数（默认1列）,如果大于1，则为网格布局
     */
    protected open fun getColumn() = 1

    override fun initView() {
        super.initView()
        binding.refreshLayout.bindRefresh { ActionDispatcher(this, 6)() }
        // A column count of 1 or less gives a vertical list; for example, 3 gives a
        // GridLayoutManager with 3 spans.
        if (getColumn() <= 1) {
            mLayoutManager = LinearLayoutManager(mActivity)
            binding.listRv.layoutManager = mLayoutManager
        } else {
            binding.listRv.layoutManager = GridLayoutManager(mActivity, getColumn())
        }
        // Each bind is forwarded to bindItemLayout, so subclasses fill item views there.
        mItemAdapter = BaseItemAdapter(getItemLayout())
        mItemAdapter.setBindListener { holder, position, item ->
            bindItemLayout(holder, position, item)
        }

        // The helper's combined adapter, not mItemAdapter, is attached to the RecyclerView below,
        // so the load-more footer and any head or foot adapters are shown with the items.
        helper = QuickAdapterHelper.Builder(mItemAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Returns false while pull-to-refresh is running or load-more is closed.
                override fun isAllowLoading(): Boolean {
                    return !loadMoreClosed && !binding.refreshLayout.isRefreshing
                }

                override fun onLoad() {
                    loadData(page, pageSize)
                }

                // onHttpFail leaves page unchanged, so a retry requests the same page that failed.
                override fun onFailRetry() {
                    loadData(page, pageSize)
                }

            }).build()
        mItemAdapter.apply {
            setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<T> { adapter, view, position ->
                if (FastClickUtils.isFastClick(view.id, 200)) {
                    return@OnItemClickListener
                }
                // The item is cast unchecked to T.
                onAdapterItemClick(position, adapter.getItem(position) as T)
            })
            setOnItemLongClickListener(PullFragmentLongClickListener(this@BaseListPullLoadFragment, 0))
            setOnItemLongClickListener(PullFragmentLongClickListener(this@BaseListPullLoadFragment, 1))
            setItemAnimation(BaseQuickAdapter.AnimationType.SlideInBottom)
        }
        binding.listRv.adapter = helper.adapter

        mItemAdapter.animationEnable = animationEnable()
        // Required so the empty and error views assigned to stateView are displayed.
        mItemAdapter.isStateViewEnable = true
        helper.leadingLoadStateAdapter?.isLoadEnable = true
        // The trailing load starts while the user is still within 5 items of the end, not only on
        // reaching it.
        helper.trailingLoadStateAdapter?.preloadSize = 5
        helper.leadingLoadStateAdapter?.preloadSize = 5
    }

    open fun addHeaderHeight(height: Int): View = addHeaderHeight(height, -1)

    /**
     * Height is given in dp and converted to px, and the width is the full display width. For
     * example, 10 dp at a density of 3 gives 30 px. Any earlier header content is removed first.
     */
    open fun addHeaderHeight(height: Int, color: Int): View {
        val foot = LayoutFootViewBinding.inflate(LayoutInflater.from(mActivity), binding.listRv, false)
        // Any color other than the default is applied. The default of -1 leaves the background
        // unchanged.
        if (color != -1) {
            foot.footView.setBackgroundColor(color)
        }
        val layoutParams = foot.footView.layoutParams
        layoutParams.width = DisplayUtils.getDisplayPxWidth()
        layoutParams.height = DisplayUtils.dp2px(mActivity, height).toInt()
        foot.footView.layoutParams = layoutParams
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(foot.root)
        return foot.root
    }


    /**
     * Same spacer as the header version, placed in btmLayout, with no color option.
     */
    open fun addFootHeight(height: Int): View {
        val foot = LayoutFootViewBinding.inflate(LayoutInflater.from(mActivity), binding.listRv, false)
        val layoutParams = foot.footView.layoutParams
        layoutParams.width = DisplayUtils.getDisplayPxWidth()
        layoutParams.height = DisplayUtils.dp2px(mActivity, height).toInt()
        foot.footView.layoutParams = layoutParams
        binding.btmLayout.removeAllViews()
        binding.btmLayout.addView(foot.root)
        return foot.root
    }

    open fun addHeaderLayout(layoutId: Int): View {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied.
        val v = LayoutInflater.from(mActivity).inflate(layoutId, null)
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(v)
        return v
    }

    open fun addHeaderLayout(layoutId: Int, header: View?): View {
        val v = LayoutInflater.from(mActivity).inflate(layoutId, null)
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(v)
        // The optional header is added after the inflated view, so it appears below it.
        header?.let { binding.layoutHeader.addView(it) }
        return v
    }

    open fun addHeaderLayout(view: View) {
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(view)
    }

    open fun addBtmView(view: View) {
        binding.btmLayout.removeAllViews()
        binding.btmLayout.addView(view)
    }

    /**
     * 添加item内部点击事件id
     */
    open fun addChildClickViewIds(vararg viewId: Int) {
        // Each id gets its own ItemChildClickDispatcher with this fragment and 1.
        viewId.forEach {
            mItemAdapter.addOnItemChildClickListener(it, ItemChildClickDispatcher(this, 1))
        }
    }

    open fun addFootView(@LayoutRes layoutId: Int, bind: (holder: QuickViewHolder) -> Unit) {
        val footLayout = FooterAdapter()
        footLayout.apply {
            this.layoutId = layoutId
            this.binder = bind
        }
        if (helper.afterAdapterList.contains(footLayout)) {
            return
        }
        helper.addAfterAdapter(footLayout)
    }

    open fun addHeadView(@LayoutRes layoutId: Int, bind: (holder: QuickViewHolder) -> Unit) {
        val headLayout = HeaderAdapter()
        headLayout.apply {
            this.layoutId = layoutId
            this.binder = bind
        }
        if (helper.beforeAdapterList.contains(headLayout)) {
            return
        }
        // Inserted at index 0, so a head view added later appears above earlier ones.
        helper.addBeforeAdapter(0, headLayout)
    }


    open fun refreshListener() {
    }

    @LayoutRes
    protected abstract fun getItemLayout(): Int

    /**
     * 是否启动动画，默认为启动
     */
    protected open fun animationEnable(): Boolean {
        return true
    }

    /**
     * 加载数据，参数根据页面而定
     */
    protected abstract fun loadData(page: Int, pageSize: Int)

    /**
     * 根据数据总数判断是否还可以加载更多
     * @param list 数据列表
     * @param total 数据总数
     */
    fun onHttpSuccessWithTotal(list: MutableList<T>?, total: Int) {
        // After page 1, count adds the new list to the items already in the adapter. For example, with 20 items
        // shown, 20 received and a total of 45, count is 40, which is below 45, so more pages may
        // be loaded.
        if (!isViewInitiated) return
        val size = mItemAdapter.items.size
        var count = list?.size ?: 0
        if (size != 0 && page != 1) {
            count += size
        }
        // A page-1 request that returns an empty or null list lands here and disables load-more.
        if (count == 0) {
            applyData(list, false, true)
            return
        }
        applyData(list, count < total, true)
    }

    /**
     * 数据加载完成
     * @param list 数据列表
     * @param canLoadMore 是否可以加载更多
     * @param autoScrollToTop 是否自动滚动到顶部
     */
    fun applyData(list: MutableList<T>?, canLoadMore: Boolean, autoScrollToTop: Boolean) {
        // Results that arrive before the view is initiated are ignored.
        if (!isViewInitiated) return
        showDefaultView()
        isLoaded = true
        binding.refreshLayout.isRefreshing = false
        // The trailing state is cleared before the list changes and set again further down.
        helper.trailingLoadState = LoadState.None
        if (page == 1) {
            // 因为可能数据相等，导致不刷新，所以重新创建集合。
            val tempList = list?.toMutableList() ?: mutableListOf()
            mItemAdapter.submitList(tempList)
            if (autoScrollToTop) {
                binding.listRv.scrollToPosition(0)
            }
        } else {
            // Later pages are appended; a null list adds nothing but still updates the trailing
            // state.
            list?.let { mItemAdapter.addAll(it) }
        }
        // With items present, any empty or error view left from an earlier load is removed.
        if (mItemAdapter.items.isNotEmpty()) mItemAdapter.stateView = null
        // The flag marks the end of data, so false keeps load-more active and true shows the end
        // state.
        helper.trailingLoadState = LoadState.NotLoading(!canLoadMore)
        if (canLoadMore) {
            //可能还有数据加载
            page++
        } else if (list == null) {
            if (page == 1) {
                //第一页没数据,隐藏加载更多
                helper.trailingLoadState = LoadState.None
            }
        } else {
            // For example, 12 items on page 1 with pageSize 20 hide the footer entirely instead of
            // showing an end-of-list row.
            if (page == 1 && list.size <= pageSize) {
                // 就一页数据，也不需要加载更多
                helper.trailingLoadState = LoadState.None
            }
        }
        if (mItemAdapter.items.isEmpty()) {
            // The empty view is assigned after a 300 ms delay through the handler from
            // BaseFragment.
            handler.postDelayed({
                mItemAdapter.stateView = getEmptyLayout("")
            }, 300)
        }
    }

    /**
     * 当前列表item集合
     */
    open fun items(): List<T>? = mItemAdapter.items

    protected open fun onRefresh() {
        // The spinner is shown here because onRefreshNet alone does not show it.
        binding.refreshLayout.isRefreshing = true
        onRefreshNet()
    }

    open fun onRefreshNet() {
        page = 1
        // When offline and checkNetWork is true, the network error view replaces the list only if
        // it is empty; existing items stay, and loadData is skipped.
        if (!NetworkUtils.isConnect() && checkNetWork()) {
            if (page == 1 && mItemAdapter.items.isEmpty()) {
                this.showDefaultView()
                val message = getString(R.string.net_not)
                mItemAdapter.stateView = ViewUtils.createNetworkErrorView(mActivity, message)
            }
            binding.refreshLayout.isRefreshing = false
            return
        }
        loadData(page, pageSize)
    }

    /**
     * Order matters: the loading view is shown first, then cached data, then the network request
     * for page 1.
     */
    override fun lazyInit() {
        showLoadingView()
        loadCacheData()
        onRefreshNet()
    }

    /**
     * 加载缓存数据，子类可以复写
     */
    open fun loadCacheData() {
    }

    /**
     * 是否需要先检查网络是否可用，子类可以复写
     */
    open fun checkNetWork(): Boolean {
        return true
    }

    open fun onAdapterItemClick(position: Int, item: T) {
    }

    open fun onAdapterItemLongClick(position: Int, view: View, item: T) {
    }

    open fun onAdapterItemChildClick(view: View, position: Int, item: T) {
    }

    protected abstract fun bindItemLayout(holder: QuickViewHolder, position: Int, item: T?)

    /**
     * 关闭adapter加载更多
     */
    open fun setCloseLoadMore() {
        // With the flag set, isAllowLoading returns false, so the trailing adapter stops calling
        // onLoad.
        loadMoreClosed = true
        helper.leadingLoadStateAdapter?.isLoadEnable = false
        helper.trailingLoadStateAdapter?.preloadSize = 5
        helper.leadingLoadStateAdapter?.preloadSize = 5
    }

    /**
     * 打开adapter加载更多
     */
    open fun setEnableLoadMore() {
        loadMoreClosed = false
        helper.leadingLoadStateAdapter?.isLoadEnable = true
        helper.trailingLoadStateAdapter?.preloadSize = 5
        helper.leadingLoadStateAdapter?.preloadSize = 5
    }

    open fun finishRefresh() {
        binding.refreshLayout.isRefreshing = false
    }

    open fun getEmptyLayout(emptyLabel: String): View {
        var showLabel = emptyLabel
        // An empty label falls back to getEmptyViewLabel.
        if (TextUtils.isEmpty(emptyLabel)) {
            showLabel = getEmptyViewLabel()
        }
        return ViewUtils.createEmptyView(mActivity, getEmptyViewDrawableId(), showLabel)
    }

    protected open fun getEmptyViewDrawableId(): Int {
        return R.mipmap.icon_default_empty
    }

    protected open fun getEmptyViewLabel(): String {
        return mActivity.getString(R.string.page_empty)
    }

    protected open fun getErrorLayout(error: String): View {
        var defaultLabel = error
        if (TextUtils.isEmpty(defaultLabel)) {
            defaultLabel = getErrorViewLabel()
        }
        return ViewUtils.createEmptyViewForIcon(mActivity, getErrorViewDrawableId(), defaultLabel)
    }

    protected open fun getErrorViewDrawableId(): Int {
        // The icon reflects connectivity at the moment the error view is built.
        return if (!NetworkUtils.isConnect()) {
            R.mipmap.icon_default_net
        } else {
            R.mipmap.icon_default_fail
        }
    }

    protected open fun getErrorViewLabel(): String {
        return mActivity.getString(R.string.page_error)
    }

    open fun onHttpFail(error: String) {
        if (!isViewInitiated) return
        showDefaultView()
        // isLoaded stays false after a failed first page and is true after a failed later page.
        isLoaded = page != 1
        binding.refreshLayout.isRefreshing = false
        // A failed first page, including the offline case, clears the list and shows the error
        // view; a failed later page keeps the items and sets the trailing Error state, whose retry
        // calls onFailRetry.
        if (page <= 1) {
            mItemAdapter.submitList(ArrayList())
            //第一页失败，包含无网情况
            mItemAdapter.stateView = getErrorLayout(error)
        } else {
            //第一页之后的失败
            helper.trailingLoadState = LoadState.Error(Throwable(error))
        }
    }

    fun onHttpSuccess(data: MutableList<T>?) {
        // A null result is handled like an empty page with no more data.
        data ?: return applyData(ArrayList(), false, true)
        // With pageSize 20, 20 items give canLoadMore true and page advances; 19 give false.
        applyData(data, data.isNotEmpty() && data.size >= pageSize, true)
    }

    /**
     * 修改item数据，并刷新
     */
    open fun setData(index: Int, data: T) {
        mItemAdapter.set(index, data)
    }

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): BasePullListBinding {
        return BasePullListBinding.inflate(LayoutInflater.from(mActivity))
    }

    open fun setGridSpacingItem(spacing: Float, includeEdge: Boolean) {
        // The decoration is added only when none exists, so repeated calls do not stack spacing;
        // the span count comes from getColumn.
        if (binding.listRv.itemDecorationCount <= 0) {
            binding.listRv.addItemDecoration(GridSpacingItemDecoration(getColumn(), DisplayUtils.dp2px(mActivity, spacing).toInt(), includeEdge))
        }
    }
}
