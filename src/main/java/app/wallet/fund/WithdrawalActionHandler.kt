/*
 * Turns one withdrawal screen event into its effect on a WithdrawalActivity, choosing the
 * behaviour by the action code given at construction. Codes 2 and 3 open the asset and chain
 * pickers and hand their picks back through WithdrawalResultHandler types 2 and 1. Code 4 fills
 * the amount field with the largest amount the balance, fee and limits allow. Any other code
 * checks the typed amount before starting identity verification. All the state it reads (the
 * selected asset, token and chain id) lives on the activity, so the pickers must have run before
 * the fill and submit paths can use the token's limits.
 */
package app.wallet.fund

import app.actions.ActionFunction
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.dialog.wallet.ChoiceFundDialogFragment
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.wallet.R
import io.token.talk.wallet.fund.FundChoiceChainDialogFragment
import io.token.talk.wallet.fund.WithdrawalActivity
import java.math.BigDecimal

// action picks which withdrawal screen action this instance runs
class WithdrawalActionHandler(private val activity: WithdrawalActivity, private val action: Int) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.dismissProgress()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                KeyboardUtils.hideSoftInput(activity.mActivity)
                ChoiceFundDialogFragment.show(activity.mActivity,
                        ChoiceAssetTypeEnum.FUND_WITHDRAWAL_ASSET_CHOICE,
                        WithdrawalResultHandler(activity, 2))
            }
            3 -> {
                KeyboardUtils.hideSoftInput(activity.mActivity)
                // The current chain id is read before the dialog opens so the picker starts with
                // it marked, and the pick comes back through result type 1.
                val chainId = activity.selectedId
                BaseDialogFragment.showDialog(activity.mActivity,
                    FundChoiceChainDialogFragment::class.java).let {
                (it as FundChoiceChainDialogFragment).selectedChainId =  chainId
                    it.onChainSelected = WithdrawalResultHandler(activity, 1)
                }
            }
            4 -> {
                // On the fill-in path, with a token chosen, the field gets the balance minus the
                // fee, capped at max_withdraw; with no token it gets the raw balance unchanged.
                // For example, balance 10, fee 1, min 2 and max 5 give left 9, which is capped to
                // 5.
                var amount = activity.selectedAsset?.amount
                if (!amount.isNullOrEmpty()) {
                    if (activity.selectedToken != null) {
                        val decimal = BigDecimal(amount)
                        val total = activity.selectedToken?.max_withdraw?.let { BigDecimal(it) } ?: BigDecimal.ZERO

                        val min = activity.selectedToken?.min_withdraw?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                        val fee = activity.selectedToken?.fee?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                        val left = decimal.subtract(fee)

                        // Stops with a toast when the fee uses up the whole balance, so nothing is
                        // written to the field.
                        if (left <= BigDecimal.ZERO) {
                            ToastUtil.showMessage(activity.getString(R.string.balance_insufficient))
                            return
                        }
                        if (left < min) {
                            ToastUtil.showMessage(activity.getString(R.string.withdrawal_amount_limit, activity.selectedToken?.min_withdraw.toString(), activity.selectedToken?.max_withdraw.toString()))
                            return
                        }
                        val use = if (left > total) total else left
                        amount = use.toPlainString()
                    }
                    activity.binding.etAmount.setText(amount)
                    activity.binding.etAmount.setSelection(activity.binding.etAmount.text.length)
                }
            }
            else -> {
                // On the submit path, each check stops at the first failure with a toast, and a
                // missing limit, fee or balance counts as zero.
                val withdrawalNum = activity.binding.etAmount.text.toString()
                if (withdrawalNum.isEmpty()) {
                    ToastUtil.showMessage(activity.getString(R.string.input_withdrawal_quantity))
                    return
                }
                val decimalAmount = try {
                    BigDecimal(withdrawalNum)
                } catch (e: Exception) {
                    ToastUtil.showMessage(activity.getString(R.string.input_transfer_quantity_err))
                    return
                }
                if (decimalAmount <= BigDecimal.ZERO) {
                    ToastUtil.showMessage(activity.getString(R.string.input_transfer_quantity))
                    return
                }
                val maxDecimal = activity.selectedToken?.max_withdraw?.let { BigDecimal(it) }
                        ?: BigDecimal.ZERO
                val minDecimal = activity.selectedToken?.min_withdraw?.let { BigDecimal(it) }
                        ?: BigDecimal.ZERO
                val fee = activity.selectedToken?.fee?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                val total = activity.selectedAsset?.amount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                if (decimalAmount < minDecimal) {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.withdrawal_amount_limit, activity.selectedToken?.min_withdraw.toString(), activity.selectedToken?.max_withdraw.toString()))
                    return
                }
                if (decimalAmount > maxDecimal) {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.withdrawal_amount_limit, activity.selectedToken?.min_withdraw.toString(), activity.selectedToken?.max_withdraw.toString()))
                    return
                }
                // The fee is added on top of the amount, so balance 10 with fee 1 rejects 9.5
                // (10.5 > 10) and reports 9 as the most that can be sent.
                if (decimalAmount.add(fee) > total) {
                    val balance = total.subtract(fee)
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.balance_insufficient_with_fee, balance.toPlainString(), activity.selectedAsset?.asset_symbol
                            ?: ""))
                    return
                }
                KeyboardUtils.hideSoftInput(activity.mActivity)
                // Verification starts only after every check passes, and on success it runs
                // ActionFunction 16 with the typed text, not the parsed number.
                TTUtils.verifyIdentity(activity.mActivity, ActionFunction(16, activity, withdrawalNum)::invoke,
                        DialogCallbackDispatcher(2)::invoke)
            }
        }
    }
}
