/*
 * Defines numeric failure codes and turns them into localized messages from the application's
 * string resources. Negative codes are named for network and parsing errors, and positive ones for
 * login and group states. tokenInvalid and tokenOverdue each compare a code with one login-related
 * value.
 */
package io.token.talk.base.business.network

import com.app.common.config.AppConfig

import io.token.talk.base.business.R

object RequestFail {
    const val HTTP_NO = -100
    const val UN_KNOWN_HOST = -99
    const val JSON_EXCEPTION = -98
    const val CONNECT_FAIL = -97
    const val TIME_OUT = -96

    const val NEED_AGAIN_LOGIN = 10021
    const val TOKEN_OVERDUE = 10020
    const val TOKEN_UNAUTHORIZED = 10005
    const val CONNECTION_CLOSED_BY_PEER = -95

    const val OTHER_FAIL = -10

    const val JOINED_GROUP = 10004
    const val JOINED_GROUP2 = 40004



    fun message(failCode: Int): String {
        // Returns an empty string while the application is unset, so callers never receive null.
        val context = AppConfig.application ?: return ""
        return when (failCode) {
            OTHER_FAIL -> context.getString(R.string.other_failed)
            HTTP_NO -> context.getString(R.string.net_not)
            // Unknown host uses the same load_failed template as unlisted codes, with the code
            // inserted; for example, -99 fills the template with "-99".
            UN_KNOWN_HOST -> context.getString(R.string.load_failed, failCode.toString())
            JSON_EXCEPTION -> context.getString(R.string.json_failed)
            CONNECT_FAIL -> context.getString(R.string.data_failed)
            TIME_OUT -> context.getString(R.string.data_out_time)
            CONNECTION_CLOSED_BY_PEER -> context.getString(R.string.connection_closed_by_peer)
            else -> context.getString(R.string.load_failed, failCode.toString())
        } ?: ""
    }

    //登录过期
    fun tokenInvalid(code: Int): Boolean {
        return code == NEED_AGAIN_LOGIN
    }

    //登录过期
    fun tokenOverdue(code: Int): Boolean {
        return code == TOKEN_OVERDUE
    }

}
