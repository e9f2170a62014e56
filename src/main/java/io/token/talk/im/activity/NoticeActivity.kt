package io.token.talk.im.activity

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.raldazo.im.JIM
import com.raldazo.im.interfaces.IConversationManager
import com.raldazo.im.model.Conversation
import app.chat.handler.HttpFailForwarder
import app.chat.handler.NoticeAuditAction
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.im.conversation.SessionType
import io.token.talk.base.business.network.entity.chat.Notifications
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.web.WebIntent
import io.token.talk.im.R
import io.token.talk.resource.ThemeUtils

@Route(path = "/talk/NoticeActivity")
class NoticeActivity : BaseListPullLoadActivity<Notifications>() {

    override fun getTitleLabel(): String {
        return mActivity.getString(R.string.notice)
    }

    override fun getItemLayout(): Int {
        return R.layout.item_notice
    }

    override fun initView() {
        super.initView()
        val sessionType = SessionType.NOTICE
        // The notice session's unread count is kept on a PRIVATE conversation keyed by the NOTICE
        // session's targetId, so the same key must be used here.
        val conversation = Conversation(
            Conversation.ConversationType.PRIVATE,
            sessionType.targetId
        )

        // Clears the unread count each time the list opens. Both callbacks are empty, so success
        // or failure has no effect on the screen.
        JIM.getInstance().conversationManager.clearUnreadCount(conversation,object:
            IConversationManager.ISimpleCallback {
            override fun onSuccess() {

            }

            override fun onError(errorCode: Int) {

            }

        })
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: Notifications?) {
        val rivAvatar = holder.getView<AvatarView>(R.id.rivAvatar)
        holder.setText(R.id.tvDateTime,item?.created_at)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        // Theme-dependent color for the group name embedded in the HTML text of type 2 and 3 rows.
        val color = if (ThemeUtils.isDarkTheme(mActivity)) {
            "#FFFFFF"
        } else {
            "#000000"
        }

        // Set on every bind so that a type 13 row's background does not stay on a reused view that
        // shows another type.
        holder.setBackgroundResource(R.id.tvState, R.drawable.round_tran)

        // A null item matches no branch; only the date (null) and the click listeners below are
        // applied.
        when (item?.type) {
            1 -> {
                rivAvatar.setData(AvatarBuilder(AvatarBuilder.GroupBuilder(item.avatar,item.group_avatars)))
                holder.setText(R.id.tvName,item.group_name)
                holder.setGone(R.id.llNoticeContent, true)
                holder.setGone(R.id.tvState, true)
                when (item.status) {
                    0 -> {
                        tvContent.text = mActivity.getString(R.string.waiting_admin_approval)
                    }

                    1 -> {
                        tvContent.text = mActivity.getString(R.string.admin_approved_application)
                    }

                    2 -> {
                        tvContent.text = mActivity.getString(R.string.admin_rejected_application)
                    }
                }
            }

            2 -> {
                rivAvatar.setData(AvatarBuilder(AvatarBuilder.Builder(item.avatar)))
                holder.setText(R.id.tvName,item.username)
                // The group name is wrapped in a font tag and passed as the format argument of
                // apply_to_join, so only the name takes the theme color.
                tvContent.text = Html.fromHtml(
                    mActivity.getString(
                        R.string.apply_to_join,
                        "<font color='$color'>${item.group_name}</font>"),
                    Html.FROM_HTML_MODE_LEGACY
                )
                holder.setGone(R.id.llNoticeContent, true)
                holder.setGone(R.id.tvState, true)
                when (item.status) {
                    0 -> {
                        holder.setVisible(R.id.llNoticeContent, true)
                    }

                    1 -> {
                        holder.setVisible(R.id.tvState, true)
                        holder.setText(R.id.tvState,mActivity.getString(R.string.agreed))
                    }

                    2 -> {
                        holder.setVisible(R.id.tvState, true)
                        holder.setText(R.id.tvState,mActivity.getString(R.string.rejected))
                    }
                }
            }

            3 -> {
                rivAvatar.setData(AvatarBuilder(AvatarBuilder.Builder(item.avatar)))
                holder.setText(R.id.tvName,item.username)
                tvContent.text = Html.fromHtml(
                    mActivity.getString(
                        R.string.invite_to_join,
                        "<font color='$color'>${item.group_name}</font>"),
                    Html.FROM_HTML_MODE_LEGACY
                )
                holder.setGone(R.id.llNoticeContent, true)
                holder.setGone(R.id.tvState, true)
            }

            13 ->{
                holder.setGone(R.id.llNoticeContent, true)
                rivAvatar.setImageResource(R.mipmap.icon_giveaway_notice)
                holder.setText(R.id.tvName,mActivity.getString(R.string.giveaway))
                tvContent.text = item?.content
                holder.setVisible(R.id.tvState, true)
                holder.setText(R.id.tvState,mActivity.getString(R.string.look))
                holder.setBackgroundResource(R.id.tvState, R.drawable.round_theme7_20)
            }

            4 -> {

            }
        }

        // Listeners are rebound on every bind with the current position and item, so a reused view
        // acts on the row it now shows.
        holder.getView<View>(R.id.ivNoticeAgree).onClick(NoticeAuditAction(position,0,item,this))
        holder.getView<View>(R.id.ivNoticeRejected).onClick(NoticeAuditAction(position,1,item,this))
        holder.getView<View>(R.id.tvState).onClick(NoticeAuditAction(item,this, position))
    }

    override fun onCallback(page: Int, pageSize: Int) {
        // Page and pageSize come from the pull-load base class; failures go to HttpFailForwarder
        // with code 0.
        HttpChatRequest.groupNotifications(
            mActivity.lifecycleScope,page,pageSize,
            { okio.DispatchingFunction(this, 12)(it) },
            HttpFailForwarder(this,0)
        )
    }

    // The group notification list of one page (DispatchingFunction 12).
    fun handleListResult(list: List<Notifications>?) = showPageList(list)

    /**
     * Types 1 and 4 do nothing on click. Types 2 and 3 open the related user's page with the group
     * id. Type 13 and any unlisted type open their redirect, if present.
     */
    override fun onAdapterItemClick(position: Int, item: Notifications?) {
        super.onAdapterItemClick(position, item)
        item ?: return
        when (item.type) {
            1 -> {

            }

            2,3 -> {
                RouterMine.openUserCenter(
                    item.relation_user_code.toString(),
                    item.gid.toString()
                )
            }

            4 ->{

            }

            13 ->{
                // With no redirect, the click does nothing.
                if (item.redirect != null){
                    WebIntent.goH5Title(item.redirect.toString(),mActivity.getString(R.string.giveaway))
                }
            }

            else ->{
                if (item.redirect != null) {
                    WebIntent.goH5Title(item.redirect.toString())
                }
            }
        }
    }
}
