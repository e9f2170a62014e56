/*
 * Wraps a platform Dialog around an inflated alert layout with a title, content text and a
 * cancel/confirm button pair. The constructor sizes the layout, installs a dismiss listener and a
 * default cancel button, and hides the title and content. Callers then fill it in with the setters
 * and call show. Every setter writes straight into the shared binding, so a later call overrides
 * an earlier one on the same view.
 */
package com.app.common.dialog

import android.app.Dialog
import app.common.click.DialogDismissAction
import app.voice.RecordDialogDismissListener
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.common.R
import com.app.common.databinding.LayoutAlertDialogBinding
import com.app.common.etx.onClick
import com.app.common.utils.DisplayUtils

class AlertDialog(ctx: Context) {
    val context = ctx
    private val binding: LayoutAlertDialogBinding
    val dialog: Dialog = Dialog(context, R.style.AlertDialogStyle)

    init {
        binding = LayoutAlertDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // The width is the DisplayUtils display width minus DisplayUtils.dp2px(context, 80f); for
        // example, 1080 - 240 = 840 if those calls return 1080 and 240. A height of -2 is
        // LayoutParams.WRAP_CONTENT.
        binding.root.layoutParams = FrameLayout.LayoutParams(DisplayUtils.getDisplayPxWidth() - DisplayUtils.dp2px(context, 80f), -2)
        dialog.setOnDismissListener(RecordDialogDismissListener(this, 1))
        // Every dialog gets a labelled cancel button that dismisses it, even if the caller never
        // sets one.
        setCancelButton(context.getString(R.string.str_cancel)) { dialog.dismiss() }
        // Empty strings hide the title and content views until the caller supplies text.
        setTitle("")
        setContent(this, "")
    }

    val onDismiss: () -> Unit = {}

    /**
     * 锁住按返回键突发事件（返回键，点击空白处，点击回退键）
     */
    fun lockDismiss() {
        // Together with the key listener below, back presses and outside touches no longer close
        // the dialog, but explicit dismiss calls, such as the cancel button's, still do.
        dialog.setCancelable(false)//设置返回键过期，默认true，可以过期
        dialog.setCanceledOnTouchOutside(false)//设置点击屏幕Dialog不消失
        dialog.setOnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> return@setOnKeyListener true//如果对返回键进行监听，就返回true监听，这样就返回键就锁死了
                else -> return@setOnKeyListener false
            }
        }
    }

    /**
     * 设置取消按钮
     */
    fun setCancelButton(btnText: String?, listener: () -> Unit) {
        // A null or empty label falls back to str_cancel. The click always dismisses first and
        // then runs listener.
        val text = if (btnText == null || TextUtils.isEmpty(btnText)) {
            context.getString(R.string.str_cancel)
        } else {
            btnText
        }
        binding.cancelBtn.text = text
        binding.cancelBtn.onClick {
            dialog.dismiss()
            listener()
        }
    }

    fun setConfirmButton(btnText: String?, listener: () -> Unit) {
        val text = if (btnText == null || TextUtils.isEmpty(btnText)) {
            context.getString(R.string.confirm)
        } else {
            btnText
        }
        binding.confirmBtn.text = text
        // The click goes through a DialogDismissAction built from listener, this and 0, rather
        // than calling listener directly.
        binding.confirmBtn.onClick(DialogDismissAction(listener, this, 0)::invoke)
    }


    fun setConfirmColor(colorResource: Int?) {
        // A null colorResource throws at the !! before any color is applied.
        binding.confirmBtn.setTextColor(ContextCompat.getColor(context, colorResource!!))
    }

    fun setConfirmText(btnText: String?) {
        // Null or empty text falls back to the confirm string and leaves the click handler as it
        // was.
        binding.confirmBtn.text = if (btnText?.isNotEmpty() == true) {
            btnText
        } else {
            context.getString(R.string.confirm)
        }
    }

    fun setSingleButton(listener: () -> Unit) {
        // Hides the cancel button and its divider and restyles confirm. setConfirmButton then sets
        // the i_know label again and attaches listener.
        binding.cancelBtn.visibility = View.GONE
        binding.imgLine.visibility = View.GONE
        binding.confirmBtn.visibility = View.VISIBLE
        binding.confirmBtn.text = context.getString(R.string.i_know)
        binding.confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.color_theme2))
        binding.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        binding.confirmBtn.setBackgroundResource(R.drawable.click_theme8_btm_selector)
        binding.confirmBtn.setTypeface(null, Typeface.NORMAL)
        binding.confirmBtn.invalidate()
        setConfirmButton(context.getString(R.string.i_know), listener)
    }

    /**
     * 设置弹窗的标题
     * @param title
     */
    fun setTitle(title: String?) {
        // TextUtils.isEmpty treats null as empty, so null or "" hides the view without clearing
        // its old text. A later non-empty title shows the view and replaces that text.
        binding.titleTv.visibility = if (title != null && !TextUtils.isEmpty(title)) View.VISIBLE else View.GONE
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.text = title
        }
    }

    /**
     * 设置弹窗的内容
     * @param content
     */
    fun setContent(content: String?) = setContent(this, content)

    companion object {
        // Java callers can call this as a static method. Inside the companion it can reach the
        // private binding, and it follows the same null/empty rule as setTitle.
        @JvmStatic
        fun setContent(dialog: AlertDialog, content: String?) {
            dialog.binding.contentTv.visibility = if (content != null && !TextUtils.isEmpty(content)) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(content)) {
                dialog.binding.contentTv.text = content
                dialog.binding.contentTv.onClick {
                }
            }
        }
    }

    /**
     * 显示弹窗
     */
    fun show() {
        dialog.show()
    }
}
