/*
 * Front end over a third-party toast library: each show method builds a fresh ToastParams with the
 * message and a style, either a black toast or a custom layout from app resources, sets more
 * options for some variants and hands the params to the library. init passes the Application to
 * the library, and cancel and the click handlers also call into it. The swap variants wrap the
 * Kotlin lambda in a View.OnClickListener.
 */
package com.app.common.utils

import android.app.Application
import android.view.Gravity
import android.view.View
import com.app.common.R
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import com.hjq.toast.style.CustomToastStyle

object ToastUtil {
    fun init(app: Application) {
        Toaster.b(app)
    }

    fun showMessage(msg: String?) {
        val toastParams = ToastParams()
        toastParams.a = msg
        toastParams.c = BlackToastStyle()
        toastParams.b = 3000
        Toaster.c(toastParams)
    }

    fun showMessageTop(msg: String?) {
        val toastParams = ToastParams()
        toastParams.a = msg
        val blackToastStyle = BlackToastStyle(0)
        blackToastStyle.a = Gravity.TOP
        toastParams.c = blackToastStyle
        toastParams.b = 3000
        Toaster.c(toastParams)
    }

    fun showSuccess(msg: String?) {
        val toastParams = ToastParams()
        toastParams.a = msg
        toastParams.c = CustomToastStyle(R.layout.toast_success)
        Toaster.c(toastParams)
    }

    fun showSwapFails(msg: String?, onClick: () -> Unit) {
        val toastParams1 = ToastParams()
        toastParams1.a = msg
        toastParams1.c = CustomToastStyle(R.layout.toast_swap_fails)
        toastParams1.b = 10000
        toastParams1.f = View.OnClickListener { onClick() }
        Toaster.c(toastParams1)
    }

    fun showSwapSuccess(msg: String?, onClick: () -> Unit) {
        val toastParams = ToastParams()
        toastParams.a = msg
        toastParams.c = CustomToastStyle(R.layout.toast_swap_success)
        toastParams.b = 10000
        toastParams.f = View.OnClickListener { onClick() }
        Toaster.c(toastParams)
    }

    fun cancel() {
        Toaster.a()
    }

    /**
     * Click on the fail toast: runs the action and closes the toast.
     */
    @JvmStatic
    fun onPrimaryClick(view: View, action: () -> Unit) {
        // The action runs before cancel, so if it throws, the toast is not cancelled.
        action()
        cancel()
    }

    /**
     * Click on the success toast: runs the action and closes the toast.
     */
    @JvmStatic
    fun onSecondaryClick(view: View, action: () -> Unit) {
        // Same order as onPrimaryClick: the action first, then cancel.
        action()
        cancel()
    }
}
