package io.token.talk.base.module.im.message

import android.content.Context
import android.view.View
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Description：<消息 ViewHolder 基类，持有 view 所在的上下文-->
 */
open class MessageViewHolder(@JvmField val context: Context, view: View) : QuickViewHolder(view)
