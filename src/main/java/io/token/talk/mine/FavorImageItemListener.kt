/*
 * Binds chat image favorites by sizing the cover from the first message's width and height, then
 * setting the label and date and loading the message's content into the cover. onCreate inflates
 * ItemFavorImageBinding into an ItemFavorImageVH. onBind reads only the first entry of data.msg
 * and leaves the views unchanged when that list is null or empty. The activity supplies the
 * context for strings and image loading.
 */
package io.token.talk.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DateUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.mine.databinding.ItemFavorImageBinding

class FavorImageItemListener(
    adapter: FavorListActivity.FavorItemAdapter,
    val activity: FavorListActivity
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FavorInfo, FavorListActivity.FavorItemAdapter.ItemFavorImageVH> {
    override fun onViewAttachedToWindow(v: RecyclerView.ViewHolder) {
    }

    override fun onViewDetachedFromWindow(v: RecyclerView.ViewHolder) {
    }

    override fun onFailedToRecycleView(v: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * Returning true lets the row take the full width under a span-based layout manager.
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
    ): FavorListActivity.FavorItemAdapter.ItemFavorImageVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorImageVH(ItemFavorImageBinding.inflate(i, group, false))
    }

    override fun onBind(v: FavorListActivity.FavorItemAdapter.ItemFavorImageVH, position: Int, data: FavorInfo?) {
        val favoritesMessage = data?.msg?.firstOrNull()
        if (favoritesMessage != null) {
            // The returned pair is used as width (first) and height (second) in dp, and each is
            // converted to pixels below.
            val computeImageSize = ImageLoadUtils.computeImageSize(
                favoritesMessage.width.toFloat(), favoritesMessage.height.toFloat(), 110f
            )
            // The cast requires rivCover's parent to be a LinearLayout, or it throws
            // ClassCastException. Assigning the params back is what applies the new size.
            val layoutParams = v.binding.rivCover.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = DisplayUtils.dp2px(computeImageSize.first.toFloat())
            layoutParams.height = DisplayUtils.dp2px(computeImageSize.second.toFloat())
            v.binding.rivCover.layoutParams = layoutParams
            v.binding.tvName.text =
                activity.mActivity.getString(R.string.chat) + "\t|\t" + (favoritesMessage.name ?: "")
            // timestamp is formatted as-is, with no scaling by 1000 as is done for created_at in
            // the DApp, Moment and Merge rows.
            v.binding.tvDateTime.text = DateUtils.formatTime(
                favoritesMessage.timestamp, "yyyy-MM-dd"
            )
            ImageLoadUtils.loadDefaultPhoto(activity.mActivity, favoritesMessage.content, v.binding.rivCover)
        }
    }
}
