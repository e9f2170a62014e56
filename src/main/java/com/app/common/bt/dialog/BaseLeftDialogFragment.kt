/*
 * Makes the ViewBinding dialog a white panel against the left edge, three quarters of the display
 * wide, with its height from getHeight (content height unless overridden). onCreate switches to
 * the left-side style after the base style is set. onStart runs after the base onStart so these
 * window values replace the base ones, and then it dims what lies behind.
 */
package com.app.common.bt.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.app.common.R
import com.app.common.utils.DisplayUtils
import io.token.talk.resource.ThemeUtils

/**
 * dialog基础类
 * 结合ViewBinding的基础类
 */
abstract class BaseLeftDialogFragment<VB : ViewBinding> : BtDialogFragment<VB>() {


    override fun getGravityStyle(): Int {
        return Gravity.LEFT
    }

    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogLeftCustomerStyle)
    }


    override fun onStart() {
        super.onStart()
        // 获得dialog的window窗口
        val window = dialog?.window
        // 设置window背景
        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            val params = window.attributes
            params.gravity = Gravity.LEFT
            // Integer division runs before the multiply, so a 1080 px display gives 1080 / 4 =
            // 270, then 270 * 3 = 810.
            params.width = DisplayUtils.getDisplayPxWidth() / 4 * 3
            params.height = getHeight()
            window.attributes = params
        }
        // The light theme dims the screen behind at 0.9 and the dark theme at 0.5.
        dialogTransparent(if (!ThemeUtils.isDarkTheme(mActivity)) {
            0.9f
        } else {
            0.5f
        })
    }
}
