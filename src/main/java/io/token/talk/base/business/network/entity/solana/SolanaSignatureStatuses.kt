/*
 * Holds two untyped error fields, a SignatureStatuses status and a confirmation string defaulting
 * to empty.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaSignatureStatuses {
    var err: Any? = null
    var error: Any? = null
    var status: SignatureStatuses? = null
    var confirmationStatus: String? = ""
}
