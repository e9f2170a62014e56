/*
 * One dated value point; both fields are nullable and start as an empty string and 0.0.
 */
package io.token.talk.base.business.network.entity.market

//市场数据列表
class MarketDataList {
    var date: String? = ""
    var value: Double? = 0.0
}
