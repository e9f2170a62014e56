/*
 * Bottom-sheet confirmation for deleting the account. Its title depends on a boolean passed in the
 * arguments under "isDeletes". Callers use show(), which packs that flag, shows the dialog through
 * BaseDialogFragment.showDialog and sets onConfirm on the returned instance. Confirm runs
 * onConfirm and then dismisses; the close icon only dismisses.
 */
package io.token.talk.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.setOnClick
import io.token.talk.mine.R
import io.token.talk.mine.databinding.DialogFragmentDeleteAccountBinding

/**
 * 删除账号
 */
class DeleteAccountDialogFragment : BaseBottomDialogFragment<DialogFragmentDeleteAccountBinding>() {
    /**
     * Held only as a field and not in the arguments. A dialog the system recreates therefore has
     * null here, and its confirm button only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    private var deleteMode: Boolean = false

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentDeleteAccountBinding {
        return DialogFragmentDeleteAccountBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Missing arguments or a missing key give false, which selects the delete_account_title
        // string.
        deleteMode = arguments?.getBoolean("isDeletes") ?: false
        //标题
        binding.tvTitle.text =
            mActivity.getString(if (deleteMode) R.string.delete_account else R.string.delete_account_title)
        //删除账号
        binding.btnConfirm.setOnClick {
            // The callback runs before dismiss, while the dialog is still attached.
            onConfirm?.invoke()
            dismiss()
        }
        //关闭
        binding.ivClose.setOnClick {
            dismiss()
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            deleteMode: Boolean,
            onConfirm: (() -> Unit)?
        ) {
            val args = Bundle()
            args.putBoolean("isDeletes", deleteMode)
            (BaseDialogFragment.showDialog(activity, DeleteAccountDialogFragment::class.java, args) as DeleteAccountDialogFragment)
                .apply {
                    // Set after showDialog returns. initView never reads it, so it only has to be
                    // in place before the user taps confirm.
                    this.onConfirm = onConfirm
                }
        }
    }
}
