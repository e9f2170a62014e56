/*
 * Scrolls a RecyclerView toward a position, sliding an already laid-out item to the top edge and
 * otherwise leaving it to the view's own smooth scroll.
 */
package com.app.common.widget.rv

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewUtils {

    companion object {

        fun smoothScrollToChild(mView: RecyclerView, position: Int) {

            val firstItem = mView.getChildLayoutPosition(mView.getChildAt(0))
            val lastItem = mView.getChildLayoutPosition(mView.getChildAt(mView.childCount - 1))

            when {
                position < firstItem -> mView.smoothScrollToPosition(position)
                position <= lastItem -> {

                    // Children are laid out in position order, so position 7 with a first visible
                    // item of 5 maps to child index 2.
                    val movePosition = position - firstItem

                    if (movePosition in 0 until mView.childCount) {
                        mView.smoothScrollBy(0, mView.getChildAt(movePosition).top)
                    }
                }

                else -> mView.smoothScrollToPosition(position)
            }
        }
    }
}
