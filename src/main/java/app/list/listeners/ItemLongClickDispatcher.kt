package app.list.listeners

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity

class ItemLongClickDispatcher<T : Any>(
    private val activity: BaseMultiItemListActivity<T>,
    private val type: Int
): BaseQuickAdapter.OnItemLongClickListener<T> {
    /**
     * Both types make the same call; the item at position must be non-null or the !! throws.
     * The long press is always consumed.
     */
    override fun onLongClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int): Boolean {
        when(type) {
            0-> activity.onAdapterItemLongClick(position, adapter.getItem(position)!!)
            else->{
                activity.onAdapterItemLongClick(position, adapter.getItem(position)!!)
            }
        }
        return true
    }
}
