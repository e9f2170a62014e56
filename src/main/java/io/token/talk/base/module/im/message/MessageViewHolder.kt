package io.token.talk.base.module.im.message

import android.content.Context
import android.view.View
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Description：<消息 ViewHolder 基类，持有 view 所在的上下文-->
 */
open class MessageViewHolder(@JvmField val context: Context, view: View) : QuickViewHolder(view) {
    /** Makes view [id] visible. */
    fun show(id: Int) = setGone(id, false)

    /** Removes view [id] from the layout (GONE). */
    fun hide(id: Int) = setGone(id, true)

    fun showView(id: Int) = show(id)

    fun hideView(id: Int) = hide(id)

    fun setBackgroundRes(id: Int, res: Int) = setBackgroundResource(id, res)
}
