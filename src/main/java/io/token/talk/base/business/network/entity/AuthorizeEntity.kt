/*
 * Four nullable string fields, each starting as an empty string rather than null.
 */
package io.token.talk.base.business.network.entity

class AuthorizeEntity {
    var app_name: String? = ""
    var app_logo: String? = ""
    var scope_text: String? = ""
    var authorization_token: String? = ""

}
