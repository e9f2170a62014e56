/*
 * Opens the market details screen through ARouter, passing the item id as a long extra.
 */
package io.token.talk.base.module.arouter

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 利用ARouter路由实现模块之间的跳转
 *
 */
object RouterMarket {

    fun openMarketDetails(id: Long) {
        ARouter.getInstance().build("/market/MarketDetailsActivity").withLong("id", id).navigation()
    }

}
