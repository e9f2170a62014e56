/*
 * Holds an untyped Ok value, so a value of any shape fits in it.
 */
package io.token.talk.base.business.network.entity.solana

class SignatureStatuses {
    var Ok: Any? = null
}
