/*
 * Binds each Item to a choice row that forms part of a grouped card. The item's style sets the
 * row's outer margins, the shape of its background and whether the divider under it shows. Whether
 * the item has an onItemClick handler decides between a pressable selector background with a click
 * listener and a static background with clicks turned off. Nearly every view state is set again on
 * each bind because QuickViewHolder rows are reused across positions; the title text is the only
 * exception.
 */
package io.token.talk.base.module.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.module.R

/**
 * choice item
 */
class BindChoiceItemAdapter : BaseQuickAdapter<Item, QuickViewHolder>() {

    companion object {
        const val defaultType: Int = 0
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Item?) {
        item?.run {
            val baseLayout = holder.getView<ConstraintLayout>(R.id.baseLayout)
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            val ivChoice = holder.getView<ImageView>(R.id.ivChoice)
            val line = holder.getView<View>(R.id.line)

            // The divider is reset to visible first because a reused holder may still have it
            // hidden from an earlier SINGLE or DOWN binding.
            line.visibility = View.VISIBLE

            // The cast needs the layout's root to be baseLayout placed directly in the
            // RecyclerView. The margins are written into this params object, so a TOP, CENTER,
            // CENTER, DOWN run has a 12dp gap above the first row only.
            val lp = baseLayout.layoutParams as RecyclerView.LayoutParams
            when (style) {
                ItemStyle.TOP, ItemStyle.SINGLE -> {
                    lp.topMargin = DisplayUtils.dp2px(baseLayout.context, 12f)
                    lp.bottomMargin = 0

                    // A SINGLE row both opens and closes its group, so it gets the fully rounded
                    // background and no divider.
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
                // Middle rows have no margins so they sit flush against their neighbours.
                ItemStyle.CENTER -> {
                    lp.topMargin = 0
                    lp.bottomMargin = 0
                    if (onItemClick != null) {
                        baseLayout.setBackgroundResource(R.drawable.click_theme8_selector)
                    } else {
                        baseLayout.setBackgroundResource(R.drawable.theme8_bg)
                    }
                }
                // The last row of a group hides its divider because no row follows it inside the
                // card.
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

            // An icon of 0 or less means no icon. In that case the image view is hidden and its
            // old drawable is left in place but unseen.
            ivIcon.visibility = if (icon > 0) View.VISIBLE else View.GONE
            if (icon > 0) {
                ivIcon.setImageResource(icon)
            }

            // An Int title is taken as a string resource id. Any other type leaves the text the
            // reused holder showed before.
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

            if (check) {
                ivChoice.visibility = View.VISIBLE
            } else {
                ivChoice.visibility = View.GONE
            }

            // The lambda passes the position captured at bind time together with the item itself,
            // because this is the Item inside run.
            if (onItemClick != null) {
                baseLayout.setOnClickListener { onItemClick?.invoke(position, this) }
            } else {
                // Clearing the listener and marking the layout non-clickable stops a row that has
                // a static background from reacting to taps.
                baseLayout.setOnClickListener(null)
                baseLayout.isClickable = false
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_choice_default_layout, parent)
    }
}
