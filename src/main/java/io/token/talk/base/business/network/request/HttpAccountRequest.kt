/*
 * Wraps account endpoints: each function builds its request body where needed and hands
 * HttpRequest.request a lambda that calls AccountService, plus caller callbacks that default to
 * doing nothing.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.entity.account.LoginUser
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.AccountService

object HttpAccountRequest : HttpRequest() {

    /**
     * Looked up from RetrofitFactory on every call instead of being cached, so each request uses
     * whatever service the factory returns at that moment.
     */
    private fun service(): AccountService = RetrofitFactory.get().accountService

    fun checkToken(
        onSuccess: (available: Boolean) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // Passes false as the fifth argument, as signMessage does, while login leaves it at
        // request's default.
        HttpRequest.request({ service().checkToken() }, onSuccess, onFail, onFinish, false)
    }

    fun login(
        map: LinkedHashMap<String, Any>,
        onSuccess: (user: LoginUser) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        val body = ParamsUtils.builder().addMap(map).requestBody()
        HttpRequest.request({ service().login(body) }, onSuccess, onFail, onFinish)
    }

    fun signMessage(
        address: String,
        onSuccess: (message: String) -> Unit = {},
        onFail: (code: Int, message: String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {}
    ) {
        // The chain type is fixed to evm, so only the address changes from call to call.
        val reqParams = mutableMapOf<String, Any>("address" to address, "chain_type" to "evm")
        val body = ParamsUtils.builder().addMap(reqParams).requestBody()
        HttpRequest.request({ service().signMessage(body) }, onSuccess, onFail, onFinish, false)
    }
}
