/*
 * Forwards a click on a list row, or on a view inside it, to the adapter at the holder's current
 * position, and drops clicks while the holder has no position.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

@Suppress("MemberVisibilityCanBePrivate")
class AdapterItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: BaseQuickAdapter<*, *>,
    private val type: Int
) : View.OnClickListener {

    /**
     * Type 0 goes to onItemClick and every other value to onItemChildClick; the trailing Unit
     * keeps each branch typed as Unit, as onClick needs.
     */
    override fun onClick(view: View) = when (type) {
        0 -> {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                adapter.onItemClick(view, it)
            }
            Unit
        }

        else -> {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                adapter.onItemChildClick(view, it)
            }
            Unit
        }
    }
}
