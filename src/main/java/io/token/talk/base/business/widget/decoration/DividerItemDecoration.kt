/*
 * Draws a thin colored line after each RecyclerView item and reserves room for it. Instances come
 * only from the nested Builder, whose decoration field callers read. The Builder sets vertical
 * orientation, a 0.75 dp thickness for both directions and an anti-aliased paint in color_theme6.
 * getItemOffsets opens the gap below or beside each child, and onDraw fills that gap with a
 * rectangle, so both depend on the same thickness and the same choice of which items get a
 * divider.
 */
package io.token.talk.base.business.widget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.token.talk.base.business.R

class DividerItemDecoration private constructor() : RecyclerView.ItemDecoration() {

    /**
     * Stays null until the Builder sets it; onDraw draws nothing while it is null.
     */
    private var paint: Paint? = null
    private var dividerHeight = 0f
    private var dividerWidth = 0f
    private var orientation = RecyclerView.VERTICAL
    /**
     * With both flags fixed at true, every item, including the last, gets a divider.
     */
    private val drawAfterLast = true
    private val drawBetween = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val mOrientation = orientation
        if (mOrientation == RecyclerView.VERTICAL) {
            if (drawAfterLast && position == itemCount - 1) {
                // The float thickness is truncated here: at density 2, 0.75 dp is 1.5 px and the
                // offset becomes 1 px.
                outRect.bottom = dividerHeight.toInt()
            } else if (drawBetween && position < itemCount - 1) {
                outRect.bottom = dividerHeight.toInt()
            }
        } else {
            if (drawAfterLast && position == itemCount - 1) {
                outRect.bottom = dividerWidth.toInt()
            } else if (drawBetween && position < itemCount - 1) {
                outRect.right = dividerWidth.toInt()
            }
        }

    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val mOrientation = orientation
        val drawBetween = drawBetween
        val drawAfterLast = drawAfterLast
        if (mOrientation == RecyclerView.VERTICAL) {
            val childCount = parent.childCount
            val itemCount = state.itemCount

            // Only attached children are visited, so dividers are drawn just for the rows on
            // screen. Each one spans the parent's width inside its left and right padding.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)

                if (drawAfterLast && position == itemCount - 1
                    || drawBetween && position < itemCount - 1
                ) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val left = 0f + parent.paddingLeft
                    val right = parent.width - parent.paddingRight - 0f
                    // The rectangle starts just below the child's bottom margin and is
                    // dividerHeight tall.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + dividerHeight
                    paint?.let {
                        canvas.drawRect(left, top.toFloat(), right, bottom, it)
                    }
                }
            }
        } else {
            val childCount = parent.childCount
            val itemCount = state.itemCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (drawAfterLast && position == itemCount - 1
                    || drawBetween && position < itemCount - 1
                ) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The vertical strip runs from the parent's top padding to its bottom padding.
                    // It starts right of the child's right margin and is dividerWidth wide.
                    val top = 0f + parent.paddingTop
                    val bottom = parent.height - parent.paddingBottom - 0f
                    val left = child.right + params.rightMargin
                    val right = left + dividerWidth
                    paint?.let {
                        canvas.drawRect(left.toFloat(), top, right, bottom, it)
                    }

                }
            }
        }
    }


    /**
     * Needs a FragmentActivity for the display metrics and the theme color.
     */
    class Builder(
        context: FragmentActivity
    ) {
        val decoration: DividerItemDecoration = DividerItemDecoration()

        init {
            decoration.orientation = RecyclerView.VERTICAL
            // applyDimension turns 0.75 dp into pixels; at density 3 it gives 2.25 px.
            decoration.dividerHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.75f,
                context.resources.displayMetrics
            )
            decoration.dividerWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.75f,
                context.resources.displayMetrics
            )
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = ContextCompat.getColor(context, R.color.color_theme6)
            decoration.paint = paint
        }

    }

    companion object

}
