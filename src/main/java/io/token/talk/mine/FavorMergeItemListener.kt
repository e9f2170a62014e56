/*
 * Binds merged-forward chat favorites. onCreate inflates ItemFavorMergeBinding into an
 * ItemFavorMergeVH, and onBind fills a title, a nested preview of the saved messages, a source
 * label and the date. Binding is skipped when the item or its msg list is null, which leaves a
 * reused holder's views as they were.
 */
package io.token.talk.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.mine.databinding.ItemFavorMergeBinding

class FavorMergeItemListener(
    adapter: FavorListActivity.FavorItemAdapter,
    val activity: FavorListActivity
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FavorInfo, FavorListActivity.FavorItemAdapter.ItemFavorMergeVH> {
    override fun onViewAttachedToWindow(v: RecyclerView.ViewHolder) {
    }

    override fun onViewDetachedFromWindow(v: RecyclerView.ViewHolder) {
    }

    override fun onFailedToRecycleView(v: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun isFullSpanItem(itemType: Int): Boolean {
        return true
    }

    override fun onViewRecycled(v: RecyclerView.ViewHolder) {
    }

    override fun onCreate(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): FavorListActivity.FavorItemAdapter.ItemFavorMergeVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorMergeVH(ItemFavorMergeBinding.inflate(i, group, false))
    }

    override fun onBind(v: FavorListActivity.FavorItemAdapter.ItemFavorMergeVH, position: Int, data: FavorInfo?) {
        if (data != null) {
            val favoritesMessage = data.msg
            if (favoritesMessage != null) {
                // The title is the chat_history_of string formatted with small_title, followed by
                // the message count in parentheses; three saved messages end the title with "(3)".
                v.binding.tvMergeTitle.text =
                    activity.mActivity.getString(R.string.chat_history_of, data.small_title) + "(${favoritesMessage.size})"
                // The whole msg list, not just its first entry, is passed to the custom rvContent
                // view for its preview.
                v.binding.rvContent.setFavoritesMessages(favoritesMessage)
                v.binding.tvName.text =
                    activity.mActivity.getString(R.string.chat) + "\t|\t" + (data.small_title ?: "")
                // created_at is multiplied by 1000 before formatting, so 120 becomes 120000.
                v.binding.tvDateTime.text = DateUtils.formatTime(
                    data.created_at * 1000, "yyyy-MM-dd"
                )
            }
        }
    }
}
