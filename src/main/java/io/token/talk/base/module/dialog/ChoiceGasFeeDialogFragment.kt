/*
 * Lets the user pick one of up to three suggested gas fee tiers for a chain and shows each tier's
 * cost. initView reads the speed, chain id, token price and gas limit from the arguments, then
 * turns the chain's cached gas fees from GasRepository into rows typed 0, 1 and 2. Each bound row
 * multiplies the max fee per gas by the gas limit, scales the result by the chain's decimals and
 * converts it to USD. A tap closes the sheet and passes the raw fee item, together with its typed
 * wrapper, to onFeeSelected.
 */
package io.token.talk.base.module.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.NumberTools
import com.app.common.etx.onClick
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.realm.repository.GasRepository
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentChoiceGasFeeBinding

import java.math.BigDecimal
import java.math.BigInteger

class ChoiceGasFeeDialogFragment :
    BaseBottomDialogFragment<DialogFragmentChoiceGasFeeBinding>() {

    val feeAdapter by lazy { ListItemAdapter() }
    /**
     * Adapter position of the row drawn as selected.
     */
    private var gasSpeed = 0
    private var chainId: Long = 0
    var tokenPrice = 0.0
    var gasLimit: BigInteger = BigInteger.ZERO
    /**
     * The second argument carries the tier code (0 fast, 1 average, 2 slow) along with the fee
     * item.
     */
    var onFeeSelected: (SuggestedGasFeesItem, SuggestedGasFeesItemOb?) -> Unit = { it, type ->

    }

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentChoiceGasFeeBinding {
        return DialogFragmentChoiceGasFeeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        gasSpeed = arguments?.getInt("gasSpeed", 0) ?: 0
        // getLong supplies 0 when the key is missing, so the 1 applies only when arguments is
        // null.
        chainId = arguments?.getLong("chainId", 0L) ?: 1
        tokenPrice = arguments?.getDouble("tokenPrice", 0.0) ?: 0.0
        // The gas limit arrives as a decimal string. A non-numeric value makes BigInteger throw
        // NumberFormatException.
        gasLimit = BigInteger(arguments?.getString("gasLimit", "0") ?: "0")
        binding.ivDialogClose.onClick {
            dismiss()
        }
        val gasFees = GasRepository.get().getGasFees(chainId)
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = feeAdapter
        val list = mutableListOf<SuggestedGasFeesItemOb>()
        // Tiers are added high, medium, low. A missing tier is skipped, and a null gasFees leaves
        // the list empty.
        gasFees?.high?.let {
            list.add(SuggestedGasFeesItemOb(0, it))
        }
        gasFees?.medium?.let {
            list.add(SuggestedGasFeesItemOb(1, it))
        }
        gasFees?.low?.let {
            list.add(SuggestedGasFeesItemOb(2, it))
        }
        feeAdapter.submitList(list)
        feeAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // Only a row with a non-null item reaches the callback, and the sheet is dismissed
            // whether or not it does.
            val item = feeAdapter.getItem(position)
            item?.item?.let { it1 -> onFeeSelected.invoke(it1, item) }
        }
    }

    companion object {}

    inner class ListItemAdapter :
        BaseQuickAdapter<SuggestedGasFeesItemOb, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: SuggestedGasFeesItemOb?
        ) {
            when (item?.type) {
                0 -> {
                    holder.setText(R.id.tvTitle, mActivity.getString(R.string.fast))
                    holder.setImageResource(R.id.ivGas, R.mipmap.icon_gas_fast)
                }

                1 -> {
                    holder.setText(R.id.tvTitle, mActivity.getString(R.string.avg))
                    holder.setImageResource(R.id.ivGas, R.mipmap.icon_gas_avg)
                }

                2 -> {
                    holder.setText(R.id.tvTitle, mActivity.getString(R.string.slow))
                    holder.setImageResource(R.id.ivGas, R.mipmap.icon_gas_slow)
                }
            }
            holder.setText(R.id.tvGasPrice, "${item?.item?.suggestedMaxFeePerGas} wei")

            // Fee in wei is max fee per gas times gas limit. For example, 20000000000 × 21000 =
            // 420000000000000 wei.
            val decimal = BigDecimal(item?.item?.suggestedMaxFeePerGas)
                .multiply(BigDecimal(gasLimit))

            val chains = AppCacheManager.getInstance().getChain(chainId)
            // Divides by 10^decimals, with 18 when the chain isn't cached, then normalizes and
            // applies truncateDecimals with 6. For example, 420000000000000 / 10^18 = 0.00042.
            var fee = BigDecimalUtils.truncateDecimals(
                NumberTools.normalize(BigDecimalUtils.divideByPowerOfTen(decimal, chains?.decimals ?: 18)), 6)
            // A fee that rounds to zero is shown as the smallest displayable amount
            if (fee.toDouble() == 0.0) {
                fee = "0.00001"
            }
            // The USD value is computed as a double. For example, 0.00042 × 3000 = 1.26, which is
            // formatted by formatUsd.
            val feeUsd = BigDecimalUtils.formatUsd(mActivity,
                BigDecimal((fee.toDouble() * tokenPrice).toString()))
            // A formatted USD amount of zero is shown as $0.01, matching the minimum applied to
            // the token amount.
            val feeUsdStr = if (feeUsd == "$0" || feeUsd == "$0.00") "$0.01" else feeUsd
            holder.setText(R.id.tvFee, "$fee ${chains?.symbol}")
            holder.setText(R.id.tvMoney, mActivity.getString(R.string.usd_label, feeUsdStr))

            // A missing wait estimate is formatted as 0 ms.
            holder.setText(
                R.id.time, mActivity.getString(
                    R.string.about_time,
                    DateUtils.formatMs(mActivity, item?.item?.maxWaitTimeEstimate ?: 0))
            )

            val layout: RelativeLayout = holder.getView(R.id.itemLayout)

            // The highlight follows adapter position, compared with the gasSpeed argument.
            if (position == gasSpeed) {
                layout.setBackgroundResource(R.drawable.round_theme8_theme0_line_6)
            } else {
                layout.setBackgroundResource(R.drawable.round_theme8_line_theme6_6)
            }

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_choice_fee, parent)
        }
    }

    /**
     * Pairs a fee item with its tier code, which picks the row's title and icon.
     */
    data class SuggestedGasFeesItemOb(val type: Int, val item: SuggestedGasFeesItem)
}
