/*
 * Fills item_like_photo cells for a list of LikeUsers. An entry with a user_code shows its avatar,
 * loaded through ImageLoadUtils at 30 dp with icon_avatar as placeholder. Any other entry shows
 * the fixed icon_moment_like_more image.
 */
package io.token.talk.base.business.widget.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.business.R
import io.token.talk.base.business.network.entity.moment.LikeUsers

class PhotoLikeAdapter :BaseQuickAdapter<LikeUsers, QuickViewHolder>(){

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LikeUsers?) {
        val imageView = holder.getView<RoundedImageView>(R.id.rivPhoto)

        // A null item, or a null or empty user_code, takes this branch. So any entry without a
        // user_code shows the more icon, even if it has an avatar.
        if (TextUtils.isEmpty(item?.user_code)){
            imageView.setImageResource(R.mipmap.icon_moment_like_more)
        }else {
            ImageLoadUtils.loadSized(
                imageView.context,
                item?.avatar,
                imageView,
                R.mipmap.icon_avatar,
                DisplayUtils.dp2px(30f)
            )
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_like_photo,parent)
    }
}
