/*
 * Single-item adapter for one header row, inflated from layoutId and filled by the binder lambda
 * on each bind. The class is open, but creation, binding, equality and hashing are final, so
 * subclasses cannot change how the row is built or compared.
 */
package io.token.talk.base.business.base

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 顶部头部
 */
open class HeaderAdapter(var layoutId: Int = 0) : BaseSingleItemAdapter<Any, QuickViewHolder>() {
    /**
     * Must be assigned before the first bind, or the lateinit read throws.
     */
    lateinit var binder: (holder: QuickViewHolder) -> Unit
    final override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(layoutId, parent)
    }

    final override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {
        // The item is ignored; binder alone fills the row.
        binder.invoke(holder)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the check uses `is`, a subclass instance with the same layoutId equals a plain
        // HeaderAdapter.
        if (other !is HeaderAdapter) return false

        if (layoutId != other.layoutId) return false
        return true
    }

    final override fun hashCode(): Int {
        return layoutId.hashCode()
    }

    companion object {
        // The view type of the header row (the adapter's default type).
        const val TYPE_HEADER = 0
    }
}
