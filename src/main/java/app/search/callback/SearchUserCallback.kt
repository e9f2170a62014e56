/*
 * Takes one value whose meaning depends on kind. For kind 0 it is a search keyword, which resets
 * paging to page 1 and reloads. For any other kind it is a UserEntity result, handed to the
 * fragment with its total and followed by a SearchRepository search for the keyword under
 * SearchEnum.ALL with an empty callback.
 */
package app.search.callback

import android.text.TextUtils
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.network.entity.UserEntity
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.im.fragment.SearchUserFragment

class SearchUserCallback(private val fragment: SearchUserFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                //搜索
                val keyword: String = t as String
                fragment.keyword = keyword
                fragment.page = 1
                fragment.loadData(fragment.page, fragment.pageSize)
            }
            else -> {
                //搜索结果
                val user = t as UserEntity?
                val list = user?.list
                // A null result passes a null list and a total of 0.
                fragment.onHttpSuccessWithTotal(list, user?.total ?: 0)
                if (!TextUtils.isEmpty(fragment.keyword)) {
                    SearchRepository.get().search(SearchEnum.ALL, fragment.keyword
                    ) { }
                }
            }
        }
    }
}
