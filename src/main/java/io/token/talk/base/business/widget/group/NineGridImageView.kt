package io.token.talk.base.business.widget.group

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.app.common.utils.DisplayUtils

/**
 * A square grid of up to nine images (a group's avatar): one column for one image, two for up
 * to four, three above; the rows are centred vertically.
 */
class NineGridImageView(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    var adapter: AppGridImageViewAdapter? = null
    private val gap = DisplayUtils.dp2px(1f)
    private val columns get() = if (childCount <= 1) 1 else if (childCount <= 4) 2 else 3

    // Shows the first nine items, one cell each, through the adapter
    fun setImagesData(list: List<Any>?) {
        removeAllViews()
        list.orEmpty().take(9).forEach { item ->
            val cell = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            addView(cell)
            adapter?.onDisplayImage(context, cell, item)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        val cell = MeasureSpec.makeMeasureSpec((size - gap * (columns - 1)) / columns, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(cell, cell)
        setMeasuredDimension(size, size)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cols = columns
        val rows = (childCount + cols - 1) / cols
        val cell = (width - gap * (cols - 1)) / cols
        val top = (height - rows * cell - (rows - 1) * gap) / 2
        for (i in 0 until childCount) {
            val x = i % cols * (cell + gap)
            val y = top + i / cols * (cell + gap)
            getChildAt(i).layout(x, y, x + cell, y + cell)
        }
    }
}
