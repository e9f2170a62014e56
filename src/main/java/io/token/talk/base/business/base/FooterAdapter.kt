/*
 * Single-item adapter for one footer row, inflated from layoutId and filled by the binder lambda
 * each time it binds. Equality and hash use only layoutId, so two footers with the same layout
 * count as equal whatever their binders do.
 */
package io.token.talk.base.business.base

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 底部刷新底部
 */
class FooterAdapter(var layoutId: Int = 0) : BaseSingleItemAdapter<Any, QuickViewHolder>() {
    /**
     * Must be assigned before the first bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binder: (holder: QuickViewHolder) -> Unit
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(layoutId, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {
        // The item is ignored; all content comes from binder.
        binder.invoke(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FooterAdapter) return false

        if (layoutId != other.layoutId) return false

        return true
    }

    override fun hashCode(): Int {
        return layoutId.hashCode()
    }
}
