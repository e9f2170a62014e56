package app.group.dialog

import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.im.dialog.ExitGroupDialogFragment

class ExitGroupAction(private val fragment: ExitGroupDialogFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                //取消
                fragment.dismiss()
            }
            else -> {
                //确定
                HttpChatRequest.groupLeave(
                    fragment.mActivity.lifecycleScope,
                    fragment.groupId,
                    // On success the local conversation goes too; the dialog and activity close.
                    // A failure is ignored, and the dialog stays open.
                    { it: Any? -> okio.DispatchingFunction(fragment, 16)(it) },
                    { _, _ -> }
                )
            }
        }
    }
}
