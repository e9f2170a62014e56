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

/**
 * Binds Moment favors into the same layout as DApp rows, labelled with the moment string.
 */
class FavorItemAdapterListener2(
    adapter: FavorListActivity.FavorItemAdapter,
    val activity: FavorListActivity
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FavorInfo, FavorListActivity.FavorItemAdapter.ItemFavorVH> {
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

    override fun f(context: Context, group: ViewGroup): FavorListActivity.FavorItemAdapter.ItemFavorVH {
        val i = LayoutInflater.from(context)
        return FavorListActivity.FavorItemAdapter.ItemFavorVH(ItemFavorListBinding.inflate(i, group, false))
    }

    override fun d(v: FavorListActivity.FavorItemAdapter.ItemFavorVH, data: FavorInfo?) {
        v.binding.tvContent.text = data?.content ?: ""
        v.binding.tvName.text =
            activity.getMActivity().getString(R.string.moment) + "\t|\t" + (data?.small_title ?: "")
        // created_at is scaled by 1000 here as in the DApp binder, so 3 becomes 3000.
        v.binding.tvDateTime.text =
            DateUtils.formatTime((data?.created_at ?: 0L) * 1000, "yyyy-MM-dd")
        // The image area is always shown here. Without an image, the content text is put in
        // tvAvatarContent instead of loading a picture.
        v.binding.flImageText.isVisible = true
        if (data?.image.isNullOrEmpty()) {
            v.binding.tvAvatarContent.isVisible = true
            v.binding.tvAvatarContent.text = data?.content ?: ""
        } else {
            ImageLoadUtils.loadDefaultPhoto(activity.getMActivity(), data?.image, v.binding.rivIcon)
        }
    }
}
