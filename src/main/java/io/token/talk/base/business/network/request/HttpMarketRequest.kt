/*
 * Wraps the market endpoints of MarketService as callback-style calls. Each public function hands
 * HttpRequest.request the caller's coroutine scope, a lambda that calls one service method, and
 * success, fail and finish callbacks. List, picks, search, info and global-metrics calls pass
 * their arguments straight to the service, while collect and K-line calls first pack them into a
 * request body with ParamsUtils. Every callback defaults to a no-op, so callers pass only the ones
 * they need. No state is kept between calls.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.entity.market.MarketGlobalMetrics
import io.token.talk.base.business.network.entity.market.MarketKLine
import io.token.talk.base.business.network.entity.market.TokenMarket
import io.token.talk.base.business.network.entity.market.TokenMarketDetails
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.MarketService
import kotlinx.coroutines.CoroutineScope

/**
 * Stateless singleton, so its functions can be called from any scope without creating an instance.
 */
object HttpMarketRequest {

    /**
     * Looked up again on every call rather than cached, so each request uses whatever service
     * RetrofitFactory.get() returns at the time the lambda runs.
     */
    private fun service(): MarketService = RetrofitFactory.get().marketService

/// marketTokenList
    fun marketTokenList(
        lifecycle: CoroutineScope,
        type: Int,
        sortBy: String,
        orderBy: String,
        page: Int, // 第几页
        limit: Int, // 每页最大限制,
        onSuccess: (data: TokenMarket) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
        onFinish: () -> Unit = {},
    ) {
        // The service call sits inside a lambda, so it runs only when HttpRequest.request invokes
        // it within the given scope. The trailing false is passed explicitly here, unlike
        // marketCollect and marketKLine, which use HttpRequest.request's default for that
        // argument.
        HttpRequest.request(
            lifecycle,
            { service().marketTokenList(type, sortBy, orderBy, page, limit) },
            onSuccess,
            onFail,
            onFinish,
            false,
        )
    }
/// marketTokenPicks
    fun marketTokenPicks(
        lifecycle: CoroutineScope,
        sortBy: String,
        orderBy: String,
        page: Int, // 第几页
        limit: Int, // 每页最大限制,
        onSuccess: (data: TokenMarket) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
        onFinish: () -> Unit = {},
    ) {
        HttpRequest.request(
            lifecycle,
            { service().marketTokenPicks(sortBy, orderBy, page, limit) },
            onSuccess,
            onFail,
            onFinish,
            false,
        )
    }

/// marketTokenSearch
    fun marketTokenSearch(
        lifecycle: CoroutineScope,
        keyword: String,  // 关键词
        page: Int, // 第几页
        limit: Int, // 每页最大限制,
        onSuccess: (data: TokenMarket) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
        onFinish: () -> Unit = {},
    ) {
        HttpRequest.request(
            lifecycle,
            { service().marketTokenSearch(keyword, page, limit) },
            onSuccess,
            onFail,
            onFinish,
            false,
        )
    }

/// marketTokenInfo
    fun marketTokenInfo(
        lifecycle: CoroutineScope,
        id: Long, // 代币id
        onSuccess: (data: TokenMarketDetails) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
        onFinish: () -> Unit = {},
    ) {
        HttpRequest.request(
            lifecycle,
            { service().marketTokenInfo(id) },
            onSuccess,
            onFail,
            onFinish,
            false,
        )
    }

/// marketCollect
    fun marketCollect(
        lifecycle: CoroutineScope,
        type: Int,
        id: Long, // tokenId
        onSuccess: (data: Any) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
        onFinish: () -> Unit = {},
    ) {
        // Unlike the query-style calls, collect sends id and type as a request body built before
        // the request starts.
        val body = ParamsUtils.builder()
            .add("id", id)
            .add("type", type)
            .requestBody()
        // Omits the trailing flag that the query-style calls pass as false, so this request uses
        // HttpRequest.request's default instead.
        HttpRequest.request(
            lifecycle,
            { service().marketCollect(body) },
            onSuccess,
            onFail,
            onFinish,
        )
    }

/// marketKLine
    fun marketKLine(
        lifecycle: CoroutineScope,
        chainId: Long,
        tokenAddress: String, // 代币地址
        interval: String, // 时间跨度
        limit: Int, // 条数
        toTime: Long, // 查询时间戳
        onSuccess: (data: MarketKLine) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
        onFinish: () -> Unit = {},
    ) {
        // Maps the camelCase arguments to snake_case body keys; chainId, for example, is sent as
        // "chain_id" and toTime as "to_time".
        val body = ParamsUtils.builder()
            .add("chain_id", chainId)
            .add("interval", interval)
            .add("limit", limit)
            .add("to_time", toTime)
            .add("token_address", tokenAddress)
            .requestBody()
        // Like marketCollect, this call omits the trailing flag and so uses HttpRequest.request's
        // default for it.
        HttpRequest.request(
            lifecycle,
            { service().marketKLine(body) },
            onSuccess,
            onFail,
            onFinish,
        )
    }

/// marketGlobalMetrics
    fun marketGlobalMetrics(
        lifecycle: CoroutineScope,
        onSuccess: (data: MarketGlobalMetrics) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
        onFinish: () -> Unit = {},
    ) {
        // Takes no request parameters, so only the scope and callbacks vary between calls. It
        // passes false explicitly, like the other query-style calls.
        HttpRequest.request(
            lifecycle,
            { service().marketGlobalMetrics() },
            onSuccess,
            onFail,
            onFinish,
            false,
        )
    }

}
