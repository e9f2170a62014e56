/*
 * Takes search results for SearchActivity and updates its preview sections. Mode 0 takes a typed
 * keyword, stores it as the query and starts the local history search with SearchAction mode 4 as
 * callback. Mode 1 fills the user preview and other modes fill the DApp preview. Each preview is
 * capped at previewLimit items and shows a more link when there are more.
 */
package app.chat.handler

import android.view.View
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.network.entity.UserEntity
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.im.activity.SearchActivity

class SearchResultHandler(
    private val activity: SearchActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val keyword = value as String
                activity.query = keyword
                SearchRepository.get().search(
                    SearchEnum.ALL,
                    keyword,
                    SearchAction(activity, 4)
                )
            }
            1 -> {
                val user = value as UserEntity?
                val userTotal = user?.total ?: 0
                val limit = activity.previewLimit
                activity.binding.searchResult.llUser.visibility =
                    if (userTotal > 0) View.VISIBLE else View.GONE
                if (userTotal > limit) {
                    activity.binding.searchResult.tvMoreUser.visibility = View.VISIBLE
                } else {
                    activity.binding.searchResult.tvMoreUser.visibility = View.GONE
                }
                activity.userAdapter.submitList(
                    user?.let {
                        it.list?.take(limit)
                    }
                )
            }
            else -> {
                val dapps = value as List<DAppInfo>?
                val dappTotal = dapps?.size ?: 0
                val limit = activity.previewLimit
                activity.binding.searchResult.llBrowser.visibility =
                    if (dappTotal > 0) View.VISIBLE else View.GONE
                if (dappTotal > limit) {
                    activity.binding.searchResult.tvMoreBrowser.visibility = View.VISIBLE
                } else {
                    activity.binding.searchResult.tvMoreBrowser.visibility = View.GONE
                }
                activity.browserAdapter.submitList(dapps?.take(limit))
            }
        }
    }

}
