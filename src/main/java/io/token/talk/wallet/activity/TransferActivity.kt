/*
 * Runs the transfer screen for one routed token. initView fills the token, chain and address
 * views, shows a cached balance and its dollar value, requests gas data on EVM chains, and asks
 * HttpChainRequest for the token's on-chain balance. Taps on the address field, max and transfer
 * go to TransferActionHandler with an integer code, and paste goes to WalletNavigationAction.
 * chainId, amount and amountWei are shared with the Solana and Tron senders in the sibling files.
 * Once a transaction hash exists, onTransferSuccess reports it, closes the earlier screens and
 * shows the success dialog.
 */
package io.token.talk.wallet.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.NumberTools
import com.app.common.etx.onClick
import com.app.common.utils.ActivityUtils
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.repository.GasRepository
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.business.wallet.TransactionFunUtils
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment
import io.token.talk.wallet.R
import io.token.talk.wallet.assets.ChoiceTokenActivity
import io.token.talk.wallet.databinding.ActivityTransferBinding
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.jvm.JvmField

/**
 * 转账页面
 */
@Route(path = "/wallet/TransferActivity")
class TransferActivity : BaseActivity<ActivityTransferBinding>() {

    /**
     * Injected by the router; every read is null-safe, and a null token leaves chainId at 1 and
     * the labels empty.
     */
    @Autowired
    @JvmField
    var token: TokenItem? = null

    /**
     * Injected receiving address; a null value is shown as an empty field.
     */
    @Autowired
    @JvmField
    var toAddress: String? = ""

    /**
     * Defaults to 1 and is replaced in initView by the token's chain_id, which the chain lookups
     * and requests below depend on.
     */
    var chainId: Long = 1L
    /**
     * Cached token balance trimmed to six decimals by updateBalance, not the on-chain balance
     * fetched at the end of initView.
     */
    var balance: BigDecimal = BigDecimal.ZERO
    /**
     * Amount in the token's smallest unit; the senders sign with it, and createTransferData drops
     * any fractional part through toBigInteger.
     */
    var amountWei: BigDecimal = BigDecimal.ZERO //转账的最小单位
    /**
     * Amount in whole-token units, reported to the platform by onTransferSuccess.
     */
    var amount: BigDecimal = BigDecimal.ZERO //实际转账数量

    override fun getViewBind(inflater: LayoutInflater): ActivityTransferBinding {
        return ActivityTransferBinding.inflate(inflater)
    }

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.showTitleBar(mActivity.getString(R.string.transfer))
        titleBar.hideLine()
        binding.itvLogo.setImageResource(token?.token_icon, token?.symbol)
        binding.tvTokenSymbol.text = token?.symbol
        binding.tvTokenAddress.text = token?.token_address
        binding.etReceiveAddress.text = toAddress ?: ""
        // chainId must be set here, before the chain-name lookup, the gas request and the balance
        // query below read it.
        chainId = token?.chain_id ?: 1L

        // Each handler is bound to this activity and an action code; the address field uses code
        // 2, max uses 3, transfer uses 4 and the balance failure uses 5.
        binding.etReceiveAddress.onClick(TransferActionHandler(this, 2)::invoke)

        //这一步可能会获取不到精度，需要注意
        ChainsConstant.checkChain(chainId)
        val decimal = token?.decimals
        //这个是切换链得链名，需要获取链得全称
        val chains = AppCacheManager.getInstance().getChain(chainId)
        binding.tvChainName.text = chains?.name
        // Fills the views from the cached token data right away, so something shows before the
        // network balance arrives.
        updateBalance()

        binding.tvPaste.onClick(WalletNavigationAction(4)::invoke)
        binding.tvMax.onClick(TransferActionHandler(this, 3)::invoke)
        binding.btnTransfer.onClick(TransferActionHandler(this, 4)::invoke)

        //只有evm链才需要调用
        if (ChainsConstant.isEvmChain(chainId)) {
            GasManager.getInstance().requestGas(chainId)
        }
        //sol的原生地址是1111111，evm的原生地址是0xeeee
        val tokenAddress = if (isNativeToken()) {
            // Native tokens have no contract address, so a fixed per-family native address is sent
            // to the balance query instead.
            if (ChainsConstant.isSolanaChain(chainId)) {
                "11111111111111111111111111111111"
            } else {
                "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
            }
        } else {
            // When token is null this becomes the literal string "null", because toString on a
            // null receiver does not throw.
            token?.token_address.toString()
        }
        //获取底层真实余额

        HttpChainRequest.tokenBalance(mActivity.lifecycleScope, chainId, tokenAddress, ActivityCallback(this, 2)::invoke, ErrorToastHandler(), TransferActionHandler(this, 5)::invoke)

    }


    @SuppressLint("SetTextI18n")
    fun updateBalance() {
        // The balance is formatted to six decimals and then parsed back, so both the label and the
        // later amount logic use the trimmed value.
        balance = NumberTools.parseBigDecimal(BigDecimalUtils.formatWithSixDecimals(token?.balance))

        binding.tvBalance.text = mActivity.getString(R.string.balance_str, balance.toPlainString())
        binding.tvTokenAmount.text = balance.toPlainString()

        var tokenPrice = token?.price
        // Falls back to token_price when price is null, unparsable as a double, or not positive;
        // for example a price of "0" uses token_price.
        if ((tokenPrice?.toDouble() ?: 0.0) <= 0) {
            tokenPrice = token?.token_price
        }
        val priceDecimal = NumberTools.parseBigDecimal(tokenPrice)
        // Dollar value is price times balance, and orZero keeps a missing balance from breaking
        // the multiplication.
        val mul = priceDecimal.multiply(NumberTools.orZero(balance))
        binding.tvTokenPrice.text = "$" + BigDecimalUtils.formatAbbreviated(mul)
    }

    /**
     * Returns the native amount to hold back for fees. Solana chains and chain 195 use the chain's
     * configured reserved_native_balance. Other chains multiply min_gas_fee by the high
     * suggestedMaxFeePerGas, scale the result down by the native decimals (default 18), and add
     * 20%. For example, 21000 × 50000000000 = 1.05e15, divided by 1e18 gives 0.00105, and times
     * 6/5 gives 0.00126. Without cached gas fees the result stays zero.
     */
    fun getReservedGas(): BigDecimal {
        var resultBalance: BigDecimal? = BigDecimal.ZERO
        val chain = AppCacheManager.getInstance().getChain(chainId)
        if (ChainsConstant.isSolanaChain(chainId)) {
            resultBalance = if (chain != null) {
                chain.reserved_native_balance?.let { BigDecimal(it) }
            } else {
                null
            }

        } else if (chainId == 195L) {
            resultBalance = if (chain != null) {
                chain.reserved_native_balance?.let { BigDecimal(it) }
            } else {
                null
            }
        } else {
            //用最快的gas价格为基准，再乘以 6 / 5
            val minGasFee: String? = chain?.min_gas_fee
            val gasFee = if (minGasFee == null) BigDecimal.ZERO else NumberTools.parseBigDecimal(minGasFee)
            val gasFees = GasRepository.get().getGasFees(chainId)
            if (gasFees != null) {
                val multiply = gasFee.multiply(gasFees.high?.suggestedMaxFeePerGas?.let { BigDecimal(it) })
                val div = BigDecimalUtils.divideByPowerOfTen(multiply, chain?.decimals ?: 18)
                // Dividing by 5 always gives a terminating decimal, so divide without a scale
                // cannot throw here.
                resultBalance = div.multiply(BigDecimal.valueOf(6)).divide(BigDecimal.valueOf(5))
            }

        }

        return resultBalance!!
    }

    fun isNativeToken(): Boolean {
        // Native-ness is decided only by the token address; a null token passes null through.
        return ChainsConstant.isNativeAddress(token?.token_address)
    }

    /**
     * 成功
     */
    fun onTransferSuccess(txHash: String) {
        //平台交易上报
        AppConfigManager.getInstance()
        // Zero is built directly at scale 0 so it prints as "0". Other values drop trailing zeros,
        // so 1.500 becomes "1.5", and toPlainString keeps 100 as "100" rather than "1E+2".
        val amountStr = (if (amount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else amount.stripTrailingZeros()).toPlainString()
        // This local shadows the field, and a null address is reported as the string "null".
        val toAddress = toAddress.toString()
        val tokenAddress = token?.token_address.toString()
        val symbol = token?.symbol.toString()

        HttpChainRequest.transferSuccess(chainId, amountStr, toAddress, tokenAddress, symbol, txHash)

        //关闭选择token|转账页面
        ActivityUtils.get().finishActivity(ChoiceTokenActivity::class.java.name)
        ActivityUtils.get().finishActivity(TransferAddressActivity::class.java.name)

        // The dialog gets the chain and hash, and its callback runs TransferActionHandler code 1.
        TransferSuccessDialogFragment.show(mActivity, chainId, txHash, "", TransferActionHandler(this, 1)::invoke)
    }

    /**
     * 创建一个ETH tx data
     */
    fun createTransferData(): ByteArray {
        if (isNativeToken()) {
            // A native transfer carries its value in the transaction itself, so the call data is
            // empty.
            return ByteArray(0)
        }

        val from = AppCacheManager.getInstance().getWallet()
        // When no receiving address was entered, the encoded recipient falls back to the current
        // wallet's own address.
        var to = if (TextUtils.isEmpty(toAddress)) from?.address else toAddress
        return TransactionFunUtils.createTokenTransferData(to, amountWei.toBigInteger())
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
