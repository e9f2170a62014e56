/*
 * Draws an ImageSpan on a rectangle filled with color, as wide as the drawable's right bound and
 * spanning the line from top to bottom. It then places the drawable according to its vertical
 * alignment.
 */
package io.token.talk.base.module.im.message.longclick

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 文字选中效果框
 *
 */
class SelectImageSpan(drawable: Drawable, verticalAlignment: Int) :
    ImageSpan(drawable, verticalAlignment) {

    var color = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        // save and restore keep the translation below from reaching later drawing on the canvas.
        canvas.save()
        paint.color = color
        canvas.drawRect(x, top.toFloat(), x + b.bounds.right, bottom.toFloat(), paint)
        var transY = bottom - b.bounds.bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // Centres the drawable in the line, e.g. top 0, bottom 40 and drawable height 20 give
            // transY 10.
            transY = (bottom - top) / 2 - b.bounds.height() / 2 + top
        }
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
