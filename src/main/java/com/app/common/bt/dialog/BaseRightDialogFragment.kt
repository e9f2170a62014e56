/*
 * Makes the ViewBinding dialog a full-width panel gravitated to the right, filled with a
 * translucent colour, with its height from getHeight (full height unless overridden). onCreate
 * switches to the right-side style after the base style is set. onStart replaces the base window
 * attributes after the base onStart runs, and then dims what lies behind according to the theme.
 */
package com.app.common.bt.dialog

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
abstract class BaseRightDialogFragment<VB : ViewBinding> : BtDialogFragment<VB>() {
    /**
     * This is kept as a Long because the literal exceeds Int.MAX_VALUE; toInt keeps the low 32
     * bits, which ColorDrawable takes as an ARGB colour.
     */
    private val white: Long = 0xB3FFFFFFL


    override fun getGravityStyle(): Int {
        return Gravity.RIGHT
    }

    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogRightCustomerStyle)
    }


    override fun onStart() {
        super.onStart()
        // 获得dialog的window窗口
        val window = dialog?.window
        // 设置window背景
        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable((white).toInt()))
            val params = window.attributes
            params.gravity = Gravity.RIGHT
            params.width = DisplayUtils.getDisplayPxWidth()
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
