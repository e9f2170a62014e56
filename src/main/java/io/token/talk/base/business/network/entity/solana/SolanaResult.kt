/*
 * A serializable wrapper whose only field is a nullable value of type T.
 */
package io.token.talk.base.business.network.entity.solana

import java.io.Serializable

class SolanaResult<T> : Serializable {
    var value: T? = null
}
