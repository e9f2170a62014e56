/*
 * Spaces the items of a horizontal list. Each item gets the full space above and below. The first
 * and last items get the full space at their outer end and half at the inner end, so two
 * neighbours together leave one full space between them.
 */
package io.token.talk.base.business.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(private val space:Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        outRect.top = space
        outRect.bottom = space
        if (position ==0){
            outRect.left = space
            outRect.right = space/2
        }else if(position == itemCount-1){
            outRect.left = space/2
            outRect.right = space
        }else{
            outRect.left = space/2
            outRect.right = space/2
        }
    }
}
