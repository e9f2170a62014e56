/*
 * Shows a centered loading dialog that reads optional "cancelable" and "content" arguments, starts
 * an animation and closes itself when an OnDismissProgress event arrives on LiveEventBus. The
 * onDismiss callback runs at most once per initView, because both onDismiss and onDestroy call
 * notifyDismiss, which checks dismissNotified. When not cancelable, outside touches do nothing and
 * the back key is consumed.
 */
package com.app.common.widget.progress

import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.databinding.DialogFragmentProgressBinding
import com.app.common.livebus.OnDismissProgress
import com.jeremyliao.liveeventbus.LiveEventBus

class ProgressDialogFragment : BaseCenterDialogFragment<DialogFragmentProgressBinding>() {
    companion object {
        const val defaultCode: Int = 0
    }

    private var cancelable: Boolean = true
    var onDismiss: () -> Unit = {}
    private var dismissNotified: Boolean = false

    private fun notifyDismiss() {
        if (dismissNotified) return
        dismissNotified = true
        onDismiss.invoke()
    }

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentProgressBinding {
        return DialogFragmentProgressBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // A missing bundle or key yields true.
        cancelable = arguments?.getBoolean("cancelable", true) ?: true
        // Resets the once-only guard, so a re-created view can notify again.
        dismissNotified = false
        // The label is touched only when the "content" key exists; a null or empty value hides it,
        // and an absent key leaves the layout's default.
        if (arguments != null && arguments!!.containsKey("content")) {
            val content: String? = arguments?.getString("content")
            if (content != null && !TextUtils.isEmpty(content)) {
                binding.tvLabel.visibility = View.VISIBLE
                binding.tvLabel.text = content
            } else {
                binding.tvLabel.visibility = View.GONE
            }
        }
        binding.ivLoadingAnim.start()
        // The event key is the class's simple name, and observe(this) ties the observer to this
        // fragment's lifecycle.
        LiveEventBus.get(OnDismissProgress::class.simpleName.toString(), OnDismissProgress::class.java)
            .observe(this) {
                dismiss()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If stopping the animation throws, the exception is printed and notifyDismiss is
            // skipped in this call.
            binding.ivLoadingAnim.stop()
            notifyDismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss runs once, from here or from onDestroy, whichever comes first.
        notifyDismiss()
    }

    override fun onStart() {
        super.onStart()
        // These settings need the dialog, which exists by onStart.
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialogTransparent(0.3f)
        // The key listener returns true only for the back key, consuming it while other keys pass
        // through.
        if (!cancelable) {
            // 屏蔽返回键
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }
}
