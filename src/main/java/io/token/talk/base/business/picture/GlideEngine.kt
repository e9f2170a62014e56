/*
 * Supplies the picture library's ImageEngine by loading images through Glide. Every load first
 * passes the context to ActivityCompatHelper.assertValidRequest and requires it to be non-null,
 * and otherwise issues no request. All loads cache every variant on disk and keep the memory
 * cache. Only the two loadImage overloads set a 10 s timeout, while album covers and grid cells
 * show ps_image_placeholder while loading. pauseRequests and resumeRequests forward to Glide's
 * request manager for the context and ignore any exception.
 */
package io.token.talk.base.business.picture

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import io.token.talk.base.business.R

/**
 * The class is open but every override is final, so a subclass can add members but cannot change
 * how these images load.
 */
open class GlideEngine : ImageEngine {


    /**
     * Loads the full image into the view. The request fails if no response arrives within
     * 10000 ms (10 s).
     */
    final override fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        // The null check after assertValidRequest smart-casts context to non-null for Glide.with.
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .timeout(10000)
                    .into(imageView)
        }
    }

    /**
     * As the overload above, decoded at most maxWidth by maxHeight.
     */
    final override fun loadImage(context: Context?, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            Glide.with(context)
                    .load(url)
                    .override(maxWidth, maxHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .timeout(10000)
                    .into(imageView)
        }
    }

    final override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView) {
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            // asBitmap decodes a static frame. sizeMultiplier 0.5 decodes at half the target size,
            // so a 200×200 view gets a 100×100 bitmap. CenterCrop then runs before RoundedCorners,
            // so the cropped square gets 8 px corners.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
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
     * centerCrop fills each grid cell.
     */
    final override fun loadGridImage(context: Context?, url: String?, imageView: ImageView) {
        if (ActivityCompatHelper.assertValidRequest(context) && context != null) {
            // No timeout is set here, so Glide's default applies, and the placeholder shows until
            // the image arrives.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.ps_image_placeholder)
                    .into(imageView)
        }
    }

    final override fun pauseRequests(context: Context?) {
        if (context != null) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                // Any exception from Glide.with or pauseRequests is swallowed, leaving the call
                // with no effect.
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
                    // Undoes pauseRequests on the same context's request manager, with the same
                    // checks and the same swallowed exceptions.
                    Glide.with(context).resumeRequests()
                } catch (ignore: Exception) {
                }
            }
        }
    }
}
