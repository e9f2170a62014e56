/*
 * Shows either one rounded avatar image or a grid of group member images inside one inflated
 * layout. Callers pass an AvatarBuilder, a conversation item that is turned into one, or a plain
 * drawable id. Each path that draws something toggles the two views so that only one is visible.
 * Single images go through ImageLoadUtils.loadSized with a size of 100 and a fallback drawable.
 */
package io.token.talk.base.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.R
import io.token.talk.base.business.databinding.AvatarViewBinding
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.widget.group.AppGridImageViewAdapter

class AvatarView(var ctx: Context, at: AttributeSet) :
    FrameLayout(ctx, at) {

    val binding = AvatarViewBinding.inflate(LayoutInflater.from(ctx), this, true)

    fun setData(builder: AvatarBuilder) {
        builder.builder?.let {
            // The grid is used only for a GroupBuilder with a non-empty list; a group without
            // members falls back to its single avatar, and a null builder changes nothing.
            if (it is AvatarBuilder.GroupBuilder) {
                if (!it.avatars.isNullOrEmpty()) {
                    binding.rivGridImage.visibility = View.VISIBLE
                    binding.rivAvatar.visibility = View.GONE
                    // A new adapter is set on each call before the image list is handed over.
                    binding.rivGridImage.adapter = AppGridImageViewAdapter()
                    binding.rivGridImage.setImagesData(it.avatars)
                } else {
                    loadAvatar(R.mipmap.icon_avatar, it.avatar)
                }
            } else {
                loadAvatar(R.mipmap.icon_avatar, it.avatar)
            }
        }
    }

    fun setData(item: UIConversationInfo?) {
        item?.let {
            // Conversation types other than private and group leave the view as it was.
            if (item.conversationType == Conversation.ConversationType.PRIVATE) { //单聊
                val builder = AvatarBuilder.Builder(item.avatar)
                setData(AvatarBuilder(builder))
            } else if (item.conversationType == Conversation.ConversationType.GROUP) { //群聊
                // The group's single avatar is an empty string, so with no member images
                // loadAvatar takes its String branch rather than its null branch.
                val builder = AvatarBuilder.GroupBuilder("", item.avatars)
                setData(AvatarBuilder(builder))
            }
        }
    }

    private fun setDefault(avatarId: Int) {
        binding.rivGridImage.visibility = View.GONE
        binding.rivAvatar.visibility = View.VISIBLE
        // The same id serves as both the image and the fallback.
        ImageLoadUtils.loadSized(ctx, avatarId, binding.rivAvatar, avatarId, 100)
    }

    /**
     * Only a String or Int avatar starts a load, and a null avatar loads the default drawable. Any
     * other value keeps whatever image was already showing.
     */
    fun loadAvatar(@DrawableRes defaultDrawable: Int, avatar: Any?) {
        // Visibility is reset here too, so a view that last showed a grid switches back to the
        // single image.
        binding.rivGridImage.visibility = View.GONE
        binding.rivAvatar.visibility = View.VISIBLE
        val radius = DisplayUtils.dp2px(4f).toFloat()
        // 圆角ImageView设置圆角、边框宽度及边框颜色
        val rivAvatar = binding.rivAvatar
        rivAvatar.cornerRadius = radius
        rivAvatar.borderWidth = DisplayUtils.dp2px(0f).toFloat()
        rivAvatar.borderColor = ContextCompat.getColor(ctx, R.color.color_avatar_border)

        if (avatar is String) {
            ImageLoadUtils.loadSized(ctx, avatar, rivAvatar, defaultDrawable, 100)
        } else if (avatar is Int) {
            rivAvatar.cornerRadius = DisplayUtils.dp2px(4f).toFloat()
            rivAvatar.borderWidth = DisplayUtils.dp2px(0f).toFloat()
            ImageLoadUtils.loadSized(ctx, avatar, rivAvatar, defaultDrawable, 100)
        } else if (avatar == null) {
            ImageLoadUtils.loadSized(ctx, defaultDrawable, rivAvatar, defaultDrawable, 100)
        }
    }

    fun setImageResource(avatarId: Int) {
        setDefault(avatarId)
    }

}
