/*
 * Displays the estimated network fee of a transfer in its own inflated layout and re-estimates it
 * on a repeating 10-second countdown. initView stores the chain id and transfer, shows a spinner
 * and calls loadFee, which takes one of three paths: Solana signs a transaction and simulates it
 * to read consumed units, chain 195 asks TronQueryManager for the fee, and every other chain hands
 * off to GasManager.requestGas. The Solana and 195 paths end in updateFeeDisplay, which shows
 * either an error text or the amount through showGasFeeText, and in startCountdown, which
 * refreshes the price and restarts the timer whose completion calls loadFee again. The fields
 * gasUnits, gasLimit, gasFee, feeLevel and priceRate carry state between these calls. finish stops
 * the timer and sets a flag after which display updates and restarts do nothing.
 */
package io.token.talk.base.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.chat.callbacks.DeferredAction
import com.app.common.etx.NumberTools
import com.app.common.etx.bindClick
import com.app.common.utils.ActivityUtils
import io.realm.Case
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.network.entity.solana.SolanaBlockHash
import io.token.talk.base.business.network.entity.solana.SolanaTokenAccounts
import io.token.talk.base.business.network.entity.wallet.EthereumTransfer
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.network.request.HttpSolRequest
import io.token.talk.base.business.realm.repository.GasRepository
import io.token.talk.base.business.realm.repository.TokenPriceRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.business.realm.table.RmTokenPrice
import io.token.talk.base.business.timer.TimerCountdownInterval
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.business.utils.Hex
import io.token.talk.base.business.wallet.WalletHelper
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.business.wallet.solana.SolQueryManager
import io.token.talk.base.business.wallet.tron.TronQueryManager
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.LayoutGasViewBinding
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Shows the estimated network fee of a transfer and refreshes it periodically.
 */
class GasView(ctx: Context, attrs: AttributeSet?): LinearLayout(ctx, attrs){
    /**
     * Kept so that callbacks can resolve string resources through the same context given to the
     * constructor.
     */
    var ctx: Context = ctx
    /**
     * Passing true attaches the inflated layout to this LinearLayout, so all child views exist
     * before initView runs.
     */
    val binding = LayoutGasViewBinding.inflate(
        LayoutInflater.from(ctx),
        this,
        true)
    /**
     * Set by initView and used to choose between the Solana, 195 and default branches in loadFee,
     * showGasFeeText and updateFeeDisplay.
     */
    var chainId = 0L
    /**
     * May be null; every read goes through a safe call, falling back to empty strings or zero
     * amounts.
     */
    var transfer: EthereumTransfer? = null
    /**
     * Chosen by updateFeeDisplay from the cached fees according to feeLevel; only the
     * default-chain branch of showGasFeeText reads it.
     */
    var gasFee: SuggestedGasFeesItem? = null
    /**
     * Compute units from the Solana simulation, shown as the fee in the smallest unit; 5000 is the
     * fallback when the result is missing or not a number.
     */
    var gasUnits = 5000L
    /**
     * On default chains this is multiplied by suggestedMaxFeePerGas; on chain 195 it holds the fee
     * returned by TronQueryManager itself.
     */
    var gasLimit: BigInteger = BigInteger.ZERO

    // fee level: 0 high, 1 medium, 2 low
    var feeLevel = 1
    /**
     * Price from the cache or the network, multiplied by the fee amount to get the USD figure; it
     * stays 0.0 until the first price arrives.
     */
    var priceRate = 0.0
    /**
     * Null until initView builds it, so safe calls skip the timer if loadFee or startCountdown run
     * earlier.
     */
    private var countdown: TimerCountdownInterval? = null
    /**
     * Set only by finish and never cleared, so a finished view stays inert.
     */
    private var finished = false

    /**
     * Must run before loadFee. The timer gets 10000 and 1000 with a tick callback that writes ms /
     * 1000 as whole seconds (7400 shows "7s"), and its second callback calls loadFee, so each
     * result is followed by a fresh estimate about ten seconds later.
     */
    @SuppressLint("SetTextI18n")
    fun initView(chainId: Long, transfer: EthereumTransfer?) {
        this.chainId = chainId
        this.transfer = transfer

        // Shows the error, or opens the fee picker on chains with fee levels.
        binding.llGasFee.bindClick { DeferredAction(this, chainId, 1)() }
        // Fee row and error stay hidden and the spinner shows until the first result or error
        // arrives.
        binding.rlGasFee.visibility = View.GONE
        binding.tvError.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE

        // The price is requested before the first fee so that a USD value may already be there
        // when the fee is drawn.
        loadTokenPrice()
        countdown = TimerCountdownInterval(10000, 1000,
            { ms -> binding.tvTime.text = "${ms / 1000}s" },
            { loadFee() }
        )
        // The first estimate runs at once instead of waiting for the countdown.
        loadFee()
    }

    /**
     * A running countdown is stopped first so that it cannot start a second load while this one is
     * pending; the timer text gives way to a spinner until startCountdown swaps them back.
     */
    fun loadFee(){
        countdown?.run { if (this.running) this.stop() }
        binding.tvTime.visibility = View.GONE
        binding.loadProgress.visibility = View.VISIBLE
        if (ChainsConstant.isSolana(chainId)) {
            val solWallet = AppCacheManager.getInstance().getWallet()
            // Each call opens a new Main-dispatcher scope not tied to the view; results that
            // arrive after finish are dropped by the finished checks in updateFeeDisplay and
            // startCountdown.
            CoroutineScope(Dispatchers.Main).launch {
                //获取 SOL 网络最新 block
                val latestBlockHash = async(Dispatchers.Main) {
                    SolQueryManager.getLatestBlockHash(
                        ActivityUtils.get().topActivity(),
                        { updateFeeDisplay(it) }
                    )
                }.await() as SolanaBlockHash?

                if (latestBlockHash == null || latestBlockHash.blockhash.isNullOrEmpty()){
                    // A missing block hash shows an error but still restarts the timer, so another
                    // attempt follows in ten seconds.
                    updateFeeDisplay(ctx.getString(R.string.load_failed, "blockHash==null"))
                    startCountdown()
                    return@launch
                }

                val loadedWallet = WalletRepository.getInstance().loadWallet((solWallet?.address).toString())
                val word = loadedWallet?.mnemonic
                // Native SOL signs a plain transfer whose hex value is decoded to a long, 0 when
                // absent; other tokens need token accounts first.
                if (transfer?.isNativeToken == true) {
                    //构造 SOL 转账交易
                    val transaction = WalletHelper.signSolanaTransfer(
                        word.toString(),
                        transfer?.to.toString(),
                        latestBlockHash.blockhash.toString(),
                        Hex.toBigInteger(transfer?.value)?.toLong() ?: 0L
                    )
                    // The signed transaction is only simulated, to read the units it would
                    // consume.
                    solSimulateTransaction(transaction)
                } else {
                    // Sender and recipient token accounts are looked up for the token address,
                    // with a native address replaced by an empty string; both results go into
                    // signTokenTransfer.
                    val fromAccount = async(Dispatchers.Main) {
                        SolQueryManager.getTokenAccountsByOwner(
                            ActivityUtils.get().topActivity(),
                            if (loadedWallet != null) loadedWallet.solAddress else "",
                            if (ChainsConstant.isNativeAddress(transfer?.tokenAddress)) "" else transfer?.tokenAddress,
                            { updateFeeDisplay(it) }
                        )
                    }.await() as SolanaTokenAccounts?

                    val toAccount = async(Dispatchers.Main) {
                        SolQueryManager.getTokenAccountsByOwner(
                            ActivityUtils.get().topActivity(), transfer?.to,
                            if (ChainsConstant.isNativeAddress(transfer?.tokenAddress)) "" else transfer?.tokenAddress,
                            { updateFeeDisplay(it) }
                        )
                    }.await() as SolanaTokenAccounts?

                    //构造 SOL 转账交易
                    val transaction = WalletHelper.signTokenTransfer(
                        word.toString(),
                        fromAccount?.pubkey.toString(),
                        transfer?.to.toString(),
                        transfer?.tokenAddress.toString(),
                        latestBlockHash.blockhash.toString(),
                        transfer?.amountToWei?.toLong() ?: 0L,
                        fromAccount,
                        toAccount
                    )
                    solSimulateTransaction(transaction)
                }
            }
        } else if (chainId == 195L) {
            //波场生态，获取预估手续费用方式单独处理
            binding.loadProgress.visibility = View.VISIBLE
            binding.tvTime.visibility = View.GONE
            // The wallet is restored from the cached mnemonic and its imToken value is passed as
            // the sender address; both fee callbacks store or report the result and restart the
            // timer.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val mnemonic = AppCacheManager.getInstance().getWallet()?.mnemonic
                    // If restoring or the fee calls throw, the catch below turns that into an
                    // error text and a timer restart.
                    val wallet = WalletHelper.restoreWallet(mnemonic)
                    if (transfer?.isNativeToken == true) {
                        //计算 TRX 转账费用
                        TronQueryManager.calculateTRXTransferFee(
                            wallet.imToken,
                            transfer?.to ?: "",
                            transfer?.amountToWei ?: BigInteger.ZERO,
                            { fee: BigInteger ->
                                gasLimit = fee
                                // The TRX fee replaces gasLimit and is drawn by the 195 branch of
                                // showGasFeeText.
                                updateFeeDisplay()
                                startCountdown()
                            },
                            { errMsg: String ->
                                updateFeeDisplay(errMsg)
                                startCountdown()
                            }
                        )
                    } else {
                        //计算 TRC20 转账费用
                        TronQueryManager.calculateTRC20TransferFee(
                            contractAddress = transfer?.tokenAddress ?: "",
                            fromAddress = wallet.imToken,
                            toAddress = transfer?.to ?: "",
                            amount = transfer?.amountToWei ?: BigInteger.ZERO,
                            onSuccess = { fee: Long ->
                                gasLimit = BigInteger.valueOf(fee)
                                updateFeeDisplay()
                                startCountdown()
                            },
                            onError = { errMsg: String ->
                                updateFeeDisplay(errMsg)
                                startCountdown()
                            })
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    // Falls back to a fixed text when the exception has no message.
                    updateFeeDisplay(exception.message ?: "TRON 手续费计算异常")
                    startCountdown()
                }
            }
        } else {
            // No redraw or timer restart happens in this branch, so for these chains both have to
            // come through the callback passed to requestGas.
            val wallet = AppCacheManager.getInstance().getWallet()
            // ActionFunction1 7 picks the fee level, then estimates the gas limit and redraws.
            GasManager.getInstance().requestGas(chainId, androidx.test.espresso.ActionFunction1(7, this, wallet)::invoke)
        }
    }

    /**
     * A null or empty signed transaction shows a generic failure and restarts the timer without
     * any network call.
     */
    private fun solSimulateTransaction(transaction: String?) {
        if (transaction.isNullOrEmpty()) {
            updateFeeDisplay(ctx.getString(R.string.other_failed))
            startCountdown()
            return
        }
        // Reset so that a value from the previous round is not shown when this simulation reports
        // no units.
        gasUnits = 5000L
        //模拟交易
        HttpSolRequest.simulateTransaction(
            transaction,
            onFail = { _, msg -> updateFeeDisplay(ctx.getString(R.string.load_failed, msg)) },
            onSuccess = {
                if (!finished) {
                    // "150" gives 150 units, while null or "abc" falls back to 5000; with 9
                    // decimals 5000 is drawn as 0.000005.
                    gasUnits = it.unitsConsumed?.toLongOrNull() ?: 5000L
                    updateFeeDisplay()
                }
            },
            onFinish = { startCountdown() })
    }

    /** 查询实时 token 价格 */
    private fun loadTokenPrice(){
        // Once finished, the timer is stopped and no price is fetched.
        if (finished) {
            countdown?.run { this.stop() }
            return
        }
        GasManager.getInstance()
        val chainId = this.chainId
        // Stores the rate and redraws for non-native transfers with the current gasFee; rates that
        // arrive after finish are ignored.
        val onPrice: (Double) -> Unit = { rate ->
            if (!finished) {
                priceRate = rate
                if (transfer?.isNativeToken != true) showGasFeeText(gasFee)
            }
        }
        // cached price first, then refresh from the network
        val realm = TokenPriceRepository.get().getRealm()
        // Takes the first cached row that matches this chainId and an empty address, ignoring
        // case, from the Realm of TokenPriceRepository.
        val price = realm.where(RmTokenPrice::class.java)
            .equalTo("chainId", chainId)
            .equalTo("address", "".lowercase(Locale.ROOT), Case.INSENSITIVE)
            .findFirst()
        if (price != null) {
            onPrice(price.price)
        }
        // Only a success callback is passed, so after a failed request the cached or previous rate
        // stays.
        HttpChainRequest.tokenPrice(chainId, "", { onPrice(it.price) })
    }

    /**
     * Each round refreshes the price, swaps the spinner for the timer, and stops and restarts the
     * countdown so the ten seconds count from now; does nothing after finish.
     */
    fun startCountdown(){
        if (!finished) {
            loadTokenPrice()
            binding.loadProgress.visibility = View.GONE
            binding.tvTime.visibility = View.VISIBLE
            countdown?.run {
                if (this.running) this.stop()
            }
            countdown?.run {
                start()
            }
        }
    }

    /** 显示手续费 */
    fun showGasFeeText(gasFee: SuggestedGasFeesItem?){
        // Solana fee is gasUnits divided by 10^decimals (9 by default), and its USD value is that
        // amount times priceRate via Double.
        if (ChainsConstant.isSolana(chainId)) {
            binding.rlGasFee.visibility = View.VISIBLE
            binding.tvGasFeeLabel.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE //不开启手续费弹窗

            val chain: RmChains? = AppCacheManager.getInstance().getChain(chainId)
            val gasFeeBalance =
                BigDecimalUtils.divideByPowerOfTen(NumberTools.toBigDecimal(gasUnits),
                    chain?.decimals?:9
                )
            var gasFeeUsd = BigDecimalUtils.formatUsd(ctx,
                (gasFeeBalance.toDouble() * priceRate).toString().toBigDecimal())
            // A fee that formats as "$0" is shown as "$0.01" so that it never reads as free.
            gasFeeUsd = if (gasFeeUsd == "$0") "$0.01" else gasFeeUsd
            binding.tvGasFee.text = buildString {
                // A tab separates amount and symbol, and full-width brackets enclose the USD
                // value.
                append(gasFeeBalance.toPlainString()).append("\t")
                append(chain?.symbol).append("（").append(gasFeeUsd).append("）")
            }
        } else if (chainId == 195L) { //波场
            // Fee is gasLimit divided by 10^decimals (6 by default); for example 1,100,000 gives
            // 1.1, and with a rate of 0.1 it shows "$0.11".
            binding.rlGasFee.visibility = View.VISIBLE
            binding.tvGasFeeLabel.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE //不开启手续费弹窗
            binding.progress.visibility = View.GONE

            val chain: RmChains? = AppCacheManager.getInstance().getChain(chainId)
            val gasFeeBalance =
                BigDecimalUtils.divideByPowerOfTen(BigDecimal(gasLimit), chain?.decimals ?: 6)
            val gasFeeUsd =
                ((gasFeeBalance.toDouble() * priceRate).toString()).toBigDecimal()
            val gasFeeUsdTruncated = BigDecimalUtils.truncateDecimals(gasFeeUsd, 4)
            // The zero test uses the untruncated value, so only an exact zero prints "$0.0".
            val gasFeeUsdText = if (gasFeeUsd.signum() == 0) {
                "$0.0"
            } else {
                "$${gasFeeUsdTruncated}"
            }
            binding.tvGasFee.text =
                "${gasFeeBalance.toPlainString()}\t${chain?.symbol}（${gasFeeUsdText}）"
            binding.tvGasFeeLabel.visibility = View.GONE
        } else {
            // Nothing is drawn until updateFeeDisplay has chosen a fee item.
            if (gasFee == null) return
            val gasWei = gasFee.suggestedMaxFeePerGas
            // For example 20,000,000,000 wei per gas times 21,000 gas is 420,000,000,000,000 wei,
            // which with 18 decimals is 0.00042 and stays so after truncation to 6 places.
            val gasFeeWei = BigDecimal(gasWei).multiply(BigDecimal(gasLimit))
            val chain: RmChains? = AppCacheManager.getInstance().getChain(chainId)
            val gasFeeBalance =
                BigDecimalUtils.divideByPowerOfTen(gasFeeWei, chain?.decimals ?: 18)
            var gasFeeBalanceStr = BigDecimalUtils.truncateDecimals(NumberTools.normalize(gasFeeBalance), 6)
            // A fee that truncates to zero is shown as 0.00001 instead.
            if (gasFeeBalanceStr.toDouble() == 0.0) {
                gasFeeBalanceStr = "0.00001"
            }
            var gasFeeUsd = BigDecimalUtils.formatUsd(ctx,
                (gasFeeBalanceStr.toDouble() * priceRate).toString().toBigDecimal())
            // Both zero formats are raised to "$0.01", as in the Solana branch.
            gasFeeUsd = if (gasFeeUsd == "$0" || gasFeeUsd == "$0.00") "$0.01" else gasFeeUsd

            binding.tvGasFee.text =
                "${gasFeeBalanceStr}\t${chain?.symbol}（${gasFeeUsd}）"
            // The second line shows the gas amount and the max fee per gas behind the total.
            binding.tvGasFeeLabel.text = "≈ ${gasLimit}Gas\t* ${gasFee.suggestedMaxFeePerGas} wei"
        }
    }

    /**
     * A non-empty msg switches to error mode and hides the fee row; null or the default "" means
     * success and draws the fee.
     */
    fun updateFeeDisplay(msg: String? = ""){
        if (finished)
            return
        binding.progress.visibility = View.GONE
        if (!TextUtils.isEmpty(msg)) {
            binding.tvGasFeeTitle.text = "${ctx.getString(R.string.wrong)}:"
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = msg
            binding.rlGasFee.visibility = View.GONE
            return
        }

        // The error view gets the fee label as its text while being hidden.
        binding.tvError.text = ctx.getString(R.string.gas_fee)
        binding.tvError.visibility = View.GONE

        // Solana and chain 195 draw from gasUnits or gasLimit directly and skip the cached gas fee
        // lookup.
        if (ChainsConstant.isSolana(chainId)) {
            showGasFeeText(null)
            return
        }

        if (chainId == 195L) {
            showGasFeeText(null)
            return
        }

        // Without cached fees for this chain nothing is drawn, though the spinner was already
        // hidden above.
        val gasFees: SuggestedGasFees? =
            GasRepository.get().getGasFees(chainId)
        if (gasFees != null) {
            binding.rlGasFee.visibility = View.VISIBLE
            // The arrow is shown only on chains with fee levels, the same test that decides
            // whether a tap opens the picker.
            binding.ivArrow.visibility =
                if (ChainsConstant.hasFeeLevels(chainId)) View.VISIBLE else View.GONE
            binding.progress.visibility = View.GONE

            // A missing level falls back to the nearest one, so level 2 with no low fee uses
            // medium; any other level keeps the previous gasFee.
            gasFee = when (feeLevel) {
                0 -> gasFees.high ?: gasFees.medium ?: gasFees.low
                1 -> gasFees.medium ?: gasFees.high ?: gasFees.low
                2 -> gasFees.low ?: gasFees.medium ?: gasFees.high
                else -> gasFee
            }
            showGasFeeText(gasFee)
        }
    }

    /**
     * Stops the timer before setting the flag; nothing resets finished, so the view stays inert
     * after this call.
     */
    fun finish(){
        countdown?.run { this.stop() }
        finished = true
    }

    companion object {
        const val ZERO = 0
    }
}
