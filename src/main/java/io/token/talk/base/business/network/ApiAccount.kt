/*
 * Relative endpoint paths for message signing, token checking and login.
 */
package io.token.talk.base.business.network

object ApiAccount {
    const val API_SIGN_MESSAGE = "users/sign_message"
    const val API_CHECK_TOKEN = "users/check_token"
    const val API_LOGIN = "users/login"
}
