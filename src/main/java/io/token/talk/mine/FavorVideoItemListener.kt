/*
 * Binds chat video favorites. onCreate inflates ItemFavorVideoBinding into an ItemFavorVideoVH.
 * onBind sizes the card from the first message's width and height, then sets the duration, source
 * label, date and cover. Only the first entry of data.msg is read, and when there is no entry
 * nothing is bound.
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
import io.token.talk.mine.databinding.ItemFavorVideoBinding

class FavorVideoItemListener(
    adapter: FavorListActivity.FavorItemAdapter,
    val activity: FavorListActivity,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FavorInfo, FavorListActivity.FavorItemAdapter.ItemFavorVideoVH> {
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
    ): FavorListActivity.FavorItemAdapter.ItemFavorVideoVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorVideoVH(ItemFavorVideoBinding.inflate(i, group, false))
    }

    override fun onBind(v: FavorListActivity.FavorItemAdapter.ItemFavorVideoVH, position: Int, data: FavorInfo?) {
        val favoritesMessage = data?.msg?.firstOrNull()
        if (favoritesMessage != null) {
            // The sizing matches the image row but passes 140 instead of 110 as the third
            // argument. The returned pair is width then height in dp, and each is converted to
            // pixels below.
            val computeImageSize = ImageLoadUtils.computeImageSize(
                favoritesMessage.width.toFloat(), favoritesMessage.height.toFloat(), 140f
            )
            // The cast requires cardView's parent to be a LinearLayout, and assigning layoutParams
            // back is what applies the new size.
            val layoutParams = v.binding.cardView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = DisplayUtils.dp2px(computeImageSize.first.toFloat())
            layoutParams.height = DisplayUtils.dp2px(computeImageSize.second.toFloat())
            v.binding.cardView.layoutParams = layoutParams
            v.binding.tvVideoDuration.text = DateUtils.formatVideoDuration(favoritesMessage.time_len)
            v.binding.tvName.text =
                activity.mActivity.getString(R.string.chat) + "\t|\t" + (favoritesMessage.name ?: "")
            // timestamp is formatted as-is, not multiplied by 1000 as created_at is elsewhere.
            v.binding.tvDateTime.text = DateUtils.formatTime(
                favoritesMessage.timestamp, "yyyy-MM-dd"
            )
            // content is the cover source given to loadDefaultPhoto, the same field the image row
            // loads from.
            ImageLoadUtils.loadDefaultPhoto(activity.mActivity, favoritesMessage.content, v.binding.rivCover)
        }
    }
}
