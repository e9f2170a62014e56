/*
 * Shows each saved RmSearch entry's content text in an item_search_content row, with one layout
 * for every row.
 */
package io.token.talk.base.module.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.realm.table.RmSearch
import io.token.talk.base.module.R

class SearchHistoryAdapter : BaseQuickAdapter<RmSearch, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RmSearch?) {
        // A null item passes null to setText, which clears whatever text the reused row showed
        // before.
        holder.setText(R.id.tvContent, item?.content)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_content, parent)
    }

}
