/*
 * Shows a horizontal row of text options in a PopupWindow centred above a screen point, with a
 * triangle arrow under the row that points at that point. showAt builds the list and the arrow,
 * measures them to size the window, keeps the window inside the screen margins and then moves the
 * arrow toward the point. A tap sends the chosen string and the SessionMenuInfo to menuListener
 * and dismisses the window. popupWindow holds the window while it is shown and is reset to null on
 * dismiss.
 */
package io.token.talk.base.module.pop

import android.app.Activity
import app.popup.PopupDismissListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.module.R
import io.token.talk.im.SessionMenuInfo
import io.token.talk.im.SessionMenuListener

/**
 * Popup 选项
 */
class PopupUtils(val context:Context){


    companion object{
        /**
         * Converts dp to pixels and truncates the result; 6 dp at density 2.625 gives 15.75, which
         * becomes 15.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
            ).toInt()
        }

        const val NO_FLAGS = 0

    }

    var popupWindow: PopupWindow? = null
    private val arrowWidth = dpToPx(context, 6f)
    private var popupWidth = 0
    private var popupHeight = 0
    // 箭头
    private val arrowView: ImageView = ImageView(context).apply {
        setImageDrawable(TriangleDrawable(dpToPx(context, 16f).toFloat(), dpToPx(context, 8f).toFloat()))
        visibility = View.VISIBLE
    }
    // 宽度
    private fun calculatePopupWidth(contentWidth: Int): Int {
        // 将宽度限制在某个合理的范围内
        val minWidth = dpToPx(context, 60f)
        // The measured width is clamped between 60 dp and 80% of the screen width; at density 3, a
        // 100 px list is widened to 180 px.
        val maxWidth = (DisplayUtils.getDisplayPxWidth() * 0.8f ).toInt()
        return contentWidth.coerceIn(minWidth, maxWidth)
    }

    var menuListener: SessionMenuListener? = null
    var anchor: View? = null
    public fun showAt(anchor: View, x: Float, y: Float,popupItemList: List<String>,item: SessionMenuInfo) {
        // Returns early when the context is an Activity that is finishing.
        if (context is Activity && context.isFinishing) return
        this.anchor = anchor
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_im_popwin_more, null)

        val contentView = rootView.findViewById<LinearLayout>(R.id.contentView)
        val rvList = rootView.findViewById<RecyclerView>(R.id.rvList)


        rvList.layoutManager = LinearLayoutManager(rvList.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ItemAdapter()
        adapter.submitList(popupItemList)
        adapter.setOnItemClickListener { _, _, position ->
            menuListener?.onHandleItem(popupItemList[position], item)
            popupWindow?.dismiss()
        }
        rvList.adapter = adapter


        // The same arrowView is reused on every call, so it is detached from the previous layout
        // before it is added under the list.
        arrowView.apply {
            (parent as? ViewGroup)?.removeView(this)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, dpToPx(context, 3f))
                gravity = Gravity.CENTER_HORIZONTAL
            }
            contentView.addView(this)
            visibility = View.VISIBLE
        }


        // Unspecified specs let the list and the arrow report their natural size. The window width
        // comes from the clamped list width, and its height is the list height plus the arrow
        // height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        rvList.measure(widthSpec, heightSpec)
        val contentMeasuredWidth = rvList.measuredWidth
        popupWidth = calculatePopupWidth(contentMeasuredWidth)

        // 重新测量并设置popupWindow的内容
        arrowView.measure(widthSpec, heightSpec)
        val arrowMeasuredHeight =  arrowView.measuredHeight
        popupHeight = rvList.measuredHeight + arrowMeasuredHeight
        rvList.apply {
            val params = layoutParams as LinearLayout.LayoutParams
            params.setMargins(dpToPx(context, 2f), 0, dpToPx(context, 2f), 0)
            layoutParams = params
        }

        // The window is built as focusable; because dismissal clears the reference, each showAt
        // call creates a new window.
        popupWindow = PopupWindow(contentView, popupWidth, popupHeight, true).apply {
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
            setOnDismissListener {
                popupWindow = null
                PopupDismissListener(this@PopupUtils).onDismiss()
            }
        }


        // 计算锚点位置
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // x and y are screen coordinates, so subtracting and then adding back the anchor location
        // cancels out. popX is therefore x minus half the width, and popY puts the window's bottom
        // edge at y; x 500 with width 300 gives popX 350.
        val normalizedX = x - location[0]
        val normalizedY = y - location[1]

        var popX = (location[0] + normalizedX - popupWidth / 2f).toInt()
        val popY = (location[1] + normalizedY - popupHeight).toInt()

        // 确保弹出窗口不会超出屏幕边界
        val screenWidth = DisplayUtils.getDisplayPxWidth()
        val margin = dpToPx(context, 8f) // 添加8dp的边距

        // coerceIn throws when margin is greater than screenWidth - popupWidth - margin. The 80%
        // cap on width prevents this whenever 20% of the screen is wider than 16 dp.
        popX = popX.coerceIn(margin, screenWidth - popupWidth - margin)

        popupWindow?.showAtLocation(anchor, Gravity.NO_GRAVITY, popX, popY)

        // 设置箭头位置
        val arrowX = location[0] + normalizedX - popX
        val arrowCenterX = popupWidth / 2f
        val maxArrowOffset = arrowCenterX - arrowWidth - 8 // 8px为箭头到边缘的最小距离
        arrowView.translationX = (arrowX - arrowCenterX).coerceIn(-maxArrowOffset, maxArrowOffset)
    }

    private inner class ItemAdapter(
    ) : BaseQuickAdapter<String, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: String?
        ) {
            item?.let {
                holder.setText(R.id.tvTitle, it)
                // Hides the divider after the last option, so lines appear only between options.
                holder.setGone(R.id.line,position == (itemCount - 1))
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_im_more_pop,parent)
        }

    }

    /**
     * 气泡下方的三角箭头
     */
    private inner class TriangleDrawable(
        private val width: Float,
        private val height: Float
    ) : Drawable() {
        private val paint = Paint().apply {
            color = color
            style = Paint.Style.FILL
            isAntiAlias = true
        }


        /**
         * Draws a downward triangle: the top edge spans the full width and the tip sits at the
         * bottom centre.
         */
        private val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(width, 0f)
            lineTo(width / 2, height)
            close()
        }

        override fun draw(canvas: Canvas) {
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        /**
         * The WRAP_CONTENT ImageView measures the drawable at this intrinsic size, which is 16 by
         * 8 dp for arrowView.
         */
        override fun getIntrinsicWidth(): Int {
            return width.toInt()
        }

        override fun getIntrinsicHeight(): Int {
            return height.toInt()
        }
    }

}
