/*
 * Shows a pull-to-refresh, paged list of groups in which each row has a group avatar, the name
 * with its member count, and a description or a fallback text. The base list activity calls
 * onCallback with paging values, and the fetched pages come back through showPageList. Tapping a
 * row opens the group conversation if the user has already joined. Otherwise it copies the row
 * into a GroupInfo and shows the join dialog.
 */
package io.token.talk.mine

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.chat.GroupList
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.base.module.dialog.JoinGroupDialogFragment

@Route(path = "/mine/CommunityActivity")
class CommunityActivity : BaseListPullLoadActivity<GroupList>() {

    override fun getTitleLabel() = mActivity.getString(R.string.community)

    override fun getItemLayout() = R.layout.item_community_list

    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.color_theme8)
    }

    override fun onAdapterItemClick(position: Int, item: GroupList?) {
        super.onAdapterItemClick(position, item)
        // A null row item does nothing beyond the base class handling done above.
        item ?: return
        if (item.is_join) {
            // The conversation id is the gid as a string, paired with the GROUP type value.
            RouterTalk.openConversation(
                item.gid.toString(),
                Conversation.ConversationType.GROUP.value,
                0L
            )
        } else {
            // The dialog needs a GroupInfo rather than a list row, so the row's fields are copied
            // across one by one.
            val groupInfo = GroupInfo().apply {
                id = item.gid.toString()
                name = item.group_name.toString()
                description = item.description.toString()
                avatars = item.avatar
                member_count = item.member_count
                type = item.group_type
            }
            JoinGroupDialogFragment.show(mActivity, groupInfo, false)
        }
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: GroupList?) {
        val avatarView = holder.getView<AvatarView>(R.id.avatarView)
        // The first avatar URL is the main image, or an empty string when the list is null or
        // empty. The whole list is passed as well.
        avatarView.setData(
            AvatarBuilder(
                AvatarBuilder.GroupBuilder(item?.avatar?.firstOrNull() ?: "", item?.avatar)
            )
        )
        // The title is the name with the count in parentheses, for example "Chat(12)". Because
        // this is a string template, a null item shows "null(null)".
        holder.setText(R.id.tvTitle, "${item?.group_name}(${item?.member_count})")
        // TextUtils.isEmpty treats null and "" alike, so in both cases the group_remark_empty
        // string is shown.
        holder.setText(
            R.id.tvDescription,
            if (TextUtils.isEmpty(item?.description) == false)
                item?.description
            else mActivity.getString(R.string.group_remark_empty)
        )
    }

    /**
     * Passes the paging values through unchanged with an empty keyword; pages go to showPageList,
     * failures to onHttpFail.
     */
    override fun onCallback(limitNumber: Int, pageSize: Int) {
        HttpChatRequest.groups(
            mActivity.lifecycleScope, "",
            limitNumber,
            pageSize,
            { showPageList(it) },
            HttpFailHandler(this, 0)
        )
    }
}
