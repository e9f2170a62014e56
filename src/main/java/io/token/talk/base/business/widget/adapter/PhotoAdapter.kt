/*
 * Binds each ImageEntity to the rivPhoto image of an item_photo row. It passes the entity's url,
 * the default_photo placeholder and a size to ImageLoadUtils.loadSized.
 */
package io.token.talk.base.business.widget.adapter

import android.content.Context
import android.view.ViewGroup
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.business.R
import io.token.talk.base.business.network.entity.ImageEntity

class PhotoAdapter :BaseQuickAdapter<ImageEntity, QuickViewHolder>(){
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ImageEntity?) {
        val imageView = holder.getView<RoundedImageView>(R.id.rivPhoto)
        // The size is the item's height, or 80 dp converted to pixels when the item or its height
        // is null. A null item also passes a null url.
        ImageLoadUtils.loadSized(
            imageView.context,
            item?.url,
            imageView,
            R.mipmap.default_photo,
            item?.height?:DisplayUtils.dp2px(80f)
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_photo,parent)
    }


}
