/*
 * Gives a linear layout manager smooth scrolls that centre the target item and move at a fixed,
 * density-scaled speed; each scroll request builds a fresh scroller.
 */
package com.app.common.widget.rv


import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLayoutManager(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {

        val scroller = CenterSmoothScroller(recyclerView.context)

        scroller.targetPosition = position

        startSmoothScroll(scroller)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Offset that moves the view's centre onto the box's centre, ignoring snap preference:
            // box 0 to 1000 and view 100 to 300 give 500 minus 200, so 300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {

            // Time per pixel falls as density rises: 480 dpi gives about 0.21 ms per pixel.
            return 100f / (displayMetrics.densityDpi)
        }
    }
}
