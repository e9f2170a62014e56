/*
 * Wraps one nullable token string, which stays null until assigned.
 */
package io.token.talk.base.business.network.entity

class OssObject {
    var token: String? = null
}
