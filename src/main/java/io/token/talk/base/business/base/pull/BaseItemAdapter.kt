/*
 * Adapter that inflates one fixed layout for every item and hands each bind to a listener set
 * through setBindListener. If no listener is set, items are inflated but left unbound.
 */
package io.token.talk.base.business.base.pull

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class BaseItemAdapter<T : Any, VH : QuickViewHolder>(val layoutId: Int) : BaseQuickAdapter<T, VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: T?) {
        if (bindListener != null) {
            bindListener!!.onBindLayout(holder, position, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return QuickViewHolder(layoutId, parent) as VH
    }

    /**
     * Receives nullable items, since BaseQuickAdapter may pass a null item.
     */
    private var bindListener: OnCallBindLayoutListener<T?, VH>? = null

    fun setBindListener(l: OnCallBindLayoutListener<T?, VH>) {
        bindListener = l
    }
}
