/*
 * Serializable holder for a mutable, reassignable list of chain parameters.
 */
package io.token.talk.base.business.network.entity.tron

import java.io.Serializable

data class TronChainParameters(
    var chainParameter: MutableList<TronChainParameter>
) : Serializable
