/*
 * Feeds a RecyclerView with the long-press text menu rows, one per item, where each Pair holds an
 * icon resource and a label. A null list shows no rows. Each bound row gets an emoji input filter
 * on its label and a PopItemClickListener carrying its position. That listener reads
 * clickListenerHolder when tapped, so the holder must be set before the menu can be clicked.
 */
package io.token.talk.base.module.im.message.longclick

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.token.talk.base.module.R
import io.token.talk.resource.emoji.EmojiInputFilter

import java.util.LinkedList

/**
 * 长按文字消息是弹出的pop菜单的适配器
 *
 */
class SelectTextPopAdapter internal constructor(
    private val mContext: Context,
    private val items: LinkedList<Pair<Int, String>>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var clickListenerHolder: SelectTextHelper.OperateWindow1? = null
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // items!! holds because a null list reports zero rows and so is never bound.
        val icon = items!![position].first
        val text = items[position].second
        holder.icon.setBackgroundResource(icon)
        // The filter is set before the text so that the label passes through EmojiInputFilter.
        holder.text.filters = arrayOf<InputFilter>(
            EmojiInputFilter(holder.text.context)
        )
        holder.text.text = text
        holder.layout.setOnClickListener(PopItemClickListener(this, position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_text_pop, viewGroup, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: LinearLayout
        val icon: ImageView
        val text: TextView

        init {
            layout = itemView.findViewById(R.id.ll_pop_item)
            icon = itemView.findViewById(R.id.ivIcon)
            text = itemView.findViewById(R.id.tvFunc)
        }
    }
}
