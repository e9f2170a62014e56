/*
 * Binds favors whose first msg entry is a voice message into an ItemFavorVoiceVH. onBind passes
 * time_len to the activity's initLayoutWidth to size the bubble, then fills the duration label,
 * the source label and the date.
 */
package io.token.talk.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.mine.databinding.ItemFavorVoiceBinding

/**
 * Binds IM voice favors from the first msg entry. The bubble width follows time_len.
 */
class FavorVoiceItemListener(
    adapter: FavorListActivity.FavorItemAdapter,
    val activity: FavorListActivity
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FavorInfo, FavorListActivity.FavorItemAdapter.ItemFavorVoiceVH> {
    override fun onViewAttachedToWindow(v: RecyclerView.ViewHolder) {
    }

    override fun onViewDetachedFromWindow(v: RecyclerView.ViewHolder) {
    }

    /**
     * Returning false tells RecyclerView not to reuse a holder that failed to recycle.
     */
    override fun onFailedToRecycleView(v: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * Returning true makes voice rows span all columns when the list uses a grid or staggered
     * layout.
     */
    override fun isFullSpanItem(itemType: Int): Boolean {
        return true
    }

    override fun onViewRecycled(v: RecyclerView.ViewHolder) {
    }

    override fun onCreate(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): FavorListActivity.FavorItemAdapter.ItemFavorVoiceVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorVoiceVH(ItemFavorVoiceBinding.inflate(i, group, false))
    }

    override fun onBind(v: FavorListActivity.FavorItemAdapter.ItemFavorVoiceVH, position: Int, data: FavorInfo?) {
        // firstOrNull gives null for an empty list as well as a null one.
        val favoritesMessage = data?.msg?.firstOrNull()
        // Without a first message nothing on the holder is changed.
        if (favoritesMessage != null) {
            // time_len is converted to Int for initLayoutWidth's buckets, so 25 gives a 120dp
            // bubble.
            val lenMs = favoritesMessage.time_len.toInt()
            // The width is set on toVoiceLayout by the activity, not by this listener.
            activity.initLayoutWidth(lenMs, v.binding.toVoiceLayout)
            // The label shows the raw time_len followed by two apostrophes, so 12 becomes 12''.
            v.binding.tvLeftVoiceTime.text = "${favoritesMessage.time_len}''"
            // The label joins the chat string, a tab-bar-tab separator and the sender name, or an
            // empty string when the name is null.
            v.binding.tvName.text =
                activity.mActivity.getString(R.string.chat) + "\t|\t" + (favoritesMessage.name ?: "")
            // timestamp is formatted as stored, with no scaling, as a yyyy-MM-dd date.
            v.binding.tvDateTime.text = DateUtils.formatTime(
                favoritesMessage.timestamp, "yyyy-MM-dd"
            )
        }
    }
}
