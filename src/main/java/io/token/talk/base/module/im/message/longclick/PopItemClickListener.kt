/*
 * Handles a tap on one popup row: closes the operate window, then runs the helper's listener at
 * the same position. clickListenerHolder must be set before any tap.
 */
package io.token.talk.base.module.im.message.longclick

import android.view.View

/**
 * pop的点击事件
 *
 */
class PopItemClickListener(
    private val adapter: SelectTextPopAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val holder = adapter.clickListenerHolder!!
        holder.operateWindow.dismiss() // 关闭pop窗口
        val listener = holder.selectTextHelper.separateItemClickListeners[position]
        listener.onClick()
    }

}
