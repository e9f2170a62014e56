/*
 * Shows a fixed loading dialog with the same layout that always displays the load_waiting string
 * and runs the animation from initView to onDestroy. It reads no arguments, subscribes to no
 * events and has no dismiss callback.
 */
package com.app.common.widget.progress

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.common.R
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.databinding.DialogFragmentProgressBinding

/**
 * 进度条对话框
 */
class ProgressDialogLoadingFragment : BaseCenterDialogFragment<DialogFragmentProgressBinding>() {

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentProgressBinding {
        return DialogFragmentProgressBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.tvLabel.visibility = View.VISIBLE
        binding.tvLabel.text = getString(R.string.load_waiting)
        binding.ivLoadingAnim.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.ivLoadingAnim.stop()
    }

    /**
     * The dialog is never cancelable by touch or back key here, unlike ProgressDialogFragment,
     * where the "cancelable" argument decides.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialogTransparent(0.3f)
        // 屏蔽返回键
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
}
