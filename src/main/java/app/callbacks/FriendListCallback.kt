/*
 * FriendListCallback sends a result to FriendListFragment: kind 0 passes a list of users to
 * onHttpSuccess, and any other kind treats the value as a search keyword.
 */
package app.callbacks

import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.mine.friend.FriendListFragment

class FriendListCallback(val fragment: FriendListFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as MutableList<UserItem>
                fragment.onHttpSuccess(list)
            }
            else -> {
                // Setting the new keyword and resetting to page 1 before loadData makes the search
                // restart from the first page.
                fragment.keyword = value as String
                fragment.page = 1
                fragment.loadData(fragment.page, fragment.pageSize)
            }
        }
    }
}
