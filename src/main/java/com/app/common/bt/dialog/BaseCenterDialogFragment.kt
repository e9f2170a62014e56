/*
 * Centered dialog base: it only changes the gravity that BtDialogFragment reads to CENTER.
 */
package com.app.common.bt.dialog

import android.view.Gravity
import androidx.viewbinding.ViewBinding

/**
 * dialog基础类，居中显示
 * 结合ViewBinding的基础类
 */
abstract class BaseCenterDialogFragment<VB : ViewBinding> : BtDialogFragment<VB>() {

    override fun getGravityStyle(): Int {
        return Gravity.CENTER
    }
}
