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

/**
 * 长按消息显示的pop弹框
 */
class LongClickPopWindow(private val context: Context, private val anchorView: View) :
    PopupWindow() {

    /**
     * Inflation looks lazy, but the popupWindow initializer reads binding.root, so the layout is
     * inflated during construction.
     */
    private val binding by lazy(::inflateBinding)
    private val adapterLazy by lazy {
        ItemAdapter(R.layout.item_select_text_pop)
    }
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * The menu content lives in this inner window, which is not focusable, rather than in this
     * PopupWindow itself.
     */
    private val popupWindow =
        PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )

    private fun inflateBinding(): PopOperateBinding {
        return PopOperateBinding.inflate(LayoutInflater.from(context), null, false).apply {
            rvMenu.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Both windows must be dismissed, because the visible content is in the inner popupWindow.
        popupWindow.dismiss()
    }

    inner class ItemAdapter(layoutResId: Int) :
        BaseQuickAdapter<MessageItemLongClickAction, QuickViewHolder>(layoutResId) {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: MessageItemLongClickAction?
        ) {
            holder.b(R.id.ivIcon, item?.builder?.iconRes ?: 0)
            holder.setText(
                R.id.tvFunc,
                context.run {
                    context.getString(item?.builder?.textRes ?: 0)
                }
            )
        }

        /**
         * Always inflates item_select_text_pop, the same layout passed to the constructor.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_select_text_pop, parent)

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
