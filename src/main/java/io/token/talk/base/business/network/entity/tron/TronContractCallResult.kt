/*
 * Gson-mapped wrapper holding the boolean from a JSON "result" field.
 */
package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

data class TronContractCallResult(
    @SerializedName("result")
    val result: Boolean
)
