package io.token.talk.base.business.base.pull

import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Binds data at position into the given QuickViewHolder; data may be null.
 */
fun interface OnCallBindLayoutListener<T,VH> {
    fun onBindLayout(viewHolder: QuickViewHolder, position: Int, data: T)
}
