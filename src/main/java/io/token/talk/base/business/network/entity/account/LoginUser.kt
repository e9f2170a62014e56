/*
 * Serializable login result holding a session token, an IM token and profile fields; all strings
 * default to empty and never hold null.
 */
package io.token.talk.base.business.network.entity.account

class LoginUser : java.io.Serializable {
    var token = ""
    var is_new_user = false
    var user_code = ""

    var im_token = ""

    var evm_address = ""
    var solana_address = ""
    var avatar = ""
    var username = ""
    var bio = ""
}
