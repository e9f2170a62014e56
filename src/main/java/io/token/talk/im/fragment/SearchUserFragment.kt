/*
 * A paged list fragment for user search. The base class calls loadData for each page, results come
 * back through SearchUserCallback and failures through HttpFailForwarder. Rows are drawn with
 * UserAdapter's shared layout and binder, and a tap opens that user's center page.
 */
package io.token.talk.im.fragment

import androidx.lifecycle.lifecycleScope
import app.chat.handler.HttpFailForwarder
import app.search.callback.SearchUserCallback
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.im.activity.adapter.UserAdapter

/**
 * Users found for a keyword, page by page (the users page of the search results).
 */
class SearchUserFragment : BaseListPullLoadFragment<UserItem>() {
    companion object {}

    /**
     * Read on every loadData call, so a change affects only the pages loaded after it.
     */
    var keyword = ""

    override fun getItemLayout(): Int = UserAdapter.itemLayout

    public override fun loadData(page: Int, pageSize: Int) {
        HttpUserRequest.searchUser(lifecycleScope, keyword, page, pageSize, SearchUserCallback(this, 1), HttpFailForwarder(this, 1))
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: UserItem?) =
        UserAdapter.bindItem(requireContext(), holder, item)

    override fun onAdapterItemClick(position: Int, item: UserItem) = RouterMine.openUserCenter(item.user_code.toString())
}
