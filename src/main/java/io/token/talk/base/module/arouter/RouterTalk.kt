/*
 * Opens chat-related screens through ARouter: a conversation, a group notice editor, a DApp search
 * and a message search. Each call writes its arguments as typed extras under fixed keys. Only the
 * group notice screen starts for a result, through the given activity and request code; the others
 * use a plain navigation().
 */
package io.token.talk.base.module.arouter

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.enums.MemberRoleType

/**
 * 利用ARouter路由实现模块之间的跳转
 *
 */
object RouterTalk {

    /**
     * The conversation type goes as an int code and indexTime as a long, next to the target id.
     */
    fun openConversation(targetId: String, conversationTypeCode: Int, indexTime: Long) {
        ARouter.getInstance().build("/talk/ConversationActivity").withString("targetId", targetId).withInt("conversationTypeCode", conversationTypeCode).withLong("indexTime", indexTime).navigation()
    }

    /**
     * content may be null; the member role goes as a serializable extra so the notice screen
     * receives the MemberRoleType value.
     */
    fun openGroupNotice(activity: FragmentActivity, isNotice: Boolean, targetId: String, content: String?, role: MemberRoleType, requestCode: Int) {
        ARouter.getInstance().build("/talk/GroupNoticeActivity").withString("targetId", targetId).withBoolean("isNotice", isNotice).withString("content", content).withSerializable("role", role).navigation(activity, requestCode)
    }

    fun openSearchDApp(keyword: String) {
        ARouter.getInstance().build("/talk/SearchDAppActivity").withString("keyword", keyword).navigation()
    }

    /**
     * The expand flag is sent under the key clearConversation and defaults to true; a null
     * conversation is still put as an extra.
     */
    fun openSearchMessage(keyword: String, conversation: Conversation?, expand: Boolean = true) {
        ARouter.getInstance().build("/talk/SearchMessageActivity").withString("keyword", keyword).withSerializable("conversation", conversation).withBoolean("clearConversation", expand).navigation()
    }

}
