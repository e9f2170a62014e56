package io.token.talk.base.module.adapter

import android.view.View
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * An event of a settings list: a row click or a holder being bound.
 */
interface FormAction

/**
 * A click on the row with this id.
 */
class GeneralListAction(val id: Int) : FormAction

/**
 * A holder being bound, so its views can be wired by the screen.
 */
class BindAction(val holder: QuickViewHolder) : FormAction

/**
 * The view type in the adapter that bound this holder (inside a ConcatAdapter, the local one).
 */
val QuickViewHolder.viewType: Int
    get() = bindingAdapter?.getItemViewType(bindingAdapterPosition) ?: itemViewType

/**
 * Sets the click listener of the child view with this id.
 */
fun QuickViewHolder.clicks(id: Int, onClick: (View) -> Unit) = getView<View>(id).setOnClickListener(onClick)
