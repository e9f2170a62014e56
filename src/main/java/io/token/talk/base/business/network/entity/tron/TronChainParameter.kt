/*
 * One named Tron chain parameter; its numeric value may be null.
 */
package io.token.talk.base.business.network.entity.tron

import java.io.Serializable

data class TronChainParameter(
    val key: String,
    val value: Long? = null
) : Serializable
