/*
 * Shows a paged list of T in a RecyclerView with pull-to-refresh and load-more; subclasses supply
 * the item layout, item binding and the request in onCallback. initView builds the layout manager,
 * the item adapter and a QuickAdapterHelper whose trailing listener asks for the current page.
 * loadBindData calls onRefreshNet, which resets page to 1 and calls onCallback. The subclass
 * reports back through onHttpSuccess, showPageList or onHttpFail, and these feed showPageResult or
 * the error state view. The shared page field decides the outcome: page 1 replaces the rows, later
 * pages append them, and the page number moves forward only when more data is expected.
 */
package io.token.talk.base.business.base.pull

import android.text.TextUtils
import app.list.listeners.ItemChildClickDispatcher
import app.list.listeners.PullActivityLongClickListener
import android.view.LayoutInflater
import androidx.camera.core.featuregroup.ActionDispatcher
import android.view.View
import androidx.annotation.LayoutRes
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
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.base.HeaderAdapter
import io.token.talk.base.business.databinding.BasePullListBinding
import io.token.talk.base.business.databinding.LayoutFootViewBinding
import io.token.talk.base.business.etx.setRefreshListener
import io.token.talk.base.business.utils.ViewUtils
import java.util.ArrayList
import java.util.Collections

/**
 * description : RecyclerView 列表父类 集成 下拉刷新与加载更多<br/>
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseListPullLoadActivity<T : Any> : BaseActivity<BasePullListBinding>() {

    companion object{
        const val DEFAULT_STATE = 0
    }
    /**
     * The next 1-based page to request; onRefreshNet resets it and only showPageResult increments
     * it.
     */
    var page = 1
    /**
     * Assigned in initView, so any method that touches it or helper must not run before initView.
     */
    open lateinit var mItemAdapter: BaseItemAdapter<T, QuickViewHolder>
    lateinit var helper: QuickAdapterHelper
    /**
     * Sent with each request and also used as the full-page threshold in showPageList and in the
     * page-1 footer check of showPageResult.
     */
    var pageSize = 20

    override fun initView() {
        if (getTitleLabel() != null) {
            titleBar.setTitle(getTitleLabel()!!)
        }
        binding.refreshLayout.setRefreshListener {
            ActionDispatcher(this, 5)()
        }
        // A column count of zero or below also gives a single linear list.
        if (getColumn() <= 1) {
            binding.listRv.layoutManager = LinearLayoutManager(mActivity)
        } else {
            binding.listRv.layoutManager = GridLayoutManager(mActivity, getColumn())
        }
        mItemAdapter = BaseItemAdapter<T, QuickViewHolder>(getItemLayout())
        mItemAdapter.setBindListener { holder, position, data ->
            bindItemLayout(holder, position, data)
        }
        // 加载更多：刷新中不加载，加载与失败重试都请求当前页
        helper=QuickAdapterHelper.Builder(mItemAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Blocks load-more while the refresh indicator is showing, so a pull refresh and a
                // trailing load do not request at the same time.
                override fun isAllowLoading(): Boolean = !binding.refreshLayout.isRefreshing

                override fun onLoad() {
                    // showPageResult has already moved page past the last loaded page, so this
                    // asks for the next page; a retry sends the same number because a failure
                    // never increments page.
                    onCallback(page, pageSize)
                }

                override fun onFailRetry() {
                    onCallback(page, pageSize)
                }
            })
                .build()

        mItemAdapter.setOnItemClickListener { _, view, position ->
            if (FastClickUtils.isFastClick(view.id, 200)) return@setOnItemClickListener
            onAdapterItemClick(position, mItemAdapter.getItem(position))
        }.setOnItemLongClickListener(PullActivityLongClickListener(this, 0))
        mItemAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInBottom)
        mItemAdapter.setOnItemLongClickListener(PullActivityLongClickListener(this, 1))
        // The RecyclerView gets the helper's combined adapter, which wraps mItemAdapter together
        // with the load-state adapter and any header or footer adapters.
        binding.listRv.adapter = helper.adapter
        mItemAdapter.animationEnable=animationEnable()
        // Needed so that a stateView set in onHttpFail or onRefreshNet is shown while the list is
        // empty.
        mItemAdapter.isStateViewEnable = true
        // 加载状态与预加载配置
        helper.leadingLoadStateAdapter?.isLoadEnable = true
        // A preload size of 5 starts loading once the list is scrolled to within 5 items of its
        // end.
        helper.trailingLoadStateAdapter?.preloadSize = 5
        helper.leadingLoadStateAdapter?.preloadSize = 5
    }

    open fun animationEnable(): Boolean = true

    open fun getColumn(): Int =
            1


    override fun getViewBind(inflater: LayoutInflater): BasePullListBinding =
            BasePullListBinding.inflate(inflater)

    open fun getEmptyViewDrawableId(): Int = R.mipmap.icon_default_empty

    open fun getEmptyViewLabel(): String = getString(R.string.page_empty)

    /**
     * Connectivity is checked when the error layout is built, so an offline failure gets the
     * network icon.
     */
    open fun getErrorViewDrawableId(): Int {
        return if (NetworkUtils.isConnect()) {
            R.mipmap.icon_default_fail
        } else {
            R.mipmap.icon_default_net
        }
    }

    open fun getErrorViewLabel(): String = getString(R.string.page_error)

    abstract fun getTitleLabel(): String?

    open fun addHeaderLayout(layoutId: Int): View {
        // Inflating with a null parent means layout params from the XML root are not applied.
        val view = LayoutInflater.from(mActivity).inflate(layoutId, null)
        // The header container holds one view, so each call replaces the previous header.
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(view)
        return view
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
     * 设置item的子控件的点击效果
     *
     * @param viewId
     */
    open fun addChildClickViewIds(vararg viewId: Int) {
        for (id in viewId) {

            mItemAdapter.addOnItemChildClickListener(id, ItemChildClickDispatcher(this, 0))

        }

    }

    /**
     * 添加底部布局，已添加过则忽略
     *
     */
    open fun addFootView(@LayoutRes layoutId: Int, bind: QuickViewHolder.() -> Unit) {
        val adapter=FooterAdapter()
        adapter.layoutId=layoutId
        adapter.binder=bind
        if (Collections.unmodifiableList(helper.afterAdapterList).contains(adapter)) return

        helper.addAfterAdapter(adapter)

    }

    /**
     * 添加头部布局，已添加过则忽略
     *
     */
    open fun addHeadView(@LayoutRes layoutId: Int, bind: QuickViewHolder.() -> Unit) {

        val adapter= HeaderAdapter()
        adapter.layoutId=layoutId
        adapter.binder=bind
        if (Collections.unmodifiableList(helper.beforeAdapterList).contains(adapter)) return

        // Inserting at index 0 places the newest header above any earlier ones.
        helper.addBeforeAdapter(0, adapter)
    }


    open fun addHeaderHeight(height: Int): View {
        // Inflated against listRv without attaching so that it gets layout params, which are then
        // overwritten with the display width and a height converted from dp.
        val footBinding = LayoutFootViewBinding.inflate(LayoutInflater.from(mActivity), binding.listRv, false);
        val layoutParams = footBinding.footView.layoutParams
        layoutParams.width = DisplayUtils.getDisplayPxWidth()
        layoutParams.height = DisplayUtils.dp2px(mActivity, height)
        footBinding.footView.layoutParams = layoutParams
        binding.layoutHeader.removeAllViews()
        binding.layoutHeader.addView(footBinding.root)
        return footBinding.root
    }

    /**
     * 完成刷新
     */
    open fun finishRefresh() {
        binding.refreshLayout.isRefreshing = false
    }

    open fun getEmptyLayout(emptyLabel: String): View {
        return ViewUtils.createEmptyView(
                mActivity,
                this.getEmptyViewDrawableId(),
                if (TextUtils.isEmpty(emptyLabel)) this.getEmptyViewLabel() else emptyLabel
        )
    }

    open fun getErrorLayout(error: String): View {
        return ViewUtils.createEmptyViewForIcon(
                mActivity,
                this.getErrorViewDrawableId(),
                if (TextUtils.isEmpty(error)) this.getErrorViewLabel() else error
        )
    }

    @LayoutRes
    abstract fun getItemLayout(): Int

    open fun items(): List<T>? {
        return mItemAdapter.items
    }

    /**
     * 按返回条数判断是否还有更多数据
     *
     * @param list Data
     */
    fun showPageList(list: List<T>?) {
        // A null result is handled as an empty page with nothing more to load.
        if (list == null) {
            showPageResult(ArrayList(), false)
            return
        }
        // Only a full page means more may follow: with pageSize 20, 20 rows gives hasMore true and
        // 19 gives false. A last page of exactly 20 rows therefore leads to one more request,
        // which comes back empty.
        showPageResult(list, list.isNotEmpty() && list.size >= pageSize)
    }

    override fun loadBindData() {
        super.loadBindData()
        // The loading view stays up until the result path calls showDefaultView.
        showLoadingView()
        onRefreshNet()
    }

    /**
     * 底部自动请求，下拉刷新，无缝重试 回调方法统一对外
     *
     * @param pageIndex 页码
     * @param pageSize  每页条数
     */
    abstract fun onCallback(pageIndex: Int, pageSize: Int)



    open fun onAdapterItemChildClick(
        view: View,
        position: Int,
        item: T?
    ) {
    }

    /**
     * item点击回调
     *
     * @param position
     */
    open fun onAdapterItemClick(
        position: Int,
        item: T?
    ) {
    }

    /**
     * item长按回调事件
     *
     * @param position
     */
    open fun onAdapterItemLongClick(
        position: Int,
        item: T?
    ) {
    }

    /**
     * http 请求错误
     *
     * @param error 错误信息
     */
    open fun onHttpFail(error: String) {
        showDefaultView()
        binding.refreshLayout.isRefreshing=false
        // If the first page fails, the rows are cleared and the error layout is shown; if a later
        // page fails, the loaded rows stay and the trailing footer shows the error, whose retry
        // sends the same page.
        if (page <= 1) {
            mItemAdapter.submitList(mutableListOf())
            mItemAdapter.stateView = getErrorLayout(error)
        } else {
            helper.trailingLoadState = LoadState.Error(Throwable(error))
        }
    }

    /**
     * http 请求成功
     *
     * @param list  数据
     * @param total 总条数
     */
    open fun onHttpSuccess(list: List<T>?, total: Int) {
        // count is read before the new rows are applied, so on a later page it is rows already shown
        // plus rows received. With 40 shown, 20 received and total 60, count is 60 and paging stops.
        val currentCount = mItemAdapter.items.size
        var count = list?.size ?: 0
        // On page 1, count is only the number of rows received, because those rows replace the
        // current ones.
        if (currentCount != 0 && page > 1) {
            count += currentCount
        }
        // No rows at all ends paging whatever total says.
        if (count == 0) {
            showPageResult(list, false)
            return
        }
        // On page 1, with 20 rows received and a total of 60, 20 < 60, so paging continues and
        // page becomes 2.
        showPageResult(list, count < total)
    }


    override fun onRefresh() {
        // Only shows the indicator; it sends no request.
        binding.refreshLayout.isRefreshing=true
    }

    /**
     * 重新刷新网络事件
     */
    open fun onRefreshNet(){
        // page is reset before the connectivity check, so even after an offline attempt the next
        // load starts from page 1.
        page = 1
        if (!NetworkUtils.isConnect()) {
            dismissProgress()
            // When offline and rows are already shown, they are kept and only the refresh
            // indicator is stopped.
            if (page == 1 && mItemAdapter.items.isEmpty()) {
                showDefaultView()
                mItemAdapter.stateView =
                    ViewUtils.createNetworkErrorView(mActivity, getString(R.string.net_not))
            }
            binding.refreshLayout.isRefreshing=false
            return
        }
        onCallback(page, pageSize)
    }

    abstract fun bindItemLayout(
        holder: QuickViewHolder,
        position: Int,
        item: T?
    )

    open fun setData(index: Int, t: T) {
        mItemAdapter.set(index, t)

    }

    open fun setGridSpacingItem(spacing: Float, includeEdge: Boolean) {
        // The spacing is added only when the list has no decoration yet, so repeated calls do not
        // stack spacing; any other decoration already present also prevents it.
        if (binding.listRv.itemDecorationCount == 0) {
            binding.listRv.addItemDecoration(GridSpacingItemDecoration(getColumn(), DisplayUtils.dp2px(mActivity, spacing), includeEdge))
        }
    }


    /**
     * 统一的网络数据返回
     *
     * @param list     Data
     * @param hasMore  是否还有更多数据
     */
    fun showPageResult(
        list: List<T>?,
        hasMore: Boolean
    ) {
        showDefaultView()
        binding.refreshLayout.isRefreshing=false
        if (page == 1) {
            // Page 1 replaces every row and scrolls back to the top.
            mItemAdapter.submitList(list)
            binding.listRv.scrollToPosition(0)
        } else if (list != null) {
            // Later pages append their rows; a null list adds nothing.
            mItemAdapter.addAll(list)
        }
        if (mItemAdapter.items.isNotEmpty()) {
            mItemAdapter.stateView =null
        }
        // NotLoading(true) marks the end of the data, so the trailing listener does not load
        // again.
        helper.trailingLoadState = LoadState.NotLoading(!hasMore)
        if (hasMore) {
            page += 1
        } else {
            if (list==null){
                if (page==1) helper.trailingLoadState = LoadState.None
            }else{
                // A single first page with no more data hides the trailing footer completely
                // instead of showing an end marker, e.g. 8 rows on page 1.
                if (page == 1 && list.size <= pageSize) helper.trailingLoadState = LoadState.None
            }
        }
        if (mItemAdapter.items.isEmpty()) {
            // When the list is still empty, showDefaultView runs once more after 300 ms.
            handler.postDelayed({ this.showDefaultView() }, 300)
        }
    }
}
