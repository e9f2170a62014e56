/*
 * Draws text justified to the view's measured width by spacing the characters apart; onDraw does
 * not call super, so the normal TextView drawing is replaced. It reuses the framework Layout for
 * line breaks and draws each line itself. The baseline starts at textSize and moves down by
 * lineHeight for each line.
 */
package io.token.talk.base.business.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class JustifyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var paint: TextPaint = getPaint()
    private var measuredWidth: Int = 0
    private var baseline: Int = 0

    /**
     * The paint's color and drawable state are copied once here and are not refreshed in onDraw.
     */
    init {
        paint.color = currentTextColor
        paint.drawableState = drawableState
    }


    override fun onDraw(canvas: Canvas) {
        measuredWidth = getMeasuredWidth()
        baseline = 0
        baseline += textSize.toInt()
        val str = text.toString()
        val layout: Layout = layout
        val lineCount: Int = layout.lineCount
        for (lineIndex in 0 until lineCount) {
            var line_width: Float
            val line_start: Int = layout.getLineStart(lineIndex)
            val line_end: Int = layout.getLineEnd(lineIndex)
            var line: String = str.substring(line_start, line_end)
            // Lines that end in a newline, and the final line, are drawn left-aligned as they are.
            if (line.isNotEmpty() && line.last() == '\n') {
                canvas.drawText(line, 0f, baseline.toFloat(), paint)
            } else if (lineIndex == lineCount - 1) {
                canvas.drawText(line, 0f, baseline.toFloat(), paint)
            } else {
                line_width = Layout.getDesiredWidth(str, line_start, line_end, paint)
                var x = 0f
                // On a line longer than 3 characters, a leading two-space indent is drawn first
                // and kept out of the stretched part.
                if (line.length > 3 && line[0] == ' ' && line[1] == ' ') {
                    canvas.drawText("  ", 0f, baseline.toFloat(), paint)
                    x += Layout.getDesiredWidth("  ", paint)
                    line = line.substring(2)
                }
                // Example: a width of 300, a natural line width of 270 and 11 characters give 30 /
                // 10 = 3 extra pixels after each character.
                val w: Float = (measuredWidth - line_width) / (line.length - 1)
                for (element in line) {
                    val tmp = element.toString()
                    canvas.drawText(tmp, x, baseline.toFloat(), paint)
                    val wc = Layout.getDesiredWidth(tmp, paint)
                    x += (w + wc)
                }
            }
            baseline += lineHeight
        }

    }
}
