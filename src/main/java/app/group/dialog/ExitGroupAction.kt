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
                    {
                        // The dialog and activity close only when the leave request succeeds. A
                        // failure is ignored, and the dialog stays open.
                        fragment.dismiss()
                        fragment.mActivity.finish()
                    },
                    { _: String?, _: String? -> }
                )
            }
        }
    }
}
