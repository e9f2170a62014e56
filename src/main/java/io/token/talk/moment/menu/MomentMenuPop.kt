/*
 * Shows a 140 dp popup that lists moment actions. setMenuItems fills a vertical list from
 * MomentMoreEnum values. A tap passes the chosen value to the callback and then closes the popup.
 * The inner adapter turns each value into a title with an icon above it.
 */
package io.token.talk.moment.menu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.etx.setDrawableTop
import io.token.talk.moment.R
import io.token.talk.moment.databinding.PopwindowMomentMenuBinding
import io.token.talk.moment.enums.MomentMoreEnum

internal class MomentMenuPop constructor(private val ctx: Context) : PopupWindow(ctx) {

    /**
     * Created on first use, which happens in init when it becomes the content view.
     */
    private val binding by lazy { PopwindowMomentMenuBinding .inflate(LayoutInflater.from(ctx))}

    /**
     * Each call builds a new layout manager and adapter, replacing any earlier list; the order of
     * menus is the order shown.
     */
    fun setMenuItems(menus:ArrayList<MomentMoreEnum>,click:(MomentMoreEnum)-> Unit){
        binding.rvList.layoutManager = LinearLayoutManager(ctx)
        val adapter = ListItemAdapter()
        binding.rvList.adapter = adapter
        adapter.submitList(menus)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { click.invoke(it) }
            dismiss()
        }
    }

    init {
        width = DisplayUtils.dp2px(ctx,140f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // An empty ColorDrawable leaves the background transparent, so only the inflated layout is
        // drawn.
        val colorDrawable = ColorDrawable()
        setBackgroundDrawable(colorDrawable)
        contentView = binding.root
        animationStyle = R.style.AnimationMainTitleMore
    }

    inner class ListItemAdapter : BaseQuickAdapter<MomentMoreEnum,QuickViewHolder>(){
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_moment_menu, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MomentMoreEnum?) {
            // The divider is hidden on the first row, so lines appear only between items.
            holder.setGone(R.id.viewLine,position == 0)
            // A null item falls back to the delete title and icon.
            val (title,icon) = when(item){
                MomentMoreEnum.DELETE-> Pair(R.string.delete,R.mipmap.icon_moment_pop_delete)
                MomentMoreEnum.REPORT-> Pair(R.string.report,R.mipmap.icon_moment_pop_report)
                MomentMoreEnum.SHARED-> Pair(R.string.share,R.mipmap.icon_moment_pop_share)
                MomentMoreEnum.EDIT-> Pair(R.string.edit,R.mipmap.icon_moment_pop_edit)
                MomentMoreEnum.TOP-> Pair(R.string.set_top,R.mipmap.icon_moment_pop_top)
                MomentMoreEnum.CANCEL_TOP-> Pair(R.string.top_cancel,R.mipmap.icon_moment_pop_cancel_top)
                MomentMoreEnum.COLLECT-> Pair(R.string.favor,R.mipmap.icon_moment_pop_collect)
                MomentMoreEnum.CANCEL_COLLECT-> Pair(R.string.favor_cancel,R.mipmap.icon_moment_pop_cancel_collect)
                MomentMoreEnum.CANCEL_INTERESTED-> Pair(R.string.not_interested,R.mipmap.icon_moment_pop_not_interested)
                else-> Pair(R.string.delete,R.mipmap.icon_moment_pop_delete)
            }


            val tvMenu = holder.getView<TextView>(R.id.tvMenu)
            // The icon is placed above the text and sized at 18 dp.
            tvMenu.setDrawableTop(icon,DisplayUtils.dp2px(18))
            tvMenu.text = ctx.getString(title)
        }
    }


}
