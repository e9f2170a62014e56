/*
 * Shows a vertical menu of PopMenuBean rows in a PopupWindow whose width is given in dp and whose
 * height wraps the content. The constructor creates the layout through the lazy binding and sets
 * up the window. show then fills the list and wires each row click to the callback, followed by
 * dismissal. show does not display the window itself, so one of PopupWindow's own show methods is
 * still needed.
 */
package io.token.talk.base.module.pop

import android.content.Context
import app.popup.PopupBindingFactory
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.etx.setIconWithSize
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.PopwindowMenuBinding

open class MenuPopWindow(ctx: FragmentActivity,width: Float
) : PopupWindow(ctx){

    private val binding by lazy { PopupBindingFactory(ctx, 0)() as PopwindowMenuBinding }
    init {
        this.width =DisplayUtils.dp2px(ctx, width)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // Setting a non-null background lets outside touches dismiss the window on older Android
        // versions.
        setBackgroundDrawable(ColorDrawable())
        contentView = binding.root
        animationStyle = R.style.AnimationMainTitleMore
    }

    fun show(list :List<PopMenuBean>,onclick: (PopMenuBean) -> Unit){
        val layoutManager = LinearLayoutManager(binding.rvList.context)
        binding.rvList.layoutManager = layoutManager
        // Each call creates a fresh adapter, so a later call replaces the earlier rows and click
        // handler.
        val adapter =    ListItemAdapter()
        binding.rvList.adapter =adapter
        adapter.submitList(list)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { onclick(it) }
            dismiss()
        }
    }

    private inner class ListItemAdapter(
    ) : BaseQuickAdapter<PopMenuBean, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PopMenuBean?
        ) {
            // The divider is hidden on the first row, so lines appear only between rows.
            holder.setGone(R.id.viewLine, position == 0)
            val view = holder.getView<TextView>(R.id.tvMenu)
            // An icon of 0 clears any drawable, and any other value is drawn at 18 dp; a null item
            // falls to the else branch with icon 0.
            if (item?.icon == 0) {
                view.setCompoundDrawables(null, null, null, null)
            } else {
                val iconWidth = DisplayUtils.dp2px(18)
                view.setIconWithSize(item?.icon ?: 0, iconWidth)
            }
            view.text = item?.title

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_popwindow_menu,parent)
        }

    }
}
