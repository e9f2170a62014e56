/*
 * Shows a group's avatar, name and member count on a share card, then schedules the QR step.
 */
package io.token.talk.base.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ShareGroupViewBinding

class ShareGroupView @JvmOverloads constructor(
    var ctx: Context,
    at: AttributeSet
) : ShareBaseView(ctx, at) {

    val binding = ShareGroupViewBinding.inflate(LayoutInflater.from(ctx), this, true)

    fun bind(group: GroupInfo?) {
        // A null group passes null avatars to the builder and sets the name text to null.
        binding.atvAvatar.setData(
            AvatarBuilder(AvatarBuilder.GroupBuilder("", group?.avatars))
        )
        binding.tvGroupName.text = group?.name
        binding.tvGroupMembers.text =
            ctx.getString(R.string.count_members, "${group?.member_count}")

        // Posting queues the runnable on the QR image view, so it runs later on the main thread,
        // after bind returns.
        binding.ivQrCode.post(com.google.android.exoplayer2.util.DeferredCallRunnable(23, group, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
