/*
 * Turns an ImageLoadBuilder into a Glide request and sizes image previews. load2 returns early
 * when the context or view is missing, then rewrites string models: http becomes https, gif URLs
 * take their own asGif request, and other URLs with a width or height gain an OSS resize query. It
 * then applies placeholder, error image, scale type, fixed size, disk cache strategy, listener and
 * timeout, in that order, before loading into the view. The loadX helpers fill a preset builder
 * and pass it to load2.
 */
package com.app.common.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.app.common.R
import com.app.common.utils.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object ImageLoadUtils {
    /**
     * Fits width and height into a box whose longer side is maxWidth, and caps the ratio at 3:1.
     * For example, 400x100 with the default 140 gives (140, 46.67), and 300x200 gives (140,
     * 93.33).
     */
    fun computeImageSize(width: Float, height: Float, maxWidth: Float = 140f): Pair<Float, Float> {
        var size = maxWidth * 2 / 3
        // A zero side leaves the ratio unknown, so a square of two thirds of maxWidth is returned,
        // which is 93.33 by default.
        if (width == 0f || height == 0f) return Pair(size, size)
        if (width / height >= 1) { // 横宽长度是比较长的
            if (width / height >= 3) { // 横图
                return Pair(maxWidth, maxWidth / 3)
            }
            return Pair(maxWidth, maxWidth * height / width)
        } else { // 纵长长度是比较长的
            if (height / width >= 3) { // 长图
                return Pair(maxWidth / 3, maxWidth)
            }
            return Pair(maxWidth * width / height, maxWidth)
        }
    }

    fun load2(builder: ImageLoadBuilder) {
        val context = builder.context ?: return
        val imageView = builder.imageView ?: return
        var model = builder.model
        when (model) {
            is Int -> {
                // Int models at or below zero return before any request, so no placeholder or
                // error image is shown.
                if (model <= 0) {
                    return
                }
            }
            is String -> {
                // Empty text sets the error image directly when one exists and skips Glide, so the
                // listener is never called.
                if (TextUtils.isEmpty(model)) {
                    if (builder.errorRes > 0) {
                        imageView.setImageResource(builder.errorRes)
                    }
                    return
                }
                var str = builder.model as String
                if (str.startsWith("http://")) {
                    str = str.replace("http://", "https://")
                    model = str
                }
                // The gif test only looks at the end of the text, so a gif URL with a query string
                // takes the Drawable path. This request sets no placeholder, error image, scale,
                // size or timeout.
                if (!builder.placeholderOnly
                    && (str != null && (str.endsWith(".gif") || str.endsWith(".GIF")))) {
                    Glide.with(context).asGif().load(str).listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable?>, isFirstResource: Boolean): Boolean {
                            builder.listener?.onRequestFailed()
                            // Returning false lets Glide go on to show the failure or the image on
                            // the target as usual.
                            return false
                        }

                        override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            builder.listener?.onRequestSuccess()
                            return false
                        }
                    }).into((imageView))
                    return
                }
                // Resizing needs UriUtils.isHttpUrl to accept the text and an ending other than
                // gif or svg, checked in all-lower or all-upper case.
                if (UriUtils.isHttpUrl(str) && !str.endsWith(".gif") && !str.endsWith(".GIF") && !str.endsWith(".svg") && !str.endsWith(".SVG")) {
                    if (builder.height > 0 || builder.width > 0) {
                        //可切尺寸
                        val h = builder.height
                        val w = builder.width
                        val url = str
                        if (!url.contains("?x-oss-process=image/resize,")) {
                            var sb = StringBuffer(url)
                            if (!url.contains("?x-oss-process=image/resize,")) {
                                sb.append(if (url.contains("?")) "&" else "?").append("x-oss-process=image/resize,")
                                if (h > 0) {
                                    sb.append("h_").append(h).append(",")
                                }
                                if (w > 0) {
                                    sb.append("w_").append(w).append(",")
                                }
                                sb.append("m_fill")
                            }
                            model = sb.toString()
                        }
                    }
                }
            }
        }
        // Any model that is not a String, such as a positive Int, reaches Glide unchanged.
        val request: RequestBuilder<Drawable> = Glide.with(context).load(model)
        if (builder.placeholderRes > 0) {
            //占位图
            request.placeholder(builder.placeholderRes) //添加占位图
        }
        if (builder.errorRes > 0) {
            //加载失败占位图
            request.error(builder.errorRes) //加载失败
        }
        // MATRIX and every FIT_ value use fitCenter. Any other ScaleType adds no transform.
        when (builder.scaleType) {
            ScaleType.CENTER_CROP -> {
                request.centerCrop()
            }
            ScaleType.CENTER_INSIDE -> {
                request.centerInside()
            }
            ScaleType.FIT_CENTER, ScaleType.FIT_START, ScaleType.FIT_END, ScaleType.FIT_XY -> {
                request.fitCenter()
            }
            ScaleType.MATRIX -> {
                request.fitCenter()
            }
            else -> {
            }
        }
        // The resize query needs only one side, but a fixed decode size needs both sides above
        // zero.
        if (builder.height > 0 && builder.width > 0) {
            request.override(builder.width, builder.height)
        }

        // The builder field is read-only, so this is always ALL.
        request.diskCacheStrategy(builder.diskCacheStrategy)
        if (builder.listener != null) {
            request.addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    builder.listener?.onRequestFailed()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    builder.listener?.onRequestSuccess()
                    return false
                }
            })
        }
        // Glide reads this value as milliseconds.
        if (builder.timeout > 0) {
            //超时时长
            request.timeout(builder.timeout)
        }
        request.into(imageView)
    }

    /**
     * Uses the avatar icon as both the placeholder and the error image.
     */
    fun loadAvatar(ctx: Context, model: String?, imageView: ImageView?) {
        load2(ImageLoadBuilder.create(ctx, model, imageView).also {
            it.errorRes = R.mipmap.icon_avatar
            it.placeholderRes = R.mipmap.icon_avatar
        })
    }

    /**
     * placeholderOnly keeps gif URLs off the asGif branch, so they go through the shared request
     * with resId as placeholder and error image.
     */
    fun loadPlaceholder(ctx: Context, model: Any?, imageView: ImageView?, resId: Int) {
        load2(ImageLoadBuilder.create(ctx, model, imageView).also {
            it.placeholderOnly = true
            it.errorRes = resId
            it.placeholderRes = resId
        })
    }

    fun loadDefaultPhoto(ctx: Context, model: String?, imageView: ImageView?) {
        loadPlaceholder(ctx, model, imageView, R.mipmap.default_photo)
    }

    /**
     * Sets both sides to size, so size 120 adds h_120,w_120,m_fill to resizable URLs and fixes the
     * decode to 120 by 120.
     */
    fun loadSized(ctx: Context, model: Any?, imageView: ImageView?, resId: Int, size: Int) {
        load2(ImageLoadBuilder.create(ctx, model, imageView).also {
            it.errorRes = resId
            it.placeholderRes = resId
            it.width = size
            it.height = size
        })
    }
}
