/*
 * Shows a bottom sheet where a winner types prize information. The show() helper puts the hint
 * into a Bundle, opens the dialog through BaseDialogFragment.showDialog, casts the result and then
 * assigns onSubmit to the returned instance. initView uses the given hint, or a default string
 * from com.app.common.R when the hint is null or empty. The cancel and submit buttons are handled
 * by GiveawayWinInputAction instances built with 0 and 1.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import app.giveaway.GiveawayWinInputAction

import com.app.common.R
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.onClick

import io.token.talk.base.module.databinding.DialogFragmentGiveawayWinInputBinding

class GiveawayWinInputInfoDialogFragment :
    BaseBottomDialogFragment<DialogFragmentGiveawayWinInputBinding>() {

    /**
     * Defaults to a no-op until show() replaces it after the dialog has been created.
     */
    var onSubmit: ((String) -> Unit) = {}
    private var hint: String? = ""

    companion object {
        fun show(
            activity: FragmentActivity,
            hint: String?,
            onSubmit: (String) -> Unit
        ) {
            val b = Bundle().apply { putString("hint", hint) }
            val f = BaseDialogFragment.showDialog(
                activity,
                GiveawayWinInputInfoDialogFragment::class.java,
                b
            ) as GiveawayWinInputInfoDialogFragment
            // Assigned after showDialog returns, so the callback is not part of the arguments
            // Bundle.
            f.onSubmit = onSubmit
        }
    }

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentGiveawayWinInputBinding {
        return DialogFragmentGiveawayWinInputBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        hint = arguments?.getString("hint")
        // Null and "" both fall back to the default prompt string.
        if (!TextUtils.isEmpty(hint)) {
            binding.etInfo.hint = hint
        } else {
            binding.etInfo.hint = mActivity.getString(R.string.enter_prize_information)
        }
        // Both buttons share one action type, told apart only by the int: 0 for cancel, 1 for
        // submit.
        binding.btnCancel.onClick(GiveawayWinInputAction(this, 0))
        binding.btnSubmit.onClick(GiveawayWinInputAction(this, 1))
    }
}
