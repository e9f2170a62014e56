/*
 * Pages through a group's giveaways and shows each one with either a live countdown or a finished
 * label. For each page, onCallback requests the list and hands the results to LambdaDispatcher
 * kind 28. bindItemLayout fills each row and registers its countdown with the process-wide
 * CountdownTimerManager. Every timer is cancelled on a first-page load, in onPause and in
 * onDestroy. onResume then rebinds the rows so their countdowns start again. The push entry opens
 * GiveawayPushActivity for a result, and any result triggers a refresh.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callback.LambdaDispatcher
import app.giveaway.GiveawayListAction
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.network.entity.chat.GiveawayItem
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.timer.CountdownTimerManager
import io.token.talk.base.business.widget.decoration.VerticalItemSpacingDecoration
import io.token.talk.base.module.R

class GiveawayListActivity : BaseListPullLoadActivity<GiveawayItem>() {

    /**
     * Registered as a field initializer so that it exists before the activity starts, as the
     * activity result API requires. Every result, including a cancel, reloads the list.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onRefreshNet()
    }

    var groupId = ""

    var isAdmin = false

    companion object {

        fun start(activity: FragmentActivity, groupId: String, isAdmin: Boolean) {
            val mIntent = Intent(activity, GiveawayListActivity::class.java)
            mIntent.putExtra("groupId", groupId)
            mIntent.putExtra("isAdmin", isAdmin)
            activity.startActivity(mIntent)
        }
    }

    override fun getItemLayout(): Int {
        return R.layout.item_giveaway_list
    }

    override fun getTitleLabel(): String? {
        return mActivity.getString(R.string.giveaway)
    }

    override fun initView() {
        super.initView()
        // A missing groupId falls back to the empty string, and a missing isAdmin falls back to
        // false.
        groupId = intent.getStringExtra("groupId") ?: ""
        isAdmin = intent.getBooleanExtra("isAdmin", false)
        binding.ivEntrance.setImageResource(R.mipmap.icon_giveaway_push)
        binding.ivEntrance.visibility = View.VISIBLE
        binding.ivEntrance.setOnClick {
            val mIntent = Intent(mActivity, GiveawayPushActivity::class.java)
            mIntent.putExtra("groupId", groupId)
            mIntent.putExtra("isAdmin", isAdmin)
            launcher.launch(mIntent)
        }
        binding.listRv.addItemDecoration(VerticalItemSpacingDecoration(14))
        // Clears countdowns that are still running in the shared manager before any row of this
        // list binds.
        CountdownTimerManager.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // onPause cancelled every timer, so rebinding the rows here starts their countdowns again;
        // this is skipped while the list is still empty.
        if (!mItemAdapter.items.isEmpty()) {
            mItemAdapter.notifyDataSetChanged()
        }
    }

    override fun onCallback(pageIndex: Int, pageSize: Int) {
        // A page-1 load rebuilds the list from the top, so the timers of the old rows are dropped
        // before the new rows bind.
        if (pageIndex == 1) {
            CountdownTimerManager.cancelAll()
        }
        HttpChatRequest.giveawayList(
            mActivity.lifecycleScope,
            groupId,
            pageIndex,
            pageSize,
            LambdaDispatcher(this, 28)::invoke,
            GiveawayListAction(this, 0)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        CountdownTimerManager.cancelAll()
    }

    override fun onPause() {
        super.onPause()
        CountdownTimerManager.cancelAll()
    }

    override fun bindItemLayout(
        holder: QuickViewHolder, position: Int, item: GiveawayItem?
    ) {
        val countdownTv = holder.getView<TextView>(R.id.tvState)
        // Timer keys start with the TextView's hash. The cleanup below stops every earlier timer
        // of this reused TextView, whichever giveaway it counted, and removes it from all three maps.
        // 兜底：先停掉这个 tag（可能存在历史绑定）
        CountdownTimerManager.timers.keys.filter { it.startsWith("${countdownTv.hashCode()}_") }.forEach { timerTag ->
            val timer = CountdownTimerManager.timers[timerTag]
            // filter copied the matching keys into a new list, so removing map entries inside this
            // loop does not disturb the iteration.
            timer?.cancel()
            CountdownTimerManager.timers.remove(timerTag)
            CountdownTimerManager.viewRefs.remove(timerTag)
            CountdownTimerManager.tags.remove(timerTag)
        }

        // Status 1 gets the running countdown style; any other status, or a null item, gets the
        // finished style.
        if (item?.status == 1) {
            // end_time is in seconds and a missing value counts as 0; for example, end_time 100
            // gives endLong 100000 and residue 105000, a 5000 ms margin.
            val endLong = (item.end_time ?: 0L) * 1000L
            val residue = endLong + 5000

            countdownTv.setBackgroundResource(R.drawable.round_red_light_bg2)
            // 设置左侧图标（Drawable）
            val icon = ResourcesCompat.getDrawable(
                countdownTv.resources, R.mipmap.icon_giveaway_time_run, null
            )
            // setCompoundDrawables draws nothing without bounds, so the bounds are set here from
            // the drawable's minimum size.
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            countdownTv.setCompoundDrawables(icon, null, null, null)

            // 设置文字颜色
            countdownTv.setTextColor(ContextCompat.getColor(mActivity, R.color.red))

            // 显示第一次值，避免出现空白
            countdownTv.text = CountdownTimerManager.formatRemaining(residue)

            // When a countdown ends, GiveawayListAction removes the ended giveaway from the list.
            CountdownTimerManager.startCountdown(
                countdownTv, residue, item.giveaway_id, GiveawayListAction(this, 1)
            )
        } else {
            // This branch resets every style property the running branch sets, because the
            // TextView may come from a recycled row that was running.
            countdownTv.setBackgroundResource(R.drawable.round_theme7_18)
            // 设置左侧图标（Drawable）
            val icon = ResourcesCompat.getDrawable(
                countdownTv.resources, R.mipmap.icon_giveaway_time_end, null
            )
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            countdownTv.setCompoundDrawables(icon, null, null, null)

            // 设置文字颜色
            countdownTv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_theme4))
            countdownTv.text = mActivity.getString(R.string.finished)
        }

        holder.setText(R.id.tvPrize, "${item?.title} x ${item?.amount}")
        holder.setText(R.id.tvDescription, item?.content)
        ImageLoadUtils.loadPlaceholder(
            mActivity,
            item?.background_url,
            holder.getView<ImageView>(R.id.rivCover),
            R.mipmap.icon_giveaway_push_cover
        )
    }

    override fun onAdapterItemClick(position: Int, item: GiveawayItem?) {
        super.onAdapterItemClick(position, item)
        // A null item or a null giveaway_id opens the details screen with an empty id.
        GiveawayDetailsActivity.start(mActivity, item?.giveaway_id ?: "")
    }

}
