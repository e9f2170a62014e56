/*
 * Bottom-anchored dialog base. It reports BOTTOM gravity to the parent, applies the bottom style
 * on create, and sets the window height from getHeight each time the dialog starts.
 */
package com.app.common.bt.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.app.common.R

/**
 * dialog基础类，从底部弹出
 * 结合ViewBinding的基础类
 */
abstract class BaseBottomDialogFragment<VB : ViewBinding> : BtDialogFragment<VB>() {

    override fun getGravityStyle(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Subclasses override this to return a pixel height or a LayoutParams constant.
     */
    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies setStyle only if it is called before the dialog is created, so it
        // belongs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogBottomCustomerStyle)
    }

    override fun onStart() {
        super.onStart()
        // The base class makes the window full width at the bottom; only the height differs.
        val window = dialog?.window ?: return
        // If the dialog or its window is missing, the return above skips this.
        val params = window.attributes
        params.height = getHeight()
        window.attributes = params
    }
}
