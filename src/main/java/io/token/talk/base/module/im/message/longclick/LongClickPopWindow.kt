/*
 * Builds the long-press popup for a message from a view binding whose list uses a vertical
 * LinearLayoutManager. The class is itself a PopupWindow but shows its content through a second,
 * inner popupWindow, and dismiss closes both. ItemAdapter draws each MessageItemLongClickAction's
 * icon and text. The default callback passes the tapped action's handler the context and message.
 */
package io.token.talk.base.module.im.message.longclick

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.PopOperateBinding
import io.token.talk.base.module.im.message.bean.UiMessage

/**
 * 长按消息显示的pop弹框
 */
class LongClickPopWindow(val context: Context, val anchorView: View) :
    PopupWindow() {

    val binding by lazy(::inflateBinding)
    val adapterLazy = lazy {
        ItemAdapter()
    }
    var screenWidth = 0
    var screenHeight = 0
    /** Runs the tapped action's handler on the message. */
    var callback: ((MessageItemLongClickAction, UiMessage?) -> Unit)? = { action, message -> action.builder?.handler?.invoke(context, message) }
    /**
     * Not focusable and sized to wrap its content; building it reads binding, so the layout is
     * inflated as soon as this popup is constructed.
     */
    val popupWindow =
        PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )

    private fun inflateBinding(): PopOperateBinding {
        return PopOperateBinding.inflate(LayoutInflater.from(context), null, false).apply {
            rvList.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun dismiss() {
        super.dismiss()
        popupWindow.dismiss()
    }

    inner class ItemAdapter :
        BaseQuickAdapter<MessageItemLongClickAction, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: MessageItemLongClickAction?
        ) {
            // An action without a builder gets resource 0, which clears the icon background.
            holder.setBackgroundResource(R.id.ivIcon, item?.builder?.iconRes ?: 0)
            holder.setText(
                R.id.tvFunc,
                context.run {
                    context.getString(item?.builder?.textRes ?: 0)
                }
            )
        }

        /**
         * Every row uses the same item_select_text_pop layout, whatever the view type.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_select_text_pop, parent)

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
