package io.token.talk.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.mine.databinding.ItemFavorMergeBinding

/**
 * Binds merged-forward favors, which carry the whole msg list rather than only its first entry.
 */
class FavorItemAdapterListener7(
    adapter: FavorListActivity.FavorItemAdapter,
    val activity: FavorListActivity
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FavorInfo, FavorListActivity.FavorItemAdapter.ItemFavorMergeVH> {
    override fun a(v: RecyclerView.ViewHolder) {
    }

    override fun b(v: RecyclerView.ViewHolder) {
    }

    override fun c(v: RecyclerView.ViewHolder) {
    }

    override fun g(): Boolean {
        return true
    }

    override fun onViewRecycled(v: RecyclerView.ViewHolder) {
    }

    override fun f(
        context: Context,
        group: ViewGroup,
    ): FavorListActivity.FavorItemAdapter.ItemFavorMergeVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorMergeVH(ItemFavorMergeBinding.inflate(i, group, false))
    }

    override fun d(v: FavorListActivity.FavorItemAdapter.ItemFavorMergeVH, data: FavorInfo?) {
        // With null data or a null msg list, nothing is set on the holder.
        if (data != null) {
            val favoritesMessage = data.msg
            if (favoritesMessage != null) {
                // The message count is appended to the title, so a list of 3 messages ends with
                // (3).
                v.binding.tvMergeTitle.text =
                    activity.getMActivity().getString(R.string.chat_history_of, data.small_title) + "(${favoritesMessage.size})"
                // The whole list goes to rvContent, which shows the merged messages.
                v.binding.rvContent.setFavoritesMessages(favoritesMessage)
                v.binding.tvName.text =
                    activity.getMActivity().getString(R.string.chat) + "\t|\t" + (data.small_title ?: "")
                // created_at is multiplied by 1000 as in the DApp binder, so 5 becomes 5000.
                v.binding.tvDateTime.text = DateUtils.formatTime(
                    data.created_at * 1000, "yyyy-MM-dd"
                )
            }
        }
    }
}
