/*
 * Routes values from the DApp search screen to one of four UI actions, chosen by the mode fixed at
 * construction. Each instance is a one-argument callback, so one class serves several callers. A
 * keyword in the default mode starts a DApp search request. That request is given a new instance
 * with mode 0, so its result list comes back through this class and fills the result adapter.
 */
package app.chat.handler

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.im.activity.SearchDAppActivity
/**
 * Holds the host activity and a mode code. The mode is fixed for the life of the instance, and
 * every invocation is dispatched on it.
 */
class DAppSearchCallback(
    val activity: SearchDAppActivity,
    val mode: Int,
) : Function1<Any?, Unit> {

    // 0: dappSearch results, 1: interested list, 2: input text, else: search keyword
    private fun listFragmentStatus(code: Int, o: Any?) {
        // The payload is cast without checks, so each caller must pass the type its mode expects,
        // or the cast throws ClassCastException.
        when (code) {
            0 -> (activity.listAdapter.value as SearchDAppActivity.InterestedAdapter).submitList(o as List<DAppInfo>?)

            1 -> (activity.interestedAdapter.value as SearchDAppActivity.InterestedAdapter).submitList(
                o as List<DAppInfo>?
            )

            // The value must be a non-null String here, because the cast to String rejects null.
            // An empty string hides the result row instead of showing it.
            2 -> if (!TextUtils.isEmpty(o as String)) {
                activity.binding.llSearchResult.visibility =
                    View.VISIBLE
                activity.binding.tvInput.text = o
            } else {
                activity.binding.llSearchResult.visibility =
                    View.GONE
            }

            else -> {
                // The keyword is stored on the activity before use, so the search calls below and
                // any later reads see the same value.
                activity.keyword = o as String
                if (TextUtils.isEmpty(activity.keyword)) {
                    // The progress indicator is hidden on both branches, so it never stays visible
                    // after a keyword change.
                    activity.binding.searchView.setProgressGone()
                } else {
                    activity.binding.searchView.setProgressGone()

                    // This runs a local repository search over every category, with a callback
                    // that does nothing.
                    SearchRepository.get().search(
                        SearchEnum.ALL,
                        activity.keyword
                    ) {}
                    // Requests page 1 with a page size of 10. The fresh callback with mode 0 sends
                    // the returned List<DAppInfo>, which may be null, to listAdapter.
                    HttpUserRequest.dappSearch(
                        activity.mActivity.lifecycleScope,
                        activity.keyword,
                        1,
                        10,
                        DAppSearchCallback(
                            activity,
                            0
                        )
                    )
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        listFragmentStatus(mode, p1)
    }
}
