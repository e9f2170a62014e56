/*
 * Builds a bottom-anchored menu of tappable rows in a platform Dialog tied to a FragmentActivity.
 * Callers queue rows with addItem and then call show, which inflates one row view per queued
 * SheetItem before showing the dialog. Each show call appends the rows again to the same
 * container. Exceptions from building or showing are caught and printed.
 */
package com.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.app.common.R
import com.app.common.databinding.ItemSheetBinding
import com.app.common.databinding.LayoutAlterSheetBinding
import com.app.common.etx.onClick
import io.token.talk.resource.ThemeUtils

class AlertSheetDialog(ctx: FragmentActivity) {
    private val activity = ctx
    private val items: MutableList<SheetItem> = ArrayList()
    /**
     * On API 30 and up this reads the activity's own display and throws at !! if it is null. Older
     * versions use the WindowManager default display.
     */
    val display: Display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.display!!
    } else {
        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }
    /**
     * This is declared before dialog so that dialog can use binding.root as its content. The
     * cancel lambda reads dialog only when clicked, after construction.
     */
    private val binding = LayoutAlterSheetBinding.inflate(LayoutInflater.from(activity)).also {
        it.root.minimumWidth = display.width//设置根布局的最小宽度为屏幕宽度
        it.tvCancel.onClick {
            dialog.dismiss()
        }
    }
    val dialog: Dialog = Dialog(ctx, R.style.DialogBottomCustomerStyle).apply {
        setContentView(binding.root)
        // window!! throws if there is no window. The gravity and zero offsets pin the dialog to
        // the bottom-left, and reassigning attributes applies them.
        val window = window!!
        window.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        window.attributes.x = 0
        window.attributes.y = 0
        window.attributes = window.attributes

        // ThemeUtils.isDarkTheme selects a dim amount of 0.9, otherwise 0.3. FLAG_DIM_BEHIND is
        // needed for dimAmount to take effect.
        val backStyle = if (ThemeUtils.isDarkTheme(ctx)) 0.9f else 0.3f
        window?.run {
            this.attributes.run {
                this.dimAmount = backStyle
                this.flags = this.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                window.attributes = this
            }
        }
    }
    val itemClickListener: (Int, SheetItem) -> Unit = { _, _ -> }
    fun addItem(name: String, color: SheetItemColor?, onClick: () -> Unit) {
        val item = SheetItem(name, color, onClick)
        items.add(item)
    }

    private fun buildItems() {
        if (items.size > 0) {
            // If the activity is finishing or destroyed, no rows are built, but show still calls
            // dialog.show afterwards.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        val itemCount = items.size
        // Ten or more rows cap the scroll view at half the display height, for example 1200px on a
        // 2400px display.
        if (itemCount >= 10) {
            //设置ScrollView的高度为屏幕的一半
            val params = binding.layoutSv.layoutParams as LinearLayout.LayoutParams
            params.height = display.height / 2
            binding.layoutSv.layoutParams = params
        }
        for (i in 0 until itemCount) {
            val sheetItem = items[i]
            val binding2 = ItemSheetBinding.inflate(LayoutInflater.from(activity), binding.root, false)
            // The first row hides its divider line, and every later row shows one.
            binding2.line.visibility = if (i == 0) View.GONE else View.VISIBLE

            binding2.tvSheet.text = sheetItem.name
            // A lone row gets the fully rounded selector. Otherwise index 0 gets the top selector,
            // the last row gets the bottom one and the rest get the plain one, so three rows give
            // top, plain, bottom.
            if (itemCount == 1) {
                binding2.tvSheet.setBackgroundResource(R.drawable.click_theme8_round_6_selector)
            } else {
                if (i == 0) {
                    binding2.tvSheet.setBackgroundResource(R.drawable.click_theme8_top_selector)
                } else if (i == itemCount - 1) {
                    binding2.tvSheet.setBackgroundResource(R.drawable.click_theme8_btm_selector)
                } else {
                    binding2.tvSheet.setBackgroundResource(R.drawable.click_theme8_selector)
                }
            }
            // A null color falls back to Blue.
            val color = sheetItem.color ?: SheetItemColor.Blue
            binding2.tvSheet.setTextColor(ContextCompat.getColor(activity, color.value))
            binding2.tvSheet.onClick {
                // Runs the row's own action and then itemClickListener with its index. The dialog
                // is not dismissed here.
                sheetItem.onClick()
                itemClickListener(i, sheetItem)
            }
            binding.layoutContent.addView(binding2.root)
        }
    }

    fun show() {
        try {
            buildItems()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
