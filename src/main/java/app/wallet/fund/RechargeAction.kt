/*
 * Runs the recharge screen's user actions as small callbacks: each instance holds the screen and a
 * case number, and calling it runs that case. Case 0 hides the progress indicator and case 1
 * closes the screen. Case 2 opens the token picker, and case 3 fills the amount field with the
 * largest allowed amount. Any other number checks the typed amount, converts it, builds a transfer
 * request and opens the signing dialog. Sending is then left to the callbacks attached to that
 * dialog.
 */
package app.wallet.fund

import android.os.Bundle
import android.text.TextUtils
import app.forward.InitCallback
import app.router.AppSingletonFactory
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.network.entity.wallet.DAppFunData
import io.token.talk.base.business.network.entity.wallet.DAppFunType
import io.token.talk.base.business.network.entity.wallet.EthereumTransfer
import io.token.talk.base.business.network.entity.wallet.HexData
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.wallet.R
import io.token.talk.wallet.fund.ChoiceTokenDialogFragment
import io.token.talk.wallet.fund.RechargeActivity
import java.math.BigDecimal
import java.math.BigInteger
import org.web3j.utils.Numeric

/**
 * Because it is a plain () -> Unit, an instance can be passed wherever a no-argument callback is
 * expected, as the success dialog in TransferResultAction does with case 1.
 */
class RechargeAction(private val activity: RechargeActivity, private val caseIndex: Int) :
        () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                activity.dismissProgress()
            }
            1 -> {
                activity.finish()
                return
            }
            2 -> {

                KeyboardUtils.hideSoftInput(activity.mActivity)
                // 选择币种
                val callback = RechargeTokenAction(activity, 2)
                val bundle = Bundle()
                bundle.putSerializable("choiceEnum", ChoiceAssetTypeEnum.FUND_RECHARGE_ASSET_CHOICE)
                // The cast assumes showDialog returns an instance of the class it was given; any
                // other type would throw ClassCastException.
                val fragment = BaseDialogFragment.showDialog(activity.mActivity, ChoiceTokenDialogFragment::class.java,
                        bundle) as ChoiceTokenDialogFragment
                // The picker's choice reaches a RechargeTokenAction built with case 2; the
                // callback is attached only after the dialog has been shown.
                fragment.resultCallback = callback::invoke
            }
            3 -> {
                //最大按键表示输入的金额为最大金额
                var maxAmount = activity.token?.balance
                // A missing or empty balance leaves the field unchanged and shows no message.
                if (maxAmount.isNullOrEmpty()) {
                    return
                }
                // check max
                var maxAmountResult = BigDecimal(maxAmount)
                // Missing deposit bounds count as zero; the lower bound comes from minDeposit and
                // the upper from maxDeposit, whatever the variable names suggest.
                val maxAmountSetting = activity.maxDeposit?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                val maxAmountLimit = activity.minDeposit?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                //用户余额小于或等于0直接返回
                if (maxAmountResult <= BigDecimal.ZERO) {
                    val notEnough = activity.getString(R.string.balance_insufficient)
                    ToastUtil.showMessage(notEnough)
                    return
                }
                // chainId and limitChecked only matter for native tokens on chains that
                // ChainsConstant.isSpecialChain accepts; every other token goes through the
                // general check below.
                var chainId = 1L
                var limitChecked = false
                if (activity.isNativeToken()) {
                    chainId = activity.token?.chain_id ?: 1L
                    if (ChainsConstant.isSpecialChain(chainId)) {
                        // 原生币扣除0.1%
                        maxAmountResult = maxAmountResult.subtract(maxAmountResult.multiply(BigDecimal("0.001")))
                        // Below the minimum the field is left as it is and a toast shows both
                        // bounds; above the maximum the value is lowered to it, so with bounds 1
                        // and 2 the 2.4975 above becomes 2.
                        if (maxAmountResult.compareTo(maxAmountLimit) < 0) {
                            val limit = activity.getString(R.string.recharge_amount_limit, activity.minDeposit.toString(),
                                    activity.maxDeposit.toString())
                            ToastUtil.showMessage(limit)
                            return
                        }
                        if (maxAmountResult.compareTo(maxAmountSetting) > 0) {
                            maxAmountResult = maxAmountSetting
                        }
                        // Marks that the bounds were already applied to the reduced value, so the
                        // general check below is skipped.
                        limitChecked = true
                    }
                }

                // Same bounds rule without the deduction: with a balance of 0.500 and bounds 0.1
                // and 10, the amount stays 0.500.
                if (!limitChecked) {
                    if (maxAmountResult.compareTo(maxAmountLimit) < 0) {
                        val limit = activity.getString(R.string.recharge_amount_limit, activity.minDeposit.toString(),
                                activity.maxDeposit.toString())
                        ToastUtil.showMessage(limit)
                        return
                    }
                    if (maxAmountResult.compareTo(maxAmountSetting) > 0) {
                        maxAmountResult = maxAmountSetting
                    }
                }
                // 去掉多余的0
                maxAmountResult = if (maxAmountResult.signum() == 0) {
                    BigDecimal(BigInteger.ZERO, 0)
                } else {
                    maxAmountResult.stripTrailingZeros()
                }
                // toPlainString avoids exponent notation, which stripTrailingZeros can produce for
                // whole numbers such as 100 (1E+2).
                maxAmount = maxAmountResult.toPlainString()
                activity.binding.etAmount.setText(maxAmount)
                // Moving the cursor to the end lets the user keep editing after the filled value.
                activity.binding.etAmount.setSelection(activity.binding.etAmount.text.length)
                return
            }
            else -> {
                // Each check below stops at the first failure with a toast and leaves the dialog
                // unopened. The order is: empty input, unparsable number, non-positive amount,
                // outside the deposit bounds, above the balance, and then the whole balance on a
                // special chain.
                val amountStr = activity.binding.etAmount.text.toString()
                if (amountStr.isEmpty()) {
                    val notEnough = activity.getString(R.string.input_recharge_quantity)
                    ToastUtil.showMessage(notEnough)
                    return
                }
                try {
                    // The parsed amount is stored on the screen before the later checks, so an
                    // amount that is rejected afterwards still replaces the previous
                    // defaultAmount.
                    activity.defaultAmount = BigDecimal(amountStr)
                } catch (err: Exception) {
                    val quantity = activity.getString(R.string.input_transfer_quantity_err)
                    ToastUtil.showMessage(quantity)
                    return
                }
                //判断输入的金额是否大于0
                if (activity.defaultAmount <= BigDecimal.ZERO) {
                    val quantity = activity.getString(R.string.input_transfer_quantity)
                    ToastUtil.showMessage(quantity)
                    return
                }
                //判断输入的金额是否超限
                val maxAmountSetting = activity.maxDeposit?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                val maxAmountLimit = activity.minDeposit?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                val defaultAmount = activity.defaultAmount
                // Both bounds are inclusive: with bounds 1 and 2, an amount of 2 passes and 2.01
                // is rejected.
                if (defaultAmount > maxAmountSetting || defaultAmount < maxAmountLimit) {
                    val limit = activity.mActivity.getString(R.string.recharge_amount_limit, activity.minDeposit.toString(),
                            activity.maxDeposit.toString())
                    ToastUtil.showMessage(limit)
                    return
                }
                //判断余额是否足够
                val maxAmount = activity.token?.balance?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                if (activity.defaultAmount > maxAmount) {
                    val notEnough = activity.getString(R.string.balance_insufficient)
                    ToastUtil.showMessage(notEnough)
                    return
                }
                if (activity.isNativeToken()) {
                    val chainId = activity.token?.chain_id ?: 1L
                    // Amounts above the balance were already rejected, so this only catches an
                    // amount equal to the whole balance; the toast reports that gas cannot be
                    // paid.
                    if (ChainsConstant.isSpecialChain(chainId) && activity.defaultAmount.compareTo(maxAmount) >= 0) {
                        val notPay2Gas = activity.getString(R.string.balance_not_pay_gas)
                        ToastUtil.showMessage(notPay2Gas)
                        return
                    }
                }
                KeyboardUtils.hideSoftInput(activity.mActivity)
                //交易的数量
                activity.amount = BigDecimalUtils.toWei(activity.defaultAmount, activity.token?.decimals ?: 18)

                val wallet = AppCacheManager.getInstance().getWallet()
                val fromAddress = wallet?.address.toString()
                val chainId = activity.token?.chain_id ?: 1L
                if (TextUtils.isEmpty(activity.toAddress)) {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.wallet_format_err))
                    return
                }
                ChainsConstant.switchChain(chainId)
                val data = DAppFunData()
                data.funName = "transfer"
                data.type = DAppFunType.SIGN_TRANSACTION
                data.chainId = chainId
                data.source = "TokenTalk"
                data.amount = activity.defaultAmount.toString()

                val transfer = EthereumTransfer()
                // Only special chains get call data; data.data and transfer.data are each filled
                // from their own buildTransferData call, written as hex with a 0x prefix.
                if (ChainsConstant.isSpecialChain(chainId)) {
                    val dataBytes = activity.buildTransferData()
                    data.data = Numeric.toHexString(dataBytes, 0, dataBytes.size, true)
                    val transferBytes = activity.buildTransferData()
                    transfer.data = Numeric.toHexString(transferBytes, 0, transferBytes.size, true)
                }
                // Gas is left at 0x0 here; a gas limit comes back later through onAgreed.
                transfer.gas = Numeric.toHexStringWithPrefix(BigInteger.ZERO)
                transfer.from = fromAddress
                val token = activity.token
                var toAddress = token?.token_address
                // On special chains a token transfer is addressed to the token contract and a
                // native one to the recipient; on other chains it always goes to the recipient.
                if (ChainsConstant.isSpecialChain(chainId)) {
                    toAddress = if (activity.isNativeToken()) activity.toAddress else toAddress.toString()
                } else {
                    toAddress = activity.toAddress
                }
                transfer.to = toAddress
                // Only native transfers carry value; token transfers send 0x0 and keep the amount
                // in amountToWei.
                transfer.value = if (activity.isNativeToken()) Numeric.toHexStringWithPrefix(activity.amount.toBigInteger()) else "0x0"
                transfer.amountToWei = activity.amount.toBigInteger()
                transfer.isNativeToken = activity.isNativeToken()
                transfer.tokenAddress = if (activity.isNativeToken()) "" else token?.token_address.toString()
                data.transfer = transfer
                val hexData = HexData()
                hexData.hex_signature = "transfer"
                hexData.is_approve = false
                data.hexInfo = hexData
                // item!! throws if the dialog reports agreement with a null item; the chainId
                // captured here is the one used for the rest of the request.
                data.onAgreed = { gasLimit, item -> InitCallback(activity, chainId)(gasLimit, item!!) }
                data.onCancel = AppSingletonFactory(27)::invoke
                DAppFunDialogFragment.show(activity.mActivity, data)
            }
        }
    }


}
