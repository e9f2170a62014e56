package io.token.talk.base.business.widget.group

import android.content.Context
import android.widget.ImageView
import com.app.common.image.ImageLoadUtils
import io.token.talk.base.business.R

/**
 * Loads one member avatar (url or drawable id) into a NineGridImageView cell.
 */
class AppGridImageViewAdapter {
    fun onDisplayImage(context: Context, imageView: ImageView, item: Any?) =
        ImageLoadUtils.loadSized(context, item, imageView, R.mipmap.icon_avatar, 100)
}
