/*
 * Shows a paged list of successful invite records in a RecyclerView. initView wires up the list
 * and a scroll listener, then requests the first page. loadRecords sends page and pageSize to
 * HttpUserRequest.inviteRecords, guarded by the loading flag. It hands the response to
 * InviteRecordsLoadCallback together with the reset flag. The inner adapter keeps no list of its
 * own and binds straight from the activity's records.
 */
package io.token.talk.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.account.InviteRecord
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.mine.databinding.ActivityInviteRecordsBinding
import io.token.talk.mine.databinding.ItemInviteRecordBinding

@Route(path = "/mine/InviteRecordsActivity")
class InviteRecordsActivity : BaseActivity<ActivityInviteRecordsBinding>() {

    /**
     * Page index sent with the next request; a reset load sets it back to 0 before sending.
     */
    @JvmField var page = 0
    /**
     * While true, loadRecords returns at once and the scroll listener skips loading, so it has to
     * go back to false before any later page can be requested.
     */
    @JvmField var loading = false
    @JvmField val adapter = InviteRecordAdapter()
    @JvmField val records = ArrayList<InviteRecord>()
    @JvmField val pageSize = 20
    /**
     * When false, scrolling to the end stops requesting pages; a reset load sets it to true again.
     */
    @JvmField var hasMore = true

    override fun getViewBind(inflater: LayoutInflater): ActivityInviteRecordsBinding {
        return ActivityInviteRecordsBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.showTitleBar("成功邀请记录")
        titleBar.hideLine()
        binding.rvRecords.layoutManager = LinearLayoutManager(mActivity)
        binding.rvRecords.adapter = adapter
        binding.rvRecords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the list is scrolled down to its end
                if (dy > 0 && !loading && hasMore && !recyclerView.canScrollVertically(1)) {
                    loadRecords(false)
                }
            }
        })
        loadRecords(true)
    }

    /**
     * With reset true the paging state restarts at page 0 and hasMore true before the request, as
     * in the first call from initView. With reset false the current page value is requested as it
     * stands.
     */
    private fun loadRecords(reset: Boolean) {
        if (loading) {
            return
        }
        loading = true
        if (reset) {
            page = 0
            hasMore = true
        }
        HttpUserRequest.inviteRecords(
            lifecycleScope,
            page,
            pageSize,
            { InviteRecordsLoadCallback(this, reset).invoke(it) },
            HttpFailHandler(this, 2)
        )
    }

    inner class InviteRecordAdapter :
        RecyclerView.Adapter<InviteRecordAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemInviteRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Holder(binding)
        }

        /**
         * Reads the activity's records by position, so any change to records needs a matching
         * adapter notification. For example, reward 5 is shown as +5积分.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = records[position]
            holder.binding.tvName.text = item.username
            holder.binding.tvReward.text = "+${item.reward}积分"
            holder.binding.tvTime.text = item.createTime
        }

        override fun getItemCount(): Int {
            return records.size
        }

        inner class Holder(val binding: ItemInviteRecordBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
