/*
 * Shows the message passed under the "error" argument in a bottom sheet with a close button.
 */
package io.token.talk.base.module.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick

import io.token.talk.base.module.databinding.DialogFragmentErrorBinding

class ErrorDialogFragment : BaseBottomDialogFragment<DialogFragmentErrorBinding>() {

    private var errorMessage: String? = ""

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentErrorBinding {
        return DialogFragmentErrorBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        errorMessage = arguments?.getString("error")

        binding.icClose.onClick { dismiss() }
        // A missing "error" argument shows empty text.
        binding.tvError.text = errorMessage ?: ""
    }

    companion object
}
