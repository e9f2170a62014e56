/*
 * Paged list of one user's moments, shown inside a profile host. loadData asks
 * HttpMomentRequest.momentUsersLists for a page of userId's posts and passes the result to the
 * base class's onHttpSuccess or onHttpFail. Each row is drawn by a MomentViewBind set to
 * user-centre mode. Row taps open the moment's details unless itemClickBlocked is set. A
 * MomentRefreshEvent observer tied to this fragment's lifecycle is registered in initView.
 */
package io.token.talk.moment

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.camera.core.featuregroup.ActionDispatcher
import app.callback.DispatchObserver
import app.moment.MomentUserListCallback
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.mine.account.UserCenterActivity
import io.token.talk.moment.widget.MomentViewBind

@Route(path = "/moment/MomentUserListFragment")
class MomentUserListFragment :
    BaseListPullLoadFragment<MomentInfo>() {

    override fun bindItemLayout(
        holder: QuickViewHolder,
        position: Int,
        item: MomentInfo?
    ) {
        // Row drawing is handed to MomentViewBind together with userId and two callbacks: one runs
        // ActionDispatcher 26, the other forwards its argument to MomentUserListCallback 1.
        mMomentViewBind.bindItem(
            mItemAdapter,
            holder,
            position,
            item,
            userId,
            { ActionDispatcher(this, 26)() },
            { MomentUserListCallback(this, 1).invoke(it) }
        )
    }

    override fun getItemLayout(): Int {
        return R.layout.item_moment_list
    }

    @Autowired
    @JvmField
    var userId: String = ""

    /**
     * While true, onAdapterItemClick still runs the base handler but opens no details page.
     */
    var itemClickBlocked: Boolean = false

    /**
     * Set at the start of initView. Calling bindItemLayout before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMomentViewBind: MomentViewBind

    override fun initView() {
        //bind
        mMomentViewBind = MomentViewBind().apply {
            this.ctx = mActivity
            this.isUserCenter = true
        }
        super.initView()
        setBackgroundColor(R.color.color_theme8)
        binding.listRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                onRvScrollState.invoke(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is compared with 0. dy = 12 (content moving toward the end) reports false, dy
                // = -12 reports true, and dy = 0 reports nothing.
                if (dy > DEFAULT_VALUE) {
                    onRvScrollUp.invoke(false)
                } else if (dy < DEFAULT_VALUE) {
                    onRvScrollUp.invoke(true)
                }
            }
        })

        // Rows changed elsewhere (like, delete, repost) are replaced or removed here.
        LiveEventBus.get(MomentRefreshEvent::class.simpleName.toString(), Any::class.java)
            .observe(this, DispatchObserver(this, 6))
    }

    // Public: featuregroup ActionDispatcher 26 reloads the list after a row's change.
    public override fun onRefresh() {
        super.onRefresh()
    }

    /**
     * The base handler always runs first, and the blocked check only decides whether details open.
     */
    override fun onAdapterItemClick(position: Int, item: MomentInfo) {
        super.onAdapterItemClick(position, item)
        if (itemClickBlocked) {
            return
        }
        val intent = MomentIntent(item)
        //去详情
        RouterMoment.openMomentDetails(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Requests the given page for userId on the activity's lifecycleScope. Posts, possibly null,
     * go to onHttpSuccess, and a failure message goes to onHttpFail.
     */
    override fun loadData(requestPage: Int, requestPageSize: Int) {
        HttpMomentRequest.momentUsersLists(
            mActivity.lifecycleScope,
            userId,
            requestPage,
            requestPageSize,
            onSuccess = {
                onHttpSuccess(it.posts?.toMutableList())
                if (it.posts.isNullOrEmpty() && requestPage == 1) {
                    // A host that is not a UserCenterActivity, including a null activity, ends the
                    // callback here.
                    if (activity !is UserCenterActivity) {
                        return@momentUsersLists
                    }
                    // An empty first page clears the host flag; empty later pages leave it
                    // unchanged. Other hosts are not touched.
                    if ((activity as UserCenterActivity).showMomentUserItemState) {
                        (activity as UserCenterActivity).showMomentUserItemState = false
                    }
                }
            }, onFail = { _, msg ->
                onHttpFail(msg)
            })
    }

    /**
     * Both scroll hooks are empty lambdas, so the scroll listener's calls have no further effect.
     */
    private val onRvScrollState: (Int) -> Unit = {}

    private val onRvScrollUp: (Boolean) -> Unit = {}

    companion object {
        /**
         * Threshold for dy: only nonzero scroll deltas trigger onRvScrollUp.
         */
        private const val DEFAULT_VALUE = 0
    }
}
