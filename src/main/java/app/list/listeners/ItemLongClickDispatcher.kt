package app.list.listeners

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity

class ItemLongClickDispatcher(
    private val activity: BaseMultiItemListActivity<Any>,
    private val type: Int
): BaseQuickAdapter.OnItemLongClickListener<Any> {
    /**
     * Both types make the same call; the item at position must be non-null or the !! throws.
     */
    override fun a(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when(type) {
            0-> activity.onAdapterItemLongClick(position, adapter.getItem(position)!!)
            else->{
                activity.onAdapterItemLongClick(position, adapter.getItem(position)!!)
            }
        }
    }
}
