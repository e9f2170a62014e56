/*
 * Fills a user share card with the avatar, name and two count lines, then schedules the QR step on
 * the QR image view.
 */
package io.token.talk.base.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils

import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ShareUserViewBinding

class ShareUserView @JvmOverloads constructor(
    var ctx: Context,
    at: AttributeSet
) : ShareBaseView(ctx, at) {

    val binding = ShareUserViewBinding.inflate(LayoutInflater.from(ctx), this, true)

    @SuppressLint("SetTextI18n")
    fun bind(user: UserCenterInfo?) {
        // The avatar is requested at 50dp converted to pixels, with the icon_avatar resource
        // passed along.
        ImageLoadUtils.loadSized(
            ctx,
            user?.avatar,
            binding.atvAvatar,
            R.mipmap.icon_avatar,
            DisplayUtils.dp2px(50f)
        )
        binding.tvName.text = user?.username
        // Each count is joined straight to its label string with no separator, so a count of 12 is
        // followed directly by the fans label.
        binding.tvFans.text = "${user?.follow_count}${ctx.getString(R.string.fans)}"
        binding.tvFollow.text = "${user?.follower_count}${ctx.getString(R.string.follow_title)}"

        // Queued on the QR view, so it runs on the main thread once bind has returned.
        binding.ivQrCode.post(com.google.android.exoplayer2.util.DeferredCallRunnable(25, user, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
