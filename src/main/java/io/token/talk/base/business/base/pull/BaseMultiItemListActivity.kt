/*
 * Shows a paged, multi-type list with pull-to-refresh and load-more as the list nears its end.
 * Subclasses supply the adapter and a fetch method, onCallback(page, size), and report each result
 * through onHttpSuccess or onHttpFail. Both of those lead to onDataLoaded or an error state, which
 * replace or append items, move the shared page counter and set the footer load state.
 * loadBindData starts at page 1 via onRefreshNet, which checks connectivity before fetching, and
 * the trailing load-state listener fetches each later page. Open helpers add headers, footers, a
 * bottom view and the empty or error state views.
 */
package io.token.talk.base.business.base.pull

import android.text.TextUtils
import app.list.listeners.ItemChildClickDispatcher
import app.list.listeners.ItemLongClickDispatcher
import android.view.LayoutInflater
import androidx.camera.core.featuregroup.ActionDispatcher
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.utils.DisplayUtils
import com.app.common.utils.FastClickUtils
import com.app.common.utils.NetworkUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.base.HeaderAdapter
import io.token.talk.base.business.databinding.BasePullListBinding
import io.token.talk.base.business.databinding.LayoutFootViewBinding
import io.token.talk.base.business.etx.setOnRefreshListener
import io.token.talk.base.business.utils.ViewUtils
import java.util.Collections

abstract class BaseMultiItemListActivity<T : Any> : BaseActivity<BasePullListBinding>() {
    /**
     * Next page to request: reset to 1 by loadBindData and raised only by onDataLoaded when more
     * data is reported, so a first page with more data leaves it at 2.
     */
    var page = 1
    /**
     * Passed to every onCallback, and also used by onDataLoaded to judge whether page 1 was a
     * short page.
     */
    var pageSize = 20
    lateinit var mItemAdapter: BaseMultiItemAdapter<T>

    lateinit var helper: QuickAdapterHelper
    /**
     * Called once in initView; the returned adapter becomes mItemAdapter and is wrapped by helper.
     */
    abstract fun getItemAdapter(): BaseMultiItemAdapter<T>
    /**
     * The implementation must answer with onHttpSuccess or onHttpFail, since those paths, the
     * offline branch of onRefreshNet and finishRefresh are where this class clears the refreshing
     * flag.
     */
    abstract fun onCallback(page: Int, size: Int)

    /**
     * 初始化默认标题
     */
    abstract fun getTitleLabel(): String?

    override fun getViewBind(inflater: LayoutInflater): BasePullListBinding {
        return BasePullListBinding.inflate(inflater)
    }

    override fun initView() {

        if (getTitleLabel() != null) {
            titleBar.setTitle(getTitleLabel())
        }
        binding.refreshLayout.setOnRefreshListener(onRefresh = {
            ActionDispatcher(this, 7)()
        })
        // A column count of 1 or less gives a vertical list; for example, 3 gives a three-span
        // grid.
        if (getColumn() <= 1) {
            binding.listRv.layoutManager = LinearLayoutManager(mActivity)
        } else {
            binding.listRv.layoutManager = GridLayoutManager(mActivity, getColumn())
        }

        mItemAdapter = getItemAdapter()
        val builder = QuickAdapterHelper.Builder(mItemAdapter)
        // Loading is refused while a pull-to-refresh runs, so two requests are not made at once;
        // onLoad and onFailRetry both request the current page, which onDataLoaded has already
        // advanced and onHttpFail leaves unchanged.
        builder.setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun isAllowLoading(): Boolean {

                return !binding.refreshLayout.isRefreshing
            }

            override fun onLoad() {
                onCallback(page, pageSize)
            }

            override fun onFailRetry() {
                onCallback(page, pageSize)
            }
        })

        // The RecyclerView is given helper.adapter rather than mItemAdapter, so the load-state
        // footer and any added header or footer adapters are shown around the items.
        helper = builder.build()

        // A click is dropped when FastClickUtils.isFastClick(view.id, 200) returns true; otherwise
        // the item at that position is passed to onAdapterItemClick.
        mItemAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick(view.id, 200)) {
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position)
            onAdapterItemClick(position, item as T)
        }
        mItemAdapter.setOnItemLongClickListener(ItemLongClickDispatcher(this, 0))
        mItemAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInBottom)
        binding.listRv.adapter = helper.adapter

       // Subclasses override animationEnable to turn off the SlideInBottom animation set just
       // above.
       mItemAdapter.animationEnable = animationEnable()

        // Needed so the views later assigned to stateView, such as the empty and error layouts,
        // are shown when the list has no items.
        mItemAdapter.isStateViewEnable = true
        helper.leadingLoadStateAdapter?.isLoadEnable = true
        // With a preload size of 5, the trailing adapter asks for the next page when the list is
        // within 5 items of its end.
        helper.trailingLoadStateAdapter?.preloadSize = 5
        helper.leadingLoadStateAdapter?.preloadSize = 5
    }

    open fun animationEnable(): Boolean {
        return true
    }

    /**
     * 设置列数
     */
    open fun getColumn(): Int {
        return 1
    }

    /**
     * 点击回调
     */
    open fun onAdapterItemClick(position: Int, item: T) {

    }

    /**
     * 长按
     */
    open fun onAdapterItemLongClick(position: Int, item: T) {

    }

    /**
     * 子View点击回调
     */
    open fun onAdapterItemChildClick(view: View, position: Int, item: T) {

    }

    override fun loadBindData() {
        super.loadBindData()
        showLoadingView()
        // The page is reset before fetching so the first response replaces the list instead of
        // appending to it.
        page = 1
        onRefreshNet()
    }

    open fun items(): List<T>? {
        return mItemAdapter.items
    }

    override fun onRefresh() {
        // Only shows the refresh indicator; it makes no request itself.
        binding.refreshLayout.isRefreshing = true
    }

    open fun onRefreshNet() {

        // When offline, no request is made; the network error view replaces the list only on page
        // 1 with no items, otherwise the shown items stay and just the spinner stops.
        if (!NetworkUtils.isConnect()) {
            dismissProgress()
            if (page == 1 && mItemAdapter.items?.isEmpty() == true) {
                showDefaultView()
                mItemAdapter.stateView = ViewUtils.createNetworkErrorView(mActivity, getString(R.string.net_not))
            }
            binding.refreshLayout.isRefreshing = false
            return
        }
        //开始回调
        onCallback(page, pageSize)
    }

    open fun onHttpSuccess(list: List<T>?, total: Int) {
        // After page 1, the total counts items already shown plus the new batch; for example, 20
        // old and 20 new with total 45 gives 40 < 45, so hasMore is true.
        val dataOldSize = mItemAdapter.items?.size ?: 0
        var dataSize = 0
        if (list != null) {
            dataSize += list.size
        }
        // Old items count only after page 1, because page 1 replaces them. On page 1, 20 new items
        // with total 20 gives 20 < 20, which is false, so hasMore is false. A null or empty list
        // always reports no more.
        if (dataOldSize != 0 && page > 1) {
            dataSize += dataOldSize
        }
        if (dataSize == 0) {//加载不到数据
            onDataLoaded(list, false)
        } else {
            val hasMore = if (dataSize < total) true else false//是否有下一页
            onDataLoaded(list, hasMore)
        }

    }

    /**
     * A failed first page clears the list and shows the error layout; a failed later page keeps
     * the items and sets a trailing error, so a retry asks for the same page again.
     */
    open fun onHttpFail(error: String) {
        showDefaultView()
        binding.refreshLayout.isRefreshing = false
        if (page <= 1) {
            mItemAdapter.submitList(ArrayList<T>())
            mItemAdapter.stateView = getErrorLayout(error)
        } else {
            helper.trailingLoadState = LoadState.Error(Throwable(error))
        }
    }


    /**
     * Page 1 replaces the items and scrolls to the top; later pages append, and a null later page
     * appends nothing.
     */
    fun onDataLoaded(data: List<T>?, hasMore: Boolean) {
        showDefaultView()
        binding.refreshLayout.isRefreshing = false
        if (page == 1) {
            mItemAdapter.submitList(data)
            binding.listRv.scrollToPosition(0)
        } else {
            if (data != null) {
                mItemAdapter.addAll(data)
            }
        }
        if (mItemAdapter.items.isNotEmpty()) {
            mItemAdapter.stateView = null
        }


        // NotLoading(true) marks the end of the list when hasMore is false.
        helper.trailingLoadState = LoadState.NotLoading(!hasMore)

        if (hasMore) {
            page++
        } else {
            if (data == null) {
                if (page == 1) {
                    helper.trailingLoadState = LoadState.None
                }
            } else {
                //第一页的空数据和小于一页数据的
                if (page == 1 && data.size <= pageSize) {
                    helper.trailingLoadState = LoadState.None
                }
            }
        }
        // For an empty result, the empty view is assigned 300 ms later with the default label,
        // because an empty string is passed.
        if (mItemAdapter.items.isEmpty()) {
            handler.postDelayed({
                mItemAdapter.stateView = getEmptyLayout("")
            }, 300)


        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    open fun getErrorViewLabel(): String {
        return getString(R.string.page_error)
    }

    open fun getEmptyViewLabel(): String {
        return getString(R.string.page_empty)
    }

    /**
     * 默认错误布局
     */
    open fun getErrorLayout(error: String): View {
        // An empty error string falls back to getErrorViewLabel.
        return ViewUtils.createEmptyViewForIcon(mActivity, getErrorViewDrawableId(), if (TextUtils.isEmpty(error)) getErrorViewLabel() else error)
    }

    /**
     * 默认错误图标
     */
    open fun getErrorViewDrawableId(): Int {
        // The icon is chosen from connectivity at the time the error layout is built.
        return if (!NetworkUtils.isConnect()) {
            R.mipmap.icon_default_net
        } else {
            R.mipmap.icon_default_fail

        }
    }

    /**
     * 默认空数据样式
     */
    open fun getEmptyViewDrawableId(): Int {
        return R.mipmap.icon_default_empty
    }

    /**
     * 默认空数据布局
     */
    open fun getEmptyLayout(emptyLabel: String): View {
        return ViewUtils.createEmptyView(mActivity, getEmptyViewDrawableId(), if (TextUtils.isEmpty(emptyLabel)) getEmptyViewLabel() else emptyLabel)
    }

    open fun finishRefresh() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * 添加头部
     */
    open fun addHeaderLayout(view: View) {
        // The header container holds a single view, so each call replaces the previous header; the
        // same holds for the other layoutHeader and btmLayout helpers.
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(view)
    }

    /**
     * 添加头部[layoutId]
     */
    open fun addHeaderLayout(layoutId: Int): View {

        val view = LayoutInflater.from(mActivity).inflate(layoutId, null)
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(view)
        return view
    }

    /**
     * 添加头部[layoutId],[bind]
     */
    open fun addHeadView(@LayoutRes layoutId: Int, bind: QuickViewHolder.() -> Unit) {
        val adapter = HeaderAdapter(0)
        adapter.layoutId = layoutId
        adapter.binder = bind
        val value = Collections.unmodifiableList(helper.beforeAdapterList)
        if (value.contains(adapter)) {
            return
        }
        // Inserted at index 0 of the before-adapters, so the most recently added header is shown
        // first.
        helper.addBeforeAdapter(0, adapter)
    }

    /**
     * 添加脚部[layoutId][bind]
     */
    open fun addFootView(@LayoutRes layoutId: Int, bind: QuickViewHolder.() -> Unit) {
        val footerAdapter = FooterAdapter(0)
        footerAdapter.layoutId = layoutId
        footerAdapter.binder = bind
        val value = Collections.unmodifiableList(helper.afterAdapterList)
        if (value.contains(footerAdapter)) {
            return
        }
        // Appended at the end of the helper's after-adapter list.
        helper.addAfterAdapter(footerAdapter)


    }

    /**
     * 添加指定高度的头部[height]
     */
    open fun addHeaderHeight(height: Int): View {
        // Inflated against listRv without attaching it, so layoutParams exist to resize; the width
        // is set to the display width and the height is converted from dp.
        val infBind = LayoutFootViewBinding.inflate(LayoutInflater.from(mActivity), binding.listRv, false)
        val params: ViewGroup.LayoutParams = infBind.footView.layoutParams
        params.width = DisplayUtils.getDisplayPxWidth()
        params.height = DisplayUtils.dp2px(mActivity, height)
        infBind.footView.layoutParams = params
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(infBind.root)

        return infBind.root
    }

    /**
     * 添加底部View
     */
    open fun addBtmView(view: View) {
        binding.btmLayout.removeAllViews()
        binding.btmLayout.addView(view)
    }

    /**
     * 添加viewId点击事件
     */
    open fun addChildClickViewIds(vararg viewId: Int) {
        // Each id gets its own child-click listener on the item adapter.
        viewId.forEach {
            mItemAdapter.addOnItemChildClickListener(it, ItemChildClickDispatcher(this, 2))
        }

    }

    /**
     * 设置数据
     */
    open fun setData(index: Int, t: T) {
        mItemAdapter.set(index, t)
    }

    /**
     * 设置间隔
     */
    open fun setGridSpacingItem(spacing: Float, includeEdge: Boolean) {
        // Added only when listRv has no decoration yet, so repeated calls don't stack spacing, and
        // later spacing values are ignored.
        if (binding.listRv.itemDecorationCount == 0) {
            binding.listRv.addItemDecoration(GridSpacingItemDecoration(getColumn(), DisplayUtils.dp2px(mActivity, spacing), includeEdge))
        }

    }

}
