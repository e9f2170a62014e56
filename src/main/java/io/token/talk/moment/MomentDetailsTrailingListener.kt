/*
 * Connects the comment list's load-more footer to the activity, blocking loads during
 * pull-to-refresh and calling loadDetails on load or retry.
 */
package io.token.talk.moment

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

class MomentDetailsTrailingListener internal constructor(private val activity: MomentDetailsActivity) :
    TrailingLoadStateAdapter.OnTrailingListener {
    override fun isAllowLoading(): Boolean {
        return !activity.binding.refreshLayout.isRefreshing
    }

    override fun onLoad() {
        activity.loadDetails()
    }

    override fun onFailRetry() {
        activity.loadDetails()
    }
}
