/*
 * Shows a popup window 140 dp wide whose content view is a lazily created binding. It also defines
 * an adapter that renders PopMenuBean rows, each with a divider, an optional left icon and a
 * title. All window settings are applied in init.
 */
package io.token.talk.base.module.pop

import android.content.Context
import app.popup.PopupBindingFactory
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.etx.setDrawableRes
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.PopwindowMenuWalletBinding

/**
 * 弹出窗口
 */

class WalletMenuPopWindow(ctx: FragmentActivity) :
    PopupWindow(
        ctx
    ){

    /**
     * Lazy, but it is first read in init when it becomes the content view, so it exists from
     * construction on.
     */
    val binding by lazy { PopupBindingFactory(ctx, 1)() as PopwindowMenuWalletBinding }

    init {
        width = DisplayUtils.dp2px(ctx, 140f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true

        // A background drawable is set so that touches outside the window reach it and dismiss it,
        // together with isOutsideTouchable.
        setBackgroundDrawable(ColorDrawable())
        contentView = binding.root
        animationStyle = R.style.AnimationMainTitleMore
    }

    inner class ListItemAdapter(list: MutableList<PopMenuBean>) :
        BaseQuickAdapter<PopMenuBean, QuickViewHolder>(list) {

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_popwindow_menu_wallet, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: PopMenuBean?
        ) {
            // The divider is hidden only on the first row, so dividers appear between rows and
            // never above the list.
            holder.setGone(R.id.viewLine, position == 0)
            holder.getView<TextView>(R.id.tvMenu).apply {
                // An icon equal to DEFAULT_TYPE (0) clears every compound drawable, and any other
                // value is set as a drawable resource. A null item yields null here, which is not
                // equal to 0, so it falls to the else branch and passes 0.
                if (item?.icon == WalletMenuPopWindow.DEFAULT_TYPE) {
                    setCompoundDrawables(null, null, null, null)
                } else {
                    setDrawableRes(this, item?.icon ?: 0)
                }
                text = item?.title
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
