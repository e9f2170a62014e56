package io.token.talk.base.module.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.common.utils.DisplayUtils
import com.app.common.widget.MsgView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.module.R

/**
 * default item
 */
class BindItemAdapter(private val fullWidth: Boolean) : BaseQuickAdapter<Item, QuickViewHolder>() {

    /**
     * Without an argument, rows keep their horizontal margins and grouped backgrounds.
     */
    constructor() : this(false)

    companion object {
        const val defaultType: Int = 0
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Item?) {
        item?.run {
            val baseLayout = holder.getView<ConstraintLayout>(R.id.baseLayout)
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            val tvRightContent = holder.getView<TextView>(R.id.tvRightContent)
            val tvBtmContent = holder.getView<TextView>(R.id.tvBtmContent)
            val tvUnRedCount = holder.getView<MsgView>(R.id.tvUnRedCount)
            val ivArrow = holder.getView<ImageView>(R.id.ivArrow)
            val switchCompat = holder.getView<SwitchCompat>(R.id.switchCompat)
            val line = holder.getView<View>(R.id.line)

            line.visibility = View.VISIBLE

            val lp = baseLayout.layoutParams as RecyclerView.LayoutParams
            when (style) {
                ItemStyle.TOP, ItemStyle.SINGLE -> {
                    lp.topMargin = DisplayUtils.dp2px(baseLayout.context, 12f)
                    lp.bottomMargin = 0

                    if (ItemStyle.TOP == style) {
                        if (onItemClick != null) {
                            baseLayout.setBackgroundResource(R.drawable.click_theme8_top_selector)
                        } else {
                            baseLayout.setBackgroundResource(R.drawable.btn_top_bg_normal)
                        }
                    } else {
                        line.visibility = View.GONE
                        if (onItemClick != null) {
                            baseLayout.setBackgroundResource(R.drawable.click_theme8_selector_6)
                        } else {
                            baseLayout.setBackgroundResource(R.drawable.round_theme8_6)
                        }
                    }
                }
                ItemStyle.CENTER -> {
                    lp.topMargin = 0
                    lp.bottomMargin = 0
                    if (onItemClick != null) {
                        baseLayout.setBackgroundResource(R.drawable.click_theme8_selector)
                    } else {
                        baseLayout.setBackgroundResource(R.drawable.theme8_bg)
                    }
                }
                ItemStyle.DOWN -> {
                    lp.topMargin = 0
                    lp.bottomMargin = 0
                    line.visibility = View.GONE
                    if (onItemClick != null) {
                        baseLayout.setBackgroundResource(R.drawable.click_theme8_btm_selector)
                    } else {
                        baseLayout.setBackgroundResource(R.drawable.btn_btm_bg_normal)
                    }
                }
            }

            // This runs after the style branch, so its flat background replaces the grouped one.
            // The top margin and divider chosen by style still apply.
            if (fullWidth) {
                lp.leftMargin = 0
                lp.rightMargin = 0

                if (onItemClick != null) {
                    baseLayout.setBackgroundResource(R.drawable.click_theme8_selector)
                } else {
                    baseLayout.setBackgroundResource(R.drawable.theme8_bg)
                }
            }

            // The arrow shows exactly when the row is clickable. The listener reports the position
            // captured at bind time.
            if (onItemClick != null) {
                ivArrow.visibility = View.VISIBLE
                baseLayout.setOnClickListener { onItemClick?.invoke(position, this) }
            } else {
                ivArrow.visibility = View.GONE
            }

            ivIcon.visibility = if (icon > 0) View.VISIBLE else View.GONE
            if (icon > 0) {
                ivIcon.setImageResource(icon)
            }

            when (title) {
                is Int -> {
                    tvTitle.text = context.getString(title as Int)
                }
                is String -> {
                    tvTitle.text = title as String
                }
                else -> {
                    // nothing to do ...
                }
            }

            // Both fields are cleared before one is filled, so a reused holder never shows content
            // in both places. Visibility below follows from the resulting text.
            tvBtmContent.text = ""
            tvRightContent.text = ""
            when (content) {
                is Int -> {
                    // A contentStyle of 1 puts content under the title. Any other value puts it on
                    // the right.
                    if (contentStyle == 1) {
                        tvBtmContent.text = context.getString(content as Int)
                    } else {
                        tvRightContent.text = context.getString(content as Int)
                    }
                }
                is String -> {
                    if (contentStyle == 1) {
                        tvBtmContent.text = content as String
                    } else {
                        tvRightContent.text = content as String
                    }
                }
                else -> {
                    // nothing to do ...
                }
            }

            // An empty field is removed so it takes no space in the row.
            tvRightContent.visibility = if (!TextUtils.isEmpty(tvRightContent.text)) View.VISIBLE else View.GONE
            tvBtmContent.visibility = if (!TextUtils.isEmpty(tvBtmContent.text)) View.VISIBLE else View.GONE

            tvUnRedCount.setUnReadMsg(unRead)

            if (onSwitch != null) {
                switchCompat.visibility = View.VISIBLE
                // The old listener is removed before isChecked is set, so restoring the state of a
                // reused holder does not call onSwitch.
                switchCompat.setOnCheckedChangeListener(null)
                switchCompat.isChecked = check
                // The callback receives the bound position and the switch's new state.
                switchCompat.setOnCheckedChangeListener { _, isChecked ->
                    onSwitch?.invoke(position, isChecked, this)
                }
            } else {
                switchCompat.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_default_layout, parent)
    }
}
