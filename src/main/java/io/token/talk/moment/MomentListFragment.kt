/*
 * Shows one pull-to-refresh, paged list of moments whose source is set by type and topic. The base
 * class drives paging and calls loadData, and the results go back through MomentListCallback and
 * DispatchCallback. Rows are drawn by MomentViewBind, and a tap opens the moment's details unless
 * itemClickBlocked is set.
 */
package io.token.talk.moment

import androidx.lifecycle.lifecycleScope
import app.callback.DispatchObserver
import app.market.search.DispatchCallback
import app.moment.MomentListCallback
import app.moment.MomentListRunnable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.enums.MomentPageType
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.moment.widget.MomentViewBind

/**
 * One page of the moment feed: explore, following or one topic, chosen by the "type" and "topic"
 * arguments.
 */
@Route(path = "/moment/MomentListFragment")
class MomentListFragment : BaseListPullLoadFragment<MomentInfo>() {

    /**
     * EXPLORE unless the route supplies a type argument.
     */
    @Autowired
    @JvmField
    var type: MomentPageType = MomentPageType.EXPLORE

    @Autowired
    @JvmField
    var topic: String = ""

    /**
     * When true, taps still reach the base handler, but no details screen opens.
     */
    @JvmField
    var itemClickBlocked: Boolean = false

    private lateinit var mMomentViewBind: MomentViewBind

    override fun getItemLayout(): Int {
        return R.layout.item_moment_list
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: MomentInfo?) {
        // The row's refresh callback reloads the whole list through onRefresh.
        mMomentViewBind.bindItem(mItemAdapter, holder, position, item, "", { onRefresh() }, { MomentListCallback(this, 0).invoke(it) })
    }

    override fun initView() {
        // Assigned before super.initView(). bindItemLayout reads this lateinit field, and any read
        // before assignment throws UninitializedPropertyAccessException.
        mMomentViewBind = MomentViewBind().apply { this.ctx = mActivity }
        super.initView()
        setBackgroundColor(R.color.color_theme8)
        // Rows changed elsewhere (like, delete, repost) are replaced or removed here.
        LiveEventBus.get(MomentRefreshEvent::class.simpleName.toString(), Any::class.java)
            .observe(this, DispatchObserver(this, 5))
    }

    // Public: MomentListRunnable 0 and ActionDispatcher 25 reload the feed from outside.
    public override fun onRefresh() {
        super.onRefresh()
    }

    override fun onAdapterItemClick(position: Int, item: MomentInfo) {
        super.onAdapterItemClick(position, item)
        if (itemClickBlocked) return
        RouterMoment.openMomentDetails(MomentIntent(item))
    }

    override fun loadData(requestPage: Int, requestPageSize: Int) {
        // The page number and size come from the base pager; success and failure go to the
        // dispatch objects with selectors 1 and 12.
        HttpMomentRequest.momentLists(
            mActivity.lifecycleScope, type, requestPage, requestPageSize, topic,
            onSuccess = { MomentListCallback(this, 1).invoke(it) },
            onFail = { code, msg -> DispatchCallback(this, 12)(code, msg) }
        )
    }

    fun smoothScrollToTop() {
        // Queued on the list view instead of run now, so the scroll happens on a later main-thread
        // pass.
        binding.listRv.post(MomentListRunnable(this, 1))
    }
}
