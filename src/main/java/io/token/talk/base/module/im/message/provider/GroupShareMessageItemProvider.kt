/*
 * Shows a group-invitation message as a description line built from the inviter and group names,
 * next to a composite group avatar. On tap it builds a share link for the group and passes it to
 * TTUtils.handleScannedData. Binding reads inviterName, groupName and a JSON array of picture URLs
 * from the GroupShareMessage. The click path reads groupId and a cached system configuration
 * stored in SpUtils under system_config.
 */
package io.token.talk.base.module.im.message.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.raldazo.im.model.MessageContent
import io.token.talk.base.business.im.message.GroupShareMessage
import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class GroupShareMessageItemProvider : BaseMessageItemProvider<GroupShareMessage>() {
    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: GroupShareMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val tvGroupDescription = holder.getView<TextView>(R.id.tvGroupDescription)
        val rivGroupAvatar = holder.getView<AvatarView>(R.id.rivGroupAvatar)

        content as GroupShareMessage

        // The string resource takes two format arguments in this order: inviter name first, group
        // name second.
        val groupDescription = holder.context.getString(
            R.string.group_share_invite_description,
            content.inviterName, content.groupName
        )
        tvGroupDescription.text = groupDescription

        // pics holds a JSON array of avatar URLs; an empty value or a parse exception falls back
        // to an empty list, so malformed JSON does not throw out of the bind.
        val avatars = if (TextUtils.isEmpty(content.pics)) {
            ArrayList<String>()
        } else {
            try {
                JSON.parseArray(content.pics, String::class.java)
            } catch (e: Exception) {
                ArrayList<String>()
            }
        }

        // The first URL is the primary image and the whole list feeds the composite, e.g. pics
        // ["a","b"] gives primary a and list [a, b]; an empty list gives an empty-string primary.
        val builder = AvatarBuilder.GroupBuilder(avatars.firstOrNull() ?: "", avatars)
        rivGroupAvatar.setData(AvatarBuilder(builder))
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is GroupShareMessage
    }

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: GroupShareMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        content as GroupShareMessage

        // The group id is wrapped between g and m, e.g. groupId 42 yields g42m, which becomes the
        // id query parameter below.
        val url = "g${content.groupId}m"

        var defaultKey = "system_config"
        // The cached configuration is a JSON string; when it is empty no parse is attempted and
        // sysConfig stays null.
        val cache = SpUtils.getInstance().getString(defaultKey)
        val sysConfig = if (!TextUtils.isEmpty(cache)) {
            JSON.parseObject(cache, SysConfigEntity::class.java)
        } else {
            null
        }
        var website = sysConfig?.website ?: ""
        if (TextUtils.isEmpty(website)) {
            defaultKey = AppUtil.readMetaData("SCHEMES")
            website = "${defaultKey}://open/share"
        }
        TTUtils.handleScannedData(website + "?id=" + url)
    }

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        val layoutView =
            LayoutInflater.from(parent?.context).inflate(R.layout.im_item_group_share_message, parent, false)
        return MessageViewHolder(layoutView.context, layoutView)
    }
}
