/*
 * Binds DApp favorites into the shared list row layout. onCreate inflates ItemFavorListBinding
 * into an ItemFavorVH, and onBind fills the text, date and optional icon from the FavorInfo fields
 * themselves rather than from its msg list. The adapter argument is received but not stored; the
 * activity is kept for its mActivity context.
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

class FavorDAppItemListener(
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

    /**
     * Returns false, while every other favor listener here returns true, so under a span-based
     * layout manager a DApp row is not stretched across all spans.
     */
    override fun isFullSpanItem(itemType: Int): Boolean {
        return false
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
        v.binding.tvContent.text = data?.content ?: ""
        v.binding.tvName.text = "DApp" + "\t|\t" + (data?.small_title ?: "")
        // created_at is multiplied by 1000 before formatting, so 60 becomes 60000; a null item
        // falls back to 0.
        v.binding.tvDateTime.text = DateUtils.formatTime(
            (data?.created_at ?: 0L) * 1000, "yyyy-MM-dd"
        )
        // Visibility is set in both branches because holders are reused: a row bound without an
        // image after one with an image must hide the frame again.
        if (data?.image.isNullOrEmpty()) {
            v.binding.flImageText.isVisible = false
        } else {
            v.binding.flImageText.isVisible = true
            ImageLoadUtils.loadDefaultPhoto(
                activity.mActivity, data?.image, v.binding.rivIcon
            )
        }
    }
}
