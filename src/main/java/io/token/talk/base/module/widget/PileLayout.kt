/*
 * Lays out children left to right in rows, each child overlapping the one before it by pileWidth
 * pixels, and starts a new row when the next child would cross the right padding. onMeasure
 * measures every visible child with its margins, sums row widths with the same overlap and adds
 * verticalSpace between rows. onLayout then walks the children in the same order using those
 * measured sizes. Children must carry MarginLayoutParams, which the generateLayoutParams overrides
 * supply.
 */
package io.token.talk.base.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.app.common.utils.DisplayUtils

import io.token.talk.base.module.R

open class PileLayout : ViewGroup {
    /**
     * Gap in pixels between one row's tallest child and the next row, 4dp unless the attribute is
     * set.
     */
    private val verticalSpace: Int
    /**
     * Pixels by which each child is pulled left over its predecessor in a row, 10dp unless the
     * attribute is set.
     */
    private val pileWidth: Int

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PileLayout)
        verticalSpace = ta.getDimension(
            R.styleable.PileLayout_PileLayout_verticalSpace, DisplayUtils.dp2px(4f).toFloat()
        ).toInt()
        pileWidth = ta.getDimension(
            R.styleable.PileLayout_PileLayout_pileWidth, DisplayUtils.dp2px(10f).toFloat()
        ).toInt()

        ta.recycle()
    }

    /**
     * Children inflated from XML, or added without params, get MarginLayoutParams, which the casts
     * in onLayout and onMeasure need.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var curLeft = paddingLeft
        var curTop = paddingTop
        var maxHeight = 0

        var itemPosition = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams

            val childW = child.measuredWidth + lp.leftMargin + lp.rightMargin

            // 处理换行(当大于父容器的宽度)
            if (curLeft + childW + paddingRight > width) {
                // Start a new row at the left padding, below the tallest child of the finished row
                // plus verticalSpace.
                curLeft = paddingLeft
                curTop += maxHeight + verticalSpace
                itemPosition = 0
                maxHeight = 0
            }
            child.layout(
                curLeft + lp.leftMargin,
                curTop + lp.topMargin,
                curLeft + lp.leftMargin + child.measuredWidth,
                curTop + lp.topMargin + child.measuredHeight
            )
            curLeft += childW
            val childH = lp.topMargin + child.measuredHeight + lp.bottomMargin
            // Step back by pileWidth so the next child overlaps this one. Example: pileWidth 10,
            // 40px children, no padding or margins: the first spans 0 to 40, the second 30 to 70,
            // the third 60 to 100.
            if (itemPosition != childCount - 1) {
                curLeft -= pileWidth
            }
            maxHeight = Math.max(childH, maxHeight)
            itemPosition++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)

        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        var lineWidth = 0
        var lineHeight = 0

        var width = 0
        var height = 0

        val childCount = childCount
        var lineCount = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child.visibility == View.GONE) {
                // A gone last child must still close the open row, or that row's width and height
                // would be left out.
                if (i == childCount - 1) {
                    width = Math.max(width, lineWidth)
                    height += lineHeight
                }
                continue
            }

            val lastLineHeight = lineHeight
            // Zero used width and height: each child is measured against the full spec, not the
            // space left in the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams

            val childWidth = lp.leftMargin + child.measuredWidth + lp.rightMargin
            val childHeight = lp.topMargin + child.measuredHeight + lp.bottomMargin

            val tempLineWidth = lineWidth + childWidth
            // The row wraps when adding this child, less one overlap, exceeds the width inside the
            // padding.
            if (tempLineWidth - pileWidth > sizeWidth - paddingLeft - paddingRight) {
                width = Math.max(width, lineWidth)
                height += lastLineHeight + verticalSpace
                lineWidth = childWidth
                lineHeight = childHeight
                lineCount = 0
            } else {
                // The first child of a row adds its full width, later ones one pileWidth less.
                // Example: 40px children and pileWidth 10 give row widths 40, 70, 100.
                lineWidth = if (lineCount > 0) tempLineWidth - pileWidth else tempLineWidth
                lineHeight = Math.max(lastLineHeight, childHeight)
            }
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width)
                height += lineHeight
            }
            lineCount++
        }

        // EXACTLY keeps the given size; any other mode, AT_MOST included, reports content plus
        // padding without clamping to the spec size.
        val w = if (modeWidth == MeasureSpec.EXACTLY) {
            sizeWidth
        } else {
            width + paddingLeft + paddingRight
        }
        val h = if (modeHeight == MeasureSpec.EXACTLY) {
            sizeHeight
        } else {
            height + paddingTop + paddingBottom
        }

        setMeasuredDimension(w, h)
    }
}
