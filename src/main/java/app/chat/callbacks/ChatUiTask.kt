/*
 * Runs one step of chat input layout or keyboard handling chosen by action. Action 1 schedules
 * action 0 on the input view 200 ms later, and action 0 gives the content area the remaining
 * space. Action 2 shows the soft keyboard, and any other action calls focusInput with an empty
 * string.
 */
package app.chat.callbacks

import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import io.token.talk.base.module.im.input.ChatUiHelper

class ChatUiTask(val helper: ChatUiHelper, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Let the content area take the remaining height
                val layoutParams = helper.binding.llContent.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 1.0f
                // Height 0 with weight 1 makes the LinearLayout size the content area from the
                // spare space rather than from its own height.
                layoutParams.height = 0
                helper.binding.llContent.layoutParams = layoutParams
            }
            1 -> {
                helper.binding.etInput.postDelayed(ChatUiTask(helper,0), 200)
            }
            2 -> {
                helper.inputMethodManager?.showSoftInput(helper.binding.etInput, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> {
                helper.focusInput("")
            }
        }
    }
}
