/*
 * Binds moment favorites into the shared ItemFavorListBinding row. It uses the FavorInfo fields
 * directly, as the DApp listener does, but with a moment label. The picture frame is always shown,
 * and when the item has no image its content text takes the picture's place. A null item binds
 * empty text and a zero timestamp.
 */
package io.token.talk.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.mine.databinding.ItemFavorListBinding

class FavorMomentItemListener(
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

    override fun onCreate(context: Context, group: ViewGroup, viewType: Int): FavorListActivity.FavorItemAdapter.ItemFavorVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorVH(ItemFavorListBinding.inflate(i, group, false))
    }

    override fun onBind(v: FavorListActivity.FavorItemAdapter.ItemFavorVH, position: Int, data: FavorInfo?) {
        v.binding.tvContent.text = data?.content ?: ""
        v.binding.tvName.text =
            activity.mActivity.getString(R.string.moment) + "\t|\t" + (data?.small_title ?: "")
        v.binding.tvDateTime.text =
            DateUtils.formatTime((data?.created_at ?: 0L) * 1000, "yyyy-MM-dd")
        // The frame is shown unconditionally, unlike the DApp row, which hides it when there is no
        // image, because this row always has either a picture or the text placeholder.
        v.binding.flImageText.isVisible = true
        // Both branches set tvAvatarContent's visibility because holders are reused; the text
        // branch neither loads nor clears rivIcon.
        if (data?.image.isNullOrEmpty()) {
            v.binding.tvAvatarContent.isVisible = true
            v.binding.tvAvatarContent.text = data?.content ?: ""
        } else {
            v.binding.tvAvatarContent.isVisible = false
            ImageLoadUtils.loadDefaultPhoto(activity.mActivity, data?.image, v.binding.rivIcon)
        }
    }
}
