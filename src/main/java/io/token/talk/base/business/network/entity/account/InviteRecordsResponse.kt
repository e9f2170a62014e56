/*
 * A page of invite records, with a Long total and a nullable records list.
 */
package io.token.talk.base.business.network.entity.account

class InviteRecordsResponse {
    var total: Long = 0
    var records: List<InviteRecord>? = null
}
