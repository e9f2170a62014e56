/*
 * Forwards a long press on a row, or a view inside it, to the adapter's item or child long-click
 * handler at the holder's current position, and returns whether the press was consumed.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

@Suppress("MemberVisibilityCanBePrivate")
class AdapterItemLongClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: BaseQuickAdapter<*, *>,
    private val type: Int
) : View.OnLongClickListener {

    /**
     * Type 0 uses onItemLongClick and any other value onItemChildLongClick; with NO_POSITION the
     * result is false, so the press is left unconsumed.
     */
    override fun onLongClick(view: View): Boolean = when (type) {
        0 -> {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                adapter.onItemLongClick(view, it)
            } ?: false
        }

        else -> {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                adapter.onItemChildLongClick(view, it)
            } ?: false
        }
    }
}
