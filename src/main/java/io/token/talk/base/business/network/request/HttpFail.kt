/*
 * Holds a mutable integer code and message, defaulting to 0 and an empty string.
 */
package io.token.talk.base.business.network.request

class HttpFail(
    var code: Int = 0,
    var message: String = ""
)
