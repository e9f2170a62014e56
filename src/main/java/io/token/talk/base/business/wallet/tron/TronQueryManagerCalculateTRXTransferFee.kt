/*
 * Estimates the fee of a TRX transfer and reports it through callbacks instead of a return value.
 * It takes the top activity's lifecycleScope, then starts four lookups in parallel with async in
 * the receiver scope: chain parameters, sender account, receiver account and sender bandwidth
 * usage. It waits for all of them before any check. The fee is a fixed bandwidth cost, which is
 * dropped when enough free bandwidth is left, plus the two account-creation fees from the chain
 * parameters when the receiver looks new.
 */
package io.token.talk.base.business.wallet.tron

import com.app.common.R
import com.app.common.config.AppConfig
import com.app.common.utils.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.math.BigInteger
import androidx.lifecycle.lifecycleScope

/**
 * Each path ends in onSuccess or onFail, and a thrown exception becomes onFail with its message.
 */
internal suspend fun CoroutineScope.calculateTRXTransferFee(
    amount: BigInteger,
    fromAddress: String,
    toAddress: String,
    onSuccess: (BigInteger) -> Unit,
    onFail: (String) -> Unit
) {
    try {
        // 获取 LifecycleScope
        val lifecycleScope =
            ActivityUtils.get().topActivity()?.lifecycleScope
        // Without a foreground activity, no lookup is started at all.
        if (lifecycleScope == null) {
            onFail("LifecycleScope is null")
            return
        }
        // 异步获取链的参数
        val parametersDeferred = async { fetchChainParameters(lifecycleScope) }
        // 异步获取发送方账户信息
        val accountDeferred = async { fetchAccount(lifecycleScope, fromAddress) }
        // 异步获取接收方账户信息
        val toAccountDeferred = async { fetchAccount(lifecycleScope, toAddress) }
        // 获取账户的带宽使用情况
        val usageDeferred = async { fetchAccountUsage(lifecycleScope, fromAddress) }

        // 等待上述异步任务全部完成
        val parameters = parametersDeferred.await()
        val fromAccount = accountDeferred.await()
        val toAccount = toAccountDeferred.await()
        val accountResource = usageDeferred.await()

        // 确保所有必要的数据都已经获取
        if (
            parameters == null ||
            fromAccount == null ||
            toAccount == null ||
            accountResource == null
        ) {
            // The message flags which of the four results came back null, e.g. only a missing
            // receiver gives toAccount = true.
            onFail("parameter = ${parameters == null},fromAccount = ${fromAccount == null},toAccount = ${toAccount == null},usage = ${accountResource == null}")
            return
        }
        // 验证发送方余额是否足够支付交易金额，如果不足则回调失败
        if (fromAccount.balance ?: 0L < amount.toLong()) {
            onFail(AppConfig.application?.getString(R.string.balance_insufficient) ?: "")
            return
        }
        // 检查接收方账户余额是否为空或为零，如果是则标记需要创建新账户
        val allowCreateAccount = toAccount.balance == null || toAccount.balance == 0L
        // 从链参数中读取创建账户和新账户的费用
        val getCreateAccountFee =
            parameters.chainParameter.firstOrNull { it.key == "getCreateAccountFee" }?.value
        // Worked example: freeNetLimit 600 minus freeNetUsed 400 leaves 200, which is under 300,
        // so fee starts at 280000; a missing limit or usage counts as 0.
        val getCreateNewAccountFeeInSystemContract =
            parameters.chainParameter.firstOrNull { it.key == "getCreateNewAccountFeeInSystemContract" }?.value
        // 计算免费带宽总量和已使用带宽的差值，以确定带宽是否足够
        val netFee =
            (accountResource.freeNetLimit ?: 0L) - (accountResource.freeNetUsed ?: 0L) >= 300L
        // 如果带宽足够，则无需额外带宽成本，否则设置基础带宽成本
        var fee = if (netFee) BigInteger.ZERO else BigInteger.valueOf(280000L)

        // 如果成功获取到两项创建账户费用，且需要创建账户，则将它们加入总费用
        if (getCreateNewAccountFeeInSystemContract != null && getCreateAccountFee != null) {
            // A receiver balance of null or 0 counts as a new account: with creation fees of
            // 100000 and 1000000 on a base of 280000, the result is 1380000.
            if (allowCreateAccount) {
                fee =
                    fee.add(BigInteger.valueOf(getCreateAccountFee + getCreateNewAccountFeeInSystemContract))
            }
            //计算完成，返回结果
            onSuccess(fee)
        } else {
            // If either creation fee is absent from the chain parameters, the estimate fails, even
            // when the receiver already exists.
            onFail(AppConfig.application?.getString(R.string.trx_fee_estimation_failed) ?: "")
        }
    } catch (e: Exception) {
        //捕获到异常，返回错误信息
        onFail(
            e.message ?: AppConfig.application?.getString(R.string.trx_fee_estimation_failed) ?: ""
        )
    }
}
