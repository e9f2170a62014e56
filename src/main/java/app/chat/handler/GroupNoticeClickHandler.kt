/*
 * Drives the group notice editor through the shared activity state isEdited and isNotice. Kind 0
 * handles a click in two steps. The first click unlocks the text field and relabels the right
 * title as publish. A later click checks the text, hides the keyboard and opens a confirm dialog
 * whose button runs the publish action. Any other kind receives the current text and updates the
 * character counter.
 */
package app.chat.handler

import android.view.View
import app.actions.ActionFunction
import com.app.common.dialog.AlertDialog
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.im.R
import io.token.talk.im.activity.GroupNoticeActivity

class GroupNoticeClickHandler(
    private val activity: GroupNoticeActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val v: View = p1 as View
                // isEdited acts as a one-way switch that nothing here resets. After the first
                // click, every further click takes the publish branch.
                if (!activity.isEdited) {
                    activity.isEdited = true

                    activity.titleBar.setRightTitle(activity.mActivity.getString(R.string.str_publish))
                    activity.titleBar.setRightTextColor(R.color.app_color)

                    // 编辑模式：启用编辑框
                    activity.binding.etContent.isEnabled = true
                    activity.binding.etContent.isFocusable = true
                    activity.binding.etContent.isFocusableInTouchMode = true

                    // 显示键盘
                    KeyboardUtils.showSoftInput(activity.binding.etContent)
                } else {
                    // 发布模式：检查内容并发布
                    val contentText = activity.binding.etContent.text.toString()

                    // Only a fully empty string is refused; whitespace-only content passes.
                    if (contentText.isEmpty()) {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.please_enter_content))
                        return
                    }

                    // 隐藏键盘
                    KeyboardUtils.hideSoftInput(activity.binding.etContent)

                    // 显示发布确认对话框
                    val dialog = AlertDialog(activity.mActivity)

                    // The wording depends on isNotice. Notices use the publish_and_mention_all
                    // text with a publish button, and other content uses the group_description
                    // text with a plain confirm.
                    AlertDialog.setContent(
                        dialog,
                        activity.mActivity.getString(
                            if (activity.isNotice) R.string.publish_and_mention_all else R.string.group_description
                        )
                    )

                    dialog.setConfirmText(
                        activity.mActivity.getString(
                            if (activity.isNotice) R.string.str_publish else R.string.confirm
                        )
                    )
                    dialog.setConfirmColor(R.color.app_color)
                    // contentText is captured before the dialog opens, so typing while it is shown
                    // does not change what the action receives.
                    dialog.setConfirmButton(null) { ActionFunction(18, activity, contentText)() }
                    dialog.show()
                }
            }

            else -> {
                // The counter shows the text length over a fixed 1000; for example, "hello" gives
                // 5/1000. Length counts UTF-16 units, so some emoji count as two.
                val s: String = p1 as String
                // 更新字数统计
                activity.binding.tvFontCount.text =
                    s.length.toString() + "/1000"
            }
        }
    }
}
