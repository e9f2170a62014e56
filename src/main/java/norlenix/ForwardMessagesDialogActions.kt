/*
 * Runs the forward-messages dialog's buttons. Mode 0 calls the optional onCancel hook. Any other
 * mode passes the content field's text to the optional onSubmit hook. Both paths then dismiss the
 * dialog.
 */
package norlenix

import io.token.talk.base.business.etx.textOf
import io.token.talk.base.module.im.dialog.ForwardMessagesDialogFragment

class ForwardMessagesDialogActions(
    val fragment: ForwardMessagesDialogFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // mode 0 cancels, any other mode submits the entered text
        when (mode) {
            0 -> {
                // If the hook is unset the call is skipped, but the dialog still closes.
                fragment.onCancel?.invoke()
                fragment.dismiss()
            }
            else -> {
                fragment.onSubmit?.invoke(fragment.binding.etContent.textOf)
                fragment.dismiss()
            }
        }
    }
}
