/*
 * Splits a fixed spacing among the columns of a grid so that every gap between cells has the same
 * width, with or without outer edges. The column is the adapter position modulo spanCount.
 */
package io.token.talk.base.business.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private val skipTop: Boolean = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        // Example with spanCount 3 and spacing 30: the columns get left/right offsets of 30/10,
        // 20/20 and 10/30. Inner gaps are 10 + 20 = 30, and both outer edges are 30.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (!skipTop) {
                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            }
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, so inner gaps are still
            // 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (!skipTop) {
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }

        }
    }


}
