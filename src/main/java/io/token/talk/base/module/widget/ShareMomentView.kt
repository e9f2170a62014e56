/*
 * Fills a share card from one moment: the author's avatar, name and time, the text through an
 * emoji filter, and at most one media image. It then schedules the QR step.
 */
package io.token.talk.base.module.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.app.common.image.ImageLoadUtils

import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.module.databinding.ShareMomentViewBinding
import io.token.talk.resource.emoji.EmojiInputFilter

class ShareMomentView @JvmOverloads constructor(
    var ctx: Context,
    at: AttributeSet
) : ShareBaseView(ctx, at) {

    val binding = ShareMomentViewBinding.inflate(LayoutInflater.from(ctx), this, true)

    fun bind(moment: MomentInfo?) {
        // A null moment returns at once and leaves whatever the card showed before.
        if (moment == null) {
            return
        }
        val avatar = moment.avatar
        ImageLoadUtils.loadAvatar(ctx, avatar, binding.rivAvatar)
        binding.tvUserName.text = moment.username
        binding.tvDateTime.text = moment.create_time
        // The filter is set before the text because TextView applies its filters when text is set.
        binding.tvMomentContent.filters = arrayOf<InputFilter>(EmojiInputFilter(ctx))
        binding.tvMomentContent.text = moment.content

        val mediaList = moment.media_urls
        // Only the first media URL is shown. A null or empty list sets the image to GONE, so it
        // takes no space.
        if (!mediaList.isNullOrEmpty()) {
            binding.ivMoment.visibility = View.VISIBLE
            val mediaItem = mediaList.firstOrNull()?.url
            ImageLoadUtils.loadDefaultPhoto(ctx, mediaItem, binding.ivMoment)

        } else {
            binding.ivMoment.visibility = View.GONE
        }

        // Queued on the QR view, so it runs on the main thread after bind returns.
        binding.rivQrCode.post(com.google.android.exoplayer2.util.DeferredCallRunnable(24, moment, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
