package io.token.talk.base.module.livebus

import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.network.entity.moment.MomentInfo

/**
 * 朋友圈刷新
 */
class MomentRefreshEvent (
    val momentInfo: MomentInfo,
    val shouldScroll: Boolean = false,
    val adapter: BaseItemAdapter<*, *>? = null
) {
    /** As the callers build it: code 6/14 update the row, 10 removes it. */
    constructor(momentInfo: MomentInfo, adapter: BaseItemAdapter<*, *>?, code: Int) : this(momentInfo, code == 10, adapter)
}
