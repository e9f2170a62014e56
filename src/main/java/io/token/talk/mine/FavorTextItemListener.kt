/*
 * Binds chat text favorites into the shared ItemFavorListBinding row with the picture frame
 * hidden. The content, sender name and time come from the first entry of the item's msg list. When
 * that list is null or empty, only the frame is hidden and the text views keep their previous
 * values.
 */
package io.token.talk.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.mine.databinding.ItemFavorListBinding

class FavorTextItemListener(
    adapter: FavorListActivity.FavorItemAdapter,
    val activity: FavorListActivity
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FavorInfo, FavorListActivity.FavorItemAdapter.ItemFavorVH> {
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
    ): FavorListActivity.FavorItemAdapter.ItemFavorVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorVH(ItemFavorListBinding.inflate(i, group, false))
    }

    override fun onBind(v: FavorListActivity.FavorItemAdapter.ItemFavorVH, position: Int, data: FavorInfo?) {
        // The frame is hidden before the null check so it stays gone even when no message can be
        // bound; the same layout shows it for DApp and Moment rows.
        v.binding.flImageText.isGone = true
        val favoritesMessage = data?.msg?.firstOrNull()
        if (favoritesMessage != null) {
            v.binding.tvContent.text = favoritesMessage.content
            v.binding.tvName.text =
                activity.mActivity.getString(R.string.chat) + "\t|\t" + (favoritesMessage.name ?: "")
            // timestamp is formatted without scaling, unlike created_at in the DApp, Moment and
            // Merge rows.
            v.binding.tvDateTime.text = DateUtils.formatTime(
                favoritesMessage.timestamp, "yyyy-MM-dd"
            )
        }
    }
}
