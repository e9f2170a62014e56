/*
 * Runs one UI action on an untyped target chosen by branch. Branches 0, 1 and 5 dismiss dialogs, 2
 * inflates a popup binding, 3 invokes a menu callback with 0, and 4 captures an address view.
 * Branches 6, 7 and any other number show a floating chat widget and clear its animation. The
 * target is cast without a check, so its type must match the branch.
 */
package app.dialog.callback

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import io.token.talk.base.business.utils.ViewUtils
import io.token.talk.base.module.dialog.ErrorDialogFragment
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment
import io.token.talk.base.module.dialog.receive.AddressInfoFragment
import io.token.talk.base.module.dialog.wallet.ChoiceFundDialogFragment
import io.token.talk.im.databinding.PopMessageChoiceBinding
import io.token.talk.im.dialog.MessageChoicePopWindow
import io.token.talk.im.widget.BackToBottomView
import io.token.talk.im.widget.MentionMsgView
import io.token.talk.im.widget.UnReadMsgView
import app.conversation.ConversationInfoMenuCallback

class DismissAction(private val target: Any, private val branch: Int) : () -> Any {

    /**
     * The returned value is whatever the branch yields: Unit for most branches, the inflated
     * binding for branch 2.
     */
    override fun invoke(): Any =
        when (branch) {
            0 -> (target as ErrorDialogFragment).dismiss()
            1 -> (target as InputPwdVerifyDialogFragment).dismiss()
            2 -> PopMessageChoiceBinding.inflate(LayoutInflater.from((
                      target as MessageChoicePopWindow).context))
            3 -> (target as ConversationInfoMenuCallback).let { it.invoke(0); Unit }
            // Captures the content layout with a fixed background colour, passing a callback built
            // from the fragment.
            4 -> (target as AddressInfoFragment).let {
                ViewUtils.captureView(
                    it.binding.llContent,
                    Color.parseColor("#FFFFFF"),
                    okio.DispatchingFunction(it, 17)
                )
                Unit
            }
            5 -> (target as ChoiceFundDialogFragment).dismiss()
            6 -> (target as BackToBottomView).let {
                it.visibility = View.VISIBLE
                it.clearAnimation()
            }
            7 -> (target as MentionMsgView).let {
                it.visibility = View.VISIBLE
                it.clearAnimation()
            }
            else -> (target as UnReadMsgView).let {
                it.visibility = View.VISIBLE
                it.clearAnimation()
            }
        }
}
