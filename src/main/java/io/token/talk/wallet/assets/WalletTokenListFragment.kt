/*
 * Shows the wallet's token list with pull-to-refresh, and its behaviour depends on the
 * IntentChoiceAsset read from its arguments. initView reads that object before calling
 * super.initView, so the type is set before the base setup runs. In ASSET mode it adds a balance
 * header and shows profit, price and market cap on each row; other modes show only amount and
 * value. A tap either routes a transfer to the address that matches the token's chain, hands the
 * token to ChoiceCallback, or opens the token's web page.
 */
package io.token.talk.wallet.assets

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.actions.ActionFunction
import app.router.AppSingletonFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.etx.toDecimal
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.etx.setBalanceText
import io.token.talk.base.business.etx.setChangeTextColor
import io.token.talk.base.business.etx.setProfitColor
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.network.entity.wallet.WalletAssets
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.TTCenter
import io.token.talk.base.module.arouter.RouterWallet
import io.token.talk.base.module.dialog.receive.ReceiveDialogFragment
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.base.module.intent.ChoiceCallback
import io.token.talk.base.module.intent.IntentChoiceAsset
import io.token.talk.base.module.web.WebIntent
import io.token.talk.base.module.widget.ImageTextView
import io.token.talk.wallet.R
import wallet.assets.WalletTokenListAction
import wallet.assets.WalletTokenListErrorHandler

class WalletTokenListFragment : BaseListPullLoadFragment<TokenItem>() {

    companion object

    /**
     * Holder of the header row. When it is null, updateAssetsHeader writes no header text.
     */
    var headHolder: QuickViewHolder? = null
    var walletAssets: WalletAssets? = null
    /**
     * Taken from the "type" argument in initView, and 0 when it is absent.
     */
    var selectedIndex = 0

    /**
     * A default object until initView replaces it with the one from the arguments.
     */
    var choiceAsset = IntentChoiceAsset()

    /**
     * Period sent with assetsList. refresh(day) replaces it before reloading.
     */
    private var chartPeriod = "1d"

    @SuppressLint("SetTextI18n")
    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: TokenItem?) {

        val coinType = holder.getView<ImageTextView>(R.id.itvLogo)
        coinType.setImageResource(item?.token_icon, item?.symbol)
        holder.setText(R.id.tvTokenSymbol, item?.symbol)
        holder.setText(R.id.tvTokenAddress, item?.token_address)

        // The chain comes from the cached chain list by chain_id. An unknown id gives a null name.
        val chain = AppCacheManager.getInstance().getChain(item?.chain_id)
        holder.setText(R.id.tvChainName, chain?.name)

        val price = item?.token_price.toDecimal()
        val balance = item?.balance.toDecimal()
        // Row value is price times balance: for example, price 2.5 and balance 4 give 10.
        val value = price.multiply(balance)

        if(choiceAsset.type == ChoiceAssetTypeEnum.ASSET){
            holder.getView<TextView>(R.id.tvHoldingsPL).apply {
                setProfitColor((item?.profit_percent ?: "0.0").toDouble())
            }
            holder.getView<TextView>(R.id.tvHoldingsCoin).apply {
                text = BigDecimalUtils.truncateDecimals(item?.profit_amount.toDecimal(), 4)
            }
            holder.setText(R.id.tvHoldingsNumber, BigDecimalUtils.toSubscriptPlainString(item?.balance.toDecimal(), 9))

            // In "$${...}" the first $ is a literal dollar sign and the second starts the
            // expression.
            holder.setText(R.id.tvCurrentPrice, "$${BigDecimalUtils.truncateDecimals(item?.token_price.toDecimal(), 4)}")
            holder.setText(R.id.tvHoldingsValue, BigDecimalUtils.formatAbbreviated(value))

            holder.setText(R.id.tvMarketCap, BigDecimalUtils.formatAbbreviated(item?.market_cap.toDecimal()))
        }else{
            holder.setText(R.id.tvTokenAmount, BigDecimalUtils.toSubscriptPlainString(item?.balance.toDecimal(), 9))
            holder.setText(R.id.tvTokenPrice, "$${BigDecimalUtils.formatAbbreviated(value)}")
        }
    }

    override fun onAdapterItemClick(index: Int, item: TokenItem) {
        super.onAdapterItemClick(index, item)
        when(choiceAsset.type){
            ChoiceAssetTypeEnum.ASSET_TRANSFER -> {
                // An address counts only when it is non-null and non-empty, because
                // TextUtils.isEmpty treats null as empty.
                val hasEvm = !TextUtils.isEmpty(choiceAsset.address)
                val hasSol = !TextUtils.isEmpty(choiceAsset.solAddress)

                val hasTron = !TextUtils.isEmpty(choiceAsset.tronAddress)

                if (!hasEvm && !hasSol && !hasTron) {
                    //如果转账没有地址，先进入地址选择页面
                    ARouter.getInstance()
                        .build("/wallet/TransferAddressActivity")
                        .withSerializable("token", item)
                        .navigation()
                    return
                }

                // Chains are checked in order: EVM, then Solana, then chain_id 195. Each branch
                // returns, so a token on none of these chains does nothing.
                if (ChainsConstant.isEvmChain(item.chain_id)) {
                    if (hasEvm) {
                        RouterWallet.openTransfer(item,choiceAsset.address.toString())
                    } else {
                        // hasEvm is false here, so the message names the address the user does
                        // have. For example, with only a Tron address on an EVM token, the message
                        // gets "TRON" and "EVM".
                        val code = when {
                            hasSol -> "SOLANA"
                            else -> "TRON"
                        }
                        ToastUtil.showMessage(
                            mActivity.getString(
                                R.string.address_cannot_use_non_chain,
                                code,
                                "EVM"
                            )
                        )
                    }
                    return
                }

                if (ChainsConstant.isSolanaChain(item.chain_id)) {
                    if (hasSol) {
                        RouterWallet.openTransfer(item,choiceAsset.solAddress.toString())
                    } else {
                        // hasSol is false, so the code is EVM when an EVM address exists, and TRON
                        // otherwise.
                        val code = when {
                            hasEvm -> "EVM"
                            else -> "TRON"
                        }
                        ToastUtil.showMessage(
                            mActivity.getString(
                                R.string.address_cannot_use_non_chain,
                                code,
                                "SOLANA"
                            )
                        )
                    }
                    return
                }

                // A chain_id of 195 takes the Tron-address branch.
                if (item.chain_id == 195L) {
                    if (hasTron) {
                        RouterWallet.openTransfer(item,choiceAsset.tronAddress.toString())
                    } else {
                        // Neither a Tron address nor, by the earlier check, all three are missing,
                        // so EVM or SOLANA is named.
                        val code = when {
                            hasEvm -> "EVM"
                            else -> "SOLANA"
                        }
                        ToastUtil.showMessage(
                            mActivity.getString(
                                R.string.address_cannot_use_non_chain,
                                code,
                                "TRON"
                            )
                        )
                    }
                    return
                }
            }

            // The callback gets the token first. A null callback is skipped, but the finish check
            // still runs.
            ChoiceAssetTypeEnum.ASSET_CHOICE -> {
                val call = ChoiceCallback.callback
                call?.invoke(item)
                if(choiceAsset.finish){
                    mActivity.finish()
                }
            }

            // Handled the same way as ASSET_CHOICE.
            ChoiceAssetTypeEnum.FUND_RECHARGE_ASSET_CHOICE -> {
                val call = ChoiceCallback.callback
                call?.invoke(item)
                if(choiceAsset.finish){
                    mActivity.finish()
                }
            }

            else -> {
                // Any other type, ASSET included, opens a web page built from the token's chain id
                // and address.
                val url: String = TTCenter.buildUrl(
                    item.chain_id,
                    tokenAddress = item.token_address
                )
                WebIntent.goH5Title(
                    url
                )
            }
        }
    }

    override fun animationEnable(): Boolean {
        return true
    }

    override fun loadData(pageIndex: Int, pageSize: Int) {
        // Funding-recharge choice loads the funding white list. Every other type loads assets for
        // the current chartPeriod.
        if (choiceAsset.type == ChoiceAssetTypeEnum.FUND_RECHARGE_ASSET_CHOICE) {
            HttpChainRequest.fundingAssetsWhite(
                mActivity.lifecycleScope,
                WalletTokenListAction(this, 1)::invoke,
                WalletTokenListErrorHandler(this, 0)::invoke
            )
        } else {
        HttpChainRequest.assetsList(
            mActivity.lifecycleScope,
            chartPeriod,
            WalletTokenListAction(this, 2)::invoke,
            WalletTokenListErrorHandler(this, 1)::invoke
        )
        }
    }

    override fun getItemLayout(): Int {
        // Only ASSET uses the list layout whose profit, price and market-cap views bindItemLayout
        // fills. Other types get the layout with amount and price views.
        if(choiceAsset.type == ChoiceAssetTypeEnum.ASSET){
            return R.layout.item_wallet_token_list
        }
        return R.layout.item_wallet_token
    }

    override fun initView() {
        // API 33 and later use the typed getSerializable. Both paths need the argument: the !! and
        // the non-null cast throw when it is missing.
        choiceAsset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("choiceAsset", IntentChoiceAsset::class.java)!!
        } else {
            arguments?.getSerializable("choiceAsset") as IntentChoiceAsset
        }
        selectedIndex = arguments?.getInt("type")?:0
        super.initView()
        // The header is added only in ASSET mode, the only mode whose header updateAssetsHeader
        // fills.
        if(choiceAsset.type == ChoiceAssetTypeEnum.ASSET){
            addHeadView(R.layout.layout_wallet_header, WalletTokenListAction(this, 0)::invoke)
        }

    }

    /**
     * Writes the total value and a profit line. For example, percent "1.5" and amount "12.3" give
     * "+1.5%", three tabs, then "+12.3". A plus sign is added only when the amount is above zero;
     * negatives keep their own minus and zero shows no sign.
     */
    fun updateAssetsHeader(assets: WalletAssets) {
        headHolder?.let {
            val tvBalance = it.getView<TextView>(R.id.tvBalance)
            tvBalance.setBalanceText(BigDecimalUtils.truncateDecimals(assets.total_value.toDecimal(), 4))
        }

        val upOrDown = assets.total_profit_amount.toDouble() > 0.0
        val profit = if (upOrDown) "+" else ""
        val tvUpOrDown = headHolder?.getView<TextView>(R.id.tvUpOrDown)
        tvUpOrDown?.text = profit + "${assets.total_profit_percent}%\t\t\t$profit${assets.total_profit_amount}"

        if (tvUpOrDown != null) {
            tvUpOrDown.setChangeTextColor(assets.total_profit_amount.toDouble())
        }
    }

    /** Opens the period menu under the header's selector. */
    fun onSelectWallet(view: TextView) = ActionFunction(14, this, view).invoke()

    /** Opens the token choice for a transfer. */
    fun startTransfer() = AppSingletonFactory(19).invoke()

    /** Opens the receive sheet. */
    fun startReceive() = ReceiveDialogFragment.show(mActivity, null)

    /** Opens the transaction history. */
    fun startRecord() = AppSingletonFactory(20).invoke()

    /**
     * Stores the new period, then calls onRefresh, so the reload's assetsList request uses it.
     */
    fun refresh(day:String){
        chartPeriod = day
        onRefresh()
    }

}
