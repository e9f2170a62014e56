/*
 * Adapts a two-argument failure callback for a market list fragment, passing only the error
 * message to the fragment's onHttpFail whatever kind was given.
 */
package app.market.search

import io.token.talk.market.MarketItemFragment

/**
 * 行情数据请求失败处理辅助。
 * 将错误消息转发给 Fragment 父类的 onHttpFail() 方法。
 */
class MarketHttpFailHandler(private val fragment: MarketItemFragment, private val kind: Int) :
    (Int, String) -> Unit {
    override fun invoke(code: Int, errorMsg: String) {
        when (kind) {
            0 -> {
                fragment.onHttpFail(errorMsg)
            }

            else -> {
                fragment.onHttpFail(errorMsg)
            }
        }
    }
}
