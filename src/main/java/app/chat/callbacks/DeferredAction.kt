/*
 * Wraps a Long payload in a no-argument callback whose action depends on caseId. Case 0 steps a
 * mute countdown down by one and restarts it, so chained calls end once value reaches 1 or the
 * countdown flag is cleared. Case 1 handles a GasView tap, showing its error text in a dialog if
 * visible, otherwise opening a fee-choice dialog for eligible chains. Case 2 loads messages,
 * taking the direction from the sign of value. Every path returns Unit.
 */
package app.chat.callbacks

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.forward.InitCallback
import app.forward.MessageEventCallback
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.utils.ActivityUtils
import com.raldazo.im.JIMConst
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.module.dialog.ChoiceGasFeeDialogFragment
import io.token.talk.base.module.dialog.ErrorDialogFragment
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.message.MessageViewModel
import io.token.talk.base.module.widget.GasView
import io.token.talk.base.module.widget.GasViewCallback

class DeferredAction(
    val target: Any,
    val value: Long,
    val caseId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val o = target as ChatUiHelper
                // For example, value 3 sets muteRemaining to 2 and restarts with 2; value 1 does
                // nothing.
                if (o.muteCountingDown && value > 1) {
                    o.muteRemaining = value - 1
                    o.startMuteCountdown(o.muteRemaining)
                }
            }

            1 -> {
                val o = target as GasView
                if (o.binding.tvError.isVisible) {
                    // This falls back to the view's context when there is no top activity; the
                    // cast below fails unless that is a FragmentActivity.
                    val activity = ActivityUtils.get().topActivity() ?: o.ctx
                    val error = o.binding.tvError.text.toString()
                    val bundle = Bundle()
                    bundle.putString("error", error)
                    BaseDialogFragment.showDialog(
                        activity as FragmentActivity, ErrorDialogFragment::class.java, bundle)
                    // The early return keeps the fee dialog from opening while an error is
                    // displayed.
                    return Unit
                }
                // Here value is the chain id, as the bundle key shows; fixed-fee chains and 195
                // get no dialog.
                if (!ChainsConstant.isFixedFeeChain(value) && value != 195L) {
                    val activity = ActivityUtils.get().topActivity() ?: o.ctx
                    val gasSpeed = o.feeLevel
                    val gasLimit = o.gasLimit.toString()
                    val tokenPrice = o.priceRate
                    val onFeeSelected = GasViewCallback(o, 0)
                    val bundle = Bundle()
                    bundle.putInt("gasSpeed", gasSpeed)
                    bundle.putLong("chainId", value)
                    bundle.putString("gasLimit", gasLimit)
                    bundle.putDouble("tokenPrice", tokenPrice)
                    val dialog = BaseDialogFragment.showDialog(
                        activity as FragmentActivity,
                        ChoiceGasFeeDialogFragment::class.java, bundle)
                        as ChoiceGasFeeDialogFragment
                    // The selection callback is attached after the dialog instance is returned.
                    dialog.onFeeSelected = onFeeSelected
                }
            }

            2 -> {
                val viewModel = target as MessageViewModel
                // A positive value pulls newer messages from value minus 100 (500 gives 400). Zero
                // or below pulls older messages from value itself (-3 stays -3).
                val messageId = if (value > 0) value - 100 else value
                val direction = if (value > 0) JIMConst.PullDirection.NEWER else JIMConst.PullDirection.OLDER
                // InitCallback receives the unadjusted value, not messageId.
                val c = InitCallback(value, viewModel)
                val resultCallback = MessageEventCallback(viewModel, 0)
                viewModel.loadMessages(messageId, direction, c::invoke, resultCallback::invoke)
            }

            // The other kinds (internals of okhttp's HTTP/2 and WebSocket) are left out.
        }
        return Unit
    }
}
