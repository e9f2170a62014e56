/*
 * Holds the options for one image request, which ImageLoadUtils.load2 reads. create sets the
 * context, model and target view, and callers set the other fields directly.
 */
package com.app.common.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy

open class ImageLoadBuilder {
    var context: Context? = null
    var model: Any? = null
    var imageView: ImageView? = null
    var placeholderOnly: Boolean = false
    /**
     * Ids at or below zero, like the default -1, mean no error or placeholder image is set.
     */
    var errorRes: Int = -1
    var placeholderRes: Int = -1
    var scaleType: ScaleType = ScaleType.CENTER_CROP
    var timeout: Int = 0
    /**
     * One side above zero adds an OSS resize query to the URL, and both sides above zero fix
     * Glide's decoded size.
     */
    var width: Int = -1
    var height: Int = -1
    val diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL
    var listener: OnGlideRequestCallListener? = null

    fun scaleType(scaleType: ScaleType) {
        this.scaleType = scaleType
    }

    companion object {
        fun create(ctx: Context, model: Any?, imageView: ImageView?): ImageLoadBuilder {
            val builder = ImageLoadBuilder()
            builder.context = ctx
            builder.model = model
            builder.imageView = imageView
            return builder
        }
    }
}
