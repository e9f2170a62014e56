package io.token.talk.base.module.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Ring that fills clockwise from the top with the upload progress (0..100) of a video message.
 */
class DonutProgress(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var progress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = width / 10f
        paint.strokeWidth = stroke
        canvas.drawArc(stroke, stroke, width - stroke, height - stroke, -90f, 360f * progress / 100, false, paint)
    }
}
