package io.token.talk.base.business.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import io.token.talk.base.business.R

/**
 * Backs the picture selector with Glide. Each load is skipped when the context is null or
 * assertValidRequest rejects it, and then no callback fires.
 */
open class GlideEngine : ImageEngine {


    /**
     * Loads the full bitmap and delivers it both to into and to the subsampling view. The request
     * fails if no response arrives within 10000 ms (10 s).
     */
    final override fun loadImage(context: Context?, url: String?, imageView: SubsamplingScaleImageView, into: CustomTarget<Bitmap>) {

        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .timeout(10000)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            into.onLoadFailed(errorDrawable)
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            into.onLoadStarted(placeholder)

                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Copies the bitmap as immutable, so into and the view hold their own
                            // instance instead of the one Glide manages. If config is null, no
                            // copy is made and neither receiver is updated.
                            val newBitmap = resource.config?.let { resource.copy(it, false) }
                            newBitmap?.let { bitmap ->
                                into.onResourceReady(bitmap, transition)
                                imageView.setImage(
                                        ImageSource.bitmap(bitmap)
                                )
                            }
                        }
                    })
        }
    }


    /**
     * Follows the same flow as the overload above, including the copy and the 10 s timeout.
     */
    final override fun loadImage(context: Context?, imageView: SubsamplingScaleImageView, url: String?, maxWidth: Int, maxHeight: Int, into: CustomTarget<Bitmap>) {
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .timeout(10000)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            into.onLoadFailed(errorDrawable)
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            into.onLoadStarted(placeholder)

                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val newBitmap = resource.config?.let { resource.copy(it, false) }
                            newBitmap?.let { bitmap ->
                                into.onResourceReady(bitmap, transition)
                                imageView.setImage(
                                        ImageSource.bitmap(bitmap)
                                )
                            }

                        }
                    })
        }
    }

    final override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView, listener: RequestListener<Bitmap>) {
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            // sizeMultiplier(0.5f) decodes at half the target size, so a 200x200 view loads about
            // 100x100. Center crop runs before the 8 px rounded corners, so the corners are cut
            // from the cropped image.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(listener)
                    .sizeMultiplier(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .transform(
                            CenterCrop(), RoundedCorners(8)
                    )
                    .placeholder(R.drawable.ps_image_placeholder)
                    .into(imageView)
        }
    }


    /**
     * Uses a Drawable request so the listener type matches. centerCrop fills each grid cell.
     */
    final override fun loadGridImage(context: Context?, url: String?, imageView: ImageView, listener: RequestListener<Drawable>) {
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.ps_image_placeholder)
                    .listener(listener)
                    .into(imageView)
        }
    }

    final override fun pauseRequests(context: Context?) {
        if (context != null) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                // Glide.with throws for a destroyed activity. The exception is swallowed so
                // pausing never crashes the caller.
                try {
                    Glide.with(context).pauseRequests()
                } catch (ignore: Exception) {
                }
            }
        }
    }

    final override fun resumeRequests(context: Context?) {
        if (context != null) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                try {
                    Glide.with(context).resumeRequests()
                } catch (ignore: Exception) {
                }
            }
        }
    }
}
