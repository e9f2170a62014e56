/*
 * Shows a centered dialog with one text field, prefilled from defaultContent, that hands back the
 * trimmed text through onSuccess or reports a cancel through onCancel. Callers set these
 * properties before the view is built, because initView reads defaultContent only once. The dialog
 * ignores outside touches, and the soft keyboard is hidden on every dismiss.
 */
package io.token.talk.base.module.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.etx.setOnClick
import com.app.common.widget.progress.BackKeyListener
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.module.databinding.DialogFragmentInputContentBinding

/**
 * 输入内容弹窗
 */
class InputContentDialogFragment : BaseCenterDialogFragment<DialogFragmentInputContentBinding>() {

    /**
     * Gets the text with leading and trailing whitespace removed. It defaults to a no-op, so
     * confirm still works if it is never set.
     */
    var onSuccess: ((content:String) -> Unit) = {}

    var onCancel:(()->Unit) = {}

    var defaultContent = ""

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogFragmentInputContentBinding {
        return DialogFragmentInputContentBinding.inflate(inflater, container, false)
    }

    override fun dismiss() {
        super.dismiss()
        // Both buttons close through this method, so the keyboard is hidden on either path.
        KeyboardUtils.hideSoftInput(binding.etContent)
    }

    override fun initView() {
        binding.etContent.setText(defaultContent)
        binding.tvCancel.setOnClick {
            // Cancel closes first and then reports, while confirm reports first and then closes.
            dismiss()
            onCancel.invoke()
        }
        binding.tvConfirm.setOnClick {
            // For example, "  abc " is delivered as "abc".
            onSuccess.invoke(binding.etContent.text.trim().toString()  )
            dismiss()
        }
        showSoftInputEditText(binding.etContent)
    }


    override fun onStart() {
        super.onStart()
        // These calls run in onStart, where the dialog object exists, so that only the buttons
        // close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener(4))
    }

    companion object
}
