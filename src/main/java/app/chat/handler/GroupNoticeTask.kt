/*
 * Runs screen tasks for the notice editor, chosen by kind. Kind 0 handles leaving the screen, kind
 * 1 closes it, kind 2 posts a delayed task on the text field, and any other kind dismisses the
 * progress dialog.
 */
package app.chat.handler

import app.chat.emoji.TaskRunnable
import io.token.talk.im.activity.GroupNoticeActivity

class GroupNoticeTask(
    private val activity: GroupNoticeActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val contentNow = activity.binding.etContent.text.toString()
                if (activity.isCanEdit()) {
                    // Only an editable screen whose text differs from the stored content asks
                    // before exiting. Unchanged text, or a read-only screen, closes at once.
                    if (activity.content != contentNow) {
                        activity.showExitConfirm()
                    } else {
                        activity.finish()
                    }
                } else {
                    activity.finish()
                }
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                // The runnable fires 200 ms later on the text field's message queue, not
                // immediately.
                activity.binding.etContent.postDelayed(
                    TaskRunnable(
                        activity,
                        13
                    ), 200
                )
            }

            else -> {
                activity.dismissProgress()
            }
        }
    }
}
