package io.token.talk.base.business.etx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Runs the action on each pull-to-refresh.
 */
fun SwipeRefreshLayout.setOnRefreshListener(onRefresh: () -> Unit) {
    setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { onRefresh() })
}

/** Same as setOnRefreshListener. */
fun SwipeRefreshLayout.bindRefresh(onRefresh: () -> Unit) = setOnRefreshListener(onRefresh = onRefresh)

/** Same as setOnRefreshListener. */
fun SwipeRefreshLayout.setRefreshListener(onRefresh: () -> Unit) = setOnRefreshListener(onRefresh = onRefresh)

/** Same as setOnRefreshListener. */
fun SwipeRefreshLayout.setOnRefresh(onRefresh: () -> Unit) = setOnRefreshListener(onRefresh = onRefresh)

/** Same as setOnRefreshListener. */
fun SwipeRefreshLayout.onRefresh(onRefresh: () -> Unit) = setOnRefreshListener(onRefresh = onRefresh)
