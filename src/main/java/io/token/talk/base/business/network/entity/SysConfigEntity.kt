/*
 * Holds system configuration fields; every field is nullable, and website starts from a preset
 * address.
 */
package io.token.talk.base.business.network.entity

class SysConfigEntity {
    var x:String? = ""
    var openapi_server_url: String? = null
    var openapi_web_url: String? = null
    var website: String? = "https://website.example/"
    var customer: String? = ""
    var share_host: List<String>? = null
}
