/*
 * Bottom dialog confirming a finished transfer, with a Lottie animation. show() puts chainId, hash
 * and an optional title into the arguments and stores the callback on the returned instance;
 * initView reads them back. With an empty hash, only one acknowledgement button remains. Both
 * buttons delegate to TransferSuccessAction with codes 0 and 1. dismiss, onDismiss and onDestroy
 * each invoke callback, so one close can reach it more than once.
 */
package io.token.talk.base.module.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.dialog.callback.TransferSuccessAction
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.onClick
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentTransferSuccessBinding

/**
 * @Type io.token.talk.base.module.dialog.TransferSuccessDialogFragment
 * @Desc 交易成功弹窗
 */
class TransferSuccessDialogFragment : BaseBottomDialogFragment<DialogFragmentTransferSuccessBinding>() {

    var chainId: Long = 0L
    var hash: String = ""
    /**
     * Kept only in memory, not in the arguments; defaults to a no-op.
     */
    private var callback: () -> Unit = {}

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentTransferSuccessBinding {
        return DialogFragmentTransferSuccessBinding.inflate(inflater, container, false)
    }


    override fun initView() {
        // Missing arguments read as chainId 0 and hash "".
        chainId = arguments?.getLong("chainId") ?: 0L
        hash = arguments?.getString("hashCode") ?: ""
        val title = arguments?.getString("title") ?: ""
        // An empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title
        }
        // With no hash, the cancel button is hidden and the other becomes an acknowledgement
        // button; its start margin is reset because the neighbour it spaced from is gone. The cast
        // needs a LinearLayout parent.
        if (TextUtils.isEmpty(hash)) {
            binding.btnCancel.visibility = View.GONE
            binding.btnLook.text = mActivity.getString(R.string.ps_know)
            binding.btnLook.layoutParams =
                (binding.btnLook.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = 0
                }
        }
        // 0 marks cancel, 1 marks look; the action gets this fragment to act on.
        binding.btnCancel.onClick(TransferSuccessAction(this, 0))
        binding.btnLook.onClick(TransferSuccessAction(this, 1))
        binding.lottieView.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        callback()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback()
    }

    companion object {

        fun show(
            activity: FragmentActivity, chainId: Long, hash: String, title: String? = "",
            callback: () -> Unit = {},
        ) {
            val args = Bundle()
            args.putLong("chainId", chainId)
            args.putString("hashCode", hash)
            args.putString("title", title)
            (BaseDialogFragment.showDialog(
                activity,
                TransferSuccessDialogFragment::class.java,
                args
            ) as TransferSuccessDialogFragment)
                .apply {
                    // Assigned after showDialog returns; the cast requires showDialog to return
                    // the fragment instance it created.
                    this.callback = callback
                }
        }
    }
}
