/*
 * Routes a click on a child view inside a list row to the screen held in target, with type
 * choosing which screen class target is cast to. Types 0 to 2 pass view, position and item to that
 * screen's onAdapterItemChildClick; any other type treats target as an upload screen and removes a
 * photo.
 */
package app.list.listeners

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity
import io.token.talk.base.module.base.BaseUpLoadActivity

class ItemChildClickDispatcher<T : Any>(
    private val target: Any,
    private val type: Int
) : BaseQuickAdapter.OnItemChildClickListener<T> {
    /**
     * The casts of target to the list screens of T are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(
        adapter: BaseQuickAdapter<T, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            // Type 0 passes the item as getItem returns it, type 1 casts it to T, and type 2
            // asserts it is non-null with !!, which throws on a null item.
            0 -> (target as BaseListPullLoadActivity<T>).onAdapterItemChildClick(
                view,
                position,
                adapter.getItem(position)
            )

            1 -> (target as BaseListPullLoadFragment<T>).onAdapterItemChildClick(
                view,
                position,
                adapter.getItem(position) as T
            )

            2 -> {
                (target as BaseMultiItemListActivity<T>).onAdapterItemChildClick(view, position, adapter.getItem(position)!!)
            }

            else-> {
                (target as BaseUpLoadActivity<*>).apply {
                    try {
                        // Removing the photo at position hides the photo list once it is empty;
                        // any exception, such as a position out of range, is printed and leaves
                        // visibility unchanged.
                        mPhotoAdapter.removeAt(position)
                        recyclerView.visibility = if (mPhotoAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }
}
