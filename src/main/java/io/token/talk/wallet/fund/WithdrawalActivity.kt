/*
 * A withdrawal screen where the user picks an asset and a chain, enters an amount and submits it.
 * Picking and submitting are done by WithdrawalActionHandler instances of types 2, 3 and 5, which
 * work on this activity's public selected fields. Once both an asset and a chain are set,
 * updateWithdrawalInfo chooses the matching token, shows its minimum and fee, clears an amount
 * outside the allowed range, and sets an input filter that caps what can be typed. The withdraw
 * button starts disabled. updateButtonState runs on every text change and enables it only with a
 * non-empty amount, a positive selectedId and a selected asset.
 */
package io.token.talk.wallet.fund

import android.text.InputFilter
import android.view.LayoutInflater
import app.wallet.fund.WithdrawalActionHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.utils.InputFilterMinMax
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.getEditTextString
import io.token.talk.base.business.etx.onTextChangedListener
import io.token.talk.base.business.network.entity.wallet.FundOptionsChains
import io.token.talk.base.business.network.entity.wallet.FundOptionsToken
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.wallet.R
import io.token.talk.wallet.databinding.ActivityWithdrawalBinding
import java.math.BigDecimal

@Route(path = "/wallet/WithdrawalActivity")
class WithdrawalActivity : BaseActivity<ActivityWithdrawalBinding>() {

    /**
     * Starts at 0, and the button stays disabled while it is not above 0.
     */
    var selectedId: Long = 0L
    var selectedChains: FundOptionsChains? = null
    var selectedAsset: FundingAssetItem? = null
    /**
     * Set by updateWithdrawalInfo and read by the Max button; it stays null while no chain token
     * matches the asset.
     */
    var selectedToken: FundOptionsToken? = null

    override fun getViewBind(inflater: LayoutInflater): ActivityWithdrawalBinding {
        return ActivityWithdrawalBinding.inflate(inflater)
    }

    override fun initView() {
        setBackgroundColor(R.color.color_theme7)
        titleBar.apply {
            showTitleBar("")
            setBackgroundColor(R.color.color_theme7)
        }
        // Placeholders show a zero balance and zero expected arrival until a selection fills them
        // in.
        binding.tvTokenName.setHint(mActivity.getString(R.string.choice_token))
        binding.tvBalance.text = mActivity.getString(R.string.balance_str, "0")
        binding.tvWithdrawal.text =
            mActivity.getString(R.string.expected_arrive, "", "0")

        binding.etAmount.onTextChangedListener {
            updateButtonState()
        }

        // choice token; the picked asset comes back through WithdrawalResultHandler type 2
        onClick(binding.rlToken, WithdrawalActionHandler(this, 2))

        // choice chain; the picked chain comes back through WithdrawalResultHandler type 1
        onClick(binding.rlChain, WithdrawalActionHandler(this, 3))

        // Fills in the balance minus the fee, with a missing fee counted as zero: balance "10" and
        // fee "0.5" give 9.5. If the balance does not exceed the fee, the field is left unchanged.
        onClick(binding.tvMax) {// check amount
            if (selectedToken != null && selectedAsset != null && selectedAsset!!.amount?.isNotEmpty() == true) {
                val fee = selectedToken!!.fee?.toBigDecimal() ?: BigDecimal.ZERO
                if (selectedAsset!!.amount!!.toBigDecimal() > fee) {
                    binding.etAmount.setText((selectedAsset!!.amount!!.toBigDecimal() - fee).toString())
                }
            }
        }

        onClick(binding.btnWithdrawal, WithdrawalActionHandler(this, 5))// withdrawal

        // Stays disabled until updateButtonState sees all its conditions met.
        binding.btnWithdrawal.isEnabled = false
    }

    /**
     * Picks the token of the selected chain that matches the selected asset,
     * shows its limits and bounds the amount input to the withdrawable range.
     */
    fun updateWithdrawalInfo() {
        // Does nothing until both an asset and a chain are selected.
        if (selectedAsset != null && selectedChains != null) {
            // If no token on the chain has the asset's asset_id, selectedToken becomes null and
            // the min, max and fee below all count as zero.
            selectedToken = selectedChains!!.tokens?.firstOrNull {
                it.asset_id == selectedAsset!!.asset_id
            }
            // A missing minimum or fee shows just the asset symbol.
            binding.tvWithdrawalMin.text =
                "${selectedToken?.min_withdraw ?: ""} ${selectedAsset!!.asset_symbol}"
            binding.tvFee.text = "${selectedToken?.fee ?: ""} ${selectedAsset!!.asset_symbol}"

            var amount = if (selectedAsset!!.amount != null) BigDecimal(selectedAsset!!.amount)
            else BigDecimal.ZERO

            val max = if (selectedToken != null && selectedToken!!.max_withdraw != null) BigDecimal(
                selectedToken!!.max_withdraw
            ) else BigDecimal.ZERO
            val min = if (selectedToken != null && selectedToken!!.min_withdraw != null) BigDecimal(
                selectedToken!!.min_withdraw
            ) else BigDecimal.ZERO
            val fee = if (selectedToken != null && selectedToken!!.fee != null) BigDecimal(
                selectedToken!!.fee
            ) else BigDecimal.ZERO

            // The withdrawable amount is the balance less the fee, never below zero: balance 10
            // and fee 1 give 9, while balance 0.5 and fee 1 give 0.
            amount -= fee
            if (amount <= BigDecimal.ZERO) {
                amount = BigDecimal.ZERO
            }
            // Typed text is kept only if min ≤ value ≤ amount: with min 2 and amount 9, "1" and
            // "12" are cleared and "5" is kept.
            val value = getEditTextString(binding.etAmount)
            if (value.isNotEmpty()) {
                try {
                    val b = BigDecimal(value)
                    if (b >= min) {
                        if (b > amount) {
                            binding.etAmount.setText("")
                        }
                    } else {
                        binding.etAmount.setText("")
                    }
                } catch (e: Exception) {
                    // input that is not a number is left as it is
                }
            }

            // The cap is the smaller of max and the withdrawable amount: max 5 with amount 9 gives
            // 5. A missing max_withdraw makes the cap 0.
            var addAmount = max
            if (addAmount > amount) {
                addAmount = amount
            }
            // If the cap is below the minimum, no amount is valid, so the filter allows only 0;
            // for example, min 2 with cap 1.5. Both bounds are passed as Float.
            if (addAmount >= min) {
                binding.etAmount.filters = arrayOf<InputFilter>(
                    InputFilterMinMax(
                        BigDecimal.ZERO.toFloat(),
                        addAmount.toFloat()
                    )
                )
            } else {
                binding.etAmount.filters = arrayOf<InputFilter>(
                    InputFilterMinMax(
                        BigDecimal.ZERO.toFloat(),
                        BigDecimal.ZERO.toFloat()
                    )
                )
            }
        }
    }

    /**
     * Runs on every amount edit; it does not check the amount against min or max, since the filter
     * and updateWithdrawalInfo handle that.
     */
    fun updateButtonState() {
        binding.btnWithdrawal.isEnabled =
            getEditTextString(binding.etAmount).isNotEmpty()
                    && selectedId > 0
                    && selectedAsset != null
    }

    companion object {
        const val initialFlag = 0
    }
}
