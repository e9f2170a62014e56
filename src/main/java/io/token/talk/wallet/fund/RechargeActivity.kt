/*
 * Lets the user pick a token and enter a deposit amount, then builds the transfer payload for it.
 * initView wires the amount field, token picker, max button and recharge button to
 * RechargeTokenAction and RechargeAction callbacks. It then either loads the routed token at once
 * or requests the whitelisted funding assets. loadTokenDetails copies the token's address and
 * deposit limits into fields, refreshes the UI, and requests the balance, plus gas for EVM chains.
 * refreshTokenUi and buildTransferData read that shared state, so they depend on loadTokenDetails
 * having run for the current token.
 */
package io.token.talk.wallet.fund

import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.wallet.fund.RechargeAction
import app.wallet.fund.RechargeTokenAction
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.utils.InputFilterMinMax
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.getTextString
import io.token.talk.base.business.etx.onTextChangedListener
import io.token.talk.base.business.etx.textString
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.wallet.TransactionFunUtils
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.module.AppCacheManager
import io.token.talk.wallet.R
import io.token.talk.wallet.activity.ErrorToastHandler
import io.token.talk.wallet.databinding.ActivityRechargeBinding
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/wallet/RechargeActivity")
class RechargeActivity : BaseActivity<ActivityRechargeBinding>() {
    /**
     * amount is the value that buildTransferData encodes.
     */
    var defaultAmount = BigDecimal.ZERO
    var amount = BigDecimal.ZERO
    /**
     * toAddress stays blank until a token with to_address is loaded, and a blank value makes
     * buildTransferData use the user's wallet address instead.
     */
    var toAddress = ""
    /**
     * The deposit limits are kept as decimal strings, and refreshTokenUi treats a null limit as
     * zero.
     */
    var maxDeposit: String? = "0"
    var minDeposit: String? = "0"

    /**
     * ARouter's injector fills this from the "token" extra. When it is null, initView requests the
     * asset list instead of loading details.
     */
    @Autowired
    @JvmField
    var token: TokenItem? = null

    override fun getViewBind(inflater: LayoutInflater): ActivityRechargeBinding {
        return ActivityRechargeBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setBackgroundColor(R.color.color_theme7)
        titleBar.showTitleBar("")
        titleBar.setBackgroundColor(R.color.color_theme7)
        binding.tvTokenName.setHint(mActivity.getString(R.string.choice_token))
        // Each text change builds a new RechargeTokenAction with DEFAULT_FLAG and calls it with
        // the current text.
        binding.etAmount.onTextChangedListener {
            RechargeTokenAction(
                this,
                DEFAULT_FLAG
            )(binding.etAmount.textString())
        }
        binding.rlToken.onClick(RechargeAction(this, 2)::invoke)
        binding.tvMax.onClick(RechargeAction(this, 3)::invoke)
        binding.btnRecharge.onClick(RechargeAction(this, 4)::invoke)
        // The button starts disabled, and updateRechargeButton enables it once a token and an
        // amount exist.
        binding.btnRecharge.setEnabled(false)
        binding.tvBalance.text = mActivity.getString(R.string.balance_str, "0")
        // A routed token skips the asset request entirely.
        if (token != null) {
            loadTokenDetails()
            return
        }
        HttpChainRequest.fundingAssetsWhite(
            mActivity.lifecycleScope,
            RechargeTokenAction(this, 1)::invoke
        )
    }

    /**
     * 刷新Token相关UI
     */
    fun refreshTokenUi() {
        binding.itvLogo.visibility = View.VISIBLE
        binding.itvLogo.setImageResource(token?.token_icon, token?.symbol)
        binding.tvTokenName.text = token?.symbol
        // With no token or no chain_id the lookup uses chain 1, and an unknown chain or empty name
        // hides the chain label.
        val config = ChainsRepository.get().findChain(token?.chain_id ?: 1L)
        binding.tvTokenChainName.text = config?.name
        binding.tvTokenChainName.visibility =
            if (config?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The limits are parsed from their strings on every call, and a null limit becomes zero.
        val maxDeposit = this.maxDeposit?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        val minDeposit = this.minDeposit?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        val input = getTextString(binding.etAmount)
        if (TextUtils.isEmpty(input).not()) {
            try {
                val inputAmount = BigDecimal(input)
                // Input already outside the limits is cleared. With min 10 and max 100, "5" and
                // "150" are cleared while "50" stays. Text that is not a number makes BigDecimal
                // throw, and the text is left as it is.
                when {
                    inputAmount < minDeposit -> binding.etAmount.setText("")
                    inputAmount > maxDeposit -> binding.etAmount.setText("")
                }
            } catch (_: Exception) {
                // ignore
            }
        }
        // The filter is built with bounds 0 and the max deposit as a Float, so a token without
        // max_deposit gets an upper bound of 0.
        binding.etAmount.filters = arrayOf<InputFilter>(
            InputFilterMinMax(
                0F, maxDeposit.toFloat()
            )
        )
        val balance = token?.balance
        binding.tvBalance.text =
            mActivity.getString(R.string.balance_str, balance)
        // Shows the raw min string, or "0" when it is null, followed by the token symbol.
        binding.tvRechargeMin.text = "${this.minDeposit ?: "0"} ${token?.symbol ?: ""}"
        binding.rlMin.visibility = View.VISIBLE
    }


    fun updateRechargeButton() {
        val amount = getTextString(binding.etAmount)
        // Enabled only when the field has text and a token is set. For example, "0" counts as text
        // and enables the button.
        binding.btnRecharge.isEnabled = !(TextUtils.isEmpty(amount) || token == null)
    }

    fun loadTokenDetails() {
        // The address and limits are copied before refreshTokenUi because that method reads
        // maxDeposit and minDeposit from these fields.
        toAddress = token?.to_address?.let { "$it" } ?: ""
        token?.token_id
        maxDeposit = token?.max_deposit
        minDeposit = token?.min_deposit
        refreshTokenUi()
        val chainId = token?.chain_id ?: 1L
        // The balance request takes the token address as a string and three callbacks. Its chain
        // id defaults to 1, as in refreshTokenUi.
        HttpChainRequest.tokenBalance(
            mActivity.lifecycleScope, chainId, "${token?.token_address}", RechargeTokenAction(
            this,
            3
        )::invoke, ErrorToastHandler(), RechargeAction(this, 0)::invoke
        )
        // 加载gas费用信息
        if (ChainsConstant.isEvmChain(chainId)) {
            // Gas is requested only for EVM chains.
            GasManager.getInstance().requestGas(chainId)
        }
        // This runs last, so the button reflects the token that was just set.
        updateRechargeButton()
    }

    /**
     * 判断是否为原生代币
     */
    fun isNativeToken(): Boolean {
        val tokenAddress = token?.token_address
        // The native check relies only on token_address, which is null when no token is set.
        return ChainsConstant.isNativeAddress(tokenAddress)
    }

    /**
     * 构建转账数据
     */
    fun buildTransferData(): ByteArray {
        // A native token gets data built from an empty string. Any other token gets transfer data
        // carrying the recipient, the amount and an empty memo.
        return if (isNativeToken()) {
            // 原生代币转账，使用空数据
            TransactionFunUtils.createNativeTokenTransferData("")
        } else {
            // 代币转账
            val userWallet = AppCacheManager.getInstance().getWallet()
            // The recipient is toAddress, or the cached wallet's address when toAddress is empty.
            val walletAddress = if (TextUtils.isEmpty(toAddress)) {
                userWallet?.address
            } else {
                toAddress
            }

            // amount.toBigInteger() drops any fraction, so an amount of 1.5 is encoded as 1.
            TransactionFunUtils.createTokenTransferDataWithMemo(
                walletAddress, amount.toBigInteger(), ""
            )
        }
    }

    companion object {
        /**
         * This flag is passed to RechargeTokenAction by the amount field's text listener.
         */
        const val DEFAULT_FLAG = 0
    }
}
