/*
 * A bottom dialog that only inflates the not-win layout; initView adds no behaviour and the
 * companion object is empty, so all of its content comes from the layout.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.bt.dialog.BaseBottomDialogFragment
import io.token.talk.base.module.databinding.DialogFragmentGiveawayNotWinBinding

class GiveawayNotWinDialogFragment : BaseBottomDialogFragment<DialogFragmentGiveawayNotWinBinding>() {

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogFragmentGiveawayNotWinBinding {
        return DialogFragmentGiveawayNotWinBinding.inflate(inflater, container, false)
    }

    override fun initView() {
    }

    companion object {
    }
}
