/*
 * Gson-mapped response of a Tron smart contract call, with nested result, energy used and constant
 * results.
 */
package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, and so is each constantResult entry.
 */
data class TronSmartContractResult(
    @SerializedName("result")
    val result: TronContractCallResult?,
    @SerializedName("energy_used")
    val energyUsed: Long? = null,
    @SerializedName("constant_result")
    val constantResult: List<String?>? = null
)
