package actions

import androidx.lifecycle.lifecycleScope
import app.dialog.callback.JoinGroupCallback
import com.app.common.utils.ToastUtil
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.base.module.dialog.JoinGroupDialogFragment

/**
 * Kind 0 is the cancel button. Any other kind joins the group, or asks to join it when the group
 * approves its members; a refused request goes to JoinGroupCallback.
 */
class JoinGroupClickAction(private val fragment: JoinGroupDialogFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val group = fragment.groupInfo
        if (kind == 0 || group == null) {
            fragment.dismiss()
        } else if (group.join_approval == 1) {
            HttpChatRequest.groupApply(fragment.lifecycleScope, group.id, "", onSuccess = { _: Any? ->
                ToastUtil.showMessage(fragment.mActivity.getString(R.string.apply_to_join, group.name))
                fragment.dismiss()
            }, onFail = { code, msg -> JoinGroupCallback(fragment, 1)(code, msg) })
        } else {
            HttpChatRequest.groupJoin(fragment.lifecycleScope, group.id, onSuccess = { _: Any? ->
                RouterTalk.openConversation(group.id, Conversation.ConversationType.GROUP.value, 0L)
                fragment.dismiss()
            }, onFail = { code, msg -> JoinGroupCallback(fragment, 0)(code, msg) })
        }
    }
}
