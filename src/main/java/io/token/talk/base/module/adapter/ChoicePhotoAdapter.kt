/*
 * Shows picked LocalMedia entries as thumbnails. An entry with a non-empty availablePath shows its
 * loaded image and a delete button. An entry with no path shows only the defaultIV placeholder.
 * Delete taps report the row position through deleteCallback, which the owning screen assigns.
 */
package io.token.talk.base.module.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.module.R

class ChoicePhotoAdapter : BaseQuickAdapter<LocalMedia, QuickViewHolder>() {

    companion object {
        const val defaultType: Int = 0
    }

    /**
     * The default is an empty lambda, so a delete tap before a callback is assigned does nothing.
     */
    var deleteCallback: ((Int) -> Unit) = {}

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LocalMedia?) {
        val path: String? = item?.availablePath

        val ivDelete = holder.getView<ImageView>(R.id.ivDelete)
        val rivPhoto = holder.getView<RoundedImageView>(R.id.rivPhoto)
        // isEmpty is true for both null and "", so a null item also falls into the placeholder
        // branch.
        if (TextUtils.isEmpty(path)) {
            rivPhoto.visibility = View.GONE
            holder.setGone(R.id.defaultIV, false)
            ivDelete.visibility = View.GONE
        } else {
            rivPhoto.visibility = View.VISIBLE
            holder.setGone(R.id.defaultIV, true)
            ImageLoadUtils.loadDefaultPhoto(context, path, rivPhoto)
            ivDelete.visibility = View.VISIBLE
        }

        // The listener is attached even when the button is hidden, and it reports the position as
        // it was at bind time.
        ivDelete.setOnClickListener { deleteCallback(position) }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_photo, parent)
    }

}
